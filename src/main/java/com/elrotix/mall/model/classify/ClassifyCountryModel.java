/*
 * Bean for one country-of-origin filter option holding an id, a name and an image source, each
 * with one getter and one setter.
 */
package com.elrotix.mall.model.classify;

/**
 * 原产国筛选model
 */
public class ClassifyCountryModel {
    /**
     * Strings stay null and the id 0 until set.
     */
    private String ImageSrc;
    private int CountryId;
    private String Name;

    public int getCountryId() {
        return CountryId;
    }

    public String getImageSrc() {
        return ImageSrc;
    }

    public String getName() {
        return Name;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public void setImageSrc(String ImageSrc) {
        this.ImageSrc = ImageSrc;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
