/*
 * Adapts a list of StatementRepoPojo entries to a ListView, filling one statement row per entry
 * with its date, member name, operator, target number, amount, serial, commission and remarks.
 * Each call builds a new row and colours it by position parity.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.StatementRepoPojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;

public class StatementReportAdapter extends ArrayAdapter<StatementRepoPojo> {
    private final Context context;
    /**
     * The same list is given to the ArrayAdapter superclass, so the row count comes from it while
     * getView reads rows from this field.
     */
    ArrayList<StatementRepoPojo> statement;

    public StatementReportAdapter(Context context,
                                       ArrayList<StatementRepoPojo> statement) {
        super(context, R.layout.statement_report_listview, statement);
        this.context = context;
        this.statement=statement;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so each displayed row
        // gets its own view.
        View rowView = inflater.inflate(R.layout.statement_report_listview, parent,
                false);
         final TextView txtDate = rowView
                .findViewById(R.id.txtDate);
        final TextView txtName = rowView
                .findViewById(R.id.txtName);
        final TextView txtOperator = rowView
                .findViewById(R.id.txtOperator);
        final TextView txtMobile = rowView
                .findViewById(R.id.txtMobile);
        final TextView txtAmount = rowView
                .findViewById(R.id.txtAmount);
        final TextView txtCommi = rowView
                .findViewById(R.id.txtCommi);
        final TextView txtBalance = rowView
                .findViewById(R.id.txtBalance);
        final TextView txtSN = rowView
                .findViewById(R.id.txtSN);
        final TextView txtRemark = rowView.findViewById(R.id.txtRemark);


        StatementRepoPojo pojo = statement.get(position);

        // A null entry leaves the row's labels with whatever text the layout gives them, but the
        // row still gets its background colour.
        if(pojo!=null) {

          txtDate.setText(pojo.getDateTime());
          txtName.setText(pojo.getMemberName());
          txtOperator.setText(pojo.getOPERATORNAME());
          txtAmount.setText(pojo.getAmount());
          txtSN.setText(pojo.getSN());
          txtCommi.setText(pojo.getCommision());
          txtRemark.setText(pojo.getRemarks());
          // The number column is filled from getTujuan.
          txtMobile.setText(pojo.getTujuan());

        }

        // Even positions get the first colour and odd positions the second, e.g. rows 0, 2 and 4
        // share one colour.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(Color.parseColor("#FDFDFE"));
        } else {
            rowView.setBackgroundColor(Color.parseColor("#E7E7E8"));
        }

        return rowView;
    }

}
