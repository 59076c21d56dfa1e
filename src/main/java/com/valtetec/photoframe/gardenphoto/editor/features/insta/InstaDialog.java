/*
 * Builds a square picture from the photo in a dialog fragment and lets the user choose the
 * background and the margin. show hands the photo, its blurred copy and the listener to a new
 * instance through plain fields; onCreateView wires the margin bar and a background list to
 * render, which redraws the whole square into a new bitmap on every change. The background list
 * reads and writes selectedBackground in the outer class and calls render after each tap. Save
 * hands the last rendered bitmap to the listener and closes; close and back discard it.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.SquareViewItemBinding;

/**
 * Puts the whole photo on a square, over its own blurred copy or a plain colour, with a margin
 * the bar sets. The square's side is the photo's longer side. Only save hands a bitmap back.
 */
public class InstaDialog extends DialogFragment {
    /**
     * Tag under which show adds the fragment to the activity's fragment manager.
     */
    public static final String TAG = "InstaDialog";

    /**
     * Background choices after the first, which is the blurred photo.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFF9E9E9E, 0xFFF44336, 0xFFFF9800,
            0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63};

    public interface InstaSaveListener {
        void instaSavedBitmap(Bitmap bitmap);
    }

    private InstaSaveListener listener;
    /**
     * The photo and its blurred copy are set only by show; every render reads both.
     */
    private Bitmap original;
    private Bitmap blur;
    /**
     * Replaced by each render; save passes whichever bitmap was rendered last.
     */
    private Bitmap result;
    private ImageView instagramPhoto;
    private SeekBar instagramPadding;
    /**
     * 0 means the blurred photo; any n of 1 or more means COLORS[n - 1].
     */
    private int selectedBackground;

    public static InstaDialog show(AppCompatActivity activity, InstaSaveListener listener, Bitmap original, Bitmap blur) {
        InstaDialog dialog = new InstaDialog();
        dialog.listener = listener;
        dialog.original = original;
        dialog.blur = blur;
        // The fields are set before the fragment is shown, so they are already there when onCreate
        // and onCreateView run.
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
        View view = inflater.inflate(R.layout.insta_layout, container, false);
        instagramPhoto = view.findViewById(R.id.instagramPhoto);
        instagramPadding = view.findViewById(R.id.instagramPadding);
        instagramPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Redraws on every progress step, including steps set by code rather than by the
                // user.
                render();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        RecyclerView backgrounds = view.findViewById(R.id.rv_background);
        backgrounds.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is an inner class, so it reads selectedBackground and calls render on this
        // dialog.
        backgrounds.setAdapter(new BackgroundAdapter());
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.instaBack).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            // Hands over the last rendered square as it is; the bar and background as last set are
            // already drawn into it.
            listener.instaSavedBitmap(result);
            dismiss();
        });
        // The first render must come after instagramPhoto and instagramPadding are found, since
        // render reads the bar and writes to the image view.
        render();
        return view;
    }

    /**
     * The blurred copy fills the square (cut to it, like centerCrop); the photo fits inside the
     * margin, up to a quarter of the side at the bar's end.
     */
    private void render() {
        int w = original.getWidth();
        int h = original.getHeight();
        // The square is as wide as the photo's longer side, so at zero margin the photo touches
        // two opposite edges.
        int side = Math.max(w, h);
        result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (selectedBackground == 0) {
            // Scales so the photo's shorter side fills the square. Example: a 400 by 300 photo
            // gives side 400 and s of about 1.33, so the blurred copy is drawn about 533 by 400 at
            // x of about -66.7 and its left and right edges fall outside the square.
            float s = side / (float) Math.min(w, h);
            canvas.drawBitmap(blur, null, centered(side, w * s, h * s), paint);
        } else {
            canvas.drawColor(COLORS[selectedBackground - 1]);
        }
        // Example: side 400 with the bar at 50 of 100 gives margin 400 × 0.25 × 50 / 100 = 50; at
        // the bar's end the margin is 100.
        float margin = side * 0.25f * instagramPadding.getProgress() / instagramPadding.getMax();
        // Scales the photo so its longer side spans the square minus both margins. With margin 50
        // and side 400, s is 0.75 and a 400 by 300 photo is drawn 300 by 225, from (50, 87.5) to
        // (350, 312.5).
        float s = (side - 2 * margin) / side;
        canvas.drawBitmap(original, null, centered(side, w * s, h * s), paint);
        instagramPhoto.setImageBitmap(result);
    }

    /**
     * A rectangle of size w by h centred in a side by side square; a size larger than the square
     * gives negative left and top values.
     */
    private static RectF centered(int side, float w, float h) {
        return new RectF((side - w) / 2, (side - h) / 2, (side + w) / 2, (side + h) / 2);
    }

    /**
     * One row per background choice: row 0 previews the blurred photo and row n shows COLORS[n -
     * 1], the same index rule render uses.
     */
    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SquareViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Row 0 shows the blurred bitmap and hides the colour square; the other rows do the
            // reverse, so each recycled holder resets both views.
            if (position == 0) {
                holder.binding.imgView.setVisibility(View.VISIBLE);
                holder.binding.imgView.setImageBitmap(blur);
                holder.binding.squareView.setVisibility(View.GONE);
            } else {
                holder.binding.imgView.setVisibility(View.GONE);
                holder.binding.squareView.setVisibility(View.VISIBLE);
                holder.binding.squareView.setBackgroundColor(COLORS[position - 1]);
            }
            // Only the selected row gets the border; 0 removes the background from every other
            // row.
            holder.binding.wrapSquareView.setBackgroundResource(position == selectedBackground ? R.drawable.square_border_view : 0);
        }

        @Override
        public int getItemCount() {
            // One more row than COLORS holds, for the blurred photo at position 0.
            return COLORS.length + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final SquareViewItemBinding binding;

            ViewHolder(SquareViewItemBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                itemBinding.wrapSquareView.setOnClickListener(view -> {
                    // The layout position is read at tap time; the new background is rendered
                    // first, then every row is rebound so the border moves.
                    selectedBackground = getLayoutPosition();
                    render();
                    notifyDataSetChanged();
                });
            }
        }
    }
}
