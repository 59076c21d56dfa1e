/*
 * Shows MosaicView in a dialog fragment so the user can brush a block or blur mosaic onto the
 * photo. show hands the photo, its blurred copy and the listener to a new instance through plain
 * fields; onCreateView passes both bitmaps to the view, then wires the brush size bar, the kind
 * list, undo, redo and the buttons. The kind list keeps selectedKind and tells the view to switch
 * between blocks and blur. Save passes the view's result to the listener and closes; close and
 * back discard it.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.mosaic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.databinding.MosaicLayoutBinding;
import com.valtetec.photoframe.gardenphoto.databinding.SquareViewItemBinding;

/**
 * Brushes a mosaic (blocks or blur) onto the photo. Only save hands a bitmap back.
 */
public class MosaicDialog extends DialogFragment {
    public static final String TAG = "MosaicDialog";

    /**
     * Icons of the mosaic kinds: blocks, then blur.
     */
    private static final int[] KINDS = {R.drawable.mosaic, R.drawable.blue_mosoic};

    public interface MosaicDialogListener {
        void onSaveMosaic(Bitmap bitmap);
    }

    private Bitmap original;
    private Bitmap blur;
    private MosaicDialogListener listener;
    private MosaicLayoutBinding binding;
    /**
     * 0 is blocks and 1 is blur, the same order as KINDS; only index 1 turns blur mode on.
     */
    private int selectedKind;

    public static MosaicDialog show(AppCompatActivity activity, Bitmap original, Bitmap blur, MosaicDialogListener listener) {
        MosaicDialog dialog = new MosaicDialog();
        dialog.original = original;
        dialog.blur = blur;
        dialog.listener = listener;
        // The fields are set before the fragment is shown, so onCreate and onCreateView find them.
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        // Rebuilt by the system (a rotation), it has lost its photo and listener: it closes and the editor stays.
        if (original == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MosaicLayoutBinding.inflate(inflater, container, false);
        // The loading view is hidden at once because the mosaic is built synchronously inside
        // setMosaic.
        binding.loadingView.setVisibility(View.GONE);
        // Also starts the view with nothing painted and blocks as the revealed layer, which
        // matches selectedKind 0.
        binding.mosaicView.setMosaic(original, blur);

        float density = getResources().getDisplayMetrics().density;
        // Diameter in screen pixels is the bar's progress plus 10, in dp. Example: progress 30 on
        // a density 2 screen gives (30 + 10) × 2 = 80 pixels, and progress 0 still gives 10 dp.
        binding.mosaicView.setBrushSize((binding.mosaicSize.getProgress() + 10) * density);
        binding.mosaicSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.mosaicView.setBrushSize((progress + 10) * density);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.rvMosaic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvMosaic.setAdapter(new KindAdapter());
        // Undo and redo act on the view's own stroke history; the dialog keeps none.
        binding.undo.setOnClickListener(view -> binding.mosaicView.undo());
        binding.redo.setOnClickListener(view -> binding.mosaicView.redo());
        binding.imgClose.setOnClickListener(view -> dismiss());
        binding.mosaicBack.setOnClickListener(view -> dismiss());
        binding.imgSave.setOnClickListener(view -> {
            // getResult copies the view's current pixels, so later painting in the view would not
            // change the bitmap already handed over.
            listener.onSaveMosaic(binding.mosaicView.getResult());
            dismiss();
        });
        return binding.getRoot();
    }

    class KindAdapter extends RecyclerView.Adapter<KindAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SquareViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.imgView.setImageResource(KINDS[position]);
            holder.binding.squareView.setVisibility(View.GONE);
            // Only the selected kind gets the border; the colour square is unused here and stays
            // hidden.
            holder.binding.wrapSquareView.setBackgroundResource(position == selectedKind ? R.drawable.square_border_view : 0);
        }

        @Override
        public int getItemCount() {
            return KINDS.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final SquareViewItemBinding binding;

            ViewHolder(SquareViewItemBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                itemBinding.wrapSquareView.setOnClickListener(view -> {
                    selectedKind = getLayoutPosition();
                    // Switches the revealed layer for strokes already painted as well, since the
                    // view keeps only its mask.
                    MosaicDialog.this.binding.mosaicView.setBlurMode(selectedKind == 1);
                    notifyDataSetChanged();
                });
            }
        }
    }
}
