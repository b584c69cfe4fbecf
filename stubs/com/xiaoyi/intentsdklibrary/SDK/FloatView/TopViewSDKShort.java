/*
 * Stand-in for the intent library's TopViewSDKShort (not served by any registry): a screen-drawing overlay
 * helper of the device; init keeps the context it will draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class TopViewSDKShort {
    private static final TopViewSDKShort ourInstance = new TopViewSDKShort();
    private Context mContext;

    public static TopViewSDKShort getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
