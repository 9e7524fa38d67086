/*
 * Keeps process-wide state for the app in static fields: login and user details, a balance, status
 * flags, and parallel label/code arrays. Connectivity is checked by scanning every network the
 * ConnectivityManager reports, and the answer is stored in internet_status. onReceive runs the
 * same check, so registering an instance as a broadcast receiver keeps that flag current. show
 * opens a modal message dialog, and getTime reformats a date string from one pattern to another.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class Common extends BroadcastReceiver {

    /**
     * Mutable static fields with no synchronization: every component in the process reads and
     * overwrites the same values, and within this class only password is ever assigned, through
     * setPassword.
     */
    public static String lapuid;
    public static String user_name;
    public static String usercode;
    public static String USERNAME;
    public static String PASSWORD;
    public static String password;
    public static String usertype;
    public static String loginId;
    public static String parentid;
    public static String mobileno;
    public static String name;
    public static String emailid;
    public static String contact;
    public static String pin;
    public static String regid;
    public static String IMEI;
    public static String AndroidVersion;
    public static String usertypeotomax;
    public static boolean loginflag = false;
    public static boolean loginflag1 = false;
    public static String balance;
    public static String recharge_id;
    static String playurl = "https://play.google.com/store/apps/details?id=com.lanbefen.safemoneyrechargeapp";
    /**
     * CommonUtilities reads COMMON_URL once to build its SERVER_URL, so changing it after that
     * class has loaded does not alter that URL.
     */
    public static String signalRURL = "https://topupportal.example/", COMMON_URL = "https://topupportal.example/WebServiceses/";

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        Common.password = password;
    }
    public static Context context;

    public static int resCount;

    /**
     * Reports through internet_status instead of a return value, so callers read that field after
     * the call; it ends true when at least one network of any type is CONNECTED.
     */
    public static void checkInternetConnection(Context context) {
        // Cleared first so a stale true never survives; if the manager or its network list is null
        // the flag stays false.
        internet_status = false;
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectionManager != null) {
            NetworkInfo[] netInfoList = connectionManager.getAllNetworkInfo();
            if (netInfoList != null) {
                for (int x = 0; x < netInfoList.length; ++x) {
                    if (netInfoList[x].getState() == NetworkInfo.State.CONNECTED)
                        internet_status = true;
                }
            }
        }
    }

    /** The network's state; DISCONNECTED where the device has none of that type, such as mobile data on a Wi-Fi-only tablet. */
    public static NetworkInfo.State networkState(ConnectivityManager manager, int type) {
        NetworkInfo info = manager.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * Only refreshes internet_status; the intent's action and extras are not examined.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        checkInternetConnection(context);
    }

    public static Map<String, String> autoOperatorMap = new HashMap<String, String>();

    /**
     * Back presses and outside touches do not dismiss the dialog, only its OK button does; if
     * building or showing it throws, the exception message appears as a short toast instead.
     */
    public static void show(Context context, String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle("Message");
            builder1.setIcon(R.mipmap.ic_launcher);
            builder1.setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        // Nothing extra to do here: the dialog closes itself when the button is
                        // clicked.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog alert1 = builder1.create();
            alert1.show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean internet_status = false;
    public static boolean report = false;

    public static boolean autoOperator = false;
    public static boolean operator_status = false;
    public static String fonts = "fonts/Roboto-Bold.ttf";

    /**
     * Parallel to day_spinnercode by index; index 0 is the placeholder, whose code is -1.
     */
    public static String[] day_spinnername = {"Select Day", "Today", "Two Days", "Five Days", "Ten Days"};
    /**
     * Each code is the day count minus one: Today gives 0, Two Days gives 1, Ten Days gives 9.
     */
    public static String[] day_spinnercode = {"-1", "0", "1", "4", "9"};


    public static boolean backFromBrowse = false;

    /**
     * Same index as circle_spinnervalue, with 24 entries each; entry 0 is the prompt and pairs
     * with -1.
     */
    public static String[] circle_spinnername = {
            "Select circle",
            "Andhra Pradesh & Telangana",
            "Assam",
            "Bihar & Jharkhand",
            "Chennai",
            "Delhi NCR",
            "Gujarat",
            "Himachal Pradesh",
            "Haryana",
            "Jammu & Kashmir",
            "Karnataka",
            "Kerala",
            "Kolkata",
            "Maharashtra & Goa",
            "Madhya Pradesh & Chhattisgarh",
            "Mumbai", "North East",
            "Odisha",
            "Punjab",
            "Rajasthan",
            "Tamil Nadu",
            "Uttar Pradesh East",
            "Uttar Pradesh West & Uttarakhand",
            "West Bengal"
    };


    public static String[] circle_spinnervalue = {"-1",
            "andra-pradesh-telangana",
            "assam",
            "bihar-jharkhand",
            "chennai",
            "delhi-ncr",
            "gujarat",
            "himachal-pradesh",
            "haryana",
            "jammu-kashmir",
            "karnataka",
            "kerala",
            "kolkata",
            "maharashtra-goa",
            "madhya-pradesh-chhattisgarh",
            "mumbai",
            "north-east",
            "odisha",
            "punjab",
            "rajasthan",
            "tamil-nadu",
            "uttar-pradesh-east",
            "uttar-pradesh-west-uttarakhand",
            "west-bengal"
    };

    /**
     * Same index as pre_spinnercode, with 19 entries each; entry 0 is the prompt and pairs with
     * -1.
     */
    public static String[] pre_spinnername = {
            "Select operator",
            "AIRTEL",
            "IDEA",
            "VODAFONE",
            "BSNL SPECIAL",
            "BSNL TOPUP",
            "TELENOR",
            "TELENOR SPECIAL",
            "AIRCEL",
            "RELIANCE",
            "RELIANCE GSM",
            "DOCOMO NORMAL",
            "DOCOMO SPECIAL",
            "VIDEOCON MOBILE",
            "VIDEOCON",
            "MTS",
            "LOOP",
            "MTNL",
            "TATA INDICOM"
    };

    public static String[] pre_spinnercode = {"-1", "RA", "RI", "RV", "RB", "TB", "RU", "TU", "RC", "RG", "RG", "TD", "RD", "TK", "VT", "RM", "LP", "MN", "RD"};

    /**
     * Parses inputDate and formats it with toFormat, returning an empty string when parsing fails.
     * fromFormat is honoured only when it equals ddMMyyyy; any other value is ignored, and the
     * input must then match dd MMM yyyy hh:mm:ss aaa.
     */
    public static String getTime(String inputDate, String fromFormat, String toFormat) {

        SimpleDateFormat sdf;
        SimpleDateFormat sdf1;
        sdf1 = new SimpleDateFormat((fromFormat.equals("ddMMyyyy")) ? fromFormat : "dd MMM yyyy hh:mm:ss aaa");
        sdf = new SimpleDateFormat(toFormat);
        String outputDate = "";
        try {
            // Example: getTime("05012020", "ddMMyyyy", "dd/MM/yyyy") parses 5 January 2020 and
            // returns 05/01/2020.
            outputDate = sdf.format(sdf1.parse(inputDate));
            Log.e("Time", outputDate);
        } catch (ParseException e) {
        } catch (java.text.ParseException e) {
            // Input that does not match lands here; outputDate is still empty, so the caller gets
            // an empty string.
            e.printStackTrace();
        }
        return outputDate;
    }

}
