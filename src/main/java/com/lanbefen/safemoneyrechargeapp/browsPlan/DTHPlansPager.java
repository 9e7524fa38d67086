/*
 * Supplies the two DTH plan pages, each a BrowsePlanListFragment whose "plans" argument names the
 * category it shows.
 */
package com.lanbefen.safemoneyrechargeapp.browsPlan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DTHPlansPager extends FragmentPagerAdapter {

    public DTHPlansPager(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public Fragment getItem(int pos) {


        BrowsePlanListFragment planListFragment=new BrowsePlanListFragment();
        Bundle b=new Bundle();
        // Position 0 maps to "Add-On Pack" and 1 to "Plans"; the pager never asks for the
        // argument-less default, since getCount is 2.
        switch(pos) {

            case 0: b.putString("plans", "Add-On Pack");
                planListFragment.setArguments(b);
                return planListFragment;

            case 1: b.putString("plans", "Plans");
                planListFragment.setArguments(b);
                return planListFragment;

            default: return planListFragment;


        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on a data change.
        return POSITION_NONE;
    }

    public int getCount() {
        return 2;
    }
}
