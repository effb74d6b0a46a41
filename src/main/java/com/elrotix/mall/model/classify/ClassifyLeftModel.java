/*
 * Serializable bean for one left-side group on the category page; the constructor takes all four
 * values at once and setters change them afterwards.
 */
package com.elrotix.mall.model.classify;

import java.io.Serializable;

/**
 * 分类页面左侧分组
 */
public class ClassifyLeftModel implements Serializable {
    private int CateID;
    private String Name;
    private String ImageSrc;
    /**
     * Read through isShow and changed through setShow; unlike the other fields it is set only from
     * the constructor's last argument or setShow.
     */
    private boolean isShow;

    public ClassifyLeftModel(int cateID, String name, String imageSrc, boolean show) {
        CateID = cateID;
        Name = name;
        ImageSrc = imageSrc;
        isShow = show;
    }

    public int getCateID() {
        return CateID;
    }

    public String getImageSrc() {
        return ImageSrc;
    }

    public String getName() {
        return Name;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCateID(int cateID) {
        CateID = cateID;
    }

    public void setImageSrc(String imageSrc) {
        ImageSrc = imageSrc;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
