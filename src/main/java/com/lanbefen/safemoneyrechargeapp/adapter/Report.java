package com.lanbefen.safemoneyrechargeapp.adapter;

/**
 * One row of the last-five list: the request date (DOC) and the message (Pesan), as
 * ReportListAdaptor shows them.
 */
public class Report {
    String date;
    String message;

    public Report(String date, String message) {
        this.date = date;
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
