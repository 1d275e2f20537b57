/*
 * First step of the guide's closing animation chain. When its animation ends on the last guide
 * page, it moves hookImage up by 0.8 of the parent's height over one second. It then chains
 * GuideSlideOutListener onto that new animation. Its start hook makes the hook and box images
 * visible.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class GuideSlideListener extends GuideAnimationListener {

    final GuideActivity activity;

    GuideSlideListener(GuideActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The new animation replaces the shared slideAnimation field, and setFillAfter keeps the
        // hook at its end position once the animation finishes.
        if (this.activity.currentPage == this.activity.guideImages.size() - 1) {
            // 对钩动画
            this.activity.slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.8f);
            this.activity.slideAnimation.setDuration(1000);
            this.activity.slideAnimation.setFillAfter(true);
            this.activity.hookImage.startAnimation(this.activity.slideAnimation);
            // 动画的执行主要有两个方法的处理，一个setStartOffset(long startOffset)设置开始时间，另一个是setDuration(long durationMillis)设置持续时间。
            // Animation中有一个AnimationListener侦听器，其中有3个方法：onAnimationEnd（动画结束）、onAnimationRepeat（动画重复）、onAnimationStart（动画开始）
            this.activity.slideAnimation.setAnimationListener(new GuideSlideOutListener(this));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Both images appear as soon as the listened animation starts, before any last-page check.
        this.activity.hookImage.setVisibility(View.VISIBLE);
        this.activity.boxImage.setVisibility(View.VISIBLE);
    }
}
