package com.zenmeza.quickerapp.Util;

import com.zenmeza.quickerapp.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /**
     * 保存到应用文件夹，返回路径
     */
    public static String saveAPPFile(String name, String text) {
        File file = new File(MyApp.getContext().getFilesDir(), name);
        saveStringToFile(text, file);
        return file.getAbsolutePath();
    }

    public static void saveStringToFile(String text, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
