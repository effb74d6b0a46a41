/*
 * Holds one coupon entry as six private fields with getters and setters that store and return
 * values unchanged.
 */
package com.elrotix.mall.model.mine;

/**
 *  用户可用的优惠券
 */
public class AvailableCouponModel {

    private String AvailableUseTime;
    private int Count;
    private String CoponName;
    private int CouponID;
    /**
     * Money and Count are ints, so neither can hold a fractional amount, and neither is checked
     * for negative values.
     */
    private int Money;
    private boolean IsUseProduct;

    public String getAvailableUseTime() {
        return AvailableUseTime;
    }

    public String getCoponName() {
        return CoponName;
    }

    public int getCount() {
        return Count;
    }

    public int getCouponID() {
        return CouponID;
    }

    /**
     * For this boolean field the getter takes the is prefix and becomes isIsUseProduct; together
     * with setIsUseProduct it forms a single bean property.
     */
    public boolean isIsUseProduct() {
        return IsUseProduct;
    }

    public int getMoney() {
        return Money;
    }

    public void setAvailableUseTime(String availableUseTime) {
        AvailableUseTime = availableUseTime;
    }

    public void setCoponName(String coponName) {
        CoponName = coponName;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setCouponID(int couponID) {
        CouponID = couponID;
    }

    public void setIsUseProduct(boolean useProduct) {
        IsUseProduct = useProduct;
    }

    public void setMoney(int money) {
        Money = money;
    }
}
