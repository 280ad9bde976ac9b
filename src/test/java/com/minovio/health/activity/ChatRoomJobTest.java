package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import server.ApiServer;
import start.Launches;

/**
 * Job 34, a chat room: opened as its group-message notification opens it (the room's id under "targetId"), its
 * management button opens the room's settings with the room's id; quitting there, confirmed, tells the backend, and
 * the settings and the room close.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void roomIsQuitFromItsSettings() throws Exception {
        Launches.signIn("13900000034");
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("targetId", "2601")).setup();
        assertTrue(!room.get().isFinishing());
        room.get().findViewById(R.id.chat_room_management).performClick();
        Intent settings = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(ChatRoomSetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("2601", settings.getStringExtra(AppConstants.keyChatRoomId));

        ActivityController<ChatRoomSetActivity> set = Robolectric.buildActivity(ChatRoomSetActivity.class, settings).setup();
        set.get().findViewById(R.id.quit_chat_room_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        HospitalToolJobsTest.all(confirm.getWindow().getDecorView(), TextView.class).stream()
                .filter(text -> "确认".equals(text.getText().toString())).findFirst().get().performClick();
        await("the room is quit", () -> set.get().isFinishing());
        assertEquals(500, shadowOf(set.get()).getResultCode());
        shadowOf(room.get()).receiveResult(settings, 500, null);
        assertTrue(room.get().isFinishing());
    }
}
