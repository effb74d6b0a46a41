/*
 * Holds an order being confirmed: four int ids plus a list of CommodityInfo line items. Each line
 * item carries a cart id, product id, name, image, quantity, two prices, a commission and a gift
 * flag. Both the outer class and CommodityInfo implement Serializable, so the whole object, list
 * included, can go through Java serialization as long as the list itself is serializable. The
 * accessors store and return values unchanged, and the list is kept by reference rather than
 * copied.
 */
package com.elrotix.mall.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 商品订单信息
 */


public class ComfirmOrderModel implements Serializable {


    private int bsid;

    /**
     * setCommodityInfos keeps the caller's own list, so later changes to that list show up through
     * getCommodityInfos; the field stays null until it is set.
     */
    private List<CommodityInfo> commodityInfos;

    private int fbid;

    private int pmid;

    /**
     * seckillID has its own accessor pair like the other ids and reads 0 when unset.
     */
    private int seckillID;
    public int getSeckillID() {
        return seckillID;
    }

    public void setSeckillID(int seckillID) {
        this.seckillID = seckillID;
    }



    public int getBsid() {
        return bsid;
    }

    public List<CommodityInfo> getCommodityInfos() {
        return commodityInfos;
    }

    public int getFbid() {
        return fbid;
    }

    public int getPmid() {
        return pmid;
    }

    public void setBsid(int bsid) {
        this.bsid = bsid;
    }

    public void setCommodityInfos(List<CommodityInfo> commodityInfos) {
        this.commodityInfos = commodityInfos;
    }

    public void setFbid(int fbid) {
        this.fbid = fbid;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    /**
     * CommodityInfo must also be Serializable, because otherwise serializing an order with a
     * non-empty list would throw NotSerializableException. Being static, it holds no reference to
     * an enclosing order.
     */
    public static class CommodityInfo implements Serializable {
        private int cartID;
        private int commission;
        private String commodityImg;
        /**
         * isGifts is read through isGifts() and written through setGifts, so as a bean property it
         * is named gifts.
         */
        private boolean isGifts;
        private double marketPrice;
        private int productId;
        private String productName;
        private int productNumber;
        /**
         * The two prices are doubles while commission is an int, so commission cannot hold a
         * fraction.
         */
        private double shopPrice;

        public int getCartID() {
            return cartID;
        }

        public void setCartID(int cartID) {
            this.cartID = cartID;
        }

        public int getCommission() {
            return commission;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getProductId() {
            return productId;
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

        public boolean isGifts() {
            return isGifts;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }

        public void setGifts(boolean gifts) {
            isGifts = gifts;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setProductId(int productId) {
            this.productId = productId;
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
}
