/*
 * Bean for one first-level category with id, name and image source, each with a plain getter and
 * setter and no validation.
 */
package com.elrotix.mall.model.classify;

/**
 * 分类页面一级数据
 */
public class ClassifyOneTypeModel {
    private String ImageSrc;
    private int CateID;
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
