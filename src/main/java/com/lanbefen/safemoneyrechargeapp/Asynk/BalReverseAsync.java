package com.lanbefen.safemoneyrechargeapp.Asynk;

/**
 * Takes balance back from a downline member: the same request as BalanceTransferAsync, made to
 * BalanceReverse.
 */
public class BalReverseAsync extends BalanceTransferAsync {

    public BalReverseAsync() {
        super("GPRSBalanceTransfer.asmx/BalanceReverse");
    }
}
