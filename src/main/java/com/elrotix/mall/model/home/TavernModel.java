/*
 * Holds a name, an int brandid and an ad string, each stored and returned unchanged; brandid reads
 * 0 and the strings read null until set.
 */
package com.elrotix.mall.model.home;

public class TavernModel {

    private String ad;
    private int brandid;
    private String name;

    public String getAd() {
        return ad;
    }

    public int getBrandid() {
        return brandid;
    }

    public String getName() {
        return name;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
