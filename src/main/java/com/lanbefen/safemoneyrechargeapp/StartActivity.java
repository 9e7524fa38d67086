/*
 * Entry menu with three choices. SMS opens SMSActivity and closes this screen. GPRS opens
 * LoginActivity while this screen stays underneath. Update opens Common.playurl in whichever app
 * handles the link. A progress dialog and the vanish animation are prepared in onCreate, and
 * Common.checkInternetConnection is called last, after the listeners are set.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class StartActivity extends Activity {

    Button btnSMS, btnGPRS, btnUpdate;
    Animation animVanish;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        pDialog.setMessage("Please wait");
        animVanish = AnimationUtils.loadAnimation(StartActivity.this, R.anim.anim_vanish);
        btnSMS = findViewById(R.id.btn_sms);
        btnGPRS = findViewById(R.id.btn_gprs);
        btnUpdate = findViewById(R.id.btn_update);

        btnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animVanish);
                Intent intent = new Intent(StartActivity.this, SMSActivity.class);
                Bundle b=new Bundle();
                b.putString("type","SMS");
                intent.putExtras(b);
                // Because finish follows, this screen is removed, and Back from the SMS menu does
                // not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        btnGPRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animVanish);
                // Unlike the SMS choice, this screen is not finished, so Back from login comes
                // back here.
                Intent in = new Intent(view.getContext(), LoginActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animVanish);
                // ACTION_VIEW needs an installed app that can open the link; startActivity throws
                // if none is found.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Common.playurl));
                startActivity(intent);
            }
        });
        Common.checkInternetConnection(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System.exit(0) ends the whole process, not just this activity, so static state held
        // elsewhere, such as SMSActivity.receiver, is dropped too.
        System.exit(0);
        finish();
    }
}
