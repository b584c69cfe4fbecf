package com.zenmeza.quickerapp;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.ExecuteBean;
import com.zenmeza.quickerapp.Bean.SQL.SqlHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every test gets a new MyApp; the singletons that hold the old one are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropSingletons() throws Exception {
        SqlHelper helper = (SqlHelper) get(SqlHelper.class, "sInstance");
        if (helper != null) {
            helper.close();
        }
        set(SqlHelper.class, null, "sInstance", null);
        set(EventBus.class, null, "defaultInstance", null);
        ((Map<?, ?>) get(Class.forName("com.zenmeza.quickerapp.Util.FloatManager"), "sViews")).clear();
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
        set(Class.forName("com.zenmeza.quickerapp.AutoUtils.ExecuteSDK"), "getInstance", "mListening", false);
        set(Class.forName("com.zenmeza.quickerapp.AutoUtils.RecordSDK"), null, "mIsRecord", false);
        set(Class.forName("com.zenmeza.quickerapp.Util.DataUtil"), null, "nowNoicBean", null);
        set(Class.forName("com.lmiot.floatviewsdklibrary.SDK.FloatViewSDK"), null, "sBall", null);
    }

    public static AutoBean auto(String autoID, String name, String groupID, ExecuteBean executeBean) {
        List<ActionBean> actions = new ArrayList<>();
        actions.add(new ActionBean("停止自动化", "LOGIC_STOP", 2, true, false, false, 0, 0, 0));
        return new AutoBean(null, autoID, "", name, "", "", groupID, "", 3, false, true, false,
                "2026-01-01 00:00:00", "imei", "", 5, executeBean, null, actions);
    }

    /**
     * Marks the app as a debug build, which is what lets MainActivity past the signature check.
     */
    protected static void debuggable() {
        MyApp.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static Object get(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> cls, String instanceGetter, String field, Object value) throws Exception {
        Object target = instanceGetter == null ? null : cls.getMethod(instanceGetter).invoke(null);
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
