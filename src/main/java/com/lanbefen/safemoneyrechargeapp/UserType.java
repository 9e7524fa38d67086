/*
 * Role names as public, non-final static strings; Admin holds the text Owner, and Distributor and
 * Distributer are distinct values.
 */
package com.lanbefen.safemoneyrechargeapp;

public class UserType {



    public static String APIUSER="APIUSER";
    public static String Admin="Owner";
    public static String SuperDistributor="SuperDistributor";
    public static String Distributor="Distributor";
    public static String Distributer="Distributer";
    public static String Retailer="Retailer";
}
