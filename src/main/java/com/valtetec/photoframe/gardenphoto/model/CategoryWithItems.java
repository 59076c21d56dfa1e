/*
 * Pairs a category name with its list of CatModel items and makes the pair Parcelable, so it can
 * be passed through a Parcel. The parcel constructor restores the fields in exactly the order
 * writeToParcel writes them.
 */
package com.valtetec.photoframe.gardenphoto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;

import java.util.List;

public class CategoryWithItems implements Parcelable {
    private String categoryName;
    private List<CatModel> items;

    public CategoryWithItems(String categoryName, List<CatModel> items) {
        this.categoryName = categoryName;
        this.items = items;
    }

    /**
     * Reads the name first and then the list, mirroring writeToParcel; reordering either side
     * would restore the wrong data into each field.
     */
    protected CategoryWithItems(Parcel in) {
        categoryName = in.readString();
        items = in.createTypedArrayList(CatModel.CREATOR);
    }

    public static final Creator<CategoryWithItems> CREATOR = new Creator<CategoryWithItems>() {
        @Override
        public CategoryWithItems createFromParcel(Parcel in) {
            return new CategoryWithItems(in);
        }

        @Override
        public CategoryWithItems[] newArray(int size) {
            return new CategoryWithItems[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then restores
        // null rather than an empty list, so a null items list survives the round trip as null.
        dest.writeTypedList(items);
    }

    public String getCategoryName() { return categoryName; }
    public List<CatModel> getItems() { return items; }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the written parcel.
     */
    @Override
    public int describeContents() { return 0; }
}
