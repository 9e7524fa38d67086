/*
 * Robolectric tests for the login screen. They cover a wrong password refused with an error alert,
 * empty fields refused with field errors, and a good login that starts the dashboard and stores
 * the credentials for remember me. They also cover the press-and-hold eye button and the forgot
 * password dialog. screen builds a fresh LoginActivity and fills both fields; forgot reuses that
 * activity and returns the dialog it submitted.
 */
package com.lanbefen.safemoneyrechargeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Login, its field checks, remember me, the eye button and the forgot password dialog. */
public class LoginTest extends PortalTest {

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        // login returns null when no dashboard opens; the alert it leaves behind is checked by its
        // text and by its error type.
        assertNull(login("R3001", "wrong"));
        assertEquals("Wrong username or password", alertText());
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());

        // Each field is emptied in turn on the same screen while the other stays filled, so each
        // error message is seen on its own.
        LoginActivity screen = screen("", "ret@123");
        click(screen, R.id.btnSignIn);
        assertEquals("Please enter user name", field(screen, R.id.editUserName).getError().toString());
        field(screen, R.id.editUserName).setText("R3001");
        field(screen, R.id.editPassword).setText("");
        click(screen, R.id.btnSignIn);
        assertEquals("Please enter the password", field(screen, R.id.editPassword).getError().toString());
        // Neither refused click may start an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void goodLoginOpensDashboardAndRememberMeRefillsNextTime() {
        LoginActivity screen = screen("R3001", "ret@123");
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        click(screen, R.id.btnSignIn);
        // The dashboard starts only once the login answer is handled, so the intent is peeked
        // until present and then taken.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("GPRS", dashboard.getStringExtra("type"));
        // The user type is read from the static UserInformation.userType, which the login sets.
        assertEquals("Retailer", UserInformation.userType);
        // With remember me checked, both the user name and the password are written to the
        // loginPrefs preferences.
        SharedPreferences prefs = app().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertEquals("R3001", prefs.getString("username", null));
        assertEquals("ret@123", prefs.getString("password", null));

        // A second, fresh LoginActivity reads those preferences on setup and refills both fields
        // and the checkbox.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("R3001", field(again, R.id.editUserName).getText().toString());
        assertEquals("ret@123", field(again, R.id.editPassword).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void loginWorksOnWifiOnlyDevice() {
        wifiOnly();
        assertNotNull(login("R3001", "ret@123"));
    }

    @Test
    public void holdingEyeButtonShowsPassword() {
        LoginActivity screen = screen("R3001", "ret@123");
        EditText password = field(screen, R.id.editPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // ACTION_DOWN on btnShow removes the password transformation and ACTION_UP restores it, so
        // the text shows only while the button is held.
        touch(screen, MotionEvent.ACTION_DOWN);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        touch(screen, MotionEvent.ACTION_UP);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordSendsItToRegisteredMobile() {
        // The member id and registered mobile must match the portal's record for the success alert
        // to appear.
        forgot(screen("", ""), "R3001", "9810000003");
        assertEquals("Your password has been sent to your registered mobile no 9810000003", alertText());
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }

    @Test
    public void forgotPasswordRefusesMismatchAndEmptyFields() {
        LoginActivity screen = screen("", "");
        // With both fields empty only the member id error is checked; the dialog is then reopened
        // with an id but no mobile.
        Dialog dialog = forgot(screen, "", "");
        assertEquals("Enter member id", ((EditText) dialog.findViewById(R.id.edt_memberid)).getError().toString());
        dialog = forgot(screen, "R3001", "");
        assertEquals("Enter registered mobile no", ((EditText) dialog.findViewById(R.id.edt_password)).getError().toString());
        // A field error keeps the dialog open.
        assertTrue(dialog.isShowing());

        // A mobile that differs from the registered one passes the local checks and is refused by
        // the portal with an error alert, not a field error.
        forgot(screen, "R3001", "9810000002");
        assertEquals("Please,Enter correct lapuid and mobileno", alertText());
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }

    private static LoginActivity screen(String id, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(screen, R.id.editUserName).setText(id);
        field(screen, R.id.editPassword).setText(password);
        return screen;
    }

    /** Opens the forgot password dialog, fills it and clicks its reset button. */
    private static Dialog forgot(LoginActivity screen, String id, String mobile) {
        click(screen, R.id.txtForgotPass);
        // Each call opens a new dialog from the link and works on the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_memberid)).setText(id);
        ((EditText) dialog.findViewById(R.id.edt_password)).setText(mobile);
        dialog.findViewById(R.id.btn_forget).performClick();
        return dialog;
    }

    private static void touch(Activity screen, int action) {
        // Time and coordinates are all zero; only the action differs between calls.
        screen.findViewById(R.id.btnShow).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static EditText field(Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }
}
