/*
 * Supplies the horizontal shape list: each item shows the icon of the resource at its position in
 * the ShapeManager singleton, plus a marker when it is the selected item. A click first reports
 * the item view, whose tag is the resource, and the position to the listener, then moves the
 * selection. The item count comes straight from ShapeManager.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

public class CutoutShapeAdapter extends RecyclerView.Adapter<CutoutShapeAdapter.ViewHolder> {

    private Context mContext;
    private ShapeManager shapeManager;
    /**
     * Starts at 0 so that the first shape is marked, matching the mask applied when the picker
     * opens.
     */
    private int selectPos = 0;
    private OnItemClickListener listener;


    public CutoutShapeAdapter(Context context) {
        mContext = context;
        shapeManager = ShapeManager.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_shape, null, true);
        // Each item is 80 dp wide and fills the list's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ScreenInfoUtil.dip2px(mContext, 80), ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WBRes res = shapeManager.getRes(position);
        holder.resImg.setImageBitmap(res.getIconBitmap());
        // The activity reads this tag in its click callback to get the mask bitmap.
        holder.itemView.setTag(res);
        holder.selectImg.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any item is clicked; it runs before the selection
                // moves.
                listener.itemClick(holder.itemView, position);
                //更新选中位置
                setSelectPos(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapeManager.getCount();
    }

    /**
     * Refreshes both the old and the new position so the old marker disappears and the new one
     * appears.
     */
    public void setSelectPos(int selectPos) {
        notifyItemChanged(this.selectPos);
        this.selectPos = selectPos;
        notifyItemChanged(selectPos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView resImg;
        private ImageView selectImg;

        public ViewHolder(View view) {
            super(view);
            resImg = (ImageView) view.findViewById(R.id.img_res);
            selectImg = (ImageView) view.findViewById(R.id.img_select);
        }
    }

    /****
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /***
     * 监听接口
     */
    public interface OnItemClickListener {
        void itemClick(View view, int postion);
    }
}
