/*
 * Builds a dialog with a preview and a row of eight hue swatches. Picking a swatch recomputes the
 * whole preview from the untouched source bitmap, so picks never stack. keepHue does all the pixel
 * work and stores the newest output in result, which the Apply button hands to the activity's
 * onSaveSplash. selectedHue is the index shared with the adapter, which draws a border around that
 * swatch.
 */
package com.valtetec.photoframe.gardenphoto.editor.features;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.ColorSplashBinding;
import com.valtetec.photoframe.gardenphoto.databinding.SquareViewItemBinding;
import com.valtetec.photoframe.gardenphoto.editor.features.splash.SplashDialog;

/**
 * Keeps one colour of the photo and turns the rest grey. A pixel keeps its colour when its hue is
 * near the chosen one and it is not already nearly grey; a narrow band around that fades out.
 * The result goes back as a splash; cancel leaves the photo as it was.
 */
public class ColorSplashDialog {

    /**
     * The hues offered, in degrees: red, orange, yellow, green, cyan, blue, purple, pink.
     */
    private static final int[] HUES = {0, 30, 55, 120, 180, 220, 275, 330};
    /**
     * Swatch colours in the same order as HUES. The adapter counts HUES but indexes SWATCHES by
     * the same position, so both arrays must keep the same length.
     */
    private static final int[] SWATCHES = {0xFFFF0000, 0xFFFF8000, 0xFFFFEA00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0055FF, 0xFF9500FF, 0xFFFF0080};
    /**
     * Hue distances up to KEEP degrees keep full colour. From KEEP to KEEP+FADE the colour falls
     * linearly to grey.
     */
    private static final float KEEP = 20f;
    private static final float FADE = 15f;

    private final Bitmap bitmap;
    private final ColorSplashBinding binding;
    private Bitmap result;
    private int selectedHue;

    private ColorSplashDialog(Activity activity, Bitmap bitmap) {
        this.bitmap = bitmap;
        binding = ColorSplashBinding.inflate(LayoutInflater.from(activity));
        binding.rvColorBush.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvColorBush.setAdapter(new HueAdapter());
        // Computes the first preview with the first hue, so result is set before Apply can be
        // pressed.
        keepHue(0);
    }

    public static <A extends Activity & SplashDialog.SplashDialogListener> void show(A activity, Bitmap bitmap) {
        ColorSplashDialog colorSplash = new ColorSplashDialog(activity, bitmap);
        new AlertDialog.Builder(activity)
                .setView(colorSplash.binding.getRoot())
                .setPositiveButton(R.string.apply, (dialog, which) -> activity.onSaveSplash(colorSplash.result))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void keepHue(int index) {
        // This is an index into HUES, not a degree value.
        selectedHue = index;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        // Reads the source on every call; bitmap itself is never written.
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float hue = HUES[index];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int max = Math.max(r, Math.max(g, b));
            int min = Math.min(r, Math.min(g, b));
            float keep = 0f;
            // Saturation test. For r=200, g=180, b=180 it is 20/200=0.1, so that pixel goes fully
            // grey whatever its hue. A max of 0 (black) is skipped, which avoids dividing by zero.
            if (max > 0 && (max - min) / (float) max > 0.15f) {
                float d = Math.abs(hueOf(r, g, b, max, min) - hue);
                // Wraps the distance around the circle, so hues 350 and 0 differ by 10, not 350.
                d = Math.min(d, 360f - d);
                // For d=10, (35-10)/15 is above 1 and is clamped to 1. For d=27.5 it gives 0.5,
                // and any d of 35 or more gives 0.
                keep = Math.max(0f, Math.min(1f, (KEEP + FADE - d) / FADE));
            }
            // Integer luma with weights 0.299, 0.587 and 0.114, so pure red 255 gives 76.
            int grey = (r * 299 + g * 587 + b * 114) / 1000;
            // Keeps the source alpha and blends each channel from grey toward its own value by
            // keep. The blend lies between grey and the channel, so it stays within 0..255.
            px[i] = (p & 0xff000000)
                    | Math.round(grey + (r - grey) * keep) << 16
                    | Math.round(grey + (g - grey) * keep) << 8
                    | Math.round(grey + (b - grey) * keep);
        }
        // A new bitmap is made on every pick, so the previous result is replaced, not edited.
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        binding.preview.setImageBitmap(result);
    }

    private static float hueOf(int r, int g, int b, int max, int min) {
        float c = max - min;
        float hue;
        // c is above 0 here because of the saturation test. For r=255, g=0, b=128 this gives
        // -0.502; times 60 is -30.1, and the shift below turns it into 329.9.
        if (max == r) {
            hue = ((g - b) / c) % 6;
        } else if (max == g) {
            hue = (b - r) / c + 2;
        } else {
            hue = (r - g) / c + 4;
        }
        // Java's % keeps the sign, so the added 360 is what moves negative hues into 0..360.
        return (hue * 60 + 360) % 360;
    }

    class HueAdapter extends RecyclerView.Adapter<HueAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SquareViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.imgView.setVisibility(View.GONE);
            holder.binding.squareView.setBackgroundColor(SWATCHES[position]);
            // Only the selected swatch gets the border; 0 clears a border left on a recycled
            // holder.
            holder.binding.wrapSquareView.setBackgroundResource(position == selectedHue ? R.drawable.square_border_view : 0);
        }

        @Override
        public int getItemCount() {
            return HUES.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final SquareViewItemBinding binding;

            ViewHolder(SquareViewItemBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                itemBinding.wrapSquareView.setOnClickListener(view -> {
                    // Recomputes the whole image on the click thread, then rebinds every item so
                    // the border moves to the new swatch.
                    keepHue(getLayoutPosition());
                    notifyDataSetChanged();
                });
            }
        }
    }
}
