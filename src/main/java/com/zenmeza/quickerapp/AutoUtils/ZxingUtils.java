package com.zenmeza.quickerapp.AutoUtils;

import android.content.Context;
import android.content.Intent;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 扫码导入：二维码内容为 类型;地址，地址上是自动化列表的 JSON
 */
public class ZxingUtils {

    public static final int REQUEST_CODE = 1001;

    public enum OnZxingType {
        auto, autolist
    }

    public static void resloveZxing(Context context, int requestCode, int resultCode, Intent data, final OnZxingListener listener) {
        if (requestCode != REQUEST_CODE || data == null) {
            return;
        }
        String text = data.getStringExtra(CodeUtils.RESULT_STRING);
        if (data.getIntExtra(CodeUtils.RESULT_TYPE, 0) != CodeUtils.RESULT_SUCCESS || text == null || !text.contains(";")) {
            ToastUtil.err("无法识别该二维码！");
            listener.result(false, null, null);
            return;
        }
        final OnZxingType type;
        try {
            type = OnZxingType.valueOf(text.substring(0, text.indexOf(';')));
        } catch (IllegalArgumentException e) {
            ToastUtil.err("这不是自动化二维码！");
            listener.result(false, null, null);
            return;
        }
        OkHttpUtils.get().url(text.substring(text.indexOf(';') + 1)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.err("请检测手机网络是否正常！");
                listener.result(false, type, null);
            }

            @Override
            public void onResponse(String response) {
                List<AutoBean> list = new ArrayGson().fromJsonList(response, AutoBean.class);
                if (list == null) {
                    ToastUtil.err("导入失败：数据格式不对！");
                    listener.result(false, type, null);
                    return;
                }
                AutoBeanSqlUtil.getInstance().addList(list);
                ToastUtil.success("成功导入" + list.size() + "个自动化");
                listener.result(true, type, response);
            }
        });
    }

    public interface OnZxingListener {
        void result(boolean isSuccess, OnZxingType onZxingType, String autoBeanJson);
    }
}
