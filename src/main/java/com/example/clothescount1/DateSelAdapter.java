/*
 * Shows each DateSel row as a start and an end, each taken as ten characters of the stored
 * interval string. Where the end part starts depends on the string's length.
 */
package com.example.clothescount1;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class DateSelAdapter extends ArrayAdapter<DateSel> {
    public DateSelAdapter(Context context, int textViewResourceId, List<DateSel> objects) {
        super(context, textViewResourceId, objects);
        itemId = textViewResourceId;
    }

    private int itemId;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateSel datesel = getItem(position);
        View view;
        view = LayoutInflater.from(getContext()).inflate(itemId, parent, false);
        TextView clothesTime = view.findViewById(R.id.date_list_text);
        Log.d("注意这里", "getView: "+datesel.getDateSection().length());
        // A string of 38 characters or fewer takes the end from offset 17, a longer one from
        // offset 20. In both cases the shown piece is ten characters, so a short string needs at
        // least 27 characters.
        if(datesel.getDateSection().length()<=38){
            clothesTime.setText(datesel.getDateSection().substring(0, 10) + "   至   " +datesel.getDateSection().substring(17).substring(0, 10));
        }
        else{
            clothesTime.setText(datesel.getDateSection().substring(0, 10) + "   至   " +datesel.getDateSection().substring(20).substring(0, 10));
        }
        return view;
    }

}
