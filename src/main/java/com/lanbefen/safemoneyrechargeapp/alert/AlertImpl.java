/*
 * Shows one-message SweetAlert dialogs in the given context, one dialog type per method: error
 * titled "Oops...", warning and success both titled "Message".
 */
package com.lanbefen.safemoneyrechargeapp.alert;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AlertImpl implements IAlert {
    /**
     * Each dialog is built on this context. Every call creates and shows a new dialog; nothing is
     * kept or reused.
     */
    Context context;

    public AlertImpl(Context context) {
        this.context = context;
    }

    @Override
    public void errorAlert(String msg) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(msg)
                .show();
    }

    @Override
    public void warningAlert(String msg) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Message")
                .setContentText(msg)
                .show();
    }

    @Override
    public void successAlert(String msg) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setContentText(msg)
                .show();
    }
}
