package com.lanbefen.safemoneyrechargeapp.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The request every task of this package makes: execute()'s values, url-encoded under the field
 * names the task gives, are posted as a form to Common.COMMON_URL + path with the logged-in user's
 * Regid and RechargeID headers; the answer is a JSON array of rows, read in onPostExecute.
 */
abstract class PortalTask<D> extends AsyncTask<String, Void, String> {

    /** Answers that carry no rows, only a refusal. */
    private static final String[] REFUSALS = {"Invalid user", "No record found", "Data not available", "Data not found", "Record Not Found"};

    public D delegate;
    private final String path;
    private final String[] names;

    PortalTask(String path, String... names) {
        this.path = path;
        this.names = names;
    }

    /** The answer body, or null when none came. */
    @Override
    protected String doInBackground(String... values) {
        HttpURLConnection urlConnection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                form.append(i == 0 ? "" : "&").append(names[i]).append('=')
                        .append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
            urlConnection = (HttpURLConnection) new URL(Common.COMMON_URL + path).openConnection();
            if (UserInformation.getRegID() != null) {
                urlConnection.setRequestProperty("Regid", UserInformation.getRegID());
                urlConnection.setRequestProperty("RechargeID", UserInformation.getRechargeID());
            }
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.writeBytes(form.toString());
            wr.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            return result.toString();
        } catch (Exception e) {
            Log.e("PortalTask", path, e);
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /** True when no answer came or the answer is one of the refusal texts. */
    static boolean refused(String body) {
        if (body == null) {
            return true;
        }
        for (String text : REFUSALS) {
            if (body.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The answer's rows; empty when there is no answer or it is not a JSON array. */
    static <T> ArrayList<T> rows(String body, Class<T> type) {
        try {
            ArrayList<T> list = new Gson().fromJson(body, TypeToken.getParameterized(ArrayList.class, type).getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            Log.e("PortalTask", "not a list: " + body);
        }
        return new ArrayList<T>();
    }

    /** The answer's rows, or an empty list for a refusal: for screens that list whatever they get. */
    static <T> ArrayList<T> found(String body, Class<T> type) {
        return refused(body) ? new ArrayList<T>() : rows(body, type);
    }

    /**
     * Hands a status answer to the screen. With no answer nothing is reported: the screens read
     * the last status row and have nothing to show without one.
     */
    static void status(IStatusResponse delegate, String body) {
        if (body != null) {
            delegate.getStatus(rows(body, StatusResponsePojo.class));
        }
    }
}
