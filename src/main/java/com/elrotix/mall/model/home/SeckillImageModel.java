/*
 * Wraps a single text value that is read back unchanged through getValue and is null until
 * setValue is called.
 */
package com.elrotix.mall.model.home;

public class SeckillImageModel {

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
