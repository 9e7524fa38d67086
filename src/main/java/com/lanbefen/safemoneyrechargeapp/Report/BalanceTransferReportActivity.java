/*
 * Lets the user pick a transfer direction and a date, then fetches the matching balance transfer
 * records through BalanceTransferReportAsync and lists them. The date listener stores the
 * server-format date in sendDate. The Show handler validates both inputs, checks connectivity and
 * starts the task. The task calls back either getBalanceTransferReport with rows or getError. The
 * task reads the spinner text and sendDate at the moment Show is pressed, so both must be set by
 * then, which validation ensures.
 */
package com.lanbefen.safemoneyrechargeapp.Report;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.BalanceTransferReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IBalanceTransferReport;
import com.lanbefen.safemoneyrechargeapp.Json.BalanceTranferpojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.BalanceTransferReportadapter;

import java.util.ArrayList;
import java.util.Calendar;

public class BalanceTransferReportActivity extends AppCompatActivity implements IBalanceTransferReport {

    Spinner spType;
    /**
     * Index 0 is a prompt; the other two entries are sent to the server as their literal text.
     */
    String[] array_type = {"Select Type","Receiver", "Transfer"};
    Button btnShow;
    ProgressDialog pDialog;
    Context context = this;
    EditText edtDate;
    ListView listView;
    /**
     * sendDate is set only by the date listener and is the value passed to the task.
     */
    String sendDate, baltype;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;

    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Transfer Report");
        SpannableString s = new SpannableString("Balance Transfer Report");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Transfer Report");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer_report);
        setLogo();

        spType = findViewById(R.id.sp_type);
        edtDate = findViewById(R.id.edtdate);
        listView = findViewById(R.id.list_lastfive);
        btnShow = findViewById(R.id.btnshow);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array_type);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);

        // The picker opens on today's date; the listener is read from the field at click time,
        // after onCreate has assigned it below.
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

                // The zero-based month becomes one-based: day 5 with month index 2 gives a string
                // starting 0503 before the year. sendDate keeps the ddMMyyyy form while the field
                // shows the day, month name and year.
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
                if (validation()) {
                    // Runs the report when either mobile data or Wi-Fi is CONNECTED; otherwise a
                    // toast is the only result.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo.State userinfo_mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State userinfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    if (userinfo_mobile == NetworkInfo.State.CONNECTED || userinfo_wifi == NetworkInfo.State.CONNECTED) {
                        runBalanceTransferReportAsynk();
                    } else {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Type is checked first, with a toast and no focus change; the date then gets an inline error.
     * Only the picker fills the date text, so a non-empty field means sendDate is set.
     */
    public boolean validation() {
        if (spType.getSelectedItemPosition() < 1) {
            Toast.makeText(getApplicationContext(), "Please select type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtDate.getText().toString().equals("")) {
            edtDate.setError("Please select date");
            edtDate.requestFocus();
            return false;
        }
        return true;
    }

    public void runBalanceTransferReportAsynk() {
        BalanceTransferReportAsync asyncTask = new BalanceTransferReportAsync();
        asyncTask.delegate = BalanceTransferReportActivity.this;
        // Parameters are the type text and the date, in that order; the two log lines echo them
        // after the task has been started.
        asyncTask.execute(spType.getSelectedItem().toString(), sendDate);
        Log.i("Type", spType.getSelectedItem().toString());
        Log.i("daycode", sendDate);
    }

    @Override
    public void getBalanceTransferReport(ArrayList<BalanceTranferpojo> list) {
        // An empty list leaves any previous rows on screen and shows no message. Otherwise the
        // error dialog appears only when the list.contains check matches one of the two
        // lower-cased strings, and in every other case the rows are shown.
        if (list.size() != 0) {
            if (list.contains("Data not found".toLowerCase()) || list.contains("Invalid user".toLowerCase())) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found")
                        .show();
            } else {
                for (final BalanceTranferpojo pojo : list) {

                    // Each pass binds a new adapter over the whole list, so the view ends up
                    // showing all rows.
                    BalanceTransferReportadapter adapter = new BalanceTransferReportadapter(context, list);
                    listView.setAdapter(adapter);

                }
            }
        }
    }

    @Override
    public void getError(String error) {
        // The error text from the task is not shown; the user sees the same fixed message for any
        // error.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Record Not Found")
                .show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as back and then finishes; other items go to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
