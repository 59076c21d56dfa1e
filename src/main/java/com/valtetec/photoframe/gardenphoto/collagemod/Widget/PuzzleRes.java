/*
 * Holds one collage template: its asset path, its photo count, and the JSON parsed from that
 * asset. loadDataFromFile needs the inherited context and layoutPath to be set first. It reads the
 * whole asset, joins the lines, and parses them, replacing jsonObject only when parsing succeeds.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.res.AssetManager;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PuzzleRes extends WBRes {

    private String layoutPath;
    private int imageNumber;
    private JSONObject jsonObject;

    public String getLayoutPath() {
        return layoutPath;
    }

    public void setLayoutPath(String layoutPath) {
        this.layoutPath = layoutPath;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void loadDataFromFile() {
        // With no path, the method returns at once and leaves jsonObject as it was.
        if (layoutPath == null || layoutPath == "") return;

        AssetManager assetManager = context.getAssets();

        try {
            StringBuilder buf = new StringBuilder();
            try (BufferedReader in =
                    new BufferedReader(new InputStreamReader(assetManager.open(layoutPath)), 4096)) {
                String str;

                while ((str = in.readLine()) != null) {
                    // readLine drops line breaks and they are not put back, so the parser sees the
                    // whole asset as one line.
                    buf.append(str);
                }
            }
            jsonObject = new JSONObject(buf.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
