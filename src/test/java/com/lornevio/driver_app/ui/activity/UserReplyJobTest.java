/*
 * Walks the feedback flow from SetUpActivity into UserReplyActivity against the server from
 * AppTestSupport.startServer. Whitespace-only text is rejected with an error on the field and the
 * screen stays open, while real text is sent and the activity finishes.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J31: feedback from the settings screen — refused when empty, else sent and closed. */
@RunWith(RobolectricTestRunner.class)
public class UserReplyJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        AppTestSupport.registerAndLogin("13300000041", "secret1");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.ll_feedback).performClick();
        // MsgCenterJobTest.open picks up the activity that the settings click started.
        final UserReplyActivity reply = MsgCenterJobTest.open(UserReplyActivity.class).get();
        EditText field = (EditText) reply.findViewById(R.id.ed_feedback);

        // Three spaces must count as empty, so the check has to trim the text before testing it.
        field.setText("   ");
        reply.findViewById(R.id.btn_submit).performClick();
        Assert.assertEquals("反馈意见不能为空", field.getError().toString());
        // Running queued main-thread work first makes sure a finish posted after the click would
        // already show.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Assert.assertFalse(reply.isFinishing());

        field.setText("希望增加夜间模式");
        reply.findViewById(R.id.btn_submit).performClick();
        // Sending goes through the network, so finishing is polled for.
        AppTestSupport.waitFor("feedback sent", () -> reply.isFinishing());
    }
}
