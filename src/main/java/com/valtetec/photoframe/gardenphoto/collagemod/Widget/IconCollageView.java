/*
 * Draws one collage-layout icon: a background image, a centred container for piece views, a shadow
 * view driven by a LayoutPuzzle, and a selection mask drawn over them. The single-argument addView
 * and removeAllViews are overridden to act on the inner container, so pieces added from outside
 * land inside it and not beside the other layers. setSelected only toggles the mask, and recycle
 * releases the background image.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

public class IconCollageView extends RelativeLayout {
	private ImageView bgImage;
	private View selectMask;
	private RelativeLayout conteneur;
	private ShadowBackgroundView icon_shadow_view;
	private LayoutPuzzle layoutPuzzle;

	public IconCollageView(Context context) {
		super(context);
		iniView();
	}

	private void iniView() {
		// 加载数据
		LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_icon_collage, this, true);
		bgImage = (ImageView) findViewById(R.id.bg_image);
		conteneur = (RelativeLayout) findViewById(R.id.conteneur);
		selectMask = findViewById(R.id.selected_mask);
		icon_shadow_view = (ShadowBackgroundView) findViewById(R.id.icon_shadow_view);

		// On small screens the background and mask are 57dp and the container and shadow are 55dp,
		// all centred. The outer layers therefore extend 1dp past the container on each side ((57
		// - 55) / 2).
		if (SysConfig.isMinScreen()) {
			LayoutParams layoutParams = new LayoutParams(
					ScreenInfoUtil.dip2px(getContext(), 57),
					ScreenInfoUtil.dip2px(getContext(), 57));
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			bgImage.setLayoutParams(layoutParams);
			LayoutParams conteneurParams = new LayoutParams(
					ScreenInfoUtil.dip2px(getContext(), 55),
					ScreenInfoUtil.dip2px(getContext(), 55));
			conteneurParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			conteneur.setLayoutParams(conteneurParams);
			layoutParams = new LayoutParams(
					ScreenInfoUtil.dip2px(getContext(), 57),
					ScreenInfoUtil.dip2px(getContext(), 57));
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			selectMask.setLayoutParams(layoutParams);

			// The shadow shares the container's LayoutParams object, so it gets the same 55dp
			// centred size.
			icon_shadow_view.setLayoutParams(conteneurParams);
		}
	}

	/**
	 * Only this one-argument overload is redirected; the other addView overloads still add
	 * straight to this layout. The null check covers calls made before iniView has looked up the
	 * container.
	 */
	public void addView(View view) {
		if (conteneur != null) {
			conteneur.addView(view);
		}
	}

	public void setPuzzle(LayoutPuzzle layoutPuzzle) {
		this.layoutPuzzle = layoutPuzzle;
		icon_shadow_view.setPuzzle(layoutPuzzle);
	}

	public void setShadowVisibility(int visible) {
		icon_shadow_view.setVisibility(visible);
	}

	public void setBgBitmap(Bitmap bitmap) {
		bgImage.setImageBitmap(bitmap);
	}

	/**
	 * Does not call the superclass, so the view's own selected state stays unchanged; only the
	 * mask reflects the selection.
	 */
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			selectMask.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the mask's space in the layout, so toggling selection does not shift
			// the other layers.
			selectMask.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Clears only the pieces inside the container; the background, mask and shadow stay.
	 */
	public void removeAllViews() {
		if (conteneur != null) {
			conteneur.removeAllViews();
		}
	}

	/**
	 * bgImage is null from here on.
	 */
	public void recycle() {
		BitmapUtil.RecycleImageView(bgImage);
		bgImage = null;
	}
}
