/*
 * Backs a ViewPager with two parallel lists that addTab always grows together, so index i in both
 * describes the same tab. The pager asks for the count, the fragment and the title by position.
 */
package com.weltemex.walli.mvp.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added with addTab, in the order added; each titled as given.
 */
public class FragmentTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Tab order is insertion order, so position 0 is the first addTab call; a position past
        // the end throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
