/*
 * Holds one statement row, which StatementReportAsync parses with Gson only when the answer holds
 * no refusal text. Fields absent from a row stay null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One statement row; Tujuan is the destination (number or member id) and keeps the server's key.
 */
public class StatementRepoPojo {

    @SerializedName("DateTime")
    @Expose
    private String dateTime;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    /**
     * The key is all capitals in the JSON, and the SerializedName must keep that exact casing.
     */
    @SerializedName("OPERATORNAME")
    @Expose
    private String oPERATORNAME;
    @SerializedName("Tujuan")
    @Expose
    private String tujuan;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * SN and Commision are matched by the keys as spelled here; changing a spelling to look tidier
     * would leave that field null.
     */
    @SerializedName("SN")
    @Expose
    private String sN;
    @SerializedName("Commision")
    @Expose
    private String commision;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getDateTime() {
        return dateTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOPERATORNAME() {
        return oPERATORNAME;
    }

    public String getTujuan() {
        return tujuan;
    }

    public String getAmount() {
        return amount;
    }

    public String getSN() {
        return sN;
    }

    public String getCommision() {
        return commision;
    }

    public String getRemarks() {
        return remarks;
    }
}
