/*
 * A CheckBox drawn as a rounded track with a round thumb. thumbPos is the drawn position from 0 to
 * 1, and targetPos is where the thumb should settle. setChecked moves the target and, if no loop
 * is running, starts SwitchAnimationRunnable, which calls doAnimation until animating is cleared.
 * Touch handling posts ClickRunnable for a tap. For a drag it moves thumbPos directly and on lift
 * posts CheckedRunnable with whether the thumb passed the middle.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

/**
 * 开关按钮：开时轨道为绿色、圆钮在右，关时轨道为灰色、圆钮在左。
 * 点击切换；也可拖动圆钮，松手时按圆钮过没过中线决定开关。状态改变后圆钮以动画移到对应一端。
 */
public class SwitchButton extends CheckBox {

    private static final int COLOR_ON = Color.parseColor("#4CAF50");
    private static final int COLOR_OFF = Color.parseColor("#BDBDBD");

    private Paint paint;
    private RectF track;
    /** 圆钮位置：0 在左（关），1 在右（开） */
    private float thumbPos;
    /**
     * Only ever 0 or 1, taken from the checked state.
     */
    private float targetPos;
    private float downX;
    /**
     * Drag offsets are added to this starting position, so the thumb follows the finger relative
     * to where it began.
     */
    private float downPos;
    private boolean dragging;
    private int touchSlop;
    /**
     * Package-visible so SwitchAnimationRunnable can see when doAnimation clears it and stop
     * rescheduling.
     */
    boolean animating;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        track = new RectF();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both start on the current side, so the first draw shows no movement.
        thumbPos = targetPos = isChecked() ? 1 : 0;
        // Removes the standard check box image, since onDraw paints the whole control.
        setButtonDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // 父类构造时也会调用这里，那时还没初始化，位置在构造方法里定
        if (paint != null) {
            targetPos = checked ? 1 : 0;
            // A setChecked during a running animation only changes targetPos, and the loop already
            // running turns toward it.
            if (!animating) {
                animating = true;
                DelayedRunner.postDelayed(new SwitchAnimationRunnable(this));
            }
        }
    }

    /**
     * 每一帧把圆钮向目标位置移动一步，到达后结束动画
     */
    void doAnimation() {
        float step = 0.2f;
        // From 0 toward 1, four steps reach 0.8. The remaining gap is then within one step, so the
        // fifth call snaps to 1 and stops.
        if (Math.abs(targetPos - thumbPos) <= step) {
            thumbPos = targetPos;
            animating = false;
        } else {
            thumbPos += targetPos > thumbPos ? step : -step;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downPos = thumbPos;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - downX;
            // Once the movement passes the touch slop, dragging stays on for the rest of the
            // gesture, even if the finger returns near its start.
            if (dragging || Math.abs(dx) > touchSlop) {
                dragging = true;
                // Keeps a scrolling parent from taking over the horizontal gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Divides by width minus height, the distance the thumb center travels.
                // Math.max(1, ...) avoids a zero or negative divisor. For example, with 52x30 px,
                // travel is 22 px and an 11 px drag moves thumbPos by 0.5.
                thumbPos = Math.max(0, Math.min(1, downPos + dx / Math.max(1, getWidth() - getHeight())));
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                // thumbPos > 0.5 means the thumb was released past the middle.
                post(new CheckedRunnable(this, thumbPos > 0.5f));
            } else {
                post(new ClickRunnable(this));
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                // A cancelled drag passes the state from before the drag, not the thumb position.
                post(new CheckedRunnable(this, isChecked()));
            }
            break;
        default:
            break;
        }
        // Returns true for every action while enabled, so this view keeps receiving the move and
        // up events.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 52x30 dp. resolveSize lets an exact spec replace it, or an at-most spec shrink
        // it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        // The track color follows the checked state at once, not thumbPos, so it switches while
        // the thumb is still moving.
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // cx runs from radius at 0 to width minus radius at 1, so the thumb sits flush with either
        // end. For example, at 52x30 px, cx goes from 15 to 37.
        float cx = radius + thumbPos * (getWidth() - height);
        // The 3 px inset leaves a ring of track color around the thumb.
        canvas.drawCircle(cx, radius, radius - 3, paint);
    }
}
