package com.bellelin.funnyface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.bellelin.funnyface.fragment.CategoryFragment;
import com.bellelin.funnyface.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

class HomePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Always reports the item as changed so pages are rebuilt.
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the home page. Every other position is a category page keyed by its tab
        // title, which is passed both through setTitle and as the "id" argument.
        Fragment fragment = null;
        Log.e("position", "position" + position);
        if (position == 0) {
            HomeFragment fragment2 = new HomeFragment();
            // HomePageActivity.tabTitles must hold an entry for every position up to the fragment
            // count, or this lookup throws.
            fragment2.setTitle(HomePageActivity.tabTitles.get(position));
            fragment = fragment2;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", HomePageActivity.tabTitles.get(position));
            CategoryFragment fragment3 = new CategoryFragment();
            fragment3.setTitle(HomePageActivity.tabTitles.get(position));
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
    public int getCount() {
        // The page count comes from addFragment calls, but the pages shown are new instances built
        // in getItem(int), not the added fragments.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
