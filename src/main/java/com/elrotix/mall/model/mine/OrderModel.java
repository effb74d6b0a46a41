/*
 * Holds a list of orders, each an OrderListBean that in turn holds a list of ProductListBean
 * lines, so data is reached top-down as OrderList, then one order, then its ProductList. All three
 * classes are plain mutable records whose getters and setters read and write fields directly. Both
 * lists are stored and returned by reference and stay null until set. Nothing computes one field
 * from another, so an order's Number and Price are not checked against its lines.
 */
package com.elrotix.mall.model.mine;

import java.util.List;

//订单列表
public class OrderModel {
    private List<OrderListBean> OrderList;

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        OrderList = orderList;
    }

    /**
     * OrderListBean is a static nested class, so instances are made on their own and then placed
     * in the outer list.
     */
    public static class OrderListBean {
        private int Number;//订单商品数量
        /**
         * OrderNo is an int here, unlike the String OrderNo in OrderDetailModel.
         */
        private int OrderNo;//订单编号
        private double Price;//订单总价
        private List<ProductListBean> ProductList;//商品列表
        /**
         * ShipCoName and ShipSn stay null until set, so display code must allow for an order
         * without them.
         */
        private String ShipCoName;//快递公司名称
        private String ShipSn;//快递单号
        private int State;//订单状态
        /**
         * IsReview is exposed through isReview and setReview, so under JavaBeans naming its
         * property is review, not isReview. The field reads false until setReview(true) is called.
         */
        private boolean IsReview;

        public int getNumber() {
            return Number;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public double getPrice() {
            return Price;
        }

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        public String getShipCoName() {
            return ShipCoName;
        }

        public String getShipSn() {
            return ShipSn;
        }

        public int getState() {
            return State;
        }

        public boolean isReview() {
            return IsReview;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public void setOrderNo(int orderNo) {
            OrderNo = orderNo;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public void setProductList(List<ProductListBean> productList) {
            ProductList = productList;
        }

        public void setReview(boolean review) {
            IsReview = review;
        }

        public void setShipCoName(String shipCoName) {
            ShipCoName = shipCoName;
        }

        public void setShipSn(String shipSn) {
            ShipSn = shipSn;
        }

        public void setState(int state) {
            State = state;
        }

        /**
         * This ProductListBean has no DiscountPrice or PaycreditMoney, unlike the line class of
         * the same name in OrderDetailModel, so the two cannot be used in place of each other.
         */
        public static class ProductListBean {
            private String ImageSrc;//图片地址
            private double MarketPrice;//市场价格
            private int Number;//商品数量
            private int ProductID;//商品ID
            private String ProductName;//商品名称
            private double ShopPrice;//本店商品价格

            public String getImageSrc() {
                return ImageSrc;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public int getNumber() {
                return Number;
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

            public void setImageSrc(String imageSrc) {
                ImageSrc = imageSrc;
            }

            public void setMarketPrice(double marketPrice) {
                MarketPrice = marketPrice;
            }

            public void setNumber(int number) {
                Number = number;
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
}
