/*
 * Builds an image banner in code: a ViewPager filling a RelativeLayout, with a page indicator
 * centred at the bottom. bindData gives the pager a new adapter and, for more than one image, sets
 * the indicator count, starts auto-scrolling and jumps far into the pages. onPageSelected maps the
 * pager position back to an image index for the indicator. The pager and the auto-scroller are
 * package-visible.
 */
package com.lornevio.driver_app.ui.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.IndicatorView;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

public class ScrollImageHolder extends BaseHolder<List<String>> implements ViewPager.OnPageChangeListener {

    ViewPager pager;

    private RelativeLayout root;

    private IndicatorView indicator;


    private BannerPagerAdapter adapter;


    AutoScrollTask autoScroller;


    @Override
    protected View createView() {
        root = new RelativeLayout(UiUtils.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);

        pager = new ViewPager(UiUtils.getContext());

        LayoutParams pagerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerParam);


        indicator = new IndicatorView(UiUtils.getContext());
        indicator.setInterval(5);
        indicator.setIndicatorDrawable(UiUtils.getDrawable(R.drawable.indicator));

        // The indicator is 20 pixels tall and keeps a 20-pixel margin on every side.
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, 20);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        int margin = 20;
        param.setMargins(margin, margin, margin, margin);

        indicator.setLayoutParams(param);

        indicator.setSelection(0);


        pager.setOnPageChangeListener(this);

        root.addView(pager);
        root.addView(indicator);

        autoScroller = new AutoScrollTask(this);

        pager.setOnTouchListener(new BannerTouchListener(this));

        return root;
    }

    @Override
    public void bindData() {
        List<String> imageIds = getData();
        // A new adapter on each bind means a reused banner rebuilds its pages for the new image
        // list.
        adapter = new BannerPagerAdapter(this);
        pager.setAdapter(adapter);
        if (imageIds.size() > 1) {
            indicator.setCount(imageIds.size());
            autoScroller.start();
            // start far from the first page so the banner can be swiped in both directions
            pager.setCurrentItem(1000 * imageIds.size(), false);
        } else {
            // A single image gets no indicator count and no auto-scroll, so the banner stays
            // still.
            autoScroller.stop();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions wrap by image count: with 3 images the start item 3000 maps to 0, and swiping
        // to 3001 selects 1.
        indicator.setSelection(position % (getData().size()));
    }
}
