// Stand-in for mediapicker.widget.PickerImageView, a media-picker widget the project uses but
// does not hold.
package mediapicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picker thumbnail that marks itself once selected; subclasses choose the mark. */
public class PickerImageView extends ImageView {

    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            drawSelected(canvas);
        }
    }

    /** Dims the thumbnail. */
    protected void drawSelected(Canvas canvas) {
        canvas.drawColor(0x66000000);
    }
}
