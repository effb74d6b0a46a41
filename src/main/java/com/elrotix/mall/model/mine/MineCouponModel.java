/*
 * Holds one coupon owned by a user as a plain mutable record. Every field is read and written
 * directly through its getter and setter, with no checks and no derived values. The fields fall
 * into groups that are read together: identity (couponid, couponsn, coupontypeid), the issue
 * window and modes (sendstarttime, sendendtime, sendmode, getmode), the use window and limits
 * (usestarttime, useendtime, useexpiretime, orderamountlower, userranklower, limitproduct,
 * limitstorecid), and the record of creation, activation and use. All times are kept as Strings,
 * so comparing them needs parsing by the caller.
 */
package com.elrotix.mall.model.mine;

//用户卡券
public class MineCouponModel {
    /**
     * The three ip strings and the times beside them are stored without any format check, and each
     * unset one reads as null.
     */
    private String activateip;//激活ip
    private String activatetime;//激活时间
    /**
     * count is a plain int with no lower bound, so 0 or a negative value is stored and returned
     * unchanged.
     */
    private int count;//数量
    private int couponid;//卡券编号
    private String couponsn;//卡券券号
    private int coupontypeid;//卡券类型编号
    private String createip;//创建ip
    /**
     * createoid and createuid sit side by side with no rule between them, so both can be non-zero
     * or both can be 0.
     */
    private int createoid;//创建管理员oid
    private String createtime;//创建日期
    private int createuid;//创建用户uid
    private int getmode;//领取方式
    /**
     * limitproduct and limitstorecid are ints with no lookup behind them here, and a 0 left by an
     * unset field cannot be told apart from an explicit 0.
     */
    private int limitproduct;//限制使用商品
    private int limitstorecid;//限制门店分类
    /**
     * money and orderamountlower are ints, so they hold whole numbers only, and an amount such as
     * 12.5 cannot be stored as given.
     */
    private int money;//金额
    private String name;//名称
    private int oid;//管理员
    private int orderamountlower;//订单金额限制
    private String sendendtime;//发放结束时间
    private int sendmode;//发放方式
    private String sendstarttime;//发放开始时间
    private int state;//状态
    private int storeid;//门店编号
    private String storename;//门店名称
    private int uid;//用户id
    private String useendtime;//使用结束时间
    /**
     * useexpiretime is an int, while usestarttime and useendtime are Strings, so it cannot be
     * compared with them without conversion. Its unit is not fixed by this class.
     */
    private int useexpiretime;
    private String useip;//使用ip
    private int usemode;//使用方式
    private int userranklower;//等级限制
    private String usestarttime;//使用开始时间
    /**
     * usestate and state are separate fields, and writing one never changes the other.
     */
    private int usestate;//使用状态 0未使用 1使用中 2已使用 3结束
    private String usetime;//使用时间

    public String getActivateip() {
        return activateip;
    }

    public String getActivatetime() {
        return activatetime;
    }

    public int getCount() {
        return count;
    }

    public int getCouponid() {
        return couponid;
    }

    public String getCouponsn() {
        return couponsn;
    }

    public int getCoupontypeid() {
        return coupontypeid;
    }

    public String getCreateip() {
        return createip;
    }

    public int getCreateoid() {
        return createoid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCreateuid() {
        return createuid;
    }

    public int getGetmode() {
        return getmode;
    }

    public int getLimitproduct() {
        return limitproduct;
    }

    public int getLimitstorecid() {
        return limitstorecid;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getOid() {
        return oid;
    }

    public int getOrderamountlower() {
        return orderamountlower;
    }

    public String getSendendtime() {
        return sendendtime;
    }

    public int getSendmode() {
        return sendmode;
    }

    public String getSendstarttime() {
        return sendstarttime;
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

    public int getUid() {
        return uid;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public int getUseexpiretime() {
        return useexpiretime;
    }

    public String getUseip() {
        return useip;
    }

    public int getUsemode() {
        return usemode;
    }

    public int getUserranklower() {
        return userranklower;
    }

    public String getUsestarttime() {
        return usestarttime;
    }

    public int getUsestate() {
        return usestate;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setActivateip(String activateip) {
        this.activateip = activateip;
    }

    public void setActivatetime(String activatetime) {
        this.activatetime = activatetime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public void setCouponsn(String couponsn) {
        this.couponsn = couponsn;
    }

    public void setCoupontypeid(int coupontypeid) {
        this.coupontypeid = coupontypeid;
    }

    public void setCreateip(String createip) {
        this.createip = createip;
    }

    public void setCreateoid(int createoid) {
        this.createoid = createoid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuid(int createuid) {
        this.createuid = createuid;
    }

    public void setGetmode(int getmode) {
        this.getmode = getmode;
    }

    public void setLimitproduct(int limitproduct) {
        this.limitproduct = limitproduct;
    }

    public void setLimitstorecid(int limitstorecid) {
        this.limitstorecid = limitstorecid;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOrderamountlower(int orderamountlower) {
        this.orderamountlower = orderamountlower;
    }

    public void setSendendtime(String sendendtime) {
        this.sendendtime = sendendtime;
    }

    public void setSendmode(int sendmode) {
        this.sendmode = sendmode;
    }

    public void setSendstarttime(String sendstarttime) {
        this.sendstarttime = sendstarttime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public void setUseexpiretime(int useexpiretime) {
        this.useexpiretime = useexpiretime;
    }

    public void setUseip(String useip) {
        this.useip = useip;
    }

    public void setUsemode(int usemode) {
        this.usemode = usemode;
    }

    public void setUserranklower(int userranklower) {
        this.userranklower = userranklower;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }

    /**
     * Setting usestate does not touch usetime or useip, so a caller that marks a coupon as used
     * sets those separately.
     */
    public void setUsestate(int usestate) {
        this.usestate = usestate;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }
}
