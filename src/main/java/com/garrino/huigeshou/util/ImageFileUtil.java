package com.garrino.huigeshou.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to files.
 */
public class ImageFileUtil {

    /** Writes bmp as JPEG to dirPath + fileName, creating the directory. */
    public static void saveBitmap(Bitmap bmp, String dirPath, String fileName) {
        new File(dirPath).mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dirPath, fileName));
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
