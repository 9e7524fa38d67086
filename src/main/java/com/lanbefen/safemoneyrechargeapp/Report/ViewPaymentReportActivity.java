/*
 * Shows the payment report as soon as the screen opens. onCreate reads the "type" extra, and only
 * for "GPRS" (any case) with mobile data or Wi-Fi connected does it start ViewPaymentReportAsync
 * with no arguments. The task returns rows to getViewPaymentReport through IViewPaymentReport,
 * which shows an error dialog or binds them with ViewPaymentAdapterList. There is no button; the
 * request runs once per creation of the activity.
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

import com.lanbefen.safemoneyrechargeapp.Asynk.ViewPaymentReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IViewPaymentReport;
import com.lanbefen.safemoneyrechargeapp.Json.ViewPaymentReportPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.ViewPaymentAdapterList;

import java.util.ArrayList;

public class ViewPaymentReportActivity extends AppCompatActivity implements IViewPaymentReport {
    Context context = ViewPaymentReportActivity.this;
    /**
     * Set up in onCreate as an indeterminate dialog that cannot be cancelled, using the launcher
     * icon as its drawable.
     */
    ProgressDialog pDialog;

    String[] memID;
    String[] amount;
    String[] bank;
    String[] date;
    String[] status;
    String[] mode;


    /**
     * Read from the launching intent's "type" extra in onCreate; it decides whether the report is
     * loaded at all.
     */
    String type;
    ListView listview;


    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("View Payment Report");
        String str = "View Payment Report";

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
        setContentView(R.layout.activity_lastfive);
        setLogo();
        pDialog = new ProgressDialog(ViewPaymentReportActivity.this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);

        listview = findViewById(R.id.list_lastten);


        // The launching intent must carry extras holding a "type" string. This read sits before
        // the try below, so it is not covered by the catch.
        type = getIntent().getExtras().getString("type");

        // Any exception from the type check, the connectivity lookup or starting the task is
        // caught and only logged.
        try {
            // Any other type value skips loading, so the list stays empty with no message.
            if (type.equalsIgnoreCase("GPRS")) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                NetworkInfo.State mobileState = Common.networkState(cm, ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                // Mobile data is tested first, then Wi-Fi. Both lead to the same call, and only
                // when neither is connected does the toast appear.
                if (mobileState == NetworkInfo.State.CONNECTED) {
                    runviewPaymentReport();
                } else if (wifiState == NetworkInfo.State.CONNECTED) {
                    runviewPaymentReport();
                } else {


                    Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                }



            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs with no arguments, so the request takes nothing from this screen. The delegate is set
     * first so the reply returns here.
     */
    private void runviewPaymentReport() {
        ViewPaymentReportAsync viewPaymentReportAsync = new ViewPaymentReportAsync();
        viewPaymentReportAsync.delegate = this;
        viewPaymentReportAsync.execute();
    }

    @Override
    public void getViewPaymentReport(ArrayList<ViewPaymentReportPojo> arraylist) {
        // An empty list and an error status both show the same "Data not found" dialog.
        if (arraylist.size() != 0) {
            // Only the first row's status is checked. If it holds "Invalid user" or "Data not
            // available", no rows are shown, whatever the later rows contain.
            if (arraylist.get(0).getStatus().contains("Invalid user") || arraylist.get(0).getStatus().contains("Data not available")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found")
                        .show();
            } else {

                ViewPaymentAdapterList viewPaymentAdapterList = new ViewPaymentAdapterList(context, arraylist);
                listview.setAdapter(viewPaymentAdapterList);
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

        // The up arrow goes back and finishes this screen.
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
