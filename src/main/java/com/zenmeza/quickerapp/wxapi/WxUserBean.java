package com.zenmeza.quickerapp.wxapi;

/**
 * 微信用户信息
 */
public class WxUserBean {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
