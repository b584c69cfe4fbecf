package com.zenmeza.quickerapp.Activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDKTest;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.SqlHelper;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsScreensTest extends AppTestBase {

    static AutoGroupListActivity group(String groupID) {
        Intent intent = new Intent(MyApp.getContext(), AutoGroupListActivity.class).putExtra("groupID", groupID);
        AutoGroupListActivity activity = Robolectric.buildActivity(AutoGroupListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static ListView list(AutoGroupListActivity activity) {
        ListView list = activity.findViewById(R.id.id_listview);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void groupScreenImportsAnyAutomationAndRemovingMovesItToTheDefaultGroup() {
        SqlHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO group_bean VALUES (?, ?)", new Object[]{"7", "工作"});
        AutoBeanSqlUtil.getInstance().add(auto("a1", "在默认", "666", null));
        AutoBeanSqlUtil.getInstance().add(auto("a2", "没分组", "null", null));

        AutoGroupListActivity work = group("7");
        assertEquals("工作", ((TextView) ((TitleBarView) work.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        assertEquals(0, list(work).getCount());
        ((TitleBarView) work.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals(2, latestAlert().getListView().getCount());
        shadowOf(latestAlert()).clickOnItem(1);
        sure(latestAlert());
        assertEquals("7", AutoBeanSqlUtil.getInstance().searchByID("a2").getGroupID());
        ListView workList = list(work);
        assertEquals(1, workList.getCount());

        workList.getChildAt(0).findViewById(R.id.id_del).performClick();
        assertEquals("666", AutoBeanSqlUtil.getInstance().searchByID("a2").getGroupID());

        AutoGroupListActivity normal = group("666");
        assertEquals("默认分组", ((TextView) ((TitleBarView) normal.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        ListView normalList = list(normal);
        assertEquals(2, normalList.getCount());
        normalList.getChildAt(0).findViewById(R.id.id_del).performClick();
        assertEquals("默认分组不允许删除！", toast());
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchAllByGroup("666").size());
    }

    @Test
    public void showGroupSwitchIsStoredAndTheListShowsOnlyUngroupedThen() {
        AutoBeanSqlUtil.getInstance().add(auto("a1", "在默认", "666", null));
        AutoBeanSqlUtil.getInstance().add(auto("a2", "没分组", "null", null));
        AutoSettingActivity settings = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        ((MyNameDetailView) settings.findViewById(R.id.id_show_group)).getChildAt(1).performClick();
        assertTrue(DataUtil.getShowGroup(settings));
        MainActivity main = startMain();
        assertEquals(1, grid(main).getChildCount());
        main.findViewById(R.id.id_title_setting).performClick();
        assertEquals(AutoSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionScreenShowsEachStateAndOpensItsSettingsAndTheTipHidesWhenAllHold() {
        BasePermissionSetting screen = Robolectric.buildActivity(BasePermissionSetting.class).setup().get();
        assertEquals("未开启", ((TextView) screen.findViewById(R.id.id_as_state)).getText().toString());
        screen.findViewById(R.id.id_as_bt).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.id_op_bt).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.id_bg_bt).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        ExecuteSDKTest.accessibility(true);
        ShadowSettings.setCanDrawOverlays(true);
        screen = Robolectric.buildActivity(BasePermissionSetting.class).setup().get();
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.id_as_state)).getText().toString());
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.id_op_state)).getText().toString());
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.id_bg_state)).getText().toString());
        assertEquals(android.view.View.GONE, startMain().findViewById(R.id.id_tip_layout).getVisibility());
    }

    @Test
    public void reminderScreenShowsItsTitleAndText() {
        MainActivity main = startMain();
        main.findViewById(R.id.id_remind_user).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        BaseRemindUserActivity remind = Robolectric.buildActivity(BaseRemindUserActivity.class, intent).setup().get();
        assertEquals("使用提醒", ((TextView) ((TitleBarView) remind.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        assertTrue(((TextView) remind.findViewById(R.id.id_text)).getText().length() > 0);
    }
}
