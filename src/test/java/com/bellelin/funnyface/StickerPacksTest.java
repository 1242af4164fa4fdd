/*
 * Robolectric tests for the sticker pack list and one pack's sticker grid. They cover loading from
 * the server, caching the JSON in preferences, using that cache when offline or when the request
 * fails, and showing an alert and closing when neither is available. A test points requests
 * elsewhere by changing the funnyface.server system property, and tearDown restores the URL that
 * startServer returned. The last tests check that a tapped sticker reaches DrawActivity's static
 * drawable lists.
 */
package com.bellelin.funnyface;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sticker packs from the server, online and offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPacksTest {
    private Application app;
    /**
     * URL returned by startServer. It is kept to restore the property and to build the expected
     * sticker image URLs.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The property is restored before waiting on background work, so later tests reach the
        // running server again.
        System.setProperty("funnyface.server", server);
        TestSupport.finishBackgroundWork();
    }

    private void offline() {
        // A null active network is how these tests make the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static List<String> shownNames(LinearLayout rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only visible rows count: four packs make four rows, but one stays hidden, so three
            // names are returned.
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
            }
        }
        return names;
    }

    private MorePicsActivity packsOnline() throws Exception {
        MorePicsActivity packs = Robolectric.buildActivity(MorePicsActivity.class).setup().get();
        TestSupport.waitFor(() -> packs.appViewContainer.getChildCount() == 4);
        return packs;
    }

    @Test
    public void packListComesFromTheServerWithoutThisAppAndIsCached() throws Exception {
        MorePicsActivity packs = packsOnline();
        assertEquals(Arrays.asList("Hair Salon", "Beard Booth", "Sticker Studio"), shownNames(packs.appViewContainer));
        // All four packs are cached, this app's included, while only three are shown.
        assertEquals(4, new JSONObject(PreferenceUtils.getString(app, "offline_morepics_api")).getJSONArray("data").length());

        offline();
        MorePicsActivity cached = Robolectric.buildActivity(MorePicsActivity.class).setup().get();
        // Offline, the list is rebuilt from the cached JSON with the same three visible names.
        assertEquals(Arrays.asList("Hair Salon", "Beard Booth", "Sticker Studio"), shownNames(cached.appViewContainer));
    }

    @Test
    public void failedRequestFallsBackToTheCache() throws Exception {
        packsOnline();
        // The socket binds a free port and closes at once, so nothing listens there and the
        // request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("funnyface.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        MorePicsActivity packs = Robolectric.buildActivity(MorePicsActivity.class).setup().get();
        // Even after the failed request there are still four rows, three shown, all from the
        // cache.
        TestSupport.waitFor(() -> packs.appViewContainer.getChildCount() == 4);
        assertEquals(3, shownNames(packs.appViewContainer).size());
    }

    @Test
    public void offlineWithoutCacheAlertsAndCloses() throws Exception {
        offline();
        MorePicsActivity packs = Robolectric.buildActivity(MorePicsActivity.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's pending work so the screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(packs.isFinishing());

        // The pack title and cache key are set directly, and no entry is cached under that key, so
        // the sticker screen also alerts and closes.
        EditorState.selectedPackTitle = "Curly";
        PreferenceUtils.stickerCacheKey = "Curly";
        MoreStcikerActivity stickers = Robolectric.buildActivity(MoreStcikerActivity.class).setup().get();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stickers.isFinishing());
    }

    @Test
    public void moreAppsButtonOpensTheNextPromoOnceTheFeedLoaded() throws Exception {
        MorePicsActivity packs = packsOnline();
        packs.findViewById(R.id.iv_more_app).performClick();
        // Before the splash feed has loaded, the more-apps button starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(SplashHomeActivity.class).setup();
        TestSupport.waitFor(() -> com.bellelin.funnyface.state.AppData.isAdLoaded);
        packs.findViewById(R.id.iv_more_app).performClick();
        assertEquals(com.bellelin.funnyface.state.AppData.promos.get(0).url, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPackOpensItsStickersWhoseTapAddsOneToTheEditorAtFullOpacity() throws Exception {
        // The editor is built first so that its later onResume picks up the chosen sticker.
        DrawActivity editor = Robolectric.buildActivity(DrawActivity.class).setup().get();
        MorePicsActivity packs = packsOnline();
        // Tapping the first pack opens its sticker screen and finishes the pack list.
        packs.appViewContainer.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreStcikerActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(packs.isFinishing());

        MoreStcikerActivity stickers = Robolectric.buildActivity(MoreStcikerActivity.class, opened).setup().get();
        assertEquals("Curly", ((TextView) stickers.findViewById(R.id.tv_app_title)).getText().toString());
        RecyclerView grid = stickers.findViewById(R.id.rv_sticker);
        // The wait covers three cells and a drawn image in the third, since images load after the
        // grid.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3
                && ((android.widget.ImageView) grid.getChildAt(2).findViewById(R.id.iv_sticker_row)).getDrawable() != null);
        assertEquals(server + "/packs/Curly/curl_1.png", stickers.stickers.get(0).getImageUrl());
        // The sticker JSON is cached under the pack's key, "Curly", with three entries.
        assertEquals(3, new JSONObject(PreferenceUtils.getString(app, "Curly")).getJSONArray("data").length());

        grid.getChildAt(2).findViewById(R.id.iv_sticker_row).performClick();
        assertTrue(stickers.isFinishing());
        // Tapping a sticker finishes its screen, and on resume the editor adds it. The list then
        // holds two drawables, with the new one at index 1 at progress 100 and alpha 255.
        editor.onResume();
        assertEquals(2, DrawActivity.drawables.size());
        assertEquals(Integer.valueOf(100), DrawActivity.drawableProgress.get(1));
        assertEquals(255, DrawActivity.drawables.get(1).getAlpha());

        offline();
        // Offline, reopening the screen uses the "Curly" cache: three items, and the screen stays
        // open.
        MoreStcikerActivity cached = Robolectric.buildActivity(MoreStcikerActivity.class).setup().get();
        assertEquals(3, ((RecyclerView) cached.findViewById(R.id.rv_sticker)).getAdapter().getItemCount());
        assertFalse(cached.isFinishing());
    }

    @Test
    public void aPackLinkWithASpaceInItsQueryLoadsItsStickers() throws Exception {
        // The pack link has a space in its query. The test expects its two stickers once
        // background work is done.
        EditorState.selectedPackApi = server + "/packs/Beards?from=Hair Salon";
        PreferenceUtils.stickerCacheKey = "Beards";
        MoreStcikerActivity stickers = Robolectric.buildActivity(MoreStcikerActivity.class).setup().get();
        TestSupport.finishBackgroundWork();
        assertEquals(2, stickers.stickers.size());
    }
}
