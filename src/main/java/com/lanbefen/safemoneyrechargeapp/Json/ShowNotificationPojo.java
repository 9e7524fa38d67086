/*
 * Holds one notification parsed from JSON by Gson, with an OwnerMessage string and a Message
 * string, each read and written through a plain getter and setter.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowNotificationPojo {

    @SerializedName("OwnerMessage")
    @Expose
    private String ownerMessage;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOwnerMessage() {
        return ownerMessage;
    }

    public void setOwnerMessage(String ownerMessage) {
        this.ownerMessage = ownerMessage;
    }

}
