/*
 * Read-only holder for the WeChat user-info response; the field names match the JSON keys for
 * Gson, and sex stays a raw integer code.
 */
package com.elrotix.mall.model.mine;

/**
 * 微信用户信息(sns/userinfo)
 */
public class WechatInfoModel {
    private String openid;
    private String nickname;
    private int sex;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }
}
