/*
 * Receives the password-change outcome as a list of StatusResponsePojo entries, and declares no
 * error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IChangePassword {
    public void getChangePassword(ArrayList<StatusResponsePojo> changePassword);

}
