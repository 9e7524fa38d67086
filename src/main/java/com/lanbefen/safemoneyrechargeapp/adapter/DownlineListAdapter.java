/*
 * Builds one row per downline member showing ID, name, mobile number and balance, inflating a new
 * row on each call and alternating white and light purple backgrounds by position.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.List;

public class DownlineListAdapter extends ArrayAdapter<DownlineListPojo> {

    private final Context context;
    List<DownlineListPojo> list;

    public DownlineListAdapter(Context context, List<DownlineListPojo> records) {
        super(context, R.layout.down_listitem, records);
        this.context = context;
        this.list = records;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.down_listitem, parent, false);
        TextView id = rowView.findViewById(R.id.txtID);
        TextView name = rowView.findViewById(R.id.txtName);
        TextView mobile = rowView.findViewById(R.id.txtMobile);
        TextView balance = rowView.findViewById(R.id.txtBalance);

        DownlineListPojo downLedger = list.get(position);

        id.setText(downLedger.getMemberID());
        name.setText(downLedger.getMemberName());
        mobile.setText(downLedger.getMobileNo());
        // The balance string is parsed with no guard, so "1500" becomes "1500.00" and "99.9"
        // becomes "99.90", while an empty or non-numeric balance throws NumberFormatException out
        // of getView.
        balance.setText(String.format("%.2f", Double.parseDouble(downLedger.getBalance())));
        // Row 0 is white, row 1 light purple, and so on; each row is freshly inflated, so both
        // branches have to set a color.
        if (position % 2 == 0)

            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        else
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));


        return rowView;
    }
}
