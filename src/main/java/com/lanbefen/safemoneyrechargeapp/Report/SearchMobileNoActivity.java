/*
 * Searches recharge history for one mobile number and lists the results. A Search click trims the
 * typed number into the MobileNo field, rejects an empty value, and checks that mobile data or
 * Wi-Fi is connected before calling runSearchMobileNoAsynk. That method hands MobileNo to
 * SearchMobileNoAsync, and the result comes back through the ILast10Report callback
 * getSearchMobileNo. There it either raises an error dialog or binds the rows to the ListView with
 * MessageAdapterList. The inner SearchMobileNoTask also reads MobileNo and the activity's views:
 * it posts the number itself, then parses the JSON reply with Gson on the UI thread.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.safemoneyrechargeapp.Asynk.SearchMobileNoAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.ILast10Report;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.MessageAdapterList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SearchMobileNoActivity extends AppCompatActivity implements ILast10Report {
    /**
     * The activity itself, kept as a field so anonymous listeners and the inner task can pass it
     * to toasts, dialogs and adapters.
     */
    Context context = SearchMobileNoActivity.this;
    /**
     * Overwritten on every Search click, even with an empty value, but only a non-empty value
     * leads to a request.
     */
    String MobileNo;

    EditText edtMobileno;
    Button btnSearch;
    ListView listView;


    /**
     * Must run after setContentView, because it looks up toolbar and txtHeader in the inflated
     * layout. The toolbar becomes the action bar with an up arrow, and the same text goes to both
     * the bar title and the header view.
     */
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Search Number");
        String str = "Search Number";

        SpannableString s = new SpannableString(str);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // The span runs from 0 to the full length, so the whole title is drawn in the white colour
        // resource.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Set the color

        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mobile_no);

        edtMobileno = findViewById(R.id.edt_mobileno);
        btnSearch = findViewById(R.id.btnsearch);
        listView = findViewById(R.id.list_lastfive);
        setLogo();



        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is stored in a field because both runSearchMobileNoAsynk and
                // SearchMobileNoTask read MobileNo instead of taking it as a parameter.
                MobileNo = edtMobileno.getText().toString().trim();
                // The check runs on trimmed text, so input of only spaces counts as empty and gets
                // the error and focus.
                if (MobileNo.length() == 0) {
                    edtMobileno.setError("Enter valid mobile no");
                    edtMobileno.requestFocus();
                } else {


                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                    // Mobile state comes from the Common.networkState helper, while Wi-Fi state is
                    // read straight from ConnectivityManager on the next line.
                    NetworkInfo.State mobileState = Common.networkState(cm, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                    // Neither mobile data nor Wi-Fi is connected
                    if (mobileState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTED) {
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                    else {
                        runSearchMobileNoAsynk();
                    }
                }
            }
        });


    }

    /**
     * Builds a new task on each call and sets delegate before execute, so the reply reaches
     * getSearchMobileNo on this activity.
     */
    public void runSearchMobileNoAsynk() {
        SearchMobileNoAsync searchMobileNoAsync = new SearchMobileNoAsync();
        searchMobileNoAsync.delegate = this;
        searchMobileNoAsync.execute(MobileNo);
        }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's up arrow. Going back and then finishing closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void getSearchMobileNo(ArrayList<Last10Pojo> arraylist) {
        // Every row is tested. A row whose status holds either error text raises a dialog. Any
        // other row binds an adapter over the whole list, so three good rows bind the same list
        // three times, and an empty list changes nothing on screen.
        for (Last10Pojo tl : arraylist) {
            if (tl.getStatus().contains("Invalid user") || tl.getStatus().contains("Data not available")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found")
                        .show();
            } else {
                MessageAdapterList ma = new MessageAdapterList(context, arraylist);
                listView.setAdapter(ma);
            }
        }
    }
    /**
     * Required by ILast10Report. This screen only needs getSearchMobileNo, so the body is empty.
     */
    @Override
    public void getLast10Response(ArrayList<Last10Pojo> arraylist) {

    }


    /**
     * An inner, non-static class, so it reads MobileNo, context and listView straight from the
     * enclosing activity.
     */
    public class SearchMobileNoTask extends AsyncTask<Void, Void, String> {

        /**
         * Kept as a field rather than a local so the finally block can reach it to disconnect.
         */
        HttpURLConnection urlConnection;

        @Override
        protected String doInBackground(Void... params) {

            StringBuilder result = new StringBuilder();
            String DATA_URL = Common.COMMON_URL + "MobileRechargeStatus.asmx/MobileNoRechargeStatus";

            try {

                URL url = new URL(DATA_URL);
                // The form body is the number exactly as typed after trimming, with no URL
                // encoding applied.
                String urlParameters = "MobileNo=" + MobileNo;

                urlConnection = (HttpURLConnection) url.openConnection();
                // The Regid and RechargeID headers come from static values in Common.
                urlConnection.setRequestProperty("Regid", Common.regid);
                urlConnection.setRequestProperty("RechargeID",Common.recharge_id);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");
                // The request body is written and closed before getInputStream is called, so the
                // POST is complete before the response is read.
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String line;
                // readLine drops line breaks, so a multi-line reply is joined into one string,
                // which is enough for JSON.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                // After any failure, the text read so far, which may be empty, is still returned
                // to onPostExecute.
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so parseJSON may show toasts and set the list
            // adapter.
            parseJSON(result);

        }
 void parseJSON(String result) {


                // The error texts are matched as plain substrings before any parsing, so a reply
                // containing them anywhere only shows a toast.
                if (result.contains("Invalid user") || result.contains("Data not available")) {

                    Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
                } else {
                    if (result != null) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // Last10Pojo elements rather than plain maps.
                        Type listType = new TypeToken<ArrayList<Last10Pojo>>() {
                        }.getType();
                        ArrayList<Last10Pojo> arraylist = gson.fromJson(result, listType);
                        // If Gson yields a null list, the size call throws inside this try and the
                        // user sees "Record not found".
                        try {

                            if (arraylist.size() == 0) {
                                Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
                            } else {
                                MessageAdapterList ma = new MessageAdapterList(context, arraylist);
                                listView.setAdapter(ma);
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Record not found", Toast.LENGTH_LONG).show();
                        }


                    } else {

                        Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();
                    }


                }

            }

    }
}
