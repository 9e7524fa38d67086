/*
 * An empty class with only a public no-argument constructor and no state.
 */
package com.lanbefen.safemoneyrechargeapp;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
