package com.valtetec.photoframe.gardenphoto;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Image listings read from MediaStore.
 */
public class FileUtl {

    /**
     * Lists the images that sit directly in the given folder (absolute path, with or without a
     * trailing "/"), newest first. A null folder lists every image on the device. Nothing is
     * returned for a query MediaStore refuses, e.g. without the media permission.
     */
    public static ArrayList<ImageModel> getAllImagesByBucket(Context context, String folder) {
        ArrayList<ImageModel> images = new ArrayList<>();
        String dir = null;
        String selection = null;
        String[] args = null;
        if (folder != null) {
            dir = new File(folder).getAbsolutePath();
            selection = MediaStore.MediaColumns.DATA + " LIKE ?";
            args = new String[]{dir + "/%"};
        }
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        String order = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args, order)) {
            if (cursor == null) {
                return images;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path == null) {
                    continue;
                }
                // LIKE also matches sub-folders; the bucket is only the folder itself.
                if (dir != null && !dir.equals(new File(path).getParent())) {
                    continue;
                }
                images.add(new ImageModel(String.valueOf(cursor.getLong(idColumn)), path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return images;
    }
}
