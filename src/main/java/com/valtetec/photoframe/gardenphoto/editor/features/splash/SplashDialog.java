/*
 * Shows SplashView in a dialog fragment for two modes: splash paints the colour photo over a
 * black-and-white copy, and blur paints the sharp photo over a blurred copy. show hands the
 * bitmaps, the listener and the mode to a new instance through plain fields; onCreateView starts
 * the view and wires the blur number, brush size, draw and shape toggles, a shape list, undo, redo
 * and the buttons. The draw and shape toggles and the shape list go through the view's setShape,
 * with selectedShape shared by the dialog and its adapter. Save passes the view's result to the
 * listener and closes; close and back discard it.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.splash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.SplashLayoutBinding;
import com.valtetec.photoframe.gardenphoto.databinding.SplashViewBinding;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterUtils;

/**
 * Splash brings the colour back onto a black-and-white copy; blur brings the sharpness back onto
 * a blurred copy, whose strength the number button sets. Painting is by brush or by stamping a
 * splash shape. Only save hands a bitmap back.
 */
public class SplashDialog extends DialogFragment {
    public static final String TAG = "SplashDialog";

    /**
     * Shape drawables offered for stamping; selectedShape indexes this array.
     */
    private static final int[] SHAPES = {
            R.drawable.splash_1, R.drawable.splash_3, R.drawable.splash_4, R.drawable.splash_5,
            R.drawable.splash_6, R.drawable.splash_7, R.drawable.splash_8, R.drawable.splash_9,
            R.drawable.splash_10, R.drawable.splash_11, R.drawable.splash_12, R.drawable.splash_13,
            R.drawable.splash_14
    };

    public interface SplashDialogListener {
        void onSaveSplash(Bitmap bitmap);
    }

    private Bitmap original;
    private Bitmap blur;
    private Bitmap blackAndWhite;
    private SplashDialogListener listener;
    /**
     * true for splash mode, false for blur mode; it chooses the base bitmap and whether the blur
     * number is shown.
     */
    private boolean isSplash;
    private SplashLayoutBinding binding;
    /**
     * Starts at 0, so the first shape is used when shape mode is first chosen.
     */
    private int selectedShape;

    /**
     * Splash needs the black-and-white copy and blur the blurred one; the other may be null.
     */
    public static SplashDialog show(AppCompatActivity activity, Bitmap original, Bitmap blur, Bitmap blackAndWhite, SplashDialogListener listener, boolean isSplash) {
        SplashDialog dialog = new SplashDialog();
        dialog.original = original;
        dialog.blur = blur;
        dialog.blackAndWhite = blackAndWhite;
        dialog.listener = listener;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here in onCreate so it applies when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        // Rebuilt by the system (a rotation), it has lost its photo and listener: it closes and the editor stays.
        if (original == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SplashLayoutBinding.inflate(inflater, container, false);
        binding.loadingView.setVisibility(View.GONE);
        // The base is the black-and-white copy in splash mode and the blurred copy in blur mode;
        // the colour photo is always the layer being revealed.
        binding.splashView.setImages(isSplash ? blackAndWhite : blur, original);

        // The activity blurs with radius 3, so the button starts there.
        binding.blurNumber.setVisibility(isSplash ? View.GONE : View.VISIBLE);
        binding.blurNumber.setNumber("3");
        binding.blurNumber.setOnValueChangeListener((view, oldValue, newValue) -> {
            // Each new number blurs the photo again at that radius and replaces the base; the mask
            // is kept, so what has been painted stays sharp.
            blur = FilterUtils.getBlurImageFromBitmap(original, newValue);
            binding.splashView.setBase(blur);
        });

        float density = getResources().getDisplayMetrics().density;
        // Diameter in screen pixels is the bar's progress plus 10, in dp; for example progress 30
        // on a density 2 screen gives 80 pixels.
        binding.splashView.setBrushSize((binding.brushIntensity.getProgress() + 10) * density);
        binding.brushIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.splashView.setBrushSize((progress + 10) * density);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.rvSplashView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvSplashView.setAdapter(new ShapeAdapter());
        binding.draw.setOnClickListener(view -> selectDraw(true));
        binding.shape.setOnClickListener(view -> selectDraw(false));
        // Starts in brush mode, which also hides the shape list and sets no shape on the view.
        selectDraw(true);

        binding.undo.setOnClickListener(view -> binding.splashView.undo());
        binding.redo.setOnClickListener(view -> binding.splashView.redo());
        // Only hides layoutSplash; the current mode and shape are left as they are.
        binding.close.setOnClickListener(view -> binding.layoutSplash.setVisibility(View.GONE));
        binding.imgClose.setOnClickListener(view -> dismiss());
        binding.splashBack.setOnClickListener(view -> dismiss());
        binding.imgSave.setOnClickListener(view -> {
            // getResult copies the view's current pixels, so later painting in the view would not
            // change the bitmap already handed over.
            listener.onSaveSplash(binding.splashView.getResult());
            dismiss();
        });
        return binding.getRoot();
    }

    private void selectDraw(boolean draw) {
        binding.draw.setImageResource(draw ? R.drawable.icn_splash_draw_s : R.drawable.icn_splash_draw_us);
        binding.shape.setImageResource(draw ? R.drawable.icn_splash_shape_us : R.drawable.icn_splash_shape_s);
        binding.rvSplashView.setVisibility(draw ? View.GONE : View.VISIBLE);
        // Brush mode clears the view's shape; shape mode rasterises the currently selected shape
        // again each time it is chosen.
        binding.splashView.setShape(draw ? null : shapeBitmap(SHAPES[selectedShape]));
    }

    /**
     * The shape's drawable drawn into a bitmap; only its alpha is used.
     */
    private Bitmap shapeBitmap(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), drawableId);
        // Always 200 by 200; SplashView scales the stamp to the brush size, so this only sets how
        // finely the alpha is sampled.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 200, 200);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SplashViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.splash.setImageResource(SHAPES[position]);
            // The selected shape is fully opaque and the others are drawn at half alpha.
            holder.binding.splash.setAlpha(position == selectedShape ? 1f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return SHAPES.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final SplashViewBinding binding;

            ViewHolder(SplashViewBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                itemBinding.getRoot().setOnClickListener(view -> {
                    // The layout position is read at tap time; the view gets the new shape at
                    // once, so the next touch stamps it, and every row is rebound to move the
                    // highlight.
                    selectedShape = getLayoutPosition();
                    SplashDialog.this.binding.splashView.setShape(shapeBitmap(SHAPES[selectedShape]));
                    notifyDataSetChanged();
                });
            }
        }
    }
}
