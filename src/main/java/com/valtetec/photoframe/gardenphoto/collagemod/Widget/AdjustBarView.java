/*
 * Composite toolbar view that inflates view_adjust_bar and forwards its controls to a single
 * AdjustBarInProgressListener. A toggle button reports the margin mode, and two seek bars report
 * the inner margin and the corner rounding. The public setters move the bars from code, and
 * callers set the toggle's state. Each callback is dropped while no listener is set.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.valtetec.photoframe.gardenphoto.R;

public class AdjustBarView extends FrameLayout {

	private SeekBar seekBar_in;
	private SeekBar seekRoundBar;
	private View paddingModelBtn;
	private OnClickListener listener;
	public AdjustBarView(Context context) {
		super(context);
		iniView();
	}

	/**
	 * Must run from the constructor before any setter, because the setters and click handlers use
	 * the views found here.
	 */
	private void iniView(){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_adjust_bar, this, true);
		paddingModelBtn = findViewById(R.id.btn_padding_model);
		// The button's selected state is the inverse of the mode it will report. If it is
		// selected, the click reports true, and setSelectPaddingModel(true) then clears the
		// selection, so the next click reports false. Each click therefore flips the mode. With no
		// listener, the click changes nothing.
		paddingModelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(adjustBarProgressListener == null){return;}
				if(paddingModelBtn.isSelected()){
					adjustBarProgressListener.onMarginModeChanged(true);
					setSelectPaddingModel(true);
				}else{
					adjustBarProgressListener.onMarginModeChanged(false);
					setSelectPaddingModel(false);
				}
			}
		});
		
		seekBar_in = (SeekBar)findViewById(R.id.adjust_seek_bar_in);
		// Reports every progress change, including ones made through setSeekBarInProgress, because
		// SeekBar also notifies for changes made in code.
		seekBar_in.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(adjustBarProgressListener != null){
					adjustBarProgressListener.onProgressChanged(progress);
				}
			}
		});

		seekRoundBar = (SeekBar)findViewById(R.id.adjust_seek_bar_round);
		// Same forwarding as the inner bar, but it goes to onRoundChanged.
		seekRoundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(adjustBarProgressListener != null){
					adjustBarProgressListener.onRoundChanged(progress);
				}
			}
		});

		
	}

	private void showSelected(View view){
		
	}
	
	/**
	 * Stores the inverted value, so passing true leaves the button unselected, and the next click
	 * then reports false.
	 */
	public void setSelectPaddingModel(boolean seletecd) {
		paddingModelBtn.setSelected(!seletecd);
	}

	public void setAdjustBarProgressListener(
			AdjustBarInProgressListener adjustBarProgressListener) {
		this.adjustBarProgressListener = adjustBarProgressListener;
	}

	public void setSwitchOnClcikListener(OnClickListener li){
		this.listener=li;
	}

	/**
	 * The null check only matters if this runs before the layout is inflated. Setting the progress
	 * also fires onProgressChanged on the listener.
	 */
	public void setSeekBarInProgress(int progress){
		if(seekBar_in!=null){
			seekBar_in.setProgress(progress);
		}

	}

	/**
	 * Like setSeekBarInProgress, this also notifies the listener through onRoundChanged.
	 */
	public void setSeekRoundBarProgress(int progress){
		if(seekRoundBar!=null){
			seekRoundBar.setProgress(progress);
		}

	}
	

	public interface AdjustBarInProgressListener{
		/**
		 * 编辑框边距改变监听
		 */
		void onProgressChanged(int progress);

		/**
		 * 切换边框模式
		 */
		void onMarginModeChanged(boolean isBoth);

		/**
		 * 改变边框的圆角
		 */
		void onRoundChanged(int progress);
	}
	/**
	 * Shared by all three control callbacks; it stays null until setAdjustBarProgressListener is
	 * called.
	 */
	private AdjustBarInProgressListener adjustBarProgressListener;
}
