/*
 * Drives the photo editor under Robolectric with native graphics, so sticker drawing and the saved
 * image's pixels are real. Each test resets shared state, puts the three-band test photo in as the
 * background, builds the editor and keeps its sticker view. Touches go straight to that view as
 * hand-built MotionEvents. Results are read from the static drawable list and EditorState fields
 * the editor shares, and sticker geometry is read by swapping a copy into the selected sticker's
 * place. Saving is checked through the file written under external storage, the media scanner and
 * the viewer the editor starts.
 */
package com.bellelin.funnyface;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellelin.funnyface.StickerView.DrawableSticker;
import com.bellelin.funnyface.StickerView.StickerItem;
import com.bellelin.funnyface.StickerView.StickerView;
import com.bellelin.funnyface.util.EditorState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor: hair stickers, colour, opacity and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private DrawActivity editor;
    private StickerView stickers;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        // Set before the activity is built, because the editor takes this bitmap as its background
        // while it starts. The opening test checks that the background is this same object.
        EditorState.overlayBitmap = BitmapFactory.decodeFile(PickAndCropTest.photo("Pictures", "photo.png").getPath());
        editor = Robolectric.buildActivity(DrawActivity.class).setup().get();
        stickers = editor.findViewById(R.id.sticker_view);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishBackgroundWork();
    }

    private void touch(int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1, … in order, so pointer index i of the event is
        // pointer id i. An odd trailing value is dropped by the integer halving.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same instant for every call, so the view relates a move
        // to its down only by the order of calls. Precision 1 and zero meta, button, device, edge,
        // source and flags leave only the action and the coordinates to matter.
        long now = SystemClock.uptimeMillis();
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private float cx() {
        // Half the laid-out width. This is zero until the view has a size, so it is only used
        // after setup has laid the editor out.
        return stickers.getWidth() / 2f;
    }

    private float cy() {
        return stickers.getHeight() / 2f;
    }

    /** Selects the sticker at the centre, where new ones sit, by a tap on its hair. */
    private void tapCentre() {
        touch(MotionEvent.ACTION_DOWN, cx(), cy() - 40);
        touch(MotionEvent.ACTION_UP, cx(), cy() - 40);
    }

    @Test
    public void opensWithThePhotoAndTheFirstAssetAsDefaultSticker() throws Exception {
        // Uses identity, not equality: the editor must show the very bitmap placed in EditorState,
        // not a decoded copy.
        ImageView background = editor.findViewById(R.id.img_frame_bg);
        assertTrue(((BitmapDrawable) background.getDrawable()).getBitmap() == EditorState.overlayBitmap);
        // A fresh editor holds exactly one sticker, built from the first file listed under the img
        // assets. Widths are compared because the drawable is a new object decoded separately.
        assertEquals(1, DrawActivity.drawables.size());
        Bitmap first = BitmapFactory.decodeStream(editor.getAssets().open("img/" + editor.getAssets().list("img")[0]));
        assertEquals(first.getWidth(), DrawActivity.drawables.get(0).getIntrinsicWidth());
        assertFalse(EditorState.isStickerSelected);
        assertFalse(EditorState.noStickerAdded);
    }

    @Test
    public void hairstyleRowAddsEveryAssetAndTouchSelectsMovesScalesAndRotates() throws Exception {
        editor.findViewById(R.id.iv_hairstyle).performClick();
        LinearLayout row = editor.findViewById(R.id.ll_row_hair);
        // The row has one thumbnail per asset file, so it grows with the img folder.
        assertEquals(editor.getAssets().list("img").length, row.getChildCount());
        // Clicking the third thumbnail adds a second sticker at the centre, on top of the default
        // one.
        row.getChildAt(2).performClick();
        assertEquals(2, DrawActivity.drawables.size());

        // Both stickers overlap at this point. Index 1 is chosen because the sticker added later
        // lies on top and takes the tap.
        tapCentre();
        assertTrue(EditorState.isStickerSelected);
        assertEquals(1, EditorState.selectedStickerIndex);
        // A down in the top-left corner, off both stickers, clears the selection.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        assertFalse(EditorState.isStickerSelected);

        // Drags by (+30, +20). The sticker's centre moves from (cx, cy) to (cx+30, cy+20), which
        // the two asserts below read through a copy.
        touch(MotionEvent.ACTION_DOWN, cx(), cy() - 40);
        touch(MotionEvent.ACTION_MOVE, cx() + 30, cy() - 20);
        touch(MotionEvent.ACTION_UP, cx() + 30, cy() - 20);
        assertEquals(cx() + 30, selectedCopy().getMappedCenterPoint().x, 0.5f);
        assertEquals(cy() + 20, selectedCopy().getMappedCenterPoint().y, 0.5f);

        // Pinch on the moved sticker. The second pointer starts 20 px right of the first, a vector
        // of (20, 0). The move takes it 40 px below the first, a vector of (0, 40). The pair turns
        // by 90 degrees and their distance doubles, so the sticker should rotate 90 and scale by
        // 2.
        touch(MotionEvent.ACTION_DOWN, cx() + 30, cy() - 20);
        // Pointer index 1 is shifted into the action's pointer-index bits, marking the second
        // finger as the one going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx() + 30, cy() - 20, cx() + 50, cy() - 20);
        touch(MotionEvent.ACTION_MOVE, cx() + 30, cy() - 20, cx() + 30, cy() + 20);
        StickerItem turned = selectedCopy();
        assertEquals(90f, turned.getRotation(), 0.5f);
        // The first two mapped corner points bound one edge of the sticker. Their distance is
        // therefore the width times the pinch scale of 2, and rotation leaves the length
        // unchanged.
        float[] corners = turned.getMappedBorderPoints();
        assertEquals(2 * turned.getWidth(), Math.hypot(corners[2] - corners[0], corners[3] - corners[1]), 1);
    }

    /** A copy put in the selected sticker's place by replaceSticker, which keeps its matrix. */
    private StickerItem selectedCopy() {
        // After the swap, the copy stays in the view as that sticker, so any later touch acts on
        // the copy.
        StickerItem copy = new DrawableSticker(DrawActivity.drawables.get(EditorState.selectedStickerIndex));
        stickers.replaceSticker(copy);
        return copy;
    }

    @Test
    public void colourAndOpacityApplyToTheSelectedStickerOnly() {
        // Before any sticker is selected, both buttons only show a hint toast.
        editor.findViewById(R.id.iv_color).performClick();
        assertEquals("Touch sticker to change color", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.iv_opesity).performClick();
        assertEquals("Touch sticker to change opacity", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.iv_hairstyle).performClick();
        ((LinearLayout) editor.findViewById(R.id.ll_row_hair)).getChildAt(1).performClick();
        // Dragging the new sticker 100 px right leaves it selected and moves it clear of the
        // default sticker still at the centre.
        touch(MotionEvent.ACTION_DOWN, cx(), cy() - 40);
        touch(MotionEvent.ACTION_MOVE, cx() + 100, cy() - 40);
        editor.findViewById(R.id.iv_opesity).performClick();
        SeekBar slider = editor.findViewById(R.id.sb_opesity);
        assertTrue(editor.findViewById(R.id.ll_opesity).isShown());
        // An untouched sticker reports full opacity as 100.
        assertEquals("100", ((TextView) editor.findViewById(R.id.tv_progress)).getText().toString());
        slider.setProgress(40);
        // setProgress is not a drag, so the stop-tracking callback is called by hand to commit the
        // value.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // 40 percent of 255 is 102. The default sticker keeps 255, so opacity is applied only to
        // the selected drawable.
        assertEquals(102, DrawActivity.drawables.get(1).getAlpha());
        assertEquals(255, DrawActivity.drawables.get(0).getAlpha());
        assertEquals("40", ((TextView) editor.findViewById(R.id.tv_display_progress)).getText().toString());

        // Swatches come from the al_color array, one per entry and in the same order.
        String[] colours = editor.getResources().getStringArray(R.array.al_color);
        editor.findViewById(R.id.iv_color).performClick();
        LinearLayout swatches = editor.findViewById(R.id.ll_row_color);
        assertEquals(colours.length, swatches.getChildCount());
        swatches.getChildAt(3).performClick();
        // The tint is a MULTIPLY filter of swatch 3's colour, set on the selected drawable only.
        // The other drawable keeps no filter.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(colours[3]), PorterDuff.Mode.MULTIPLY), DrawActivity.drawables.get(1).getColorFilter());
        assertNull(DrawActivity.drawables.get(0).getColorFilter());
        // Only the clicked swatch shows its selection mark.
        for (int i = 0; i < swatches.getChildCount(); i++) {
            assertEquals(i == 3, swatches.getChildAt(i).findViewById(R.id.iv_color_select).getVisibility() == View.VISIBLE);
        }

        // The other sticker now sits 100 px to the right, so a point left of the centre hits only
        // the default sticker, and index 0 becomes selected.
        touch(MotionEvent.ACTION_DOWN, cx() - 80, cy() - 40);
        assertEquals(0, EditorState.selectedStickerIndex);
        editor.findViewById(R.id.iv_opesity).performClick();
        // The panel shows the newly selected sticker's own opacity, not the 40 set on the other
        // sticker.
        assertEquals("100", ((TextView) editor.findViewById(R.id.tv_progress)).getText().toString());

        // Only a freshly built StickerView stands between the last assert and this toast.
        // Constructing one therefore changes what the colour button reads.
        new StickerView(editor);
        editor.findViewById(R.id.iv_color).performClick();
        assertEquals("Add sticker to change color", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePhotoWithTheTintedStickerAndNoBorderAndShowsIt() throws Exception {
        // Left so by a look at the favourites tab; the photo just saved is shown all the same.
        EditorState.currentScreen = "FavouriteFragment";
        // Selects the default sticker and tints it with swatch 3 before saving.
        tapCentre();
        editor.findViewById(R.id.iv_color).performClick();
        ((LinearLayout) editor.findViewById(R.id.ll_row_color)).getChildAt(3).performClick();
        tapCentre();
        editor.findViewById(R.id.iv_save).performClick();
        // Saving leaves no sticker selected, so the written image holds no selection state.
        assertFalse(EditorState.isStickerSelected);

        // The file goes to the Images folder inside the app's folder on external storage, and
        // exactly one is written.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Funny Face Photo Editor/Images").listFiles();
        assertEquals(1, saved.length);
        // The name is eight digits, an underscore, six digits and a .jpeg extension.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The extra is only checked for presence, under the key the editor uses.
        assertTrue(viewer.hasExtra("avairy"));

        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        View main = editor.findViewById(R.id.rl_main);
        // The image has rl_main's width, so the save renders that layout at its on-screen size
        // rather than at the source photo's size.
        assertEquals(main.getWidth(), image.getWidth());
        // The hair point tapped earlier must come out red-dominant from the swatch-3 tint.
        int hair = image.getPixel((int) cx(), (int) cy() - 40);
        assertTrue(Color.red(hair) > 150 && Color.green(hair) < 90);
        // Ten pixels in from the left edge lies in the photo's red band, which shows the
        // background photo is part of the saved image.
        int photoEdge = image.getPixel(10, (int) cy());
        assertTrue(Color.red(photoEdge) > 200 && Color.green(photoEdge) < 60);
        // At the sticker's left bound, half its intrinsic width from the centre, the blue channel
        // must stay under 200.
        int stickerEdge = image.getPixel((int) cx() - DrawActivity.drawables.get(0).getIntrinsicWidth() / 2, (int) cy());
        assertTrue(Color.blue(stickerEdge) < 200);

        // Gives the package a signature entry before the viewer starts, as the setUp of
        // MyPhotosTest does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(editor.getPackageName()).signatures = new Signature[]{new Signature("00")};
        // Built from the intent the editor started, so the viewer sees the same extras.
        FullScreenImageActivity shown = Robolectric.buildActivity(FullScreenImageActivity.class, viewer).setup().get();
        assertEquals(Arrays.asList(saved[0]), shown.imageFiles);
    }

    @Test
    public void saveWithoutStickersOrWhereNothingCanBeWrittenIsRefused() throws Exception {
        // A plain file placed where the app folder belongs stops the folder from being made.
        // createNewFile returning true shows that nothing was there before.
        File appFolder = new File(Environment.getExternalStorageDirectory(), "Funny Face Photo Editor");
        assertTrue(appFolder.createNewFile());
        editor.findViewById(R.id.iv_save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no viewer.
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Removed again, so the next save is refused only because it has no stickers.
        assertTrue(appFolder.delete());

        // With the sticker list empty, the save is refused before anything is written. The Images
        // folder is never created, so listFiles returns null.
        DrawActivity.drawables.clear();
        editor.findViewById(R.id.iv_save).performClick();
        assertEquals("Blank image not save", ShadowToast.getTextOfLatestToast());
        assertNull(new File(Environment.getExternalStorageDirectory(), "Funny Face Photo Editor/Images").listFiles());
    }

    @Test
    public void myPhotosMorePicsAndBackLeaveTheEditor() {
        // Both permissions are granted first, so each button's started activity is the screen
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        editor.findViewById(R.id.iv_save_images).performClick();
        assertEquals(MyPhotosActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.findViewById(R.id.iv_more_pics).performClick();
        assertEquals(MorePicsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Back asks before leaving, and only the yes button finishes the editor.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to leave this page?", ((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(editor.isFinishing());
    }
}
