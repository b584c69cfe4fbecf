package com.zenmeza.quickerapp;

import com.zenmeza.quickerapp.Bean.SQL.SqlHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Every test gets a new MyApp; the singletons that hold the old one are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropSingletons() throws Exception {
        reset(SqlHelper.class, "sInstance");
        reset(EventBus.class, "defaultInstance");
    }

    protected static void reset(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
