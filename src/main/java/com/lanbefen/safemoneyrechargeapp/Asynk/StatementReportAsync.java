package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IstatementRepo;
import com.lanbefen.safemoneyrechargeapp.Json.StatementRepoPojo;

/**
 * The logged-in user's statement of one day: execute(date as ddMMyyyy). A refusal or no answer goes to
 * gerErrorMsg.
 */
public class StatementReportAsync extends PortalTask<IstatementRepo> {

    public StatementReportAsync() {
        super("GPRSStatementReport.asmx/StatementReport", "Date");
    }

    @Override
    protected void onPostExecute(String result) {
        if (refused(result)) {
            delegate.gerErrorMsg(result);
        } else {
            delegate.getResponce(rows(result, StatementRepoPojo.class));
        }
    }
}
