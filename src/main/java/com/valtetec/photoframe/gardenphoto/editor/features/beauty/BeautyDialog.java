/*
 * Applies skin smoothing and three shape warps to a bitmap held as an int array of ARGB pixels.
 * setSmooth builds smoothPixels from originalPixels and a cached blur. update then starts from
 * smoothPixels, applies the chest bulges, the hip squeeze and the waist squeeze in that order with
 * each tool's stored strength and centre, and shows the new bitmap as result. bulge and squeeze
 * clone their input and read through sample, so the arrays they are given are never written. show
 * must set the bitmap and listener before the fragment is created.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.beauty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.BeautyLayoutBinding;
import com.valtetec.photoframe.gardenphoto.editor.filters.DegreeSeekBar;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterUtils;

/**
 * Retouches on plain pixels: face smooths the skin (small differences are blurred away, edges
 * stay), chest enlarges or shrinks two round areas side by side, hips widen or narrow a band and
 * waist narrows or widens one. Touching the photo moves the centre of the current reshape; the
 * ruler sets its strength. Every change is recomputed from the original, so nothing builds up.
 * Only save hands a bitmap back.
 */
public class BeautyDialog extends DialogFragment {
    public static final String TAG = "BeautyDialog";

    /**
     * These serve as tool ids and also as indices into centers and strengths.
     */
    private static final int FACE = 0;
    private static final int CHEST = 1;
    private static final int HIP = 2;
    private static final int WAIST = 3;

    public interface OnBeautySave {
        void onBeautySave(Bitmap bitmap);
    }

    private OnBeautySave onBeautySave;
    private Bitmap original;
    private Bitmap result;
    private int w;
    private int h;
    /**
     * Filled once from the original and never written after that.
     */
    private int[] originalPixels;
    /**
     * A blurred copy, made on the first non-zero smoothing and reused after that.
     */
    private int[] blurPixels;
    /**
     * The smoothed base every reshape starts from. While smoothing is 0 it is the originalPixels
     * array itself.
     */
    private int[] smoothPixels;
    /**
     * The centre in bitmap pixels for each tool. FACE keeps null, as it has no centre.
     */
    private final float[][] centers = new float[4][];
    /**
     * Ruler value for each tool, within the -50..50 range set on the ruler.
     */
    private final int[] strengths = new int[4];
    private int tool = FACE;
    private BeautyLayoutBinding binding;

    public static BeautyDialog show(AppCompatActivity activity, Bitmap bitmap, OnBeautySave onBeautySave) {
        BeautyDialog dialog = new BeautyDialog();
        dialog.original = bitmap;
        dialog.onBeautySave = onBeautySave;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        // Rebuilt by the system (a rotation), it has lost its photo and listener: it closes and the editor stays.
        if (original == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BeautyLayoutBinding.inflate(inflater, container, false);
        binding.loadingView.setVisibility(View.GONE);
        w = original.getWidth();
        h = original.getHeight();
        originalPixels = new int[w * h];
        original.getPixels(originalPixels, 0, w, 0, 0, w, h);
        // Shares the array rather than copying it; nothing later writes into either.
        smoothPixels = originalPixels;
        // Default centres lie on the vertical middle line at 40%, 70% and 55% of the height, until
        // a touch moves them.
        centers[CHEST] = new float[]{w / 2f, h * 0.4f};
        centers[HIP] = new float[]{w / 2f, h * 0.7f};
        centers[WAIST] = new float[]{w / 2f, h * 0.55f};
        // Until something changes, save hands back the same bitmap that came in.
        result = original;
        binding.photoEditorView.setImageSource(original);

        binding.intensitySmooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fraction of the bar: 0 at its start and 1 at its end.
                setSmooth(progress / (float) seekBar.getMax());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // update divides this by 100, so a reshape's strength runs from -0.5 to 0.5.
        binding.intensityTwoDirection.setDegreeRange(-50, 50);
        binding.intensityTwoDirection.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            public void onScrollStart() {
            }

            public void onScroll(int currentDegrees) {
                // Only the current tool's strength changes. The other tools keep their values and
                // are still applied.
                strengths[tool] = currentDegrees;
                update();
            }

            public void onScrollEnd() {
            }
        });

        binding.wrapFace.setOnClickListener(view -> selectTool(FACE));
        binding.wrapBoobs.setOnClickListener(view -> selectTool(CHEST));
        binding.wrapHip.setOnClickListener(view -> selectTool(HIP));
        binding.wrapWaist.setOnClickListener(view -> selectTool(WAIST));
        binding.reset.setOnClickListener(view -> {
            if (tool == FACE) {
                // When the bar was elsewhere, moving it to 0 makes its listener call setSmooth(0),
                // which restores the unsmoothed pixels.
                binding.intensitySmooth.setProgress(0);
            } else {
                strengths[tool] = 0;
                // update runs directly after the strength is cleared, so the preview drops this
                // reshape.
                binding.intensityTwoDirection.setCurrentDegrees(0);
                update();
            }
        });
        binding.compare.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                binding.photoEditorView.setImageSource(original);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                binding.photoEditorView.setImageSource(result);
            }
            // Consuming the down event keeps the up and cancel events coming, so the preview
            // returns to result.
            return true;
        });
        binding.photoEditorView.setOnTouchListener((view, event) -> {
            if (tool != FACE && event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Maps the touch from view to bitmap coordinates as if the photo were drawn fitted
                // and centred. A 1080x1920 view and a 2000x1000 photo give a scale of 0.54 and a
                // 540-high picture starting 690 down, so a touch at y=960 lands on row
                // (960-690)/0.54 = 500.
                float scale = Math.min(view.getWidth() / (float) w, view.getHeight() / (float) h);
                centers[tool] = new float[]{(event.getX() - (view.getWidth() - w * scale) / 2) / scale,
                        (event.getY() - (view.getHeight() - h * scale) / 2) / scale};
                update();
            }
            return true;
        });
        binding.imgClose.setOnClickListener(view -> dismiss());
        binding.beautyBack.setOnClickListener(view -> dismiss());
        binding.imgSave.setOnClickListener(view -> {
            onBeautySave.onBeautySave(result);
            dismiss();
        });
        selectTool(FACE);
        return binding.getRoot();
    }

    private void selectTool(int tool) {
        this.tool = tool;
        showTool(binding.face, binding.tvFace, tool == FACE, R.drawable.beauty_face_selected, R.drawable.beauty_face);
        showTool(binding.boobs, binding.tvBoobs, tool == CHEST, R.drawable.boobs_selected, R.drawable.boobs);
        showTool(binding.seat, binding.tvSeat, tool == HIP, R.drawable.seat_selected, R.drawable.seat);
        showTool(binding.waist, binding.tvWaist, tool == WAIST, R.drawable.waist_selected, R.drawable.waist);
        binding.intensitySmooth.setVisibility(tool == FACE ? View.VISIBLE : View.GONE);
        binding.magicLayout.setVisibility(tool == FACE ? View.GONE : View.VISIBLE);
        // The ruler shows the stored strength of the chosen tool.
        binding.intensityTwoDirection.setCurrentDegrees(strengths[tool]);
    }

    private void showTool(ImageView icon, TextView name, boolean selected, int selectedIcon, int plainIcon) {
        icon.setImageResource(selected ? selectedIcon : plainIcon);
        name.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.colorAccent : R.color.white));
    }

    /**
     * Each channel moves towards the blurred copy by the level, less where the two differ a lot,
     * so edges keep their sharpness while small blemishes fade.
     */
    private void setSmooth(float level) {
        // An exact 0 skips the blur and all per-pixel work.
        if (level == 0f) {
            smoothPixels = originalPixels;
        } else {
            if (blurPixels == null) {
                Bitmap blur = FilterUtils.getBlurImageFromBitmap(original, 2f);
                blurPixels = new int[w * h];
                blur.getPixels(blurPixels, 0, w, 0, 0, w, h);
            }
            smoothPixels = new int[w * h];
            for (int i = 0; i < smoothPixels.length; i++) {
                int p = originalPixels[i];
                int q = blurPixels[i];
                // The largest of the red, green and blue differences between the pixel and its
                // blur.
                int diff = Math.max(Math.abs(((p >> 16) & 0xff) - ((q >> 16) & 0xff)),
                        Math.max(Math.abs(((p >> 8) & 0xff) - ((q >> 8) & 0xff)), Math.abs((p & 0xff) - (q & 0xff))));
                // The weight falls linearly to 0 at a difference of 48. At level 1 a difference of
                // 12 gives k = 0.75, and a difference of 48 or more leaves the pixel as it was.
                float k = level * Math.max(0f, 1f - diff / 48f);
                // Alpha comes from the original pixel. Each colour moves k of the way towards the
                // blur and is rounded.
                smoothPixels[i] = (p & 0xff000000)
                        | Math.round(((p >> 16) & 0xff) + (((q >> 16) & 0xff) - ((p >> 16) & 0xff)) * k) << 16
                        | Math.round(((p >> 8) & 0xff) + (((q >> 8) & 0xff) - ((p >> 8) & 0xff)) * k) << 8
                        | Math.round((p & 0xff) + ((q & 0xff) - (p & 0xff)) * k);
            }
        }
        update();
    }

    private void update() {
        int[] px = smoothPixels;
        // Radii and band sizes scale with the shorter side of the photo.
        float size = Math.min(w, h);
        if (strengths[CHEST] != 0) {
            float s = strengths[CHEST] / 100f;
            // Two circles of radius r, centred r to the left and r to the right of the chosen
            // centre, so they touch at it.
            float r = size * 0.14f;
            px = bulge(px, centers[CHEST][0] - r, centers[CHEST][1], r, s);
            px = bulge(px, centers[CHEST][0] + r, centers[CHEST][1], r, s);
        }
        if (strengths[HIP] != 0) {
            // The sign is flipped here, so a positive ruler widens the hips, while for the waist a
            // positive ruler narrows.
            px = squeeze(px, centers[HIP][0], centers[HIP][1], size * 0.35f, size * 0.15f, -strengths[HIP] / 100f);
        }
        if (strengths[WAIST] != 0) {
            px = squeeze(px, centers[WAIST][0], centers[WAIST][1], size * 0.3f, size * 0.12f, strengths[WAIST] / 100f);
        }
        // A new bitmap is made each time, so a bitmap already handed out is not changed by later
        // edits.
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        binding.photoEditorView.setImageSource(result);
    }

    /**
     * Inside the circle each pixel takes the colour from nearer the centre (s &gt; 0, enlarging)
     * or further out (s &lt; 0, shrinking), most at the centre and not at all at the rim.
     */
    private int[] bulge(int[] src, float cx, float cy, float radius, float s) {
        // Writes go to the clone while reads use src, so every pixel samples the unwarped image.
        int[] out = src.clone();
        // Only the square around the circle is visited, clipped to the bitmap.
        int left = Math.max(0, (int) (cx - radius));
        int right = Math.min(w, (int) (cx + radius) + 1);
        int top = Math.max(0, (int) (cy - radius));
        int bottom = Math.min(h, (int) (cy + radius) + 1);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                float dx = x - cx;
                float dy = y - cy;
                float d2 = (dx * dx + dy * dy) / (radius * radius);
                if (d2 < 1f) {
                    // With s = 0.5, the centre reads from half its distance (f = 0.5). Halfway out
                    // (d2 = 0.25), f = 1 - 0.5 * 0.5625 ≈ 0.72. At the rim f = 1, so the warp
                    // joins the unchanged image without a seam.
                    float f = 1f - s * (1f - d2) * (1f - d2);
                    out[y * w + x] = sample(src, cx + dx * f, cy + dy * f);
                }
            }
        }
        return out;
    }

    /**
     * In a band around the centre each pixel takes the colour from further out (s &gt; 0,
     * narrowing) or nearer the middle (s &lt; 0, widening), most at the band's middle row.
     */
    private int[] squeeze(int[] src, float cx, float cy, float halfWidth, float halfHeight, float s) {
        int[] out = src.clone();
        int left = Math.max(0, (int) (cx - halfWidth));
        int right = Math.min(w, (int) (cx + halfWidth) + 1);
        int top = Math.max(0, (int) (cy - halfHeight));
        int bottom = Math.min(h, (int) (cy + halfHeight) + 1);
        for (int y = top; y < bottom; y++) {
            float ry = (y - cy) / halfHeight;
            // The strength for each row is 1 on the middle row and falls to 0 at halfHeight above
            // or below.
            float wy = (1f - ry * ry) * (1f - ry * ry);
            for (int x = left; x < right; x++) {
                float dx = x - cx;
                float ax = Math.abs(dx) / halfWidth;
                if (ax < 1f) {
                    // The shift is horizontal only and y stays the same. At the middle row the
                    // factor is 1 + s * (1 - ax); for example, s = 0.3 halfway to the side gives 1
                    // + 0.3 * 0.5 = 1.15.
                    out[y * w + x] = sample(src, cx + dx * (1f + s * wy * (1f - ax)), y);
                }
            }
        }
        return out;
    }

    /**
     * Bilinear read, clamped to the bitmap.
     */
    private int sample(int[] px, float x, float y) {
        // Clamping to the last pixel keeps reads near the edges inside the array.
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        int x0 = (int) x;
        int y0 = (int) y;
        // On the last column or row, the neighbour is the pixel itself.
        int x1 = Math.min(w - 1, x0 + 1);
        int y1 = Math.min(h - 1, y0 + 1);
        float fx = x - x0;
        float fy = y - y0;
        int p00 = px[y0 * w + x0], p10 = px[y0 * w + x1], p01 = px[y1 * w + x0], p11 = px[y1 * w + x1];
        int color = 0;
        // Blends blue, green, red and alpha the same way; >>> keeps the alpha byte from
        // sign-extending.
        for (int shift = 0; shift < 32; shift += 8) {
            float top = ((p00 >>> shift) & 0xff) * (1 - fx) + ((p10 >>> shift) & 0xff) * fx;
            float bottom = ((p01 >>> shift) & 0xff) * (1 - fx) + ((p11 >>> shift) & 0xff) * fx;
            // For example, with fx = 0.25 and fy = 0, a channel of 0 beside one of 200 gives 50.
            color |= Math.round(top * (1 - fy) + bottom * fy) << shift;
        }
        return color;
    }
}
