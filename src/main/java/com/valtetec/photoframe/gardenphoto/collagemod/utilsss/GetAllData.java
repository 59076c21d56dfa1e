/*
 * Scans the device's MediaStore images on a background AsyncTask when this service is created, and
 * groups them into one Model_images per bucket display name. The result replaces the static
 * fn_imagespath list. A local broadcast of ACTION_PROCESS_COMPLETE then tells in-process listeners
 * that the list is ready. Binding is not supported; onBind returns null.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.utilsss;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtetec.photoframe.gardenphoto.collagemod.model.Model_images;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetAllData extends Service {
    public static final String ACTION_PROCESS_COMPLETE = "gallery.video.image.photomanager.ACTION_PROCESS_COMPLETE";
    /**
     * Shared result of the last scan, replaced as a whole rather than appended to. Read before the
     * broadcast, it still holds the previous scan, or is empty.
     */
    public static ArrayList<Model_images> fn_imagespath = new ArrayList<>();

    public void onCreate() {
        super.onCreate();
        new GetAlldatas().execute(new Void[0]);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public class GetAlldatas extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            fn_imagespath = fn_imagespath();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after doInBackground has stored the list, so
            // receivers of this broadcast see the new result.
            Intent completeIntent = new Intent(ACTION_PROCESS_COMPLETE);
            LocalBroadcastManager.getInstance(GetAllData.this).sendBroadcast(completeIntent);
        }

    }

    /**
     * Rows come newest first by DATE_TAKEN, so the first row seen for a folder is its newest image
     * and becomes that entry's first picture. Only that one URI is kept per folder, and numOfPic
     * is left empty. Folders are matched by display name, so two buckets with the same name share
     * the entry, bucket id and path of whichever appears first.
     */
    public static ArrayList<Model_images> fn_imagespath() {
        ArrayList<Model_images> alImagesList = new ArrayList<>();
        Uri uri;
        String[] projection;
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};
        cursor = MyApplication.getInstance().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        boolean bcontains = false;
        while (cursor.moveToNext()) {
            // a failing row is skipped, the rest are still read
            try {
                String strFolderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String foldername = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                long bucket_id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                // Cuts the path at the last occurrence of the folder name and a slash. For example,
                // "/storage/emulated/0/DCIM/Camera/a.jpg" with "Camera" gives
                // "/storage/emulated/0/DCIM/Camera/". If the name is missing from the path or is
                // null, this throws and the row is skipped.
                String parent_directory_path = strFolderName.substring(0, strFolderName.lastIndexOf(foldername + "/")) + foldername + "/";

                String absolutePathOfImage = cursor.getString(column_index_data);

                // Linear search by folder name. A match sets bcontains and stops the loop, and
                // each non-matching entry resets it. With an empty list the loop does not run and
                // bcontains keeps its starting false.
                for (int i = 0; i < alImagesList.size(); i++) {
                    if (alImagesList.get(i).getStr_folder().equals(cursor.getString(column_index_folder_name))) {
                        bcontains = true;
                        break;
                    }
                    bcontains = false;
                }
                if (!bcontains) {
                    ArrayList<Uri> al_path = new ArrayList<>();
                    // Uri.parse on a bare filesystem path yields a Uri with no scheme.
                    al_path.add(Uri.parse(absolutePathOfImage));
                    Model_images obj_model = new Model_images();
                    obj_model.setNumOfPic("");
                    obj_model.setBucketId(String.valueOf(bucket_id));
                    obj_model.setSetFirstPic(al_path.get(0).toString());
                    obj_model.setBucketPath(parent_directory_path);
                    obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                    obj_model.setAl_imageUri(al_path);
                    alImagesList.add(obj_model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();


        return alImagesList;
    }

    /**
     * Treats the argument as seconds since the epoch, scales it to milliseconds and formats it as
     * day/month/year in the default time zone; for example, 86400 gives 02/01/1970 in UTC.
     */
    public static String getDate(long seconds) {
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date = new Date(seconds * 1000);
        return formatter.format(date);
    }

}
