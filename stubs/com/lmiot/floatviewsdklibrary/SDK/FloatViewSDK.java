/*
 * Stand-in for the float-ball library (not served by any registry): one round ball in an overlay
 * window; its mode, size and colour are stored and applied to the ball while it shows.
 */
package com.lmiot.floatviewsdklibrary.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatViewSDK {
    /**
     * Colour codes 1 to 7, and 8 for transparent.
     */
    private static final int[] COLORS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFF000000, 0x00000000};
    private static View sBall;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("FloatViewSDK", Context.MODE_PRIVATE);
    }

    public static boolean getFloatMode(Context context) {
        return sp(context).getBoolean("mode", false);
    }

    public static void setFloatMode(Context context, boolean mode) {
        sp(context).edit().putBoolean("mode", mode).apply();
        apply(context);
    }

    public static int getFloatViewSize(Context context) {
        return sp(context).getInt("size", 50);
    }

    public static void updateSize(Context context, int size) {
        sp(context).edit().putInt("size", size).apply();
        apply(context);
    }

    public static int getFloatViewColor(Context context) {
        return sp(context).getInt("color", 1);
    }

    public static void changeColor(Context context, int color) {
        sp(context).edit().putInt("color", color).apply();
        apply(context);
    }

    public static void createFloatView(Context context) {
        if (sBall != null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        View ball = new View(context.getApplicationContext());
        try {
            wm(context).addView(ball, params);
            sBall = ball;
            apply(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeFloatView(Context context) {
        if (sBall != null) {
            try {
                wm(context).removeView(sBall);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sBall = null;
        }
    }

    private static WindowManager wm(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private static void apply(Context context) {
        if (sBall == null) {
            return;
        }
        int code = getFloatViewColor(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLORS[Math.max(1, Math.min(code, COLORS.length)) - 1]);
        circle.setStroke(2, 0x80FFFFFF);
        sBall.setBackground(circle);
        sBall.setAlpha(getFloatMode(context) ? 0.5f : 1f);
        int px = (int) ((24 + getFloatViewSize(context) * 0.5f) * context.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) sBall.getLayoutParams();
        params.width = px;
        params.height = px;
        wm(context).updateViewLayout(sBall, params);
    }
}
