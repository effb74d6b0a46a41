/*
 * Holds one entry of a user's favourites list as a plain mutable record, with a direct getter and
 * setter per field and no logic between them. An entry can point to either a product or a store,
 * told apart by types. pid is read against that flag, while storeid and storename describe the
 * store. Prices are doubles and Commission is an int, and unset fields read as 0, 0.0 or null.
 */
package com.elrotix.mall.model.mine;

//用户收藏
public class MineCollectModel {
    private String addtime;//添加时间
    private int Commission;//益豆
    private double marketprice;//市场价
    private String name;// 商品名称
    private int pid;//商品编号(当type=0时表示商品,等于1时表示门店)
    private int recordid;//用户收藏编号
    private double shopprice;//商品价格
    private String showimg;//大图
    private int state;//状态（0表示正常,1表示删除）
    private int storeid;//门店编号
    private String storename;//门店名称
    private int types;//0：商品
    private int uid;//用户编号

    public String getAddtime() {
        return addtime;
    }

    public int getCommission() {
        return Commission;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public int getRecordid() {
        return recordid;
    }

    public double getShopprice() {
        return shopprice;
    }

    public String getShowimg() {
        return showimg;
    }

    public int getState() {
        return state;
    }

    public int getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    /**
     * types is a raw int, so callers compare it against 0 for a product and 1 for a store,
     * matching the pid note. Any other value is stored as given.
     */
    public int getTypes() {
        return types;
    }

    public int getUid() {
        return uid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCommission(int commission) {
        Commission = commission;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    public void setShopprice(double shopprice) {
        this.shopprice = shopprice;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    /**
     * state is written as given, and setting 1 marks the entry as deleted only for code that reads
     * this field.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
