/*
 * Shows a grid of stickers for the category passed in the "StickerTypeEnum" extra and lets the
 * user select up to 20 of them. Tapping toggles a sticker's name in stringList and records its
 * resource in resMap. Confirming copies both collections into static fields of StickerSwap, sets
 * STICKER_RESULT and finishes, so the selection is passed through StickerSwap rather than the
 * result intent. On creation it records most categories as unlocked in preferences, sets a static
 * large-memory flag and styles the grid for the category. On destruction it saves StickerHistory
 * and disposes the adapter.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.StickerAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.activity.FragmentActivityTemplate;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StickerActivity extends FragmentActivityTemplate {

    /**
     * Static and public, so other classes can read the value set in onCreate: true when the app's
     * memory class is at least 96 MB.
     */
    public static boolean islargeMemoryDevice = false;
    public static String STICKER_PREFERENCES = "STICKER";
    /**
     * Result code passed to setResult; the intent sent with it carries no extras.
     */
    public static final int STICKER_RESULT = 0x00001001;
    public final static int PICK_IMAGE = 9;
    private TextView txtNumber;
    private int stickerIndex;
    private StickerAdapter adapter;
    private String local;
    private Map<String, StickerRes> resMap = new ArrayMap<>();
    /**
     * Selected names in the order they were tapped; its size is the count shown in txtNumber and
     * is capped at 20.
     */
    private List<String> stringList = new ArrayList<>();
    private StickerTypeEnum typeEnum = StickerTypeEnum.SNAP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sicker);
        typeEnum = (StickerTypeEnum) getIntent().getSerializableExtra("StickerTypeEnum");
        // HALLOWEEN and WEDDING are never marked unlocked here; every other category stores true
        // under its own name in the STICKER preferences.
        if (typeEnum != StickerTypeEnum.HALLOWEEN && typeEnum != StickerTypeEnum.WEDDING)
            setUnlock(typeEnum.getName());
        stickerIndex = getIntent().getIntExtra("stickerIndex", 0);
        ActivityManager am = (ActivityManager) this.getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // getMemoryClass gives the per-app heap limit in megabytes, so a 128 MB limit sets the
        // flag and a 64 MB limit clears it.
        islargeMemoryDevice = am.getMemoryClass() >= 96;
        local = Locale.getDefault().getLanguage();
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history singleton's counts are kept in memory, so they are written to preferences
        // here.
        StickerHistory.getInstance(getApplicationContext()).putHistory();
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
    }

    private void initUI() {
        final GridView grid = (GridView) findViewById(R.id.sticker_grid);
        final FrameLayout backMenue = (FrameLayout) findViewById(R.id.btn_back_menu);
        final FrameLayout selected = (FrameLayout) findViewById(R.id.btn_selected);
        txtNumber = (TextView) findViewById(R.id.txt_selected_number);
        adapter = new StickerAdapter(this, typeEnum);
        if (typeEnum == StickerTypeEnum.WEDDING)
            grid.setBackgroundColor(Color.parseColor("#d195ff"));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StickerRes res = (StickerRes) adapter.getStickerAssetsManager().getRes(position);
                // remove returns true only when the name was already selected, so a second tap on
                // the same sticker deselects it; setSelected is called with the same arguments in
                // both the select and deselect cases.
                if (stringList.remove(res.getName())) {
                    adapter.setSelected(stickerIndex, position);
                } else if (stringList.size() < 20) {
                    stringList.add(res.getName());
                    resMap.put(res.getName(), res);
                    adapter.setSelected(stickerIndex, position);
                } else {
                    Toast.makeText(StickerActivity.this, StickerActivity.this.getResources().getString(R.string.sticker_dialog_choose), Toast.LENGTH_LONG).show();
                }
                // Runs after every tap, including rejected ones, so the counter always matches the
                // list size.
                txtNumber.setText(String.valueOf(stringList.size()));

            }
        });
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(stringList, resMap);
            }
        });
        backMenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // HISTORY changes only the background colour and keeps the layout's column count.
        // CHRISTMAS uses 3 columns and NEWYEAR uses 2. Every other category, WEDDING included,
        // gets the light background and 4 columns.
        if (typeEnum != null) {
            switch (typeEnum) {
                case HISTORY: {
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#c7c7c7"));
                    break;
                }
                case CHRISTMAS: {
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#4ae8ba"));
                    grid.setNumColumns(3);
                    break;
                }
                case NEWYEAR: {
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#ff6779"));
                    grid.setNumColumns(2);
                    break;
                }
                default: {
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#f4f4f4"));
                    grid.setNumColumns(4);
                }
            }
        }

    }

    protected void openActivity(List<String> stringList,
                                Map<String, StickerRes> resMap) {
        Intent intent = new Intent();
        // Fresh copies are stored, so the static fields hold the selection as it was at confirm
        // time.
        StickerSwap.stringList = new ArrayList<String>(stringList);
        StickerSwap.resMap = new HashMap<String, StickerRes>(resMap);
        setResult(STICKER_RESULT, intent);
        finish();
    }

    private void setUnlock(String key) {
        PreferencesUtil.save(this, STICKER_PREFERENCES, key, true);
    }

    private boolean isUnlock(String key) {
        return PreferencesUtil.getBoolean(this, STICKER_PREFERENCES, key);
    }

    /**
     * Back finishes the activity; the method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
