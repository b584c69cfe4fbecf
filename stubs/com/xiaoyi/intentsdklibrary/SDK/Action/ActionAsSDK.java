/*
 * Stand-in for the intent library's accessibility service (not served by any registry). The
 * service is the app's own entry in Settings.Secure: while it is off every gesture is refused.
 * The device itself is not rebuilt: a click is not drawn anywhere, but like every click on the
 * screen the service sees it and reports it; the clicks a user makes come in through reportClick,
 * as the service's events would deliver them.
 */
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.ContextHolder;

public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private OnClickReportListener mListener;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    public boolean checkAs(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }

    /**
     * Clicks at a screen point; false when the service is off.
     */
    public boolean click(int x, int y) {
        if (!checkAs(ContextHolder.get())) {
            return false;
        }
        reportClick(x, y);
        return true;
    }

    public void setOnClickReportListener(OnClickReportListener listener) {
        mListener = listener;
    }

    /**
     * A click on the screen, as the service sees it.
     */
    public void reportClick(int x, int y) {
        if (mListener != null && checkAs(ContextHolder.get())) {
            mListener.onClick(x, y);
        }
    }

    public interface OnClickReportListener {
        void onClick(int x, int y);
    }
}
