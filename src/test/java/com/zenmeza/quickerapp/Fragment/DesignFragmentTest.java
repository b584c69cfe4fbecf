package com.zenmeza.quickerapp.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.AutoAddActivity;
import com.zenmeza.quickerapp.Activity.AutoGroupListActivity;
import com.zenmeza.quickerapp.Activity.AutoSortListActivity;
import com.zenmeza.quickerapp.Activity.BasePermissionSetting;
import com.zenmeza.quickerapp.Activity.IntentActivity;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.Activity.zhimingDevActivity001;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.Bean.DoAutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.FileUtils;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.zenmeza.quickerapp.wxapi.BasePayVIPActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DesignFragmentTest extends AppTestBase {

    private final List<DoAutoBean> mPosted = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(DoAutoBean doAutoBean) {
        mPosted.add(doAutoBean);
    }

    static AutoBean stored(String autoID, String name, int sortNum) {
        AutoBean bean = auto(autoID, name, "null", null);
        bean.setSortNum(sortNum);
        AutoBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    static String name(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.id_name)).getText().toString();
    }

    @Test
    public void listShowsTwoPerRowInSortNumOrderAndTapAsksBeforeRunning() {
        stored("a1", "第二", 2);
        stored("a2", "第一", 1);
        MainActivity activity = startMain();
        EventBus.getDefault().register(this);
        RecyclerView grid = grid(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(2, grid.getChildCount());
        assertEquals("第一", name(grid, 0));
        assertEquals("第二", name(grid, 1));
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());

        grid.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您是否要执行：\n第一", ((TextView) dialog.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, mPosted.size());
        assertEquals("a2", mPosted.get(0).getAutoBean().getAutoID());
    }

    @Test
    public void longPressSelectsAndTheBarCountsSelectsAllAndDeletes() {
        stored("a1", "一", 0);
        stored("a2", "二", 1);
        stored("a3", "三", 2);
        MainActivity activity = startMain();
        RecyclerView grid = grid(activity);
        MyButtomView bar = activity.findViewById(R.id.id_my_buttomview);

        grid.getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
        assertEquals("已选择1个项目", title(bar));

        grid(activity).getChildAt(0).performClick();
        assertEquals("请选择一个项目", title(bar));
        activity.findViewById(R.id.buttom_del).performClick();
        assertEquals("请至少选择一个自动化！", toast());

        sureText(bar).performClick();
        assertEquals("已选择3个项目", title(bar));
        assertEquals("反选", sureText(bar).getText().toString());
        sureText(bar).performClick();
        assertEquals("请选择一个项目", title(bar));

        grid(activity).getChildAt(1).performClick();
        grid(activity).getChildAt(2).performClick();
        activity.findViewById(R.id.buttom_del).performClick();
        AlertDialog confirm = latestAlert();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("2个自动化"));
        sure(confirm);
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("a1", AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoID());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
    }


    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog itemMenu(MainActivity activity, int row) {
        grid(activity).getChildAt(row).findViewById(R.id.id_more).performClick();
        return latestAlert();
    }

    @Test
    public void sharingAndBackupAskForVipWhenNotVip() {
        stored("a1", "一", 0);
        MainActivity activity = startMain();
        grid(activity).getChildAt(0).performLongClick();
        for (int id : new int[]{R.id.buttom_share, R.id.buttom_zxing}) {
            activity.findViewById(id).performClick();
            assertEquals("会员功能", shadowOf(latestAlert()).getTitle().toString());
            latestAlert().dismiss();
        }
        for (int item = 0; item < 2; item++) {
            activity.findViewById(R.id.id_show_yun).performClick();
            chooseItem(item);
            assertEquals("会员功能", shadowOf(latestAlert()).getTitle().toString());
            sure(latestAlert());
            assertEquals(BasePayVIPActivity.class.getName(), next(activity).getComponent().getClassName());
        }
    }

    @Test
    public void itemMenuEditsCopiesSharesAndDeletes() throws Exception {
        AutoBean bean = stored("a1", "打开", 0);
        bean.setGroupID("666");
        AutoBeanSqlUtil.getInstance().add(bean);
        MainActivity activity = startMain();

        itemMenu(activity, 0);
        chooseItem(0);
        Intent edit = next(activity);
        assertEquals(AutoAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("a1", edit.getStringExtra("autoID"));
        assertEquals("666", edit.getStringExtra("groupID"));

        itemMenu(activity, 0);
        chooseItem(1);
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchAll().size());
        AutoBean copy = AutoBeanSqlUtil.getInstance().searchAll().get(1);
        assertEquals("打开_副本", copy.getAutoName());
        assertNotEquals("a1", copy.getAutoID());

        itemMenu(activity, 0);
        chooseItem(2);
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zenmeza.quickerapp.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("a1", new ArrayGson().fromJsonList(new String(readAll(in), "UTF-8"), AutoBean.class).get(0).getAutoID());
        }

        itemMenu(activity, 0);
        chooseItem(4);
        sure(latestAlert());
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        Intent shortcut = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(IntentActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals("executeAuto", shortcut.getStringExtra("flag"));
        assertEquals("a1", shortcut.getStringExtra("autoID"));

        itemMenu(activity, 0);
        chooseItem(5);
        assertEquals(AutoSortListActivity.class.getName(), next(activity).getComponent().getClassName());

        itemMenu(activity, 0);
        chooseItem(6);
        sure(latestAlert());
        assertEquals("删除成功！", toast());
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("a1"));
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void sortScreenLongPressDragMovesTheRowAndTheMainListFollows() {
        stored("a1", "一", 0);
        stored("a2", "二", 1);
        stored("a3", "三", 2);
        stored("a4", "四", 3);
        AutoSortListActivity activity = Robolectric.buildActivity(AutoSortListActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.id_listview);
        float x = list.getWidth() / 2f;
        float y = list.getChildAt(0).getHeight() / 2f;
        float end = y + list.getChildAt(2).getBottom() - list.getChildAt(0).getBottom() + 5;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        for (; y < end; y = Math.min(end, y + 10)) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, down, MotionEvent.ACTION_MOVE, x, end);
        touch(list, down, MotionEvent.ACTION_UP, x, end);
        idle();
        String[] order = {"a2", "a3", "a1", "a4"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(i, AutoBeanSqlUtil.getInstance().searchByID(order[i]).getSortNum());
        }
        RecyclerView grid = grid(startMain());
        assertEquals("二", name(grid, 0));
        assertEquals("一", name(grid, 2));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        return in.readAllBytes();
    }

    @Test
    public void vipSharesTheSelectionAndBacksUpAndRestoresThroughFiles() throws Exception {
        stored("a1", "一", 0);
        stored("a2", "二", 1);
        MainActivity activity = startMain();
        DataUtil.setVip(activity, true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        grid(activity).getChildAt(1).performLongClick();
        activity.findViewById(R.id.buttom_share).performClick();
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            List<AutoBean> shared = new ArrayGson().fromJsonList(new String(readAll(in), "UTF-8"), AutoBean.class);
            assertEquals(1, shared.size());
            assertEquals("a2", shared.get(0).getAutoID());
        }
        ((MyButtomView) activity.findViewById(R.id.id_my_buttomview)).getChildAt(0).performClick();

        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage, "backup");
        assertTrue(folder.mkdirs());
        activity.findViewById(R.id.id_show_yun).performClick();
        chooseItem(0);
        pick(1);
        File[] backups = folder.listFiles();
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().endsWith(".qc"));
        assertEquals(2, new ArrayGson().fromJsonList(FileUtils.readFileToString(backups[0]), AutoBean.class).size());

        FileUtils.saveStringToFile("{\"not\":\"a list\"}", backups[0]);
        activity.findViewById(R.id.id_show_yun).performClick();
        chooseItem(1);
        pick(0);
        assertEquals("数据恢复失败", toast());
    }

    /**
     * Opens the picker screen that the app asked for, as the system would, and taps a row; the
     * screen closes.
     */
    private static void pick(int row) {
        Intent intent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        YYPickSDK.PickActivity picker = Robolectric.buildActivity(YYPickSDK.PickActivity.class, intent).setup().get();
        chooseItem(row);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void restoredAutomationsAreListedWhenThePickerCloses() throws Exception {
        List<AutoBean> backup = new ArrayList<>();
        backup.add(auto("a1", "恢复的", "null", null));
        FileUtils.saveStringToFile(new Gson().toJson(backup), new File(Environment.getExternalStorageDirectory(), "备份.qc"));
        debuggable();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        DataUtil.setVip(main.get(), true);
        shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.get().findViewById(R.id.id_show_yun).performClick();
        chooseItem(1);
        main.pause();
        pick(0);
        main.resume();
        assertEquals("数据恢复成功", toast());
        assertEquals("恢复的", name(grid(main.get()), 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletingTheLastAutomationLeavesNoCardVisible() {
        stored("a1", "一", 0);
        MainActivity activity = startMain();
        View card = ((RecyclerView) activity.findViewById(R.id.id_gridview)).getChildAt(0);
        card.performLongClick();
        activity.findViewById(R.id.buttom_del).performClick();
        sure(latestAlert());
        View screen = activity.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        int[] at = new int[2];
        card.getLocationInWindow(at);
        int cardColor = 0xFF2E7D32; // auto_color08, the first card's background
        for (int x = Math.max(0, at[0]); x < Math.min(shown.getWidth(), at[0] + card.getWidth()); x++) {
            for (int y = Math.max(0, at[1]); y < Math.min(shown.getHeight(), at[1] + card.getHeight()); y++) {
                assertNotEquals(cardColor, shown.getPixel(x, y));
            }
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(0, grid(activity).getChildCount());
    }

    @Test
    public void tipRowSettingsTabAndDebugLongPressOpenTheirScreens() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.id_tip_layout).performClick();
        assertEquals(BasePermissionSetting.class.getName(), next(activity).getComponent().getClassName());

        activity.findViewById(R.id.navigation).performLongClick();
        assertEquals(zhimingDevActivity001.class.getName(), next(activity).getComponent().getClassName());

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        idle();
        activity.findViewById(R.id.id_group_manager).performClick();
        Intent group = next(activity);
        assertEquals(AutoGroupListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("666", group.getStringExtra("groupID"));
        activity.findViewById(R.id.id_permission).performClick();
        assertEquals(BasePermissionSetting.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.id_vip).performClick();
        assertEquals(BasePayVIPActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private static String title(MyButtomView bar) {
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    private static TextView sureText(MyButtomView bar) {
        return (TextView) bar.getChildAt(2);
    }
}
