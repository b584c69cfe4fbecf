/*
 * Stand-in for the intent library's CirCleViewSDK (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class CirCleViewSDK extends BaseViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }
}
