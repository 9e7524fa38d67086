/*
 * Drives the retailer's recharge screens end to end against PortalServer, then checks the operator
 * tables, the operator names sent for offers and plans, and the request cipher. Most tests log in
 * once as R3001 through open(int), tap a dashboard tile, set the spinner and fields with fill, and
 * then pass through two dialogs in recharge: first the confirmation, then the status text.
 * Balances are read back from PortalServer; R3001 starts at 5000, as the expected 4975.00 after a
 * 25 recharge shows. The recent-transactions list is filled only after swipe, which fires the
 * refresh listener and waits out its delay.
 */
package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.safemoneyrechargeapp.encryptionDecryption.Cryptography_Android;
import com.lanbefen.safemoneyrechargeapp.encryptionDecryption.KeyDataReader;
import com.lanbefen.safemoneyrechargeapp.recharge.ItemData;
import com.lanbefen.safemoneyrechargeapp.recharge.Opertor;
import com.lanbefen.safemoneyrechargeapp.recharge.RechargeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/**
 * The recharge and electricity screens as the retailer's dashboard tiles open them;
 * then the operator lists, the names sent for offers/plans and the request encryption.
 */
public class RechargeTest extends PortalTest {

    @Test
    public void mobilePrepaidRecharge() throws Exception {
        Activity a = open(R.id.btnPrepaidRecharge);
        // The status line carries the new balance, 5000 - 25 = 4975.00, and the server's own
        // figure is checked against it below.
        assertEquals("Recharge SUCCESS: Airtel 9876543210 Rs 25.00, Txn 1, Bal 4975.00",
                recharge(a, "Airtel", "9876543210", "25"));
        // After a success the screen clears both fields and puts the operator spinner back on its
        // placeholder at position 0. Joining the two texts checks that both are empty in one
        // assertion.
        assertEquals("", text(a, R.id.edt_mobileno) + text(a, R.id.edt_amount));
        assertEquals(0, ((Spinner) a.findViewById(R.id.sp_operator)).getSelectedItemPosition());
        assertEquals(4975.0, PortalServer.balance("R3001"), 0.001);

        // The last-transactions list stays empty until a refresh, even though the recharge has
        // already gone through.
        assertEquals(0, list(a).getCount());
        swipe(a);
        Wait.until(() -> list(a).getCount() == 1);
        assertTrue(lastFive(a, 0).startsWith("Recharge SUCCESS: Airtel 9876543210"));

        // The picked number is cleaned before it reaches the field. Here the +91 prefix, spaces,
        // brackets and dashes all go, while the short "1-2-3" below only loses its dashes.
        pickContact(a, "+91 (98765) 43-210");
        assertEquals("9876543210", text(a, R.id.edt_mobileno));
        pickContact(a, "1-2-3");
        assertEquals("123", text(a, R.id.edt_mobileno));

        a.findViewById(R.id.btn_Reverse).performClick();
        assertEquals("Comming soon.... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialPostpaidAndDthRechargeWithTheirOwnLists() throws Exception {
        // Each row holds the dashboard tile, the Opertor service index whose list that screen must
        // show, the operator name, the number and the amount.
        Object[][] screens = {{R.id.btnPrepaidSpecial, 3, "Docomo Special", "9812345678", "10"},
            {R.id.btn_postpaid, 4, "Airtel Postpaid", "9812345679", "20"}, {R.id.btnDthRechargee, 2, "TATA Sky", "1098765432", "30"}};
        double balance = 5000;
        for (int i = 0; i < screens.length; i++) {
            Object[] s = screens[i];
            Activity a = open((Integer) s[0]);
            assertEquals(codes((Integer) s[1]), codes(operators(a)));
            // Copied into an effectively final local so the lambda can read it. The list holds one
            // row per earlier recharge in this test, because all three screens list the same
            // retailer's transactions.
            int earlier = i;
            Wait.until(() -> list(a).getAdapter() != null && list(a).getCount() == earlier);
            // Running balance: 5000 - 10 - 20 - 30 ends at 4940. The status regex checks each step
            // as 4990.00, 4970.00 and 4940.00.
            balance -= Integer.parseInt((String) s[4]);
            String status = recharge(a, (String) s[2], (String) s[3], (String) s[4]);
            // The amount is inserted as given and followed by a literal .00, while the balance
            // goes through %.2f. The transaction number only has to be digits.
            assertTrue(status, status.matches(String.format("Recharge SUCCESS: %s %s Rs %s.00, Txn \\d+, Bal %.2f",
                    s[2], s[3], s[4], balance)));
        }
        assertEquals(4940.0, PortalServer.balance("R3001"), 0.001);
    }

    @Test
    public void rechargeRefusesEmptyFieldsAndAmountAboveBalance() throws Exception {
        Activity a = open(R.id.btnPrepaidRecharge);
        // The empty number is checked first, so the amount error shows only once a number is
        // present.
        fill(a, "Airtel", "", "");
        a.findViewById(R.id.btn_recharge).performClick();
        assertEquals("Please enter valid number", ((EditText) a.findViewById(R.id.edt_mobileno)).getError());
        fill(a, "Airtel", "9876543210", "");
        a.findViewById(R.id.btn_recharge).performClick();
        assertEquals("Please enter amount", ((EditText) a.findViewById(R.id.edt_amount)).getError());
        // Neither validation error opens a dialog; only a complete form reaches the balance check.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // One paisa above the 5000 balance is refused, and the unchanged server balance below
        // shows that no money moved.
        fill(a, "Airtel", "9876543210", "5000.01");
        assertEquals("Your current balance is lower than recharge amount.", click(a, R.id.btn_recharge));
        assertEquals(5000.0, PortalServer.balance("R3001"), 0.001);
    }

    @Test
    public void electricityBill() throws Exception {
        // A mobile recharge comes first, so the electricity screen's list has one entry to show
        // after refreshing.
        recharge(open(R.id.btnPrepaidRecharge), "Airtel", "9876543210", "25");
        Activity e = open(R.id.btnElectricityBill);
        // The electricity screen lists a single board besides the placeholder.
        assertEquals("Select Operator=-1, PUNJAB STATE POWER CORPORATION LIMITED=PSPCL", codes(operators(e)));
        ((Spinner) e.findViewById(R.id.sp_operator)).setSelection(1);
        EditText bill = e.findViewById(R.id.edt_electricity), amount = e.findViewById(R.id.edt_amount);
        e.findViewById(R.id.btn_pay).performClick();
        assertEquals("Please enter valid number", bill.getError());
        bill.setText("3000456789");
        e.findViewById(R.id.btn_pay).performClick();
        assertEquals("Please enter amount", amount.getError());
        amount.setText("450");
        // With every field valid, paying ends in a toast.
        e.findViewById(R.id.btn_pay).performClick();
        assertEquals("Comming soon....... ", ShadowToast.getTextOfLatestToast());
        swipe(e);
        Wait.until(() -> list(e).getAdapter() != null);
        assertEquals(1, list(e).getCount());
        // The electricity screen lists the mobile recharge, so its list is not limited to bill
        // payments.
        assertTrue(lastFive(e, 0).startsWith("Recharge SUCCESS: Airtel 9876543210"));
    }

    @Test
    public void rechargeAndBillPayWorkOnWifiOnlyDevice() throws Exception {
        // Logs in before switching networks and keeps the dashboard in main, so open(int) below
        // reuses it instead of logging in again.
        main = login("R3001", "ret@123");
        // From here the mobile network info is null and only Wi-Fi is connected; the recharge and
        // bill screens must still work.
        wifiOnly();
        Activity a = open(R.id.btnPrepaidRecharge);
        Wait.until(() -> list(a).getAdapter() != null);
        assertTrue(recharge(a, "Airtel", "9876543210", "25").startsWith("Recharge SUCCESS"));
        a.findViewById(R.id.btn_Reverse).performClick();
        assertEquals("Comming soon.... ", ShadowToast.getTextOfLatestToast());
        Activity e = open(R.id.btnElectricityBill);
        ((Spinner) e.findViewById(R.id.sp_operator)).setSelection(1);
        ((EditText) e.findViewById(R.id.edt_electricity)).setText("3000456789");
        ((EditText) e.findViewById(R.id.edt_amount)).setText("450");
        e.findViewById(R.id.btn_pay).performClick();
        assertEquals("Comming soon....... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyTransferLayoutOpensWithItsReverseButton() {
        // Built straight from an intent, without a dashboard tile, carrying the extras the screen
        // reads to choose its layout.
        Activity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("type", "GPRS").putExtra("buttonname", "moneytransfer")).setup().get();
        a.findViewById(R.id.btn_Reverse).performClick();
        assertEquals("Comming soon.... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void operatorCodesPerServiceAndTheNamesSentForOffersAndPlans() throws Exception {
        // Index 1 is the prepaid list, and every list starts with the placeholder coded -1.
        assertEquals("Select Operator=-1, Aircel=AC, Airtel=AT, BSNL Topup=BT, Idea=ID, Vodafone=VF, JIO=RJ,"
                + " Docomo Normal=TD, Telenor Topup=TN, Reliance=RG, MTS=MT", codes(1));
        assertEquals("Select Operator=-1, Airtel DTH=ADT, Dish TV / Zing TV=DT, SUN TV=SD, Big TV=RDT, TATA Sky=TS,"
                + " Videocon D2H=VDT, Jio D2H=JDH", codes(2));
        assertEquals("Select Operator=-1, BSNL Special=BS, Docomo Special=TDS, Telenor Special=TNS", codes(3));
        assertEquals("Select Operator=-1, Aircel Postpaid=PAC, Airtel Postpaid=PAT, Idea Postpaid=PID, Reliance Postpaid=PRG,"
                + " Vodafone Postpaid=PVF, Docomo Postpaid=PTD, BSNL Postpaid=PBM, MTS Postpaid=MTP", codes(4));
        // Service 6 has only the placeholder.
        assertEquals("Select Operator=-1", codes(6));

        // The names sent differ from the spinner texts. For example, "Docomo Normal" is sent as
        // "Tata Docomo" and "BSNL Topup" as "BSNL".
        assertEquals("[Select Operator, Aircel, Airtel, BSNL, Idea, Vodafone, JIO, Tata Docomo, Telenor, Reliance, MTS]",
                names("Mobile", false));
        assertEquals("[Select Operator, BSNL, Tata Docomo, Telenor Special]", names("PrepaidSpecial", false));
        // DTH names also differ from the spinner; for example, "Dish TV / Zing TV" is sent as
        // "Dish Tv".
        assertEquals("[Select Operator, Airtel DTH, Dish Tv, SUN TV, Big TV, TATA Sky, Videocon, Jio D2H]", names("DTH", true));
    }

    @Test
    public void requestEncryptionRoundTrip() throws Exception {
        Cryptography_Android c = new Cryptography_Android();
        String request = "{\"OperatorName\":\"Airtel\",\"ConsumerNo\":\"9876543210\"}";
        // The same request gives this fixed ciphertext once whitespace, such as line breaks in the
        // encoded output, is stripped.
        String sent = c.Encrypt(request);
        assertEquals("j+eGHzDZT44OhSF5pL9GYJw7kuXoSGLNfmf0b2+SwDaaoyHxs+YrZRxzRNpDlDPHtywQ99cMJ17J4gGK5Mfw7A==",
                sent.replaceAll("\\s", ""));
        assertEquals(request, c.Decrypt(sent));
        login("R3001", "ret@123");
        // After a login, KeyDataReader returns the encrypted login request, which decrypts to the
        // member id and password that were typed.
        assertEquals("{\"UserID\":\"R3001\",\"Password\":\"ret@123\"}", c.Decrypt(new KeyDataReader().get()));
    }

    // ---- helpers ----

    /** Each entry of the service's operator list, "name=code". */
    static String codes(int service) {
        return codes(new Opertor().get(service));
    }

    /**
     * Formats a list as "text=opcode" pairs joined by commas, the form the assertions compare.
     */
    static String codes(List<ItemData> list) {
        List<String> codes = new ArrayList<>();
        for (ItemData d : list) codes.add(d.getText() + "=" + d.getOpcode());
        return String.join(", ", codes);
    }

    /** The operator name each spinner entry sends with offer/plan requests (DTH: after the rewrite, asked twice). */
    static String names(String screen, boolean dth) {
        // Only the type and buttonname extras are set, and the spinner's contents follow
        // buttonname.
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("type", "GPRS").putExtra("buttonname", screen)).setup().get();
        Spinner sp = a.findViewById(R.id.sp_operator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sp.getCount(); i++) {
            // Each position is selected in turn, because the activity derives the name from the
            // current selection.
            sp.setSelection(i);
            String name = a.getOperatorName();
            if (dth) {
                name = a.getDthOperatorName();
                // Asking again must give the same name, so a repeated call does not change what is
                // sent.
                assertEquals(name, a.getDthOperatorName());
            }
            names.add(name);
        }
        return names.toString();
    }

    /** Taps the phone book button and answers the contact picker with a contact of that number. */
    static void pickContact(Activity a, String number) {
        a.findViewById(R.id.phnbook).performClick();
        // The tap must start a picker over phone numbers rather than over whole contacts.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Phone.CONTENT_URI, pick.getData());
        // The result points at a data row whose cursor is registered on the resolver. That cursor
        // holds only the NUMBER column with the given text, and the screen reads the number from
        // it.
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Arrays.asList(Phone.NUMBER));
        c.setResults(new Object[][] {{number}});
        shadowOf(a.getContentResolver()).setCursor(contact, c);
        // Delivering the result runs the activity's result handling before this returns, so the
        // field can be asserted right away.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
    }

    /** Pulls the list down: the screen's refresh listener, then its 3 s delay. */
    static void swipe(Activity a) throws Exception {
        // The listener is private with no getter, and setRefreshing does not call it. Reading it
        // by reflection lets the test run the screen's refresh as a pull gesture would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // The screen reloads the list after a 3 s delay. Advancing the main looper's clock by that
        // much runs the reload without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Dashboard of the logged-in retailer. JUnit makes a new test instance for each test, so each
     * test logs in at most once.
     */
    private Activity main;

    /** Logs in as the retailer (once per test), taps the tile and opens the screen it starts. */
    Activity open(int tile) throws Exception {
        if (main == null) main = login("R3001", "ret@123");
        return open(main, tile);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Activity main, int tile) throws Exception {
        main.findViewById(tile).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started screen's class is read from the intent, so a tile may open any activity; the
        // cast is unchecked, hence the suppression.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String recharge(Activity a, String operator, String number, String amount) {
        fill(a, operator, number, amount);
        // The first dialog is the confirmation, which echoes the number and amount. Its confirm
        // button sends the recharge, and the text of the status dialog that follows is returned.
        assertEquals("Number: " + number + "\nAmount: " + amount, click(a, R.id.btn_recharge));
        return click(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.confirm_button);
    }

    /** Clicks a button and returns the text of the new dialog it leads to. */
    static String click(Object in, int button) {
        // Remembering the current dialog lets the wait tell the new dialog apart from an older one
        // still on record, such as the confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        (in instanceof Dialog ? ((Dialog) in).findViewById(button) : ((Activity) in).findViewById(button)).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before);
        return alertText();
    }

    static void fill(Activity a, String operator, String number, String amount) {
        Spinner sp = a.findViewById(R.id.sp_operator);
        for (int i = 0; i < sp.getCount(); i++) {
            // Selects the entry whose text equals the name. With no match the selection stays as
            // it was.
            if (((ItemData) sp.getItemAtPosition(i)).getText().equals(operator)) sp.setSelection(i);
        }
        ((EditText) a.findViewById(R.id.edt_mobileno)).setText(number);
        ((EditText) a.findViewById(R.id.edt_amount)).setText(amount);
    }

    /** The spinner's entries. */
    static List<ItemData> operators(Activity a) {
        Spinner sp = a.findViewById(R.id.sp_operator);
        List<ItemData> items = new ArrayList<>();
        // The cast assumes the spinner's adapter holds ItemData entries.
        for (int i = 0; i < sp.getCount(); i++) items.add((ItemData) sp.getItemAtPosition(i));
        return items;
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.reachlistMessages);
    }

    static String lastFive(Activity a, int row) {
        ListView l = list(a);
        // A fresh row view is built from the adapter at that position, and its txtOpearatorName
        // holds the whole status line.
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(R.id.txtOpearatorName)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
