/*
 * Carries one product entry as a mutable bean with thirty-six private fields, each paired with a
 * getter and a setter that pass the value through unchanged. Prices are doubles, flags and
 * counters are ints, and text fields are Strings, with VideoUrl typed as Object. Nothing converts
 * between types or checks ranges, so negative counts or prices are kept as given. No member reads
 * another, so population order does not matter, and fields never set keep Java defaults: null for
 * objects, 0 or 0.0 for numbers.
 */
package com.elrotix.mall.model.home;

public class NewProductModel {

    /**
     * AddTime is text, not a date type, so any ordering by it needs the caller to parse it first.
     */
    private String AddTime;
    private int BrandId;
    private int CateId;
    /**
     * Commission and the three commission-rate fields are plain ints; no method here relates them
     * to each other or applies a rate to a price.
     */
    private int Commission;
    /**
     * CostPrice, MarketPrice and ShopPrice are three independent doubles; none is derived from
     * another, so any difference between them must be computed by the caller from the getters.
     */
    private double CostPrice;
    private int CountryId;
    private String Description;
    private int DisplayOrder;
    private int FirstCommissionRate;
    /**
     * IsBest, IsHot and IsNew are ints rather than booleans and read 0 when their setters never
     * ran.
     */
    private int IsBest;
    private int IsHot;
    private int IsNew;
    private double MarketPrice;
    private String Name;
    private String PSN;
    private int Pid;
    private int ReviewCount;
    private int SKUGid;
    private int SaleCount;
    private int SecondCommissionRate;
    private double ShopPrice;
    private String ShowImg;
    /**
     * Star1 to Star5 are five independent ints; nothing here sums them or checks them against
     * ReviewCount.
     */
    private int Star1;
    private int Star2;
    private int Star3;
    private int Star4;
    private int Star5;
    /**
     * State is an int code whose meaning lives outside this class, and no value is rejected.
     */
    private int State;
    private int StoreCid;
    private int StoreId;
    private int StoreSTid;
    private String SubTitle;
    private int ThirdCommissionRate;
    /**
     * Because VideoUrl is typed Object, any value can be stored; callers must check its runtime
     * type before casting, for example to String.
     */
    private Object VideoUrl;
    private int VisitCount;
    private int Weight;

    public String getAddTime() {
        return AddTime;
    }

    public int getBrandId() {
        return BrandId;
    }

    public int getCateId() {
        return CateId;
    }

    public int getCommission() {
        return Commission;
    }

    public double getCostPrice() {
        return CostPrice;
    }

    public int getCountryId() {
        return CountryId;
    }

    public String getDescription() {
        return Description;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public int getFirstCommissionRate() {
        return FirstCommissionRate;
    }

    public int getIsBest() {
        return IsBest;
    }

    public int getIsHot() {
        return IsHot;
    }

    public int getIsNew() {
        return IsNew;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public String getName() {
        return Name;
    }

    public String getPSN() {
        return PSN;
    }

    public int getPid() {
        return Pid;
    }

    public int getReviewCount() {
        return ReviewCount;
    }

    public int getSKUGid() {
        return SKUGid;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public int getSecondCommissionRate() {
        return SecondCommissionRate;
    }

    /**
     * Returns the double as stored with no rounding, so display formatting is left to the caller.
     */
    public double getShopPrice() {
        return ShopPrice;
    }

    public String getShowImg() {
        return ShowImg;
    }

    public int getStar1() {
        return Star1;
    }

    public int getStar2() {
        return Star2;
    }

    public int getStar3() {
        return Star3;
    }

    public int getStar4() {
        return Star4;
    }

    public int getStar5() {
        return Star5;
    }

    public int getState() {
        return State;
    }

    public int getStoreCid() {
        return StoreCid;
    }

    public int getStoreId() {
        return StoreId;
    }

    public int getStoreSTid() {
        return StoreSTid;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public int getThirdCommissionRate() {
        return ThirdCommissionRate;
    }

    /**
     * Returns null when setVideoUrl was never called or was passed null.
     */
    public Object getVideoUrl() {
        return VideoUrl;
    }

    public int getVisitCount() {
        return VisitCount;
    }

    public int getWeight() {
        return Weight;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public void setCateId(int CateId) {
        this.CateId = CateId;
    }

    public void setCommission(int Commission) {
        this.Commission = Commission;
    }

    public void setCostPrice(double CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public void setFirstCommissionRate(int FirstCommissionRate) {
        this.FirstCommissionRate = FirstCommissionRate;
    }

    public void setIsBest(int IsBest) {
        this.IsBest = IsBest;
    }

    public void setIsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public void setIsNew(int IsNew) {
        this.IsNew = IsNew;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPSN(String PSN) {
        this.PSN = PSN;
    }

    public void setPid(int Pid) {
        this.Pid = Pid;
    }

    public void setReviewCount(int ReviewCount) {
        this.ReviewCount = ReviewCount;
    }

    public void setSKUGid(int SKUGid) {
        this.SKUGid = SKUGid;
    }

    public void setSaleCount(int SaleCount) {
        this.SaleCount = SaleCount;
    }

    public void setSecondCommissionRate(int SecondCommissionRate) {
        this.SecondCommissionRate = SecondCommissionRate;
    }

    public void setShopPrice(double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public void setShowImg(String ShowImg) {
        this.ShowImg = ShowImg;
    }

    public void setStar1(int Star1) {
        this.Star1 = Star1;
    }

    public void setStar2(int Star2) {
        this.Star2 = Star2;
    }

    public void setStar3(int Star3) {
        this.Star3 = Star3;
    }

    public void setStar4(int Star4) {
        this.Star4 = Star4;
    }

    public void setStar5(int Star5) {
        this.Star5 = Star5;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setStoreCid(int StoreCid) {
        this.StoreCid = StoreCid;
    }

    public void setStoreId(int StoreId) {
        this.StoreId = StoreId;
    }

    public void setStoreSTid(int StoreSTid) {
        this.StoreSTid = StoreSTid;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public void setThirdCommissionRate(int ThirdCommissionRate) {
        this.ThirdCommissionRate = ThirdCommissionRate;
    }

    /**
     * Accepts any object, including null, and keeps the reference it was given.
     */
    public void setVideoUrl(Object VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public void setVisitCount(int VisitCount) {
        this.VisitCount = VisitCount;
    }

    public void setWeight(int Weight) {
        this.Weight = Weight;
    }
}
