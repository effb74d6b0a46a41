/*
 * Holds a user's full profile as one plain mutable record: identity, contact details, credit
 * balances, registration and visit history, verification flags and credential strings. Every field
 * is read and written directly through its getter and setter, with no checks, formatting or
 * derived values. Dates such as Bday, RegisterTime and LiftBanTime are raw Strings, and flags such
 * as VerifyEmail are raw ints. Nothing here links fields together; for example, setting Mobile
 * does not reset VerifyMobile.
 */
package com.elrotix.mall.model.mine;

//个人资料
public class PersonageDatumModel {
    private String Address;//地址
    private String Avatar;//头像
    private String Bday;//生日
    private String Bio;//个人简介
    private String Email;//邮件
    /**
     * Gender is a raw int, and this class holds no mapping of its codes.
     */
    private int Gender;//性别
    private String IdCard;//身份证号
    private String LastVisitIP;//最后访问ip
    private int LastVisitRgId;//最后访问地区id
    /**
     * LastVisitIP, LastVisitRgId and LastVisitTime are set one by one, so a caller recording a
     * visit must set all three to keep them in step.
     */
    private String LastVisitTime;//最后访问时间
    /**
     * LiftBanTime is only a String, and this class does not decide whether the user is currently
     * banned.
     */
    private String LiftBanTime;//解除禁用时间
    private int MallAGid;//卡id
    private String Mobile;//手机号码
    private String NickName;//呢称
    /**
     * Password, PayPassword and Salt hold whatever strings are set, and no hashing or comparison
     * happens in this class.
     */
    private String Password;//用户密码
    /**
     * PayCredits and RankCredits are separate int balances. No method moves amounts between them
     * or keeps either one non-negative.
     */
    private int PayCredits;//消费豆
    private String PayPassword;//交易密码
    private int RankCredits;//益豆
    private String RealName;//真实姓名
    /**
     * Referraluid reads 0 when it is never set, the same as every other unset int here.
     */
    private int Referraluid;//推荐人uID
    private int RegionId;//寄卖地区id
    private String RegisterIP;//注册ip
    /**
     * RegisterRgId and RegisterIP are stored as given, and nothing here fills them in at
     * registration time.
     */
    private int RegisterRgId;//注册区id
    private String RegisterTime;//注册时间
    private String Salt;//盐
    private int StoreId;//门店id
    /**
     * Uid is an int, while UserNo and UserName are separate String fields, and none of the three
     * is derived from another.
     */
    private int Uid;//uid
    private String UserName;//用户名
    private String UserNo;//用户编号
    private int UserRid;//用户角色
    /**
     * VerifyEmail and VerifyMobile are ints rather than booleans, so callers compare them with a
     * number, and any int is stored as given.
     */
    private int VerifyEmail;//是否验证邮箱
    private int VerifyMobile;//是否验证手机

    public String getAddress() {
        return Address;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getBday() {
        return Bday;
    }

    public String getBio() {
        return Bio;
    }

    public String getEmail() {
        return Email;
    }

    public int getGender() {
        return Gender;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getLastVisitIP() {
        return LastVisitIP;
    }

    public int getLastVisitRgId() {
        return LastVisitRgId;
    }

    public String getLastVisitTime() {
        return LastVisitTime;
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

    public String getRealName() {
        return RealName;
    }

    public int getReferraluid() {
        return Referraluid;
    }

    public int getRegionId() {
        return RegionId;
    }

    public String getRegisterIP() {
        return RegisterIP;
    }

    public int getRegisterRgId() {
        return RegisterRgId;
    }

    public String getRegisterTime() {
        return RegisterTime;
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

    public void setAddress(String address) {
        Address = address;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setBday(String bday) {
        Bday = bday;
    }

    public void setBio(String bio) {
        Bio = bio;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setLastVisitIP(String lastVisitIP) {
        LastVisitIP = lastVisitIP;
    }

    public void setLastVisitRgId(int lastVisitRgId) {
        LastVisitRgId = lastVisitRgId;
    }

    public void setLastVisitTime(String lastVisitTime) {
        LastVisitTime = lastVisitTime;
    }

    public void setLiftBanTime(String liftBanTime) {
        LiftBanTime = liftBanTime;
    }

    public void setMallAGid(int mallAGid) {
        MallAGid = mallAGid;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPayCredits(int payCredits) {
        PayCredits = payCredits;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    public void setRankCredits(int rankCredits) {
        RankCredits = rankCredits;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setReferraluid(int referraluid) {
        Referraluid = referraluid;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public void setRegisterIP(String registerIP) {
        RegisterIP = registerIP;
    }

    public void setRegisterRgId(int registerRgId) {
        RegisterRgId = registerRgId;
    }

    public void setRegisterTime(String registerTime) {
        RegisterTime = registerTime;
    }

    public void setSalt(String salt) {
        Salt = salt;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public void setUserRid(int userRid) {
        UserRid = userRid;
    }

    public void setVerifyEmail(int verifyEmail) {
        VerifyEmail = verifyEmail;
    }

    public void setVerifyMobile(int verifyMobile) {
        VerifyMobile = verifyMobile;
    }
}
