/*
 * Lazily built singleton that lists ten shape resources, S1 to S10, each loaded from assets, with
 * the icon and the image pointing at the same file. Callers look shapes up by position or by exact
 * name; a name lookup returns null when nothing matches.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class ShapeManager implements WBManager {
	private static ShapeManager shapeManager = null;

	public static ShapeManager getInstance(Context context) {
		if (shapeManager == null) {
			// The application context is kept so the static instance does not hold on to an
			// activity.
			shapeManager = new ShapeManager(context.getApplicationContext());
		}
		return shapeManager;
	}

	private List<WBRes> resList;

	private ShapeManager(Context context) {
		resList = new ArrayList<WBRes>();
		resList.add(initResItem(context, "S1", "shape/icon/01.png", "shape/icon/01.png"));
		resList.add(initResItem(context, "S2", "shape/icon/02.png", "shape/icon/02.png"));
		resList.add(initResItem(context, "S3", "shape/icon/03.png", "shape/icon/03.png"));
		resList.add(initResItem(context, "S4", "shape/icon/04.png", "shape/icon/04.png"));
		resList.add(initResItem(context, "S5", "shape/icon/05.png", "shape/icon/05.png"));
		resList.add(initResItem(context, "S6", "shape/icon/06.png", "shape/icon/06.png"));
		resList.add(initResItem(context, "S7", "shape/icon/07.png", "shape/icon/07.png"));
		resList.add(initResItem(context, "S8", "shape/icon/08.png", "shape/icon/08.png"));
		resList.add(initResItem(context, "S9", "shape/icon/09.png", "shape/icon/09.png"));
		resList.add(initResItem(context, "S10", "shape/icon/10.png", "shape/icon/10.png"));
	}

	/**
	 * Marks both icon and image as asset-located and attaches the context the resource needs to
	 * load them.
	 */
	private WBImageRes initResItem(Context context, String name, String iconFileName, String imageFileName) {
		WBImageRes res = new WBImageRes();
		res.setContext(context);
		res.setIconType(WBRes.LocationType.ASSERT);
		res.setImageType(WBRes.LocationType.ASSERT);
		res.setName(name);
		res.setIconFileName(iconFileName);
		res.setImageFileName(imageFileName);
		return res;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		// An index outside 0 to 9 throws from the underlying ArrayList.
		return resList.get(index);
	}

	@Override
	public WBRes getRes(String name) {
		for (int i = 0; i < resList.size(); i++) {
			WBRes res = resList.get(i);
			// Matching is exact and case-sensitive, and the first match in list order wins; a null
			// name makes compareTo throw.
			if (res.getName().compareTo(name) == 0) {
				return res;
			}
		}
		return null;
	}

	@Override
	public boolean isRes(String name) {
		return false;
	}

}
