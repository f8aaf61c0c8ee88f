/*
 * Feeds a ViewPager from two parallel arrays: the fragment at position i is the page and titles[i]
 * is its tab label. Both arrays are kept as passed, not copied.
 */
package com.garrino.huigeshou.ucenter.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments with one tab title each.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for positions below getCount(), which is fragments.length, so every
        // position it passes exists in the fragments array.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads titles at the same index as the fragment, so titles needs at least as many entries
        // as fragments.
        return titles[position];
    }
}
