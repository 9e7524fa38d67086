/*
 * Holds one row of a successful login answer, which LoginAsync parses with Gson only when the body
 * holds none of the refusal texts. Every field is a string filled from its SerializedName key, and
 * a key absent from the row leaves that field null.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One login answer row: who logged in, with the Regid and RechargeID headers later requests carry.
 */
public class LoginPojo {

    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("RechargeID")
    @Expose
    private String rechargeID;
    @SerializedName("Regid")
    @Expose
    private String regid;
    /**
     * The answer's key is LapuId, while the request forms send LapuID. Each SerializedName must
     * match the JSON's own casing exactly, or the field stays null.
     */
    @SerializedName("LapuId")
    @Expose
    private String lapuId;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * The two Otomax fields are read only through their getters; their keys are matched as
     * spelled.
     */
    @SerializedName("UserTypeOtomax")
    @Expose
    private String userTypeOtomax;
    @SerializedName("UserCodeOtomax")
    @Expose
    private String userCodeOtomax;

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getRechargeID() {
        return rechargeID;
    }

    public String getRegid() {
        return regid;
    }

    public String getLapuId() {
        return lapuId;
    }

    public String getPassword() {
        return password;
    }

    public String getUserTypeOtomax() {
        return userTypeOtomax;
    }

    public String getUserCodeOtomax() {
        return userCodeOtomax;
    }
}
