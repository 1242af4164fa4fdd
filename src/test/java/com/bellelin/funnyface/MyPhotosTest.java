/*
 * Exercises the saved-photo screens: the My Photos grid with its all and favourites tabs, and the
 * full-screen pager viewer with delete, favourite and share. Photos are written as small JPEGs
 * into the app's Images folder, each one pixel wider than the last, so a page's drawable width
 * identifies its file. The viewer is built without extras, so the page it opens comes from state
 * the grid leaves behind. Favourites live in the DatabaseHelper store and are read either directly
 * or through the activity's photoAdapter. Dialog buttons are clicked and the main looper idled so
 * their posted work finishes before any assert.
 */
package com.bellelin.funnyface;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bellelin.funnyface.database.DatabaseHelper;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Photos, favourites and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotosTest {
    private Application app;
    /**
     * This is where the app keeps saved photos. savePhotos writes here, and the delete tests check
     * this folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Funny Face Photo Editor/Images");

    @Before
    public void setUp() {
        TestSupport.resetState();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so each screen reaches its content without a permission request in
        // between.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A device's package always has its signing certificate, which the viewer logs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
    }

    /** The grid of the tab now shown. */
    private static RecyclerView grid(MyPhotosActivity photos) throws Exception {
        // Called with an always-true condition, so it is used only for what waitFor does besides
        // checking, letting the tab's list settle before it is read.
        TestSupport.waitFor(() -> true);
        // Reads whichever tab fragment currently sits in simpleFrameLayout, since tab clicks swap
        // it there.
        return photos.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout).getView().findViewById(R.id.rcv_images);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishBackgroundWork();
    }

    private File[] savePhotos(String... names) throws Exception {
        // Also makes the parent app folder, and changes nothing when both folders already exist.
        folder.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // Each photo's width tells which one a page shows.
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return files;
    }

    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs whatever the button click posted to the main thread before the test reads results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FullScreenImageActivity viewer() throws Exception {
        // Built with no intent extras. The pager's list and start page come from the files on disk
        // and from state that earlier screens set.
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        return viewer;
    }

    /** The image of the page that the pager now shows, once loaded. */
    private static TouchImageView shownPage(FullScreenImageActivity viewer) throws Exception {
        TouchImageView page = null;
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View candidate = viewer.viewPager.getChildAt(i);
            // ViewPager's layout params keep each page's position in a private field, read here by
            // reflection. Off-screen neighbour pages are also children, so the position is what
            // identifies the page now shown.
            boolean current = (int) ReflectionHelpers.getField(candidate.getLayoutParams(), "position") == viewer.viewPager.getCurrentItem();
            // The last child whose position matches is kept. If none matches, page stays null and
            // the wait below fails on it.
            page = current ? (TouchImageView) candidate.findViewById(R.id.iv_my_photos) : page;
        }
        final TouchImageView shown = page;
        // Waits until the chosen page is visible, holds its image and is laid out, since the image
        // can arrive after the page change.
        TestSupport.waitFor(() -> shown.isShown() && shown.getDrawable() != null && shown.getWidth() > 0);
        return shown;
    }

    private static String indicator(FullScreenImageActivity viewer) {
        // Joins the two labels with no separator. The total label reads "03", so the current label
        // carries the " / ", giving for example "02 / 03".
        return ((TextView) viewer.findViewById(R.id.tv_current_page)).getText() + ""
                + ((TextView) viewer.findViewById(R.id.tv_total_page)).getText();
    }

    @Test
    public void gridShowsSavedPhotosNewestNameFirstOrTheEmptyStateAndOpensTheViewerNumbered() throws Exception {
        // With no photos saved, the viewer finishes at once.
        assertTrue(viewer().isFinishing());
        MyPhotosActivity empty = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        assertTrue(empty.findViewById(R.id.ll_no_photos).isShown());
        assertFalse(empty.deleteButton.isEnabled());
        // In the empty state, delete is disabled and drawn at half alpha.
        assertEquals(0.5f, empty.deleteButton.getAlpha(), 0f);

        // notes.txt is written with JPEG bytes, yet the grid counts 3, so files are chosen by name
        // and not by content.
        savePhotos("20260101_100000.jpeg", "20260103_100000.jpeg", "20260102_100000.jpeg", "notes.txt");
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        RecyclerView grid = grid(photos);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(photos.deleteButton.isEnabled());
        // Grid position 1 holds the middle name, since names sort descending.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FullScreenImageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Although built without extras, the viewer opens on page 1, so the clicked position
        // reaches it through shared state.
        FullScreenImageActivity viewer = viewer();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Pages are shown one-based and padded to two digits.
        assertEquals("02 / 03", indicator(viewer));
        assertEquals("20260102_100000.jpeg", viewer.imageFiles.get(1).getName());
        assertEquals("20260103_100000.jpeg", viewer.imageFiles.get(0).getName());
    }

    @Test
    public void viewerPagesZoomsAndTogglesTheFavouriteBothWays() throws Exception {
        File[] files = savePhotos("20260101_100000.jpeg", "20260102_100000.jpeg", "20260103_100000.jpeg");
        FullScreenImageActivity viewer = viewer();
        // Opened directly, the viewer counts all three files in the folder.
        assertEquals("03", ((TextView) viewer.findViewById(R.id.tv_total_page)).getText().toString());
        // Page 2 is files[0], the name that sorts first, because the list runs in descending
        // order.
        viewer.viewPager.setCurrentItem(2);
        assertEquals("03 / 03", indicator(viewer));

        DatabaseHelper favourites = new DatabaseHelper(app);
        String path = files[0].getPath();
        // unfavButton is shown for a page that is not yet a favourite. Clicking it stores the path
        // and swaps to favButton.
        assertTrue(viewer.unfavButton.isShown());
        viewer.unfavButton.performClick();
        assertEquals(path, favourites.getFavorite(path));
        assertTrue(viewer.favButton.isShown());
        // Each page change shows the button that matches that page's own favourite state.
        viewer.viewPager.setCurrentItem(1);
        assertTrue(viewer.unfavButton.isShown());
        viewer.viewPager.setCurrentItem(2);
        assertTrue(viewer.favButton.isShown());
        // In the viewer opened on all photos, removing a favourite takes effect at once, with no
        // dialog.
        viewer.favButton.performClick();
        assertNull(favourites.getFavorite(path));
        assertTrue(viewer.unfavButton.isShown());

        TouchImageView zoomable = shownPage(viewer);
        long t = SystemClock.uptimeMillis();
        float x = zoomable.getWidth() / 2f;
        float y = zoomable.getHeight() / 2f;
        // Two tap pairs 100 ms apart at the same central point make a double tap.
        zoomable.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        zoomable.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        zoomable.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        zoomable.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        // 700 ms of looper time lets the zoom animation finish; a double tap brings the image to
        // zoom 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(3f, zoomable.getCurrentZoom(), 0.01f);
    }

    @Test
    public void deleteAsksThenRemovesThatFileItsPageAndItsFavourite() throws Exception {
        File[] files = savePhotos("20260101_100000.jpeg", "20260102_100000.jpeg", "20260103_100000.jpeg");
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        // Grid position 2 is files[0], the name that sorts first, and it is the last page of
        // three.
        grid(photos).findViewHolderForAdapterPosition(2).itemView.performClick();
        FullScreenImageActivity viewer = viewer();
        // Marks the page a favourite, so the test can see that its deletion removes the favourite
        // as well.
        viewer.unfavButton.performClick();
        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        // Cancelling keeps both the file and its favourite.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[0].exists());
        // photoAdapter reads the same store the viewer wrote, so the activity sees the change.
        assertEquals(files[0].getPath(), photos.photoAdapter.getFavorite(files[0].getPath()));

        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists());
        // Deleting the file also drops its favourite.
        assertEquals(0, photos.photoAdapter.getFavoriteCount());
        // The last page is gone, so the pager now shows the new last page of two.
        assertEquals("02 / 02", indicator(viewer));
        // Width 41 is files[1], so the page shown is the remaining neighbour, not a stale image.
        assertEquals(41, shownPage(viewer).getDrawable().getIntrinsicWidth());

        // Page 0 is files[2], width 42. Once it goes, the single page left is files[1] again.
        viewer.viewPager.setCurrentItem(0);
        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[2].exists());
        assertEquals("01 / 01", indicator(viewer));
        assertEquals(41, shownPage(viewer).getDrawable().getIntrinsicWidth());

        viewer.findViewById(R.id.iv_delete_pager_items).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        // Deleting the only remaining photo closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void favouritesTabListsThemAndItsViewerAsksBeforeRemovingOne() throws Exception {
        File[] files = savePhotos("20260101_100000.jpeg", "20260102_100000.jpeg", "20260103_100000.jpeg");
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        // Two favourites are stored directly, files[2] first and then files[0].
        photos.photoAdapter.insertFavorite(null, files[2].getPath());
        photos.photoAdapter.insertFavorite(null, files[0].getPath());
        photos.favouriteTab.performClick();
        RecyclerView grid = grid(photos);
        // Opening the favourites tab records it as the current screen, which the viewer reads.
        assertEquals("FavouriteFragment", EditorState.currentScreen);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The clicked position is kept in EditorState, because the viewer is built without extras.
        assertEquals(1, EditorState.favouritePosition);

        FullScreenImageActivity viewer = viewer();
        // Position 1 holds files[2], the first favourite inserted, so the list is not in insertion
        // order.
        assertEquals(files[2].getPath(), viewer.imageFiles.get(viewer.viewPager.getCurrentItem()).getPath());
        // Delete is disabled in a viewer opened from favourites.
        assertFalse(viewer.findViewById(R.id.iv_delete_pager_items).isEnabled());
        viewer.favButton.performClick();
        // Here removing a favourite asks first, and nothing changes until the positive button is
        // clicked.
        assertEquals(2, photos.photoAdapter.getFavoriteCount());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, photos.photoAdapter.getFavoriteCount());
    }

    @Test
    public void deleteAllEmptiesTheTabShown() throws Exception {
        File[] files = savePhotos("20260101_100000.jpeg", "20260102_100000.jpeg");
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        // One of the two photos is a favourite, so the favourites tab lists one.
        photos.photoAdapter.insertFavorite(null, files[0].getPath());
        photos.favouriteTab.performClick();
        assertEquals(1, grid(photos).getAdapter().getItemCount());
        // Delete-all on the favourites tab clears only the favourites and leaves the file on disk.
        photos.deleteButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, photos.photoAdapter.getFavoriteCount());
        assertTrue(files[0].exists());

        // On the all tab, delete-all removes every file in the folder and shows the empty state.
        photos.allTab.performClick();
        TestSupport.waitFor(() -> true);
        photos.deleteButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> true);
        assertEquals(0, folder.listFiles().length);
        assertTrue(photos.findViewById(R.id.ll_no_photos).isShown());

        // A photo saved after the list was emptied is picked up when the tab is clicked again, and
        // delete-all still reaches it.
        File[] later = savePhotos("20260104_100000.jpeg");
        photos.allTab.performClick();
        TestSupport.waitFor(() -> true);
        photos.deleteButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(later[0].exists());
    }

    @Test
    public void shareSendsTheImageToAChooserMailOrAnInstalledApp() throws Exception {
        File[] files = savePhotos("20260101_100000.jpeg");
        FullScreenImageActivity viewer = viewer();
        viewer.findViewById(R.id.iv_share_image).performClick();
        // Share and email both start a chooser, so the intent checked is the one under
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The plain share carries a file URI whose path is the photo's own path.
        assertEquals(files[0].getPath(), ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        viewer.findViewById(R.id.iv_email_share).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());

        // Each app-specific button first checks whether its package is installed. One shows a
        // toast when the package is missing, and the other opens its store listing instead.
        viewer.findViewById(R.id.iv_whatsup_share).performClick();
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
        viewer.findViewById(R.id.iv_instagram_share).performClick();
        assertEquals("market://details?id=com.instagram.android", shadowOf(app).getNextStartedActivity().getDataString());

        // Once a package of that name is installed, the share targets it directly. It sends a
        // content URI from the app's file provider, with the space in the folder name encoded as
        // %20.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        viewer.findViewById(R.id.iv_whatsup_share).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("content://com.example.funnyface.provider/external_files/Funny%20Face%20Photo%20Editor/Images/20260101_100000.jpeg",
                sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
