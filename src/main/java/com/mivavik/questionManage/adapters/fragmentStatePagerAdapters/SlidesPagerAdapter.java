/*
 * Serves the given fragment list to a ViewPager by position, with the page count equal to the list
 * size.
 */
package com.mivavik.questionManage.adapters.fragmentStatePagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of slide fragments.
 */
public class SlidesPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, so the caller's later changes appear here, and the pager sees them once
     * notifyDataSetChanged is called.
     */
    private final ArrayList<T> fragments;

    public SlidesPagerAdapter(FragmentManager fm, ArrayList<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
