/*
 * Stacks a background image, a shadow layer, the collage, an optional mask image and a sticker
 * canvas inside one frame, all inflated from a layout. setPuzzle must run before setImages,
 * because setImages reads the puzzle's image layouts to size and fill each cell. Images are
 * decoded one after another through chained crop callbacks, and the last callback reveals the
 * collage and reports the end of loading to the listeners. Aspect-ratio changes, padding and
 * corner rounding are applied to several child views together so that they stay aligned.
 * getResultBitmap redraws every layer in order into one output bitmap.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.AsyncBitmapCrop23;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.FlurryAgentListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SelectedLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.cpu.normal.FastBlurFilter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.sticker.core.SmallTextSticker;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.Sticker;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.StickerRenderable;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.ImageTransformPanel;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.MoveStickerStateCallback;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.MyStickerCanvasView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.StickerCanvasView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the sticker canvas's callback in iniView, so selection, edit and move events
 * from stickers arrive in the overridden methods at the end of the class.
 */
public class CollageOperationView extends FrameLayout implements MoveStickerStateCallback{
	private CollageView collageView;
	private ImageView bgImageView;
	private ImageView maskImageView;
	private RelativeLayout selectLayoutCan;
	private BgImageRes bgImageRes;
	/**
	 * Set only by setBackground(BgImageRes), and cleared on the first finished image load and in
	 * onDestroy. Unlike bgImageRes, it is therefore null until the user explicitly picks a
	 * background.
	 */
	private BgImageRes curBgImageRes;
	private Handler handler=new Handler();
	private LayoutPuzzle puzzle;
	private PuzzleExtras puzzleExtras;
	private CollageImageLoadingListener collageImageLoadingListener;
	private CollageLoadingListener collageLoadingListener;
	private DoChangeScale doChangeScale;
	private ArrayList<Uri> uriList ;
	/**
	 * True until the first onSizeChanged sizes this view to the screen. setPuzzle does its
	 * resize-and-restore-ratio work only after that.
	 */
	private boolean isCreate=true;
	/**
	 * The first time the image chain finishes, this flag causes the default padding of 10 to be
	 * applied. It is then cleared so that later reloads keep the user's padding.
	 */
	private boolean isCreatePadding =true;
	private int maxHeight;
	private int maxWidth;
	private MyStickerCanvasView surfaceView;
	private EditTextStickerInterface textStickerInterface;
	private SmallTextSticker textSticker;
	private ImageSticker seletedSticker;
	private ShadowBackgroundView shadowView;
	/**
	 * isScale sets at most one of these five ratio flags. setPuzzle reads them to re-apply the
	 * same ratio after a layout change.
	 */
	private boolean isScale11=false;
	private boolean isScale34=false;
	private boolean isScale43=false;
	private boolean isScale45=false;
	private boolean isScale54=false;
	private boolean isShadow =false;
	public boolean isUseCollagePadding =true;
	private ImageTransformPanel panel;
	public interface CollageLoadingListener{
		void startLoading();
		void endLoading();
	}

	
	/**
	 * Kept in layout units and converted to pixels through CollageConfig.layout2screen wherever it
	 * is used. This lets the value be restored after padding has been temporarily disabled.
	 */
	private float relativelyPadding;
	private float relativelyRound;
	/**
	 * Owned by this view: it is recycled whenever a new background replaces it, and again in
	 * onDestroy.
	 */
	private Bitmap bgBitmap;
	
	/**
	 * Chooses between the larger and the smaller table of per-image decode budgets in setImages.
	 */
	private boolean ishighLayoutSize=true;
	
	public CollageOperationView(Context context) {
		super(context);
		iniView();
	}

	public CollageOperationView(Context context,AttributeSet attr) {
		super(context,attr);
		iniView();
	}
	
	/**
	 * Transparent border, in pixels, that addSticker draws around each sticker bitmap.
	 */
	private int margin=5;
	private void iniView(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_collage_operation,this,true); 
		collageView=(CollageView) findViewById(R.id.collage_view);
		bgImageView=(ImageView) findViewById(R.id.bg_image);
		maskImageView=(ImageView) findViewById(R.id.mask_image);
		shadowView=(ShadowBackgroundView)findViewById(R.id.shadow_view);
		selectLayoutCan=(RelativeLayout)findViewById(R.id.select_layout_can);
		surfaceView=(MyStickerCanvasView)findViewById(R.id.surface_view);
		surfaceView.startRender();
		surfaceView.setStickerCallBack(this);
		surfaceView.setVisibility(View.VISIBLE);
		// The default background is resource index 0 of the background manager. It is only
		// recorded here; nothing is drawn until initBackground or setBackground is called.
		BgImageManager bmm=BgImageManager.getInstance(super.getContext());
		bgImageRes=(BgImageRes)bmm.getRes(0);
		collageView.setFlurryAgentListener(new FlurryAgentListener() {
			@Override
			public void logEvent(String arg0, Map<String, String> arg1) {
			}
		});
	}

	/**
	 * Swaps in a new puzzle and hides the collage until setImages has filled it. On calls after
	 * the first sizing, the view and both square children are reset to screen width, and the
	 * previous aspect ratio is then re-applied.
	 */
	public void setPuzzle(LayoutPuzzle puzzle){
		this.puzzle=puzzle;
		shadowView.setVisibility(View.GONE);
		collageView.setVisibility(View.INVISIBLE);
		collageView.setLayoutPuzzle(puzzle);
		this.puzzleExtras =puzzle.getPuzzleExtras();
		// isScale must run before the square reset below, because it detects the ratio from the
		// background view's current size.
		if(!isCreate){
			isScale();
			CollageConfig cg=CollageConfig.getSingleton();
			FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)this.getLayoutParams();
			fl.width=(int) cg.getScreenWidth();
			fl.height=(int) cg.getScreenHeight();
			RelativeLayout.LayoutParams r=(RelativeLayout.LayoutParams)bgImageView.getLayoutParams();
			r.width=(int)cg.getScreenWidth();
			r.height=r.width;
			RelativeLayout.LayoutParams r1=(RelativeLayout.LayoutParams)collageView.getLayoutParams();
			r1.width=(int)cg.getScreenWidth();
			r1.height=r1.width;
			this.requestLayout();
			if(isScale11){
				// The ratio change is posted so that it runs after the requested layout. At most
				// one of these five posts fires, because isScale clears the flags before setting
				// one.
				handler.post(new Runnable() {
					@Override
					public void run() {
						changeScale11();
					}
				});
			}
			if(isScale45){
				handler.post(new Runnable() {
					@Override
					public void run() {
						changeScale45();
					}
				});
			}
			if(isScale54){
				handler.post(new Runnable() {
					@Override
					public void run() {
						changeScale54();
					}
				});
			}
			if(isScale34){
				handler.post(new Runnable() {
					@Override
					public void run() {
						changeScale34();
					}
				});
			}
			if(isScale43){
				handler.post(new Runnable() {
					@Override
					public void run() {
						changeScale43();
					}
				});
			}
			// The 200 ms delay lets the ratio change and relayout settle first. Padding scales are
			// computed from the measured widths and heights of the child views.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setAllpadding(relativelyPadding);						
				}
			}, 200);

		}
		shadowView.setPuzzle(puzzle);
		// Corner rounding is re-applied so that the new puzzle's shadow and collage use the stored
		// round scale.
		if(this.collageView.getLayoutRoundScale()!=0){
			setLayoutRound(this.collageView.getLayoutRoundScale());
		}
	}

	/**
	 * Computes the height available to the collage. Take a 1920 px screen on a normal-size device,
	 * with a 50 px ad height and no soft keys: maxHeight is 1920 minus 190dp in pixels minus 50.
	 * On the first call only, this view is also sized to the configured screen width and height.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int selected_widget_height=(int) getResources().getDimension(R.dimen.ad_height);
		int softKeysHeight=0;
		if(ScreenInfoUtil.HasSoftKeys(getContext())){
			softKeysHeight=ScreenInfoUtil.dip2px(getContext(), 50);			
		}
		if(SysConfig.isMinScreen()){
			maxHeight=ScreenInfoUtil.screenHeight(getContext())-ScreenInfoUtil.dip2px(getContext(), 153)-selected_widget_height;
		}
		else{
			maxHeight=ScreenInfoUtil.screenHeight(getContext())-ScreenInfoUtil.dip2px(getContext(), 190)-selected_widget_height;
		}
		maxHeight=maxHeight-softKeysHeight;
		if(isCreate){
			CollageConfig cg=CollageConfig.getSingleton();
			maxWidth=(int) cg.getScreenWidth();
				FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)this.getLayoutParams();
				fl.width=(int) cg.getScreenWidth();
				fl.height=(int) cg.getScreenHeight();
				this.setLayoutParams(fl);
			isCreate=false;
		}
	}
	
	/**
	 * All five ratio methods delegate resizing to DoChangeScale with maxWidth. Each one records a
	 * button number from 1 to 5: 1 for 1:1, 2 for 4:5, 3 for 5:4, 4 for 3:4 and 5 for 4:3 (width
	 * to height).
	 */
	public void changeScale43(){
		doChangeScale=new DoChangeScale(new ChangeScale43());
		doChangeScale.operate(bgImageView, maxWidth, collageView, this);
		selectScaleBtnNum=5;	
	}
	
	public void changeScale34(){
		doChangeScale=new DoChangeScale(new ChangeScale34());
		doChangeScale.operate(bgImageView, maxWidth, collageView, this);
		selectScaleBtnNum=4;
	}
		
	public void changeScale54(){
		doChangeScale=new DoChangeScale(new ChangeScale54());
		doChangeScale.operate(bgImageView, maxWidth, collageView, this);
		selectScaleBtnNum=3;
	}
	
	public void changeScale45(){
		doChangeScale=new DoChangeScale(new ChangeScale45());
		doChangeScale.operate(bgImageView, maxWidth, collageView, this);
		selectScaleBtnNum=2;
	}
	
	public void changeScale11(){
		doChangeScale=new DoChangeScale(new ChangeScale11());
		doChangeScale.operate(bgImageView, maxWidth, collageView, this);
		selectScaleBtnNum=1;
	}
	
	/**
	 * Matches the background view's layout size against each ratio using exact integer
	 * cross-multiplication. For example, 800x1000 gives 800*5 = 1000*4, which sets isScale45. A
	 * size that fits none of the ratios, even by one pixel, leaves the existing flags untouched.
	 */
	public void isScale(){
		RelativeLayout.LayoutParams r=(RelativeLayout.LayoutParams)bgImageView.getLayoutParams();
		if(r.width==r.height){
			this.notScale();
			isScale11=true;
		}
		else if(r.width*5==r.height*4){
			this.notScale();
			isScale45=true;
		}
		else if(r.width*4==r.height*5){
			this.notScale();
			isScale54=true;
		}
		else if(r.width*4==r.height*3){
			this.notScale();
			isScale34=true;
		}
		else if(r.width*3==r.height*4){
			this.notScale();
			isScale43=true;
		}
	}
	
	public int selectScaleBtnNum=0;
	
	public void notScale(){
		isScale11=false;
		isScale45=false;
		isScale54=false;
		isScale34=false;
		isScale43=false;
	}
	
	public void rotationSelectLayout(){
		collageView.rotationLayout();
	}
	
	public void changeShapeSelectLayout(){
		collageView.changeShapeLayout();		
	}
	
	public void flipHorizontal(){
		collageView.flipHorizontal();
	}
	
	public void flipVertical(){
		collageView.flipVertical();
	}
	
	public void imageZoomOut(){
		collageView.imageZoomOut();
	}
	
	public void imageZoomIn(){
		collageView.imageZoomIn();
	}
	
	
	/**
	 * Output width comes from SysConfig.getImageQuality(), and the height keeps the background
	 * view's aspect. With a quality of 1600 and a 1000x1250 view, the ratio is 1.25 and the output
	 * is 1600x2000.
	 */
	public Bitmap getResultBitmap(){
		int superSize=SysConfig.getImageQuality();
		Bitmap elankBitmap=null;
		
		float mBitmapSizeScale=((float)this.bgImageView.getHeight()/(float)this.bgImageView.getWidth());
		int height=(int) ((float)superSize*mBitmapSizeScale);				
		
		// On each OutOfMemoryError the width is halved, and the third attempt also switches to
		// ARGB_4444 to halve the bytes per pixel. The last resort is a bitmap 10 px wide.
		try{
			elankBitmap=Bitmap.createBitmap(superSize, height, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e){
			//低解析度です。
			try{
				superSize=superSize/2;
				height=(int) ((float)superSize*mBitmapSizeScale);				
				elankBitmap=Bitmap.createBitmap(superSize, height, Bitmap.Config.ARGB_8888);													
			}
			catch(OutOfMemoryError ee){
				//低解析度です。
				try{
					superSize=superSize/2;
					height=(int) ((float)superSize*mBitmapSizeScale);				
					elankBitmap=Bitmap.createBitmap(superSize, height, Bitmap.Config.ARGB_4444);													
				}
				catch(OutOfMemoryError e4){
					//低解析度です。
					elankBitmap=Bitmap.createBitmap(10, (int) (10f*mBitmapSizeScale), Bitmap.Config.ARGB_4444);								
				}
			}
		}
		
		if(elankBitmap==null){
			return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
		}
		
		// Layers are drawn back to front: white fill, stretched background, shadow, the scaled
		// collage, the stretched mask, and finally the sticker layer.
		Canvas cc=new Canvas(elankBitmap); 
        PaintFlagsDrawFilter setfil = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);      
        //Default blank background.
        cc.setDrawFilter(setfil);
        cc.drawColor(Color.WHITE);
        Map<String, String> parameters=new HashMap<String, String>();
        if(bgBitmap!=null && !bgBitmap.isRecycled()){
        	parameters.put("background", this.bgImageRes.getName());
        	cc.drawBitmap(bgBitmap, null,new Rect(0,0,elankBitmap.getWidth(),elankBitmap.getHeight()), null);
        }
        		
		collageView.getPaddingLayout();
		// These fractions shrink the collage so that the padding shows on every side. For example,
		// a 1000 px wide view with a padding of 20 px gives (1000 - 40) / 1000 = 0.96.
		float scaleW1 =(this.bgImageView.getWidth()- CollageConfig.getSingleton().layout2screen(relativelyPadding)*2)/this.bgImageView.getWidth();
		float scaleH2 =(this.bgImageView.getHeight()- CollageConfig.getSingleton().layout2screen(relativelyPadding)*2)/this.bgImageView.getHeight();
		
		//======影描画する=====
		if(shadowView.getVisibility()==View.VISIBLE){
			shadowView.drawInBitmap(cc, scaleW1, scaleH2,relativelyPadding, superSize,height,this.collageView.getWidth(),this.collageView.getHeight());
			parameters.put("isShadow", "YES");
			
		}
		else{
			parameters.put("isShadow", "NO");
			
		}
		//======コラージュ描画する=====		
		cc.save();
		// Scaling about the bitmap centre leaves equal margins on opposite edges. restore()
		// ensures that only the collage is shrunk, not the mask or stickers drawn after it.
		cc.scale(scaleW1, scaleH2,elankBitmap.getWidth()/2f, elankBitmap.getHeight()/2f);
		collageView.getResultBitmap(cc, superSize,height);
		cc.restore();
		
		//======マガジン描画する=====		
		Drawable drawable =maskImageView.getDrawable();    
		if (drawable instanceof BitmapDrawable) {
			Bitmap resizedImage = ((BitmapDrawable)drawable).getBitmap();
			 if(resizedImage!=null && !resizedImage.isRecycled()){
			     cc.drawBitmap(resizedImage, new Rect(0, 0,resizedImage.getWidth(),resizedImage.getHeight()), new Rect(0,0,cc.getWidth(),cc.getHeight()),null);  
			 }
			parameters.put("isMagazine", "YES");

		}
		else{
			parameters.put("isMagazine", "NO");
		}
		
				
		//=====スタンプ描画========
				
		if(this.getStickerCount()!=0){
			
			// The sticker canvas renders into its own bitmap, which is stretched over the whole
			// output. Recycling that bitmap is posted to the handler, so it runs after this method
			// returns.
			final Bitmap resultStickerBitmap=surfaceView.getResultBitmap();
			cc.drawBitmap(resultStickerBitmap, new Rect(0,0,resultStickerBitmap.getWidth(),resultStickerBitmap.getHeight()),new Rect(0,0,superSize,height),null);
			
			handler.post(new Runnable() {
				@Override
				public void run() {
					if(resultStickerBitmap!=null && !resultStickerBitmap.isRecycled()){
						resultStickerBitmap.recycle();
					}
				}
			});
			
			List<StickerRenderable> mStickes=surfaceView.getStickers();
			for(StickerRenderable sr:mStickes){
				Sticker sc=sr.getSticker();
				if(sc instanceof ImageSticker){
					parameters.put("isSticker", "YES");
				}
				else if(sc instanceof SmallTextSticker){
					parameters.put("isText", "YES");
				}
			}
		}
		else{
			parameters.put("isSticker", "NO");
			parameters.put("isText", "NO");
		}
		
		return elankBitmap;
	}
	
	/**
	 * Fits the collage inside the background minus the padding on each side. With a 1000 px
	 * background, a 1000 px collage and a padding that converts to 25 px, the scale is (1000 - 50)
	 * / 1000 = 0.95 on each axis. The shadow view gets the same pixel padding, so its outline
	 * matches.
	 */
	public void setAllpadding(float relativelyPadding){
		this.relativelyPadding=relativelyPadding;
		CollageConfig cg =CollageConfig.getSingleton();
		if(isUseCollagePadding){
			collageView.setAllpadding(relativelyPadding);			
		}
		// Divides by the collage's own size rather than the background's, so the result is the
		// scale that makes the collage fit the padded background area.
		float scaleH2 =(this.bgImageView.getHeight()- cg.layout2screen(relativelyPadding)*2)/(float)this.collageView.getHeight();
		float scaleW1 =(this.bgImageView.getWidth()- cg.layout2screen(relativelyPadding)*2);
		scaleW1=scaleW1/(float)this.collageView.getWidth();
		this.collageView.scalingToX(scaleW1);
		this.collageView.scalingToY(scaleH2);
		int paddingPx=(int) cg.layout2screen(relativelyPadding);
		shadowView.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
		this.requestLayout();
	}
	
	/**
	 * Applied to both the shadow and the collage so that the shadow's corners match the rounded
	 * cells.
	 */
	public void setLayoutRound(float relativelyRound){
		shadowView.setLayoutRound(relativelyRound);
		collageView.setLayoutRound(relativelyRound);
		this.relativelyRound=relativelyRound;
	}
	
	public float getLayoutRound(){
		return this.relativelyRound;
	}
	
	public float getPaddingLayout(){
		return this.relativelyPadding;
	}
	
	/**
	 * Blurs the image at index numImage in the current list. The collage loading listener is
	 * called without a null check, so it must be set first. The image is decoded at 400,
	 * centre-cropped to 400x400 and blurred with radius 18. A white wash of alpha 51 out of 255,
	 * about 20 percent, is then drawn over it. An empty or null list does nothing and reports no
	 * loading.
	 */
	public void setBlurBackground(final int numImage){
		if(uriList!=null && uriList.size()>0){
			collageLoadingListener.startLoading();
			AsyncBitmapCrop23 crop=new AsyncBitmapCrop23();
			crop.setData(getContext(), uriList.get(numImage),400);
			crop.setOnBitmapCropListener(new OnBitmapCropListener() {
				@Override
				public void onBitmapCropFinish(Bitmap bitmap) {
					// Only a usable crop result replaces the background. The loading state ends
					// either way.
					if(bitmap!=null && !bitmap.isRecycled()){
						if(bgBitmap!=null && !bgBitmap.isRecycled()){
							bgBitmap.recycle();
							bgBitmap=null;
						}
						Bitmap b2= BitmapCrop.cropCenterScaleBitmap(bitmap,400,400);
						if(bitmap!=null && !bitmap.isRecycled()){
							bitmap.recycle();
						}
						try{
							bgBitmap=FastBlurFilter.blur(b2,18,true);
						}
						catch (Exception e) {
							e.printStackTrace();
							bgBitmap=null;
						}
						if(bgBitmap!=null && !bgBitmap.isRecycled()){
							Canvas cc=new Canvas(bgBitmap);
							cc.drawColor(Color.argb(51, 255, 255, 255));
						}
						bgImageView.setImageBitmap(bgBitmap);
					}
					collageLoadingListener.endLoading();
				}
			});
			crop.execute();
		}
	}
	
	/**
	 * Does the same as the index version, but for an explicit Uri. A null Uri does nothing and
	 * does not call the listener.
	 */
	public void setBlurBackground(final Uri curUri){
		if(curUri!=null){
			collageLoadingListener.startLoading();
			AsyncBitmapCrop23 crop=new AsyncBitmapCrop23();
			crop.setData(getContext(), curUri,400);
			crop.setOnBitmapCropListener(new OnBitmapCropListener() {
				@Override
				public void onBitmapCropFinish(Bitmap bitmap) {
					// Only a usable crop result replaces the background, and the source bitmap is
					// recycled as soon as its 400x400 centre crop exists. If blurring throws,
					// bgBitmap becomes null, which clears the background view.
					if(bitmap!=null && !bitmap.isRecycled()){
						if(bgBitmap!=null && !bgBitmap.isRecycled()){
							bgBitmap.recycle();
							bgBitmap=null;
						}
						Bitmap  b2= BitmapCrop.cropCenterScaleBitmap(bitmap,400,400);
						if(bitmap!=null && !bitmap.isRecycled()){
							bitmap.recycle();
						}
						try{
							bgBitmap=FastBlurFilter.blur(b2,18,true);
						}
						catch (Exception e) {
							e.printStackTrace();
							bgBitmap=null;
						}
						if(bgBitmap!=null && !bgBitmap.isRecycled()){
							Canvas cc=new Canvas(bgBitmap);
							cc.drawColor(Color.argb(51, 255,255, 255));
						}
						bgImageView.setImageBitmap(bgBitmap);
					}
					collageLoadingListener.endLoading();
				}
			});
			crop.execute();
			
		}
	}
	
	/**
	 * The image view is cleared before recycling so that it never holds a reference to a recycled
	 * bitmap.
	 */
	private void recycleBackground(){
		bgImageView.setImageBitmap(null);
		if(bgBitmap!=null && !bgBitmap.isRecycled()){
			bgBitmap.recycle();
			bgBitmap=null;
		}
	}
	
	/**
	 * Shows a background without recording it as the chosen resource; bgImageRes and curBgImageRes
	 * are left unchanged. The resource named "bg_blur" blurs the first selected image instead of
	 * loading a picture.
	 */
	public void initBackground(BgImageRes bImageRes){
		recycleBackground();
		if("bg_blur".equals(bImageRes.getName())){
			setBlurBackground(0);
		}
		else{
			bgBitmap=bImageRes.getLocalImageBitmap();
			bgImageView.setImageBitmap(bgBitmap);			
		}
	}
	
	/**
	 * Does the same as initBackground, but also records the resource as both the default and the
	 * current background.
	 */
	public void setBackground(BgImageRes bImageRes){
		recycleBackground();
		this.bgImageRes=bImageRes;
		this.curBgImageRes=bImageRes;
		if("bg_blur".equals(bImageRes.getName())){
			setBlurBackground(0);
		}
		else{
			bgBitmap=bImageRes.getLocalImageBitmap();
			bgImageView.setImageBitmap(bgBitmap);			
		}
	}
	
	/**
	 * Passing the bitmap that is already shown only re-sets it. The bitmap is not recycled,
	 * because it would be recycled while still in use.
	 */
	public void setBackground(Bitmap mBitmap){
		if(bgBitmap!=mBitmap){
			recycleBackground();
			bgBitmap=mBitmap;
		}
		bgImageView.setImageBitmap(bgBitmap);
	}
	
	/**
	 * Loads the mask from assets at full size, at half size or at quarter size (through the extra
	 * argument 2 or 4), depending on the memory class of the device. If none of the three flags is
	 * set, the bitmap stays null and the mask view is cleared.
	 */
	private void setMaskImage(String maskImagePath){
		if(maskImageView.getVisibility()!=View.VISIBLE){
			maskImageView.setVisibility(View.VISIBLE);
		}
		BitmapUtil.RecycleImageView(maskImageView);
		Bitmap maskImageBitmap=null;
		if(MyApplication.islargeMemoryDevice){
			maskImageBitmap=BitmapUtil.getImageFromAssetsFile(getResources(),maskImagePath);
		}
		else if(MyApplication.isMiddleMemoryDevice){
			maskImageBitmap=BitmapUtil.getImageFromAssetsFile(getResources(),maskImagePath,2);
		}
		else if(MyApplication.isLowMemoryDevice){
			maskImageBitmap=BitmapUtil.getImageFromAssetsFile(getResources(),maskImagePath,4);
		}
		maskImageView.setImageBitmap(maskImageBitmap);
	}
	
	public void useSelectLayoutCan(){
		if(selectLayoutCan.getVisibility()!=View.VISIBLE){
			selectLayoutCan.setVisibility(View.VISIBLE);
		}
		this.collageView.setSelectedLayoutCan(selectLayoutCan);	
	}
	
	
	public BgImageRes getBackgroundRes(){
		return bgImageRes;
	}
	
	public BgImageRes getcurBackgroundRes(){
		return curBgImageRes;
	}
	
	/**
	 * Fills every cell of the current puzzle from the given Uris. Both loading listeners are
	 * started here and are stopped when the image chain ends in recursionLayoutImage.
	 */
	public void setImages(final ArrayList<Uri> uriList){
		this.uriList=uriList;
		if(collageImageLoadingListener!=null){
			collageImageLoadingListener.startCollageImageLoad();
		}
		if(collageLoadingListener!=null){
			collageLoadingListener.startLoading();
		}
		
		if(this.puzzleExtras!=null && 
				this.puzzleExtras .isBlurBackground()){
			// The puzzle's blur image number counts from 1, so 0 or a value beyond the list yields
			// no blur. Unlike setBlurBackground, this path uses radius 16, adds no white wash and
			// does not call endLoading.
			final int blurImageNumber=this.puzzleExtras .getBlurImageNumber()-1;
			if(blurImageNumber>=0 && blurImageNumber<uriList.size()){
				AsyncBitmapCrop23 crop=new AsyncBitmapCrop23();
				crop.setData(getContext(), uriList.get(blurImageNumber),400);
				crop.setOnBitmapCropListener(new OnBitmapCropListener() {
					@Override
					public void onBitmapCropFinish(Bitmap bitmap) {
						if(bitmap!=null && !bitmap.isRecycled()){
							if(bgBitmap!=null && !bgBitmap.isRecycled()){
								bgBitmap.recycle();
								bgBitmap=null;
							}
							Bitmap b2= BitmapCrop.cropCenterScaleBitmap(bitmap,400,400);
							if(bitmap!=null && !bitmap.isRecycled()){
								bitmap.recycle();
							}
							bgBitmap=FastBlurFilter.blur(b2,16,true);
							bgImageView.setImageBitmap(bgBitmap);
							Log.e("bg", bgBitmap.toString());
							Log.e("uri", uriList.get(blurImageNumber).getPath());
						}
					}
				});
				crop.execute();
			}
		}
		
		// dp totals the longer side of every cell, measured in layout units. It is the denominator
		// that shares out the decode budget.
		RectF locationRect =new RectF();
		List<Uri> uris=null;
		float dp= 0f;
		for(ImageLayout image:this.puzzle.getImageLayouts()){
			image.getLocationRect(locationRect);
			dp+=Math.max(locationRect.width(), locationRect.height());
		}

		// numLayout is the total pixel budget across all cells. Fewer cells get a smaller share of
		// the quality setting, and devices with more memory get a multiplier. For example, a
		// quality of 1000 with 3 cells in high mode gives 700, or 1120 on a large-memory device.
		int numLayout=0;
		if(ishighLayoutSize){
			if(this.puzzle.getImageLayouts().size()<=3){
				numLayout=Math.round(SysConfig.getImageQuality()*0.7f);
			}
			else if(this.puzzle.getImageLayouts().size()==4){
				numLayout=Math.round(SysConfig.getImageQuality()*0.85f);
			}
			else{
				numLayout=SysConfig.getImageQuality();
			}
			if(MyApplication.isMiddleMemoryDevice){
				numLayout=(int)(numLayout*1.2f);
			}				
			else if(MyApplication.islargeMemoryDevice){
				numLayout=(int)(numLayout*1.6f);
			}
		}
		else{
			if(this.puzzle.getImageLayouts().size()<=3){
				numLayout=Math.round(SysConfig.getImageQuality()*0.55f);
			}
			else if(this.puzzle.getImageLayouts().size()==4){
				numLayout=Math.round(SysConfig.getImageQuality()*0.65f);
			}
			else{
				numLayout=Math.round(SysConfig.getImageQuality()*0.75f);
			}
			if(MyApplication.isMiddleMemoryDevice){
				numLayout=(int)(numLayout*1.0f);
			}				
			else if(MyApplication.islargeMemoryDevice){
				numLayout=(int)(numLayout*1.4f);
			}
		}
		// Each cell's decode size is its longer side times this scale, so the sizes add up to
		// about numLayout. For example, sides of 0.5, 0.5 and 1.0 give dp = 2 and scale = 350 at a
		// budget of 700, so the decode sizes are 175, 175 and 350.
		float scale=numLayout/(float)dp;
		int curidx=0;
		uris=new ArrayList<Uri>();
		for(ImageLayout image:this.puzzle.getImageLayouts()){
			int cidx=image.getImageExtras().getImageOrder()-1;
			int curnum=0;
			// layouts without an explicit image order take the next image in sequence
			if(cidx<0){
				curnum=curidx;
				curidx++;
			}
			else{
				curnum=cidx;
			}
			// An order number beyond the list adds no Uri, so uris can end up shorter than the
			// number of cells.
			if(curnum<uriList.size()){
				uris.add(uriList.get(curnum));
			}
			
			image.getLocationRect(locationRect);
			image.setImageSize((int) (Math.max(locationRect.width(), locationRect.height())*scale));
		}
		// Starts the chain at the first cell and the first Uri. The call returns at once, and the
		// images arrive through crop callbacks.
		recursionLayoutImage(0,0, this.puzzle.getImageLayouts(), uris);	
	}
	
	/**
	 * Decodes the image for cell idx, and then starts the next cell from inside the callback, so
	 * only one decode runs at a time. A failed decode leaves its cell empty but still moves the
	 * chain on. Past the last cell, the final setup runs.
	 */
	public void recursionLayoutImage(final int idx,final int uidx,final List<ImageLayout> mImageLayouts,final List<Uri> uris){
		if(idx<mImageLayouts.size()){
			AsyncBitmapCrop23 crop=new AsyncBitmapCrop23();
			final ImageLayout curLayout=mImageLayouts.get(idx);
			crop.setData(getContext(), uris.get(uidx),curLayout.getImageSize());
			crop.setOnBitmapCropListener(new OnBitmapCropListener() {
				@Override
				public void onBitmapCropFinish(Bitmap bitmap) {
					ImageExtras imageExtras=curLayout.getImageExtras();
					if(bitmap!=null && imageExtras !=null && !bitmap.isRecycled()){
						Bitmap temp=null;
						// The cell's saved flip flags are applied to the freshly decoded bitmap
						// before it is handed to the layout.
						if(imageExtras.isFlipHorizontal()){
							temp=BitmapUtil.FlipHorizontal(bitmap,true);
						}
						else{
							temp=bitmap;
						}
						Bitmap temp2=null;
						if(imageExtras.isFlipVertical()){
							temp2=BitmapUtil.FlipVertical(temp,true);
						}
						else{
							temp2=temp;
						}
						curLayout.setOriImageUri(uris.get(uidx));
						curLayout.setImageBitmap(temp2);
						System.gc();
					}
					
					// The Uri index wraps to 0 after the last entry, so images repeat when there
					// are more cells than Uris. For example, 2 Uris and 3 cells use indexes 0, 1
					// and 0.
					int curIdx=uidx;
					if(uidx<uris.size()-1){
						curIdx+=1;
					}
					else{
						curIdx=0;
					}
					recursionLayoutImage(idx+1,curIdx, mImageLayouts, uris);
				}
			});
			crop.execute();
		}
		else{
			// The collage and, if enabled, the shadow become visible only here, once every cell
			// has been attempted.
			collageView.setVisibility(View.VISIBLE);
			if(isShadow){
				shadowView.setVisibility(View.VISIBLE);
			}
			if(isCreatePadding){
				setAllpadding(10);
				isCreatePadding =false;
				curBgImageRes=null;
			}
	
			if(this.puzzleExtras!=null && 
					this.puzzleExtras .isMaskImage()){
				setMaskImage(this.puzzleExtras .getMaskImagePath());
			}
			
			if(collageImageLoadingListener!=null){
				collageImageLoadingListener.stopCollageImageLoad();
			}
			if(this.collageLoadingListener!=null){
				this.collageLoadingListener.endLoading();
			}
		}
	}

	/**
	 * The visibility of the shadow view decides whether getResultBitmap draws a shadow. The flag
	 * lets the end of the image chain restore it.
	 */
	public void setShadow(boolean isShadow){
		if(isShadow){
			shadowView.setVisibility(View.VISIBLE);
		}
		else{
			shadowView.setVisibility(View.GONE);
		}
		this.isShadow=isShadow;
	}
	
	public boolean isShadow(){
		return this.isShadow;
	}
	
	public boolean isCreatePadding(){
		return this.isCreatePadding;
	}
	
	public void setIsCreatePadding(boolean isCreatePadding){
		this.isCreatePadding=isCreatePadding;
	}
	
	/**
	 * Replaces the selected cell's picture and records its source Uri. Nothing happens when no
	 * cell is selected.
	 */
	public void setSelectedLayoutImage(Bitmap mBitmap,Uri uri){
		SelectedLayout layout=collageView.getSelectedLayout();
		if(layout!=null){
			ImageLayout imageLayout=layout.getSelectedImageLayout();
			if(imageLayout!=null){
				imageLayout.setImageBitmap(mBitmap);
				imageLayout.setOriImageUri(uri);
			}
		}
	}
	
	public void setSelectedEditListener(CollageView.SelectedEditListener mListener){
		collageView.setSelectedEditListener(mListener);
	}
	
	/**
	 * Detaches each cell's bitmap before recycling it, and releases the background and the mask.
	 * The view should not draw afterwards.
	 */
	public void onDestroy(){
		if(puzzle!=null ){
			List<ImageLayout> ilayouts=puzzle.getImageLayouts();
			for(ImageLayout il:ilayouts){
				Bitmap curbitmap=il.getmBitmap();
				il.setImageBitmap(null);
				if(curbitmap!=null && !curbitmap.isRecycled()){
					curbitmap.recycle();
				}
			}
		}
		bgImageView.setImageBitmap(null);
		if(bgBitmap!=null && !bgBitmap.isRecycled()){
			bgBitmap.recycle();
			bgBitmap=null;
		}
		BitmapUtil.RecycleImageView(maskImageView);
		curBgImageRes=null;
	}
	
	/**
	 * Adds an image sticker centred at (x, y) and makes it the only selected one. The bitmap is
	 * copied with a margin of 5 px on each side, so a 100x60 bitmap becomes a 110x70 sticker
	 * bitmap.
	 */
	public void addSticker(Bitmap bitmap,float x,float y){
		initPanel();
		try{
			List<StickerRenderable> mStickes=surfaceView.getStickers();
			for(StickerRenderable ss:mStickes){
				Sticker sss=ss.getSticker();
				if(sss instanceof ImageSticker){
					((ImageSticker)sss).setIsSelect(false);
				}
			}
				ImageSticker newSticker=new ImageSticker(getWidth());
				newSticker.setIsSelect(true);
				
				Bitmap b=Bitmap.createBitmap(bitmap.getWidth()+margin*2,bitmap.getHeight()+margin*2, Bitmap.Config.ARGB_8888);
				Canvas cc=new Canvas(b); 
		        PaintFlagsDrawFilter setfil = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);      
		        cc.setDrawFilter(setfil);
		        cc.drawBitmap(bitmap, margin,margin, null);
		        if(bitmap!=null && bitmap.isRecycled()){
		        	bitmap.recycle();
		        }
				newSticker.setBitmap(b);
				
				// The sticker's target height is a third of this view's height on small screens
				// and a fifth otherwise. For a 900 px view and a 70 px sticker on a normal screen,
				// f = 180 / 70, about 2.57.
				float cutBitmapHeight=0;
				if(SysConfig.isMinScreen()){
					cutBitmapHeight= this.getHeight()/3.0f;
				}
				else{
					cutBitmapHeight= this.getHeight()/5.0f;
				}

				float f=cutBitmapHeight/newSticker.getHeight();
	 			Matrix lastMatrix=new Matrix();
	 			Matrix curMatrix=new Matrix();
				Matrix curScale=new Matrix();
				curScale.postScale(f, f);
				// The offset uses the size of the original bitmap, not the padded copy, to place
				// its centre at the touch point.
				curMatrix.postTranslate(x-bitmap.getWidth()/2, y-bitmap.getHeight()/2);
				seletedSticker=newSticker;
				this.surfaceView.addSticker(newSticker, lastMatrix, curMatrix, curScale);
				if(surfaceView.getVisibility()!=View.VISIBLE){
					surfaceView.setVisibility(View.VISIBLE);
				}
				this.surfaceView.onShow();
				
				 // Focus and the touch result are set on the next handler turn, after the canvas
				 // has taken the new sticker.
				 handler.post(new Runnable() {
					@Override
					public void run() {
						surfaceView.invalidate();
						surfaceView.findFocus();
						surfaceView.setSelected(true);
						surfaceView.setTouchResult(true);
					}
				});
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Re-renders the last selected text sticker and resizes the canvas's current sticker to match.
	 * Nothing happens when no text sticker is held.
	 */
	public void updateWatermarkSticker(){
		try{
			if(textSticker!=null){
				textSticker.updateBitmap();
				this.surfaceView.replaceCurrentStickerSize(textSticker.getWidth(),textSticker.getHeight());
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setCollageLoadingListener(final CollageLoadingListener collageLoadingListener){
		this.collageLoadingListener=collageLoadingListener;
	}
	
	public void setCollageImageLoadingListener(final CollageImageLoadingListener collageImageLoadingListener){
		this.collageImageLoadingListener=collageImageLoadingListener;
	}
	
	public void setSeletLayoutColor(int color){
		collageView.setSeletLayoutColor(color);
	}
	
	public void cancelSelectLayout(){
		collageView.cancelSelectLayout();
	}
	
	public SelectedLayout getSelectedLayout(){
		return collageView.getSelectedLayout();
	}
	
	/**
	 * Returns 0 while the sticker canvas is absent.
	 */
	public int getStickerCount(){
		if(surfaceView!=null){
			return surfaceView.getStickersCount();
		}
		return 0;
	}
	
	public void setTextStickerInterface(EditTextStickerInterface textStickerInterface){
		this.textStickerInterface=textStickerInterface;
	}
	
	@Override
	public void onImageDown(Sticker sticker) {
	}

	/**
	 * Removes the canvas's current sticker. An image sticker's bitmap is recycled first, and the
	 * remaining image stickers are deselected. A text sticker releases its image, and the
	 * reference to it is dropped.
	 */
	@Override
	public void editButtonClicked() {
		Sticker mSticker=this.surfaceView.getCurRemoveSticker();
		if(mSticker instanceof ImageSticker){
			seletedSticker=(ImageSticker)mSticker;
			Bitmap b=seletedSticker.getBitmap();
			if(b!=null && !b.isRecycled()){
				b.recycle();
			}
			surfaceView.removeCurSelectedSticker();
			seletedSticker=null;	
			
			List<StickerRenderable> mStickes=surfaceView.getStickers();
			for(StickerRenderable ss:mStickes){
				Sticker sss=ss.getSticker();
				if(sss instanceof ImageSticker){
					((ImageSticker)sss).setIsSelect(false);
				}
			}
		}
		else if(mSticker instanceof SmallTextSticker){
			if(mSticker!=null){
				((SmallTextSticker)mSticker).releaseImage();
			}
			textSticker=null;
			surfaceView.removeCurSelectedSticker();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				surfaceView.setTouchResult(false);
				invalidate();
			}
		});
	}

	/**
	 * Tapping an image sticker that is already selected deselects everything and cancels the
	 * canvas selection. Tapping any other image sticker makes it the only selected one. Any
	 * sticker that is not an image sticker is held as the current text sticker.
	 */
	@Override
	public void stickerSelected(Sticker sticker) {
		if(sticker instanceof ImageSticker){
			boolean isSelect=false;
			seletedSticker=(ImageSticker)sticker;
			isSelect=seletedSticker.isSelect();
			List<StickerRenderable> mStickes=surfaceView.getStickers();
			for(StickerRenderable ss:mStickes){
				Sticker sss=ss.getSticker();
				if(sss instanceof ImageSticker){
					((ImageSticker)sss).setIsSelect(false);
					
				}
			}
			if(isSelect){
				this.surfaceView.cancelSelected();
				handler.post(new Runnable() {
					@Override
					public void run() {
						surfaceView.setTouchResult(false);
					}
				});
			}
			else{
				this.seletedSticker.setIsSelect(true);
				 handler.post(new Runnable() {
					@Override
					public void run() {
						surfaceView.setTouchResult(true);
					}
				});
			}
		}
		else{
			textSticker=(SmallTextSticker)sticker;
			handler.post(new Runnable() {
				@Override
				public void run() {
					surfaceView.setTouchResult(true);
				}
			});
		}	
	}

	/**
	 * Clears the selection marks at once, but releases the touch result only after 200 ms.
	 */
	@Override
	public void noStickerSelected() {
		List<StickerRenderable> mStickes=surfaceView.getStickers();
		for(StickerRenderable ss:mStickes){
			if(ss.getSticker() instanceof ImageSticker){
				((ImageSticker)ss.getSticker()).setIsSelect(false);
			}
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				surfaceView.setTouchResult(false);
			}
		},200);
	}

	/**
	 * Opens the text editor only when the stored text sticker is still the canvas's current
	 * sticker.
	 */
	@Override
	public void onDoubleClicked() {
		if(textStickerInterface!=null){
			if(textSticker!=null && textSticker==this.surfaceView.getCurRemoveSticker()){
				this.textStickerInterface.editTextSticker(textSticker.getTextDrawer());
			}
		}
	}
	
	public LayoutPuzzle getPuzzle(){
		return puzzle;
	}
	
	public StickerCanvasView getSurfaceView(){
		return surfaceView;
	}
	
	@Override
	public void onMoveSticker() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				surfaceView.setTouchResult(true);
			}
		});	
	}
	
	public void setIsHighLayoutSize(boolean ishighLayoutSize){
		this.ishighLayoutSize=ishighLayoutSize;
	}
	
	/**
	 * The hide animation runs only when stickers exist; an empty canvas is left as it is.
	 */
	public void hideStickerView(){
		if(this.getStickerCount()>0){
		    Animation mAnimation=AnimationUtils.loadAnimation(this.getContext(), R.anim.hide_bar_anim);
	        surfaceView.clearAnimation();
	        surfaceView.setAnimation(mAnimation);
	        surfaceView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showStickerView(){
				surfaceView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Removes the collage's own padding but keeps relativelyPadding, so that useCollagePadding can
	 * restore it. The scaling set by setAllpadding is not undone.
	 */
	public void nonuseCollagePadding(){
		this.isUseCollagePadding=false;
		collageView.setAllpadding(0);
		this.requestLayout();
		this.collageView.requestLayout();
	}
	
	public void useCollagePadding(){
		this.isUseCollagePadding=true;
		this.collageView.setAllpadding(relativelyPadding);
		this.requestLayout();
		this.collageView.requestLayout();
	}
	
	public boolean isUseCollagePadding(){
		return isUseCollagePadding;
	}
	
	/**
	 * Prepares the canvas's transform panel before a sticker is added.
	 */
	private void initPanel(){
		panel=surfaceView.getImageTransformPanel();
		panel.setPicture(false);
	}
}
