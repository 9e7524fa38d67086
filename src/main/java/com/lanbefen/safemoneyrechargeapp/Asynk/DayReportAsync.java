package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IDayReport;
import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

/**
 * The logged-in user's recharges of one day: execute(date as ddMMyyyy). The rows, or the refusal
 * row that the screen turns into "Data not found", go to getDayReport; no answer goes to getError.
 */
public class DayReportAsync extends PortalTask<IDayReport> {

    public DayReportAsync() {
        super("GPRSDayReport.asmx/DayReport", "Date");
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            delegate.getError(result);
        } else {
            delegate.getDayReport(rows(result, Last10Pojo.class));
        }
    }
}
