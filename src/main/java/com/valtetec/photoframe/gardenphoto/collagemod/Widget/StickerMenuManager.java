/*
 * Builds a fixed, ordered list of banner entries, one per sticker category, with every image
 * loaded from assets, and serves them by position through WBManager. A recent-history banner is
 * put first when requested and the history is not empty. A DIY banner follows when isDiy is set,
 * then eight fixed categories. Lookups by file name are not supported and return null or false.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class StickerMenuManager implements WBManager {
    
    private List<WBImageRes> resList = new ArrayList<>();
	
	public StickerMenuManager(Context context,boolean isDiy,boolean stickerHistory) {
        // Loading the history here also creates the history singleton on first use, which prunes
        // and saves the stored entries.
        List<StickerRes> historyList=StickerHistory.getInstance(context).getStickerResHistory();
        if(stickerHistory&&historyList!=null&&historyList.size()>0)
            resList.add(0,initAesstsItem(context,"banner_history","banner/img_recent.jpg",StickerTypeEnum.HISTORY));
        if(isDiy)
            resList.add(initAesstsItem(context, "banner_diy", "banner/img_diy.jpg", StickerTypeEnum.DIY));

        resList.add(initAesstsItem(context, "banner_14", "banner/img_snap.jpg", StickerTypeEnum.SNAP));
        resList.add(initAesstsItem(context, "banner_5", "banner/img_emoji.jpg", StickerTypeEnum.EMOJI));
        resList.add(initAesstsItem(context, "banner_13", "banner/img_queen.jpg", StickerTypeEnum.QUEEN));

        resList.add(initAesstsItem(context, "banner_21", "banner/img_text.jpg", StickerTypeEnum.TEXT));
        resList.add(initAesstsItem(context, "banner_16", "banner/img_summer.jpg", StickerTypeEnum.SUMMER));
        resList.add(initAesstsItem(context, "banner_4", "banner/img_decorate.jpg", StickerTypeEnum.DECORATE));
        resList.add(initAesstsItem(context, "banner_2", "banner/img_cartoon.jpg", StickerTypeEnum.CARTOON));
        resList.add(initAesstsItem(context, "banner_12", "banner/img_pixel.jpg", StickerTypeEnum.PIXEL));
	}
	
	/**
	 * The same asset file is used as both the image and the icon of the banner.
	 */
	private BannerRes initAesstsItem(Context context,String name,String imgFile,StickerTypeEnum type){
		BannerRes res = new BannerRes();
		res.setContext(context);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setIconType(WBRes.LocationType.ASSERT);
		res.setImageFileName(imgFile);

        res.setIconFileName(imgFile);
        res.setName(name);
        res.setTypeEnum(type);
		return res;
	}
	

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int pos) {
		return resList.get(pos);
	}

	@Override
	public WBRes getRes(String fileName) {
		return null;
	}

	@Override
	public boolean isRes(String fileName) {
		return false;
	}

}
