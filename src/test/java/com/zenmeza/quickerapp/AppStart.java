package com.zenmeza.quickerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, with Robolectric as the device, and prints what the first
 * screen shows; target/app-start.png is a picture of it. Not one of the tests: run it with
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = MyApp.getContext().getPackageManager().getLaunchIntentForPackage(MyApp.getContext().getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("==== " + activity.getString(R.string.app_name) + " ====");
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(navigation.getMenu().getItem(i).getTitle());
        }
        System.out.println("tabs: " + tabs);
        View empty = activity.findViewById(R.id.id_empty);
        RecyclerView list = activity.findViewById(R.id.id_gridview);
        if (empty != null && empty.getVisibility() == View.VISIBLE) {
            System.out.println("list: (empty) " + ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText());
        } else if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("list: " + ((TextView) list.getChildAt(i).findViewById(R.id.id_name)).getText());
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
        }
        System.out.println(activity.isFinishing()
                ? "MainActivity is finishing: the signing certificate is not the released one, so the app exits."
                : "MainActivity is running.");

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
