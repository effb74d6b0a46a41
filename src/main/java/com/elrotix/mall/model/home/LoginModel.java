/*
 * Holds one account record as a mutable bean with nineteen private fields. Each field has a getter
 * and a setter that return or store the value unchanged. No method validates, trims or converts
 * input, and no method reads another field, so setters can run in any order and a repeated setter
 * call keeps only the last value.
 */
package com.elrotix.mall.model.home;

public class LoginModel {

    private String Avatar;
    private String Email;
    /**
     * LiftBanTime is kept as text and nothing here parses it into a date, so any time comparison
     * is left to the caller, which must also handle null when the field was never set.
     */
    private String LiftBanTime;
    /**
     * Int fields start at 0 until their setter runs, so a record whose setter never ran reports 0
     * and cannot be told apart from an explicit 0.
     */
    private int MallAGid;
    private String Mobile;
    private String NickName;
    /**
     * Password, PayPassword and Salt are stored exactly as passed in; this class does not hash,
     * mask or clear them.
     */
    private String Password;
    private int PayCredits;
    private String PayPassword;
    private int RankCredits;
    private int Referraluid;
    private String Salt;
    private int StoreId;
    private int Uid;
    private String UserName;
    private String UserNo;
    private int UserRid;
    /**
     * VerifyEmail and VerifyMobile are ints rather than booleans, so callers compare them against
     * whatever values the data uses; both read 0 by default.
     */
    private int VerifyEmail;
    private int VerifyMobile;

    public String getAvatar() {
        return Avatar;
    }

    public String getEmail() {
        return Email;
    }

    public String getLiftBanTime() {
        return LiftBanTime;
    }

    public int getMallAGid() {
        return MallAGid;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * Returns the stored text itself, or null if setPassword was never called.
     */
    public String getPassword() {
        return Password;
    }

    public int getPayCredits() {
        return PayCredits;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public int getRankCredits() {
        return RankCredits;
    }

    public int getReferraluid() {
        return Referraluid;
    }

    public String getSalt() {
        return Salt;
    }

    public int getStoreId() {
        return StoreId;
    }

    public int getUid() {
        return Uid;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserNo() {
        return UserNo;
    }

    public int getUserRid() {
        return UserRid;
    }

    public int getVerifyEmail() {
        return VerifyEmail;
    }

    public int getVerifyMobile() {
        return VerifyMobile;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setLiftBanTime(String LiftBanTime) {
        this.LiftBanTime = LiftBanTime;
    }

    public void setMallAGid(int MallAGid) {
        this.MallAGid = MallAGid;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setPayCredits(int PayCredits) {
        this.PayCredits = PayCredits;
    }

    public void setPayPassword(String PayPassword) {
        this.PayPassword = PayPassword;
    }

    public void setRankCredits(int RankCredits) {
        this.RankCredits = RankCredits;
    }

    public void setReferraluid(int Referraluid) {
        this.Referraluid = Referraluid;
    }

    public void setSalt(String Salt) {
        this.Salt = Salt;
    }

    public void setStoreId(int StoreId) {
        this.StoreId = StoreId;
    }

    public void setUid(int Uid) {
        this.Uid = Uid;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setUserNo(String UserNo) {
        this.UserNo = UserNo;
    }

    public void setUserRid(int UserRid) {
        this.UserRid = UserRid;
    }

    public void setVerifyEmail(int VerifyEmail) {
        this.VerifyEmail = VerifyEmail;
    }

    public void setVerifyMobile(int VerifyMobile) {
        this.VerifyMobile = VerifyMobile;
    }
}
