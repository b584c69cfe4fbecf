package com.zenmeza.quickerapp.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmeza.quickerapp.Bean.NoicBean;

/**
 * 本地设置（SharedPreferences）
 */
public class DataUtil {

    public static final String SP_NAME = "DataUtil";

    public static NoicBean nowNoicBean;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        put(context, "FisrtData", value);
    }

    public static String getDirectData(Context context, String key) {
        return sp(context).getString("DirectData_" + key, "");
    }

    public static void setDirectData(Context context, String key, String value) {
        put(context, "DirectData_" + key, value);
    }

    public static String getSessionID(Context context) {
        return sp(context).getString("SessionID", "");
    }

    public static void setSessionID(Context context, String value) {
        put(context, "SessionID", value);
    }

    public static String getWxID(Context context) {
        return sp(context).getString("WxID", "");
    }

    public static void setWxID(Context context, String value) {
        put(context, "WxID", value);
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("WxNickName", "");
    }

    public static void setWxNickName(Context context, String value) {
        put(context, "WxNickName", value);
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("WxImg", "");
    }

    public static void setWxImg(Context context, String value) {
        put(context, "WxImg", value);
    }

    public static boolean getVip(Context context) {
        return sp(context).getBoolean("Vip", false);
    }

    public static void setVip(Context context, boolean value) {
        put(context, "Vip", value);
    }

    public static String getOffTime(Context context) {
        return sp(context).getString("OffTime", "");
    }

    public static void setOffTime(Context context, String value) {
        put(context, "OffTime", value);
    }

    public static boolean getShowFlow(Context context) {
        return sp(context).getBoolean("ShowFlow", false);
    }

    public static void setShowFlow(Context context, boolean value) {
        put(context, "ShowFlow", value);
    }

    public static boolean getShowGroup(Context context) {
        return sp(context).getBoolean("ShowGroup", false);
    }

    public static void setShowGroup(Context context, boolean value) {
        put(context, "ShowGroup", value);
    }

    public static int getNowHandPlusNum(Context context) {
        return sp(context).getInt("NowHandPlusNum", 1);
    }

    public static void setNowHandPlusNum(Context context, int value) {
        put(context, "NowHandPlusNum", value);
    }
}
