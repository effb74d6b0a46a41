/*
 * Holds the full detail of one order: receiver details, order number and time, the money figures,
 * and a nested list of ProductListBean lines. Every field has a direct getter and setter with no
 * computation, so ProductNumber and OrderMoney are not derived from ProductList and can disagree
 * with it if set separately. The list is stored and returned by reference, so changes made through
 * getProductList show up in this object.
 */
package com.elrotix.mall.model.mine;

import java.util.List;

//订单详情
public class OrderDetailModel {
    private String Address;//收货人地址
    private double CouponMoney;//优惠券折扣
    private double GiftMoney;//礼品卡折扣
    /**
     * OrderMoney and the three deduction fields are independent doubles, and nothing here
     * subtracts CouponMoney, GiftMoney or SurplusMoney from OrderMoney. A net figure such as 100.0
     * - 10.0 = 90.0 must be worked out by the caller.
     */
    private double OrderMoney;//订单总价
    /**
     * OrderNo is a String here, while OrderModel.OrderListBean keeps its OrderNo as an int, so
     * moving a number between the two needs a parse or a format.
     */
    private String OrderNo;//订单编号
    private String OrderTime;//订单生成时间
    private String Phone;//收货人电话
    /**
     * ProductList stays null until setProductList is called, so an order with no lines can arrive
     * as null or as an empty list, and code that iterates it has to handle both.
     */
    private List<ProductListBean> ProductList;//商品列表
    private int ProductNumber;//订单商品数量
    private int State;//订单状态
    private double SurplusMoney;//余额折扣
    private String UserName;//收货人姓名


    public String getAddress() {
        return Address;
    }

    public double getCouponMoney() {
        return CouponMoney;
    }

    public double getGiftMoney() {
        return GiftMoney;
    }

    public double getOrderMoney() {
        return OrderMoney;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public String getPhone() {
        return Phone;
    }

    public List<ProductListBean> getProductList() {
        return ProductList;
    }

    public int getProductNumber() {
        return ProductNumber;
    }

    public int getState() {
        return State;
    }

    public double getSurplusMoney() {
        return SurplusMoney;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCouponMoney(double couponMoney) {
        CouponMoney = couponMoney;
    }

    public void setGiftMoney(double giftMoney) {
        GiftMoney = giftMoney;
    }

    public void setOrderMoney(double orderMoney) {
        OrderMoney = orderMoney;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setProductList(List<ProductListBean> productList) {
        ProductList = productList;
    }

    public void setProductNumber(int productNumber) {
        ProductNumber = productNumber;
    }

    public void setState(int state) {
        State = state;
    }

    public void setSurplusMoney(double surplusMoney) {
        SurplusMoney = surplusMoney;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * ProductListBean is one order line. Because it is static, it is created without an
     * OrderDetailModel instance. Its simple name is shared with
     * OrderModel.OrderListBean.ProductListBean, so code using both must qualify one of them.
     */
    public static class ProductListBean {
        private double DiscountPrice;//折扣价
        private String ImageSrc;//图片地址
        private double MarketPrice;//市场价格
        /**
         * No line total is stored, so for Number 3 at DiscountPrice 9.5 a caller computes 28.5
         * itself.
         */
        private int Number;//商品数量
        private int PaycreditMoney;//赠送的益豆
        private int ProductID;//商品ID
        private String ProductName;//商品名称
        private double ShopPrice;//本店商品价格

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public String getImageSrc() {
            return ImageSrc;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public int getNumber() {
            return Number;
        }

        public int getPaycreditMoney() {
            return PaycreditMoney;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            DiscountPrice = discountPrice;
        }

        public void setImageSrc(String imageSrc) {
            ImageSrc = imageSrc;
        }

        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public void setPaycreditMoney(int paycreditMoney) {
            PaycreditMoney = paycreditMoney;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public void setShopPrice(double shopPrice) {
            ShopPrice = shopPrice;
        }
    }
}
