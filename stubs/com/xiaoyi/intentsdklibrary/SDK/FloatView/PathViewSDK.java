/*
 * Stand-in for the intent library's PathViewSDK (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class PathViewSDK extends BaseViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();

    public static PathViewSDK getInstance() {
        return ourInstance;
    }
}
