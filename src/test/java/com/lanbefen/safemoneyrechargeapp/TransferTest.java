/*
 * Logs in as portal members and opens the Balance Transfer and Balance Reverse screens from the
 * dashboard tiles, then fills in amount and pin. Each test checks the status text shown, the
 * balances read through PortalServer.balance and the balance shown on the dashboard. After a
 * status, the screen reloads the balance only after a 20 s sleep on its own thread, so
 * refreshBalance interrupts that thread and then waits for the new value.
 */
package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalaneReverseActivity;
import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalanceTransferActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Balance transfer and reverse, opened from the dashboard tiles. */
public class TransferTest extends PortalTest {

    /**
     * Distributor D2001 starts at 20000 and sends 500 to its retailer R3001, which starts at 5000.
     * That leaves D2001 at 20000 - 500 = 19500 and R3001 at 5000 + 500 = 5500, and the dashboard
     * must show 19500.00. A distributor has no reverse tile.
     */
    @Test
    public void transferMovesBalanceToMemberAndRefreshesDashboard() {
        Activity main = login("D2001", "dist@123");
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.layoutBalanceReverse).getVisibility());
        Activity screen = open(main, R.id.btnbaltrans, BalanceTransferActivity.class);
        assertEquals("R3001 - Kaur Mobile Shop", member(screen));
        assertEquals("Balance Transfer to R3001 Rs 500.00 successful, Bal 19500.00",
                send(screen, R.id.btn_transfer, "500", "2222"));
        assertEquals(5500.0, PortalServer.balance("R3001"), 0);
        assertEquals(19500.0, PortalServer.balance("D2001"), 0);
        refreshBalance("19500.00");
    }

    /**
     * A wrong pin (1111) changes neither balance, so D2001 stays at 20000.00 and R3001 at 5000. An
     * empty amount or an empty pin puts an error on that field and shows no alert.
     */
    @Test
    public void transferRefusesWrongPinAndEmptyFields() {
        Activity screen = open(login("D2001", "dist@123"), R.id.btnbaltrans, BalanceTransferActivity.class);
        member(screen);
        assertEquals("Invalid pin", send(screen, R.id.btn_transfer, "500", "1111"));
        refreshBalance("20000.00");
        assertEquals(5000.0, PortalServer.balance("R3001"), 0);
        send(screen, R.id.btn_transfer, "", "2222");
        assertEquals("Enter amount", ((EditText) screen.findViewById(R.id.edtamount)).getError().toString());
        send(screen, R.id.btn_transfer, "500", "");
        assertEquals("Enter pin", ((EditText) screen.findViewById(R.id.edtpin)).getError().toString());
    }

    /**
     * Owner O1001 pulls 100 back from D2001, leaving D2001 at 20000 - 100 = 19900 and O1001 at
     * 100000 + 100 = 100100.
     */
    @Test
    public void ownerReversesBalanceFromMember() {
        Activity main = login("O1001", "owner@123");
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutBalanceReverse).getVisibility());
        Activity screen = open(main, R.id.btnBalanceReverse, BalaneReverseActivity.class);
        assertEquals("D2001 - Gill Distributors", member(screen));
        assertEquals("Balance Reverse from D2001 Rs 100.00 successful, Bal 100100.00",
                send(screen, R.id.btn_Reverse, "100", "1111"));
        assertEquals(19900.0, PortalServer.balance("D2001"), 0);
        assertEquals(100100.0, PortalServer.balance("O1001"), 0);
        refreshBalance("100100.00");
    }

    /**
     * After wifiOnly(), the owner's transfer of 100 to D2001 leaves the owner at 99900. The
     * reverse of 100 from D2001 brings the owner back to 100000.
     */
    @Test
    public void transferAndReverseWorkOnWifiOnlyDevice() {
        Activity main = login("O1001", "owner@123");
        wifiOnly();
        Activity screen = open(main, R.id.btnbaltrans, BalanceTransferActivity.class);
        assertEquals("D2001 - Gill Distributors", member(screen));
        assertEquals("Balance Transfer to D2001 Rs 100.00 successful, Bal 99900.00", send(screen, R.id.btn_transfer, "100", "1111"));
        refreshBalance("99900.00");
        ShadowDialog.reset();
        screen = open(main, R.id.btnBalanceReverse, BalaneReverseActivity.class);
        assertEquals("D2001 - Gill Distributors", member(screen));
        assertEquals("Balance Reverse from D2001 Rs 100.00 successful, Bal 100000.00", send(screen, R.id.btn_Reverse, "100", "1111"));
        refreshBalance("100000.00");
    }

    /**
     * Both screens are sent with a session id the portal no longer matches; D2001's 20000 proves
     * that nothing moved.
     */
    @Test
    public void sessionThePortalRefusesIsNotShownAsSuccess() {
        Activity main = login("O1001", "owner@123");
        refused(open(main, R.id.btnbaltrans, BalanceTransferActivity.class), R.id.btn_transfer);
        refused(open(main, R.id.btnBalanceReverse, BalaneReverseActivity.class), R.id.btn_Reverse);
        assertEquals(20000.0, PortalServer.balance("D2001"), 0);
    }

    /** Sends with a session the portal no longer knows: "Invalid user" comes back as a toast, with no dialog. */
    private static void refused(Activity screen, int button) {
        member(screen);
        // The real session id is kept so that it can be restored once the refused click has been
        // checked.
        String regid = UserInformation.regID;
        UserInformation.regID = "expired";
        // Resetting first makes shownToastCount count only toasts raised by this click.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edtamount)).setText("100");
        ((EditText) screen.findViewById(R.id.edtpin)).setText("1111");
        screen.findViewById(button).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        UserInformation.regID = regid;
    }

    /** Waits for the downline members in the spinner; returns the one selected. */
    private static String member(Activity screen) {
        Spinner members = screen.findViewById(R.id.sp_member_id);
        // The downline arrives asynchronously. After the count becomes non-zero, idling once more
        // lets the spinner settle its selection before it is read.
        Wait.until(() -> members.getCount() > 0);
        shadowOf(getMainLooper()).idle();
        return members.getSelectedItem().toString();
    }

    private static String send(Activity screen, int button, String amount, String pin) {
        ((EditText) screen.findViewById(R.id.edtamount)).setText(amount);
        ((EditText) screen.findViewById(R.id.edtpin)).setText(pin);
        screen.findViewById(button).performClick();
        // With an empty amount or pin the screen only marks the field, so no alert is read and
        // null is returned.
        return amount.isEmpty() || pin.isEmpty() ? null : alertText();
    }

    /**
     * After a status the screen sleeps 20 s on its own thread, then reloads the balance: wake that
     * thread so it does so now, and wait for the dashboard's balance.
     */
    private static void refreshBalance(String balance) {
        // Clearing first stops the wait below from passing on an old text that already equals the
        // expected balance.
        MainActivity.txtBalance.setText("");
        // Interrupts every thread with a frame from the MoneyTransfer package on its stack, which
        // cuts short the 20 s sleep. The wait repeats until at least one such thread has been
        // found.
        Wait.until(() -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.toString(t.getStackTrace()).contains(".MoneyTransfer."))
                .peek(Thread::interrupt).count() > 0);
        Wait.until(() -> MainActivity.txtBalance.getText().toString().equals(balance));
    }
}
