/*
 * Holds one product's values (name, subtitle, image, pid, two prices and a sale count) all as
 * Strings, set and read through plain accessors.
 */
package com.elrotix.mall.model.home;

public class HomeHotModel {

    private String marketprice;
    private String name;
    private String pid;
    /**
     * salecount and the two prices are text, not numbers, so sorting them as strings puts "9"
     * after "10"; parse them before comparing, and expect null when unset.
     */
    private String salecount;
    private String shopprice;
    private String showimg;
    private String subtitle;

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
