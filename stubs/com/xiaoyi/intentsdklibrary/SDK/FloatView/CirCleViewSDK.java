/*
 * Stand-in for the intent library's CirCleViewSDK (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class CirCleViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();
    private Context mContext;

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
