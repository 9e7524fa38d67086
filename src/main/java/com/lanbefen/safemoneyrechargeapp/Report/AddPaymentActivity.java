/*
 * Collects a payment entry (mode, bank, amount, transaction id and date), validates it, checks
 * connectivity, asks the user to confirm the amount, and then sends the values to AddPaymentAsync.
 * The spinner listeners and the date listener keep the chosen text and the formatted date in
 * fields. The Pay handler reads those fields together with the trimmed amount and id. The task
 * reports back through getStatus, which shows the returned status and resets most of the form.
 * Steps must run in the order validation, confirmation, task, callback, because the task reads
 * fields that only the earlier steps fill.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.AddPaymentAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AddPaymentActivity extends AppCompatActivity implements IStatusResponse {
    Context context = this;
    Spinner sp_paymentmode, sp_bank;
    Button btnPay, btnClear;
    EditText edtTransID, edtAmount, edtDate;
    ProgressDialog pDialog;
    /**
     * Index 0 of each array is a prompt, not a value; validation rejects position 0, so only the
     * later entries reach the task.
     */
    String[] paymentMode = new String[]{"Select Payment Mode", "Cash", "DD", "Cheque", "Online"};
    String[] bank = new String[]{"Select Bank", "ICICI-A/C: XXXXX", "BOI-A/C: XXXXXX", "Cash"};
    ArrayAdapter<String> paymentAdapter, bankAdapter;

    Calendar myCalendar;
    String sendDate;
    DatePickerDialog.OnDateSetListener date;

    /**
     * paymentCode and bankCode hold the selected item's display text, not a separate code; Amount
     * and TransId are filled by the Pay handler just before confirmation.
     */
    String paymentCode, bankCode, Amount, TransId;

    /**
     * Installs the toolbar as action bar with an up arrow and a white title whose span covers the
     * whole string; the spanned setTitle replaces the plain one set earlier. It must run after
     * setContentView, since it looks up toolbar and txtHeader in the inflated layout.
     */
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Payment");
        SpannableString s = new SpannableString("Add Payment");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Add Payment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment);
        setLogo();

        // A non-cancelable indeterminate progress dialog that uses the launcher icon as its
        // drawable.
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);

        sp_paymentmode = findViewById(R.id.sp_paymentmode);
        sp_bank = findViewById(R.id.sp_bank);

        edtTransID = findViewById(R.id.edtTransId);
        edtAmount = findViewById(R.id.edtAmount);
        edtDate = findViewById(R.id.edtDate);

        btnPay = findViewById(R.id.btnPay);
        btnClear = findViewById(R.id.btnClear);

        paymentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paymentMode);
        paymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_paymentmode.setAdapter(paymentAdapter);

        bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bank);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_bank.setAdapter(bankAdapter);

        // The handler reads the date field at click time, after onCreate has assigned it below, so
        // the picker receives the listener even though it is created later in this method.
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date each time, not on the last chosen date.
                myCalendar = Calendar.getInstance();
                new DatePickerDialog(AddPaymentActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // The picker's month is zero-based, hence month + 1; for day 5 and month index 2
                // the string starts with 0503, followed by the year.
                String date_review = String.format("%02d%02d%d", day, month + 1, year);
                // sendDate is the value sent to the server and showDate is only for display; both
                // come from the same string through Common.getTime with different output patterns.
                sendDate = Common.getTime(date_review, "ddMMyyyy", "ddMMyyyy");
                String showDate = Common.getTime(date_review, "ddMMyyyy", "dd MMMM yyyy");
                edtDate.setText(showDate);
                // Clears any "Enter date" error left by a failed validation.
                edtDate.setError(null);

            }
        };

        sp_paymentmode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs on every selection, including the initial position 0 when the spinner is
                // laid out, so paymentCode may hold the prompt text until the user picks a mode;
                // validation blocks that case.
                paymentCode = paymentMode[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Like the mode spinner, stores the bank's display text for the task.
                bankCode = bank[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are read only after validation passes, which checks the same trimmed
                // Amount and TransId.
                if (validation()) {
                    Amount = edtAmount.getText().toString().trim();
                    TransId = edtTransID.getText().toString().trim();

                    // The payment proceeds when either mobile data, via Common.networkState, or
                    // Wi-Fi reports CONNECTED; otherwise only a toast is shown and nothing is
                    // sent.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo.State userinfo_mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State userinfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    if (userinfo_mobile == NetworkInfo.State.CONNECTED || userinfo_wifi == NetworkInfo.State.CONNECTED) {
                        gotoConfirm();
                    } else {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets both spinners to their prompts and clears the three fields, but sendDate
                // keeps the last picked value; because the date field is now empty, validation
                // requires a new pick, which overwrites sendDate before it is used.
                sp_paymentmode.setSelection(0);
                sp_bank.setSelection(0);

                edtAmount.setText("");
                edtDate.setText("");
                edtTransID.setText("");
                edtAmount.requestFocus();
            }
        });
    }

    /**
     * Shows a warning dialog with the amount; only the confirm button starts the task, and it
     * starts before the dialog is dismissed. Cancel just closes the dialog and leaves the form
     * filled.
     */
    private void gotoConfirm() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Please Confirm")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setContentText(String.format("Amount: %s", Amount))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        runAddPaymentAsync();
                        sweetAlertDialog.dismiss();

                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Checks in a fixed order and stops at the first failure: spinners get a toast and text fields
     * get an inline error, each with focus. Amount and transaction id are trimmed, so
     * whitespace-only input fails; the date is not trimmed, but only the picker fills it. Amount
     * is checked only for being non-empty.
     */
    public boolean validation() {
        if (sp_paymentmode.getSelectedItemPosition() < 1) {
            Toast.makeText(this, "Select payment mode", Toast.LENGTH_LONG).show();
            sp_paymentmode.requestFocus();
            return false;
        }
        if (sp_bank.getSelectedItemPosition() < 1) {
            Toast.makeText(this, "Select bank", Toast.LENGTH_LONG).show();
            sp_bank.requestFocus();
            return false;
        }
        if (edtAmount.getText().toString().trim().length() <= 0) {
            edtAmount.setError("Enter amount");
            edtAmount.requestFocus();
            return false;
        }
        if (edtTransID.getText().toString().trim().length() <= 0) {
            edtTransID.setError("Enter transaction id");
            edtTransID.requestFocus();
            return false;
        }
        if (edtDate.getText().toString().length() <= 0) {
            edtDate .setError("Enter date");
            edtDate.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Passes five values by position: paymentCode, bankCode, Amount, TransId, sendDate, so the
     * task's parameter order must match; delegate is set before execute so the result reaches
     * getStatus.
     */
    public void runAddPaymentAsync() {
        AddPaymentAsync asyncTask = new AddPaymentAsync();
        asyncTask.delegate = AddPaymentActivity.this;
        asyncTask.execute(paymentCode, bankCode, Amount, TransId, sendDate.toString());
    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> list) {
        // The loop keeps only the last element's status, and an empty list leaves the message
        // empty; the success style is used whatever the status text says.
        String alert = "";
        for (final StatusResponsePojo pojo : list)
            alert = pojo.getStatus();
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setContentText(alert)
                .show();
        // Resets the spinners, amount and transaction id but keeps the date, so several payments
        // can be entered for the same day.
        clear();
    }

    private void clear() {
        sp_paymentmode.setSelection(0);
        sp_bank.setSelection(0);
        edtAmount.setText("");
        edtTransID.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back and then finishes; other items go to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
