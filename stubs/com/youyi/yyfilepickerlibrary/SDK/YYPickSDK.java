/*
 * Stand-in for the file picker (not served by any registry): a screen of its own, PickActivity,
 * listing the folders, or the files with the asked extension, found on the device's storage. When
 * it closes, the screen under it resumes, as with the real picker.
 */
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class YYPickSDK {
    private static Function<Context, AlertDialog> sPending;
    private final Context mContext;

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    private YYPickSDK(Context context) {
        mContext = context;
    }

    private static void collect(File dir, String ext, List<File> out, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 4) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (ext == null) out.add(f);
                collect(f, ext, out, depth + 1);
            } else if (ext != null && f.getName().endsWith("." + ext)) {
                out.add(f);
            }
        }
    }

    private void show(String title, List<File> files, boolean multi, int max, Picked picked) {
        Collections.sort(files);
        File root = Environment.getExternalStorageDirectory();
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getAbsolutePath().replace(root.getAbsolutePath(), "");
        }
        final boolean[] checked = new boolean[names.length];
        sPending = screen -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen).setTitle(title)
                    .setNegativeButton("取消", (d, w) -> picked.done(new ArrayList<>()));
            if (multi) {
                builder.setMultiChoiceItems(names, checked, (d, w, c) -> checked[w] = c)
                        .setPositiveButton("确定", (d, w) -> {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < checked.length && list.size() < max; i++) {
                                if (checked[i]) list.add(files.get(i).getAbsolutePath());
                            }
                            picked.done(list);
                        });
            } else {
                builder.setItems(names, (d, w) -> {
                    List<String> list = new ArrayList<>();
                    list.add(files.get(w).getAbsolutePath());
                    picked.done(list);
                });
            }
            return builder.create();
        };
        mContext.startActivity(new Intent(mContext, PickActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The picker's screen: shows the pending list and closes once it is answered or dismissed.
     */
    public static class PickActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (sPending == null) {
                finish();
                return;
            }
            AlertDialog dialog = sPending.apply(this);
            sPending = null;
            dialog.setOnDismissListener(d -> finish());
            dialog.show();
        }
    }

    private interface Picked {
        void done(List<String> paths);
    }

    public void choseFolder(OnFolderListener listener) {
        List<File> dirs = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        dirs.add(root);
        collect(root, null, dirs, 0);
        show("选择文件夹", dirs, false, 1, paths -> {
            if (paths.isEmpty()) listener.result(false, "取消", null);
            else listener.result(true, "", paths.get(0));
        });
    }

    public void choseFile(String ext, int max, boolean multi, OnPickListener listener) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), ext, files, 0);
        show("选择文件", files, max > 1, max, paths -> listener.result(!paths.isEmpty(), paths.isEmpty() ? "取消" : "", paths));
    }

    public interface OnFolderListener {
        void result(boolean isSuccess, String message, String filePath);
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String message, List<String> list);
    }
}
