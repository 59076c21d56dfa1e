// Stand-in for mediapicker.widget.HeaderGridView, a media-picker widget the project uses but
// does not hold. Nothing adds a header, so it is a plain GridView.
package mediapicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeaderGridView extends GridView {

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
