/*
 * Reads and writes single int and String values in one private SharedPreferences file. Each write
 * is committed synchronously on the calling thread.
 */
package com.bellelin.funnyface.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static String PREFS_NAME = "name_on_cake_shared_prefs";

    public static String stickerCacheKey = "";
    /**
     * A key name for use with putInt and getInt. Its value is the literal "count".
     */
    public static String linkIndexKey = "count";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, and getInt reads one as 0, so an absent value
        // looks the same as a stored default.
        return getPrefs(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }
}
