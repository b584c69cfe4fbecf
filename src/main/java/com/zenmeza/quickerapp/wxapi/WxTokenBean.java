package com.zenmeza.quickerapp.wxapi;

/**
 * 微信授权换到的 access_token
 */
public class WxTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
