/*
 * Wraps one int; the setter needs this because its parameter shares the field's name.
 */
package com.elrotix.mall.model.mine;

/**
 * 用户积分
 */

public class IntegralModel {

    private int Value;

    public int getValue() {
        return Value;
    }

    public void setValue(int Value) {
        this.Value = Value;
    }
}
