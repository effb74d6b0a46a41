/*
 * Flat holder for the attributes of one coupon: counts, limits, an amount, several mode and state
 * codes, identifiers, and four time values kept as text. Each of the twenty fields has one getter
 * and one setter that pass the value straight through, with no validation linking related fields
 * such as a start and its end time.
 */
package com.elrotix.mall.model.home;

public class GainCouponModel {

    private int Count;
    private int CouponTypeId;
    private int GetMode;
    private int LimitProduct;
    private int LimitStoreCid;
    /**
     * An int, so only whole amounts can be stored here; OrderAmountLower below is an int as well.
     */
    private int Money;
    private String Name;
    private int OrderAmountLower;
    private String SN;
    /**
     * Declared Object, unlike the String Name above, so readers of getSName must check the runtime
     * type before using it as text; it is null until set.
     */
    private Object SName;
    /**
     * Send and use times are kept as raw strings; comparing them with the current time requires
     * parsing them first, and nothing here checks that a start precedes its end.
     */
    private String SendEndTime;
    private int SendMode;
    private String SendStartTime;
    /**
     * Defaults to 0 before setState runs, as do all the int fields here.
     */
    private int State;
    private int StoreId;
    private String UseEndTime;
    /**
     * An int, unlike UseStartTime and UseEndTime which are strings, so it cannot be compared with
     * them directly.
     */
    private int UseExpireTime;
    private int UseMode;
    private String UseStartTime;
    private int UserRankLower;

    public int getCount() {
        return Count;
    }

    public int getCouponTypeId() {
        return CouponTypeId;
    }

    public int getGetMode() {
        return GetMode;
    }

    public int getLimitProduct() {
        return LimitProduct;
    }

    public int getLimitStoreCid() {
        return LimitStoreCid;
    }

    public int getMoney() {
        return Money;
    }

    public String getName() {
        return Name;
    }

    public int getOrderAmountLower() {
        return OrderAmountLower;
    }

    public String getSN() {
        return SN;
    }

    public Object getSName() {
        return SName;
    }

    public String getSendEndTime() {
        return SendEndTime;
    }

    public int getSendMode() {
        return SendMode;
    }

    public String getSendStartTime() {
        return SendStartTime;
    }

    public int getState() {
        return State;
    }

    public int getStoreId() {
        return StoreId;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public int getUseExpireTime() {
        return UseExpireTime;
    }

    public int getUseMode() {
        return UseMode;
    }

    public String getUseStartTime() {
        return UseStartTime;
    }

    public int getUserRankLower() {
        return UserRankLower;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setCouponTypeId(int CouponTypeId) {
        this.CouponTypeId = CouponTypeId;
    }

    public void setGetMode(int GetMode) {
        this.GetMode = GetMode;
    }

    public void setLimitProduct(int LimitProduct) {
        this.LimitProduct = LimitProduct;
    }

    public void setLimitStoreCid(int LimitStoreCid) {
        this.LimitStoreCid = LimitStoreCid;
    }

    public void setMoney(int Money) {
        this.Money = Money;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrderAmountLower(int OrderAmountLower) {
        this.OrderAmountLower = OrderAmountLower;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSName(Object SName) {
        this.SName = SName;
    }

    public void setSendEndTime(String SendEndTime) {
        this.SendEndTime = SendEndTime;
    }

    public void setSendMode(int SendMode) {
        this.SendMode = SendMode;
    }

    public void setSendStartTime(String SendStartTime) {
        this.SendStartTime = SendStartTime;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setStoreId(int StoreId) {
        this.StoreId = StoreId;
    }

    public void setUseEndTime(String UseEndTime) {
        this.UseEndTime = UseEndTime;
    }

    public void setUseExpireTime(int UseExpireTime) {
        this.UseExpireTime = UseExpireTime;
    }

    public void setUseMode(int UseMode) {
        this.UseMode = UseMode;
    }

    public void setUseStartTime(String UseStartTime) {
        this.UseStartTime = UseStartTime;
    }

    public void setUserRankLower(int UserRankLower) {
        this.UserRankLower = UserRankLower;
    }
}
