/*
 * Stand-in for the intent library's TopViewSDKShort (not served by any registry): one of the device's
 * screen-drawing overlay helpers, see BaseViewSDK.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

public class TopViewSDKShort extends BaseViewSDK {
    private static final TopViewSDKShort ourInstance = new TopViewSDKShort();

    public static TopViewSDKShort getInstance() {
        return ourInstance;
    }
}
