/*
 * Key-value storage contract offering typed string, int and boolean reads and writes, plus removal
 * of a value by key.
 */
package com.bravilio.mibitacora.utilities.helpers;

public interface ICustomSharedPreferences {

    String getString(String key);

    int getInt(String key);

    void addString(String key, String value);

    void addInt(String key, int value);

    void addBoolean(String key, boolean value);

    boolean getBoolean(String key);

    void deleteValue(String key);
}
