package com.lordano.zizaihua.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's stored values (the keys are in GSV) in one SharedPreferences file.
 */
public class SPUtils {
    /**
     * All keys share the private file "config".
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for a key that was never stored.
     */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously, so a getString after this call returns the new value.
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * The caller commits the returned editor.
     */
    public static SharedPreferences.Editor remove(Context context, String key) {
        return getSharedPreferences(context).edit().remove(key);
    }
}
