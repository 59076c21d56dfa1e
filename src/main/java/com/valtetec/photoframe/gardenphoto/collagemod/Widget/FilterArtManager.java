/*
 * Holds one shared, ordered list of nineteen GPU filter entries, keys "f0" to "f18", and looks
 * them up by position, by name or by filter type. Each entry's list position is the index the
 * filter bar shows it at and reports on click, so the order set in the constructor is the order on
 * screen. The entries carry no source bitmap of their own here; a view sets one on them later with
 * setSRC. dispose passes the call on to every entry.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Color;

import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.resource.GPUFilterRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class FilterArtManager implements WBManager {

	/**
	 * Filled once in the constructor and not changed later by this class, so positions 0 to 18
	 * stay stable for the life of the instance.
	 */
	private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();

	private Context mContext;

	/**
	 * Private, so getSingletManager is the only way in. mContext is assigned before the first
	 * initAssetItem call because each entry copies it.
	 */
	private FilterArtManager(Context context) {
		this.mContext = context;
		// Index 0 is the unfiltered entry, which getIndexOf also returns when no entry matches.
		resList.add(initAssetItem("f0", GPUFilterType.NOFILTER, "Original"));
		resList.add(initAssetItem("f1", GPUFilterType.TONE_YOUNG, "Filter1"));
		resList.add(initAssetItem("f2", GPUFilterType.TONE_WARM, "Filter2"));
		resList.add(initAssetItem("f3",	GPUFilterType.TONE_NATURAL, "Filter3"));
		resList.add(initAssetItem("f4",	GPUFilterType.TONE_ROMANCE, "Filter4"));
		resList.add(initAssetItem("f5", GPUFilterType.TONE_PURE, "Filter5"));
		resList.add(initAssetItem("f6", GPUFilterType.TONE_TIME, "Filter6"));
		resList.add(initAssetItem("f7", GPUFilterType.TONE_MORNING, "Filter7"));
		resList.add(initAssetItem("f8", GPUFilterType.TONE_ONCE, "Filter8"));
		resList.add(initAssetItem("f9", GPUFilterType.TONE_CUPCAKE, "Filter9"));
		resList.add(initAssetItem("f10", GPUFilterType.TONE_FROYO,"Filter10"));
		resList.add(initAssetItem("f11", GPUFilterType.TONE_ECLAIR,"Filter11"));
		resList.add(initAssetItem("f12", GPUFilterType.TONE_APPLE, "Filter12"));
		resList.add(initAssetItem("f13", GPUFilterType.TONE_CHERRY, "Filter13"));
		resList.add(initAssetItem("f14", GPUFilterType.TONE_COCONUT, "Filter14"));
		resList.add(initAssetItem("f15", GPUFilterType.TONE_PINK, "Filter15"));
		resList.add(initAssetItem("f16", GPUFilterType.TONE_YELLOW, "Filter16"));
		resList.add(initAssetItem("f17", GPUFilterType.TONE_HULK, "Filter17"));
		resList.add(initAssetItem("f18", GPUFilterType.TONE_BLUE, "Filter18"));
	}

	/**
	 * Set on the first getSingletManager call and never cleared by this class.
	 */
	private static FilterArtManager bManager;

	/**
	 * The instance is built once, with the first caller's application context. Later contexts are ignored, and
	 * every caller shares the same entries and whatever source bitmap was last set on them.
	 */
	public static FilterArtManager getSingletManager(Context context) {
		if (bManager == null) {
			bManager = new FilterArtManager(context.getApplicationContext());
		}
		return bManager;
	}

	/**
	 * Every entry gets the same display settings: the FILTERED icon type and a caption shown in
	 * white. Only the name, filter type and caption differ between entries.
	 */
	protected GPUFilterRes initAssetItem(String name, GPUFilterType type,
			String title) {
		GPUFilterRes resource = new GPUFilterRes();
		resource.setContext(mContext);
		resource.setName(name);
		resource.setIconType(WBRes.LocationType.FILTERED);
		resource.setFilterType(type);
		resource.setIsShowText(true);
		resource.setTextColor(Color.WHITE);
		resource.setShowText(title);
		return resource;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int position) {
		// List.get throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return resList.get(position);
	}

	/**
	 * Linear scan that compares enum references and returns the first match, for example TONE_WARM
	 * gives 2. An unknown type or null gives 0, the same index as "Original", so callers cannot
	 * tell a miss from a real match on the unfiltered entry.
	 */
	public int getIndexOf(GPUFilterType gpuFilterType) {
		for (int i = 0; i < resList.size(); i++) {
			GPUFilterRes res = resList.get(i);
			if (res.getFilterType() == gpuFilterType) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public WBRes getRes(String resName) {
		for (int i = 0; i < resList.size(); i++) {
			WBRes res = resList.get(i);
			if (res.getName().compareTo(resName) == 0) {
				return res;
			}
		}
		return null;
	}

	@Override
	public boolean isRes(String resName) {
		return false;
	}

	/**
	 * The list itself is kept, so the entries can still be reached after this call.
	 */
	public void dispose(){
		if(resList != null){
			for (GPUFilterRes res : resList) {
				res.dispose();
			}
		}
	}
}
