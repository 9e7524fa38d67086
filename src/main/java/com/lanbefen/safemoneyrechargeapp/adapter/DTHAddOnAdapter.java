/*
 * Lists DTH add-on packs as card rows with name, description and the one-month price, and ends the
 * hosting BrowsePlansActivity with result code 3 and that price when a card is tapped. Each call
 * inflates a new row, tints the price view's background and binds a click handler to the row's own
 * record.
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

import com.lanbefen.safemoneyrechargeapp.Json.DTHPlansAddOnPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlansActivity;

import java.util.List;

public class DTHAddOnAdapter extends ArrayAdapter<DTHPlansAddOnPojo> {
    private final Context context;
    List<DTHPlansAddOnPojo> addOns;
    /**
     * Overwritten by each getView call; click handlers capture the final local addOn instead, so
     * this field's value does not affect which record a tap returns.
     */
    LinearLayout LayCard;

    public DTHAddOnAdapter(Context context,  List<DTHPlansAddOnPojo> records) {
        super(context, R.layout.adapter_addon , records);
        this.context=context;
        this.addOns= records;

    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.adapter_addon, parent, false);
        TextView txtValidity=rowView.findViewById(R.id.txtValidity);
        TextView txtDescription=rowView.findViewById(R.id.txtDiscription);
        TextView txtAmount=rowView.findViewById(R.id.textAmount);
        TextView txtPlanName=rowView.findViewById(R.id.txtPlanName);
        LayCard=rowView.findViewById(R.id.LayCard);


        // The price view's background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException while the row is built.
        GradientDrawable bgShape = (GradientDrawable) txtAmount.getBackground();
        bgShape.setColor(Color.parseColor("#FF4DB776"));
        final DTHPlansAddOnPojo addOn = addOns.get(position);
        LayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();

                ((BrowsePlansActivity)context).setResult(3,i);
                // Only the one-month price is returned under "amount"; no description extra is
                // added, unlike the plan list's result.
                i.putExtra("amount",addOn.getRs().get1MONTHS());

                ((BrowsePlansActivity)context).finish();

            }
        });

        txtAmount.setText(addOn.getRs().get1MONTHS());
        txtDescription.setText(addOn.getDesc());
        txtPlanName.setText(addOn.getPlanName());

        return rowView;
    }
}
