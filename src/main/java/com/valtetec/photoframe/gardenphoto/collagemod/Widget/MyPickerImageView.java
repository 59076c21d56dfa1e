/*
 * Extends the media picker's image view to carry a picked Uri and a number. When the view is
 * selected, it fills itself with a translucent blue tint and draws that number in white at the
 * centre.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import mediapicker.widget.PickerImageView;

public class MyPickerImageView extends PickerImageView {

    private Uri uri;
    private Paint paint = new Paint();
    private int number;
    private int paintSize;
    private Rect rect;

    public MyPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        rect = new Rect();
    }

    @Override
    protected void drawSelected(Canvas canvas) {
        if (isSelected()) {
            canvas.drawColor(Color.parseColor("#994285F4"));
            // Text size is half the view width, so a 200-pixel-wide view draws digits 100 pixels
            // tall.
            paint.setTextSize(getWidth() / 2);
            String s = number + "";
            paint.getTextBounds(s, 0, s.length(), rect);
            // getTextBounds measures relative to the text origin on the baseline, so subtracting
            // rect.left and rect.top centres the glyphs' bounding box rather than the baseline.
            canvas.drawText(number + "", (getWidth() - rect.width()) / 2 - rect.left, (getHeight() - rect.height()) / 2 - rect.top, paint);
        }
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
