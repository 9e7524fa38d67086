package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.ILast10Report;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

/**
 * The logged-in user's latest recharges, delivered to getLast10Response, which shows its own message
 * for a refusal row.
 */
public class Last10ReportAsync extends PortalTask<ILast10Report> {

    public Last10ReportAsync() {
        super("GPRSLast10Trans.asmx/Last10RechargeDetails");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getLast10Response(rows(result, Last10Pojo.class));
    }
}
