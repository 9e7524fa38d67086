/*
 * Holds one report row parsed from JSON by Gson, with keys such as "Date Time" and "Member ID"
 * whose spaces need @SerializedName. Most accessors are plain, but setStatus may show a Toast, and
 * the previous-balance and amount setters rewrite numbers to two decimals. Gson assigns fields
 * directly without calling setters, so those rules apply only when the setters are called in code.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import android.widget.Toast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.safemoneyrechargeapp.Common;

public class Last10Pojo{

    @SerializedName("Date Time")
    @Expose
    private String dateTime;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Member ID")
    @Expose
    private String memberID;
    @SerializedName("Sn")
    @Expose
    private String sn;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Previous Balance")
    @Expose
    private String previousBalance;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Gson matches keys case-sensitively, so "current Balance" with its lower-case c must stay
     * exactly as written.
     */
    @SerializedName("current Balance")
    @Expose
    private String currentBalance;

    @SerializedName("Operator")
    @Expose
    private String operator;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * If status equals "Data not available", ignoring case, this shows a long Toast through
     * Common.context before storing the value. A null status throws NullPointerException, and the
     * call must run on a thread that can show a Toast.
     */
    public void setStatus(String status) {
        if (status.equalsIgnoreCase("Data not available")){
            Toast.makeText(Common.context, "Record not found", Toast.LENGTH_LONG).show();
        }
        this.status = status;
    }

    public String getPreviousBalance() {

        return previousBalance;
    }

    /**
     * Empty input becomes "0.0"; any other input is parsed as a float and formatted to two
     * decimals, so "12.5" gives "12.50". Non-numeric input throws NumberFormatException, and
     * String.format uses the default locale's decimal separator.
     */
    public void setPreviousBalance(String value) {
        this.previousBalance =value.toString().equals("")?"0.0":String.format("%.02f",Float.parseFloat(value));
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Uses the same rule as setPreviousBalance: "" gives "0.0" and "100" gives "100.00".
     */
    public void setAmount(String value) {
        this.amount = value.toString().equals("")?"0.0": String.format("%.02f",Float.parseFloat(value));
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

}
