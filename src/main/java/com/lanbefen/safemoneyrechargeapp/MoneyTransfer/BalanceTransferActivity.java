/*
 * Runs a balance transfer screen: on start it loads the user's downline members into a spinner
 * and, when the launch type is "GPRS", the five most recent responses into a list. The selected
 * member's ID, the typed amount and PIN, and the stored login ID and password are sent to
 * BalanceTransferAsync, whose result comes back through getStatus. A successful reply shows a
 * dialog, clears the form and, twenty seconds later, starts a balance check whose result is
 * written into MainActivity's balance text. Each background task reports to this activity through
 * the interface it implements, and each network request is made only after a mobile or Wi-Fi
 * connection is found.
 */
package com.lanbefen.safemoneyrechargeapp.MoneyTransfer;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.BalanceTransferAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.DownlineListAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.LastFiveResponseAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.LoadBalanceCheckAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IDownlineList;
import com.lanbefen.safemoneyrechargeapp.Interface.ILastFiveResponse;
import com.lanbefen.safemoneyrechargeapp.Interface.ILoadBalanceCheck;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.BalTransDownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;
import com.lanbefen.safemoneyrechargeapp.Json.LastFivePojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.MainActivity;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.Report;
import com.lanbefen.safemoneyrechargeapp.adapter.ReportListAdaptor;

import java.util.ArrayList;

public class BalanceTransferActivity extends AppCompatActivity implements IStatusResponse, ILoadBalanceCheck, IDownlineList, ILastFiveResponse {

    Context context = this;
    ListView listView;
    ReportListAdaptor adapter;
    /**
     * Holds the spinner entries in the same order as the adapter, so a spinner position indexes
     * straight into it.
     */
    String[] retailer_id;
    ArrayAdapter<String> retailerAdapter;
    /**
     * type and buttonname come from the launching intent; retid, amount and Pin are filled just
     * before a transfer request is built.
     */
    String type, sendurl, retid, Memberid, amount, Pin, buttonname;
    ArrayList<Report> reportList = new ArrayList<>();
    AutoCompleteTextView mem_id;
    EditText edtAmount, edtPin, edtFinalAmount,edtPerAmount;
    Button btnTransfer, btnCancel;
    /**
     * Backs the spinner adapter; it is cleared and refilled on each downline result.
     */
    ArrayList<String> list = new ArrayList<String>();
    SwipeRefreshLayout swipeView;
    Double Amount;
    Spinner sp_receiverId;


    /**
     * Sets the same title three ways: the plain toolbar title is replaced by a copy spanned white
     * over its full length, and the txtHeader view gets the text too.
     */
    private void setLogo() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Transfer");
        SpannableString ss1 = new SpannableString("Balance Transfer");
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);

        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss1);
        TextView textView = findViewById(R.id.txtHeader);
        textView.setText("Balance Transfer");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer);
        setLogo();

        Intent ii = getIntent();
        Bundle b2 = ii.getExtras();
        // The intent must carry extras with a "type" key, since the value is compared with equals
        // below.
        type = b2.getString("type");
        buttonname = b2.getString("buttonname");
        sp_receiverId = findViewById(R.id.sp_member_id);
        mem_id = findViewById(R.id.edtmemberid);
        edtAmount = findViewById(R.id.edtamount);
        edtPerAmount = findViewById(R.id.edtperamount);
        edtFinalAmount = findViewById(R.id.edtfinalamount);
        edtPin = findViewById(R.id.edtpin);
        listView = findViewById(R.id.reachlistMessages);
        btnTransfer = findViewById(R.id.btn_transfer);
        btnCancel = findViewById(R.id.btn_clear);

        if (type.equals("GPRS")) {
            runLastFiveResponse();
        }

        // Distributor and Owner users do not see the percentage and final amount fields; the
        // comparison ignores case.
        if("Distributor".equalsIgnoreCase(UserInformation.userType) || "Owner".equalsIgnoreCase(UserInformation.userType)){
            edtPerAmount.setVisibility(View.GONE);
            edtFinalAmount.setVisibility(View.GONE);
        }
        swipeView = findViewById(R.id.swipe_refresh_layout);
        swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
        // A pull shows the spinner for three seconds, then hides it and, for GPRS mode only,
        // reloads the last five responses.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        if (type.equals("GPRS")) {
                            runLastFiveResponse();
                        }
                    }
                }, 3000);
            }
        });

        ConnectivityManager conMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // The downline list is requested if either the mobile or the Wi-Fi network reports
        // CONNECTED; otherwise only a toast is shown.
        NetworkInfo.State mobile = Common.networkState(conMgr, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();    // wifi connection
        if (mobile == NetworkInfo.State.CONNECTED) {
            runBalTranDownlineListAsynk();
        } else if (wifi == NetworkInfo.State.CONNECTED) {
            runBalTranDownlineListAsynk();
        } else {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        }

        sp_receiverId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each entry keeps only the part before the first " - ", so "R1001 - Shop" gives
                // retid "R1001"; an entry without that separator is used whole.
                retid = retailer_id[position];
                String customer[] = retid.split(" - ");
                retid = customer[0];
                Log.i("rid", retid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memberid is read from the text field, but the request built in
                // runBalanceTransferAsynk sends retid from the spinner. Outside GPRS mode a valid
                // click only stores the field values.
                if (validation()) {
                    Memberid = mem_id.getText().toString().trim();
                    amount = edtAmount.getText().toString().trim();
                    Pin = edtPin.getText().toString().trim();

                    if (type.equals("GPRS")) {
                        ConnectivityManager conMgr = (ConnectivityManager)
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo.State mobile = Common.networkState(conMgr, ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo.State wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();    // wifi connection
                        if (mobile == NetworkInfo.State.CONNECTED) {
                            runBalanceTransferAsynk();
                        } else if (wifi == NetworkInfo.State.CONNECTED) {
                            runBalanceTransferAsynk();
                        } else {
                            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the four input fields and their error marks, then clear() also empties
                // the member field and moves focus back to it.
                edtAmount.setText("");
                edtFinalAmount.setText("");
                edtPin.setText("");
                edtPerAmount.setText("");
                edtAmount.setError(null);
                edtPerAmount.setError(null);
                edtPin.setError(null);
                edtFinalAmount.setError(null);
                clear();
            }
        });
    }

    /**
     * Checks only for empty text, amount first and PIN second, so at most one field is flagged per
     * tap and focus goes to it. Text of only spaces passes here and becomes empty after the trim
     * in the click handler.
     */
    public boolean validation() {
        if (edtAmount.getText().toString().equals("")) {
            edtAmount.setError("Enter amount");
            edtAmount.requestFocus();
            return false;
        }

        if (edtPin.getText().toString().equals("")) {
            edtPin.setError("Enter pin");
            edtPin.requestFocus();
            return false;
        }
        return true;
    }

    public void clear() {
        mem_id.setText("");
        edtAmount.setText("");
        edtPin.setText("");
        mem_id.requestFocus();
    }

    /**
     * The downline result arrives later through getDownlineList because this activity is set as
     * the delegate.
     */
    public void runBalTranDownlineListAsynk() {
        DownlineListAsync downlineListAsync = new DownlineListAsync();
        downlineListAsync.delegate = this;
        downlineListAsync.execute();
    }

    public void runBalanceTransferAsynk() {
        BalanceTransferAsync balanceTransferAsync = new BalanceTransferAsync();
        balanceTransferAsync.delegate = this;
        // Argument order is member ID, amount, PIN, login ID, password; the async task reads them
        // by position.
        String[] param = new String[]{retid, amount, Pin, UserInformation.getLapuID(), UserInformation.getPassword()};
        balanceTransferAsync.execute(param);
    }

    @Override
    public void errorDownline(String error) {

    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> list) {
        // The decision uses only the last status in the list; an empty list yields "", which
        // matches neither failure text and so goes down the success path.
        String answer = list.isEmpty() ? "" : list.get(list.size() - 1).getStatus();
        if (answer.contains("Invalid user") || answer.contains("No record found")) {
            Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
        } else {
            try {
                String str = "";

                // After the loop str is the last status, so a reply of "Pending" then "Success"
                // shows "Success"; an empty list shows an empty message.
                for (StatusResponsePojo res : list) {
                    str = res.getStatus();
                }
                new SweetAlertDialog(BalanceTransferActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Message").setContentText(str).show();
                clear();

                // Refresh the balance after a delay so the transfer has been applied
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runLoadBalanceCheckAsynk();
                    }
                }).start();
            } catch (Exception ee) {

            }
        }
    }

    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> list) {

    }

    public void runLoadBalanceCheckAsynk() {
        LoadBalanceCheckAsync loadBalanceCheckAsync = new LoadBalanceCheckAsync();
        loadBalanceCheckAsync.delegate = this;
        loadBalanceCheckAsync.execute();
    }

    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> list) {
        String str = "";

        for (GetBalancePojo res : list) {
            str = res.getStatus();
            Log.e("Balance", str);
        }
        // Shows the last status from the balance reply, or an empty string if the list is empty,
        // in the static balance view of MainActivity.
        MainActivity.txtBalance.setText(str);
    }

    @Override
    public void getDownlineList(ArrayList<DownlineListPojo> list) {
        // On an empty list retailer_id becomes an empty array and no new adapter is set, so the
        // spinner keeps whatever adapter it had before.
        retailer_id = new String[list.size()];
        this.list.clear();
        for (DownlineListPojo names : list) {
            this.list.add(names.getMemberIdName());
            // The array and adapter are rebuilt on each pass from the names added so far; after
            // the last pass the spinner holds every name and retailer_id matches it index for
            // index.
            retailer_id = this.list.toArray(new String[0]);
            retailerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.list);
            retailerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_receiverId.setAdapter(retailerAdapter);
        }
    }

    @Override
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> list) {

    }

    private void runLastFiveResponse() {
        LastFiveResponseAsync lastFiveResponseAsync = new LastFiveResponseAsync();
        lastFiveResponseAsync.delegate = this;
        lastFiveResponseAsync.execute();
    }

    @Override
    public void getLastFiveResponse(ArrayList<LastFivePojo> list) {
        // The report list is emptied first so a refresh replaces the earlier rows instead of
        // adding to them, and a fresh adapter is then set on the list view.
        reportList.clear();
        for (LastFivePojo res : list) {
            Report report = new Report(res.getDOC(), res.getPesan());
            reportList.add(report);
        }
        adapter = new ReportListAdaptor(this, reportList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button and finishes this screen; every item
        // still goes on to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
