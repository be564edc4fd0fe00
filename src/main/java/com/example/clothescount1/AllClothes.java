/*
 * Stores one archived clothing entry, or a group header, as a LitePal row. Style number, quantity,
 * price and time are all kept as strings, and headTag carries the header label.
 * HistoryRecordActivity finds the range to show by text in headTag. HistoryRecordAdapter treats a
 * row with a null style number as a header and parses quantity and price only for item rows.
 */
package com.example.clothescount1;

import org.litepal.crud.DataSupport;

public class AllClothes extends DataSupport {
    public AllClothes(String styleNumber, String num, String price, String time) {
        StyleNumber = styleNumber;
        Num = num;
        Price = price;
        Time = time;
    }

    public AllClothes() {

    }

    public String getStyleNumber() {
        return StyleNumber;
    }


    public void setStyleNumber(String styleNumber) {
        StyleNumber = styleNumber;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }



    public String getPrice() {
        return Price;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Starts as an empty string, so a row built with the no-argument constructor is not null here
     * until set.
     */
    private String StyleNumber = new String();
    private String Num;
    private String Price;
    private String Time;
    private String headTag = new String(); //Adapter第二个ListView的标签

    public String getHeadTag() {
        return headTag;
    }

    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }
}
