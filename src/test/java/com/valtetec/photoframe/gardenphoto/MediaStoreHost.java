package com.valtetec.photoframe.gardenphoto;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's media store, as the host provides it: a "media" provider over an SQLite table of image files, so
 * that the app's own queries, inserts, deletes and streams run as they would on a device.
 */
public class MediaStoreHost extends ContentProvider {

    private SQLiteDatabase db;

    /** What the app asked to delete through MediaStore.createDeleteRequest, for the host to confirm or not. */
    public final List<Uri> deleteAsked = new ArrayList<>();

    /** Registers a new, empty media store for this test. */
    public static MediaStoreHost install() {
        MediaStoreHost host = new MediaStoreHost();
        host.db = SQLiteDatabase.create(null);
        host.db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, is_pending INTEGER DEFAULT 0)");
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        host.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, host);
        return host;
    }

    /** Lists an image file, as the platform's scanner does once a file is saved. */
    public Uri addImage(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public int count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM images", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String byId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        String id = "_id = " + last;
        return selection == null ? id : "(" + selection + ") AND " + id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("images", projection, byId(uri, selection), args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues in) {
        ContentValues values = new ContentValues(in);
        long now = System.currentTimeMillis();
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            // A save through RELATIVE_PATH and DISPLAY_NAME gets its file under shared storage.
            String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile(),
                    dir == null ? "Pictures" : dir);
            folder.mkdirs();
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            path = new File(folder, name != null ? name : "IMG_" + now + ".jpg").getAbsolutePath();
            values.put(MediaStore.MediaColumns.DATA, path);
        }
        File file = new File(path);
        String bucket = file.getParentFile() == null ? "" : file.getParentFile().getName();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParent() == null ? 0 : file.getParent().hashCode());
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000 + count());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now + count());
        if (!values.containsKey(MediaStore.MediaColumns.MIME_TYPE)) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, byId(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", byId(uri, selection), args);
    }

    /** MediaStore.createDeleteRequest: the platform answers with the PendingIntent of its confirmation screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) {
            return null;
        }
        ClipData clip = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
        for (int i = 0; i < clip.getItemCount(); i++) {
            deleteAsked.add(clip.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                new Intent("android.provider.action.CONFIRM_DELETE"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
