/*
 * Contract the recharge presenter drives: the view supplies typed inputs and operator names, flags
 * field errors, shows and hides a progress dialog, and displays decrypted reply bodies or alert
 * texts.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

public interface IRechargeView {

    String getMobileNumber();

    String getOperatorName();

    void edtMobileNoError();

    void spSelectionError();

    void showDialog();

    void dismissDialog();

    void errorAlert(String msg);

    void getRoffers(String msg);

    void browsPlans(String msg);

    void customerInfo(String msg);

    Integer getSelectSP_Prepaid();

    String getDthOperatorName();

    void DthPlans(String msg);

    boolean validation();

    void doValidation();

    void successAlert(String msg);

    void edtAmountError();

    String getAmount();
}
