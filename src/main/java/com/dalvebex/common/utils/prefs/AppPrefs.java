/*
 * Typed get and put helpers over the store that PreferenceUtils binds, plus string lists saved as
 * JSON array text. Every call needs PreferenceUtils.init to have run first, or preferences()
 * throws IllegalStateException.
 */
package com.dalvebex.common.utils.prefs;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept in the app's default SharedPreferences, the store that
 * {@link PreferenceUtils#init(android.content.Context)} binds.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    public static String getString(String key, String defValue) {
        return PreferenceUtils.preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        PreferenceUtils.preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(key, value);
    }

    /**
     * Goes through PreferenceUtils.put(String, int), so the value is stored as an int and must be
     * read back as one.
     */
    public static void putInt(String key, int value) {
        PreferenceUtils.put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return PreferenceUtils.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        PreferenceUtils.putLong(key, value);
    }

    /** The list stored under key (as a JSON array), empty when none is. */
    public static ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list; stored text ["a","b"] gives a
            // list holding a and b.
            JSONArray array = new JSONArray(getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Entries added before the parse failed are dropped, so the caller gets either the
            // whole list or an empty one.
            list.clear();
        }
        return list;
    }

    public static void putStringList(String key, List<String> list) {
        putString(key, new JSONArray(list).toString());
    }
}
