/*
 * Clicks the start menu's Update, GPRS and SMS buttons in turn and checks the intent each one
 * records: a VIEW of Common.playurl, LoginActivity, and SMSActivity carrying type "SMS". Each
 * intent is consumed as it is read, so every check sees only its own click.
 */
package com.lanbefen.safemoneyrechargeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start menu's three buttons. */
public class StartMenuTest extends PortalTest {

    @Test
    public void buttonsOpenSmsLoginAndUpdate() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.findViewById(R.id.btn_update).performClick();
        Intent update = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Common.playurl, update.getDataString());

        start.findViewById(R.id.btn_gprs).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.btn_sms).performClick();
        Intent sms = shadowOf(start).getNextStartedActivity();
        assertEquals(SMSActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("SMS", sms.getStringExtra("type"));
        // The SMS screen is built from the recorded intent; the test passes as long as setup does
        // not throw.
        Robolectric.buildActivity(SMSActivity.class, sms).setup();
    }
}
