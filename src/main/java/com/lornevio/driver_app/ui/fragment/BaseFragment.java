/*
 * Gives order pages a shared way to build their view. onCreateView first calls prepareData, then
 * creates or reuses a LoadingPageLayout bound to this fragment, places it, and calls
 * updateStateLayout. Subclasses fill in loadData, which fetches data and returns a PageState, and
 * createContentView, which builds the view shown after a successful load. The state layout is kept
 * in a field across view recreations, so a rebuilt view reuses it rather than getting a new one.
 */
package com.lornevio.driver_app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.LayoutUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected FrameLayout contentFrame;
    /**
     * Null until the first onCreateView and kept afterwards; updateStateLayout does nothing while
     * it is null.
     */
    protected LoadingPageLayout stateLayout;

    /**
     * 用于在创建页面前准备数据
     */
    public void prepareData() {
    }

    /**
     * 更新页面状态
     */
    public void updateStateLayout() {
        if (stateLayout != null) {
            stateLayout.load();
        }
    }

    /**
     * 请求服务器，加载数据
     *
     * @return 根据加载到的数据，返回相应的PagerState
     */
    protected abstract PageState loadData();

    /**
     * 在加载成功时，创建显示的View对象
     */
    protected abstract View createContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareData();
        // A reused layout is detached from its old parent first, because a View can have only one
        // parent and adding it again would fail.
        if (stateLayout == null) {
            stateLayout = new FragmentPageView(this, UiUtils.getAppContext());
        } else {
            LayoutUtils.detachFromParent(stateLayout);
        }
        // A subclass that set contentFrame in prepareData keeps its own rootView and hosts the
        // state layout inside that frame; otherwise the state layout itself becomes the root.
        if (contentFrame != null) {
            contentFrame.removeAllViews();
            contentFrame.addView(stateLayout);
        } else {
            rootView = stateLayout;
        }
        updateStateLayout();
        return rootView;
    }

    /**
     * 根据数据正确性，返回不同状态值
     * 如果数据是null，则返回PageState.ERROR
     * 如果数据是空集合，则返回PageState.EMPTY
     */
    public PageState resolveState(Object object) {
        if (object == null) {
            return PageState.ERROR;
        } else if (object instanceof List && ((List) object).size() == 0) {
            return PageState.EMPTY;
        } else {
            return PageState.SUCCEED;
        }
    }
}
