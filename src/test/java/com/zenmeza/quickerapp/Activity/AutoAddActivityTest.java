package com.zenmeza.quickerapp.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ImgUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoAddActivityTest extends AppTestBase {

    static AutoAddActivity open(String autoID) {
        Intent intent = new Intent(MyApp.getContext(), AutoAddActivity.class);
        intent.putExtra("autoID", autoID);
        return Robolectric.buildActivity(AutoAddActivity.class, intent).setup().get();
    }

    static void save(AutoAddActivity activity) {
        ((TitleBarView) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        idle();
    }

    /**
     * 添加动作 → aim float → tap → ActionDialog → the chosen action comes back to the editor.
     */
    static void addAction(AutoAddActivity activity, int enumIndex) {
        activity.findViewById(R.id.id_add_action).performClick();
        idle();
        visibleFloat(ImageView.class).performClick();
        chooseItem(enumIndex);
    }

    @Test
    public void addActionNeedsTheOverlayThenTheAimIconPicksAnAction() {
        AutoAddActivity activity = open(null);
        activity.findViewById(R.id.id_add_action).performClick();
        assertEquals("请先打开悬浮权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        addAction(activity, ActionData.ActionEnum.LOGIC_STOP.ordinal());
        addAction(activity, ActionData.ActionEnum.AS_CLICK.ordinal());
        RecyclerView list = activity.findViewById(R.id.id_action_listview);
        assertEquals(2, list.getAdapter().getItemCount());
        save(activity);
        List<ActionBean> actions = AutoBeanSqlUtil.getInstance().searchAll().get(0).getActionList();
        assertEquals("LOGIC_STOP", actions.get(0).getActionType());
        assertEquals(0, actions.get(0).getSortNum());
        assertEquals("AS_CLICK", actions.get(1).getActionType());
        assertEquals(1, actions.get(1).getSortNum());
        assertTrue(actions.get(1).isAs());
        assertTrue(actions.get(1).getX() > 0);
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().get(0).getRepeatNum() == 1);
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoName().startsWith("新自动化"));
    }

    @Test
    public void afterDeletesNewActionsAreStoredAndRunInTheShownOrder() {
        ShadowSettings.setCanDrawOverlays(true);
        AutoAddActivity activity = open(null);
        addAction(activity, ActionData.ActionEnum.LOGIC_STOP.ordinal());
        addAction(activity, ActionData.ActionEnum.TOOL_AUTOLIST.ordinal());
        addAction(activity, ActionData.ActionEnum.AS_CLICK.ordinal());
        RecyclerView list = activity.findViewById(R.id.id_action_listview);
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, 2000);
            list.getChildAt(0).findViewById(R.id.id_del).performClick();
        }
        addAction(activity, ActionData.ActionEnum.LOGIC_STOP.ordinal());
        save(activity);
        List<ActionBean> actions = AutoBeanSqlUtil.getInstance().searchAll().get(0).getActionList();
        actions.sort(Comparator.comparingInt(ActionBean::getSortNum));
        assertEquals("AS_CLICK", actions.get(0).getActionType());
        assertEquals("LOGIC_STOP", actions.get(1).getActionType());
    }

    @Test
    public void saveRefusesNoActionsAndEditingKeepsTheID() {
        AutoAddActivity activity = open(null);
        save(activity);
        assertEquals("您还没添加动作哦！", toast());
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().isEmpty());

        AutoBean bean = auto("a1", "旧名", "666", null);
        AutoBeanSqlUtil.getInstance().add(bean);
        activity = open("a1");
        assertEquals("旧名", ((EditText) activity.findViewById(R.id.id_edit_name)).getText().toString());
        assertEquals("3", ((EditText) activity.findViewById(R.id.id_edit_repeat)).getText().toString());
        ((EditText) activity.findViewById(R.id.id_edit_name)).setText("新名");
        ((EditText) activity.findViewById(R.id.id_edit_repeat)).setText("");
        save(activity);
        assertTrue(activity.isFinishing());
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("a1", all.get(0).getAutoID());
        assertEquals("新名", all.get(0).getAutoName());
        assertEquals(1, all.get(0).getRepeatNum());
    }

    @Test
    public void triggerCardAddsEditsCancelsAndDeletes() {
        AutoAddActivity activity = open(null);
        View card = activity.findViewById(R.id.id_now_execut_layout);
        assertEquals(View.GONE, card.getVisibility());

        activity.findViewById(R.id.id_add_execute).performClick();
        chooseItem(1);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("定时执行", ((TextView) activity.findViewById(R.id.id_execute_name)).getText().toString());
        assertEquals("每天 08:30 执行", ((TextView) activity.findViewById(R.id.id_execute_detail)).getText().toString());

        activity.findViewById(R.id.id_execute_edit).performClick();
        latestAlert().cancel();
        idle();
        assertEquals("每天 08:30 执行", ((TextView) activity.findViewById(R.id.id_execute_detail)).getText().toString());

        activity.findViewById(R.id.id_execute_edit).performClick();
        chooseItem(0);
        assertEquals("手动执行", ((TextView) activity.findViewById(R.id.id_execute_detail)).getText().toString());

        activity.findViewById(R.id.id_execute_del).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_add_execute).getVisibility());
    }

    @Test
    public void backAsksToConfirmAndTheArrowCollapsesTheForm() {
        AutoAddActivity activity = open(null);
        activity.findViewById(R.id.id_full).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.top_layout).getVisibility());
        activity.findViewById(R.id.id_full).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_layout).getVisibility());

        ((TitleBarView) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static File picture(String name, int w, int h) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap shownIcon(AutoAddActivity activity) {
        ImageView icon = activity.findViewById(R.id.auto_icon);
        return ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    @Test
    public void iconMenuCropsCameraAlbumAppAndCurrentIconToSquares() throws Exception {
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AutoAddActivity activity = open(null);

        activity.findViewById(R.id.auto_icon).performClick();
        chooseItem(0);
        assertEquals(3, latestAlert().getListView().getCount());

        picture("shot.png", 60, 40).setLastModified(1000);
        activity.findViewById(R.id.auto_icon).performClick();
        chooseItem(0);
        assertEquals(40, shownIcon(activity).getWidth());
        assertEquals(40, shownIcon(activity).getHeight());

        picture("album.png", 30, 50).setLastModified(2000);
        activity.findViewById(R.id.auto_icon).performClick();
        assertEquals(4, latestAlert().getListView().getCount());
        chooseItem(1);
        AlertDialog album = latestAlert();
        shadowOf(album).clickOnItem(0);
        album.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(30, shownIcon(activity).getHeight());

        activity.findViewById(R.id.auto_icon).performClick();
        chooseItem(2);
        chooseItem(0);
        assertEquals(shownIcon(activity).getWidth(), shownIcon(activity).getHeight());

        activity.findViewById(R.id.auto_icon).performClick();
        chooseItem(3);
        Bitmap edited = shownIcon(activity);
        assertEquals(edited.getWidth(), edited.getHeight());

        ((EditText) activity.findViewById(R.id.id_edit_name)).setText("有图标");
        ShadowSettings.setCanDrawOverlays(true);
        addAction(activity, 0);
        save(activity);
        String stored = AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoIcon();
        assertNotNull(ImgUtil.stringToBitMap(stored));
    }
}
