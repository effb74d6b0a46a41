/*
 * Holds one module of a brand or chateau page: a title, a brand title, a description, an image, a
 * numeric id and a list of product rows. Each product row is a nested bean with prices, counts,
 * ids, flags, commission values and five star fields. Data moves only through setters and getters;
 * no field is computed from another, and no value is validated.
 */
package com.elrotix.mall.model.home;

import java.util.List;

public class BrandChateauDetailsModel {
    private String ModuleBrandTitle;
    private String ModuleDescription;
    /**
     * A primitive int, so it reads 0 before any set, which cannot be told apart from a real id of
     * 0.
     */
    private int ModuleID;
    private String ModuleImage;
    /**
     * Null until setModuleList runs; the stored reference is the caller's own list, so adding or
     * removing rows through getModuleList changes what this object holds.
     */
    private List<ModuleListBean> ModuleList;
    private String ModuleTitle;

    public String getModuleBrandTitle() {
        return ModuleBrandTitle;
    }

    public String getModuleDescription() {
        return ModuleDescription;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public String getModuleImage() {
        return ModuleImage;
    }

    public List<ModuleListBean> getModuleList() {
        return ModuleList;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public void setModuleBrandTitle(String ModuleBrandTitle) {
        this.ModuleBrandTitle = ModuleBrandTitle;
    }

    public void setModuleDescription(String ModuleDescription) {
        this.ModuleDescription = ModuleDescription;
    }

    public void setModuleID(int ModuleID) {
        this.ModuleID = ModuleID;
    }

    public void setModuleImage(String ModuleImage) {
        this.ModuleImage = ModuleImage;
    }

    public void setModuleList(List<ModuleListBean> ModuleList) {
        this.ModuleList = ModuleList;
    }

    public void setModuleTitle(String ModuleTitle) {
        this.ModuleTitle = ModuleTitle;
    }

    /**
     * Field names mix styles, such as addtime, Commission and SubTitle; each getter and setter
     * pair follows the spelling of its own field.
     */
    public static class ModuleListBean {
        /**
         * The time is plain text; it is not parsed, so its format is whatever the setter was
         * given.
         */
        private String addtime;
        private int brandid;
        private int cateid;
        /**
         * Commission and the three commission rates are ints, so a fractional rate cannot be
         * stored; nothing ties the rates to the commission or to each other.
         */
        private int Commission;
        /**
         * costprice, marketprice and shopprice are doubles, unlike the text prices of the
         * advertising list beans, so arithmetic on them needs no parsing but follows
         * floating-point rounding.
         */
        private double costprice;
        private int countryid;
        private String description;
        private int displayorder;
        private int FirstCommissionRate;
        /**
         * isbest, ishot and isnew are ints rather than booleans; any int value is accepted, so
         * code reading them must decide how to treat values other than 0 and 1.
         */
        private int isbest;
        private int ishot;
        private int isnew;
        private double marketprice;
        private String name;
        /**
         * pid, skugid, storeid, storecid and storestid are separate ints with no link checked
         * between them; each reads 0 until set.
         */
        private int pid;
        private String psn;
        private int reviewcount;
        /**
         * salecount, reviewcount and visitcount are ints here, while the advertising list bean
         * keeps its sale count as a String.
         */
        private int salecount;
        private int SecondCommissionRate;
        private double shopprice;
        private String showImg;
        private int skugid;
        /**
         * Five independent ints; no total or average is derived here, so a caller that wants one
         * must combine them itself and must handle the case where all five are 0.
         */
        private int star1;
        private int star2;
        private int star3;
        private int star4;
        private int star5;
        /**
         * A bare int with no set of allowed values checked here.
         */
        private int state;
        private int storecid;
        private int storeid;
        private int storestid;
        private String SubTitle;
        private int ThirdCommissionRate;
        /**
         * Typed as Object, unlike the String VideoUrl in CommodityDetailsModel, so any value may
         * be stored and a reader must check its type before treating it as text.
         */
        private Object videoUrl;
        private int visitcount;
        /**
         * An int with no unit conversion or range check.
         */
        private int weight;

        public String getAddtime() {
            return addtime;
        }

        public int getBrandid() {
            return brandid;
        }

        public int getCateid() {
            return cateid;
        }

        public int getCommission() {
            return Commission;
        }

        public double getCostprice() {
            return costprice;
        }

        public int getCountryid() {
            return countryid;
        }

        public String getDescription() {
            return description;
        }

        public int getDisplayorder() {
            return displayorder;
        }

        public int getFirstCommissionRate() {
            return FirstCommissionRate;
        }

        public int getIsbest() {
            return isbest;
        }

        public int getIshot() {
            return ishot;
        }

        public int getIsnew() {
            return isnew;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public String getPsn() {
            return psn;
        }

        public int getReviewcount() {
            return reviewcount;
        }

        public int getSalecount() {
            return salecount;
        }

        public int getSecondCommissionRate() {
            return SecondCommissionRate;
        }

        public double getShopprice() {
            return shopprice;
        }

        public String getShowImg() {
            return showImg;
        }

        public int getSkugid() {
            return skugid;
        }

        public int getStar1() {
            return star1;
        }

        public int getStar2() {
            return star2;
        }

        public int getStar3() {
            return star3;
        }

        public int getStar4() {
            return star4;
        }

        public int getStar5() {
            return star5;
        }

        public int getState() {
            return state;
        }

        public int getStorecid() {
            return storecid;
        }

        public int getStoreid() {
            return storeid;
        }

        public int getStorestid() {
            return storestid;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public int getThirdCommissionRate() {
            return ThirdCommissionRate;
        }

        /**
         * Returns the stored object as is, with no cast; null when never set.
         */
        public Object getVideoUrl() {
            return videoUrl;
        }

        public int getVisitcount() {
            return visitcount;
        }

        public int getWeight() {
            return weight;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public void setCommission(int Commission) {
            this.Commission = Commission;
        }

        public void setCostprice(double costprice) {
            this.costprice = costprice;
        }

        public void setCountryid(int countryid) {
            this.countryid = countryid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayorder(int displayorder) {
            this.displayorder = displayorder;
        }

        public void setFirstCommissionRate(int FirstCommissionRate) {
            this.FirstCommissionRate = FirstCommissionRate;
        }

        public void setIsbest(int isbest) {
            this.isbest = isbest;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPsn(String psn) {
            this.psn = psn;
        }

        public void setReviewcount(int reviewcount) {
            this.reviewcount = reviewcount;
        }

        public void setSalecount(int salecount) {
            this.salecount = salecount;
        }

        public void setSecondCommissionRate(int SecondCommissionRate) {
            this.SecondCommissionRate = SecondCommissionRate;
        }

        public void setShopprice(double shopprice) {
            this.shopprice = shopprice;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public void setSkugid(int skugid) {
            this.skugid = skugid;
        }

        public void setStar1(int star1) {
            this.star1 = star1;
        }

        public void setStar2(int star2) {
            this.star2 = star2;
        }

        public void setStar3(int star3) {
            this.star3 = star3;
        }

        public void setStar4(int star4) {
            this.star4 = star4;
        }

        public void setStar5(int star5) {
            this.star5 = star5;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStorecid(int storecid) {
            this.storecid = storecid;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setStorestid(int storestid) {
            this.storestid = storestid;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setThirdCommissionRate(int ThirdCommissionRate) {
            this.ThirdCommissionRate = ThirdCommissionRate;
        }

        /**
         * Accepts any object, including a non-string, with no conversion.
         */
        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVisitcount(int visitcount) {
            this.visitcount = visitcount;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
