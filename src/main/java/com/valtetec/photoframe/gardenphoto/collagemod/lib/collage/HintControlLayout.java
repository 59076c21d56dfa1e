/*
 * Draws grab handles over a collage. Each onDraw walks the puzzle's horizontal, vertical and tilt
 * controls and paints a rounded bar, or a circle for tilt lines, at each one's midpoint. In SINGLE
 * state with a chosen cell, the controls are filtered by that cell. The state and cell setters
 * invalidate, so the next draw uses the new values. Visibility goes through setVisibility for a
 * 200 ms fade, or through noAnimationVisibility to switch at once.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.HorizontalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutLine;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.TiltControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.VerticalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;

/**
 * Shows where the dividers can be grabbed: a bar across the middle of each horizontal and vertical
 * divider and a dot on each tilt line. In the SINGLE state only the dividers that move the chosen
 * cell are shown. Positions are read from the puzzle as it is drawn, in the collage view's pixels.
 */
public class HintControlLayout extends FrameLayout {

    public enum HintControlState {
        ALL, SINGLE
    }

    private final LayoutPuzzle layoutPuzzle;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes are in dp converted to pixels; at density 2, for example, a bar is 56 by 12 px.
     */
    private final float barLength;
    private final float barWidth;
    private HintControlState hintControlState = HintControlState.ALL;
    private ImageLayout imageLayout;

    public HintControlLayout(Context context, LayoutPuzzle layoutPuzzle) {
        super(context);
        this.layoutPuzzle = layoutPuzzle;
        // ViewGroups skip onDraw by default, so without this call no hints would be drawn.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        barLength = 28 * density;
        barWidth = 6 * density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A 1 dp half-transparent dark outline keeps the white handles visible on light photos.
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.parseColor("#80000000"));
    }

    public void setHintControlState(HintControlState hintControlState) {
        this.hintControlState = hintControlState;
        invalidate();
    }

    public void setImageLayout(ImageLayout imageLayout) {
        this.imageLayout = imageLayout;
        invalidate();
    }

    /**
     * Fades in or out.
     */
    @Override
    public void setVisibility(int visibility) {
        // The fade runs only on a real change, so repeating the current visibility does not
        // restart it.
        if (visibility != getVisibility()) {
            boolean show = visibility == VISIBLE;
            AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
            animation.setDuration(200);
            startAnimation(animation);
        }
        super.setVisibility(visibility);
    }

    public void noAnimationVisibility(int visibility) {
        // Cancelling any running fade first stops it from still playing after the immediate
        // switch.
        clearAnimation();
        super.setVisibility(visibility);
    }

    /**
     * The hints follow the dividers, which the collage scales itself; only a redraw is needed.
     */
    public void scalingToX(float toSizeX) {
        invalidate();
    }

    public void scalingToY(float toSizeY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // SINGLE with no chosen cell falls back to drawing every handle.
        boolean single = hintControlState == HintControlState.SINGLE && imageLayout != null;
        // One rect is reused as the output of every getLocationRect call, instead of allocating
        // one per control.
        RectF r = new RectF();
        for (HorizontalControlLayout control : layoutPuzzle.getHorControls()) {
            // A divider is shown for the chosen cell when that cell lies on either side of it.
            if (!single || control.getTopLayouts().contains(imageLayout)
                    || control.getBottomLayouts().contains(imageLayout)) {
                control.getLocationRect(r);
                // Horizontal dividers get a bar lying along x. For example, a centre of (300, 200)
                // at density 2 gives a rect from 272 to 328 across and 194 to 206 down, with a
                // corner radius of 6.
                drawBar(canvas, r.centerX(), r.centerY(), barLength, barWidth);
            }
        }
        for (VerticalControlLayout control : layoutPuzzle.getVerControls()) {
            if (!single || control.getLeftLayouts().contains(imageLayout)
                    || control.getRightLayouts().contains(imageLayout)) {
                control.getLocationRect(r);
                // Width and height are swapped, so the bar on a vertical divider stands upright.
                drawBar(canvas, r.centerX(), r.centerY(), barWidth, barLength);
            }
        }
        for (TiltControlLayout control : layoutPuzzle.getTiltControls()) {
            LayoutLine line = control.getLine();
            // A tilt line missing either end point gets no dot in any state.
            if (line == null || line.getSPoint() == null || line.getEPoint() == null) {
                continue;
            }
            // In SINGLE state only a LinePathImageLayout that lists this line gets its dot; any
            // other kind of chosen cell shows no tilt dots.
            if (single && !(imageLayout instanceof LinePathImageLayout
                    && ((LinePathImageLayout) imageLayout).getLineList().contains(line))) {
                continue;
            }
            PointF s = line.getSPoint();
            PointF e = line.getEPoint();
            // The dot sits at the line's midpoint; for example, ends at (0, 0) and (100, 50) give
            // (50, 25).
            float cx = (s.x + e.x) / 2f;
            float cy = (s.y + e.y) / 2f;
            // The radius equals barWidth, so the dot is twice as wide as a bar is thick.
            canvas.drawCircle(cx, cy, barWidth, fillPaint);
            canvas.drawCircle(cx, cy, barWidth, strokePaint);
        }
    }

    private void drawBar(Canvas canvas, float cx, float cy, float width, float height) {
        RectF bar = new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        // Half the shorter side as the radius makes both ends fully round.
        float radius = Math.min(width, height) / 2f;
        // The fill is drawn before the stroke so the outline stays on top.
        canvas.drawRoundRect(bar, radius, radius, fillPaint);
        canvas.drawRoundRect(bar, radius, radius, strokePaint);
    }
}
