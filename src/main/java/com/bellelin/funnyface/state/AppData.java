package com.bellelin.funnyface.state;

import android.os.Environment;

import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.model.CategoryModel;
import com.bellelin.funnyface.model.PromoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Global static app state shared across screens.
 */
public class AppData {
    public static int adCounter = 0;
    public static int clickCount = 0;
    /**
     * Built once at class load from the external storage root. The folder name is unrelated to the
     * "Funny Face Photo Editor" path used by MyPhotosFragment.
     */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getPath() + File.separator + "Man Suuit Photo Editor";
    public static ArrayList<AdModel> adList = new ArrayList<>();
    public static int selectedCategory;
    public static boolean adsLoaded = false;
    public static String accountLink;
    public static String privacyPolicyUrl;
    public static boolean isAdShowing = false;
    public static boolean isFirstLaunch = false;
    public static ArrayList<CategoryModel> categoryList = new ArrayList<>();
    public static ArrayList<CategoryModel> fullCategoryList = new ArrayList<>();
    public static ArrayList<PromoModel> promoList = new ArrayList<>();
    public static boolean isDataLoaded = false;
    /**
     * Boxed Boolean, so it can be null if set to null.
     */
    public static Boolean isOnline = false;
    public static String currentPage = "HOME";
    public static int selectedIndex = 0;
    public static ArrayList<AdModel> moreAppsList = new ArrayList<>();

}
