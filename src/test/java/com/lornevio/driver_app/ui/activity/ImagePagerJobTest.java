/*
 * Uploads two single-colour photos and records them as the container photos of a driver's order.
 * It then opens the order page and the photo viewer it starts. The test checks the photo URLs
 * handed over, the page indicator, paging to the second photo, and that a single tap closes the
 * viewer. page() finds the visible page of the viewer's pager so its image and loading views can
 * be read.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.request.UploadContainerRequest;
import com.lornevio.driver_app.request.UploadImageRequest;
import com.lornevio.driver_app.ui.widget.HackyViewPager;
import com.lornevio.driver_app.util.FileUtils;

import org.apache.http.HttpEntity;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * J33 view the container photos of an order.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Writes a photo of that colour into the images directory, uploads it, and returns what
     * uploadImage gives back, which is then used as a container photo URL.
     */
    static String upload(int color) {
        String path = FileUtils.getImagesDir() + "viewer_" + color + ".jpg";
        CurrentOrderJobTest.writePhoto(path, color);
        return new UploadImageRequest(new File(path)).uploadImage();
    }

    /**
     * Returns the pager child on screen, or null when none lines up, such as before layout.
     */
    static View page(ImagePagerActivity viewer) {
        HackyViewPager pager = (HackyViewPager) viewer.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Decor children are not pages and are skipped.
            if (((android.support.v4.view.ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // A page is on screen when its left edge matches the pager's scroll. For example, a
            // page at left 1080 with scrollX 1080 gives 0.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void viewContainerPhotos() {
        String phone = "13500000401";
        CurrentOrderJobTest.driverWithCapacity(phone);
        GoodInfo order = CurrentOrderJobTest.order(phone, 0, 1);
        UploadContainerInfoParams params = new UploadContainerInfoParams();
        params.setGoodsId(order.getGoodsId());
        params.setContainerId1("CSQU3054383");
        params.setPic1(upload(Color.RED));
        params.setPic2(upload(Color.BLUE));
        // The server answers "200" when the container record with both photo URLs is stored.
        Assert.assertEquals("200", new UploadContainerRequest((HttpEntity) params.toBodyParamsEntity()).sendUploadContainer());

        CurrentOrderActivity page = CurrentOrderJobTest.openOrder(order);
        page.findViewById(R.id.tv_show_pic).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The URLs reach the viewer in order, first photo then second.
        Assert.assertEquals(Arrays.asList(params.getPic1(), params.getPic2()), started.getStringArrayListExtra("image_urls"));
        final ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        Assert.assertEquals("1/2", CurrentOrderJobTest.text(viewer, R.id.indicator));
        // The first photo counts as shown once the visible page has hidden its loading view and
        // holds a drawable.
        AppTestSupport.waitFor("first photo", () -> page(viewer) != null
                && page(viewer).findViewById(R.id.loading).getVisibility() == View.GONE
                && ((ImageView) page(viewer).findViewById(R.id.image)).getDrawable() != null);

        ((HackyViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        // Paging to index 1 updates the indicator to the second of two.
        Assert.assertEquals("2/2", CurrentOrderJobTest.text(viewer, R.id.indicator));

        // a tap on the photo closes the viewer
        final ImageView image = (ImageView) page(viewer).findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the image centre make one tap.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.getWidth() / 2f, image.getHeight() / 2f, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, image.getWidth() / 2f, image.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the double-tap wait
        // A single tap on the photo finishes the viewer.
        Assert.assertTrue(viewer.isFinishing());
    }
}
