/*
 * Lets the user mark part of a photo and cuts that part out of a bitmap. There are two ways to
 * mark it: trace a free-hand closed outline when isDraw is true, or place a shape mask that can be
 * dragged, pinched, rotated and scaled from a corner handle. Touch events either extend path and
 * pointFList or post changes onto baseMatrix. onDraw then uses DST_OUT to clear the chosen region
 * out of a dimmed background. drawCutoutCanvas fills the outline, or the mask's SVG path placed by
 * baseMatrix, in an offscreen layer, keeps only the source pixels inside it with SRC_IN, and crops
 * to the outline's bounds; setDraw switches modes and clears all gesture state.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SvgPathParser;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Anything set as this ImageView's image is drawn by super.onDraw first, and the outline, mask and
 * handles are painted over it.
 */
public class CutoutView extends ImageView {


    // 画笔
    private Paint mPaint;
    // 路径
    private Path path;
    /**
     * Number of the asset shape/path/<n>.xml whose SVG path ShapeBitmap cuts with. It changes only
     * through the two-argument setMaskBitmap, so it has to match the mask bitmap on show.
     */
    private int maskPath=1;
    private Bitmap maskBitmap;// 遮罩图片
    /**
     * Places the mask bitmap on screen. Drag, pinch and scale-handle gestures post onto it, and
     * ShapeBitmap applies the same matrix to the SVG path so the cut lines up with what was shown.
     */
    private Matrix baseMatrix = new Matrix();

    /**
     * startX/startY hold the last raw touch point that was processed. stopX/stopY hold the
     * midpoint between that point and the newest one, which ends each curve segment.
     */
    private float startX, startY, stopX, stopY;

    /**
     * mStartPoint is where the stroke began and where the start indicator is drawn; mStopPoint is
     * the lift point that is tested against it to close the outline.
     */
    private PointF mStartPoint, mStopPoint;// 起始的坐标点

    protected float oldDist;
    protected float oldRotation;
    /**
     * 是否能旋转
     */
    private boolean mRotationEnabled;
    /**
     * 是否能放大缩小
     */
    private boolean mScaleEnabled;
    /**
     * After drawCutoutCanvas, holds the cut outline shifted so that the crop's top-left corner is
     * the origin.
     */
    private Path pathOut;
    /**
     * True for free-hand tracing, false for mask placement; it picks the drawing, touch and cut
     * branches throughout.
     */
    private boolean isDraw=true;

    /**
     * Coordinates of non-transparent pixels collected by getPixAlpha, kept as two separate lists
     * and cleared on each touch down.
     */
    private List<Integer> cacheX =new ArrayList<Integer>();
    private List<Integer> cacheY =new ArrayList<Integer>();
    /**
     * 10dp rounded to pixels, e.g. 20 at density 2 (20.5 truncated). It is half the size of the
     * start indicator and offsets the mask frame.
     */
    private int margin= (int) (getContext().getResources().getDisplayMetrics().density*10+0.5);
    /**
     * Outline samples of the current stroke, each passed through the image matrix; DrawBitmap
     * rebuilds the cut path from them.
     */
    private List<PointF> pointFList;
    /**
     * Set only when the lift point lands near the start and the outline is closed. onDraw clears
     * the region, and isCutout reports a cut, only while it is set.
     */
    private boolean isEnd;
    private Drawable startButton;// 第起点
    private Drawable centerButton;// 中心点
    private float offPoint= (float) (getContext().getResources().getDisplayMetrics().density*(15)+0.5);// Size of the offset from the ends point
    /**
     * With margin this puts the frame's top-left outside the mask, e.g. 20 - 40.5 = -20.5px at
     * density 2.
     */
    private float offSets= (float) (getContext().getResources().getDisplayMetrics().density*(20)+0.5); // Size of the offset from the margin
    private Drawable scaleButton;

    /**
     * Pivot for postScale and postRotation. It is the mask frame centre on touch down, or the
     * midpoint of two fingers once a second finger lands, and null while no mask is set.
     */
    private PointF mCenter;
    /**
     * Finger distance from the pivot at the previous handle-drag step; new distance divided by
     * this gives the step's scale.
     */
    private float length;
    private boolean isClickButton;
    /**
     * Finger angle around the pivot at the previous handle-drag step, in degrees.
     */
    private float oldDegree;
    private PointF mPointF = new PointF();
    private float mScaleFactor = 1f;
    private boolean isLevel;
    private float bitmapWidthOffSet;
    private float bitmapHeightOffSet;
    private float strokeWidth=(float) (getContext().getResources().getDisplayMetrics().density*(1)+0.5);
    private OnPointerMoveListener listener;
    private float[] pts;
    private float distance=ScreenInfoUtil.dip2px(getContext(),50);

    public CutoutView(Context context) {
        this(context,null);
    }

    public CutoutView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CutoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
        initPath();

        pointFList =new ArrayList<>();

        scaleButton=getResources().getDrawable(R.drawable.sticker_zoom);
        startButton=getResources().getDrawable(R.drawable.shape_oval_red);
        centerButton=getResources().getDrawable(R.drawable.shape_oval_green);

        // A software layer makes the DST_OUT drawing in onDraw act on this view's own pixels,
        // including its background.
        setLayerType(View.LAYER_TYPE_SOFTWARE,mPaint);
    }
    float dTop=0;
    float dBottom=0;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn below.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if(isDraw){
            drawEndCanvas(canvas);

            canvas.drawPath(path, mPaint);
            drawStartPoint(canvas);
        }else{
            // In mask mode the mask's opaque pixels erase whatever this view has already drawn,
            // including the dimmed background. initPaint, which setDraw calls, drops this mode
            // again.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            if(baseMatrix!=null&&maskBitmap!=null&&!maskBitmap.isRecycled()){
                canvas.drawBitmap(maskBitmap,baseMatrix,mPaint);
            }

            drawScaleButtonBounds(canvas);
        }
    }

    /**
     * 起点画了一个指示Point
     */
    private void drawStartPoint (Canvas canvas) {
        if (mStartPoint != null) {
            startButton.setBounds(
                    (int) (mStartPoint.x - (float)margin),
                    (int) (mStartPoint.y - (float)margin),
                    (int) (mStartPoint.x + (float)margin),
                    (int) (mStartPoint.y + (float)margin));
            startButton.draw(canvas);
        }
    }

    /**
     * Returns without drawing only when stopY is 0 and either stopX is 0 or the outline is open.
     * Any nonzero stopY draws the green dot centred on the last midpoint.
     */
    private void drawCenterPoint(Canvas canvas) {

        if(stopY==0&&(stopX==0||!isEnd)){
            return;
        }
        centerButton.setBounds((int) (stopX - margin), (int) (stopY - margin), (int) (stopX + margin), (int) (stopY + margin));
        centerButton.draw(canvas);
    }

    /**
     * Fills the closed outline with DST_OUT, so the dark background set on closing is cleared
     * inside it. An open stroke clears nothing.
     */
    private void drawEndCanvas (Canvas canvas) {
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if(isEnd){
            canvas.drawPath(path,paint);
        }
    }

    /**
     * Recycles the previous mask, so callers must not keep using it. The new bitmap stays with
     * this view until the next set, setDraw(true) or recycleMask; maskPath is left unchanged.
     */
    public void setMaskBitmap(Bitmap bitmap){
        if(this.maskBitmap!=null&&!this.maskBitmap.isRecycled()){
            this.maskBitmap.recycle();
        }
        this.maskBitmap=bitmap;

        invalidate();
    }

    public void setMaskBitmap(Bitmap bitmap,int maskPath){
        if(this.maskBitmap!=null&&!this.maskBitmap.isRecycled()){
            this.maskBitmap.recycle();
        }
        this.maskBitmap=bitmap;
        this.maskPath = maskPath;

        invalidate();
    }
    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(Color.parseColor("#4285f4"));
    }

    /**
     * 初始化Path
     */
    private void initPath() {
        path = new Path();
        pathOut=new Path();
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // The listener is called on every touch down, before any state is reset.
                listener.pointerMove();

                initPath();
                cacheX.clear();
                cacheY.clear();

                //为路径设置移动的起点
                touchDown(event);
                isClickButton=false;
                // Null when no mask is set.
                mCenter=getMaskCenter();
                if(isDraw){
                    startButton=getResources().getDrawable(R.drawable.shape_oval_red);
                    setBackgroundColor(Color.TRANSPARENT);
                    isEnd=false;
                }else{
                    // Hit test against the handle bounds from the last draw. On a hit, the
                    // finger's distance and angle from the pivot become the baseline for
                    // touchMove's scale and rotation steps.
                    if(isClickScaleButton((int)event.getX(),(int)event.getY())){
                        mPointF.set(event.getX(), event.getY());
                        length= distance(mCenter, mPointF);
                        oldDegree = rotation(event);
                        isClickButton=true;
                    }else{
                        isClickButton=false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //当手指移动时，根据手指移动的坐标轨迹画线
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                //当手指尝试结束的时候连接起点----封闭区间
                if(isDraw){
                    mStopPoint = new PointF(event.getX(),event.getY());
                    // Closes the outline only if the lift point is within 30dp of the stroke's
                    // start, e.g. under 90px at density 3. Otherwise the stroke stays open and no
                    // region is cleared.
                    if (mStartPoint != null && distance(mStartPoint, mStopPoint)
                            < ScreenInfoUtil.dip2px(getContext(), 30)) {

                        path.quadTo(mStopPoint.x, mStopPoint.y, mStartPoint.x, mStartPoint.y);
                        isEnd=true;

                        startButton=getResources().getDrawable(R.drawable.shape_oval_green);
                        setBackgroundColor(Color.parseColor("#bb000000"));
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    // Pinch baseline: the finger spacing, the angle of the line between the
                    // fingers, and their midpoint as the new pivot, replacing the mask centre
                    // chosen at touch down.
                    oldDist = spacing(event);
                    oldRotation = rotate(event);
                    mCenter = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                break;
        }
        //重画Path
        invalidate();
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    /**
     * Starts a new stroke. The raw first point anchors path and the start indicator, and its
     * mapped copy seeds pointFList.
     */
    private void touchDown(MotionEvent event) {
        // 先重置路径
        path.reset();
        mStartPoint = new PointF(event.getX(), event.getY());
        pointFList.clear();
        float x = event.getX();
        float y = event.getY();
        startX = x;
        startY = y;
        updatePoints(x,y);
        path.moveTo(startX, startY);
    }

    private void updatePoints (float x,float y) {
        float[] dst = new float[]{x,y};
        getImageMatrix().mapPoints(dst);
        PointF pointF = new PointF();
        pointF.set(dst[0], dst[1]);
        pointFList.add(pointF);
    }
    private void touchMove(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        float previousX = startX;
        float previousY = startY;

        float dx = Math.abs(x - previousX);
        float dy = Math.abs(y - previousY);

        //两点之间的距离大于等于2时，生成贝塞尔绘制曲线
        if (dx >= 2 || dy >= 2) {
            stopX = (x + previousX) / 2;
            stopY = (y + previousY) / 2;

            updatePoints(stopX,stopY);
            if(isDraw){
                isEnd=false;
            }else{
                if(!isClickButton){
                    /**
                     * Move the mask
                     */
                    baseMatrix.postTranslate((stopX-startX)*2f, (stopY-startY)*2f );
                    if (event.getPointerCount() >= 2) {
                        final float newDist = spacing(event);
                        // A zero baseline would divide by zero, so the first step only records the
                        // spacing.
                        if (oldDist != 0) {
                            float scale = newDist / oldDist;
                            postScale(scale);
                        }
                        oldDist = newDist;

                        final float rotation = rotate(event);
                        postRotation(rotation - oldRotation);
                        oldRotation = rotation;
                    }
                }else{
                    float distance= distance(mCenter, new PointF(event.getX(), event.getY()));
                    // Example: the finger was 200px from the pivot and is now 220px, so the factor
                    // is 1.1.
                    mScaleFactor = distance / length;
                    if(maskBitmap!=null){
                        int scaleButtonSizeDP = (int)(50 * getContext().getResources().getDisplayMetrics().density +0.5);
                        float[] src = getUpdateConnerPts();
                        float facpt = (src[0]-src[2])*(src[0]-src[2]) + (src[1]-src[3])*(src[1]-src[3]);
                        // The squared diagonal of the mapped mask is compared with (50dp)^2, e.g.
                        // 100^2 at density 2. Below that, shrinking steps (factor <= 1) return
                        // early, also skipping the path update below.
                        if (facpt < (float)(scaleButtonSizeDP*scaleButtonSizeDP)) {
                            if(mScaleFactor<= 1) {
                                return;
                            }
                        }
                    }
                    postScale(mScaleFactor);
                    length=distance;
                    float rotation= rotation(event);
                    // Crossing atan2's ±180 gives a delta near 360, which leaves the orientation
                    // the same.
                    postRotation(rotation - oldDegree);
                    oldDegree = rotation;
                }
            }


            //贝塞尔绘图
            path.quadTo(previousX, previousY, stopX, stopY);
            //重新设置当前点
            startX = x;
            startY = y;
        }
    }

    /**
     * w and h size the output canvas; bitmap is drawn into it with matrix. The input bitmap is
     * recycled before returning, so callers must not use it afterwards.
     */
    public Bitmap drawCutoutCanvas(Bitmap bitmap,Matrix matrix,int w,int h){
        if(isDraw){
            return DrawBitmap(bitmap,matrix,w,h);
        }
        return ShapeBitmap(bitmap,matrix,w,h);
    }

    private Bitmap DrawBitmap(Bitmap bitmap,Matrix matrix,int w,int h){

        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmapMax=null;
        // On OutOfMemoryError it retries with the lower-quality 16-bit config.
        try{
            bitmapMax = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e){
            bitmapMax = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmapMax);

        // Drawing into a separate layer lets SRC_IN keep only source pixels where the outline was
        // filled.
        int count=canvas.saveLayer(0,0,w,h,
                null,Canvas.ALL_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if(pointFList.size()>0){
            float minX = 0;
            float minY = 0;
            // Appends the first point again to close the outline. Each call appends another copy.
            pointFList.add(pointFList.size(),pointFList.get(0));
            path.reset();
            pathOut.reset();
            // Each quadTo uses the previous point as its control, which is also the segment's
            // start, so the rebuilt path is a polyline through the mapped samples, replacing the
            // field.
            path.moveTo( pointFList.get(0).x,  pointFList.get(0).y);
            minX=pointFList.get(0).x;
            for(int i=1;i<pointFList.size();i++){
                if(pointFList.get(i).x<minX){
                    minX=pointFList.get(i).x;
                }
            }
            minY=pointFList.get(0).y;
            for(int i=1;i<pointFList.size();i++){
                if(pointFList.get(i).y<minY){
                    minY=pointFList.get(i).y;
                }
            }
            pathOut.moveTo( pointFList.get(0).x-minX,  pointFList.get(0).y-minY);
            for(int i=1;i<pointFList.size();i++){
                path.quadTo(pointFList.get(i-1).x,pointFList.get(i-1).y,pointFList.get(i).x,pointFList.get(i).y);
                pathOut.quadTo(pointFList.get(i-1).x-minX,pointFList.get(i-1).y-minY,pointFList.get(i).x-minX,pointFList.get(i).y-minY);
            }
            // Only the fill's alpha matters for the SRC_IN step below.
            canvas.drawPath(path,paint);
        }

        // Path计算出框内空间
        Path rectPath = new Path();
        rectPath.addRect(0,0,w,h, Path.Direction.CCW);
        Path resultPath = new Path() ;
        // Clips the outline to the output rectangle, and the result replaces path.
        resultPath.op(rectPath,path, Path.Op.INTERSECT);
        // 重置路径path
        this.path = resultPath;
        float minX = 0;
        float minY = 0;
        float maxX = 0;
        float maxY = 0;
        // Walks the outline's first contour in 1px steps of arc length to find its bounding box.
        PathMeasure pathMeasure = new PathMeasure(path,true);
        float[] pos = new float[2];
        pathMeasure.getPosTan(0,pos,null);
        minX = pos[0];
        maxX = pos[0];
        minY = pos[1];
        maxY = pos[1];
        for(float i = 0.0f;i < pathMeasure.getLength();i++){
            pathMeasure.getPosTan(i,pos,null);
            if(pos[0] < minX){
                minX = pos[0];
            }
            if(pos[0] > maxX){
                maxX = pos[0];
            }
            if(pos[1] < minY){
                minY = pos[1];
            }
            if(pos[1] > maxY){
                maxY = pos[1];
            }
        }
        // The box is clamped to this view's size, not to w and h.
        if(minX < 0){
            minX = 0;
        }
        if(maxX > this.getWidth()){
            maxX =this.getWidth();
        }
        if(minY < 0){
            minY = 0;
        }
        if(maxY > this.getHeight()){
            maxY = this.getHeight();
        }
        Matrix m = new Matrix();
        m.postTranslate(-minX,-minY);
        path.transform(m);
        // Stores the outline shifted to the box's top-left, matching the crop below.
        setPath(path);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,matrix,paint);
        canvas.restoreToCount(count);

        Bitmap bitmapss = null;
        // Example: min (30,40) and max (230,190) give a 200x150 crop starting at (30,40).
        // Coordinates are truncated to int.
        float bitmapWidth = maxX - minX;
        if(bitmapWidth > 0){
            float bitmapHeight = maxY - minY;
            if(bitmapHeight > 0){
                bitmapss = Bitmap.createBitmap(bitmapMax,(int)minX,(int)minY,(int)bitmapWidth,(int)bitmapHeight);
            }
        }
        bitmap.recycle();
        if(bitmapss != null){
            return bitmapss;
        }
        // With an empty box the whole w x h canvas is returned.
        return bitmapMax;
    }
    private Bitmap ShapeBitmap(Bitmap bitmap,Matrix matrix,int w,int h){
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmapMax=null;
        try{
            bitmapMax = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e){
            bitmapMax = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmapMax);

        int count=canvas.saveLayer(0,0,w,h,
                null,Canvas.ALL_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        String sShape=null;
        try{
            DocumentBuilderFactory documentBuilderFactory=DocumentBuilderFactory.newInstance();
            DocumentBuilder builder=documentBuilderFactory.newDocumentBuilder();
            // Reads the XML for the current maskPath and takes the d attribute of its first path
            // element.
            InputStream inputStream=getContext().getAssets().open("shape/path/"+maskPath+".xml");
            Document document;
            try{
                document=builder.parse(inputStream);
            }finally{
                inputStream.close();
            }
            Element element=document.getDocumentElement();

            NodeList nodeList=element.getElementsByTagName("path");
            Node node=nodeList.item(0);
            NamedNodeMap namedNodeMap=node.getAttributes();
            Node nodePath=namedNodeMap.getNamedItem("d");
            sShape=nodePath.getNodeValue();
        }catch (Exception e){
            e.printStackTrace();
        }

        SvgPathParser svgPathParser=new SvgPathParser();
        try {
            // Parsed twice: pathOut is later measured and clipped, while path1 is filled here.
            // Both are placed by baseMatrix, and the blue colour is irrelevant because SRC_IN uses
            // only alpha.
            pathOut=svgPathParser.parsePath(sShape);
            pathOut.transform(baseMatrix);

            Path path1=svgPathParser.parsePath(sShape);
            path1.transform(baseMatrix);
            Paint diaCanvas=new Paint();
            diaCanvas.setStyle(Paint.Style.FILL);
            diaCanvas.setColor(Color.BLUE);
            canvas.drawPath(path1,diaCanvas);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Path计算出框内空间
        Path rectPath = new Path();
        rectPath.addRect(0,0,w,h, Path.Direction.CCW);
        Path resultPath = new Path() ;
        // From here on the steps match DrawBitmap: clip to w x h, measure the bounds, shift,
        // composite with SRC_IN and crop.
        resultPath.op(rectPath,pathOut, Path.Op.INTERSECT);
        // 重置路径path
        this.pathOut = resultPath;
        float minX = 0;
        float minY = 0;
        float maxX = 0;
        float maxY = 0;
        PathMeasure pathMeasure = new PathMeasure(pathOut,true);
        float[] pos = new float[2];
        pathMeasure.getPosTan(0,pos,null);
        minX = pos[0];
        maxX = pos[0];
        minY = pos[1];
        maxY = pos[1];
        for(float i = 0.0f;i < pathMeasure.getLength();i++){
            pathMeasure.getPosTan(i,pos,null);
            if(pos[0] < minX){
                minX = pos[0];
            }
            if(pos[0] > maxX){
                maxX = pos[0];
            }
            if(pos[1] < minY){
                minY = pos[1];
            }
            if(pos[1] > maxY){
                maxY = pos[1];
            }
        }
        if(minX < 0){
            minX = 0;
        }
        if(maxX > this.getWidth()){
            maxX =this.getWidth();
        }
        if(minY < 0){
            minY = 0;
        }
        if(maxY > this.getHeight()){
            maxY = this.getHeight();
        }
        Matrix m = new Matrix();
        m.postTranslate(-minX,-minY);
        pathOut.transform(m);
        setPath(pathOut);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,matrix,paint);
        canvas.restoreToCount(count);

        Bitmap bitmapss = null;
        float bitmapWidth = maxX - minX;
        if(bitmapWidth > 0){
            float bitmapHeight = maxY - minY;
            if(bitmapHeight > 0){
                bitmapss = Bitmap.createBitmap(bitmapMax,(int)minX,(int)minY,(int)bitmapWidth,(int)bitmapHeight);
            }
        }
        bitmap.recycle();
        if(bitmapss != null){
            return bitmapss;
        }
        return bitmapMax;
    }
    public boolean isDraw() {
        return isDraw;
    }

    /**
     * Switching modes resets the paint, paths, samples, caches, matrix and start/stop points, so
     * every gesture starts fresh.
     */
    public void setDraw(boolean draw) {
        isDraw = draw;

        initPaint();
        initPath();

        cacheY.clear();
        cacheX.clear();

        pointFList.clear();

        baseMatrix.reset();

        mStartPoint=null;
        mStopPoint=null;
        stopX=0;
        stopY=0;
        if(isDraw){
            if(maskBitmap!=null&&!maskBitmap.isRecycled()){
                maskBitmap.recycle();
                maskBitmap=null;

            }
        }else{
            if(maskBitmap!=null&&!maskBitmap.isRecycled()){
                // Centres the mask using integer division and the current view size. Example: a
                // 1080px view with a 400px mask gives 540 - 200 = 340. It relies on the view
                // having been laid out.
                baseMatrix.postTranslate(getWidth()/2-maskBitmap.getWidth()/2,getHeight()/2-maskBitmap.getHeight()/2 );
            }
        }

        if(isDraw){
            setBackgroundColor(Color.TRANSPARENT);
        }else{
            setBackgroundColor(Color.parseColor("#bb000000"));

        }
        invalidate();

    }
    /**
     * Returns the live matrix, so changes made by the caller move the mask.
     */
    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    /**
     * Checks every pixel with getPixel, row by row, and appends to the caches without clearing
     * them first.
     */
    public void getPixAlpha(Bitmap bitmap){

        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        for (int i=0;i<h;i++){
            for (int j=0;j<w;j++){
                int alpha= Color.alpha(bitmap.getPixel(j,i));
                if(alpha!=0){
                    cacheX.add(j);
                    cacheY.add(i);
                }
            }
        }
    }

    /**
     * Get Max point
     * @return
     */
    private Point getMaxPoint() {
        if(cacheY.size()>0&& cacheX.size()>0){
            Collections.sort(cacheX);
            Collections.sort(cacheY);
            return new Point(cacheX.get(cacheX.size()-1),cacheY.get(cacheY.size()-1));
        }
        return null;

    }

    /**
     * Get Min point
     * @return
     */
    private Point getMinPoint() {
        if(cacheY.size()>0&& cacheX.size()>0){
            Collections.sort(cacheX);
            Collections.sort(cacheY);
            return new Point(cacheX.get(0),cacheY.get(0));
        }
        return null;
    }
    /**
     * Determine the double-finger distance
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     *
     * Rotation
     * @param delta
     */
    public void postRotation(float delta) {
        baseMatrix.postRotate(delta, mCenter.x, mCenter.y);

        invalidate();
    }

    /**
     *
     * zoom
     * @param scaleFactor
     */
    public void postScale(float scaleFactor) {
        baseMatrix.postScale(scaleFactor, scaleFactor, mCenter.x, mCenter.y);

        invalidate();
    }

    /**
     * Angle of the touch point around the mask center
     *
     * @param event
     * @return
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX() - mCenter.x);
        double delta_y = (event.getY() - mCenter.y);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees.
     */
    private float rotate(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    protected void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            baseMatrix.postTranslate(deltaX, deltaY);
            invalidate();
        }

    }
    /**
     * Maps the frame corners through baseMatrix in the order top-left, bottom-right, bottom-left,
     * top-right. It joins them into a box and centres the scale handle, 2 * offPoint across, on
     * the bottom-right corner.
     */
    public void drawScaleButtonBounds(Canvas canvas) {
        Paint mPaintLine=new Paint();
        mPaintLine.setDither(true);
        mPaintLine.setAntiAlias(true);

        mPaintLine.setColor(Color.parseColor("#4285f4"));

        mPaintLine.setStrokeWidth(strokeWidth);

        if(maskBitmap==null||maskBitmap.isRecycled()){
            return;
        }
        float[] src = { margin-offSets, margin-offSets, maskBitmap.getWidth() + margin,
                maskBitmap.getHeight() + margin, margin-offSets, maskBitmap.getHeight() + margin,
                maskBitmap.getWidth() + margin,
                margin-offSets };
        baseMatrix.mapPoints(src);
        canvas.drawLine(src[0], src[1], src[6], src[7], mPaintLine);
        canvas.drawLine(src[0], src[1], src[4], src[5], mPaintLine);
        canvas.drawLine(src[4], src[5], src[2], src[3], mPaintLine);
        canvas.drawLine(src[6], src[7], src[2], src[3], mPaintLine);
        scaleButton.setBounds((int) (src[2] - offPoint), (int) (src[3] - offPoint), (int) (src[2] + offPoint), (int) (src[3] + offPoint));
        scaleButton.draw(canvas);
    }
    /**
     * mapPoints works in place, so pts and the returned array both hold the mapped corners, in the
     * same order as drawScaleButtonBounds. A mask must be set.
     */
    public float[] getBoundsPoints() {
        float[] src = { margin-offSets, margin-offSets, maskBitmap.getWidth() + margin,
                maskBitmap.getHeight() + margin, margin-offSets, maskBitmap.getHeight() + margin,
                maskBitmap.getWidth() + margin,
                margin-offSets };
        pts = src;
        baseMatrix.mapPoints(src);
        return pts;
    }

    /**
     * Uses the handle bounds from the last draw, widened by 4px on each side.
     */
    private boolean isClickScaleButton(int x,int y){
        Rect rect=scaleButton.getBounds();
        rect.inset(-4,-4);
        return rect.contains(x,y);
    }

    private boolean isClickCenterButton(int x,int y){
        Rect rect=centerButton.getBounds();
        rect.inset(-4,-4);
        return rect.contains(x,y);
    }

    /**
     * The mapped midpoint of the frame diagonal; null when there is no mask.
     */
    private PointF getMaskCenter(){
        if(maskBitmap==null){
            return null;
        }
        float[] src={(margin-offSets+maskBitmap.getWidth()+margin)/2,(margin-offSets+maskBitmap.getHeight()+margin)/2};
        baseMatrix.mapPoints(src);
        return new PointF(src[0],src[1]);
    }
    private float distance(PointF start, PointF end) {
        float d = (float) Math.sqrt((end.x - start.x)
                * (end.x - start.x) + (end.y - start.y)
                * (end.y - start.y));

        return d;
    }

    /**
     * Direction in degrees from point towards center.
     */
    private float angle(PointF center, PointF point) {

        return (float) Math.toDegrees(Math.atan2(center.y
                - point.y, center.x - point.x));
    }

    /**
     * Returns the mapped bottom-right (w,h) and origin as [brx, bry, tlx, tly].
     */
    private float[] getUpdateConnerPts() {
        float[] src = {maskBitmap.getWidth(), maskBitmap.getHeight(), 0, 0};
        baseMatrix.mapPoints(src);
        return src;
    }

    /**
     * Check Bounds
     */
    public void checkBounds() {
        float[]src={ margin-offSets, margin-offSets, maskBitmap.getWidth() + offSets/2f +offPoint,
                maskBitmap.getHeight() +  offSets/2f+offPoint };
        baseMatrix.mapPoints(src);
        Rect rect=new Rect((int)src[0],(int) src[1],(int)src[2],(int) src[3]);
        if (rect.top < bitmapHeightOffSet ) {
            dTop = -rect.top + bitmapHeightOffSet-margin;
        } else {
            dTop=0;
        }
        if (rect.bottom > getHeight()-bitmapHeightOffSet ) {
            dBottom = getHeight() - rect.bottom-bitmapHeightOffSet + offPoint+margin;
        } else {
            dBottom=0;
        }
    }

    /**
     * Recycle the mask bitmap
     */
    public void recycleMask(){
        if(maskBitmap!=null&&!maskBitmap.isRecycled()){
            maskBitmap.recycle();
            maskBitmap=null;
        }
    }

    public void setOnPointerMoveListener(OnPointerMoveListener listener){
        this.listener=listener;
    }

    public interface OnPointerMoveListener{
        void pointerMove();
    }
    /**
     * True once a mask is set or a free-hand outline has been closed.
     */
    public boolean isCutout(){
        return maskBitmap!=null||isEnd;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;

        invalidate();
    }

    /**
     * bitmapHeightOffSet is read by checkBounds; the other two values are only stored.
     */
    public void setBitmapWidthAndHeight(boolean isLevel, float bitmapWidthOffSet, float bitmapHeightOffSet) {
        this.bitmapWidthOffSet=bitmapWidthOffSet;
        this.bitmapHeightOffSet=bitmapHeightOffSet;
        this.isLevel=isLevel;
    }

    /**
     * Returns the live Path, which is replaced after each cut and by initPath.
     */
    public Path getPath() {
        return pathOut;
    }

    public void setPath(Path pathOut) {
        this.pathOut = pathOut;
    }
}
