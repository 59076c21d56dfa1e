package com.valtetec.photoframe.gardenphoto.collagemod.lib.io;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps as files, e.g. the DIY stickers under filesDir.
 */
public class BitmapIoCache {

    /**
     * Writes the bitmap as PNG, so a cut-out keeps its transparent surroundings. Missing folders
     * are made; a failed write leaves no file behind.
     */
    public static void putBitmapFromPath(String path, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        boolean written = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    written = false;
                }
            }
        }
        if (!written) {
            file.delete();
        }
    }
}
