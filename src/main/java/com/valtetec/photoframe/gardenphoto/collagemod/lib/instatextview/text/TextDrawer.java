package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text and its style: font, colour or texture, opacity, the box behind it, shadow and
 * alignment. It draws itself into a bitmap for the text sticker; the edit box shows the same
 * style while typing.
 */
public class TextDrawer {
    private static final int SHADOW_COLOR = 0xAA000000;

    private String text = "";
    private int fontIndex;
    private Typeface typeface = Typeface.DEFAULT;
    private final float textSize;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private Bitmap textTexture;
    private int bgColor = Color.TRANSPARENT;
    private int bgAlpha = 255;
    private Bitmap bgTexture;
    /**
     * 0 (none) to 100 (strongest).
     */
    private int shadowLevel;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextDrawer(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * index is the font's position in the font list, kept to mark it there.
     */
    public void setFont(int index, Typeface typeface) {
        this.fontIndex = index;
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    /**
     * A texture replaces the text colour; null goes back to the colour.
     */
    public void setTextTexture(Bitmap textTexture) {
        this.textTexture = textTexture;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public Bitmap getBgTexture() {
        return bgTexture;
    }

    public void setBgTexture(Bitmap bgTexture) {
        this.bgTexture = bgTexture;
    }

    public int getShadowLevel() {
        return shadowLevel;
    }

    public void setShadowLevel(int shadowLevel) {
        this.shadowLevel = shadowLevel;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * The text colour with the chosen opacity applied.
     */
    public int getTextColorWithAlpha() {
        return Color.argb(Color.alpha(textColor) * textAlpha / 255, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
    }

    public Shader getTextShader() {
        if (textTexture == null || textTexture.isRecycled()) {
            return null;
        }
        return new BitmapShader(textTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Up to a quarter of the text size at level 100; the shadow falls down and to the right by
     * half of it.
     */
    public float getShadowRadius() {
        return shadowLevel * textSize / 400f;
    }

    public int getShadowColor() {
        return SHADOW_COLOR;
    }

    /**
     * True when a colour or texture box is drawn behind the text.
     */
    private boolean hasBackground() {
        return (bgTexture != null && !bgTexture.isRecycled()) || Color.alpha(bgColor) != 0;
    }

    /**
     * Draws the text into a new bitmap just large enough for it, its box and its shadow. Lines
     * longer than maxWidth wrap; maxWidth of 0 or less means no limit.
     */
    public Bitmap createBitmap(int maxWidth) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(getTextColorWithAlpha());
        Shader shader = getTextShader();
        if (shader != null) {
            paint.setShader(shader);
            paint.setAlpha(textAlpha);
        }
        float radius = getShadowRadius();
        if (radius > 0) {
            paint.setShadowLayer(radius, radius / 2, radius / 2, SHADOW_COLOR);
        }

        int pad = (int) Math.ceil(textSize / 4 + radius * 1.5f);
        String drawn = text.length() == 0 ? " " : text;
        int textWidth = 1;
        for (String line : drawn.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(Layout.getDesiredWidth(line, paint)));
        }
        if (maxWidth > 0) {
            textWidth = Math.max(1, Math.min(textWidth, maxWidth - pad * 2));
        }
        StaticLayout layout = StaticLayout.Builder.obtain(drawn, 0, drawn.length(), paint, textWidth)
                .setAlignment(alignment)
                .build();

        Bitmap bitmap = Bitmap.createBitmap(textWidth + pad * 2, layout.getHeight() + pad * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (hasBackground()) {
            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (bgTexture != null && !bgTexture.isRecycled()) {
                bgPaint.setShader(new BitmapShader(bgTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                bgPaint.setAlpha(bgAlpha);
            } else {
                bgPaint.setColor(bgColor);
                bgPaint.setAlpha(Color.alpha(bgColor) * bgAlpha / 255);
            }
            float corner = textSize / 4;
            canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), corner, corner, bgPaint);
        }
        canvas.translate(pad, pad);
        layout.draw(canvas);
        return bitmap;
    }
}
