/*
 * Holds one review record as seventeen private fields with getter and setter pairs that store and
 * return values unchanged. The buy and review times are Strings that are never parsed here. None
 * of the ids are checked against one another, and no field has a default beyond 0, 0.0 or null.
 */
package com.elrotix.mall.model.mine;

/**
 * 评价
 */
public class EvaluateModel {
    /**
     * avatar and pshowimg are plain Strings with no format check.
     */
    private String avatar;
    private String buytime;
    private String message;
    private String nickname;
    private int oid;
    private int oprid;
    /**
     * parentid is a plain int; this class does not link one record to another, and an unset value
     * reads 0.
     */
    private int parentid;
    private int pid;
    private String pshowimg;
    /**
     * quality and state are bare ints with no named values in this class.
     */
    private int quality;
    private int reviewid;
    private String reviewtime;
    /**
     * star is a float, so it can hold fractional ratings such as 4.5. No range is checked, so any
     * value is kept as given.
     */
    private float star;
    private int state;
    private int storeid;
    private String title;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getBuytime() {
        return buytime;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOid() {
        return oid;
    }

    public int getOprid() {
        return oprid;
    }

    public int getParentid() {
        return parentid;
    }

    public int getPid() {
        return pid;
    }

    public String getPshowimg() {
        return pshowimg;
    }

    public int getQuality() {
        return quality;
    }

    public int getReviewid() {
        return reviewid;
    }

    public String getReviewtime() {
        return reviewtime;
    }

    public float getStar() {
        return star;
    }

    public int getState() {
        return state;
    }

    public int getStoreid() {
        return storeid;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOprid(int oprid) {
        this.oprid = oprid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPshowimg(String pshowimg) {
        this.pshowimg = pshowimg;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReviewid(int reviewid) {
        this.reviewid = reviewid;
    }

    public void setReviewtime(String reviewtime) {
        this.reviewtime = reviewtime;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
