/*
 * Receives either a plain downline list or a balance-transfer downline list, each with its own
 * pojo type, and declares one error method, errorDownline.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.BalTransDownlineListPojo;
import com.lanbefen.safemoneyrechargeapp.Json.DownlineListPojo;

import java.util.ArrayList;

public interface IDownlineList {
    public void getDownlineList(ArrayList<DownlineListPojo> downlineList);
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> balTransDownList);
    public void errorDownline(String msg);
}
