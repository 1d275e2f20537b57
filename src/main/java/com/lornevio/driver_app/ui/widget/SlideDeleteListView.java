/*
 * ListView whose rows slide left to reveal a delete button 100 dp wide and slide back to hide it.
 * onTouchEvent routes down, move and up to onActionDown, handleMove and handleUp, which share the
 * start point, the touched row view, a VelocityTracker and the sliding flag. ACTION_DOWN must come
 * first because it picks the row and creates the tracker. A row opens or closes by scrolling its
 * content with scrollTo, and itemOpen is a single flag for the whole list, not one per row.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 带侧滑删除功能的ListView
 */
public class SlideDeleteListView extends ListView {

    private float downX;
    private float downY;
    private boolean sliding;
    private int touchSlop;
    private int flingThreshold;
    private int maxFlingVelocity;
    int touchPosition;
    View touchedView;

    private TextView deleteButton;

    private VelocityTracker velocityTracker;

    PositionListener dismissCallback;

    private int itemWidth; // item的宽度

    protected long animationTime = 150;

    public SlideDeleteListView(Context context) {
        this(context, null);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    boolean itemOpen = false;

    public SlideDeleteListView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        // A fling counts only from eight times the system minimum fling velocity up to the system
        // maximum.
        flingThreshold = conf.getScaledMinimumFlingVelocity() * 8;
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
    }

    private void onActionDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        touchPosition = pointToPosition((int) downX, (int) downY);
        if (touchPosition == ListView.INVALID_POSITION)
            return;
        // Child indexes count from the first visible row, so the adapter position is offset by
        // getFirstVisiblePosition.
        touchedView = getChildAt(touchPosition - getFirstVisiblePosition());
        deleteButton = (TextView) touchedView.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        if (touchedView != null)
            itemWidth = touchedView.getWidth();
        // Any tracker left from an earlier gesture is recycled before a new one is obtained.
        if (velocityTracker != null)
            velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(e);
    }


    final void animateRemove(View viewToRemove, int position) {

        ViewGroup.LayoutParams lp = viewToRemove.getLayoutParams();
        final int originalHeight = viewToRemove.getHeight();
        // Animates an int from the row's current height to 0 over animationTime milliseconds; the
        // listeners receive the list, position, view, original height and layout params.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 0).setDuration(animationTime);
        animator.start();

        animator.addListener(new ItemHeightListener(this, position, viewToRemove, originalHeight));
        animator.addUpdateListener(new ViewHeightUpdater(this, lp, viewToRemove));
    }

    private boolean handleMove(MotionEvent ev) {
        if (velocityTracker == null || touchedView == null)
            return super.onTouchEvent(ev);
        velocityTracker.addMovement(ev);

        float distanceX = ev.getX() - downX;
        float distanceY = ev.getY() - downY;

        // A horizontal move past touch slop, with vertical drift under slop, marks the gesture as
        // a slide and sends ACTION_CANCEL, with the action's pointer index kept, through
        // onTouchEvent to ListView so it drops its own press and scroll handling.
        if (distanceX < -touchSlop && Math.abs(distanceY) < touchSlop) {
            sliding = true;
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                    (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }


        if (distanceX > touchSlop && Math.abs(distanceY) < touchSlop) {
            sliding = true;
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                    (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            onTouchEvent(cancelEvent);
            cancelEvent.recycle();

        }

        if (sliding) {

            if (distanceX < -touchSlop) {
                // The left drag distance becomes the scroll offset, capped at 100 dp: a 60 dp drag
                // scrolls 60 dp, and a 130 dp drag stops at 100 dp.
                int offsetX = Math.abs(distanceX) >= UiUtils.dip2px(100) ? UiUtils.dip2px(100) : -(int) distanceX;
                touchedView.scrollTo(offsetX, 0);
            } else if (itemOpen && distanceX > touchSlop) {
                // When the row is already open, a right drag reduces the 100 dp offset: a 30 dp
                // drag leaves 70 dp, and 100 dp or more closes it fully.
                int offsetX = distanceX >= UiUtils.dip2px(100) ? 0 : UiUtils.dip2px(100) - (int) distanceX;
                touchedView.scrollTo(offsetX, 0);
            }

            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private void handleUp(MotionEvent ev){
        if (velocityTracker == null || touchedView == null         // 为空
                || !sliding)                                       // 未横向滑动过
            return;

        float distanceX = ev.getX() - downX;
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = Math.abs(velocityTracker.getXVelocity());
        float velocityY = Math.abs(velocityTracker.getYVelocity());

        // A closed row opens on a left drag past 50 dp, or on an in-range fling that is faster
        // horizontally than vertically; otherwise it snaps shut. An open row closes only on a
        // right drag past 50 dp.
        if (!itemOpen) {
            if (distanceX < -UiUtils.dip2px(50)) {
                touchedView.scrollTo(UiUtils.dip2px(100), 0);
                itemOpen = true;
            } else if (flingThreshold <= velocityX && velocityX <= maxFlingVelocity   // 在滑动的范围内
                    && velocityY < velocityX) { // 水平方向的速度大于竖直方向的
                touchedView.scrollTo(UiUtils.dip2px(100), 0);
                itemOpen = true;
            } else {
                touchedView.scrollTo(0, 0);
                itemOpen = false;
            }
        } else {
            if (distanceX > UiUtils.dip2px(50)) {
                touchedView.scrollTo(0, 0);
                itemOpen = false;
            } else {
                touchedView.scrollTo(UiUtils.dip2px(100), 0);
                itemOpen = true;
            }
        }

        // Recycling the tracker and clearing sliding ends the gesture; the next ACTION_DOWN
        // creates a new tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        sliding = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(e);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(e);
                break;
            case MotionEvent.ACTION_MOVE:
                return handleMove(e);
        }
        return super.onTouchEvent(e);
    }

    // 设置删除回调
    public void setOnDismissCallback(PositionListener callback) {
        dismissCallback = callback;
    }


    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }
}
