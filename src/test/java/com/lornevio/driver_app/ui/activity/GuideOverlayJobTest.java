package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.fragment.FragmentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J3: a new driver's user centre shows the guide to the personal info, then the one to the truck info. */
@RunWith(RobolectricTestRunner.class)
public class GuideOverlayJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Waits for the overlay, taps its button and returns the screen it opens. */
    private static String tapGuide(final DetailActivity centre) {
        AppTestSupport.waitFor("guide", () -> centre.guideView.getVisibility() == View.VISIBLE);
        centre.guideView.findViewById(R.id.iv_guide_btn).performClick();
        assertEquals(View.GONE, centre.guideView.getVisibility());
        return shadowOf(centre).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void guidesToPersonalThenTruckInfo() {
        AppTestSupport.registerAndLogin("13800008301", "secret8"); // no name, no truck yet
        FragmentFactory.fragments.clear(); // as in a new app process (other tests share the static cache)
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("open_page", "user_center")).setup();
        try {
            assertEquals(".ui.activity.PersonalInfoActivity", tapGuide(c.get()));
            c.pause().resume(); // back on the user centre
            assertEquals(".ui.activity.TruckInfoActivity", tapGuide(c.get()));
            c.pause().resume();
            AppTestSupport.waitFor("user centre resumed", () -> true);
            assertEquals(View.GONE, c.get().guideView.getVisibility()); // each guide shows once
        } finally {
            c.pause().stop().destroy();
        }
    }
}
