/*
 * Stores and reads the app's settings in one private SharedPreferences file, which is fetched anew
 * on each call.
 */
package com.belrobex.renren.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (one SharedPreferences file). A value is read back as the type of the
 * default given.
 */
public class PreferencesUtil {
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("renren", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or String, is stored as its string form, e.g. 2.5 as
            // "2.5"; a null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background, but a getValue made right after still sees the
        // new value.
        editor.apply();
    }

    public static Object getValue(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // If a key was stored as a different type from the default's, the getter throws
        // ClassCastException, e.g. putValue(k, 5) followed by getValue(k, "0").
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void clearAll() {
        prefs().edit().clear().apply();
    }
}
