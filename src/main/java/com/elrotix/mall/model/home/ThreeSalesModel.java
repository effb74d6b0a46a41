/*
 * Holds one entry of five fields with plain accessors. It has the same shape as SildeListModel,
 * but it is a separate type with no conversion between the two.
 */
package com.elrotix.mall.model.home;

public class ThreeSalesModel {

    private int AdId;
    private String Extfield5;
    private String Image;
    private String Title;
    /**
     * Url is stored as text and never checked for format; it reads null until setUrl runs.
     */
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
