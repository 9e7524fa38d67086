/*
 * Receives last-five results as a list of LastFivePojo entries, and declares no error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.LastFivePojo;

import java.util.ArrayList;

public interface ILastFiveResponse {
    public void getLastFiveResponse(ArrayList<LastFivePojo> last5Response);
}
