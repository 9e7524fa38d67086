/*
 * Receives Last10Pojo rows through two methods, one for the last-10 report and one for a
 * mobile-number search, with no error method.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.Last10Pojo;

import java.util.ArrayList;

public interface ILast10Report {

    public void getLast10Response(ArrayList<Last10Pojo> last10ReportResponse);
    public void getSearchMobileNo(ArrayList<Last10Pojo> getSearchMobileNo);
}
