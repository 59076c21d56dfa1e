/*
 * Loads an image from a content URI or a raw resource and shrinks it so that its longer side is at
 * most a given size. Each loader first reads only the bounds and picks a sample size so the
 * decoder skips pixels. It then hands the decoded bitmap to realCropFromBitmap, which may rotate
 * it and then scales it down. cropCenterScaleBitmap stands apart: it cuts out the centred region
 * that matches a target aspect ratio and draws it at that exact size. Failures are logged and come
 * back as null.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapCrop {

    /**
     * Returns null for a null URI, a stream that will not open, a failed decode or an exception
     * during scaling.
     */
    public static Bitmap CropItemImage(Context context, Uri imageUri, int maxSize) {

        if (imageUri == null) {
            Log.e("bitmap", "Uri is null");
            return null;
        }

        Bitmap scaledBitmap = null;
        InputStream inputStream = null;

        try {
            // Mở InputStream từ ContentResolver
            inputStream = context.getContentResolver().openInputStream(imageUri);

            if (inputStream == null) {
                Log.e("bitmap", "Failed to open InputStream for URI: " + imageUri.toString());
                return null;
            }

            // Đọc kích thước ảnh mà không tải toàn bộ Bitmap vào bộ nhớ
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so a second stream is opened for the real
            // decode.
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Tính toán mẫu (Sample Size) để tải ảnh có kích thước nhỏ hơn
            options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
            options.inJustDecodeBounds = false;

            // Tải ảnh đã scale
            inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream == null) {
                Log.e("bitmap", "Failed to open InputStream for URI: " + imageUri.toString());
                return null;
            }
            scaledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

        } catch (Exception e) {
            // Any failure leaves scaledBitmap null, so control falls through to the null return at
            // the end.
            Log.e("bitmap", "Error during bitmap cropping: ", e);
        } finally {
            // This close matters only when an exception skipped the inline close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("bitmap", "Failed to close InputStream: ", e);
                }
            }
        }

        if (scaledBitmap != null) {
            // Thực hiện cắt ảnh theo kích thước yêu cầu
            try {
                return realCropFromBitmap(scaledBitmap, 0, maxSize);
            } catch (Exception e) {
                Log.e("bitmap", "Error during real cropping: ", e);
                return null;
            }
        }
        Log.e("bitmap", "Decoded Bitmap is null");
        return null;
    }

    /**
     * Tính toán mẫu SampleSize dựa trên kích thước ảnh gốc và kích thước mong muốn.
     *
     * @param options    BitmapFactory.Options với thông tin kích thước ảnh gốc.
     * @param reqWidth   Chiều rộng yêu cầu.
     * @param reqHeight  Chiều cao yêu cầu.
     * @return SampleSize được sử dụng để giảm kích thước ảnh.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Kích thước ảnh gốc
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Doubles the sample size while both halved dimensions still reach the request, so the
        // decoded image stays at least as large as asked. Example: 4000x3000 with a request of
        // 1024 gives halves of 2000x1500. Size 1 passes, size 2 fails because 1000 is below 1024,
        // so the result is 2. An image already within the request keeps 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Tính toán sampleSize bằng bội số của 2
            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Rotates by orientation degrees unless that value is 0 or -1. When the longer side reaches
     * maxsize, it scales the bitmap so that side equals maxsize; smaller bitmaps keep their size.
     * The input is recycled whenever a new bitmap replaces it.
     */
    protected static Bitmap realCropFromBitmap(Bitmap bitmapOrg, int orientation, int maxsize) throws Exception {

        if (bitmapOrg == null) {
            Log.e("bitmap", "Source bitmap is null");
            return null;
        }

        Bitmap croppedBitmap = null;

        if (orientation != -1 && orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation);
            croppedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
            if (croppedBitmap != bitmapOrg) {
                bitmapOrg.recycle();
            }
        } else {
            croppedBitmap = bitmapOrg;
        }


        int width = croppedBitmap.getWidth();
        int height = croppedBitmap.getHeight();


        // Example: 2000x1500 with a maxsize of 1024 has a ratio of 1.33, so the width becomes 1024
        // and the height (int)(1024/1.333) = 768. A portrait 1500x2000 gets a height of 1024 and a
        // width of 768.
        if (Math.max(width, height) >= maxsize) {
            float aspectRatio = (float) width / (float) height;


            if (aspectRatio > 1.0f) {

                width = Math.min(maxsize, width);
                height = (int) (width / aspectRatio);
            } else {

                height = Math.min(maxsize, height);
                width = (int) (height * aspectRatio);
            }
        }


        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, height, true);
        } catch (OutOfMemoryError oom) {
            Log.e("bitmap", "Out of memory error during scaling: ", oom);

            try {
                scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, width / 2, height / 2, true);
            } catch (OutOfMemoryError oom2) {
                Log.e("bitmap", "Out of memory error during reduced scaling: ", oom2);
                return null;
            }
        }


        // When no resize happens the scaled result can be the same object, and recycling it would
        // return an unusable bitmap.
        if (croppedBitmap != scaledBitmap) {
            croppedBitmap.recycle();
        }
        croppedBitmap = scaledBitmap;

        return croppedBitmap;
    }

    /**
     * The bounds from bitmapOptionFromResource drive the sample size for the second decode, the
     * real one; any exception gives null.
     */
    public static Bitmap cropDrawableImage(Context context, int resourceId, int maxsize) {
        Bitmap mBitmap = null;
        Resources resources = context.getResources();

        BitmapFactory.Options ops = BitmapUtil.bitmapOptionFromResource(resources, resourceId);
        try {
            InputStream is = context.getResources().openRawResource(resourceId);
            mBitmap = BitmapUtil.sampledBitmapFromStream(is, ops, maxsize, maxsize);
            is.close();
            mBitmap = realCropFromBitmap(mBitmap, 0, maxsize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mBitmap;
    }

    public static Bitmap cropCenterScaleBitmap(Bitmap srcBitmap, int dstWidth, int dstHeight) {
        // A null or recycled source, or a non-positive target, is returned unchanged.
        if ((srcBitmap == null) || srcBitmap.isRecycled() || (dstWidth <= 0) || (dstHeight <= 0)) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        float destRatio = (float) dstWidth / (float) dstHeight;
        float srcRatio = (float) srcWidth / (float) srcHeight;
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight); // crop whole
        // Trims the axis that is too long for the target ratio and centres the cut. Example: a
        // 1000x500 source into 300x300 has a destRatio of 1, below the srcRatio of 2. So cropWidth
        // is 500, left is 250 and right is 750, and that middle square is scaled down to 300x300.
        if (destRatio > srcRatio) {
            int cropHeight = (int) (srcWidth * (1 / destRatio));
            int space = srcHeight - cropHeight;
            srcRect.top = space / 2;
            srcRect.bottom = srcRect.top + cropHeight;
        } else if (destRatio < srcRatio) {
            int cropWidth = (int) (srcHeight * destRatio);
            int space = srcWidth - cropWidth;
            srcRect.left = space / 2;
            srcRect.right = srcRect.left + cropWidth;
        }
        Bitmap dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
        Paint paint = new Paint();
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, paint);
        return dstBitmap;
    }
}
