/*
 * Shows a list of offers in a RecyclerView, each row giving an amount and a description from a
 * RofferPojo. Tapping a row sets result code 2 on the hosting RofferActivity, puts the row's
 * amount under the "amount" extra and finishes that activity, so the screen that started it can
 * read the chosen amount. The holder caches the row views and the amount label's background shape,
 * which the bind step recolours.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.safemoneyrechargeapp.Json.RofferPojo;
import com.lanbefen.safemoneyrechargeapp.LogWriter;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.getOffer.RofferActivity;

import java.util.ArrayList;

public class ROfferAdapter extends RecyclerView.Adapter<ROfferAdapter.MyViewHolder> {

    private ArrayList<RofferPojo> list;
    AppCompatActivity activity;
    Dialog dialog;
    LogWriter log=new LogWriter();
    Context context;

    public static int i = 0;

    /**
     * The context must be the RofferActivity hosting the list, because the click handler casts it
     * to that class; any other context fails with a ClassCastException on the first tap.
     */
    public ROfferAdapter(Context context, ArrayList<RofferPojo> list) {
        this.list = list;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_roffer, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final RofferPojo pojo = list.get(position);
        holder.txtAmount.setText(pojo.getRs());
        holder.txtDesc.setText(pojo.getDesc());

        // Every row sets the same fixed colour on the amount label's background, whatever the
        // offer.
        holder.bgShape.setColor(Color.parseColor("#FF4DB776"));
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Result code 2 and the amount extra are what the caller of RofferActivity
                        // reads back once the activity finishes.
                        Intent intent = new Intent();
                        ((RofferActivity) context).setResult(2, intent);
                        intent.putExtra("amount", pojo.getRs());
                        ((RofferActivity) context).finish();
                    }
                });
            }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDesc, txtAmount;
        LinearLayout layoutMain;

        GradientDrawable bgShape;


        public MyViewHolder(View view) {
            super(view);

            txtDesc = view.findViewById(R.id.txtDesc);
            txtAmount = view.findViewById(R.id.txtAmount);

            // The amount label's background must be a GradientDrawable, or this cast throws while
            // the row is created.
            bgShape = (GradientDrawable)txtAmount.getBackground();
            layoutMain = view.findViewById(R.id.layoutMain);

        }

    }
}
