/*
 * Stand-in for the intent library's ActionNormalSDK (not served by any registry): settings pages
 * and package checks.
 */
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private void open(Context context, String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void gotoFloatPermissionSetting(Context context) {
        open(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public void gotoSelfSetting(Context context) {
        open(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    public boolean checkPackName(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
