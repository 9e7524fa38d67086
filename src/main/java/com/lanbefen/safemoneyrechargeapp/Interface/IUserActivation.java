/*
 * Receives the user activation outcome as a list of StatusResponsePojo entries.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IUserActivation {
    public void getUserActivation(ArrayList<StatusResponsePojo> userActivation);
}
