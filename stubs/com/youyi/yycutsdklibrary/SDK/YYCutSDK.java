/*
 * Stand-in for the image cropper (not served by any registry): cuts the centred square of the
 * picture and saves it beside the app's files.
 */
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class YYCutSDK {
    private final Context mContext;

    public enum CutShape {
        Squar
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    private YYCutSDK(Context context) {
        mContext = context;
    }

    public void cut(String path, boolean keep, CutShape shape, OnYYCutListener listener) {
        Bitmap src = path == null ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, null, null);
            return;
        }
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        File out = new File(mContext.getFilesDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            listener.result(false, null, null);
            return;
        }
        listener.result(true, out.getAbsolutePath(), square);
    }

    public interface OnYYCutListener {
        void result(boolean isSuss, String imgPath, Bitmap bitmap);
    }
}
