package com.lanbefen.safemoneyrechargeapp.recharge;

import com.lanbefen.safemoneyrechargeapp.R;

import java.util.ArrayList;

/**
 * initialiseOperator builds a new list on every call, so callers may change what they get back.
 */
public class Opertor {

    public ArrayList<ItemData> initialiseOperator(){
        int iconid= R.mipmap.operater;
        ArrayList<ItemData> list = new ArrayList<ItemData>();
        // Keep this label identical to the "Select Operator" literal that RechargePresenter checks
        // to detect that no operator was picked.
        list.add(new ItemData(0, "Select Operator", "-1", iconid));
        // Each iconid assignment inside the argument list passes the newly assigned value. The
        // starting value of iconid is used only by the placeholder above.
        list.add(new ItemData(1, "Aircel", "AC", iconid = R.mipmap.aircel));
        list.add(new ItemData(1, "Airtel", "AT", iconid = R.mipmap.airtel));
        list.add(new ItemData(1, "BSNL Topup", "BT", iconid = R.mipmap.bsnl));
        list.add(new ItemData(1, "Idea", "ID", iconid = R.mipmap.idea));
        list.add(new ItemData(1, "Vodafone", "VF", iconid = R.mipmap.vodafone));
        list.add(new ItemData(1, "JIO", "RJ",iconid=R.mipmap.jio));
        list.add(new ItemData(1, "Docomo Normal", "TD",iconid=R.mipmap.docomo));
        list.add(new ItemData(1, "Telenor Topup", "TN",iconid=R.mipmap.uninor));
        list.add(new ItemData(1, "Reliance", "RG", iconid=R.mipmap.reliance));
        list.add(new ItemData(1, "MTS", "MT",iconid=R.mipmap.mts));

        // special
        list.add(new ItemData(3, "BSNL Special", "BS",iconid=R.mipmap.bsnl));
        list.add(new ItemData(3, "Docomo Special", "TDS",iconid=R.mipmap.docomo));
        list.add(new ItemData(3, "Telenor Special", "TNS",iconid=R.mipmap.uninor));

        // postpaid
        list.add(new ItemData(4, "Aircel Postpaid", "PAC", iconid = R.mipmap.aircel));
        list.add(new ItemData(4, "Airtel Postpaid", "PAT", iconid = R.mipmap.airtel));
        list.add(new ItemData(4, "Idea Postpaid", "PID", iconid = R.mipmap.idea));
        list.add(new ItemData(4, "Reliance Postpaid", "PRG", iconid=R.mipmap.reliance));
        list.add(new ItemData(4, "Vodafone Postpaid", "PVF", iconid = R.mipmap.vodafone));
        list.add(new ItemData(4, "Docomo Postpaid", "PTD",iconid=R.mipmap.docomo));
        list.add(new ItemData(4, "BSNL Postpaid", "PBM",iconid=R.mipmap.bsnl));
        list.add(new ItemData(4, "MTS Postpaid", "MTP", iconid=R.mipmap.mts));

        // dth
        list.add(new ItemData(2, "Airtel DTH", "ADT", iconid=R.mipmap.airtel));
        // RechargePresenter rewrites this exact name, and "Videocon D2H", before sending a DTH
        // request, so rename both places together.
        list.add(new ItemData(2, "Dish TV / Zing TV", "DT", iconid=R.mipmap.dishtv));
        list.add(new ItemData(2, "SUN TV", "SD",iconid=R.mipmap.sundirect));
        list.add(new ItemData(2, "Big TV", "RDT",iconid=R.mipmap.big));
        list.add(new ItemData(2, "TATA Sky", "TS",iconid=R.mipmap.tatasky));
        list.add(new ItemData(2, "Videocon D2H", "VDT",iconid=R.mipmap.videocondth));
        list.add(new ItemData(2, "Jio D2H", "JDH", iconid=R.mipmap.jio));

        //Electricity
        list.add(new ItemData(5, "PUNJAB STATE POWER CORPORATION LIMITED", "PSPCL",iconid=R.mipmap.pspcl));

        return list;

    }

    /**
     * Keeps entries whose getServiceId() is 0 or equals serviceID, in list order. A serviceID with
     * no match returns only the entries with id 0.
     */
    public  ArrayList<ItemData> get(int serviceID) {

        ArrayList<ItemData>list1=initialiseOperator();
        ArrayList<ItemData> items = new ArrayList<ItemData>();
        for (ItemData e : list1) {
            if (e.getServiceId() == 0 || e.getServiceId() == serviceID ){
                items.add(e);
            }
        }
        return items;
    }
}
