/*
 * Holds one frame entry: an int id, two long sizes and four strings, exposed through plain getters
 * and setters with no validation or derived values.
 */
package com.valtetec.photoframe.gardenphoto.model;

public class FrmDataModel {
    /**
     * Longs rather than ints, so values above Integer.MAX_VALUE (2,147,483,647) still fit; this
     * class does not fix any unit for them.
     */
    long f_size,f_ssize;
    /**
     * An int here, unlike the String id in BGModel, so an unset id reads as 0 rather than null.
     */
    int  f_id;
    String f_cat,f_thum,f_ori,f_prio;
    public long getF_ssize() {
        return f_ssize;
    }

    public void setF_ssize(long f_ssize) {
        this.f_ssize = f_ssize;
    }

    public long getF_size() {
        return f_size;
    }

    public void setF_size(long f_size) {
        this.f_size = f_size;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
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
