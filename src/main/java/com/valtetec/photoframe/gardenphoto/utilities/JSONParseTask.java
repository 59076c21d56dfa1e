/*
 * Parses a JSON object of category lists off the main thread and returns the result to a
 * JSONParseCallback on the main thread. doInBackground builds a map from each top-level key to a
 * list of CatModel items. AsyncTask then hands that map to onPostExecute, which forwards it when a
 * callback was given.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import android.os.AsyncTask;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParseTask extends AsyncTask<String, Void, HashMap<String, ArrayList<CatModel>>> {

    private Interfaces.JSONParseCallback callback;

    public JSONParseTask(Interfaces.JSONParseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected HashMap<String, ArrayList<CatModel>> doInBackground(String... jsonData) {
        // Only the first string passed to execute is parsed, and any further arguments are
        // ignored.
        String jsonString = jsonData[0];
        HashMap<String, ArrayList<CatModel>> catItemsMap = new HashMap<>();

        try {
            // A JSONException or a bad size anywhere stops parsing. Categories finished before it stay in the
            // returned map, so a bad input can give a partial or empty map, never null.
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String catName = keys.next();
                // Each top-level key must map to an array. Its elements become that key's list,
                // and an empty array gives an empty list under the key.
                JSONArray jsonArray = jsonObject.getJSONArray(catName);
                ArrayList<CatModel> catItems = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject catItemObject = jsonArray.getJSONObject(i);
                    // Example: {"f_cat":"Roses","f_thum":"t.png","f_ori":"o.png","f_size":"120"}
                    // becomes a CatModel with size 120 and false as its last argument. A missing
                    // field, or an f_size such as "12.5" that isn't an integer, ends parsing at
                    // that item.
                    CatModel catItem = new CatModel(
                            catItemObject.getString("f_cat"),
                            catItemObject.getString("f_thum"),
                            catItemObject.getString("f_ori"),
                            Integer.parseInt(catItemObject.getString("f_size")),
                            false);
                    catItems.add(catItem);
                }

                catItemsMap.put(catName, catItems);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return catItemsMap;
    }

    @Override
    protected void onPostExecute(HashMap<String, ArrayList<CatModel>> catItemsMap) {
        // A null callback is allowed, and the parsed map is then dropped.
        if (callback != null) {
            callback.onJSONParsed(catItemsMap);
        }
    }
}
