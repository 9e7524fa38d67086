/*
 * Holds one row of the day's balance transfer report, which BalanceTransferReportAsync parses with
 * Gson only when the answer holds none of the refusal texts. Each field is filled from the key in
 * its SerializedName, and a key absent from the row leaves that field null, so any getter can
 * return null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One balance transfer report row.
 */
public class BalanceTranferpojo {

    @SerializedName("TransDate")
    @Expose
    private String transDate;
    @SerializedName("Sender")
    @Expose
    private String sender;
    @SerializedName("Receiver")
    @Expose
    private String receiver;
    /**
     * Amount and Balance stay text as the portal sends them; nothing here turns them into numbers.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getTransDate() {
        return transDate;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
