/*
 * Lists the saved settlement intervals (DateSel rows) and shows either the list or an empty-state
 * layout. Tapping an interval stores its string in the static dateSection and opens
 * HistoryRecordActivity, which reads that field. HistoryRecordActivity also hides and restores the
 * static deleteAll button. Deletion goes ahead only when MainActivity.deleteAll is true and the
 * user confirms. It then clears the DateSel and AllClothes tables and finishes with RESULT_OK.
 */
package com.example.clothescount1;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DateSectionActivity extends AppCompatActivity {
    /**
     * Must be set before HistoryRecordActivity starts, because that screen matches header tags
     * against it.
     */
    public static String dateSection;
    //表示日期区间的字符串，即按日期查询中需借此查找数据库
    public static Button deleteAll;
    private boolean bIsEmpty = true;//判断数据库是否为空
    private List<DateSel> datesel = new ArrayList<>();//用于显示当前已进行日结的时间区间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_select);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Button back = findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {//返回并释放该活动
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                // Called after finish() so that the closing uses the slide animation.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // bIsEmpty turns false as soon as any row has a non-empty interval string; a null interval
        // would throw here.
        datesel = DataSupport.findAll(DateSel.class);
        for (DateSel a : datesel) {
            if (!a.getDateSection().isEmpty()) {
                bIsEmpty = false;
            }
        }
        if (!bIsEmpty) {
            LinearLayout record_null = findViewById(R.id.record_null);
            record_null.setVisibility(View.INVISIBLE);
            LinearLayout date_layout = findViewById(R.id.date_layout);
            date_layout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout record_null = findViewById(R.id.record_null);
            record_null.setVisibility(View.VISIBLE);
            LinearLayout date_layout = findViewById(R.id.date_layout);
            date_layout.setVisibility(View.INVISIBLE);
        }
        deleteAll = findViewById(R.id.title_delete);
        // The button is shown only when at least one row exists, which lets the else branch below
        // read datesel.get(0) safely.
        if (!bIsEmpty) {
            deleteAll.setVisibility(View.VISIBLE);
        } else {
            deleteAll.setVisibility(View.INVISIBLE);
        }
        deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.deleteAll) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(DateSectionActivity.this);
                    dialog.setTitle("慎重考虑");
                    dialog.setIcon(R.drawable.warning);
                    dialog.setMessage("删除后所有记录将会消失，继续吗？");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only DateSel and AllClothes are cleared; Clothes rows are left
                            // untouched.
                            DataSupport.deleteAll(DateSel.class);
                            DataSupport.deleteAll(AllClothes.class);
                            // The adapter is not notified of this change, but the activity
                            // finishes right after.
                            datesel.clear();
                            Toast.makeText(getApplicationContext(), "删除完毕", Toast.LENGTH_SHORT).show();
                            bIsEmpty = true;
                            setResult(RESULT_OK);
                            finish();
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        }
                    });
                    dialog.setNegativeButton("不删", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    // Compares the first four characters of the first and last intervals, and the
                    // first interval's four characters at offset 17. When all three match, it
                    // shows the "less than a year" toast; otherwise it asks the user to enable
                    // deletion in settings.
                    if (datesel.get(0).getDateSection().substring(0, 4).equals(datesel.get(datesel.size() - 1).getDateSection().substring(0, 4)) && datesel.get(0).getDateSection().substring(0, 4).equals(datesel.get(0).getDateSection().substring(17).substring(0, 4))) {
                        Toast.makeText(getApplicationContext(), "记录未满一年，无法删除", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "请先在设置里开启删除功能！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        DateSelAdapter adapter = new DateSelAdapter(DateSectionActivity.this, R.layout.date_list, datesel);
        ListView listView = findViewById(R.id.date_sel);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateSection = datesel.get(position).getDateSection();
                Intent intent = new Intent(DateSectionActivity.this, HistoryRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Syncs the button's visibility again on return, since HistoryRecordActivity hides the same
     * static button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!bIsEmpty) {
            deleteAll.setVisibility(View.VISIBLE);
        } else {
            deleteAll.setVisibility(View.INVISIBLE);
        }
    }
}
