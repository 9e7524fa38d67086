/*
 * Receives NotificationPojo entries through getStatus, or an error message string through
 * getError.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.NotificationPojo;

import java.util.ArrayList;

public interface Inotification {

    public void getStatus( ArrayList<NotificationPojo> statusPojos);
    public void getError(String msg);
}
