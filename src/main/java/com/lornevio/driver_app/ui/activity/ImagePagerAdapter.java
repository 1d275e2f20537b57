/*
 * State-keeping pager adapter over a list of image URLs. It creates one ImageDetailFragment per
 * URL as the pager asks for it.
 */
package com.lornevio.driver_app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lornevio.driver_app.ui.fragment.ImageDetailFragment;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

    final ImagePagerActivity activity;
    
    /**
     * Holds the raw list passed to the constructor. A null list gives a count of zero, so the
     * pager shows no pages.
     */
    public ArrayList<String> imageUrls;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, because get is called on the list without a range
        // check.
        String url = imageUrls.get(position);
        return ImageDetailFragment.newInstance(url);
    }
}
