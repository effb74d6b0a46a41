/*
 * Category filter option with id, image source and name, each with a plain getter and setter, and
 * no constructor besides the default.
 */
package com.elrotix.mall.model.classify;

/**
 * 类别筛选model
 */
public class ClassifyType {
    private int CateID;
    private String ImageSrc;
    private String Name;

    public int getCateID() {
        return CateID;
    }

    public String getImageSrc() {
        return ImageSrc;
    }

    public String getName() {
        return Name;
    }

    public void setCateID(int CateID) {
        this.CateID = CateID;
    }

    public void setImageSrc(String ImageSrc) {
        this.ImageSrc = ImageSrc;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
