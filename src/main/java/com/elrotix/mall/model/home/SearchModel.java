/*
 * Holds one search result as a mutable bean of seven fields, three of them double prices. Each
 * field is read and written through accessors that do no validation.
 */
package com.elrotix.mall.model.home;

public class SearchModel {

    private double costprice;
    private String name;
    /**
     * pid reads 0 if setPid is never called.
     */
    private int pid;
    /**
     * seckillprice is a separate double from shopprice and costprice; none is derived from
     * another, and each reads 0.0 until its setter runs.
     */
    private double seckillprice;
    private double shopprice;
    private String showimg;
    private String subtitle;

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
