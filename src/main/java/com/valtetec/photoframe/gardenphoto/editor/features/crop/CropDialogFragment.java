/*
 * Crops a bitmap handed in by show inside a full-screen dialog, using a CropImageView. The ratio
 * row is a RecyclerView over RATIOS. A tap on it stores selectedRatio, switches the crop view
 * between free mode and a fixed ratio, and redraws the icons. The rotate button replaces the held
 * bitmap with a turned copy and reloads it into the crop view. Save passes the crop view's cropped
 * bitmap to OnCropPhoto, while close and back only dismiss; show must set the bitmap and listener
 * before the fragment is created.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.CropLayoutBinding;
import com.valtetec.photoframe.gardenphoto.databinding.ItemAspectRatioBinding;
import com.valtetec.photoframe.gardenphoto.isseiaoki.simplecropview.CropImageView;

/**
 * Full-screen crop of the editor's image, free or at one of the listed ratios, with a quarter
 * turn. Only save hands a bitmap back; closing leaves the editor's image as it was.
 */
public class CropDialogFragment extends DialogFragment {
    public static final String TAG = "CropDialogFragment";

    /**
     * Ratio width and height; 0:0 is the free frame. Each has its selected and unselected icon.
     */
    private static final int[][] RATIOS = {
            {0, 0, R.drawable.crop_free_click, R.drawable.crop_free},
            {1, 1, R.drawable.icn_ratio11_s, R.drawable.icn_ratio11_us},
            {4, 5, R.drawable.icn_ratio45_s, R.drawable.icn_ratio45_us},
            {5, 4, R.drawable.icn_ratio54_s, R.drawable.icn_ratio54_us},
            {3, 4, R.drawable.icn_ratio34_s, R.drawable.icn_ratio34_us},
            {4, 3, R.drawable.icn_ratio43_s, R.drawable.icn_ratio43_us},
            {2, 3, R.drawable.icn_ratio23_s, R.drawable.icn_ratio23_us},
            {3, 2, R.drawable.icn_ratio32_s, R.drawable.icn_ratio32_us},
            {9, 16, R.drawable.icn_ratio916_s, R.drawable.icn_ratio916_us},
            {16, 9, R.drawable.icn_ratio169_s, R.drawable.icn_ratio169_us}
    };

    public interface OnCropPhoto {
        void finishCrop(Bitmap bitmap);
    }

    private OnCropPhoto onCropPhoto;
    private Bitmap bitmap;
    private CropLayoutBinding binding;
    /**
     * An index into RATIOS. It starts at 0, the free frame, matching the FREE mode set in
     * onCreateView.
     */
    private int selectedRatio;

    public static CropDialogFragment show(AppCompatActivity activity, OnCropPhoto onCropPhoto, Bitmap bitmap) {
        CropDialogFragment fragment = new CropDialogFragment();
        fragment.onCropPhoto = onCropPhoto;
        fragment.bitmap = bitmap;
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        // Rebuilt by the system (a rotation), it has lost its photo and listener: it closes and the editor stays.
        if (bitmap == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CropLayoutBinding.inflate(inflater, container, false);
        binding.loadingView.setVisibility(View.GONE);
        // Free mode is set before the image loads, matching the first ratio row, which starts
        // selected.
        binding.cropView.setCropMode(CropImageView.CropMode.FREE);
        binding.cropView.setImageBitmap(bitmap);
        binding.fixedRatioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fixedRatioList.setAdapter(new AspectRatioAdapter());
        binding.rotate.setOnClickListener(view -> {
            Matrix matrix = new Matrix();
            // Each press adds a further 90° turn because the rotated copy replaces bitmap; four
            // presses bring the photo back upright.
            matrix.setRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            binding.cropView.setImageBitmap(bitmap);
        });
        binding.imgClose.setOnClickListener(view -> dismiss());
        binding.cropBack.setOnClickListener(view -> dismiss());
        binding.imgSave.setOnClickListener(view -> {
            // The crop view produces the output, from the image currently loaded into it,
            // including any turns.
            onCropPhoto.finishCrop(binding.cropView.getCroppedBitmap());
            dismiss();
        });
        return binding.getRoot();
    }

    class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemAspectRatioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int[] ratio = RATIOS[position];
            // Column 2 holds the selected icon and column 3 the plain one.
            holder.binding.aspectRatioPreview.setImageResource(position == selectedRatio ? ratio[2] : ratio[3]);
        }

        @Override
        public int getItemCount() {
            return RATIOS.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemAspectRatioBinding binding;

            ViewHolder(ItemAspectRatioBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                // The tapped row's layout position is used as the RATIOS index.
                itemBinding.getRoot().setOnClickListener(view -> {
                    selectedRatio = getLayoutPosition();
                    int[] ratio = RATIOS[selectedRatio];
                    // Only the free row has a width of 0.
                    if (ratio[0] == 0) {
                        CropDialogFragment.this.binding.cropView.setCropMode(CropImageView.CropMode.FREE);
                    } else {
                        // For example, the 4:5 row passes 4 and 5, width before height.
                        CropDialogFragment.this.binding.cropView.setCustomRatio(ratio[0], ratio[1]);
                    }
                    // Rebinds all rows so only the new choice shows its selected icon.
                    notifyDataSetChanged();
                });
            }
        }
    }
}
