/*
 * Serves fragments and titles by position from two lists for a view pager, counting zero pages
 * while the fragment list is null. Every page is reported as changed, so a data-set change
 * rebuilds them all.
 */
package com.app.duolabox.ui.transaction.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndicatorPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected IndicatorPageAdapter() {
        super(null);
    }
}
