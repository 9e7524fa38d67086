/*
 * Receives balance transfer report rows as BalanceTranferpojo entries, or an error message string.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.BalanceTranferpojo;

import java.util.ArrayList;

public interface IBalanceTransferReport {
    public void getBalanceTransferReport(ArrayList<BalanceTranferpojo> balanceTransfers);
    public void getError(String msg);
}
