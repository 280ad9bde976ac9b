package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Runs the backend stand-in where ApiUrls points and talks to it through the app's own HttpUtil
 * (Volley): a record saved with a POST comes back in the list and by its id, is gone after a
 * delete, and an uploaded file is served back from the URL the upload answer gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

	@Before
	public void startServer() throws Exception {
		// The server listens on the port of the app's base address (property minovio.port, as every test).
		String root = ApiUrls.BASE_URL;
		ApiServer.start(Integer.parseInt(root.substring(root.lastIndexOf(':') + 1)));
	}

	@After
	public void stopServer() {
		ApiServer.stop();
	}

	@Test
	public void storesListsFindsDeletesAndServesUploads() throws Exception {
		JSONObject saved = new JSONObject(call(callback -> HttpUtil.post(ApiUrls.BABY_BABA_SAVE,
				new RequestParams().put("recordDate", "2026-03-01").put("shape", "soft").put("color", "yellow"), null, callback)));
		assertEquals("200", saved.getString("status"));
		String id = saved.getJSONObject("data").getString("id");

		JSONArray listed = data(ApiUrls.BABY_BABA_LIST, new RequestParams().put("recordDate", "2026-03-01").putInt("pageNo", 1).putInt("pageSize", 10));
		assertEquals(1, listed.length());
		assertEquals(id, listed.getJSONObject(0).getString("id"));
		assertEquals("yellow", listed.getJSONObject(0).getString("color"));
		assertEquals(0, data(ApiUrls.BABY_BABA_LIST, new RequestParams().put("recordDate", "2026-03-02")).length());

		JSONObject detail = new JSONObject(get(ApiUrls.BABY_BABA_DETAIL, new RequestParams().put("id", id))).getJSONObject("data");
		assertEquals("soft", detail.getString("shape"));
		assertEquals("2026-03-01 00:00:00", detail.getString("recordDate"));

		get(ApiUrls.BABY_BABA_DELETE, new RequestParams().put("id", id));
		assertEquals(0, data(ApiUrls.BABY_BABA_LIST, new RequestParams().put("recordDate", "2026-03-01")).length());

		byte[] picture = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
		File file = File.createTempFile("scan", ".jpg");
		Files.write(file.toPath(), picture);
		Map<String, File> files = new HashMap<>();
		files.put("files0", file);
		JSONObject uploaded = new JSONObject(call(callback -> HttpUtil.uploadFileMap(files, null, callback)));
		String url = uploaded.getJSONArray("data").getJSONObject(0).getString("url");
		assertTrue(url, url.startsWith(ApiUrls.BASE_URL + "/files/"));
		assertArrayEquals(picture, fetch(url));
	}

	/**
	 * Each shape rule of seed.json, as the callers read it: a list (HospitalActivity's module groups), a bare body
	 * (PregnantBabyGrowth's readings of the day, the body itself a list), a page (BabyGrowthActivity's articles of one
	 * category, data.list), a record (FetusRecodeWeight's day), and an alias join (a baby weight saved by the scale's
	 * path comes back in the history another path lists, for its user), and a field sent under another name than it is
	 * kept (a live talk's questions asked by the talk's id, zhuanjiaInteractId).
	 */
	@Test
	public void answersEachPathInItsCallersShape() throws Exception {
		JSONArray groups = data(ApiUrls.HOSPITAL_MODULES, new RequestParams().put("hospitalId", "101"));
		assertTrue(groups.length() > 0);
		assertEquals("1", groups.getJSONObject(groups.length() - 1).getJSONArray("data").getJSONObject(0).getString("moduleId"));

		assertEquals("140", new JSONArray(get(ApiUrls.DAILY_READ, new RequestParams().put("totalDays", "140"))).getJSONObject(0).getString("days"));

		JSONArray page = list(ApiUrls.CIC_LIST_URL + "2", new RequestParams().putInt("pageSize", 10));
		assertEquals(1, page.length());
		assertEquals("2", page.getJSONObject(0).getString("categoryId"));
		assertEquals(1, list(ApiUrls.USER_QUESTIONS, new RequestParams().put("id", "901")).length());
		assertEquals(0, list(ApiUrls.USER_QUESTIONS, new RequestParams().put("id", "902")).length());

		String token = signIn("13800000009");
		call(callback -> HttpUtil.post(ApiUrls.SAVE_FETUS_WEIGHT,
				new RequestParams().put("token", token).put("dateFormat", "2026-12-01").put("bpd", "4.8"), null, callback));
		JSONObject day = new JSONObject(get(ApiUrls.QUERY_FETUS_WEIGHT,
				new RequestParams().put("token", token).put("dateFormat", "2026-12-01").put("fetusId", ""))).getJSONObject("data");
		assertEquals("4.8", day.getString("bpd"));

		call(callback -> HttpUtil.post(ApiUrls.SAVE_WEIGHT,
				new RequestParams().put("token", token).put("measuredTime", "2026-12-02").put("weight", "3.6"), null, callback));
		call(callback -> HttpUtil.post(ApiUrls.SAVE_BABY_HEIGHT,
				new RequestParams().put("token", token).put("measuredTime", "2026-12-02").put("height", "51"), null, callback));
		JSONArray history = list(ApiUrls.BABY_RECORD_LIST, new RequestParams().put("token", token).put("type", "2"));
		assertEquals(1, history.length());
		assertEquals("3.6", history.getJSONObject(0).getString("weight"));
		assertEquals(0, list(ApiUrls.BABY_RECORD_LIST, new RequestParams().put("token", signIn("13800000008")).put("type", "2")).length());
	}

	private static String signIn(String phone) throws Exception {
		return new JSONObject(call(callback -> HttpUtil.post(ApiUrls.LOGIN,
				new RequestParams().put("mobile", phone).put("code", "1234"), null, callback))).getString("token");
	}

	/** The rows of a page answer (data.list). */
	private static JSONArray list(String url, RequestParams params) throws Exception {
		return new JSONObject(get(url, params)).getJSONObject("data").getJSONArray("list");
	}

	private static JSONArray data(String url, RequestParams params) throws Exception {
		return new JSONObject(get(url, params)).getJSONArray("data");
	}

	private static String get(String url, RequestParams params) throws Exception {
		return call(callback -> HttpUtil.getWithDialog(url, params, null, false, callback));
	}

	/** Sends one request and runs the main looper until the callback has the answer. */
	private static String call(Consumer<HttpUtil.ResultCallback> send) throws Exception {
		AtomicReference<String> delivered = new AtomicReference<>();
		AtomicReference<RequestError> failed = new AtomicReference<>();
		send.accept(new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String requestUrl, RequestError error) {
				failed.set(error);
			}

			@Override
			public void onResponse(String requestUrl, String response) {
				delivered.set(response);
			}
		});
		long deadline = System.currentTimeMillis() + 15000;
		while (delivered.get() == null && failed.get() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(failed.get());
		return delivered.get();
	}

	private static byte[] fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream()) {
			return Bodies.readAll(in);
		} finally {
			connection.disconnect();
		}
	}
}
