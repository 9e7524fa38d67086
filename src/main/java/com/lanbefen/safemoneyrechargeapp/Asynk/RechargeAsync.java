package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;

/**
 * Recharges a number: execute(operator code, amount, mobile no, IMEI, user name, password, service id);
 * the answer is a status row.
 */
public class RechargeAsync extends PortalTask<IStatusResponse> {

    public RechargeAsync() {
        super("GPRSRecharge.asmx/Recharge", "OperatorCode", "Amount", "MobileNo", "IMEI",
                "UserName", "Password", "ServiceID");
    }

    @Override
    protected void onPostExecute(String result) {
        status(delegate, result);
    }
}
