/*
 * Initialises MyApp if needed, asks LayoutDialogUtil to show the auto list with the application
 * context, and finishes every time, since exceptions are only printed.
 */
package com.zenmeza.quickerapp.Activity;

import android.os.Bundle;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;

public class QuickListServiceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!MyApp.getInstance().mHasInit) {
                MyApp.getInstance().init();
            }
            LayoutDialogUtil.getInstance().showAutoList(MyApp.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


}
