/*
 * Interpolator following 1 + (t − 1)^5, which starts fast and ends slow; for example 0.5 maps to
 * 0.96875.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.animation.Interpolator;

/**
 * {@link Interpolator} 接口的方法 easeOutQuint 的实现。<br/>
 *
 *
 */
final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (input -= 1.0F) * input * input * input * input + 1.0F;
    }

}
