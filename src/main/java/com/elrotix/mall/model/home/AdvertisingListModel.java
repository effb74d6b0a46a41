/*
 * Holds one advertising block: a name, a header image source and a list of product entries, each
 * entry a nested bean of plain text fields. Values go in through setters and come back unchanged
 * through getters; nothing is computed, checked or derived between them.
 */
package com.elrotix.mall.model.home;

import java.util.List;

public class AdvertisingListModel {
    private String AName;
    private String HeaderSrc;
    /**
     * Starts as null until setProductList is called; the setter keeps the caller's list object
     * itself, so later changes to that list show through getProductList.
     */
    private List<ProductListBean> ProductList;

    public String getAName() {
        return AName;
    }

    public String getHeaderSrc() {
        return HeaderSrc;
    }

    public List<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setAName(String AName) {
        this.AName = AName;
    }

    public void setHeaderSrc(String HeaderSrc) {
        this.HeaderSrc = HeaderSrc;
    }

    public void setProductList(List<ProductListBean> ProductList) {
        this.ProductList = ProductList;
    }

    /**
     * Every field is a String, including the prices and the sale count, so none is parsed or
     * compared here; a value such as "12.50" comes back exactly as it was set.
     */
    public static class ProductListBean {
        private String shopprice;
        private String marketprice;
        private String salecount;
        private String subtitle;
        private String pid;
        private String showimg;
        private String name;

        public String getMarketprice() {
            return marketprice;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getSalecount() {
            return salecount;
        }

        public String getShopprice() {
            return shopprice;
        }

        public String getShowimg() {
            return showimg;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
