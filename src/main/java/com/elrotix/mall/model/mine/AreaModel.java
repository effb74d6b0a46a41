/*
 * Holds one area record as eleven private fields with getter and setter pairs that store and
 * return values unchanged. Layer and ParentId are plain ints, and nothing here checks that a
 * parent exists or that the layer agrees with the province and city ids that are set. Building any
 * hierarchy from these records is therefore left to callers. ShortSpell and Spell are Strings
 * stored exactly as given.
 */
package com.elrotix.mall.model.mine;

/**
 *  省市县地区
 */
public class AreaModel {
    private int CityId;
    private String CityName;
    private int DisplayOrder;
    private int Layer;
    private String Name;
    /**
     * An unset ParentId reads 0, the same value a caller would see if 0 had been stored on
     * purpose.
     */
    private int ParentId;
    private int ProvinceId;
    private String ProvinceName;
    private int RegionId;
    private String ShortSpell;
    private String Spell;

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public int getLayer() {
        return Layer;
    }

    public String getName() {
        return Name;
    }

    public int getParentId() {
        return ParentId;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public int getRegionId() {
        return RegionId;
    }

    public String getShortSpell() {
        return ShortSpell;
    }

    public String getSpell() {
        return Spell;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public void setLayer(int layer) {
        Layer = layer;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public void setShortSpell(String shortSpell) {
        ShortSpell = shortSpell;
    }

    public void setSpell(String spell) {
        Spell = spell;
    }
}
