package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;

/**
 * Moves balance to a downline member: execute(member id, amount, pin, login id, password); the answer
 * is a status row.
 */
public class BalanceTransferAsync extends PortalTask<IStatusResponse> {

    public BalanceTransferAsync() {
        this("GPRSBalanceTransfer.asmx/BalanceTransfer");
    }

    BalanceTransferAsync(String path) {
        super(path, "MemberID", "Amount", "Pin", "LapuID", "Password");
    }

    @Override
    protected void onPostExecute(String result) {
        status(delegate, result);
    }
}
