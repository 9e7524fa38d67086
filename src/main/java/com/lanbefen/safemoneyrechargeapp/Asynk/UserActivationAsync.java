package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IUserActivation;
import com.lanbefen.safemoneyrechargeapp.Json.StatusResponsePojo;

/**
 * Adds a member under the logged-in user: execute(name, address, mobile no, pin, ...); values after
 * these four are not sent. With no answer the screen gets an empty list, its error case.
 */
public class UserActivationAsync extends PortalTask<IUserActivation> {

    public UserActivationAsync() {
        super("GPRSUserActivation.asmx/UserActivation", "Name", "Address", "MobileNo", "Pin");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getUserActivation(rows(result, StatusResponsePojo.class));
    }
}
