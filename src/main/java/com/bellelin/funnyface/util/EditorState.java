/*
 * Shares the photo editor's state across screens through static fields. These cover selection and
 * editing flags, undo and redo availability, the picked sticker, colour, filter and font, the
 * paths of saved and shared images, and the stickers placed so far. Each field starts at the
 * default written here for every new process.
 */
package com.bellelin.funnyface.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bellelin.funnyface.StickerView.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorState {
    public static boolean isSelectionMode = false;
    public static ArrayList<File> savedPaths = new ArrayList<>();
    public static ArrayList<File> galleryFiles = new ArrayList<>();
    /**
     * MyPhotosFragment sets this in both onCreateView and onResume, so it names that screen each
     * time the screen is resumed.
     */
    public static String currentScreen = "MyPhotosFragment";
    public static String currentPath;
    public static Bitmap overlayBitmap = null;

    public static int selectedStickerIndex = 0;
    public static boolean isEditing = false;
    public static boolean isSaved = false;
    public static boolean isLocked = false;
    public static boolean hasFilters = false;
    public static boolean noStickerAdded = false;
    public static int canvasWidth = 0;
    public static int canvasHeight = 0;
    public static int selectedColorIndex = 0;
    public static String selectedFilter = "";
    public static String selectedPackTitle = "";
    public static int myPhotosPosition = 0;
    public static int favouritePosition = 0;

    public static boolean isStickerSelected = false;
    public static boolean skipOpacityChange = false;
    public static boolean isStickerPicked = false;
    public static boolean isUndoAvailable = false;
    public static boolean isRedoAvailable = false;
    public static Drawable pickedSticker = null;
    public static Bitmap previewBitmap = null;
    public static String selectedPackApi = "";
    public static String fontName = "";
    /**
     * A colour in #RRGGBB form, black by default.
     */
    public static String selectedColor = "#000000";
    public static String savedImagePath = "";
    public static String shareImagePath = "";
    public static Uri outputUri = null;
    /**
     * Starts as an empty list rather than null, so callers can add to it without a check.
     */
    public static List<StickerItem> stickers = new ArrayList<>();
    public static ArrayList<File> savedPhotos = new ArrayList<>();

}
