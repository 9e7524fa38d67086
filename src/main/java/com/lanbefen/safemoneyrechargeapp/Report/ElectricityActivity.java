/*
 * Electricity bill screen with a bill-number field, an amount field and an operator spinner. The
 * pay button checks the inputs and the network but only shows a toast. A swipe-to-refresh waits
 * three seconds and then loads the last few responses into a ListView through
 * LastFiveResponseAsync. The balance and status callbacks drive the confirm and result dialogs,
 * and the status callback also resets the form.
 */
package com.lanbefen.safemoneyrechargeapp.Report;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.LastFiveResponseAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.ICheckBalance;
import com.lanbefen.safemoneyrechargeapp.Interface.ILastFiveResponse;
import com.lanbefen.safemoneyrechargeapp.Interface.ILoadBalanceCheck;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;
import com.lanbefen.safemoneyrechargeapp.Json.LastFivePojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.NetworkState;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.Report;
import com.lanbefen.safemoneyrechargeapp.adapter.ReportListAdaptor;
import com.lanbefen.safemoneyrechargeapp.recharge.ItemData;
import com.lanbefen.safemoneyrechargeapp.recharge.Opertor;
import com.lanbefen.safemoneyrechargeapp.recharge.SpinnerAdapter;

import java.util.ArrayList;

public class ElectricityActivity extends AppCompatActivity implements ILoadBalanceCheck, ILastFiveResponse, IStatusResponse, ICheckBalance {
    EditText edt_BillNo, edt_Amount;
    ImageView imgPhnBook;
    Button btn_Pay, btn_Cancel;
    NetworkState ns;
    ProgressDialog pDialog;
    ReportListAdaptor adapter;
    Spinner sp;
    /**
     * Holds the operator spinner items; onCreate replaces this initial empty list with the result
     * of Opertor().get(5).
     */
    ArrayList<ItemData> list = new ArrayList<ItemData>();
    Context context = this;
    SwipeRefreshLayout swipeView;
    Boolean clicked = false;
    ListView listview;
    ArrayList<Report> reportList = new ArrayList<Report>();
    Report rp;
    String lastDOC = "";
    /**
     * These fields are static, so every instance of the activity shares them. getLoadBalance reads
     * mobno and amount for its comparison and its confirm dialog.
     */
    static String mobno, type, opcode, operatortype, Opcode, amount, msgstring, buttonname;
    Double amountEntered;

    /**
     * Same toolbar setup as the other report screens: a custom up arrow, and a white spanned title
     * that replaces the plain one.
     */
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Electricity Bill");
        SpannableString s = new SpannableString("Electricity Bill");
        Drawable res = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(res);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the colored title
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Electricity Bill");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);
        setLogo();
        edt_Amount = findViewById(R.id.edt_amount);
        edt_BillNo = findViewById(R.id.edt_electricity);
        sp = findViewById(R.id.sp_operator);
        btn_Pay = findViewById(R.id.btn_pay);
        btn_Cancel = findViewById(R.id.btn_cancel);
        listview = findViewById(R.id.reachlistMessages);
        // Validation runs first, so the network is checked only when all the fields pass. When
        // connected, the pay button shows a toast and sends no request.
        btn_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                    NetworkInfo.State mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                    if (wifi == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTED) {
                        Toast.makeText(context, "Comming soon....... ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });
        list = new Opertor().get(5);
        // The report list starts empty, so the ListView shows nothing until the first refresh
        // completes.
        reportList.clear();
        SpinnerAdapter adp = new SpinnerAdapter(ElectricityActivity.this, R.layout.spinner_layout, R.id.txt, list);
        sp.setAdapter(adp);


        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        context = this;
        // Cancel empties both fields, sets the spinner back to position 0, puts focus on the bill
        // number and clears any error markers that validation left.
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_BillNo.setText("");
                edt_Amount.setText("");
                sp.setSelection(0);
                edt_BillNo.requestFocus();
                edt_BillNo.setError(null);
                edt_Amount.setError(null);
            }
        });
        swipeView = findViewById(R.id.swipe_refresh_layout);
        swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
        // The refresh indicator stays visible for 3000 ms. The Handler is created on the UI
        // thread, so the delayed runnable runs there too; it hides the indicator and only then
        // starts the fetch. List updates therefore arrive after the delay plus the network time.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);

                        runLastFiveResponse();

                    }
                }, 3000);
            }
        });

    }

    /**
     * The delegate is set before execute() so that getLastFiveResponse is called back on this
     * activity.
     */
    private void runLastFiveResponse() {
        LastFiveResponseAsync lastFiveResponseAsync = new LastFiveResponseAsync();
        lastFiveResponseAsync.delegate = ElectricityActivity.this;
        lastFiveResponseAsync.execute();
    }

    /**
     * Checks run in order: bill number, then amount, then spinner. The first failure sets an error
     * or toast, moves focus there and returns false, so later fields are not checked. For example,
     * a blank bill number with a blank amount marks only the bill-number field. The spinner check
     * fails only at position -1, meaning nothing is selected.
     */
    private boolean validation() {
        if (edt_BillNo.getText().toString().length() <= 0) {
            edt_BillNo.setError("Please enter valid number");
            edt_BillNo.requestFocus();
            return false;
        }
        if (edt_Amount.getText().toString().length() <= 0) {
            edt_Amount.setError("Please enter amount");
            edt_Amount.requestFocus();
            return false;
        }
        if (sp.getSelectedItemPosition() < 0) {
            Toast.makeText(context, "Select opertor", Toast.LENGTH_SHORT).show();
            sp.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getLastFiveResponse(ArrayList<LastFivePojo> fivePojo) {
        reportList.clear();
        for (LastFivePojo pojo : fivePojo) {
            Report report = new Report(pojo.getDOC(), pojo.getPesan());
            reportList.add(report);
        }
        adapter = new ReportListAdaptor(ElectricityActivity.this, reportList);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> pojo) {
        for (GetBalancePojo bl : pojo) {
            String str = bl.getStatus();
            Double entered = Double.parseDouble(amount);
            Double remain = Double.parseDouble(str);
            if (entered > remain) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText("Message")
                        .setCustomImage(R.mipmap.ic_launcher)
                        .setContentText("Your current balance is lower than bill amount.").show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("Please Confirm")
                        .setCustomImage(R.mipmap.ic_launcher)
                        .showCancelButton(true).setCancelText("Cancel")
                        .setContentText("Number: " + mobno + "\n" + "Amount: " + amount)
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).show();

            }
        }
    }

    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> pojo) {

    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> pojo) {
        for (StatusResponsePojo responsePojo : pojo) {
            String status = responsePojo.getStatus();
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message").setContentText(status).show();
            edt_BillNo.setText("");
            edt_Amount.setText("");
            sp.setSelection(0);
            edt_BillNo.requestFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
