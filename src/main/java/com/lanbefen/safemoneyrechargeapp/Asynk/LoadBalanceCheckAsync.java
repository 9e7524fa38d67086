package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.ILoadBalanceCheck;
import com.lanbefen.safemoneyrechargeapp.Json.GetBalancePojo;

/**
 * Reads the logged-in user's balance, delivered to getLoadBalance: every caller reads it there and
 * leaves getCheckBalance empty. A refusal or no answer gives an empty list, which the callers pass over.
 */
public class LoadBalanceCheckAsync extends PortalTask<ILoadBalanceCheck> {

    public LoadBalanceCheckAsync() {
        super("GPRSBalance.asmx/GetBalance");
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.getLoadBalance(found(result, GetBalancePojo.class));
    }
}
