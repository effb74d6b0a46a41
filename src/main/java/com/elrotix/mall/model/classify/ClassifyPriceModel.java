/*
 * Price filter option built from an id and a display name, both set together in the constructor
 * and changeable through setters.
 */
package com.elrotix.mall.model.classify;

/**
 * 价格筛选model
 */
public class ClassifyPriceModel {
    /**
     * Kept as a String, unlike the int ids of the category beans.
     */
    private String priceId;
    private String priceName;

    public ClassifyPriceModel(String priceId, String priceName) {
        this.priceId = priceId;
        this.priceName = priceName;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }
}
