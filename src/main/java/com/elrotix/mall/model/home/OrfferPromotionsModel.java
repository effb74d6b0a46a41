/*
 * Groups a promotion title with a list of SendProductListBean entries. The outer bean holds the
 * list reference, and each inner bean keeps four text fields that are set and read through plain
 * accessors.
 */
package com.elrotix.mall.model.home;

import java.util.List;

public class OrfferPromotionsModel {

    private String Title;
    /**
     * The list is null until setSendProductList runs.
     */
    private List<SendProductListBean> SendProductList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<SendProductListBean> getSendProductList() {
        return SendProductList;
    }

    public String getTitle() {
        return Title;
    }

    public void setSendProductList(List<SendProductListBean> SendProductList) {
        this.SendProductList = SendProductList;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public static class SendProductListBean {

        private String name;
        private String pid;
        /**
         * Price and pid are Strings here, so any arithmetic or numeric comparison needs parsing
         * first.
         */
        private String shopprice;
        private String showimg;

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
    }
}
