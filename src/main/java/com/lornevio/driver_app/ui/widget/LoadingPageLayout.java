package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.LayoutUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * <p>
 * 负责展示加载视图和内容视图的布局。<br/>
 * </p>
 */

public abstract class LoadingPageLayout extends FrameLayout {

    /**内容视图**/
    private View contentView;
    /**加载视图**/
    private View loadingView;
    /**错误视图**/
    private View errorView;
    /**数据为空视图**/
    private View emptyView;
    /**网络未连接视图**/
    private View noNetworkView;
    /**内容视图状态**/
    public int state;

    /**
     * 构建一个对象使其在指定的 Context 中显示
     *
     * @param context 上下文对象
     */
    public LoadingPageLayout(Context context) {
        super(context);

        // initViews calls the overridable create*View methods from this constructor, before any
        // subclass field initialisers have run.
        initViews();
    }

    /**
     * 初始化视图，并设置初始视图状态为加载中（0）。
     */
    private void initViews() {
        setBackgroundColor(UiUtils.getColor(R.color.bg_white));
        // 0 means loading. Codes 3-6 come from PageState.
        state = 0;

        // 加载视图
        loadingView = createLoadingView();
        // Any create*View may return null; that view is then skipped, and updateViews null-checks
        // each one.
        if (loadingView != null) {
            addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        // 请求出错视图
        errorView = createErrorView();
        if (errorView != null) {
            addView(errorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        // 断网视图
        noNetworkView = createNoNetworkView();
        if (noNetworkView != null) {
            addView(noNetworkView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        // 空页面视图
        emptyView = createEmptyView();
        if (emptyView != null) {
            addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        // 在主线程中更新视图
        scheduleUpdate();
    }

    /**
     * Post 视图更新任务以进行更新
     */
    private void scheduleUpdate() {
        // Posted so that updateViews always runs on the UI thread, even when called from a worker.
        UiUtils.runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * 获取内容视图状态，以决定后续展示那种
     * @return 内容视图状态
     */
    public abstract PageState getState();

    /**
     * 创建内容视图视图.<br/>
     * <b><em>注意:</em></b> When data has been load and state is set to
     * {@link PageState#SUCCEED SUCCEED}, the content view will be asked.<br/>
     *
     * @return 内容
     */
    public abstract View createContentView();

    /**
     * 根据当前状态更新各视图的可见性。
     * 状态：0 加载中，1 重新加载，3 出错，4 空，5 成功，6 无网络。
     */
    public void updateViews() {
        // Codes: 0 loading, 1 reloading, 3 error, 4 empty, 5 success, 6 no network. Hidden views
        // use INVISIBLE, not GONE.
        if (loadingView != null) {
            loadingView.setVisibility(state == 0 ||
                    state == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        if (errorView != null) {
            errorView.setVisibility(state == PageState.ERROR.getCode()
                    ? View.VISIBLE : View.INVISIBLE);
        }

        if (noNetworkView != null){
            noNetworkView.setVisibility(state == PageState.NO_NETWORK.getCode()
                    ? View.VISIBLE : View.INVISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(state == PageState.EMPTY.getCode()
                    ? View.VISIBLE : View.INVISIBLE);
        }

        // Every update in state 5 asks for the content view again, in place of the earlier one.
        // It is detached from any old parent first, because addView throws if the child already
        // has one.
        if (state == PageState.SUCCEED.getCode()) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = createContentView();
            LayoutUtils.detachFromParent(contentView);
            addView(contentView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // After leaving state 5, the content view is kept but hidden.
        if (contentView != null) {
            contentView.setVisibility(state == PageState.SUCCEED.getCode()
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 重置视图为加载中（0），并显示加载页面。
     */
    public void reset() {
        state = 0;
        scheduleUpdate();
    }

    /**
     * 将状态置为重新加载（1），并在线程池中运行加载任务。
     */
    public synchronized void load() {
        // Synchronized on this layout. State 1 shows the loading view while the pool task runs.
        state = 1;
        // Called on the UI thread, this shows the loading view before the pool task starts, so
        // the task's result cannot come first and build the content view twice.
        scheduleUpdate();

        // getState runs on the pool thread, so subclasses may block there but must not touch
        // views.
        ThreadPools.getDefaultPool().execute(new LoadDataRunnable(this));
    }

    public void show() { updateViews(); }
    public void refresh() { reset(); }
    public void reload() { load(); }

    /**
     * 创建加载视图。<br/>
     *
     * @return null 表示视图不会显示
     */
    protected View createLoadingView() {
        return UiUtils.inflate(R.layout.loading_page_loading);
    }

    /**
     * 创建空视图。<br/>
     *
     * @return null to do not show
     */
    protected View createEmptyView() {
        // Each fallback layout must contain R.id.page_bt. Its click starts a new load().
        View view = UiUtils.inflate(R.layout.loading_page_empty);
        view.findViewById(R.id.page_bt).setOnClickListener(new EmptyRetryListener(this));
        return view;
    }

    /**
     * 创建错误视图。<br/>
     *
     * @return null to do not show
     */
    protected View createErrorView() {
        View view = UiUtils.inflate(R.layout.loading_page_error);
        view.findViewById(R.id.page_bt).setOnClickListener(new ErrorRetryListener(this));
        return view;
    }

    /**
     * 创建无网络视图
     *
     * @return null to do not show
     */
    protected View createNoNetworkView() {
        View view = UiUtils.inflate(R.layout.loading_page_no_network);
        view.findViewById(R.id.page_bt).setOnClickListener(new NoNetworkRetryListener(this));
        return view;
    }
}
