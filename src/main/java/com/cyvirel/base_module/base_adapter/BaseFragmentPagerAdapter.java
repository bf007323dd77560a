/*
 * Serves a ViewPager its pages from a list of fragments given at construction, with one title per
 * page from a matching array.
 */
package com.cyvirel.base_module.base_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; titles[i] is the title of page i.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as the list the caller passed, so the number of pages is the size of that list whenever
     * the pager asks.
     */
    private List<Fragment> mFragments;
    /**
     * Must hold at least getCount() entries, or getPageTitle throws ArrayIndexOutOfBoundsException
     * for the pages past its end.
     */
    private String[] mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
