/*
 * Keeps a tally of clothing sales entered as style number, quantity and unit price, each saved
 * with the current minute. The list shows records either by style number or by time under one tag
 * row per day holding that day's income, and the choice persists as a single Sort row. Settling
 * copies the day rows into history between two marker rows, saves the covered range as a DateSel,
 * then empties the current records.
 */
package com.example.clothescount1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainActivity extends AppCompatActivity {
    public static List<String> listTag = new ArrayList<>();//列表中作为日期标签的日期
    public static boolean bIsSort = false;//true按款号排序，false按日期分组
    public static boolean deleteAll = false;//是否开启删除功能
    private List<Clothes> clothesList = new ArrayList<>();
    private ClothesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        List<Sort> sorts = DataSupport.findAll(Sort.class);
        // With no Sort row yet the screen starts grouped by day; otherwise the stored timeSort
        // flag, written by the sort button, is inverted.
        bIsSort = !sorts.isEmpty() && !sorts.get(0).isTimeSort();
        // The static outlives the previous screen, so deletion is switched off on each creation.
        deleteAll = false;
        // The adapter keeps this very list, so showList must refill it in place rather than
        // replace it.
        adapter = new ClothesAdapter(MainActivity.this, R.layout.count_item, clothesList);
        ListView listView = findViewById(R.id.clothes_list_view);
        listView.setAdapter(adapter);
        showList();

        final EditText styleNumber = findViewById(R.id.style_number_edit);
        final EditText num = findViewById(R.id.num_edit);
        final EditText price = findViewById(R.id.price_edit);
        Button add = findViewById(R.id.add_button);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; dayRows later parses num as an int and price as a
                // double.
                if (styleNumber.length() == 0 || num.length() == 0 || price.length() == 0) {
                    Toast.makeText(getApplicationContext(), "请填写款号、数量和单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zero padding makes text order match time order, and the first ten characters,
                // e.g. 2026-12-01 of "2026-12-01  08:00", are the day that dayRows groups by.
                String time = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date());
                new Clothes(styleNumber.getText().toString(), num.getText().toString(), price.getText().toString(), time).save();
                showList();
            }
        });

        Button sort = findViewById(R.id.sort_button);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bIsSort = !bIsSort;
                // Clearing first keeps the one Sort row that onCreate reads; timeSort true means
                // day grouping.
                DataSupport.deleteAll(Sort.class);
                Sort sortWay = new Sort();
                sortWay.setTimeSort(!bIsSort);
                sortWay.save();
                showList();
            }
        });

        Button settle = findViewById(R.id.settle_button);
        settle.setOnClickListener(new View.OnClickListener() {//把当前记录存入历史记录
            @Override
            public void onClick(View v) {
                List<Clothes> rows = dayRows();
                if (rows.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "当前没有记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                //rows.get(0)是第一天的标签行，rows.get(1)是第一条记录
                String dateSection = rows.get(1).getTime() + rows.get(rows.size() - 1).getTime();
                // An empty Clothes gives a marker row with null fields and the range plus a begin
                // suffix as headTag.
                saveHistory(new Clothes(), dateSection + "开头");
                for (Clothes clothes : rows) {
                    // Tag rows are copied too, with their day as headTag and the day total as
                    // price.
                    saveHistory(clothes, clothes.getHeadTag());
                }
                saveHistory(new Clothes(), dateSection + "结尾");
                DateSel dateSel = new DateSel();
                dateSel.setDateSection(dateSection);
                dateSel.save();
                // Records are deleted only after the history rows and the range are saved.
                DataSupport.deleteAll(Clothes.class);
                showList();
                Toast.makeText(getApplicationContext(), "结算完毕", Toast.LENGTH_SHORT).show();
            }
        });

        Button history = findViewById(R.id.history_button);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DateSectionActivity.class));
            }
        });

        CheckBox deleteCheck = findViewById(R.id.delete_check);
        deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deleteAll = isChecked;
            }
        });
    }

    private void showList() {
        clothesList.clear();
        if (bIsSort) {
            listTag.clear();
            clothesList.addAll(findSorted(true));
        } else {
            clothesList.addAll(dayRows());
        }
        adapter.notifyDataSetChanged();
    }

    private List<Clothes> findSorted(final boolean byStyleNumber) {
        List<Clothes> list = DataSupport.findAll(Clothes.class);
        Collections.sort(list, new Comparator<Clothes>() {
            @Override
            public int compare(Clothes a, Clothes b) {
                // Plain string order, so "A10" sorts before "A2"; Collections.sort is stable, so
                // ties keep findAll's order.
                return byStyleNumber ? a.getStyleNumber().compareTo(b.getStyleNumber()) : a.getTime().compareTo(b.getTime());
            }
        });
        return list;
    }

    private List<Clothes> dayRows() {//按时间排列，每天之前加一行标签，其价格为当天的收入
        List<Clothes> rows = new ArrayList<>();
        listTag.clear();
        Clothes head = null;
        double money = 0;
        for (Clothes clothes : findSorted(false)) {
            String day = clothes.getTime().substring(0, 10);
            // Records come sorted by time, so each day opens its tag row once, just before its
            // first record; the first record always opens one, so head is set below.
            if (!listTag.contains(day)) {
                head = new Clothes();
                head.setHeadTag(day);
                rows.add(head);
                listTag.add(day);
                money = 0;
            }
            money += Integer.parseInt(clothes.getNum()) * Double.parseDouble(clothes.getPrice());
            // The tag holds the day's total so far: 15 + 6 = 21.0 prints "21", while 22.5 keeps
            // its fraction as "22.5", with at most three decimals.
            head.setPrice(money % 1 == 0 ? String.valueOf((int) money) : new DecimalFormat("##.###").format(money));
            rows.add(clothes);
        }
        return rows;
    }

    private void saveHistory(Clothes clothes, String headTag) {
        AllClothes allClothes = new AllClothes(clothes.getStyleNumber(), clothes.getNum(), clothes.getPrice(), clothes.getTime());
        allClothes.setHeadTag(headTag);
        allClothes.save();
    }
}
