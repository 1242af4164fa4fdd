package com.bellelin.funnyface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.at;
import android.support.v4.app.bk;
import android.util.Log;

import com.bellelin.funnyface.fragment.CategoryFragment;
import com.bellelin.funnyface.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

class HomePagerAdapter extends bk {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomePagerAdapter(at fm) {
        super(fm);
    }

    // Always reports the item as changed so pages are rebuilt.
    @Override
    public int a(Object object) {
        return -2;
    }

    @Override
    public Fragment a(int position) {
        // Position 0 is the home page. Every other position is a category page keyed by its tab
        // title, which is passed both through setTabId and as the "id" argument.
        Fragment fragment = null;
        Log.e("position", "position" + position);
        if (position == 0) {
            HomeFragment fragment2 = new HomeFragment();
            // HomePageActivity.tabTitles must hold an entry for every position up to the fragment
            // count, or this lookup throws.
            fragment2.setTabId(HomePageActivity.tabTitles.get(position));
            fragment = fragment2;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", HomePageActivity.tabTitles.get(position));
            CategoryFragment fragment3 = new CategoryFragment();
            fragment3.setTabId(HomePageActivity.tabTitles.get(position));
            fragment3.setArguments(bundle);
            fragment = fragment3;
        }
        return fragment;
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int b() {
        // The page count comes from addFragment calls, but the pages shown are new instances built
        // in a(int), not the added fragments.
        return this.fragments.size();
    }

    @Override
    public CharSequence b(int position) {
        return this.titles.get(position);
    }
}
