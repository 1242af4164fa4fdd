/*
 * Robolectric tests that drive the splash feed, the exit dialogs, the rotating promo link, the
 * menu, the tabbed home page and notification opens, and check started intents, the shared AppData
 * fields and the stored preferences. Each test first resets state and starts the server, and
 * tearDown waits for background work, so no test sees another's lists or requests. Most tests call
 * loadFeed first, because later screens read what the feed put into AppData. Started activities
 * are taken one at a time from the application shadow through nextStarted.
 */
package com.bellelin.funnyface;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bellelin.funnyface.custom.AdDialog;
import com.bellelin.funnyface.model.AdModel;
import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationOpenResult;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, splash feed, menu, promotion screens and notifications. */
@RunWith(RobolectricTestRunner.class)
public class PromoJobsTest {
    /**
     * Application context from Robolectric, used for preferences, the connectivity service and the
     * package name.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // State is reset before the server starts. The server must be running before any activity
        // here is built, because the splash screen asks for its feed during setup.
        TestSupport.resetState();
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Waiting here keeps a request from one test from finishing while the next test runs.
        TestSupport.finishBackgroundWork();
    }

    private SplashHomeActivity loadFeed() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the feed load.
        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        // The wait ends once the full ad images are cached as a non-empty string. Callers rely on
        // the feed having filled AppData by that point.
        TestSupport.waitFor(() -> !PreferenceUtils.getString(app, "full_ad_image").isEmpty());
        return splash;
    }

    private Intent nextStarted() {
        // Each call removes one recorded launch, and an empty record yields null. The tests use
        // that null to show that nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo stands for online and a null active network for offline,
        // and the app's connectivity check reads this value.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void splashShowsServedAppsWithoutItselfAndCachesTheirFullImages() throws Exception {
        SplashHomeActivity splash = loadFeed();
        // The grid shows five apps: the feed's entries minus any with this app's package, which
        // the loop below checks.
        assertEquals(5, splash.adsRecycler.getAdapter().getItemCount());
        for (AdModel ad : AppData.interstitialAds) {
            assertFalse(ad.getAppPackage().equals(app.getPackageName()));
        }
        // The cache is a JSON array kept as a preference string. It holds the same five entries,
        // each with non-empty base64 image data.
        JSONArray cached = new JSONArray(PreferenceUtils.getString(app, "full_ad_image"));
        assertEquals(5, cached.length());
        assertFalse(cached.getJSONObject(0).getString("imageBase64").isEmpty());
        assertEquals("market://details?id=com.example.hairsalon", AppData.nativeAdLink);
    }

    @Test
    public void offlineShowsNoConnectionAndRetryLoadsOnceOnline() throws Exception {
        setOnline(false);
        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.noConnectionLayout.isShown());
        assertFalse(splash.adDataLayout.isShown());
        // A retry while still offline leaves the no-connection layout up.
        splash.retryText.performClick();
        assertTrue(splash.noConnectionLayout.isShown());

        setOnline(true);
        splash.retryText.performClick();
        // After a retry the load runs in the background, so the test waits for the adapter before
        // it counts items.
        TestSupport.waitFor(() -> splash.adsRecycler.getAdapter() != null);
        assertFalse(splash.noConnectionLayout.isShown());
        assertEquals(5, splash.adsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsRateCloseAndProceed() throws Exception {
        SplashHomeActivity splash = loadFeed();
        // Each back press shows a new dialog, so the latest dialog is fetched again every time.
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate opens the store page for this app's own package and dismisses the dialog.
        dialog.findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=com.bellelin.funnyface", nextStarted().getDataString());
        assertFalse(dialog.isShowing());

        splash.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The no button only dismisses: the null shows nothing was started.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        splash.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void rotatingLinkWrapsAtTheEndOfThePromos() throws Exception {
        SplashHomeActivity splash = loadFeed();
        // With three promos, for example, a stored index of 2 opens promos[2] and stores 0, so the
        // next launch opens promos[0].
        int last = AppData.promos.size() - 1;
        PreferenceUtils.putInt(app, PreferenceUtils.linkIndexKey, last);
        RotatingAdLauncher.launchNextLink(splash);
        assertEquals(AppData.promos.get(last).url, nextStarted().getDataString());
        assertEquals(0, PreferenceUtils.getInt(app, PreferenceUtils.linkIndexKey));
        RotatingAdLauncher.launchNextLink(splash);
        assertEquals(AppData.promos.get(0).url, nextStarted().getDataString());

        // An index that a longer list left behind starts again at the first; none opens nothing.
        PreferenceUtils.putInt(app, PreferenceUtils.linkIndexKey, AppData.promos.size() + 2);
        RotatingAdLauncher.launchNextLink(splash);
        assertEquals(AppData.promos.get(0).url, nextStarted().getDataString());
        // With the promo list empty, launchNextLink starts nothing.
        AppData.promos.clear();
        RotatingAdLauncher.launchNextLink(splash);
        assertNull(nextStarted());
    }

    @Test
    public void startOpensMenuAndTheNextCachedAdOnTopInRotation() throws Exception {
        SplashHomeActivity splash = loadFeed();
        // Storing the list size puts the index one past the end. The click wraps to ad 0, so
        // selectedIndex becomes 0 and the stored index becomes 1.
        PreferenceUtils.putInt(app, "ad_index", AppData.adModels.size());
        splash.findViewById(R.id.start).performClick();
        // The most recent start comes first: the ad is started after, on top of, the menu.
        assertEquals(FullScreenAdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, AppData.selectedIndex);
        assertEquals(1, PreferenceUtils.getInt(app, "ad_index"));

        splash.findViewById(R.id.start).performClick();
        // These two calls take the menu and ad intents of the second click, which selects ad 1.
        nextStarted();
        nextStarted();
        assertEquals(1, AppData.selectedIndex);
        // The ad's pulse animation restarts itself for ever: frames run only when the clock is moved.
        ShadowChoreographer.setPaused(true);
        // Built without an intent, the ad screen shows the ad at AppData.selectedIndex (1 here),
        // as the store link below confirms.
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
        ad.downloadButton.performClick();
        assertEquals("market://details?id=" + AppData.adModels.get(1).getAppPackage(), nextStarted().getDataString());
        // Cancel finishes the ad screen.
        ad.findViewById(R.id.btn_cancel).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void startWithNoCachedAdsOpensOnlyTheMenu() throws Exception {
        // Offline nothing is cached, so start launches the menu and no ad.
        setOnline(false);
        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void menuNativeAdAndMoreOpenTheirTargets() throws Exception {
        // The menu is built before any feed has loaded, and its more button stays disabled.
        Splash_MenuActivity offlineMenu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        assertFalse(offlineMenu.findViewById(R.id.splash_more).isEnabled());

        loadFeed();
        Splash_MenuActivity menu = Robolectric.buildActivity(Splash_MenuActivity.class).setup().get();
        menu.findViewById(R.id.iv_ntvads).performClick();
        assertEquals(AppData.nativeAdLink, nextStarted().getDataString());
        // More opens the home page and finishes the menu.
        menu.findViewById(R.id.splash_more).performClick();
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void homePageHasATabAndPageForHomeAndEachCategory() throws Exception {
        loadFeed();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // There is one tab for Home and one for each category, and each page lists a different
        // number of items: 3, 2 and 1.
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Home", "Photo", "Games"), HomePageActivity.tabTitles);
        assertEquals(3, pageItems(home));

        // Selecting a tab moves the pager, and setting the pager selects the tab. Both directions
        // are checked.
        tabs.getTabAt(1).select();
        TestSupport.waitFor(() -> home.viewPager.getCurrentItem() == 1);
        assertEquals(2, pageItems(home));
        home.viewPager.setCurrentItem(2);
        TestSupport.waitFor(() -> tabs.getSelectedTabPosition() == 2);
        assertEquals(1, pageItems(home));

        home.findViewById(R.id.ibtn_moreapps).performClick();
        // The more-apps button opens the first promo.
        assertEquals(AppData.promos.get(0).url, nextStarted().getDataString());
    }

    private int pageItems(HomePageActivity home) throws Exception {
        // The condition is already true, so this only passes through waitFor before the fragments
        // are read.
        TestSupport.waitFor(() -> true);
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            // ViewPager marks only its current page's fragment as menu-visible, so this picks the
            // shown page. Each page's root view is cast to a RecyclerView.
            if (page.isMenuVisible()) {
                return ((RecyclerView) page.getView()).getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void homePageBackShowsTheAdsExitDialog() throws Exception {
        loadFeed();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.onBackPressed();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_load_ads);
        // The dialog's grid fills after it is shown, so the test waits until all five ad cells
        // exist.
        TestSupport.waitFor(() -> grid.getChildCount() == 5);
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.puzzlepop", nextStarted().getDataString());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        dialog = (AdDialog) ShadowDialog.getLatestDialog();
        // Exit opens the menu and finishes the home page.
        dialog.exitButton.performClick();
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void openedNotificationStartsItsLaunchUrlOnly() {
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification.payload.launchURL = "https://example.org/news";
        // The app's opened-notification handler is called directly with a result that carries a
        // launch URL.
        OneSignal.openedHandler.notificationOpened(opened);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());

        // A result with no launch URL starts nothing.
        OneSignal.openedHandler.notificationOpened(new OSNotificationOpenResult());
        assertNull(nextStarted());

        // A link that no app handles opens the app instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        opened.notification.payload.launchURL = "unknown-scheme://news";
        OneSignal.openedHandler.notificationOpened(opened);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), nextStarted().getComponent());
    }
}
