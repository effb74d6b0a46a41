/*
 * Holds four per-state order counts, each a plain int read and written through its own getter and
 * setter. Unset counts read as 0, and negative values are stored unchanged.
 */
package com.elrotix.mall.model.mine;

/*
消息中心小红点红色数字
 */
public class NewsNumberModel {
    private int NotDeliver;//待发货
    private int NotEvaluate;//待评价
    private int NotPay;//待支付
    private int NotTakeOver;//待收货

    public int getNotDeliver() {
        return NotDeliver;
    }

    public int getNotEvaluate() {
        return NotEvaluate;
    }

    public int getNotPay() {
        return NotPay;
    }

    public int getNotTakeOver() {
        return NotTakeOver;
    }

    public void setNotDeliver(int notDeliver) {
        NotDeliver = notDeliver;
    }

    public void setNotEvaluate(int notEvaluate) {
        NotEvaluate = notEvaluate;
    }

    public void setNotPay(int notPay) {
        NotPay = notPay;
    }

    public void setNotTakeOver(int notTakeOver) {
        NotTakeOver = notTakeOver;
    }
}
