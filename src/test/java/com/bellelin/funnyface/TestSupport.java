package com.bellelin.funnyface;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.EditorState;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: the stand-in server, waiting for the app, reading a screen. */
public final class TestSupport {
    private static String server;
    /**
     * A cached pool, cast so that getActiveCount can be read; resetState makes it the executor of
     * AsyncTasks.
     */
    private static final ThreadPoolExecutor background = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /** Starts the stand-in server once and points the app's setting at it. */
    public static synchronized String startServer() throws Exception {
        // The server and the property outlive each test, so every test in the JVM shares one
        // server.
        if (server == null) {
            // Port 0 lets the system pick a free port; the data path is relative to the working
            // directory.
            server = new StubServer(new File("stubs/data"), 0).start();
            System.setProperty("funnyface.server", server);
        }
        return server;
    }

    /** Resets the process-wide state that a new app process would start with. */
    public static void resetState() {
        // AsyncTasks then run on real threads of this pool, which finishBackgroundWork waits on.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // On a device the public directories lie under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it resolved once per process; each test has new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // These statics outlive each test, so anything left here would leak into the next one.
        AppData.interstitialAds.clear();
        AppData.adModels.clear();
        AppData.promos.clear();
        AppData.categories.clear();
        AppData.featuredCategories.clear();
        AppData.isPremium = false;
        AppData.isAdLoaded = false;
        AppData.isLoading = false;
        AppData.nativeAdImage = null;
        AppData.nativeAdLink = null;
        EditorState.currentScreen = "MyPhotosFragment";
        EditorState.myPhotosPosition = 0;
        EditorState.favouritePosition = 0;
        EditorState.outputUri = null;
        EditorState.overlayBitmap = null;
        EditorState.isUndoAvailable = false;
        EditorState.isStickerPicked = false;
        EditorState.skipOpacityChange = false;
        DrawActivity.drawables.clear();
        DrawActivity.drawableProgress.clear();
    }

    /** Lets the app's background tasks end inside the test that started them. */
    public static void finishBackgroundWork() throws Exception {
        waitFor(() -> background.getActiveCount() == 0);
        // Runs what the finished tasks posted back to the main thread.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(getMainLooper());
        // At most 400 rounds: at least 10 s of real time (400 × 25 ms) and 20 s of looper time
        // (400 × 50 ms).
        for (int i = 0; i < 400; i++) {
            // Picasso delivers its batches after a short delay, so the clock moves on a little.
            looper.idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts that the activity's window shows. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so none of its children are read.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
