/*
 * Lets the user cut a region out of a picture and hand it back as a sticker. The image URI comes
 * either from a share intent (ACTION_SEND with an image type, read from EXTRA_STREAM) or from a
 * "uri" string extra, and onResume loads it asynchronously into the CutoutLayout. The user
 * switches between freehand drawing and shape masks; shape mode adds a CutoutShapeLayout picker to
 * the bottom of the layout. Confirming renders the result on a worker thread, saves it as a PNG
 * and records a StickerRes. It then posts COMPLETE to the main-thread handler, which publishes the
 * list and map through StickerSwap and finishes.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.activity.FragmentActivityTemplate;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.AsyncBitmapCropExecute;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.io.BitmapIoCache;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CutoutActivity extends FragmentActivityTemplate {

    private CutoutLayout cutoutLayout; //抠图编辑区域
    private CutoutShapeLayout shapeLayout; //形状编辑区域
    private FrameLayout btnSahpe, btnDraw; //形状和画笔抠图
    private FrameLayout cutoutContent;

    /**
     * Recycled before each replacement and in onDestroy; replaced only inside the block
     * synchronized on the activity.
     */
    private Bitmap resultBitmap; //结果图片
    private Uri imageUri; //图片uri
    /**
     * Together with resMap, gains one entry per successful confirm, keyed by the generated file
     * name; openActivity passes copies of both.
     */
    private List<String> list = new ArrayList<>(); //资源名称列表
    /**
     * Full path of the most recently saved PNG, for example filesDir/<app_name>/diy_<millis>.png,
     * used for both the icon and the image of the sticker.
     */
    private String directory;
    private Map<String, StickerRes> resMap = new HashMap<>(); //资源管理


    private static final int ERROR = 0; //消息错误
    private static final int COMPLETE = 1; //成功
    /**
     * Created as a field, so it runs on the main thread; the save thread posts COMPLETE here so
     * that dialog dismissal and finishing happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR:
                    dismissProcessDialog();
                    break;
                case COMPLETE:
                    dismissProcessDialog();
                    openActivity(list, resMap);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutout);

        //处理intent数据
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Share intents are checked first; a share whose type is not an image leaves imageUri
        // null, so nothing is loaded.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                imageUri = intent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM);
                // A share without a stream shows a warning and closes the screen.
                if (imageUri == null) {
                    Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else if (intent != null) {
            // Non-share launches pass the image as a string extra named "uri"; when it is absent,
            // imageUri stays null.
            String s = intent.getStringExtra("uri");
            if (s != null) {
                imageUri = Uri.parse(s);
            }
        }

        //初始化view
        this.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
        // The image is loaded on every resume, not only on creation; setEditBitmap recycles the
        // previously shown source bitmap.
        if (imageUri != null) {
            //加载编辑图片
            showProcessDialog();
            // The crop helper is given 800 as its size argument, and the callback hands the
            // decoded bitmap to the editing layout.
            AsyncBitmapCropExecute.asyncBitmapCrop(CutoutActivity.this, imageUri, 800, new OnBitmapCropListener() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    dismissProcessDialog();
                    if (cutoutLayout != null) {
                        cutoutLayout.setEditBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        cutoutContent = (FrameLayout) findViewById(R.id.cutout_content);
        // isFrist both checks the flag and stores it, so the guide overlay appears only on the
        // first use.
        if (isFrist()) {
            setGuideLayout();
        }
        cutoutLayout = (CutoutLayout) findViewById(R.id.layout_cutout);

        FrameLayout btnBack = (FrameLayout)findViewById(R.id.btn_cutoutback);
        FrameLayout btnok = (FrameLayout) findViewById(R.id.btn_cutout);
        btnDraw = (FrameLayout) findViewById(R.id.btn_draw);
        btnSahpe = (FrameLayout) findViewById(R.id.btn_shape);

        btnBack.setBackgroundResource(R.drawable.ripple_bg);
        btnok.setBackgroundResource(R.drawable.ripple_bg);
        btnDraw.setBackgroundResource(R.drawable.ripple_bg);
        btnSahpe.setBackgroundResource(R.drawable.ripple_bg);


        //默认为画笔抠图
        btnDraw.setBackgroundColor(Color.parseColor("#4285f4"));

        //画笔切换

        btnDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active mode button is highlighted; the other button is cleared to transparent.
                btnDraw.setBackgroundColor(Color.parseColor("#4285f4"));
                btnSahpe.setBackgroundColor(Color.TRANSPARENT);
                cutoutLayout.setDraw(true);
                if (shapeLayout != null) {
                    // Slides the picker down by its own height over 200 ms, then removes it and
                    // clears the field. The next shape click therefore builds a new picker and
                    // applies the first mask again.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, shapeLayout.getHeight());
                    translateAnimation.setDuration(200);
                    shapeLayout.startAnimation(translateAnimation);
                    cutoutLayout.removeView(shapeLayout);
                    shapeLayout = null;
                }
            }
        });
        btnSahpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDraw.setBackgroundColor(Color.TRANSPARENT);
                btnSahpe.setBackgroundColor(Color.parseColor("#4285f4"));
                clickCutoutShape();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming first dismisses an open shape picker in the same way as switching to
                // draw mode.
                if (shapeLayout != null) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, shapeLayout.getHeight());
                    translateAnimation.setDuration(200);
                    shapeLayout.startAnimation(translateAnimation);
                    cutoutLayout.removeView(shapeLayout);
                    shapeLayout = null;
                }

                //判断是否编辑
                if (!cutoutLayout.isCutout()) {
                    return;
                }

                //使用子线程，耗时操作
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        showProcessDialog();
                        String imageName;
                        // Serializes replacement of resultBitmap so that two confirms cannot
                        // recycle a bitmap the other is still using.
                        synchronized (CutoutActivity.this) {
                            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                resultBitmap.recycle();
                                resultBitmap = null;
                            }
                            resultBitmap = cutoutLayout.getResultBitmap();

                            //保存目录
                            String saveFileDirectory = getFilesDir().getPath() + "/" + getResources().getString(R.string.app_name);
                            File f = new File(saveFileDirectory);

                            if (!f.exists()) {
                                f.mkdir();
                            }
                            //图片名称
                            imageName = "diy_" + System.currentTimeMillis() + ".png";
                            directory = saveFileDirectory + "/" + imageName;
                            BitmapIoCache.putBitmapFromPath(directory, resultBitmap);
                        }
                        //生成贴纸资源
                        StickerRes res = new StickerRes();
                        res.setName(imageName); //名称
                        // Both the image and the icon are marked as cache-located and point to the
                        // same saved file.
                        res.setImageType(WBRes.LocationType.CACHE);
                        res.setIconType(WBRes.LocationType.CACHE);
                        res.setIconFileName(directory);
                        res.setImageFileName(directory);
                        list.add(res.getName());
                        resMap.put(res.getName(), res);

                        // Hands control back to the main thread, where the handler delivers the
                        // result.
                        mHandler.sendEmptyMessage(COMPLETE);
                    }
                }).start();
            }
        });


        //监听手指移动，隐藏编辑区域
        cutoutLayout.setOnPointerMoveListener(new CutoutView.OnPointerMoveListener() {
            @Override
            public void pointerMove() {
                if (shapeLayout != null && shapeLayout.getVisibility() == View.VISIBLE) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, shapeLayout.getHeight());
                    translateAnimation.setDuration(200);
                    shapeLayout.startAnimation(translateAnimation);
                    shapeLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 处理返回结果
     *
     * @param list   资源名称名称
     * @param resMap 资源
     */
    public void openActivity(List<String> list, Map<String, StickerRes> resMap) {
        Intent intent = new Intent();
        // The returned intent carries no extras; the receiver reads the copied list and map from
        // the static StickerSwap fields, and the result code is 0x1001.
        StickerSwap.stringList = new ArrayList<>(list);
        StickerSwap.resMap = new HashMap<>(resMap);
        setResult(0x1001, intent);
        finish();
    }

    /**
     * 点击形状
     */
    private void clickCutoutShape() {
        // On the first shape click, the picker is attached to the bottom of the editing layout,
        // the first asset shape is applied as mask id 1, and drawing is turned off. Later clicks
        // only re-show the existing picker.
        if (shapeLayout == null) {
            shapeLayout = new CutoutShapeLayout(CutoutActivity.this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            cutoutLayout.addView(shapeLayout, lp);

            cutoutLayout.setMaskBitmap(BitmapUtil.getImageFromAssetsFile(getResources(), "shape/res/01.png", 1), 1);
            cutoutLayout.setDraw(false);
        }

        // The picker is hidden and then, 100 ms later, slides up from its own height. The null
        // check covers a draw click that removes the picker within that delay.
        shapeLayout.setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shapeLayout == null) {
                    return;
                }
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, shapeLayout.getHeight(), 0);
                translateAnimation.setDuration(200);
                shapeLayout.startAnimation(translateAnimation);
                shapeLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
        // The mask id is the position plus one, so position 0 maps to id 1, matching the mask
        // applied when the picker is created.
        shapeLayout.OnItemClickListner(new CutoutShapeAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, int postion) {
                WBRes wbRes = (WBRes) view.getTag();
                // The adapter tags each item view with its resource from ShapeManager, and the
                // bitmap is read from that tag.
                Bitmap bitmap = ((WBImageRes) wbRes).getLocalImageBitmap();
                cutoutLayout.setMaskBitmap(bitmap, postion + 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last saved result bitmap if the screen closes while it is still held.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    /**
     * 设置引导图
     */
    private void setGuideLayout() {
        // A translucent overlay with a centred guide image; tapping anywhere on it hides it.
        cutoutContent.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        cutoutContent.addView(imageView, lp);
        cutoutContent.setBackgroundColor(Color.parseColor("#99000000"));
        cutoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cutoutContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 判断是否第一次使用diy功能
     */
    private boolean isFrist() {
        // The preference "first" in store "diy" holds "1" after the first visit. The first call
        // stores it and returns true, and every later call returns false.
        if ("1".equals(PreferencesUtil.get(getApplicationContext(), "diy", "first"))) {
            return false;
        }
        first();//第一次，记录，下次不显示
        return true;
    }

    /**
     * 记录第一次使用diy功能
     */
    private void first() {
        PreferencesUtil.save(getApplicationContext(), "diy", "first", "1");
    }
}
