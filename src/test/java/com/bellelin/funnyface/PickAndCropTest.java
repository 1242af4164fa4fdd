/*
 * Follows a photo from the splash menu or the editor, through the album picker or a chooser, to
 * the crop screen and on to the editor. A test content provider registered under the media
 * authority answers every media query with the rows in the static media list, so album grouping
 * sees exactly the files a test writes. The picked image travels through EditorState.outputUri
 * into CropActivity, and the crop comes back as EditorState.overlayBitmap. Permission outcomes are
 * fed in by calling onRequestPermissionsResult directly. Crop geometry is checked on a 600x300
 * photo whose red, green and blue bands show which part was kept.
 */
package com.bellelin.funnyface;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelin.funnyface.fragment.CropFragment;
import com.bellelin.funnyface.util.EditorState;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a photo from the albums or the camera, and cropping it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {
    /**
     * Requested together, and a result with either one denied is treated as a refusal.
     */
    private static final String[] BOTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Static because Robolectric creates the provider itself. The test fills the list, the
     * provider reads it on every query, and setUp clears it.
     */
    static final List<Object[]> media = new ArrayList<>();

    /** The host's media store, as the test hands it rows. */
    public static class MediaStoreRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{"bucket_display_name", "_data", "_id"});
            for (Object[] row : media) {
                rows.addRow(row);
            }
            return rows;
        }
        /**
         * The remaining methods return null or zero and change nothing; the tests only query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        TestSupport.resetState();
        // Clears rows left by an earlier test, since the list is static.
        media.clear();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishBackgroundWork();
    }

    /** A 600x300 photo: red left sixth, green middle, blue right sixth. */
    static File photo(String folder, String name) throws Exception {
        // An empty folder name puts the file at the storage root.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GREEN);
        // The clip limits the red fill to x 0–100.
        canvas.clipRect(0, 0, 100, 300);
        canvas.drawColor(Color.RED);
        // A new canvas drops the red clip. Clipping the old canvas again would intersect 0–100
        // with 500–600 and leave nothing to paint.
        canvas = new Canvas(bitmap);
        canvas.clipRect(500, 0, 600, 300);
        canvas.drawColor(Color.BLUE);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the band colours exact, which the pixel checks on crops depend on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so a bare call discards one started activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void galleryGroupsTheMediaStoreIntoAlbumsAndOpensCropWithThePickedImage() throws Exception {
        File a = photo("Pictures/Holiday", "a.png");
        File b = photo("Pictures/Holiday", "b.png");
        File c = photo("DCIM/Camera", "c.png");
        // The rows run Holiday, Camera, Holiday, so grouping has to gather rows that are not
        // adjacent.
        media.add(new Object[]{"Holiday", a.getPath(), "1"});
        media.add(new Object[]{"Camera", c.getPath(), "2"});
        media.add(new Object[]{"Holiday", b.getPath(), "3"});
        // Registered under the media store's authority, so the picker's media queries reach
        // MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        grant(BOTH);

        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.splash_gallery).performClick();
        assertEquals(PhotoPickupActivity.class.getName(), nextStarted().getComponent().getClassName());

        PhotoPickupActivity picker = Robolectric.buildActivity(PhotoPickupActivity.class).setup().get();
        RecyclerView albums = picker.findViewById(R.id.rcv_album);
        // Two buckets make two albums. Holiday, the first bucket in the rows, is listed first.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Holiday", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText());
        albums.getChildAt(0).performClick();
        Intent albumIntent = nextStarted();
        // The album's images arrive in row order as the image_list extra.
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), albumIntent.getStringArrayListExtra("image_list"));

        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class, albumIntent).setup().get();
        assertEquals("Holiday", ((TextView) album.findViewById(R.id.tv_album_title)).getText());
        RecyclerView images = album.findViewById(R.id.rcv_album_images);
        // Picking the second image opens crop with that image.
        images.getChildAt(1).performClick();
        assertEquals(CropActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Uri.parse("file:///" + b.getPath()), EditorState.outputUri);
        // Both picker screens finish once crop opens.
        assertTrue(album.isFinishing() && picker.isFinishing());
    }

    @Test
    public void albumsKeepANamelessFolderApartAndAreNotRepeatedWhenTheViewIsRebuilt() throws Exception {
        File a = photo("Pictures/Holiday", "a.png");
        File b = photo("Pictures/Holiday", "b.png");
        // A row with a null bucket name, for a file at the storage root.
        media.add(new Object[]{null, photo("", "root.png").getPath(), "1"});
        media.add(new Object[]{"Holiday", a.getPath(), "2"});
        media.add(new Object[]{"Holiday", b.getPath(), "3"});
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        PhotoPickupActivity picker = Robolectric.buildActivity(PhotoPickupActivity.class).setup().get();
        Fragment albums = picker.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout);
        // Detaching and reattaching the fragment rebuilds its view. A count that stays at 2 shows
        // the albums are not appended a second time.
        picker.getSupportFragmentManager().beginTransaction().detach(albums).commitNow();
        picker.getSupportFragmentManager().beginTransaction().attach(albums).commitNow();
        TestSupport.waitFor(() -> true);

        RecyclerView grid = picker.findViewById(R.id.rcv_album);
        // The nameless row keeps an album of its own rather than joining Holiday, which ends up at
        // position 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), nextStarted().getStringArrayListExtra("image_list"));
    }

    @Test
    public void menuAsksForMissingPermissionsAndGoesOnOnlyWhenGranted() {
        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.splash_gallery).performClick();
        // With neither permission granted, the gallery button requests both.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(BOTH, request.requestedPermissions);
        // Robolectric records the permission request as a started activity, and this call removes
        // it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());

        // -1 and 0 are the platform's denied and granted codes.
        menu.onRequestPermissionsResult(request.requestCode, BOTH, new int[]{-1, -1});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // With both granted, the picker opens.
        menu.onRequestPermissionsResult(request.requestCode, BOTH, new int[]{0, 0});
        assertEquals(PhotoPickupActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The camera button asks again, because the grant was only reported and never actually
        // given. Its request intent is discarded.
        menu.findViewById(R.id.splash_camera).performClick();
        nextStarted();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared so the toast read below comes from this result.
        ShadowToast.reset();
        // One granted and one denied still counts as a refusal.
        menu.onRequestPermissionsResult(request.requestCode, BOTH, new int[]{0, -1});
        assertNull(nextStarted());
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPickOpensCropWithItsUriAndACancelledPickNothing() {
        grant(BOTH);
        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.splash_camera).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Removes the chooser from the plain started queue, so the null checks below see only what
        // the result starts.
        nextStarted();

        // A cancelled result starts nothing.
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An OK result's data URI is passed to crop unchanged through outputUri, and the undo flag
        // is set.
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(CropActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(picked, EditorState.outputUri);
        assertTrue(EditorState.isUndoAvailable);
    }

    @Test
    public void editorGalleryButtonPicksANewPhotoThatCropHandsBackToTheEditor() throws Exception {
        DrawActivity editor = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // The gallery button opens a dialog whose camera option asks for permissions; that request
        // intent is discarded.
        editor.findViewById(R.id.iv_gallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        nextStarted();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uses the editor's own request code. With the camera denied, nothing opens.
        editor.onRequestPermissionsResult(editor.requestCode, BOTH, new int[]{0, -1});
        assertNull(nextStarted());

        grant(BOTH);
        editor.findViewById(R.id.iv_gallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        nextStarted();
        // A file URI for a freshly written photo is returned as the pick.
        Uri picked = Uri.fromFile(photo("DCIM", "new.png"));
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(CropActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Crop is built separately, because Robolectric does not run the activity that was
        // started.
        CropActivity crop = crop(picked);
        crop.findViewById(R.id.buttonDone).performClick();
        TestSupport.waitFor(crop::isFinishing);
        // This test never sets isUndoAvailable, and Done only finishes crop. Compare the menu-path
        // test, which sets the flag and sees the editor started.
        assertNull(nextStarted());
        // Called directly to act as the return to the editor after crop finishes.
        editor.onResume();
        assertTrue(EditorState.overlayBitmap != null);
    }

    private CropActivity crop(Uri uri) throws Exception {
        // Crop reads its source from EditorState, so the URI must be set before the activity is
        // built.
        EditorState.outputUri = uri;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        // Waits until the crop view holds the image, before any mode or Done button is used.
        TestSupport.waitFor(() -> view.getImageBitmap() != null);
        return crop;
    }

    @Test
    public void cropOfTheMenuPhotoIsTheCentredFrameOfTheModeAndOpensTheEditor() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set as it would be after a menu pick, so Done goes on to open the editor.
        EditorState.isUndoAvailable = true;
        CropActivity crop = crop(Uri.fromFile(photo("Pictures", "p.png")));
        // A 4:3 frame inside 600x300 keeps height 300 and width 300 * 4 / 3 = 400. Centred, it
        // spans x 100–500, exactly the green band.
        crop.findViewById(R.id.button4_3).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(DrawActivity.class.getName(), nextStarted().getComponent().getClassName());
        Bitmap result = EditorState.overlayBitmap;
        assertEquals(400, result.getWidth());
        assertEquals(300, result.getHeight());
        // The corners and centre of the result must all be green, which shows the red and blue
        // sixths were cut off. OR-ing in full alpha ignores any alpha difference.
        for (int[] xy : new int[][]{{1, 1}, {398, 1}, {1, 298}, {398, 298}, {200, 150}}) {
            assertEquals(Color.GREEN, result.getPixel(xy[0], xy[1]) | 0xff000000);
        }
    }

    @Test
    public void rotationAndModesSetTheFrameAndBackCloses() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CropActivity crop = crop(Uri.fromFile(photo("Pictures", "r.png")));
        // After turning right, the image is 300x600. A 3:4 frame there keeps width 300 and height
        // 300 * 4 / 3 = 400.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.button3_4).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(300, EditorState.overlayBitmap.getWidth());
        assertEquals(400, EditorState.overlayBitmap.getHeight());

        crop = crop(Uri.fromFile(photo("Pictures", "r.png")));
        // Free mode leaves the frame over the whole image, so the full width of 600 comes back.
        crop.findViewById(R.id.buttonFree).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(600, EditorState.overlayBitmap.getWidth());

        crop = crop(Uri.fromFile(photo("Pictures", "r.png")));
        // The back label closes crop without producing a result.
        crop.findViewById(R.id.tv_back).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void doneWithoutWritePermissionAsksWithARationaleWhenOneIsDue() throws Exception {
        CropActivity crop = crop(Uri.fromFile(photo("Pictures", "q.png")));
        CropFragment fragment = (CropFragment) crop.getSupportFragmentManager().findFragmentById(R.id.container);
        // Without write permission and with no rationale due, Done asks for permission directly
        // and shows no dialog.
        crop.findViewById(R.id.buttonDone).performClick();
        ShadowActivity.PermissionsRequest direct = shadowOf(crop).getLastRequestedPermission();
        // The support library packs the fragment's index into the upper 16 bits of a fragment's
        // request code. Masking with 0xffff leaves the fragment's own code, 1.
        assertEquals(1, direct.requestCode & 0xffff);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Once a rationale is due, Done shows a dialog first and makes no new request, so the last
        // request is still the same object.
        shadowOf(crop.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        crop.findViewById(R.id.buttonDone).performClick();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertTrue(direct == shadowOf(crop).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) rationale).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(crop).getLastRequestedPermission().requestCode & 0xffff);
        assertTrue(direct != shadowOf(crop).getLastRequestedPermission());

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is reported straight to the fragment, which then saves the crop and finishes
        // the activity.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        TestSupport.waitFor(crop::isFinishing);
        assertTrue(EditorState.overlayBitmap != null);
    }

    @Test
    public void albumShareSendsTheStoreLinkAsText() {
        // An empty image list is enough, since only the toolbar is used.
        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class,
                new Intent().putExtra("album_name", "Holiday").putStringArrayListExtra("image_list", new ArrayList<String>())).setup().get();
        View share = null;
        // The Share action is found by its text among the toolbar's touchable views, and the last
        // match is kept.
        for (View view : album.findViewById(R.id.toolbar).getTouchables()) {
            if (view instanceof TextView && "Share".contentEquals(((TextView) view).getText())) {
                share = view;
            }
        }
        share.performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends in a store details path for the app's own package id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bellelin.funnyface"));
    }
}
