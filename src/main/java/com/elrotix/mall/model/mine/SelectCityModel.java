/*
 * Groups one province, one city and one area choice into a single object. CityModel and AreaModel
 * are unqualified and not imported, so they belong to this package. Each of the three references
 * stays null until its setter is called.
 */
package com.elrotix.mall.model.mine;

//所在地区
public class SelectCityModel {
    private ProvinceModel provinceModel;
    private CityModel cityModel;
    private AreaModel areaModel;

    public AreaModel getAreaModel() {
        return areaModel;
    }

    public CityModel getCityModel() {
        return cityModel;
    }

    public ProvinceModel getProvinceModel() {
        return provinceModel;
    }

    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }

    public void setCityModel(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public void setProvinceModel(ProvinceModel provinceModel) {
        this.provinceModel = provinceModel;
    }
}
