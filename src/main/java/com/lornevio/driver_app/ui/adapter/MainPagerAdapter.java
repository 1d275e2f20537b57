/*
 * Supplies the main screen's five pages, taking each fragment from FragmentFactory by its
 * position.
 */
package com.lornevio.driver_app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornevio.driver_app.ui.fragment.FragmentFactory;

public class MainPagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for that position
        // yet.
        return FragmentFactory.getFragment(position);
    }

    /**
     * The protected constructor limits creation to this package and to subclasses.
     */
    protected MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 5;
    }

}
