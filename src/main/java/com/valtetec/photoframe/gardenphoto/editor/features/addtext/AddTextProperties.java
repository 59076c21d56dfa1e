package com.valtetec.photoframe.gardenphoto.editor.features.addtext;

import android.graphics.Color;

import java.io.Serializable;

/**
 * What the text dialog edits and a TextSticker draws. Serializable so it can go into the dialog's
 * arguments.
 */
public class AddTextProperties implements Serializable {
    private String text = "";
    private int textColor = Color.WHITE;
    /** In sp. */
    private int textSize = 40;
    /** A name from FontUtils.getListFonts, or null for the default typeface. */
    private String fontName;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
