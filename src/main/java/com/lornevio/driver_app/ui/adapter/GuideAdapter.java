/*
 * Pager adapter over a fixed list of prebuilt ImageViews. Each page is that view itself, added to
 * the container when it is shown and removed when it is destroyed.
 */
package com.lornevio.driver_app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Adapter of the ViewPager.
 *
 */
public class GuideAdapter extends PagerAdapter {
    List<ImageView> images = new ArrayList<ImageView>();

    public GuideAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = images.get(position);
        // addView throws if the image still has a parent, so destroyItem must have removed it
        // before the page is shown again.
        container.addView(img);
        return img;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity is the match.
        return view == object;
    }

}
