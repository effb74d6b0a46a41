/*
 * Holds an update record of four fields (a description, a file URL, an id and a version) through
 * getters and setters that store values unchanged.
 */
package com.elrotix.mall.model.mine;

/**
 *  手机APP升级
 */
public class AppUpdateModel {
    private String Describe;
    private String FileUrl;
    private int Id;
    /**
     * Version is a double, so values that differ only in trailing zeros, such as 1.10 and 1.1,
     * become the same number here.
     */
    private double Version;

    public String getDescribe() {
        return Describe;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getId() {
        return Id;
    }

    public double getVersion() {
        return Version;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setVersion(double version) {
        Version = version;
    }
}
