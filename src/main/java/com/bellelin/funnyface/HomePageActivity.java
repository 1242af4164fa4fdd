/*
 * Builds the home screen: a tab strip and a pager, each holding a Home entry followed by one entry
 * per item of AppData.categories in the same order. Page swipes update the selected tab through
 * TabLayoutOnPageChangeListener, and tab selection goes to HomeTabListener. Back opens an AdDialog
 * instead of leaving, the back button returns to Splash_MenuActivity, and the more-apps button
 * hands off to RotatingAdLauncher.
 */
package com.bellelin.funnyface;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.bellelin.funnyface.custom.AdDialog;
import com.bellelin.funnyface.fragment.CategoryFragment;
import com.bellelin.funnyface.fragment.HomeFragment;
import com.bellelin.funnyface.state.AppData;

import java.util.ArrayList;

public class HomePageActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Rebuilt on each setupTabs call; index 0 is "Home" and index i+1 is category i, matching the
     * tab tags.
     */
    public static ArrayList<String> tabTitles;
    ViewPager viewPager;
    private TabLayout tabLayout;
    private HomePagerAdapter pagerAdapter;
    private ImageButton backButton, moreAppsButton;

    /**
     * Adds fragments in tab order so one index names the same category in both: Home at 0,
     * category i at i+1. With three categories the pager holds four pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        HomeFragment fr1 = new HomeFragment();
        fr1.setTitle("Home");
        pagerAdapter.addFragment(fr1, "Home");
        for (int i = 0; i < AppData.categories.size(); i++) {
            CategoryFragment frag = new CategoryFragment();
            frag.setTitle(AppData.categories.get(i).getName());
            pagerAdapter.addFragment(frag, AppData.categories.get(i).getName());
        }

        viewPager.setAdapter(pagerAdapter);
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        moreAppsButton = (ImageButton) findViewById(R.id.ibtn_moreapps);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }

    private void setupTabs() {
        tabTitles = new ArrayList<String>();
        // Each tab's tag holds its own index as an Integer, the same index as its pager page.
        tabLayout.addTab(tabLayout.newTab().setText("Home").setTag(Integer.valueOf(0)));
        tabTitles.add("Home");

        for (int i = 0; i < AppData.categories.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(AppData.categories.get(i).getName()).setTag(Integer.valueOf(i + 1)));
            tabTitles.add(AppData.categories.get(i).getName());
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSmoothScrollingEnabled(true);
        // The pager is looked up here rather than in initViews, so setupTabs must run before
        // anything uses viewPager.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new HomeTabListener(this));
    }

    /**
     * Writes the screen width and height into AppData; in portrait the width is the smaller.
     */
    private void initScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        AppData.screenWidth = width;
        AppData.screenHeight = height;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; the transparent window background lets the
        // dialog's own layout set what is visible.
        AdDialog dialoge = new AdDialog(HomePageActivity.this);
        dialoge.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialoge.show();

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Finishing after the start keeps this screen off the back stack.
            startActivity(new Intent(this, Splash_MenuActivity.class));
            finish();
        } else if (v == moreAppsButton) {
            RotatingAdLauncher.launchNextLink(HomePageActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home1);
        Window window = this.getWindow();


        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews();
        setClickListeners();

        // Runs only while screenWidth is greater than screenHeight, so after the call a portrait
        // screen does not run it again.
        if (AppData.screenWidth > AppData.screenHeight) {
            initScreenSize();
        }
        setupTabs();
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(
                    R.color.dark_green));
        }
    }
}
