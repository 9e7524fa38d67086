/*
 * Declares error, warning and success alerts, each taking one message string.
 */
package com.lanbefen.safemoneyrechargeapp.alert;

public interface IAlert {

    void errorAlert(String msg);

    void warningAlert(String msg);

    void successAlert(String msg);
}
