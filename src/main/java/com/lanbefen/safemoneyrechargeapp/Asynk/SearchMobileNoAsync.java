package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.ILast10Report;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

/**
 * The logged-in user's recharges to one number: execute(mobile no), delivered to getSearchMobileNo,
 * which shows its own message for a refusal row.
 */
public class SearchMobileNoAsync extends PortalTask<ILast10Report> {

    public SearchMobileNoAsync() {
        super("MobileRechargeStatus.asmx/MobileNoRechargeStatus", "MobileNo");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getSearchMobileNo(rows(result, Last10Pojo.class));
    }
}
