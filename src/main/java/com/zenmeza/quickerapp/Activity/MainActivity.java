/*
 * Main screen: a bottom navigation bar switches one frame between three fragments that are built
 * once in setMenu and then reused. onCreate binds the views, seeds default bindings on first
 * launch, sets up the tabs, posts one InitFloatBean per floating-view type and asks ExecuteSDK to
 * check its listener. onResume returns to the first tab when the activity was launched with a flag
 * extra. It also starts the overlay SDKs when YYPerUtils.hasOp() is true, and checks a stored
 * session online, clearing local login data when told to log in again. hideButtom and onKeyDown
 * together change how Back behaves while the bar is hidden.
 */
package com.zenmeza.quickerapp.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDK;
import com.zenmeza.quickerapp.Bean.InitFloatBean;
import com.zenmeza.quickerapp.Fragment.DesignFragment;
import com.zenmeza.quickerapp.Fragment.QuickerFragment;
import com.zenmeza.quickerapp.Fragment.SettingFragment;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ActivityUtil;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.DebugUtli;
import com.zenmeza.quickerapp.Util.HttpUtilXYPro;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.RawUtils;
import com.zenmeza.quickerapp.Util.StateBarUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private QuickerFragment mFloatFragment;
    private SettingFragment mSettingFragment;
    private DesignFragment mAutoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView comes first because setMenu and the long-press listener below use mNavigation.
        initView();
        StateBarUtil.immersive(this);
        initFirstData();
        startMethod();
        initFloatView();
        ExecuteSDK.getInstance().checkListener();//检测无障碍服务
        // In non-debug builds the app exits when YYSDK's signature check for SignEnum.alijia
        // fails. Debug builds skip that check and instead get a long-press on the bar that opens
        // zhimingDevActivity001.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.alijia)) {
                MyApp.getInstance().exit();
            }
        }
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityUtil.skipActivity(MainActivity.this, zhimingDevActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * 初始化悬浮窗
     */
    private void initFloatView() {
        // These are plain EventBus posts, so they reach only subscribers that are registered at
        // this moment.
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.actionView));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.autoViewBig));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.hand));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.handPlus));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.track));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.record));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.pause));
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.menu));
    }


    private void startMethod() {
        setMenu();
    }

    private void initFirstData() {
        // The first-launch flag is cleared before seeding, so the defaults and the RawUtils pass
        // run once only.
        if (DataUtil.getFisrtData(MainActivity.this)) {
            DataUtil.setFisrtData(MainActivity.this, false);
            initNormalData();
            // getAllRawFile runs on a plain background thread so onCreate does not wait for it;
            // nothing here waits for it to finish.
            new Thread() {
                @Override
                public void run() {
                    RawUtils.getAllRawFile();
                }
            }.start();
        }
    }

    /**
     * 初始化默认数据
     */
    private void initNormalData() {
        // Stores two default bindings as JSON, keyed by BindEnum name. B_FLOAT_CLICK gets a
        // TOOL_AUTOLIST action and B_VOLUME_DES_LONG gets a LOGIC_STOP action, both enabled with
        // zero delay.
        DataUtil.setDirectData(MyApp.getContext(), ActionData.BindEnum.B_FLOAT_CLICK.toString(), "{\n  \"actionName\": \"显示自动化列表\",\n  \"actionType\": \"TOOL_AUTOLIST\",\n  \"delayTime\": 0,\n  \"enable\": true,\n  \"isAs\": false,\n  \"isMsUnit\": false,\n  \"sortNum\": 0\n}");
        DataUtil.setDirectData(MyApp.getContext(), ActionData.BindEnum.B_VOLUME_DES_LONG.toString(), "{\n  \"actionName\": \"停止自动化\",\n  \"actionType\": \"LOGIC_STOP\",\n  \"delayTime\": 0,\n  \"enable\": true,\n  \"isAs\": false,\n  \"isMsUnit\": false,\n  \"sortNum\": 0\n}");
    }


    /**
     * 设置菜单
     */
    private void setMenu() {
        //页卡构建
        mAutoFragment = new DesignFragment(this);
        // Each fragment is created once, and tab switches replace the frame with these same
        // instances, so a fragment's fields survive switching back and forth.
        mFloatFragment = new QuickerFragment(this);
        mSettingFragment = new SettingFragment(MainActivity.this);
        //去除BottomNavigationView的切换动画
        MainActivityHelper.disableShiftMode(mNavigation);
        //点击选择
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // The setSelectedItemId call at the end of setMenu also runs this listener, which is
            // how DesignFragment first appears in the frame.
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_auto:
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity's state has been saved, where commit would throw. The cost is
                        // that the transaction may be lost if that state is restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAutoFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_bind:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mFloatFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });
        //默认设置
        mNavigation.setSelectedItemId(R.id.id_menu_auto);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A launch with a non-empty flag extra switches back to the first tab 200 ms later.
            // Because onResume runs on every return, this repeats each time while that intent
            // stays current.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mNavigation != null) {
                            mNavigation.setSelectedItemId(R.id.id_menu_auto);
                        }
                    }
                }, 200);
            }
            // The six overlay SDKs are initialised only when YYPerUtils.hasOp() is true, and again
            // on every resume while it stays true.
            if (YYPerUtils.hasOp()) {
                CirCleViewSDK.getInstance().init(MyApp.getContext());
                TopViewSDKShort.getInstance().init(MyApp.getContext());
                TopViewSDK.getInstance().init(MyApp.getContext());
                NormalTopViewSDK.getInstance().init(MyApp.getContext());
                RectViewSDK.getInstance().init(MyApp.getContext());
                PathViewSDK.getInstance().init(MyApp.getContext());
            }
            //检测用户权益
            if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext()))) {
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean result, String info) {
                    }
                }, new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isReLogin) {
                        if (isReLogin) {
                            // On a forced re-login every stored login field is blanked and VIP is
                            // set to false before the dialog shows, so the user is logged out
                            // whichever button they pick. A false dialog result exits the app.
                            DataUtil.setWxID(MyApp.getContext(), "");
                            DataUtil.setWxNickName(MyApp.getContext(), "");
                            DataUtil.setWxImg(MyApp.getContext(), "");
                            DataUtil.setSessionID(MyApp.getContext(), "");
                            DataUtil.setVip(MyApp.getContext(), false);
                            DataUtil.setOffTime(MyApp.getContext(), "");
                            LayoutDialogUtil.showSureDialog(MainActivity.this, "下线通知", "你的账号已经在其他设备登录，请重新登录！\n如非本人操作，则可能多个设备ID重复导致，请截图联系发邮件给管理员处理！", true, false, "退出系统", "前往登录", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isModify) {
                                    if (!isModify) {
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception from any step above is only printed, so the rest of this resume's steps
            // are skipped but the activity keeps running.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否隐藏底部栏
     *
     * @param isHide
     */
    public void hideButtom(boolean isHide) {
        // GONE frees the bar's space, and onKeyDown reads this visibility to decide how Back
        // behaves.
        mNavigation.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 返回键处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the bar is hidden, Back calls DesignFragment's onResume directly and returns false
        // without calling super. The activity's own Back handling therefore does not start, and
        // the activity stays open. With the bar visible, Back behaves normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mNavigation.getVisibility() == View.GONE) {
            if (mAutoFragment != null) {
                mAutoFragment.onResume();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }
}
