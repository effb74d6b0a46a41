/*
 * Holds one product row as a mutable bean of thirty-seven private fields, each with a getter and
 * setter that pass values through untouched. Its fields cover NewProductModel's thirty-six under
 * mostly lowercase names, plus OnSaleDate. The two are separate types with no conversion between
 * them, so data moves from one to the other only through their getters and setters, field by
 * field. Nothing validates or relates fields, and unset fields read as null, 0 or 0.0.
 */
package com.elrotix.mall.model.home;

public class RankingModel {

    /**
     * pid reads 0 when setPid was never called.
     */
    private int pid;
    private int storeid;
    private int state;
    /**
     * addtime and OnSaleDate are both text, so neither is parsed or compared as a date here.
     */
    private String addtime;
    private String name;
    private String psn;
    private int cateid;
    private int brandid;
    private int countryid;
    /**
     * The three prices are independent doubles and none is computed from another.
     */
    private double shopprice;
    private double costprice;
    private double marketprice;

    private int weight;

    /**
     * The field is named Subtitle, but its accessors are getSubtitle and setSubtitle.
     * NewProductModel uses getSubTitle, so code copying between the two must call the differently
     * named methods.
     */
    private String Subtitle;
    private String description;
    private int reviewcount;
    /**
     * videoUrl is typed Object, so callers check its runtime type before casting.
     */
    private Object videoUrl;
    private int visitcount;
    private String showimg;
    private int displayorder;
    private int salecount;
    /**
     * Commission and the three commission-rate ints are stored side by side; no rate is applied to
     * any price here.
     */
    private int Commission;
    /**
     * isnew, ishot and isbest are ints, and their accessors getIsnew, getIshot and getIsbest
     * return an int, not a boolean.
     */
    private int isnew;
    private int ishot;
    private int isbest;

    private int storecid;
    private int storestid;

    private int skugid;
    /**
     * star1 to star5 are separate ints; nothing sums them or checks them against reviewcount.
     */
    private int star1;
    private int star2;
    private int star3;
    private int star4;
    private int star5;
    private int FirstCommissionRate;
    private int SecondCommissionRate;
    private int ThirdCommissionRate;
    /**
     * OnSaleDate is the only field with no counterpart in NewProductModel, and it is null until
     * setOnSaleDate runs.
     */
    private String OnSaleDate;

    public int getPid() {
        return pid;
    }

    public int getStoreid() {
        return storeid;
    }

    public int getState() {
        return state;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getName() {
        return name;
    }

    public String getPsn() {
        return psn;
    }

    public int getCateid() {
        return cateid;
    }

    public int getBrandid() {
        return brandid;
    }

    public int getCountryid() {
        return countryid;
    }

    public double getShopprice() {
        return shopprice;
    }

    public double getCostprice() {
        return costprice;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public int getWeight() {
        return weight;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    /**
     * Returns the stored Object unchanged, or null if it was never set.
     */
    public Object getVideoUrl() {
        return videoUrl;
    }

    public int getVisitcount() {
        return visitcount;
    }

    public String getShowimg() {
        return showimg;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getSalecount() {
        return salecount;
    }

    public int getCommission() {
        return Commission;
    }

    public int getIsnew() {
        return isnew;
    }

    public int getIshot() {
        return ishot;
    }

    public int getIsbest() {
        return isbest;
    }

    public int getStorecid() {
        return storecid;
    }

    public int getStorestid() {
        return storestid;
    }

    public int getSkugid() {
        return skugid;
    }

    public int getStar1() {
        return star1;
    }

    public int getStar2() {
        return star2;
    }

    public int getStar3() {
        return star3;
    }

    public int getStar4() {
        return star4;
    }

    public int getStar5() {
        return star5;
    }

    public int getFirstCommissionRate() {
        return FirstCommissionRate;
    }

    public int getSecondCommissionRate() {
        return SecondCommissionRate;
    }

    public int getThirdCommissionRate() {
        return ThirdCommissionRate;
    }

    public String getOnSaleDate() {
        return OnSaleDate;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public void setCountryid(int countryid) {
        this.countryid = countryid;
    }

    public void setShopprice(double shopprice) {
        this.shopprice = shopprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVisitcount(int visitcount) {
        this.visitcount = visitcount;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public void setCommission(int Commission) {
        this.Commission = Commission;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public void setIsbest(int isbest) {
        this.isbest = isbest;
    }

    public void setStorecid(int storecid) {
        this.storecid = storecid;
    }

    public void setStorestid(int storestid) {
        this.storestid = storestid;
    }

    public void setSkugid(int skugid) {
        this.skugid = skugid;
    }

    public void setStar1(int star1) {
        this.star1 = star1;
    }

    public void setStar2(int star2) {
        this.star2 = star2;
    }

    public void setStar3(int star3) {
        this.star3 = star3;
    }

    public void setStar4(int star4) {
        this.star4 = star4;
    }

    public void setStar5(int star5) {
        this.star5 = star5;
    }

    public void setFirstCommissionRate(int FirstCommissionRate) {
        this.FirstCommissionRate = FirstCommissionRate;
    }

    public void setSecondCommissionRate(int SecondCommissionRate) {
        this.SecondCommissionRate = SecondCommissionRate;
    }

    public void setThirdCommissionRate(int ThirdCommissionRate) {
        this.ThirdCommissionRate = ThirdCommissionRate;
    }

    /**
     * Stores the text as given, with no format check.
     */
    public void setOnSaleDate(String OnSaleDate) {
        this.OnSaleDate = OnSaleDate;
    }
}
