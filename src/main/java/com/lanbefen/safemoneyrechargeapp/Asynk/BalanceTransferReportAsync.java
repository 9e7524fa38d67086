package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IBalanceTransferReport;
import com.lanbefen.safemoneyrechargeapp.Json.BalanceTranferpojo;

/**
 * Balance transfers of one day: execute(type, date as ddMMyyyy), type being "Transfer" (sent) or
 * "Receiver" (received). A refusal or no answer goes to getError.
 */
public class BalanceTransferReportAsync extends PortalTask<IBalanceTransferReport> {

    public BalanceTransferReportAsync() {
        super("GPRSBalanceTransferReport.asmx/BalanceTransferReport", "Type", "Date");
    }

    @Override
    protected void onPostExecute(String result) {
        if (refused(result)) {
            delegate.getError(result);
        } else {
            delegate.getBalanceTransferReport(rows(result, BalanceTranferpojo.class));
        }
    }
}
