/*
 * Stand-in for the intent library's NormalTopViewSDK (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class NormalTopViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();
    private Context mContext;

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
