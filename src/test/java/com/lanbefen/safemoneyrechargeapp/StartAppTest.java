/*
 * Starts the app the way a launcher would, by resolving the package's launch intent and checking
 * that it names SplashScreen. It polls until the splash starts LoginActivity and is finishing,
 * then builds the login screen from that same intent. Finally it prints the portal URL, the screen
 * reached and its visible view tree.
 */
package com.lanbefen.safemoneyrechargeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: fires the manifest's launcher intent, waits out the splash, and prints the
 * screen it reaches (run alone with mvn -q test -Dtest=StartAppTest).
 */
public class StartAppTest extends PortalTest {

    @Test
    public void launcherOpensSplashThenLogin() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Wait.until(splash::isFinishing);

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.editUserName));
        assertNotNull(login.findViewById(R.id.editPassword));
        System.out.println("Portal stand-in: " + Common.COMMON_URL);
        System.out.println("Screen reached: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "  ");
    }

    private static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app package's resources, get a "#name"; framework
        // and generated ids print without one.
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(indent + v.getClass().getSimpleName() + id + " \"" + t.getText()
                    + (t.getText().length() == 0 && t.getHint() != null ? "\" hint \"" + t.getHint() : "") + "\"");
        } else if (!id.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
