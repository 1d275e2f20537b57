/*
 * Full-screen image viewer: initView reads the URL list and start index from the Intent, hides the
 * title bar and hands the list to a pager adapter. A page-change listener keeps the indicator text
 * in step after that, and the first indicator text is set by hand before the start page is
 * selected.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 查看图片，左右滑动翻页，点击图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    HackyViewPager pager;
    TextView indicator;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image_pager);
        titleBar.setVisibility(View.GONE);
        pager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);

        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
        // The index defaults to 0, so without "image_index" the viewer opens on the first image.
        int imageIndex = getIntent().getIntExtra("image_index", 0);
        pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls));
        pager.addOnPageChangeListener(new ImagePageChangeListener(this));
        // setCurrentItem on the current page does not call onPageSelected, so the first text is set here.
        indicator.setText(getString(R.string.viewpager_indicator, imageIndex + 1, pager.getAdapter().getCount()));
        // The indicator is already set by this point: with image_index 2 and five URLs its text
        // was built from 3 and 5.
        pager.setCurrentItem(imageIndex);
    }
}
