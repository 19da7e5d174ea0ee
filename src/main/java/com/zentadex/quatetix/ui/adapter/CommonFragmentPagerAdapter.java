/*
 * Hands a prepared list of fragments and their titles to a ViewPager, position for position.
 * FragmentStatePagerAdapter saves the state of fragments that move off-screen and destroys them.
 */
package com.zentadex.quatetix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager mFragmentManager;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                                      List<String> titles) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or a later page throws
        // IndexOutOfBoundsException here.
        return titles.get(position);
    }

    /**
     * The pager sees a replaced list only after notifyDataSetChanged, which neither setter calls.
     */
    public void setFragments(List<Fragment> frs) {
        fragments = frs;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
