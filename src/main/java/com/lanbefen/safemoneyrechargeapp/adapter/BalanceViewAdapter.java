/*
 * Builds list rows from two parallel arrays, pairing name[position] with balance[position] and
 * showing the balance to two decimals on alternating white and fixed-color backgrounds.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.R;

public class BalanceViewAdapter extends ArrayAdapter<String> {
    private Context context;
    String[] name;
    String[] balance;
    public static int i;
    public BalanceViewAdapter( Context context, String[] name, String[] balance) {
        // Only name is handed to the base adapter, so its length sets the row count and balance
        // needs at least as many entries.
        super(context, R.layout.balanceviewlistitem, name);

        this.context = context;
        this.name = name;
        this.balance = balance;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rowView = inflater.inflate(R.layout.balanceviewlistitem, parent, false);

        TextView namText = rowView.findViewById(R.id.txtName);
        TextView balanc = rowView.findViewById(R.id.txtBalance);
        namText.setText(name[position]);
        // Parsed through a float with no guard, so "7.5" shows as "7.50" and a non-numeric entry
        // throws NumberFormatException out of getView.
        balanc.setText(String.format("%.02f", Float.parseFloat(balance[position])));


        if(position %2 == 0)
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        else
            rowView.setBackgroundColor(Color.parseColor("#E7E7E8"));

        return rowView;

    }


}
