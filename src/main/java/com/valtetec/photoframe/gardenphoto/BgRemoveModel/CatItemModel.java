package com.valtetec.photoframe.gardenphoto.BgRemoveModel;

/**
 * One picture in a grid of choices, known by the path or URL of its image.
 */
public class CatItemModel {
    private final String thumb;

    public CatItemModel(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }
}
