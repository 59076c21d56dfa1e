/*
 * Builds a background picker panel with two panes that swap places: a bar of nine category buttons
 * and a horizontal list of backgrounds for one category. Tapping a button does several things: it
 * builds that category's adapter the first time, notifies onShowListListener, marks the current
 * choice if it belongs to that category, puts the adapter into the one shared RecyclerView and
 * hides the bar. hideList brings the bar back. Item taps turn a list position into a BgImageRes
 * through the BgImageManager singleton, store it in selectRes and pass it to the
 * BgItemClickListener. The blur list instead passes a Uri to a ClickBlurListener and clears
 * selectRes. dispose frees the adapters and the button images.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.BgImageBlurListAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.BgImageListAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.utils.SelectorImageView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

/**
 * Holds one adapter field per category, each null until its button is first tapped. A single
 * selectRes spans every category, so a choice made in one list is shown as selected only when a
 * list of that same type is opened again.
 */
public class BgImageListView extends FrameLayout {

    /**
     * Singleton taken in iniView. The item listeners and the click methods query this store to
     * turn a list position into a BgImageRes and to find the position of selectRes.
     */
    private BgImageManager bgImageManager;
    /**
     * One RecyclerView is shared by every category. Each button swaps in its own adapter rather
     * than each category having its own view.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * btnsLayout and listLayout are shown one at a time, by showBtnsLayout and showListLayout.
     */
    private View btnsLayout;
    private View listLayout;
    /**
     * Set only when the screen is 820 dp wide or less. It stays null otherwise, which turns off
     * the scroll hint in onSizeChanged.
     */
    private HorizontalScrollView bottomScroll;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this view. It defers the button resize and times the scroll hint.
     */
    private Handler handler = new Handler();
    private BgItemClickListener clickListener;
    private CollageOperationView.CollageLoadingListener loadingListener;
    private OnShowListListener onShowListListener;
    /**
     * Last background chosen from a resource list, or set from outside through setSelectRes. It is
     * cleared to null when a blur item is tapped. Its type decides which list, if any, marks an
     * item when opened.
     */
    private BgImageRes selectRes;
    /**
     * Outer listener for blur items. The blur adapter's own listener forwards to this field at tap
     * time, so it may be set or replaced after the adapter exists.
     */
    private BgImageBlurListAdapter.ClickBlurListener clickBlurListener;

    /**
     * Collage whose image layouts seed the blur adapter. It may be null, in which case the blur
     * adapter is given null instead of a layout list.
     */
    private LayoutPuzzle puzzle;

    /**
     * Stores the puzzle before iniView runs. The puzzle is read only later, when the blur list is
     * first opened.
     */
    public BgImageListView(Context context,LayoutPuzzle puzzle) {
        super(context);
        this.puzzle = puzzle;
        iniView();
    }

    /**
     * Inflates the layout into this view, then binds the nine buttons and their labels, wires each
     * button to its click method, builds the horizontal list and sizes the button bar. It runs
     * once, from the constructor.
     */
    private void iniView(){
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this FrameLayout the parent of the inflated tree, so the
        // findViewById calls below search that tree.
        layoutInflater.inflate(R.layout.view_bg_image_list,this,true);

        btnsLayout = findViewById(R.id.bg_select_type_ll);
        listLayout = findViewById(R.id.bg_select_layout);
        // These fields are declared further down the class; every lookup here expects the id to
        // exist in view_bg_image_list, since the results are used right away without null checks.
        colorBtn = (SelectorImageView) findViewById(R.id.btn_color_bg);
        blurBtn = (SelectorImageView) findViewById(R.id.btn_blur_bg);
        textureBtn = (SelectorImageView) findViewById(R.id.btn_texture_bg);
        watercolorBtn = (SelectorImageView) findViewById(R.id.btn_watercolor_bg);
        loveBtn = (SelectorImageView) findViewById(R.id.btn_love_bg);
        kimoBtn = (SelectorImageView) findViewById(R.id.btn_kimo_bg);
        rushBtn = (SelectorImageView) findViewById(R.id.btn_rush_bg);
        triangleBtn = (SelectorImageView) findViewById(R.id.btn_triangle_bg);
        mouthBtn = (SelectorImageView) findViewById(R.id.btn_mouth_bg);

        // Each button gets the same asset path for its normal and its pressed image, so pressing
        // does not change the picture. Both paths are set before loadImage below reads them.
        colorBtn.setImgPath("bg_icons/img_color.png");
        colorBtn.setImgPressedPath("bg_icons/img_color.png");
        blurBtn.setImgPath("bg_icons/img_blur.png");
        blurBtn.setImgPressedPath("bg_icons/img_blur.png");
        textureBtn.setImgPath("bg_icons/img_texture.png");
        textureBtn.setImgPressedPath("bg_icons/img_texture.png");
        watercolorBtn.setImgPath("bg_icons/img_watercolor.png");
        watercolorBtn.setImgPressedPath("bg_icons/img_watercolor.png");
        loveBtn.setImgPath("bg_icons/img_love.png");
        loveBtn.setImgPressedPath("bg_icons/img_love.png");
        kimoBtn.setImgPath("bg_icons/img_kimo.png");
        kimoBtn.setImgPressedPath("bg_icons/img_kimo.png");
        rushBtn.setImgPath("bg_icons/img_rush.png");
        rushBtn.setImgPressedPath("bg_icons/img_rush.png");
        triangleBtn.setImgPath("bg_icons/img_triangle.png");
        triangleBtn.setImgPressedPath("bg_icons/img_triangle.png");
        mouthBtn.setImgPath("bg_icons/img_mouth.png");
        mouthBtn.setImgPressedPath("bg_icons/img_mouth.png");


        // Loads the images for the paths set above. dispose later calls releaseImage on each of
        // these same nine buttons.
        colorBtn.loadImage();
        blurBtn.loadImage();
        textureBtn.loadImage();
        watercolorBtn.loadImage();
        loveBtn.loadImage();
        kimoBtn.loadImage();
        rushBtn.loadImage();
        triangleBtn.loadImage();
        mouthBtn.loadImage();


        // Labels under the buttons; only their typeface is changed here.
        colorText = (TextView) findViewById(R.id.btn_color_text);
        blurText = (TextView) findViewById(R.id.btn_blur_text);
        textureText = (TextView) findViewById(R.id.btn_texture_text);
        watercolorText = (TextView) findViewById(R.id.btn_watercolor_text);
        loveText = (TextView) findViewById(R.id.btn_love_text);
        kimoText = (TextView) findViewById(R.id.btn_kimo_text);
        rushText = (TextView) findViewById(R.id.btn_rush_text);
        triangleText = (TextView) findViewById(R.id.btn_triangle_text);
        mouthText = (TextView) findViewById(R.id.btn_mouth_text);

        // All nine labels share the app-wide typeface held in MyApplication.TextFont.
        colorText.setTypeface(MyApplication.TextFont);
        blurText.setTypeface(MyApplication.TextFont);
        textureText.setTypeface(MyApplication.TextFont);
        watercolorText.setTypeface(MyApplication.TextFont);
        loveText.setTypeface(MyApplication.TextFont);
        kimoText.setTypeface(MyApplication.TextFont);
        rushText.setTypeface(MyApplication.TextFont);
        triangleText.setTypeface(MyApplication.TextFont);
        mouthText.setTypeface(MyApplication.TextFont);

        // Each button opens its own category through the matching click method. All of those
        // methods end in showListLayout, which hides this bar.
        colorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickColorBar();
            }
        });

        blurBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBlurBar();
            }
        });

        textureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTextureBar();
            }
        });

        watercolorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickWatercolorBar();
            }
        });
        loveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLovecolorBar();
            }
        });
        kimoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickKimocolorBar();
            }
        });
        rushBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRushcolorBar();
            }
        });
        triangleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTrianglecolorBar();
            }
        });
        mouthBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMouthBar();
            }
        });

        // The layout manager is set to horizontal before it is attached, so every category list
        // scrolls sideways.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The same instance the item listeners reach again through getInstance.
        bgImageManager = BgImageManager.getInstance(getContext());

        // Compares the screen width in dp with barWidthDp, which is 820. On a wider screen the bar
        // is stretched to the full pixel width of the screen, both as its minimum width and its
        // layout width, and no scroll view is kept. On a narrower screen the scroll view is stored
        // so onSizeChanged can play the scroll hint.
        if(ScreenInfoUtil.screenWidthDp(getContext()) > barWidthDp){
            FrameLayout.LayoutParams llP = new FrameLayout.LayoutParams(ScreenInfoUtil.screenWidth(getContext())
                    ,FrameLayout.LayoutParams.MATCH_PARENT);
            // Same view as btnsLayout, looked up again by id.
            View bar = findViewById(R.id.bg_select_type_ll);
            bar.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));

            bar.setLayoutParams(llP);
        }else{
            // Only branch that sets bottomScroll; on wide screens it stays null.
            bottomScroll = (HorizontalScrollView) findViewById(R.id.bottom_bar_scroll);
        }
    }

    /**
     * Screen width in dp that fits the whole button bar. It is also the distance the scroll hint
     * moves.
     */
    private static final int barWidthDp = 820;
    /**
     * Static, so every instance in the process shares it: the scroll hint plays at most once until
     * the process restarts.
     */
    private static boolean isScroll = true;

    /**
     * Runs on each size change. On small screens it shrinks the buttons, and on the first call
     * that finds a scroll view it plays the scroll hint.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(SysConfig.isMinScreen()){

            // Posted rather than run directly, so the new layout params are applied after this
            // size-change callback returns. The casts require each button's parent to be a
            // LinearLayout.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 50 dp converted to pixels; each button becomes a square of that size.
                    int btnSize = ScreenInfoUtil.dip2px(getContext(),50);

                    LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) colorBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    colorBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) blurBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    blurBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) textureBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    textureBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) watercolorBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    watercolorBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) loveBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    loveBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) kimoBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    kimoBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) rushBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    rushBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) triangleBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    triangleBtn.setLayoutParams(lP);

                    lP = (LinearLayout.LayoutParams) mouthBtn.getLayoutParams();
                    lP.width = btnSize;
                    lP.height = btnSize;
                    mouthBtn.setLayoutParams(lP);
                }
            });
        }

        // Scroll the button bar once forward and back to hint that it can scroll
        if (isScroll && bottomScroll != null) {
            // Cleared before the posts, so later size changes on this or any other instance do not
            // repeat the hint.
            isScroll = false;
            // At 1000 ms the bar scrolls forward by 820 dp converted to pixels. At 2300 ms it
            // scrolls back by the same amount, hinting that the bar holds more buttons.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomScroll.smoothScrollBy(ScreenInfoUtil.dip2px(getContext(),barWidthDp),0);
                }
            },1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomScroll.smoothScrollBy(-ScreenInfoUtil.dip2px(getContext(),barWidthDp),0);
                }
            },2300);
        }
    }

    /**
     * Kept for the blur list and read each time a blur item is tapped.
     */
    public void setClickBlurListener(BgImageBlurListAdapter.ClickBlurListener clickListener) {
        this.clickBlurListener = clickListener;
    }

    /**
     * Read only when the blur adapter is first built. To reach that adapter, it must be set before
     * the blur button is first tapped.
     */
    public void setLoadingListener(CollageOperationView.CollageLoadingListener listener) {
        this.loadingListener = listener;
    }


    /**
     * Adapters start null and are built on first use by the click methods. dispose sets them back
     * to null, so the next tap builds a fresh one.
     */
    private BgImageBlurListAdapter bgImageBlurListAdapter;
    private BgImageListAdapter bgImageColorListAdapter;
    private BgImageListAdapter bgImageTileListAdapter;
    private BgImageListAdapter bgImageTextureListAdapter;
    private BgImageListAdapter bgImageWatercolorListAdapter;
    private BgImageListAdapter bgImageLoveListAdapter;
    private BgImageListAdapter bgImageKimoListAdapter;
    private BgImageListAdapter bgImageRushListAdapter;
    private BgImageListAdapter bgImageTriangleListAdapter;
    private BgImageListAdapter bgImageMouthListAdapter;

    /**
     * Category buttons, bound in iniView and resized in onSizeChanged on small screens.
     */
    private SelectorImageView colorBtn;
    private SelectorImageView blurBtn;
    private SelectorImageView textureBtn;
    private SelectorImageView watercolorBtn;
    private SelectorImageView loveBtn;
    private SelectorImageView kimoBtn;
    private SelectorImageView rushBtn;
    private SelectorImageView triangleBtn;
    private SelectorImageView mouthBtn;

    private TextView colorText;
    private TextView blurText;
    private TextView textureText;
    private TextView watercolorText;
    private TextView loveText;
    private TextView kimoText;
    private TextView rushText;
    private TextView triangleText;
    private TextView mouthText;

    /**
     * Same steps as every resource category: build the MOUTH adapter once, notify
     * onShowListListener, mark the current choice and show the list.
     */
    private void clickMouthBar() {
        if (bgImageMouthListAdapter == null) {
            bgImageMouthListAdapter = new BgImageListAdapter(getContext(), BgResType.MOUTH);
            bgImageMouthListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up the item through getInstance rather than the bgImageManager field.
                    // Both come from BgImageManager.getInstance with this view's context.
                    BgImageRes bgImageRes = (BgImageRes) BgImageManager.getInstance(getContext()).getRes(position, BgResType.MOUTH);
                    // With no BgItemClickListener set, the tap is ignored and selectRes is left
                    // unchanged.
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }
        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }
        // -1 means no item is marked, and it stays -1 unless selectRes is a MOUTH item. For
        // example, after a COLOR background is chosen, the MOUTH list opens with nothing marked.
        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.MOUTH) {
            index = bgImageManager.indexOf(selectRes, BgResType.MOUTH);
        }
        bgImageMouthListAdapter.setSelectPos(index);
        // The adapter is set on every tap, even when it already exists, so the shared RecyclerView
        // shows this category in place of whatever it held before.
        recyclerView.setAdapter(bgImageMouthListAdapter);

        showListLayout();
    }
    /**
     * Opens the blur list. On first use that list is built from the collage's image layouts and
     * the loading listener, and it reports taps as a Uri.
     */
    private void clickBlurBar() {
        if (bgImageBlurListAdapter == null) {
            // With no puzzle, the adapter is built with a null layout list.
            if(puzzle != null){
                bgImageBlurListAdapter = new BgImageBlurListAdapter(getContext(),puzzle.getImageLayouts(),loadingListener);
            }else{
                bgImageBlurListAdapter = new BgImageBlurListAdapter(getContext(),null,loadingListener);
            }
            bgImageBlurListAdapter.setClickBlurListener(new BgImageBlurListAdapter.ClickBlurListener() {
                @Override
                public void onClickItem(Uri uri) {
                    // A blur choice is not a BgImageRes, so selectRes is cleared. After this, no
                    // resource list marks an item when reopened, until a new resource is chosen or
                    // set.
                    selectRes = null;
                    if (clickBlurListener != null) {
                        clickBlurListener.onClickItem(uri);
                    }
                }
            });
        }
        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }
        // setSelectpos is called on the class, not on the instance. When the current choice is a
        // resource of any type but IMAGE, the blur mark is cleared. When selectRes is null, as
        // right after a blur tap, the blur list keeps its mark.
        if (selectRes != null && selectRes.getBgType() != BgResType.IMAGE) {
            BgImageBlurListAdapter.setSelectpos(-1);
        }

        recyclerView.setAdapter(bgImageBlurListAdapter);
        showListLayout();
    }


    /**
     * COLOR list; the steps traced in clickMouthBar apply, with COLOR as the type.
     */
    private void clickColorBar() {
        if (bgImageColorListAdapter == null) {
            bgImageColorListAdapter = new BgImageListAdapter(getContext(), BgResType.COLOR);
            bgImageColorListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    BgImageRes bgImageRes = (BgImageRes) BgImageManager.getInstance(getContext()).getRes(pos, BgResType.COLOR);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }

            });
        }
        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        // Suppose a COLOR item was picked, then TEXTURE was opened and closed, and COLOR is opened
        // again. selectRes is still that COLOR item, so indexOf finds it and the list marks it
        // again.
        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.COLOR) {
            index = bgImageManager.indexOf(selectRes, BgResType.COLOR);
        }
        bgImageColorListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageColorListAdapter);

        showListLayout();
    }

    /**
     * Builds the TILE list with the same steps as the other resource categories. dispose also
     * frees its adapter.
     */
    private void clickTileBar() {
        if (bgImageTileListAdapter == null) {
            bgImageTileListAdapter = new BgImageListAdapter(getContext(), BgResType.TILE);
            bgImageTileListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.TILE);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.TILE) {
            index = bgImageManager.indexOf(selectRes, BgResType.TILE);
        }
        bgImageTileListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageTileListAdapter);

        showListLayout();
    }

    /**
     * TEXTURE list; the item listener uses the bgImageManager field for the lookup.
     */
    private void clickTextureBar() {
        if (bgImageTextureListAdapter == null) {
            bgImageTextureListAdapter = new BgImageListAdapter(getContext(), BgResType.TEXTURE);
            bgImageTextureListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.TEXTURE);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.TEXTURE) {
            index = bgImageManager.indexOf(selectRes, BgResType.TEXTURE);
        }
        bgImageTextureListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageTextureListAdapter);

        showListLayout();
    }

    /**
     * WATERCOLOR list, built and marked the same way.
     */
    private void clickWatercolorBar() {
        if (bgImageWatercolorListAdapter == null) {
            bgImageWatercolorListAdapter = new BgImageListAdapter(getContext(), BgResType.WATERCOLOR);
            bgImageWatercolorListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.WATERCOLOR);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.WATERCOLOR) {
            index = bgImageManager.indexOf(selectRes, BgResType.WATERCOLOR);
        }
        bgImageWatercolorListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageWatercolorListAdapter);

        showListLayout();
    }
    /**
     * LOVE list, built and marked the same way.
     */
    private void clickLovecolorBar() {
        if (bgImageLoveListAdapter == null) {
            bgImageLoveListAdapter = new BgImageListAdapter(getContext(), BgResType.LOVE);
            bgImageLoveListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.LOVE);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.LOVE) {
            index = bgImageManager.indexOf(selectRes, BgResType.LOVE);
        }
        bgImageLoveListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageLoveListAdapter);

        showListLayout();
    }

    /**
     * KIMO list, built and marked the same way.
     */
    private void clickKimocolorBar() {
        if (bgImageKimoListAdapter == null) {
            bgImageKimoListAdapter = new BgImageListAdapter(getContext(), BgResType.KIMO);
            bgImageKimoListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.KIMO);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.KIMO) {
            index = bgImageManager.indexOf(selectRes, BgResType.KIMO);
        }
        bgImageKimoListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageKimoListAdapter);

        showListLayout();
    }

    /**
     * RUSH list, built and marked the same way.
     */
    private void clickRushcolorBar() {
        if (bgImageRushListAdapter == null) {
            bgImageRushListAdapter = new BgImageListAdapter(getContext(), BgResType.RUSH);
            bgImageRushListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.RUSH);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.RUSH) {
            index = bgImageManager.indexOf(selectRes, BgResType.RUSH);
        }
        bgImageRushListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageRushListAdapter);

        showListLayout();
    }

    /**
     * TRIANGLE list, built and marked the same way.
     */
    private void clickTrianglecolorBar() {
        if (bgImageTriangleListAdapter == null) {
            bgImageTriangleListAdapter = new BgImageListAdapter(getContext(), BgResType.TRIANGLE);
            bgImageTriangleListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    BgImageRes bgImageRes = (BgImageRes) bgImageManager.getRes(position, BgResType.TRIANGLE);
                    if (clickListener != null) {
                        selectRes = bgImageRes;
                        clickListener.onClickRes(bgImageRes);
                    }
                }
            });
        }

        if (onShowListListener != null) {
            onShowListListener.onShowList();
        }

        int index = -1;
        if (selectRes != null && selectRes.getBgType() == BgResType.TRIANGLE) {
            index = bgImageManager.indexOf(selectRes, BgResType.TRIANGLE);
        }
        bgImageTriangleListAdapter.setSelectPos(index);
        recyclerView.setAdapter(bgImageTriangleListAdapter);

        showListLayout();
    }

    /**
     * Public way back from a list to the button bar. It leaves the current adapter and selectRes
     * as they are.
     */
    public void hideList() {
        showBtnsLayout();
    }

    /**
     * Clears any running animation on both panes and gives the bar the gallery_anim animation.
     * Then it swaps visibility so only the bar is shown.
     */
    private void showBtnsLayout() {
        Animation btnsLayoutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gallery_anim);
        listLayout.clearAnimation();
        btnsLayout.clearAnimation();
        btnsLayout.setAnimation(btnsLayoutAnimation);
        listLayout.setVisibility(View.GONE);
        btnsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showBtnsLayout: the list pane gets the animation and becomes visible while the bar
     * is gone.
     */
    private void showListLayout() {
        Animation listLayoutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gallery_anim);
        listLayout.clearAnimation();
        listLayout.setAnimation(listLayoutAnimation);
        btnsLayout.clearAnimation();
        listLayout.setVisibility(View.VISIBLE);
        btnsLayout.setVisibility(View.GONE);
    }

    /**
     * Calls dispose on each adapter that exists and nulls its field, then releases the nine button
     * images. With the fields null, a later button tap creates a fresh adapter.
     */
    public void dispose() {
        if (bgImageBlurListAdapter != null) {
            bgImageBlurListAdapter.dispose();
            bgImageBlurListAdapter = null;
        }
        if (bgImageTileListAdapter != null) {
            bgImageTileListAdapter.dispose();
            bgImageTileListAdapter = null;
        }
        if (bgImageColorListAdapter != null) {
            bgImageColorListAdapter.dispose();
            bgImageColorListAdapter = null;
        }
        if (bgImageTextureListAdapter != null) {
            bgImageTextureListAdapter.dispose();
            bgImageTextureListAdapter = null;
        }
        if (bgImageWatercolorListAdapter != null) {
            bgImageWatercolorListAdapter.dispose();
            bgImageWatercolorListAdapter = null;
        }

        if (bgImageLoveListAdapter != null) {
            bgImageLoveListAdapter.dispose();
            bgImageLoveListAdapter = null;
        }
        if (bgImageKimoListAdapter != null) {
            bgImageKimoListAdapter.dispose();
            bgImageKimoListAdapter = null;
        }
        if (bgImageRushListAdapter != null) {
            bgImageRushListAdapter.dispose();
            bgImageRushListAdapter = null;
        }
        if (bgImageTriangleListAdapter != null) {
            bgImageTriangleListAdapter.dispose();
            bgImageTriangleListAdapter = null;
        }
        if (bgImageMouthListAdapter != null) {
            bgImageMouthListAdapter.dispose();
            bgImageMouthListAdapter = null;
        }

        // Counterpart of the loadImage calls in iniView.
        blurBtn.releaseImage();
        colorBtn.releaseImage();
        textureBtn.releaseImage();
        watercolorBtn.releaseImage();
        loveBtn.releaseImage();
        kimoBtn.releaseImage();
        rushBtn.releaseImage();
        triangleBtn.releaseImage();
        mouthBtn.releaseImage();
    }

    /**
     * Read at tap time, so it can be set before or after the lists are built. Until it is set,
     * taps on resource items do nothing.
     */
    public void setBgItemClickListener(BgItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Called at the start of each click method, before the list pane is shown.
     */
    public void setOnShowListListener(OnShowListListener listener) {
        this.onShowListListener = listener;
    }


    /**
     * Lets the caller mark an existing background. It takes effect the next time a category list
     * is opened, since the marked index is computed in the click methods.
     */
    public void setSelectRes(BgImageRes selectRes) {
        this.selectRes = selectRes;
    }

    /**
     * Receives the BgImageRes for a tapped item in any resource list. selectRes already holds that
     * item when the callback runs.
     */
    public interface BgItemClickListener {

        void onClickRes(BgImageRes res);
    }

    /**
     * Signals that a category list is about to replace the button bar.
     */
    public interface OnShowListListener {

        void onShowList();
    }
}
