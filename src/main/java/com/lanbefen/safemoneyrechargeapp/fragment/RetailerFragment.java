/*
 * Builds the retailer home screen by inflating fragment_retailer through data binding and
 * attaching a click handler to each image button found in that layout. Most handlers start another
 * screen with an Intent whose extras Bundle has "type" set to "GPRS". The four recharge buttons
 * all open RechargeActivity and differ only in their "buttonname" extra. The report buttons each
 * open their own report activity, while the bank money-transfer button only shows a toast. All
 * wiring happens once in onCreateView, which returns the bound root as the fragment's view.
 */
package com.lanbefen.safemoneyrechargeapp.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.Report.BalanceTransferReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.DayReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ElectricityActivity;
import com.lanbefen.safemoneyrechargeapp.Report.Last10TransactionReport;
import com.lanbefen.safemoneyrechargeapp.Report.SearchMobileNoActivity;
import com.lanbefen.safemoneyrechargeapp.Report.StatementReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ViewTicketReportActivity;
import com.lanbefen.safemoneyrechargeapp.databinding.FragmentRetailerBinding;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

/**
 * Extends the framework android.app.Fragment, so every handler uses getActivity() as the Intent
 * context; that call returns null while the fragment is detached from its host.
 */
public class RetailerFragment extends Fragment {
    /**
     * Binding for fragment_retailer, assigned in onCreateView; rootView holds its root so views
     * can be looked up by id.
     */
    FragmentRetailerBinding fragmentRetailerBinding;
    View rootView;
    Dialog dialoga;
    Dialog dialogn;
    Dialog dialogc;
    EditText edtOldPassword, edtNewPassword, edtConfpassword;
    TextView txtDMRBalance, txtAccountBalance, txtUserName, txtMobileNo, txtUserType;
    TextView txtHeaderUsername, txtHeaderMobNo, txtHeaderBalance, txtHeaderDmrBalance,txtnotification;
    String OldPass, NewPass, ConfirmPass, MobileNo, Name;
    Dialog dialog;
    ImageView btnRefresh, btnLast10;
    Button btnCancel, btnSubmit;
    EditText edtName, edtMobileno, edtPin, edtAddress;
    String Pin, Address;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; adding it here too would give the view a second parent.
        fragmentRetailerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_retailer, container, false);
        // Views are looked up on this root by id below, so every id used must exist in
        // fragment_retailer or the lookup returns null and setOnClickListener throws.
        rootView = fragmentRetailerBinding.getRoot();


        ImageView btnPrepaidRecharge = rootView.findViewById(R.id.btnPrepaidRecharge);
        btnPrepaidRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the extras, only buttonname differs between the four RechargeActivity
                // buttons: "Mobile" here, then "Postpaid", "PrepaidSpecial" and "DTH" below, each
                // with type "GPRS".
                Intent rechargemobile = new Intent(getActivity(), RechargeActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                extraValue.putString("buttonname", "Mobile");
                // putExtras copies the Bundle's entries into the Intent, so the started activity
                // reads them back from getIntent().getExtras().
                rechargemobile.putExtras(extraValue);
                startActivity(rechargemobile);
            }
        });

        ImageView btnPostpaidRecharge = rootView.findViewById(R.id.btn_postpaid);
        btnPostpaidRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rechargepostpaid = new Intent(getActivity(), RechargeActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                extraValue.putString("buttonname", "Postpaid");
                rechargepostpaid.putExtras(extraValue);
                startActivity(rechargepostpaid);
            }
        });

        ImageView btnSpecialRecharge = rootView.findViewById(R.id.btnPrepaidSpecial);
        btnSpecialRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rechargespecial = new Intent(getActivity(), RechargeActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                extraValue.putString("buttonname", "PrepaidSpecial");
                rechargespecial.putExtras(extraValue);
                startActivity(rechargespecial);
            }
        });

        ImageView btnDTHRecharge = rootView.findViewById(R.id.btnDthRechargee);
        btnDTHRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rechargedth = new Intent(getActivity(), RechargeActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                extraValue.putString("buttonname", "DTH");
                rechargedth.putExtras(extraValue);
                startActivity(rechargedth);
            }
        });

        ImageView btnElectricityBill = rootView.findViewById(R.id.btnElectricityBill);
        btnElectricityBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ElectricityActivity receives only the type extra, with no buttonname.
                Intent rechargegprs = new Intent(getActivity(), ElectricityActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                rechargegprs.putExtras(extraValue);
                startActivity(rechargegprs);
            }
        });
        ImageView btnBalanceTxReport = rootView.findViewById(R.id.btnBalanceTxReport);
        btnBalanceTxReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every report screen below is started the same way, with a single type extra of
                // "GPRS".
                Intent balancetxreport = new Intent(getActivity(), BalanceTransferReportActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                balancetxreport.putExtras(extraValue);
                startActivity(balancetxreport);
            }
        });
        ImageView btndayreport = rootView.findViewById(R.id.btn_dayreport);
        btndayreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dayreport = new Intent(getActivity(), DayReportActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                dayreport.putExtras(extraValue);
                startActivity(dayreport);
            }
        });

        ImageView btnsearch = rootView.findViewById(R.id.btnsearch);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchMobNo = new Intent(getActivity(), SearchMobileNoActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                searchMobNo.putExtras(extraValue);
                startActivity(searchMobNo);
            }
        });

        // This looks up the same id as btnElectricityBill above, and a View holds only one
        // OnClickListener, so this handler replaces the earlier one; both start
        // ElectricityActivity with type "GPRS", so a tap behaves the same either way.
        ImageView btnElecRecharge = rootView.findViewById(R.id.btnElectricityBill);
        btnElecRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent electricityuserid = new Intent(getActivity(), ElectricityActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                electricityuserid.putExtras(extraValue);
                startActivity(electricityuserid);
            }
        });

        // The view with id btnComplaintReport opens ViewTicketReportActivity.
        ImageView btnViewTicketReport = rootView.findViewById(R.id.btnComplaintReport);
        btnViewTicketReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewticketreport = new Intent(getActivity(), ViewTicketReportActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                viewticketreport.putExtras(extraValue);
                startActivity(viewticketreport);
            }
        });

        ImageView btnStatementReport = rootView.findViewById(R.id.btnStatementReport);
        btnStatementReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent statementreport = new Intent(getActivity(), StatementReportActivity.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                statementreport.putExtras(extraValue);
                startActivity(statementreport);
            }
        });

        // The view with id btn_lastfifteen opens Last10TransactionReport.
        ImageView btnLastTenTransaction = rootView.findViewById(R.id.btn_lastfifteen);
        btnLastTenTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent last10txreport = new Intent(getActivity(), Last10TransactionReport.class);
                Bundle extraValue = new Bundle();
                extraValue.putString("type", "GPRS");
                last10txreport.putExtras(extraValue);
                startActivity(last10txreport);
            }
        });

        ImageView btnBankMoneyTxReport = rootView.findViewById(R.id.btnBankMoneyTx);
        btnBankMoneyTxReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button starts no activity; a tap only shows a short toast.
                Toast.makeText(getActivity(), "Comming Soon.........", Toast.LENGTH_SHORT).show();
            }
        });

        // The returned root becomes the fragment's view, and the listeners set above stay attached
        // to the views inside it.
        return rootView;
    }
}
