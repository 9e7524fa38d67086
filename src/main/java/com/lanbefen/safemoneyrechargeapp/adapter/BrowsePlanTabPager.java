/*
 * Supplies a fixed set of nine tabs, each a fresh BrowsePlanListFragment told which plan category
 * to list through a "plans" string argument chosen by tab index. Returning POSITION_NONE from
 * getItemPosition makes the pager drop and rebuild its fragments whenever the data set is reported
 * changed.
 */
package com.lanbefen.safemoneyrechargeapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanbefen.safemoneyrechargeapp.browsPlan.BrowsePlanListFragment;

public class BrowsePlanTabPager extends FragmentPagerAdapter {

    public BrowsePlanTabPager(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int i) {
        // Every tab uses the same Bundle key; only the value differs, from "full" at index 0 to
        // "FRC" at index 8, and each value is passed exactly as written.
        Fragment fragment = new BrowsePlanListFragment() ;
        Bundle args = new Bundle();
        switch (i) {
            case 0:
                args.putString("plans", "full");
                fragment.setArguments(args);
                return fragment;
            case 1:
                args.putString("plans", "top");
                fragment.setArguments(args);
                return fragment;
            case 2:
                args.putString("plans", "2g");
                fragment.setArguments(args);
                return fragment;
            case 3:
                args.putString("plans", "3g");
                fragment.setArguments(args);
                return fragment;
            case 4:
                args.putString("plans", "RATECUTTER");
                fragment.setArguments(args);
                return fragment;
            case 5:
                args.putString("plans", "SMS");
                fragment.setArguments(args);
                return fragment;
            case 6:
                args.putString("plans", "Romaing");
                fragment.setArguments(args);
                return fragment;
            case 7:
                args.putString("plans", "COMBO");
                fragment.setArguments(args);
                return fragment;
            case 8:
                args.putString("plans", "FRC");
                fragment.setArguments(args);
                return fragment;
        }

        // An index outside 0 to 8 yields a fragment with no arguments set at all.
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of switch cases, or tabs past the last case get the
        // argument-less fragment.
        return 9;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }




}
