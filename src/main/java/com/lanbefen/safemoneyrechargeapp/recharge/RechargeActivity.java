/*
 * Runs the recharge screen for mobile, special prepaid, DTH, postpaid and money-transfer services,
 * choosing the layout, operator list and service ID from the "buttonname" extra. A Recharge tap
 * validates the form, then either sends an SMS command or, in GPRS mode, starts a balance check.
 * Its callback getLoadBalance asks for confirmation and calls runRechargeAsynk, whose result
 * arrives in getStatus. Each background task reports back through an interface this activity
 * implements, so its delegate is set to this before execute. The last-five transaction list loads
 * on create and on swipe-to-refresh, while plan, offer and customer-info clicks go to
 * RechargePresenter.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.lanbefen.safemoneyrechargeapp.Asynk.LastFiveResponseAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.LoadBalanceCheckAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.RechargeAsync;
import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Interface.ICheckBalance;
import com.lanbefen.safemoneyrechargeapp.Interface.ILastFiveResponse;
import com.lanbefen.safemoneyrechargeapp.Interface.ILoadBalanceCheck;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.DTHCustomerInfoPojo;
import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;
import com.lanbefen.safemoneyrechargeapp.Json.LastFivePojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.NetworkState;
import com.lanbefen.safemoneyrechargeapp.R;
import com.lanbefen.safemoneyrechargeapp.SMSActivity;
import com.lanbefen.safemoneyrechargeapp.adapter.Report;
import com.lanbefen.safemoneyrechargeapp.adapter.ReportListAdaptor;
import com.lanbefen.safemoneyrechargeapp.alert.AlertImpl;
import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlansActivity;
import com.lanbefen.safemoneyrechargeapp.getOffer.RofferActivity;
import com.lanbefen.safemoneyrechargeapp.progressDialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RechargeActivity extends AppCompatActivity implements
		ILoadBalanceCheck, ILastFiveResponse, IStatusResponse, ICheckBalance,
		IRechargeView {

	Button btn_Recharge, btn_Cancel, btn_Reverse;
	Spinner sp;
	/**
	 * Static, so the text last built for an SMS recharge is shared by every instance of this
	 * activity.
	 */
	static String msgstring;
	EditText edt_Mobile, edt_Amount;
	ListView listview;
	Context context = this;
	/**
	 * Static fields are shared by all instances and outlive one activity. amount and mobno are
	 * captured when Recharge is tapped and read later by getLoadBalance and runRechargeAsynk, so
	 * edits made while the confirm dialog is open are not sent. serviceID is set per screen: "1"
	 * for Mobile and PrepaidSpecial, "2" for DTH and "4" for Postpaid.
	 */
	static String amount, mobno, type, serviceID;
	static String operatortype, Opcode, opcode;
	static String buttonname;
	/**
	 * Holds the name last produced by getOperatorName; getDthOperatorName reads it and rewrites it
	 * in place.
	 */
	String opName;
	RechargePresenter rechargePresenter;
	AlertImpl alert;
	NetworkState ns;
	CustomProgressDialog progressDialog;
	ImageView imgPhnBook;

	ProgressDialog pDialog;
	ReportListAdaptor adapter;
	Boolean clicked = false;
	Double amountEntered;
	/**
	 * Rebuilt from scratch by getLastFiveResponse each time the recent-transactions list is
	 * loaded.
	 */
	ArrayList<Report> reportList = new ArrayList<Report>();
	Report rp;
	String lastDOC = "";

	SwipeRefreshLayout swipeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The launching intent must carry both extras: buttonname selects the branch below, and
		// type selects SMS or GPRS sending in the Recharge handler.
		final Bundle extras = getIntent().getExtras();
		type = extras.getString("type");
		buttonname = extras.getString("buttonname");
		alert = new AlertImpl(this);
		progressDialog = new CustomProgressDialog(RechargeActivity.this);

		// The view is handed to the presenter, which the offer, plan and customer-info click
		// handlers below call into.
		rechargePresenter = new RechargePresenter(this);

		// Each branch inflates its own layout and must bind every view that the shared code after
		// the chain uses: btn_Cancel, btn_Reverse, btn_Recharge, edt_Mobile, edt_Amount, sp and
		// the swipe layout.
		if (buttonname.equalsIgnoreCase("Mobile")) {

			setContentView(R.layout.activity_mobile);

			// set logo
			setLogo();

			btn_Reverse = findViewById(R.id.btn_Reverse);

			listview = findViewById(R.id.reachlistMessages);
			imgPhnBook = findViewById(R.id.phnbook);
			edt_Mobile = findViewById(R.id.edt_mobileno);
			edt_Amount = findViewById(R.id.edt_amount);

			TextView txtBestOffer = findViewById(R.id.btnBestOffer);
			TextView txtViewPlan = findViewById(R.id.btnViewPlan);

			sp = findViewById(R.id.sp_operator);
			btn_Recharge = findViewById(R.id.btn_recharge);
			btn_Cancel = findViewById(R.id.btn_cancel);

			// The Reverse button is hidden for Distributor and Owner accounts.
			if ("Distributor".equalsIgnoreCase(UserInformation.userType)
					|| "Owner".equalsIgnoreCase(UserInformation.userType)) {
				btn_Reverse.setVisibility(View.GONE);
			}

			// Replaces the empty list from the field initializer with operator list 1; the spinner
			// adapter below is built from it.
			list = new Opertor().get(1);
			serviceID = "1";

			reportList.clear();

			// for spinner
			SpinnerAdapter sda = new SpinnerAdapter(RechargeActivity.this,
					R.layout.spinner_layout, R.id.txt, list);
			sp.setAdapter(sda);

			imgPhnBook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Log.e("phone number", "Clicked");
						// for select number
						Intent intent = new Intent(Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						// Request code 1 is the contact-pick branch in onActivityResult, which
						// fills the mobile field from the chosen contact.
						startActivityForResult(intent, 1);
					} catch (Exception e) {
						Toast.makeText(
								RechargeActivity.this,
								"Number is not format" + e.getMessage(),
								Toast.LENGTH_SHORT).show();

					}

				}
			});

			txtBestOffer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rechargePresenter.getRoffers();
				}
			});

			txtViewPlan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rechargePresenter.getViewPlans();

				}
			});

		}
		// This is a separate if rather than an else-if, so a "Mobile" screen also walks this
		// chain, where none of the other names match.
		if (buttonname.equalsIgnoreCase("PrepaidSpecial")) {

			setContentView(R.layout.activity_mobile);

			// set Logo
			setLogo();

			btn_Reverse = findViewById(R.id.btn_Reverse);

			listview = findViewById(R.id.reachlistMessages);
			imgPhnBook = findViewById(R.id.phnbook);
			edt_Mobile = findViewById(R.id.edt_mobileno);
			edt_Amount = findViewById(R.id.edt_amount);

			TextView txtBestOffer = findViewById(R.id.btnBestOffer);
			TextView txtViewPlan = findViewById(R.id.btnViewPlan);

			sp = findViewById(R.id.sp_operator);
			btn_Recharge = findViewById(R.id.btn_recharge);
			btn_Cancel = findViewById(R.id.btn_cancel);

			if ("Distributor".equalsIgnoreCase(UserInformation.userType)
					|| "Owner".equalsIgnoreCase(UserInformation.userType)) {
				btn_Reverse.setVisibility(View.GONE);
			}

			// Same screen as Mobile but with operator list 3 and the same serviceID "1".
			list = new Opertor().get(3);
			serviceID = "1";

			reportList.clear();

			// for spinner
			SpinnerAdapter sda = new SpinnerAdapter(RechargeActivity.this,
					R.layout.spinner_layout, R.id.txt, list);
			sp.setAdapter(sda);

			imgPhnBook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Log.e("phone number", "Clicked");
						// for select number
						Intent intent = new Intent(Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(intent, 1);
					} catch (Exception e) {
						Toast.makeText(
								RechargeActivity.this,
								"Number is not format" + e.getMessage(),
								Toast.LENGTH_SHORT).show();

					}

				}
			});

			txtBestOffer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rechargePresenter.getRoffers();
				}
			});

			txtViewPlan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rechargePresenter.getViewPlans();

				}
			});

		} else if (buttonname.equalsIgnoreCase("DTH")) {

			// The DTH layout has no phone-book button; its extra actions are customer info and DTH
			// plans instead of offers and plans.
			setContentView(R.layout.activity_dth);

			// set logo
			setLogo();

			btn_Reverse = findViewById(R.id.btn_Reverse);

			listview = findViewById(R.id.reachlistMessages);
			edt_Mobile = findViewById(R.id.edt_mobileno);
			edt_Amount = findViewById(R.id.edt_amount);

			sp = findViewById(R.id.sp_operator);
			btn_Recharge = findViewById(R.id.btn_recharge);
			btn_Cancel = findViewById(R.id.btn_cancel);

			TextView txtCustInfo = findViewById(R.id.txtCustInfo);
			TextView txtDthPlan = findViewById(R.id.txtDthPlan);

			if ("Distributor".equalsIgnoreCase(UserInformation.userType)
					|| "Owner".equalsIgnoreCase(UserInformation.userType)) {
				btn_Reverse.setVisibility(View.GONE);
			}

			list = new Opertor().get(2);
			serviceID = "2";

			// for spinner
			SpinnerAdapter sda = new SpinnerAdapter(RechargeActivity.this,
					R.layout.spinner_layout, R.id.txt, list);
			sp.setAdapter(sda);

			txtCustInfo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					rechargePresenter.ViewCustomerInfo();

				}
			});

			txtDthPlan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The plan response comes back through DthPlans, which maps the operator name
					// with getDthOperatorName.
					rechargePresenter.viewDTHPlans();

				}
			});

		} else if (buttonname.equalsIgnoreCase("Postpaid")) {
			// Postpaid keeps the phone-book picker but has no offer or plan buttons.
			setContentView(R.layout.activity_postpaid);
			// set logo
			setLogo();

			btn_Reverse = findViewById(R.id.btn_Reverse);
			imgPhnBook = findViewById(R.id.phnbook);
			listview = findViewById(R.id.reachlistMessages);
			edt_Mobile = findViewById(R.id.edt_mobileno);
			edt_Amount = findViewById(R.id.edt_amount);
			sp = findViewById(R.id.sp_operator);
			btn_Recharge = findViewById(R.id.btn_recharge);
			btn_Cancel = findViewById(R.id.btn_cancel);

			if ("Distributor".equalsIgnoreCase(UserInformation.userType)
					|| "Owner".equalsIgnoreCase(UserInformation.userType)) {
				btn_Reverse.setVisibility(View.GONE);
			}

			list = new Opertor().get(4);
			serviceID = "4";

			imgPhnBook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Log.e("phone number", "Clicked");
						// for select number
						Intent intent = new Intent(Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(intent, 1);
					} catch (Exception e) {
						Toast.makeText(
								RechargeActivity.this,
								"Number is not format" + e.getMessage(),
								Toast.LENGTH_SHORT).show();

					}

				}
			});

			// for spinner
			SpinnerAdapter sda = new SpinnerAdapter(RechargeActivity.this,
					R.layout.spinner_layout, R.id.txt, list);
			sp.setAdapter(sda);
		} else if (buttonname.equalsIgnoreCase("moneytransfer")) {

			// This branch does not call setLogo, does not assign list and does not set serviceID,
			// so serviceID keeps whatever value the static field already holds.
			setContentView(R.layout.activity_moneytransfer);

			btn_Reverse = findViewById(R.id.btn_Reverse);

			listview = findViewById(R.id.reachlistMessages);
			edt_Mobile = findViewById(R.id.edt_mobileno);
			edt_Amount = findViewById(R.id.edt_amount);
			sp = findViewById(R.id.sp_operator);
			btn_Recharge = findViewById(R.id.btn_recharge);
			btn_Cancel = findViewById(R.id.btn_cancel);

			edt_Mobile.setMaxEms(15);

			if ("Distributor".equalsIgnoreCase(UserInformation.userType)
					|| "Owner".equalsIgnoreCase(UserInformation.userType)) {
				btn_Reverse.setVisibility(View.GONE);
			}

			// On this path list is still the empty list from the field initializer, so the spinner
			// has no items and validation's position check fails.
			SpinnerAdapter sda = new SpinnerAdapter(RechargeActivity.this,
					R.layout.spinner_layout, R.id.txt, list);
			sp.setAdapter(sda);

			pDialog = new ProgressDialog(this);
			pDialog.setIndeterminate(true);
			pDialog.setIndeterminateDrawable(getResources().getDrawable(
					R.mipmap.ic_launcher));
			pDialog.setCancelable(false);
			context = this;

		}

		// Resets the form to its initial state: both fields emptied, first operator selected,
		// focus back on the number and any error markers cleared.
		btn_Cancel.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_Mobile.setText("");
				edt_Amount.setText("");
				sp.setSelection(0);
				edt_Mobile.requestFocus();
				// clearing all the error messages
				edt_Mobile.setError(null);
				edt_Amount.setError(null);
			}
		});

		// The history list loads only when mobile data or Wi-Fi reports CONNECTED; otherwise a
		// toast is shown and the list stays empty until a swipe refresh.
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);

		android.net.NetworkInfo.State wifi = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();

		if (mobile != NetworkInfo.State.CONNECTED
				&& wifi != NetworkInfo.State.CONNECTED) {
			Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG)
					.show();
		} else {
			runLastFiveResponse();
		}

		// for swipe screen
		swipeView = findViewById(R.id.swipe_refresh_layout);
		// Cycles the refresh spinner through green, red and blue.
		swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
		swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				swipeView.setRefreshing(true);
				Log.d("Swipe", "Refreshing Number");
				(new Handler()).postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeView.setRefreshing(false);
						runLastFiveResponse();
					}
				}, 3000);
			}
		});

		// Only checks connectivity and shows a toast; no reversal request is sent.
		btn_Reverse.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				android.net.NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);

				android.net.NetworkInfo.State wifi = conMan.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).getState();

				if (mobile != NetworkInfo.State.CONNECTED
						&& wifi != NetworkInfo.State.CONNECTED) {
					Toast.makeText(context, "No Network Connection ",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "Comming soon.... ",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_Recharge.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent unless validation passes; its failures mark the offending field
				// or show a toast.
				if (validation()) {
					mobno = edt_Mobile.getText().toString().trim();
					amount = edt_Amount.getText().toString().trim();
					msgstring = null;

					if (type.equalsIgnoreCase("SMS")) {
						// The SMS command is opcode, number and amount joined by single spaces,
						// e.g. opcode "AB", number "9876543210", amount "100" gives "AB 9876543210
						// 100".
						msgstring = String.format("%s %s %s", ((ItemData) sp.getSelectedItem()).getOpcode(), mobno,
								amount);
						SMSActivity.sendMessage(msgstring, RechargeActivity.this);
					} else if (type.equals("GPRS")) {

						ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						android.net.NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);

						android.net.NetworkInfo.State wifi = conMan
								.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
								.getState();

						if (mobile != NetworkInfo.State.CONNECTED
								&& wifi != NetworkInfo.State.CONNECTED) {
							Toast.makeText(context, "No Network Connection ",
									Toast.LENGTH_LONG).show();
						} else {
							// The recharge itself is not sent here: the balance result arrives in
							// getLoadBalance, which confirms with the user before calling
							// runRechargeAsynk.
							runBalanceCheckAsynk();

						}

					}
				}
			}

		});
	}

	/**
	 * Must run after setContentView, since it looks up the toolbar and txtHeader in the inflated
	 * layout. The title is buttonname plus " Recharge", e.g. "DTH Recharge", colored white over
	 * its full length.
	 */
	private void setLogo() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		String str = buttonname + " Recharge";
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(str);

		// colored ActionBar title
		SpannableString spanStr = new SpannableString(str);
		Drawable myIcon = getResources().getDrawable(R.mipmap.ic_arroww);
		// The up arrow set here is handled by onOptionsItemSelected, which closes the screen.
		getSupportActionBar().setHomeAsUpIndicator(myIcon);

		spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.white)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(spanStr);

		TextView txtView = findViewById(R.id.txtHeader);
		txtView.setText(str);

	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Returning here means data, which may be null on cancel, is not touched.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		// Request code 1 is the contact picker; request code 2 is used by the offer and plan
		// screens to return a chosen amount.
		if (reqCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// Only the first matching row is read, and the number field is left unchanged if
				// the cursor is empty.
				Cursor c = managedQuery(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					String moNumber = c
							.getString(c
									.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

					// Strip separators, then keep the last ten characters. For example, "+91
					// 98765-43210" becomes "919876543210" and then "9876543210". A shorter
					// number is kept whole.
					String phone = removeExtraCharacters(moNumber);
					String mobileNumber = phone
							.substring(Math.max(0, phone.length() - 10));
					edt_Mobile.setText(mobileNumber);
				}

			}
		} else if (reqCode == 2) {

			if (data.equals(null)) {
				return;
			}
			// The offer and plan screens return the chosen amount in the "amount" extra, which
			// replaces the amount field.
			String amount = data.getStringExtra("amount");
			edt_Amount.setText(amount);

		}
	}

	/**
	 * Removes parentheses, hyphens, spaces and plus signs but keeps every other character. On null
	 * input the exception is logged and null is returned.
	 */
	private String removeExtraCharacters(String contactNumberWithCC) {
		String contactNumber = null;
		try {
			contactNumber = contactNumberWithCC.replace("(", "");
			contactNumber = contactNumber.replace(")", "");
			contactNumber = contactNumber.replace("-", "");
			contactNumber = contactNumber.replace(" ", "");
			contactNumber = contactNumber.replace("+", "");
		} catch (Exception e) {
			Log.e("Cal Reciever_R", e.toString());
		}
		return contactNumber;
	}

	/**
	 * Initialized before onCreate runs; each branch except money transfer replaces it with its own
	 * operator list before building the spinner adapter.
	 */
	ArrayList<ItemData> list = new ArrayList<ItemData>();

	/**
	 * These wrappers route alerts and the progress dialog through AlertImpl and
	 * CustomProgressDialog. Both are created in onCreate before any branch, so they exist
	 * whichever layout is chosen.
	 */
	public void errorAlert(String msg) {
		alert.errorAlert(msg);

	}

	public void showDialog() {
		progressDialog.showPDialog();

	}

	public void dismissDialog() {
		progressDialog.dismissPDialog();

	}

	public void successAlert(String msg) {
		alert.successAlert(msg);
	}

	/**
	 * Checks only that each field is non-empty and that an item is selected; number length and
	 * amount format are not checked. getSelectedItemPosition returns -1 only when no item is
	 * selected, as with an empty spinner.
	 */
	public boolean validation() {
		if (edt_Mobile.getText().toString().length() <= 0) {
			edt_Mobile.setError("Please enter valid number");
			edt_Mobile.requestFocus();
			return false;
		} else if (edt_Amount.getText().toString().length() <= 0) {
			edt_Amount.setError("Please enter amount");
			edt_Amount.requestFocus();
			return false;
		} else if (sp.getSelectedItemPosition() < 0) {
			Toast.makeText(context, "Select opertor", Toast.LENGTH_SHORT)
					.show();

			sp.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Maps spinner labels that share one operator onto a single name, e.g. "BSNL Topup" and "BSNL
	 * Special" both give "BSNL". The comparisons ignore case, and an unmatched label is returned
	 * as it stands. The result is also stored in opName for getDthOperatorName.
	 */
	public String getOperatorName() {
		ItemData item = (ItemData) sp.getSelectedItem();
		if (item.getText().equalsIgnoreCase("BSNL Special")
				|| (item.getText().equalsIgnoreCase("BSNL Topup"))) {
			opName = "BSNL";
		} else if (item.getText().equalsIgnoreCase("Docomo Normal")
				|| item.getText().equalsIgnoreCase("Docomo Special")) {
			opName = "Tata Docomo";
		} else if (item.getText().equalsIgnoreCase("TELENOR TOPUP")
				|| (item.getText().equalsIgnoreCase("TELENOR STV"))) {
			opName = "Telenor";
		} else if (item.getText().equalsIgnoreCase("INDICOM/VIRGIN/T24")
				|| (item.getText().equalsIgnoreCase("MTNL MUMBAI"))) {
			opName = "Tata Indicome";
		}
		else if (item.getText().equalsIgnoreCase("VODAFONE")) {
			opName = "Vodafone";
		}
		else if (item.getText().equalsIgnoreCase("AIRTEL")) {
			opName = "Airtel";
		}
		else if (item.getText().equalsIgnoreCase("IDEA")) {
			opName = "Idea";
		}
		else if (item.getText().equalsIgnoreCase("Reliance Jio")) {
			opName = "Jio";
		}

		else {
			opName = item.getText();
		}

		return opName;

	}

	/**
	 * Works on opName as last stored and rewrites it, e.g. "Videocon D2H" becomes "Videocon";
	 * other names pass through. The first check is case-sensitive and the second is not. Calling
	 * it again gives the same result, because the rewritten names match neither check.
	 */
	public String getDthOperatorName() {

		if (opName.equals("Videocon D2H")) {
			opName = "Videocon";
		} else if (opName.equalsIgnoreCase("Dish TV / Zing TV")) {
			opName = "Dish Tv";
			Log.i("DTH OpName", opName);
		}

		return opName;

	}

	/**
	 * Trimmed so that surrounding spaces do not reach the offer screen.
	 */
	public String getMobileNumber() {
		return edt_Mobile.getText().toString().trim();
	}

	public void doValidation() {

	}

	/**
	 * The next three methods let the presenter report input errors through the view: field errors
	 * mark the EditText, while a missing operator shows an alert.
	 */
	@Override
	public void edtMobileNoError() {
		edt_Mobile.setError("Please enter mobile no");
		edt_Mobile.requestFocus();

	}

	@Override
	public void edtAmountError() {
		edt_Amount.setError("Please enter amount");
		edt_Amount.requestFocus();

	}

	@Override
	public void spSelectionError() {

		alert.errorAlert("Plaese select operator");
		sp.requestFocus();

	}

	/**
	 * Started with request code 2, so an amount picked on the offer screen comes back through
	 * onActivityResult into the amount field.
	 */
	@Override
	public void getRoffers(String response) {
		Log.i("rofferPojos", response);

		Intent intent = new Intent(context, RofferActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("rofferPojos", response);
		bundle.putString("opname", getOperatorName());
		bundle.putString("mobileNumber", getMobileNumber());

		intent.putExtras(bundle);
		startActivityForResult(intent, 2);

	}

	/**
	 * Tagged "Mobile" in btnClick so the plans screen knows this is a mobile list; it also uses
	 * request code 2 to return the chosen amount.
	 */
	@Override
	public void browsPlans(String response) {
		Log.i("browsPlans respo", response);
		Intent intent = new Intent(context, BrowsePlansActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("plansResponse", response);
		bundle.putString("btnClick", "Mobile");
		bundle.putString("opname", getOperatorName());

		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	@Override
	public void DthPlans(String response) {
		Log.i("browsPlans respo", response);
		Intent intent = new Intent(context, BrowsePlansActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("plansResponse", response);
		bundle.putString("btnClick", "DTH");

		// Because getDthOperatorName rewrites opName in place, the second call in the log line
		// returns the same value as the first.
		String dthOperator = getDthOperatorName();
		Log.i("DTH OpName", getDthOperatorName());

		bundle.putString("opname", dthOperator);

		intent.putExtras(bundle);
		startActivityForResult(intent, 2);

	}

	/**
	 * Builds a modal, untitled dialog that shows the first customer record from the JSON response;
	 * it can only be closed with OK.
	 */
	@Override
	public void customerInfo(String response) {
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custominfo_dialog);


		TextView txtCustomerName = dialog
				.findViewById(R.id.txtCustomerName);
		TextView txtStatus = dialog.findViewById(R.id.txtStatus);
		TextView txtPlanName = dialog.findViewById(R.id.txtPlanName);
		TextView txtBalance = dialog.findViewById(R.id.txtBalance);
		TextView txtMonthlyRechargePack = dialog
				.findViewById(R.id.txtMonthlyRechargePack);
		TextView txtNextRechargeDate = dialog
				.findViewById(R.id.txtNextRechargeDate);
		Button btnOk = dialog.findViewById(R.id.btnOK);

		// The dialog is shown before its fields are filled. If filling fails, for example on an
		// empty records list, the exception is printed and the remaining fields stay blank.
		dialog.show();

		// create gson instance
		Gson gson = new Gson();
		List<DTHCustomerInfoPojo.Record> rp;
		Log.i("record", "indialog");

		Log.i("response", response);

		DTHCustomerInfoPojo dthCustPojo = gson.fromJson(response,
				DTHCustomerInfoPojo.class);
		rp = dthCustPojo.getRecords();
		Log.i("record", rp.toString());
		try {
			txtCustomerName.setText(rp.get(0).getCustomerName());
			txtBalance.setText(rp.get(0).getBalance());
			txtNextRechargeDate.setText(rp.get(0).getNextRechargeDate());
			txtPlanName.setText(rp.get(0).getPlanname());

			// Status is set twice, and the later getStatus value is the one that remains shown.
			txtStatus.setText(rp.get(0).getPlanname());
			txtMonthlyRechargePack.setText(rp.get(0).getMonthlyRecharge());
			txtStatus.setText(rp.get(0).getStatus());
			Log.i("status", rp.get(0).getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	/**
	 * The balance result arrives in getLoadBalance.
	 */
	private void runBalanceCheckAsynk() {
		LoadBalanceCheckAsync loadBalanceCheck = new LoadBalanceCheckAsync();
		loadBalanceCheck.delegate = this;
		loadBalanceCheck.execute();
	}

	@Override
	public void getCheckBalance(ArrayList<GetBalancePojo> responselt) {

	}

	/**
	 * Each balance record opens its own dialog. Both the entered amount and the record's status
	 * are parsed with Double.parseDouble, so status must hold a numeric balance. With amount "150"
	 * and balance "120.50", 150 > 120.5 gives the error dialog; an amount equal to the balance
	 * goes on to confirmation, since only a strictly larger amount is refused.
	 */
	@Override
	public void getLoadBalance(ArrayList<GetBalancePojo> responselt) {

		Iterator<GetBalancePojo> itr1 = responselt.iterator();
		while (itr1.hasNext()) {
			GetBalancePojo balanceInfo = itr1.next();

			String strBalance = balanceInfo.getStatus();

			Double dblAmountEntered = Double.parseDouble(amount);
			Double dblBalance = Double.parseDouble(strBalance);

			if (dblAmountEntered > dblBalance) {
				new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
						.setTitleText("Message")
						.setCustomImage(R.mipmap.ic_launcher)
						.setContentText(
								"Your current balance is lower than recharge amount.")
						.show();

			} else {

				new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("Please Confirm")
						.setCustomImage(R.mipmap.ic_launcher)
						.showCancelButton(true)
						.setCancelText("Cancel")
						.setContentText(
								"Number: " + mobno + "\n" + "Amount: "
								+ amount)
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sDialog) {
										// Confirming sends the recharge with the amount and number
										// captured at tap time.
										runRechargeAsynk();
										sDialog.dismiss();

									}
								})
								.setCancelClickListener(
										new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(
													SweetAlertDialog sDialog) {
												sDialog.dismiss();
											}
										}).show();

			}
		}
	}


	/**
	 * Shows each returned status in a success dialog, then resets the number, amount and spinner
	 * so the next recharge starts clean. Unlike Cancel, it does not clear error markers.
	 */
	@Override
	public void getStatus(ArrayList<StatusResponsePojo> responselt) {
		Iterator<StatusResponsePojo> itr1 = responselt.iterator();
		while (itr1.hasNext()) {
			StatusResponsePojo statustext = itr1.next();
			String status = statustext.getStatus();

			// sweet alert code
			new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText("Message")
					.setContentText(status)
					.show();
			edt_Mobile.setText("");
			edt_Amount.setText("");
			sp.setSelection(0);
			edt_Mobile.requestFocus();
		}
	}

	@Override
	public void getLastFiveResponse(
			ArrayList<LastFivePojo> getlastFiveResponseelt) {

		// Cleared first so that repeated refreshes replace the list instead of appending to it.
		reportList.clear();
		Iterator<LastFivePojo> itr = getlastFiveResponseelt.iterator();
		while (itr.hasNext()) {
			LastFivePojo lastFiveResponse = itr.next();

			String pesan = lastFiveResponse.getPesan();
			String doc = lastFiveResponse.getDOC();

			// for get report
			Report report = new Report(doc, pesan);

			reportList.add(report);

		}

		// A new adapter is built on each load, which is enough to show the new rows.
		adapter = new ReportListAdaptor(this, reportList);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * The opcode is read from the spinner at confirm time, while amount and mobno come from the
	 * static fields set at tap time. RechargeAsync receives the values by position: opcode,
	 * amount, number, IMEI, user name, password, service ID. Its result is delivered to getStatus.
	 */
	public void runRechargeAsynk() {

		ItemData item = (ItemData) sp.getSelectedItem();
		String opcode = item.getOpcode();

		RechargeAsync rechargeAsync = new RechargeAsync();

		String[] recharge_Data_ToPass = new String[] { opcode, amount, mobno,
				UserInformation.IMEI, UserInformation.userName,
				UserInformation.getPassword(), serviceID };

		Log.i("Opcode", opcode);
		Log.i("amt", amount);
		Log.i("mobno", mobno);
		Log.i("serviceID", serviceID);

		rechargeAsync.delegate = this;
		rechargeAsync.execute(recharge_Data_ToPass);

	}

	/**
	 * Results arrive in getLastFiveResponse.
	 */
	private void runLastFiveResponse() {
		LastFiveResponseAsync lastFiveResponseAsync = new LastFiveResponseAsync();
		lastFiveResponseAsync.delegate = this;
		lastFiveResponseAsync.execute();

	}

	@Override
	public Integer getSelectSP_Prepaid() {
		return null;
	}

	@Override
	public String getAmount() {
		return null;
	}

	/**
	 * Starts the same balance check as runBalanceCheckAsynk, with results going to getLoadBalance,
	 * but can be called from outside this class.
	 */
	public void runLoadBalanceCheckAsynk() {
		LoadBalanceCheckAsync loadBalanceCheck = new LoadBalanceCheckAsync();
		loadBalanceCheck.delegate = this;
		loadBalanceCheck.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home item is the up arrow set in setLogo; it closes the screen the same way as the
		// back key.
		if (id == android.R.id.home) {
			super.onBackPressed();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
