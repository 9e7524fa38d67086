/*
 * Declares six callbacks that each take a single String, covering responses, failures, plan lists,
 * errors and customer information.
 */
package com.lanbefen.safemoneyrechargeapp.getOffer;

public interface IGetOffer {
    void getResponse(String Response);
    void getFailResponse(String FailResponse);
    void getViewPlans(String ViewPlansPojos);
    void errorMsg(String ErrorMsg);
    void getViewDthPlans(String ViewDthPlansPojos);
    void getCustomerInfo(String CustomerInfoPojos);
}
