/*
 * Lists four photo adjustments for a RecyclerView and keeps a value for each. A row tap selects
 * one through setSelectedAdjust, which tells the AdjustListener. The slider then writes a fraction
 * back through that model's setIntensity, and with submit the PhotoEditor receives one config
 * string that getFilterConfig builds from every model. The order in which the models are added
 * fixes both the row order and the order in the config.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.RowAdjustViewBinding;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjustments, each with its own value, all applied together as one filter config. The
 * slider's fraction maps linearly onto each adjustment's range, and every slider starts where
 * its adjustment changes nothing.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    private final Context context;
    private final AdjustListener adjustListener;
    private final List<AdjustModel> adjustModels = new ArrayList<>();
    /**
     * Starts at 0, the brightness row.
     */
    private int selectedIndex;

    public AdjustAdapter(Context context, AdjustListener adjustListener) {
        this.context = context;
        this.adjustListener = adjustListener;
        // The arguments after the icons are min, max and the neutral value. Brightness starts at
        // slider 0.5, contrast ((1-0.5)/1) and saturation ((1-0)/2) also at 0.5, and sharpen at 0.
        adjustModels.add(new AdjustModel("brightness", R.string.brightness, R.drawable.brightness, R.drawable.brightness_selected, -0.5f, 0.5f, 0f));
        adjustModels.add(new AdjustModel("contrast", R.string.contrast, R.drawable.contrast, R.drawable.contrast_selected, 0.5f, 1.5f, 1f));
        adjustModels.add(new AdjustModel("saturation", R.string.saturation, R.drawable.saturation, R.drawable.saturation_selected, 0f, 2f, 1f));
        adjustModels.add(new AdjustModel("sharpen", R.string.sharpen, R.drawable.sharpen, R.drawable.sharpen_selected, 0f, 2f, 0f));
    }

    public class AdjustModel {
        final String code;
        final int name;
        final int icon;
        final int selectedIcon;
        final float minValue;
        final float maxValue;
        /**
         * The value in the adjustment's own range; this is what goes into the config.
         */
        float intensity;
        /**
         * The slider fraction, 0..1, that maps to intensity.
         */
        public float slierIntensity;

        AdjustModel(String code, int name, int icon, int selectedIcon, float minValue, float maxValue, float originValue) {
            this.code = code;
            this.name = name;
            this.icon = icon;
            this.selectedIcon = selectedIcon;
            this.minValue = minValue;
            this.maxValue = maxValue;
            intensity = originValue;
            slierIntensity = (originValue - minValue) / (maxValue - minValue);
        }

        /**
         * Takes the slider's fraction (0..1); with submit the editor shows all adjustments again.
         */
        public void setIntensity(PhotoEditor photoEditor, float slierIntensity, boolean submit) {
            this.slierIntensity = slierIntensity;
            // A linear map: contrast with a fraction of 0.75 gives 0.5 + 1.0 * 0.75 = 1.25.
            intensity = minValue + (maxValue - minValue) * slierIntensity;
            // Without submit only the stored values change, and the editor is not told.
            if (submit) {
                photoEditor.setAdjustFilter(getFilterConfig());
            }
        }
    }

    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustModel model : adjustModels) {
            // Every model is written, changed or not. At the start this gives "@adjust brightness
            // 0.0 @adjust contrast 1.0 @adjust saturation 1.0 @adjust sharpen 0.0".
            config.append("@adjust ").append(model.code).append(' ').append(model.intensity).append(' ');
        }
        // Trim drops the space after the last value.
        return config.toString().trim();
    }

    public AdjustModel getCurrentAdjustModel() {
        return adjustModels.get(selectedIndex);
    }

    public void setSelectedAdjust(int index) {
        selectedIndex = index;
        // Rebinds all rows so the highlight moves, then tells the listener which model is current.
        notifyDataSetChanged();
        adjustListener.onAdjustSelected(adjustModels.get(index));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowAdjustViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdjustModel model = adjustModels.get(position);
        boolean selected = position == selectedIndex;
        holder.binding.icon.setImageResource(selected ? model.selectedIcon : model.icon);
        holder.binding.toolName.setText(model.name);
        holder.binding.toolName.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorAccent : R.color.white));
    }

    @Override
    public int getItemCount() {
        return adjustModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final RowAdjustViewBinding binding;

        ViewHolder(RowAdjustViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // getLayoutPosition gives the row as laid out at the moment of the tap.
            binding.wrapAdjust.setOnClickListener(view -> setSelectedAdjust(getLayoutPosition()));
        }
    }
}
