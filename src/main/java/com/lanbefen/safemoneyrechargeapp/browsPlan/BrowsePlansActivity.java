/*
 * Hosts the plan browser: a TabHost above a ViewPager, both built for either mobile or DTH plans
 * depending on the "btnClick" extra. The pager supplies BrowsePlanListFragment pages, which read
 * the same intent extras for the plans JSON, and the tab and page listeners keep the two widgets
 * in step. Back sends the user to RechargeActivity, while the toolbar's up button just finishes.
 */
package com.lanbefen.safemoneyrechargeapp.browsPlan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.adapter.BrowsePlanTabPager;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

public class BrowsePlansActivity extends AppCompatActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	private TabHost mTabHost;
	private ViewPager mViewPager;
	private BrowsePlanTabPager mAdapter;
	private DTHPlansPager dthPlanTabPager;
	String btnClick;
	
	@Override
	public void onBackPressed() {
		// Back always reopens RechargeActivity with type GPRS and buttonname Mobile;
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and removes the activities
		// above it, and then this one finishes.
		Intent rechargeIntent = new Intent(this,
				RechargeActivity.class);
		Bundle bundle1=new Bundle();
		bundle1.putString("type","GPRS");
		bundle1.putString("buttonname","Mobile");
		rechargeIntent.putExtras(bundle1);
		rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(rechargeIntent);
		BrowsePlansActivity.this.finish();
	}

	/**
	 * Each tab's content comes from a new MyTabFactory for this activity, and tabs are added in
	 * call order, which fixes their index.
	 */
	private static void AddTab(BrowsePlansActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new MyTabFactory(activity));
		tabHost.addTab(tabSpec);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_plans);

		Bundle extras=getIntent().getExtras();
		// The extras must hold btnClick and opname; the title becomes, e.g., "Browse Plan: X" for
		// operator name X.
		btnClick=extras.getString("btnClick");
		String title="Browse Plan: "+extras.getString("opname");
		Log.i("tilte",title);
		Toolbar toolbar=findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(title);
		SpannableString ss2=  new SpannableString(title);
		Drawable icon =getResources().getDrawable(R.mipmap.ic_arroww);
		getSupportActionBar().setHomeAsUpIndicator(icon);
		// The span colours the whole title white, from index 0 to its length, and this spanned
		// title replaces the plain one set just above.
		ss2.setSpan(new ForegroundColorSpan(getResources().
				getColor(R.color.white)), 0,title.length(), Spannable.  SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(ss2);
		TextView txtHeader=findViewById(R.id.txtHeader);
		txtHeader.setText(title);
		
		mViewPager = findViewById(R.id.viewpager);
		// Only "Mobile" and "DTH" build a pager adapter and a tab set.
		if(btnClick.equals("Mobile")){
			mAdapter = new BrowsePlanTabPager(getSupportFragmentManager());
			mViewPager.setAdapter(mAdapter);
			initialiseTabHost();
		}else if(btnClick.equals("DTH")){
			
			dthPlanTabPager  =new DTHPlansPager(getSupportFragmentManager());
			mViewPager.setAdapter(dthPlanTabPager);
			 initialiseDTHTabHost();
			}


		
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab index and page index map one to one, so the tab order in the initialise methods must
		// match the pager's getItem positions.
		int pos = mTabHost.getCurrentTab();
		mViewPager.setCurrentItem(pos);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While the pager scrolls, the tab follows the pager's current item, e.g. swiping to page
		// 1 selects tab 1, which is Plans for DTH.
		int pos = mViewPager.getCurrentItem();
		mTabHost.setCurrentTab(pos);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	private void initialiseTabHost() {
		mTabHost = findViewById(android.R.id.tabhost);
		mTabHost.setup();

		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Full").setIndicator("Full"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("TalkTime").setIndicator("TalkTime"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("2G").setIndicator("2G"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("3G/4G").setIndicator("3G/4G"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("RATECUTTER").setIndicator("RATECUTTER"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("SMS").setIndicator("SMS"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Romaing").setIndicator("Romaing"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("COMBO").setIndicator("COMBO"));
		BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("FRC").setIndicator("FRC"));
		mTabHost.setOnTabChangedListener(this);
	}

    private void initialiseDTHTabHost() {
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup();

        // Tab 0 is Add-On Pack and tab 1 is Plans, matching DTHPlansPager positions 0 and 1.
        BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Add-On Pack").setIndicator("Add-On Pack"));
        BrowsePlansActivity.AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("Plans").setIndicator("Plans"));

        mTabHost.setOnTabChangedListener(this);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			// Up finishes directly, unlike back, so no RechargeActivity is started.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
