/*
 * Hosts one text editor at a time above a sticker canvas. addText or editText inflates the editor
 * and binds its edit box, colour panel, setting panel and font list to a single TextDrawer, then
 * opens the keyboard tab. finishEditing, reached from the finish button or backKey, settles the
 * text, removes the editor and calls back. editView is set while an editor is open and cleared
 * when it closes; backKey and dispose test it. Typefaces come from a static list set by setTfList,
 * and their positions line up with FontManager's names.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.FlurryAgentListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit.TextFixedView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager.FontManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overlay for adding or editing one text. The editor (edit_text_view) has the edit box and the
 * keyboard, font, colour and setting tabs. Finishing a new, non-empty text puts it on the sticker
 * canvas of getShowTextView(); finishing an edit leaves the caller to redraw its sticker.
 */
public class InstaTextView extends FrameLayout {
    /**
     * Fonts in FontManager order, loaded once by the application.
     */
    private static List<Typeface> tfList;
    /**
     * Static, so one listener serves every instance. When it is null, logTextAdded logs nothing.
     */
    public static FlurryAgentListener flurryAgentListener;

    /**
     * Row background for the text's current font; the other rows are transparent.
     */
    private static final int SELECTED_FONT_COLOR = 0x334285F4;
    /**
     * Tab 0 is the keyboard. Its slot in panels is null because the soft keyboard takes the place
     * of a panel.
     */
    private static final int TAB_KEY = 0;

    public interface FinishEditTextCall {
        void startEditing();

        /**
         * The editor has closed; the caller removes this view.
         */
        void findshEditing();
    }

    /**
     * Made once from insta_text_view and kept for the view's whole life, unlike the editor views,
     * which are inflated again on every open.
     */
    private final ShowTextStickerView showTextView;
    private FinishEditTextCall finishEditTextCall;
    private View editView;
    private TextFixedView textFixedView;
    private EditColorView editColorView;
    private View listLayout;
    private View[] panels;
    private View[] tabMarks;
    private FontAdapter fontAdapter;
    private TextDrawer textDrawer;
    /**
     * Tells finishEditing whether the drawer becomes a new sticker or already belongs to one.
     */
    private boolean isNewText;
    /**
     * The text as it was before editing; it is restored if the edit leaves the text empty.
     */
    private String oldText;

    public InstaTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.insta_text_view, this, true);
        showTextView = (ShowTextStickerView) findViewById(R.id.show_text_view);
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(FinishEditTextCall finishEditTextCall) {
        this.finishEditTextCall = finishEditTextCall;
    }

    /**
     * Opens the editor on a new, empty text in the first font.
     */
    public void addText() {
        TextDrawer drawer = new TextDrawer(getContext());
        // getTypeface returns the default typeface when no font list is set, so this also works
        // before setTfList.
        drawer.setFont(0, getTypeface(0));
        isNewText = true;
        openEditor(drawer);
    }

    /**
     * Opens the editor on a text already on the collage; changes go straight into its drawer.
     */
    public void editText(TextDrawer drawer) {
        isNewText = false;
        // Saved here because the edit box writes each keystroke straight into this drawer.
        oldText = drawer.getText();
        openEditor(drawer);
    }

    /**
     * Back closes the editor as the finish button does. Returns false when no editor is open.
     */
    public boolean backKey() {
        if (editView == null) {
            return false;
        }
        finishEditing();
        return true;
    }

    public void dispose() {
        if (editView != null) {
            hideKeyboard();
            closeEditor();
        }
    }

    private void openEditor(TextDrawer drawer) {
        textDrawer = drawer;
        // Inflated without attaching and then added, so the editor becomes the last child and
        // draws above the sticker canvas.
        editView = LayoutInflater.from(getContext()).inflate(R.layout.edit_text_view, this, false);
        // Touches on the editor must not reach the collage under it.
        editView.setClickable(true);
        addView(editView);

        textFixedView = (TextFixedView) editView.findViewById(R.id.editText1);
        // This must come before the panels' setTextFixedView calls, which read the drawer from
        // this view.
        textFixedView.setTextDrawer(drawer);
        editColorView = (EditColorView) editView.findViewById(R.id.edit_color_view);
        editColorView.setTextFixedView(textFixedView);
        SettingView settingView = (SettingView) editView.findViewById(R.id.edit_setting_view);
        settingView.setTextFixedView(textFixedView);

        ListView fontListView = (ListView) editView.findViewById(R.id.font_list_view);
        fontAdapter = new FontAdapter();
        fontListView.setAdapter(fontAdapter);
        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position doubles as the font index, so the stored index, the typeface
                // and the row's name all match.
                textDrawer.setFont(position, getTypeface(position));
                textFixedView.updateStyle();
                // Rebinds the rows so the highlight moves to the chosen font.
                fontAdapter.notifyDataSetChanged();
            }
        });

        listLayout = editView.findViewById(R.id.list_layout);
        // Indices match the tab buttons and tabMarks: 0 keyboard, 1 fonts, 2 colour, 3 settings.
        panels = new View[]{null, fontListView, editColorView, settingView};
        tabMarks = new View[]{
                editView.findViewById(R.id.image_key_select),
                editView.findViewById(R.id.image_typeface_select),
                editView.findViewById(R.id.image_color_select),
                editView.findViewById(R.id.image_setting_select)};
        int[] tabs = {R.id.bottom_key, R.id.bottom_typeface, R.id.bottom_color, R.id.bottom_setting};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            editView.findViewById(tabs[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Tapping the edit box while a panel is showing switches back to the keyboard.
        textFixedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_KEY);
            }
        });
        editView.findViewById(R.id.bottom_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEditing();
            }
        });

        // The editor always opens on the keyboard tab, and the caller is told only after the
        // editor is fully built.
        selectTab(TAB_KEY);
        if (finishEditTextCall != null) {
            finishEditTextCall.startEditing();
        }
    }

    /**
     * The keyboard tab shows the soft keyboard; the others hide it and show their panel in its
     * place.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabMarks.length; i++) {
            tabMarks[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        // Starts at 1 to skip the null keyboard slot.
        for (int i = 1; i < panels.length; i++) {
            panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (index == TAB_KEY) {
            // Hides the whole panel area so the keyboard has the room.
            listLayout.setVisibility(View.GONE);
            textFixedView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(textFixedView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            hideKeyboard();
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    private void finishEditing() {
        hideKeyboard();
        // Text with only spaces or line breaks counts as empty; for example, " \n " trims to "".
        boolean isEmpty = textDrawer.getText().trim().length() == 0;
        if (isNewText) {
            if (!isEmpty) {
                // A new empty text is dropped along with its drawer, and no event is logged.
                showTextView.addTextSticker(textDrawer);
                logTextAdded();
            }
        } else if (isEmpty) {
            // Emptying an existing text keeps its old words; the delete button removes it.
            textDrawer.setText(oldText);
        }
        // Runs before the callback, because the caller removes this whole view in findshEditing.
        closeEditor();
        showTextView.showStickerCanvas();
        if (finishEditTextCall != null) {
            finishEditTextCall.findshEditing();
        }
    }

    private void closeEditor() {
        // Lets the colour panel dispose its texture galleries before the editor goes.
        editColorView.dispose();
        removeView(editView);
        editView = null;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit box's window token, so an editor must have been opened; dispose calls this
        // only while one is open.
        imm.hideSoftInputFromWindow(textFixedView.getWindowToken(), 0);
    }

    private void logTextAdded() {
        if (flurryAgentListener != null) {
            Map<String, String> params = new HashMap<String, String>();
            // getItem returns "" when the index is past FontManager's count, so such fonts are
            // logged with an empty name.
            params.put("font", fontAdapter.getItem(textDrawer.getFontIndex()));
            flurryAgentListener.logEvent("text_add", params);
        }
    }

    private static Typeface getTypeface(int index) {
        // With no list, or an index past its end, the default typeface is used instead.
        if (tfList == null || index >= tfList.size()) {
            return Typeface.DEFAULT;
        }
        return tfList.get(index);
    }

    /**
     * Each font's name written in that font; the text's font is marked.
     */
    private class FontAdapter extends BaseAdapter {
        /**
         * Each adapter has its own FontManager, used here only for font names.
         */
        private final FontManager fontManager = new FontManager();

        @Override
        public int getCount() {
            // The row count follows the typeface list, not FontManager.
            return tfList == null ? 0 : tfList.size();
        }

        @Override
        public String getItem(int position) {
            return position < fontManager.getCount() ? fontManager.getRes(position).getName() : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows keep the previous row's typeface, text and background, so all three
            // are set on every call.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_font_item_view, parent, false);
            }
            TextView name = (TextView) view.findViewById(R.id.font_name1);
            name.setTypeface(getTypeface(position));
            name.setText(getItem(position));
            view.setBackgroundColor(position == textDrawer.getFontIndex() ? SELECTED_FONT_COLOR : Color.TRANSPARENT);
            return view;
        }
    }
}
