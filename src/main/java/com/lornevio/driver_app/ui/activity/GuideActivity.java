/*
 * Shows a three-image ViewPager with a row of dots and an overlay dot that moves to the current
 * page. On the last page a truck slides in, and GuideLastPageListener handles the end of that
 * animation. The start button then drops the hook and container, and GuideSlideListener continues
 * the sequence. navigateToNext either logs in with the saved account and token through
 * GuideEnterMainTask, or opens MainActivity directly and finishes.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.adapter.GuideAdapter;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * One page and one dot per entry, so adding a drawable here adds both.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1,
            R.drawable.guide_page_2, R.drawable.guide_page_3};

    /**
     * These fields are package-visible so the guide listeners created with this activity can read
     * and change them.
     */
    int currentPage;
    List<ImageView> guideImages;
    Animation slideAnimation;

    ImageView hookImage;
    ImageView boxImage;
    ImageView carImage;
    Button startButton;

    View selectPoint;
    ViewGroup pointGroup;
    /**
     * Stays 0 until assigned, and while it is 0 every page puts the overlay dot at margin 0. For
     * example, a spacing of 40 px on page 2 gives leftMargin 80.
     */
    int pointSpacing;

    private ViewPager guidePager;

    /**
     * 进入首页：已登录时先用保存的账号密码登录
     */
    final void navigateToNext() {
        // Only the logged-in path leaves the guide through GuideEnterMainTask; the other path
        // starts MainActivity and finishes here.
        if (PrefsUtils.get("login_state", false)) {
            String account = PrefsUtils.get("last_login_user_account", "");
            String token = PrefsUtils.get("last_login_user_token", "");
            new GuideEnterMainTask(this, account, token);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            PrefsUtils.putBoolean("isOpenGuidePage", false);
            finish();
        }
    }

    @Override
    protected void initData() {
        guideImages = new ArrayList<ImageView>();
        for (int resId : GUIDE_PAGES) {
            ImageView image = new ImageView(this);
            // FIT_XY stretches each image to fill its page regardless of aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(resId);
            guideImages.add(image);
        }
    }

    @Override
    protected void initView() {
        // The base title bar is hidden, so the guide screen shows without it.
        titleBar.setVisibility(View.GONE);
        setContentView(R.layout.activity_guide);
        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        pointGroup = (ViewGroup) findViewById(R.id.ll_point_group);
        selectPoint = findViewById(R.id.v_select_point);
        hookImage = (ImageView) findViewById(R.id.iv_hook);
        boxImage = (ImageView) findViewById(R.id.iv_box);
        carImage = (ImageView) findViewById(R.id.iv_car);
        startButton = (Button) findViewById(R.id.btn_start);

        // 每页一个圆点，圆点间隔等于圆点大小
        int size = UiUtils.dip2px(10);
        // Each dot is 10 dp square, and every dot after the first gets a 10 dp left margin. For
        // example, at density 2 that is 20 px dots with 20 px gaps.
        for (int i = 0; i < guideImages.size(); i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.guide_point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = size;
            }
            pointGroup.addView(point, params);
        }
        // The dot positions are only known after layout has run, which is why a global layout
        // listener is used.
        selectPoint.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));

        guidePager.setAdapter(new GuideAdapter(guideImages));
    }

    @Override
    protected void initListener() {
        guidePager.setOnPageChangeListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // 吊钩放下集装箱，随后吊钩收起、拖车开走，最后进入首页
                startButton.setVisibility(View.GONE);
                // Moves from 80% of the parent's height above the final spot down to it, with no
                // horizontal movement.
                slideAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.RELATIVE_TO_PARENT, -0.8f, Animation.RELATIVE_TO_PARENT, 0.0f);
                slideAnimation.setDuration(1000);
                // Keeps the hook and box at the end position once the animation finishes.
                slideAnimation.setFillAfter(true);
                // Both views share this one animation instance, so they move together and its
                // listener is attached once.
                slideAnimation.setAnimationListener(new GuideSlideListener(this));
                hookImage.startAnimation(slideAnimation);
                boxImage.startAnimation(slideAnimation);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectPoint.getLayoutParams();
        params.leftMargin = pointSpacing * position;
        selectPoint.setLayoutParams(params);

        // Only the last index, 2 with three pages, plays the truck animation.
        if (position == guideImages.size() - 1) {
            // 拖车驶入，结束后显示开始按钮
            carImage.setVisibility(View.VISIBLE);
            // Starts one parent width to the right and slides horizontally into place over one
            // second.
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            slideAnimation.setDuration(1000);
            slideAnimation.setAnimationListener(new GuideLastPageListener(this));
            carImage.startAnimation(slideAnimation);
        } else {
            // Leaving the last page stops any running animation and hides the truck, hook, box and
            // start button, so coming back replays the entry from the start.
            carImage.clearAnimation();
            hookImage.clearAnimation();
            boxImage.clearAnimation();
            carImage.setVisibility(View.INVISIBLE);
            hookImage.setVisibility(View.INVISIBLE);
            boxImage.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
