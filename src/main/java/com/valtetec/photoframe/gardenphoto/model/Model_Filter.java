/*
 * Pairs an integer filter id with a name; both are supplied at construction and can be replaced
 * later through the setters.
 */
package com.valtetec.photoframe.gardenphoto.model;

public class Model_Filter {

    int imgFilterID;
    String filterName;

    public Model_Filter(int imgFilterID, String filterName) {
        this.imgFilterID = imgFilterID;
        this.filterName = filterName;
    }

    public int getImgFilterID() {
        return imgFilterID;
    }

    public void setImgFilterID(int imgFilterID) {
        this.imgFilterID = imgFilterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
