/*
 * Gives a view pager fragments and tab titles, taken by position from two parallel lists. A null
 * list is replaced by an empty one, so the pager then shows no pages.
 */
package com.app.duolabox.ui.transaction.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public CustomPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        // titles must hold at least as many entries as fragments, or getPageTitle throws for the
        // extra positions.
        this.titles = titles == null ? new ArrayList<>() : titles;

    }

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
        // Every page is reported as changed, so after notifyDataSetChanged the pager drops all
        // pages and rebuilds them from the lists.
        return POSITION_NONE;
    }
}
