/*
 * Second step of the guide's closing chain. After the hook animation ends on the last page, it
 * slides carImage and boxImage left by the parent's full width over one second. It then hands over
 * to GuideFinishListener.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class GuideSlideOutListener extends GuideAnimationListener {

    final GuideSlideListener parent;

    GuideSlideOutListener(GuideSlideListener parent) {
        super(parent.activity);
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The page check repeats the one in GuideSlideListener, so the chain stops here if the
        // page is no longer the last one.
        if (this.parent.activity.currentPage == this.parent.activity.guideImages.size() - 1) {
            // 平移出去动画
            this.parent.activity.slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            this.parent.activity.slideAnimation.setDuration(1000);
            this.parent.activity.slideAnimation.setFillAfter(true);
            this.parent.activity.carImage.startAnimation(this.parent.activity.slideAnimation);
            this.parent.activity.boxImage.startAnimation(this.parent.activity.slideAnimation);
            // 动画的执行主要有两个方法的处理，一个setStartOffset(long startOffset)设置开始时间，另一个是setDuration(long durationMillis)设置持续时间。
            this.parent.activity.slideAnimation.setAnimationListener(new GuideFinishListener(this));
        }
    }
}
