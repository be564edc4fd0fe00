/*
 * Shows the archived rows for the interval chosen in DateSectionActivity. It scans every
 * AllClothes row in stored order for headTags containing dateSection. The row after the "开头" tag
 * starts the range, and the "结尾" tag row ends it, exclusive. Prices of header rows (null style
 * number) inside the range add up to the displayed total. The slice is listed through
 * HistoryRecordAdapter.
 */
package com.example.clothescount1;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryRecordActivity extends AppCompatActivity{
    public List<AllClothes> allClothes =new ArrayList<>();
    public List<AllClothes> allclothesList = new ArrayList<>();
    public double NumMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Hides the button on the previous screen while this one is open; the back handler shows
        // it again.
        DateSectionActivity.deleteAll.setVisibility(View.INVISIBLE);

        TextView title = findViewById(R.id.title_select_date);
        title.setText("以下是您过去的结算记录");

        // For example, rows [start tag, item, header, item, end tag] at indexes 0 to 4 give
        // startIndex 1 and lastIndex 4, so rows 1 to 3 are shown. If no end tag matches, lastIndex
        // stays 0 and the list is empty.
        int n = 0, startIndex = 0, lastIndex = 0;
        allClothes=DataSupport.findAll(AllClothes.class);
        for(AllClothes a:allClothes) {
            if(a.getHeadTag().contains(DateSectionActivity.dateSection)) {
                if(a.getHeadTag().contains("开头")) {
                    startIndex=n+1;
                }
                if(a.getHeadTag().contains("结尾")) {
                    lastIndex=n;
                    break;
                }
            }
            n++;
        }
        for(int i=startIndex;i<lastIndex;i++) {
            AllClothes temp=allClothes.get(i);
            // Only header rows add to the total, so each item's amount is not counted twice.
            if(temp.getStyleNumber()==null) {
                NumMoney += Double.parseDouble(temp.getPrice());
            }
            allclothesList.add(temp);

        }
        TextView nummoney = findViewById(R.id.wages_text2);
        // A whole sum shows without decimals, for example "￥ 20元". Otherwise up to three decimals
        // are shown, for example 12.5 shows as "￥ 12.5元".
        if((NumMoney) % 1 == 0) {
            int nMoney=(int)NumMoney;
            nummoney.setText("￥ " + nMoney + "元");
        } else {
            DecimalFormat df = new DecimalFormat("0.###");
            nummoney.setText("￥ " + df.format(NumMoney) + "元");
        }

        ListView listView = findViewById(R.id.history_list_view);
        HistoryRecordAdapter adapter = new HistoryRecordAdapter(HistoryRecordActivity.this, R.layout.count_item, allclothesList);
        listView.setAdapter(adapter);

        Button back = findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                DateSectionActivity.deleteAll.setVisibility(View.VISIBLE);
            }
        });
    }
}
