/*
 * Bar view that inflates view_back_superior_menu and passes a tap on its finish button to an
 * OnBackMenuBarListener. The listener is looked up at click time, so it can be set or replaced
 * after construction. While it is null, taps are ignored.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valtetec.photoframe.gardenphoto.R;

public class BackSuperiorMenuBar extends FrameLayout {

	private View finishBtn;
	private OnBackMenuBarListener onBackMenuBarListener;
	public BackSuperiorMenuBar(Context context) {
		super(context);
		iniView();
	}
	
	/**
	 * Runs from the constructor; the layout must contain btn_finish, otherwise findViewById
	 * returns null and setting the click listener fails.
	 */
	private void iniView(){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_back_superior_menu, this, true);
		finishBtn = findViewById(R.id.btn_finish);
		finishBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onBackMenuBarListener != null){
					onBackMenuBarListener.onClickFinish();
				}
			}
		});
	}
	
	public void setOnBackMenuBarListener(
			OnBackMenuBarListener onBackMenuBarListener) {
		this.onBackMenuBarListener = onBackMenuBarListener;
	}

	/**
	 * 返回监听
	 */
	public interface OnBackMenuBarListener{
		void onClickFinish();
	}
}
