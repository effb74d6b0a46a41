/*
 * Describes one module, its color, id, image, time and title, plus a list of entries each tied to
 * a product and a seckill window. Outer fields and list entries are filled by setters and returned
 * unchanged; the entry type keeps the window's start and end as text next to its prices, count and
 * ids.
 */
package com.elrotix.mall.model.home;

public class HomeSeckillModel {

    private String ModuleColor;
    private int ModuleID;
    private String ModuleImage;
    /**
     * An int here, matching HomeDetailsListModel but not the long used in HomeCommodityModel.
     */
    private int ModuleTime;
    private String ModuleTitle;
    /**
     * The same list object passes in through setModuleList and out through getModuleList; it is
     * null until set.
     */
    private java.util.List<ModuleListBean> ModuleList;

    public String getModuleColor() {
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

    public void setModuleColor(String ModuleColor) {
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
     * Unlike the other entry types, fields here use upper camel case names such as ProductID and
     * ImageSrc, so code moving values between entry types must map each name by hand.
     */
    public static class ModuleListBean {

        /**
         * CostPrice and ShopPrice are doubles defaulting to 0.0; differences between them may not
         * be exact decimal amounts, so round before display.
         */
        private double CostPrice;
        private int Count;
        private String ImageSrc;
        private String InputDate;
        /**
         * Name is typed Object while ProductName is a String; getName needs a type check before
         * use, and both are null when unset.
         */
        private Object Name;
        private int ProductID;
        private String ProductName;
        /**
         * Start and end stay as strings; deciding whether an entry is active needs them parsed,
         * and nothing here checks that the start comes first.
         */
        private String SeckillEndTime;
        private int SeckillID;
        private String SeckillStartTime;
        private double ShopPrice;
        private int StoreID;

        public double getCostPrice() {
            return CostPrice;
        }

        public int getCount() {
            return Count;
        }

        public String getImageSrc() {
            return ImageSrc;
        }

        public String getInputDate() {
            return InputDate;
        }

        public Object getName() {
            return Name;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getSeckillEndTime() {
            return SeckillEndTime;
        }

        public int getSeckillID() {
            return SeckillID;
        }

        public String getSeckillStartTime() {
            return SeckillStartTime;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public int getStoreID() {
            return StoreID;
        }

        public void setCostPrice(double CostPrice) {
            this.CostPrice = CostPrice;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public void setImageSrc(String ImageSrc) {
            this.ImageSrc = ImageSrc;
        }

        public void setInputDate(String InputDate) {
            this.InputDate = InputDate;
        }

        public void setName(Object Name) {
            this.Name = Name;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setSeckillEndTime(String SeckillEndTime) {
            this.SeckillEndTime = SeckillEndTime;
        }

        public void setSeckillID(int SeckillID) {
            this.SeckillID = SeckillID;
        }

        public void setSeckillStartTime(String SeckillStartTime) {
            this.SeckillStartTime = SeckillStartTime;
        }

        public void setShopPrice(double ShopPrice) {
            this.ShopPrice = ShopPrice;
        }

        public void setStoreID(int StoreID) {
            this.StoreID = StoreID;
        }
    }
}
