package com.zenmeza.quickerapp.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {

    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }

    public static void Click(Context context) {
        onlyVibrate(context);
    }
}
