/*
 * Adapts ticket report entries to a ListView, one new row per entry showing status, date, member
 * ID, amount, network and mobile number, with row colours alternating by position.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.ViewTicketReportPojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;
import java.util.List;

public class ViewTicketAdapterList extends ArrayAdapter<ViewTicketReportPojo> {

	private final Context context;

	/**
	 * Same list as the one given to the superclass, so getCount and getView agree on size and
	 * order.
	 */
	List<ViewTicketReportPojo> list;
	public static int i=0;

	public ViewTicketAdapterList(Context context,
			ArrayList<ViewTicketReportPojo> records) {
		super(context, R.layout.view_ticket_report, records);
		this.context = context;
		this.list=records;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so each call inflates a fresh row.
		View rowView = inflater.inflate(R.layout.view_ticket_report, parent,
				false);

		final TextView txtStatus = rowView
				.findViewById(R.id.txtstatus);
		final TextView txtDate = rowView
				.findViewById(R.id.txtdate);
		final TextView txtTime = rowView
				.findViewById(R.id.txttime);
		final TextView txtMemId = rowView
				.findViewById(R.id.txtmemid);
		final TextView txtAmount = rowView
				.findViewById(R.id.txtamount);
		final TextView txtOperator = rowView
				.findViewById(R.id.txtoperator);
		final TextView txtMob = rowView
				.findViewById(R.id.txtmob);
		// No null check is made on the entry, so each list element must be a ticket object.
		ViewTicketReportPojo pojo=list.get(position);
		txtStatus.setText(pojo.getStatus());
		txtDate.setText(pojo.getDOC());
		txtMemId.setText(pojo.getMemberID());
		txtAmount.setText(pojo.getAmount());
		txtOperator.setText(pojo.getNetwork());
		txtMob.setText(pojo.getMobileNo());

		// Colours come from resources through getContext, which returns the context passed to the
		// superclass; even positions get white, odd ones lightpurple.
		if (position % 2 == 0) {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		} else {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
		}

		return rowView;
	}

}
