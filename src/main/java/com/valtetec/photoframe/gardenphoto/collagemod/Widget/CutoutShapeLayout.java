/*
 * Inflates the shape picker layout, sets up its RecyclerView as a horizontal list backed by a
 * CutoutShapeAdapter, and forwards item-click listeners to that adapter.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;

public class CutoutShapeLayout extends FrameLayout{

    private RecyclerView shapeList;
    private LinearLayoutManager layoutManager;
    private CutoutShapeAdapter adapter;


    public CutoutShapeLayout(Context context) {
        this(context,null);
    }

    public CutoutShapeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CutoutShapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_shape,this,true);

        shapeList = (RecyclerView)findViewById(R.id.shape_list);
        // Horizontal orientation makes the shapes scroll sideways in a single row.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shapeList.setLayoutManager(layoutManager);

        adapter = new CutoutShapeAdapter(getContext());
        shapeList.setAdapter(adapter);
    }

    /**
     * 设置监听器
     */
    public void OnItemClickListner(CutoutShapeAdapter.OnItemClickListener listener){
        // Forwards the listener so that item clicks reach the activity.
        if(adapter != null){
            adapter.setOnItemClickListener(listener);
        }
    }
}
