/*
 * Receives payment report rows as a list of ViewPaymentReportPojo entries, with no error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.ViewPaymentReportPojo;

import java.util.ArrayList;

public interface IViewPaymentReport {

    public void getViewPaymentReport(ArrayList<ViewPaymentReportPojo> viewPaymentReport);
}
