/*
 * Holds one plan record parsed from JSON by Gson: a description, a last-update string, a plan
 * name, and one string value for each of the keys 1Month, 3Month, 6Month and 1Year. Each field
 * maps to its JSON key through @SerializedName, and every getter and setter reads or writes its
 * field with no conversion.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHPlansPojo {

    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * These four JSON keys begin with a digit, which no Java identifier may do, so the fields take
     * a leading underscore and the accessors are named get1Month, set1Month and so on.
     */
    @SerializedName("1Month")
    @Expose
    private String _1Month;
    @SerializedName("3Month")
    @Expose
    private String _3Month;
    @SerializedName("6Month")
    @Expose
    private String _6Month;
    @SerializedName("1Year")
    @Expose
    private String _1Year;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String get1Month() {
        return _1Month;
    }

    public void set1Month( String value) {
        this._1Month = value;
    }

    public String get3Month() {
        return _3Month;
    }

    public void set3Month( String value) {
        this._3Month = value;
    }

    public String get6Month() {
        return _6Month;
    }

    public void set6Month( String value) {
        this._6Month = value;
    }

    public String get1Year() {
        return _1Year;
    }

    public void set1Year( String value) {
        this._1Year = value;
    }

}
