/*
 * Holds the full detail of one product: names, ids, prices, stock, rating fields, commission
 * values, flags, Seckill and Sing windows, coupon text, a current-time string and a list of key
 * and value attribute pairs. Every setter stores its argument and every getter returns it. Nothing
 * is derived from other fields, so values such as remaining stock, or whether a window is open,
 * must be worked out by callers. Times are held as strings throughout, so no method parses or
 * compares them.
 */
package com.elrotix.mall.model.home;

import java.util.List;

public class CommodityDetailsModel {
    private String Name;
    /**
     * SeckillID with the Seckill stock, buy stock and time fields forms one group, and SingID with
     * its stock, buy stock and time fields forms a parallel group; neither group is checked
     * against the other or against Stock.
     */
    private int SeckillID;
    /**
     * Stock and buy-stock pairs are stored separately. Buy stock is what is left to buy, so the
     * number sold is stock minus buy stock, for example 10 - 4 = 6, but nothing here computes it
     * or keeps it from going negative.
     */
    private int SeckillStock;
    private int SeckillBuyStock;
    /**
     * SeckillStartTime and SeckillEndTime are raw strings; nothing checks their format or that the
     * start comes first, and comparing them as text orders them correctly only if both share one
     * fixed-width format.
     */
    private String SeckillStartTime;
    private String SeckillEndTime;
    /**
     * UnionId is text while the other ids are ints, so it is not compared numerically with them.
     */
    private String UnionId;
    private String SubTitle;
    private String PSN;
    private String ShowImg;
    private int Pid;
    private int CateId;
    private int BrandId;
    private int StoreId;
    private int VisitCount;
    private int Weight;
    /**
     * The general stock, separate from the Seckill and Sing stock fields; it reads 0 until set,
     * the same as an item with none left.
     */
    private int Stock;
    private int ReviewCount;
    /**
     * ShopPrice, CostPrice and MarketPrice are doubles with no rule tying them together; no check
     * keeps ShopPrice at or below MarketPrice, for example.
     */
    private double ShopPrice;
    private double CostPrice;
    private double MarketPrice;
    private String Description;
    private int DisplayOrder;
    /**
     * A String here, while the product rows in BrandChateauDetailsModel type their video field as
     * Object.
     */
    private String VideoUrl;
    private int State;
    /**
     * Commission and the three rates are ints, so a rate like 2.5 cannot be held; nothing relates
     * them to the price.
     */
    private int Commission;
    private int FirstCommissionRate;
    private int SecondCommissionRate;
    private int ThirdCommissionRate;
    /**
     * The star fields are declared out of order (5, 1, 4, 3, 2), but each has its own getter and
     * setter, so declaration order has no effect on them.
     */
    private int Star5;
    private int Star1;
    private int Star4;
    private int Star3;
    private int Star2;
    private int SingID;
    /**
     * SingStock and SingBuyStock are stored as given; no method derives one from the other or
     * limits either to zero or more.
     */
    private int SingStock;
    private int SingBuyStock;
    private String SingStartTime;
    private String SingEndTime;
    private String FullSendTitle;
    /**
     * Stored only; no method compares a requested quantity with it, and a value of 0 cannot be
     * told apart from never set.
     */
    private int MaxBuyCount;
    private int SKUGid;
    /**
     * IsHot, IsBest and IsNew are ints, not booleans, so any int can be stored and readers must
     * decide what non-zero values mean.
     */
    private int IsHot;
    private int IsBest;
    private int IsNew;
    /**
     * Independent of the stock fields; no setter updates it when stock changes.
     */
    private int SaleCount;
    private int CountryId;
    private int StoreCid;
    private int StoreSTid;
    private String AddTime;
    private String OnSaleDate;
    /**
     * CouponMessage and FullSendTitle are free text, stored and returned as given.
     */
    private String CouponMessage;
    /**
     * A time string held like the others; nothing here compares it with the Seckill or Sing
     * windows.
     */
    private String CurrentTime;
    /**
     * Null until setAttrInfo runs; the list reference is stored as given, so changes made to it
     * after the call show through getAttrInfo.
     */
    private List<AttrInfoBean> AttrInfo;

    public String getName() {
        return Name;
    }

    public int getSeckillID() {
        return SeckillID;
    }

    public int getSeckillStock() {
        return SeckillStock;
    }

    public int getSeckillBuyStock() {
        return SeckillBuyStock;
    }

    public String getSeckillStartTime() {
        return SeckillStartTime;
    }

    public String getSeckillEndTime() {
        return SeckillEndTime;
    }

    public String getUnionId() {
        return UnionId;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getPSN() {
        return PSN;
    }

    public String getShowImg() {
        return ShowImg;
    }

    public int getPid() {
        return Pid;
    }

    public int getCateId() {
        return CateId;
    }

    public int getBrandId() {
        return BrandId;
    }

    public int getStoreId() {
        return StoreId;
    }

    public int getVisitCount() {
        return VisitCount;
    }

    public int getWeight() {
        return Weight;
    }

    public int getStock() {
        return Stock;
    }

    public int getReviewCount() {
        return ReviewCount;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public double getCostPrice() {
        return CostPrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public String getDescription() {
        return Description;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public int getState() {
        return State;
    }

    public int getCommission() {
        return Commission;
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

    public int getStar5() {
        return Star5;
    }

    public int getStar1() {
        return Star1;
    }

    public int getStar4() {
        return Star4;
    }

    public int getStar3() {
        return Star3;
    }

    public int getStar2() {
        return Star2;
    }

    public int getSingID() {
        return SingID;
    }

    public int getSingStock() {
        return SingStock;
    }

    public int getSingBuyStock() {
        return SingBuyStock;
    }

    public String getSingStartTime() {
        return SingStartTime;
    }

    public String getSingEndTime() {
        return SingEndTime;
    }

    public String getFullSendTitle() {
        return FullSendTitle;
    }

    public int getMaxBuyCount() {
        return MaxBuyCount;
    }

    /**
     * A plain int; it is not matched against Pid here.
     */
    public int getSKUGid() {
        return SKUGid;
    }

    public int getIsHot() {
        return IsHot;
    }

    public int getIsBest() {
        return IsBest;
    }

    public int getIsNew() {
        return IsNew;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public int getCountryId() {
        return CountryId;
    }

    public int getStoreCid() {
        return StoreCid;
    }

    public int getStoreSTid() {
        return StoreSTid;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getOnSaleDate() {
        return OnSaleDate;
    }

    public String getCouponMessage() {
        return CouponMessage;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    /**
     * Returns the same list object that was set, or null; it never defaults to an empty list.
     */
    public List<AttrInfoBean> getAttrInfo() {
        return AttrInfo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSeckillID(int SeckillID) {
        this.SeckillID = SeckillID;
    }

    public void setSeckillStock(int SeckillStock) {
        this.SeckillStock = SeckillStock;
    }

    /**
     * Stores any int, including a value above SeckillStock or below zero.
     */
    public void setSeckillBuyStock(int SeckillBuyStock) {
        this.SeckillBuyStock = SeckillBuyStock;
    }

    public void setSeckillStartTime(String SeckillStartTime) {
        this.SeckillStartTime = SeckillStartTime;
    }

    public void setSeckillEndTime(String SeckillEndTime) {
        this.SeckillEndTime = SeckillEndTime;
    }

    public void setUnionId(String UnionId) {
        this.UnionId = UnionId;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public void setPSN(String PSN) {
        this.PSN = PSN;
    }

    public void setShowImg(String ShowImg) {
        this.ShowImg = ShowImg;
    }

    public void setPid(int Pid) {
        this.Pid = Pid;
    }

    public void setCateId(int CateId) {
        this.CateId = CateId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public void setStoreId(int StoreId) {
        this.StoreId = StoreId;
    }

    public void setVisitCount(int VisitCount) {
        this.VisitCount = VisitCount;
    }

    public void setWeight(int Weight) {
        this.Weight = Weight;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public void setReviewCount(int ReviewCount) {
        this.ReviewCount = ReviewCount;
    }

    public void setShopPrice(double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public void setCostPrice(double CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDisplayOrder(int DisplayOrder) {
        this.DisplayOrder = DisplayOrder;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setCommission(int Commission) {
        this.Commission = Commission;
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

    public void setStar5(int Star5) {
        this.Star5 = Star5;
    }

    public void setStar1(int Star1) {
        this.Star1 = Star1;
    }

    public void setStar4(int Star4) {
        this.Star4 = Star4;
    }

    public void setStar3(int Star3) {
        this.Star3 = Star3;
    }

    public void setStar2(int Star2) {
        this.Star2 = Star2;
    }

    public void setSingID(int SingID) {
        this.SingID = SingID;
    }

    public void setSingStock(int SingStock) {
        this.SingStock = SingStock;
    }

    public void setSingBuyStock(int SingBuyStock) {
        this.SingBuyStock = SingBuyStock;
    }

    public void setSingStartTime(String SingStartTime) {
        this.SingStartTime = SingStartTime;
    }

    public void setSingEndTime(String SingEndTime) {
        this.SingEndTime = SingEndTime;
    }

    public void setFullSendTitle(String FullSendTitle) {
        this.FullSendTitle = FullSendTitle;
    }

    public void setMaxBuyCount(int MaxBuyCount) {
        this.MaxBuyCount = MaxBuyCount;
    }

    public void setSKUGid(int SKUGid) {
        this.SKUGid = SKUGid;
    }

    public void setIsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public void setIsBest(int IsBest) {
        this.IsBest = IsBest;
    }

    public void setIsNew(int IsNew) {
        this.IsNew = IsNew;
    }

    public void setSaleCount(int SaleCount) {
        this.SaleCount = SaleCount;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public void setStoreCid(int StoreCid) {
        this.StoreCid = StoreCid;
    }

    public void setStoreSTid(int StoreSTid) {
        this.StoreSTid = StoreSTid;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public void setOnSaleDate(String OnSaleDate) {
        this.OnSaleDate = OnSaleDate;
    }

    public void setCouponMessage(String CouponMessage) {
        this.CouponMessage = CouponMessage;
    }

    public void setCurrentTime(String CurrentTime) {
        this.CurrentTime = CurrentTime;
    }

    public void setAttrInfo(List<AttrInfoBean> AttrInfo) {
        this.AttrInfo = AttrInfo;
    }

    /**
     * One attribute as a key and a value, both Strings; nothing stops duplicate keys across
     * entries in the list, and the order is whatever the list holds.
     */
    public static class AttrInfoBean {
        private String Keys;
        private String Values;

        public String getKeys() {
            return Keys;
        }

        public String getValues() {
            return Values;
        }

        public void setKeys(String Keys) {
            this.Keys = Keys;
        }

        public void setValues(String Values) {
            this.Values = Values;
        }
    }
}
