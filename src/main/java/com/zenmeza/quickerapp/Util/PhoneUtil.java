package com.zenmeza.quickerapp.Util;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {
    /**
     * 设备唯一标识
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
