/*
 * Static helpers for bounds-only and sampled decoding, flips, loading from resources, assets and
 * app files, EXIF rotation, media path lookup and releasing an ImageView's bitmap. The decode
 * helpers work as a pair. A bounds pass fills an Options object, and sampledBitmapFromStream then
 * reads that same object's outWidth and outHeight while decoding a fresh stream. Load errors are
 * printed, not thrown.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Takes the larger of the two rounded ratios, which need not be a power of two. Example:
     * 4000x3000 into 1024x1024 gives 3.91 and 2.93, which round to 4 and 3, so the result is 4. An
     * image within the target gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options opt, int targetWidth, int targetHeight) {

        final int height = opt.outHeight;
        final int width = opt.outWidth;
        if (height > targetHeight || width > targetWidth)
        {
            final float widthScale = (float) width / (float) targetWidth;
            final float heightScale = (float) height / (float) targetHeight;
            return Math.round(heightScale) > Math.round(widthScale) ? Math.round(heightScale) : Math
                    .round(widthScale);
        }

        return 1;
    }

    public static BitmapFactory.Options bitmapOptionFromResource(Resources res, int resourceId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size fields are filled; the guard recycles any
        // bitmap that comes back anyway.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId, opt);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return opt;
    }

    public static BitmapFactory.Options optionOfBitmapFromStream(InputStream stream) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // The stream is consumed here, so the pixel decode needs a new one.
        BitmapFactory.decodeStream(stream, null, opt);
        return opt;
    }

    public static Bitmap sampledBitmapFromStream(InputStream stream,
                                                 BitmapFactory.Options opt, int width, int height) {
        // opt must already hold outWidth and outHeight from a bounds pass, because the sample size
        // is computed from them.
        opt.inSampleSize = calculateInSampleSize(opt, width, height);

        opt.inJustDecodeBounds = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return BitmapFactory.decodeStream(stream, null, opt);
    }

    public static Bitmap FlipHorizontal(Bitmap bitmapSource, boolean autoRecycleSource) {
        if (bitmapSource == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Mirroring top to bottom and then turning 180 degrees about the centre gives a left-right
        // mirror, since (1,-1) followed by (-1,-1) equals (-1,1).
        matrix.postScale(1, -1, bitmapSource.getWidth() / 2, bitmapSource.getHeight() / 2);
        matrix.postRotate(180, bitmapSource.getWidth() / 2, bitmapSource.getHeight() / 2);

        Bitmap dest = Bitmap.createBitmap(bitmapSource, 0, 0, bitmapSource.getWidth(),
                bitmapSource.getHeight(), matrix, true);
        // The source is recycled only when asked and only if createBitmap returned a different
        // object, so the result stays usable.
        if (autoRecycleSource) {
            if (bitmapSource != dest) {
                if (bitmapSource != null && !bitmapSource.isRecycled())
                    bitmapSource.recycle();
            }
        }
        return dest;
    }

    public static Bitmap FlipVertical(Bitmap bitmapSource, boolean autoRecycleSource) {
        if (bitmapSource == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // A scale of (1,-1) about the centre mirrors the image top to bottom.
        matrix.postScale(1, -1, bitmapSource.getWidth() / 2, bitmapSource.getHeight() / 2);
        Bitmap dest = Bitmap.createBitmap(bitmapSource, 0, 0, bitmapSource.getWidth(),
                bitmapSource.getHeight(), matrix, true);
        if (autoRecycleSource) {
            if (bitmapSource != dest) {
                if (bitmapSource != null && !bitmapSource.isRecycled())
                    bitmapSource.recycle();
            }
        }
        return dest;
    }

    public static Bitmap getImageFromResourceFile(Resources res, int resId) {
        Bitmap img = null;

        InputStream is;
        try {
            is = res.openRawResource(resId);
            img = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    public static Bitmap getImageFromAssetsFile(Resources res, String fileName) {
        Bitmap img = null;

        InputStream is;
        try {
            is = res.getAssets().open(fileName);
            img = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    public static Bitmap getImageFromAssetsFile(Resources res, String fileName,BitmapFactory.Options opts) {
        Bitmap img = null;

        InputStream is;
        try {
            is = res.getAssets().open(fileName);
            img = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    public static Bitmap getImageFromAssetsFile(Resources res, String fileName,int inSampleSize) {
        Bitmap img = null;
        InputStream is;
        try {
            is = res.getAssets().open(fileName);
            BitmapFactory.Options ops = new BitmapFactory.Options();

            ops.inJustDecodeBounds = true;
            ops.inSampleSize = inSampleSize;
            ops.inPurgeable = true;
            ops.inInputShareable = true;
            // inJustDecodeBounds ends false, so this call decodes pixels at the given sample size;
            // for example, 2 halves each side.
            ops.inJustDecodeBounds = false;

            img = BitmapFactory.decodeStream(is, null, ops);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    public static InputStream getSDFileInputStream(Context context, String path) {
        // Returns null unless external storage is mounted, yet the file is opened under the app's
        // internal files directory.
        String state = Environment.getExternalStorageState();
        // Check is available sdCard
        if(!state.equals(Environment.MEDIA_MOUNTED)) {

            return null;
        }
        String PACKAGE_NAME = context.getFilesDir().getPath();

        String dstPath  = path;

        // A leading files-directory prefix is stripped before it is joined back with "//".
        // Example: files dir F and path F/a.png give F///a.png, which still opens because repeated
        // slashes collapse.
        if (dstPath.contains(PACKAGE_NAME)) {
            dstPath = dstPath.replace(PACKAGE_NAME, "");
        }

        FileInputStream fi;
        try {
            fi = new FileInputStream(new File(PACKAGE_NAME + "//" + dstPath));
            return fi;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int getOrientation(Context context, Uri photoUri) {
        return 0;
    }

    public static float exifOrientationToDegrees(int exifOrientation)
    {
        // Only the three plain rotation tags map to degrees; every other value, including the flip
        // and transpose tags, gives 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
        { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
        {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
        {  return 270; }
        return 0;
    }

    public static String imagePathFromURI(Context context, Uri contentUri) {
        String result = "";
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The result stays an empty string when the query gives no cursor or no rows;
        // getColumnIndexOrThrow throws if the DATA column is absent.
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }

        if (cursor != null)
            cursor.close();
        return result;
    }

    public static boolean RecycleImageView(ImageView view)
    {
        if(view == null)
            return false;

        Drawable drawable = view.getDrawable();
        Bitmap b ;

        if(!(drawable instanceof BitmapDrawable))
            return false;

        // The view is cleared before recycling so it never draws a recycled bitmap. False means
        // nothing was released because the view was null or held no BitmapDrawable.
        view.setImageBitmap(null);
        BitmapDrawable bitmap = (BitmapDrawable) drawable;
        bitmap.setCallback(null);
        b = bitmap.getBitmap();
        if ( b != null && !b.isRecycled() ) b.recycle();
        return true;
    }

    public static boolean isMinScreen(Context context) {
        return ScreenInfoUtil.screenWidth(context) <= 480;
    }
}
