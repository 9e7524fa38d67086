/*
 * Drives the app's SMS mode through Robolectric by opening StartActivity, clicking its SMS button,
 * then pressing each command and checking both the confirm dialog's text and the last message
 * handed to SmsManager. Before each test, every AsyncTask is routed through a counting executor.
 * open() and replies() can then wait until no portal request is still running before they idle the
 * main looper. Screens must be opened through open(), and a command's dialog confirmed with
 * confirm(), before sent() shows what went out.
 */
package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.MoneyTransfer.BalanceTransferActivity;
import com.lanbefen.safemoneyrechargeapp.recharge.ItemData;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** SMS mode: nobody logged in, requests go out as texts to the saved receiver number. */
public class SmsModeTest extends PortalTest {

    /** Portal requests still running: the screens' tasks are counted so a test can idle until their replies arrived. */
    private static final AtomicInteger pending = new AtomicInteger();

    /**
     * Runs before every test, so each test starts with no recorded SMS and with the counting
     * executor in place.
     */
    @Before
    public void countRequests() {
        // Without this clear, sent() could return a message left over from an earlier test, and
        // the assertNull checks would fail.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // The count is raised before the task is handed to the pool, so it never reads zero while
        // a task is queued but not yet started.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
    }

    /**
     * Saves 9810099999 as the kept receiver, then fills the mobile recharge form with the operator
     * at spinner position 2, number 9876543210 and amount 25. The confirm text and the sent SMS
     * both read "AT 9876543210 25". The DTH and postpaid screens then show ADT and PAC at position
     * 1.
     */
    @Test
    public void mobileRechargeSendsOperatorNumberAmountToReceiver() {
        SMSActivity sms = sms();
        save(settings(sms), "9810099999", true);
        RechargeActivity r = open(sms, R.id.btn_mobile, RechargeActivity.class, "mobile");
        // the last five request was refused (nobody logged in): an empty list, and the form still works
        assertEquals(0, ((ListView) r.findViewById(R.id.reachlistMessages)).getAdapter().getCount());
        ((Spinner) r.findViewById(R.id.sp_operator)).setSelection(2);
        type(r.findViewById(R.id.edt_mobileno), "9876543210");
        type(r.findViewById(R.id.edt_amount), "25");
        r.findViewById(R.id.btn_recharge).performClick();
        // confirm() has to come before sent(): the expected SMS is only found after the confirm
        // dialog's button has been clicked and the looper idled.
        assertEquals("To: 9810099999 \nContent: AT 9876543210 25", confirm());
        assertEquals("9810099999 AT 9876543210 25", sent());
        assertEquals("Request Send Succesfully. Please Wait! ", ShadowToast.getTextOfLatestToast());

        assertEquals("ADT", firstOperator(open(sms, R.id.btn_dth, RechargeActivity.class, "dth")));
        assertEquals("PAC", firstOperator(open(sms, R.id.btn_postpaid, RechargeActivity.class, "postpaid")));
    }

    /**
     * Each command button sends a fixed code to the receiver: lastfifteen sends CR, dayreport
     * sends RPT and balcheck sends cb. Activation instead opens a form whose name, address and
     * mobile are joined by spaces after "R".
     */
    @Test
    public void commandsSendTheirTexts() {
        SMSActivity sms = sms();
        save(settings(sms), "9810099999", true);
        assertEquals("9810099999 CR", send(sms, R.id.btn_lastfifteen));
        assertEquals("9810099999 RPT", send(sms, R.id.btn_dayreport));
        assertEquals("9810099999 cb", send(sms, R.id.btn_balcheck));

        sms.findViewById(R.id.btn_activation).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.findViewById(R.id.edt_name), "Ravi");
        type(d.findViewById(R.id.edt_address), "Ludhiana");
        type(d.findViewById(R.id.edt_mobileno), "9810012345");
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("To: 9810099999 \nContent: R Ravi Ludhiana 9810012345", confirm());
        assertEquals("9810099999 R Ravi Ludhiana 9810012345", sent());
    }

    /**
     * A blank receiver (" ") with the box ticked keeps the dialog open, while a real number closes
     * it. A ticked number survives into a freshly built SMSActivity. An unticked one, 9810077777,
     * is used by the current activity but a new activity shows an empty field and refuses to send.
     */
    @Test
    public void settingsKeepTickedNumberAndUseUntickedOneForThisRunOnly() {
        SMSActivity sms = sms();
        Dialog d = settings(sms);
        save(d, " ", true);
        assertTrue(d.isShowing());
        save(d, "9810099999", true);
        assertFalse(d.isShowing());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        sms = sms();
        d = settings(sms);
        assertEquals("9810099999", ((EditText) d.findViewById(R.id.txt_reciverno)).getText().toString());
        assertTrue(((CheckBox) d.findViewById(R.id.chksave)).isChecked());
        d.findViewById(R.id.btn_cancel).performClick();
        assertEquals("9810099999 cb", send(sms, R.id.btn_balcheck));

        save(settings(sms), "9810077777", false);
        assertEquals("9810077777 cb", send(sms, R.id.btn_balcheck));
        // Clearing here means the null from sent() below proves nothing new went out, rather than
        // returning the 9810077777 message sent just above.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        sms = sms();
        assertEquals("", ((EditText) settings(sms).findViewById(R.id.txt_reciverno)).getText().toString());
        assertNull(send(sms, R.id.btn_balcheck));
        assertEquals("Set Reciver Number", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Help dialog's content view holds a group whose first child is the text checked here.
     */
    @Test
    public void helpOpensAboutDialog() {
        sms().findViewById(R.id.btn_help).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Help", shadowOf(d).getTitle());
        ViewGroup about = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) about.getChildAt(0)).getText().toString().contains("Check Balance sends cb"));
    }

    /**
     * In SMS mode the downline request is refused, so the member spinner never gets an adapter.
     * The empty-amount check still sets its field error. A full transfer sends no SMS, shows no
     * SweetAlertDialog and leaves the portal balances at 20000 and 5000.
     */
    @Test
    public void balanceTransferOpensAndTransferSendsNothing() {
        SMSActivity sms = sms();
        save(settings(sms), "9810099999", true);
        BalanceTransferActivity b = open(sms, R.id.btnbaltrans, BalanceTransferActivity.class, null);
        // the downline list was refused (nobody logged in): no members, and the form still works
        assertNull(((Spinner) b.findViewById(R.id.sp_member_id)).getAdapter());
        b.findViewById(R.id.btn_transfer).performClick();
        assertEquals("Enter amount", ((EditText) b.findViewById(R.id.edtamount)).getError().toString());
        type(b.findViewById(R.id.edtamount), "500");
        type(b.findViewById(R.id.edtpin), "2222");
        b.findViewById(R.id.btn_transfer).performClick();
        // Waits for any request the transfer click may have started, so the balance checks below
        // see its effect.
        replies();
        assertNull(sent());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(20000.0, PortalServer.balance("D2001"), 0);
        assertEquals(5000.0, PortalServer.balance("R3001"), 0);
    }

    /** StartActivity's SMS button, as the user enters SMS mode. */
    private static SMSActivity sms() {
        // Passing null as buttonname makes open() assert that the SMS intent carries no buttonname
        // extra.
        return open(Robolectric.buildActivity(StartActivity.class).setup().get(), R.id.btn_sms, SMSActivity.class, null);
    }

    /** Clicks a button that starts screen with type "SMS", opens it with that intent and idles until its portal replies arrived. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen, String buttonname) {
        // The click only records the intent. getNextStartedActivity also consumes it, so the next
        // open() call reads the intent of its own click.
        from.findViewById(button).performClick();
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals("SMS", in.getStringExtra("type"));
        assertEquals(buttonname, in.getStringExtra("buttonname"));
        // The screen is built with the recorded intent so that its "type" and "buttonname" extras
        // reach it, then replies() lets the requests it starts on setup return.
        T screenShown = Robolectric.buildActivity(screen, in).setup().get();
        replies();
        return screenShown;
    }

    private static void replies() {
        // Wait.until idles the main looper between polls. The extra idle afterwards runs whatever
        // the last finished task posted back to the main thread.
        Wait.until(() -> pending.get() == 0);
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog settings(SMSActivity sms) {
        sms.findViewById(R.id.btn_setting).performClick();
        // The settings dialog is taken as the latest dialog, which holds only because the click
        // above has just shown it.
        return ShadowDialog.getLatestDialog();
    }

    private static void save(Dialog settings, String number, boolean keep) {
        // Both the number and the checkbox are set before Save is clicked, since the tests show
        // Save acting on both.
        type(settings.findViewById(R.id.txt_reciverno), number);
        ((CheckBox) settings.findViewById(R.id.chksave)).setChecked(keep);
        settings.findViewById(R.id.btn_save).performClick();
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Clicks a command button and OK on its confirm dialog; returns what was sent. */
    private static String send(SMSActivity sms, int button) {
        sms.findViewById(button).performClick();
        confirm();
        return sent();
    }

    /** Clicks OK (the negative button) on the confirm dialog; returns the message it showed. */
    private static String confirm() {
        // The message is read before the button is clicked; the idle afterwards runs the sending
        // work posted by that click before control returns.
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(a).getMessage().toString();
        a.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return shown;
    }

    /** "receiver text" of the last SMS, or null. */
    private static String sent() {
        ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // Returns null when nothing has been sent since the last clear; otherwise destination and
        // text joined by one space, for example "9810099999 cb".
        return p == null ? null : p.getDestinationAddress() + " " + p.getText();
    }

    private static String firstOperator(RechargeActivity r) {
        // Reads the spinner item at position 1 (not 0) and returns that ItemData's opcode.
        return ((ItemData) ((Spinner) r.findViewById(R.id.sp_operator)).getItemAtPosition(1)).getOpcode();
    }
}
