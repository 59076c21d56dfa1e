/*
 * Shows a horizontal strip of filter previews and reports which one the user taps. iniView
 * inflates the layout and reduces the source image to a 125-pixel square thumbnail. It sets that
 * thumbnail as the source of every shared FilterArtManager entry, then attaches a
 * FilterListAdapter to the RecyclerView. Taps are turned into manager lookups by position and
 * passed to the listener. selectFilter moves the adapter's highlight by filter type, and dispose
 * releases the thumbnail and the adapter.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.FilterListAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.resource.GPUFilterRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

public class FilterBarView extends FrameLayout {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private FilterListAdapter adapter;
	/**
	 * Before iniView this is the caller's bitmap. From then on it holds the bar's own thumbnail,
	 * or null if there was no usable source.
	 */
	private Bitmap srcBitmap;

	/**
	 * May stay null, in which case taps are ignored.
	 */
	private OnFilterBarViewListener mListener;

	public void iniView() {
		// 加载数据
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_filter_bar, this, true);

		FilterArtManager manager = FilterArtManager.getSingletManager(getContext());
		// The caller's reference is replaced here. This must happen before the loop below, so the
		// entries receive the thumbnail and not the full-size image.
		srcBitmap = centerSquareScaleBitmap(srcBitmap, 125);
		// All entries are given the same thumbnail object; no per-entry copy is made here.
		for (int i = 0; i < manager.getCount(); i++) {
			GPUFilterRes res = (GPUFilterRes) manager.getRes(i);
			res.setSRC(srcBitmap);
		}

		// 加载item
		adapter = new FilterListAdapter(getContext());
		// The adapter position is used directly as the manager index, so the adapter must list the
		// entries in the manager's order. The key argument is always null and count is the
		// manager's entry count.
		adapter.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if(mListener != null){
					FilterArtManager manager = FilterArtManager.getSingletManager(getContext());
					mListener.resourceFilterChanged(manager.getRes(position), null, manager.getCount(), position);
				}
			}
		});
		// 加载recycle样式
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	// -------------------构造方法------------------//
	public FilterBarView(Context context) {
		super(context);
		iniView();
	}

	public FilterBarView(Context context, Bitmap src) {
		super(context);
		// Must be set before iniView, which reads it to build the thumbnail.
		this.srcBitmap = src;
		iniView();
	}

	public FilterBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniView();
	}

	/**
	 * Scales the image so its short side equals edgeLength, then crops the centre. Example:
	 * 400x300 with edge 125 scales to 166x125 (400*125/300) and crops from x=20, y=0. If either
	 * side is at most edgeLength, an uncropped copy is returned, so the result is always the bar's
	 * own. Returns null for null input, a non-positive edge, or any exception.
	 */
	private Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (null == bitmap || edgeLength <= 0) {
			return null;
		}
		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();
		// Both sides have to exceed edgeLength to take the scaling branch. For example, 300x100
		// with edge 125 goes to the copy branch, even though its width is larger than 125.
		if (widthOrg > edgeLength && heightOrg > edgeLength) {
			int longSide = widthOrg > heightOrg ? widthOrg : heightOrg;
			int shortSide = widthOrg > heightOrg ? heightOrg : widthOrg;
			int scaledLongSide = longSide * edgeLength / shortSide;
			int scaledWidth = widthOrg > heightOrg ? scaledLongSide : edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength : scaledLongSide;
			int newX = (scaledWidth - edgeLength) / 2;
			int newY = (scaledHeight - edgeLength) / 2;
			try {
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
						scaledWidth, scaledHeight, true);
				result = Bitmap.createBitmap(scaledBitmap, newX, newY,
						edgeLength, edgeLength);
				scaledBitmap.recycle();
			} catch (Exception e) {
				return null;
			}
		} else {
			// The copy keeps the source's config and is immutable because the second argument is
			// false.
			result = bitmap.copy(bitmap.getConfig(), false);
		}
		return result;
	}

	/**
	 * Only moves the adapter's highlight and does not notify the listener. A type the manager
	 * lacks highlights index 0.
	 */
	public void selectFilter(GPUFilterType type) {
		FilterArtManager manager = FilterArtManager.getSingletManager(getContext());
		if(adapter != null){
			adapter.selectFilter(manager.getIndexOf(type));
		}
	}

	/**
	 * After the first call srcBitmap is null, so calling this again leaves the bitmap alone and
	 * only repeats adapter.dispose.
	 */
	public void dispose(){
		// srcBitmap is the bar's own copy; the caller's bitmap is left alone.
		if(srcBitmap != null && !srcBitmap.isRecycled()){
			srcBitmap.recycle();
		}
		srcBitmap = null;
		if(adapter != null){
			adapter.dispose();
		}
	}

	public OnFilterBarViewListener getmListener() {
		return mListener;
	}

	public void setmListener(OnFilterBarViewListener mListener) {
		this.mListener = mListener;
	}

	public interface OnFilterBarViewListener{
		public void onFilterBarDisappear();
		/**
		 * Called by this bar with the tapped entry, a null key, the total entry count and the
		 * tapped position.
		 */
		public void resourceFilterChanged(WBRes res, String key, int count, int pos);
	}
}
