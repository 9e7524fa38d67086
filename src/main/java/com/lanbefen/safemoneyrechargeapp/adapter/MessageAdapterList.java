/*
 * Renders recent transaction records as rows showing operator name and logo, status, amount,
 * member ID, previous balance and mobile number, with the stored timestamp split into a date view
 * and a time view through Common.getTime. The status picks the header and status-text colors, and
 * setOperatorImage picks a logo by matching known operator names as substrings of the record's
 * operator. A new row is inflated for each call, so no color or image carries over from another
 * record.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.List;

public class MessageAdapterList extends ArrayAdapter<Last10Pojo> {
    private final Context context;
    List<Last10Pojo> list;

    public MessageAdapterList(Context context, List<Last10Pojo> records) {
        super(context, R.layout.message_list_choice, records);
        this.context = context;
        this.list = records;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.message_list_choice, parent, false);

        TextView txtdate = rowView.findViewById(R.id.txtdate);
        TextView txttime = rowView.findViewById(R.id.txttime);
        TextView txtoperator = rowView.findViewById(R.id.txtoperator);
        TextView txtamount = rowView.findViewById(R.id.txtamount);
        TextView txttransid = rowView.findViewById(R.id.txttransid);
        TextView txtbalance = rowView.findViewById(R.id.txtbalance);
        TextView txtmobileno = rowView.findViewById(R.id.txtmobno);

        // The status text sits in a TextView whose id is imgsuccess, despite the image-like name.
        TextView txtsuccess = rowView.findViewById(R.id.imgsuccess);
        ImageView imgOperator = rowView.findViewById(R.id.imgoperator);
        LinearLayout top = rowView.findViewById(R.id.linTop);

        Last10Pojo last10Pojo = list.get(position);
        txtoperator.setText(last10Pojo.getOperator());
        txtsuccess.setText(last10Pojo.getStatus());
        txtamount.setText(last10Pojo.getAmount());
        // The view named for a transaction ID is filled with the record's member ID.
        txttransid.setText(last10Pojo.getMemberID());
        txtbalance.setText(last10Pojo.getPreviousBalance());
        txtmobileno.setText(last10Pojo.getMobileNo());

        setOperatorImage(last10Pojo.getOperator(), imgOperator);
        // Both calls get the same timestamp and the same source pattern "M/d/yyyy hh:mm:ss aa";
        // only the target pattern differs, one for day, month and year and the other for the clock
        // time with AM or PM.
        txtdate.setText(Common.getTime(last10Pojo.getDateTime(), "M/d/yyyy hh:mm:ss aa", "dd-MMM-yyyy"));
        txttime.setText(Common.getTime(last10Pojo.getDateTime(), "M/d/yyyy hh:mm:ss aa", "hh:mm:ss a"));

        // Status is compared ignoring case, so "Success" counts; FAIL and WRONG NUMBER share the
        // red scheme, and any other status keeps the layout's default colors.
        if (last10Pojo.getStatus().equalsIgnoreCase("SUCCESS")) {
            top.setBackgroundColor(Color.parseColor("#367113"));
            txtsuccess.setTextColor(Color.parseColor("#0f9b12"));

        } else if (last10Pojo.getStatus().equalsIgnoreCase("FAIL") || last10Pojo.getStatus().equalsIgnoreCase("WRONG NUMBER")) {
            top.setBackgroundColor(Color.parseColor("#f50300"));
            txtsuccess.setTextColor(Color.parseColor("#ff0000"));
        }

        return rowView;
    }

    /**
     * Tests run top to bottom and the first substring hit wins, so order matters: "AirtelDTH"
     * contains both "airteldth" and "airtel" and gets the DTH logo only because that test comes
     * first.
     */
    private void setOperatorImage(String operatorName, ImageView img) {

        // Lower-casing both sides makes each test case-insensitive, so "aircel" and "Aircel" both
        // match here.
        if (operatorName.toLowerCase().contains("AIRCEL".toLowerCase())) {
            img.setImageResource(R.drawable.aircel_rgh);
        } else if (operatorName.toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            img.setImageResource(R.drawable.airtel_dth);
        } else if (operatorName.toLowerCase().contains("AIRTEL".toLowerCase())) {
            img.setImageResource(R.drawable.airtel_rgh);
        } else if (operatorName.toLowerCase().contains("BSNL".toLowerCase())) {
            img.setImageResource(R.drawable.bsnl_rgh);
        } else if (operatorName.toLowerCase().contains("JIO".toLowerCase())) {
            img.setImageResource(R.drawable.jio);
        } else if (operatorName.toLowerCase().contains("DOCOMO".toLowerCase())) {
            img.setImageResource(R.drawable.tatadocomo_rgh);
        } else if (operatorName.toLowerCase().contains("MTNL".toLowerCase())) {
            img.setImageResource(R.drawable.mtnl_logo);
        } else if (operatorName.toLowerCase().contains("RELIANCE".toLowerCase())) {
            img.setImageResource(R.drawable.reliancegsm_rgh);
        } else if (operatorName.toLowerCase().contains("UNINOR".toLowerCase())) {
            img.setImageResource(R.drawable.uninor);
        } else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
            img.setImageResource(R.drawable.videocon_logo);
        } else if (operatorName.toLowerCase().contains("Idea".toLowerCase())) {
            img.setImageResource(R.drawable.idea_logo);
        } else if (operatorName.toLowerCase().contains("LOOP".toLowerCase())) {
            img.setImageResource(R.drawable.loop);
        } else if (operatorName.toLowerCase().contains("MTS".toLowerCase())) {
            img.setImageResource(R.drawable.mts_india);
        } else if (operatorName.toLowerCase().contains("TATAINDICOM".toLowerCase())) {
            img.setImageResource(R.drawable.tataindicom_logo);
        } else if (operatorName.toLowerCase().contains("VIRGIN".toLowerCase())) {
            img.setImageResource(R.drawable.virgin);
        } else if (operatorName.toLowerCase().contains("VODAFONE".toLowerCase())) {
            img.setImageResource(R.drawable.vodafon_rgh);
        }  else if (operatorName.toLowerCase().contains("BIG".toLowerCase())) {
            img.setImageResource(R.drawable.bigtv_dth);
        } else if (operatorName.toLowerCase().contains("DISH".toLowerCase())) {
            img.setImageResource(R.drawable.dishtv_dth);
        } else if (operatorName.toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            img.setImageResource(R.drawable.sun_dth);
        } else if (operatorName.toLowerCase().contains("TATASKY".toLowerCase())) {
            img.setImageResource(R.drawable.tatasky_dth);
        } else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
            img.setImageResource(R.drawable.videocon_dth);
        }  else {
            // Fallback image for any operator name that matched none of the tests above.
            img.setImageResource(R.drawable.operater);
        }

    }
}
