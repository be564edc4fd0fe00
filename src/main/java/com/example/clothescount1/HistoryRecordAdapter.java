/*
 * Turns AllClothes rows into ListView rows. A row with a null style number becomes a disabled
 * header that shows its tag and price. Any other row shows style number, count, price, part of the
 * time and a total computed from count and price.
 */
package com.example.clothescount1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryRecordAdapter extends ArrayAdapter<AllClothes> {
    public HistoryRecordAdapter(Context context, int textViewResourceId, List<AllClothes> objects) {
        super(context, textViewResourceId, objects);
        itemId = textViewResourceId;
    }
    private int itemId;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        AllClothes allClothes = getItem(position);
        // Uses a null style number as the header marker, unlike ClothesAdapter, which checks
        // MainActivity.listTag.
        if (allClothes.getStyleNumber() == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllClothes allClothes = getItem(position);
        View view;
        if (allClothes.getStyleNumber() == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item_tag, parent, false);
            TextView clothesTime = view.findViewById(R.id.time_tag);
            TextView clothesMoney = view.findViewById(R.id.money_tag);
            clothesTime.setText(allClothes.getHeadTag() + "");
            clothesMoney.setText("￥ " + allClothes.getPrice() + "元");
        } else {
            view = LayoutInflater.from(getContext()).inflate(itemId, parent, false);
            TextView clothesNumber = view.findViewById(R.id.number_text);
            clothesNumber.setText(allClothes.getStyleNumber());
            TextView clothesCount = view.findViewById(R.id.conut_text);
            clothesCount.setText(allClothes.getNum());
            TextView clothesPrice = view.findViewById(R.id.price_text);
            clothesPrice.setText(allClothes.getPrice());
            TextView clothesDate = view.findViewById(R.id.date_text);
            // Shows every character after the first ten, unlike ClothesAdapter, which cuts the
            // time to seven characters.
            clothesDate.setText(allClothes.getTime().substring(10));
            TextView clothesTotal = view.findViewById(R.id.total_text);
            int num = Integer.parseInt(allClothes.getNum());
            double price = Double.parseDouble(allClothes.getPrice());
            // Num must parse as an int and Price as a double, or this throws. For example, 3 at
            // 1.5 gives 4.5, shown as "￥ 4.5", and 4 at 2.5 gives 10.0, shown as "￥ 10".
            double total = num * price;
            if (total % 1 == 0) {
                int nTotal= (int) total;
                clothesTotal.setText("￥ " + String.valueOf(nTotal));
            } else {
                // The required integer digit makes 0.5 show as "0.5", where the pattern in
                // ClothesAdapter gives ".5".
                DecimalFormat df = new DecimalFormat("0.###");
                clothesTotal.setText("￥ " + df.format(total));
            }
        }
        return view;
    }
}
