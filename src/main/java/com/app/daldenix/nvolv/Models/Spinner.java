package com.app.daldenix.nvolv.Models;

/**
 * One entry of a drop-down filter list: its icon (or null), its name and whether it is selected (1) or not (0).
 */
public class Spinner {

    /**
     * Integer so that null can mean no icon. Unboxing a null into an int throws.
     */
    private Integer image;
    private String name;
    /**
     * An int flag: 1 selected, 0 not.
     */
    private int is_select;

    public Spinner(Integer image, String name, int is_select) {
        this.image = image;
        this.name = name;
        this.is_select = is_select;
    }

    public Integer getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
