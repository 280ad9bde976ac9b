package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.request.RequestParams;

/**
 * Sends a real POST through HttpUtil (Volley) to a server on 127.0.0.1 that the test runs, then
 * checks the form fields the server received and what the callback was given.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private static final String BODY = "{\"status\":200,\"data\":{\"orderId\":\"A-17\",\"paid\":false}}";

	private HttpServer server;
	private final AtomicReference<String> method = new AtomicReference<>();
	private final AtomicReference<String> path = new AtomicReference<>();
	private final AtomicReference<Map<String, String>> fields = new AtomicReference<>();
	private final AtomicReference<String> sign = new AtomicReference<>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method.set(exchange.getRequestMethod());
			path.set(exchange.getRequestURI().getPath());
			sign.set(exchange.getRequestHeaders().getFirst("sign"));
			fields.set(parseForm(readAll(exchange.getRequestBody())));
			byte[] answer = BODY.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, answer.length);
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
	public void postSendsTheParamsAndDeliversTheBody() throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/order/save";
		AtomicReference<String> delivered = new AtomicReference<>();
		AtomicReference<RequestError> failed = new AtomicReference<>();

		HttpUtil.post(url, new RequestParams().put("token", "t-1").put("orderId", "A-17").putInt("count", 2), null,
				new HttpUtil.ResultCallback() {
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
		assertEquals(BODY, delivered.get());
		assertEquals("POST", method.get());
		assertEquals("/api/order/save", path.get());
		Map<String, String> sent = fields.get();
		assertEquals("t-1", sent.get("token"));
		assertEquals("A-17", sent.get("orderId"));
		assertEquals("2", sent.get("count"));
		// HttpUtil adds these to every POST.
		assertEquals("6.6.0", sent.get("version"));
		assertNotNull(sent.get("noncestr"));
		assertTrue(Long.parseLong(sent.get("timestamp")) > 0);
		// The request is signed over its fields: "k=v&" pairs sorted case-insensitively, MD5, upper case.
		assertEquals(expectedSign(sent), sign.get());
	}

	@Test
	public void okHttpFormPostCarriesTheDefaultClientInItsBodyAndSign() throws Exception {
		okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
				.addInterceptor(new com.minovio.health.protocol.okhttp.intercept.RequestInterceptor()).build();
		client.newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/mom/api/mother/login")
				.post(new okhttp3.FormBody.Builder().add("mobile", "13900008001").build()).build()).execute().close();
		Map<String, String> sent = fields.get();
		assertEquals("13900008001", sent.get("mobile"));
		assertEquals("android", sent.get("client"));
		assertEquals(expectedSign(sent), sign.get());
	}

	private static String expectedSign(Map<String, String> sent) throws Exception {
		java.util.List<String> pairs = new java.util.ArrayList<>();
		for (Map.Entry<String, String> entry : sent.entrySet()) {
			pairs.add(entry.getKey() + "=" + entry.getValue() + "&");
		}
		pairs.sort(String.CASE_INSENSITIVE_ORDER);
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(String.join("", pairs).getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	private static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parseForm(String body) throws java.io.UnsupportedEncodingException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
