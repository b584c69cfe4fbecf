/*
 * Stand-in for the intent library's RectViewSDK (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class RectViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();
    private Context mContext;

    public static RectViewSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
