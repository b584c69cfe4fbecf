/*
 * Stand-in for the intent library's TopViewSDK (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class TopViewSDK {
    private static final TopViewSDK ourInstance = new TopViewSDK();
    private Context mContext;

    public static TopViewSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
