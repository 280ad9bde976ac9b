package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.ui.basemvp.ShareAnswerConstract;
import com.minovio.health.ui.basemvp.ShareAnswerPresenter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clinic.mvp.BasePresenter2;
import app.home.presenter.CirclePresenter;
import app.home.presenter.CircleView;
import app.home.presenter.HomeSnsPresenter;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import inquiry.session.DoctorListPresenterImpl;
import inquiry.session.DoctorListView;
import login.AboutPresenter;
import login.AboutView;
import login.IAboutPresenter;
import network.ApiUrls;
import com.minovio.health.ui.telberex.SchoolClassListPresenter;
import com.minovio.health.ui.telberex.SchoolClassListPresenterImp;
import com.minovio.health.ui.telberex.SchoolContract;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

/**
 * Drives two presenters of different jobs against a server on 127.0.0.1 that the test runs where
 * ApiUrls points: the about page (an HTML text) and the shared answer of the check screens (a
 * list); also the offline courses asked for a category. Each test checks the request that
 * arrived, the view call with the parsed answer, and the failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterHttpTest {

    private HttpServer server;
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<Map<String, String>> query = new AtomicReference<>();
    /** Status code and body the server answers with. */
    private volatile int code = 200;
    private volatile String body = "";
    /** Milliseconds the next request is held before its answer (then 0 again). */
    private volatile int hold;

    @Before
    public void startServer() throws Exception {
        // The server listens on the port of the app's base address (property minovio.port, as every test).
        String root = ApiUrls.BASE_URL;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(root.substring(root.lastIndexOf(':') + 1))), 0);
        server.createContext("/", exchange -> {
            int held = hold;
            hold = 0;
            try {
                Thread.sleep(held);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            path.set(exchange.getRequestURI().getPath());
            query.set(parseQuery(exchange.getRequestURI().getRawQuery()));
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aboutPresenterLoadsThePageAndReportsTheServersMessage() throws Exception {
        AtomicReference<String> html = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        AboutView view = new AboutView() {
            @Override
            public void getHtmlSuccess(String s) {
                html.set(s);
            }

            @Override
            public void getHtmlFailed(String s) {
                failed.set(s);
            }

            @Override
            public void setPresenter(IAboutPresenter presenter) {
            }
        };
        AboutPresenter presenter = new AboutPresenter(null, view);

        body = "{\"status\":\"200\",\"data\":\"<p>about us</p>\"}";
        presenter.getHtml("1");
        waitFor(() -> html.get() != null || failed.get() != null);
        assertEquals("/mom/api/about/1", path.get());
        assertEquals("<p>about us</p>", html.get());
        assertNull(failed.get());

        html.set(null);
        body = "{\"status\":\"300\",\"msg\":\"no such page\"}";
        presenter.getHtml("99");
        waitFor(() -> html.get() != null || failed.get() != null);
        assertEquals("/mom/api/about/99", path.get());
        assertEquals("no such page", failed.get());
        assertNull(html.get());
    }

    @Test
    public void shareAnswerPresenterAsksForTheCheckedItemsAndReportsLoadErrors() throws Exception {
        AtomicReference<ShareAnswerListBean> result = new AtomicReference<>();
        AtomicReference<String> outcome = new AtomicReference<>();
        ShareAnswerConstract.ShareAnswerView view = new ShareAnswerConstract.ShareAnswerView() {
            @Override
            public void ShareAnswerLoadError() {
                outcome.set("error");
            }

            @Override
            public void ShareAnswerNodata() {
                outcome.set("nodata");
            }

            @Override
            public void ShareAnswerResult(ShareAnswerListBean bean) {
                result.set(bean);
                outcome.set("result");
            }

            @Override
            public void ShareFailed(String str) {
            }

            @Override
            public void ShareSuccess(String str) {
            }

            @Override
            public void onDownloadCancel(int i) {
            }

            @Override
            public void onDownloadError(int i, Exception exc) {
            }

            @Override
            public void onDownloadFinish(int i, String str) {
            }

            @Override
            public void onDownloadProgress(int i, int i2, long j) {
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void setPresenter(BasePresenter2 presenter) {
            }
        };
        ShareAnswerPresenter presenter = new ShareAnswerPresenter(null, view);

        body = "{\"status\":\"200\",\"list\":[{\"content\":\"drink water\",\"quickInterrogationId\":\"q-1\"}]}";
        presenter.loadShareAnswer("3,7,9");
        waitFor(() -> outcome.get() != null);
        assertEquals("/api/answer/list/share", path.get());
        assertEquals("3,7,9", query.get().get("examineItemId"));
        assertEquals("1", query.get().get("pageSize"));
        assertEquals("1", query.get().get("pageNo"));
        assertEquals("result", outcome.get());
        assertEquals("drink water", result.get().getContent());
        assertEquals("q-1", result.get().getQuickInterrogationId());

        outcome.set(null);
        body = "{\"status\":\"200\",\"list\":[]}";
        presenter.loadShareAnswer("3");
        waitFor(() -> outcome.get() != null);
        assertEquals("nodata", outcome.get());

        outcome.set(null);
        code = 500;
        body = "{}";
        presenter.loadShareAnswer("3");
        waitFor(() -> outcome.get() != null);
        assertEquals("error", outcome.get());
    }

    @Test
    public void letterListAnsweredOnTheRetryAfterATimeoutShowsNoFailure() throws Exception {
        AtomicReference<List<LetterItemData>> letters = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        HomeSnsPresenter presenter = new HomeSnsPresenter(null, new CircleView() {
            public void getCicorMarqueeSuccess(List<AdvertiseBean> listInfos) {}
            public void getCicorMarqueeFailed(String msg) {}
            public void getAdvertSuccess(List<AdvertiseBean> listInfos) {}
            public void getAdvertFailed() {}
            public void getSubscriptionFailed(String msg) {}
            public void getSubscriptionSuccess(List<CircleDataResult.CircleRealData> realDatas) {}
            public void getLetterListBySortFailed(String msg) {
                failed.compareAndSet(null, msg);
            }
            public void getLetterListBySortSuccess(List<LetterItemData> realDatas) {
                letters.set(realDatas);
            }
            public void setPresenter(CirclePresenter presenter) {}
        });
        // The first attempt outlasts the 8 s timeout; the one retry allowed gets the letters.
        hold = 9000;
        body = "{\"status\":200,\"data\":[{\"content\":\"每天一杯牛奶\"}]}";
        presenter.loadLetterList(1, 1);
        waitFor(() -> letters.get() != null);
        assertEquals("每天一杯牛奶", letters.get().get(0).getContent());
        assertNull(failed.get());
    }

    @Test
    public void doctorListLoadsItsNextPageOnLoadMore() throws Exception {
        AtomicReference<List<InquirySessionDoctorListResult.SessionDoctorInfo>> shown = new AtomicReference<>();
        DoctorListView view = new DoctorListView() {
            public void responseONesResult(List<InquirySessionDoctorListResult.SessionDoctorInfo> resultData) {
                shown.set(new java.util.ArrayList<>(resultData));
            }
            public void showONesLoadError() {}
            public void showONesNodata() {}
            public void setPresenter(BasePresenter2 presenter) {}
        };
        DoctorListPresenterImpl presenter = new DoctorListPresenterImpl(null, view);
        StringBuilder page = new StringBuilder("{\"status\":\"200\",\"data\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"doctorName\":\"医生").append(i).append("\"}");
        }
        body = page.append("]}").toString();
        presenter.loadDoctors(true);
        waitFor(() -> shown.get() != null);
        assertEquals("1", query.get().get("pageNo"));

        shown.set(null);
        body = "{\"status\":\"200\",\"data\":[{\"doctorName\":\"医生11\"}]}";
        presenter.loadDoctors(false);
        waitFor(() -> shown.get() != null);
        assertEquals("2", query.get().get("pageNo"));
        assertEquals(11, shown.get().size());
        assertEquals("医生11", shown.get().get(10).doctorName);
    }

    @Test
    public void offlineCoursesAreAskedForTheCategoryPicked() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        SchoolClassListPresenterImp presenter = new SchoolClassListPresenterImp(null, new SchoolContract.SchoolClassListView() {
            public void getVideoByStateSuccess(List<SchoolClassInfoBean> successItems) {}
            public void getVideoByStateFailed(String msg) {}
            public void getCatagorySuccess(String successItems) {}
            public void getCatagoryFailed(String msg) {}
            public void getOfflineSuccess(List<OffLineListBean> successItems) {
                outcome.set("list");
            }
            public void getOfflineFailed(String msg) {
                outcome.set(msg);
            }
            public void getLiveListByStateSuccess(List<SchoolClassInfoBean> successItems) {}
            public void getLiveListByStateFailed(String msg) {}
            public void setPresenter(SchoolClassListPresenter presenter) {}
        });
        body = "{\"status\":\"200\",\"data\":[]}";
        presenter.getOfflineList(1, "孕期");
        waitFor(() -> outcome.get() != null);
        assertEquals("/api/offline/course/list", path.get());
        assertEquals("孕期", query.get().get("catagory"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no view call within 15 s", done.getAsBoolean());
    }

    private static Map<String, String> parseQuery(String raw) throws java.io.UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
