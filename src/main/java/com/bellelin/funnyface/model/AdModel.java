package com.bellelin.funnyface.model;

/**
 * One promoted app from the feed's "data" array. The thumb image is the icon, the full thumb image
 * the full-screen picture, and imageBase64 that picture once cached.
 */
public class AdModel {
    private String appLink;
    private String iconUrl;
    private String imageUrl;
    private String appPackage;
    private String appName;
    /**
     * This starts as an empty string rather than null.
     */
    private String imageBase64 = "";

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The setters take the feed's field names while the getters use the model's. For example,
     * setThumbImage fills iconUrl.
     */
    public void setThumbImage(String thumbImage) {
        this.iconUrl = thumbImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFullThumbImage(String fullThumbImage) {
        this.imageUrl = fullThumbImage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    /**
     * setPackageName fills appPackage, which getAppPackage returns.
     */
    public void setPackageName(String packageName) {
        this.appPackage = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setName(String name) {
        this.appName = name;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
