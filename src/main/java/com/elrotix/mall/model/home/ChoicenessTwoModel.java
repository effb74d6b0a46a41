/*
 * Holds a module's title and color, both as text that the setters store and the getters return
 * without change or validation.
 */
package com.elrotix.mall.model.home;

public class ChoicenessTwoModel {

    private String ModuleColor;
    private String ModuleTitle;

    public String getModuleColor() {
        return ModuleColor;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public void setModuleColor(String ModuleColor) {
        this.ModuleColor = ModuleColor;
    }

    public void setModuleTitle(String ModuleTitle) {
        this.ModuleTitle = ModuleTitle;
    }
}
