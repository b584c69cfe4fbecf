package com.zenmeza.quickerapp.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.IntentActivity;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.Activity.QuickListServiceActivity;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.Bean.DoAutoBean;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.ExecuteBean;
import com.zenmeza.quickerapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExecuteSDKTest extends AppTestBase {

    private final List<String> mClicks = Collections.synchronizedList(new ArrayList<>());
    private final List<String> mPosted = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(DoAutoBean doAutoBean) {
        mPosted.add(doAutoBean.getAutoBean().getAutoID());
    }

    @Before
    public void listen() {
        ActionAsSDK.getInstance().setOnClickReportListener((x, y) -> mClicks.add(x + "," + y));
    }

    public static void accessibility(boolean on) {
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? MyApp.getContext().getPackageName() + "/.Service" : "");
    }

    static ActionBean click(int x, int sortNum, boolean enable, int delayMs) {
        return new ActionBean("点击位置", "AS_CLICK", delayMs, enable, true, true, sortNum, x, x);
    }

    static ActionBean action(String type, int sortNum) {
        return new ActionBean(type, type, 0, true, false, true, sortNum, 0, 0);
    }

    static AutoBean autoOf(String autoID, int repeat, ActionBean... actions) {
        return new AutoBean(null, autoID, "", autoID, "", "", "null", "", repeat, true, true, false, "", "", "", 0, null,
                null, new ArrayList<>(Arrays.asList(actions)));
    }

    /**
     * Runs are serial: a marker run that clicks at 99 ends after every run posted before it.
     */
    private void runAndWait(AutoBean autoBean) throws InterruptedException {
        EventBus.getDefault().post(new DoAutoBean(101, autoBean));
        EventBus.getDefault().post(new DoAutoBean(101, autoOf("marker", 1, click(99, 0, true, 0))));
        await(() -> mClicks.contains("99,99"));
        mClicks.remove("99,99");
    }

    @Test
    public void runRepeatsEnabledActionsInSortOrderAndStopEndsIt() throws Exception {
        accessibility(true);
        runAndWait(autoOf("a", 2, click(3, 2, true, 0), click(1, 0, true, 5), click(2, 1, false, 0)));
        assertEquals(Arrays.asList("1,1", "3,3", "1,1", "3,3"), mClicks);

        mClicks.clear();
        runAndWait(autoOf("b", 3, click(1, 0, true, 0), action("LOGIC_STOP", 1), click(2, 2, true, 0)));
        assertEquals(Collections.singletonList("1,1"), mClicks);
    }

    @Test
    public void clickIsRefusedWithoutAccessibilityAndTheRunSaysSo() throws Exception {
        accessibility(false);
        EventBus.getDefault().post(new DoAutoBean(101, autoOf("a", 1, click(1, 0, true, 0))));
        await(() -> "请先开启无障碍权限！".equals(toast()));
        assertTrue(mClicks.isEmpty());
    }

    @Test
    public void pauseFloatShowsWhileRunningAndItsTapStopsTheRun() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        accessibility(true);
        EventBus.getDefault().post(new DoAutoBean(101, autoOf("a", 1, click(1, 0, true, 0), click(2, 1, true, 3000))));
        await(() -> mClicks.contains("1,1"));
        TextView pause = (TextView) visibleFloat(TextView.class);
        assertEquals("停止", pause.getText().toString());
        pause.performClick();
        runAndWait(autoOf("none", 0));
        assertEquals(Collections.singletonList("1,1"), mClicks);
        assertEquals(View.GONE, pause.getVisibility());
    }

    @Test
    public void autoListActionShowsTheListAndQuickListActivityShowsItAndCloses() throws Exception {
        accessibility(true);
        AutoBeanSqlUtil.getInstance().add(autoOf("a", 1, action("LOGIC_STOP", 0)));
        runAndWait(autoOf("b", 1, action("TOOL_AUTOLIST", 0)));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        assertTrue(list.findViewById(R.id.id_gridview) != null);
        list.dismiss();

        QuickListServiceActivity quick = Robolectric.buildActivity(QuickListServiceActivity.class).setup().get();
        assertTrue(quick.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The list runs on the application context; sending an entry to the desktop still pins it.
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview)).getChildAt(0).findViewById(R.id.id_more).performClick();
        chooseItem(4);
        sure(latestAlert());
        assertEquals("a", MyApp.getContext().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void shortcutIntentRunsTheAutomationOrWarnsForAnUnknownID() {
        EventBus.getDefault().register(this);
        AutoBeanSqlUtil.getInstance().add(autoOf("a1", 1));
        Intent intent = new Intent(MyApp.getContext(), IntentActivity.class).putExtra("flag", "executeAuto").putExtra("autoID", "a1");
        assertTrue(Robolectric.buildActivity(IntentActivity.class, intent).setup().get().isFinishing());
        assertEquals(Collections.singletonList("a1"), mPosted);

        intent.putExtra("autoID", "gone");
        Robolectric.buildActivity(IntentActivity.class, intent).setup();
        assertEquals(MyApp.getContext().getString(R.string.ff10), toast());
        assertEquals(1, mPosted.size());
    }

    @Test
    public void minuteCheckRunsEnabledTimeTriggersWhenDueAndTheSwitchTurnsThemOff() throws Exception {
        // The check reads the wall clock, which the looper's 61 idle seconds do not move: stay clear
        // of a minute's end so that the due minute is still this one when the check runs.
        if (System.currentTimeMillis() % 60_000 > 55_000) {
            Thread.sleep(6_000);
        }
        String minute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        AutoBean due = autoOf("due", 1);
        due.setExecuteBean(new ExecuteBean("定时执行", "Time", true, minute));
        AutoBean off = autoOf("off", 1);
        off.setExecuteBean(new ExecuteBean("定时执行", "Time", false, minute));
        AutoBeanSqlUtil.getInstance().addList(Arrays.asList(due, off));
        debuggable();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().register(this);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(Collections.singletonList("due"), mPosted);

        View first = grid(activity).getChildAt(0);
        first.findViewById(R.id.id_auto_switch).performClick();
        assertEquals("触发已关闭！", toast());
        assertTrue(!AutoBeanSqlUtil.getInstance().searchByID("due").getExecuteBean().isEnable());
        first.findViewById(R.id.id_auto_switch).performClick();
        assertEquals("触发已开启！", toast());
        assertTrue(AutoBeanSqlUtil.getInstance().searchByID("due").getExecuteBean().isEnable());
    }
}
