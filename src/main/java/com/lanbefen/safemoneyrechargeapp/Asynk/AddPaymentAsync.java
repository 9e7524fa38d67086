package com.lanbefen.safemoneyrechargeapp.Asynk;

import com.lanbefen.safemoneyrechargeapp.Interface.IStatusResponse;

/**
 * Records a payment: execute(payment mode, bank, amount, transaction id, date as ddMMyyyy); the answer
 * is a status row.
 */
public class AddPaymentAsync extends PortalTask<IStatusResponse> {

    public AddPaymentAsync() {
        super("GPRSPayment.asmx/AddPayment", "PaymentMode", "Bank", "Amount", "TransID", "Date");
    }

    @Override
    protected void onPostExecute(String result) {
        status(delegate, result);
    }
}
