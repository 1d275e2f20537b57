/*
 * ListView with a pull-down header that triggers a refresh and a footer that appears to load more
 * when the list is scrolled to its end. Both extra views are hidden by setting their top padding
 * to minus their own measured height, and shown by resetting it to 0. onTouchEvent drives the
 * header through a three-state machine and calls RefreshListener.onRefresh on release, while
 * onScrollStateChanged shows the footer and calls onLoadMore. The caller ends either operation
 * with onRefreshComplete or one of its aliases, which hides whichever view is active. Pulling and
 * loading more stay off until their setters enable them.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevio.driver_app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：带下拉刷新和加载功能的ListView
 * 文件名：RefreshListView.java
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private View headerView, footerView;

    /**
     * downY is -1 while no ACTION_DOWN has been recorded for the current gesture; ACTION_MOVE then
     * takes its own first Y as the start.
     */
    private int downY=-1, headerHeight, footerHeight;

    private ImageView arrowView;
    private TextView stateText, timeText;
    private ProgressBar progressBar;

    /**
     * PULL_TO_REFRESH: idle or pulled but not far enough. RELEASE_TO_REFRESH: header fully shown,
     * so lifting refreshes. REFRESHING: waits for onRefreshComplete.
     */
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    private int refreshState = PULL_TO_REFRESH;
    private boolean loadingMore = false;
    private boolean pullEnabled = false, loadMoreEnabled = false;
    private Animation rotateUpAnimation, rotateDownAnimation;
    private RefreshListener refreshListener;
    private boolean headerReleased = true; // 头部是否已松手弹回原来位置

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
        initFooter(context);
    }

    public RefreshListView(Context context) {
        super(context);
        initHeader(context);
        initFooter(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
        initFooter(context);
    }

    private void initFooter(Context context) {
        footerView = View.inflate(context, R.layout.common_listview_footer, null);
        addFooterView(footerView);
        // measure(0, 0) passes UNSPECIFIED specs, so the footer reports its natural height before
        // layout; that height becomes the negative padding that hides it.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerHeight, 0, 0);
        setOnScrollListener(this);
    }

    private void initHeader(Context context) {
        headerView = View.inflate(context, R.layout.common_listview_header, null);
        addHeaderView(headerView);
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);

        arrowView = (ImageView) headerView.findViewById(R.id.iv_arrow);
        stateText = (TextView) headerView.findViewById(R.id.tv_refresh_state);
        timeText = (TextView) headerView.findViewById(R.id.tv_last_update_time);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_refresh);

        timeText.setText("上次更新时间：" + getCurrentTime());

        initAnimations();
    }

    private void initAnimations() {
        // The up rotation turns the arrow from 0 to -180 degrees and the down rotation from -180
        // to -360, so each starts where the other ended; fill-after keeps the final angle.
        rotateUpAnimation = new RotateAnimation(0f, -180f, // 旋转角度
                Animation.RELATIVE_TO_SELF, 0.5f, // X轴旋转中心为View宽度的一半
                Animation.RELATIVE_TO_SELF, 0.5f); // Y轴旋转中心为View高度的一半
        rotateUpAnimation.setDuration(200);
        rotateUpAnimation.setFillAfter(true); // 动画停在当前位置

        rotateDownAnimation = new RotateAnimation(-180f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setFillAfter(true);
    }

    private void updateHeaderState() {
        switch (refreshState) {
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.INVISIBLE);
                arrowView.startAnimation(rotateDownAnimation);
                stateText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.INVISIBLE);
                arrowView.startAnimation(rotateUpAnimation);
                stateText.setText("释放刷新");
                break;
            case REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                // Clearing the animation drops the fill-after angle; the arrow is made visible
                // again by onRefreshComplete or hideHeader.
                arrowView.clearAnimation();
                arrowView.setVisibility(View.INVISIBLE);
                stateText.setText("正在刷新");
                break;
        }
    }

    private CharSequence getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public void onRefreshComplete() {
        // loadingMore decides which operation is being finished: a pending load hides the footer,
        // otherwise the header is hidden, the state is reset and the update time is refreshed.
        if (loadingMore) {
            loadingMore = false;
            footerView.setPadding(0, -footerHeight, 0, 0);
        } else {
            headerView.setPadding(0, -headerHeight, 0, 0);
            refreshState = PULL_TO_REFRESH;
            progressBar.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            stateText.setText("下拉刷新");
            timeText.setText("上次更新时间：" + getCurrentTime());
        }
    }

    /**
     * All these aliases end the current refresh or load the same way; startRefresh shows the
     * refreshing header without calling the listener.
     */
    public void stopRefresh() { onRefreshComplete(); }
    public void finishRefresh() { onRefreshComplete(); }
    public void stopLoadMore() { onRefreshComplete(); }
    public void finishLoadMore() { onRefreshComplete(); }
    public void onLoadComplete() { onRefreshComplete(); }
    public void startRefresh() { showRefreshing(); }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops or flings while the last position, counting header and
        // footer, is visible and no load is pending; loadingMore blocks repeats until
        // onRefreshComplete.
        if (loadMoreEnabled && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) &&
                this.getLastVisiblePosition() == this.getCount() - 1 && !loadingMore) {
            loadingMore = true;
            footerView.setPadding(0, 0, 0, 0);
            // Selecting getCount() moves the list to its end, so the footer that was just given 0
            // padding comes into view.
            this.setSelection(this.getCount());
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void showRefreshing() {
        // Shows the header in the refreshing state only; onRefresh is not called here.
        headerView.setPadding(0, 0, 0, 0);
        refreshState = REFRESHING;
        updateHeaderState();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void hideHeader() {
        headerView.setPadding(0, -headerHeight, 0, 0);
        refreshState = PULL_TO_REFRESH;
        arrowView.setVisibility(View.VISIBLE);
        updateHeaderState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts as released; a drag that moves the header clears this
                // flag.
                headerReleased = true;
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                downY = -1;
                // A release short of the threshold hides the header again; if the header was
                // dragged, returning true keeps the lift from being passed to ListView.
                if (refreshState == PULL_TO_REFRESH) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                    if (!headerReleased) return true;
                } else if (refreshState == RELEASE_TO_REFRESH) {
                    // Releasing past the threshold leaves the header fully shown, enters
                    // REFRESHING and calls onRefresh once; the lift is consumed.
                    headerView.setPadding(0, 0, 0, 0);
                    refreshState = REFRESHING;
                    updateHeaderState();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY == -1) downY = (int) ev.getY();
                if (refreshState != REFRESHING) {
                    if (pullEnabled) {
                        int moveY = (int) ev.getY() - downY;
                        // Only a downward drag of more than 10 pixels while the first visible
                        // position is 0, the header, moves the header; every such move is
                        // consumed, so the list itself does not scroll.
                        if (moveY > 10 && getFirstVisiblePosition() == 0) {
                            headerReleased = false;
                            // Padding grows from -headerHeight as the finger moves. Example:
                            // header 120, drag 150 gives padding 30; above 0 means fully shown, so
                            // RELEASE_TO_REFRESH.
                            int padding = moveY + (-headerHeight);
                            headerView.setPadding(0, padding, 0, 0);
                            // The state changes only when the padding crosses zero in either
                            // direction, so the arrow animation runs once per crossing rather than
                            // on every move.
                            if (padding > 0 && refreshState == PULL_TO_REFRESH) {
                                refreshState = RELEASE_TO_REFRESH;
                                updateHeaderState();
                                return true;
                            } else if (padding < 0 && refreshState != PULL_TO_REFRESH) {
                                refreshState = PULL_TO_REFRESH;
                                updateHeaderState();
                                return true;
                            } else {
                                return true;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
