/*
 * Represents one cart line as a mutable bean with eight data fields and two boolean flags, all
 * read and written through plain accessors. No method computes a total or relates Number to the
 * prices, so any sum must be built by the caller from the getters.
 */
package com.elrotix.mall.model.home;

public class ShopCartModel {

    private int CartID;
    private int ProductID;
    private int UserID;
    /**
     * Number has no lower bound enforced, so 0 or negative values are stored as given.
     */
    private int Number;
    private String ProductName;
    private String ProductImage;
    private double ShopPrice;
    private double MarketPrice;
    /**
     * isCompile and isSelect default to false. Their setters take a parameter named differently
     * from the field and assign it directly, which is why they need no this qualification.
     */
    private boolean isCompile;
    private boolean isSelect;

    public int getCartID() {
        return CartID;
    }

    public int getProductID() {
        return ProductID;
    }

    public int getUserID() {
        return UserID;
    }

    public int getNumber() {
        return Number;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    /**
     * This boolean getter uses the is prefix, so under JavaBeans naming the property is compile,
     * not isCompile; the same holds for isSelect.
     */
    public boolean isCompile() {
        return isCompile;
    }

    public void setCartID(int CartID) {
        this.CartID = CartID;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public void setShopPrice(double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setCompile(boolean compile) {
        isCompile = compile;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
