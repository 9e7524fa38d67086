/*
 * Feeds a ListView with Report rows, one row per entry showing a date, a time and a message, with
 * alternating background colours so neighbouring rows stand apart.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;

public class ReportListAdaptor extends BaseAdapter{

	Context context;

	public ArrayList<Report> report;

	public ReportListAdaptor(Context context, ArrayList<Report> report) {
		this.context = context;
		this.report = report;
	}

	@Override
	public int getCount() {
		return report.size();
	}

	@Override
	public Object getItem(int position) {
		return report.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		
		Report p = report.get(position);
		// A recycled row is reused as it is; only a fresh one is inflated, and every field is
		// rewritten below so no old values remain.
		if (view == null) {

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.listitem, null);
		}

		TextView txtTime = view.findViewById(R.id.txtTime);
		// The view with id txtMobileNumber is used here for the date.
		TextView txtDate = view.findViewById(R.id.txtMobileNumber);
		// Both date and time come from the same getDate() value, read with one input
		// pattern and shown with two output patterns.
		txtDate.setText(Common.getTime(p.getDate(),"M/d/yyyy hh:mm:ss aa","dd-MMM-yyyy"));
		txtTime.setText(Common.getTime(p.getDate(),"M/d/yyyy hh:mm:ss aa","hh:mm:ss a"));
		TextView txtMessage = view.findViewById(R.id.txtOpearatorName);
		txtMessage.setText(p.getMessage());

		// Colour follows the position's parity: position 0 gets the first colour, position 1 the
		// second, position 2 the first again.
		if (position % 2 == 0) {
			view.setBackgroundColor(Color.parseColor("#FDFDFE"));
		} else {
			view.setBackgroundColor(Color.parseColor("#FFDFFDDF"));
		}

		return view;
	}
	

}
