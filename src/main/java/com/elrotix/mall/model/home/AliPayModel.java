/*
 * Carries the fields of one payment request (an amount, a goods name, a notification address, a
 * payment number and a payment type), all as Strings that are set and read back without change.
 */
package com.elrotix.mall.model.home;

public class AliPayModel {

    /**
     * The amount is kept as text, so no conversion to a number and no range check happens here.
     */
    private String amountFen;
    private String goodsName;
    private String notifyUrl;
    private String payNo;
    private String payType;

    public String getAmountFen() {
        return amountFen;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setAmountFen(String amountFen) {
        this.amountFen = amountFen;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
