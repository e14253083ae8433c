/*
 * Holds one process-wide SharedPreferences handle set by init, and every getter and putter reaches
 * it through preferences(). The put and get overloads route to the typed methods, chosen by the
 * static type of the value. Writes use apply, which updates the in-memory store at once and writes
 * to disk in the background.
 */
package com.dalvebex.common.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences. The Application calls
 * {@link #init(Context)} once at start; every other call reads or writes that store.
 */
public final class PreferenceUtils {

    /**
     * Null until init runs, and preferences() checks it on every access.
     */
    private static SharedPreferences sPreferences;

    private PreferenceUtils() {
    }

    /**
     * Binds to the default SharedPreferences of context's application. Later calls rebind.
     */
    public static void init(Context context) {
        // The application context is used so that the static field does not keep an activity
        // alive.
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Package-private so that AppPrefs can reach the store directly.
     */
    static SharedPreferences preferences() {
        if (sPreferences == null) {
            throw new IllegalStateException("PreferenceUtils.init(Context) was not called");
        }
        return sPreferences;
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * put("k", 5) picks the int overload and put("k", 5L) picks this one. The reader must then
     * match the stored type, since SharedPreferences throws ClassCastException when, for example,
     * getInt meets a long.
     */
    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public static int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
