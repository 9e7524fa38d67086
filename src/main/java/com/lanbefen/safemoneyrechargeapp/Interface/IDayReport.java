/*
 * Receives day report rows as Last10Pojo entries, or an error message string.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

import java.util.ArrayList;

public interface IDayReport {
    public void getDayReport(ArrayList<Last10Pojo> dayReport);
    public void getError(String msg);
}
