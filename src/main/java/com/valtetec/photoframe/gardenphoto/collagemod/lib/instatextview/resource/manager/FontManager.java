/*
 * Holds the fonts on offer as FontRes entries, each with a display name and a font file path,
 * built in a fixed order when the manager is constructed. Callers read entries by position through
 * getCount and getRes(int), or by exact name through getRes(String). Each FontRes receives the
 * value of the context field at the moment initAssetItem runs, so setContext affects only entries
 * created after it is called.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.FontRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.TManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

public class FontManager implements TManager {
        List<FontRes> resList = new ArrayList<FontRes>();

        /**
         * The list is filled here, before setContext can be called on the new object, so these
         * entries get the context field as it stands at that point, before setContext has assigned
         * it.
         */
        public FontManager(){
            initManagerLibrary();
        }
        private Context context;
        public void setContext(Context context){
                this.context = context;
        }
        /**
         * Appends 22 entries in display order, with "Default" at position 0. The list is never
         * cleared, so a second call appends the same names again, and getRes(String) then keeps
         * returning the first copy.
         */
        public void initManagerLibrary(){
                resList.add(initAssetItem("Default", ""));
                resList.add(initAssetItem("Sail-Regular","text_fonts/Sail-Regular.otf"));
                resList.add(initAssetItem("danielbd","text_fonts/danielbd.ttf"));
                resList.add(initAssetItem("PUSAB","text_fonts/PUSAB.otf"));
                resList.add(initAssetItem("Filxgirl","text_fonts/Filxgirl.TTF"));
                resList.add(initAssetItem("SEASRN","text_fonts/SEASRN.ttf"));
                resList.add(initAssetItem("Windsong","text_fonts/Windsong.ttf"));
                resList.add(initAssetItem("Gotham-Book.otf","text_fonts/Gotham-Book.otf"));
                resList.add(initAssetItem("Blackout","text_fonts/Blackout.ttf"));
                resList.add(initAssetItem("GeosansLight","text_fonts/GeosansLight.ttf"));
                resList.add(initAssetItem("Intro","text_fonts/Intro.otf"));
                resList.add(initAssetItem("JennaSue","text_fonts/JennaSue.ttf"));
                resList.add(initAssetItem("Langdon","text_fonts/Langdon.otf"));
                resList.add(initAssetItem("NuptialScriptLTStd","text_fonts/NuptialScriptLTStd.otf"));
                resList.add(initAssetItem("Ostrich","text_fonts/Ostrich.ttf"));
                resList.add(initAssetItem("Bubble","text_fonts/Bubble.ttf"));
                resList.add(initAssetItem("BILLD","text_fonts/BILLD.TTF"));
                resList.add(initAssetItem("BILLO","text_fonts/BILLO.TTF"));
                resList.add(initAssetItem("Denne_Shuffle","text_fonts/Denne_Shuffle.ttf"));
                resList.add(initAssetItem("Fonarto_XT","text_fonts/Fonarto_XT.otf"));
                resList.add(initAssetItem("MidnightConstellations","text_fonts/MidnightConstellations.ttf"));
                resList.add(initAssetItem("OhMyGodStars","text_fonts/OhMyGodStars.ttf"));
        }
        protected FontRes initAssetItem(String name, String assertPath){
                FontRes res = new FontRes();
                res.setContext(context);
                res.setName(name);

                res.setFontFileName(assertPath);
                res.setLocationType(WBRes.LocationType.ASSERT);
                return res;
        }
        /**
         * Builds the same entry as the two-argument form but also records textAddHeight on it.
         */
        protected FontRes initAssetItem(String name, String assertPath, int textAddHeight){
                FontRes res = new FontRes();
                res.setContext(context);
                res.setName(name);

                res.setFontFileName(assertPath);
                res.setLocationType(WBRes.LocationType.ASSERT);

                res.setTextAddHeight(textAddHeight);
                return res;
        }

        @Override
        public int getCount() {
                return resList.size();
        }

        @Override
        public FontRes getRes(int position) {
                // Valid positions run from 0 to getCount()-1, which is 0 to 21 for the list the
                // constructor builds; ArrayList.get throws IndexOutOfBoundsException outside that
                // range.
                return resList.get(position);
        }

        @Override
        public WBRes getRes(String name) {
                // This linear scan returns the first entry whose name equals the argument exactly,
                // case included, because compareTo returns 0 only for identical strings. For
                // example, "Intro" matches position 10, "intro" gives null, and "Gotham-Book"
                // gives null because that entry's name keeps its ".otf" ending. A null argument
                // makes compareTo throw NullPointerException.
                for(int i=0;i<resList.size();i++) {
                        WBRes res = resList.get(i);
                        if(res.getName().compareTo(name)==0)
                                return res;
                }
                return null;
        }

        @Override
        public boolean isRes(String name) {
                return false;
        }
}
