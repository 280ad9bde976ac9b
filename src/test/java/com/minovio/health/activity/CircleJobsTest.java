package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.circle.CircleGroupActivity;
import com.minovio.circle.CircleSupperCommanderActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import com.minovio.home.HomeActivity;
import com.velraria.util.SimpleEditDialog;
import com.minovio.member.SimpleActivity;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 26 to 32, signed in against the backend stand-in: a circle opened from her post's circle name counts its members
 * and posts, and is joined by two mothers and quit by one from its header, each for herself, and a post of
 * the circle tab opens its detail, where an empty reply is refused and a reply is stored and listed when the post opens
 * again, and a reply on that reply is listed beside it on the next floor, quoting it; the post counts both, lists them
 * from the first floor on or, asked, the newest first; her reply deleted stays away, and deleted again from a screen
 * opened before it is refused (27); a circle's "write a post" opens the publish screen with the circle, and the circle tab's "+" picks one through the circles' search (nothing typed
 * refused); a post without a title is refused,
 * the post with title and text is published and opens its circle, which lists it under its header, and a post with two
 * photos picked in the system picker, uploaded and sent with it, is found with both photos in its row and opens with them (28); a hot word
 * opens the search with its id and name and finds its post, a typed keyword finds its post (29); a friend request is sent from another
 * mother's profile, which she accepts from her requests, sees them as friends and deletes the friend, and the service
 * phone opens a seed poster's profile from her post's avatar (her name, her experiences with their rate, her question, her
 * answer with its question's answers and date),
 * reports her (refused without a reason) and disables her account; another mother's profile, opened from her post's
 * avatar, lists her two experiences, one rated 靠谱 on its row (a second vote refused) and 不靠谱 by her on its detail: half 靠谱;
 * the hospital's page lists every mother's experiences there, and a vote in My topics' 就医经验 counts as tapped (26, 30); the
 * service-phone moderator, from
 * the Mine tab, approves a ticked pending post and a row's post, which stay off the list opened again, and rejects the
 * last after its confirmation (31); a post published is listed, alone, in My posts, a post replied to under its replies,
 * her two questions (asked from the Q&A list, an empty one refused) under 提问 with their answers' count and date and her
 * answer (from the question's detail) under 回答 with its question and its answers' count, and her question listed once as
 * the older 我的提问 screen first shows (32).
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
        HtmlEditText content = publish.get().findViewById(R.id.et_content);
        content.getEditText().setText("每天散步半小时。");
        // A photo picked in the system picker (SDK 35, one photo: its uri as the data) is uploaded into the text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        publish.get().findViewById(R.id.bt_add_image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(publish.get()).getNextStartedActivityForResult();
        Robolectric.setupContentProvider(PickedPhotos.class, "com.minovio.health.test.photos");
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri uri = android.net.Uri.parse("content://com.minovio.health.test.photos/images/walk");
        PickedPhotos.PATHS.put(uri.toString(), photo.getPath());
        shadowOf(publish.get()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        await("the photo is uploaded into the text", () -> content.getEditText().getText().toString().contains("<img "));
        publish.get().findViewById(R.id.bt_save).performClick();
        assertEquals(publish.get().getString(R.string.prompt_title_or_content_not_null),
                ShadowToast.getTextOfLatestToast());
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("孕期散步心得");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("the post is published", () -> publish.get().isFinishing());
        Intent circle = nextStarted();
        assertEquals(GroupDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("1611", circle.getStringExtra("text"));
        // The circle shows its name in its header and lists the new post.
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, circle).setup().get();
        ListView posts = (ListView) com.velraria.activity.MotherRecordsJobsTest.field(detail, "mViewBinding.lvAllLetter");
        await("the circle lists the post", () -> shown(posts).contains("孕期散步心得"));
        View header = posts.getAdapter().getView(posts.getHeaderViewsCount() - 1, null, posts);
        assertTrue(HospitalToolJobsTest.all(header, TextView.class).stream()
                .anyMatch(text -> "孕早期妈妈圈".equals(text.getText().toString())));
        // On 精华, a tap on its list before its posts arrive is ignored.
        ((android.widget.RadioButton) detail.findViewById(R.id.rb_cream)).setChecked(true);
        ListView cream = detail.findViewById(R.id.lv_letter_great);
        cream.performItemClick(null, cream.getHeaderViewsCount(), 0);
        assertFalse(detail.isFinishing());
    }

    /** The system photo picker's answer: each picked uri's _data (MediaStore.Images.Media.DATA) is the file written for it. */
    public static class PickedPhotos extends android.content.ContentProvider {
        static final java.util.Map<String, String> PATHS = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PATHS.get(uri.toString())});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void postIsPublishedWithTwoPhotos() throws Exception {
        Launches.signIn("13900000281");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // The circle tab's "+" opens the publish screen with the token; its "more circles" opens the circles, whose search
        // (nothing typed refused) finds the circle, and a tap on its row picks it for the post.
        ActivityController<AddLetterThreeActivity> publish = Robolectric.buildActivity(AddLetterThreeActivity.class,
                new Intent().putExtra("token", CommonUtil.getToken())).setup();
        publish.get().findViewById(R.id.look_more).performClick();
        Intent circles = shadowOf(publish.get()).getNextStartedActivityForResult().intent;
        assertEquals(RecommendGroupActivity.class.getName(), circles.getComponent().getClassName());
        RecommendGroupActivity more = Robolectric.buildActivity(RecommendGroupActivity.class, circles).setup().get();
        ((com.minovio.health.widget.basetools.BaseTitle) com.velraria.activity.MotherRecordsJobsTest.field(more, "baseTitle"))
                .getRightImageBtn().performClick();
        Intent searching = shadowOf(more).getNextStartedActivityForResult().intent;
        GroupSearchActivity chooser = Robolectric.buildActivity(GroupSearchActivity.class, searching).setup().get();
        chooser.findViewById(R.id.search).performClick();
        assertEquals(chooser.getString(R.string.No_keyWords), ShadowToast.getTextOfLatestToast());
        ((EditText) chooser.findViewById(R.id.etGroupSearch)).setText("孕早期");
        chooser.findViewById(R.id.search).performClick();
        ListView found = chooser.findViewById(R.id.groupSearchXListView);
        await("the circle is found", () -> found.getAdapter() != null && shown(found).contains("孕早期妈妈圈"));
        int first = found.getHeaderViewsCount();
        found.performItemClick(found.getAdapter().getView(first, null, found), first, first);
        assertTrue("the search's row picks the circle", chooser.isFinishing());
        shadowOf(more).receiveResult(searching, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(more.isFinishing());
        shadowOf(publish.get()).receiveResult(circles, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals("孕早期妈妈圈", ((TextView) com.velraria.activity.MotherRecordsJobsTest.field(publish.get(), "mCircleName"))
                .getText().toString());
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("宝宝的小衣服");
        HtmlEditText content = publish.get().findViewById(R.id.et_content);
        content.getEditText().setText("准备好的两套。");

        // Two photos picked in the system picker (SDK 35), read through MediaStore's _data and uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        publish.get().findViewById(R.id.bt_add_image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(publish.get()).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Robolectric.setupContentProvider(PickedPhotos.class, "com.minovio.health.test.photos");
        android.content.ClipData picked = null;
        for (int i = 1; i <= 2; i++) {
            java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            android.net.Uri uri = android.net.Uri.parse("content://com.minovio.health.test.photos/images/" + i);
            PickedPhotos.PATHS.put(uri.toString(), photo.getPath());
            if (picked == null) {
                picked = android.content.ClipData.newRawUri("photos", uri);
            } else {
                picked.addItem(new android.content.ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(publish.get()).receiveResult(picker.intent, android.app.Activity.RESULT_OK, result);
        await("both photos are uploaded into the text", () -> content.getEditText().getText().toString().split("<img ").length == 3);
        publish.get().findViewById(R.id.bt_commit).performClick();
        await("the post is published", () -> publish.get().isFinishing());
        Intent circle = nextStarted();
        assertEquals(GroupDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("1611", circle.getStringExtra("text"));

        // Searched for, the post's row shows its two photos (the third place stays empty).
        ActivityController<GroupHotWordsSearchActivity> search = Robolectric.buildActivity(GroupHotWordsSearchActivity.class).setup();
        ((EditText) search.get().findViewById(R.id.etGroupSearch)).setText("小衣服");
        search.get().findViewById(R.id.search).performClick();
        ListView list = Robolectric.buildActivity(GroupLetterSearchActivity.class, nextStarted()).setup().get().findViewById(R.id.XListView);
        await("the post is found", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                + list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageOne).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageTwo).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageThree).getVisibility());
        // The row opens the post, which shows both photos.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, nextStarted()).setup().get();
        await("the post is shown", () -> detail.findViewById(R.id.fl_alignParentBottom).getVisibility() == View.VISIBLE);
        assertTrue("both photos show", ((View) com.velraria.activity.MotherRecordsJobsTest.field(detail, "mIv1")).hasOnClickListeners()
                && ((View) com.velraria.activity.MotherRecordsJobsTest.field(detail, "mIv2")).hasOnClickListeners());
        assertFalse(((View) com.velraria.activity.MotherRecordsJobsTest.field(detail, "mIv3")).hasOnClickListeners());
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
        // Her reply to another mother's post (the post's reply button hands its id and the token).
        LetterReplyActivity reply = Robolectric.buildActivity(LetterReplyActivity.class,
                new Intent().putExtra("post_id", "948").putExtra("token", CommonUtil.getToken())).setup().get();
        ((EditText) reply.findViewById(R.id.et_content)).setText("学到了。");
        reply.findViewById(R.id.bt_send).performClick();
        await("the reply is stored", reply::isFinishing);
        // Two questions asked from the Q&A list's "ask" form (nothing typed is refused), and an answer to another mother's
        // question from its detail's answer button.
        ActivityController<PreQuestAnswerActivity> list = Robolectric.buildActivity(PreQuestAnswerActivity.class).setup();
        for (String question : new String[] {"孕 24 周可以坐飞机吗？", "孕期可以染发吗？"}) {
            list.get().findViewById(R.id.add_btn).performClick();
            Intent asking = shadowOf(list.get()).getNextStartedActivityForResult().intent;
            PreAnswerAddUIActivity ask = Robolectric.buildActivity(PreAnswerAddUIActivity.class, asking).setup().get();
            ask.findViewById(R.id.add).performClick();
            assertEquals(ask.getString(R.string.prompt_content_not_null), ShadowToast.getTextOfLatestToast());
            ((EditText) ask.findViewById(R.id.et_content)).setText(question);
            ask.findViewById(R.id.add).performClick();
            boolean[] asked = new boolean[1];
            await("the question is asked", () -> asked[0] || (asked[0] = java.util.Optional.ofNullable(nextStarted())
                    .filter(next -> PreQuestAnswerActivity.class.getName().equals(next.getComponent().getClassName())).isPresent()));
        }
        ListView questions = list.get().findViewById(R.id.lv);
        View[] other = new View[1];
        await("another mother's question is listed", () -> (other[0] = java.util.stream.IntStream.range(0, questions.getAdapter() == null
                ? 0 : questions.getAdapter().getCount()).mapToObj(i -> questions.getAdapter().getView(i, null, questions))
                .filter(row -> HospitalToolJobsTest.all(row, TextView.class).stream()
                        .anyMatch(text -> "孕 20 周腰酸怎么缓解？".equals(text.getText().toString()))).findFirst().orElse(null)) != null);
        ((View) other[0].findViewById(R.id.iv1).getParent().getParent()).performClick();
        PreAnswerDetailActivity question = Robolectric.buildActivity(PreAnswerDetailActivity.class, nextStarted()).setup().get();
        question.findViewById(R.id.tv_reply).performClick();
        PreAnswerReplyActivity answer = Robolectric.buildActivity(PreAnswerReplyActivity.class, nextStarted()).setup().get();
        ((EditText) answer.findViewById(R.id.et_content)).setText("侧睡时在腰后垫个枕头。");
        answer.findViewById(R.id.bt_send).performClick();
        await("the answer is sent", answer::isFinishing);

        // The Mine tab's "my posts" (SimpleActivity style=topic), on its first tab: my published posts; on 回贴 the post replied to.
        Bundle extras = new Bundle();
        extras.putString("style", "topic");
        ActivityController<SimpleActivity> mine = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        RecyclerView posts = mine.get().findViewById(R.id.swipe_target);
        await("my posts are listed", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        View row = row(posts, 0);
        assertTrue(HospitalToolJobsTest.all(row, TextView.class).stream()
                .anyMatch(text -> "待产包准备清单".equals(text.getText().toString())));
        assertEquals("only her own post: the others' are their posters'", 1, posts.getAdapter().getItemCount());
        RecyclerView[] replied = new RecyclerView[1];
        await("the post replied to is listed", () -> (replied[0] = mine.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof com.minovio.home.topic.MyPublishLetterFragment && page.getView() != null
                        && "reply".equals(page.requireArguments().getString("type")))
                .map(page -> (RecyclerView) page.requireView().findViewById(R.id.swipe_target)).findFirst().orElse(null)) != null
                && replied[0].getAdapter() != null && replied[0].getAdapter().getItemCount() > 0);
        assertTrue(HospitalToolJobsTest.all(row(replied[0], 0), TextView.class).stream()
                .anyMatch(text -> "孕中期的饮食分享".equals(text.getText().toString())));
        // 提问 lists her two questions (the newest first) with their answers' count and date, 回答 her answer under its question.
        RecyclerView asked = topicTab(mine.get(), 2, "question");
        assertEquals(2, asked.getAdapter().getItemCount());
        View newest = row(asked, 0);
        assertEquals("孕期可以染发吗？", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0条回答", ((TextView) newest.findViewById(R.id.tv_comm)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.tv_time)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        assertEquals("孕 24 周可以坐飞机吗？", ((TextView) row(asked, 1).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView answered = topicTab(mine.get(), 3, "answer");
        assertEquals(1, answered.getAdapter().getItemCount());
        View mineAnswer = row(answered, 0);
        assertEquals("孕 20 周腰酸怎么缓解？", ((TextView) mineAnswer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("侧睡时在腰后垫个枕头。", ((TextView) mineAnswer.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, mineAnswer.findViewById(R.id.tv_content).getVisibility());
        assertEquals("the question's answers, the seed's and hers", "2条回答", text(mineAnswer, R.id.tv_comm));
        assertEquals(View.VISIBLE, mineAnswer.findViewById(R.id.tv_comm).getVisibility());
        assertTrue(((TextView) mineAnswer.findViewById(R.id.tv_time)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
    }

    /** My topics' tab (its place and type) chosen, once its list shows rows. */
    private static RecyclerView topicTab(SimpleActivity mine, int tab, String type) throws Exception {
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.mtable)).getTabAt(tab).select();
        RecyclerView[] rows = new RecyclerView[1];
        await("the tab lists " + type, () -> (rows[0] = mine.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof com.minovio.home.topic.MyAskAndAnswerFragment && page.getView() != null
                        && type.equals(page.requireArguments().getString("type")))
                .map(page -> (RecyclerView) page.requireView().findViewById(R.id.swipe_target)).findFirst().orElse(null)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0);
        return rows[0];
    }

    @Test
    public void friendRequestIsSentConfirmedAndDeleted() throws Exception {
        Launches.signIn("13900000301");
        String mother = CommonUtil.getUserInfo().getMothersData().getMotherId();
        ActivityController<AddLetterTwoActivity> publish = Robolectric.buildActivity(AddLetterTwoActivity.class,
                new Intent().putExtra("text", "1611").putExtra("token", CommonUtil.getToken())).setup();
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("产后第一周吃什么");
        ((HtmlEditText) publish.get().findViewById(R.id.et_content)).getEditText().setText("清淡为主，少量多餐。");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("her post is published", () -> publish.get().isFinishing());
        signOut(); // the asking mother signs in
        Launches.signIn("13900000030");
        String asker = CommonUtil.getUserInfo().getMothersData().getMotherId();
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // Her post's avatar opens the poster's profile with the poster's id.
        ActivityController<OhterPersonalCenterActivity> profile = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                profileOfPoster("产后第一周吃什么")).setup();
        // A stranger is offered only "add friend".
        await("a stranger is offered add-friend", () -> shows(profile.get(), R.id.add_btn_firends));
        assertFalse(shows(profile.get(), R.id.add_btn_waitting) || shows(profile.get(), R.id.firend_lin)
                || shows(profile.get(), R.id.confirm_firend_lin));
        Intent[] confirm = new Intent[1];
        await("the profile's add-friend opens the request", () -> {
            profile.get().findViewById(R.id.add_btn_firends).performClick();
            return (confirm[0] = nextStarted()) != null;
        });
        assertEquals(ConfirmMessageActivity.class.getName(), confirm[0].getComponent().getClassName());
        assertEquals(mother, confirm[0].getStringExtra("targetId"));
        ActivityController<ConfirmMessageActivity> request = Robolectric.buildActivity(ConfirmMessageActivity.class,
                confirm[0]).setup();
        request.get().findViewById(R.id.tv_right).performClick();
        await("the request is sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request.get().isFinishing());

        // The mother asked signs in; her friend requests list it, and its row opens the asker's profile to confirm.
        signOut();
        Launches.signIn("13900000301");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ListView rows = requestRows("通过验证");
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        Intent asking = nextStarted();
        assertEquals(asker, asking.getStringExtra("motherId"));
        ActivityController<OhterPersonalCenterActivity> confirming = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                asking).setup();
        // The request's detail (not friends yet, asked by the other) shows accept and refuse in place of "waiting".
        await("the request is shown to accept", () -> shows(confirming.get(), R.id.confirm_firend_lin));
        assertFalse(shows(confirming.get(), R.id.add_btn_waitting) || shows(confirming.get(), R.id.add_btn_firends)
                || shows(confirming.get(), R.id.firend_lin));
        confirming.get().findViewById(R.id.btn_recive_firends).performClick();
        await("the friend is added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        requestRows("已通过");

        // Her profile opened again deletes the friend; the request is no longer marked as passed.
        OhterPersonalCenterActivity friend = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                new Intent().putExtra("motherId", asker)).setup().get();
        await("a friend is offered delete and message", () -> shows(friend, R.id.firend_lin));
        assertFalse(shows(friend, R.id.add_btn_firends) || shows(friend, R.id.add_btn_waitting)
                || shows(friend, R.id.confirm_firend_lin));
        friend.findViewById(R.id.btn_del_firends).performClick();
        await("the friend is deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        requestRows("通过验证");
    }

    private static boolean shows(android.app.Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** The friend requests (验证信息) opened, once their first row's state reads this. */
    private static ListView requestRows(String state) throws Exception {
        ListView rows = Robolectric.buildActivity(ConfirmFriendsListActivity.class).setup().get().findViewById(R.id.mlv);
        await("the request is listed as " + state, () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()
                && state.equals(((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                        .findViewById(R.id.item_f_state)).getText().toString()));
        return rows;
    }

    @Test
    public void serviceReportsAndForbidsAnotherMother() throws Exception {
        Launches.signIn(AppConstants.servicePhone);
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // Her post's avatar (小雨妈妈's, in the circle tab's feed) opens her profile.
        ActivityController<OhterPersonalCenterActivity> profile = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                profileOfPoster("孕中期的饮食分享")).setup();
        profile.get().findViewById(R.id.bt_save).performClick();
        SimpleEditDialog report = (SimpleEditDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's buttons take its listener once shown
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("no reason: the dialog asks for one", "请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) com.velraria.activity.MotherRecordsJobsTest.field(report, "editText")).setText("发布广告");
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the report is sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The service phone's profile list ends in "disable account" and "enable again".
        ListView rows = profile.get().findViewById(R.id.listView);
        await("the mother's profile is listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 7);
        assertEquals("小雨妈妈", ((TextView) profile.get().findViewById(R.id.nickName)).getText().toString());
        // Her experiences (就医经验) open as hers, each with its rate.
        rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
        Intent experiences = nextStarted();
        assertEquals(ExperienceMedicalTreatmentActivity.class.getName(), experiences.getComponent().getClassName());
        assertEquals("2001", experiences.getStringExtra(profile.get().getString(R.string.motherId)));
        ListView rated = Robolectric.buildActivity(ExperienceMedicalTreatmentActivity.class, experiences).setup().get()
                .findViewById(R.id.experienceTreatmentXLv);
        await("her experience shows its rate", () -> rated.getAdapter() != null
                && shown(rated).contains(String.format(profile.get().getString(R.string.kaopulv_f), "100%")));
        // Her questions list the one she asked (seed 6051).
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        ListView asked = Robolectric.buildActivity(MyQuestionActivity.class, nextStarted()).setup().get().findViewById(R.id.lv);
        await("her question is listed", () -> asked.getAdapter() != null && shown(asked).contains("分娩时可以吃东西吗？"));
        // Her answers list the question she answered (seed 8811, to 小美's question).
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        Intent answers = nextStarted();
        assertEquals("她的回答", answers.getStringExtra("title"));
        ListView answered = Robolectric.buildActivity(MyQuestionActivity.class, answers).setup().get().findViewById(R.id.lv);
        await("her answer's question is listed", () -> answered.getAdapter() != null && shown(answered).contains("孕 20 周腰酸怎么缓解？"));
        assertEquals("only hers", 1, answered.getAdapter().getCount() - answered.getHeaderViewsCount() - answered.getFooterViewsCount());
        // Its row is filled from the question it answers: its answers' count and its date.
        View hers = answered.getAdapter().getView(answered.getHeaderViewsCount(), null, answered);
        assertEquals("1", text(hers, R.id.tv_comm));
        assertEquals("2026-12-12 10:00:00", text(hers, R.id.tv_time));
        rows.performItemClick(rows.getAdapter().getView(5, null, rows), 5, 5);
        await("the account is disabled", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The profile that a post's avatar opens, from the post's row in the circle tab's feed and its detail. */
    private static Intent profileOfPoster(String title) throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_4).performClick();
        View[] post = new View[1];
        await("the circle tab lists the post", () -> (post[0] = feedRow(home.get(), title)) != null);
        post[0].performClick();
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, nextStarted()).setup().get();
        await("the post is shown", () -> detail.findViewById(R.id.fl_alignParentBottom).getVisibility() == View.VISIBLE);
        ((View) com.velraria.activity.MotherRecordsJobsTest.field(detail, "topView")).findViewById(R.id.eniv1).performClick();
        Intent profile = nextStarted();
        assertEquals(OhterPersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        return profile;
    }

    @Test
    public void herQuestionsRefreshFailedOfflineStopsSpinning() throws Exception {
        com.minovio.health.widget.zxlv.XListView asked = Robolectric.buildActivity(MyQuestionActivity.class, new Intent()
                .putExtra("title", "她的提问").putExtra("mine_question_url", network.ApiUrls.QUESTIONS_URL).putExtra("motherId", "2001"))
                .setup().get().findViewById(R.id.lv);
        await("her question is listed", () -> asked.getAdapter() != null && shown(asked).contains("分娩时可以吃东西吗？"));
        ApiServer.stop();
        com.minovio.health.widget.WidgetRulesTest.pullDown(asked);
        assertEquals("the pull refreshes", com.minovio.health.widget.zxlv.XListViewHeader.STATE_REFRESHING, asked.mHeaderView.getState());
        await("the failed refresh stops spinning",
                () -> asked.mHeaderView.getState() != com.minovio.health.widget.zxlv.XListViewHeader.STATE_REFRESHING);
    }

    @Test
    public void myAsksFirstShownListsHerQuestionOnce() throws Exception {
        Launches.signIn("13900000733");
        com.velraria.activity.MotherRecordsJobsTest.get(network.ApiUrls.MY_QUESTION_LIST.replace("/list", "/save")
                + "?questionId=9901&questionAskerId=" + CommonUtil.getLoginInfo().getUserId()
                + "&questionSbuject=" + java.net.URLEncoder.encode("孕晚期睡不好怎么办？", "UTF-8"));
        ListView asked = Robolectric.buildActivity(MineMyAsksActiivty.class).setup().get().findViewById(R.id.lv);
        await("her question is listed", () -> asked.getAdapter() != null && shown(asked).contains("孕晚期睡不好怎么办？"));
        for (int i = 0; i < 20; i++) {
            // the first page is asked for twice as the screen first shows (its views set up, then resumed): both answers in
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(1, asked.getAdapter().getCount() - asked.getHeaderViewsCount() - asked.getFooterViewsCount());
    }

    @Test
    public void anotherMothersExperiencesAreRatedByTwoMothers() throws Exception {
        // A mother shares two experiences from her hospital's list (a title left out is refused) and writes a post.
        Launches.signIn("13900000262");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<ExperienceMedicalTreatmentActivity> hospital = Robolectric.buildActivity(ExperienceMedicalTreatmentActivity.class,
                new Intent().putExtra(app.getString(R.string.hospitalId), "101")).setup();
        for (String title : new String[] {"建档要带的材料", "无痛分娩的体验"}) {
            share(hospital.get(), title);
        }
        ActivityController<AddLetterTwoActivity> publish = Robolectric.buildActivity(AddLetterTwoActivity.class,
                new Intent().putExtra("text", "1611").putExtra("token", CommonUtil.getToken())).setup();
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("产检的小攻略");
        ((HtmlEditText) publish.get().findViewById(R.id.et_content)).getEditText().setText("早点去排队。");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("the post is published", () -> publish.get().isFinishing());

        // Another mother opens her profile from the post's avatar; its 就医经验 lists both, and she rates one 靠谱 on its row
        // (a second vote on it refused).
        signOut();
        Launches.signIn("13900000263");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        OhterPersonalCenterActivity profile = Robolectric.buildActivity(OhterPersonalCenterActivity.class,
                profileOfPoster("产检的小攻略")).setup().get();
        ListView rows = profile.findViewById(R.id.listView);
        await("her profile is listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
        ListView experiences = Robolectric.buildActivity(ExperienceMedicalTreatmentActivity.class, nextStarted()).setup().get()
                .findViewById(R.id.experienceTreatmentXLv);
        await("her experiences are listed", () -> experiences.getAdapter() != null && shown(experiences).contains("建档要带的材料")
                && shown(experiences).contains("无痛分娩的体验"));
        experienceRow(experiences, "建档要带的材料").findViewById(R.id.experienceTreatmentXLvItemUpITv5).performClick();
        String allUp = String.format(app.getString(R.string.kaopulv_f), "100%");
        await("her vote is counted", () -> "1".equals(text(experienceRow(experiences, "建档要带的材料"), R.id.experienceTreatmentXLvItemUpITv5))
                && allUp.equals(text(experienceRow(experiences, "建档要带的材料"), R.id.experienceTreatmentXLvItemPercentTv7)));
        experienceRow(experiences, "建档要带的材料").findViewById(R.id.experienceTreatmentXLvItemDownITv6).performClick();
        assertEquals("请不要重复操作噢", ShadowToast.getTextOfLatestToast());
        // Her hospital's page (名医体验) lists the experiences of every mother there, the seed's too; she shares her own, and
        // rates it 不靠谱 in My topics' 就医经验.
        HospitalActivity page = Robolectric.buildActivity(HospitalActivity.class, new Intent().putExtra("hospital_id", "101")
                .putExtra("hospital_title", "市妇幼保健院")).setup().get();
        HospitalToolJobsTest.tapModule(page, "名医体验");
        ExperienceMedicalTreatmentActivity atHospital = Robolectric.buildActivity(ExperienceMedicalTreatmentActivity.class,
                nextStarted()).setup().get();
        ListView everyones = atHospital.findViewById(R.id.experienceTreatmentXLv);
        await("the hospital's experiences are listed", () -> everyones.getAdapter() != null && shown(everyones).contains("建档要带的材料")
                && shown(everyones).contains("无痛分娩的体验") && shown(everyones).contains("孕期腿抽筋怎么办"));
        share(atHospital, "产科门诊排队攻略");
        myExperienceRow("产科门诊排队攻略").findViewById(R.id.experienceTreatmentXLvItemDownITv6).performClick();
        String noneUp = String.format(app.getString(R.string.kaopulv_f), "0%");
        await("her 不靠谱 is counted", () -> "1".equals(text(myExperienceRow("产科门诊排队攻略"), R.id.experienceTreatmentXLvItemDownITv6))
                && noneUp.equals(text(myExperienceRow("产科门诊排队攻略"), R.id.experienceTreatmentXLvItemPercentTv7)));

        // The mother who shared it rates it 不靠谱 on its detail, opened from her hospital's list: one vote each, half 靠谱.
        signOut();
        Launches.signIn("13900000262");
        ExperienceMedicalTreatmentActivity mine = Robolectric.buildActivity(ExperienceMedicalTreatmentActivity.class,
                new Intent().putExtra(app.getString(R.string.hospitalId), "101")).setup().get();
        ListView shared = mine.findViewById(R.id.experienceTreatmentXLv);
        await("her experiences are listed to her", () -> shared.getAdapter() != null && shown(shared).contains("建档要带的材料"));
        experienceRow(shared, "建档要带的材料").performClick();
        ExperienceMedicalTreatmentDetailsActivity detail = Robolectric.buildActivity(ExperienceMedicalTreatmentDetailsActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        await("the other mother's vote shows", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.experienceTreatmentUpTv9)));
        detail.findViewById(R.id.experienceTreatmentDownTv10).performClick();
        String half = String.format(app.getString(R.string.kaopulv_f), "50%");
        await("both votes are counted", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.experienceTreatmentDownTv10))
                && half.equals(text(detail.getWindow().getDecorView(), R.id.experienceTreatmentPercentTv11)));
        // Her other one rated 靠谱 in My topics' 就医经验 counts as 靠谱.
        myExperienceRow("无痛分娩的体验").findViewById(R.id.experienceTreatmentXLvItemUpITv5).performClick();
        await("her 靠谱 is counted", () -> "1".equals(text(myExperienceRow("无痛分娩的体验"), R.id.experienceTreatmentXLvItemUpITv5))
                && allUp.equals(text(myExperienceRow("无痛分娩的体验"), R.id.experienceTreatmentXLvItemPercentTv7)));
    }

    /** Shares an experience from a hospital's list (a title left out is refused). */
    private static void share(ExperienceMedicalTreatmentActivity hospital, String title) throws Exception {
        hospital.findViewById(R.id.experienceTreatmentShared).performClick();
        ExperienceCommitActivity commit = Robolectric.buildActivity(ExperienceCommitActivity.class, nextStarted()).setup().get();
        android.widget.Button send = ((com.minovio.health.widget.basetools.BaseTitle) commit.findViewById(R.id.baseTitle)).getRightBtn();
        send.performClick();
        assertEquals("分享标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.shareExperienceTitleEt1)).setText(title);
        ((EditText) commit.findViewById(R.id.shareExperienceContentEt2)).setText("身份证、医保卡和孕检本。");
        send.performClick();
        await("the experience is shared", commit::isFinishing);
    }

    /** The row of her experience of this title in My topics' 就医经验 (the Mine tab's SimpleActivity style=topic), opened anew. */
    private static View myExperienceRow(String title) {
        Bundle extras = new Bundle();
        extras.putString("style", "topic");
        SimpleActivity mine = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup().get();
        ((com.google.android.material.tabs.TabLayout) mine.findViewById(R.id.mtable)).getTabAt(4).select();
        View[] row = new View[1];
        try {
            await("her experience is listed in My topics", () -> (row[0] = mine.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof ExperienceMedicalTreatmentFragment && page.getView() != null)
                    .map(page -> (RecyclerView) page.requireView().findViewById(R.id.swipe_target))
                    .flatMap(list -> java.util.stream.IntStream.range(0, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount())
                            .mapToObj(i -> row(list, i)))
                    .filter(shown -> title.equals(text(shown, R.id.experienceTreatmentXLvItemTitleTv1))).findFirst().orElse(null)) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return row[0];
    }

    /** The row of an experience list that shows this title. */
    private static View experienceRow(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.experienceTreatmentXLvItemTitleTv1) != null && title.equals(text(row, R.id.experienceTreatmentXLvItemTitleTv1))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void circleIsJoinedAndQuitFromItsHeader() throws Exception {
        Launches.signIn("13900000027");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // Her post (the circle's "write a post") carries its circle's name in the circle tab's feed, which opens the circle.
        ActivityController<AddLetterTwoActivity> publish = Robolectric.buildActivity(AddLetterTwoActivity.class,
                new Intent().putExtra("text", "1611").putExtra("token", CommonUtil.getToken())).setup();
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("孕早期的晨吐");
        ((HtmlEditText) publish.get().findViewById(R.id.et_content)).getEditText().setText("少食多餐好一些。");
        publish.get().findViewById(R.id.bt_save).performClick();
        await("the post is published", () -> publish.get().isFinishing());
        while (nextStarted() != null) {
            // the circle the post opened
        }
        // Its header counts the circle's members (two of the seed's mothers) and posts (the seed's two and hers).
        Intent circle = circleOfPost("孕早期的晨吐");
        View header = circleHeader(circle);
        assertEquals("2", text(header, R.id.tv_attention_count));
        assertEquals("3", text(header, R.id.tv_comment_count));
        // Its page's top posts card lists the seed's top post, also in the card's row built again (scrolled back).
        RecyclerView feed = Robolectric.buildActivity(CircleGroupActivity.class, circle).setup().get()
                .getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.swipe_target);
        await("the top post is listed", () -> topPosts(feed) == 1);
        header.findViewById(R.id.ib_add_circle).performClick();
        await("the circle is joined", () -> "关注圈子成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(circleHeader(circleOfPost("孕早期的晨吐")), R.id.tv_attention_count));

        // Another mother has not joined it: her header's button joins her too, and then quits her alone.
        signOut();
        Launches.signIn("13900000272");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        View hers = circleHeader(circleOfPost("孕早期的晨吐"));
        assertEquals("3", text(hers, R.id.tv_attention_count));
        hers.findViewById(R.id.ib_add_circle).performClick();
        await("the circle is joined by her too", () -> "关注圈子成功啦".equals(ShadowToast.getTextOfLatestToast()));
        View again = circleHeader(circleOfPost("孕早期的晨吐"));
        assertEquals("4", text(again, R.id.tv_attention_count));
        again.findViewById(R.id.ib_add_circle).performClick();
        await("the circle is quit", () -> "退出圈子成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(circleHeader(circleOfPost("孕早期的晨吐")), R.id.tv_attention_count));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** How many posts a circle page's top posts card lists in a row built for it a second time. */
    private static int topPosts(RecyclerView feed) {
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            row(feed, i);
            RecyclerView tops = row(feed, i).findViewById(R.id.mySubscribeCiycles);
            if (tops != null && tops.getAdapter() != null) {
                return tops.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /** The circle that a post's circle name opens, from the post's row in the circle tab's feed. */
    private static Intent circleOfPost(String title) throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_4).performClick();
        View[] post = new View[1];
        await("the circle tab lists the post", () -> (post[0] = feedRow(home.get(), title)) != null);
        TextView circle = post[0].findViewById(R.id.mTV_alikeCircle);
        assertEquals("孕早期妈妈圈", circle.getText().toString());
        circle.performClick();
        Intent opened = nextStarted();
        assertEquals(CircleGroupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1611", opened.getStringExtra("text"));
        return opened;
    }

    /** The circle's header, once its detail is shown. */
    private static View circleHeader(Intent circle) throws Exception {
        ActivityController<CircleGroupActivity> opened = Robolectric.buildActivity(CircleGroupActivity.class, circle).setup();
        RecyclerView feed = opened.get().getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.swipe_target);
        await("the circle's header is shown", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0
                && text(row(feed, 0), R.id.tv_attention_count).length() > 0);
        return row(feed, 0);
    }

    @Test
    public void circleTabPostTakesAReplyShownAgain() throws Exception {
        Launches.signIn("13900000270");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // The circle tab (tab 4) lists the posts with their posters; a post's row opens its detail with its id.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_4).performClick();
        View[] post = new View[1];
        await("the circle tab lists a post", () -> (post[0] = postRow(home.get())) != null);
        assertEquals("an ordinary mother sees no moderator's 删除", View.GONE, post[0].findViewById(R.id.id_delete_letter).getVisibility());
        assertEquals("nor 沉底", View.GONE, post[0].findViewById(R.id.id_go_bottom_letter).getVisibility());
        post[0].performClick();
        Intent opened = nextStarted();
        assertEquals(LetterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("post_id") != null);
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, opened).setup().get();
        await("the post is shown", () -> detail.findViewById(R.id.fl_alignParentBottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_reply).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult replying = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LetterReplyActivity.class.getName(), replying.intent.getComponent().getClassName());
        LetterReplyActivity reply = Robolectric.buildActivity(LetterReplyActivity.class, replying.intent).setup().get();
        reply.findViewById(R.id.bt_send).performClick();
        assertEquals(reply.getString(R.string.prompt_reply_content_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢分享，很有用！");
        reply.findViewById(R.id.bt_send).performClick();
        await("the reply is stored", reply::isFinishing);

        // The post opened again lists the reply among its comments.
        LetterDetailActivity again = Robolectric.buildActivity(LetterDetailActivity.class, opened).setup().get();
        ListView comments = (ListView) com.velraria.activity.MotherRecordsJobsTest.field(again, "mViewBinding.letterList");
        await("the reply is listed", () -> shown(comments).contains("谢谢分享，很有用！"));

        // A reply on that reply (its row's reply button): both are listed, the second on the next floor.
        View first = commentRow(comments, "谢谢分享，很有用！");
        int floor = Integer.parseInt(((TextView) first.findViewById(R.id.tv_floor)).getText().toString().replaceAll("[^0-9]", ""));
        first.findViewById(R.id.tv_reply).performClick();
        LetterReplyActivity second = Robolectric.buildActivity(LetterReplyActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) second.findViewById(R.id.et_content)).setText("我也这么觉得。");
        second.findViewById(R.id.bt_send).performClick();
        await("the reply on the reply is stored", second::isFinishing);
        LetterDetailActivity third = Robolectric.buildActivity(LetterDetailActivity.class, opened).setup().get();
        ListView both = (ListView) com.velraria.activity.MotherRecordsJobsTest.field(third, "mViewBinding.letterList");
        await("both replies are listed", () -> shown(both).contains("我也这么觉得。") && shown(both).contains("谢谢分享，很有用！"));
        assertEquals((floor + 1) + "", ((TextView) commentRow(both, "我也这么觉得。").findViewById(R.id.tv_floor)).getText()
                .toString().replaceAll("[^0-9]", ""));
        // The reply on the reply quotes the reply it answers; the post counts both.
        View quoting = commentRow(both, "我也这么觉得。");
        assertEquals(View.VISIBLE, quoting.findViewById(R.id.ll_ref_comment).getVisibility());
        assertEquals("谢谢分享，很有用！", ((TextView) quoting.findViewById(R.id.tv_ref_content)).getText().toString());
        assertEquals("2", ((TextView) ((View) com.velraria.activity.MotherRecordsJobsTest.field(third, "topView"))
                .findViewById(R.id.tv_reply2)).getText().toString());

        // From the first floor on; the order button lists the newest first.
        assertEquals("谢谢分享，很有用！", firstComment(both));
        TextView order = (TextView) com.velraria.activity.MotherRecordsJobsTest.field(third, "changeLookOrderTv");
        assertEquals("倒序查看", order.getText().toString());
        order.performClick();
        await("the newest reply comes first", () -> "我也这么觉得。".equals(firstComment(both)));
        assertEquals("正序查看", order.getText().toString());

        // Her first reply deleted after its question leaves the list and stays away when the post opens again; the
        // screen opened before still lists it, and its delete there is refused.
        commentRow(both, "谢谢分享，很有用！").findViewById(R.id.tv_del).performClick();
        android.app.AlertDialog sure = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the reply leaves the list", () -> commentRow(both, "谢谢分享，很有用！") == null);
        ListView reopened = (ListView) com.velraria.activity.MotherRecordsJobsTest.field(
                Robolectric.buildActivity(LetterDetailActivity.class, opened).setup().get(), "mViewBinding.letterList");
        await("the post opened again lists the other reply", () -> commentRow(reopened, "我也这么觉得。") != null);
        assertEquals(null, commentRow(reopened, "谢谢分享，很有用！"));
        commentRow(comments, "谢谢分享，很有用！").findViewById(R.id.tv_del).performClick();
        android.app.AlertDialog refused = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("a reply deleted before is refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("删除失败"));
    }

    @Test
    public void twoCommentsPraisedInTurnEachCountOne() throws Exception {
        Launches.signIn("13900000272");
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        java.util.List<com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData> data = new java.util.ArrayList<>();
        for (String id : new String[]{"c1", "c2"}) {
            com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData c = new com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData();
            c.setCommentId(id);
            c.setAnswererId("someone");
            data.add(c);
        }
        ListView list = new ListView(screen);
        com.minovio.health.adapter.LetterDetailAdapter<?, ?> adapter = new com.minovio.health.adapter.LetterDetailAdapter<>(data, screen,
                new android.os.Handler(Looper.getMainLooper()));
        // Her second 点赞 is tapped before the first one's answer comes.
        adapter.getView(0, null, list).findViewById(R.id.tv_dianzan).performClick();
        adapter.getView(1, null, list).findViewById(R.id.tv_dianzan).performClick();
        await("both praises are answered", () -> data.get(0).supportCount + data.get(1).supportCount == 2);
        assertEquals(1, data.get(0).supportCount);
        assertEquals(1, data.get(1).supportCount);
    }

    /** The text of the first comment a post's list shows. */
    private static String firstComment(ListView list) {
        Object first = list.getAdapter().getCount() > list.getHeaderViewsCount() ? list.getAdapter().getItem(list.getHeaderViewsCount()) : null;
        return first instanceof com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData
                ? ((com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData) first).getAnswerContent() : null;
    }

    /** The row of a post's comments that shows this text as its own (not as the one it quotes). */
    private static View commentRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_content) instanceof TextView && text.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The texts of a list's rows, its headers too. */
    private static java.util.List<String> shown(ListView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            HospitalToolJobsTest.all(list.getAdapter().getView(i, null, list), TextView.class)
                    .forEach(text -> texts.add(text.getText().toString()));
        }
        return texts;
    }

    /** The row of the circle tab's feed that shows this text. */
    private static View feedRow(HomeActivity home, String text) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.minovio.home.HomeFragment_D && page.getView() != null) {
                RecyclerView feed = page.requireView().findViewById(R.id.swipe_target);
                for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
                    View row = row(feed, i);
                    if (HospitalToolJobsTest.all(row, TextView.class).stream().anyMatch(shown -> text.equals(shown.getText().toString()))) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /** A post's row of the circle tab's feed, once one shows its poster. */
    private static View postRow(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.minovio.home.HomeFragment_D && page.getView() != null) {
                RecyclerView feed = page.requireView().findViewById(R.id.swipe_target);
                for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
                    View row = row(feed, i);
                    TextView poster = row.findViewById(R.id.mTV_userName);
                    if (poster != null && poster.getText().length() > 0) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void typedKeywordFindsItsPost() throws Exception {
        Launches.signIn("13900000029");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<GroupHotWordsSearchActivity> search = Robolectric.buildActivity(GroupHotWordsSearchActivity.class).setup();
        search.get().findViewById(R.id.search).performClick();
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        // A hot word listed opens the search with its id and its name for the title.
        TextView[] word = new TextView[1];
        await("the hot words are listed", () -> (word[0] = HospitalToolJobsTest.all(search.get().findViewById(R.id.llContanier),
                TextView.class).stream().filter(text -> "胎动".equals(text.getText().toString())).findFirst().orElse(null)) != null);
        View hotWord = word[0];
        while (!hotWord.hasOnClickListeners()) {
            hotWord = (View) hotWord.getParent();
        }
        hotWord.performClick();
        Intent byWord = nextStarted();
        assertEquals(GroupLetterSearchActivity.class.getName(), byWord.getComponent().getClassName());
        assertEquals("3102", byWord.getStringExtra(search.get().getString(R.string.keywords)));
        assertEquals("胎动", byWord.getStringExtra(search.get().getString(R.string.my_name)));
        ListView byWordList = Robolectric.buildActivity(GroupLetterSearchActivity.class, byWord).setup().get().findViewById(R.id.XListView);
        await("the hot word finds its post", () -> byWordList.getAdapter() != null && shown(byWordList).contains("什么时候能感到胎动"));
        ((EditText) search.get().findViewById(R.id.etGroupSearch)).setText("牛奶");
        search.get().findViewById(R.id.search).performClick();
        Intent found = nextStarted();
        assertEquals(GroupLetterSearchActivity.class.getName(), found.getComponent().getClassName());
        ActivityController<GroupLetterSearchActivity> results = Robolectric.buildActivity(GroupLetterSearchActivity.class, found).setup();
        ListView list = results.get().findViewById(R.id.XListView);
        await("the post is found", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                + list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(HospitalToolJobsTest.all(row, TextView.class).stream()
                .anyMatch(text -> "孕中期的饮食分享".equals(text.getText().toString())));
    }

    /** The moderation screen the Mine tab's entry opened, once its pending posts are listed (this many). */
    private static CircleSupperCommanderActivity pendingPosts(Intent opened, int count) throws Exception {
        CircleSupperCommanderActivity review = Robolectric.buildActivity(CircleSupperCommanderActivity.class, opened).setup().get();
        RecyclerView pending = review.findViewById(R.id.swipe_target);
        await("the pending posts are listed", () -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == count);
        return review;
    }

    @Test
    public void moderatorApprovesAndRejectsPendingPosts() throws Exception {
        Launches.signIn(AppConstants.servicePhone);
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // The Mine tab (tab 5) shows "moderation" only to the service phone.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_5).performClick();
        View[] moderation = new View[1];
        await("the Mine tab shows moderation", () -> (moderation[0] = home.get().findViewById(R.id.itemSupperCommander)) != null
                && moderation[0].isShown());
        moderation[0].performClick();
        Intent opened = nextStarted();
        while (opened != null && !CircleSupperCommanderActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = nextStarted();
        }
        assertTrue("moderation opens its screen", opened != null);
        CircleSupperCommanderActivity review = pendingPosts(opened, 3);
        RecyclerView pending = review.findViewById(R.id.swipe_target);
        review.getBinding().titleLayout.btSave.performClick();
        // In edit mode each row has its box; the first is ticked and approved.
        View first = row(pending, 0);
        String approved = name(first);
        first.findViewById(R.id.selectBox).performClick();
        review.findViewById(R.id.bottomBtn1).performClick();
        await("the approved post leaves the list", () -> pending.getAdapter().getItemCount() == 2);
        // A row's own approve button (shown to the service phone).
        String approvedByRow = name(row(pending, 0));
        assertEquals("通过|拒绝", text(row(pending, 0), R.id.id_delete_letter) + "|" + text(row(pending, 0), R.id.id_go_bottom_letter));
        assertEquals(View.VISIBLE, row(pending, 0).findViewById(R.id.id_delete_letter).getVisibility());
        row(pending, 0).findViewById(R.id.id_delete_letter).performClick();
        await("the row approved leaves the list", () -> pending.getAdapter().getItemCount() == 1);

        // Opened again, the screen lists only the post not yet reviewed; its row's reject asks first.
        RecyclerView again = pendingPosts(opened, 1).findViewById(R.id.swipe_target);
        String left = name(row(again, 0));
        assertTrue(left, !left.equals(approved) && !left.equals(approvedByRow) && !approved.equals(approvedByRow));
        row(again, 0).findViewById(R.id.id_go_bottom_letter).performClick();
        com.velraria.util.NoticeDialog confirm = (com.velraria.util.NoticeDialog) ShadowDialog.getLatestDialog();
        ((View) com.velraria.activity.MotherRecordsJobsTest.field(confirm, "enterTv")).performClick();
        await("the row rejected leaves the list", () -> again.getAdapter().getItemCount() == 0);
        assertEquals(0, again.getAdapter().getItemCount());
    }

    /** What Settings' log-out clears of the signed-in mother. */
    private static void signOut() {
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.mTV_userName)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
