/*
 * Stand-in for the view library's LoadingDialog (not served by any registry): one spinner dialog.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog {

    private static Dialog sDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        if (!(context instanceof Activity)) {
            return;
        }
        sDialog = new Dialog(context);
        sDialog.setContentView(new ProgressBar(context));
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sDialog = null;
        }
    }
}
