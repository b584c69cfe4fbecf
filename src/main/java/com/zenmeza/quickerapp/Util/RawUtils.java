package com.zenmeza.quickerapp.Util;

import android.content.Context;

import com.zenmeza.quickerapp.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

public class RawUtils {

    /**
     * 把 res/raw 下的每个文件复制到应用文件夹
     */
    public static void getAllRawFile() {
        Context context = MyApp.getContext();
        Field[] fields;
        try {
            fields = Class.forName(context.getPackageName() + ".R$raw").getFields();
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field field : fields) {
            try (InputStream in = context.getResources().openRawResource(field.getInt(null));
                 FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), field.getName()))) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
