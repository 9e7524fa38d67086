package com.lanbefen.safemoneyrechargeapp;

/**
 * Declared by RechargeActivity, which checks the network through ConnectivityManager itself.
 */
public class NetworkState {
}
