package com.lanbefen.safemoneyrechargeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import portal.PortalServer;

/** Base of the screen tests: the portal stand-in on 127.0.0.1, fresh data, nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    @Before
    public void startPortal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Common.COMMON_URL = PortalServer.start();
        PortalServer.reset();
        UserInformation.userType = null;
        UserInformation.lapuID = null;
        UserInformation.password = null;
        UserInformation.regID = null;
        UserInformation.rechargeID = null;
    }

    /** Logs in through LoginActivity as a user would; returns the dashboard, or null if none opened. */
    public static Activity login(String memberId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUserName)).setText(memberId);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Clicks the button and opens the screen it starts, which must be of that class. */
    public static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return screenStarted(from, screen);
    }

    /** Opens the screen that the activity has just started, which must be of that class. */
    public static <T extends Activity> T screenStarted(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Waits for the newest SweetAlertDialog and returns its content text. */
    public static String alertText() {
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** From now on the device is Wi-Fi-only, as a tablet: connected over Wi-Fi, with no mobile network at all. */
    public static void wifiOnly() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
