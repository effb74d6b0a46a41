/*
 * Plain bean for one brand entry in the category brand search results, holding ids, sort order, a
 * recommend flag, a logo and a name, each with one getter and one setter and no checks.
 */
package com.elrotix.mall.model.classify;

/**
 * 分类品牌搜索返回数据
 */
public class ClassifyBrandModel {
    private int BrandId;
    private int CateID;
    private int DisplayOrder;
    /**
     * Stays false unless set; its getter keeps the field's Is prefix and is named isIsRecommend.
     */
    private boolean IsRecommend;
    private String Logo;
    private String Name;

    public int getBrandId() {
        return BrandId;
    }

    public int getCateID() {
        return CateID;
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

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public void setCateID(int CateID) {
        this.CateID = CateID;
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
