package com.valtetec.photoframe.gardenphoto.model;

/**
 * One AI image style from assets/items.json, e.g. {"name": "Anime", "image": "img_anime"}. The name
 * is the style GenerateActivity maps to a server style; image names the drawable of its sample.
 */
public class Item {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
