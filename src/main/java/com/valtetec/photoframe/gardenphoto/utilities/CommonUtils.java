package com.valtetec.photoframe.gardenphoto.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.valtetec.photoframe.gardenphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers and hand-over state shared by the screens: the saved-images folder, file paths for
 * picked images, and the media scan after a save.
 */
public class CommonUtils {
    public static final String PREF_FbIntCollageload = "FbIntCollageload";

    /** True while a background pick starts from home (then a photo is asked for next). */
    public static boolean isFromHome = false;
    /** A bitmap handed straight to the editor; null when the editor should load from its path. */
    public static Bitmap doneBtmp;

    /**
     * The folder every screen saves into and My Album lists: Pictures/<app name> on shared
     * storage. It is created if missing.
     */
    public static String getFolderDirImagePathCompine() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                MyApplication.context.getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A timestamp for file names, e.g. "20240131_142501". */
    public static String getTimeNow() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** Asks the media scanner to add a saved file, so MediaStore (and My Album) lists it. */
    public static void refreshMediaStore(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Same as getRealPathFromURI_API19, with null for a URI that does not parse. */
    public static String getPath(Context context, Uri uri) {
        try {
            return getRealPathFromURI_API19(context, uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A readable file path for a picked image: the file itself for file:// and for MediaStore and
     * document URIs that name a readable file, else a copy in the cache folder (e.g. an image
     * from a cloud provider, or a file scoped storage does not let the app open by path).
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null) {
            return uri.getPath();
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(new URI(uri.toString())).getAbsolutePath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && parts.length == 2
                    && "primary".equalsIgnoreCase(parts[0])) {
                path = new File(Environment.getExternalStorageDirectory(), parts[1]).getAbsolutePath();
            } else if ("com.android.providers.media.documents".equals(authority) && parts.length == 2) {
                path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns._ID + "=?", new String[]{parts[1]});
            } else if ("com.android.providers.downloads.documents".equals(authority) && "raw".equals(parts[0])
                    && parts.length == 2) {
                path = parts[1];
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = queryData(context, uri, null, null);
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // Providers without a _data column, or refusing the query, fall back to a copy.
        }
        return null;
    }

    /** The same URI always maps to the same cache file, so asking twice does not pile up copies. */
    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, "img_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            out.delete();
            return null;
        }
    }
}
