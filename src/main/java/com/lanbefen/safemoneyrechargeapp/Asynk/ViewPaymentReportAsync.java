package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IViewPaymentReport;
import com.lanbefen.safemoneyrechargeapp.Json.ViewPaymentReportPojo;

/**
 * The logged-in user's payments. A refusal or no answer gives an empty list, which the screen reports
 * as "Data not found".
 */
public class ViewPaymentReportAsync extends PortalTask<IViewPaymentReport> {

    public ViewPaymentReportAsync() {
        super("GPRSPayment.asmx/ViewPaymentReport");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getViewPaymentReport(found(result, ViewPaymentReportPojo.class));
    }
}
