package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.adapter.MyCollectPatientAdapter;
import com.minovio.health.adapter.MyCollectWikiAdapter;
import com.minovio.health.protocol.model.MyCollectPatientBean;
import server.ApiServer;
import start.Launches;

/**
 * Job 13 with job 83, collect an article: the signed-in user opens an encyclopedia article (KnowledgeDetailActivity
 * with the id and title the knowledge list passes), taps collect, and My collections lists it under the encyclopedia
 * tab with its title; tapping the row opens that article again, now shown as collected. Its 就医经验 tab's 查看更多
 * adds each next page, a third one too, and asks a page that failed again.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectKnowledgeTest {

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

    /** The text view with this text in the view. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the encyclopedia tab of My collections, once it has them. */
    private static MyCollectWikiAdapter wikiRows(MyCollectActivity mine) {
        for (Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            ListView list = tab.getView() == null ? null : tab.getView().findViewById(R.id.lv_mycollect_cardlist);
            if (list != null && list.getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof MyCollectWikiAdapter) {
                return (MyCollectWikiAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            }
        }
        return null;
    }

    private static Intent article() {
        return new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class)
                .putExtra("tittle", "孕早期需要注意什么").putExtra("id", "401");
    }

    @Test
    public void collectedArticleShowsInMyCollections() throws Exception {
        Launches.signIn("13900000013");
        Application app = RuntimeEnvironment.getApplication();

        ActivityController<KnowledgeDetailActivity> detail = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                article()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the article's answer
        detail.get().findViewById(R.id.iv_collect).performClick();
        await("the article is collected", () -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        detail.pause().stop().destroy();

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        ActivityController<MyCollectActivity> mine = Robolectric.buildActivity(MyCollectActivity.class).setup();
        await("My collections lists the article under the encyclopedia tab", () -> wikiRows(mine.get()) != null
                && wikiRows(mine.get()).getCount() == 1);
        MyCollectWikiAdapter rows = wikiRows(mine.get());
        assertEquals("孕早期需要注意什么", rows.getItem(0).getCollectionSubject());
        View row = rows.getView(0, null, new ListView(mine.get()));
        ((View) find(row, "孕早期需要注意什么").getParent()).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opens the article", again);
        assertEquals(KnowledgeDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("401", again.getStringExtra("id"));
        mine.pause().stop().destroy();

        ActivityController<KnowledgeDetailActivity> reopened = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                again).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("the article shows as collected", () -> shadowOf(reopened.get().findViewById(R.id.iv_collect)
                .getBackground()).getCreatedFromResId() == R.drawable.ic_collected);
    }

    /** My collections' 就医经验 tab: an experience collected without a rate (no percent) still shows its row. */
    @Test
    public void collectedExperienceWithoutRateShowsItsRow() throws Exception {
        Launches.signIn("13900000013");
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        MyCollectPatientBean collected = new com.google.gson.Gson().fromJson("{\"collectionModule\": \"patient\", "
                + "\"collectionRecordId\": \"2951\", \"collectionSubject\": \"孕期腿抽筋怎么办\", \"up\": 0, \"down\": 0}",
                MyCollectPatientBean.class);
        View row = new MyCollectPatientAdapter(mine, new java.util.ArrayList<>(java.util.List.of(collected)))
                .getView(0, null, new ListView(mine));
        assertNotNull("its row shows its title", find(row, "孕期腿抽筋怎么办"));
    }

    /** My collections' 就医经验 tab, once the n experiences she collects here (no others collected) list their first page. */
    private static ListView experiencesTab(int n) throws Exception {
        Launches.signIn("13900000015");
        for (int i = 1; i <= n; i++) {
            com.velraria.activity.MotherRecordsJobsTest.get(network.ApiUrls.ADD_COLLECT_URL + "?module=patient&recordId=" + (3000 + i));
        }
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView list = ((java.util.List<Fragment>) org.robolectric.util.ReflectionHelpers.getField(mine, "list")).get(4).getView()
                .findViewById(R.id.lv_mycollect_cardlist);
        await("its first page is listed", () -> rows(list) == 15);
        return list;
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's 查看更多 footer, which loads the next page when tapped. */
    private static View more(ListView list) {
        return org.robolectric.util.ReflectionHelpers.getField(list, "mFooterView");
    }

    @Test
    public void collectedExperiencesLoadTheirThirdPage() throws Exception {
        ListView list = experiencesTab(31);
        more(list).performClick();
        await("the second page is added", () -> rows(list) == 30);
        more(list).performClick();
        await("the third page is added", () -> rows(list) == 31);
    }

    @Test
    public void collectedExperiencesAskAFailedPageAgain() throws Exception {
        ListView list = experiencesTab(16);
        String address = network.ApiUrls.COLLECT_KNOWLEDGE_URL;
        network.ApiUrls.COLLECT_KNOWLEDGE_URL = "http://127.0.0.1:1/collect/knowledge"; // the next page's request fails
        try {
            more(list).performClick();
            await("the failed page ends", () -> HospitalToolJobsTest.all(more(list), TextView.class).get(0)
                    .getVisibility() == View.VISIBLE);
        } finally {
            network.ApiUrls.COLLECT_KNOWLEDGE_URL = address;
        }
        more(list).performClick();
        await("the second page is added", () -> rows(list) == 16);
    }
}
