/*
 * Lists the images that FileUtl.getAllImagesByBucket returns for the folder path from
 * CommonUtils.getFolderDirImagePathCompine, in a two-column grid. A note replaces the grid when
 * that list is empty. Tapping an item opens ShareActivity with the item's getData() value as
 * "imagePath". callFileAdp rescans the folder and builds a new adapter. It runs in onCreate and
 * again after a result with request code 1313 and RESULT_OK, which also shows the "deleted"
 * message.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.FileUtl;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.ArtCreationQuotusAdapter;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public class CreationActivityArt extends Activity {

    private TextView note;
    private ImageView creationBack;
    private RecyclerView video_list;

    /**
     * Reassigned by every callFileAdp call; the click lambda reads this field at tap time, so it
     * indexes whichever list is current.
     */
    private ArrayList<ImageModel> newList = new ArrayList();
    private ArtCreationQuotusAdapter adapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotus_maker_art);

        note = findViewById(R.id.vid_note_Tv_art);
        creationBack = findViewById(R.id.creationBack);
        video_list = findViewById(R.id.video_list_art);

        // Two spans, vertical scrolling, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        video_list.setLayoutManager(mLayoutManager);

        callFileAdp();

        creationBack.setOnClickListener(v -> onBackPressed());

    }

    private void callFileAdp() {
        // The folder is rescanned on each call, so the list reflects files present at that moment.
        newList = FileUtl.getAllImagesByBucket(this, new File(CommonUtils.getFolderDirImagePathCompine()).getPath());
        if (newList.size() > 0) {
            video_list.setVisibility(View.VISIBLE);
            note.setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
            video_list.setVisibility(View.GONE);
        }
        adapter = new ArtCreationQuotusAdapter(this, newList, (view, adapterPosition) -> {
            Intent intent = new Intent(CreationActivityArt.this, ShareActivity.class);
            // NEW_TASK is set even though the caller is an Activity, so the share screen is
            // launched with that flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("imagePath", newList.get(adapterPosition).getData());
            startActivity(intent);
        });
        video_list.setAdapter(adapter);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this code and RESULT_OK trigger the rescan; other results leave the list untouched.
        if (requestCode == 1313 && resultCode == RESULT_OK) {
            Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            callFileAdp();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate always runs before onResume, so the adapter exists here. This only redraws the
        // current list and does not rescan the folder.
        adapter.notifyDataSetChanged();
    }
}
