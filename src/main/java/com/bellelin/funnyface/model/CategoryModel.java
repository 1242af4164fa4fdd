/*
 * Holds one category as parsed strings: an id, a display name, an active flag kept as text rather
 * than a boolean, and the PromoModel entries under it. The entry list starts empty, not null, so
 * getSubCategories can be iterated before any set call.
 */
package com.bellelin.funnyface.model;

import java.util.ArrayList;

/**
 * A named category of promotion entries.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String isActive;
    private ArrayList<PromoModel> subCategories = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<PromoModel> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<PromoModel> subCategories) {
        this.subCategories = subCategories;
    }
}
