/*
 * Backs the editor's horizontal tool strip with a fixed list of tools, each held as a name string
 * id, an icon drawable id and a ToolType. Rows are inflated from one layout, and binding looks the
 * ids up only at that point. A tap on a row reports that row's ToolType to the callback passed in
 * the constructor. Because the list is built in the constructor and never changed, item count and
 * positions stay the same for the adapter's lifetime.
 */
package com.valtetec.photoframe.gardenphoto.editor.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's tool strip. It holds only resource ids until a row is bound, because the activity
 * builds it in a field initializer, before it has resources.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {
    /**
     * Filled once in the constructor and never changed afterwards, so a position always maps to
     * the same tool.
     */
    private final List<ToolModel> mToolList = new ArrayList<>();
    /**
     * Receives every tap; it is not checked for null, so one must be given.
     */
    private final OnItemSelected mOnItemSelected;

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
        // The order of these calls is the order of the strip from start to end; ToolType.NONE is
        // never added, so it can never be reported by a tap.
        mToolList.add(new ToolModel(R.string.crop, R.drawable.ic_crop_two, ToolType.CROP));
        mToolList.add(new ToolModel(R.string.filter, R.drawable.ic_filter_two, ToolType.FILTER));
        mToolList.add(new ToolModel(R.string.adjust, R.drawable.ic_adjust_two, ToolType.ADJUST));
        mToolList.add(new ToolModel(R.string.overlay, R.drawable.ic_overlay_two, ToolType.OVERLAY));
        mToolList.add(new ToolModel(R.string.brush, R.drawable.ic_paint_two, ToolType.BRUSH));
        mToolList.add(new ToolModel(R.string.text, R.drawable.ic_text_two, ToolType.TEXT));
        mToolList.add(new ToolModel(R.string.sticker, R.drawable.ic_sticker_two, ToolType.STICKER));
        mToolList.add(new ToolModel(R.string.fit, R.drawable.ic_insta_two, ToolType.INSTA));
        mToolList.add(new ToolModel(R.string.splash, R.drawable.ic_splash_two, ToolType.SPLASH));
        mToolList.add(new ToolModel(R.string.blur, R.drawable.ic_blur_two, ToolType.BLUR));
        mToolList.add(new ToolModel(R.string.mosaic, R.drawable.icn_mosaic, ToolType.MOSAIC));
        mToolList.add(new ToolModel(R.string.beauty, R.drawable.icn_beauty, ToolType.BEAUTY));
        mToolList.add(new ToolModel(R.string.color, R.drawable.img_color, ToolType.COLOR));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ToolModel item = mToolList.get(position);
        // An int here is read as a string resource id, so the name is resolved in the row's own
        // context.
        holder.txtTool.setText(item.mToolName);
        holder.imgToolIcon.setImageResource(item.mToolIcon);
        // The position is read when the tap happens rather than captured at bind time, so a
        // recycled holder reports the tool it currently shows.
        holder.itemView.setOnClickListener(v -> mOnItemSelected.onToolSelected(mToolList.get(holder.getAdapterPosition()).mToolType));
    }

    @Override
    public int getItemCount() {
        return mToolList.size();
    }

    /**
     * Keeps the two child views found once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgToolIcon;
        TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            imgToolIcon = itemView.findViewById(R.id.imgToolIcon);
            txtTool = itemView.findViewById(R.id.txtTool);
        }
    }

    /**
     * Holds resource ids only; the string and the drawable are resolved in onBindViewHolder.
     */
    private static class ToolModel {
        final int mToolName;
        final int mToolIcon;
        final ToolType mToolType;

        ToolModel(int toolName, int toolIcon, ToolType toolType) {
            mToolName = toolName;
            mToolIcon = toolIcon;
            mToolType = toolType;
        }
    }
}
