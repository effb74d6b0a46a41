/*
 * Flat record for one banner entry: integer ids, a click count, a display order and a state, text
 * start and end times, five extension strings, an image, a title and a url. Each of the fifteen
 * fields has one getter and one setter that pass the value through unchanged.
 */
package com.elrotix.mall.model.home;

public class LimitedBuyBannerModel {

    private int AdId;
    private int AdPosId;
    private int ClickCount;
    /**
     * Stored as given with no sorting done here; a list of these is ordered only if the reader
     * sorts by this value.
     */
    private int DisplayOrder;
    /**
     * EndTime and StartTime are text; checking whether a banner is current means parsing both, and
     * null comes back when either was never set.
     */
    private String EndTime;
    /**
     * The five extension fields are all String and independent of each other; this class gives
     * none of them a meaning.
     */
    private String ExtField1;
    private String ExtField2;
    private String ExtField3;
    private String ExtField4;
    private String ExtField5;
    private String Image;
    private String StartTime;
    private int State;
    private String Title;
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

    public void setAdId(int AdId) {
        this.AdId = AdId;
    }

    public void setAdPosId(int AdPosId) {
        this.AdPosId = AdPosId;
    }

    public void setClickCount(int ClickCount) {
        this.ClickCount = ClickCount;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExtField1(String ExtField1) {
        this.ExtField1 = ExtField1;
    }

    public void setExtField2(String ExtField2) {
        this.ExtField2 = ExtField2;
    }

    public void setExtField3(String ExtField3) {
        this.ExtField3 = ExtField3;
    }

    public void setExtField4(String ExtField4) {
        this.ExtField4 = ExtField4;
    }

    public void setExtField5(String ExtField5) {
        this.ExtField5 = ExtField5;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
