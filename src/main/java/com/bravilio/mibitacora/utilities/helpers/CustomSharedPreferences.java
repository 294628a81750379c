/*
 * Stores and reads strings, ints and booleans by key in one private preferences file, where a
 * missing key reads back as null, 0 or false. Every write commits synchronously. Storing a null
 * string or a zero int deletes the key instead, so reading it back still gives that same null or
 * 0.
 */
package com.bravilio.mibitacora.utilities.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPreferences implements ICustomSharedPreferences {
    private SharedPreferences sharedPreferences;

    public CustomSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key) {
        String resultValue = null;
        if (sharedPreferences.contains(key)) {
            resultValue = sharedPreferences.getString(key, null);
        }
        return resultValue;
    }

    @Override
    public int getInt(String key) {
        int resultValue = 0;
        if (sharedPreferences.contains(key)) {
            resultValue = sharedPreferences.getInt(key, 0);
        }
        return resultValue;
    }

    @Override
    public void addString(String key, String value) {
        if (value == null) {
            deleteValue(key);
        } else {
            addValue(key, value);
        }
    }

    @Override
    public void addInt(String key, int value) {
        // Zero counts as unset: the key is removed rather than stored, and getInt then reports 0
        // anyway.
        if (value == 0) {
            deleteValue(key);
        } else {
            addValue(key, value);
        }
    }

    @Override
    public void addBoolean(String key, boolean value) {
        // Booleans are always written, false included, unlike the string and int setters.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean getBoolean(String key) {
        boolean resultValue = false;
        if (sharedPreferences.contains(key)) {
            resultValue = sharedPreferences.getBoolean(key, false);
        }
        return resultValue;
    }

    @Override
    public void deleteValue(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    private void addValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    private void addValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * This goes through addString, so a null id clears the stored one.
     */
    public void putRegistrationIdOneSignal(String registrationId) {
        addString("registrationIdOneSignal", registrationId);
    }
}
