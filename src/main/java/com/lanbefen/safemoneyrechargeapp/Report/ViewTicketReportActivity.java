/*
 * Shows the ticket report when the screen opens. onCreate reads the "type" extra, and only for
 * "GPRS" (any case) with mobile data or Wi-Fi connected does it call runViewTicketReportAsync.
 * That starts ViewTicketReportAsync with no arguments and points its delegate at this activity.
 * The reply arrives at getViewTicketReport through IViewTicketReport, which either shows an error
 * dialog or binds the rows to the ListView with ViewTicketAdapterList. Nothing reloads the list
 * after that first request.
 */
package com.lanbefen.safemoneyrechargeapp.Report;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.ViewTicketReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IViewTicketReport;
import com.lanbefen.safemoneyrechargeapp.Json.ViewTicketReportPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.ViewTicketAdapterList;

import java.util.ArrayList;

public class ViewTicketReportActivity extends AppCompatActivity implements IViewTicketReport {
    Context context = ViewTicketReportActivity.this;
    /**
     * Prepared in onCreate as an indeterminate, non-cancellable dialog drawn with the launcher
     * icon.
     */
    ProgressDialog pDialog;

    String[] status;
    String[] mobno;
    String[] operator;
    String[] date;
    String[] amount;
    String[] memID;
    /**
     * Taken from the intent's "type" extra. Only "GPRS" in any letter case triggers the report.
     */
    String type;
    ListView listview;


    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("View Tickete");
        String str = "View Tickete";

        SpannableString s = new SpannableString(str);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Set the color

        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout, and list id list_lastten, as the payment report screen.
        setContentView(R.layout.activity_lastfive);
        setLogo();
        pDialog = new ProgressDialog(ViewTicketReportActivity.this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);

        listview = findViewById(R.id.list_lastten);


        // The intent must include extras with a "type" entry. This line runs outside the try, so a
        // failure here is not caught.
        type = getIntent().getExtras().getString("type");

        // Failures in the connectivity lookup or in starting the task are printed and swallowed,
        // leaving an empty list.
        try {
            if (type.equalsIgnoreCase("GPRS")) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                NetworkInfo.State mobileState = Common.networkState(cm, ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                // Neither mobile data nor Wi-Fi is connected
                if (mobileState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTED) {
                    Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                }

                else {


                    runViewTicketReportAsync();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public so it can be called again on this activity. Each call makes a fresh task and sets
     * delegate before execute, so results come back to getViewTicketReport.
     */
    public void runViewTicketReportAsync() {
        ViewTicketReportAsync viewTicketReportAsync = new ViewTicketReportAsync();
        viewTicketReportAsync.delegate = this;
        viewTicketReportAsync.execute();
    }

    @Override
    public void getViewTicketReport(ArrayList<ViewTicketReportPojo> arraylist) {
        // An empty reply and an error status end in the same "Data not found" dialog.
        if (arraylist.size() != 0) {
            // Only the first row decides. A first status containing either error text hides all
            // rows, even valid ones after it.
            if (arraylist.get(0).getStatus().contains("Invalid user") || arraylist.get(0).getStatus().contains("Data not available")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found")
                        .show();
            } else {

                // Replaces any earlier adapter on the list with one over the full reply.
                ViewTicketAdapterList viewTicketAdapterList = new ViewTicketAdapterList(context, arraylist);
                listview.setAdapter(viewTicketAdapterList);
            }
        } else {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Data not found")
                    .show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow goes back and then finishes the activity.
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
