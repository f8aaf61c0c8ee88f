/*
 * Saves a Bitmap through ConvertUtil under a directory it creates when needed.
 */
package com.garrino.huigeshou.util;

import android.graphics.Bitmap;

import com.garrino.utils.ConvertUtil;

import java.io.File;

/**
 * Writes pictures to files.
 */
public class ImageFileUtil {

    /** Writes bmp as JPEG to dirPath + fileName, creating the directory. */
    public static void saveBitmap(Bitmap bmp, String dirPath, String fileName) {
        // The result is ignored: false also means the directory already exists.
        new File(dirPath).mkdirs();
        ConvertUtil.saveBitmap(new File(dirPath, fileName).getPath(), bmp);
    }
}
