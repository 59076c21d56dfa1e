package com.valtetec.photoframe.gardenphoto;

/**
 * One image file: its MediaStore row id (null when it was made from a bare path), its absolute
 * path, and whether it is ticked in a picker.
 */
public class ImageModel {
    private String _id;
    private final String data;
    private boolean selected;

    public ImageModel(String data) {
        this.data = data;
    }

    public ImageModel(String id, String data) {
        this._id = id;
        this.data = data;
    }

    public String get_Id() {
        return _id;
    }

    public String getData() {
        return data;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
