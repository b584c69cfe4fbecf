/*
 * Stand-in for the view library's YYSDK (not served by any registry).
 * isRightSign compares the package's signing certificate with the one recorded for the SignEnum;
 * no certificate is recorded here, so it always refuses. choseAPP lists the installed apps.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    /**
     * SHA-256 of the signing certificate each app is released with; none is known.
     */
    private static final Map<SignEnum, String> SIGNS = new EnumMap<>(SignEnum.class);

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public boolean isRightSign(SignEnum signEnum) {
        String expected = SIGNS.get(signEnum);
        if (expected == null) {
            return false;
        }
        try {
            Context context = ContextHolder.get();
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(info.signatures[0].toByteArray())) {
                sb.append(String.format("%02X", b));
            }
            return expected.equals(sb.toString());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the launchable apps; the chosen one is handed back with its icon.
     */
    public void choseAPP(Activity activity, String title, final OnAppChoseListener listener) {
        final PackageManager pm = activity.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(apps.get(i).loadLabel(pm));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    ResolveInfo info = apps.get(which);
                    listener.result(true, new AppBean(names[which], info.activityInfo.packageName, info.loadIcon(pm)));
                })
                .setNegativeButton("取消", (dialog, which) -> listener.result(false, null))
                .show();
    }

    public interface OnAppChoseListener {
        void result(boolean isSusses, AppBean appBean);
    }
}
