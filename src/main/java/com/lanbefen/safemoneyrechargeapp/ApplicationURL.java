/*
 * Holds the web-service base URL and the app's store-listing URL as mutable static strings.
 */
package com.lanbefen.safemoneyrechargeapp;

public class ApplicationURL {
    public static String AppURL = "https://topupportal.example//WebServiceses/";
    public static String PlayStoreURL = "https://play.google.com/store/apps/details?id=com.lanbefen.safemoneyrechargeapp";
}
