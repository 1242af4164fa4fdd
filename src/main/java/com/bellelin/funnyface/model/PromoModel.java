/*
 * Carries one promotion entry's fields, all kept as strings. Most fields can only be written here.
 * Name and banner are read back through getters, and the link is read straight from the public url
 * field.
 */
package com.bellelin.funnyface.model;

/**
 * One promotion entry of a category; url holds its app link.
 */
public class PromoModel {
    private String id;
    private String appId;
    private String position;
    private String name;
    private String icon;
    private String star;
    private String installedRange;
    /**
     * Public and written only by setAppLink, so callers read the app link from this field
     * directly; no getter exists for it.
     */
    public String url;
    private String banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    /**
     * Stores into url. The setter name differs from the field it fills, so a rename has to follow
     * both names.
     */
    public void setAppLink(String appLink) {
        this.url = appLink;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
