/*
 * Robolectric tests that log in seed users through PortalTest and drive the dashboard. They check
 * the fragment and header for each user type, each tile and toolbar menu item with the intent it
 * starts, and the Add User dialog through to the downline list. Helpers take a logged-in activity.
 * tiles and menu read the next started intent from the activity's shadow, so each click is checked
 * before the next one is made.
 */
package com.lanbefen.safemoneyrechargeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalanceTransferActivity;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalaneReverseActivity;
import com.lanbefen.safemoneyrechargeapp.Report.*;
import com.lanbefen.safemoneyrechargeapp.fragment.DistributorFragment;
import com.lanbefen.safemoneyrechargeapp.fragment.RetailerFragment;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard for each user type, its tiles and menu, and Add User. */
public class DashboardTest extends PortalTest {

    @Test
    public void showsUserBalanceAndTheFragmentOfEachUserType() {
        // The owner also gets DistributorFragment, so the fragment class alone does not tell owner
        // from distributor.
        dashboard("O1001", "owner@123", DistributorFragment.class, "Safe Money Owner (O1001)\nOwner", "100000.00");
        Activity main = dashboard("D2001", "dist@123", DistributorFragment.class, "Gill Distributors (D2001)\nDistributor", "20000.00");
        // The distributor's dashboard hides the balance reverse tile, while the owner's shows it
        // in the next test.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layoutBalanceReverse).getVisibility());
        dashboard("R3001", "ret@123", RetailerFragment.class, "Kaur Mobile Shop (R3001)\nRetailer", "5000.00");
    }

    @Test
    public void everyTileAndMenuItemOpensItsScreen() {
        Activity owner = login("O1001", "owner@123");
        assertEquals(View.VISIBLE, owner.findViewById(R.id.layoutBalanceReverse).getVisibility());
        // Arguments come in triples of view id, expected screen and expected buttonname extra,
        // with null where no buttonname is sent.
        tiles(owner, R.id.btnbaltrans, BalanceTransferActivity.class, null, R.id.btnBalanceReverse, BalaneReverseActivity.class, null,
                R.id.btnDownline, DownlineListActivity.class, null, R.id.btnComplaintReport, ViewTicketReportActivity.class, null);
        menu(owner, "Add Payment", AddPaymentActivity.class);
        menu(owner, "View Payment Report", ViewPaymentReportActivity.class);

        Activity retailer = login("R3001", "ret@123");
        tiles(retailer, R.id.btnElectricityBill, ElectricityActivity.class, null, R.id.btn_lastfifteen, Last10TransactionReport.class, null,
                R.id.btnComplaintReport, ViewTicketReportActivity.class, null);
        // Owner and retailer share these tiles. The four recharge tiles open the same screen and
        // differ only in buttonname.
        for (Activity main : new Activity[] {owner, retailer}) {
            tiles(main, R.id.btnPrepaidRecharge, RechargeActivity.class, "Mobile", R.id.btnPrepaidSpecial, RechargeActivity.class, "PrepaidSpecial",
                    R.id.btn_postpaid, RechargeActivity.class, "Postpaid", R.id.btnDthRechargee, RechargeActivity.class, "DTH",
                    R.id.btnBalanceTxReport, BalanceTransferReportActivity.class, null, R.id.btn_dayreport, DayReportActivity.class, null,
                    R.id.btnsearch, SearchMobileNoActivity.class, null, R.id.btnStatementReport, StatementReportActivity.class, null);
        }
        // Bank money transfer only shows a toast, so no intent may have been started.
        retailer.findViewById(R.id.btnBankMoneyTx).performClick();
        assertEquals("Comming Soon.........", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(retailer).getNextStartedActivity());
    }

    @Test
    public void addedUserShowsInDownlineList() {
        Activity main = login("D2001", "dist@123");
        Dialog form = addUser(main, "9812345678");
        form.findViewById(R.id.btn_submit).performClick();
        // The new member gets the next retailer id, and the mobile number entered becomes the
        // password.
        assertEquals("User activated successfully. Member ID: R3002, Password: 9812345678", alertText());
        Dialog status = ShadowDialog.getLatestDialog();
        // Confirming the status alert must close both it and the form; idling the main looper lets
        // the dismissals run before the check.
        status.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(status.isShowing() || form.isShowing());

        main.findViewById(R.id.btnDownline).performClick();
        // The downline screen is built from the intent the tile started, so it receives the same
        // extras.
        Activity list = Robolectric.buildActivity(DownlineListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.down_list);
        Wait.until(() -> rows.getAdapter() != null);
        ListAdapter adapter = rows.getAdapter();
        // The list has two rows, and the member just added is the second, at index 1.
        assertEquals(2, adapter.getCount());
        assertEquals("R3002", ((DownlineListPojo) adapter.getItem(1)).getMemberID());
        assertEquals("Preet Telecom", ((DownlineListPojo) adapter.getItem(1)).getMemberName());
    }

    @Test
    public void addUserWorksOnWifiOnlyDevice() {
        Activity main = login("D2001", "dist@123");
        // wifiOnly is applied after login, so only the Add User request runs under it.
        wifiOnly();
        addUser(main, "9812345678").findViewById(R.id.btn_submit).performClick();
        assertEquals("User activated successfully. Member ID: R3002, Password: 9812345678", alertText());
    }

    @Test
    public void addUserWithShortMobileGetsFieldError() {
        // A five-digit number fails the local field check: the error is set on the mobile field
        // and the dialog stays open.
        Dialog dialog = addUser(login("D2001", "dist@123"), "98123");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter mobile number", ((EditText) dialog.findViewById(R.id.edt_mobileno)).getError().toString());
        assertTrue(dialog.isShowing());
    }

    private static Activity dashboard(String id, String password, Class<?> fragment, String user, String balance) {
        Activity main = login(id, password);
        // The fragment is looked up in the framework FragmentManager, not the support one.
        assertEquals(fragment, main.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(user, ((TextView) main.findViewById(R.id.txtUserName)).getText().toString());
        // The balance is polled rather than read once, since it may be filled in after the header
        // text.
        Wait.until(() -> balance.equals(MainActivity.txtBalance.getText().toString()));
        return main;
    }

    /** Clicks each tile (id, screen, buttonname extra or null) and checks the intent it starts. */
    private static void tiles(Activity main, Object... tiles) {
        // Steps of three; an argument count that is not a multiple of three would index past the
        // end.
        for (int i = 0; i < tiles.length; i += 3) {
            main.findViewById((Integer) tiles[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tiles[i + 1]).getName(), intent.getComponent().getClassName());
            // Every tile must pass the type extra "GPRS".
            assertEquals("GPRS", intent.getStringExtra("type"));
            assertEquals(tiles[i + 2], intent.getStringExtra("buttonname"));
        }
    }

    private static void menu(Activity main, String title, Class<?> screen) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            // Titles must match exactly. If no item matches, nothing is clicked, the next started
            // intent is null, and the check fails at getComponent.
            if (toolbar.getMenu().getItem(i).getTitle().equals(title)) {
                toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(i).getItemId(), 0);
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("GPRS", intent.getStringExtra("type"));
    }

    /** Opens the Add User dialog from its tile and fills it. */
    private static Dialog addUser(Activity main, String mobile) {
        main.findViewById(R.id.btnAddUser).performClick();
        // The latest dialog is taken to be the form just opened. The fields are filled but not
        // submitted, so callers click btn_submit themselves.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Preet Telecom");
        ((EditText) dialog.findViewById(R.id.edt_address)).setText("Mall Road, Ludhiana");
        ((EditText) dialog.findViewById(R.id.edt_mobileno)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.edt_pin)).setText("4444");
        return dialog;
    }
}
