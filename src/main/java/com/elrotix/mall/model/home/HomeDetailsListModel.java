/*
 * Describes one module and the full records of the products listed under it. The outer object
 * carries color, id, image, time and title next to the list; each nested entry carries prices,
 * identifiers, sale, visit and review counters, five separate star counts, commission values and
 * the isbest, ishot and isnew ints. Every field is set and read through a matching accessor with
 * no conversion, so unset values keep Java's defaults: 0 for numbers, null for strings and
 * objects.
 */
package com.elrotix.mall.model.home;

public class HomeDetailsListModel {

    /**
     * Typed Object here, whereas HomeCommodityModel and HomeSeckillModel declare ModuleColor as
     * String, so this getter's result needs a type check before being treated as text.
     */
    private Object ModuleColor;
    private int ModuleID;
    private String ModuleImage;
    /**
     * An int, unlike the long used for ModuleTime in HomeCommodityModel, so values beyond
     * 2,147,483,647 do not fit.
     */
    private int ModuleTime;
    private String ModuleTitle;
    /**
     * Stored and returned by reference: the list given to setModuleList is the one getModuleList
     * later returns, so changes made by any holder are seen by all.
     */
    private java.util.List<ModuleListBean> ModuleList;

    public Object getModuleColor() {
        return ModuleColor;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public String getModuleImage() {
        return ModuleImage;
    }

    public int getModuleTime() {
        return ModuleTime;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public java.util.List<ModuleListBean> getModuleList() {
        return ModuleList;
    }

    public void setModuleColor(Object ModuleColor) {
        this.ModuleColor = ModuleColor;
    }

    public void setModuleID(int ModuleID) {
        this.ModuleID = ModuleID;
    }

    public void setModuleImage(String ModuleImage) {
        this.ModuleImage = ModuleImage;
    }

    public void setModuleTime(int ModuleTime) {
        this.ModuleTime = ModuleTime;
    }

    public void setModuleTitle(String ModuleTitle) {
        this.ModuleTitle = ModuleTitle;
    }

    public void setModuleList(java.util.List<ModuleListBean> ModuleList) {
        this.ModuleList = ModuleList;
    }

    /**
     * Static nested and separate from the ModuleListBean types inside HomeCommodityModel and
     * HomeSeckillModel despite the shared simple name, so references must name the outer class to
     * pick the right one.
     */
    public static class ModuleListBean {

        /**
         * Commission and the three commission rate fields are ints, so only whole numbers fit, and
         * integer division on them truncates unless cast, e.g. 5 / 2 gives 2.
         */
        private int Commission;
        private int FirstCommissionRate;
        private String Subtitle;
        /**
         * VideoUrl, OnSaleDate and addtime are raw strings; none is parsed or checked here, so a
         * date must be parsed by the reader and may be null.
         */
        private String VideoUrl;
        private String OnSaleDate;
        private int SecondCommissionRate;
        private int ThirdCommissionRate;
        private String addtime;
        private int brandid;
        private int cateid;
        /**
         * costprice, marketprice and shopprice are doubles, so all three default to 0.0 and carry
         * binary rounding; compare them with a tolerance or round them first.
         */
        private double costprice;
        private String description;
        private int displayorder;
        /**
         * isbest, ishot and isnew are ints rather than booleans; this class imposes no range, so
         * values other than 0 and 1 are stored as given.
         */
        private int isbest;
        private int ishot;
        private int isnew;
        private double marketprice;
        private String name;
        private int pid;
        private String psn;
        /**
         * reviewcount, salecount and visitcount are independent ints; none is derived here from
         * the star counts or from each other.
         */
        private int reviewcount;
        private int salecount;
        private double shopprice;
        private String showimg;
        private int skugid;
        /**
         * Five separate int counters with no total kept here; a reader that needs a sum adds them
         * on each read, e.g. 1+0+0+2+7 gives 10, since nothing caches it.
         */
        private int star1;
        private int star2;
        private int star3;
        private int star4;
        private int star5;
        /**
         * state, like the id fields below, is a plain int defaulting to 0; no value is checked or
         * mapped to a meaning in this class.
         */
        private int state;
        private int storecid;
        private int storeid;
        private int storestid;
        private int visitcount;
        /**
         * An int, so only whole units fit.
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

        public String getOnSaleDate() {
            return OnSaleDate;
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

        public String getShowimg() {
            return showimg;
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

        public String getSubtitle() {
            return Subtitle;
        }

        public int getThirdCommissionRate() {
            return ThirdCommissionRate;
        }

        public String getVideoUrl() {
            return VideoUrl;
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

        /**
         * The parameter is onSaleDate in lower camel case, so the field is assigned without this;
         * renaming the parameter to match the field would turn this into a self-assignment that
         * leaves the field null.
         */
        public void setOnSaleDate(String onSaleDate) {
            OnSaleDate = onSaleDate;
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

        public void setShowimg(String showimg) {
            this.showimg = showimg;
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

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public void setThirdCommissionRate(int ThirdCommissionRate) {
            this.ThirdCommissionRate = ThirdCommissionRate;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public void setVisitcount(int visitcount) {
            this.visitcount = visitcount;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
