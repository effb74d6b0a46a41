/*
 * Carries one timed product sale record as a mutable bean: counts, two prices, an image source,
 * product and store ids, names, and start, end and input times. Each field has a getter and setter
 * that return or store the value unchanged, with no validation and no derived values.
 */
package com.elrotix.mall.model.mine;

public class UnitarySeckillModel {

        /**
         * BuyCount and Count are separate ints with nothing tying them together; nothing here
         * keeps BuyCount at or below Count.
         */
        private int BuyCount;
        /**
         * Prices are doubles, so arithmetic on them carries binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before display.
         */
        private double CostPrice;
        private int Count;
        private String ImageSrc;
        /**
         * Times are held as raw strings and nothing here parses them, so format checks and any
         * start-before-end comparison are left to callers.
         */
        private String InputDate;
        private String Name;
        /**
         * Unset ints read as 0 and unset strings as null, so a 0 id here cannot be told apart from
         * one that was never set.
         */
        private int ProductID;
        private String ProductName;
        private String SeckillEndTime;
        private int SeckillID;
        private String SeckillStartTime;
        private double ShopPrice;
        private int StoreID;

        public int getBuyCount() {
            return BuyCount;
        }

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

        public String getName() {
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

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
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

        public void setName(String Name) {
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
