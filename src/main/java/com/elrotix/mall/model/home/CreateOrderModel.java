/*
 * Carries the result of creating an order as an order id and an order state, both ints that read 0
 * until set.
 */
package com.elrotix.mall.model.home;

public class CreateOrderModel {
    private int OrderID;
    private int OrderState;

    public int getOrderID() {
        return OrderID;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public void setOrderState(int OrderState) {
        this.OrderState = OrderState;
    }
}
