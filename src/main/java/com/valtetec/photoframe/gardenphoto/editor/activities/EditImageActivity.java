/*
 * Loads one photo, lets the user apply one editing tool at a time, and then writes the result as a
 * JPEG and opens ShareActivity. The available tools are brush, text, stickers, adjust, filter,
 * overlay, and dialog-based tools such as crop, beauty, splash, blur, mosaic, insta and color. The
 * currentMode field tracks the open tool: onToolSelected sets it and swaps the tool strip for that
 * tool's panel, and the save branches of onClick, the dialog callbacks or onBackPressed close the
 * panel and set it back to NONE. Each committed edit becomes the new base image through
 * mPhotoEditorView.setImageSource, and later tools read that base back with getCurrentBitmap.
 * Heavy steps run in AsyncTask subclasses that block touches with the loading view first and apply
 * their results on the UI thread afterwards, and updateLayout then fits the editor view to the
 * image's aspect ratio.
 */
package com.valtetec.photoframe.gardenphoto.editor.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hold1.keyboardheightprovider.KeyboardHeightProvider;
import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.Native_EditImageActivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.swap.SwapBitmap;
import com.valtetec.photoframe.gardenphoto.editor.base.BaseActivity;
import com.valtetec.photoframe.gardenphoto.editor.features.ColorSplashDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.addtext.AddTextProperties;
import com.valtetec.photoframe.gardenphoto.editor.features.addtext.TextEditorDialogFragment;
import com.valtetec.photoframe.gardenphoto.editor.features.adjust.AdjustAdapter;
import com.valtetec.photoframe.gardenphoto.editor.features.adjust.AdjustListener;
import com.valtetec.photoframe.gardenphoto.editor.features.beauty.BeautyDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.crop.CropDialogFragment;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.BrushColorListener;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.BrushMagicListener;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.ColorAdapter;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.MagicBrushAdapter;
import com.valtetec.photoframe.gardenphoto.editor.features.insta.InstaDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.mosaic.MosaicDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.splash.SplashDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter.RecyclerTabLayout;
import com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter.StickerAdapter;
import com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter.TopTabEditAdapter;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterListener;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterUtils;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterViewAdapter;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.DrawBitmapModel;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.OnPhotoEditorListener;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditor;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.ViewType;
import com.valtetec.photoframe.gardenphoto.editor.sticker.BitmapStickerIcon;
import com.valtetec.photoframe.gardenphoto.editor.sticker.DrawableSticker;
import com.valtetec.photoframe.gardenphoto.editor.sticker.Sticker;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;
import com.valtetec.photoframe.gardenphoto.editor.sticker.TextSticker;
import com.valtetec.photoframe.gardenphoto.editor.sticker.event.AlignHorizontallyEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.event.DeleteIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.event.EditTextIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.event.FlipHorizontallyEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.event.ZoomIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.tools.EditingToolsAdapter;
import com.valtetec.photoframe.gardenphoto.editor.tools.ToolType;
import com.valtetec.photoframe.gardenphoto.editor.utils.AssetUtils;
import com.valtetec.photoframe.gardenphoto.editor.utils.SharePreferenceUtil;
import com.valtetec.photoframe.gardenphoto.editor.utils.SystemUtil;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements the callback interface of every panel adapter and tool dialog, so each tool reports
 * straight back here. Most of these callbacks install a new base bitmap and return currentMode to
 * NONE.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        StickerAdapter.OnClickStickerListener, CropDialogFragment.OnCropPhoto,
        BrushColorListener, BrushMagicListener, InstaDialog.InstaSaveListener, SplashDialog.SplashDialogListener, BeautyDialog.OnBeautySave, MosaicDialog.MosaicDialogListener,
        EditingToolsAdapter.OnItemSelected, FilterListener, AdjustListener {
    private static final String TAG = "EditImageActivity";
    /**
     * The text editor dialog opened most recently. The keyboard listener in onCreate resizes its
     * bottom toolbar only once this has been set.
     */
    public TextEditorDialogFragment textEditorDialogFragment;
    /**
     * Listener attached to textEditorDialogFragment; a new one replaces it each time a text dialog
     * is opened.
     */
    public TextEditorDialogFragment.TextEditor textEditor;
    /**
     * Created in onCreate and paused and resumed together with the activity, so keyboard heights
     * are tracked only while the screen is in the foreground.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    public RecyclerView mRvFilters;
    public RecyclerView mRvOverlays;
    private RecyclerView mRvAdjust;
    public RecyclerView mRvTools;

    private RecyclerView mColorBush, mMagicBrush;

    private SeekBar adjustSeekBar;
    private SeekBar eraseSize;
    private SeekBar brushSize;

    private ConstraintLayout mRootView;
    public LinearLayout filterLayout;
    public LinearLayout overlayLayout;
    public LinearLayout wrapStickerList;
    private LinearLayout adjustLayout;
    private TextView brush, magicBrush, brushBlur;
    private ConstraintLayout brushLayout;
    private ConstraintLayout stickerLayout;
    private ConstraintLayout textLayout;

    public SeekBar stickerAlpha;
    public SeekBar filterIntensity;
    public SeekBar overlayIntensity;
    private ImageView addNewText;
    public ImageView addNewSticker;

    private File savedFile;
    private ImageView redo, undo;
    private RelativeLayout loadingView;
    private LinearLayout saveControl;
    private ImageView erase;
    private ImageView compareAdjust;
    public ImageView compareOverlay;
    public ImageView compareFilter;
    public RelativeLayout wrapPhotoView;

    public AdjustAdapter mAdjustAdapter;
    /**
     * Receives this activity as its OnItemSelected listener, so a tap on a tool in mRvTools lands
     * in onToolSelected.
     */
    private final EditingToolsAdapter mEditingToolsAdapter = new EditingToolsAdapter(this);
    /**
     * Filter previews, filled by LoadFilterBitmap from a 100x100 thumbnail and cleared again when
     * back leaves FILTER mode.
     */
    public ArrayList lstBitmapWithFilter = new ArrayList();
    /**
     * Overlay previews, filled by LoadOverlayBitmap and cleared when back leaves OVERLAY mode.
     */
    public List<Bitmap> lstBitmapWithOverlay = new ArrayList();

    /**
     * NONE means no tool panel is open and the tool strip is showing. It becomes null only after
     * the user confirms discarding, and from then on onBackPressed does nothing.
     */
    public ToolType currentMode = ToolType.NONE;

    public PhotoEditorView mPhotoEditorView;
    /**
     * Absolute path of the JPEG written by SaveBitmapAsFile, or null when writing failed. It is
     * set on the background thread and read in onPostExecute.
     */
    private String newste;

    public PhotoEditor mPhotoEditor;
    private BillingSubScribe billingSubScribe;

    @Override
    public void onPause() {
        keyboardHeightProvider.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        keyboardHeightProvider.onResume();
        super.onResume();
    }

    /**
     * The native_lay container is shown, and handed to Native_EditImageActivity, only when no
     * subscription is active and the shared preference n_native_EditImageActivity holds "yes". In
     * both other cases it is hidden.
     */
    void callForNativeAds() {
        if (!this.billingSubScribe.isSubscriptionActive()) {
            if (PrefFile.getTextFromSharedPref(this, "n_native_EditImageActivity", "no").equals("yes")) {
                findViewById(R.id.native_lay).setVisibility(View.VISIBLE);
                new Native_EditImageActivity(false, (LinearLayout) findViewById(R.id.native_lay));
                return;
            }
            findViewById(R.id.native_lay).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.native_lay).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // Must exist before callForNativeAds, which asks it whether a subscription is active.
        this.billingSubScribe = new BillingSubScribe(this, null);
        // Binds every view field that the setup below uses, so it has to run before the adapters
        // and listeners are attached.
        initViews();
        callForNativeAds();

        // Lets the CGE native library load images by name through mLoadImageCallback, which reads
        // them from the app assets.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);


        // Below Android O the window is neither resized nor panned when the soft keyboard opens.
        // Keyboard height is instead reported by keyboardHeightProvider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        }

        mRvTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTools.setAdapter(mEditingToolsAdapter);

        mRvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFilters.setHasFixedSize(true);

        mRvOverlays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvOverlays.setHasFixedSize(true);

        // Adjust options are laid out in a four-column grid, unlike the horizontal strips used for
        // the other lists.
        mRvAdjust.setLayoutManager(new GridLayoutManager(this, 4));
        mRvAdjust.setHasFixedSize(true);
        mAdjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        mRvAdjust.setAdapter(mAdjustAdapter);

        mColorBush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorBush.setHasFixedSize(true);
        mColorBush.setAdapter(new ColorAdapter(getApplicationContext(), this));

        mMagicBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMagicBrush.setHasFixedSize(true);
        mMagicBrush.setAdapter(new MagicBrushAdapter(getApplicationContext(), this));
        // PhotoEditor drives the brush, filter and sticker operations on mPhotoEditorView.
        // Pinch-to-scale is turned on for text.
        this.mPhotoEditor = new PhotoEditor.Builder(this, this.mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();

        this.mPhotoEditor.setOnPhotoEditorListener(this);
        // The drawing controls stay hidden until the BRUSH tool is chosen.
        this.toogleDrawBottomToolbar(false);
        // The panels are made transparent first so they are not seen on screen before the
        // slide-down below moves them out of view.
        brushLayout.setAlpha(0);
        adjustLayout.setAlpha(0);
        filterLayout.setAlpha(0);
        stickerLayout.setAlpha(0);
        textLayout.setAlpha(0);
        overlayLayout.setAlpha(0);
        // Posting waits for the first layout pass, when every panel has its real height. Run
        // earlier, slideDown would translate each panel by 0 and leave it in place.
        findViewById(R.id.activitylayout).post(() -> {
            slideDown(brushLayout);
            slideDown(adjustLayout);
            slideDown(filterLayout);
            slideDown(stickerLayout);
            slideDown(textLayout);
            slideDown(overlayLayout);
        });

        // Opacity is restored after one second, once the slide-down animations started above have
        // moved the panels down.
        new Handler().postDelayed(() -> {
            brushLayout.setAlpha(1f);
            adjustLayout.setAlpha(1f);
            filterLayout.setAlpha(1f);
            stickerLayout.setAlpha(1f);
            textLayout.setAlpha(1f);
            overlayLayout.setAlpha(1f);
        }, 1000);

        // Resets the stored keyboard height so that a value from an earlier session is not used
        // before the keyboard opens.
        SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), 0);
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // A height of zero or less is stored, negated, as the notch height. A positive height
        // matters only once a text dialog exists: its toolbar then gets notch plus keyboard
        // height, and that sum is also stored as the keyboard height. Example: a report of -40
        // stores a notch of 40, and a later report of 700 gives the toolbar 740 and stores 740.
        keyboardHeightProvider.addKeyboardListener(height -> {
            if (height <= 0) {
                SharePreferenceUtil.setHeightOfNotch(getApplicationContext(), -height);
            } else {
                if (textEditorDialogFragment != null) {
                    textEditorDialogFragment.updateAddTextBottomToolbarHeight(SharePreferenceUtil.getHeightOfNotch(getApplicationContext()) + height);
                    int heightOfKeyboard = SharePreferenceUtil.getHeightOfNotch(getApplicationContext());
                    SharePreferenceUtil.setHeightOfKeyboard(getApplicationContext(), heightOfKeyboard + height);
                }
            }
        });

        // When the purchase flag is set, the photo wrapper's top margin becomes 5 dp.
        if (SharePreferenceUtil.isPurchased(getApplicationContext())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wrapPhotoView.getLayoutParams();
            layoutParams.topMargin = SystemUtil.dpToPx(getApplicationContext(), 5);
        }

        // A bitmap already held in the static CommonUtils.doneBtmp is shown at once, before any
        // file named in the extras has been loaded.
        if (CommonUtils.doneBtmp != null) {
            mPhotoEditorView.setImageSource(CommonUtils.doneBtmp);
            updateLayout();
        }

        // The SELECTED_PHOTOS extra is a file path. It is decoded off the UI thread, and once
        // loaded it replaces whatever image is currently shown.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            new OnLoadBitmapFromUri().execute(arguments.getString("SELECTED_PHOTOS"));
        }
    }

    /**
     * Shows or hides all six brush controls at once. BRUSH mode turns them on, and the constructor
     * path turns them off.
     */
    private void toogleDrawBottomToolbar(boolean turnOn) {
        int visibility = turnOn ? View.VISIBLE : View.GONE;
        brush.setVisibility(visibility);
        magicBrush.setVisibility(visibility);
        brushBlur.setVisibility(visibility);
        erase.setVisibility(visibility);
        undo.setVisibility(visibility);
        redo.setVisibility(visibility);
    }

    /**
     * Switches to the eraser. Only the eraser size bar is shown, all three brush labels are marked
     * unselected, and the eraser size is set back to 20 through the eraseSize listener whenever
     * that changes the bar's value.
     */
    public void showEraseBrush() {
        brushSize.setVisibility(View.GONE);
        mColorBush.setVisibility(View.GONE);
        eraseSize.setVisibility(View.VISIBLE);
        mMagicBrush.setVisibility(View.GONE);
        brush.setBackgroundResource(0);
        brush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        magicBrush.setBackgroundResource(0);
        magicBrush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        erase.setImageResource(R.drawable.icn_erase);
        mPhotoEditor.brushEraser();
        // The listener passes the progress through unchanged, so this gives an eraser size of 20.
        eraseSize.setProgress(20);
    }

    /**
     * Blur brush (PhotoEditor mode 2). It shows the color list with index 1 selected, scrolls the
     * list to its start, highlights the blur label and sets the bar to 20, which the brushSize
     * listener turns into a brush size of 30.
     */
    public void showColorBlurBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.VISIBLE);
        ColorAdapter colorAdapter = (ColorAdapter) mColorBush.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.setSelectedColorIndex(1);
        }
        mColorBush.scrollToPosition(0);
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        eraseSize.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.GONE);
        erase.setImageResource(R.drawable.icn_erase);
        magicBrush.setBackgroundResource(0);
        magicBrush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        brush.setBackgroundResource(0);
        brush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        brushBlur.setBackground(ContextCompat.getDrawable(EditImageActivity.this, R.drawable.border_bottom));
        brushBlur.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.dark_grey));
        mPhotoEditor.setBrushMode(2);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    /**
     * Plain color brush (mode 1). The steps match showColorBlurBrush except that the brush label
     * is highlighted instead of the blur label.
     */
    public void showColorBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.VISIBLE);
        mColorBush.scrollToPosition(0);
        ColorAdapter colorAdapter = (ColorAdapter) mColorBush.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.setSelectedColorIndex(1);
        }
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        eraseSize.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.GONE);
        erase.setImageResource(R.drawable.icn_erase);
        magicBrush.setBackgroundResource(0);
        magicBrush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        brush.setBackground(ContextCompat.getDrawable(EditImageActivity.this, R.drawable.border_bottom));
        brush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.dark_grey));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        mPhotoEditor.setBrushMode(1);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    /**
     * Magic brush (mode 3). It starts with the first model from MagicBrushAdapter's list and
     * selects index 0 in that adapter to match. The brush size bar is shown but keeps its current
     * value.
     */
    public void showMagicBrush() {
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.GONE);
        eraseSize.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.VISIBLE);
        erase.setImageResource(R.drawable.icn_erase);
        magicBrush.setBackground(ContextCompat.getDrawable(EditImageActivity.this, R.drawable.border_bottom));
        magicBrush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.dark_grey));
        brush.setBackgroundResource(0);
        brush.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        brushBlur.setBackgroundResource(0);
        brushBlur.setTextColor(ContextCompat.getColor(EditImageActivity.this, R.color.unselected_color));
        mPhotoEditor.setBrushMagic(MagicBrushAdapter.lstDrawBitmapModel(getApplicationContext()).get(0));
        mPhotoEditor.setBrushMode(3);
        mPhotoEditor.setBrushDrawingMode(true);
        MagicBrushAdapter magicBrushAdapter = (MagicBrushAdapter) mMagicBrush.getAdapter();
        if (magicBrushAdapter != null) {
            magicBrushAdapter.setSelectedColorIndex(0);
        }
        mMagicBrush.scrollToPosition(0);
        if (magicBrushAdapter != null) {
            magicBrushAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The editor view starts INVISIBLE and the loading view starts VISIBLE. updateLayout reverses
     * both once an image has been sized.
     */
    private void initViews() {
        wrapStickerList = findViewById(R.id.wrapStickerList);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditorView.setVisibility(View.INVISIBLE);
        mRvTools = findViewById(R.id.rvConstraintTools);
        mRvFilters = findViewById(R.id.rvFilterView);
        mRvOverlays = findViewById(R.id.rvOverlayView);
        mRvAdjust = findViewById(R.id.rvAdjustView);
        mRootView = findViewById(R.id.rootView);
        filterLayout = findViewById(R.id.filterLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adjustLayout = findViewById(R.id.adjustLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        textLayout = findViewById(R.id.textControl);
        ViewPager stickerPager = findViewById(R.id.sticker_viewpaper);
        filterIntensity = findViewById(R.id.filterIntensity);
        overlayIntensity = findViewById(R.id.overlayIntensity);
        stickerAlpha = findViewById(R.id.stickerAlpha);
        stickerAlpha.setVisibility(View.GONE);

        //Brush
        brushLayout = findViewById(R.id.brushLayout);
        mColorBush = findViewById(R.id.rvColorBush);
        mMagicBrush = findViewById(R.id.rvMagicBush);
        wrapPhotoView = findViewById(R.id.wrap_photo_view);
        brush = findViewById(R.id.draw);
        magicBrush = findViewById(R.id.brush_magic);
        erase = findViewById(R.id.erase);
        undo = findViewById(R.id.undo);
        undo.setVisibility(View.GONE);
        redo = findViewById(R.id.redo);
        redo.setVisibility(View.GONE);
        brushBlur = findViewById(R.id.brush_blur);
        brushSize = findViewById(R.id.brushSize);
        eraseSize = findViewById(R.id.eraseSize);
        //End Brush

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        TextView btnSaveChange = findViewById(R.id.save);
        saveControl = findViewById(R.id.saveControl);
        // The top Save button writes the current base bitmap to a file and then moves on to the
        // share screen.
        btnSaveChange.setOnClickListener(view -> {
            new SaveBitmapAsFile().execute();
        });
        compareAdjust = findViewById(R.id.compareAdjust);
        // All three compare buttons share one touch listener that hides the GL preview while the
        // button is held down.
        compareAdjust.setOnTouchListener(onCompareTouchListener);
        compareAdjust.setVisibility(View.GONE);
        compareFilter = findViewById(R.id.compareFilter);
        compareFilter.setOnTouchListener(onCompareTouchListener);
        compareFilter.setVisibility(View.GONE);
        compareOverlay = findViewById(R.id.compareOverlay);
        compareOverlay.setOnTouchListener(onCompareTouchListener);
        compareOverlay.setVisibility(View.GONE);
        View close = findViewById(R.id.exitEditMode);
        close.setOnClickListener(view -> {
            onBackPressed();
        });


        erase.setOnClickListener(view -> {
            showEraseBrush();
        });
        this.brush.setOnClickListener(view -> {
            showColorBrush();
        });
        this.magicBrush.setOnClickListener(view -> {
            showMagicBrush();
        });
        this.brushBlur.setOnClickListener(view -> {
            showColorBlurBrush();
        });
        // Eraser size equals the bar's progress. When the finger lifts, the eraser is selected
        // again, so dragging the bar also leaves brush modes.
        this.eraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditor.setBrushEraserSize(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                mPhotoEditor.brushEraser();
            }
        });
        // The brush size is progress plus 10, so a progress of 0 still gives size 10 and a
        // progress of 20 gives 30.
        this.brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditor.setBrushSize(progress + 10);
            }
        });
        // Progress goes straight to the selected sticker's alpha. Nothing happens when no sticker
        // is selected.
        this.stickerAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker currentSticker = mPhotoEditorView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(progress);
                }
            }
        });

        addNewSticker = findViewById(R.id.addNewSticker);
        addNewSticker.setVisibility(View.GONE);
        // Brings the sticker picker back into view so another sticker can be picked.
        addNewSticker.setOnClickListener(view -> {
            addNewSticker.setVisibility(View.GONE);
            slideUp(wrapStickerList);
        });
        addNewText = findViewById(R.id.addNewText);
        addNewText.setVisibility(View.GONE);
        // Clears the current selection first, so the text dialog adds a new sticker and does not
        // edit the selected one.
        addNewText.setOnClickListener(view -> {
            mPhotoEditorView.setHandlingSticker(null);
            openTextFragment();
        });
        adjustSeekBar = (SeekBar) findViewById(R.id.adjustLevel);
        // Progress is divided by the bar's maximum to get a fraction from 0 to 1 for the selected
        // adjust model. With a maximum of 100, a progress of 25 gives 0.25.
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAdjustAdapter.getCurrentAdjustModel().setIntensity(mPhotoEditor, progress / (float) seekBar.getMax(), true);
            }
        });

        // Each corner icon takes a drawable, an integer position and a tag, and gets an event that
        // runs when it is tapped. The rotate icon uses ZoomIconEvent too, so it behaves like zoom,
        // only from a different position.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icn_close2), 0, "REMOVE");
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icn_scale), 3, "ZOOM");
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icn_compare), 1, "FLIP");
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icn_rotate2), 3, "ROTATE");
        rotateIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit_black_18dp), 1, "EDIT");
        editIcon.setIconEvent(new EditTextIconEvent());
        BitmapStickerIcon alignIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_center_black_18dp), 2, "ALIGN_HORIZONTALLY");
        alignIcon.setIconEvent(new AlignHorizontallyEvent());
        // The editor view draws these icons on the sticker that is currently being handled.
        mPhotoEditorView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, editIcon, rotateIcon, alignIcon));
        mPhotoEditorView.setBackgroundColor(Color.BLACK);
        mPhotoEditorView.setLocked(false);
        mPhotoEditorView.setConstrained(true);

        // The alpha bar is visible only while a sticker has just been added or has been clicked,
        // and it is hidden on delete or on a touch outside.
        mPhotoEditorView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                stickerAlpha.setVisibility(View.VISIBLE);
                stickerAlpha.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Clicking a text sticker passes it to replace and redraws the view.
                if (sticker instanceof TextSticker) {
                    mPhotoEditorView.replace(sticker);
                    mPhotoEditorView.invalidate();
                }
                stickerAlpha.setVisibility(View.VISIBLE);
                stickerAlpha.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                stickerAlpha.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchOutside() {
                stickerAlpha.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // A double tap on a text sticker hides it and opens the editor pre-filled with its
                // properties. Done removes the last handled sticker and adds a new TextSticker
                // built from the edited properties. Back shows the hidden sticker again.
                if (sticker instanceof TextSticker) {
                    sticker.setShow(false);
                    mPhotoEditorView.setHandlingSticker(null);
                    textEditorDialogFragment = TextEditorDialogFragment.show(EditImageActivity.this, ((TextSticker) sticker).getAddTextProperties());
                    textEditor = new TextEditorDialogFragment.TextEditor() {
                        public void onDone(AddTextProperties inputText) {
                            mPhotoEditorView.getStickers().remove(mPhotoEditorView.getLastHandlingSticker());
                            mPhotoEditorView.addSticker(new TextSticker(EditImageActivity.this, inputText));
                        }

                        public void onBackButton() {
                            mPhotoEditorView.showLastHandlingSticker();
                        }
                    };
                    textEditorDialogFragment.setOnTextEditorListener(textEditor);
                }
            }

            @Override
            public void onTouchDownForBeauty(float x, float y) {
            }

            @Override
            public void onTouchDragForBeauty(float x, float y) {
            }

            @Override
            public void onTouchUpForBeauty(float x, float y) {
            }
        });

        // Progress divided by 100 gives the GL filter intensity. At the bar's default maximum of
        // 100 that is 0 to 1.
        filterIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditorView.setFilterIntensity(progress / 100f);
            }
        });

        // Writes the same setFilterIntensity as the filter bar, so whichever of the two panels is
        // open controls the single GL intensity.
        overlayIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPhotoEditorView.setFilterIntensity(progress / 100f);
            }
        });
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);

        // Four sticker pages, one for each asset list. Each page is a four-column grid whose
        // adapter reports picks to addSticker on this activity.
        stickerPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The page is inflated without a parent and then added to the pager's container
                // below, which is where the pager expects it.
                View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.sticker_items, null, false);

                RecyclerView rv = v.findViewById(R.id.rv);
                rv.setHasFixedSize(true);
                StickerAdapter adapter;

                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                rv.setLayoutManager(layoutManager);
                switch (position) {
                    case 0:
                        adapter = new StickerAdapter(getApplicationContext(), AssetUtils.lstEmoj(), position, EditImageActivity.this);
                        rv.setAdapter(adapter);
                        break;
                    case 1:
                        adapter = new StickerAdapter(getApplicationContext(), AssetUtils.lstTatoos(), position, EditImageActivity.this);
                        rv.setAdapter(adapter);
                        break;
                    case 2:
                        adapter = new StickerAdapter(getApplicationContext(), AssetUtils.lstDiadems(), position, EditImageActivity.this);
                        rv.setAdapter(adapter);
                        break;
                    case 3:
                        adapter = new StickerAdapter(getApplicationContext(), AssetUtils.lstOthers(), position, EditImageActivity.this);
                        rv.setAdapter(adapter);
                        break;
                }
                container.addView(v);
                return v;
            }

            @Override
            public int getCount() {
                // Must equal the number of cases in instantiateItem, otherwise a page would be
                // created without an adapter.
                return 4;
            }
        });
        //Set The TabView For The Top Tab Layout
        RecyclerTabLayout topTabLayout = findViewById(R.id.recycler_tab_layout);

        // Tabs follow the pager and switch the page once it has scrolled more than halfway.
        topTabLayout.setUpWithAdapter(new TopTabEditAdapter(stickerPager, getApplicationContext()));
        topTabLayout.setPositionThreshold(0.5f);
        topTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey_more));
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the whole window from taking touches while work is in progress, and
     * clearing the flag restores input. Every background task pairs a true call with a later false
     * call.
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * PhotoEditor notifies about view changes through the next few callbacks, and each one only
     * writes a debug log.
     */
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Every close button ends in onBackPressed, which reverts the open tool according to
     * currentMode. The save buttons commit the tool's result and return to the tool strip.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.imgCloseAdjust) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgCloseBrush) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgCloseFilter) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgCloseOverlay) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgCloseSticker) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgCloseText) {
            slideDownSaveView();
            onBackPressed();
        } else if (view.getId() == R.id.imgSaveAdjust) {
            // Adjust, filter and overlay all commit the same way: SaveFilterAsBitmap renders the
            // GL output into a bitmap and makes it the new base.
            new SaveFilterAsBitmap().execute();
            compareAdjust.setVisibility(View.GONE);
            slideDown(adjustLayout);
            slideUp(mRvTools);
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.imgSaveBrush) {
            // onClick runs on the UI thread, so runOnUiThread runs this block immediately, before
            // the two lines after it.
            showLoading(true);
            runOnUiThread(() -> {
                mPhotoEditor.setBrushDrawingMode(false);
                undo.setVisibility(View.GONE);
                redo.setVisibility(View.GONE);
                erase.setVisibility(View.GONE);
                slideDown(brushLayout);
                slideUp(mRvTools);
                // Anchors the photo's bottom to the tool strip again. The top offset is 50 dp
                // unless the purchase flag is set.
                ConstraintSet set = new ConstraintSet();
                set.clone(mRootView);
                if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                    set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, SystemUtil.dpToPx(getApplicationContext(), 50));
                } else {
                    set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, 0);
                }
                set.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, mRootView.getId(), ConstraintSet.LEFT, 0);
                set.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, mRvTools.getId(), ConstraintSet.TOP, 0);
                set.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, mRootView.getId(), ConstraintSet.RIGHT, 0);
                set.applyTo(mRootView);
                // Merges the brush strokes into the current bitmap to make the new base. The
                // stroke layer is cleared afterwards so the strokes are not drawn a second time on
                // top.
                mPhotoEditorView.setImageSource(mPhotoEditor.getBrushDrawingView().getDrawBitmap(mPhotoEditorView.getCurrentBitmap()));
                mPhotoEditor.clearBrushAllViews();
                showLoading(false);
                updateLayout();
            });
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.imgSaveFilter) {
            new SaveFilterAsBitmap().execute();
            compareFilter.setVisibility(View.GONE);
            slideDown(filterLayout);
            slideUp(mRvTools);
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.imgSaveOverlay) {
            new SaveFilterAsBitmap().execute();
            slideDown(overlayLayout);
            slideUp(mRvTools);
            compareOverlay.setVisibility(View.GONE);
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.imgSaveSticker) {
            // Deselects and locks the stickers. Flattening runs only when at least one sticker
            // exists, since otherwise the base is already final.
            mPhotoEditorView.setHandlingSticker(null);
            mPhotoEditorView.setLocked(true);
            stickerAlpha.setVisibility(View.GONE);
            addNewSticker.setVisibility(View.GONE);
            if (!mPhotoEditorView.getStickers().isEmpty()) {
                new SaveStickerAsBitmap().execute();
            }
            slideUp(wrapStickerList);
            slideDown(stickerLayout);
            slideUp(mRvTools);
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.imgSaveText) {
            mPhotoEditorView.setHandlingSticker(null);
            mPhotoEditorView.setLocked(true);
            addNewText.setVisibility(View.GONE);
            if (!mPhotoEditorView.getStickers().isEmpty()) {
                new SaveStickerAsBitmap().execute();
            }
            slideDown(textLayout);
            slideUp(mRvTools);
            slideDownSaveView();
            currentMode = ToolType.NONE;
        } else if (view.getId() == R.id.redo) {
            // Undo and redo work only on brush strokes.
            mPhotoEditor.redoBrush();
        } else if (view.getId() == R.id.undo) {
            mPhotoEditor.undoBrush();
        }
    }

    /**
     * Saving starts only when the permission was granted. A refusal does nothing.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            new SaveBitmapAsFile().execute();
        }
    }

    /**
     * Picking a filter resets both bars: filter to 100 (1.0) and overlay to 70 (0.7). The GL
     * intensity is also set straight to match the bar of the current mode.
     */
    public void onFilterSelected(String filterName) {
        this.mPhotoEditor.setFilterEffect(filterName);
        this.filterIntensity.setProgress(100);
        this.overlayIntensity.setProgress(70);

        if (this.currentMode == ToolType.OVERLAY) {
            this.mPhotoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        } else {
            this.mPhotoEditorView.getGLSurfaceView().setFilterIntensity(1f);
        }
    }

    /**
     * Done adds the entered text as a new TextSticker. Back leaves TEXT mode through
     * onBackPressed, but only when no sticker has been added yet.
     */
    public void openTextFragment() {
        textEditorDialogFragment = TextEditorDialogFragment.show(this);
        textEditor = new TextEditorDialogFragment.TextEditor() {
            public void onDone(AddTextProperties inputText) {
                mPhotoEditorView.addSticker(new TextSticker(getApplicationContext(), inputText));
            }

            public void onBackButton() {
                if (mPhotoEditorView.getStickers().isEmpty()) {
                    onBackPressed();
                }
            }
        };
        textEditorDialogFragment.setOnTextEditorListener(textEditor);
    }

    public void onToolSelected(ToolType toolType) {
        // Set first, so that the panels and callbacks started below see the new mode.
        this.currentMode = toolType;

        switch (toolType) {
            // The photo's bottom is anchored to the top of brushLayout, so the picture shrinks to
            // sit above the brush controls, and updateLayout fits it to that space.
            case BRUSH:
                showColorBrush();
                mPhotoEditor.setBrushDrawingMode(true);
                slideDown(mRvTools);
                slideUp(brushLayout);
                slideUpSaveControl();
                toogleDrawBottomToolbar(true);
                ConstraintSet set = new ConstraintSet();
                set.clone(mRootView);
                if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                    set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, SystemUtil.dpToPx(getApplicationContext(), 50));
                } else {
                    set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, 0);
                }
                set.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, mRootView.getId(), ConstraintSet.LEFT, 0);
                set.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, brushLayout.getId(), ConstraintSet.TOP, 0);
                set.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, mRootView.getId(), ConstraintSet.RIGHT, 0);
                set.applyTo(mRootView);
                mPhotoEditor.setBrushMode(1);
                updateLayout();
                break;
            // Text stickers are unlocked so they can be moved, and the editor opens right away for
            // the first line of text.
            case TEXT:
                mPhotoEditorView.setLocked(false);
                openTextFragment();
                slideDown(mRvTools);
                slideUp(textLayout);
                addNewText.setVisibility(View.VISIBLE);
                break;
            // A new adapter is created each time so earlier adjust choices are cleared. Its first
            // option is selected and applied at once.
            case ADJUST:
                compareAdjust.setVisibility(View.VISIBLE);
                mAdjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                mRvAdjust.setAdapter(mAdjustAdapter);
                mAdjustAdapter.setSelectedAdjust(0);
                mPhotoEditor.setAdjustFilter(mAdjustAdapter.getFilterConfig());
                slideUp(adjustLayout);
                slideDown(mRvTools);
                break;
            // The filter and overlay panels appear only in onPostExecute, after the preview
            // thumbnails are ready.
            case FILTER:
                new LoadFilterBitmap().execute();
                break;
            case STICKER:
                mPhotoEditorView.setLocked(false);
                slideDown(mRvTools);
                slideUp(stickerLayout);
                break;
            case OVERLAY:
                new LoadOverlayBitmap().execute();
                break;
            // Dialog tools return through the listener methods such as instaSavedBitmap,
            // onSaveSplash, onSaveMosaic and onBeautySave, which install the bitmap and reset
            // currentMode.
            case INSTA:
                new ShowInstaDialog().execute();
                break;
            case SPLASH:
                new ShowSplashDialog(true).execute();
                break;
            case BLUR:
                new ShowSplashDialog(false).execute();
                break;
            case MOSAIC:
                new ShowMosaicDialog().execute();
                break;
            case COLOR:
                ColorSplashDialog.show(this, mPhotoEditorView.getCurrentBitmap());
                break;
            case CROP:
                CropDialogFragment.show(this, this, mPhotoEditorView.getCurrentBitmap());
                break;
            case BEAUTY:
                BeautyDialog.show(this, mPhotoEditorView.getCurrentBitmap(), this);
                break;
        }
        // Runs for every tool, so no sticker stays selected when a tool opens.
        mPhotoEditorView.setHandlingSticker(null);
    }

    /**
     * Animates translationY from the view's height down to 0, which puts a panel that slideDown
     * moved away back in place.
     */
    public void slideUp(final View view) {
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f).start();
    }

    /**
     * Hides saveControl without animation, exactly as slideUpSaveControl does.
     */
    public void slideUpSaveView() {
        saveControl.setVisibility(View.GONE);
    }

    public void slideUpSaveControl() {
        saveControl.setVisibility(View.GONE);
    }

    /**
     * Shows saveControl again without animation, exactly as slideDownSaveView does.
     */
    public void slideDownSaveControl() {
        saveControl.setVisibility(View.VISIBLE);
    }

    public void slideDownSaveView() {
        saveControl.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the view down by its own height, from translationY 0 to getHeight, so it leaves its
     * slot.
     */
    public void slideDown(final View view) {
        ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight()).start();
    }

    /**
     * Reverts or closes the open tool according to currentMode. A null mode does nothing, and
     * exceptions in the branches are printed and swallowed. INSTA, COLOR and any other mode not
     * listed fall through to the default back behaviour.
     */
    public void onBackPressed() {
        if (this.currentMode != null) {
            try {
                switch (this.currentMode) {
                    case STICKER:
                        // No stickers yet: the panel closes and the mode returns to NONE.
                        if (this.mPhotoEditorView.getStickers().size() <= 0) {
                            slideUp(wrapStickerList);
                            slideDown(stickerLayout);
                            addNewSticker.setVisibility(View.GONE);
                            mPhotoEditorView.setHandlingSticker(null);
                            slideUp(mRvTools);
                            mPhotoEditorView.setLocked(true);
                            currentMode = ToolType.NONE;
                        } else if (this.addNewSticker.getVisibility() == View.VISIBLE) {
                            this.mPhotoEditorView.getStickers().clear();
                            this.addNewSticker.setVisibility(View.GONE);
                            this.mPhotoEditorView.setHandlingSticker(null);
                            slideUp(wrapStickerList);
                            slideDown(stickerLayout);
                            slideUp(mRvTools);
                            currentMode = ToolType.NONE;
                        } else {
                            slideDown(wrapStickerList);
                            this.addNewSticker.setVisibility(View.VISIBLE);
                        }
                        slideDownSaveView();
                        return;
                    // These tools ask for confirmation before the screen is left.
                    case SPLASH:
                    case BLUR:
                    case MOSAIC:
                    case CROP:
                    case BEAUTY:
                        showDiscardDialog();
                        return;
                    // Drops the uncommitted strokes and restores the layout from before BRUSH
                    // mode, without touching the base image.
                    case BRUSH:
                        slideDown(brushLayout);
                        slideUp(mRvTools);
                        slideDownSaveControl();
                        undo.setVisibility(View.GONE);
                        redo.setVisibility(View.GONE);
                        erase.setVisibility(View.GONE);
                        mPhotoEditor.setBrushDrawingMode(false);
                        ConstraintSet set = new ConstraintSet();
                        set.clone(mRootView);
                        if (!SharePreferenceUtil.isPurchased(getApplicationContext())) {
                            set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, SystemUtil.dpToPx(getApplicationContext(), 50));
                        } else {
                            set.connect(wrapPhotoView.getId(), ConstraintSet.TOP, mRootView.getId(), ConstraintSet.TOP, 0);
                        }
                        set.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, mRootView.getId(), ConstraintSet.LEFT, 0);
                        set.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, mRvTools.getId(), ConstraintSet.TOP, 0);
                        set.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, mRootView.getId(), ConstraintSet.RIGHT, 0);
                        set.applyTo(mRootView);
                        mPhotoEditor.clearBrushAllViews();
                        slideDownSaveView();
                        currentMode = ToolType.NONE;
                        updateLayout();
                        return;
                    case TEXT:
                        // Cancelling text removes every sticker, and this includes stickers not
                        // made in this session that have not been flattened.
                        if (!this.mPhotoEditorView.getStickers().isEmpty()) {
                            this.mPhotoEditorView.getStickers().clear();
                            this.mPhotoEditorView.setHandlingSticker(null);
                        }
                        slideDown(textLayout);
                        this.addNewText.setVisibility(View.GONE);
                        mPhotoEditorView.setHandlingSticker(null);
                        slideUp(mRvTools);
                        mPhotoEditorView.setLocked(true);
                        slideDownSaveView();
                        currentMode = ToolType.NONE;
                        return;
                    case ADJUST:
                        // An empty effect name clears the live preview, so the base bitmap shows
                        // through unchanged.
                        this.mPhotoEditor.setFilterEffect("");
                        compareAdjust.setVisibility(View.GONE);
                        slideDown(adjustLayout);
                        slideUp(mRvTools);
                        slideDownSaveView();
                        currentMode = ToolType.NONE;
                        return;
                    case FILTER:
                        slideDown(filterLayout);
                        slideUp(mRvTools);
                        slideDownSaveView();
                        this.mPhotoEditor.setFilterEffect("");
                        compareFilter.setVisibility(View.GONE);
                        lstBitmapWithFilter.clear();
                        if (mRvFilters.getAdapter() != null) {
                            mRvFilters.getAdapter().notifyDataSetChanged();
                        }
                        currentMode = ToolType.NONE;
                        return;
                    case OVERLAY:
                        this.mPhotoEditor.setFilterEffect("");
                        compareOverlay.setVisibility(View.GONE);
                        this.lstBitmapWithOverlay.clear();
                        slideUp(mRvTools);
                        slideDown(overlayLayout);
                        slideDownSaveView();
                        mRvOverlays.getAdapter().notifyDataSetChanged();
                        this.currentMode = ToolType.NONE;
                        return;
                    // With no tool open, back asks whether to discard the edits and leave; the
                    // screen finishes only if the user confirms.
                    case NONE:
                        this.showDiscardDialog();
                        return;
                    default:
                        super.onBackPressed();
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flattens the stickers into the base bitmap. The GL surface is hidden while this runs and
     * shown again afterwards.
     */
    class SaveStickerAsBitmap extends AsyncTask<Void, Void, Bitmap> {
        public void onPreExecute() {
            mPhotoEditorView.getGLSurfaceView().setAlpha(0.0f);
            showLoading(true);
        }

        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the callback lambda store its result, which a plain local
            // variable cannot be assigned from inside a lambda.
            final Bitmap[] resultBitmap = new Bitmap[]{null};
            // Asks for the render and then checks every 100 ms until the callback has delivered a
            // bitmap. If an exception is thrown, the outer loop asks again.
            while (resultBitmap[0] == null) {
                try {
                    mPhotoEditor.saveStickerAsBitmap(bitmap -> resultBitmap[0] = bitmap);
                    while (resultBitmap[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                }
            }
            return resultBitmap[0];

        }

        public void onPostExecute(Bitmap resultBitmap) {
            mPhotoEditorView.setImageSource(resultBitmap);
            // The stickers are now part of the bitmap, so they are removed to avoid drawing them
            // twice.
            mPhotoEditorView.getStickers().clear();
            mPhotoEditorView.getGLSurfaceView().setAlpha(1.0f);
            showLoading(false);
            updateLayout();
        }
    }

    /**
     * Bakes the current GL filter or adjust output into a bitmap and makes it the new base.
     */
    class SaveFilterAsBitmap extends AsyncTask<Void, Void, Bitmap> {

        public void onPreExecute() {
            showLoading(true);
        }

        public Bitmap doInBackground(Void... voids) {
            final Bitmap[] resultBitmap = new Bitmap[]{null};
            // The callback fills the array; the loop below checks it every 100 ms and blocks the
            // background thread until it is filled.
            mPhotoEditorView.saveGLSurfaceViewAsBitmap(bitmap -> {
                resultBitmap[0] = bitmap;
            });
            while (resultBitmap[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return resultBitmap[0];

        }

        public void onPostExecute(Bitmap resultBitmap) {
            mPhotoEditorView.setImageSource(resultBitmap);
            // The effect is already in the new bitmap, so it is cleared here to keep it from being
            // applied again on top.
            mPhotoEditorView.setFilterEffect("");
            showLoading(false);
        }
    }

    /**
     * After 300 ms it reads the screen width, the wrapper height and the GL render viewport, then
     * fits the editor view to the image. With width 1080, height 1500 and a 1000x800 image,
     * 1080*800/1000 = 864 ≤ 1500, so the view fills the width. With a 1000x2000 image, 2160 >
     * 1500, so the width becomes 1500*1000/2000 = 750 at full height.
     */
    public void updateLayout() {
        // The delay gives the new image and constraint changes time to lay out before any sizes
        // are read.
        this.mPhotoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                int displayRealWidth = displaySize.x;
                int displayRealHeight = EditImageActivity.this.wrapPhotoView.getHeight();
                int bitmapWidth = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                int bitmapHeight = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;
                if (((int) (displayRealWidth * bitmapHeight / (float) bitmapWidth)) <= displayRealHeight) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                } else {
                    int originalWidth = (int) (displayRealHeight * bitmapWidth / (float) bitmapHeight);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originalWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoEditorView.setLayoutParams(params);
                    mPhotoEditorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs even when sizing failed, so the touch block set by the caller is always lifted.
            showLoading(false);
        }, 300);

    }


    /**
     * Cancel only closes the dialog. Discard sets currentMode to null, so a later back press is
     * ignored, and then finishes the screen.
     */
    private void showDiscardDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.discard_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        TextView mDiscardCancel = dialog.findViewById(R.id.discard_cancel);
        TextView mDiscardDis = dialog.findViewById(R.id.discard_dis);

        mDiscardCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mDiscardDis.setOnClickListener(v -> {
            currentMode = null;
            dialog.dismiss();
            EditImageActivity.this.finish();
        });
        dialog.show();
    }

    /**
     * Builds one preview per filter from a 100x100 centre-cropped thumbnail of the base image,
     * then swaps the tool strip for the filter panel.
     */
    class LoadFilterBitmap extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            showLoading(true);
        }

        public Void doInBackground(Void... voids) {
            lstBitmapWithFilter.clear();
            lstBitmapWithFilter.addAll(FilterUtils.getLstBitmapWithFilter(ThumbnailUtils.extractThumbnail(mPhotoEditorView.getCurrentBitmap(), 100, 100)));
            Log.d("XXXXXXXX", "LoadFilterBitmap " + lstBitmapWithFilter.size());
            return null;
        }

        public void onPostExecute(Void aVoid) {
            mRvFilters.setAdapter(new FilterViewAdapter(lstBitmapWithFilter, EditImageActivity.this, getApplicationContext(), Arrays.asList(FilterUtils.EFFECT_CONFIGS)));
            slideDown(mRvTools);
            slideUp(filterLayout);
            compareFilter.setVisibility(View.VISIBLE);
            // The intensity starts at full, which with a maximum of 100 means 1.0.
            filterIntensity.setProgress(100);
            showLoading(false);
        }
    }

    /**
     * Same as LoadFilterBitmap but with the overlay configs. The bar starts at 100 here, and
     * onFilterSelected later moves it to 70.
     */
    class LoadOverlayBitmap extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            showLoading(true);
        }

        public Void doInBackground(Void... voids) {
            lstBitmapWithOverlay.clear();
            lstBitmapWithOverlay.addAll(FilterUtils.getLstBitmapWithOverlay(ThumbnailUtils.extractThumbnail(mPhotoEditorView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        public void onPostExecute(Void aVoid) {
            mRvOverlays.setAdapter(new FilterViewAdapter(lstBitmapWithOverlay, EditImageActivity.this, getApplicationContext(), Arrays.asList(FilterUtils.OVERLAY_CONFIG)));
            slideDown(mRvTools);
            slideUp(overlayLayout);
            compareOverlay.setVisibility(View.VISIBLE);
            overlayIntensity.setProgress(100);
            showLoading(false);
        }
    }

    /**
     * Turns the given file path into a bitmap whose longer side is at most 1280, upright according
     * to its EXIF orientation. A null result shows an error toast. On success the loading view
     * stays up until updateLayout hides it.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {
        public void onPreExecute() {
            showLoading(true);
        }

        public Bitmap doInBackground(String... params) {
            try {
                Uri u = Uri.fromFile(new File(params[0]));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), u);
                // Scale factor taken from the longer side: a 4000x3000 image gives rw 3.125 and rh
                // 2.34, so ratio 3.125 and 1280x960. A 1000x800 image has ratio below 1 and is not
                // scaled.
                float rw = bitmap.getWidth() / 1280f;
                float rh = bitmap.getHeight() / 1280f;
                float ratio = Math.max(rw, rh);
                if (ratio > 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
                }
                // The EXIF orientation is read from a new stream on the file. A missing tag
                // defaults to ORIENTATION_NORMAL.
                ExifInterface ei;
                try (InputStream exifStream = getContentResolver().openInputStream(u)) {
                    ei = new ExifInterface(exifStream);
                }
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Bitmap rotatedBitmap = SystemUtil.rotateBitmap(bitmap, orientation);
                // The source is recycled only when rotation produced a different bitmap, so the
                // returned bitmap is never one that has been recycled.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                }

                return rotatedBitmap;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                showLoading(false);
                MsgUtil.toastMsg(EditImageActivity.this, "Error: Can not open image");
                return;
            }
            mPhotoEditorView.setImageSource(bitmap);
            updateLayout();
        }
    }

    /**
     * Moves the bar to the model's stored intensity times the bar's maximum, so 0.5 with a maximum
     * of 100 gives 50. The bar's listener then applies that value to the model.
     */
    public void onAdjustSelected(AdjustAdapter.AdjustModel adjustModel) {
        Log.d("XXXXXXXX", "onAdjustSelected " + adjustModel.slierIntensity + " " + adjustSeekBar.getMax());
        adjustSeekBar.setProgress((int) (adjustModel.slierIntensity * adjustSeekBar.getMax()));
    }

    /**
     * After a sticker is placed, the picker slides away and addNewSticker appears. onBackPressed
     * reads that button's visibility to choose its STICKER branch.
     */
    public void addSticker(Bitmap resource) {
        mPhotoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), resource)));
        slideDown(wrapStickerList);
        addNewSticker.setVisibility(View.VISIBLE);
    }

    public void finishCrop(Bitmap resultBitmap) {
        mPhotoEditorView.setImageSource(resultBitmap);
        currentMode = ToolType.NONE;
        updateLayout();
    }

    /**
     * The color code goes through Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    public void onColorChanged(String colorCode) {
        mPhotoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    /**
     * Writes the base bitmap as a JPEG at quality 100 to IMG_<time>.jpg in the app's image folder,
     * deleting any existing file with that name first. The bitmap is also published in
     * SwapBitmap.swapIn.
     */
    class SaveBitmapAsFile extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            showLoading(true);
        }

        public Void doInBackground(Void... voids) {
            SwapBitmap.swapIn = mPhotoEditorView.getCurrentBitmap();
            File imageSavePath = new File(CommonUtils.getFolderDirImagePathCompine());
            imageSavePath.mkdirs();
            savedFile = new File(imageSavePath, "IMG_" + CommonUtils.getTimeNow() + ".jpg");
            if (savedFile.exists()) {
                savedFile.delete();
            }
            boolean written = false;
            try {
                FileOutputStream fos = new FileOutputStream(savedFile);
                // compress reports whether the encoding succeeded. An exception also counts as a
                // failure, and in both cases newste is null.
                written = SwapBitmap.swapIn.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                written = false;
                e.printStackTrace();
            }
            if (!written) {
                newste = null;
                return null;
            }
            // Registers the file with the media store so galleries find it. This happens only
            // after writing succeeded.
            CommonUtils.refreshMediaStore(EditImageActivity.this, savedFile);
            newste = savedFile.getAbsolutePath();
            return null;
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (newste == null) {
                showLoading(false);
                MsgUtil.toastMsg(EditImageActivity.this, "Error: Can not save image");
                return;
            }
            // ShareActivity receives the path under imagePath. It is started, and this screen
            // finished, only when the onAdsClose callback runs.
            Intent intent = new Intent(EditImageActivity.this, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imagePath", newste);
            intent.putExtras(bundle);
            IntAds.showIntWithCount(EditImageActivity.this, new PrefFile.CallBack() {
                @Override
                public void onAdsClose() {
                    startActivity(intent);
                    finish();
                }
            }, ShareActivity.class, bundle);
        }
    }

    /**
     * Installs the insta result as the new base, ends the tool and refits the view.
     */
    public void instaSavedBitmap(Bitmap bitmap) {
        mPhotoEditorView.setImageSource(bitmap);
        currentMode = ToolType.NONE;
        updateLayout();
    }

    public void onMagicChanged(DrawBitmapModel brushMagicModel) {
        mPhotoEditor.setBrushMagic(brushMagicModel);
    }

    /**
     * Makes a copy blurred with radius 5 in the background, then opens InstaDialog with both the
     * current bitmap and the blurred copy.
     */
    class ShowInstaDialog extends AsyncTask<Void, Bitmap, Bitmap> {
        public void onPreExecute() {
            showLoading(true);
        }

        public Bitmap doInBackground(Void... voids) {
            return FilterUtils.getBlurImageFromBitmap(mPhotoEditorView.getCurrentBitmap(), 5.0f);
        }

        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            InstaDialog.show(EditImageActivity.this, EditImageActivity.this, mPhotoEditorView.getCurrentBitmap(), bitmap);
        }
    }


    /**
     * Produces [original, black-and-white] for splash or [original, blur 3] for blur. SplashDialog
     * takes the second image in a different argument position in each mode, and null in the other.
     */
    class ShowSplashDialog extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        boolean isSplash;

        public ShowSplashDialog(boolean isSplash) {
            this.isSplash = isSplash;
        }

        public void onPreExecute() {
            showLoading(true);
        }

        public List<Bitmap> doInBackground(Void... voids) {
            Bitmap originalBitmap = mPhotoEditorView.getCurrentBitmap();
            List<Bitmap> listResult = new ArrayList<>();
            listResult.add(originalBitmap);
            if (isSplash) {
                listResult.add(FilterUtils.getBlackAndWhiteImageFromBitmap(originalBitmap));
            } else {
                listResult.add(FilterUtils.getBlurImageFromBitmap(originalBitmap, 3.0f));
            }
            return listResult;
        }

        public void onPostExecute(List<Bitmap> bitmapList) {
            if (isSplash) {
                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), null, bitmapList.get(1), EditImageActivity.this, true);
            } else {
                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), bitmapList.get(1), null, EditImageActivity.this, false);
            }
            showLoading(false);
        }
    }

    /**
     * Installs the splash or blur result and returns to NONE; the view keeps its current size.
     */
    public void onSaveSplash(Bitmap savedBimap) {
        mPhotoEditorView.setImageSource(savedBimap);
        currentMode = ToolType.NONE;
    }

    public void onSaveMosaic(Bitmap savedBimap) {
        mPhotoEditorView.setImageSource(savedBimap);
        currentMode = ToolType.NONE;
    }

    /**
     * Passes MosaicDialog a clone of the base image and a copy blurred with radius 8.
     */
    class ShowMosaicDialog extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        public void onPreExecute() {
            showLoading(true);
        }

        public List<Bitmap> doInBackground(Void... voids) {
            List<Bitmap> listBitmap = new ArrayList<>();
            listBitmap.add(FilterUtils.cloneBitmap(mPhotoEditorView.getCurrentBitmap()));
            listBitmap.add(FilterUtils.getBlurImageFromBitmap(mPhotoEditorView.getCurrentBitmap(), 8.0f));
            return listBitmap;
        }

        public void onPostExecute(List<Bitmap> listBitmap) {
            showLoading(false);
            MosaicDialog.show(EditImageActivity.this, listBitmap.get(0), listBitmap.get(1), EditImageActivity.this);
        }
    }

    /**
     * Installs the beauty result and returns to NONE.
     */
    public void onBeautySave(Bitmap savedBimap) {
        mPhotoEditorView.setImageSource(savedBimap);
        currentMode = ToolType.NONE;
    }

    /**
     * The CGE library asks for images by name; they are decoded from the app assets, and an
     * IOException gives null. loadImageOK recycles each bitmap once the library reports it has
     * finished with it.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        public Bitmap loadImage(String name, Object arg) {
            try (InputStream in = EditImageActivity.this.getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException ex) {
                return null;
            }
        }

        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };

    /**
     * Holding a compare button makes the GL surface fully transparent. Moves and other events keep
     * the gesture with a true return, and lifting the finger restores full opacity.
     */
    View.OnTouchListener onCompareTouchListener = (view, event) -> {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPhotoEditorView.getGLSurfaceView().setAlpha(0f);
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return true;
        }
        mPhotoEditorView.getGLSurfaceView().setAlpha(1f);
        return false;
    };

    /**
     * Handles request code 123 only. A result other than RESULT_OK closes the screen. Otherwise
     * the returned content is decoded and scaled so its longer side is at most 1280, as in
     * OnLoadBitmapFromUri, passed through EXIF orientation handling, given to setImageSource and
     * refitted with updateLayout. Any exception shows an error toast instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                try {
                    InputStream ins = EditImageActivity.this.getContentResolver().openInputStream(data.getData());
                    Bitmap bm = BitmapFactory.decodeStream(ins);
                    float rw = bm.getWidth() / 1280f;
                    float rh = bm.getHeight() / 1280f;
                    float ratio = Math.max(rw, rh);
                    if (ratio > 1f) {
                        bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() / ratio), (int) (bm.getHeight() / ratio), false);
                    }

                    ExifInterface ei = new ExifInterface(ins);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Bitmap rotatedBitmap = SystemUtil.rotateBitmap(bm, orientation);
                    if (rotatedBitmap != bm) {
                        bm.recycle();
                        bm = null;
                    }
                    mPhotoEditorView.setImageSource(bm);
                    updateLayout();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    MsgUtil.toastMsg(this, "Error: Can not open image");
                }
            } else {
                finish();
            }
        }
    }
}
