/*
 * Draws multi-line text as a sticker whose size is fixed once, in the constructor, from the
 * properties' text size, colour, font and text. The box is the widest line plus padding on each
 * side, and the line count times one line height plus padding top and bottom. drawContent stacks
 * the lines downward from the top padding using the same line height, so drawing and measuring
 * agree. Transparency lives only in the paint, which is why setTextColor saves and restores it.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.valtetec.photoframe.gardenphoto.editor.features.addtext.AddTextProperties;

/**
 * A text typed in the text dialog, one line per line break, centred. Its box fits the text, so
 * scaling the sticker scales the letters.
 */
public class TextSticker extends Sticker {
    private final AddTextProperties addTextProperties;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String[] lines;
    private final float lineHeight;
    private final int padding;
    private final int width;
    private final int height;

    public TextSticker(Context context, AddTextProperties addTextProperties) {
        this.addTextProperties = addTextProperties;
        // The size is in sp and is turned into pixels by scaledDensity, so it follows the user's
        // font scale; 20 sp at scaledDensity 2 gives a 40 px paint.
        textPaint.setTextSize(addTextProperties.getTextSize() * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(addTextProperties.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (addTextProperties.getFontName() != null) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + addTextProperties.getFontName()));
        }
        // A limit of -1 keeps trailing empty strings, so "a\n" gives two lines and a trailing line
        // break still adds a line of height.
        lines = addTextProperties.getText().split("\n", -1);
        float maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(line));
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the full height from the top of the tallest glyph to the
        // bottom of the deepest.
        lineHeight = fontMetrics.descent - fontMetrics.ascent;
        // A 40 px text size gives 10 px of padding on each side.
        padding = (int) (textPaint.getTextSize() / 4);
        // A widest line of 101.3 px becomes 102 + 2 × 10 = 122 px.
        width = (int) Math.ceil(maxWidth) + 2 * padding;
        height = (int) Math.ceil(lineHeight * lines.length) + 2 * padding;
    }

    public AddTextProperties getAddTextProperties() {
        return addTextProperties;
    }

    /**
     * Keeps the sticker's transparency, and the properties follow so editing starts from the new
     * colour.
     */
    public void setTextColor(int color) {
        // setColor also replaces alpha with the colour's own alpha, so the current alpha is read
        // first and put back.
        int alpha = textPaint.getAlpha();
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        addTextProperties.setTextColor(color);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getAlpha() {
        return textPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Subtracting the negative ascent puts the first baseline one ascent below the top
        // padding, so the tallest glyphs touch the padding and are not cut off.
        float baseline = padding - textPaint.getFontMetrics().ascent;
        for (String line : lines) {
            canvas.drawText(line, width / 2f, baseline, textPaint);
            baseline += lineHeight;
        }
    }
}
