/*
 * Pager adapter for banner images whose holder data holds drawable resource ids as strings. Page
 * positions are mapped onto the data by modulo, and ImageViews are reused through a recycle list
 * that destroyItem fills.
 */
package com.lornevio.driver_app.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter {

    final ScrollImageHolder holder;
    List<ImageView> recycledViews = new ArrayList<ImageView>();

    BannerPagerAdapter(ScrollImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof ImageView) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            recycledViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // One item gives a single page; otherwise Integer.MAX_VALUE pages let the pager keep
        // moving forward as if endless.
        if (holder.getData().size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;
        if (recycledViews.size() > 0) {
            imageView = recycledViews.remove(0);
        } else {
            imageView = new ImageView(UiUtils.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Wraps the page index onto the data, e.g. size 3 and position 7 give 7 % 3 = 1, the
        // second entry; parseInt then needs each entry to be a decimal resource id.
        position = position % holder.getData().size();
        imageView.setImageResource(Integer.parseInt(holder.getData().get(position)));
        imageView.setOnClickListener(new BannerClickListener(this));
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
