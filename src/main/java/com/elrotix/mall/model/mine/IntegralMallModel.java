/*
 * Holds one product entry (an image, a points value, two prices, a name and a product id) through
 * getters and setters that store values unchanged.
 */
package com.elrotix.mall.model.mine;

/**
 *  积分商城
 */
public class IntegralMallModel {
    private String ImgSrc;
    /**
     * Integral is an int while both prices are doubles, so only the prices can hold fractions, and
     * no field is range-checked.
     */
    private int Integral;
    private double MarketPrice;
    private String Name;
    private int ProductID;
    private double ShopPrice;

    public String getImgSrc() {
        return ImgSrc;
    }

    public int getIntegral() {
        return Integral;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public String getName() {
        return Name;
    }

    public int getProductID() {
        return ProductID;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public void setShopPrice(double shopPrice) {
        ShopPrice = shopPrice;
    }
}
