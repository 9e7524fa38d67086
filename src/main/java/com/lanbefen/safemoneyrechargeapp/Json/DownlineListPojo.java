/*
 * Holds one downline member row, which DownlineListAsync parses with Gson only when the answer
 * holds none of the refusal texts. A key absent from the row leaves its field null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One downline member row; MemberIdName reads "id - name" for the transfer spinners.
 */
public class DownlineListPojo {

    @SerializedName("MemberID")
    @Expose
    private String memberID;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Balance")
    @Expose
    private String balance;
    /**
     * The portal builds this text itself, so the spinners show it as sent rather than joining
     * memberID and memberName here.
     */
    @SerializedName("MemberIdName")
    @Expose
    private String memberIdName;

    public String getMemberID() {
        return memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getMemberIdName() {
        return memberIdName;
    }
}
