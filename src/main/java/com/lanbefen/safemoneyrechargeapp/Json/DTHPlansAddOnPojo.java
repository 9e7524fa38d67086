package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One DTH add-on pack; its price is the one-month value in Rs.
 */
public class DTHPlansAddOnPojo {

    @SerializedName("rs")
    @Expose
    private Rs rs;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("plan_name")
    @Expose
    private String planName;

    public Rs getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlanName() {
        return planName;
    }
}
