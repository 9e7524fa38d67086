package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTH plans of one operator: the plans with four price tiers and the add-on packs.
 */
public class DTHPlansMainPojo {

    @SerializedName("Plan")
    @Expose
    private List<DTHPlansPojo> plan;
    @SerializedName("Add-On Pack")
    @Expose
    private List<DTHPlansAddOnPojo> addOnPack;

    public List<DTHPlansPojo> getPlan() {
        return plan;
    }

    public List<DTHPlansAddOnPojo> getAddOnPack() {
        return addOnPack;
    }
}
