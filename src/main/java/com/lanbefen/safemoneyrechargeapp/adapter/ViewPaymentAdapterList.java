/*
 * Adapts payment report entries to a ListView, building one row per entry that shows its status,
 * date, member ID, payment mode and bank.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Json.ViewPaymentReportPojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPaymentAdapterList extends ArrayAdapter<ViewPaymentReportPojo> {

	private final Context context;
	ProgressDialog pDialog;
	String[] status,memID,date,amount,mode,bank;
	/**
	 * Holds the same list passed to the superclass, so row count and row content come from one
	 * source.
	 */
	List<ViewPaymentReportPojo> list;
	public static int i=0;

	public ViewPaymentAdapterList(Context context,
			ArrayList<ViewPaymentReportPojo> records) {
		super(context, R.layout.view_payment_list_report, records);
		this.context = context;
		this.list=records;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated for every position; convertView is ignored, so no old text can
		// carry over between rows.
		View rowView = inflater.inflate(R.layout.view_payment_list_report, parent,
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
		final TextView txtMode = rowView
				.findViewById(R.id.txtmode);
		final TextView txtBank = rowView
				.findViewById(R.id.txtbank);

		// Entries must be non-null, since getters are called on the list item without a check.
		ViewPaymentReportPojo pojo=list.get(position);
		txtStatus.setText(pojo.getStatus());
		// Each label is set straight from the pojo's getter; a null value from a getter shows as
		// an empty label.
		txtDate.setText(pojo.getDOC());

		txtMemId.setText(pojo.getMemberId());
		txtMode.setText(pojo.getPaymentMode());
		txtBank.setText(pojo.getBank());

		return rowView;
	}

}
