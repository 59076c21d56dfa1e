/*
 * Holds one background entry as five string fields with plain getters and setters; nothing is
 * validated or derived, so whatever a caller stores, including null, comes back unchanged.
 */
package com.valtetec.photoframe.gardenphoto.model;

public class BGModel {
    /**
     * Package-private, so other classes in this package can read or write these fields directly
     * without going through the setters.
     */
    String f_id,f_cat,f_thum,f_ori,f_prio;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_cat() {
        return f_cat;
    }

    public void setF_cat(String f_cat) {
        this.f_cat = f_cat;
    }

    public String getF_thum() {
        return f_thum;
    }

    public void setF_thum(String f_thum) {
        this.f_thum = f_thum;
    }

    public String getF_ori() {
        return f_ori;
    }

    public void setF_ori(String f_ori) {
        this.f_ori = f_ori;
    }

    public String getF_prio() {
        return f_prio;
    }

    public void setF_prio(String f_prio) {
        this.f_prio = f_prio;
    }
}
