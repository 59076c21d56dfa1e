/*
 * Describes one selectable language entry: two int values plus a code, a short name and a
 * selection flag, all set through the constructor and changeable later through setters.
 */
package com.valtetec.photoframe.gardenphoto.model;

public class LanModel {

    /**
     * An int rather than text, so getName returns a number and not a displayable string.
     */
    private int name;
    private int drawableFlag;
    private String cCode;
    private String sName;
    /**
     * Nothing in this class limits selection to one entry; any number of instances can hold true
     * at the same time.
     */
    private boolean isSelected;

    public LanModel(int name, int drawableFlag, String cCode, String sName, boolean isSelected) {
        this.name = name;
        this.drawableFlag = drawableFlag;
        this.cCode = cCode;
        this.sName = sName;
        this.isSelected = isSelected;
    }


    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getDrawableFlag() {
        return drawableFlag;
    }

    public void setDrawableFlag(int drawableFlag) {
        this.drawableFlag = drawableFlag;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
