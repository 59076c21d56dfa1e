/*
 * Draws a padded border and corner buttons around one selected StickerRenderable, and turns
 * touches into pending pan, scale and rotate matrices on it. A touch that starts on the scale
 * button runs in a single-finger mode in handleTouchEvent, which scales by distance from the
 * sprite center and rotates by the angle swept around it. Other touches feed the scale, rotate and
 * move detectors, whose listeners accumulate into mFocusX, mFocusY, mScaleFactor and
 * mRotationDegrees. Each event rebuilds the sprite's new matrices from these fields, and ACTION_UP
 * copies them into the last matrices and resets them to identity. Button hit tests use the bounds
 * set by the latest draw call.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.StickerRenderable;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

/**
 * 控制单个Image Pannel 显示与更新
 */
public class ImageTransformPanel extends Renderable {
    /**
     * Three screen points from the sprite's padded corners: [0,1] bottom-right anchors the scale
     * button, [2,3] top-left the delete button and [4,5] bottom-left the copy button. They are
     * refreshed on every draw.
     */
    protected float[] mConnerPtArray;
    private StickerRenderable mSprite;
    private Context mContext;
    private PointF mCenter;
    private int  borderColor=Color.rgb(74,144,226);
    private boolean isPicture=false;

    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;

    // these fields represent the current view transformation
    private float mFocusX = 0.f;
    /**
     * Together with mFocusX, this is the accumulated translation of the current gesture:
     * MoveListener adds to it and ACTION_UP resets it to 0.
     */
    private float mFocusY = 0.f;
    private PointF mPtDown = new PointF();
    private float mRotationDegrees = 0.f;
    /**
     * In the detector path each pinch step multiplies into this value; in the single-finger path
     * it is set to the absolute ratio since the press.
     */
    private float mScaleFactor = 1.f;

    private State mState = State.Normal;

    /**
     * onTouchEvent only checks for SingleFingleTrans, so SpriteChange behaves like Normal there;
     * SingleFingleTrans lasts from a press on the scale button until ACTION_UP.
     */
    private enum State{
        Normal,
        SpriteChange,
        SingleFingleTrans
    }


    private StickerStateCallback mCallback;

    private Drawable mDelButton,mScaleButton,mCopyButton;

    /**
     * Padding in sprite-local units around the sprite bounds for the border and the button
     * anchors; because it is mapped through the sprite transform, it grows and shrinks with the
     * sprite.
     */
    private float magin = 5.f;
    public ImageTransformPanel(Context context) {
         iniTransformPanel(context);

    }
    /**
     * Must run before draw or onTouchEvent, which use the drawables and detectors created here;
     * the listeners are inner classes that write this panel's accumulator fields.
     */
    public void  iniTransformPanel(Context context)
    {
        setmContext(context);
        Resources r = context.getResources();
        mScaleButton =  r.getDrawable(R.drawable.sticker_zoom);
        mDelButton = r.getDrawable(R.drawable.sticker_del);
        mCopyButton = r.getDrawable(R.drawable.sticker_copy);
        mScaleDetector = new ScaleGestureDetector(context, new ImageTransformPanel.ScaleListener());
        mRotateDetector = new RotateGestureDetector(context, new ImageTransformPanel.RotateListener());
        mMoveDetector = new MoveGestureDetector(context, new ImageTransformPanel.MoveListener());
    }

    public StickerRenderable getSprite() {
        return mSprite;
    }

    /**
     * Only a different sprite changes the state, so setting a new sprite also ends a single-finger
     * drag that is in progress.
     */
    public void setStickerRenderable(StickerRenderable sprite) {
        if (mSprite != sprite) {
            mSprite = sprite;
            mState = State.SpriteChange;
        }
    }


    public void draw(Canvas canvas) {
        // Without a sprite, or while hidden, nothing is drawn and the button bounds keep their
        // previous values for hit tests.
        if(mSprite == null||!isVisible)
            return;

        updateConnerPts();
        drawPathEffect(canvas);

        // Both half-sizes are 15dp, so each button is a square twice that size centred on its
        // corner; if 15dp is 30px, a corner at (400, 300) gives bounds (370, 270, 430, 330).
        float d = ScreenInfoUtil.dip2px(mContext,15);
        float halfd = ScreenInfoUtil.dip2px(mContext,15);


        mScaleButton.setBounds((int) (mConnerPtArray[0] - d), (int) (mConnerPtArray[1] - halfd), (int) (mConnerPtArray[0] + d), (int) (mConnerPtArray[1] + halfd));
        mScaleButton.draw(canvas);

        mDelButton.setBounds((int) (mConnerPtArray[2] - d), (int) (mConnerPtArray[3] - halfd), (int) (mConnerPtArray[2] + d), (int) (mConnerPtArray[3] + halfd));
        mDelButton.draw(canvas);

        if(isPicture)
        {
            mCopyButton.setBounds((int) (mConnerPtArray[4] - d), (int) (mConnerPtArray[5] - halfd), (int) (mConnerPtArray[4] + d), (int) (mConnerPtArray[5] + halfd));
            mCopyButton.draw(canvas);
        }

    }

    /**
     * Maps the sprite's four padded corners to the screen and draws the top, right, left and
     * bottom edges; free-puzzle bitmaps get no outline.
     */
    private void  drawPathEffect( Canvas canvas )
    {
        Paint paint = new Paint();
        paint.setStrokeWidth(ScreenInfoUtil.dip2px(getmContext(), 2));
        paint.setColor(borderColor);
        float pts[] = {0 - magin, 0 - magin, mSprite.width + magin, 0 - magin, mSprite.width + magin, mSprite.height + magin, 0 - magin, mSprite.height + magin};
        mSprite.makeTransform().mapPoints(pts);
        if(!mSprite.getSticker().getIsFreePuzzleBitmap()) {
            canvas.drawLine(pts[0], pts[1], pts[2], pts[3], paint);
            canvas.drawLine(pts[2], pts[3], pts[4], pts[5], paint);
            canvas.drawLine(pts[0], pts[1], pts[6], pts[7], paint);
            canvas.drawLine(pts[6], pts[7], pts[4], pts[5], paint);
        }
    }


    /**
     * Returns false when there is no sprite; otherwise every event is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(mSprite == null) {
            return false;
        }
        // A press on the scale button switches to single-finger mode, and the block below then
        // handles this same down event too; every later event goes to handleTouchEvent until its
        // ACTION_UP restores Normal.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTransformButtonClicked((int)event.getX(), (int) event.getY())) {

            mState = State.SingleFingleTrans;
            handleTouchEvent(event);
        }

        if(mState == State.SingleFingleTrans){
            handleTouchEvent(event);
            return true;
        }

        // The scale and rotate detectors only see events with two or more pointers, while the move
        // detector sees all events.
        if (event.getPointerCount() >= 2) {
            mScaleDetector.onTouchEvent(event);
            mRotateDetector.onTouchEvent(event);
        }
        mMoveDetector.onTouchEvent(event);

        Matrix panMatrix = new Matrix();

        // On press, the focus is seeded from the pending pan transform so that a gesture continues
        // from any uncommitted translation; after a release both are reset, so this normally gives
        // (0, 0).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            float[] pts=new float[]{mFocusX, mFocusY};
            mSprite.newPanTransform().mapPoints(pts);
            mFocusX =pts[0];
            mFocusY =pts[1];

        }
        panMatrix.postTranslate(mFocusX, mFocusY);

        mSprite.setNewPanTransform(panMatrix);
        Matrix scaleMatrix = new Matrix();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // mapRadius multiplies by the pending uniform scale; for example, a pending 1.5 with
            // mScaleFactor 1 seeds 1.5.
            mScaleFactor = mSprite.newScaleTransform().mapRadius(mScaleFactor);
        }
        scaleMatrix.postScale(mScaleFactor, mScaleFactor);

        mSprite.setNewScaleTransform(scaleMatrix);

        Matrix rotateMatrix = new Matrix();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] values = new float[9];
            mSprite.newRotateTransform().getValues(values);
            // For a rotation by θ, MSCALE_X is cos θ and MSKEW_X is −sin θ, so the negated atan2
            // recovers θ; a pending 30° rotation adds 30 to mRotationDegrees.
            mRotationDegrees += -(float) ((Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])) * (180 / Math.PI));
        }

        rotateMatrix.postRotate(mRotationDegrees);

        mSprite.setNewRotateTransform(rotateMatrix);

        // Release commits the pending matrices into the last ones, then resets them and the
        // accumulators so that the next gesture starts from identity.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mSprite.setLastPanTransform(mSprite.newPanTransform());
            mSprite.setNewPanTransform(new Matrix());

            mSprite.setLastScaleTransform(mSprite.newScaleTransform());
            mSprite.setNewScaleTransform(new Matrix());

            mSprite.setLastRotateTransform(mSprite.newRotateTransform());
            mSprite.setNewRotateTransform(new Matrix());

            mScaleFactor = 1.f;
            mRotationDegrees = 0.f;
            mFocusX = 0.f;
            mFocusY = 0.f;

        }
        return true;
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The clamp bounds only this gesture's factor: 9 × 1.2 = 10.8 becomes 10. The
            // committed last scale is held separately in the sprite and is not clamped here.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            return true;
        }
    }

    private class RotateListener extends
            RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Accumulates the opposite of each per-step delta from the detector into the gesture
            // angle.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    private class MoveListener extends
            MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // Summing each focus delta gives the total translation of the gesture.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean isPicture) {
        this.isPicture = isPicture;
    }

    public void setBorderColor(int colo)
    {
        borderColor=colo;
    }
    /**
     * The copy button is drawn only for pictures, so for anything else it never registers a hit.
     */
    public boolean isCopyButtonClicked(int x, int y) {
        if(isPicture)
        {
            return mCopyButton.getBounds().contains(x, y);
        }
        else {
            return false;
        }
    }

    public boolean isTransformButtonClicked(int x, int y) {
        return mScaleButton.getBounds().contains(x, y);
    }

    /**
     * Tests against the bounds of mDelButton, the top-left button.
     */
    public boolean isEditButtonClicked(int x, int y) {
        return mDelButton.getBounds().contains(x, y);
    }

    /**
     * In single-finger mode, the scale is the ratio of the finger's current distance from the
     * sprite center to its distance at the press, and the rotation is the angle swept around that
     * center; each move replaces the pending matrices instead of compounding them.
     */
    public void handleTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            mPtDown.set(event.getX(), event.getY());
            // The center is captured once, on press, in screen coordinates and is reused for the
            // whole drag.
            mCenter = getSpriteCenter();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {

            if(mCallback!=null&&mCallback instanceof ScrapStickerCallBack)
            {
                ((ScrapStickerCallBack) mCallback).showLine();
            }

            Matrix scaleMatrix = new Matrix();

           // For example, a press 100px from the center that is now 150px away gives 1.5, and
           // moving back to 50px gives 0.5.
           mScaleFactor = distance(mCenter, new PointF(event.getX(), event.getY()))
                    / distance(mCenter, mPtDown);


            if(mSprite != null) {
                // Shrinking stops once the diagonal between the padded bottom-right and top-left
                // corners is under 60dp, but growing is still allowed: if 60dp is 180px, a 170px
                // diagonal at a current scale of 0.95 rejects 0.9 yet accepts 1.0. A rejected
                // event also leaves the rotation unchanged.
                int buttonSize = ScreenInfoUtil.dip2px( mContext,60);
                float[] connerPts = getUpdateConnerPts();
                float dstX = connerPts[0] - connerPts[2];
                float dstY = connerPts[1] - connerPts[3];

                // stop shrinking once the diagonal gets shorter than the minimum size
                float currentScale = mSprite.newScaleTransform().mapRadius(1.f);
                if( dstX*dstX + dstY*dstY < buttonSize*buttonSize && mScaleFactor <= currentScale) {
                    return;
                }
            }
            scaleMatrix.setScale(mScaleFactor , mScaleFactor );

            mSprite.setNewScaleTransform(scaleMatrix);

            Vector2D center = new Vector2D(mCenter.x, mCenter.y);
            Vector2D start = new Vector2D(mPtDown.x, mPtDown.y);
            start.sub(center);
            Vector2D end = new Vector2D(event.getX(), event.getY());
            end.sub(center);

            // The value from Vector2D.angle is treated as radians and converted to degrees for the
            // rotate matrix.
            double radius = end.angle(start);
            float angle = (float) Math.toDegrees(radius);

            Log.v("Angle", "radius    " + radius);
            Log.v("Angle", "angle    " + angle);

            Matrix rotateMatrix = new Matrix();
            rotateMatrix.setRotate(angle);

            mSprite.setNewRotateTransform(rotateMatrix);

        } else if(event.getAction() == MotionEvent.ACTION_UP) {

            // Release commits only scale and rotation, because this mode never changes the pan,
            // and returns to Normal so that later touches use the detectors.
            mSprite.setLastScaleTransform(mSprite.newScaleTransform());
            mSprite.setNewScaleTransform(new Matrix());

            mSprite.setLastRotateTransform(mSprite.newRotateTransform());
            mSprite.setNewRotateTransform(new Matrix());

            mScaleFactor = 1.f;

            mState = State.Normal;
        }
    }

    /**
     * These setters let callers seed the accumulators from which the next event builds the
     * matrices.
     */
    public void setmFocusY(float mFocusY) {
        this.mFocusY = mFocusY;
    }

    public void setmFocusX(float mFocusX) {
        this.mFocusX = mFocusX;
    }

    public void setmRotationDegrees(float mRotationDegrees) {
        this.mRotationDegrees = mRotationDegrees;
    }

    public void setmScaleFactor(float mScaleFactor) {
        this.mScaleFactor = mScaleFactor;
    }


    /**
     * The order must match the indices draw uses for the scale, delete and copy buttons.
     */
    private void updateConnerPts() {
        float pts[] = {mSprite.width +magin, mSprite.height +magin, 0 -magin, 0 -magin, 0 -magin, mSprite.height +magin};
        mSprite.makeTransform().mapPoints(pts);
        mConnerPtArray = pts;
    }

    /**
     * Returns a fresh copy of only the first two corners for the size check, leaving
     * mConnerPtArray untouched.
     */
    private float[] getUpdateConnerPts() {
        float pts[] = {mSprite.width+magin, mSprite.height+magin, 0-magin, 0-magin};
        mSprite.makeTransform().mapPoints(pts);
        return pts;
    }

    /**
     * Returns null without a sprite; otherwise returns the center of the sprite's local rectangle
     * mapped to the screen.
     */
    private PointF getSpriteCenter() {
        if(mSprite == null) {
            return null;
        }
        RectF rect = new RectF(0,0,mSprite.width , mSprite.height);
        float pts[] = {rect.centerX(), rect.centerY() };
        mSprite.makeTransform().mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    private float distance(PointF start, PointF end) {
        return (float)Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
    }

    /**
     * Direction from end to start in degrees, ranging from −180 to 180.
     */
    private float angle(PointF start, PointF end) {
        return (float) Math.toDegrees(Math.atan2(start.y - end.y, start.x - end.x));
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setmCallback(StickerStateCallback mCallback) {
        this.mCallback = mCallback;
    }


}
