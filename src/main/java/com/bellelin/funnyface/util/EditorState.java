package com.bellelin.funnyface.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bellelin.funnyface.StickerView.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable editor state that all screens share. Values last until a screen resets them
 * or the process dies.
 */
public class EditorState {
    public static boolean isSelectionMode = false;
    public static ArrayList<File> selectedFiles = new ArrayList<>();
    public static ArrayList<File> galleryFiles = new ArrayList<>();
    /**
     * Starts as the My Photos screen, which MyPhotosFragment also sets on create and resume.
     */
    public static String currentScreen = "MyPhotosFragment";
    public static String imagePath;
    public static Bitmap sourceBitmap = null;

    public static int selectedPosition = 0;
    public static boolean isEdited = false;
    public static boolean isSaved = false;
    public static boolean isCropped = false;
    public static boolean isFiltered = false;
    public static boolean isTextAdded = false;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int selectedFrame = 0;
    public static int selectedFilter = 0;
    public static int selectedFont = 0;

    public static boolean isStickerAdded = false;
    public static boolean isBackgroundChanged = false;
    public static boolean isAdShown = false;
    public static boolean isFromGallery = false;
    public static boolean isFromCamera = false;
    public static Drawable backgroundDrawable = null;
    public static Bitmap resultBitmap = null;
    public static String inputText = "";
    public static String fontName = "";
    /**
     * Hex color string, black by default.
     */
    public static String textColorCode = "#000000";
    public static String savedImagePath = "";
    public static String shareImagePath = "";
    public static Uri imageUri = null;
    public static List<StickerItem> stickers = new ArrayList<>();
    public static ArrayList<File> savedFiles = new ArrayList<>();

}
