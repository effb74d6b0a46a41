/*
 * Describes a module by colour, id, image, title and a list of ModuleListBean entries. The outer
 * bean keeps the list reference, and each entry holds a pair of strings, Keys and Values.
 */
package com.elrotix.mall.model.home;

import java.util.List;

public class ThreeBrandModel {

    private String ModuleColor;
    private int ModuleID;
    /**
     * ModuleImage is typed Object, so callers test its runtime type before casting.
     */
    private Object ModuleImage;
    private String ModuleTitle;
    private List<ModuleListBean> ModuleList;

    public String getModuleColor() {
        return ModuleColor;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public Object getModuleImage() {
        return ModuleImage;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    /**
     * Returns the stored list itself rather than a copy, so the caller's edits change this object;
     * it is null until setModuleList runs.
     */
    public List<ModuleListBean> getModuleList() {
        return ModuleList;
    }

    public void setModuleColor(String ModuleColor) {
        this.ModuleColor = ModuleColor;
    }

    public void setModuleID(int ModuleID) {
        this.ModuleID = ModuleID;
    }

    public void setModuleImage(Object ModuleImage) {
        this.ModuleImage = ModuleImage;
    }

    public void setModuleTitle(String ModuleTitle) {
        this.ModuleTitle = ModuleTitle;
    }

    public void setModuleList(List<ModuleListBean> ModuleList) {
        this.ModuleList = ModuleList;
    }

    public static class ModuleListBean {

        /**
         * Keys and Values are single Strings per entry despite their plural names, and nothing
         * here splits them.
         */
        private String Keys;
        private String Values;

        public String getKeys() {
            return Keys;
        }

        public String getValues() {
            return Values;
        }

        public void setKeys(String Keys) {
            this.Keys = Keys;
        }

        public void setValues(String Values) {
            this.Values = Values;
        }
    }
}
