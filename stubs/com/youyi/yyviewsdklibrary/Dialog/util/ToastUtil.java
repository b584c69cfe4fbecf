/*
 * Stand-in for the view library's ToastUtil (not served by any registry): a plain Toast on the
 * main thread, from any thread.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.ContextHolder;

public class ToastUtil {

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ContextHolder.get(), msg, Toast.LENGTH_SHORT).show());
    }
}
