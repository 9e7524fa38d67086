/*
 * Receives the add-notification result as a list of ShowNotificationPojo entries, or an error
 * message string.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.ShowNotificationPojo;

import java.util.ArrayList;

public interface IAddNotification {
    public void getAddNotification(ArrayList<ShowNotificationPojo> addNotification);
    public void getError(String msg);
}
