package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.ILogin;
import com.lanbefen.safemoneyrechargeapp.Json.LoginPojo;

/**
 * Logs in: execute(member id, password). A refusal or no answer goes to getLoginErrorMessage.
 */
public class LoginAsync extends PortalTask<ILogin> {

    public LoginAsync() {
        super("GPRSLogin.asmx/Login", "UserName", "Password");
    }

    @Override
    protected void onPostExecute(String result) {
        if (refused(result)) {
            delegate.getLoginErrorMessage(result);
        } else {
            delegate.getLoginDetails(rows(result, LoginPojo.class));
        }
    }
}
