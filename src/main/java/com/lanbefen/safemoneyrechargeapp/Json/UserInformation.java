/*
 * Keeps one user's details as static fields, so the whole process shares a single set of values,
 * read without any instance. Every field is public and also has a static getter and setter, so
 * writing a field directly or through its setter has the same effect. Each field is null until
 * something sets it.
 */
package com.lanbefen.safemoneyrechargeapp.Json;

public class UserInformation {
    /**
     * Values persist until they are overwritten. The class has no synchronization, so writes from
     * different threads are not coordinated.
     */
    public static String userName;
    public static String name;
    public static String regID;
    public static String rechargeID;
    public static String mobileNumber;
    public static String userType;
    public static String IMEI;
    public static String lapuID;
    public static String userTypeOtomax;
    public static String userCode;
    public static String loginID;
    public static String password;



    public static String getUserName() {
        return userName;
    }

    /**
     * Each setter assigns through the class name because its parameter shadows the static field,
     * and a bare assignment would only reassign the parameter.
     */
    public static void setUserName(String userName) {
        UserInformation.userName = userName;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        UserInformation.name = name;
    }

    public static String getRegID() {
        return regID;
    }

    public static void setRegID(String regID) {
        UserInformation.regID = regID;
    }

    public static String getRechargeID() {
        return rechargeID;
    }

    public static void setRechargeID(String rechargeID) {
        UserInformation.rechargeID = rechargeID;
    }

    public static String getMobileNumber() {
        return mobileNumber;
    }

    public static void setMobileNumber(String mobileNumber) {
        UserInformation.mobileNumber = mobileNumber;
    }

    public  static String getUserType() {
        return userType;
    }

    public static void setUserType(String userType) {
        UserInformation.userType = userType;
    }

    public static String getIMEI() {
        return IMEI;
    }

    public static void setIMEI(String IMEI) {
        UserInformation.IMEI = IMEI;
    }

    public static String getLapuID() {
        return lapuID;
    }

    public static void setLapuID(String lapuID) {
        UserInformation.lapuID = lapuID;
    }

    public static String getUserTypeOtomax() {
        return userTypeOtomax;
    }

    public static void setUserTypeOtomax(String userTypeOtomax) {
        UserInformation.userTypeOtomax = userTypeOtomax;
    }

    public static String getUserCode() {
        return userCode;
    }

    public static void setUserCode(String userCode) {
        UserInformation.userCode = userCode;
    }

    public static String getLoginID() {
        return loginID;
    }

    public static void setLoginID(String loginID) {
        UserInformation.loginID = loginID;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserInformation.password= password;
    }
}
