/*
 * Stand-in for the picture chooser (not served by any registry). The album is the pictures in the
 * device's Pictures folder; the device's camera stands in as the newest picture found there.
 */
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class YYChoseSDK {
    private final Context mContext;

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    private static File[] pictures() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles((d, name) -> name.matches("(?i).*\\.(png|jpe?g|webp)"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        return files;
    }

    public void camera(OnSelectListener listener) {
        File[] files = pictures();
        if (files.length == 0) {
            listener.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(files[0].getAbsolutePath()));
        listener.onResult(photos, true);
    }

    public void chosePic(boolean showCamera, int max, final OnSelectListener listener) {
        final File[] files = pictures();
        String[] names = new String[files.length];
        final boolean[] checked = new boolean[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择图片")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (int i = 0; i < files.length && photos.size() < max; i++) {
                        if (checked[i]) photos.add(new Photo(files[i].getAbsolutePath()));
                    }
                    if (photos.isEmpty()) listener.onCancel();
                    else listener.onResult(photos, false);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isFromCamera);

        void onCancel();
    }
}
