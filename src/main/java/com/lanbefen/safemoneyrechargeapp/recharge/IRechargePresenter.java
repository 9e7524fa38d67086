/*
 * Requests the recharge presenter runs: offers, plan lists, DTH plans and customer info.
 */
package com.lanbefen.safemoneyrechargeapp.recharge;

public interface IRechargePresenter {

    void getRoffers();

    void getViewPlans();

    void viewDTHPlans();

    void ViewCustomerInfo();
}
