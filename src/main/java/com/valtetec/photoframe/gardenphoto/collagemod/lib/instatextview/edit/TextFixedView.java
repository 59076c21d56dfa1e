/*
 * Keeps an EditText and a TextDrawer in step in both directions. Typed text goes into the drawer
 * through onTextChanged. The drawer's font, size, fill, shadow, alignment and box come back into
 * the view through updateStyle. setTextDrawer must run first: until then updateStyle returns at
 * once and typing touches no drawer.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;

/**
 * The box the text is typed in. It writes what is typed into its TextDrawer and shows the
 * drawer's style, so the text looks as it will on the collage.
 */
public class TextFixedView extends EditText {
    /**
     * Null until setTextDrawer runs, so updateStyle and onTextChanged both check it.
     */
    private TextDrawer textDrawer;

    public TextFixedView(Context context) {
        super(context);
    }

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFixedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        // The field is assigned before this, so the onTextChanged that setText fires writes the
        // same text back into the new drawer and changes nothing.
        setText(textDrawer.getText());
        // Puts the cursor after the last character, so typing continues the existing text.
        setSelection(length());
        updateStyle();
    }

    /**
     * Shows the drawer's current style; called after each change in the style panels.
     */
    public void updateStyle() {
        if (textDrawer == null) {
            return;
        }
        setTypeface(textDrawer.getTypeface());
        // TextDrawer already holds the size in pixels, converted from 36dp. The default unit would
        // scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textDrawer.getTextSize());
        setTextColor(textDrawer.getTextColorWithAlpha());
        Shader shader = textDrawer.getTextShader();
        // Passing null here clears a texture set by an earlier call.
        getPaint().setShader(shader);
        if (shader != null) {
            // With a texture the shader paints the glyphs and the colour's RGB is unused, so only
            // the opacity is kept. For example, textAlpha 128 gives argb(128, 0, 0, 0).
            setTextColor(Color.argb(textDrawer.getTextAlpha(), 0, 0, 0));
        }
        float radius = textDrawer.getShadowRadius();
        // The shadow falls down and right by half the radius, as in createBitmap. Level 0 gives
        // radius 0 and no shadow.
        setShadowLayer(radius, radius / 2, radius / 2, textDrawer.getShadowColor());

        Layout.Alignment alignment = textDrawer.getAlignment();
        // ALIGN_CENTER, and any value other than the two tested below, stays centred.
        int horizontal = Gravity.CENTER_HORIZONTAL;
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            horizontal = Gravity.LEFT;
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            horizontal = Gravity.RIGHT;
        }
        setGravity(horizontal | Gravity.CENTER_VERTICAL);

        Drawable background;
        // A recycled bitmap cannot be drawn, so in that case the colour box is shown instead.
        if (textDrawer.getBgTexture() != null && !textDrawer.getBgTexture().isRecycled()) {
            BitmapDrawable tile = new BitmapDrawable(getResources(), textDrawer.getBgTexture());
            tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            tile.setAlpha(textDrawer.getBgAlpha());
            background = tile;
        } else {
            ColorDrawable color = new ColorDrawable(textDrawer.getBgColor());
            // ColorDrawable scales the colour's own alpha by this value, so a transparent colour
            // stays invisible at any bgAlpha.
            color.setAlpha(textDrawer.getBgAlpha());
            background = color;
        }
        setBackground(background);
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The check also covers calls made before any drawer is set.
        if (textDrawer != null) {
            textDrawer.setText(text.toString());
        }
    }
}
