/*
 * Shows each plan's amount, validity and description as a card row, and a tap on the card ends the
 * hosting screen with the chosen plan. The context passed in must be a BrowsePlansActivity,
 * because the click handler casts it to that class to set the result and finish.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.ViewPlansDecPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlansActivity;

import java.util.List;

public class BrowsePlansAdapterList extends ArrayAdapter<ViewPlansDecPojo> {
    private final Context context;
    List<ViewPlansDecPojo> plans;
    /**
     * Reassigned on every getView call, so it holds only the most recently built row's card; the
     * click listener does not read it.
     */
    LinearLayout LayCard;

    public BrowsePlansAdapterList(Context context,  List<ViewPlansDecPojo> records) {
        super(context, R.layout.adapter_brows_plan , records);
        this.context=context;
        this.plans= records;

    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.adapter_brows_plan, parent, false);
        TextView txtValidity=rowView.findViewById(R.id.txtValidity);
        TextView txtDescription=rowView.findViewById(R.id.txtDiscription);
        TextView txtAmount=rowView.findViewById(R.id.textAmount);
        LayCard=rowView.findViewById(R.id.LayCard);
        // Captured by the click handler, so a tap returns this row's plan even after more rows are
        // built.
        final ViewPlansDecPojo plan = plans.get(position);
        LayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();

                ((BrowsePlansActivity)context).setResult(2,i);
                i.putExtra("amount",plan.getRs());
                i.putExtra("desc",plan.getDesc());
                ((BrowsePlansActivity)context).finish();

            }
        });

        txtAmount.setText(plan.getRs());
        txtValidity.setText(plan.getValidity());
        txtDescription.setText(plan.getDesc());

        return rowView;
    }
}
