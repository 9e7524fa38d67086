package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IDayReport;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

/**
 * The logged-in user's recharges of one day: execute(date as ddMMyyyy). A refusal or no answer goes to
 * getError.
 */
public class DayReportAsync extends PortalTask<IDayReport> {

    public DayReportAsync() {
        super("GPRSDayReport.asmx/DayReport", "Date");
    }

    @Override
    protected void onPostExecute(String result) {
        if (refused(result)) {
            delegate.getError(result);
        } else {
            delegate.getDayReport(rows(result, Last10Pojo.class));
        }
    }
}
