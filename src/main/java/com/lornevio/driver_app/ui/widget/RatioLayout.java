/*
 * FrameLayout that, when given a width-to-height ratio, derives the unconstrained side from the
 * exactly sized one before normal measuring. The ratio comes from the RatioLayout_ratio attribute
 * or from setRatio, which takes effect at the next measure pass. onMeasure rewrites one measure
 * spec to EXACTLY and hands both specs to FrameLayout.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornevio.driver_app.R;

/**
 * 类描述：附加一个宽高比属性来确保宽或高能够符合给定的宽高比
 */
public class RatioLayout extends FrameLayout {
    private float ratio = 0;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // A ratio of 0 means no ratio, and onMeasure then measures normally.
        ratio = ta.getFloat(R.styleable.RatioLayout_ratio, 0); // 若没宽高比属性，则不做处理
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Sizes exclude padding so the ratio applies to the content area; padding is added back
        // when the new spec is built.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // Example: exact width 300, padding 0, ratio 1.5 gives height (int)(300 / 1.5 + 0.5) =
        // 200, where the +0.5 rounds to nearest. If both sides or neither side is exact, the specs
        // pass through unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
