/*
 * Stand-in for the intent library's RectViewSDK (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class RectViewSDK extends BaseViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();

    public static RectViewSDK getInstance() {
        return ourInstance;
    }
}
