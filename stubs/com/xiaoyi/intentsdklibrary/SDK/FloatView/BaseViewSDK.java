/*
 * Part of the intent library stand-in (not served by any registry): the screen-drawing overlay
 * helpers of the device share this; init keeps the context they would draw with.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

public class BaseViewSDK {
    protected Context mContext;

    public void init(Context context) {
        mContext = context;
    }
}
