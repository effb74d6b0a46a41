/*
 * Holds one advert entry with the same fifteen fields as AdvertsSliderModel, through getter and
 * setter pairs that store and return values unchanged. Because it is a separate type with no
 * shared superclass, converting between the two means copying each field. Times stay unparsed
 * Strings, and the five ExtField values carry no meaning within this class.
 */
package com.elrotix.mall.model.mine;

/**
 *  店铺广告位
 */
public class MallAdvertsModel {
    private int AdId;
    private int AdPosId;
    private int ClickCount;
    /**
     * DisplayOrder is only stored; this class does no sorting, so callers must order entries by it
     * themselves.
     */
    private int DisplayOrder;
    private String EndTime;
    private String ExtField1;
    private String ExtField2;
    private String ExtField3;
    private String ExtField4;
    private String ExtField5;
    private String Image;
    private String StartTime;
    /**
     * State is a bare int with no named values here; an unset instance reads 0.
     */
    private int State;
    private String Title;
    /**
     * Url and Image are plain Strings with no format check, so an empty value is kept as given.
     */
    private String Url;

    public int getAdId() {
        return AdId;
    }

    public int getAdPosId() {
        return AdPosId;
    }

    public int getClickCount() {
        return ClickCount;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getExtField1() {
        return ExtField1;
    }

    public String getExtField2() {
        return ExtField2;
    }

    public String getExtField3() {
        return ExtField3;
    }

    public String getExtField4() {
        return ExtField4;
    }

    public String getExtField5() {
        return ExtField5;
    }

    public String getImage() {
        return Image;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAdId(int adId) {
        AdId = adId;
    }

    public void setAdPosId(int adPosId) {
        AdPosId = adPosId;
    }

    public void setClickCount(int clickCount) {
        ClickCount = clickCount;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExtField1(String extField1) {
        ExtField1 = extField1;
    }

    public void setExtField2(String extField2) {
        ExtField2 = extField2;
    }

    public void setExtField3(String extField3) {
        ExtField3 = extField3;
    }

    public void setExtField4(String extField4) {
        ExtField4 = extField4;
    }

    public void setExtField5(String extField5) {
        ExtField5 = extField5;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
