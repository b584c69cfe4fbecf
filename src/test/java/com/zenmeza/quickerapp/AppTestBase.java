package com.zenmeza.quickerapp;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Bean.SQL.SqlHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every test gets a new MyApp; the singletons that hold the old one are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropSingletons() throws Exception {
        set(SqlHelper.class, null, "sInstance", null);
        set(EventBus.class, null, "defaultInstance", null);
        ((Map<?, ?>) get(Class.forName("com.zenmeza.quickerapp.Util.FloatManager"), "sViews")).clear();
        set(Class.forName("com.zenmeza.quickerapp.AutoUtils.ExecuteSDK"), "getInstance", "mListening", false);
        set(Class.forName("com.zenmeza.quickerapp.AutoUtils.RecordSDK"), null, "mIsRecord", false);
        set(Class.forName("com.zenmeza.quickerapp.Util.DataUtil"), null, "nowNoicBean", null);
        set(Class.forName("com.lmiot.floatviewsdklibrary.SDK.FloatViewSDK"), null, "sBall", null);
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
