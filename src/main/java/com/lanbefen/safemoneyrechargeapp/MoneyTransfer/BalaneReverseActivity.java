/*
 * Runs the balance reverse screen: the user picks a downline member, enters an amount and a PIN,
 * and sends a reverse request, while the last five responses show in a list below. onCreate wires
 * the views and always starts the last-five fetch; it fetches the downline list only when mobile
 * or Wi-Fi reports connected. Each background task gets this activity as its delegate, and the
 * matching interface methods below take the lists they report. Selection listeners set the shared
 * retid, and the reverse button reads it together with amount and Pin. A successful status clears
 * the form and, twenty seconds later, reloads the balance shown in MainActivity.
 */
package com.lanbefen.safemoneyrechargeapp.MoneyTransfer;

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

import com.lanbefen.safemoneyrechargeapp.Asynk.BalReverseAsync;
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

public class BalaneReverseActivity  extends AppCompatActivity implements ILastFiveResponse, IDownlineList,IStatusResponse,ILoadBalanceCheck{
    AutoCompleteTextView mem_id;
    EditText edtAmount,edtPin,edtFinalAmount,edtPerAmount;
    Button btnRevers,btnCancel;
    Context context=this;
    ArrayList<Report>reportList=new ArrayList<>();
    ReportListAdaptor adapter;
    SwipeRefreshLayout swipeView;
    ListView listView;
    Spinner sp_receiverId;
    String Pin, type,Memberid,ReverseAmount;
    Double Amount;
    /**
     * retid holds only the member id part of a "id - name" entry; it is set by whichever of the
     * spinner or the autocomplete fired last, and runBalancereverseAsync sends it as the target.
     */
    String retid,amount,buttonname,sendurl;
    /**
     * list collects the member strings from getDownlineList, and retailer_id mirrors it as an
     * array so a spinner position indexes the same entry.
     */
    ArrayList<String> list = new ArrayList<>();
    String[] retailer_id;
    ArrayAdapter<String> retailerAdapter;

    /**
     * Sets the toolbar title twice, first as plain text and then as a white span, and writes the
     * same text into the txtHeader view.
     */
    private void setLogo()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");
        Spannable spannableString = new SpannableString("Balance Reverse");
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // The span runs from 0 to the full length, so the whole title is coloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(spannableString);
        TextView tv=findViewById(R.id.txtHeader);
        tv.setText("Balance Reverse");
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balreverse);
        setLogo();
        sp_receiverId = findViewById(R.id.sp_member_id);
        mem_id = findViewById(R.id.edtmemberid);
        edtAmount = findViewById(R.id.edtamount);
        edtPerAmount = findViewById(R.id.edtperamount);
        edtFinalAmount = findViewById(R.id.edtfinalamount);
        edtPin = findViewById(R.id.edtpin);
        listView = findViewById(R.id.reachlistMessages);

        btnRevers = findViewById(R.id.btn_Reverse);
        btnCancel = findViewById(R.id.btn_clear);
        // The last-five fetch starts before and regardless of the network check below.
        runLastFiveResponse();


        // For Distributor or Owner accounts the percentage and final amount fields are hidden;
        // neither field is part of the reverse request.
        if (UserInformation.userType.equalsIgnoreCase("Distributor") || UserInformation.userType.equalsIgnoreCase("Owner")) {
            edtPerAmount.setVisibility(View.GONE);
            edtFinalAmount.setVisibility(View.GONE);
        }

        swipeView = findViewById(R.id.swipe_refresh_layout);
        swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipeView.setRefreshing(true);
                // The refresh spinner stays up for 3000 ms, then hides and the last-five list is
                // fetched again on the main thread.
                Log.d("Swipe", "Refreshing Number");   new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        runLastFiveResponse();
                    }
                }, 3000);
            }

        });

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        // Mobile state comes through Common.networkState, while Wi-Fi state is read straight from
        // getNetworkInfo.
        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // With no connection only a toast is shown, so the spinner gets no adapter and retid stays
        // null until something sets it.
        if (mobile != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTED) {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        } else {
            runBalTranDownlineListAsynk();
        }

        sp_receiverId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes retailer_id; for an entry "M101 - Shop" the split on " - "
                // leaves "M101". Without the separator, pieces[0] is the whole string.
                retid = retailer_id[position];
                String pieces[] = retid.split(" - ");
                retid = pieces[0];
                Log.i("rid", retid);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mem_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);

                // Every entry equal to the chosen suggestion is matched, so with duplicate entries
                // the last match sets retid.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(selection)) {
                        retid = list.get(i);
                        String pieces[] = retid.split(" - ");
                        retid = pieces[0];
                        Log.i("re", retid);
                    }

                }
            }
        });

        btnRevers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    // Memberid is read from the text box, but the request sends retid, so typed
                    // text that was not picked from the suggestions or spinner does not change the
                    // target.
                    Memberid = mem_id.getText().toString().trim();
                    amount = edtAmount.getText().toString().trim();
                    Pin = edtPin.getText().toString().trim();

                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo.State mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    if (mobile != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTED) {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    } else {

                        // Only the final amount field is logged; amount, not that field, goes into
                        // the request.
                        Log.i("RevAmt",edtFinalAmount.getText().toString().trim());
                        runBalancereverseAsync();
                    }
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mem_id.setText("");
                edtAmount.setText("");
                edtPerAmount.setText("");
                edtFinalAmount.setText("");
                edtPin.setText("");

                edtAmount.setError(null);
                edtPerAmount.setError(null);
                edtPin.setError(null);
                edtFinalAmount .setError(null);
                clear();

            }
        });







    }

    /**
     * Checks only that amount and PIN are non-empty, in that order, putting the error and focus on
     * the first empty field; amount is not parsed and no member is checked.
     */
    public boolean validation() {
        if (edtAmount.getText().toString().equals("")) {
            edtAmount.setError("Enter amount");
            edtAmount.requestFocus();
            return false;
        } else if (edtPin.getText().toString().equals("")) {
            edtPin.setError("Enter pin");
            edtPin.requestFocus();
            return false;
        } else {
            return true;
        }
    }



    /**
     * Empties every input, clears their errors and returns focus to the member box for the next
     * entry.
     */
    public void clear() {
        mem_id.setText("");
        edtAmount.setText("");
        edtPerAmount.setText("");
        edtFinalAmount.setText("");
        edtPin.setText("");
        mem_id.requestFocus();
        mem_id.setError(null);
        edtAmount.setError(null);
        edtPerAmount.setError(null);
        edtFinalAmount .setError(null);
        edtPin.setError(null);

    }

    public void runBalTranDownlineListAsynk() {
        DownlineListAsync dSync = new DownlineListAsync();
        dSync.delegate = BalaneReverseActivity.this;
        dSync.execute();
    }

    public void runBalancereverseAsync() {

        BalReverseAsync balSync = new BalReverseAsync();
        balSync.delegate = BalaneReverseActivity.this;
        // Arguments go in this order: member id, amount, PIN, then the stored login id and
        // password from UserInformation.
        balSync.execute(retid, amount, Pin, UserInformation.getLapuID(), UserInformation.getPassword());
    }
    @Override
    public void getStatus(ArrayList<StatusResponsePojo> response) {
        // The last element's status decides the branch; an empty list gives "" and falls into the
        // success branch.
        String answer = response.isEmpty() ? "" : response.get(response.size() - 1).getStatus();
        if (answer.contains("Invalid user") || answer.contains("No record found")) {
            Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
            return;
        } else {
            String status = "";
            try {
                // The loop leaves status holding the last element's text, which is the dialog
                // message.
                for (StatusResponsePojo res : response) {
                    status = res.getStatus();

                }
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Message").setContentText(status).show();

                clear();

               // A plain thread sleeps 20000 ms and then starts the balance load; an interrupt
               // only prints the trace and the load still runs.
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



            } catch (Exception e) {



            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back and then finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void runLoadBalanceCheckAsynk() {
        LoadBalanceCheckAsync loadBalSync = new LoadBalanceCheckAsync();
        loadBalSync.delegate = BalaneReverseActivity.this;
        loadBalSync.execute();
    }

    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> response) {

    }

    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> response) {
        String status="";
        for (GetBalancePojo res : response) {
            status = res.getStatus();
            Log.e("Balance", status);
        }
        // Writes the last status into MainActivity's static balance view; an empty response writes
        // "".
        MainActivity.txtBalance.setText(status);

    }


    @Override
    public void getDownlineList(ArrayList<DownlineListPojo> response) {
        // list is never cleared, so each call appends to earlier entries; the sized array is
        // replaced by list.toArray on each pass, keeping positions aligned with the spinner.
        retailer_id = new String[response.size()];
        for (DownlineListPojo member : response) {

            list.add(member.getMemberIdName());
            retailer_id = list.toArray(new String[0]);

            // A new adapter is built and set on every pass, so after the loop the spinner shows
            // all entries collected so far.
            retailerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
            retailerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_receiverId.setAdapter(retailerAdapter);
        }
    }

    @Override
    public void errorDownline(String response) {

    }


    private void runLastFiveResponse() {
        LastFiveResponseAsync lastFiveAsync = new LastFiveResponseAsync();
        lastFiveAsync.delegate = this;
        lastFiveAsync.execute();
    }

    @Override
    public void getLastFiveResponse(ArrayList<LastFivePojo> lastFiveResponse) {
        // Clearing first keeps the list at this response's entries; a fresh adapter is then
        // attached each time.
        reportList.clear();
        for (LastFivePojo lp : lastFiveResponse) {
            Report report = new Report(lp.getDOC(), lp.getPesan());

            reportList.add(report);
        }


        adapter = new ReportListAdaptor(this, reportList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> response) {

    }
}
