package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource;

import android.content.Context;
import android.graphics.Typeface;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

/**
 * A text font. An empty file name stands for the system font.
 */
public class FontRes extends WBRes {
    private String fontFileName;
    private LocationType locationType;
    /**
     * Extra line height some fonts need so their glyphs are not clipped.
     */
    private int textAddHeight;

    public void setFontFileName(String fontFileName) {
        this.fontFileName = fontFileName;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public void setTextAddHeight(int textAddHeight) {
        this.textAddHeight = textAddHeight;
    }

    /**
     * Asset fonts are read from the app's assets, any other location from the file system. A
     * font that cannot be read throws.
     */
    public Typeface getFontTypeface(Context context) {
        if (fontFileName == null || fontFileName.length() == 0) {
            return Typeface.DEFAULT;
        }
        if (locationType == LocationType.ASSERT) {
            return Typeface.createFromAsset(context.getAssets(), fontFileName);
        }
        return Typeface.createFromFile(fontFileName);
    }
}
