/*
 * Thin wrapper over android.util.Log offering info, error, debug and warning calls that write only
 * when isTesting is true and both key and value are non-blank.
 */
package com.lanbefen.safemoneyrechargeapp;

import android.util.Log;

public class LogWriter {

    /**
     * Defaults to true and is not final; setting it to false silences all four methods.
     */
    boolean isTesting = true;


    /**
     * key must be non-null, since only value is null-checked. Example: ("TAG", "  ") trims to an
     * empty value and returns false, so nothing is logged.
     */
    private boolean isValid(String key, String value){
        if(key.trim().length() <= 0) return false;
        else if(value == null) return false;
        else if(value.trim().length() <= 0) return false;
        return true;
    }

    public void i(String key, String value){
        if(isTesting){
            if( ! isValid(key, value)) return;
            Log.i(key, value);
        }
    }
    public void e(String key, String value){
        if(isTesting){
            if( ! isValid(key, value)) return;
            Log.e(key, value);
        }
    }
    public void d(String key, String value){
        if(isTesting){
            if( ! isValid(key, value)) return;
            Log.d(key, value);
        }
    }
    public void w(String key, String value){
        if(isTesting){
            if( ! isValid(key, value)) return;
            Log.w(key, value);
        }
    }
}
