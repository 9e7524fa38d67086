/*
 * Shows a list of R offers handed in by the starting Intent. onCreate reads a JSON string and a
 * header's operator name and mobile number from the extras, sets up the toolbar title, and parses
 * the JSON into RofferPojo objects shown in a RecyclerView through ROfferAdapter. The toolbar's up
 * arrow closes the screen.
 */
package com.lanbefen.safemoneyrechargeapp.getOffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.safemoneyrechargeapp.Json.RofferPojo;
import com.lanbefen.safemoneyrechargeapp.LogWriter;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.ROfferAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RofferActivity extends AppCompatActivity {
    Context context = this;
    LogWriter log = new LogWriter();
    String response = "";
    RecyclerView listView;
    AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);
        // The starting Intent must carry extras with a "rofferPojos" string; if that key is
        // missing, getString returns null and the equals check below throws.
        Bundle extras = getIntent().getExtras();
        response = extras.getString("rofferPojos");
        String opName = extras.getString("opname");
        String mobileNo = extras.getString("mobileNumber");
        // For example, opname "OP" and mobileNumber "12345" give the header "R Offers: OP 12345".
        String header = "R Offers: " + opName + " " + mobileNo;
        Toolbar toolbarActionBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarActionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(header);
        SpannableString s = new SpannableString(header);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        // The span covers the whole header, from 0 to its length, coloring it white; setting this
        // title replaces the plain one set above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(header);
        listView = findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        // An empty string means there are no offers, so no adapter is set and the list stays
        // blank.
        if (!response.equals("")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<RofferPojo> at
            // runtime, which erasure would otherwise lose, so Gson builds RofferPojo elements.
            Type typeRofferPojos = new TypeToken<ArrayList<RofferPojo>>() {
            }.getType();
            ArrayList<RofferPojo> rofferPojos = gson.fromJson(response, typeRofferPojos);
            ROfferAdapter adapter = new ROfferAdapter(context, rofferPojos);
            listView.setAdapter(adapter);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finish() returns to the previous
        // screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
