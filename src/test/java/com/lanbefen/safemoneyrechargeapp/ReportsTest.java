/*
 * Checks the report and payment screens against PortalServer, logging in as D2001, R3001 or O1001
 * through PortalTest.login. Test data is made with post, which runs the app's own recharge or
 * transfer task and waits for its status, so each report starts from known rows. Screens open from
 * dashboard tiles via open or from the toolbar menu via menu; pickDate and show then run a date
 * query. rows renders each list row through its adapter into one space-joined string. Alerts are
 * read with alertText, which takes the newest dialog, so an older dialog still on record must be
 * cleared or replaced first.
 */
package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanbefen.safemoneyrechargeapp.Asynk.BalanceTransferAsync;
import com.lanbefen.safemoneyrechargeapp.Asynk.RechargeAsync;
import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;
import com.lanbefen.safemoneyrechargeapp.Report.AddPaymentActivity;
import com.lanbefen.safemoneyrechargeapp.Report.BalanceTransferReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.DayReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.DownlineListActivity;
import com.lanbefen.safemoneyrechargeapp.Report.Last10TransactionReport;
import com.lanbefen.safemoneyrechargeapp.Report.SearchMobileNoActivity;
import com.lanbefen.safemoneyrechargeapp.Report.StatementReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ViewPaymentReportActivity;
import com.lanbefen.safemoneyrechargeapp.Report.ViewTicketReportActivity;
import com.lanbefen.safemoneyrechargeapp.adapter.MessageAdapterList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The report screens and payments, opened from the dashboard tiles and menu. */
public class ReportsTest extends PortalTest {

    /**
     * Formatted once when the class loads, in the dd-MMM-yyyy form that the day report's date
     * column shows.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

    @Test
    public void downlineListShowsMembersWithBalances() {
        // The downline of D2001 is the retailer R3001, shown with its 5000.00 starting balance.
        Activity screen = open(login("D2001", "dist@123"), R.id.btnDownline, DownlineListActivity.class);
        assertEquals(Arrays.asList("R3001 Kaur Mobile Shop 9810000003 5000.00"),
                rows(screen, R.id.down_list, R.id.txtID, R.id.txtName, R.id.txtMobile, R.id.txtBalance));
    }

    @Test
    public void transferReportListsTheDaysTransfersOfTheType() {
        Activity main = login("D2001", "dist@123");
        // Transfers 500 from D2001 to R3001 before the report opens, so today's transfers contain
        // one row.
        post(true, "R3001", "500", "2222", "D2001", "dist@123");
        Activity screen = open(main, R.id.btnBalanceTxReport, BalanceTransferReportActivity.class);
        // Pressing Show with no type selected gives a toast.
        screen.findViewById(R.id.btnshow).performClick();
        assertEquals("Please select type", ShadowToast.getTextOfLatestToast());
        Spinner type = screen.findViewById(R.id.sp_type);
        // Position 2 is the type under which the transfer is listed; position 1 below finds
        // nothing for the same day.
        type.setSelection(2);
        // With a type but no date, the date field carries an error instead.
        assertEquals("Please select date", show(screen));
        // Year 0 leaves the picker on today, the day of the transfer.
        pickDate(screen, 0);
        show(screen);
        assertEquals(Arrays.asList("D2001 R3001 500.00 19500.00 Balance Transfer"), rows(screen, R.id.list_lastfive,
                R.id.txtsender, R.id.txtreciver, R.id.txtdebit, R.id.txtcredit, R.id.txtremark));
        type.setSelection(1);
        show(screen);
        assertEquals("Record Not Found", alertText());
    }

    @Test
    public void dayReportListsTheDaysRechargesColouredByStatus() {
        Activity main = login("D2001", "dist@123");
        // The second recharge goes to the five-digit number 98765, which comes back as WRONG
        // NUMBER, so the two rows show both status colourings.
        post(false, "AT", "25", "9876543210", null, "D2001", "dist@123", "1");
        post(false, "VF", "10", "98765", null, "D2001", "dist@123", "1");
        Activity screen = open(main, R.id.btn_dayreport, DayReportActivity.class);
        assertEquals("Please select date", show(screen));
        pickDate(screen, 0);
        show(screen);
        // Rows come newest first: the Vodafone recharge, posted second, is listed first.
        assertEquals(Arrays.asList("Vodafone 98765 10.00 WRONG NUMBER " + TODAY, "Airtel 9876543210 25.00 SUCCESS " + TODAY),
                rows(screen, R.id.list_lastfive, R.id.txtoperator, R.id.txtmobno, R.id.txtamount, R.id.imgsuccess, R.id.txtdate));
        // The failed row's top bar and status text get this pair of colours; the success row below
        // gets its own pair.
        assertColours(row(screen, R.id.list_lastfive, 0), 0xfff50300, 0xffff0000);
        assertColours(row(screen, R.id.list_lastfive, 1), 0xff367113, 0xff0f9b12);
        // Only the shape of the time is checked, since its value depends on when the recharge ran.
        assertTrue(text(row(screen, R.id.list_lastfive, 1), R.id.txttime).matches("\\d\\d:\\d\\d:\\d\\d [AP]M"));
        // 1 Jan 2020 has no recharges, so the query ends in an alert.
        pickDate(screen, 2020);
        show(screen);
        assertEquals("Data not found", alertText());
    }

    @Test
    public void searchListsRechargesToTheNumber() {
        Activity main = login("D2001", "dist@123");
        post(false, "AT", "25", "9876543210", null, "D2001", "dist@123", "1");
        Activity screen = open(main, R.id.btnsearch, SearchMobileNoActivity.class);
        EditText number = screen.findViewById(R.id.edt_mobileno);
        screen.findViewById(R.id.btnsearch).performClick();
        // An empty number is refused with a field error.
        assertEquals("Enter valid mobile no", number.getError().toString());
        number.setText("9876543210");
        screen.findViewById(R.id.btnsearch).performClick();
        // The recharge posted to this number is listed with its status.
        assertEquals(Arrays.asList("Airtel 9876543210 25.00 SUCCESS"),
                rows(screen, R.id.list_lastfive, R.id.txtoperator, R.id.txtmobno, R.id.txtamount, R.id.imgsuccess));
        number.setText("9000000000");
        screen.findViewById(R.id.btnsearch).performClick();
        assertEquals("Data not found", alertText());
    }

    @Test
    public void statementListsTheDaysBalanceChanges() {
        Activity main = login("D2001", "dist@123");
        post(false, "AT", "25", "9876543210", null, "D2001", "dist@123", "1");
        post(true, "R3001", "500", "2222", "D2001", "dist@123");
        Activity screen = open(main, R.id.btnStatementReport, StatementReportActivity.class);
        pickDate(screen, 0);
        show(screen);
        // The statement lists the recharge before the later transfer, unlike the day report's
        // newest-first order. The transfer is marked Debit for D2001, the sender.
        assertEquals(Arrays.asList("Airtel 9876543210 25.00 SUCCESS", "Balance Transfer R3001 500.00 Debit"),
                rows(screen, R.id.list_lastfive, R.id.txtOperator, R.id.txtMobile, R.id.txtAmount, R.id.txtRemark));
        pickDate(screen, 2020);
        show(screen);
        assertEquals("Record Not Found", alertText());
    }

    @Test
    public void complaintReportListsTheCallersTickets() {
        Activity screen = open(login("D2001", "dist@123"), R.id.btnComplaintReport, ViewTicketReportActivity.class);
        // The test takes no action that creates this ticket, so it comes from the server data that
        // PortalTest resets before each test.
        assertEquals(Arrays.asList("D2001 Idea 9123456780 98.00 Open"), rows(screen, R.id.list_lastten,
                R.id.txtmemid, R.id.txtoperator, R.id.txtmob, R.id.txtamount, R.id.txtstatus));
    }

    @Test
    public void last15ListsTheRetailersLatestRecharges() {
        Activity main = login("R3001", "ret@123");
        // Both recharges are made by R3001, the member who is logged in.
        post(false, "AT", "25", "9876543210", null, "R3001", "ret@123", "1");
        post(false, "VF", "49", "9988776655", null, "R3001", "ret@123", "1");
        Activity screen = open(main, R.id.btn_lastfifteen, Last10TransactionReport.class);
        // Newest first: the Vodafone recharge, posted second, heads the list.
        assertEquals(Arrays.asList("Vodafone 9988776655 49.00", "Airtel 9876543210 25.00"),
                rows(screen, R.id.list_lastten, R.id.txtoperator, R.id.txtmobno, R.id.txtamount));
    }

    @Test
    public void addPaymentIsRecordedAndListedInPaymentReport() {
        Activity main = login("D2001", "dist@123");
        Activity screen = menu(main, "Add Payment", AddPaymentActivity.class);
        // Validation runs in a fixed order. Payment mode and bank give toasts (field 0), then
        // amount, transaction id and date give field errors. Each step is satisfied before the
        // next one is checked.
        assertEquals("Select payment mode", pay(screen, 0));
        ((Spinner) screen.findViewById(R.id.sp_paymentmode)).setSelection(1);
        assertEquals("Select bank", pay(screen, 0));
        ((Spinner) screen.findViewById(R.id.sp_bank)).setSelection(1);
        assertEquals("Enter amount", pay(screen, R.id.edtAmount));
        ((EditText) screen.findViewById(R.id.edtAmount)).setText("500");
        assertEquals("Enter transaction id", pay(screen, R.id.edtTransId));
        ((EditText) screen.findViewById(R.id.edtTransId)).setText("TXN42");
        assertEquals("Enter date", pay(screen, R.id.edtDate));
        pickDate(screen, 0);
        // With every field set, Pay opens a confirmation that shows the amount.
        pay(screen, 0);
        assertEquals("Amount: 500", alertText());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waiting for a dialog other than the confirmation makes alertText read the result dialog
        // rather than the confirmation again.
        Wait.until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("Payment request of Rs 500.00 added, status Pending", alertText());
        Activity report = menu(main, "View Payment Report", ViewPaymentReportActivity.class);
        // The new payment is listed under D2001 with the chosen mode and bank, still Pending.
        assertEquals(Arrays.asList("D2001 Cash ICICI-A/C: XXXXX Pending"),
                rows(report, R.id.list_lastten, R.id.txtmemid, R.id.txtmode, R.id.txtbank, R.id.txtstatus));
    }

    @Test
    public void paymentReportWithNoPaymentsSaysDataNotFound() {
        // O1001 has made no payments, so the report answers with an alert instead of rows.
        menu(login("O1001", "owner@123"), "View Payment Report", ViewPaymentReportActivity.class);
        assertEquals("Data not found", alertText());
    }

    @Test
    public void reportsAndPaymentWorkOnWifiOnlyDevice() {
        Activity main = login("D2001", "dist@123");
        post(false, "AT", "25", "9876543210", null, "D2001", "dist@123", "1");
        // Everything below runs with Wi-Fi only, and each screen must still load its data.
        wifiOnly();
        assertEquals(1, rows(open(main, R.id.btnDownline, DownlineListActivity.class), R.id.down_list, R.id.txtID).size());
        assertEquals(1, rows(open(main, R.id.btnComplaintReport, ViewTicketReportActivity.class), R.id.list_lastten, R.id.txtmemid).size());
        // Built directly rather than from a tile; it lists the logged-in D2001's single recharge.
        assertEquals(1, rows(Robolectric.buildActivity(Last10TransactionReport.class).setup().get(), R.id.list_lastten, R.id.txtmobno).size());
        Activity day = open(main, R.id.btn_dayreport, DayReportActivity.class);
        pickDate(day, 0);
        show(day);
        assertEquals(1, rows(day, R.id.list_lastfive, R.id.txtmobno).size());
        Activity statement = open(main, R.id.btnStatementReport, StatementReportActivity.class);
        pickDate(statement, 0);
        show(statement);
        assertEquals(1, rows(statement, R.id.list_lastfive, R.id.txtMobile).size());
        Activity search = open(main, R.id.btnsearch, SearchMobileNoActivity.class);
        ((EditText) search.findViewById(R.id.edt_mobileno)).setText("9876543210");
        search.findViewById(R.id.btnsearch).performClick();
        assertEquals(1, rows(search, R.id.list_lastfive, R.id.txtmobno).size());
        Activity transfers = open(main, R.id.btnBalanceTxReport, BalanceTransferReportActivity.class);
        ((Spinner) transfers.findViewById(R.id.sp_type)).setSelection(1);
        pickDate(transfers, 0);
        show(transfers);
        assertEquals("Record Not Found", alertText());
        // Clears the recorded dialogs; otherwise alertText would find the Record Not Found dialog
        // at once and return its text.
        ShadowDialog.reset();
        menu(main, "View Payment Report", ViewPaymentReportActivity.class);
        assertEquals("Data not found", alertText());
        Activity payment = menu(main, "Add Payment", AddPaymentActivity.class);
        ((Spinner) payment.findViewById(R.id.sp_paymentmode)).setSelection(1);
        ((Spinner) payment.findViewById(R.id.sp_bank)).setSelection(1);
        ((EditText) payment.findViewById(R.id.edtAmount)).setText("500");
        ((EditText) payment.findViewById(R.id.edtTransId)).setText("TXN42");
        pickDate(payment, 0);
        // Only the confirmation is checked here; it is not confirmed.
        pay(payment, 0);
        assertEquals("Amount: 500", alertText());
    }

    @Test
    public void reportDatesParseInTheFormTheRowsCarry() {
        // Whatever form the adapters name, getTime reads "dd MMM yyyy hh:mm:ss aaa" (the ddMMyyyy
        // of the date pickers apart); anything else gives "".
        assertEquals("17-Dec-2026", Common.getTime("17 Dec 2026 02:18:45 PM", "M/d/yyyy hh:mm:ss aa", "dd-MMM-yyyy"));
        assertEquals("02:18:45 PM", Common.getTime("17 Dec 2026 02:18:45 PM", "M/d/yyyy hh:mm:ss aa", "hh:mm:ss a"));
        assertEquals("", Common.getTime("12/17/2026 02:18:45 PM", "M/d/yyyy hh:mm:ss aa", "dd-MMM-yyyy"));
        // The ddMMyyyy picker form parses with its own pattern: 05032026 becomes 5 March 2026.
        assertEquals("05 March 2026", Common.getTime("05032026", "ddMMyyyy", "dd MMMM yyyy"));
    }

    @Test
    public void rechargeRowsAreColouredByStatusIgnoringCase() {
        List<Last10Pojo> list = new ArrayList<>();
        // Lower-case "fail" and mixed-case "Success" still get the failure and success colours,
        // while "Pending" matches neither.
        for (String status : new String[]{"fail", "Success", "Pending"}) {
            Last10Pojo p = new Last10Pojo();
            p.setStatus(status);
            p.setOperator("Idea");
            p.setDateTime("17 Dec 2026 02:18:45 PM");
            list.add(p);
        }
        ListView parent = new ListView(app());
        MessageAdapterList adapter = new MessageAdapterList(app(), list);
        assertColours(adapter.getView(0, null, parent), 0xfff50300, 0xffff0000);
        assertColours(adapter.getView(1, null, parent), 0xff367113, 0xff0f9b12);
        // For a status that is neither, only the top bar is checked, and it has its own colour.
        assertEquals(0xff607d8b, ((ColorDrawable) adapter.getView(2, null, parent).findViewById(R.id.linTop).getBackground()).getColor());
    }

    /** Picks the dashboard's options menu item with that title. */
    private static Activity menu(Activity main, String title, Class<? extends Activity> screen) {
        // Runs pending main-looper work first, so the toolbar menu is populated before it is
        // searched.
        shadowOf(getMainLooper()).idle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Fires every item whose title matches. screenStarted then checks that the started
                // screen is of the expected class.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return screenStarted(main, screen);
    }

    /** Makes a recharge (false) or a transfer (true) through the app's own task and waits for its status. */
    private static void post(boolean transfer, String... args) {
        List<StatusResponsePojo> answer = new ArrayList<>();
        // The app's tasks report through delegate; collecting the answer into a list gives the
        // wait something to watch.
        IStatusResponse delegate = answer::addAll;
        if (transfer) {
            BalanceTransferAsync task = new BalanceTransferAsync();
            task.delegate = delegate;
            task.execute(args);
        } else {
            RechargeAsync task = new RechargeAsync();
            task.delegate = delegate;
            task.execute(args);
        }
        // Returns only after the task's status has arrived, so the data exists on the server
        // before any report opens.
        Wait.until(() -> !answer.isEmpty());
    }

    /** Taps the date field and sets its picker: today (year 0) or 1 Jan of the year. */
    private static void pickDate(Activity screen, int year) {
        screen.findViewById(dateField(screen)).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (year > 0) {
            // DatePicker months count from 0, so this sets 1 January.
            picker.updateDate(year, 0, 1);
        }
        // Confirming the picker and then idling lets the screen's date listener write the date
        // into its field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int dateField(Activity screen) {
        // The report screens name the date field edtdate, and the payment screen names it edtDate.
        return screen.findViewById(R.id.edtdate) != null ? R.id.edtdate : R.id.edtDate;
    }

    /** Clicks Pay; returns the latest toast (field 0) or that field's error. */
    private static String pay(Activity screen, int field) {
        screen.findViewById(R.id.btnPay).performClick();
        return field == 0 ? ShadowToast.getTextOfLatestToast() : error(screen, field);
    }

    /** Clicks Show; returns the date field's error, if any. */
    private static String show(Activity screen) {
        screen.findViewById(R.id.btnshow).performClick();
        // Null when the date field has no error.
        return error(screen, R.id.edtdate);
    }

    private static String error(Activity screen, int field) {
        CharSequence error = ((TextView) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /** Waits for the list's adapter; returns each row's texts of those views, joined by spaces. */
    private static List<String> rows(Activity screen, int list, int... views) {
        ListView listView = screen.findViewById(list);
        // Waits until the screen has set an adapter before rows are counted.
        Wait.until(() -> listView.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = row(screen, list, i);
            StringBuilder s = new StringBuilder();
            for (int id : views) {
                // Texts are joined with single spaces, with no leading space, in the order of the
                // ids given.
                s.append(s.length() == 0 ? "" : " ").append(text(row, id));
            }
            rows.add(s.toString());
        }
        return rows;
    }

    private static View row(Activity screen, int list, int position) {
        ListView listView = screen.findViewById(list);
        // Builds a fresh row view for each call, passing no recycled view, so each row shows only
        // its own item.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertColours(View row, int top, int status) {
        // The top bar's background must be a ColorDrawable for its colour to be read.
        assertEquals(top, ((ColorDrawable) row.findViewById(R.id.linTop).getBackground()).getColor());
        assertEquals(status, ((TextView) row.findViewById(R.id.imgsuccess)).getCurrentTextColor());
    }
}
