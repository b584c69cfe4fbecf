package com.zenmeza.quickerapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenmeza.quickerapp.AD.MyApp;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.SecureRandom;

public class WxSDK {
    private static final WxSDK ourInstance = new WxSDK();

    private static final String TAG = "WxSDK";

    public static OnWxLoginListener mOnWxLoginListener;

    /**
     * State of the last login request; WXEntryActivity accepts only an answer that carries it.
     */
    public static String mState;

    public static WxSDK getInstance() {
        return ourInstance;
    }

    private WxSDK() {
    }

    public void wxLogin(Context context, OnWxLoginListener onWxLoginListener) {
        mOnWxLoginListener = onWxLoginListener;

        IWXAPI api = MyApp.getInstance().getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.warning("请先下载安装微信！");
        } else {
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            mState = getRandomString(16);
            request.state = mState;
            MyApp.getInstance().getApi().sendReq(request);
        }
    }

    public void openAPPByMark(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public interface OnWxLoginListener {
        void result(boolean success, String msg, WxUserBean wxUserBean);
    }
}
