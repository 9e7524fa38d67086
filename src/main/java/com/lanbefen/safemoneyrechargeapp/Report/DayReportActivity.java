/*
 * Shows the records for one chosen day. The user picks a date, the Show button checks that one was
 * picked and that a network is up, and DayReportAsync is started with the server-format date.
 * Results come back through getDayReport, which shows an error dialog or binds the rows to the
 * list, or through getError, which shows a fixed message. The options menu is inflated from the
 * main menu resource, but only the up arrow is handled here.
 */
package com.lanbefen.safemoneyrechargeapp.Report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.DayReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IDayReport;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.MessageAdapterList;

import java.util.ArrayList;
import java.util.Calendar;

public class DayReportActivity extends AppCompatActivity implements IDayReport {
    /**
     * A TextView rather than an EditText, but it still carries the inline error and acts as the
     * date trigger.
     */
    TextView edtDate;
    Button btnShow;
    Context context = this;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    ListView listView;
    String sendDate;

    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Day Report");
        SpannableString s = new SpannableString("Day Report");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Day Report");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);
        setLogo();

        edtDate = findViewById(R.id.edtdate);
        btnShow = findViewById(R.id.btnshow);
        listView = findViewById(R.id.list_lastfive);

        // Opens the picker at today's date; the listener field is assigned further down in
        // onCreate and read only on click.
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendar = Calendar.getInstance();
                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // Converts the picker's zero-based month, so day 5 with month index 2 yields 0503
                // followed by the year; sendDate keeps this ddMMyyyy form and the field shows the
                // long form.
                String date_review = String.format("%02d%02d%d", day, month + 1, year);
                sendDate = Common.getTime(date_review, "ddMMyyyy", "ddMMyyyy");
                String showDate = Common.getTime(date_review, "ddMMyyyy", "dd MMMM yyyy");
                edtDate.setText(showDate);
                edtDate.setError(null);

            }
        };
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only validation: an empty field means no date was picked, so
                // sendDate is unset.
                if (edtDate.getText().toString().equals("")) {
                    edtDate.setError("Please select date");
                    edtDate.requestFocus();
                } else {
                    // Requires mobile data or Wi-Fi to be CONNECTED; otherwise only a toast is
                    // shown.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo.State userinfo_mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State userinfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    if (userinfo_mobile == NetworkInfo.State.CONNECTED || userinfo_wifi == NetworkInfo.State.CONNECTED) {
                        runDayReportAsynk();
                    } else {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    public void runDayReportAsynk() {
        DayReportAsync asyncTask = new DayReportAsync();
        asyncTask.delegate = DayReportActivity.this;
        // The single parameter is the ddMMyyyy date; the delegate is set first so results reach
        // getDayReport or getError.
        asyncTask.execute(sendDate.toString());

    }

    @Override
    public void getDayReport(ArrayList<Last10Pojo> list) {
        // Each row is checked on its own: a row whose status contains either phrase raises an
        // error dialog, and any other row rebinds the whole list. A list with several such rows
        // shows several dialogs, and an empty list changes nothing.
        for (final Last10Pojo pojo : list) {

            if (pojo.getStatus().contains("Invalid user") || pojo.getStatus().contains("Data not available")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found")
                        .show();
            } else {
                MessageAdapterList adapter = new MessageAdapterList(context, list);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getError(String error) {
        // The error argument is ignored and the dialog text is fixed.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Record Not Found")
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
