/*
 * Holds one app message as a plain mutable record. Each field has a getter and a setter that read
 * or write it directly, with no validation, defaults or shared state, so values arrive only
 * through the setters. Unset int fields read as 0 and unset String fields read as null. Coded
 * fields such as AppType and State are raw ints, so any int, including one outside the listed
 * codes, is accepted and returned unchanged.
 */
package com.elrotix.mall.model.mine;

// app消息
public class MessageModel {
    private int AppType;//消息类型1系统消息 2活动消息 3订单消息
    private String Channel;//消息类型信息 例如1系统消息
    private String Contect;//内容
    private String CreateDate;//创建日期
    private int FromUid;//发送消息的用户id 为0标识都是系统消息
    private int ImageTexID;//消息图片的屋子id 默认为0
    private String ImageUrl;//消息图片地址
    private String LocalUrl;//目标消息的url
    private int SendGroupID;// 发送消息的组别
    private int SendTexID;//发送消息的用户组别id  默认为0
    private int State;//状态0构建 1阅读  2删除
    private String Title;//标题
    private int uID;//发送消息的用户id 为0标识都是系统消息 用户组根据系统消息条件按需发送消息

    public int getAppType() {
        return AppType;
    }

    public String getChannel() {
        return Channel;
    }

    public String getContect() {
        return Contect;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getFromUid() {
        return FromUid;
    }

    public int getImageTexID() {
        return ImageTexID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLocalUrl() {
        return LocalUrl;
    }

    public int getSendGroupID() {
        return SendGroupID;
    }

    public int getSendTexID() {
        return SendTexID;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The accessor pair getUID and setUID gives a bean property named UID, while the field itself
     * is uID, so code that maps by field name and code that maps by accessor name see different
     * spellings.
     */
    public int getUID() {
        return uID;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public void setContect(String contect) {
        Contect = contect;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setFromUid(int fromUid) {
        FromUid = fromUid;
    }

    public void setImageTexID(int imageTexID) {
        ImageTexID = imageTexID;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLocalUrl(String localUrl) {
        LocalUrl = localUrl;
    }

    public void setSendGroupID(int sendGroupID) {
        SendGroupID = sendGroupID;
    }

    public void setSendTexID(int sendTexID) {
        SendTexID = sendTexID;
    }

    /**
     * No check is made here, so a state outside 0, 1 and 2 is kept exactly as given.
     */
    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUID(int uID) {
        this.uID = uID;
    }
}
