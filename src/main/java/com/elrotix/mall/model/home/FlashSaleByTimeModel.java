/*
 * Holds one list of sale items together with an end value, as a mutable bean: each field is filled
 * through its setter and read back through its getter, with no checks or conversions in between.
 * The nested item type carries counts, stock and three prices per entry, and the outer object
 * keeps the very list reference it is given.
 */
package com.elrotix.mall.model.home;

public class FlashSaleByTimeModel {

    /**
     * Stays 0 until setEndTimeStamp runs; as an int it cannot go past 2,147,483,647.
     */
    private int EndTimeStamp;
    /**
     * Null until setList is called; getList hands back this same list object, so a caller that
     * adds or removes entries changes the model's contents.
     */
    private java.util.List<ListBean> List;

    public int getEndTimeStamp() {
        return EndTimeStamp;
    }

    public java.util.List<ListBean> getList() {
        return List;
    }

    public void setEndTimeStamp(int EndTimeStamp) {
        this.EndTimeStamp = EndTimeStamp;
    }

    public void setList(java.util.List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested, so entries can be created without an outer FlashSaleByTimeModel instance.
     */
    public static class ListBean {

        private int buycount;
        private double costprice;
        private String name;
        private int pid;
        private int pmid;
        private double seckillprice;
        private double shopprice;
        private String showimg;
        private int stock;

        public int getBuycount() {
            return buycount;
        }

        public double getCostprice() {
            return costprice;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public int getPmid() {
            return pmid;
        }

        public double getSeckillprice() {
            return seckillprice;
        }

        public double getShopprice() {
            return shopprice;
        }

        public String getShowimg() {
            return showimg;
        }

        public int getStock() {
            return stock;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public void setCostprice(double costprice) {
            this.costprice = costprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPmid(int pmid) {
            this.pmid = pmid;
        }

        public void setSeckillprice(double seckillprice) {
            this.seckillprice = seckillprice;
        }

        public void setShopprice(double shopprice) {
            this.shopprice = shopprice;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
