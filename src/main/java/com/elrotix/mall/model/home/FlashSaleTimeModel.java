/*
 * Carries a state, a title, an integer type code and a checked flag for one entry, each set and
 * read through plain accessors.
 */
package com.elrotix.mall.model.home;

public class FlashSaleTimeModel {

    private String State;
    private String Title;
    private int Types;
    /**
     * Starts false; the setter's parameter is named checked, so it assigns the field without this.
     */
    private boolean IsChecked;

    public String getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public int getTypes() {
        return Types;
    }

    public boolean isIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean checked) {
        IsChecked = checked;
    }

    public void setState(String State) {
        this.State = State;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTypes(int Types) {
        this.Types = Types;
    }
}
