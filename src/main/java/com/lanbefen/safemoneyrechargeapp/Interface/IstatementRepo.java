/*
 * Receives statement report rows as StatementRepoPojo entries through getResponce, or an error
 * message through gerErrorMsg.
 */
package com.lanbefen.safemoneyrechargeapp.Interface;

import com.lanbefen.safemoneyrechargeapp.Json.StatementRepoPojo;

import java.util.ArrayList;

public interface IstatementRepo {
    public void getResponce(ArrayList<StatementRepoPojo> statementRepoPojos);

    public void gerErrorMsg(String msg);
}
