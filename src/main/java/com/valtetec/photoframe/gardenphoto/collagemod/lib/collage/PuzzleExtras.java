package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import org.json.JSONObject;

/**
 * Template-wide settings, from the template's "puzzle" object. Missing keys take the defaults:
 * a square collage with no background image, blur, mask image or shadow.
 */
public class PuzzleExtras {
    private final float scaleWH;
    private final boolean shadow;
    private final boolean blurBackground;
    private final int blurImageNumber;
    private final boolean imageBackground;
    private final String imageBgName;
    private final boolean maskImage;
    private final String maskImagePath;

    public PuzzleExtras(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        scaleWH = (float) json.optDouble("scale_wh", 1.0);
        shadow = json.optBoolean("shadow", false);
        blurBackground = json.optBoolean("blur_background", false);
        blurImageNumber = json.optInt("blur_image_number", 1);
        imageBackground = json.optBoolean("image_background", false);
        imageBgName = json.optString("image_bg_name", "");
        maskImage = json.optBoolean("mask_image", false);
        maskImagePath = json.optString("mask_image_path", "");
    }

    /**
     * Width over height of the collage; the template's height is 1000 layout units and its width
     * 1000 times this.
     */
    public float getScaleWH() {
        return scaleWH;
    }

    public boolean shadowSelected() {
        return shadow;
    }

    public boolean isBlurBackground() {
        return blurBackground;
    }

    /**
     * 1-based position of the picked image the blurred background is made from.
     */
    public int getBlurImageNumber() {
        return blurImageNumber;
    }

    public boolean isImageBackground() {
        return imageBackground;
    }

    /**
     * Name of the background resource shown behind the cells.
     */
    public String getImageBgName() {
        return imageBgName;
    }

    public boolean isMaskImage() {
        return maskImage;
    }

    /**
     * Asset image laid over the whole collage.
     */
    public String getMaskImagePath() {
        return maskImagePath;
    }
}
