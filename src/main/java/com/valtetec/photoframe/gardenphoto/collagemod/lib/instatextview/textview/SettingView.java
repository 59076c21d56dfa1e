/*
 * Shows and edits the alignment and shadow level of the text being edited. setTextFixedView binds
 * the edited view and copies its drawer's current values into the three alignment images and the
 * slider. After that, each tap or slider move writes into the same TextDrawer and then calls
 * updateStyle so the text redraws. setTextFixedView must get a non-null view. Before it is called,
 * taps only move the highlight and slider moves change nothing.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit.TextFixedView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;

/**
 * Panel for the text's alignment and shadow. Changes go into the edit box's TextDrawer at once.
 */
public class SettingView extends FrameLayout {
    private View leftImage, centreImage, rightImage;
    private ShadowSeekBar shadowSeekBar;
    private TextFixedView textFixedView;

    public SettingView(Context context) {
        super(context);
        init();
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.edit_setting_view, this, true);
        leftImage = findViewById(R.id.alignment_left_img);
        centreImage = findViewById(R.id.alignment_centre_img);
        rightImage = findViewById(R.id.alignment_right_img);
        shadowSeekBar = (ShadowSeekBar) findViewById(R.id.shadow_seek_bar);

        // The click listeners sit on the frames around the images, while the images themselves
        // only show which alignment is selected.
        findViewById(R.id.alignment_left_fl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlignment(Layout.Alignment.ALIGN_NORMAL);
            }
        });
        findViewById(R.id.alignment_centre_fl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlignment(Layout.Alignment.ALIGN_CENTER);
            }
        });
        findViewById(R.id.alignment_right_fl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }
        });
        shadowSeekBar.setOnProgressChangedListener(new ShadowSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The null check covers drags made before any text is bound; the slider still
                // moves but nothing is written.
                if (textFixedView != null) {
                    textFixedView.getTextDrawer().setShadowLevel(progress);
                    // The drawer change alone does not redraw the text; updateStyle has to follow
                    // it.
                    textFixedView.updateStyle();
                }
            }
        });
    }

    /**
     * Shows the style of the text being edited.
     */
    public void setTextFixedView(TextFixedView textFixedView) {
        this.textFixedView = textFixedView;
        TextDrawer drawer = textFixedView.getTextDrawer();
        // setProgress does not call the slider's listener, so syncing from the drawer does not
        // write the same level back or trigger updateStyle.
        shadowSeekBar.setProgress(drawer.getShadowLevel());
        showAlignment(drawer.getAlignment());
    }

    private void setAlignment(Layout.Alignment alignment) {
        // The highlight changes first, so the panel responds even when no text is bound yet.
        showAlignment(alignment);
        if (textFixedView != null) {
            textFixedView.getTextDrawer().setAlignment(alignment);
            textFixedView.updateStyle();
        }
    }

    private void showAlignment(Layout.Alignment alignment) {
        // At most one image is selected. For example, ALIGN_NORMAL selects only the left image,
        // and any other value leaves all three unselected.
        leftImage.setSelected(alignment == Layout.Alignment.ALIGN_NORMAL);
        centreImage.setSelected(alignment == Layout.Alignment.ALIGN_CENTER);
        rightImage.setSelected(alignment == Layout.Alignment.ALIGN_OPPOSITE);
    }
}
