package com.dalvebex.common.utils.prefs;

/**
 * String values kept in the app's default SharedPreferences, the store that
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
}
