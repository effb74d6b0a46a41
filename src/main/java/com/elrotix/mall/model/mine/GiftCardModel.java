/*
 * Holds one card record as eighteen private fields with getter and setter pairs that store and
 * return values unchanged. Every time value, NowTime included, is a String that is never parsed or
 * compared here, so deciding whether a card falls between StartTime and EndTime is left to
 * callers. The IP fields are plain Strings with no format check. The ids and the serial String are
 * likewise stored exactly as given.
 */
package com.elrotix.mall.model.mine;

/**
 *  礼品卡
 */
public class GiftCardModel {
    private String ActivateIP;
    private String ActivateTime;
    private String CreateIP;
    /**
     * CreateOid and Oid are separate fields, so they may hold different values; nothing here keeps
     * them in step.
     */
    private int CreateOid;
    private String CreateTime;
    private int CreateUid;
    private String EndTime;
    private int GiftCardId;
    private String GiftCardSN;
    /**
     * Money is an int, so a fractional amount cannot be held.
     */
    private int Money;
    /**
     * NowTime is a stored String like the other times; nothing in this class fills it from the
     * clock.
     */
    private String NowTime;
    private int Oid;
    private String StartTime;
    private int StoreId;
    private int Uid;
    private String UseIP;
    /**
     * UseState is a bare int with no named values here; an unset instance reads 0.
     */
    private int UseState;
    private String UseTime;

    public String getActivateIP() {
        return ActivateIP;
    }

    public String getActivateTime() {
        return ActivateTime;
    }

    public String getCreateIP() {
        return CreateIP;
    }

    public int getCreateOid() {
        return CreateOid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCreateUid() {
        return CreateUid;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getGiftCardId() {
        return GiftCardId;
    }

    public String getGiftCardSN() {
        return GiftCardSN;
    }

    public int getMoney() {
        return Money;
    }

    public String getNowTime() {
        return NowTime;
    }

    public int getOid() {
        return Oid;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStoreId() {
        return StoreId;
    }

    public int getUid() {
        return Uid;
    }

    public String getUseIP() {
        return UseIP;
    }

    public int getUseState() {
        return UseState;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setActivateIP(String activateIP) {
        ActivateIP = activateIP;
    }

    public void setActivateTime(String activateTime) {
        ActivateTime = activateTime;
    }

    public void setCreateIP(String createIP) {
        CreateIP = createIP;
    }

    public void setCreateOid(int createOid) {
        CreateOid = createOid;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCreateUid(int createUid) {
        CreateUid = createUid;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setGiftCardId(int giftCardId) {
        GiftCardId = giftCardId;
    }

    public void setGiftCardSN(String giftCardSN) {
        GiftCardSN = giftCardSN;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setNowTime(String nowTime) {
        NowTime = nowTime;
    }

    public void setOid(int oid) {
        Oid = oid;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public void setUseIP(String useIP) {
        UseIP = useIP;
    }

    public void setUseState(int useState) {
        UseState = useState;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
