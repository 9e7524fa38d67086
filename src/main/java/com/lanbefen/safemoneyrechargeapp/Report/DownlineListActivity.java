/*
 * Shows the user's downline list in a ListView. onCreate sets up the toolbar and progress dialog,
 * then checks connectivity and starts a DownlineListAsync with this activity as its delegate. The
 * results come back through the IDownlineList callbacks: getDownlineList fills the list, and
 * errorDownline shows a fixed message.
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

import com.lanbefen.safemoneyrechargeapp.Asynk.DownlineListAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IDownlineList;
import com.lanbefen.safemoneyrechargeapp.Json.BalTransDownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.DownlineListAdapter;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements IDownlineList {
    Context context = this;
    String type, txtBalance, txtAmt;
    ListView listView;
    DownlineListAdapter adapter;
    ProgressDialog pDialog;
    String[] id, name, mobile, balance;

    /**
     * Makes the toolbar the action bar, with a custom up-arrow drawable. The title is set twice:
     * first as plain text, then as a SpannableString. The span covers every character from 0 to
     * length() and colours the title white, and the spanned title replaces the plain one.
     */
    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Downline List");
        SpannableString s = new SpannableString("Downline List");
        Drawable res = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(res);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the colored title
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Downline List");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        listView = findViewById(R.id.down_list);
        setLogo();
        // The dialog is indeterminate, uses the launcher icon as its spinner drawable and is not
        // cancelable, so the back key cannot dismiss it while it is showing.
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        // The fetch starts when either the mobile or the Wi-Fi network reports CONNECTED. Otherwise
        // only a toast appears and the list stays empty.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The mobile state comes through Common.networkState, but the Wi-Fi state is read straight
        // from getNetworkInfo(TYPE_WIFI).
        NetworkInfo.State mobile = Common.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifi == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTED) {
            runDownlineListAsynk();
        } else {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        }
    }

    public void runDownlineListAsynk() {
        DownlineListAsync listAsync = new DownlineListAsync();
        // The delegate must be assigned before execute(), so that the result callbacks reach this
        // activity.
        listAsync.delegate = DownlineListActivity.this;
        listAsync.execute();
    }

    @Override
    public void getDownlineList(ArrayList<DownlineListPojo> downlineListPojo) {
        for (DownlineListPojo downline : downlineListPojo) {
            if (downlineListPojo.contains("Invalid user") || downlineListPojo.contains("No record found")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Data not found").show();
            } else {
                // Any exception thrown while building or attaching the adapter is turned into a
                // "Record not found" toast instead of leaving the activity.
                try {
                    DownlineListAdapter downlineListAdapter = new DownlineListAdapter(context, downlineListPojo);
                    listView.setAdapter(downlineListAdapter);
                } catch (Exception e) {
                    Toast.makeText(context, "Record not found", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> balTransDownlineListPojo) {

    }

    @Override
    public void errorDownline(String errorMsg) {
        Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show();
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
