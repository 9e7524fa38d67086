/*
 * Builds a dashboard from the activity_admin layout in which each image button opens a recharge,
 * transfer or report screen. A separate Add User dialog collects name, address, mobile number and
 * pin. On submit, the dialog validates those fields, checks that the network is connected, and
 * copies the values into fields that runUserActivationAsynk sends to UserActivationAsync. That
 * task reports back through getUserActivation on this fragment, which shows the status and then
 * closes and clears the dialog. The dialog and its edit fields are held in fields, so the submit
 * handler, the cancel handler and the callback all act on the most recently opened dialog.
 */
package com.lanbefen.safemoneyrechargeapp.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.UserActivationAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IUserActivation;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalanceTransferActivity;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalaneReverseActivity;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.Report.BalanceTransferReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.DayReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.DownlineListActivity;
import com.lanbefen.safemoneyrechargeapp.Report.SearchMobileNoActivity;
import com.lanbefen.safemoneyrechargeapp.Report.StatementReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ViewTicketReportActivity;
import com.lanbefen.safemoneyrechargeapp.databinding.ActivityAdminBinding;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

import java.util.ArrayList;

public class DistributorFragment extends Fragment implements IUserActivation {


    /**
     * Kept for the fragment's lifetime; views are found through its root rather than through
     * generated binding fields.
     */
    ActivityAdminBinding fragmentDistributorBinding;
    View rootView;

    /**
     * dialoga holds the Add User dialog built on each click of btnAddUser; getUserActivation
     * closes it through this field.
     */
    Dialog dialog,dialoga,dialogn,dialogc;
    TextView txtHeaderUsername,txtHeaderMobNo,txtHeaderBalance,txtHeaderDmrBalance,txtUserName,txtUserType,txtMobileNo, txtAccountBalance,txtnotification,txtDMRBalance;
    ImageView btnRefresh,btnLast10;


    /**
     * Name, Address, MobileNo and Pin are copied from the dialog on submit and then read by
     * runUserActivationAsynk, so they must be set before that call.
     */
    String Name, Address, MobileNo, Pin, OldPass, NewPass, ConfirmPass;

    /**
     * These point into the latest Add User dialog and stay null until it is first opened, so
     * activationvalidation and clearactivation only work after that.
     */
    EditText edtName, edtAddress, edtMobileno, edtPin, edtOldPassword, edtNewPassword, edtConfpassword;

    Button btnSubmit, btnCancel;

    LinearLayout layoutBalanceReverse;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        fragmentDistributorBinding = DataBindingUtil.inflate(inflater,R.layout.activity_admin,container,false);
        rootView=fragmentDistributorBinding.getRoot();

        layoutBalanceReverse=rootView.findViewById(R.id.layoutBalanceReverse);

        // For a Distributor user the balance-reverse block is hidden with INVISIBLE, so it still
        // takes up its space in the layout. Other user types see it.
        if(UserInformation.userType.equalsIgnoreCase("Distributor"))
        {
            layoutBalanceReverse.setVisibility(View.INVISIBLE);
        }

        // Every navigation button sends a "type" extra of "GPRS". The buttons that open
        // RechargeActivity also send a "buttonname" extra, which differs per button: Mobile,
        // PrepaidSpecial, Postpaid or DTH.
        ImageView btnPrepaidRecharge=rootView.findViewById(R.id.btnPrepaidRecharge);
        btnPrepaidRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(),RechargeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                bundle.putString("buttonname", "Mobile");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnPrepaidSpecial=rootView.findViewById(R.id.btnPrepaidSpecial);
        btnPrepaidSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(),RechargeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                bundle.putString("buttonname", "PrepaidSpecial");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        ImageView btnPostpaid=rootView.findViewById(R.id.btn_postpaid);
        btnPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), RechargeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                bundle.putString("buttonname", "Postpaid");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // The downline, report, transfer and reverse buttons pass only the "type" extra.
        ImageView btnDownline=rootView.findViewById(R.id.btnDownline);
        btnDownline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), DownlineListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        ImageView btnDthRechargee=rootView.findViewById(R.id.btnDthRechargee);
        btnDthRechargee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), RechargeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                bundle.putString("buttonname", "DTH");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnBalanceTxReport=rootView.findViewById(R.id.btnBalanceTxReport);
        btnBalanceTxReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), BalanceTransferReportActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnDayreport=rootView.findViewById(R.id.btn_dayreport);
        btnDayreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), DayReportActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnsearch=rootView.findViewById(R.id.btnsearch);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), SearchMobileNoActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnbaltrans=rootView.findViewById(R.id.btnbaltrans);
        btnbaltrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), BalanceTransferActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnBalanceReverse=rootView.findViewById(R.id.btnBalanceReverse);
        btnBalanceReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), BalaneReverseActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnComplaintReport=rootView.findViewById(R.id.btnComplaintReport);
        btnComplaintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), ViewTicketReportActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnStatementReport=rootView.findViewById(R.id.btnStatementReport);
        btnStatementReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getActivity(), StatementReportActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type", "GPRS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView btnAddUser=rootView.findViewById(R.id.btnAddUser);
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog is made on every click. requestWindowFeature has to come before
                // setContentView, and the feature icon can only be set after both.
                dialoga=new Dialog(getActivity(), R.style.ThemeWithCorners);
                dialoga.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialoga.setContentView(R.layout.activity_user_activation);
                dialoga.setTitle("Add User");
                dialoga.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);


                // These lookups replace the fields' references from any earlier dialog, so later
                // validation and clearing act on this one.
                edtName=dialoga.findViewById(R.id.edt_name);
                edtAddress=dialoga.findViewById(R.id.edt_address);
                edtMobileno=dialoga.findViewById(R.id.edt_mobileno);
                edtPin=dialoga.findViewById(R.id.edt_pin);
                btnSubmit=dialoga.findViewById(R.id.btn_submit);
                btnCancel=dialoga.findViewById(R.id.btn_cancel);


                dialoga.show();
                btnSubmit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Nothing is sent unless every field passes validation; the first failing
                        // field gets an error message and focus.
                        if(activationvalidation())
                        {

                            // Values are trimmed here, but validation runs on the untrimmed text,
                            // so a pin made only of spaces passes validation and is sent as an
                            // empty string.
                            Name=edtName.getText().toString().trim();
                            Address=edtAddress.getText().toString().trim();
                            MobileNo=edtMobileno.getText().toString().trim();
                            Pin=edtPin.getText().toString().trim();

                            // The request goes ahead if either mobile data or Wi-Fi is CONNECTED.
                            // Otherwise a toast is shown and the dialog stays open with its input.
                            ConnectivityManager connectionManager = (ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);

                            NetworkInfo.State mobile = Common.networkState(connectionManager, ConnectivityManager.TYPE_MOBILE); //mobile
                            NetworkInfo.State wifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();  //wifi

                            if (mobile != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTED)
                            {
                                Toast.makeText(getActivity(), "No Network Connection " , Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                // The dialog stays open while the request runs; getUserActivation
                                // closes it once the result has been shown.
                                runUserActivationAsynk();
                            }

                        }
                    }
                });
                // Cancel removes the error markers, closes the dialog and resets its fields, so
                // the fields start empty the next time this dialog is used.
                btnCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        edtName.setError(null);
                        edtAddress.setError(null);
                        edtName.setError(null);
                        edtName.setError(null);
                        dialoga.dismiss();
                        clearactivation();
                    }
                });
            }
        });
        return rootView;
    }

    /**
     * Checks run in the order name, address, mobile number, pin, and the method returns at the
     * first failure. The mobile check looks only at length: a 9-character entry fails and a
     * 10-character one passes. The other three fail only on exactly empty text.
     */
    public boolean activationvalidation()
    {
        if (edtName.getText().toString().equalsIgnoreCase(""))
        {
            edtName.setError("Enter name");
            edtName.requestFocus();
            return false;
        }
        else if (edtAddress.getText().toString().equalsIgnoreCase(""))
        {
            edtAddress.setError("Enter address");
            edtAddress.requestFocus();
            return false;
        }
        else if (edtMobileno.getText().toString().length()<10)
        {
            edtMobileno.setError("Enter mobile number");
            edtMobileno.requestFocus();
            return false;
        }
        else if (edtPin.getText().toString().equalsIgnoreCase(""))
        {
            edtPin.setError("Enter pin");
            edtPin.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Resets the dialog fields after cancel or after a confirmed result and returns focus to the
     * name field. It needs the edit fields from an opened dialog.
     */
    public void clearactivation()
    {
        // The name field is reset to a single space, not to empty text, unlike the other three
        // fields.
        edtName.setText(" ");
        edtAddress.setText("");
        edtMobileno.setText("");
        edtPin.setText("");
        edtName.requestFocus();
    }

    /**
     * The delegate is set before execute so the task's result reaches getUserActivation. The
     * argument order is name, address, mobile, pin, user ID, password.
     */
    public void runUserActivationAsynk()
    {
        UserActivationAsync user = new UserActivationAsync();
        user.delegate = this;
        user.execute(Name, Address, MobileNo, Pin, UserInformation.getLapuID(), UserInformation.getPassword());
    }
    /**
     * Receives the status list from UserActivationAsync. The loop overwrites msg each time, so
     * only the last entry's status is shown; with two entries, the second one's text appears. Any
     * non-empty list gives a success-style alert, whatever the status says. Confirming it closes
     * both the alert and the Add User dialog and clears the form.
     */
    @Override
    public void getUserActivation(ArrayList<StatusResponsePojo> status)
    {
        if (status.size() != 0) {
            String msg = " ";
            for (StatusResponsePojo statusResponsePojo : status) {
                msg =statusResponsePojo.getStatus();

            }
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setContentText(msg)
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            dialoga.dismiss();
                            clearactivation();
                        }
                    })
                    .show();
        } else {

            // An empty list shows an error alert with blank text and leaves the Add User dialog
            // open with its input unchanged.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText(" ")
                    .show();
        }
    }

}
