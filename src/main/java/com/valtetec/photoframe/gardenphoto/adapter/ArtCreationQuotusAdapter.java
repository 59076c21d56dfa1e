/*
 * Shows saved images as a grid of cells, each with a thumbnail and a delete icon, and reports taps
 * on a cell through ArtCustomItemClickListener. Each ImageModel gives a file path through getData
 * and a media store id through get_Id. Delete asks for confirmation in a dialog first. Below
 * Android 11 the file and its media store row are removed at once and the cell disappears. From
 * Android 11 on, the system is asked to delete the media store entry, and this adapter leaves its
 * list unchanged.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.ArtCustomItemClickListener;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArtCreationQuotusAdapter extends RecyclerView.Adapter<ArtCreationQuotusAdapter.ViewHolder> {
    /**
     * Stored by reference and changed in place on delete, so the caller's list shrinks too.
     */
    ArrayList<ImageModel> newList;
    private ArtCustomItemClickListener listener;
    Activity context;

    public ArtCreationQuotusAdapter(Activity context, ArrayList<ImageModel> newList, ArtCustomItemClickListener listener) {
        this.context = context;
        this.newList = newList;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creatiopn2_art, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Set once per created holder and reads the holder's position at tap time, so it still
        // reports the right cell after items move. The listener must not be null.
        view.setOnClickListener(v -> {
            listener.onItemClick(v,holder.getPosition());
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Cell height is half the width CommonUtils reports; for example, 1080 px gives a height
        // of 540 px.
        int ivWidth = CommonUtils.getScreenWidth(context) / 2;

        holder.vid_main_rel.getLayoutParams().height = ivWidth;


        Glide.with(context).load(newList.get(position).getData()).into(holder.image);

        holder.delete.setOnClickListener(v -> {
            // Read when the delete icon is tapped, before the dialog opens. The confirm handler
            // below uses this value.
            int adapterPosition = holder.getAdapterPosition();

            Dialog dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setContentView(R.layout.delete_dialog_layout);
            // Stretches the dialog window to full width, while its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            TextView delete_no = dialog.findViewById(R.id.delete_no);

            TextView delete_yes = dialog.findViewById(R.id.delete_yes);

            delete_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            delete_yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    File imageFile = new File(newList.get(adapterPosition).getData());
                    // Before Android 11 the app deletes directly. From Android 11,
                    // MediaStore.createDeleteRequest asks the user to confirm the deletion.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        imageFile.delete();
                        // My Album lists the media store, so the image's row goes too.
                        context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                Long.parseLong(newList.get(adapterPosition).get_Id())), null, null);
                        // With 5 items and index 1 deleted, the list holds 4, item 1 animates out,
                        // and positions 1 onward are rebound so later cells show fresh positions.
                        newList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        notifyItemRangeChanged(adapterPosition, newList.size());
                        Toast.makeText(context, context.getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    } else {
                        List<Uri> uriList = new ArrayList();
                        // get_Id must parse as a long media store id, and Long.parseLong throws
                        // NumberFormatException otherwise.
                        uriList.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                , Long.parseLong(newList.get(adapterPosition).get_Id())));
                        PendingIntent deletePendingIntent = null;
                        ContentResolver contentResolver = context.getContentResolver();
                        try {
                            deletePendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
                            // The user's answer goes to the activity's onActivityResult with
                            // request code 1313. An exception while creating or starting the
                            // request is printed, and the dialog still closes.
                            context.startIntentSenderForResult(deletePendingIntent.getIntentSender(), 1313, null, 0, 0, 0, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                }
            });
            dialog.show();

        });
    }

    @Override
    public int getItemCount() {
        return newList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image, delete;
        private final LinearLayout vid_main_rel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.vid_my_video_art);
            delete = itemView.findViewById(R.id.delete_art);
            vid_main_rel = itemView.findViewById(R.id.vid_main_art);

        }
    }
}
