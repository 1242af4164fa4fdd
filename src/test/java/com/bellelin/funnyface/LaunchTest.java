/*
 * Checks that the manifest's launcher entry opens the splash screen and that this screen fills its
 * ad list after start-up. Before each test, setUp resets shared state and starts the local server
 * through TestSupport. tearDown lets background work finish.
 */
package com.bellelin.funnyface;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.finishBackgroundWork();
    }

    @Test
    public void manifestLauncherStartsTheSplashScreen() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashHomeActivity.class.getName(), launcher.getComponent().getClassName());
        // The application must be the MainApplication singleton and must already hold its
        // interstitial ad.
        assertTrue(MainApplication.getInstance() == app && app.interstitialAd != null);

        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class, launcher).setup().get();
        // The ad list gets checked only after it has an adapter; then the ad layout must be
        // visible and a Start label on screen.
        TestSupport.waitFor(() -> splash.adsRecycler.getAdapter() != null);
        assertTrue(splash.adDataLayout.isShown());
        assertTrue(TestSupport.visibleTexts(splash).contains("Start"));
    }
}
