/*
 * Walks a template JSON object and passes each section to a LayoutBuilder in a fixed order. Lines
 * are built before cells, so cells can find lines by name, and cells and dividers are built before
 * bindings, so bindings can find them by name. A missing section reads as an empty array, but a
 * missing name, rect or line inside an entry throws JSONException, which ends the walk. The
 * horizontal and vertical control arrays are read twice: first to build the dividers, then after
 * the stickers to bind them.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create;

import android.graphics.Rect;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a template and drives a builder in the order the builders need: settings, lines, cells,
 * dividers, decorations, then the bindings between dividers and what they move.
 * <p>
 * Coordinates are layout units, 1000 for the collage's height; every rect is [left, top, right,
 * bottom] and every line [x1, y1, x2, y2].
 */
public class LayoutFactory {

    /**
     * A template that breaks off with a JSON error leaves the builder with what was built so far.
     */
    public void buildLayouts(JSONObject json, LayoutBuilder builder) {
        try {
            // The extras go first because builders size everything from them; SampleLayoutBuilder
            // works out its scale and offsets here, so this must come before any rect is mapped.
            builder.setPuzzleExtras(new PuzzleExtras(json.optJSONObject("puzzle")));

            JSONArray array = optArray(json, "public_lines");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // When absent, border_from_y defaults to false and min_border and max_border to 0.
                builder.buildPublicLine(item.getString("name"), rect(item, "line"),
                        item.optBoolean("border_from_y", false),
                        (float) item.optDouble("min_border", 0), (float) item.optDouble("max_border", 0));
            }
            array = optArray(json, "private_lines");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                builder.buildPrivateLine(item.getString("name"), rect(item, "line"));
            }
            // Cells come after both kinds of line, since a line-path cell looks up its lines by
            // name among those already built.
            array = optArray(json, "layouts");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                builder.buildLayout(item.getString("name"), rect(item, "rect"), new ImageExtras(item));
            }
            JSONArray horizontal = optArray(json, "horizontal_controls");
            for (int i = 0; i < horizontal.length(); i++) {
                JSONObject item = horizontal.getJSONObject(i);
                builder.buildHorizontalControl(item.getString("name"), rect(item, "rect"));
            }
            JSONArray vertical = optArray(json, "vertical_controls");
            for (int i = 0; i < vertical.length(); i++) {
                JSONObject item = vertical.getJSONObject(i);
                builder.buildVerticalControl(item.getString("name"), rect(item, "rect"));
            }
            array = optArray(json, "tilt_controls");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                builder.buildTiltControl(item.getString("name"), rect(item, "rect"), item.getString("line"));
            }
            array = optArray(json, "stickers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                builder.buildStickerImageLayout(item.getString("name"), rect(item, "rect"), item.getString("path"));
            }

            // Bindings come last, once every cell and divider exists, so the names listed under
            // top, bottom, left and right can be found; an absent list binds nothing.
            for (int i = 0; i < horizontal.length(); i++) {
                JSONObject item = horizontal.getJSONObject(i);
                builder.buildHorizontalBinding(item.getString("name"), names(item, "top"), names(item, "bottom"));
            }
            for (int i = 0; i < vertical.length(); i++) {
                JSONObject item = vertical.getJSONObject(i);
                builder.buildVerticalBinding(item.getString("name"), names(item, "left"), names(item, "right"));
            }
        } catch (JSONException e) {
            // Only JSONException is caught. The caller gets no error, and the builder holds
            // whatever was built before the failure.
            e.printStackTrace();
        }
    }

    private static JSONArray optArray(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * An array with fewer than four entries, or a missing key, throws JSONException, which ends
     * the whole build.
     */
    private static Rect rect(JSONObject item, String key) throws JSONException {
        JSONArray array = item.getJSONArray(key);
        return new Rect(array.getInt(0), array.getInt(1), array.getInt(2), array.getInt(3));
    }

    /**
     * Unlike rect, an absent key gives an empty list instead of throwing.
     */
    private static List<String> names(JSONObject item, String key) throws JSONException {
        List<String> names = new ArrayList<>();
        JSONArray array = optArray(item, key);
        for (int i = 0; i < array.length(); i++) {
            names.add(array.getString(i));
        }
        return names;
    }
}
