/*
 * LitePal row holding one settlement interval string, which DateSelAdapter splits for display.
 */
package com.example.clothescount1;

import org.litepal.crud.DataSupport;

public class DateSel extends DataSupport{
    public String getDateSection() {
        return DateSection;
    }

    public void setDateSection(String dateSection) {
        DateSection = dateSection;
    }

    private String DateSection;     //用于保存时间区间
}
