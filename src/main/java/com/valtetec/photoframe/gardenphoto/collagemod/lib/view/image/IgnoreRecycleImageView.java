/*
 * An ImageView whose drawing catches and drops any Throwable, so a failed draw (such as one of a
 * recycled bitmap) leaves the view unpainted for that frame instead of crashing. It can also
 * report whether it currently holds a bitmap.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {
   public IgnoreRecycleImageView(Context context) {
      super(context);
   }

   public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public void setImageBitmap(Bitmap bitmap) {
      super.setImageBitmap(bitmap);
   }

   protected void onDraw(Canvas canvas) {
      try {
         super.onDraw(canvas);
      } catch (Throwable ignored) {
         // drawing errors (e.g. a recycled bitmap) are swallowed
      }

   }

   /**
    * True only when the drawable is a BitmapDrawable with a non-null bitmap. A recycled bitmap
    * still counts, since that is not checked.
    */
   public boolean isShowBitmap() {
      Drawable drawable = this.getDrawable();
      if (!(drawable instanceof BitmapDrawable)) {
         return false;
      } else {
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         if (bitmap == null) {
            return false;
         } else {
            return true;
         }
      }
   }
}
