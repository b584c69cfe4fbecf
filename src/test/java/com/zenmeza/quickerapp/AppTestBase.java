package com.zenmeza.quickerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.ExecuteBean;
import com.zenmeza.quickerapp.Bean.SQL.SqlHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;

import static org.junit.Assert.assertTrue;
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
        set(Class.forName("com.zenmeza.quickerapp.AutoUtils.ExecuteSDK"), "getInstance", "mCheckedMinute", null);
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
    public static void debuggable() {
        MyApp.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity startMain() {
        debuggable();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The automation grid, laid out so that its rows exist.
     */
    public static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.id_gridview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    public static List<View> floats() {
        WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    public static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void chooseItem(int position) {
        shadowOf(latestAlert().getListView()).performItemClick(position);
        idle();
    }

    public static void sure(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The first shown overlay view of that type.
     */
    public static View visibleFloat(Class<?> type) {
        for (View view : floats()) {
            if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }
        return null;
    }

    /**
     * Waits up to 10 s for work on other threads, running the main looper meanwhile.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        idle();
        assertTrue(done.getAsBoolean());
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
