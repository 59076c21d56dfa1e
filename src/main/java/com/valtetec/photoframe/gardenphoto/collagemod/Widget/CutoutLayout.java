/*
 * Stacks an ImageView showing the source picture under a CutoutView that holds the user's cut, and
 * forwards mode, mask and listener calls to the CutoutView. 300 ms after inflation, both views are
 * resized to the on-screen size of the image. The CutoutView is also told whether to offset the
 * image horizontally or vertically. getResultBitmap asks the CutoutView to render the source
 * through the ImageView's matrix, then keeps the resulting path.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtetec.photoframe.gardenphoto.R;

public class CutoutLayout extends FrameLayout{

    //diy内容存储地址的键
    public static final String DIYPATH = "diypath";

    //diy内容数量的键
    public static final String DIYCOUNT = "diycount";


    private CutoutView cutoutView;
    private View bgOfProgressBar; //进度条背景

    public Path getPath() {
        return path;
    }

    /**
     * Holds the cut path from the last getResultBitmap call and stays null until the first one.
     */
    private Path path;
    private ImageView imgEdit;
    private ProgressBar progressBar;
    private Bitmap srcBitmap; //源图片

    /**
     * Displayed image size in pixels, set by setCutoutViewSize; when no drawable is set yet, it
     * falls back to the full layout size.
     */
    public int width, height;

    public CutoutLayout(Context context) {
        this(context,null);
    }

    public CutoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CutoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    /***
     * 初始化布局
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_cutout,this,true);

        imgEdit = (ImageView) findViewById(R.id.img_edit);
        cutoutView = (CutoutView) findViewById(R.id.cutout_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        bgOfProgressBar = findViewById(R.id.bg_progressbar);

        // Deferred by 300 ms so that the view size and image matrix come from a laid-out view.
        // When the image spans the full height, the horizontal offset is half the spare width. For
        // example, a 1000×800 layout showing an 800-high, 600-wide image gives an x offset of
        // (1000−600)/2 = 200; otherwise the spare height is split vertically.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCutoutViewSize();
                if (getHeight() == height) {
                    cutoutView.setBitmapWidthAndHeight(true,(getWidth()-width )/2.0f,0);
                } else {
                    cutoutView.setBitmapWidthAndHeight(false, 0, (getHeight() - height) / 2.0f);
                }
            }
        }, 300);
    }

    /***
     * 加载源图片
     */
    public void setEditBitmap(Bitmap bitmap){
        // The previous source is recycled before the new one is shown, so callers must not reuse a
        // bitmap after replacing it.
        if (srcBitmap != null && !srcBitmap.isRecycled()){
            srcBitmap.recycle();
            srcBitmap = null;
        }
        this.srcBitmap = bitmap;
        imgEdit.setImageBitmap(srcBitmap);

    }

    /***
     * 加载形状蒙版
     */
    public void setMaskBitmap(Bitmap maskBitmap){
        cutoutView.setMaskBitmap(maskBitmap);

    }
    /**
     * Besides the bitmap, passes an id to the CutoutView; the activity uses 1 for the default
     * shape and position + 1 for picked shapes.
     */
    public void setMaskBitmap(Bitmap maskBitmap, int maskId){
        cutoutView.setMaskBitmap(maskBitmap, maskId);
    }

    /***
     * 设置形状和画笔显示
     * @param isDraw 是否为画笔模式
     */
    public void setDraw(boolean isDraw){
        cutoutView.setDraw(isDraw);
    }

    public boolean isDraw(){
        return cutoutView.isDraw();
    }

    /**
     * 获取预览结果图片
     */
    public Bitmap getResultBitmap(){
        // With no source loaded, a blank 20×20 ARGB bitmap is returned instead of a render.
        if (srcBitmap == null){
            return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        }
        Bitmap bitmap = cutoutView.drawCutoutCanvas(srcBitmap, imgEdit.getImageMatrix(),imgEdit.getWidth(),imgEdit.getHeight());
        path = cutoutView.getPath();
        return bitmap;
    }

    /***
     * 修改抠图布局宽度和高度
     * 根据src进行缩放
     */
    private void setCutoutViewSize(){
         width = getWidth();
         height = getHeight();

        // Matrix values 0 and 4 are the x and y scale factors. For example, a 2000×1500 drawable
        // shown at scale 0.5 gives width 1000 and height 750.
        if (imgEdit != null && imgEdit.getDrawable() != null){
            int w = imgEdit.getDrawable().getBounds().width();
            int h = imgEdit.getDrawable().getBounds().height();
            float[] values = new float[10];
            imgEdit.getImageMatrix().getValues(values);
            float x  = values[0];
            float y  = values[4];
            this.width = (int) (w * x);
            this.height = (int) (h * y);
        }

        // Both children get the same centred size so that coordinates on the cut overlay line up
        // with the pixels of the displayed image.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,height);
        lp.gravity = Gravity.CENTER;
        cutoutView.setLayoutParams(lp);
        imgEdit.setLayoutParams(lp);
    }

    /***
     * 设置监听器
     * 监听手指移动
     */
    public void setOnPointerMoveListener(CutoutView.OnPointerMoveListener listener){
        if (cutoutView != null){
            cutoutView.setOnPointerMoveListener(listener);
        }
    }

    /**
     * 是否更改图片
     */
    public boolean isCutout(){
        // Without a CutoutView, this reports the image as changed.
        if (cutoutView != null){
            return cutoutView.isCutout();
        }else{
            return true;
        }
    }

    /***
     * 释放资源
     */
    public void dispose(){
        // Releases the mask and the source bitmap.
        if (cutoutView != null){
            cutoutView.recycleMask();
        }
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
    }




}
