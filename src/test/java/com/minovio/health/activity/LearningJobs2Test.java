package com.minovio.health.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.ImageDetailActivity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.activity.lss.PartnerInfoActivity;
import com.minovio.health.adapter.BodyGrowthOtherAdapter;
import com.minovio.health.adapter.MyCollectAdapter;
import com.minovio.health.fragment.ExpertResponseFragment;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.fragment.LiveChartFragment;
import com.minovio.health.fragment.QuestionsFragment;
import com.minovio.health.protocol.model.LiveContList;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BVideoPlayView;
import com.minovio.health.widget.myimagegetter.ImageGetterConstants;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;
import com.minovio.home.HomeActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.TelberexDetailActivity;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 11, 12, 14, 15, 16, 17, 19, 20, 21 and 25: a day's pregnancy reading and its column, a parenting column's article,
 * Home's recommended reading and a hot-knowledge article opened from its list, the eat/do lookup by stage, the B-scan items
 * of a week and one's detail, a policy opened from its section and from the search, a video opened from the
 * library, the class home's recorded and offline classes (a paid one's pay page, a free one signed up, counted for
 * another mother), a video class's price offered and its order left unpaid (WeChat
 * refused), a live talk opened from its list taking a chat line (to and from another mother in its room, over the
 * local prosody), a danmaku and a question, gold-coin talks paid from each mother's coins or sent to earn coins, and a case opened
 * from its category; Home's today-read (her day's alone) opening a reading and the week's note with its items ticked and
 * kept for her alone, a parenting day's readings and the days beside it, a hot article collected into My collections, each
 * eat/do category's own rows opening their detail and the do-search (both searches opening with the keyboard up; the eat,
 * do and hot-knowledge lists asking a refused page again), the policy's content in its page, a free class's
 * questions and her own asked once signed up (none of them in the pregnancy Q&A), and a case searched.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningJobs2Test {

    private XMPPTCPConnection other;
    private ServiceController<ChatService> chat;

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        if (other != null) {
            other.disconnect();
        }
        if (chat != null) {
            chat.get().onStartCommand(new Intent("com.xmpp.action_logout"), 0, 99);
            chat.destroy();
        }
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

    /** Rows of the list beside its header and footer views. */
    private static int rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Whether a row of the list (headers and footers aside) shows the text. */
    private static boolean listed(ListView list, String shown) {
        for (int i = 0; i < rows(list); i++) {
            if (withText(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list), shown) != null) {
                return true;
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hotKnowledgeArticleOpensFromItsList() throws Exception {
        Launches.signIn("13900000114");
        drainScreens();
        // Home's 推荐阅读 card shows the newest article and opens it; she collects it, takes it back by mistake, collects it again.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("Home shows its recommended reading", () -> home.get().findViewById(R.id.cardvSuggesterRead) != null
                && home.get().findViewById(R.id.cardvSuggesterRead).getVisibility() == View.VISIBLE
                && "新生儿黄疸怎么办".equals(text(home.get().getWindow().getDecorView(), R.id.tv_hot_head_title)));
        assertEquals("生理性与病理性黄疸的区别。", text(home.get().getWindow().getDecorView(), R.id.tv_hot_description));
        drainScreens();
        home.get().findViewById(R.id.suggesterReadConst).performClick();
        Intent recommended = nextScreen("the card opens its article");
        assertEquals(HotKnowledgeDetailActivity.class.getName(), recommended.getComponent().getClassName());
        assertEquals("403", recommended.getStringExtra("title_id"));
        ActivityController<HotKnowledgeDetailActivity> first = Robolectric.buildActivity(HotKnowledgeDetailActivity.class,
                recommended).setup();
        await("the recommended article is shown", () -> "新生儿黄疸怎么办".equals(text(first.get().getWindow().getDecorView(), R.id.tv_title)));
        for (String told : new String[] {"收藏成功", "已取消收藏", "收藏成功"}) {
            first.get().findViewById(R.id.iv_collect).performClick();
            await("the collect tap is told: " + told, () -> told.equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }

        ActivityController<HotKnowledgeListActivity> list = Robolectric.buildActivity(HotKnowledgeListActivity.class,
                new Intent().putExtra("flag", "1").putExtra("title", "热门知识")).setup();
        ListView articles = list.get().findViewById(R.id.hot_kenowledge_XlistView);
        await("the articles are listed", () -> rows(articles) == 3);
        articles.performItemClick(null, articles.getHeaderViewsCount() + 1, 0);
        Intent opened = nextScreen("the row opens its article");
        assertEquals(HotKnowledgeDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<HotKnowledgeDetailActivity> article = Robolectric.buildActivity(HotKnowledgeDetailActivity.class,
                opened).setup();
        await("the article's subject is shown", () -> opened.getStringExtra("title") != null
                && opened.getStringExtra("title").equals(text(article.get().getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("402", opened.getStringExtra("title_id"));
        article.get().findViewById(R.id.iv_collect).performClick();
        await("the article is collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ActivityController<MyCollectActivity> mine = Robolectric.buildActivity(MyCollectActivity.class).setup();
        await("My collections lists both under knowledge", () -> {
            for (Fragment tab : mine.get().getSupportFragmentManager().getFragments()) {
                ListView kept = tab.getView() == null ? null : tab.getView().findViewById(R.id.lv_mycollect_cardlist);
                if (kept != null && kept.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) kept.getAdapter())
                        .getWrappedAdapter() instanceof MyCollectAdapter && ((HeaderViewListAdapter) kept.getAdapter()).getCount() > 0) {
                    MyCollectAdapter rows = (MyCollectAdapter) ((HeaderViewListAdapter) kept.getAdapter()).getWrappedAdapter();
                    java.util.Set<String> subjects = new java.util.HashSet<>();
                    for (int i = 0; i < rows.getCount(); i++) {
                        subjects.add(rows.getItem(i).getCollectionSubject());
                    }
                    if (rows.getCount() == 2 && subjects.equals(new java.util.HashSet<>(java.util.Arrays.asList("新生儿黄疸怎么办",
                            opened.getStringExtra("title"))))) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void hotKnowledgeRefreshFailedOfflineStopsSpinning() throws Exception {
        ListView articles = Robolectric.buildActivity(HotKnowledgeListActivity.class, new Intent().putExtra("flag", "1"))
                .setup().get().findViewById(R.id.hot_kenowledge_XlistView);
        await("the articles are listed", () -> rows(articles) == 3);
        ApiServer.stop();
        com.minovio.health.widget.WidgetRulesTest.pullDown(articles);
        com.minovio.health.widget.zxlv.XListViewHeader header = (com.minovio.health.widget.zxlv.XListViewHeader)
                com.velraria.activity.MotherRecordsJobsTest.field(articles, "mHeaderView");
        assertEquals("the pull refreshes", com.minovio.health.widget.zxlv.XListViewHeader.STATE_REFRESHING, header.getState());
        await("the failed refresh stops spinning", () -> header.getState() != com.minovio.health.widget.zxlv.XListViewHeader.STATE_REFRESHING);
    }

    @Test
    public void eatableLookupByStageOpensAFoodsDetail() throws Exception {
        Launches.signIn("13900000115");
        drainScreens();
        ActivityController<EatableActivity> eat = Robolectric.buildActivity(EatableActivity.class).setup();
        GridView categories = eat.get().findViewById(R.id.gv_eateable);
        await("the food categories are shown", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        eat.get().findViewById(R.id.rl_sel_1).performClick();
        Intent stage = nextScreen("the stage opens its lookup");
        assertEquals(EatCategoryActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("pregnancy", stage.getStringExtra("text"));
        ActivityController<EatCategoryActivity> lookup = Robolectric.buildActivity(EatCategoryActivity.class, stage).setup();
        ListView[] foods = new ListView[1];
        await("the foods are listed", () -> {
            foods[0] = lookup.get().findViewById(R.id.PullToRefreshXListView);
            return foods[0] != null && rows(foods[0]) > 0;
        });
        View row = foods[0].getAdapter().getView(foods[0].getHeaderViewsCount(), null, foods[0]);
        ((View) row.findViewById(R.id.iv_enable).getParent()).performClick();
        Intent food = nextScreen("the food opens its detail");
        assertEquals(EatableDetailActivity.class.getName(), food.getComponent().getClassName());
        assertEquals("911", food.getStringExtra("enable_food_id"));
        ActivityController<EatableDetailActivity> detail = Robolectric.buildActivity(EatableDetailActivity.class, food).setup();
        await("the food's reminder is shown", () -> "乳糖不耐受者慎喝。".equals(text(detail.get().getWindow().getDecorView(), R.id.tv_5)));
    }

    @Test
    public void eatAndDoCategoriesListTheirRowsWhichOpenTheirDetail() throws Exception {
        Launches.signIn("13900000134");
        drainScreens();
        ActivityController<EatableActivity> eat = Robolectric.buildActivity(EatableActivity.class).setup();
        GridView categories = eat.get().findViewById(R.id.gv_eateable);
        await("the food categories are shown", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        // each category lists its own rows: 水果 its apple, 肉蛋奶 its milk
        ListView fruits = category(categories, "水果", EatableListActivity.class);
        assertTrue(rows(fruits) == 1 && listed(fruits, "苹果"));
        ListView foodRows = category(categories, "肉蛋奶", EatableListActivity.class);
        View food = foodRows.getAdapter().getView(foodRows.getHeaderViewsCount(), null, foodRows);
        assertEquals(1, rows(foodRows));
        assertEquals("牛奶", text(food, R.id.tv_1));
        ((View) food.findViewById(R.id.tv_1).getParent().getParent()).performClick();
        assertEquals("911", nextScreen("the food opens").getStringExtra("enable_food_id"));

        ActivityController<DoableActivity> doing = Robolectric.buildActivity(DoableActivity.class).setup();
        ListView kinds = doing.get().findViewById(R.id.category_list);
        await("the activity categories are shown", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0);
        ListView life = category(kinds, "生活", DoableListActivity.class);
        assertTrue(rows(life) == 1 && listed(life, "染发"));
        ListView doRows = category(kinds, "运动", DoableListActivity.class);
        assertTrue(rows(doRows) == 2 && listed(doRows, "游泳"));
        View walk = doRows.getAdapter().getView(doRows.getHeaderViewsCount(), null, doRows);
        assertEquals("散步", text(walk, R.id.tv_1));
        ((View) walk.findViewById(R.id.tv_1).getParent().getParent()).performClick();
        Intent detail = nextScreen("the activity opens");
        assertEquals(DoableDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2901", detail.getStringExtra("enable_food_id"));
        // 染发 on the scale: 慎做 for her, 禁做 for the baby
        View dye = life.getAdapter().getView(life.getHeaderViewsCount(), null, life);
        ((View) dye.findViewById(R.id.tv_1).getParent().getParent()).performClick();
        View dyeing = Robolectric.buildActivity(DoableDetailActivity.class, nextScreen("染发 opens")).setup().get()
                .getWindow().getDecorView();
        await("染发's detail shows the scale", () -> withText(dyeing, "慎做") != null && withText(dyeing, "禁做") != null);
        // the stage's tabs (宜做, 慎做, 禁忌): 孕妇 tapped first by mistake, then 产妇, where 游泳 is 禁做 and 染发 慎做
        stageTabs(doing.get(), R.id.pregnancy_view, "散步 游泳", "染发", "");
        stageTabs(doing.get(), R.id.puerpera_view, "散步", "染发", "游泳");

        // the search from the do lookup: sent empty first (refused), then a word, which lists its activity alone
        doing.get().findViewById(R.id.et_search).performClick();
        Intent search = nextScreen("the search opens");
        assertEquals(DoableListActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<DoableListActivity> searching = Robolectric.buildActivity(DoableListActivity.class, search).setup();
        EditText words = searching.get().findViewById(R.id.et_serach);
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索的关键词", ShadowToast.getTextOfLatestToast());
        words.setText("游泳");
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        ListView found = searching.get().findViewById(R.id.lv_item);
        await("the search lists the activity", () -> rows(found) == 1 && listed(found, "游泳"));
    }

    @Test
    public void doSearchFailedOfflineIsSentAgain() throws Exception {
        DoableListActivity searching = Robolectric.buildActivity(DoableListActivity.class,
                new Intent().putExtra("title_id", "搜索列表").putExtra("flag", true)).setup().get();
        EditText words = searching.findViewById(R.id.et_serach);
        words.setText("游泳");
        ApiServer.stop();
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        await("the search fails", () -> "网络超时".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        ListView found = searching.findViewById(R.id.lv_item);
        await("the search sent again lists the activity", () -> rows(found) == 1 && listed(found, "游泳"));
    }

    @Test
    public void doListAsksARefusedPageAgain() throws Exception {
        assertEquals(List.of("1", "2", "2"), pagesAskedAroundARefusal("doable/list", false, () -> Robolectric.buildActivity(
                DoableListActivity.class, new Intent().putExtra("enable_category_id", "3551")).setup().get().findViewById(R.id.lv_item)));
    }

    @Test
    public void eatListAsksARefusedPageAgain() throws Exception {
        assertEquals(List.of("1", "2", "2"), pagesAskedAroundARefusal("eatable/list", false, () -> Robolectric.buildActivity(
                EatableListActivity.class, new Intent().putExtra("enable_category_id", "3541")).setup().get().findViewById(R.id.lv_item)));
    }

    @Test
    public void hotKnowledgeListAsksARefusedPageAgain() throws Exception {
        assertEquals(List.of("1", "2", "2"), pagesAskedAroundARefusal("hot/knowledge/list", true, () -> Robolectric.buildActivity(
                HotKnowledgeListActivity.class, new Intent().putExtra("flag", "1")).setup().get().findViewById(R.id.hot_kenowledge_XlistView)));
    }

    @Test
    public void eatAndDoSearchesOpenWithTheKeyboardUp() throws Exception {
        android.view.inputmethod.InputMethodManager keyboard = RuntimeEnvironment.getApplication()
                .getSystemService(android.view.inputmethod.InputMethodManager.class);
        Robolectric.buildActivity(EatableListActivity.class, new Intent().putExtra("title_id", "搜索列表").putExtra("flag", true)).setup();
        await("the eat search's keyboard is up", () -> shadowOf(keyboard).isSoftInputVisible());
        keyboard.hideSoftInputFromWindow(null, 0);
        Robolectric.buildActivity(DoableListActivity.class, new Intent().putExtra("title_id", "搜索列表").putExtra("flag", true)).setup();
        await("the do search's keyboard is up", () -> shadowOf(keyboard).isSoftInputVisible());
    }

    /**
     * The pages that a list asks of a backend in the stand-in's place, which answers the path's first page (15 rows of 3
     * pages; bare: its data the rows alone) and refuses every later one (status 500, no data): the list is opened, and its
     * load-more footer tapped once the first page is listed and again once the refused reply was handled.
     */
    static List<String> pagesAskedAroundARefusal(String path, boolean bare, java.util.concurrent.Callable<ListView> open)
            throws Exception {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            items.add(String.format("{\"id\":\"70%1$d\",\"questionId\":\"70%1$d\",\"foodId\":\"70%1$d\",\"subject\":\"第%1$d条\","
                    + "\"title\":\"第%1$d条\",\"doingName\":\"第%1$d条\",\"foodName\":\"第%1$d条\",\"foodPhoto\":\"\",\"nickName\":\"\"}", i));
        }
        String first = bare ? "{\"status\":\"200\",\"data\":[" + String.join(",", items) + "]}"
                : "{\"status\":\"200\",\"data\":{\"pageNo\":1,\"totalPages\":3,\"list\":[" + String.join(",", items) + "],\"whereParameters\":{}}}";
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        ApiServer.stop();
        com.sun.net.httpserver.HttpServer backend = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", Integer.getInteger("minovio.port", 8080)), 0);
        backend.createContext("/", exchange -> {
            Matcher page = Pattern.compile("pageNo\\W+(\\d+)").matcher(exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String pageNo = page.find() ? page.group(1) : "1";
            if (exchange.getRequestURI().getPath().contains(path)) {
                asked.add(pageNo);
            }
            byte[] body = ("1".equals(pageNo) ? first : "{\"status\":\"500\",\"msg\":\"系统繁忙\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The app's replies of the path that were handled (a request is finished once its reply was delivered).
        java.util.concurrent.atomic.AtomicInteger handled = new java.util.concurrent.atomic.AtomicInteger();
        com.android.volley.RequestQueue queue = org.robolectric.util.ReflectionHelpers.getField(
                com.minovio.health.protocol.data.RequestHelper.getInstance(), "queue");
        com.android.volley.RequestQueue.RequestFinishedListener<Object> count = request -> {
            if (request.getUrl().contains(path)) handled.incrementAndGet();
        };
        queue.addRequestFinishedListener(count);
        backend.start();
        try {
            ListView list = open.call();
            await("the first page is listed", () -> rows(list) == 15);
            View more = org.robolectric.util.ReflectionHelpers.getField(list, "mFooterView");
            more.performClick();
            await("the refused page is handled and ends", () -> handled.get() == 2
                    && !(boolean) org.robolectric.util.ReflectionHelpers.getField(list, "mPullLoading"));
            more.performClick();
            await("the next page is asked again", () -> asked.size() == 3 && handled.get() == 3);
            return asked;
        } finally {
            queue.removeRequestFinishedListener(count);
            backend.stop(0);
        }
    }

    /** Opens the stage's tabs from the do lookup and waits for each tab to list the rows named (space-separated). */
    private static void stageTabs(DoableActivity lookup, int stage, String... listed) throws InterruptedException {
        lookup.findViewById(stage).performClick();
        Intent opened = nextScreen("the stage's tabs open");
        assertEquals(DoCategoryActivity.class.getName(), opened.getComponent().getClassName());
        androidx.viewpager.widget.ViewPager pager = Robolectric.buildActivity(DoCategoryActivity.class, opened).setup().get()
                .findViewById(R.id.eat_do_vp);
        java.util.List<String> seen = new java.util.ArrayList<>();
        awaitSeen("the tabs list " + java.util.Arrays.toString(listed), seen, () -> {
            seen.clear();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                View tab = ((com.minovio.health.adapter.TitledFragmentAdapter) pager.getAdapter()).getItem(i).getView();
                ListView rows = tab == null ? null : tab.findViewById(R.id.PullToRefreshXListView);
                java.util.List<String> names = new java.util.ArrayList<>();
                for (int row = 0; rows != null && row < rows(rows); row++) {
                    names.add(text(rows.getAdapter().getView(rows.getHeaderViewsCount() + row, null, rows), R.id.tv_1));
                }
                seen.add(String.join(" ", names));
            }
            return seen.equals(java.util.Arrays.asList(listed));
        });
    }

    /** Opens the category of that name from its grid or list and waits for the rows of the screen it opens. */
    private static ListView category(android.widget.AbsListView kinds, String name, Class<? extends android.app.Activity> screen)
            throws InterruptedException {
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            View kind = kinds.getAdapter().getView(i, null, kinds);
            if (withText(kind, name) != null) {
                ((View) kind.findViewById(R.id.iv_enable).getParent()).performClick();
            }
        }
        Intent opened = nextScreen("the category " + name + " opens");
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        ListView rows = Robolectric.buildActivity(screen, opened).setup().get().findViewById(R.id.lv_item);
        await("the category " + name + " lists its rows", () -> rows(rows) > 0);
        return rows;
    }

    @Test
    public void bScanItemsOfTheWeekOpenTheirDetail() throws Exception {
        Launches.signIn("13900000116");
        drainScreens();
        ActivityController<LearnBultrasoundActivity> week = Robolectric.buildActivity(LearnBultrasoundActivity.class,
                new Intent().putExtra("yunzhou", 26)).setup();
        ListView items = week.get().findViewById(R.id.lv);
        await("the week's items are listed", () -> rows(items) > 0);
        assertEquals("孕26周", text(week.get().getWindow().getDecorView(), R.id.select_time));
        items.performItemClick(null, items.getHeaderViewsCount(), 0);
        Intent opened = nextScreen("the item opens its detail");
        assertEquals(BultrasoundDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3711", opened.getStringExtra("bscanId"));
        ActivityController<BultrasoundDetailActivity> detail = Robolectric.buildActivity(BultrasoundDetailActivity.class,
                opened).setup();
        await("the item's explanation is shown", () -> text(detail.get().getWindow().getDecorView(), R.id.text_detail)
                .startsWith("双顶径"));
    }

    @Test
    public void bScanOfEachWeekListsTheItemsCoveringIt() throws Exception {
        Launches.signIn("13900000137");
        drainScreens();
        // week 12: the NT scan's value, and no item of another week
        ActivityController<LearnBultrasoundActivity> early = Robolectric.buildActivity(LearnBultrasoundActivity.class,
                new Intent().putExtra("yunzhou", 12)).setup();
        ListView items = early.get().findViewById(R.id.lv);
        ViewGroup others = early.get().findViewById(R.id.flowLayout);
        await("week 12 lists its value", () -> rows(items) == 1 && listed(items, "颈项透明层（NT）"));
        assertEquals(0, others.getChildCount());
        // week 25: no value of week 26's, the anomaly scan (22-26) among the week's other items
        ActivityController<LearnBultrasoundActivity> later = Robolectric.buildActivity(LearnBultrasoundActivity.class,
                new Intent().putExtra("yunzhou", 25)).setup();
        ListView values = later.get().findViewById(R.id.lv);
        ViewGroup scans = later.get().findViewById(R.id.flowLayout);
        await("week 25 lists the anomaly scan", () -> scans.getChildCount() == 1 && withText(scans, "大排畸检查") != null);
        assertEquals(0, rows(values));
    }

    @Test
    public void videoFromTheLibraryOpensItsDetail() throws Exception {
        Launches.signIn("13900000119");
        drainScreens();
        ActivityController<VideoListActivity> library = Robolectric.buildActivity(VideoListActivity.class).setup();
        ListView videos = library.get().findViewById(R.id.VideoXListView);
        await("the videos are listed", () -> rows(videos) > 0);
        View row = videos.getAdapter().getView(videos.getHeaderViewsCount(), null, videos);
        assertEquals("主讲人:张敏 主治医师", text(row, R.id.doctorInfo));
        assertTrue("sold in yuan", withText(row, "¥19.9") != null);
        row.findViewById(R.id.videoItem).performClick();
        Intent opened = nextScreen("the video opens");
        assertEquals(VideoOnDemandDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("603", opened.getStringExtra("id"));
    }

    @Test
    public void classesSheBoughtShowBoughtForHerAlone() throws Exception {
        // The class of her paid order (1901: 分娩前的准备) shows bought for her, the others their price.
        Launches.signIn("13900008001");
        drainScreens();
        ActivityController<VideoListActivity> library = Robolectric.buildActivity(VideoListActivity.class).setup();
        ListView videos = library.get().findViewById(R.id.VideoXListView);
        await("the classes are listed", () -> rows(videos) == 3);
        java.util.List<String> bought = new java.util.ArrayList<>();
        for (int i = videos.getHeaderViewsCount(); i < videos.getHeaderViewsCount() + 3; i++) {
            bought.add("已购买".equals(text(videos.getAdapter().getView(i, null, videos), R.id.payType)) ? "bought" : "not bought");
        }
        assertEquals(java.util.Arrays.asList("not bought", "not bought", "bought"), bought);
    }

    @Test
    public void caseOfACategoryOpensItsDetail() throws Exception {
        Launches.signIn("13900000125");
        drainScreens();
        ActivityController<InquiryMedicalRecordsListActivity> cases = Robolectric.buildActivity(
                InquiryMedicalRecordsListActivity.class).setup();
        ListView groups = cases.get().findViewById(R.id.InquiryMedicalChildListView);
        GridView[] symptoms = new GridView[1];
        await("the category's cases are shown", () -> {
            if (groups.getAdapter() == null || groups.getAdapter().getCount() < 2) {
                return false;
            }
            symptoms[0] = groups.getAdapter().getView(1, null, groups).findViewById(R.id.MedicalChildGridView);
            return symptoms[0].getAdapter() != null && symptoms[0].getAdapter().getCount() > 0;
        });
        symptoms[0].getAdapter().getView(0, null, symptoms[0]).findViewById(R.id.relativeLayout).performClick();
        Intent opened = nextScreen("the case opens");
        assertEquals(InquiryMedicalRecordsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("941", opened.getStringExtra("id"));
        ActivityController<InquiryMedicalRecordsDetailsActivity> detail = Robolectric.buildActivity(
                InquiryMedicalRecordsDetailsActivity.class, opened).setup();
        await("the case is shown", () -> "妊娠期高血压".equals(text(detail.get().getWindow().getDecorView(),
                R.id.MedicalRecodesDetailTitle_TV)));

        cases.get().findViewById(R.id.tv_submit).performClick();
        Intent search = nextScreen("the search opens");
        assertEquals(InquiryMedicalRecordsSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<InquiryMedicalRecordsSearchActivity> searching = Robolectric.buildActivity(
                InquiryMedicalRecordsSearchActivity.class, search).setup();
        searching.get().findViewById(R.id.search).performClick();
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) searching.get().findViewById(R.id.etGroupSearch)).setText("高血压");
        searching.get().findViewById(R.id.search).performClick();
        ListView found = searching.get().findViewById(R.id.SearchMedicalRecordsXListView);
        await("the search finds the case", () -> rows(found) > 0);
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        assertEquals("941", nextScreen("the found case opens").getStringExtra("id"));
    }
    @Test
    public void policyOfTheSectionAndOfTheSearchOpensItsDetail() throws Exception {
        Launches.signIn("13900000117");
        drainScreens();
        ActivityController<PolicyAndKnowledgeActivity> policies = Robolectric.buildActivity(PolicyAndKnowledgeActivity.class,
                new Intent().putExtra("title_id", "1")).setup();
        ViewGroup first = policies.get().findViewById(R.id.typeOneContainer);
        await("the first section lists its policies", () -> first.getChildCount() > 0);
        assertEquals("生育登记办理指南", text(first.getChildAt(0), R.id.title));
        first.getChildAt(0).findViewById(R.id.itemContainer).performClick();
        Intent opened = nextScreen("the policy opens");
        assertEquals(PolicyAndKnowledgeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3581", opened.getStringExtra("id"));
        ActivityController<PolicyAndKnowledgeDetailActivity> policy = Robolectric.buildActivity(
                PolicyAndKnowledgeDetailActivity.class, opened).setup();
        android.webkit.WebView page = policy.get().findViewById(R.id.webView);
        await("the policy's content is shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("携带身份证"));
        assertEquals("生育登记办理指南", text(policy.get().getWindow().getDecorView(), R.id.tv_title));

        policies.get().findViewById(R.id.iv_search).performClick();
        Intent search = nextScreen("the search opens");
        assertEquals(PolicyAndKnowledgeSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<PolicyAndKnowledgeSearchActivity> searching = Robolectric.buildActivity(
                PolicyAndKnowledgeSearchActivity.class, search).setup();
        searching.get().findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) searching.get().findViewById(R.id.etGroupSearch)).setText("登记");
        searching.get().findViewById(R.id.search).performClick();
        ListView found = searching.get().findViewById(R.id.listView);
        await("the search finds the policy", () -> rows(found) > 0);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals("3581", nextScreen("the found policy opens").getStringExtra("id"));
    }
    @Test
    public void pregnancyReadingOpensItsColumnAndTheColumnItsArticle() throws Exception {
        Launches.signIn("13900000111");
        drainScreens();
        ActivityController<PregnantReadDetailsActivity> read = Robolectric.buildActivity(PregnantReadDetailsActivity.class,
                new Intent().putExtra("ID", "841").putExtra("categoryId", "1")).setup();
        await("today's reading is shown", () -> "孕中期补铁".equals(text(read.get().getWindow().getDecorView(), R.id.tv_title)));
        read.get().findViewById(R.id.llLookColumnList).performClick();
        Intent column = nextScreen("the reading opens its column");
        assertEquals(BabyGrowthActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1", column.getStringExtra("ID"));
        ActivityController<BabyGrowthActivity> list = Robolectric.buildActivity(BabyGrowthActivity.class, column).setup();
        StickyListHeadersListView rows = list.get().findViewById(R.id.mStickyListHeadersListView);
        await("the column lists its readings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent article = nextScreen("the row opens its reading");
        assertEquals(PregnantReadDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("841", article.getStringExtra("ID"));
    }

    @Test
    public void parentingColumnOpensItsArticle() throws Exception {
        Launches.signIn("13900000112");
        drainScreens();
        ActivityController<BodyGrowthActivity> list = Robolectric.buildActivity(BodyGrowthActivity.class,
                new Intent().putExtra("ID", "3")).setup();
        // the sticky-header list holds its ListView as its first child
        ListView rows = (ListView) ((ViewGroup) list.get().findViewById(R.id.mStickyListHeadersListView)).getChildAt(0);
        await("the column lists its readings", () -> rows(rows) > 0);
        // a sticky-header row holds its section's header, then the item
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        row.getChildAt(row.getChildCount() - 1).performClick();
        Intent article = nextScreen("the row opens its reading");
        assertEquals(RequiredDetailsToadyActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("849", article.getStringExtra("ID")); // the column's newest: half a year's feeding
        ActivityController<RequiredDetailsToadyActivity> read = Robolectric.buildActivity(RequiredDetailsToadyActivity.class,
                article).setup();
        await("the reading is shown", () -> "开始添加辅食".equals(text(read.get().getWindow().getDecorView(), R.id.tv_title)));
    }
    @Test
    public void parentingColumnFirstShownOnAPullDownGroupsItsRowsByMonth() throws Exception {
        // a column's first page (three rows, two months) answered while a pull-down is on, so the list is built "not up"
        LinkedList<MustCICListResultInfo.CICData> page = new LinkedList<>();
        for (String months : new String[] {"5", "5", "6"}) {
            MustCICListResultInfo.CICData row = new MustCICListResultInfo.CICData();
            row.age = "0";
            row.months = months;
            page.add(row);
        }
        BodyGrowthOtherAdapter rows = new BodyGrowthOtherAdapter(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                page, false);
        assertEquals("the two rows of month 5 share a header", rows.getHeaderId(0), rows.getHeaderId(1));
        assertTrue("month 6 has a header of its own", rows.getHeaderId(1) != rows.getHeaderId(2));
    }

    @Test
    public void videoClassOffersItsPriceAndItsOrderStaysUnpaid() throws Exception {
        Launches.signIn("13900000130");
        drainScreens();
        ActivityController<TelberexDetailActivity> video = Robolectric.buildActivity(TelberexDetailActivity.class,
                new Intent().putExtra("id", "603")).setup();
        ViewGroup player = video.get().findViewById(R.id.m_baidu_video);
        View start = null;
        for (int i = 0; i < player.getChildCount() && start == null; i++) {
            start = player.getChildAt(i).hasOnClickListeners() ? player.getChildAt(i) : null;
        }
        View play = start;
        await("the class asks for its price", () -> {
            play.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View offer = ShadowDialog.getLatestDialog().findViewById(R.id.commonDialogContentTv).getRootView();
        assertEquals("观看此课程下的视频，您需要支付19.9元", text(offer, R.id.commonDialogContentTv));
        offer.findViewById(R.id.commonDialogTv2).performClick();
        Intent order = nextScreen("the order opens");
        assertEquals(SimpleActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("createOrder", order.getStringExtra("style"));
        ActivityController<SimpleActivity> pay = Robolectric.buildActivity(SimpleActivity.class, order).setup();
        View page = pay.get().getWindow().getDecorView();
        assertEquals("¥19.9", text(page, R.id.discountPrice));
        assertEquals("妈妈课堂:孕期营养课", text(page, R.id.orderName));
        page.findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        page.findViewById(R.id.apyBtn).performClick();
        // The order is saved before the payment is asked for; WeChat is not there to pay it.
        ConsultationOrderJobsTest.awaitToast("您未有安装微信或当前微信版本不支持支付");
        ConsultationOrderJobsTest.awaitUnpaid("623");
    }

    @Test
    public void classHomeListsItsSectionsAndAnOfflineClassIsSignedUp() throws Exception {
        Launches.signIn("13900000120");
        drainScreens();
        ActivityController<SimpleActivity> school = Robolectric.buildActivity(SimpleActivity.class, new Intent()
                .putExtra("style", "school").putExtra("StatusBarColor", -2)).setup();
        // the recorded class under 点播, the offline classes (not the online ones) under 线下
        await("the class home lists its offline classes", () -> titles(school.get(), "线下").size() == 2);
        assertEquals(java.util.Arrays.asList("孕期营养课"), titles(school.get(), "点播"));
        assertEquals(java.util.Arrays.asList("新生儿护理工作坊", "孕妇瑜伽体验课"), titles(school.get(), "线下"));

        // The paid one opened first (a harmless mistake): its time, seats and pay page, left unpaid.
        View paid = offlineClass(school.get(), 0, "我要报名");
        assertEquals("活动时间：2027-03-27 14:00-16:30", text(paid, androidx.core.R.id.time));
        assertEquals("已报名0人/限30人", text(paid, R.id.member));
        paid.findViewById(R.id.JoinTv).performClick();
        await("the pay page opens", () -> school.get().findViewById(R.id.discountPrice) != null);
        View pay = school.get().getWindow().getDecorView();
        assertEquals("¥9.90", text(pay, R.id.discountPrice));
        assertEquals("线下活动:新生儿护理工作坊", text(pay, R.id.orderName));
        school.get().backLastPage();
        school.get().backLastPage();
        await("the class home is back", () -> titles(school.get(), "线下").size() == 2);

        // The free one is signed up for her: counted, and shown to her as hers (验证).
        View free = offlineClass(school.get(), 1, "我要报名");
        assertEquals("活动时间：2027-03-20 09:00-11:00", text(free, androidx.core.R.id.time));
        assertEquals("已报名0人/限20人", text(free, R.id.member));
        free.findViewById(R.id.JoinTv).performClick();
        await("her sign-up is told", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        await("the class shows her sign-up", () -> "验证".equals(text(free, R.id.JoinTv)) && "已报名1人/限20人".equals(text(free, R.id.member)));

        // Another mother sees it counted, not hers.
        com.minovio.health.utils.CommonUtil.setUserInfo(null);
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000220");
        View other = Robolectric.buildActivity(SimpleActivity.class, new Intent().putExtra("style", "offlineDetail")
                .putExtra("id", "6101")).setup().get().getWindow().getDecorView();
        await("another mother sees the sign-up counted", () -> "已报名1人/限20人".equals(text(other, R.id.member)));
        assertEquals("我要报名", text(other, R.id.JoinTv));
    }

    /** The titles of the classes the class home lists under this section. */
    private static java.util.List<String> titles(SimpleActivity school, String section) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        ViewGroup sections = school.findViewById(R.id.ListContent);
        for (int i = 0; sections != null && i < sections.getChildCount(); i++) {
            View each = sections.getChildAt(i);
            if (each.findViewById(R.id.itemTip) != null && section.equals(text(each, R.id.itemTip))) {
                for (Object one : ((com.minovio.jim.normal.MultiItemTypeAdapter<?>) ((androidx.recyclerview.widget.RecyclerView) each
                        .findViewById(R.id.item_list_lv)).getAdapter()).getDatas()) {
                    try {
                        titles.add(String.valueOf(one.getClass().getField("title").get(one)));
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return titles;
    }

    /** Taps the row of the 线下 section and answers the offline class's page opened once its sign-up button shows this. */
    @SuppressWarnings("unchecked")
    private static View offlineClass(SimpleActivity school, int row, String join) throws Exception {
        ViewGroup sections = school.findViewById(R.id.ListContent);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View each = sections.getChildAt(i);
            if ("线下".equals(text(each, R.id.itemTip))) {
                androidx.recyclerview.widget.RecyclerView list = each.findViewById(R.id.item_list_lv);
                androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> rows =
                        (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(row));
                rows.bindViewHolder(holder, row);
                holder.itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View[] page = new View[1];
        await("the offline class is shown", () -> {
            com.minovio.telberex.OffLineDetailFragment shown = fragment(school, com.minovio.telberex.OffLineDetailFragment.class);
            page[0] = shown == null ? null : shown.getView();
            return page[0] != null && join.equals(text(page[0], R.id.JoinTv)) && !text(page[0], R.id.member).isEmpty();
        });
        return page[0];
    }

    @Test
    public void homeListsTodaysReadingsAndTheWeeksNoteItsItems() throws Exception {
        Launches.signIn("13900000131");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ListView[] today = new ListView[1];
        await("Home lists today's readings", () -> (today[0] = home.get().findViewById(R.id.lv_today)) != null && rows(today[0]) > 0);
        // due in 100 days she is on day 180: the reading of day 140, none of the postpartum and baby ones of day 42
        assertEquals(1, rows(today[0]));
        assertEquals("1", ((HomeToadyMustListResultInfo.ToadyMustData) today[0].getAdapter().getItem(0)).categoryId);
        drainScreens();
        today[0].performItemClick(null, 0, 0);
        Intent read = nextScreen("the reading opens");
        assertEquals(PregnantReadDetailsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("841", read.getStringExtra("ID"));

        ActivityController<NoticePerWeekActivity> notes = Robolectric.buildActivity(NoticePerWeekActivity.class).setup();
        ListView items = notes.get().findViewById(R.id.lv_list);
        await("the week's note lists its items", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        // the note of her week or of the nearest week before it that has one (weeks 1 and 20)
        String note = text(notes.get().getWindow().getDecorView(), R.id.tv_context_title);
        assertTrue(note, note.equals("孕早期：准备好了吗") ? listed(items, "每天补充 0.4 毫克叶酸") : listed(items, "预约大排畸 B 超"));
        assertEquals("no mother has done an item of it yet", "0", text(notes.get().getWindow().getDecorView(), R.id.tv_mother_num));
        // she ticks the first item by mistake, takes it back, and ticks the second: kept for her, not for another mother
        tick(items, 0, true, false);
        tick(items, 0, false, false);
        tick(items, 1, false, true);
        NoticePerWeekActivity reopened = Robolectric.buildActivity(NoticePerWeekActivity.class).setup().get();
        ListView again = reopened.findViewById(R.id.lv_list);
        await("her tick is kept", () -> ticks(again).equals(java.util.Arrays.asList(false, true)));
        assertEquals("the note counts her", "1", text(reopened.getWindow().getDecorView(), R.id.tv_mother_num));
        com.minovio.health.utils.CommonUtil.setUserInfo(null); // she signs out, another mother signs in
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000231");
        NoticePerWeekActivity hers = Robolectric.buildActivity(NoticePerWeekActivity.class).setup().get();
        ListView others = hers.findViewById(R.id.lv_list);
        await("another mother's note is listed", () -> ticks(others).size() == 2);
        assertEquals(java.util.Arrays.asList(false, false), ticks(others));
        assertEquals("the note counts the first mother", "1", text(hers.getWindow().getDecorView(), R.id.tv_mother_num));
        tick(others, 0, true, false);
        assertEquals("and her once she has done an item", "2", text(hers.getWindow().getDecorView(), R.id.tv_mother_num));
    }

    /** Taps the tick of the note's item and waits for the note, loaded again, to show its items ticked so. */
    private static void tick(ListView items, int item, Boolean... ticked) throws InterruptedException {
        items.getAdapter().getView(item, null, items).findViewById(R.id.lin_check).performClick();
        await("the note shows the items ticked " + java.util.Arrays.toString(ticked), () -> ticks(items).equals(java.util.Arrays.asList(ticked)));
    }

    /** Whether each item of the week's note shows ticked. */
    private static java.util.List<Boolean> ticks(ListView items) {
        java.util.List<Boolean> ticked = new java.util.ArrayList<>();
        for (int i = 0; items.getAdapter() != null && i < items.getAdapter().getCount(); i++) {
            ticked.add(((com.minovio.health.protocol.model.HomepageNoticeResultInfo.HomepageNoticeData.NoticeItemData)
                    items.getAdapter().getItem(i)).isSelected());
        }
        return ticked;
    }

    @Test
    public void parentingDayShowsItsReadings() throws Exception {
        com.velraria.activity.BabyRecordsJobsTest.babyBorn("13900000132"); // born 40 days ago
        drainScreens();
        // reached from Home's day card (its growth's "more"), on the baby's day
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment[] feed = new Fragment[1];
        await("Home shows the baby's day card", () -> (feed[0] = nested(home.get().getSupportFragmentManager().getFragments(),
                com.minovio.health.fragment.HomeSectionFragment.class)) != null);
        feed[0].getView().findViewById(R.id.tv_more_baby_growth_describe).performClick();
        Intent opened = nextScreen("the day card opens the day");
        assertEquals(ParentingBabyGrowth.class.getName(), opened.getComponent().getClassName());
        int born = opened.getIntExtra("days", -1);
        assertTrue("the day is the baby's, " + born, born >= 39 && born <= 41);
        ActivityController<ParentingBabyGrowth> day = Robolectric.buildActivity(ParentingBabyGrowth.class, opened).setup();
        View screen = day.get().getWindow().getDecorView();
        await("the day's growth is shown", () -> screen.findViewById(R.id.tv_baby_1).getVisibility() == View.VISIBLE
                && text(screen, R.id.tv_baby_1).contains("满月宝宝俯卧时能短暂抬头"));
        assertEquals("身体发育", text(screen, R.id.tv_baby_title_1));
        assertEquals(born + "天", text(screen, R.id.tv_title_time));
        assertTrue(text(screen, R.id.tv_baby_3).contains("按需哺乳"));
        // the next day still reads the month's (the nearest day at or below it); back before the month, the newborn's
        day.get().findViewById(R.id.next_day).performClick();
        await("the next day reads the month's", () -> (born + 1 + "天").equals(text(screen, R.id.tv_title_time))
                && text(screen, R.id.tv_baby_1).contains("满月宝宝俯卧时能短暂抬头"));
        for (int back = born + 1; back > 29; back--) {
            day.get().findViewById(R.id.last_day).performClick();
        }
        await("day 29 reads the newborn's", () -> screen.findViewById(R.id.tv_baby_1).getVisibility() == View.VISIBLE
                && text(screen, R.id.tv_baby_1).contains("新生儿每天睡 16 到 20 小时"));
        assertEquals("29天", text(screen, R.id.tv_title_time));
        assertTrue(text(screen, R.id.tv_baby_3).contains("尽早开奶"));
    }

    @Test
    public void parentingHomeReadsTheBabysDayAndOpensItsColumns() throws Exception {
        com.velraria.activity.BabyRecordsJobsTest.babyBorn("13900000135"); // born 40 days ago: the readings of day 30
        drainScreens();
        ListView today = mustRead(java.util.Set.of("846", "847"));
        // 身体发育 opens its column, whose headers read the baby's age as years and months
        today.performItemClick(null, row(today, "847"), 0);
        Intent column = nextScreen("the reading opens its column");
        assertEquals(BodyGrowthActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("2", column.getStringExtra("ID"));
        ListView rows = (ListView) ((ViewGroup) Robolectric.buildActivity(BodyGrowthActivity.class, column).setup().get()
                .findViewById(R.id.mStickyListHeadersListView)).getChildAt(0);
        await("the column lists its readings", () -> rows(rows) == 3);
        assertTrue(listed(rows, "宝宝0岁1月") && listed(rows, "宝宝0岁6月"));
        // 坐月子 opens its article, and the article its confinement column
        today.performItemClick(null, row(today, "846"), 0);
        Intent article = nextScreen("the reading opens");
        assertEquals(RequiredDetailsToadyActivity.class.getName(), article.getComponent().getClassName());
        ActivityController<RequiredDetailsToadyActivity> read = Robolectric.buildActivity(RequiredDetailsToadyActivity.class,
                article).setup();
        await("the reading is shown", () -> "月子里的饮食".equals(text(read.get().getWindow().getDecorView(), R.id.tv_title)));
        read.get().findViewById(R.id.llLookColumnList).performClick();
        Intent confinement = nextScreen("the reading opens its column");
        assertEquals(ConfinementInChildbirthActivity.class.getName(), confinement.getComponent().getClassName());
        ListView months = Robolectric.buildActivity(ConfinementInChildbirthActivity.class, confinement).setup().get()
                .findViewById(R.id.listView);
        await("the confinement column lists its readings", () -> rows(months) == 2 && listed(months, "月子里的饮食")
                && listed(months, "产后恢复"));

        // another baby, of 200 days: the readings of half a year; her feeding reading opens its own column
        parentingHome.pause().stop().destroy();
        com.minovio.health.utils.CommonUtil.setUserInfo(null);
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        com.velraria.activity.BabyRecordsJobsTest.babyBorn("13900000235", 200);
        drainScreens();
        ListView half = mustRead(java.util.Set.of("848", "849"));
        // Home's day card reads her half year's, and the day page (a tap too many taken back) the figures of Home's header
        Fragment card = nested(parentingHome.get().getSupportFragmentManager().getFragments(),
                com.minovio.health.fragment.HomeSectionFragment.class);
        await("the day card reads the half year's", () -> "6 个月的宝宝能靠着坐稳。".equals(text(card.getView(), R.id.tv_baby_growth_describe))
                && text(card.getView(), R.id.tv_baby_height).endsWith("cm"));
        String figures = text(card.getView(), R.id.tv_baby_height) + " " + text(card.getView(), R.id.tv_baby_weight);
        assertEquals("63.3-71.9cm 6.4-9.7kg", figures);
        drainScreens();
        card.getView().findViewById(R.id.tv_more_baby_growth_describe).performClick();
        Intent opened = nextScreen("the day card opens the day");
        View day = Robolectric.buildActivity(ParentingBabyGrowth.class, opened).setup().get().getWindow().getDecorView();
        day.findViewById(R.id.next_day).performClick();
        day.findViewById(R.id.last_day).performClick();
        await("the day page shows the day's figures", () -> (opened.getIntExtra("days", -1) + "天").equals(text(day, R.id.tv_title_time))
                && figures.equals(text(day, R.id.BodybodyHeight) + " " + text(day, R.id.BodybodyWeight)));
        assertTrue(text(day, R.id.tv_baby_1).contains("6 个月的宝宝能靠着坐稳"));
        drainScreens();
        half.performItemClick(null, row(half, "849"), 0);
        Intent feeding = nextScreen("the reading opens");
        ActivityController<RequiredDetailsToadyActivity> food = Robolectric.buildActivity(RequiredDetailsToadyActivity.class,
                feeding).setup();
        await("the reading is shown", () -> "开始添加辅食".equals(text(food.get().getWindow().getDecorView(), R.id.tv_title)));
        food.get().findViewById(R.id.llLookColumnList).performClick();
        Intent feedings = nextScreen("the reading opens its column");
        assertEquals(BodyGrowthActivity.class.getName(), feedings.getComponent().getClassName());
        assertEquals("3", feedings.getStringExtra("ID"));
        ListView feedingRows = (ListView) ((ViewGroup) Robolectric.buildActivity(BodyGrowthActivity.class, feedings).setup().get()
                .findViewById(R.id.mStickyListHeadersListView)).getChildAt(0);
        await("the feeding column lists the baby's feeding alone", () -> rows(feedingRows) == 1 && listed(feedingRows, "开始添加辅食"));
    }

    /** Waits as await does, and tells what was seen instead. */
    private static void awaitSeen(String what, java.util.Collection<String> seen, BooleanSupplier done) throws InterruptedException {
        try {
            await(what, done);
        } catch (AssertionError e) {
            throw new AssertionError(what + ", not " + seen);
        }
    }

    /** A fragment of the type among these or their children, once it has its view. */
    private static Fragment nested(java.util.List<Fragment> pages, Class<? extends Fragment> type) {
        for (Fragment page : pages) {
            Fragment found = type.isInstance(page) && page.getView() != null ? page
                    : page.isAdded() ? nested(page.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ActivityController<HomeActivity> parentingHome;

    /** Home's (parenting) today's readings once they list the ids. */
    private ListView mustRead(java.util.Set<String> ids) throws Exception {
        parentingHome = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment[] feed = new Fragment[1];
        ListView[] today = new ListView[1];
        java.util.Set<String> shown = new java.util.HashSet<>();
        awaitSeen("Home reads the baby's day " + ids, shown, () -> {
            shown.clear();
            feed[0] = nested(parentingHome.get().getSupportFragmentManager().getFragments(), com.minovio.health.fragment.HomeFragment2.class);
            today[0] = feed[0] == null ? null : feed[0].getView().findViewById(R.id.today_must_list);
            for (int i = 0; today[0] != null && today[0].getAdapter() != null && i < today[0].getAdapter().getCount(); i++) {
                shown.add(((HomeToadyMustListResultInfo.ToadyMustData) today[0].getAdapter().getItem(i)).id);
            }
            return shown.equals(ids);
        });
        return today[0];
    }

    /** The place of the reading of that id in today's list. */
    private static int row(ListView today, String id) {
        for (int i = 0; i < today.getAdapter().getCount(); i++) {
            if (id.equals(((HomeToadyMustListResultInfo.ToadyMustData) today.getAdapter().getItem(i)).id)) {
                return i;
            }
        }
        throw new AssertionError("no reading " + id);
    }

    @Test
    public void homeDayCardAndDayPageFollowHerDay() throws Exception {
        Launches.signIn("13900000136"); // due in 100 days: day 179
        drainScreens();
        dayOnHome(180, "30cm", "每天喝一杯牛奶");
        SetPregTimeActivity stage = Robolectric.buildActivity(SetPregTimeActivity.class).setup().get();
        java.lang.reflect.Method due = SetPregTimeActivity.class.getDeclaredMethod("setPregTime", String.class);
        due.setAccessible(true);
        due.invoke(stage, new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 200L * 24 * 3600 * 1000)));
        await("due in 200 days she is on day 79 (279 days to the due date, as the app counts)", () -> "11+2".equals(com.minovio.health.utils.CommonUtil.getUserInfo()
                .getMothersData().getGestation()));
        drainScreens();
        ListView today = dayOnHome(80, "3.1cm", "每天午睡半小时");
        // her week's readings of the baby and of herself, none of the baby born
        assertEquals(2, rows(today));
        assertTrue(!listed(today, "产后恢复") && !listed(today, "宝宝的第一次微笑"));
        drainScreens();
        today.performItemClick(null, row(today, "844"), 0); // 宝宝发育
        Intent column = nextScreen("the reading opens its column");
        assertEquals(BabyGrowthActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("2", column.getStringExtra("ID"));
        StickyListHeadersListView rows = Robolectric.buildActivity(BabyGrowthActivity.class, column).setup().get()
                .findViewById(R.id.mStickyListHeadersListView);
        await("the column lists the pregnancy's readings alone", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
    }

    /**
     * Home (pregnant) on her day: the day card's figures of the baby, and the day page it opens with the day's reading,
     * the same a day later and back (a tap too many); answers Home's today's readings.
     */
    private static ListView dayOnHome(int day, String height, String reading) throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        com.minovio.health.fragment.PregnancyDayFragment[] card = new com.minovio.health.fragment.PregnancyDayFragment[1];
        java.util.List<String> seen = new java.util.ArrayList<>();
        awaitSeen("Home's day card shows the baby's figures " + height, seen, () -> {
            seen.clear();
            for (Fragment page : home.get().getSupportFragmentManager().getFragments()) {
                for (Fragment inner : page.isAdded() ? page.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                    if (inner instanceof com.minovio.health.fragment.PregnancyDayFragment && inner.getView() != null) {
                        seen.add(text(inner.getView(), R.id.tv_baby_height));
                    }
                    if (inner instanceof com.minovio.health.fragment.PregnancyDayFragment && inner.getView() != null
                            && height.equals(text(inner.getView(), R.id.tv_baby_height))) {
                        card[0] = (com.minovio.health.fragment.PregnancyDayFragment) inner;
                    }
                }
            }
            return card[0] != null;
        });
        drainScreens();
        card[0].getView().findViewById(R.id.tv_baby_growth_describe).performClick();
        Intent opened = nextScreen("the day card opens the day");
        assertEquals(PregnantBabyGrowth.class.getName(), opened.getComponent().getClassName());
        int shown = opened.getIntExtra("days", -1);
        assertTrue("the day is hers, " + shown, Math.abs(shown - day) <= 1);
        ActivityController<PregnantBabyGrowth> page = Robolectric.buildActivity(PregnantBabyGrowth.class, opened).setup();
        View screen = page.get().getWindow().getDecorView();
        await("the day's reading is shown", () -> text(screen, R.id.tv_baby_2).contains(reading));
        assertEquals("one set of figures a day: the page's are the card's", height + " " + text(card[0].getView(), R.id.tv_baby_weight),
                text(screen, R.id.BodybodyHeight) + " " + text(screen, R.id.BodybodyWeight));
        page.get().findViewById(R.id.next_day).performClick();
        page.get().findViewById(R.id.last_day).performClick();
        await("back on her day its reading again", () -> (shown / 7 + "周" + shown % 7 + "天").equals(text(screen, R.id.tv_title_time))
                && text(screen, R.id.tv_baby_2).contains(reading));
        ListView[] today = new ListView[1];
        await("Home lists today's readings", () -> (today[0] = home.get().findViewById(R.id.lv_today)) != null && rows(today[0]) > 0);
        return today[0];
    }

    @Test
    public void freeClassSignedUpTakesAQuestionListedWithItsOwn() throws Exception {
        Launches.signIn("13900000133");
        drainScreens();
        ActivityController<TelberexDetailActivity> live = Robolectric.buildActivity(TelberexDetailActivity.class,
                new Intent().putExtra("id", "601")).setup();
        androidx.viewpager.widget.ViewPager tabs = live.get().findViewById(R.id.viewpager);
        await("the class's tabs are shown", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        com.minovio.telberex.QuestionsFragment asked = fragment(live.get(), com.minovio.telberex.QuestionsFragment.class);
        androidx.recyclerview.widget.RecyclerView questions = asked.getView().findViewById(R.id.swipe_target);
        await("the class's question is listed", () -> questions.getAdapter() != null && ((com.minovio.telberex.QuestionsAdapter)
                questions.getAdapter()).getDatas().stream().anyMatch(one -> "分娩时可以吃东西吗？".equals(one.subject)));
        EditText box = asked.getView().findViewById(R.id.et_content);
        assertTrue("not signed up, she may not ask", !box.isEnabled());

        ViewGroup player = live.get().findViewById(R.id.m_baidu_video);
        View start = null;
        for (int i = 0; i < player.getChildCount() && start == null; i++) {
            start = player.getChildAt(i).hasOnClickListeners() ? player.getChildAt(i) : null;
        }
        View play = start;
        await("the class offers its sign-up", () -> {
            play.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View offer = ShadowDialog.getLatestDialog().findViewById(R.id.commonDialogContentTv).getRootView();
        assertEquals("您还没有报名，报名后才能观看视频", text(offer, R.id.commonDialogContentTv));
        offer.findViewById(R.id.commonDialogTv2).performClick();
        await("the signed-up class lets her ask", box::isEnabled);
        box.setText("宫缩间隔多久去医院？");
        asked.getView().findViewById(R.id.tv_send).performClick();
        await("her question is listed with the class's own", () -> ((com.minovio.telberex.QuestionsAdapter) questions.getAdapter())
                .getDatas().stream().map(one -> one.subject).collect(java.util.stream.Collectors.toList())
                .containsAll(java.util.Arrays.asList("宫缩间隔多久去医院？", "分娩时可以吃东西吗？")));
        // the class's questions are of the class: the pregnancy Q&A lists its own without them
        ListView pregnancy = Robolectric.buildActivity(PreQuestAnswerActivity.class).setup().get().findViewById(R.id.lv);
        await("the Q&A lists its questions", () -> listed(pregnancy, "孕 20 周腰酸怎么缓解？"));
        assertTrue(!listed(pregnancy, "宫缩间隔多久去医院？") && !listed(pregnancy, "分娩时可以吃东西吗？"));
    }

    /** The free class 601 opened on its chat tab for a mother just signed up (no photo of her own set). */
    private static ActivityController<TelberexDetailActivity> classChat(String phone) throws Exception {
        Launches.signIn(phone);
        drainScreens();
        ActivityController<TelberexDetailActivity> live = Robolectric.buildActivity(TelberexDetailActivity.class,
                new Intent().putExtra("id", "601")).setup();
        androidx.viewpager.widget.ViewPager tabs = live.get().findViewById(R.id.viewpager);
        await("the class's tabs are shown", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    @Test
    public void classChatLineOfAMotherWithoutAPhotoIsListed() throws Exception {
        ActivityController<TelberexDetailActivity> live = classChat("13900000234");
        View chat = fragment(live.get(), com.minovio.telberex.VideoChatFragment.class).getView();
        ((TextView) chat.findViewById(R.id.ChatEdit)).setText("大家好");
        chat.findViewById(R.id.Send).performClick();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void classChatLineTypedWhenTheScreenTurnsIsSent() throws Exception {
        ActivityController<TelberexDetailActivity> live = classChat("13900000233");
        fragment(live.get(), com.minovio.telberex.VideoChatFragment.class).getView().findViewById(R.id.ChatEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        live.recreate(); // the screen turns with the chat's sheet open
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ((editor.EditTextDialog) fragment(live.get(), com.minovio.telberex.VideoChatFragment.class)
                .getChildFragmentManager().findFragmentByTag("FullSheetDialogFragment")).getDialog();
        ((EditText) sheet.findViewById(R.id.editContent)).setText("什么时候开始？");
        sheet.findViewById(R.id.confirmBtn).performClick();
        Intent sent = null;
        for (Intent each; (each = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            sent = "com.xmpp.action_group_chat".equals(each.getAction()) ? each : sent;
        }
        assertEquals("什么时候开始？", sent == null ? null : sent.getStringExtra("body"));
    }

    @Test
    public void classChatSheetSentStaysClosedWhenTheScreenTurns() throws Exception {
        ActivityController<TelberexDetailActivity> live = classChat("13900000235");
        fragment(live.get(), com.minovio.telberex.VideoChatFragment.class).getView().findViewById(R.id.ChatEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.editContent)).setText("大家好");
        sheet.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        live.recreate(); // the screen turns after the line was sent
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, fragment(live.get(), com.minovio.telberex.VideoChatFragment.class)
                .getChildFragmentManager().findFragmentByTag("FullSheetDialogFragment"));
    }

    /** The first view under the root that shows this text, or null. */
    private static View withText(View root, String shown) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(shown)) {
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

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }

    @Test
    public void liveTalkFromItsListTakesChatDanmakuAndAQuestion() throws Exception {
        chat = ChatRoomJobTest.signInWithChat("13900000121");
        // another mother in the talk's room (room 901 on the local prosody keeps earlier runs' lines)
        other = XmppChartJobTest.account("13900000421", "123456");
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        other.addAsyncStanzaListener(stanza -> arrived.add((Message) stanza),
                stanza -> stanza instanceof Message && ((Message) stanza).getType() == Message.Type.groupchat);
        String run = String.valueOf(System.currentTimeMillis() % 100000);
        ChatRoomJobTest.otherSends(other, "901", "小雨妈妈", "第" + run + "位到场");
        drainScreens();
        ActivityController<InteractiveListActivity> talks = Robolectric.buildActivity(InteractiveListActivity.class).setup();
        ListView all = talks.get().findViewById(R.id.livelist_XlistView);
        ListView[] header = new ListView[1];
        for (int i = 0; i < all.getHeaderViewsCount() && header[0] == null; i++) {
            header[0] = all.getAdapter().getView(i, null, all).findViewById(R.id.now_listview);
        }
        ListView now = header[0];
        await("the talks going on are listed", () -> now.getAdapter() != null && now.getAdapter().getCount() > 0);
        now.performItemClick(now.getAdapter().getView(0, null, now), 0, 0);
        Intent opened = nextScreen("the row opens the live talk");
        assertEquals(InteractiveLiveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("901", opened.getStringExtra("id"));

        ActivityController<InteractiveLiveActivity> live = Robolectric.buildActivity(InteractiveLiveActivity.class, opened).setup();
        View screen = live.get().getWindow().getDecorView();
        await("the joined talk shows its chat box", () -> "孕期营养直播".equals(text(screen, R.id.tv_title))
                && screen.findViewById(R.id.chart_sendLL).getVisibility() == View.VISIBLE);
        drainScreens();
        screen.findViewById(R.id.tv_partners).performClick();
        Intent partner = nextScreen("the partner opens");
        assertEquals(PartnerInfoActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("<p>孕妇学校每周开课。</p>", partner.getStringExtra("info"));
        ListView lines = fragment(live.get(), LiveChartFragment.class).getView().findViewById(R.id.listView);
        ChatRoomJobTest.deliverToChatService(chat, "com.xmpp.action_chat_info");
        await("the talk's history shows her line", () -> listed(lines, "小雨妈妈: 第" + run + "位到场"));
        ChatRoomJobTest.otherSends(other, "901", "小雨妈妈", "第" + run + "次提问");
        await("her next line shows live", () -> listed(lines, "小雨妈妈: 第" + run + "次提问"));

        ((EditText) screen.findViewById(R.id.commitContent)).setText("大家好");
        screen.findViewById(R.id.sendCommit).performClick();
        Intent line = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (line != null && !"com.xmpp.action_group_chat".equals(line.getAction())) {
            // the chat service's sign-in and history requests go first
            line = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("901", line.getStringExtra("to"));
        assertEquals("大家好", line.getStringExtra("body"));
        chat.get().onStartCommand(line, 0, 3);
        Message heard = arrived.poll(10, TimeUnit.SECONDS);
        assertNotNull("the other mother hears it", heard);
        assertEquals("大家好", heard.getBody());
        assertTrue(listed(lines, ": 大家好"));

        BVideoPlayView player = screen.findViewById(R.id.m_baidu_video);
        withText(player, "聊天").performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.chat_edt_msg)).setText("讲得真好");
        popup.findViewById(R.id.chat_commit_msg).performClick();
        assertTrue("the danmaku flies over the picture", withText(player, "讲得真好") != null);

        screen.findViewById(R.id.lin_vpager_title3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView replies = fragment(live.get(), ExpertResponseFragment.class).getView().findViewById(R.id.lv_response);
        await("the expert's reply is shown", () -> listed(replies, "一般做四到五次"));
        assertTrue("a reply of no named answerer names the talk's doctor", listed(replies, "主任医师"));

        screen.findViewById(R.id.lin_vpager_title4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.tv_reply)).setText("孕晚期能喝咖啡吗");
        screen.findViewById(R.id.btn_commit).performClick();
        ListView questions = fragment(live.get(), QuestionsFragment.class).getView().findViewById(R.id.live_question_XlistView);
        await("the question shows in the questions list", () -> listed(questions, "孕晚期能喝咖啡吗"));
        live.pause().stop().destroy();

        ActivityController<InteractiveLiveActivity> again = Robolectric.buildActivity(InteractiveLiveActivity.class, opened).setup();
        again.get().findViewById(R.id.lin_vpager_title4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView asked = fragment(again.get(), QuestionsFragment.class).getView().findViewById(R.id.live_question_XlistView);
        await("the question is listed again", () -> listed(asked, "孕晚期能喝咖啡吗"));
        // another mother's question with two pictures: the second opens over both
        View other = asked.getAdapter().getView(asked.getHeaderViewsCount() + rows(asked) - 1, null, asked);
        assertTrue(withText(other, "孕期能做几次B超") != null);
        drainScreens();
        other.findViewById(R.id.item_pic_2).performClick();
        Intent pictures = nextScreen("the picture opens");
        assertEquals(ImageDetailActivity.class.getName(), pictures.getComponent().getClassName());
        ActivityController<ImageDetailActivity> shown = Robolectric.buildActivity(ImageDetailActivity.class, pictures).setup();
        assertEquals("2/2", text(shown.get().getWindow().getDecorView(), R.id.current_pages));
    }

    @Test
    public void goldCoinLiveTalkIsPaidOnlyWithEnoughCoins() throws Exception {
        Launches.signIn("13900000221");
        drainScreens();
        // 10 coins of the 15 a new mother holds: paid from her coins, and the talk is joined for her.
        View cheap = goldTalk("902", "分娩镇痛答疑", "收听直播需要支付收取10金币");
        await("her coins pay and the talk is joined", () -> ShadowToast.showedToast("支付成功")
                && cheap.findViewById(R.id.lin_sign_up).getVisibility() == View.GONE && "已报名".equals(text(cheap, R.id.price)));

        // 100 coins with the 5 left (a harmless mistake): the balance is too low, and she is sent to learn how to earn coins.
        goldTalk("903", "产后康复答疑", "收听直播需要支付收取100金币");
        await("the balance is found too low", () -> ShadowDialog.getLatestDialog() != null && "您的金币余额不足，是否需要了解如何赚取金币"
                .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content)));
        drainScreens();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay).performClick();
        Intent points = nextScreen("the points page opens");
        assertEquals(JifenZhuyeActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("5", points.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.jifen)));

        // Another mother, with coins of her own (the seed's 120), pays the dear talk; the first one's talk is not joined for her.
        com.minovio.health.utils.CommonUtil.setUserInfo(null);
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        Launches.signIn("13900008001");
        ShadowToast.reset();
        View dear = goldTalk("903", "产后康复答疑", "收听直播需要支付收取100金币");
        await("her own coins pay the dear talk", () -> ShadowToast.showedToast("支付成功")
                && dear.findViewById(R.id.lin_sign_up).getVisibility() == View.GONE);
        View notHers = Robolectric.buildActivity(InteractiveLiveActivity.class, new Intent().putExtra("id", "902")).setup().get()
                .getWindow().getDecorView();
        await("the other mother's talk still offers its sign-up", () -> "分娩镇痛答疑".equals(text(notHers, R.id.tv_title))
                && notHers.findViewById(R.id.lin_sign_up).getVisibility() == View.VISIBLE);
    }

    @Test
    public void consultCollectTappedBeforeItsDetailArrivesKeepsTheScreen() throws Exception {
        // Offline the consult's detail never arrives; her tap on collect leaves the screen open.
        Launches.signIn("13900000139");
        drainScreens();
        ApiServer.stop();
        ActivityController<DoctorConsultActicity> consult = Robolectric.buildActivity(DoctorConsultActicity.class,
                new Intent().putExtra("id", "901")).setup();
        consult.get().findViewById(R.id.rightImage2).performClick();
        assertTrue(!consult.get().isFinishing());
    }

    @Test
    public void consultQuestionShowsHerPicturesAndCarriesTheOneLeftAfterADelete() throws Exception {
        // The consult (904, as its list opens it) shows the two pictures picked in the album; she deletes the first and asks.
        Launches.signIn("13900000140");
        drainScreens();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<DoctorConsultActicity> consult = Robolectric.buildActivity(DoctorConsultActicity.class,
                new Intent(app, DoctorConsultActicity.class).putExtra("id", "904")).setup();
        View screen = consult.get().getWindow().getDecorView();
        EditText box = screen.findViewById(R.id.tv_reply);
        await("the consult lets her ask", () -> "孕期贫血专题咨询".equals(text(screen, R.id.title)) && box.isEnabled());
        screen.findViewById(R.id.img_pic_select).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("手机图库", ((TextView) sheet.getChildAt(2)).getText().toString());
        sheet.getChildAt(2).performClick();
        File[] picked = {new File(app.getCacheDir(), "one.jpg"), new File(app.getCacheDir(), "two.jpg")};
        for (int i = 0; i < picked.length; i++) {
            try (OutputStream out = new FileOutputStream(picked[i])) {
                Bitmap.createBitmap(40 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(consult.get()).receiveResult(shadowOf(consult.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageGetterConstants.existPicUrlExtra,
                        new ArrayList<>(List.of(picked[0].getPath(), picked[1].getPath()))));
        GridView grid = screen.findViewById(R.id.image_grid);
        await("the grid shows both pictures", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_tv_secend).performClick();
        box.setText("贫血要补铁吗");
        screen.findViewById(R.id.tv_pager_title2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_commit).performClick();
        ListView questions = fragment(consult.get(), QuestionsFragment.class).getView().findViewById(R.id.live_question_XlistView);
        await("her question is listed and the grid emptied", () -> listed(questions, "贫血要补铁吗") && grid.getAdapter().getCount() == 0);
        View row = questions.getAdapter().getView(questions.getHeaderViewsCount() + rows(questions) - 1, null, questions);
        assertTrue("one picture is sent", row.findViewById(R.id.item_pic_1).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.item_pic_2).getVisibility() == View.GONE);
        // the stand-in keeps her question's picture (attId) as the second one she picked
        String stored = new String(fetched(ApiUrls.USER_QUESTIONS + "?id=904&token=" + CommonUtil.getToken()), StandardCharsets.UTF_8);
        Matcher image = Pattern.compile("\"attId\":\"(\\d+)\"").matcher(stored);
        assertTrue(stored, stored.contains("贫血要补铁吗") && image.find());
        assertArrayEquals(Files.readAllBytes(picked[1].toPath()), fetched(ApiUrls.BASE_URL + "/files/" + image.group(1)));
    }

    private static byte[] fetched(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Opens the gold-coin talk, taps its sign-up and pays in the dialog, which asks for the coins so; answers the talk's screen. */
    private static View goldTalk(String id, String title, String asked) throws InterruptedException {
        View screen = Robolectric.buildActivity(InteractiveLiveActivity.class, new Intent().putExtra("id", id)).setup().get()
                .getWindow().getDecorView();
        await("the talk offers its sign-up", () -> title.equals(text(screen, R.id.tv_title))
                && screen.findViewById(R.id.lin_sign_up).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_sign_up).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals(asked, text(pay.getWindow().getDecorView(), R.id.content));
        pay.findViewById(R.id.pay).performClick();
        return screen;
    }
}
