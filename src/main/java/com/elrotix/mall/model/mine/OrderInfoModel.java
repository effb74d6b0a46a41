/*
 * Holds one line of an order as a flat record: product identity and name, quantity, three prices
 * and the order type code. Each field is read and written directly, with no checks or derived
 * values. orderType is a raw int, so a value outside the four listed codes is stored and returned
 * unchanged.
 */
package com.elrotix.mall.model.mine;

//订单信息
public class OrderInfoModel {
    /**
     * commission is kept as given and is not recomputed from productNumber, so whatever total was
     * set is what getCommission returns.
     */
    private int commission; //赠益豆，等于商品的所有质量总和
    private double discountPrice;// 折扣价格
    private String imageSrc;// 图片地址
    private double marketPrice;//市场价格
    private int orderID;// 子订单编号
    private int orderType;// 订单类型,（1表示待支付，2表示待发货，3表示待收货，4表示待评价）
    private int productID;//商品id
    private String productName;//商品名称
    /**
     * No line total is kept, so for productNumber 2 at shopPrice 15.0 a caller works out 30.0
     * itself.
     */
    private int productNumber;//商品数量
    private double shopPrice;//本店价格

    public int getCommission() {
        return commission;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getOrderID() {
        return orderID;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }
}
