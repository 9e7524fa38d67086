package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;

/**
 * Forgot password: execute(member id, registered mobile no); the answer is a status row.
 */
public class ForgetPasswordAsync extends PortalTask<IStatusResponse> {

    public ForgetPasswordAsync() {
        super("GPRSLogin.asmx/ForgetPassword", "LapuID", "MobileNo");
    }

    @Override
    protected void onPostExecute(String result) {
        status(delegate, result);
    }
}
