package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.minovio.member.SimpleActivity;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 28, 30 and 32, signed in against the backend stand-in: a circle's "write a post" opens the publish screen with the
 * circle; a post without a title is refused, the post with title and text is published and opens its circle; a post
 * published is listed first in My posts (32); a friend request is sent from another mother's profile (30).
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

    @Test
    public void myPostIsListedInMyPosts() throws Exception {
        Launches.signIn("13900000032");
        ActivityController<AddLetterTwoActivity> publish = Robolectric.buildActivity(AddLetterTwoActivity.class,
                new Intent().putExtra("text", "1611").putExtra("token", CommonUtil.getToken())).setup();
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("待产包准备清单");
        ((HtmlEditText) publish.get().findViewById(R.id.et_content)).getEditText().setText("提前一个月准备好。");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("the post is published", () -> publish.get().isFinishing());

        // The Mine tab's "my posts" (SimpleActivity style=topic), on its first tab: my published posts.
        Bundle extras = new Bundle();
        extras.putString("style", "topic");
        ActivityController<SimpleActivity> mine = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        RecyclerView posts = mine.get().findViewById(R.id.swipe_target);
        await("my posts are listed", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        View row = row(posts, 0);
        assertTrue(HospitalToolJobsTest.all(row, TextView.class).stream()
                .anyMatch(text -> "待产包准备清单".equals(text.getText().toString())));
    }

    @Test
    public void friendRequestIsSentFromAnotherMothersProfile() throws Exception {
        Launches.signIn("13900000030");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // A post's avatar opens the poster's profile with the poster's id.
        ActivityController<OhterPersonalCenterActivity> profile = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                new Intent().putExtra("motherId", "2001")).setup();
        Intent[] confirm = new Intent[1];
        await("the profile's add-friend opens the request", () -> {
            profile.get().findViewById(R.id.add_btn_firends).performClick();
            return (confirm[0] = nextStarted()) != null;
        });
        assertEquals(ConfirmMessageActivity.class.getName(), confirm[0].getComponent().getClassName());
        assertEquals("2001", confirm[0].getStringExtra("targetId"));
        ActivityController<ConfirmMessageActivity> request = Robolectric.buildActivity(ConfirmMessageActivity.class,
                confirm[0]).setup();
        request.get().findViewById(R.id.tv_right).performClick();
        await("the request is sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request.get().isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
