/*
 * Stand-in for the float-window library's FloatUtil (not served by any registry): the stored
 * flags of the floating helpers.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("FloatUtil", Context.MODE_PRIVATE);
    }

    private static boolean get(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    private static void set(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getFloatJump(Context context) {
        return get(context, "FloatJump");
    }

    public static void setFloatJump(Context context, boolean value) {
        set(context, "FloatJump", value);
    }

    public static boolean getShowFlowClick(Context context) {
        return get(context, "ShowFlowClick");
    }

    public static void setShowFlowClick(Context context, boolean value) {
        set(context, "ShowFlowClick", value);
    }

    public static boolean getShowTrackClick(Context context) {
        return get(context, "ShowTrackClick");
    }

    public static void setShowTrackClick(Context context, boolean value) {
        set(context, "ShowTrackClick", value);
    }

    public static boolean getShowFlowClickPlus(Context context, int index) {
        return get(context, "ShowFlowClickPlus" + index);
    }

    public static void setShowFlowClickPlus(Context context, int index, boolean value) {
        set(context, "ShowFlowClickPlus" + index, value);
    }
}
