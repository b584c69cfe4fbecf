package com.zenmeza.quickerapp.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zenmeza.quickerapp.AD.ADSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.RequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 服务器接口：分享上传、用户权益、支付下单。应答为 {"code":200,"msg":"","data":…}，401 表示会话已失效
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    private interface OnResult {
        void result(int code, String msg, JsonElement data);
    }

    private static void post(String path, OnResult onResult, String... params) {
        RequestBuilder builder = OkHttpUtils.post().url(ADSDK.HOST + path);
        for (int i = 0; i < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onResult.result(-1, "网络错误：" + e.getMessage(), null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JsonObject object = JsonParser.parseString(response).getAsJsonObject();
                    onResult.result(object.get("code").getAsInt(), object.get("msg").getAsString(), object.get("data"));
                } catch (Exception e) {
                    onResult.result(-1, "数据解析出错！", null);
                }
            }
        });
    }

    /**
     * 上传自动化列表，返回可下载它的地址
     */
    public void uploadAutoList(Context context, List<AutoBean> list, String type, final OnUploadListener listener) {
        post("/auto/upload", (code, msg, data) -> listener.result(code == 200, msg, code == 200 ? data.getAsString() : null),
                "type", type, "data", new Gson().toJson(list), "imei", PhoneUtil.getIMEI(context));
    }

    /**
     * 查询用户权益；服务器不再认识本会话时 onOffLine 收到 true
     */
    public void findUserBean(final OnBasicListener listener, final OnOffLine onOffLine) {
        Context context = MyApp.getContext();
        post("/user/find", (code, msg, data) -> {
            if (code == 200) {
                JsonObject user = data.getAsJsonObject();
                DataUtil.setVip(context, user.get("vip").getAsBoolean());
                DataUtil.setOffTime(context, user.get("offTime").getAsString());
            } else if (code == 401 && onOffLine != null) {
                onOffLine.result(true);
            }
            listener.result(code == 200, msg);
        }, "sessionID", DataUtil.getSessionID(context), "imei", PhoneUtil.getIMEI(context));
    }

    /**
     * 支付宝下单，返回订单信息
     */
    public void zfbPay(String level, String money, String subject, final OnBasicListener listener) {
        post("/pay/zfb", (code, msg, data) -> listener.result(code == 200, code == 200 ? data.getAsString() : msg),
                "level", level, "money", money, "subject", subject);
    }

    /**
     * 微信下单，把支付请求交给微信
     */
    public void wxPay(String level, String money, String subject) {
        post("/pay/wx", (code, msg, data) -> {
            if (code != 200) {
                ToastUtil.err(msg);
                return;
            }
            JsonObject order = data.getAsJsonObject();
            PayReq req = new PayReq();
            req.appId = order.get("appid").getAsString();
            req.partnerId = order.get("partnerid").getAsString();
            req.prepayId = order.get("prepayid").getAsString();
            req.nonceStr = order.get("noncestr").getAsString();
            req.timeStamp = order.get("timestamp").getAsString();
            req.packageValue = order.get("package").getAsString();
            req.sign = order.get("sign").getAsString();
            req.extData = subject;
            MyApp.getInstance().getApi().sendReq(req);
        }, "level", level, "money", money, "subject", subject);
    }

    public interface OnUploadListener {
        void result(boolean isSuccess, String message, String resultData);
    }

    public interface OnOffLine {
        void result(boolean isReLogin);
    }
}
