/*
 * Holds constants for device registration and in-app messaging, plus a helper that delivers a
 * message as a broadcast.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

    /**
     * Built once when this class loads, from the value Common.COMMON_URL has at that moment.
     */
    static final String SERVER_URL = Common.COMMON_URL+"updateAndroidDeviceIDForGCMNotification.asmx/updateDeviceId";

    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Sample";

    static final String DISPLAY_MESSAGE_ACTION =
            "android.notification.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     */
    static void displayMessage(Context context, String message) {
        // Receivers must filter on DISPLAY_MESSAGE_ACTION and read the text from the EXTRA_MESSAGE
        // extra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
