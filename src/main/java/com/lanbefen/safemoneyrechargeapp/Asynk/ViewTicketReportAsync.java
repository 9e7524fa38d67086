package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IViewTicketReport;
import com.lanbefen.safemoneyrechargeapp.Json.ViewTicketReportPojo;

/**
 * The logged-in user's complaint tickets. A refusal or no answer gives an empty list, which the screen
 * reports as "Data not found".
 */
public class ViewTicketReportAsync extends PortalTask<IViewTicketReport> {

    public ViewTicketReportAsync() {
        super("GPRSTicket.asmx/ViewTicketReport");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getViewTicketReport(found(result, ViewTicketReportPojo.class));
    }
}
