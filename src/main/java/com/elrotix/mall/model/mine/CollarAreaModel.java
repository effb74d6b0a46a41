/*
 * Holds one coupon offer as ten private fields with getter and setter pairs that store and return
 * values unchanged. The start, end and use times are Strings that are never parsed or compared
 * here, so keeping them in order is left to callers. The int amounts and rank are stored without
 * range checks.
 */
package com.elrotix.mall.model.mine;

/**
 *  领取优惠券
 */

public class CollarAreaModel {

    private int counponid;
    private int count;
    private String enttime;
    private int money;
    private String name;
    /**
     * orderamount and money are both ints, so neither can hold a fractional amount.
     */
    private int orderamount;
    private String starttime;
    private String useendtime;
    private int userrank;

    public int getCounponid() {
        return counponid;
    }

    public int getCount() {
        return count;
    }

    public String getEnttime() {
        return enttime;
    }

    public int getMoney() {
        return money;
    }


    public String getName() {
        return name;
    }

    public int getOrderamount() {
        return orderamount;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public int getUserrank() {
        return userrank;
    }

    /**
     * getUsetime can read usetime even though the field is declared further down, because Java
     * allows fields to be declared anywhere in the class body.
     */
    public String getUsetime() {
        return usetime;
    }


    public void setCounponid(int counponid) {
        this.counponid = counponid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnttime(String enttime) {
        this.enttime = enttime;
    }

    public void setMoney(int money) {
        this.money = money;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setOrderamount(int orderamount) {
        this.orderamount = orderamount;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public void setUserrank(int userrank) {
        this.userrank = userrank;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    /**
     * Although it is declared after the accessors, usetime is an ordinary instance field and
     * starts as null like the other Strings.
     */
    private String usetime;

}
