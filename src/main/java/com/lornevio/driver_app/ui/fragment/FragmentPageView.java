/*
 * Loading-page layout that delegates both of its hooks to its fragment. The content view comes
 * from the fragment's createContentView, and the page state comes from the fragment's loadData.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.Context;
import android.view.View;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;

class FragmentPageView extends LoadingPageLayout {
    final BaseFragment fragment;

    FragmentPageView(BaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View createContentView() {
        return fragment.createContentView();
    }

    @Override
    public PageState getState() {
        return fragment.loadData();
    }
}
