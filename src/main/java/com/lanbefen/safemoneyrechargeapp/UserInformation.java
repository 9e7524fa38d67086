/*
 * Process-wide store for the logged-in user's details. Every field is public static, so any screen
 * can read or write it directly or through the matching static getter and setter, which only copy
 * the value with no checks. Nothing here is persisted: values start as null and are lost when the
 * process ends. Because the fields are shared, the last writer wins for the whole app.
 */
package com.lanbefen.safemoneyrechargeapp;

public class UserInformation {
    /**
     * Public, so writes can bypass the setters; each getter returns whatever was last stored, or
     * null if nothing was.
     */
    public static String name;
    public static String mobileNumber;
    public static String regID;
    public static String userType;
    public static String IMEI;
    public static String rechargeID;
    public static String lapuID;
    public static String userTypeOtomax;
    public static String userCode;
    /**
     * loginID, userName and name are separate fields, and setting one does not fill the others.
     */
    public static String loginID;
    public static String password;
    /**
     * newPassword and oldPassword are held apart from password, and setting either leaves password
     * unchanged.
     */
    public  static  String newPassword;
    public  static String oldPassword;
    public static String userName;

    public static String getOldPassword() {
        return oldPassword;
    }

    public static void setOldPassword(String oldPassword) {
        UserInformation.oldPassword = oldPassword;
    }
        public static String getNewPassword() {
        return newPassword;
    }

public static void setNewPassword(String newPassword) {
        UserInformation.newPassword = newPassword;
        }
    public static String getUserName() {
        return userName;
    }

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

    public static String getUserType() {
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
        UserInformation.password = password;
    }


}
