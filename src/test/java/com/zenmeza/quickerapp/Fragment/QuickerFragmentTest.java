package com.zenmeza.quickerapp.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lmiot.floatviewsdklibrary.SDK.FloatViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.FloatEditActivity;
import com.zenmeza.quickerapp.Activity.FloatHelpActivity;
import com.zenmeza.quickerapp.Activity.FloatSettingActivity;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDKTest;
import com.zenmeza.quickerapp.AutoUtils.RecordSDK;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.zenmeza.quickerapp.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickerFragmentTest extends AppTestBase {

    static MainActivity quickTab() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = startMain();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_bind);
        idle();
        return activity;
    }

    private static int visibleFloats(Class<?> type) {
        int count = 0;
        for (View view : floats()) {
            if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }

    @Test
    public void floatBallSwitchAndRowStoreTheFlagAndMakeOrRemoveTheBall() {
        MainActivity activity = quickTab();
        SwitchCompat ball = activity.findViewById(R.id.id_float_switch);
        int before = floats().size();
        ball.performClick();
        assertTrue(DataUtil.getShowFlow(activity));
        assertEquals(before + 1, floats().size());
        activity.findViewById(R.id.id_float_layout).performClick();
        assertFalse(ball.isChecked());
        assertFalse(DataUtil.getShowFlow(activity));
        assertEquals(before, floats().size());
    }

    @Test
    public void helperSwitchesAskForVipAndSwitchBackOffThenShowTheirFloats() {
        MainActivity activity = quickTab();
        SwitchCompat hand = activity.findViewById(R.id.id_float_click_switch);
        hand.performClick();
        assertEquals("会员功能", shadowOf(latestAlert()).getTitle().toString());
        assertFalse(hand.isChecked());

        DataUtil.setVip(activity, true);
        hand.performClick();
        assertTrue(FloatUtil.getShowFlowClick(activity));
        assertEquals(1, visibleFloats(ImageView.class));
        activity.findViewById(R.id.id_track_click_layout).performClick();
        assertTrue(FloatUtil.getShowTrackClick(activity));
        assertEquals(2, visibleFloats(ImageView.class));
        hand.performClick();
        activity.findViewById(R.id.id_track_click_switch).performClick();
        assertEquals(0, visibleFloats(ImageView.class));
        assertFalse(FloatUtil.getShowFlowClick(activity));
    }

    @Test
    public void multiPointDialogRefusesEmptyAndOverTenThenShowsOneMarkerPerSlot() {
        MainActivity activity = quickTab();
        DataUtil.setVip(activity, true);
        activity.findViewById(R.id.id_float_click_layout_plus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText num = dialog.findViewById(R.id.hand_num);
        num.setText("");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("内容不能为空！", toast());
        num.setText("11");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("最多10个点击位置！", toast());
        assertTrue(dialog.isShowing());
        num.setText("3");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, DataUtil.getNowHandPlusNum(activity));
        assertTrue(FloatUtil.getShowFlowClickPlus(activity, 2));
        assertFalse(FloatUtil.getShowFlowClickPlus(activity, 3));
        assertEquals(3, visibleFloats(TextView.class));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.id_float_click_switch_plus)).isChecked());
    }

    @Test
    public void bindingRowsShowHelpClearAndEditTheirAction() {
        MainActivity activity = quickTab();
        ListView floatList = activity.findViewById(R.id.id_float_listview);
        View clickRow = floatList.getAdapter().getView(0, null, floatList);
        assertEquals("显示自动化列表", ((TextView) clickRow.findViewById(R.id.id_action_name)).getText().toString());
        View leftRow = floatList.getAdapter().getView(1, null, floatList);
        assertEquals(activity.getString(R.string.not_edit), ((TextView) leftRow.findViewById(R.id.id_action_name)).getText().toString());

        ListView keyList = activity.findViewById(R.id.id_key_listview);
        View keyRow = keyList.getAdapter().getView(0, null, keyList);
        keyRow.findViewById(R.id.id_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(ActionData.BindEnum.B_VOLUME_ADD.getHelpText(), ((TextView) help.findViewById(R.id.id_help_text)).getText().toString());
        help.dismiss();

        clickRow.findViewById(R.id.id_action_clear).performClick();
        assertEquals("删除成功！", toast());
        assertEquals("", DataUtil.getDirectData(activity, "B_FLOAT_CLICK"));

        leftRow.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloatEditActivity.class.getName(), edit.getComponent().getClassName());
        FloatEditActivity editor = Robolectric.buildActivity(FloatEditActivity.class, edit).setup().get();
        ListView actions = editor.findViewById(R.id.id_listview);
        shadowOf(actions).performItemClick(ActionData.ActionEnum.AS_CLICK.ordinal());
        assertTrue(editor.isFinishing());
        ActionBean bound = new Gson().fromJson(DataUtil.getDirectData(activity, "B_FLOAT_LEFT"), ActionBean.class);
        assertEquals("AS_CLICK", bound.getActionType());

        activity.onResume();
        View bound1 = floatList.getAdapter().getView(1, null, floatList);
        assertEquals(View.VISIBLE, bound1.findViewById(R.id.id_action_detail).getVisibility());

        TitleBarView title = activity.findViewById(R.id.id_title_bar);
        title.getChildAt(0).performClick();
        assertEquals(FloatHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        title.getChildAt(2).performClick();
        assertEquals(FloatSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingNeedsVipAndAccessibilityAndTurnsReportedClicksIntoAnAutomation() {
        MainActivity activity = quickTab();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_auto);
        idle();
        activity.findViewById(R.id.id_record).performClick();
        sure(latestAlert());
        assertEquals("会员功能", shadowOf(latestAlert()).getTitle().toString());

        DataUtil.setVip(activity, true);
        activity.findViewById(R.id.id_record).performClick();
        sure(latestAlert());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ExecuteSDKTest.accessibility(true);
        activity.findViewById(R.id.id_record).performClick();
        sure(latestAlert());
        TextView record = (TextView) visibleFloat(TextView.class);
        record.performClick();
        assertTrue(RecordSDK.mIsRecord);
        activity.findViewById(R.id.id_record).performClick();
        sure(latestAlert());
        assertEquals("已经中录制中", toast());
        ActionAsSDK.getInstance().reportClick(10, 20);
        ActionAsSDK.getInstance().reportClick(30, 40);
        record.performClick();
        assertFalse(RecordSDK.mIsRecord);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals(2, all.get(0).getActionList().size());
        assertEquals(30, all.get(0).getActionList().get(1).getX());
        assertEquals(View.GONE, record.getVisibility());

        activity.findViewById(R.id.id_record).performClick();
        sure(latestAlert());
        visibleFloat(TextView.class).performClick();
        visibleFloat(TextView.class).performClick();
        assertEquals("没有录制到任何动作！", toast());
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void floatSettingsStoreJumpModeSizeAndColourAndShowThemAgain() {
        ActivityController<FloatSettingActivity> controller = Robolectric.buildActivity(FloatSettingActivity.class).setup();
        FloatSettingActivity activity = controller.get();
        ((MyNameDetailView) activity.findViewById(R.id.id_jump_layout)).getChildAt(1).performClick();
        ((MyNameDetailView) activity.findViewById(R.id.id_old_layout)).getChildAt(1).performClick();
        ((SeekBar) activity.findViewById(R.id.id_floatmenu_seekbar)).setProgress(80);
        assertTrue(FloatUtil.getFloatJump(activity));
        assertTrue(FloatViewSDK.getFloatMode(activity));
        assertEquals(80, FloatViewSDK.getFloatViewSize(activity));

        activity.findViewById(R.id.id_float_color_layout).performClick();
        Dialog colors = ShadowDialog.getLatestDialog();
        colors.findViewById(R.id.id_bt6).performClick();
        ((MyButtomView) colors.findViewById(R.id.id_my_buttomview)).getChildAt(0).performClick();
        assertEquals(1, FloatViewSDK.getFloatViewColor(activity));
        activity.findViewById(R.id.id_float_color_layout).performClick();
        colors = ShadowDialog.getLatestDialog();
        colors.findViewById(R.id.id_bt6).performClick();
        ((MyButtomView) colors.findViewById(R.id.id_my_buttomview)).getChildAt(2).performClick();
        assertEquals(6, FloatViewSDK.getFloatViewColor(activity));

        FloatSettingActivity again = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        assertEquals(80, ((SeekBar) again.findViewById(R.id.id_floatmenu_seekbar)).getProgress());
        assertNotNull(((ImageView) again.findViewById(R.id.id_floatmenu_img)).getColorFilter());
    }
}
