/*
 * Wraps one private SharedPreferences file with typed save and get helpers and defines the string
 * keys the app stores values under. Every write opens a fresh editor and calls commit(), so the
 * value is written synchronously before the method returns. Getters without a default fall back to
 * false, an empty string or zero, and overloads take an explicit default.
 */
package com.dj.song.mixer.virtual.party.remix.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public static final String DEVICE_ID = "device_id";
    public static final String AccessToken = "AccessToken";
    public static final String ProfileId = "ProfileId";
    public static final String COUNT = "more_app_count";
    public static final String AD_INDEX = "ad_index";
    /**
     * Read and advanced by Share.callMoreApps to rotate through the exit links.
     */
    public static final String URL_INDEX = "URL_INDEX";
    public static final String ITEM_SIZE = "item_size";


    public static final String FULL_AD_IMAGE = "full_ad_image";
    public static final String SPLASH_AD_DATA = "splash_ad_data";
    public static final String AD_OFFLINE_DATA = "ad_offline_data";
    public static String IS_CALL_SERVICE_START = "is_call_service_start";
    public static String IS_MSG_SERVICE_START = "is_msg_service_start";
    public static String IS_IN_NORMAL_MODE = "is_in_normal_mode";
    public static String IS_IN_VIBRATE_MODE = "is_in_vibrate_mode";
    public static String IS_IN_SILENT_MODE = "is_in_silent_mode";
    public static String IS_ONLY_WHEN_LOCKED = "is_only_when_locked";
    public static String FLASH_COUNT = "flash_count";
    public static String BATTERY_PERCENT = "battery_percent";
    public static String FLASH_ON_DELAY = "flash_on_delay";
    public static String FLASH_OFF_DELAY = "flash_off_delay";
    public static String IS_DND_MODE = "is_dnd_mode";
    public static String IS_SCREEN_OFF = "is_screen_off";
    public static String DATE_FROM = "date_from";
    public static String DATE_TO = "date_to";
    public static String TIME_FROM = "time_from";
    public static String TIME_TO = "time_to";
    public static String All_APPS = "all_apps";
    /**
     * Every helper resolves to this one file, so all keys share a single namespace; reading a key
     * with a getter of a different type than it was saved with throws ClassCastException.
     */
    private static String SHARED_PREFS_FILE_NAME = "call_detail";

    private static SharedPreferences getPrefs(Context context) {
        return context
                .getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the key exists, whatever type it holds; Share uses this to decide whether to seed
     * a default.
     */
    public static boolean contain(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * Clears every key except DEVICE_ID, which is read first and written back after the wipe. If
     * no device id was stored, getString yields an empty string and that is saved, so DEVICE_ID
     * exists afterward even though it did not before.
     */
    public static void clearPrefs(Context context) {
        String did = getString(context, DEVICE_ID);
        getPrefs(context).edit().clear().commit();
        save(context, DEVICE_ID, did);
    }

    public static void savePref(Context context, String key, boolean val) {
        getPrefs(context).edit().putBoolean(key, val).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void save(Context context, String key, String val) {
        getPrefs(context).edit().putString(key, val).commit();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void save(Context context, String key, int val) {
        getPrefs(context).edit().putInt(key, val).commit();
    }

    /**
     * Returns 0 for a missing key, so callMoreApps starts its rotation at the first URL.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void save(Context context, String key, float val) {
        getPrefs(context).edit().putFloat(key, val).commit();
    }

    public static float getFloat(Context context, String key) {
        return getPrefs(context).getFloat(key, 0f);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static void save(Context context, String key, long val) {
        getPrefs(context).edit().putLong(key, val).commit();
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * Removes one key, after which contain returns false and the getters return their defaults.
     */
    public static void removeKey(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }


}
