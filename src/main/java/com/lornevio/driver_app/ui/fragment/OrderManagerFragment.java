/*
 * Presents three child order fragments in a ViewPager, in the order grab, current, history, under
 * a row of radio tabs and an indicator line. loadData always returns SUCCEED at once, so
 * createContentView runs. It inflates the layout, builds the pager and sizes the line to a third
 * of the screen width. Tab clicks move the pager to index 0, 1 or 2, and page changes go to an
 * OrderTabPageListener that holds this fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.adapter.ViewPagerAdapter;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    // tabline 宽度
    int tabWidth;
    /**
     * Its width is set to tabWidth in initTabLine.
     */
    ImageView tabLine;
    RadioGroup orderTypeGroup;
    private View contentView;

    /**
     * Needs contentView to be inflated first; createContentView calls it right after inflating.
     */
    private void initViews() {
        viewPager = (ViewPager) contentView.findViewById(R.id.id_viewpager);
        tabLine = (ImageView) contentView.findViewById(R.id.iv_tabline);
        orderTypeGroup = (RadioGroup) contentView.findViewById(R.id.rg_order);
        contentView.findViewById(R.id.rb_grab_order).setOnClickListener(this);
        contentView.findViewById(R.id.rb_current_order).setOnClickListener(this);
        contentView.findViewById(R.id.rb_history_order).setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add( new GrabOrdersFragment());
        fragments.add(new CurrentOrdersFragment());
        fragments.add(new HistoryOrdersFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new OrderTabPageListener(this));//设置监听page

    }

    private void initTabLine() {
        // Needs the fragment to be attached, since getActivity is dereferenced directly.
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Integer division drops any remainder; a 1080 or 1081 px wide screen both give 360.
        tabWidth = outMetrics.widthPixels / 3;
        ViewGroup.LayoutParams lp = tabLine.getLayoutParams();
        lp.width = tabWidth;
        tabLine.setLayoutParams(lp);
    }

    @Override
    protected PageState loadData() {
        return PageState.SUCCEED;
    }

    @Override
    protected View createContentView() {
        contentView = UiUtils.inflate(R.layout.fragment_order_management1);
        initViews();
        initTabLine();
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // These indices must follow the order in which initViews adds the fragments, so reordering
        // that list means changing these cases too.
        switch (v.getId()) {
            case R.id.rb_grab_order:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_current_order:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_history_order:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
