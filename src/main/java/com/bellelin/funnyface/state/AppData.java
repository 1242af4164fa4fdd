/*
 * Holds state shared across the whole process as static fields: screen size, ad, category and
 * promo lists, loading and connectivity flags, and the current tab. Values last only as long as
 * the process and start from the defaults written here.
 */
package com.bellelin.funnyface.state;

import android.os.Environment;

import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.model.CategoryModel;
import com.bellelin.funnyface.model.PromoModel;

import java.io.File;
import java.util.ArrayList;

public class AppData {
    /**
     * Stays zero until some code stores the measured size.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * Computed once, when the class is first loaded, from the external storage root.
     */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getPath() + File.separator + "Man Suuit Photo Editor";
    public static ArrayList<AdModel> interstitialAds = new ArrayList<>();
    public static int selectedCategory;
    public static boolean isAdLoaded = false;
    public static String nativeAdImage;
    public static String nativeAdLink;
    public static boolean isReady = false;
    public static boolean isPremium = false;
    public static ArrayList<CategoryModel> categories = new ArrayList<>();
    public static ArrayList<CategoryModel> featuredCategories = new ArrayList<>();
    public static ArrayList<PromoModel> promos = new ArrayList<>();
    public static boolean isLoading = false;
    public static Boolean isOnline = false;
    public static String currentTab = "HOME";
    public static int selectedIndex = 0;
    public static ArrayList<AdModel> adModels = new ArrayList<>();

}
