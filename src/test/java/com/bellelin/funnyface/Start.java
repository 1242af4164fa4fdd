/*
 * A single Robolectric test starts the server, builds the splash activity and waits for its ad
 * grid or its no-connection layout. It then prints the visible layout ids and texts and draws the
 * decor view into target/start-screen.png. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.bellelin.funnyface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the host's part only. Starts the stand-in server, points the app at it,
 * launches the manifest's launcher activity through MainApplication, lets it load, prints what the
 * screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + TestSupport.startServer());
        final SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.rv_load_ads);
        // && binds tighter than ||, so the wait ends when every adapter item has a child view, or
        // when the no-connection layout shows.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount()
                && grid.getChildCount() > 0 || activity.noConnectionLayout.isShown());
        try {
            // More than one visible text is taken to mean the icons have loaded. On timeout only a
            // note is printed, so the screenshot is still written.
            TestSupport.waitFor(() -> TestSupport.visibleTexts(activity).size() > 1);
        } catch (AssertionError e) {
            System.out.println("icons not loaded");
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Visible layouts: " + visibleLayouts(activity.getWindow().getDecorView(), new StringBuilder()));
        System.out.println("Visible texts: " + TestSupport.visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/start-screen.png");
    }

    /**
     * Recurses only into shown ViewGroups, so hidden subtrees and leaf views add nothing. Groups
     * with no id, or an id at or below 0x7f000000, are not named, but their children are still
     * walked.
     */
    private static StringBuilder visibleLayouts(View view, StringBuilder names) {
        if (view.isShown() && view instanceof ViewGroup) {
            if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
                names.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleLayouts(((ViewGroup) view).getChildAt(i), names);
            }
        }
        return names;
    }
}
