/*
 * Holds one entry of eight String fields, including three times, a state and storeid, each stored
 * and returned unchanged by plain accessors.
 */
package com.elrotix.mall.model.home;

public class WorthItModel {

    /**
     * currenttime, starttime and endtime are text, so deciding whether the entry is running means
     * parsing them first; nothing here compares them.
     */
    private String currenttime;
    private String endtime;
    private String fbid;
    private String logo;
    private String name;
    private String starttime;
    /**
     * state and storeid are Strings rather than ints, so numeric comparisons need parsing and must
     * handle null when the setter never ran.
     */
    private String state;
    private String storeid;

    public String getCurrenttime() {
        return currenttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFbid() {
        return fbid;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getState() {
        return state;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
