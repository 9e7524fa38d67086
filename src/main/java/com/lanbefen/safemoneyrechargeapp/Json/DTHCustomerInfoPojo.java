/*
 * Maps a DTH customer-info JSON object with Gson: the top-level records array becomes a list of
 * Record objects, each filled from its own keys through SerializedName. The key strings must match
 * the JSON exactly, including case, or the field stays null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTH customer information: the records found for one consumer number.
 */
public class DTHCustomerInfoPojo {

    /**
     * Null, not an empty list, when the answer has no records key, so callers must check it before
     * iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("records")
    @Expose
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * One customer record, as the customer info dialog shows it.
     */
    public static class Record {

        @SerializedName("customerName")
        @Expose
        private String customerName;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("planname")
        @Expose
        private String planname;
        /**
         * This key is capitalised while customerName, status and planname beside it are not; each
         * SerializedName keeps the casing the JSON uses.
         */
        @SerializedName("Balance")
        @Expose
        private String balance;
        @SerializedName("MonthlyRecharge")
        @Expose
        private String monthlyRecharge;
        @SerializedName("NextRechargeDate")
        @Expose
        private String nextRechargeDate;

        public String getCustomerName() {
            return customerName;
        }

        public String getStatus() {
            return status;
        }

        public String getPlanname() {
            return planname;
        }

        public String getBalance() {
            return balance;
        }

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }
    }
}
