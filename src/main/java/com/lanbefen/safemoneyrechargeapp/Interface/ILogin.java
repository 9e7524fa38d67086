/*
 * Receives login details as LoginPojo entries, or a login error message string.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.LoginPojo;

import java.util.ArrayList;

public interface ILogin {
    public void getLoginDetails(ArrayList<LoginPojo> loginDetails);
    public void getLoginErrorMessage(String errorMsg);

}
