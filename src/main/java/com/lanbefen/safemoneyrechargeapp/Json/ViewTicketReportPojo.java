/*
 * Holds one complaint ticket row, which ViewTicketReportPojo's task parses through found(), so a
 * refusal answer yields an empty list and never a row. A key absent from a row leaves its field
 * null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One complaint ticket row.
 */
public class ViewTicketReportPojo {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("DOC")
    @Expose
    private String dOC;
    @SerializedName("MemberID")
    @Expose
    private String memberID;
    /**
     * Amount is kept as text, as it is in the other report rows.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Network")
    @Expose
    private String network;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    public String getStatus() {
        return status;
    }

    public String getDOC() {
        return dOC;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getAmount() {
        return amount;
    }

    public String getNetwork() {
        return network;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
