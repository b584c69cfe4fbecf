/*
 * Stand-in for the intent library's NormalTopViewSDK (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class NormalTopViewSDK extends BaseViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }
}
