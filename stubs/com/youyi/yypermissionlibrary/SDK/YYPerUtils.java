/*
 * Stand-in for the permission library's YYPerUtils (not served by any registry). It answers with
 * the permission's real state; a missing runtime permission is asked for from an activity and
 * reported as not granted.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.ContextHolder;

public class YYPerUtils {

    /**
     * Overlay permission.
     */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(ContextHolder.get());
    }

    /**
     * Starting screens from the background: on stock Android the overlay permission allows it.
     */
    public static boolean hasBgOp() {
        return hasOp();
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        check(context, Manifest.permission.CAMERA, listener);
    }

    public static void sdThree(Context context, String reason, OnPerListener listener) {
        check(context, Manifest.permission.READ_EXTERNAL_STORAGE, listener);
    }

    private static void check(Context context, String permission, OnPerListener listener) {
        boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 1);
        }
        listener.result(granted, permission);
    }
}
