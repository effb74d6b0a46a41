/*
 * Wraps one list of product entries, each holding an integer fbid plus text fields for prices,
 * pid, name, image and subtitle. Values pass through setters and getters unchanged, and the list
 * is stored and returned by reference, so edits made through getProductList show up in the model.
 */
package com.elrotix.mall.model.home;

public class FullReductionModel {

    private java.util.List<ProductListBean> ProductList;

    public java.util.List<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(java.util.List<ProductListBean> productList) {
        ProductList = productList;
    }

    public static class ProductListBean {

        private int fbid;
        /**
         * Both prices and pid are String here rather than numbers, so arithmetic or sorting by
         * price needs parsing first, and a null or non-numeric value will fail such parsing.
         */
        private String marketprice;
        private String name;
        private String pid;
        private String shopprice;
        private String showimg;
        private String subtitle;

        public int getFbid() {
            return fbid;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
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

        public void setFbid(int fbid) {
            this.fbid = fbid;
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
