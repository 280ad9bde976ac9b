package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.content.DialogInterface;
import android.view.ViewGroup;

import android.app.AlertDialog;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.function.BooleanSupplier;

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

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.adapter.PregChairAdapter;
import com.minovio.health.bean.ExpertsSayComment;
import com.minovio.health.protocol.model.PreAnswerListResult;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.BaseTitle;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 13, 22, 23, 24 and 26: knowledge categories (each listing its own) and search, a lecture of Home's pregnancy school
 * (the hospital it asks by) booked and cancelled (its head count the bookings), a question
 * asked from the list (refused empty) and shown in it, a listed question opened, answered (its answers counted) and
 * found by the search (from the keyboard too, for knowledge; the Q&A search's next page added below its first, a new search
 * from its first page, loading more after a short result, a search without a match clearing the last; the list, its search and the
 * knowledge search asking a refused page again), an
 * expert's post found by the experts' search and opening its tip (refused without a sum, then a chosen and an own sum, the tip order left unpaid), a
 * reply to it shown under it and a paid voice post opening its order with the price (WeChat refused, the order left
 * unpaid), and a hospital-visit experience shared and shown in the hospital's list.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class LearningJobsTest {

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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static Intent nextScreen(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(what, () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void drainScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
    }

    @Test
    public void lectureListedForItsHospitalIsBookedAndCancelled() throws Exception {
        Launches.signIn("13900000122");
        drainScreens();
        // Home's 孕妇学校 asks by the hospital Mine has by default, which holds two lectures.
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class).setup();
        await("Home shows the pregnancy school", () -> home.get().findViewById(R.id.itemSchoolPregnant) != null);
        drainScreens();
        home.get().findViewById(R.id.itemSchoolPregnant).performClick();
        Intent schoolOpened = nextScreen("the pregnancy school opens");
        assertEquals(PregnancyActivity.class.getName(), schoolOpened.getComponent().getClassName());
        ActivityController<PregnancyActivity> school = Robolectric.buildActivity(PregnancyActivity.class, schoolOpened).setup();
        RecyclerView[] lectures = new RecyclerView[1];
        await("the hospital's lectures are listed", () -> {
            lectures[0] = recyclerWith(school.get().getWindow().getDecorView(), PregChairAdapter.class);
            return lectures[0] != null && lectures[0].getAdapter().getItemCount() == 2;
        });
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) lectures[0].getAdapter();
        RecyclerView.ViewHolder second = rows.createViewHolder(lectures[0], rows.getItemViewType(1));
        rows.bindViewHolder(second, 1);
        assertTrue(withText(second.itemView, "孕期营养与体重管理") != null);
        RecyclerView.ViewHolder row = rows.createViewHolder(lectures[0], rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        drainScreens();
        row.itemView.performClick();
        Intent opened = nextScreen("the row opens the lecture");
        assertEquals("813", opened.getStringExtra("id"));

        ActivityController<PregChairDetailActivity> lecture = Robolectric.buildActivity(PregChairDetailActivity.class,
                opened).setup();
        // Both panels are shown until the detail has loaded, and the booking is sent only once it has.
        await("the lecture is shown", () -> "母乳喂养与新生儿护理".equals(
                ((TextView) lecture.get().findViewById(R.id.tv_head_title)).getText().toString()));
        lecture.get().findViewById(R.id.apply_fields).performClick();
        await("the booking shows in the reloaded lecture", () -> lecture.get().findViewById(R.id.ll_unappiont)
                .getVisibility() == View.GONE);
        ActivityController<PregnancyActivity> again = Robolectric.buildActivity(PregnancyActivity.class, schoolOpened).setup();
        await("the lecture's row counts her booking", () -> {
            RecyclerView list = recyclerWith(again.get().getWindow().getDecorView(), PregChairAdapter.class);
            if (list == null || list.getAdapter().getItemCount() == 0) return false;
            RecyclerView.ViewHolder booked = ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter())
                    .createViewHolder(list, list.getAdapter().getItemViewType(0));
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(booked, 0);
            return withText(booked.itemView, "1") != null;
        });
        lecture.get().findViewById(R.id.tv_appoint).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await("the cancel shows in the lecture", () -> lecture.get().findViewById(R.id.ll_unappiont).getVisibility() == View.VISIBLE
                && lecture.get().findViewById(R.id.fl_appiont).getVisibility() == View.GONE);
        assertEquals("0", ((TextView) lecture.get().findViewById(R.id.tv_num)).getText().toString());
        ActivityController<PregChairDetailActivity> reopened = Robolectric.buildActivity(PregChairDetailActivity.class,
                opened).setup();
        await("the reopened lecture counts no booking", () -> "母乳喂养与新生儿护理".equals(
                ((TextView) reopened.get().findViewById(R.id.tv_head_title)).getText().toString())
                && "0".equals(((TextView) reopened.get().findViewById(R.id.tv_num)).getText().toString()));
    }

    @Test
    public void bookedLecturesPageWithNoneBookedOpensWithoutACrash() throws Exception {
        Launches.signIn("13900000943");
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            ListView booked = Robolectric.buildActivity(MyReservationClass.class).setup().get()
                    .findViewById(R.id.lv_my_reservation_list);
            await("the page is shown", () -> thrown[0] != null || booked.getFooterViewsCount() > 0);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("nothing thrown", null, thrown[0]);
    }

    /** The first view under the root that shows exactly this text, or null. */
    private static View withText(View root, String shown) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(shown)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView recyclerWith(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerWith(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void knowledgeCategoryListsItsArticlesAndTheSearchOpensOne() throws Exception {
        Launches.signIn("13900000113");
        drainScreens();
        ActivityController<KnowledgeWikipediaActivity> wiki = Robolectric.buildActivity(KnowledgeWikipediaActivity.class)
                .setup();
        ExpandableListView groups = wiki.get().findViewById(R.id.kenowledge_class_listView);
        await("the categories are shown", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("营养", ((TextView) groups.getExpandableListAdapter().getGroupView(0, false, null, groups)
                .findViewById(R.id.wikipedia_tittle)).getText().toString());
        groups.expandGroup(0);
        View item = groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
        groups.performItemClick(item, groups.getHeaderViewsCount() + 1, 0);
        Intent category = nextScreen("the category opens its list");
        assertEquals(KnowledgeClassListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(((TextView) item.findViewById(R.id.wikipedia_child_tittle)).getText().toString(),
                category.getStringExtra("name"));
        ActivityController<KnowledgeClassListActivity> articles = Robolectric.buildActivity(KnowledgeClassListActivity.class,
                category).setup();
        ListView articleRows = articles.get().findViewById(R.id.kenowledge_class_XlistView);
        await("the category's articles are listed", () -> articleRows.getAdapter() != null
                && articleRows.getAdapter().getCount() > articleRows.getHeaderViewsCount() + articleRows.getFooterViewsCount());
        assertEquals("补叶酸", category.getStringExtra("name"));
        assertEquals("only the category's article", 1, articleRows.getAdapter().getCount()
                - articleRows.getHeaderViewsCount() - articleRows.getFooterViewsCount());
        articleRows.performItemClick(null, articleRows.getHeaderViewsCount(), 0);
        assertEquals("401", nextScreen("the category's article opens").getStringExtra("id"));

        ActivityController<KnowledgeWikipediaSearchActivity> search = Robolectric.buildActivity(
                KnowledgeWikipediaSearchActivity.class).setup();
        ((EditText) search.get().findViewById(R.id.et_serach)).setText("补钙");
        search.get().findViewById(R.id.search_wikipedia).performClick();
        ListView found = search.get().findViewById(R.id.xlistView_search);
        await("the search finds the article", () -> found.getAdapter() != null
                && found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount());
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        Intent article = nextScreen("the found article opens");
        assertEquals(KnowledgeDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("402", article.getStringExtra("id"));
    }

    @Test
    public void questionAskedShowsInTheQuestionList() throws Exception {
        Launches.signIn("13900000123");
        drainScreens();
        ActivityController<PreQuestAnswerActivity> list = Robolectric.buildActivity(PreQuestAnswerActivity.class).setup();
        list.get().findViewById(R.id.add_btn).performClick();
        Intent asking = nextScreen("the list opens the question form");
        assertEquals(PreAnswerAddUIActivity.class.getName(), asking.getComponent().getClassName());
        assertEquals("1", asking.getStringExtra("key_babe_state"));
        ActivityController<PreAnswerAddUIActivity> ask = Robolectric.buildActivity(PreAnswerAddUIActivity.class, asking)
                .setup();
        ask.get().findViewById(R.id.add).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_content_not_null),
                ShadowToast.getTextOfLatestToast());
        ((EditText) ask.get().findViewById(R.id.et_content)).setText("孕 22 周可以游泳吗？");
        ask.get().findViewById(R.id.add).performClick();
        Intent back = nextScreen("the asked question leads to the Q&A list");
        assertEquals(PreQuestAnswerActivity.class.getName(), back.getComponent().getClassName());
        ActivityController<PreQuestAnswerActivity> questions = Robolectric.buildActivity(PreQuestAnswerActivity.class, back)
                .setup();
        ListView rows = questions.get().findViewById(R.id.lv);
        await("the list shows the asked question", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                if (row instanceof PreAnswerListResult.RealData
                        && "孕 22 周可以游泳吗？".equals(((PreAnswerListResult.RealData) row).getSubject())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void questionWithAPercentSignIsAsked() throws Exception {
        Launches.signIn("13900000138");
        drainScreens();
        ActivityController<PreAnswerAddUIActivity> ask = Robolectric.buildActivity(PreAnswerAddUIActivity.class,
                new Intent().putExtra("key_babe_state", "1")).setup();
        ((EditText) ask.get().findViewById(R.id.et_content)).setText("钙片要吃够 100% 的量吗？");
        ask.get().findViewById(R.id.add).performClick();
        Intent back = nextScreen("the asked question leads to the Q&A list");
        assertEquals(PreQuestAnswerActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void questionOfTheListTakesAnAnswerAndTheSearchFindsIt() throws Exception {
        Launches.signIn("13900000129");
        drainScreens();
        ActivityController<PreQuestAnswerActivity> questions = Robolectric.buildActivity(PreQuestAnswerActivity.class)
                .setup();
        ListView rows = questions.get().findViewById(R.id.lv);
        int[] at = {-1};
        await("the question is listed", () -> (at[0] = rowOf(rows, "孕 20 周腰酸怎么缓解？")) >= 0);
        View row = rows.getAdapter().getView(at[0], null, rows);
        ((View) row.findViewById(R.id.iv1).getParent().getParent()).performClick();
        Intent opened = nextScreen("the row opens its question");
        assertEquals(PreAnswerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("881", opened.getStringExtra("questionId"));
        ActivityController<PreAnswerDetailActivity> detail = Robolectric.buildActivity(PreAnswerDetailActivity.class,
                opened).setup();
        ListView page = detail.get().findViewById(R.id.lv);
        await("the question is shown", () -> page.getAdapter() != null && page.getHeaderViewsCount() > 1 && "孕 20 周腰酸怎么缓解？".equals(
                ((TextView) page.getAdapter().getView(1, null, page).findViewById(R.id.tv3)).getText().toString()));
        detail.get().findViewById(R.id.tv_reply).performClick();
        Intent answer = nextScreen("the answer opens");
        assertEquals(PreAnswerReplyActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("881", answer.getStringExtra("pre_question_id"));
        ActivityController<PreAnswerReplyActivity> answering = Robolectric.buildActivity(PreAnswerReplyActivity.class,
                answer).setup();
        answering.get().findViewById(R.id.bt_send).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.question_reply_litter),
                ShadowToast.getTextOfLatestToast());
        ((EditText) answering.get().findViewById(R.id.et_content)).setText("侧睡时在腰后垫个枕头。");
        answering.get().findViewById(R.id.bt_send).performClick();
        await("the answer is sent", () -> answering.get().isFinishing());
        Intent again = nextScreen("the question opens again");
        assertEquals(PreAnswerDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("881", again.getStringExtra("questionId"));
        ListView reopened = Robolectric.buildActivity(PreAnswerDetailActivity.class, again).setup().get()
                .findViewById(R.id.lv);
        await("the answer is shown under its question", () -> {
            for (int i = reopened.getHeaderViewsCount(); reopened.getAdapter() != null && i < reopened.getAdapter().getCount(); i++) {
                TextView content = reopened.getAdapter().getView(i, null, reopened).findViewById(R.id.tv_content);
                if (content != null && "侧睡时在腰后垫个枕头。".equals(content.getText().toString())) return true;
            }
            return false;
        });
        assertEquals("hers and the seed's (8811)", "2条回答", ((TextView) reopened.getAdapter().getView(1, null, reopened).findViewById(R.id.tv4))
                .getText().toString());

        questions.get().findViewById(R.id.iv_search).performClick();
        Intent search = nextScreen("the search opens");
        assertEquals(PreQuestAnsewerSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<PreQuestAnsewerSearchActivity> searching = Robolectric.buildActivity(
                PreQuestAnsewerSearchActivity.class, search).setup();
        searching.get().findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) searching.get().findViewById(R.id.et_serach)).setText("腰酸");
        searching.get().findViewById(R.id.search).performClick();
        ListView found = searching.get().findViewById(R.id.xlistView_search);
        await("the search finds the question", () -> rowOf(found, "孕 20 周腰酸怎么缓解？") >= 0);
    }

    @Test
    public void knowledgeSearchFromTheKeyboardSendsTheTypedWord() throws Exception {
        Launches.signIn("13900000442");
        drainScreens();
        KnowledgeWikipediaSearchActivity search = Robolectric.buildActivity(KnowledgeWikipediaSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.et_serach);
        word.setText("补钙");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        ListView found = search.findViewById(R.id.xlistView_search);
        await("the typed word finds its article alone", () -> found.getAdapter() != null
                && found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 1);
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        assertEquals("402", nextScreen("the found article opens").getStringExtra("id"));
    }

    @Test
    public void questionSearchNextPageIsAddedBelowTheFirst() throws Exception {
        PreQuestAnsewerSearchActivity searching = searchedWithAPageMore("13900000443");
        assertEquals("both pages are listed", 17, questions(searching));
    }

    @Test
    public void questionSearchAfterANextPageStartsAtItsFirstPage() throws Exception {
        PreQuestAnsewerSearchActivity searching = searchedWithAPageMore("13900000444");
        search(searching, "腰酸");
        await("the new word's question alone is listed", () -> questions(searching) == 1
                && rowOf(searching.findViewById(R.id.xlistView_search), "孕 20 周腰酸怎么缓解？") >= 0);
    }

    @Test
    public void questionSearchWithAFullPageAfterAShortOneCanLoadMore() throws Exception {
        PreQuestAnsewerSearchActivity searching = searchOf17Questions("13900000445");
        search(searching, "腰酸");
        await("the short result is listed", () -> questions(searching) == 1);
        search(searching, "水肿");
        await("the full page is listed", () -> questions(searching) == 15);
        java.lang.reflect.Field pullLoad = com.minovio.health.widget.zxlv.XListView.class.getDeclaredField("mEnablePullLoad");
        pullLoad.setAccessible(true);
        assertTrue("the full page can load the next", pullLoad.getBoolean(searching.findViewById(R.id.xlistView_search)));
    }

    @Test
    public void questionSearchWithNoMatchClearsTheEarlierResult() throws Exception {
        Launches.signIn("13900000446");
        PreQuestAnsewerSearchActivity searching = Robolectric.buildActivity(PreQuestAnsewerSearchActivity.class,
                new Intent().putExtra("key_babe_state", "1")).setup().get();
        search(searching, "腰酸");
        await("the question is found", () -> questions(searching) == 1);
        search(searching, "没有这个词");
        await("nothing is listed for the new word", () -> questions(searching) == 0);
    }

    @Test
    public void questionListAsksARefusedPageAgain() throws Exception {
        Launches.signIn("13900000447");
        assertEquals(java.util.List.of("1", "2", "2"), LearningJobs2Test.pagesAskedAroundARefusal("api/question/", false,
                () -> Robolectric.buildActivity(PreQuestAnswerActivity.class).setup().get().findViewById(R.id.lv)));
    }

    @Test
    public void questionSearchAsksARefusedPageAgain() throws Exception {
        assertEquals(java.util.List.of("1", "2", "2"), LearningJobs2Test.pagesAskedAroundARefusal("api/question/", false, () -> {
            PreQuestAnsewerSearchActivity searching = Robolectric.buildActivity(PreQuestAnsewerSearchActivity.class,
                    new Intent().putExtra("key_babe_state", "1")).setup().get();
            search(searching, "第");
            return searching.findViewById(R.id.xlistView_search);
        }));
    }

    @Test
    public void knowledgeSearchAsksARefusedPageAgain() throws Exception {
        assertEquals(java.util.List.of("1", "2", "2"), LearningJobs2Test.pagesAskedAroundARefusal("wiki/search", false, () -> {
            KnowledgeWikipediaSearchActivity search = Robolectric.buildActivity(KnowledgeWikipediaSearchActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.et_serach)).setText("第");
            search.findViewById(R.id.search_wikipedia).performClick();
            return search.findViewById(R.id.xlistView_search);
        }));
    }

    /** The pregnancy Q&A search of a user who asked 17 questions of 水肿 (a page of 15 and two). */
    private static PreQuestAnsewerSearchActivity searchOf17Questions(String phone) throws Exception {
        Launches.signIn(phone);
        for (int i = 0; i < 17; i++) {
            java.net.HttpURLConnection save = (java.net.HttpURLConnection) new java.net.URL(network.ApiUrls.API
                    + "question/save").openConnection();
            save.setDoOutput(true);
            save.getOutputStream().write(("token=" + com.minovio.health.utils.CommonUtil.getToken() + "&type=1&subject="
                    + java.net.URLEncoder.encode("孕期水肿怎么办" + i, "UTF-8")).getBytes());
            save.getInputStream().close();
        }
        return Robolectric.buildActivity(PreQuestAnsewerSearchActivity.class, new Intent().putExtra("key_babe_state", "1"))
                .setup().get();
    }

    /** That search after 水肿's first page and its next page came. */
    private static PreQuestAnsewerSearchActivity searchedWithAPageMore(String phone) throws Exception {
        PreQuestAnsewerSearchActivity searching = searchOf17Questions(phone);
        search(searching, "水肿");
        await("the first page is listed", () -> questions(searching) == 15);
        searching.onLoadMore();
        await("the next page came", () -> questions(searching) != 15);
        return searching;
    }

    private static void search(PreQuestAnsewerSearchActivity searching, String word) {
        ((EditText) searching.findViewById(R.id.et_serach)).setText(word);
        searching.findViewById(R.id.search).performClick();
    }

    private static int questions(PreQuestAnsewerSearchActivity searching) {
        ListView rows = searching.findViewById(R.id.xlistView_search);
        int count = 0;
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            count += rows.getAdapter().getItem(i) instanceof PreAnswerListResult.RealData ? 1 : 0;
        }
        return count;
    }

    /** The position of the question of that subject in the list, or -1. */
    private static int rowOf(ListView rows, String subject) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof PreAnswerListResult.RealData && subject.equals(((PreAnswerListResult.RealData) row).getSubject())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sharedExperienceShowsInTheHospitalsList() throws Exception {
        Launches.signIn("13900000126");
        drainScreens();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ExperienceMedicalTreatmentActivity> list = Robolectric.buildActivity(
                ExperienceMedicalTreatmentActivity.class, new Intent().putExtra(app.getString(R.string.hospitalId), "101"))
                .setup();
        list.get().findViewById(R.id.experienceTreatmentShared).performClick();
        Intent share = nextScreen("share opens its screen");
        assertEquals(ExperienceCommitActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("101", share.getStringExtra(app.getString(R.string.hospitalId)));

        ActivityController<ExperienceCommitActivity> commit = Robolectric.buildActivity(ExperienceCommitActivity.class,
                share).setup();
        Button send = ((BaseTitle) commit.get().findViewById(R.id.baseTitle)).getRightBtn();
        send.performClick();
        assertEquals("分享标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.get().findViewById(R.id.shareExperienceTitleEt1)).setText("产检排队经验");
        ((EditText) commit.get().findViewById(R.id.shareExperienceContentEt2)).setText("七点到医院先抽血再做B超，九点结束。");
        send.performClick();
        await("the experience is shared", () -> commit.get().isFinishing());
        assertEquals(17, shadowOf(commit.get()).getResultCode());

        shadowOf(list.get()).receiveResult(share, 17, null);
        ListView rows = list.get().findViewById(R.id.experienceTreatmentXLv);
        await("the hospital's list shows it", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                if (row instanceof ExperienceMedicalTreatmentListItem
                        && "产检排队经验".equals(((ExperienceMedicalTreatmentListItem) row).patientTitle)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void expertsSayPostOpensItsTipWithTheChosenSum() throws Exception {
        Launches.signIn("13900000124");
        drainScreens();
        // The experts' search, from their list: refused empty, then a word finds the posts that contain it.
        ActivityController<ExpertsSayListActivity> experts = Robolectric.buildActivity(ExpertsSayListActivity.class).setup();
        experts.get().findViewById(R.id.search).performClick();
        Intent search = nextScreen("the search opens");
        assertEquals(ExpertsSaySearchActivity.class.getName(), search.getComponent().getClassName());
        ExpertsSaySearchActivity searching = Robolectric.buildActivity(ExpertsSaySearchActivity.class, search).setup().get();
        searching.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索的关键词", ShadowToast.getTextOfLatestToast());
        ListView found = searching.findViewById(R.id.searchXListView);
        Intent[] opened = new Intent[1];
        for (String[] word : new String[][] {{"胎动", "2962"}, {"补钙", "2961"}}) {
            ((EditText) searching.findViewById(R.id.etGroupSearch)).setText(word[0]);
            searching.findViewById(R.id.search).performClick();
            await("the search for " + word[0] + " finds its post alone", () -> found.getAdapter() != null
                    && found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 1
                    && word[1].equals(((com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayItem) found.getAdapter()
                            .getItem(found.getHeaderViewsCount())).expertsSayId));
            found.performItemClick(null, found.getHeaderViewsCount(), 0);
            opened[0] = nextScreen("the found post opens");
            assertEquals(word[1], opened[0].getStringExtra("id"));
        }
        ActivityController<ExpertsSayLetterDetailActivity> post = Robolectric.buildActivity(
                ExpertsSayLetterDetailActivity.class, opened[0]).setup();
        ListView page = post.get().findViewById(R.id.lv);
        View[] tip = new View[1];
        await("the post is shown", () -> {
            for (int i = 0; page.getAdapter() != null && i < page.getHeaderViewsCount() && tip[0] == null; i++) {
                tip[0] = page.getAdapter().getView(i, null, page).findViewById(R.id.ll_dianzan);
            }
            return tip[0] != null;
        });
        tip[0].performClick();
        Intent admire = nextScreen("the tip screen opens");
        assertEquals(ExpertsSayAdmireActivity.class.getName(), admire.getComponent().getClassName());
        assertEquals("2961", admire.getStringExtra(AppConstants.keyExpertsId));

        ActivityController<ExpertsSayAdmireActivity> tipping = Robolectric.buildActivity(ExpertsSayAdmireActivity.class,
                admire).setup();
        assertEquals("孕期如何科学补钙", ((TextView) tipping.get().findViewById(R.id.letterTitle)).getText().toString());
        tipping.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("打赏金额不能为空", ShadowToast.getTextOfLatestToast());
        GridView prices = tipping.get().findViewById(R.id.priceGridView);
        prices.getAdapter().getView(1, null, prices).findViewById(R.id.priceLL).performClick();
        assertEquals("the chosen tip is the sum to pay", "¥5.0",
                ((TextView) tipping.get().findViewById(R.id.payPrice_TV)).getText().toString());

        tipping.get().findViewById(R.id.customPrice).performClick();
        Intent custom = nextScreen("the own sum opens");
        assertEquals(ExpertsSayCustomAdmireActivity.class.getName(), custom.getComponent().getClassName());
        ActivityController<ExpertsSayCustomAdmireActivity> keys = Robolectric.buildActivity(
                ExpertsSayCustomAdmireActivity.class, custom).setup();
        GridView pad = keys.get().findViewById(R.id.numGridView);
        pad.getAdapter().getView(7, null, pad).findViewById(R.id.number).performClick(); // 8
        pad.getAdapter().getView(10, null, pad).findViewById(R.id.number).performClick(); // 0
        keys.get().findViewById(R.id.determine).performClick();
        assertTrue(keys.get().isFinishing());
        shadowOf(tipping.get()).receiveResult(custom, shadowOf(keys.get()).getResultCode(),
                shadowOf(keys.get()).getResultIntent());
        assertEquals("the own sum is the sum to pay", "¥80.0",
                ((TextView) tipping.get().findViewById(R.id.payPrice_TV)).getText().toString());
        tipping.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        tipping.get().findViewById(R.id.GoPay_TV).performClick();
        ConsultationOrderJobsTest.awaitUnpaid("25");
    }
    @Test
    public void expertsSayOwnLargeTipWithTheWalletIsTheSumToPay() throws Exception {
        Launches.signIn("13900000124");
        drainScreens();
        ActivityController<ExpertsSayAdmireActivity> tipping = Robolectric.buildActivity(ExpertsSayAdmireActivity.class,
                new Intent().putExtra(AppConstants.DOCTOR_ID, "301").putExtra(AppConstants.keyExpertsId, "2961")
                        .putExtra("title", "孕期如何科学补钙")).setup();
        ((android.widget.CompoundButton) tipping.get().findViewById(R.id.switchButton)).setChecked(true);
        tipping.get().findViewById(R.id.customPrice).performClick();
        Intent custom = nextScreen("the own sum opens");
        ActivityController<ExpertsSayCustomAdmireActivity> keys = Robolectric.buildActivity(
                ExpertsSayCustomAdmireActivity.class, custom).setup();
        GridView pad = keys.get().findViewById(R.id.numGridView);
        for (int key : new int[] {0, 4, 10, 10}) { // 1 5 0 0
            pad.getAdapter().getView(key, null, pad).findViewById(R.id.number).performClick();
        }
        keys.get().findViewById(R.id.determine).performClick();
        shadowOf(tipping.get()).receiveResult(custom, shadowOf(keys.get()).getResultCode(),
                shadowOf(keys.get()).getResultIntent());
        // her wallet holds nothing, so all of it is left to pay
        assertEquals("¥1500.0", ((TextView) tipping.get().findViewById(R.id.payPrice_TV)).getText().toString());
    }
    @Test
    public void expertsSayReplyShowsUnderThePost() throws Exception {
        Launches.signIn("13900000127");
        drainScreens();
        ActivityController<ExpertsSayLetterDetailActivity> post = Robolectric.buildActivity(
                ExpertsSayLetterDetailActivity.class, new Intent().putExtra("id", "2961")).setup();
        ListView page = post.get().findViewById(R.id.lv);
        await("the post is shown", () -> page.getAdapter() != null && page.getHeaderViewsCount() > 0);
        View header = null;
        for (int i = 0; header == null && i < page.getHeaderViewsCount(); i++) {
            View each = page.getAdapter().getView(i, null, page);
            header = each.findViewById(R.id.container) != null ? each : null;
        }
        assertEquals("王丽", ((TextView) header.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("孕中期起每天需要约 1000 毫克钙。",
                ((TextView) ((ViewGroup) header.findViewById(R.id.container)).getChildAt(0)).getText().toString());
        post.get().findViewById(R.id.tv_reply).performClick();
        Intent reply = nextScreen("the reply opens");
        assertEquals(ExpertsSayReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("2961", reply.getStringExtra(AppConstants.keyExpertsId));
        ActivityController<ExpertsSayReplyActivity> replying = Robolectric.buildActivity(ExpertsSayReplyActivity.class, reply)
                .setup();
        ((EditText) replying.get().findViewById(R.id.et_content)).setText("谢谢医生，已经开始补钙了。");
        replying.get().findViewById(R.id.bt_send).performClick();
        await("the reply is sent", () -> replying.get().isFinishing());
        post.pause().resume();
        await("the post shows the reply", () -> {
            for (int i = 0; page.getAdapter() != null && i < page.getAdapter().getCount(); i++) {
                Object row = page.getAdapter().getItem(i);
                if (row instanceof ExpertsSayComment.CommentData
                        && "谢谢医生，已经开始补钙了。".equals(((ExpertsSayComment.CommentData) row).content)) {
                    return true;
                }
            }
            return false;
        });
    }
    @Test
    public void expertsSayPaidVoiceOpensItsOrderWhichStaysUnpaid() throws Exception {
        Launches.signIn("13900000128");
        drainScreens();
        ActivityController<ExpertsSayLetterDetailActivity> post = Robolectric.buildActivity(
                ExpertsSayLetterDetailActivity.class, new Intent().putExtra("id", "2962")).setup();
        ListView page = post.get().findViewById(R.id.lv);
        BubbleView[] voice = new BubbleView[1];
        await("the voice post is shown", () -> {
            for (int i = 0; page.getAdapter() != null && i < page.getHeaderViewsCount() && voice[0] == null; i++) {
                voice[0] = page.getAdapter().getView(i, null, page).findViewById(R.id.mbubble);
            }
            return voice[0] != null;
        });
        voice[0].layout(0, 0, 300, 60);
        voice[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        Intent order = nextScreen("the unpaid voice opens its order");
        assertEquals(ExpertsSayCreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2962", order.getStringExtra(AppConstants.keyExpertsId));
        ActivityController<ExpertsSayCreateOrderActivity> buy = Robolectric.buildActivity(ExpertsSayCreateOrderActivity.class,
                order).setup();
        assertEquals("¥3.0", ((TextView) buy.get().findViewById(R.id.payPrice_TV)).getText().toString());
        buy.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        buy.get().findViewById(R.id.GoPay_TV).performClick();
        ConsultationOrderJobsTest.awaitToast("您未有安装微信或当前微信版本不支持支付");
        buy.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        buy.get().findViewById(R.id.GoPay_TV).performClick();
        ConsultationOrderJobsTest.awaitUnpaid("24");
    }

    @Test
    public void expertsSayFreeVoiceKeptOnThePhonePlaysAndPausesFromItsRedrawnRow() throws Exception {
        androidx.fragment.app.FragmentActivity host = hostWithClipOnThePhone("shudong.amr");
        com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayItem talk = new com.google.gson.Gson().fromJson(
                "{\"expertsSayId\": \"2963\", \"subject\": \"胎动怎么数\", \"rechargeable\": 0, \"duration\": \"35\","
                        + " \"attachments\": [{\"fileSuffix\": \"amr\", \"webAddr\": \"/files/shudong.amr\"}],"
                        + " \"doctorInfo\": {\"doctorName\": \"王丽\"}}",
                com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayItem.class);
        com.minovio.health.adapter.ExpertsSayListAdapter rows = new com.minovio.health.adapter.ExpertsSayListAdapter(host,
                new java.util.ArrayList<>(java.util.List.of(talk)));
        android.widget.FrameLayout list = new android.widget.FrameLayout(host);
        View row = rows.getView(0, null, list);
        tap(row.findViewById(R.id.mbubble));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue("the voice plays", rows.mMediaHelper.mediaPlayer.isPlaying());
        // the list scrolls while it plays: its row is drawn again, and she taps the bubble it shows
        BubbleView redrawn = rows.getView(0, row, list).findViewById(R.id.mbubble);
        tap(redrawn);
        assertTrue("the voice is paused", rows.mMediaHelper.mediaPlayer != null && !rows.mMediaHelper.mediaPlayer.isPlaying());
        tap(redrawn);
        assertTrue("the voice plays on", rows.mMediaHelper.mediaPlayer != null && rows.mMediaHelper.mediaPlayer.isPlaying());
    }

    /** A screen to host a talk's rows, the clip of the address /files/{name} kept on the phone (35 s long). */
    static androidx.fragment.app.FragmentActivity hostWithClipOnThePhone(String name) throws java.io.IOException {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class)
                .setup().get();
        java.io.File clip = new java.io.File(com.minovio.health.utils.CommonUtil.getFilesDirPath(host, AppConstants.audioDir), name);
        java.nio.file.Files.write(clip.toPath(), new byte[] {1});
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                clip.getAbsolutePath()), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(35000, 0));
        return host;
    }

    /** Lays a voice bubble out in its row and taps it. */
    static void tap(BubbleView bubble) {
        bubble.layout(0, 0, 300, 60);
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
    }
}
