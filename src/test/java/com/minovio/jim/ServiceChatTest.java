package com.minovio.jim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appstate.ImManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.model.Message;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.R;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.member.SimpleActivity;
import server.ApiServer;
import start.Launches;

/**
 * Job 35, customer-service chat: the signed-in user's JMessage is set up as the splash does it and logged in as the
 * home screen does it (ImManager.connect), the service's greeting arrives and its notification opens the chat through the app's
 * NotificationClickEventReceiver, the user sends a text from the chat screen, it is stored and sent in the service
 * conversation, the service's answer reaches the open chat through its event listener, and the reopened chat lists
 * the whole exchange from the conversation's history. The chat's "more history" item opens the history kept by the
 * backend (SimpleActivity style=chatHis), which lists the service's earlier messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

    private static final String SERVICE = "support";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static List<Message> shown(SingleJIMActivity chat) {
        RecyclerView list = chat.findViewById(R.id.swipe_target);
        return ((JimAdapter) list.getAdapter()).getDatas();
    }

    private static boolean shows(SingleJIMActivity chat, Message message) {
        for (Message item : shown(chat)) {
            if (item != null && item.getId() == message.getId()) {
                return true;
            }
        }
        return false;
    }

    private static String json(String text) {
        return MinoVioApplication.getInstance().getGson().toJson(new CustomMsgBean(text));
    }

    @Test
    public void chatWithService() throws Exception {
        Launches.signIn("13900000035");
        MinoVioApplication.getInstance().initJpush(); // as the splash does for a stored login
        JMessageClient.logout(); // out of the IM that an earlier test's user signed in to
        ImManager.getInstance().connect();
        await("JMessage login", () -> JMessageClient.getMyInfo() != null);
        String motherId = (String) SharedPrefUtils.getValue(RuntimeEnvironment.getApplication(), "motherId", "");
        assertEquals(motherId, JMessageClient.getMyInfo().getUserName());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens that signing in opened
        }
        Message greeting = LocalIm.receive(SERVICE, new TextContent(json("您好，请问有什么可以帮您？")));
        LocalIm.clickNotification(greeting);
        await("the notification opens the chat",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleJIMActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(SERVICE, open.getStringExtra(AppConstants.jimTargetId));

        ActivityController<SingleJIMActivity> controller = Robolectric.buildActivity(SingleJIMActivity.class, open).setup();
        SingleJIMActivity chat = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the greeting is shown", shows(chat, greeting));

        chat.<android.widget.EditText>findViewById(R.id.et_content).setText("孕32周可以坐飞机吗");
        chat.findViewById(R.id.iv_send).performClick();
        Conversation conversation = JMessageClient.getSingleConversation(SERVICE);
        Message sent = conversation.getMessagesFromNewest(0, 1).get(0);
        assertEquals(json("孕32周可以坐飞机吗"), ((TextContent) sent.getContent()).getText());
        await("the text is sent", () -> sent.getStatus() == MessageStatus.send_success);
        assertTrue("the sent text is shown", shows(chat, sent));

        Message answer = LocalIm.receive(SERVICE, new TextContent(json("建议咨询产检医生")));
        await("the open chat receives the answer", () -> shows(chat, answer));
        controller.pause().stop().destroy();

        SingleJIMActivity again = Robolectric.buildActivity(SingleJIMActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("history lists the greeting", shows(again, greeting));
        assertTrue("history lists the sent text", shows(again, sent));
        assertTrue("history lists the answer", shows(again, answer));
    }

    @Test
    public void plainTextWithABraceSentEarlierShowsInTheChat() throws Exception {
        Launches.signIn("13900000236");
        MinoVioApplication.getInstance().initJpush();
        JMessageClient.logout();
        ImManager.getInstance().connect();
        await("JMessage login", () -> JMessageClient.getMyInfo() != null);
        // a plain text (no JSON) she sent the service earlier, as SendItemDelagateMsg shows them, with a brace in it
        Message earlier = Conversation.createSingleConversation(SERVICE).createSendMessage(new TextContent("周三上午{B超}"));
        JMessageClient.sendMessage(earlier, null);
        await("the earlier text is sent", () -> earlier.getStatus() == MessageStatus.send_success);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens that signing in opened
        }
        LocalIm.clickNotification(LocalIm.receive(SERVICE, new TextContent(json("您好，请问有什么可以帮您？"))));
        await("the notification opens the chat",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SingleJIMActivity chat = Robolectric.buildActivity(SingleJIMActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the earlier text is listed", shows(chat, earlier));
        RecyclerView list = chat.findViewById(R.id.swipe_target);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        int position = shown(chat).indexOf(earlier);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        assertEquals("周三上午{B超}", ((TextView) row.itemView.findViewById(R.id.msgTv)).getText().toString());
    }

    @Test
    public void historyListsTheServiceMessages() throws Exception {
        Launches.signIn("13900000036");
        ImManager.getInstance().connect();
        await("JMessage login", () -> JMessageClient.getMyInfo() != null);
        // SingleJIMActivity's "showHis" item opens the history with the conversation's target and title.
        Bundle extras = new Bundle();
        extras.putString("style", "chatHis");
        extras.putLong("groupid", 0L);
        extras.putString("targrtId", SERVICE);
        extras.putString("title", "专属客服");
        SimpleActivity history = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup().get();
        RecyclerView list = history.findViewById(R.id.swipe_target);
        await("the history is listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            shown.add(((TextView) row.itemView.findViewById(R.id.msgTv)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("您好，我是您的专属客服。", "产检时间已为您预约好。")), shown);
    }
}
