/*
 * Groups the single-purpose callback interfaces that the app's fetch, parse and list-click code
 * reports through. The string-response ones receive a raw JSON body, and GetAllData and GetAppData
 * pass an empty string to them on failure. JSONParseTask delivers its parsed category map through
 * JSONParseCallback.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatItemModel;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.collagemod.model.Model_images;

import java.util.ArrayList;
import java.util.HashMap;

public class Interfaces {

    public interface OnGetAllTemplates {
        public void onGetAllTenplate(String response);
    }

    public interface OnGetAllBgs {
        public void onGetAllBgs(String response);
    }

    public interface OnSelectPhotoFrom {
        public void onSelectPhotoFrom(String imgPath, String fromwhere);
    }

    public interface OnGetClickBgs {
        public void onBgClicled(CatModel catModel);

        public void onBgShowCat(ArrayList<CatModel> model);
    }

    public interface OnGetClickBgsOnly {
        public void onBgClicled(CatModel catModel);
    }

    public interface GetClickOnCat {
        public void clickOnCat(CatModel catModel, int pos);
    }

    public interface GetClickOnCatItem {
        public void clickOnCatItem(CatItemModel catItemModel, int pos);
    }

    public interface GetOnClickAlbum {
        public void onClickOnAlbum(Model_images catModel, int pos);
    }

    public interface GetOnClickPressImage {
        public void onClickImage(String string, int pos);
    }

    public interface OnGetAllDataResonse {
        public void onGetAlldata(String response);
    }

    public interface OnGetAllAppDataResonse {
        public void onGetAllAppdata(String response);
    }

    public interface JSONParseCallback {
        /**
         * The map is keyed by the top-level JSON keys. After a parse error it may be partial or
         * empty, but JSONParseTask never passes null.
         */
        void onJSONParsed(HashMap<String, ArrayList<CatModel>> catItemsMap);
    }
}
