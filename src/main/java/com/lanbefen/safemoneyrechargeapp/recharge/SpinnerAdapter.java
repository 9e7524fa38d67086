/*
 * Adapter that shows each operator in a spinner as an icon beside its label. Both the closed
 * spinner and its drop-down list use the same custom row layout, whose image and text views are
 * filled from the item at the given position.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<ItemData> {
    Activity context;
    int groupid;

    ArrayList<ItemData> list;
    LayoutInflater inflater;


    /**
     * The id passed to ArrayAdapter is not used for drawing, because getView is overridden; rows
     * come from groupid.
     */
    public SpinnerAdapter(Activity context, int groupid, int id,
                          ArrayList<ItemData> list) {
        super(context, id, list);

        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // groupid is the custom layout resource used for each spinner item
        this.groupid = groupid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, and it is not
        // attached to the parent, which handles attachment itself.
        View itemView = inflater.inflate(groupid, parent, false);
        ImageView imageView = itemView.findViewById(R.id.img);
        imageView.setImageResource(list.get(position).getImageId());
        TextView textView = itemView.findViewById(R.id.txt);
        textView.setText(list.get(position).getText());

        return itemView;
    }

    // It gets a View that displays in the drop down popup the data at the
    // specified position
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses getView so drop-down rows match the selected row.
        return getView(position, convertView, parent);
    }


}
