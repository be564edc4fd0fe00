/*
 * Turns Clothes objects into ListView rows of two kinds. When a row's headTag is in
 * MainActivity.listTag, it shows a header with the tag and the price. Otherwise it shows an item
 * row with style number, count, price, time and a computed total. isEnabled uses the same test to
 * keep header rows from being clicked. MainActivity.bIsSort chooses how much of the time string is
 * shown.
 */
package com.example.clothescount1;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ClothesAdapter extends ArrayAdapter<Clothes> {
    public ClothesAdapter(Context context, int textViewResourceId, List<Clothes> objects) {
        super(context, textViewResourceId, objects);
        Assets = context.getAssets();
        itemId = textViewResourceId;
    }

    public AssetManager Assets;
    private int itemId;

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position, so header rows can
        // be disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Clothes clothes = getItem(position);
        if (MainActivity.listTag.contains(clothes.getHeadTag())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Clothes clothes = getItem(position);
        View view;
        // convertView is never reused, so a fresh view is inflated on every call.
        if (MainActivity.listTag.contains(clothes.getHeadTag())) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item_tag, parent, false);
            TextView clothesTime = view.findViewById(R.id.time_tag);
            TextView clothesMoney = view.findViewById(R.id.money_tag);
            clothesTime.setText(clothes.getHeadTag() + "");
            clothesMoney.setText("￥ " + clothes.getPrice() + "元");
        } else {
            view = LayoutInflater.from(getContext()).inflate(itemId, parent, false);
            TextView clothesNumber = view.findViewById(R.id.number_text);
            TextView clothesCount = view.findViewById(R.id.conut_text);
            TextView clothesPrice = view.findViewById(R.id.price_text);
            TextView clothesTotal = view.findViewById(R.id.total_text);
            TextView clothesDate = view.findViewById(R.id.date_text);
            clothesNumber.setText(clothes.getStyleNumber());
            clothesCount.setText(clothes.getNum());
            clothesPrice.setText(clothes.getPrice());
            // Both typefaces are loaded from assets again on each item row.
            Typeface tf = Typeface.createFromAsset(Assets,"font/Lowvetica.ttf");
            Typeface tuFont = Typeface.createFromAsset(Assets, "font/Droid Sans Fallback.ttf");
            clothesPrice.setTypeface(tuFont);
            clothesCount.setTypeface(tuFont);
            clothesDate.setTypeface(tf);
            clothesTotal.setTypeface(tuFont);
            if (MainActivity.bIsSort) {
                clothesDate.setText(clothes.getTime());
            } else {
                // Skips the first ten characters of the time, then keeps the next seven, so the
                // stored time must be at least 17 characters long.
                clothesDate.setText(clothes.getTime().substring(10).substring(0, 7));
            }
            // Num and Price must hold numeric text; otherwise parsing throws
            // NumberFormatException. For example, 3 at 2.5 gives 7.5, shown as "￥7.5", and 2 at 10
            // gives 20.0, shown as "￥20".
            int num = Integer.parseInt(clothes.getNum());
            double price = Double.parseDouble(clothes.getPrice());
            double total = num * price;
            if (total % 1 == 0) {
                int nTotal = (int) total;
                clothesTotal.setText("￥" + String.valueOf(nTotal));
            } else {
                // With no required integer digit, 0.5 formats as ".5", and at most three decimals
                // are kept.
                DecimalFormat df = new DecimalFormat("##.###");
                clothesTotal.setText("￥" + df.format(total));
            }
        }
        return view;
    }

}
