package com.lanbefen.safemoneyrechargeapp.adapter;

/**
 * One row of the last-five list: the request date (DOC) and the message (Pesan), as
 * ReportListAdaptor shows them.
 */
public class Report {
    String mobileNumber;
    String operatorName;

    public Report(String mobileNumber, String operatorName) {
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
