package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import server.ApiServer;
import start.Launches;

/**
 * Job 28, signed in against the backend stand-in: a circle's "write a post" opens the publish screen with the circle;
 * a post without a title is refused, the post with title and text is published and opens its circle.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void publishedPostOpensItsCircle() throws Exception {
        Launches.signIn("13900000028");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // GroupDetailActivity's "write a post" (enterAddLetter) hands the circle and the token.
        ActivityController<AddLetterTwoActivity> publish = Robolectric.buildActivity(AddLetterTwoActivity.class,
                new Intent().putExtra("text", "1611").putExtra("token", CommonUtil.getToken())).setup();
        ((HtmlEditText) publish.get().findViewById(R.id.et_content)).getEditText().setText("每天散步半小时。");
        publish.get().findViewById(R.id.bt_save).performClick();
        assertEquals(publish.get().getString(R.string.prompt_title_or_content_not_null),
                ShadowToast.getTextOfLatestToast());
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("孕期散步心得");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("the post is published", () -> publish.get().isFinishing());
        Intent circle = nextStarted();
        assertEquals(GroupDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("1611", circle.getStringExtra("text"));
    }
}
