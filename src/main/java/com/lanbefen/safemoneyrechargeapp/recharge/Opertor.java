/*
 * Builds the fixed catalogue of operators shown in the selection spinners and filters it by
 * service group. Each entry carries a group number, a display label, a short code string and an
 * icon resource. Group 0 is held only by the "Select Operator" placeholder, so every filtered list
 * starts with it. The comments mark group 3 as special, 4 as postpaid, 2 as DTH and 5 as
 * electricity.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;

public class Opertor {

    /**
     * Returns a new list on each call, in the order added, so callers may change it without
     * affecting later calls.
     */
    public ArrayList<ItemData> initialiseOperator(){
        ArrayList<ItemData> list = new ArrayList<ItemData>();
        // The label here is the text RechargePresenter compares against to detect that no operator
        // was picked.
        list.add(new ItemData(0, "Select Operator", "-1", R.mipmap.operater));
        list.add(new ItemData(1, "Aircel", "AC", R.mipmap.aircel));
        list.add(new ItemData(1, "Airtel", "AT", R.mipmap.airtel));
        list.add(new ItemData(1, "BSNL Topup", "BT", R.mipmap.bsnl));
        list.add(new ItemData(1, "Idea", "ID", R.mipmap.idea));
        list.add(new ItemData(1, "Vodafone", "VF", R.mipmap.vodafone));
        list.add(new ItemData(1, "JIO", "RJ",R.mipmap.jio));
        list.add(new ItemData(1, "Docomo Normal", "TD",R.mipmap.docomo));
        list.add(new ItemData(1, "Telenor Topup", "TN",R.mipmap.uninor));
        list.add(new ItemData(1, "Reliance", "RG", R.mipmap.reliance));
        list.add(new ItemData(1, "MTS", "MT",R.mipmap.mts));

        // special
        list.add(new ItemData(3, "BSNL Special", "BS",R.mipmap.bsnl));
        list.add(new ItemData(3, "Docomo Special", "TDS",R.mipmap.docomo));
        list.add(new ItemData(3, "Telenor Special", "TNS",R.mipmap.uninor));

        // postpaid
        list.add(new ItemData(4, "Aircel Postpaid", "PAC", R.mipmap.aircel));
        list.add(new ItemData(4, "Airtel Postpaid", "PAT", R.mipmap.airtel));
        list.add(new ItemData(4, "Idea Postpaid", "PID", R.mipmap.idea));
        list.add(new ItemData(4, "Reliance Postpaid", "PRG", R.mipmap.reliance));
        list.add(new ItemData(4, "Vodafone Postpaid", "PVF", R.mipmap.vodafone));
        list.add(new ItemData(4, "Docomo Postpaid", "PTD",R.mipmap.docomo));
        list.add(new ItemData(4, "BSNL Postpaid", "PBM",R.mipmap.bsnl));
        list.add(new ItemData(4, "MTS Postpaid", "MTP", R.mipmap.mts));

        // dth
        list.add(new ItemData(2, "Airtel DTH", "ADT", R.mipmap.airtel));
        list.add(new ItemData(2, "Dish TV / Zing TV", "DT", R.mipmap.dishtv));
        list.add(new ItemData(2, "SUN TV", "SD",R.mipmap.sundirect));
        list.add(new ItemData(2, "Big TV", "RDT",R.mipmap.big));
        list.add(new ItemData(2, "TATA Sky", "TS",R.mipmap.tatasky));
        list.add(new ItemData(2, "Videocon D2H", "VDT",R.mipmap.videocondth));
        list.add(new ItemData(2, "Jio D2H", "JDH", R.mipmap.jio));

        //Electricity
        list.add(new ItemData(5, "PUNJAB STATE POWER CORPORATION LIMITED", "PSPCL",R.mipmap.pspcl));

        return list;

    }

    /**
     * Rebuilds the whole catalogue and keeps the placeholder plus the entries of the requested
     * group, preserving order so the placeholder stays at index 0.
     */
    public  ArrayList<ItemData> get(int serviceID) {

        ArrayList<ItemData>list1=initialiseOperator();
        ArrayList<ItemData> items = new ArrayList<ItemData>();
        for (ItemData e : list1) {
            // For example, get(2) yields 8 items: the placeholder and the seven DTH entries;
            // get(5) yields 2; a group number with no entries yields only the placeholder.
            if (e.getServiceId() == 0 || e.getServiceId() == serviceID ){
                items.add(e);
            }
        }
        return items;
    }
}
