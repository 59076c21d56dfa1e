/*
 * Parcelable record of one image folder: its display name, bucket id and path, a first-picture
 * string, a count string, and lists of image paths and URIs. The fields other than the URI list
 * are package-private, so code in this package can reach them without the accessors. Parceling
 * writes and reads the seven fields in one fixed order.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Model_images implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel, through the protected Parcel
     * constructor, and to size arrays of them.
     */
    public static final Creator<Model_images> CREATOR = new Creator<Model_images>() {
        @Override
        public Model_images createFromParcel(Parcel in) {
            return new Model_images(in);
        }

        @Override
        public Model_images[] newArray(int size) {
            return new Model_images[size];
        }
    };
    String str_folder;
    ArrayList<String> al_imagepath;
    String bucketPath;
    String setFirstPic;
    String numOfPic;
    String bucketId;
    private ArrayList<Uri> al_imageUri;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<Uri> getAl_imageUri() {
        return al_imageUri;
    }

    public void setAl_imageUri(ArrayList<Uri> al_imageUri) {
        this.al_imageUri = al_imageUri;
    }

    public Model_images() {
    }

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }

    public void setAl_imagepath(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public String getBucketPath() {
        return bucketPath;
    }

    public void setBucketPath(String bucketPath) {
        this.bucketPath = bucketPath;
    }

    public String getSetFirstPic() {
        return setFirstPic;
    }

    public void setSetFirstPic(String setFirstPic) {
        this.setFirstPic = setFirstPic;
    }

    public String getNumOfPic() {
        return numOfPic;
    }

    public void setNumOfPic(String numOfPic) {
        this.numOfPic = numOfPic;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A field added to one method has to go
     * at the same position in the other, or every later field is read from the wrong bytes. A null
     * list written by writeStringList or writeTypedList comes back as null here.
     */
    protected Model_images(Parcel in) {
        str_folder = in.readString();
        al_imagepath = in.createStringArrayList();
        bucketPath = in.readString();
        setFirstPic = in.readString();
        numOfPic = in.readString();
        bucketId = in.readString();
        al_imageUri = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str_folder);
        dest.writeStringList(al_imagepath);
        dest.writeString(bucketPath);
        dest.writeString(setFirstPic);
        dest.writeString(numOfPic);
        dest.writeString(bucketId);
        dest.writeTypedList(al_imageUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
