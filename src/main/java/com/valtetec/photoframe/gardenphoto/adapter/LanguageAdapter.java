/*
 * Shows a list of languages, each row with a flag, a name and a radio icon, and keeps exactly one
 * row marked through the models' selected flags together with selectedPosition. Tapping a
 * different row clears the old mark, sets the new one, refreshes both rows and reports the new
 * position to GetClickOnLanguageItem.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.GetClickOnLanguageItem;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.model.LanModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    List<LanModel> arrayList;
    Activity activity;
    GetClickOnLanguageItem getClickOnLanguageItem;


    public LanguageAdapter(List<LanModel> arrayList, Activity activity, GetClickOnLanguageItem getClickOnLanguageItem, boolean isChecked) {

        this.arrayList = arrayList;
        this.activity = activity;
        this.getClickOnLanguageItem = getClickOnLanguageItem;
        // When isChecked is true and the list is not empty, the first item is forced to be
        // selected; other items' flags are left unchanged. Otherwise the first item already
        // flagged becomes the selection.
        if (!arrayList.isEmpty() && isChecked) {
            arrayList.get(0).setSelected(isChecked);
            selectedPosition = 0;
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isSelected()) {
                    selectedPosition = i;
                    Log.e("TAG", "LanguageAdapter: " + selectedPosition);
                    break;
                }
            }
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Field initializers run before the constructor body even though this line comes later, so -1
     * is set first and the constructor may then overwrite it. -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (arrayList.get(position).isSelected()) {
            holder.langRadio.setImageResource(R.drawable.icn_selected);
        } else {
            holder.langRadio.setImageResource(R.drawable.icn_unselected);
        }
        // getDrawableFlag must return a drawable resource id.
        holder.img_flag.setImageResource(arrayList.get(position).getDrawableFlag());
        holder.txt_lang.setText(arrayList.get(position).getName());

        holder.main_lay.setOnClickListener(v -> {
            selectItem(position);
        });

    }

    private void selectItem(int position) {
        // Tapping the row that is already selected does nothing and does not fire the callback.
        if (selectedPosition != position) {
            // With -1 there is no previous row to clear.
            if (selectedPosition != -1) {
                arrayList.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
            }

            arrayList.get(position).setSelected(true);
            notifyItemChanged(position);

            selectedPosition = position;

            // The callback runs only after the models and selectedPosition are updated, so it sees
            // the new state.
            getClickOnLanguageItem.onClickToChangeCountry(position);
        }
    }


    public int getItemCount() {
        return this.arrayList.size();
    }


    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a row's holder for
     * another position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_lang;
        private final ImageView img_flag;
        private final LinearLayout main_lay;
        private final ImageView langRadio;

        public ViewHolder(View view) {
            super(view);
            this.main_lay = (LinearLayout) view.findViewById(R.id.main_lay);
            this.txt_lang = (TextView) view.findViewById(R.id.txt_lang);
            this.img_flag = (ImageView) view.findViewById(R.id.img_flag);
            this.langRadio = (ImageView) view.findViewById(R.id.langRadio);
        }
    }

}
