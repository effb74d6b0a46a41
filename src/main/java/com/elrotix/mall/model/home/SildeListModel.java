/*
 * Holds one slide entry as five fields with plain accessors. ThreeSalesModel has the same five
 * fields, but the two types are unrelated, so values move between them only through their
 * accessors.
 */
package com.elrotix.mall.model.home;

public class SildeListModel {
    /**
     * AdId reads 0 when never set, and the four String fields read null.
     */
    private int AdId;
    private String Extfield5;
    private String Image;
    private String Title;
    private String Url;

    public int getAdId() {
        return AdId;
    }

    public String getExtfield5() {
        return Extfield5;
    }

    public String getImage() {
        return Image;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAdId(int AdId) {
        this.AdId = AdId;
    }

    public void setExtfield5(String Extfield5) {
        this.Extfield5 = Extfield5;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
