/*
 * Receives GetBalancePojo lists through two separate methods, getLoadBalance and getCheckBalance,
 * and declares no error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;

import java.util.ArrayList;

public interface ILoadBalanceCheck {
     public void getLoadBalance(ArrayList<GetBalancePojo> balancePojo);
     public void getCheckBalance(ArrayList<GetBalancePojo> checkBalance);
}
