/*
 * Packs the current user ID and the shared Common.password into a JSON object, encrypts it through
 * Cryptography_Android and returns the Base64 result after logging it. On any exception the stack
 * trace is printed and an empty string is returned, so callers must treat an empty result as
 * failure.
 */
package com.lanbefen.safemoneyrechargeapp.encryptionDecryption;

import com.lanbefen.safemoneyrechargeapp.Common;
import com.lanbefen.safemoneyrechargeapp.Json.UserInformation;
import com.lanbefen.safemoneyrechargeapp.LogWriter;

import org.json.JSONObject;

public class KeyDataReader {



    public String get(){

        LogWriter logWriter=new LogWriter();
        String keyData="";
        try{

            Cryptography_Android cryptography_android= new Cryptography_Android();
            JSONObject object=new JSONObject();
            object.put("UserID", UserInformation.getLapuID());
            object.put("Password",Common.password);
             keyData=cryptography_android.Encrypt(object.toString());
            logWriter.i("KEY DATA encrypt", keyData);

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return keyData;
    }

}
