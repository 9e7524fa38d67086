/*
 * Receives notifications to show as ShowNotificationPojo entries, a status list as
 * StatusResponsePojo entries, or an error message string, through three separate methods.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.ShowNotificationPojo;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface  IShowNotifiaction{

    void getShowNotification(ArrayList<ShowNotificationPojo> showNotification);
    void getStatus(ArrayList<StatusResponsePojo> deleteStatus);
    void getError(String msg);
}
