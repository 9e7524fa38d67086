/*
 * Receives a status outcome as a list of StatusResponsePojo entries.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IStatusResponse {
    void getStatus(ArrayList<StatusResponsePojo> statusResponse);
}
