/*
 * Stand-in for the intent library's TopViewSDK (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class TopViewSDK extends BaseViewSDK {
    private static final TopViewSDK ourInstance = new TopViewSDK();

    public static TopViewSDK getInstance() {
        return ourInstance;
    }
}
