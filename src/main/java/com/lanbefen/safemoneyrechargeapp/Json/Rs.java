/*
 * Holds one string read from the JSON key "1 MONTHS"; the field takes a leading underscore because
 * an identifier cannot begin with a digit.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rs {

    @SerializedName("1 MONTHS")
    @Expose
    private String _1MONTHS;

    public String get1MONTHS() {
        return _1MONTHS;
    }

    public void set1MONTHS( String value) {
        this._1MONTHS = value;
    }

}
