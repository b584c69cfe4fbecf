package com.zenmeza.quickerapp.Util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.zenmeza.quickerapp.Activity.IntentActivity;
import com.zenmeza.quickerapp.R;

/**
 * 桌面快捷方式：点击后由 IntentActivity 执行该自动化
 */
public class ShortCutUtils {

    public static void addShortcut(Context context, String name, String autoID) {
        Intent intent = new Intent(context, IntentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("flag", "executeAuto");
        intent.putExtra("autoID", autoID);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, autoID)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_auto))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
