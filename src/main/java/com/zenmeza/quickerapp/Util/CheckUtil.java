package com.zenmeza.quickerapp.Util;

import android.content.Context;
import android.provider.Settings;

public class CheckUtil {
    /**
     * 悬浮窗权限
     */
    public static boolean checkOp(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
