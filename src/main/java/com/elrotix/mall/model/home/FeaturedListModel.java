/*
 * Holds one featured product: ids, name, subtitle, image and three prices as doubles, each set and
 * read back without change.
 */
package com.elrotix.mall.model.home;

public class FeaturedListModel {

    private double shopprice;
    /**
     * An int stored beside pid with no link between the two checked here.
     */
    private int bsid;
    private String name;
    private double costprice;
    /**
     * Kept apart from shopprice and costprice; no method compares them or computes the gap between
     * them, such as 99.0 - 79.0 = 20.0, so any such figure is left to callers.
     */
    private double seckillprice;
    private String subtitle;
    private int pid;
    private String showimg;

    public int getBsid() {
        return bsid;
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

    public double getSeckillprice() {
        return seckillprice;
    }

    public double getShopprice() {
        return shopprice;
    }

    public String getShowimg() {
        return showimg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBsid(int bsid) {
        this.bsid = bsid;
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

    public void setSeckillprice(double seckillprice) {
        this.seckillprice = seckillprice;
    }

    public void setShopprice(double shopprice) {
        this.shopprice = shopprice;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
