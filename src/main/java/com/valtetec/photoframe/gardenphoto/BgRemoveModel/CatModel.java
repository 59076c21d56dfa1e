/*
 * Holds one background entry in final fields and carries it between screens as a Parcel. The
 * Parcel constructor and writeToParcel must handle the same five values in the same order, or
 * every later field reads back shifted. CREATOR is how Android rebuilds single entries and arrays
 * on the receiving side.
 */
package com.valtetec.photoframe.gardenphoto.BgRemoveModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One background of the server's category list (catdata.php): its category, thumbnail URL,
 * full-size URL and byte size. Parcelable so a category's list travels in an Intent.
 */
public class CatModel implements Parcelable {
    private final String name;
    private final String thumb;
    private final String original;
    private final int size;
    private final boolean selected;

    public CatModel(String name, String thumb, String original, int size, boolean selected) {
        this.name = name;
        this.thumb = thumb;
        this.original = original;
        this.size = size;
        this.selected = selected;
    }

    /** Reads in the order writeToParcel writes. */
    protected CatModel(Parcel in) {
        name = in.readString();
        thumb = in.readString();
        original = in.readString();
        size = in.readInt();
        // The flag travels as an int, so any non-zero value reads back as true.
        selected = in.readInt() != 0;
    }

    /**
     * Android finds this through reflection by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<CatModel> CREATOR = new Creator<CatModel>() {
        @Override
        public CatModel createFromParcel(Parcel in) {
            return new CatModel(in);
        }

        @Override
        public CatModel[] newArray(int size) {
            return new CatModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOriginal() {
        return original;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(original);
        dest.writeInt(size);
        // Writes 1 or 0; the Parcel constructor's != 0 test turns it back into the boolean.
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }
}
