/*
 * Holds one region entry as a plain mutable record: its RegionId and Name, a ParentId and Layer,
 * the ids and names of a province and a city, a DisplayOrder, and two spelling strings. Getters
 * and setters read and write fields directly with no checks. Nothing here keeps ParentId,
 * ProvinceId and CityId consistent with each other.
 */
package com.elrotix.mall.model.mine;

// 省份
public class ProvinceModel {
    private int CityId;
    private String CityName;
    /**
     * DisplayOrder is only stored, and this class does not sort. Callers order a list of entries
     * by it themselves, for example placing 1 before 2.
     */
    private int DisplayOrder;
    private int Layer;
    private String Name;
    /**
     * ParentId reads 0 when never set, the same value any unset id field reads as.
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
