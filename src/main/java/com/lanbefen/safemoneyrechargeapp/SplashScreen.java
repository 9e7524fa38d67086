package com.lanbefen.safemoneyrechargeapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Shows the splash for up to _splashTime ms, then opens LoginActivity and closes itself.
 */
public class SplashScreen extends Activity {
    protected boolean _active = true;
    protected int _splashTime = 3000;
    ProgressDialog pDialog;
    String username, password;
    private Boolean saveLogin = true,logutStatus;
    public static SharedPreferences loginPreference;
    public static SharedPreferences.Editor loginEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Polls in 500 ms steps. Setting _active to false ends the wait early. At 3000
                    // ms this is six sleeps.
                    while (_active && (waited < _splashTime)) {
                        sleep(500);
                        if (_active) {
                            waited += 500;
                        }
                    }
                } catch (Exception e) {
                    // an interrupted wait still goes on to the login screen below
                }
                finally {
                    // Runs in finally, so the login screen opens even if the wait is interrupted,
                    // but not once the user has left with Back. Common.loginflag1 is reset to
                    // false on every pass.
                    if (!isFinishing()) {
                        startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                    }
                    Common.loginflag1 = false;
                    SplashScreen.this.finish();
                }
            }
        };
        splashThread.start();
    }

}
