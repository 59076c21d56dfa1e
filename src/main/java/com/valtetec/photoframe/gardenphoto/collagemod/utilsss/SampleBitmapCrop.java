/*
 * Decodes an image Uri into a downsampled RGB_565 bitmap and rotates it by the image's
 * orientation. For file URIs the angle comes from EXIF at the path; for content URIs it comes from
 * BitmapUtil.getOrientation, with an EXIF fallback. A missing scheme or any failure leaves no
 * rotation. Any error while opening or decoding makes CropItemImage return null.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.utilsss;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

import java.io.InputStream;

public class SampleBitmapCrop {
    /**
     * Item Image Thumbnail
     */
    public static Bitmap CropItemImage(Context context, Uri uri, int maxSideSize) {
        // Rotation in degrees; -1 means unknown and, like 0, skips rotating.
        int options = -1;

        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
                try {
                    ExifInterface exif = new ExifInterface(uri.getPath());
                    options = (int) BitmapUtil.exifOrientationToDegrees(exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (Exception e) {
                    // donothing
                }
            } else if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
                try {
                    options = BitmapUtil.getOrientation(context, uri);
                } catch (Exception e) {
                    try {
                        ExifInterface exif = new ExifInterface(BitmapUtil.imagePathFromURI(context, uri));
                        options = (int) BitmapUtil.exifOrientationToDegrees(exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    } catch (Exception ee) {
                        // donothing
                    }
                }
            }
        }

        try {
            Bitmap temp;
            InputStream ins = context.getContentResolver().openInputStream(uri);
            // The decoding options are taken from a separate stream. The decode below reopens the
            // Uri so that it reads from the start.
            Options optionsOfBitmap = BitmapUtil.optionOfBitmapFromStream(context.getContentResolver().openInputStream(uri));
            ins.close();
            ins = context.getContentResolver().openInputStream(uri);
            temp = sampledBitmapFromStream(ins, optionsOfBitmap, maxSideSize, maxSideSize);
            ins.close();
            if (options == -1 || options == 0) {
                return temp;
            } else {
                Matrix matrix = new Matrix();
                // createBitmap sizes the result to the rotated bounds, so a 200×100 bitmap turned
                // 90 degrees comes back 100×200.
                matrix.setRotate(options, temp.getWidth(), temp.getHeight());
                Bitmap bm2 =Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(),
                        matrix, true);
                // createBitmap can hand back the source itself, so the source is recycled only
                // when a new bitmap was made.
                if (bm2 != temp) {
                    if (!temp.isRecycled()) {
                        temp.recycle();
                    }
                }
                return bm2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * BitmapUtil picks inSampleSize from the passed options and both limits, which CropItemImage
     * sets to the same value. Decoding then uses RGB_565, two bytes a pixel with no alpha, so a
     * 400×300 result takes 240,000 bytes instead of the 480,000 of ARGB_8888.
     */
    private static Bitmap sampledBitmapFromStream(
            InputStream fis, Options options, int maxSize, int minSize) {
        Bitmap bitmap;
        options.inJustDecodeBounds = true;
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, maxSize, minSize);
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Config.RGB_565;
        bitmap = BitmapFactory.decodeStream(fis, null, options);
        return bitmap;
    }

}
