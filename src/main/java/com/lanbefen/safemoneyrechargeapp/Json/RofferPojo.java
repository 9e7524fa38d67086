/*
 * Gson fills both fields from the rs and desc keys. The amount stays text, and a missing key
 * leaves its getter returning null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One R-offer: the amount and what it gives.
 */
public class RofferPojo {

    @SerializedName("rs")
    @Expose
    private String rs;
    @SerializedName("desc")
    @Expose
    private String desc;

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }
}
