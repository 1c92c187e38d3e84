/*
 * Reads and writes string and boolean values in one private preferences file. It also keeps a
 * first-launch flag under Constants.FRIST_LOGIN.
 */
package com.company.consumers.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.company.consumers.constant.Constants;

/**
 * 读写偏好文件 Constants.SHAREDPREFERENCES
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void addString(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored when the method returns.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Every write opens its own editor and commits at once; writes are not batched.
     */
    public static void addBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 是否第一次登录：hideGuideCheck 之前为 true
     */
    public static boolean guideCheck(Context context) {
        // The default applies whenever the key is absent, for example after the app's data is
        // cleared.
        return getBoolean(context, Constants.FRIST_LOGIN, true);
    }

    public static void hideGuideCheck(Context context) {
        addBoolean(context, Constants.FRIST_LOGIN, false);
    }
}
