/*
 * Shows a report of recent transactions, titled "Last 15 Report", in a ListView. onCreate checks
 * connectivity and starts a Last10ReportAsync, which calls back getLast10Response with the parsed
 * entries. The inner ReportTask is a separate path: it POSTs to a Common.COMMON_URL endpoint with
 * identity headers, reads the body as text and parses it with Gson into the same list type before
 * attaching the adapter.
 */
package com.lanbefen.safemoneyrechargeapp.Report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.safemoneyrechargeapp.Asynk.Last10ReportAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.ILast10Report;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.MessageAdapterList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Last10TransactionReport extends AppCompatActivity implements ILast10Report {
    ListView listView;
    String type;
    Context context = this;

    /**
     * Sets the toolbar as the action bar with a custom up arrow and a white spanned title. The
     * spanned title replaces the plain title set just before it.
     */
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Last 15 Report");
        SpannableString s = new SpannableString("Last 15 Report");
        Drawable res = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(res);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the colored title
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Last 15 Report");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastfive);
        listView = findViewById(R.id.list_lastten);
        setLogo();


        // The fetch starts only if the Wi-Fi or mobile state is CONNECTED; otherwise a toast is
        // shown and the list stays empty.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifi == NetworkInfo.State.CONNECTED ||  mobile == NetworkInfo.State.CONNECTED) {
            runLast10Asynk();
        } else {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The delegate is assigned before execute() so that the callbacks reach this activity.
     */
    public void runLast10Asynk() {
        Last10ReportAsync last10ReportAsync = new Last10ReportAsync();
        last10ReportAsync.delegate = Last10TransactionReport.this;
        last10ReportAsync.execute();


    }

    @Override
    public void getSearchMobileNo(ArrayList<Last10Pojo> last10Pojo) {

    }

    @Override
    public void getLast10Response(ArrayList<Last10Pojo> last10Pojo) {
        for (Last10Pojo pojo : last10Pojo) {
            if (pojo.getStatus().contains("Invalid user")||pojo.getStatus().contains("No record found")){
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Data not found").show();
            }
            else {
                MessageAdapterList listAdapter = new MessageAdapterList(context,last10Pojo);
                listView.setAdapter(listAdapter);
            }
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
    /**
     * doInBackground runs the HTTP call on a worker thread, and onPostExecute hands the text to
     * parseJSON on the UI thread, where touching listView is allowed.
     */
    public class ReportTask extends AsyncTask<Void, Void, String> {
        /**
         * Kept as a field so that the finally block can disconnect whatever connection was opened.
         */
        HttpURLConnection urlConnection;

        @Override
        protected String doInBackground(Void... params) {
            StringBuilder result = new StringBuilder();
            try {
                String urlString = Common.COMMON_URL + "GPRSLast10Trans.asmx/Last10RechargeDetails";
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("url", url.toString());
                // The registration id and recharge id from Common travel as request headers rather
                // than in the form body.
                urlConnection.setRequestProperty("Regid", Common.regid);
                urlConnection.setRequestProperty("RechargeID", Common.recharge_id);
                urlConnection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");
                // The output stream is opened and closed without any bytes being written, so the
                // POST carries an empty body.
                DataOutputStream dos = new DataOutputStream(
                        urlConnection.getOutputStream());
                dos.flush();
                dos.close();
                BufferedInputStream in = new BufferedInputStream(
                        urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(in));
                String line;
                // readLine drops line terminators, so a multi-line response is joined into one
                // string with no newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            parseJSON(result);
        }

        void parseJSON(String data) {
            // A body containing either marker text gets a toast and is never parsed; any other
            // body goes to Gson.
            if (data.contains("Invalid user")||data.contains("No record found")){
                Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
            }
            else if (data != null) {
                Gson g = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build an ArrayList of Last10Pojo rather than of plain maps.
                ArrayList<Last10Pojo> data2 = g.fromJson(data, new TypeToken<ArrayList<Last10Pojo>>() {
                }.getType());
                // An exception while building or attaching the adapter becomes a "Record not
                // found" toast.
                try {
                    MessageAdapterList listAdapter = new MessageAdapterList(context,data2);
                    listView.setAdapter(listAdapter);
                } catch (Exception e) {
                    Toast.makeText(context, "Record not found", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
            }

        }
    }
}
