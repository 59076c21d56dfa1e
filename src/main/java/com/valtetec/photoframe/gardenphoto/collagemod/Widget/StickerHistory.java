/*
 * Keeps a process-wide count of how often each sticker was used, held in a map from a JSON key to
 * a count string. The JSON key holds the name, iconPath, imagePath and locationType, and the map
 * is loaded from and saved to preferences under STICKER_HISTORY_KEY. The first getInstance loads
 * the map and drops entries whose image can no longer be found, then saves the pruned map.
 * addSticker and removeSticker change only memory, so putHistory must be called to persist them.
 * getStickerResHistory turns the entries, sorted by count, into StickerRes objects prefixed as
 * history items.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.content.res.AssetManager;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes.LocationType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.PreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerHistory {
    private static String STICKER_HISTORY_KEY = "new_sticker_history";
    /**
     * Limits how many sorted entries getStickerResHistory examines.
     */
    private int maxSize = 30;
    private HashMap<String, String> hashMap;
    private boolean isNull;
    /**
     * Static and replaced with the application context on every getInstance call.
     */
    private static Context context;

    /**
     * Sorts by count descending after parsing to int, so "10" comes before "9"; comparing the
     * strings directly would put them the other way round.
     */
    class SortByNumber implements Comparator<Map.Entry<String, String>> {

        @Override
        public int compare(Map.Entry<String, String> arg0, Map.Entry<String, String> arg1) {
            int i = Integer.parseInt(arg0.getValue());
            int j = Integer.parseInt(arg1.getValue());
            if (i > j)
                return -1;
            if (i < j)
                return 1;
            else
                return 0;
        }
    }

    private static StickerHistory stickerHistory;

    public static StickerHistory getInstance(Context context) {
        StickerHistory.context = context.getApplicationContext();
        if (stickerHistory == null)
            stickerHistory = new StickerHistory();
        return stickerHistory;
    }

    private StickerHistory() {
        hashMap = (HashMap<String, String>) PreferencesUtil.getAll(context, STICKER_HISTORY_KEY);
        // An empty stored map is replaced with a new HashMap and marked with isNull, with no
        // pruning or saving.
        if (hashMap.size() == 0) {
            hashMap = new HashMap<String, String>();
            isNull = true;
        } else {
            List<String> removeList = new ArrayList<>();
            for (String key : hashMap.keySet()) {
                String imgFile = null;
                InputStream stream = null;
                AssetManager assetManager = context.getResources().getAssets();
                JSONObject json;
                try {
                    json = new JSONObject(key);
                    imgFile = json.getString("imagePath");
                    String locType = json.getString("locationType");
                    // CACHE entries point to a file path that is checked for existence; any other
                    // type is opened as an asset, and an open failure throws and is caught below,
                    // so the entry is removed.
                    if (locType.equals(LocationType.CACHE.name())) {
                        File file = new File(imgFile);
                        if (!file.exists()) {
                            removeList.add(key);
                        }
                    } else {
                        stream = assetManager.open(imgFile);
                        if (stream == null) removeList.add(key);
                    }
                } catch (Exception e) {
                    removeList.add(key);
                } catch (Throwable e) {
                    // errors keep the entry
                } finally {
                    if (stream != null)
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
            // Keys are removed after the loop because removing them from hashMap while iterating
            // its keySet would throw ConcurrentModificationException.
            for (String key : removeList) {
                hashMap.remove(key);
            }
            if (hashMap.size() == 0) isNull = true;
            // Saves the pruned map so removed entries do not come back on the next load.
            putHistory();
        }
    }

    public List<StickerRes> getStickerResHistory() {
        List<Map.Entry<String, String>> historyList = new ArrayList<Map.Entry<String, String>>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            historyList.add(entry);
        }
        Collections.sort(historyList, new SortByNumber());
        List<StickerRes> stickerResList = new ArrayList<StickerRes>();
        int index = 0;
        for (Map.Entry<String, String> entry : historyList) {
            try {
                JSONObject json = new JSONObject(entry.getKey());
                String name = json.getString("name");
                String iconPath = json.getString("iconPath");
                String imagePath = json.getString("imagePath");
                String locationType = json.getString("locationType");
                // Any locationType other than CACHE is treated as an asset.
                LocationType locType = LocationType.ASSERT;
                if (locationType != null && locationType.equals(LocationType.CACHE.name()))
                    locType = LocationType.CACHE;
                StickerRes res = new StickerRes();
                res.setContext(context);
                res.setName(name);
                res.setIconFileName(iconPath);
                res.setIconType(locType);
                res.setImageFileName(imagePath);
                res.setImageType(locType);
                // Asset entries are always included, while CACHE entries are included only if the
                // file still exists.
                if (!locationType.equals(LocationType.CACHE.name())) {
                    stickerResList.add(res);
                } else if (locationType.equals(LocationType.CACHE.name())) {
                    File file = new File(imagePath);
                    if (file.exists()) stickerResList.add(res);
                }
                // index counts every entry that parses, added or not, so at most 30 entries are
                // examined; the result can be shorter if some cache files are missing.
                if (index == maxSize - 1) break;
                index++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stickerResList;
    }

    public void addSticker(StickerRes res) {
        // Names starting with "history" are skipped, so re-using a sticker taken from the history
        // list does not create a "history_history_..." key.
        if (!"history".equals(res.getName().substring(0, 7))) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "history_" + res.getName());
            map.put("iconPath", res.getIconFileName());
            map.put("imagePath", res.getImageFileName());
            map.put("locationType", res.getIconType().name());
            // removeSticker builds the key in the same way, so both methods target the same map
            // entry.
            String key = new JSONObject(map).toString();

            String value = hashMap.get(key);
            if (value == null) {
                hashMap.put(key, "1");
            } else {
                // Counts are stored as strings, for example "3" becomes "4".
                hashMap.put(key, "" + (Integer.parseInt(value) + 1));
            }
            isNull = false;
        }
    }

    /**
     * Matches only an entry whose stored name is "history_" plus this resource's name and whose
     * paths and type are the same.
     */
    public void removeSticker(StickerRes res) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "history_" + res.getName());
        map.put("iconPath", res.getIconFileName());
        map.put("imagePath", res.getImageFileName());
        map.put("locationType", res.getIconType().name());
        String key = new JSONObject(map).toString();
        hashMap.remove(key);
    }

    /**
     * True when nothing was loaded or pruning left the map empty; only addSticker sets it back to
     * false.
     */
    public boolean isNull() {
        return isNull;
    }

    public void putHistory() {
        PreferencesUtil.save(context, STICKER_HISTORY_KEY, hashMap);
    }
}
