/*
 * Shows a statement for one chosen day. Tapping the date field opens a DatePickerDialog whose
 * listener, the date field, stores the day in sendDate as ddMMyyyy and shows a longer form in
 * edtDate. The Show button needs a displayed date and a connected mobile or Wi-Fi network, then
 * passes sendDate to StatementReportAsync. That task answers through IstatementRepo: getResponce
 * binds rows with StatementReportAdapter, and gerErrorMsg shows an error dialog. onCreate assigns
 * the date listener before any tap can open the picker, so the picker always gets a listener.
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

import com.lanbefen.safemoneyrechargeapp.Asynk.StatementReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IstatementRepo;
import com.lanbefen.safemoneyrechargeapp.Json.StatementRepoPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.StatementReportAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class StatementReportActivity extends AppCompatActivity implements IstatementRepo {
    /**
     * Created once in onCreate and reused for every DatePickerDialog opened from the date field.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Reset to the current time on each tap, so the picker always opens on today rather than on
     * the last chosen date.
     */
    Calendar myCalendar;

    Context context = StatementReportActivity.this;
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Statement Report");
        String str = "Statement Report";

        SpannableString s = new SpannableString(str);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Set the color

        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(str);
    }


    TextView edtDate;

    Button btnShow;
     String sendDate;

    ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day_report);
        setLogo();
        edtDate = findViewById(R.id.edtdate);


        btnShow = findViewById(R.id.btnshow);
        listView = findViewById(R.id.list_lastfive);


        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                myCalendar = Calendar.getInstance();


                // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog
                // expects.
                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        date = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
               // The month is shifted by one and day and month are padded to two digits. Day 5
               // with monthOfYear 2 gives the prefix 0503, followed by the year unpadded.
               String date_review = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                // sendDate keeps the ddMMyyyy form for the request. showDate is the display form
                // with the full month name.
                sendDate = Common.getTime(date_review, "ddMMyyyy", "ddMMyyyy");
                String showDate  = Common.getTime(date_review, "ddMMyyyy", "dd MMMM yyyy");
                edtDate.setText(showDate);
                // Clears any "Please select date" error left from an earlier Show click.
                edtDate.setError(null);
            }

        };


        btnShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The check uses the displayed text. That text is only set in onDateSet, together
                // with sendDate, so a non-empty field means sendDate is set.
                if (edtDate.getText().toString().equals("")) {
                    edtDate.setError("Please select date");
                    edtDate.requestFocus();
                } else {

                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                    NetworkInfo.State mobileState = Common.networkState(cm, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    // Neither mobile data nor Wi-Fi is connected
                    if (mobileState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTED) {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    } else {

                        runStatementReportAsync();
                    }
                }
            }
        });
    }


    /**
     * Builds a new task each time and sets delegate before execute, so the reply reaches
     * getResponce or gerErrorMsg here.
     */
    public void runStatementReportAsync() {
        StatementReportAsync statementReportAsync = new StatementReportAsync();
        statementReportAsync.delegate = this;
        statementReportAsync.execute(sendDate.toString());
    }


    /**
     * Inflates R.menu.main into the toolbar. Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back and finishes the activity.
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds whatever list arrives, with no empty or status check, replacing any earlier adapter.
     */
    @Override
    public void getResponce(ArrayList<StatementRepoPojo> arraylist) {

        StatementReportAdapter statementReportAdapter = new StatementReportAdapter(context, arraylist);
        listView.setAdapter(statementReportAdapter) ;
    }


    /**
     * The errorMsg argument is not shown. The dialog always reads "Record Not Found".
     */
    @Override
    public void gerErrorMsg(String errorMsg) {

        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Record Not Found")
                .show();
    }

}
