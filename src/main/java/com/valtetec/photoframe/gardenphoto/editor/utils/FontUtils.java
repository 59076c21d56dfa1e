/*
 * Applies a font asset to a TextView by file name and supplies the ordered list of font file names
 * that setFontByName expects.
 */
package com.valtetec.photoframe.gardenphoto.editor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {
    /**
     * Prepends fonts/ to the name, so 14.ttf loads fonts/14.ttf. Nothing here catches errors, so a
     * name with no matching asset makes Typeface.createFromAsset throw to the caller.
     */
    public static void setFontByName(Context context, TextView textView, String font) {
        String fontName = "fonts/" + font;
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        textView.setTypeface(typeface);
    }

    /**
     * Entries are not in numeric order (35.ttf comes before 23.ttf), so a position in this list
     * selects a font by list order, not by file number.
     */
    public static List<String> getListFonts() {
        List<String> lstFonts = new ArrayList<>();
        lstFonts.add("00.ttf");
        lstFonts.add("1.ttf");
        lstFonts.add("7.ttf");
        lstFonts.add("8.ttf");
        lstFonts.add("14.ttf");
        lstFonts.add("17.ttf");
        lstFonts.add("24.ttf");
        lstFonts.add("25.ttf");
        lstFonts.add("35.ttf");
        lstFonts.add("23.ttf");
        lstFonts.add("30.ttf");
        lstFonts.add("18.ttf");
        lstFonts.add("19.ttf");
        lstFonts.add("21.ttf");
        lstFonts.add("36.ttf");

        return lstFonts;
    }
}
