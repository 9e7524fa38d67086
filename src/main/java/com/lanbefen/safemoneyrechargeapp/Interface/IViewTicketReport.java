/*
 * Receives ticket report rows as a list of ViewTicketReportPojo entries, with no error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.ViewTicketReportPojo;

import java.util.ArrayList;

public interface IViewTicketReport {
    public void getViewTicketReport(ArrayList<ViewTicketReportPojo> viewRequest);
}
