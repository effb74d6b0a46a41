/*
 * Holds one address record as seventeen private fields, each exposed through a getter and setter
 * pair that stores or returns the value with no checks, conversion or defaults of its own. Unset
 * int fields read as 0 and unset String fields as null, so a caller cannot tell an id that was
 * never set from one set to 0. The class is Serializable and no field is transient, so Java
 * serialization carries every field.
 */
package com.elrotix.mall.model.mine;

import java.io.Serializable;

/**
 *  收货地址
 */
public class AddressManageModel implements Serializable {
    private String Address;
    private String Alias;
    private int CityId;
    private String CityName;
    private String Consignee;
    private int CountyId;
    private String CountyName;
    private String Email;
    /**
     * IsDefault is an int rather than a boolean, so it accepts any int value, and this class gives
     * no meaning to any particular value.
     */
    private int IsDefault;
    private String Mobile;
    private String Phone;
    private int ProvinceId;
    private String ProvinceName;
    private int RegionId;
    private int SAId;
    private int Uid;
    private String ZipCode;

    public String getAddress() {
        return Address;
    }

    public String getAlias() {
        return Alias;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getConsignee() {
        return Consignee;
    }

    public int getCountyId() {
        return CountyId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public String getEmail() {
        return Email;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPhone() {
        return Phone;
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

    public int getSAId() {
        return SAId;
    }

    public int getUid() {
        return Uid;
    }

    public String getZipCode() {
        return ZipCode;
    }

    /**
     * These setters can assign without this because each field name starts with a capital letter
     * and so differs from its lower-case parameter.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public void setCountyId(int countyId) {
        CountyId = countyId;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPhone(String phone) {
        Phone = phone;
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

    /**
     * Here the parameter has exactly the field's name, so this is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setSAId(int SAId) {
        this.SAId = SAId;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}
