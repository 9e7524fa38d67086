/*
 * Runs the sign-in screen of a recharge app. It checks the username and password fields, can store
 * them in the "loginPrefs" preferences, confirms mobile or Wi-Fi connectivity and hands the
 * credentials to LoginAsync. The async tasks report back through this class's ILogin,
 * IStatusResponse and IUserActivation methods. Those methods copy the server's user record into
 * static UserInformation fields and then open MainActivity or show SweetAlert dialogs. A
 * forgot-password dialog feeds ForgetPasswordAsync in the same way. At start-up it asks for
 * READ_PHONE_STATE and, once that is granted, fills UserInformation.IMEI with a device identifier.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Asynk.ForgetPasswordAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.LoginAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.UserActivationAsync;
import com.lanbefen.safemoneyrechargeapp.Interface.ILogin;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Interface.IUserActivation;
import com.lanbefen.safemoneyrechargeapp.Json.LoginPojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements ILogin, IStatusResponse, IUserActivation {
    Button btn_Login,btn_Reset,btn_Clear,btnSubmit,btnCancel;
    EditText edt_Username,edt_Password,edt_Uname,edt_MobNo;
    TextView btn_ForgetPassword;
    ProgressDialog pDialog;
    /**
     * Static so other code can reach the preferences and editor without an instance; both stay
     * null until onCreate of this activity has run.
     */
    static public SharedPreferences loginPreference;
    static public SharedPreferences.Editor loginEditor;
    private Boolean saveLogin;
    private Boolean registerKey;
    ImageView btnShow;
    Dialog dialog,dialoga;
    private CheckBox saveLoginCheckBox;
    /**
     * Set by the first Back press and reset 2000 ms later; a second press inside that window
     * exits.
     */
    Boolean doubleBackToExitPressedOnce = false;
    static public String UserName;
    static public String Password;
    /**
     * fstatus keeps the last status from getStatus; FUname and FMobNo hold the trimmed
     * forgot-password inputs that runForgetPasswordAsynk sends.
     */
    String fstatus,FUname,FMobNo;
    EditText edtName,edtAddress,edtMobileno,edtPin;
    /**
     * Values that runUserActivationAsynk passes to UserActivationAsync, in this order.
     */
    String Name, Address,MobileNo,Pin;
    /**
     * The field initializer runs during construction, so this refers to the activity itself; it is
     * used for dialogs, toasts and permission checks.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs before the views below are looked up; the permission path touches only context,
        // system services and UserInformation.
        CheckPermission();
        edt_Username = findViewById(R.id.editUserName);
        edt_Password = findViewById(R.id.editPassword);
        btn_Login = findViewById(R.id.btnSignIn);
        btn_ForgetPassword = findViewById(R.id.txtForgotPass);
        btnShow = findViewById(R.id.btnShow);
        saveLoginCheckBox = findViewById(R.id.checkBox);
        // Indeterminate, non-cancelable spinner that uses the launcher icon as its drawable.
        pDialog=new ProgressDialog(LoginActivity.this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        // Get Shared Preferences.
        loginPreference =this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginEditor = loginPreference.edit();
        // Both flags default to false when absent, so on a first run the fields stay empty.
        saveLogin = loginPreference.getBoolean("saveLogin", false);
        registerKey=loginPreference.getBoolean("isGCMRegister",false);
        if (saveLogin == true) {
            edt_Username.setText(loginPreference.getString("username", ""));
            edt_Password.setText(loginPreference.getString("password", ""));
            saveLoginCheckBox.setChecked(true);
        }
        // Show the password in plain text while the button is held down
        btnShow.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN shows plain text and ACTION_UP restores the password
                        // variation; any other action, such as ACTION_CANCEL, leaves the input
                        // type as it is.
                        edt_Password.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        edt_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;

                }
                // Returning true consumes every touch, so the ImageView handles no click of its
                // own.
                return true;
            }
        });
        try {
            // Reads the installed version name, stores it in Common.AndroidVersion and shows it;
            // any exception is printed and the label is left unchanged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = Common.AndroidVersion=pInfo.versionName;
                    TextView txtAndroidAppVerion = findViewById(R.id.txtAndroidAppVerion);
                    txtAndroidAppVerion.setText("Safe Recharge Version : " + version);

        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The empty checks use untrimmed text, so a username of "  " passes here and is
                // then stored trimmed as "".
                if (edt_Username.getText().toString().equals(""))
                {
                    edt_Username.setError("Please enter user name");
                    edt_Username.requestFocus();
                }
                else if (edt_Password.getText().toString().equals(""))
                {
                    edt_Password.setError("Please enter the password");
                    edt_Password.requestFocus();
                }
                else
                {
                    Common.USERNAME = edt_Username.getText().toString().trim();
                    Common.PASSWORD = edt_Password.getText().toString().trim();
                    Common.password=Common.PASSWORD;
                    // When checked, the trimmed credentials are saved so the next onCreate refills
                    // the fields; when unchecked, clear() removes every key in loginPrefs,
                    // including isGCMRegister and the profile keys that getLoginDetails writes.
                    if (saveLoginCheckBox.isChecked())
                    {
                        loginEditor.putBoolean("saveLogin", true);
                        loginEditor.putString("username", Common.USERNAME);
                        loginEditor.putString("password", Common.PASSWORD);
                        UserInformation.setPassword(Common.PASSWORD);
                        loginEditor.commit();
                    }
                    else
                    {
                        loginEditor.clear();
                        loginEditor.commit();
                    }
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo.State mMobile = Common.networkState(connManager, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    // Either mobile or Wi-Fi must report CONNECTED; otherwise only a toast appears
                    // and no request is sent.
                    if (mMobile == NetworkInfo.State.CONNECTED || mWifi.getState() == NetworkInfo.State.CONNECTED) {

                        Common.password = Common.PASSWORD;
                        runLoginAsynk(Common.USERNAME, Common.PASSWORD);

                    } else {
                        //No connectivity message will be displayed to user.
                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        final ImageView btn_update=findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens Common.playurl with whatever app handles ACTION_VIEW.
                intent.setData(Uri.parse(Common.playurl));
                startActivity(intent);
            }
        });
        btn_ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with new listeners, and the btn_Reset, btn_Clear,
                // edt_Uname and edt_MobNo fields are pointed at the newest dialog's views.
                dialog=new Dialog(LoginActivity.this,R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_forget);
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                dialog.setTitle("Reset Password");
                btn_Reset=dialog.findViewById(R.id.btn_forget);
                btn_Clear=dialog.findViewById(R.id.btn_cancel);
                edt_Uname=dialog.findViewById(R.id.edt_memberid);
                edt_MobNo=dialog.findViewById(R.id.edt_password);
                dialog.show();
                btn_Reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FUname=edt_Uname.getText().toString().trim();
                        FMobNo=edt_MobNo.getText().toString().trim();
                        // Values are trimmed before the check but lengths are tested on the raw
                        // text, so "  " passes and an empty string is sent.
                        if (edt_Uname.getText().length()== 0) {
                            edt_Uname.setError("Enter member id");
                            edt_Uname.requestFocus();
                        } else if (edt_MobNo.getText().length()== 0) {
                            edt_MobNo.setError("Enter registered mobile no");
                            edt_MobNo.requestFocus();
                        } else {
                            // The dialog closes as soon as the task starts; the server reply
                            // arrives later in getStatus.
                            runForgetPasswordAsynk();
                            dialog.dismiss();
                        }
                    }
                });

                btn_Clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        edt_Uname.setError(null);
                        edt_MobNo.setError(null);

                    }
                });
            }
        });
    }

    /**
     * Checks name, address, mobile and pin in that order; the first failing field gets the error
     * and focus, and the method returns false. The mobile check tests length only, so "98765"
     * fails while any text of 10 or more characters passes.
     */
    public boolean activationvalidation()
    {
        if(edtName.getText().toString().equalsIgnoreCase(""))
        {
            edtName.setError("Enter name");
            edtName.requestFocus();
            return false;
        }

        else if(edtAddress.getText().toString().equalsIgnoreCase(""))
        {
            edtAddress.setError("Enter address");
            edtAddress.requestFocus();
            return false;
        }
        else if(edtMobileno.getText().toString().length()<10)
        {
            edtMobileno.setError("Enter mobile number");
            edtMobileno.requestFocus();
            return false;
        }
        else if(edtPin.getText().toString().equalsIgnoreCase(""))
        {
            edtPin.setError("Enter name");
            edtPin.requestFocus();
            return false;
        }
        else
        {
            return true;
        }
    }
    /**
     * Name is set to a single space while the other fields are emptied; that space passes
     * activationvalidation's empty-name check. Errors are cleared on both login fields and the
     * mobile field.
     */
    public void clearactivation()
    {
        edtName.setText(" ");
        edtAddress.setText("");
        edtMobileno.setText("");
        edtPin.setText("");
        edtName.requestFocus();
        edt_Username.setError(null);
        edt_Password.setError(null);
        edtMobileno.setError(null);
    }

    public void runUserActivationAsynk() {
        UserActivationAsync userActivationAsync = new UserActivationAsync();
        // The delegate is set before execute so the result can reach getUserActivation on this
        // activity.
        userActivationAsync.delegate = this;
        userActivationAsync.execute(Name,Address,MobileNo,Pin);
    }
    public void runLoginAsynk(String username,String password){
        LoginAsync loginasync = new LoginAsync();
        // The delegate is set before execute so LoginAsync can report back through this activity's
        // ILogin callbacks.
        loginasync.delegate = this;
        loginasync.execute(username,password);
    }

    public void CheckPermission() {
        // If the permission is missing, it is requested and the answer arrives in
        // onRequestPermissionsResult; otherwise the identifier is read at once.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestReadPhoneStatePermission();
        } else {
            doPermissionGrantedStuffs();
        }
    }private void requestReadPhoneStatePermission() {
        // Both branches send the same request with code 0, and no rationale is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are ignored; doPermissionGrantedStuffs checks the
        // grant again, so a denial just leaves IMEI unset.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doPermissionGrantedStuffs();
    }

    public void doPermissionGrantedStuffs() {
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // From API P upward the value comes from Build.ID; on O it is getImei, or
                // getSerial when that is null; on older releases it is getDeviceId, or Build.ID as
                // a fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    UserInformation.IMEI = Build.ID;
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    if (telephonyManager.getImei() != null)
                        UserInformation.IMEI = telephonyManager.getImei();
                    else
                        UserInformation.IMEI = android.os.Build.getSerial();
                else if (telephonyManager.getDeviceId() != null)
                    UserInformation.IMEI = telephonyManager.getDeviceId();
                else UserInformation.IMEI = Build.ID;
                // Last fallback, so the log call below gets Build.ID rather than null.
                if (UserInformation.IMEI == null) UserInformation.IMEI = Build.ID;
                Log.i("IMEI", UserInformation.IMEI);
            }
        } catch (Exception ex) {
            // Covers exceptions from the telephony and serial calls, which are printed and leave
            // IMEI as it was.
            ex.printStackTrace();
        }
    }

    @Override
    public void getLoginDetails(ArrayList<LoginPojo> loginResponsePojos) {
        try {
            // Every entry overwrites the same static UserInformation fields, so with several
            // entries the last one wins. The checkbox decides for each entry whether its profile
            // is saved or the whole preference file is cleared.
            for(LoginPojo info:loginResponsePojos) {
                UserInformation.setUserType(info.getUserType());
                UserInformation.setName(info.getName());
                UserInformation.setMobileNumber(info.getMobileNumber());
                UserInformation.setUserName(info.getUserName());
                UserInformation.setRechargeID(info.getRechargeID());
                UserInformation.setRegID(info.getRegid());
                UserInformation.setLapuID(info.getLapuId());
                UserInformation.setPassword(info.getPassword());
                UserInformation.setUserTypeOtomax(info.getUserTypeOtomax());
                UserInformation.setUserCode(info.getUserCodeOtomax());
                if (saveLoginCheckBox.isChecked()) {
                    loginEditor.putString("userType", info.getUserType());
                    loginEditor.putString("Name", info.getName());
                    loginEditor.putString("Mobile_Number", info.getMobileNumber());
                    loginEditor.putString("UserName", info.getUserName());
                    loginEditor.putString("RechargeID",info.getRechargeID());
                    loginEditor.putString("Regid",info.getRegid());
                    loginEditor.putString("LapuId",info.getLapuId());
                    loginEditor.putBoolean("logoutStatus", true);
                    loginEditor.commit();
                } else {
                    loginEditor.clear();
                    loginEditor.commit();
                }
            }
            try{
                if(loginResponsePojos == null){
                    edt_Username.setText("");
                    edt_Password.setText("");
                    edt_Username.requestFocus();
                }
                else{
                    // Any response that gets this far resets Common.loginflag, whatever the user
                    // type.
                    Common.loginflag=false;
                    // Only the types Owner, Retailer and Distributor (case ignored) open
                    // MainActivity with the extra type "GPRS". An empty list leaves userType as it
                    // was before, and any other value shows the wrong-credentials toast.
                    if(UserInformation.userType.equalsIgnoreCase("Owner")|| UserInformation.userType.equalsIgnoreCase("Retailer")|| UserInformation.userType.equalsIgnoreCase("Distributor"))
                    {

                        Intent dashboard = new Intent(this, MainActivity.class);
                        Bundle b = new Bundle();
                        b.putString("type", "GPRS");
                        dashboard.putExtras(b);
                        startActivity(dashboard);
                    }
                    else{
                        Toast.makeText(LoginActivity.this,"Wrong username or password",Toast.LENGTH_LONG).show();
                    }
                }
            }catch (Exception ex){ ex.printStackTrace(); }
        }
        catch(Exception e){Log.e("JSONError",e.getMessage());}
    }

    @Override
    public void getLoginErrorMessage(String error) {
        // The error text is ignored; the same wrong-credentials alert is always shown.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Wrong username or password")
                .show();
    }
    public void runForgetPasswordAsynk() {
                ForgetPasswordAsync forgetPasswordAsync = new ForgetPasswordAsync();
                forgetPasswordAsync.delegate = this;
                forgetPasswordAsync.execute(FUname,FMobNo);
    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> getstatus) {
        // Only the last entry's status is kept; with an empty list fstatus keeps its earlier
        // value, which is null on the first call.
        for(StatusResponsePojo info : getstatus) {
            fstatus = info.getStatus();
        }
        // An exact match with this message, case ignored, chooses the error style; any other text
        // is shown as a success.
        if (fstatus.equalsIgnoreCase("Please,Enter correct lapuid and mobileno")) {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText(fstatus)
                    .show();
        }
        else {
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setContentText(fstatus)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms only show the
        // toast twice, because the flag was reset at 2000 ms.
        if (doubleBackToExitPressedOnce) {
            // After the default back handling, the home screen is started in a new task and the
            // activity is finished.
            super.onBackPressed();
            Intent in = new Intent(Intent.ACTION_MAIN);
            in.addCategory(Intent.CATEGORY_HOME);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler binds to the calling thread's looper, here the main thread, so the reset
        // runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    @Override
    public void getUserActivation(ArrayList<StatusResponsePojo> userActivationResponsePojo) {
        // For a non-empty list the last status is shown as a success. Its Ok button closes the
        // alert and dialoga and then clears the activation form. An empty list shows an error
        // alert whose text is the initial single space.
        int size=userActivationResponsePojo.size();
        String status_msg= " ";
        if(size!=0) {
            for (StatusResponsePojo info : userActivationResponsePojo) {
                status_msg = info.getStatus();
            }
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setContentText(status_msg)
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
        }
        else{
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText(status_msg)
                    .show();
        }
    }
}
