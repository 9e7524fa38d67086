/*
 * Shows the dashboard after login and keeps its balance line current. onCreate sets up the
 * toolbar, writes the user line from UserInformation, adds the tile fragment on first creation,
 * and starts LoadBalanceCheckAsync, whose rows come back to getLoadBalance on the main thread. The
 * options menu opens the payment screens.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.safemoneyrechargeapp.Asynk.LoadBalanceCheckAsync;
import com.lanbefen.safemoneyrechargeapp.Interface.ILoadBalanceCheck;
import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.Report.AddPaymentActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ViewPaymentReportActivity;
import com.lanbefen.safemoneyrechargeapp.fragment.DistributorFragment;
import com.lanbefen.safemoneyrechargeapp.fragment.RetailerFragment;

import java.util.ArrayList;

/**
 * Dashboard opened after login: the tile fragment for the user type, who is logged in and the
 * balance. txtBalance is static so the transfer screens can refresh it.
 */
public class MainActivity extends AppCompatActivity implements ILoadBalanceCheck {
    /**
     * onCreate reassigns this on every creation, so it points at the view of the activity created
     * most recently.
     */
    public static TextView txtBalance;
    TextView txtUserName;

    private void setLogo() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableString s = new SpannableString("Dashboard");
        // The span runs from 0 to the text's length, so the whole title is coloured.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must stay in this order.
        getSupportActionBar().setTitle(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setLogo();
        txtUserName = findViewById(R.id.txtUserName);
        txtBalance = findViewById(R.id.txtBalance);
        // The user line has the form "Name (ID)" followed by a line break and the user type, e.g.
        // "Name (R100)\nRetailer".
        txtUserName.setText(UserInformation.getName() + " (" + UserInformation.getLapuID() + ")\n" + UserInformation.getUserType());

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second fragment.
        if (savedInstanceState == null) {
            // Retailer in any case gets the retailer tiles; every other value gets the distributor
            // tiles.
            if (UserInformation.userType.equalsIgnoreCase("Retailer")) {
                getFragmentManager().beginTransaction().add(R.id.fragment_container, new RetailerFragment()).commit();
            } else {
                getFragmentManager().beginTransaction().add(R.id.fragment_container, new DistributorFragment()).commit();
            }
        }
        // The balance is fetched on every onCreate, including after a rotation.
        runLoadBalanceCheckAsynk();
    }

    public void runLoadBalanceCheckAsynk() {
        LoadBalanceCheckAsync loadBalanceCheckAsync = new LoadBalanceCheckAsync();
        // The delegate must be set before execute, because onPostExecute calls it without a check.
        loadBalanceCheckAsync.delegate = this;
        loadBalanceCheckAsync.execute();
    }

    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> list) {
        String str = "";
        // Only the last row's status is kept. For example, rows [{"Status":"4990.00"}] show
        // 4990.00, while an empty list from a refusal or no answer clears the text to "".
        for (GetBalancePojo res : list) {
            str = res.getStatus();
            Log.e("Balance", str);
        }
        txtBalance.setText(str);
    }

    /**
     * Left empty because LoadBalanceCheckAsync delivers only to getLoadBalance.
     */
    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> list) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 1 and 2 are the ones onOptionsItemSelected tests, so the two places must change
        // together.
        menu.add(Menu.NONE, 1, Menu.NONE, "Add Payment");
        menu.add(Menu.NONE, 2, Menu.NONE, "View Payment Report");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        if (item.getItemId() == 1) {
            intent = new Intent(this, AddPaymentActivity.class);
        } else if (item.getItemId() == 2) {
            intent = new Intent(this, ViewPaymentReportActivity.class);
        } else {
            // Any item other than 1 or 2 goes to the default handling and starts nothing.
            return super.onOptionsItemSelected(item);
        }
        Bundle bundle = new Bundle();
        // Both payment screens receive the same extra, type "GPRS".
        bundle.putString("type", "GPRS");
        intent.putExtras(bundle);
        startActivity(intent);
        return true;
    }
}
