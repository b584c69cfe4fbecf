/*
 * Stand-in for the intent library's PathViewSDK (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class PathViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();
    private Context mContext;

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
