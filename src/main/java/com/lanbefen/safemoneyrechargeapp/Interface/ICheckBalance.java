/*
 * Receives a balance check result as a list of GetBalancePojo entries, and declares no error
 * method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;

import java.util.ArrayList;

public interface ICheckBalance {

    public void getCheckBalance(ArrayList<GetBalancePojo> getCheckBalance);
}
