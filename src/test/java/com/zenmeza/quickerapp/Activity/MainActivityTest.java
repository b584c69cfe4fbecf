package com.zenmeza.quickerapp.Activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void releaseBuildExitsOnTheSignatureCheck() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void firstRunStoresTheTwoDefaultBindingsOnce() {
        debuggable();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        String click = DataUtil.getDirectData(MyApp.getContext(), ActionData.BindEnum.B_FLOAT_CLICK.toString());
        String volume = DataUtil.getDirectData(MyApp.getContext(), ActionData.BindEnum.B_VOLUME_DES_LONG.toString());
        assertEquals(ActionData.ActionEnum.TOOL_AUTOLIST, ActionData.ActionEnum.valueOf(new Gson().fromJson(click, ActionBean.class).getActionType()));
        assertEquals(ActionData.ActionEnum.LOGIC_STOP, ActionData.ActionEnum.valueOf(new Gson().fromJson(volume, ActionBean.class).getActionType()));

        DataUtil.setDirectData(MyApp.getContext(), ActionData.BindEnum.B_FLOAT_CLICK.toString(), "");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("", DataUtil.getDirectData(MyApp.getContext(), ActionData.BindEnum.B_FLOAT_CLICK.toString()));

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void eachTabSurvivesRecreationAndItsOldPageStopsListening() {
        debuggable();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tab : new int[]{R.id.id_menu_auto, R.id.id_menu_bind, R.id.id_menu_setting}) {
            ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(tab);
            idle();
            Fragment shown = main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
            main.recreate();
            idle();
            assertFalse(EventBus.getDefault().isRegistered(shown));
            assertNotNull(main.get().findViewById(R.id.id_gridview));
        }
    }
}
