/*
 * Collects a text's content, colour and font for a sticker in a full-screen dialog. show puts an
 * AddTextProperties into the arguments, onCreate reads it back, and onViewCreated fills the field
 * and wires the toolbar. Colour picks arrive through onColorChanged and font picks through
 * FontAdapter; both write into that same properties object and restyle the field at once. Done
 * hands the object to the TextEditor listener unless the text is blank, and cancelling or a blank
 * done both end in onBackButton. The listener does not travel in the arguments, so it must be set
 * with setOnTextEditorListener after show.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.addtext;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.BrushColorListener;
import com.valtetec.photoframe.gardenphoto.editor.features.draw.ColorAdapter;
import com.valtetec.photoframe.gardenphoto.editor.utils.FontUtils;
import com.valtetec.photoframe.gardenphoto.editor.utils.SharePreferenceUtil;

import java.util.List;

/**
 * Full-screen dialog to type a text and choose its colour and font. The panel under the toolbar
 * takes the keyboard's height, so switching from the keyboard to the colours or fonts keeps the
 * toolbar where it was.
 */
public class TextEditorDialogFragment extends DialogFragment implements BrushColorListener {
    public static final String TAG = "TextEditorDialogFragment";
    private static final String EXTRA_ADD_TEXT_PROPERTIES = "extra_add_text_properties";

    /**
     * Read from the arguments in onCreate. Every edit in the dialog is written into this one
     * object, which done passes on.
     */
    private AddTextProperties addTextProperties;
    private EditText addTextEditText;
    private View keyResizeContainer;
    private RecyclerView rvColors;
    private RecyclerView rvFonts;
    /**
     * Not kept in the arguments, so a dialog rebuilt by the system has none until it is set again;
     * every call on it checks for null first.
     */
    private TextEditor textEditor;

    public interface TextEditor {
        void onDone(AddTextProperties addTextProperties);

        void onBackButton();
    }

    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, new AddTextProperties());
    }

    /**
     * The properties go into the arguments Bundle so onCreate can read them back. The fragment
     * needs these arguments, because requireArguments throws when none are set.
     */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity, AddTextProperties addTextProperties) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ADD_TEXT_PROPERTIES, addTextProperties);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
        addTextProperties = (AddTextProperties) requireArguments().getSerializable(EXTRA_ADD_TEXT_PROPERTIES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addTextEditText = view.findViewById(R.id.add_text_edit_text);
        keyResizeContainer = view.findViewById(R.id.keyResizeContainer);
        rvColors = view.findViewById(R.id.rv_colors);
        rvFonts = view.findViewById(R.id.fonts);

        // Six colour swatches and three font samples per row.
        rvColors.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvColors.setAdapter(new ColorAdapter(requireContext(), this));
        rvFonts.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvFonts.setAdapter(new FontAdapter());

        addTextEditText.setText(addTextProperties.getText());
        // Places the cursor after any existing text, so typing appends to it.
        addTextEditText.setSelection(addTextEditText.length());
        addTextEditText.setTextColor(addTextProperties.getTextColor());
        // With no font name, the field keeps the typeface from its layout.
        if (addTextProperties.getFontName() != null) {
            FontUtils.setFontByName(requireContext(), addTextEditText, addTextProperties.getFontName());
        }

        view.findViewById(R.id.showKeyboard).setOnClickListener(v -> showKeyboard());
        view.findViewById(R.id.changeColor).setOnClickListener(v -> showPanel(rvColors));
        view.findViewById(R.id.changeFont).setOnClickListener(v -> showPanel(rvFonts));
        view.findViewById(R.id.saveChange).setOnClickListener(v -> done());

        // A stored height of 0 or less means none is known yet, and the container keeps its layout
        // height.
        int heightOfKeyboard = SharePreferenceUtil.getHeightOfKeyboard(requireContext());
        if (heightOfKeyboard > 0) {
            updateAddTextBottomToolbarHeight(heightOfKeyboard);
        }
        // showPanel hides the keyboard, so it runs first. The dialog then opens with the keyboard
        // up and the colour grid ready beneath it.
        showPanel(rvColors);
        showKeyboard();
    }

    /**
     * Sizes the panel under the toolbar to the keyboard, so the toolbar sits just above it.
     */
    public void updateAddTextBottomToolbarHeight(int height) {
        // Public and callable before onViewCreated has found the container; until then the call
        // does nothing.
        if (keyResizeContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = keyResizeContainer.getLayoutParams();
        params.height = height;
        keyResizeContainer.setLayoutParams(params);
    }

    @Override
    public void onColorChanged(String colorCode) {
        // Color.parseColor throws IllegalArgumentException for a code it cannot read. The model
        // and the field are updated together, so done needs no extra colour step.
        int color = Color.parseColor(colorCode);
        addTextProperties.setTextColor(color);
        addTextEditText.setTextColor(color);
    }

    /**
     * Reached by a back press or a touch outside. Done closes through dismiss, which does not
     * cancel, so onBackButton is not called twice.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (textEditor != null) {
            textEditor.onBackButton();
        }
    }

    /**
     * An empty text adds nothing and counts as going back.
     */
    private void done() {
        hideKeyboard();
        // The text is kept untrimmed: "  " counts as going back, while " hi " is saved with its
        // spaces.
        String text = addTextEditText.getText().toString();
        // Without a listener the dialog still closes and the text is dropped.
        if (textEditor != null) {
            if (text.trim().isEmpty()) {
                textEditor.onBackButton();
            } else {
                addTextProperties.setText(text);
                textEditor.onDone(addTextProperties);
            }
        }
        dismiss();
    }

    /**
     * Only one of the two grids shows at a time. The container under them keeps its height, so the
     * toolbar stays put.
     */
    private void showPanel(View panel) {
        hideKeyboard();
        rvColors.setVisibility(panel == rvColors ? View.VISIBLE : View.GONE);
        rvFonts.setVisibility(panel == rvFonts ? View.VISIBLE : View.GONE);
    }

    private void showKeyboard() {
        // Focus comes first, so the soft input is shown for this field.
        addTextEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(addTextEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Runs before every panel switch and before done, so the keyboard is down whenever a grid is
     * shown or the dialog closes.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(addTextEditText.getWindowToken(), 0);
    }

    /**
     * One sample per font from assets/fonts, written in that font.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
        /**
         * Read once when the adapter is built; positions index into this list.
         */
        private final List<String> fonts = FontUtils.getListFonts();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String font = fonts.get(position);
            holder.fontItem.setText(R.string.text);
            FontUtils.setFontByName(requireContext(), holder.fontItem, font);
            // The chosen font shows at full opacity and the others at 0.6. With no font chosen the
            // name is null, equals is false for every row, and all samples are dimmed.
            holder.fontItem.setAlpha(font.equals(addTextProperties.getFontName()) ? 1f : 0.6f);
            holder.itemView.setOnClickListener(v -> {
                addTextProperties.setFontName(font);
                FontUtils.setFontByName(requireContext(), addTextEditText, font);
                // Rebinds every row so the full opacity moves to the new choice.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView fontItem;

            ViewHolder(View itemView) {
                super(itemView);
                fontItem = itemView.findViewById(R.id.font_item);
            }
        }
    }
}
