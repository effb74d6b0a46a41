/*
 * Describes one module, with its color, numeric id, image, time and title, together with the list
 * of product entries shown in it. The outer fields and the list are filled by setters and read
 * back unchanged; the nested entry type holds a name, pid, pmid, an image and three double prices.
 */
package com.elrotix.mall.model.home;

public class HomeCommodityModel {

    private String ModuleColor;
    private int ModuleID;
    /**
     * Typed Object, so getModuleImage gives no guarantee of a String; callers must check the type
     * before use.
     */
    private Object ModuleImage;
    /**
     * A long here, while the sibling module models use int for the same name, so values above
     * 2,147,483,647 only survive in this class.
     */
    private long ModuleTime;
    private String ModuleTitle;
    /**
     * Null until setModuleList; the getter returns this very list, so callers share it and can
     * modify it.
     */
    private java.util.List<ModuleListBean> ModuleList;

    public String getModuleColor() {
        return ModuleColor;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public Object getModuleImage() {
        return ModuleImage;
    }

    public long getModuleTime() {
        return ModuleTime;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public java.util.List<ModuleListBean> getModuleList() {
        return ModuleList;
    }

    public void setModuleColor(String moduleColor) {
        ModuleColor = moduleColor;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setModuleImage(Object moduleImage) {
        ModuleImage = moduleImage;
    }

    public void setModuleTime(long moduleTime) {
        ModuleTime = moduleTime;
    }

    public void setModuleTitle(String moduleTitle) {
        ModuleTitle = moduleTitle;
    }

    public void setModuleList(java.util.List<ModuleListBean> ModuleList) {
        this.ModuleList = ModuleList;
    }

    public static class ModuleListBean {

        private double costprice;
        private String name;
        private int pid;
        private int pmid;
        /**
         * Doubles hold decimal prices only approximately: adding 0.1 and 0.2 gives
         * 0.30000000000000004, so round before display or comparison.
         */
        private double seckillprice;
        private double shopprice;
        private String showimg;

        public double getCostprice() {
            return costprice;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public int getPmid() {
            return pmid;
        }

        public double getSeckillprice() {
            return seckillprice;
        }

        public double getShopprice() {
            return shopprice;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setCostprice(double costprice) {
            this.costprice = costprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPmid(int pmid) {
            this.pmid = pmid;
        }

        public void setSeckillprice(double seckillprice) {
            this.seckillprice = seckillprice;
        }

        public void setShopprice(double shopprice) {
            this.shopprice = shopprice;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }
    }
}
