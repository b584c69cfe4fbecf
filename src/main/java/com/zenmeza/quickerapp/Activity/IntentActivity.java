/*
 * Short-lived full-screen activity that acts on a string flag in its launch intent and then
 * closes. For the executeAuto flag it vibrates, looks up an AutoBean by the autoID extra and posts
 * it to the EventBus inside a DoAutoBean with code 101. Any other non-empty flag only closes the
 * activity.
 */
package com.zenmeza.quickerapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zenmeza.quickerapp.Bean.DoAutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ClickUtils;
import com.zenmeza.quickerapp.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 中间界面
 */
public class IntentActivity extends BaseActivity {

    private Intent mIntent;
    private String mImgPath;
    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        setContentView(R.layout.activity_intent);
        String flagStr = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flagStr)) {
            LogUtil.d("IntentActivity00", flagStr);
            switch (flagStr) {
                case "executeAuto":
                    ClickUtils.Click(this);
                    String autoID = getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00", autoID);
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    // When no record matches the ID, a warning toast is shown instead of posting.
                    if (autoBean != null) {
                        EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                    } else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
                default:
                    break;
            }
            // finish runs for any non-empty flag, known or not; with an empty or missing flag the
            // activity stays open.
            finish();

        }
    }
}
