package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-cell settings, read from the cell's object in the template. Missing keys give a plain
 * rectangle that takes the next picked image.
 */
public class ImageExtras {
    private final int imageOrder;
    private final boolean circular;
    private final boolean flipHorizontal;
    private final boolean flipVertical;
    private final boolean maskLayout;
    private final String maskPath;
    private final boolean pathMaskFlag;
    private final String pathMaskType;
    private final String pathMaskData;
    private final String lineOrder;
    private final JSONArray changeLinesJSON;
    private final JSONArray paddingOrientationJSON;

    public ImageExtras(JSONObject json) {
        imageOrder = json.optInt("image_order", 0);
        circular = json.optBoolean("circular", false);
        flipHorizontal = json.optBoolean("flip_horizontal", false);
        flipVertical = json.optBoolean("flip_vertical", false);
        maskLayout = json.optBoolean("mask_layout", false);
        maskPath = json.optString("mask_path", null);
        pathMaskFlag = json.optBoolean("path_mask", false);
        pathMaskType = json.optString("path_mask_type", "line");
        JSONArray data = json.optJSONArray("path_mask_data");
        pathMaskData = data == null ? "[]" : data.toString();
        lineOrder = json.optString("line_order", "");
        changeLinesJSON = json.optJSONArray("change_lines");
        paddingOrientationJSON = json.optJSONArray("padding_orientation");
    }

    /**
     * 1-based position of the picked image this cell shows; 0 takes the next one in turn.
     */
    public int getImageOrder() {
        return imageOrder;
    }

    public boolean isCircular() {
        return circular;
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public boolean isMaskLayout() {
        return maskLayout;
    }

    public String getMaskPath() {
        return maskPath;
    }

    /**
     * True for a cell outlined by a path: "line" (a polygon of lines) or "shape" (SVG shapes).
     */
    public boolean isPathMaskFlag() {
        return pathMaskFlag;
    }

    public String getPathMaskType() {
        return pathMaskType;
    }

    /**
     * The shapes of a shape cell, as JSON array text.
     */
    public String getPathMaskData() {
        return pathMaskData;
    }

    /**
     * Comma-separated line names, in order round the cell.
     */
    public String getLineOrder() {
        return lineOrder;
    }

    public JSONArray getChangeLinesJSON() {
        return changeLinesJSON;
    }

    public JSONArray getPaddingOrientationJSON() {
        return paddingOrientationJSON;
    }
}
