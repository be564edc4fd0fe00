/*
 * LitePal row that saves the chosen list ordering as the boolean TimeSort.
 */
package com.example.clothescount1;

import org.litepal.crud.DataSupport;

public class Sort extends DataSupport {
    boolean TimeSort;//记忆当前排序方式

    public boolean isTimeSort() {
        return TimeSort;
    }

    public void setTimeSort(boolean timeSort) {
        TimeSort = timeSort;
    }
}
