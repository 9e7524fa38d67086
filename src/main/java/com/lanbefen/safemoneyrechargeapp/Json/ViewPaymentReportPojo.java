/*
 * Holds one payment row, which ViewPaymentReportAsync parses through found(), so a refusal answer
 * gives no rows at all rather than a row carrying the refusal text.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment report row.
 */
public class ViewPaymentReportPojo {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The DOC key fills dOC; the getter is getDOC.
     */
    @SerializedName("DOC")
    @Expose
    private String dOC;
    @SerializedName("MemberId")
    @Expose
    private String memberId;
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("Bank")
    @Expose
    private String bank;

    public String getStatus() {
        return status;
    }

    public String getDOC() {
        return dOC;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getBank() {
        return bank;
    }
}
