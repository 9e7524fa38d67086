/*
 * Lists DTH plans as rows with a name, a description and four price boxes for one, three and six
 * months and one year. Each box is clickable on its own and ends the hosting BrowsePlansActivity
 * with result code 3 and that box's price as "amount"; only the price, not the term, goes into the
 * extras. Every call inflates a new row, tints all four price backgrounds and binds four fresh
 * listeners.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.DTHPlansPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlansActivity;

import java.util.List;

public class DTHPlanAdapter extends ArrayAdapter<DTHPlansPojo> {
    private final Context context;
    List<DTHPlansPojo> plans;
    /**
     * These fields are reassigned for each row built, so they refer only to the latest row; the
     * listeners are attached right after lookup and keep working for older rows.
     */
    LinearLayout Lay1M, Lay3M, Lay6M, Lay1Y;

    public DTHPlanAdapter(Context context, List<DTHPlansPojo> records) {
        super(context, R.layout.adapter_dth_plans, records);
        this.context = context;
        this.plans = records;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.adapter_dth_plans, parent, false);
        TextView txtPlanName = rowView.findViewById(R.id.txtPlanName);
        TextView txtDescription = rowView.findViewById(R.id.txtDiscription);
        TextView txt1M = rowView.findViewById(R.id.text1MAmount);
        TextView txt3M = rowView.findViewById(R.id.text3MAmount);
        TextView txt6M = rowView.findViewById(R.id.text6MAmount);
        TextView txt1Y = rowView.findViewById(R.id.text1YAmount);

        Lay1M = rowView.findViewById(R.id.Lay1M);
        Lay3M = rowView.findViewById(R.id.Lay3M);
        Lay6M = rowView.findViewById(R.id.Lay6M);
        Lay1Y = rowView.findViewById(R.id.Lay1Y);

        // Each price view's background must be a GradientDrawable; any other drawable type makes
        // these casts throw ClassCastException.
        GradientDrawable bgShape1M = (GradientDrawable) txt1M.getBackground();
        GradientDrawable bgShape3M = (GradientDrawable) txt3M.getBackground();
        GradientDrawable bgShape6M = (GradientDrawable) txt6M.getBackground();
        GradientDrawable bgShape1Y = (GradientDrawable) txt1Y.getBackground();
        bgShape1M.setColor(Color.parseColor("#FF4DB776"));
        bgShape3M.setColor(Color.parseColor("#FF4DB776"));
        bgShape6M.setColor(Color.parseColor("#FF4DB776"));
        bgShape1Y.setColor(Color.parseColor("#FF4DB776"));


        // plan is captured by all four click handlers, so each tap returns this row's plan
        // even after scrolling.
        final DTHPlansPojo plan = plans.get(position);

        // Each box shows the same string its listener returns, so the price the user taps is
        // exactly what the caller receives as "amount".
        txt1M.setText(plan.get1Month());
        txt3M.setText(plan.get3Month());
        txt6M.setText(plan.get6Month());
        txt1Y.setText(plan.get1Year());

        // One-month box: a tap returns plan.get1Month() under result code 3 and closes the screen;
        // the three handlers below differ only in which getter they read.
        Lay1M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                ((BrowsePlansActivity) context).setResult(3, i);
                i.putExtra("amount", plan.get1Month());

                ((BrowsePlansActivity) context).finish();

            }
        });
        Lay3M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                ((BrowsePlansActivity) context).setResult(3, i);
                i.putExtra("amount", plan.get3Month());

                ((BrowsePlansActivity) context).finish();

            }
        });
        Lay6M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                ((BrowsePlansActivity) context).setResult(3, i);
                i.putExtra("amount", plan.get6Month());

                ((BrowsePlansActivity) context).finish();

            }
        });
        Lay1Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                ((BrowsePlansActivity) context).setResult(3, i);
                i.putExtra("amount", plan.get1Year());

                ((BrowsePlansActivity) context).finish();

            }
        });

        // Name and description are set after the listeners, but nothing here reads these views
        // back, so the order has no effect.
        txtPlanName.setText(plan.getPlanName());
        txtDescription.setText(plan.getDesc());

        return rowView;
    }
}
