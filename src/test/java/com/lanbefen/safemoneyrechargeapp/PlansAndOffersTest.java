/*
 * Robolectric tests that drive the retailer's recharge screens to the offer and plan screens and
 * back. Each test fills the form, clicks a button and builds the started screen from its intent.
 * It then taps a row, hands that screen's result back to the recharge activity and reads the
 * amount field. Helpers reuse RechargeTest's open and fill, and main keeps one logged-in dashboard
 * per test instance.
 */
package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlansActivity;
import com.lanbefen.safemoneyrechargeapp.getOffer.RofferActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Best offer, view plans, DTH plans and DTH customer info from the recharge screens. */
public class PlansAndOffersTest extends PortalTest {

    @Test
    public void bestOfferTapPutsItsAmountIntoTheForm() throws Exception {
        Activity a = screen(R.id.btnPrepaidRecharge, "Airtel", "9876543210");
        Intent offers = started(a, R.id.btnBestOffer);
        AppCompatActivity r = Robolectric.buildActivity(RofferActivity.class, offers).setup().get();
        assertEquals("R Offers: Airtel 9876543210", r.getSupportActionBar().getTitle().toString());
        RecyclerView list = r.findViewById(R.id.listView);
        // The offer list shows two rows, and the second one is tapped.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("179 Unlimited calls, 2 GB, 28 days", text(row, R.id.txtAmount) + " " + text(row, R.id.txtDesc));
        row.performClick();
        // The two screens are built separately, so the offer screen's result code and intent are
        // handed to the recharge screen by hand, along with the request intent.
        shadowOf(a).receiveResult(offers, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals("179", text(a.getWindow().getDecorView(), R.id.edt_amount));
    }

    @Test
    public void viewPlansShowsNineTabsAndATapPutsThePlanAmountIntoTheForm() throws Exception {
        Activity a = screen(R.id.btnPrepaidRecharge, "Airtel", "");
        Intent plans = started(a, R.id.btnViewPlan);
        AppCompatActivity b = Robolectric.buildActivity(BrowsePlansActivity.class, plans).setup().get();
        assertEquals("Browse Plan: Airtel", b.getSupportActionBar().getTitle().toString());
        // Nine tabs, each listed as its name plus the amount in its first row; pages with no rows
        // add only the name.
        assertEquals("[Full 100, TalkTime 20, 2G, 3G/4G 98, RATECUTTER, SMS, Romaing, COMBO 265, FRC]", pages(b, 9));
        // Page 3 is the 3G/4G tab, whose first row is the 98 plan.
        tap(b, 3, R.id.LayCard);
        shadowOf(a).receiveResult(plans, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals("98", text(a.getWindow().getDecorView(), R.id.edt_amount));
    }

    @Test
    public void dthPlansShowAddOnsAndPlansAndATappedPriceGoesIntoTheForm() throws Exception {
        Activity a = screen(R.id.btnDthRechargee, "Dish TV / Zing TV", "");
        Intent plans = started(a, R.id.txtDthPlan);
        AppCompatActivity b = Robolectric.buildActivity(BrowsePlansActivity.class, plans).setup().get();
        assertEquals("Browse Plan: Dish Tv", b.getSupportActionBar().getTitle().toString());
        assertEquals("[Add-On Pack 35, Plans 299]", pages(b, 2));
        // Page 1 is Plans, and its Lay3M view sends 897, which is 3 × 299, the amount listed first
        // on that page.
        tap(b, 1, R.id.Lay3M);
        shadowOf(a).receiveResult(plans, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals("897", text(a.getWindow().getDecorView(), R.id.edt_amount));
    }

    @Test
    public void dthCustomerInfoDialogShowsTheCustomer() throws Exception {
        Activity a = screen(R.id.btnDthRechargee, "Airtel DTH", "3001234567");
        a.findViewById(R.id.txtCustInfo).performClick();
        // The dialog's views are filled after the answer arrives, so the test waits until the
        // latest dialog contains the customer name view.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtCustomerName) != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = "";
        for (int id : new int[] {R.id.txtCustomerName, R.id.txtStatus, R.id.txtPlanName, R.id.txtBalance,
                R.id.txtMonthlyRechargePack, R.id.txtNextRechargeDate}) {
            // Each value is followed by a bar, the last one included.
            shown += text(d, id) + "|";
        }
        assertEquals("Harpreet Singh|Active|Value Sports|120.50|340|15 Feb 2024|", shown);
    }

    @Test
    public void offerRequestsNeedTenDigitsAndAnOperatorAndShowThePortalsRefusal() throws Exception {
        Activity a = screen(R.id.btnPrepaidRecharge, "Airtel", "987654321");
        a.findViewById(R.id.btnBestOffer).performClick();
        // A nine-digit number fails locally with a field error, and no request is sent.
        assertEquals("Please enter mobile no", ((EditText) a.findViewById(R.id.edt_mobileno)).getError());
        RechargeTest.fill(a, "Select Operator", "9876543210", "");
        // Ten digits with the placeholder operator is still refused, and the shown message is
        // compared.
        assertEquals("Plaese select operator", RechargeTest.click(a, R.id.btnBestOffer));
        Activity d = screen(R.id.btnDthRechargee, "Airtel DTH", "3009999999");
        // A number the portal has no record of returns its refusal text.
        assertEquals("No record found", RechargeTest.click(d, R.id.txtCustInfo));
        // None of the refused requests opened a screen.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    // ---- helpers ----

    private Activity main;

    /** The retailer's recharge screen behind a tile, with an operator and a number entered. */
    Activity screen(int tile, String operator, String number) throws Exception {
        // JUnit makes a new instance for each test, so main is null at first and each test logs in
        // once.
        if (main == null) main = login("R3001", "ret@123");
        Activity a = RechargeTest.open(main, tile);
        RechargeTest.fill(a, operator, number, "");
        return a;
    }

    /** Clicks a button and returns the intent of the screen the portal's answer opens. */
    static Intent started(Activity a, int button) {
        a.findViewById(button).performClick();
        // peek leaves the intent in place, so the get on the next line can take it.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Goes through the tabs in order: each tab's name and the first amount its page lists. */
    static String pages(Activity b, int count) {
        TabHost tabs = b.findViewById(android.R.id.tabhost);
        ViewPager pager = b.findViewById(R.id.viewpager);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            tabs.setCurrentTab(i);
            // Idling the main looper lets the tab change reach the ViewPager before its current
            // item is checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            ListView list = page(b, i);
            // The first row is built directly from the adapter; a page with no adapter contributes
            // only its tag.
            View row = list.getAdapter() == null ? null : list.getAdapter().getView(0, null, list);
            seen.add(tabs.getCurrentTabTag() + (row == null ? "" : " "
                    + text(row, row.findViewById(R.id.textAmount) != null ? R.id.textAmount : R.id.text1MAmount)));
        }
        return seen.toString();
    }

    static ListView page(Activity b, int i) {
        // Fragment pager adapters tag their pages android:switcher:<pager id>:<position>, so page
        // i is found by that tag.
        return ((BrowsePlansActivity) b).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView().findViewById(R.id.listView);
    }

    /** Shows page i and taps the first row's view with the given id. */
    static void tap(Activity b, int i, int id) {
        ((TabHost) b.findViewById(android.R.id.tabhost)).setCurrentTab(i);
        shadowOf(getMainLooper()).idle();
        ListView list = page(b, i);
        // A new row view is built from the adapter, so the click fires listeners set up in getView
        // rather than on a row already on screen.
        list.getAdapter().getView(0, null, list).findViewById(id).performClick();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
