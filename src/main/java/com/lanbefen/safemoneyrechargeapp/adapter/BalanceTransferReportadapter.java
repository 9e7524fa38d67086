/*
 * Turns each balance-transfer record into a list row by inflating a new row layout on every call.
 * It fills the remark, date, sender and receiver, and puts the record's amount in the debit view
 * and its balance in the credit view. Those two values are first shown as raw text, then replaced
 * by two-decimal text, or by "0.00" in both when either is empty. Rows alternate white and light
 * purple by position.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.BalanceTranferpojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.List;

public class BalanceTransferReportadapter extends ArrayAdapter<BalanceTranferpojo> {
    private final Context context;
    List<BalanceTranferpojo> baltranlist;


    public BalanceTransferReportadapter(Context context,  List<BalanceTranferpojo> records) {
        super(context, R.layout.activity_balance_transfer_reportadapter , records);
        this.context=context;
        this.baltranlist= records;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.activity_balance_transfer_reportadapter, parent, false);
        TextView date=rowView.findViewById(R.id.txtdate);
        TextView time=rowView.findViewById(R.id.txttime);
        TextView remark=rowView.findViewById(R.id.txtremark);
        TextView credit=rowView.findViewById(R.id.txtcredit);
        TextView sender=rowView.findViewById(R.id.txtsender);
        TextView reciver=rowView.findViewById(R.id.txtreciver);
        TextView debit=rowView.findViewById(R.id.txtdebit);
        BalanceTranferpojo transfer=baltranlist.get(position);
        remark.setText(transfer.getRemarks());

        date.setText(transfer.getTransDate());
        sender.setText(transfer.getSender());
        reciver.setText(transfer.getReceiver());

        // Raw strings go in first so they are what stays on screen if the parsing below throws.
        debit.setText(transfer.getAmount());
        credit.setText(transfer.getBalance());

        try {
            // If either value is empty, both views show "0.00", even when the other value is
            // present.
            if(transfer.getBalance().equals("")||transfer.getAmount().equals("")){
                debit.setText("0.00");
                credit.setText("0.00");
            }
            else{
                // Formatted to two decimals through a double, e.g. "125.5" becomes "125.50" and
                // "12345678.91" stays "12345678.91".
                debit.setText(String.format("%.02f", Double.parseDouble(transfer.getAmount())));
                credit.setText(String.format("%.02f",  Double.parseDouble(transfer.getBalance())));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Even positions are white and odd ones light purple, so row 0 is white and row 1 light
        // purple.
        if(position%2 == 0)
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        else
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));

        return rowView;
    }
}
