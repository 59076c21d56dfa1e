/*
 * Binds the fill and box controls to the TextDrawer of the TextFixedView it is given: two colour
 * galleries, two texture galleries, two opacity bars and a remove-box button. Every handler
 * fetches the drawer through that view, changes one or two fields and then calls updateStyle, so
 * the edit box shows the result at once. Until setTextFixedView runs, each handler finds no drawer
 * and does nothing. dispose passes on to both texture galleries.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit.TextFixedView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.TextureRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager.BgTextureManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager.TextTextureManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.colorgallery.ColorGalleryView;

/**
 * Panel for the text's fill (a colour or a texture, and its opacity) and for the box behind the
 * text (a colour or a texture, its opacity, or none). Changes go into the edit box's TextDrawer
 * at once.
 */
public class EditColorView extends FrameLayout {
    private ColorGalleryView textColorGallery, bgColorGallery;
    private TextureGalleryView textTextureGallery, bgTextureGallery;
    private SeekBar textAlpha, bgAlpha;
    private TextFixedView textFixedView;

    public EditColorView(Context context) {
        super(context);
        init();
    }

    public EditColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        // Attaching to this view makes the layout's widgets its children, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.edit_color_view, this, true);
        textColorGallery = (ColorGalleryView) findViewById(R.id.text_color_gallery);
        bgColorGallery = (ColorGalleryView) findViewById(R.id.bg_color_gallery);
        textTextureGallery = (TextureGalleryView) findViewById(R.id.text_texture_gallery);
        bgTextureGallery = (TextureGalleryView) findViewById(R.id.bg_texture_gallery);
        textAlpha = (SeekBar) findViewById(R.id.text_alpha);
        bgAlpha = (SeekBar) findViewById(R.id.bg_alpha);
        // Each texture gallery lists the items of its own manager instance.
        textTextureGallery.setManager(TextTextureManager.getInstance(context));
        bgTextureGallery.setManager(BgTextureManager.getInstance(context));
        // A range of 0 to 255 lets a bar's progress be used directly as an alpha value.
        textAlpha.setMax(255);
        bgAlpha.setMax(255);

        textColorGallery.setOnColorChangedListener(new ColorGalleryView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                TextDrawer drawer = getTextDrawer();
                if (drawer != null) {
                    drawer.setTextColor(color);
                    // Clearing the texture is needed because getTextShader would otherwise keep
                    // painting the texture over the new colour.
                    drawer.setTextTexture(null);
                    textFixedView.updateStyle();
                }
            }
        });
        textTextureGallery.setOnTextureChangedListener(new TextureGalleryView.OnTextureChangedListener() {
            @Override
            public void onTextureChanged(TextureRes res) {
                TextDrawer drawer = getTextDrawer();
                if (drawer != null) {
                    // The text colour stays stored under the texture and comes back when a colour
                    // is picked, because that clears the texture.
                    drawer.setTextTexture(res.getLocalImageBitmap());
                    textFixedView.updateStyle();
                }
            }
        });
        bgColorGallery.setOnColorChangedListener(new ColorGalleryView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                TextDrawer drawer = getTextDrawer();
                if (drawer != null) {
                    drawer.setBgColor(color);
                    // updateStyle and createBitmap both let a live background texture win over
                    // bgColor, so the texture must go for the colour to show.
                    drawer.setBgTexture(null);
                    textFixedView.updateStyle();
                }
            }
        });
        bgTextureGallery.setOnTextureChangedListener(new TextureGalleryView.OnTextureChangedListener() {
            @Override
            public void onTextureChanged(TextureRes res) {
                TextDrawer drawer = getTextDrawer();
                if (drawer != null) {
                    drawer.setBgTexture(res.getLocalImageBitmap());
                    textFixedView.updateStyle();
                }
            }
        });
        // The button removes the box behind the text.
        findViewById(R.id.btn_bg_color).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextDrawer drawer = getTextDrawer();
                if (drawer != null) {
                    // A transparent colour with no texture makes hasBackground false, so
                    // createBitmap draws no box.
                    drawer.setBgColor(Color.TRANSPARENT);
                    drawer.setBgTexture(null);
                    textFixedView.updateStyle();
                }
            }
        });
        // Both bars share AlphaListener; only the drawer setter each one calls differs.
        textAlpha.setOnSeekBarChangeListener(new AlphaListener() {
            @Override
            void onAlpha(TextDrawer drawer, int alpha) {
                drawer.setTextAlpha(alpha);
            }
        });
        bgAlpha.setOnSeekBarChangeListener(new AlphaListener() {
            @Override
            void onAlpha(TextDrawer drawer, int alpha) {
                drawer.setBgAlpha(alpha);
            }
        });
    }

    /**
     * Shows the colours and opacities of the text being edited.
     */
    public void setTextFixedView(TextFixedView textFixedView) {
        // The field is set before the controls, so handlers fired from here already find the
        // drawer.
        this.textFixedView = textFixedView;
        TextDrawer drawer = textFixedView.getTextDrawer();
        // Needs a view whose setTextDrawer has already run; a null drawer here throws.
        textColorGallery.setSelectedColor(drawer.getTextColor());
        bgColorGallery.setSelectedColor(drawer.getBgColor());
        // setProgress reports fromUser as false, so AlphaListener does not write the value back
        // into the drawer.
        textAlpha.setProgress(drawer.getTextAlpha());
        bgAlpha.setProgress(drawer.getBgAlpha());
    }

    /**
     * Called from InstaTextView.closeEditor each time the editor closes.
     */
    public void dispose() {
        textTextureGallery.dispose();
        bgTextureGallery.dispose();
    }

    private TextDrawer getTextDrawer() {
        // Returns null before setTextFixedView runs; every handler skips its work in that case.
        return textFixedView == null ? null : textFixedView.getTextDrawer();
    }

    /**
     * Handles the user check and the edit-box refresh once; each subclass only chooses which alpha
     * field to set.
     */
    private abstract class AlphaListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onAlpha(TextDrawer drawer, int alpha);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            TextDrawer drawer = getTextDrawer();
            // Skips programmatic changes. Opening a text with bgAlpha 200 moves the bar to 200
            // without writing to the drawer.
            if (fromUser && drawer != null) {
                onAlpha(drawer, progress);
                // Only the edit box is refreshed here; the sticker bitmap is rebuilt after editing
                // finishes.
                textFixedView.updateStyle();
            }
        }

        /**
         * Dragging needs no start or stop handling; each step is applied in onProgressChanged.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
