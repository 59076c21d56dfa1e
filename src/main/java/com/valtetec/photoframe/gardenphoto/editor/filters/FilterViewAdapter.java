/*
 * Shows each preview bitmap beside the name of the config at the same index and colours the
 * selected name with the accent colour. A tap records the new index, hands that config to the
 * listener, then redraws every row so the old and the new highlight both update.
 */
package com.valtetec.photoframe.gardenphoto.editor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.RowFilterViewBinding;

import java.util.List;

/**
 * One thumbnail per filter or overlay, in the order of its configs. The list of thumbnails is the
 * activity's own, so clearing it there empties this list too.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {
    private final List<Bitmap> bitmaps;
    private final FilterListener filterListener;
    private final Context context;
    private final List<FilterUtils.FilterBean> filterBeans;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedIndex;

    public FilterViewAdapter(List<Bitmap> bitmaps, FilterListener filterListener, Context context, List<FilterUtils.FilterBean> filterBeans) {
        this.bitmaps = bitmaps;
        this.filterListener = filterListener;
        this.context = context;
        this.filterBeans = filterBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowFilterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.imgFilterView.setImageBitmap(bitmaps.get(position));
        holder.binding.txtFilterName.setText(filterBeans.get(position).name);
        holder.binding.txtFilterName.setTextColor(ContextCompat.getColor(context,
                position == selectedIndex ? R.color.colorAccent : R.color.white));
    }

    @Override
    public int getItemCount() {
        // The count comes from the bitmaps, while names are read from filterBeans at the same
        // position, so filterBeans must hold at least as many entries.
        return bitmaps.size();
    }

    /**
     * Not static, so the click handler can write selectedIndex and reach the listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final RowFilterViewBinding binding;

        ViewHolder(RowFilterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.wrapFilterItem.setOnClickListener(view -> {
                // Layout position at click time, so the index matches the row the user sees.
                selectedIndex = getLayoutPosition();
                filterListener.onFilterSelected(filterBeans.get(selectedIndex).config);
                notifyDataSetChanged();
            });
        }
    }
}
