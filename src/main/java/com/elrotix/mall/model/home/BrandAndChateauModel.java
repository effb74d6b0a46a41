/*
 * Describes one brand entry with text fields for name, logo, detail and ad, numeric ids for brand
 * and category, a display order and a recommend flag; every setter stores its argument as given
 * and every getter returns it.
 */
package com.elrotix.mall.model.home;

public class BrandAndChateauModel {
    private String Ad;
    private int BrandId;
    private int CateID;
    private String Detail;
    /**
     * Any int is accepted, including negatives or the same value on several entries; nothing here
     * sorts by it.
     */
    private int DisplayOrder;
    /**
     * A primitive boolean, so it reads false until set; its getter is isIsRecommend, the bean form
     * of a boolean property named IsRecommend.
     */
    private boolean IsRecommend;
    private String Logo;
    private String Name;

    public String getAd() {
        return Ad;
    }

    public int getBrandId() {
        return BrandId;
    }

    public int getCateID() {
        return CateID;
    }

    public String getDetail() {
        return Detail;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public String getLogo() {
        return Logo;
    }

    public String getName() {
        return Name;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setAd(String Ad) {
        this.Ad = Ad;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public void setCateID(int CateID) {
        this.CateID = CateID;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public void setIsRecommend(boolean IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
