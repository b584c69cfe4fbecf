package com.zenmeza.quickerapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 微信返回结果的回调
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("TAG-02", "微信分享的第二个回调");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 授权成功，用 code 换取 access_token
                // An answer without the state of our own request is not ours and is ignored.
                if (baseResp instanceof SendAuth.Resp && ((SendAuth.Resp) baseResp).state != null && ((SendAuth.Resp) baseResp).state.equals(WxSDK.mState)) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    requestOpenId(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                if (WxSDK.mOnWxLoginListener != null)
                    WxSDK.mOnWxLoginListener.result(false, "取消登录", null);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户拒绝授权
                if (WxSDK.mOnWxLoginListener != null)
                    WxSDK.mOnWxLoginListener.result(false, "取消登录", null);
                break;
            default:
                if (WxSDK.mOnWxLoginListener != null)
                    WxSDK.mOnWxLoginListener.result(false, "未知错误:" + baseResp.errCode, null);
                break;
        }
        finish();
    }

    private void requestOpenId(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        if (WxSDK.mOnWxLoginListener != null)
                            WxSDK.mOnWxLoginListener.result(false, "网络错误！", null);
                    }

                    @Override
                    public void onResponse(String response) {
                        WxTokenBean wxTokenBean = new Gson().fromJson(response, WxTokenBean.class);
                        // An error answer (an expired or reused code) carries no token.
                        if (wxTokenBean.getAccess_token() == null) {
                            if (WxSDK.mOnWxLoginListener != null)
                                WxSDK.mOnWxLoginListener.result(false, "登录失败！", null);
                            return;
                        }
                        getUserInfo(wxTokenBean.getAccess_token(), wxTokenBean.getOpenid());
                    }
                });
    }

    private void getUserInfo(String access_token, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        if (WxSDK.mOnWxLoginListener != null)
                            WxSDK.mOnWxLoginListener.result(false, "网络错误！", null);
                    }

                    @Override
                    public void onResponse(String response) {
                        WxUserBean wxUserBean = new Gson().fromJson(response, WxUserBean.class);
                        // An error answer (an invalid token) carries no openid.
                        if (wxUserBean.getOpenid() == null) {
                            if (WxSDK.mOnWxLoginListener != null)
                                WxSDK.mOnWxLoginListener.result(false, "登录失败！", null);
                            return;
                        }
                        if (WxSDK.mOnWxLoginListener != null) {
                            wxUserBean.setOpenid(wxUserBean.getOpenid() + "quickerapp");
                            WxSDK.mOnWxLoginListener.result(true, "", wxUserBean);
                        }
                    }
                });
    }
}
