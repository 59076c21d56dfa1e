/*
 * Shows a grid of stickers for one category, with a drawer of categories beside it. Tapping a
 * sticker adds it to a selection of up to 20. Confirming puts that selection into StickerSwap's
 * static fields and returns STICKER_RESULT with the category and menu index. Picking a category in
 * the drawer only records it, and the grid reloads when the drawer closes. In the DIY category, an
 * add button opens the gallery and passes the chosen image to CutoutActivity. Flags under the
 * "menu" preferences file remember which first-launch steps have already run.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BannerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CutoutActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerHistory;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerSwap;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerTypeEnum;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.StickerAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.StickerMenuAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.activity.FragmentActivityTemplate;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fields are shared by every listener built in initUI, so each handler reads the category and
 * index as they stand when it fires, not as they were when it was registered.
 */
public class SticMenuActivity extends FragmentActivityTemplate {

    private StickerAdapter adapter;
    private GridView stickerGrid;
    private DrawerLayout mDrawer;
    private FrameLayout btnOpenMenu;
    private TextView txtSelected;
    private FrameLayout btnAddDiy;
    private FrameLayout btnDelete;
    private RecyclerView menuList;

    private StickerMenuAdapter menuAdapter;
    private StickerTypeEnum typeEnum;
    /**
     * This is the drawer menu position of the current category. When it is -1, no menu row is
     * selected or scrolled to, and 0 is passed to the sticker adapter instead.
     */
    private int stickerIndex;
    private boolean haveDiy = true;
    /**
     * Created with the activity, so the delayed drawer peek in onResume runs on the thread that
     * built the activity.
     */
    private Handler mHandler = new Handler();
    private String local;
    /**
     * Used both as the request code for CutoutActivity and as the result code sent back to the
     * caller.
     */
    public static final int STICKER_RESULT = 4098;
    public static final int PICK_IMAGE = 9;
    public static final String STICKERTYPEENUM = "StickerTypeEnum";
    public static final String STICKERINDEX = "stickerIndex";
    public static final String REMOVE = "remove";
    /**
     * Sticker names in the order they were picked; its size is the count shown and is capped at
     * 20.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * An entry is added when its name is picked and is not removed on deselect, so nameList alone
     * decides which stickers count as selected.
     */
    private Map<String, StickerRes> resMap = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_menu);   //这里进行界面的初始化工作，给用户看的
        // Gets the history singleton before the adapters are built; onDestroy writes it back with
        // putHistory.
        StickerHistory.getInstance(this);
        typeEnum = (StickerTypeEnum) getIntent().getSerializableExtra(STICKERTYPEENUM);
        // Opening any category except HALLOWEEN or WEDDING saves that category's name as true in
        // the sticker preferences.
        if(typeEnum != null && typeEnum != StickerTypeEnum.HALLOWEEN && typeEnum != StickerTypeEnum.WEDDING) {
            setUnlock(typeEnum.getName());
        }
        // Defaults to 0, the first menu row, when the caller sends no index.
        stickerIndex = getIntent().getIntExtra(STICKERINDEX,0);
        // The REMOVE extra takes the DIY entry out of the menu; without it the entry stays.
        haveDiy = !getIntent().getBooleanExtra(REMOVE,false);
        Locale locale = Locale.getDefault();
        local = locale.getLanguage();
        // isFirst runs before haveDiy is tested, so the "hdiy" key is marked as seen on the first
        // launch even when REMOVE is true. The jump to menu position 1 happens only if that very
        // first launch also asks for the DIY entry.
        if(isFirst("hdiy") && haveDiy) {
            stickerIndex = 1;
        }
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the gallery or cutout screens. The add
        // and delete buttons show only for DIY.
        if (typeEnum == StickerTypeEnum.DIY) {
            btnAddDiy.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnAddDiy.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
        // Only the first resume the app ever makes passes this test. The drawer then opens after
        // 600 ms and closes at 1600 ms, staying open for about one second as a hint.
        if(isFirst("first")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawer.openDrawer(menuList);
                }
            }, 600);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawer.closeDrawer(menuList);
                }
            }, 1600);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {  //这里进行的是界面销毁时候的一些资源释放工作
        super.onDestroy();
        // The adapters are nulled after dispose so that the null checks in the listeners skip them
        // if an event still arrives.
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        if (menuAdapter != null) {
            menuAdapter.dispose();
            menuAdapter = null;
        }
        StickerHistory.getInstance(this).putHistory();
    }
    private void initUI() {
        mDrawer = (DrawerLayout) findViewById(R.id.contentDrawer);
        stickerGrid = (GridView) findViewById(R.id.sticker_grid);
        FrameLayout btnBackMenu = (FrameLayout) findViewById(R.id.btn_back_menu);
        FrameLayout btnSelected = (FrameLayout) findViewById(R.id.btn_selected);
        txtSelected = (TextView) findViewById(R.id.txt_selected_number);
        menuList = (RecyclerView) findViewById(R.id.menu_list);
        btnOpenMenu = (FrameLayout) findViewById(R.id.btn_open_menu);
        btnAddDiy = (FrameLayout) findViewById(R.id.btn_add_diy);
        btnDelete = (FrameLayout) findViewById(R.id.btn_delete);
        // Column counts are HISTORY 4, CHRISTMAS 3, TEXT 3, NEWYEAR 2 and 4 for anything else.
        // onDrawerClosed repeats the same table, so the two must be changed together. With no
        // category the grid keeps its layout default.
        if (typeEnum != null) {
            switch (typeEnum) {
                case HISTORY:
                    stickerGrid.setNumColumns(4);
                    break;
                case CHRISTMAS:
                    stickerGrid.setNumColumns(3);
                    break;
                case TEXT:
                    stickerGrid.setNumColumns(3);
                    break;
                case NEWYEAR:
                    stickerGrid.setNumColumns(2);
                    break;
                default:
                    stickerGrid.setNumColumns(4);
                    break;
            }
        }

        adapter = new StickerAdapter(this,typeEnum);
        stickerGrid.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        menuList.setLayoutManager(manager);
        menuAdapter = new StickerMenuAdapter(this,haveDiy);
        // A row is highlighted and scrolled to only for a real position; -1 leaves the menu
        // unselected.
        if(stickerIndex != -1) {
            menuAdapter.selectedPos(stickerIndex);
        }
        menuList.setAdapter(menuAdapter);
        if(stickerIndex != -1) {
            menuList.smoothScrollToPosition(stickerIndex);
        }
        menuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:
                        isSlideToBottom(recyclerView);
                        break;
                }
            }
        });
        menuAdapter.setOnItemClickLidtener(new StickerMenuAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // Each menu row view carries its BannerRes as its tag. A click only records the
                // position and category and closes the drawer; the grid is reloaded in
                // onDrawerClosed.
                BannerRes banner = (BannerRes) v.getTag();
                stickerIndex = position;
                typeEnum = banner.getTypeEnum();
                mDrawer.closeDrawer(menuList);
                if(adapter != null) {
                    // Leaves delete mode so that the next category opens with normal
                    // tap-to-select.
                    adapter.setShowDelete(false);
                }
            }
        });
        btnOpenMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.openDrawer(menuList);
            }
        });
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Slides the open button left by its own width over 200 ms, then hides it while
                // the drawer covers the screen.
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, -btnOpenMenu.getWidth(), 0, 0);
                mHiddenAction.setDuration(200);
                btnOpenMenu.startAnimation(mHiddenAction);
                btnOpenMenu.setVisibility(View.INVISIBLE);
                menuAdapter.updateAdLock();
                isSlideToBottom(menuList);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                btnOpenMenu.setVisibility(View.VISIBLE);
                TranslateAnimation mHiddenAction = new TranslateAnimation(-btnOpenMenu.getWidth(), 0, 0, 0);
                mHiddenAction.setDuration(200);
                btnOpenMenu.startAnimation(mHiddenAction);
                // Every close reloads the grid from the current category, even when no new row was
                // picked, and scrolls back to the top.
                stickerGrid.smoothScrollToPosition(0);
                if (typeEnum == StickerTypeEnum.DIY) {
                    btnAddDiy.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnAddDiy.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                }
                switch (typeEnum) {
                    case HISTORY:
                        stickerGrid.setNumColumns(4);
                        break;
                    case CHRISTMAS:
                        stickerGrid.setNumColumns(3);
                        break;
                    case TEXT:
                        stickerGrid.setNumColumns(3);
                        break;
                    case NEWYEAR:
                        stickerGrid.setNumColumns(2);
                        break;
                    default:
                        stickerGrid.setNumColumns(4);
                        break;
                }
                // An index of -1 falls back to position 0 before the adapter is told which
                // category to load.
                if(stickerIndex == -1) {
                    adapter.notifyStickerType(0,typeEnum);
                } else {
                    adapter.notifyStickerType(stickerIndex,typeEnum);
                }
                // Forces the grid to rebuild every cell after the category or column count
                // changes.
                adapter.notifyDataSetInvalidated();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while delete mode is on. Otherwise a tap toggles the sticker.
                // When the name is already listed, removing it deselects the sticker; when it is
                // not, the sticker is added only if fewer than 20 are chosen.
                if (adapter != null && !adapter.isShowDelete()) {
                    StickerRes stickerRes = (StickerRes) adapter.getStickerAssetsManager().getRes(position);
                    if (nameList.remove(stickerRes.getName())) {
                        if(stickerIndex == -1) {
                           adapter.setSelected(0,position);
                        } else {
                            adapter.setSelected(stickerIndex,position);
                        }
                    } else {
                        // For example, with 20 chosen, tapping a new sticker only shows the toast,
                        // while tapping a chosen one still removes it and the count drops to 19.
                        if (nameList.size() < 20) {
                            if(stickerIndex == -1) {
                                adapter.setSelected(0,position);
                            } else {
                                adapter.setSelected(stickerIndex,position);
                            }
                            nameList.add(stickerRes.getName());
                            resMap.put(stickerRes.getName(),stickerRes);
                        } else {
                            android.widget.Toast.makeText(SticMenuActivity.this, getResources()
                                    .getString(R.string.sticker_dialog_choose), Toast.LENGTH_LONG).show();
                        }
                    }
                    // The counter is refreshed after every accepted tap, whether it added or
                    // removed a sticker.
                    txtSelected.setText(String.valueOf(nameList.size()));
                }


            }
        });
        btnAddDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from starting the picker, such as no app able to handle it, is
                    // printed and the screen stays as it was.
                    Intent intentImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intentImage.setType("image/*");
                    startActivityForResult(intentImage, PICK_IMAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Deletes the sticker's icon file from storage, then reloads the current category so the
        // grid no longer lists it.
        adapter.setOnItemDeleteListener(sticker -> {
            File file = new File(sticker.getIconFileName());
            file.delete();
            if(file.length() == 0) {
                file.delete();
            }
            int pos = stickerIndex;
            if(stickerIndex == -1) {
                adapter.notifyStickerType(0, typeEnum);
            } else {
                adapter.notifyStickerType(pos, typeEnum);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles delete mode; while it is on, grid taps stop selecting stickers.
                adapter.setShowDelete(!adapter.isShowDelete());
            }
        });
        btnSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Returns with the current selection even when it is empty.
               openActivity(nameList,resMap);
            }
        });
        btnBackMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick goes on, handing the image to CutoutActivity as a string
        // extra "uri". A RESULT_OK from the cutout request matches no case here, so nothing
        // happens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE:
                    Uri imageUri = data.getData();

                    if (imageUri != null) {
                        Intent intent = new Intent(this,CutoutActivity.class);
                        intent.putExtra("uri",imageUri.toString());
                        startActivityForResult(intent,STICKER_RESULT);
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.the_image_does_not_exist),
                                Toast.LENGTH_LONG).show();
                    }

                    break;
                default:
            }
        } else {
            // When the cutout screen returns with any other result code and non-null data, this
            // screen closes with STICKER_RESULT, the category and the index. It leaves StickerSwap
            // as it was.
            if (data != null) {
                switch (requestCode) {
                    case STICKER_RESULT:
                        Intent intent = new Intent();
                        intent.putExtra(STICKERTYPEENUM, typeEnum);
                        intent.putExtra(STICKERINDEX, stickerIndex);
                        setResult(STICKER_RESULT,intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * The selection travels through StickerSwap's static fields, not the intent. The intent
     * carries only the category and index, and the result code is STICKER_RESULT rather than
     * RESULT_OK.
     */
    public void openActivity(List<String> list,Map<String,StickerRes> map) {
        Intent intent = new Intent();
        intent.putExtra(STICKERTYPEENUM, typeEnum);
        intent.putExtra(STICKERINDEX, stickerIndex);
        // New collections are made, so later changes to this activity's list and map do not reach
        // StickerSwap.
        StickerSwap.stringList = new ArrayList<>(list);
        StickerSwap.resMap = new HashMap<>(map);
        setResult(STICKER_RESULT, intent);
        finish();
    }

    /**
     * The key is a category name, stored as true to mark that category as unlocked.
     */
    private void setUnlock(String key) {
        PreferencesUtil.save(this, StickerActivity.STICKER_PREFERENCES,key,true);
    }

    private void addFirst(String key) {
        // Stores "1" under the key in the "menu" preferences file; isFirst treats only that value
        // as already seen.
        PreferencesUtil.save(this, "menu",key,"1");
    }

    // Returns true only the first time a key is asked for, and marks it as seen
    private boolean isFirst(String key) {
        // Any stored value other than "1", including none at all, counts as a first visit.
        String isFirst = PreferencesUtil.get(this, "menu", key);
        if ("1".equals(isFirst)) {
            return false;
        } else {
            addFirst(key);
            return  true;
        }
    }
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // Returns true when the visible extent plus the scroll offset reaches the full range. For
        // example, extent 800 plus offset 1200 against range 2000 gives true, while offset 1100
        // gives false. A null view gives false.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without setting a result. The method returns false for every key
        // and never calls the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
