/*
 * Contract for showing and dismissing a progress dialog.
 */
package com.lanbefen.safemoneyrechargeapp.progressDialog;

public interface IPDialog {
    void showPDialog();
    void dismissPDialog();
}
