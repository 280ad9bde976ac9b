/*
 * Stand-in for the app's backend HTTP server, which can't be had: a small local server
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers the paths of network.ApiUrls by
 * their scheme ("/api/" + resource words + action word, an id after "/"), the same way for every
 * resource: save/add/update/commit/submit store the posted fields, list/query/search page and
 * filter the records, detail returns one, delete removes it, upload stores files and serves them
 * back under /files/. Answers use the envelope the app's result classes read (status "200", msg,
 * code, totals, data). Where a caller reads another shape than its path's words say (a list under a
 * path of no action word, a page, the newest record) or two paths name one resource (a post saved
 * under one name and listed under another), seed.json says so per path (shapes, aliases); it also
 * gives new records the fields their lists read (defaults). Sign-in: any phone with a non-empty code or password is
 * signed in as the user of that number (the seed's users, with their passwords, else one made then) and given a token,
 * except a password sign-in with another password than the one kept in the user's record (the seed's, or set by
 * forget/password and modify/pwd) or with none kept; codes are "sent" and never checked. A platform's account (WeChat,
 * QQ: openId) signs in the user it is bound to, once bound to a phone (platformAccount).
 * Payment is not rebuilt: orders stay unpaid, pay paths are refused (gold/pay takes the app's own gold coins), and only a test's own call
 * of markPaid marks one paid; an order that the wallet (the app's own backend's balance) pays in full is settled at its save where it holds that sum. Request signatures are accepted as sent.
 *
 * Start: java server.ApiServer [port] (the port defaults to the system property minovio.port,
 * else 8080, as ApiUrls reads it). Tests: ApiServer.start(port) ... ApiServer.stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

	private static final List<String> LOGIN = Arrays.asList("login");
	private static final List<String> UPLOAD = Arrays.asList("upload", "uploads");
	private static final List<String> PAY = Arrays.asList("pay", "alipay", "wechat");
	private static final List<String> DELETE = Arrays.asList("delete", "remove", "cancel", "unbind", "unbinding", "quit");
	private static final List<String> STORE = Arrays.asList("save", "add", "update", "commit", "submit", "create", "publish",
			"edit", "set", "modify", "bind", "reply", "apply", "obtain");
	/** Store words that change the newest record when no id is sent (a profile, a setting). */
	private static final List<String> MERGE = Arrays.asList("update", "set", "modify", "edit");
	private static final List<String> LIST = Arrays.asList("list", "query", "search", "find", "records", "page", "all", "his", "history");
	private static final List<String> DETAIL = Arrays.asList("detail", "details", "info", "get", "check");

	private static ApiServer running;
	/** Key of an answer that is sent as its bare value, without the envelope. */
	private static final String RAW = "\u0000raw";

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private final Store store = new Store();
	/** token -> the signed-in user's record. */
	private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	/** Uploaded files by the id in their URL. */
	private final Map<String, Bodies.FilePart> files = new LinkedHashMap<>();
	/** Per unpaid order's id: the beans posted inside it that are kept once it is paid (heldTillPaid), by their resource. */
	private final Map<Object, Map<String, Map<String, Object>>> heldTillPaid = new LinkedHashMap<>();
	private final HttpServer http;

	private ApiServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// A seed value can name this server's address ({port}: version/check's apk url) and today ({today}: a prescription
		// issued today, which is valid until the day ends).
		store.seed(readSeed().replace("{port}", String.valueOf(port())).replace("{today}", java.time.LocalDate.now().toString()));
		// The newer version's apk that version/check offers (its url), a few bytes.
		files.put("minovio.apk", new Bodies.FilePart("file", "minovio.apk", "application/vnd.android.package-archive",
				"minovio stand-in apk".getBytes(StandardCharsets.UTF_8)));
		// The start advert's picture (seed: the advertisement of position "run"), one colour.
		files.put("start-ad.png", new Bodies.FilePart("file", "start-ad.png", "image/png", picture(360, 640)));
		http.createContext("/", this::handle);
		http.start();
	}

	/** A PNG of the size, one colour. */
	private static byte[] picture(int width, int height) throws IOException {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, 0xF9C5CB);
			}
		}
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(System.getProperty("minovio.port", "8080"));
		ApiServer server = start(port);
		System.out.println("ApiServer (backend stand-in) on http://127.0.0.1:" + server.port());
	}

	/** Starts the server (port 0 picks a free one); a running one is stopped first. */
	public static synchronized ApiServer start(int port) throws IOException {
		stop();
		running = new ApiServer(port);
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The test's own payment: marks the stored order paid. Returns false when there is no such order, or its sum is not met. */
	public boolean markPaid(String orderId) {
		synchronized (store) {
			Map<String, Object> order = store.findAnywhere("order", orderId);
			if (order == null) {
				return false;
			}
			return paid(order, null);
		}
	}

	/**
	 * Marks the order paid (by payType where it is known): its session opens, a bought answer opens to listen, the part of its
	 * sum that her wallet pays is taken, the beans posted inside it that waited for it are kept, and the records it holds take
	 * their paid fields. Her wallet pays only what it holds: where it holds less than its part, the sum is not met and the
	 * order stays unpaid (false).
	 */
	@SuppressWarnings("unchecked")
	private boolean paid(Map<String, Object> order, String payType) {
		synchronized (store) {
			if (!fromWallet(order)) {
				return false;
			}
			order.put("payStatus", "1");
			order.put("paid", true);
			order.put("status", "1");
			if (store.opensSession("order", order.get("module"), "paid")) {
				openSession(order);
			}
			Map<String, Object> bought = store.marks("order?module=" + order.get("module"));
			if (bought != null) {
				// A shared answer bought (分答, its item's recordId "askerId:quickInterrogationId:doctorId") is open to listen.
				String[] ids = String.valueOf(((List<Map<String, Object>>) order.get("items")).get(0).get("recordId")).split(":");
				Map<String, Object> answer = ids.length > 1 ? store.findAnywhere("quick/interrogation", ids[1]) : null;
				if (answer != null) {
					answer.putAll(bought);
				}
			}
			if (payType != null) {
				order.put("payType", payType);
			}
			// The beans that waited for the payment (a drug order's receipt: its logistics) are kept now; the records it holds
			// take their paid fields (its quick inquiry is asked).
			for (Map.Entry<String, Map<String, Object>> held : heldTillPaid.getOrDefault(order.get("id"), new LinkedHashMap<>()).entrySet()) {
				Map<String, Object> kept = store.save(held.getKey(), "", held.getValue(), false);
				store.lookUp(kept, held.getKey()); // the fields it takes from its order (a drug order's logistics: its yyid)
				store.fillDefaults(kept, null, held.getKey());
			}
			heldTillPaid.remove(order.get("id"));
			store.paid(order.get("id"));
			return true;
		}
	}

	/**
	 * Takes the part of the paid order's sum that her wallet pays (walletMoney, at most its amount) from her wallet, which the
	 * app's own backend keeps, and adds its transaction row (a payment of that sum, done). False when she has no wallet or
	 * it holds less than that part: it pays nothing then.
	 */
	private boolean fromWallet(Map<String, Object> order) {
		String walletMoney = String.valueOf(order.get("walletMoney"));
		String amount = String.valueOf(order.get("amount"));
		Map<String, Object> owner = new LinkedHashMap<>();
		owner.put("userId", order.get("userId"));
		Map<String, Object> wallet = order.get("userId") == null ? null : store.find("wallet", "", owner);
		if (!walletMoney.matches("[0-9.]+") || !amount.matches("[0-9.]+")) {
			return true;
		}
		java.math.BigDecimal part = new java.math.BigDecimal(walletMoney).min(new java.math.BigDecimal(amount));
		if (part.signum() <= 0) {
			return true;
		}
		if (wallet == null || new java.math.BigDecimal(String.valueOf(wallet.get("balance"))).compareTo(part) < 0) {
			return false;
		}
		wallet.put("balance", new java.math.BigDecimal(String.valueOf(wallet.get("balance"))).subtract(part).doubleValue());
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("userId", order.get("userId"));
		row.put("orderId", order.get("id"));
		row.put("description", order.get("recordName") == null ? "钱包支付" : order.get("recordName"));
		row.put("totalMoney", part.negate().doubleValue());
		row.put("doctorPartMoney", "0");
		row.put("status", "2");
		Map<String, Object> saved = store.save("wallet/detail", "", row, false);
		saved.put("recordId", saved.get("id"));
		return true;
	}

	/**
	 * The consultation session of an order (a picture or phone consultation once paid, a free one once saved), as the session
	 * list and the order's status poll read it: its doctor and patient are those of its item's recordId
	 * ("patientId:doctorId"), with the fields the seed's joins and defaults give a session, those of
	 * "session?module=M" first (a phone consultation's, 310, is of zxType 8).
	 */
	@SuppressWarnings("unchecked")
	private void openSession(Map<String, Object> order) {
		String[] pair = String.valueOf(((List<Map<String, Object>>) order.get("items")).get(0).get("recordId")).split(":", 2);
		Map<String, Object> session = new LinkedHashMap<>();
		session.put("userId", order.get("userId"));
		session.put("orderId", order.get("id"));
		session.put("patientsId", pair[0]);
		session.put("doctorId", pair.length > 1 ? pair[1] : "");
		Map<String, Object> saved = store.save("session", "", session, false);
		store.join(saved, "session");
		store.fillDefaults(saved, null, "session?module=" + order.get("module"), "session");
	}

	private static String readSeed() throws IOException {
		try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
			if (in != null) {
				return new String(Bodies.readAll(in), StandardCharsets.UTF_8);
			}
		}
		// Else the file beside this source (stubs/server), found from where the class file lies
		// (target/classes/server/ApiServer.class), so that any working directory will do.
		File file = new File(System.getProperty("minovio.seed", "stubs/server/seed.json"));
		java.net.URL self = ApiServer.class.getResource("ApiServer.class");
		if (System.getProperty("minovio.seed") == null && self != null && "file".equals(self.getProtocol())) {
			try {
				File root = new File(self.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
				file = new File(root, "stubs/server/seed.json").isFile() ? new File(root, "stubs/server/seed.json") : file;
			} catch (java.net.URISyntaxException e) {
				throw new IOException(e);
			}
		}
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}";
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			if (path.startsWith("/files/")) {
				serveFile(exchange, path.substring("/files/".length()));
				return;
			}
			Bodies request = Bodies.read(exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
			int api = path.indexOf("/api/");
			if (api < 0) {
				send(exchange, 404, envelope("404", "not found", null, 0));
				return;
			}
			Route route = new Route(path.substring(api + "/api/".length()));
			Map<String, Object> answer = answer(route, request, host(exchange));
			if ("200".equals(answer.get("status")) && store.okStatus(String.join("/", route.words)) != null) {
				// A caller that reads another status as done (friends/ask/add: "1" for a request sent).
				answer.put("status", store.okStatus(String.join("/", route.words)));
			}
			// A model that reads the whole body as its data (a bare list) gets the data alone.
			send(exchange, 200, store.bareBody(store.resource(route.resource())) ? answer.get("data") : answer);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, envelope("500", String.valueOf(e), null, 0));
		}
	}

	/** A path after "/api/": its words (camelCase split, lower case), an id when the last segment holds a digit (the first of two numbers). */
	private static final class Route {
		final List<String> words = new ArrayList<>();
		String id = "";

		Route(String path) {
			List<String> segments = new ArrayList<>();
			for (String segment : path.split("/")) {
				if (!segment.isEmpty()) {
					segments.add(segment);
				}
			}
			// A caller's id not yet given comes as "null" (lecture/record/detail/null, a new record's form).
			if (!segments.isEmpty() && segments.get(segments.size() - 1).matches(".*[0-9].*|null")) {
				id = decode(segments.remove(segments.size() - 1));
			}
			if (id.matches("[0-9]+") && !segments.isEmpty() && segments.get(segments.size() - 1).matches("[0-9]+")) {
				// Two numbers (ant/exam/detail/{antenataExamineId}/{sign}): the first names the record, the second qualifies it.
				id = decode(segments.remove(segments.size() - 1));
			}
			for (String segment : segments) {
				for (String word : segment.split("(?<=[a-z0-9])(?=[A-Z])|[_\\-.]")) {
					if (!word.isEmpty()) {
						words.add(word.toLowerCase());
					}
				}
			}
		}

		boolean has(List<String> actions) {
			for (String word : words) {
				if (actions.contains(word)) {
					return true;
				}
			}
			return false;
		}

		/** The words that are not actions, e.g. "baby/weight" for baby/weight/save; all the words when each is one (detail/check). */
		String resource() {
			StringBuilder name = new StringBuilder();
			for (String word : words) {
				if (!LOGIN.contains(word) && !UPLOAD.contains(word) && !DELETE.contains(word) && !STORE.contains(word)
						&& !LIST.contains(word) && !DETAIL.contains(word)) {
					name.append(name.length() == 0 ? "" : "/").append(word);
				}
			}
			return name.length() > 0 ? name.toString() : String.join("/", words);
		}

		private static String decode(String text) {
			try {
				return java.net.URLDecoder.decode(text, "UTF-8");
			} catch (Exception e) {
				return text;
			}
		}
	}

	private Map<String, Object> answer(Route route, Bodies request, String host) {
		// A whole path can have an alias of its own (letter/reply, the comments), else its resource words have.
		String path = String.join("/", route.words);
		if (store.idField(path) != null && !route.id.isEmpty()) {
			// The id the path ends in names another record, as this field (preg/chair/apply/{chairId}: a booking of the lecture).
			request.fields.put(store.idField(path), route.id);
			route.id = "";
		}
		String resource = store.resource(store.aliased(path) ? path : route.resource());
		Map<String, Object> user = users.get(request.text("token"));
		if (store.moves(path) != null) {
			// A reading moved (transfer/blood/sugar: the record's old and new form as JSON texts): the readings of the old form
			// leave her record that its ids and day name, and the new form is saved as the request's fields.
			Object old = Bodies.toJava(com.google.gson.JsonParser.parseString(request.text(store.moves(path).get("old"))));
			Object now = Bodies.toJava(com.google.gson.JsonParser.parseString(request.text(store.moves(path).get("new"))));
			if (old instanceof Map && user != null) {
				Map<String, Object> named = new LinkedHashMap<>();
				named.put("userId", user.get("userId"));
				for (Map.Entry<String, Object> field : ((Map<String, Object>) old).entrySet()) {
					if (field.getKey().endsWith("Id") || field.getKey().equals(store.dayField(resource))) {
						named.put(field.getKey(), field.getValue());
					}
				}
				synchronized (store) {
					Map<String, Object> held = store.find(resource, "", named);
					for (Map.Entry<String, Object> field : ((Map<String, Object>) old).entrySet()) {
						if (held != null && !named.containsKey(field.getKey()) && !String.valueOf(field.getValue()).isEmpty()) {
							held.put(field.getKey(), "");
						}
					}
					if (held != null) {
						store.grade(held, resource);
					}
				}
			}
			request.fields.remove(store.moves(path).get("old"));
			request.fields.remove(store.moves(path).get("new"));
			if (now instanceof Map) {
				request.fields.putAll((Map<String, Object>) now);
			}
		}
		Map<String, Object> filters = new LinkedHashMap<>(request.fields);
		if (user != null && !store.namesOwner(resource, request.fields) && store.ownList(resource, route.resource())) {
			// Her own records (her weights, my/letters: her posts), unless the request names the user whose records it asks (another
			// mother's experiences); records that every user reads (a hospital's experiences) are listed whoever wrote them.
			filters.putIfAbsent("userId", user.get("userId"));
		}
		if (route.words.contains("by") && route.words.contains("date") && request.text("date").matches("\\d{4}-\\d{2}-\\d{2} .+")) {
			// A day sent with its time (the glucose screen's "yyyy-MM-dd HH:mm:ss"): by/date finds by the day.
			filters.put("date", request.text("date").substring(0, 10));
		}
		if (store.ownersOnly(resource)) {
			// Answered to their owner alone (her cards, her visit updates), whatever the request names; none without a token.
			filters.put("userId", user == null ? "none" : user.get("userId"));
		}
		for (Map.Entry<String, String> name : store.fieldNames(resource).entrySet()) {
			// A field sent under another name than it is kept filters as that field (user/questions' id: zhuanjiaInteractId).
			if (filters.containsKey(name.getKey())) {
				filters.put(name.getValue(), filters.remove(name.getKey()));
			}
		}
		for (String name : Store.KEYWORDS) {
			if (filters.containsKey(name)) {
				// A search word that is a hot word's id (letter/list?keyword=3102, the hot word tapped) searches its text.
				filters.put(name, store.keyword(String.valueOf(filters.get(name))));
			}
		}
		if (java.util.Collections.disjoint(store.listsOnly(route.resource()).keySet(), request.fields.keySet())) {
			// A list of only some of its records (answer/share: the shared and answered quick inquiries of every user) unless the
			// request names one of its fields (my 分答 names the states of her own); "@userId" is the id of the user the request
			// names, else the signed-in user's (mine/question: the questions she asked; questions?userId=: another mother's).
			for (Map.Entry<String, Object> only : store.listsOnly(route.resource()).entrySet()) {
				filters.put(only.getKey(), "@userId".equals(only.getValue()) ? filters.getOrDefault("userId", only.getValue()) : only.getValue());
			}
		}
		if (path.startsWith("today/") && resource.equals("quicken")) {
			// Today's fetal movement count (today/quicken, today/quicken/find) is one of today's date and of the time of day it
			// is now (timeType 1 until 12:59, 2 until 18:59, else 3), as DateUtils.getPeriodOfDay tells the periods apart.
			filters.putIfAbsent("dateFormat", java.time.LocalDate.now().toString());
			int hour = java.time.LocalTime.now().getHour();
			filters.putIfAbsent("timeType", hour <= 12 ? "1" : hour <= 18 ? "2" : "3");
		}
		if (!request.text("openId").isEmpty() && (route.has(LOGIN) || path.equals("user/list/info") || path.equals("choose/main/account"))) {
			return platformAccount(path, request);
		}
		if (route.has(LOGIN)) {
			return login(request);
		}
		if (path.equals("forget/password") || path.equals("modify/pwd")) {
			// The phone's new password, which a password sign-in then compares.
			String phone = request.first("userName", "mobile");
			if (phone.isEmpty() && user != null) {
				phone = String.valueOf(user.get("mobile"));
			}
			if (phone.isEmpty() || request.text("newPassword").isEmpty()) {
				return envelope("400", "请输入手机号和新密码", "", 0);
			}
			synchronized (this) {
				user(phone).put("password", request.text("newPassword"));
			}
			return envelope("200", "修改成功", "", 1);
		}
		if (path.equals("version/check")) {
			// The newest version (the seed's) is offered only to an app older than it.
			Map<String, Object> newest = store.find("version", "", new LinkedHashMap<>());
			if (newest == null || !newer(String.valueOf(newest.get("version")), request.text("version"))) {
				return envelope("200", "已是最新版本", new LinkedHashMap<>(), 0);
			}
		}
		if (route.words.contains("send") && (route.has(Arrays.asList("code", "sms", "verify")) || route.resource().equals("mother/send"))) {
			// The code is "sent": nothing goes out and any code is taken at sign-in.
			return envelope("200", "验证码已发送", "", 0);
		}
		// A path the seed gives a shape (uploads/report/check: an uploaded report's detail) is not an upload.
		if (route.has(UPLOAD) && store.shape(path) == null || !request.files.isEmpty()) {
			return upload(request, host);
		}
		if (route.words.contains("alipay")) {
			// The signed Alipay order, as data in the fields PaymentManager reads, of the order it names (out_trade_no): its sum
			// is what is left to pay on that order, and it is signed (MD5) over its fields. The Alipay SDK does not pay it.
			Map<String, Object> order = store.findAnywhere("order", route.id);
			if (order == null) {
				return envelope("400", "订单不存在", null, 0);
			}
			Object sum = String.valueOf(order.get("payAmount")).matches("-?[0-9.]+") ? order.get("payAmount") : order.get("amount");
			Map<String, Object> signed = new LinkedHashMap<>();
			for (String field : Arrays.asList("partner", "seller_id")) {
				signed.put(field, "stand-in");
			}
			signed.put("out_trade_no", route.id);
			signed.put("subject", request.text("subject"));
			signed.put("body", request.text("body"));
			signed.put("total_fee", new java.math.BigDecimal(String.valueOf(sum)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
			signed.put("notify_url", "stand-in");
			signed.put("service", request.text("service"));
			signed.put("payment_type", "1");
			signed.put("_input_charset", "utf-8");
			signed.put("it_b_pay", request.text("itBPay"));
			StringBuilder content = new StringBuilder();
			for (Map.Entry<String, Object> field : signed.entrySet()) {
				content.append(content.length() == 0 ? "" : "&").append(field.getKey()).append("=\"").append(field.getValue()).append('"');
			}
			signed.put("sign", md5(content + "stand-in"));
			signed.put("sign_type", "MD5");
			return envelope("200", "成功", signed, 1);
		}
		if (path.equals("gold/pay") && user != null) {
			return goldPay(request.text("id"), user);
		}
		if (route.has(PAY)) {
			// The WeChat pay callers (PaymentManager) read data as the prepay order: none is made.
			return envelope("400", "支付暂不可用", route.words.contains("wechat") ? null : "", 0);
		}
		if (user != null && Arrays.asList("is/friend", "confirm/friend", "friend/delete", "new/friends").contains(path)) {
			return friends(path, request, user);
		}
		if (user != null && Arrays.asList("maternity/list", "my/maternity/list", "maternity/add", "maternity/delete", "maternity/remove",
				"finish/maternity").contains(path)) {
			return maternity(path, request, user);
		}
		if (user != null && (path.equals("notice/week") || path.equals("notice/week/done"))) {
			return weekNote(path, route.id, request, filters, user);
		}
		if (path.equals("card/check") && !request.text("ic").isEmpty()) {
			// The hospital checks the card number (ic) against the cards it holds: its answer for a card found (found 1) or not.
			Map<String, Object> held = new LinkedHashMap<>();
			held.put("cardNo", request.text("ic"));
			held.put("hospitalId", request.text("hospitalId"));
			filters.put("found", store.list("card", held).isEmpty() ? "0" : "1");
		}
		Map<String, Object> mark = store.marksByField(path);
		if (mark != null) {
			// A path that marks the records it names (task/complete: the tasks of "ids" done).
			String marked = String.valueOf(mark.get("resource"));
			Map<String, Object> set = new LinkedHashMap<>();
			for (Map.Entry<String, Object> field : ((Map<String, Object>) mark.get("set")).entrySet()) {
				// "@name": the value the request sends for the field (as the resource keeps it), where it sends one (a reminder's date).
				boolean asked = field.getValue() instanceof String && ((String) field.getValue()).startsWith("@");
				Object value = asked ? filters.get(((String) field.getValue()).substring(1)) : field.getValue();
				// A value the rule gives empty clears the field (a check-up's done mark cancelled: its examineDate).
				if (value != null && !(asked && String.valueOf(value).isEmpty())) {
					set.put(field.getKey(), value);
				}
			}
			store.fillSeconds(set, marked);
			int count = 0;
			Map<String, Object> last = null;
			synchronized (store) {
				for (String named : request.text(String.valueOf(mark.get("id"))).split(",")) {
					Map<String, Object> record = store.find(marked, named.trim(), filters);
					if (record != null && !named.trim().isEmpty() && mark.get("keep") != null && user != null) {
						// Kept as her own record (her vote, her membership), answered as she sees the record it names.
						store.keep(String.valueOf(mark.get("keep")), String.valueOf(mark.get("id")), named.trim(), user.get("userId"),
								(Map<String, Object>) mark.get("set"));
						last = store.tally(marked, record, user.get("userId"));
						count++;
					} else if (record != null && !named.trim().isEmpty() && Boolean.TRUE.equals(mark.get("own"))) {
						// Marked for the asking user alone (a task she completed).
						store.markOwn(marked, named.trim(), filters.get("userId"), set);
						count++;
					} else if (record != null && !named.trim().isEmpty()) {
						record.putAll(set);
						count++;
					}
				}
			}
			return envelope("200", count == 0 ? "记录不存在" : "成功", last == null ? new LinkedHashMap<>() : store.savedAnswer(marked, last), count);
		}
		String id = idOf(route, request, resource);
		if (store.marks(path) != null) {
			Map<String, Object> record;
			synchronized (store) {
				record = store.find(resource, id, new LinkedHashMap<>());
				if (record != null) {
					record.putAll(store.marks(path));
				}
			}
			// Answered as a store of the resource is (savedFields: sns/enjoy gives the circle's id, as BaseResult<String> reads).
			return envelope("200", record == null ? "记录不存在" : "成功", record == null ? new LinkedHashMap<>() : store.savedAnswer(resource, record), record == null ? 0 : 1);
		}
		// The action word is the last: doc/reply/list lists the replies.
		boolean listed = !route.words.isEmpty() && LIST.contains(route.words.get(route.words.size() - 1));
		if (route.has(DELETE) && !listed) {
			// Several records at once: ids=1,2 (notes/delete). None removed of a resource that holds records is a failure; one
			// the stand-in holds none of (a chat room's members, which the chat server keeps: quit/chat/room) is answered as done.
			boolean held = !store.list(resource, new LinkedHashMap<>()).isEmpty();
			List<Map<String, Object>> removed = new ArrayList<>();
			for (String each : (id.isEmpty() ? request.text("ids") : id).split(",", -1)) {
				removed.addAll(store.delete(resource, each, filters));
			}
			return envelope(removed.isEmpty() && held ? "400" : "200", removed.isEmpty() ? "记录不存在" : "删除成功",
					removed.isEmpty() ? new LinkedHashMap<>() : removed.get(0), removed.size());
		}
		// The shape the path's caller reads, where the seed names one for the path (or, for a path of no action
		// word, for its resource), wins over the path's action words.
		String shape = route.resource().equals(path) ? store.shape(path, resource) : store.shape(path);
		for (Map.Entry<String, Object> field : request.fields.entrySet()) {
			// A shape given for one value of a field (advertisement?position=run) wins.
			String byValue = store.shape(path + "?" + field.getKey() + "=" + field.getValue());
			shape = byValue != null ? byValue : shape;
		}
		if (("list".equals(shape) || "page".equals(shape)) && !(route.has(STORE) && !listed)) {
			// A path of a day rule of its own (today/read: her day's pregnancy readings of must/read) lists under its name.
			return list(store.listsByDay(path) ? path : resource, filters, request, false, "page".equals(shape), route.id);
		}
		if ("record".equals(shape) || shape != null && shape.startsWith("record:") && !request.text(shape.substring("record:".length())).isEmpty()) {
			Map<String, Object> record = store.find(resource, route.id, filters);
			// None: an empty record, or null where the seed says its caller reads null as none (fetus/weight/query: an empty day).
			Map<String, Object> answer = envelope("200", "成功", record == null ? (store.emptyAsNull(path) ? null : new LinkedHashMap<>())
					: store.answerOf(resource, record), record == null ? 0 : 1);
			for (Map.Entry<String, Object> field : record != null && store.flatDetail(resource) ? record.entrySet() : new LinkedHashMap<String, Object>().entrySet()) {
				// Read beside status too (a check report's details, read whole by CheckReportDetailsActivity), as below.
				answer.putIfAbsent(field.getKey(), field.getValue());
			}
			return answer;
		}
		if ((route.id.isEmpty() || !store.hasId(resource, route.id)) && !route.has(DETAIL) && store.listsRange(resource)) {
			// A range query (a numbered pair of fields, day1/day2) lists the records within it; a query of one
			// point (days, or the day the path ends in: shaping/by/week/{day}; a week under its pointName: notice/week/{week})
			// answers the record at or below it.
			if (asksRange(request.fields)) {
				return list(resource, filters, request, false, store.readsPage(route.resource()) || store.readsPage(resource), "");
			}
			if (!route.id.isEmpty()) {
				filters.put(store.pointName(resource), route.id);
			}
			Map<String, Object> record = store.nearest(resource, filters);
			return envelope("200", "成功", record == null ? new LinkedHashMap<>() : record, record == null ? 0 : 1);
		}
		if (resource.equals("normal/weight/range") && user != null) {
			return weightRanges(list(resource, filters, request, false, false, ""), user);
		}
		if (route.id.isEmpty() && store.listsBare(String.join("/", route.words))) {
			// A path that the seed names whole as a bare list lists, whatever its words read like (my/publish/letters);
			// one of "namedBy" lists under its own name (my/reply/letters: the posts of the user's replies).
			return list(store.namedBy(path) ? path : resource, filters, request, false, store.readsPage(route.resource()) || store.readsPage(resource), "");
		}
		if ((route.has(STORE) && !listed) || ("save".equals(shape) && route.id.isEmpty())) {
			if (id.isEmpty() && user != null && store.dayField(resource) != null && !request.text(store.dayField(resource)).isEmpty()) {
				// A record of one a day (blood sugar, blood pressure): a save without an id updates hers of that date.
				Map<String, Object> day = new LinkedHashMap<>();
				day.put("userId", user.get("userId"));
				day.put(store.dayField(resource), request.text(store.dayField(resource)));
				Map<String, Object> held = store.find(resource, "", day);
				id = held == null ? "" : String.valueOf(held.get("id"));
			}
			Map<String, Object> fields = new LinkedHashMap<>(request.fields);
			if (user != null) {
				fields.put("userId", user.get("userId"));
			}
			boolean merge = false;
			for (String word : route.words) {
				merge |= MERGE.contains(word);
			}
			Map<String, Object> record;
			synchronized (store) {
				boolean isNew = id.isEmpty() || !store.hasId(resource, id);
				record = store.save(resource, id, fields, (merge || store.single(resource)) && id.isEmpty());
				store.fillSeconds(record, resource);
				store.fillYears(record, resource);
				store.lookUp(record, resource);
				if (store.attaches(resource)) {
					attach(record);
				}
				if (isNew) {
					store.fillDefaults(record, user, resource + "?module=" + record.get("module"), route.resource(), resource);
					store.fillAge(record, "bella/lia", resource);
					store.join(record, resource);
					for (Map.Entry<String, String> nested : store.nestedRecords(resource).entrySet()) {
						// A bean posted inside it (an order's quickInterrogation.content) is kept as a record of its own resource
						// too, naming it (orderId), with that resource's defaults.
						Map<String, Object> inner = new LinkedHashMap<>();
						for (Map.Entry<String, Object> field : fields.entrySet()) {
							if (field.getKey().startsWith(nested.getKey() + ".")) {
								inner.put(field.getKey().substring(nested.getKey().length() + 1), field.getValue());
							}
						}
						if (!inner.isEmpty()) {
							inner.put("userId", record.get("userId"));
							inner.put(resource.substring(resource.lastIndexOf('/') + 1) + "Id", record.get("id"));
							if (store.heldTillPaid(nested.getValue())) {
								// Kept once the order is paid (a drug order's receipt: its logistics come with the payment).
								heldTillPaid.computeIfAbsent(record.get("id"), order -> new LinkedHashMap<>()).put(nested.getValue(), inner);
								continue;
							}
							store.fillDefaults(store.save(nested.getValue(), "", inner, false), user, nested.getValue());
						}
					}
				}
				store.grade(record, resource);
				if (path.equals("nutrition/analyze")) {
					analyze(record, user);
				}
				if (fields.get("edc") instanceof String) {
					// As the real server does, a due date gives the gestation as "week+day" (279 days in all, as the app counts).
					record.put("gestation", gestation((String) fields.get("edc")));
					if (!fields.containsKey("curMenstruation")) {
						// and the last period that the due date counts from, 279 days before it.
						record.put("curMenstruation", lastPeriod((String) fields.get("edc")));
					}
				}
				if (store.dueInDays(resource) && fields.get("edc") instanceof String && !gestation((String) fields.get("edc")).isEmpty()) {
					// The profile keeps the due date as edcDate and answers edc as the days left to it, as the app reads them.
					record.put("edcDate", fields.get("edc") + " 00:00:00");
					record.put("edc", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
							java.time.LocalDate.parse((String) fields.get("edc")))));
				}
				if (store.dueInDays(resource) && String.valueOf(record.get("birthday")).matches("\\d{4}-\\d{2}-\\d{2}.*")) {
					// As the real server does, the baby's birthday gives its age as "years:months:days" (Home's parenting feed).
					java.time.Period age = java.time.Period.between(java.time.LocalDate.parse(String.valueOf(record.get("birthday")).substring(0, 10)),
							java.time.LocalDate.now());
					record.put("babyAge", age.getYears() + ":" + age.getMonths() + ":" + age.getDays());
				}
				if (isNew && ("/" + resource + "/").contains("/order/")) {
					// Orders are stored unpaid; only markPaid, or her wallet paying in full below, changes that.
					record.putIfAbsent("payStatus", "0");
					record.putIfAbsent("paid", false);
					record.putIfAbsent("status", "0"); // the app's order models read the pay state here
					record.putIfAbsent("orderId", record.get("id"));
					// Its number, and what is left to pay: its amount less what the wallet pays (walletMoney).
					record.putIfAbsent("orderNum", "NO" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + record.get("id"));
					if (String.valueOf(record.get("amount")).matches("-?[0-9.]+")) {
						String wallet = String.valueOf(record.get("walletMoney")).matches("-?[0-9.]+") ? String.valueOf(record.get("walletMoney")) : "0";
						record.putIfAbsent("payAmount", new java.math.BigDecimal(String.valueOf(record.get("amount")))
								.subtract(new java.math.BigDecimal(wallet)).max(java.math.BigDecimal.ZERO).doubleValue());
					}
					// Its items, posted as orderItems[i].field, are kept as the list "items" the order models read.
					List<Map<String, Object>> items = new ArrayList<>();
					for (String name : fields.keySet()) {
						java.util.regex.Matcher item = java.util.regex.Pattern.compile("orderItems\\[(\\d+)]\\.(\\w+)").matcher(name);
						if (item.matches()) {
							while (items.size() <= Integer.parseInt(item.group(1))) {
								items.add(new LinkedHashMap<>());
							}
							items.get(Integer.parseInt(item.group(1))).put(item.group(2), fields.get(name));
						}
					}
					record.putIfAbsent("items", items);
					if (store.opensSession(resource, record.get("module"), "saved")) {
						openSession(record);
					}
					String walletMoney = String.valueOf(record.get("walletMoney"));
					if (walletMoney.matches("[0-9.]+") && new java.math.BigDecimal(walletMoney).signum() > 0
							&& String.valueOf(record.get("amount")).matches("[0-9.]+")
							&& new java.math.BigDecimal(walletMoney).compareTo(new java.math.BigDecimal(String.valueOf(record.get("amount")))) >= 0) {
						// An order that her wallet pays in full (walletMoney covers its amount) is settled at its save, from her wallet
						// where it holds that sum.
						paid(record, "5");
					}
				}
				if (isNew && "340".equals(String.valueOf(record.get("module"))) && record.get("ext") instanceof String) {
					// A registration (module 340) holds the visit as its detail (GuaHaoDetailActivity) reads it: the patient and the
					// day with its part ("2027年01月15日上午") of its ext, the department and the hospital's address of the number
					// source that its recordId names ("1:S2302:userId").
					Map<String, Object> ext = gson.fromJson((String) record.get("ext"), Map.class);
					String day = String.valueOf(ext.get("guaHaoDate"));
					record.putIfAbsent("patName", ext.get("patientname"));
					record.putIfAbsent("clinicDate", day.replaceAll("日.*", "日"));
					record.putIfAbsent("clinicRange", day.replaceAll(".*日", ""));
					String[] booked = String.valueOf(record.get("recordId")).split(":");
					Map<String, Object> named = new LinkedHashMap<>();
					named.put("sourceid", booked.length > 1 ? booked[1] : "none");
					for (Map<String, Object> source : store.list("gua/hao/source", named)) {
						Map<String, Object> hospital = store.find("hospital", String.valueOf(source.get("hospitalId")), new LinkedHashMap<>());
						record.putIfAbsent("clinicDep", source.get("departmentname"));
						record.putIfAbsent("clinucAddr", hospital == null ? source.get("hospitalname") : hospital.get("hospitalName") + " " + hospital.get("address"));
					}
				}
				if (isNew && resource.equals("circle/letter")) {
					// Its photos, posted as postImages[i].photoId (an upload's attachmentId), are kept as the list
					// "images" (and their count) that the circle's rows and the post's detail read (imageName: the file's name).
					List<Map<String, Object>> images = new ArrayList<>();
					for (String name : fields.keySet()) {
						if (name.matches("postImages\\[\\d+]\\.photoId")) {
							Map<String, Object> image = new LinkedHashMap<>();
							image.put("photoId", fields.get(name));
							Bodies.FilePart part = files.get(String.valueOf(fields.get(name)));
							image.put("imageName", part != null ? part.name : fields.get(name));
							image.put("imageUrl", "/files/" + fields.get(name));
							image.put("miniImageUrl", "/files/" + fields.get(name));
							images.add(image);
						}
					}
					record.put("images", images);
					record.put("imageTotal", String.valueOf(images.size()));
				}
				Map<String, Object> answered = isNew && resource.equals("circle/letter/comment") && !String.valueOf(record.get("refId")).isEmpty()
						? store.find(resource, String.valueOf(record.get("refId")), new LinkedHashMap<>()) : null;
				if (answered != null) {
					// A reply on a reply carries the comment its refId names as refComment, which the comment list quotes.
					Map<String, Object> quote = new LinkedHashMap<>();
					quote.put("refContent", answered.get("answerContent"));
					quote.put("refFloor", answered.get("floor"));
					quote.put("refPosterName", answered.get("answererName"));
					quote.put("images", answered.get("images"));
					record.put("refComment", quote);
				}
				if (isNew && ("/" + resource + "/").contains("/collect/")) {
					// A collection carries what it holds under the names My collections reads.
					record.putIfAbsent("collectionId", record.get("id"));
					record.putIfAbsent("collectionRecordId", record.get("recordId"));
					record.putIfAbsent("collectionModule", record.get("module"));
					record.putIfAbsent("collectionDate", record.get("createDate"));
					Map<String, Object> held = store.findAnywhere("", String.valueOf(record.get("recordId")));
					if (held != null) {
						record.putIfAbsent("collectionSubject", held.containsKey("title") ? held.get("title") : held.get("subject"));
						record.putIfAbsent("collectionContent", held.containsKey("digest") ? held.get("digest") : held.get("content"));
					}
				}
			}
			return envelope("200", "保存成功", store.savedAnswer(resource, record), 1);
		}
		if (route.has(LIST) && ((store.single(resource) && resource.equals(route.resource()))
				|| (route.words.contains("find") && store.findsNewest(resource)))) {
			// A resource of one record (a profile, a setting, a catalogue) answers that record (named through an
			// alias it is listed: section/list, the sections of the profile); "find" on
			// a resource of "findsNewest" answers the newest record that the request's fields match.
			Map<String, Object> record = store.find(resource, "", filters);
			// None yet: an empty record, or null where the seed says its caller reads null as none (sweet/time).
			return envelope("200", "成功", record == null ? (store.emptyAsNull(resource) ? null : new LinkedHashMap<>()) : store.answerOf(resource, record), record == null ? 0 : 1);
		}
		// Unwrapped: the resource, or the path's own words before an alias (my/tools for tool).
		boolean unwrapped = store.unwrapped(resource) || store.unwrapped(route.resource());
		// A list path that ends in the id of one of its records (doable/list/{id}) answers that record.
		boolean names = !route.id.isEmpty() && store.hasId(resource, route.id);
		if ((route.has(LIST) && !names) || (!route.has(DETAIL) && route.id.isEmpty() && store.listsBare(resource))) {
			return list(resource, filters, request, unwrapped, store.readsPage(route.resource()) || store.readsPage(resource), route.id);
		}
		if (!route.id.isEmpty() && store.listsDetail(String.join("/", route.words))) {
			List<Map<String, Object>> rows = store.holding(resource, route.id, filters);
			return envelope("200", "成功", rows, rows.size());
		}
		Map<String, Object> summary = store.daySummary(resource, request.text("date"), filters);
		if (summary != null) {
			// The day's newest record of each kind (child/tools/info), as data, which ChildToolsInfosBean reads.
			return envelope("200", "成功", summary, 1);
		}
		if (store.openMarks(path) != null && user != null && store.hasId(resource, id)) {
			// Opened, the record is marked for her alone (notice/detail: the notice is read for her, not for other users).
			store.markOwn(resource, id, user.get("userId"), store.openMarks(path));
		}
		Map<String, Object> record = store.find(resource, id, filters);
		if (record != null && id.isEmpty() && store.dayField(resource) != null && route.words.get(route.words.size() - 1).equals("record")) {
			// A record of one a day asked without a day (the health file's blood/pressure/record, blood/sugar/record): hers of
			// the latest day, not the one entered last.
			String day = store.dayField(resource);
			record = java.util.Collections.max(store.list(resource, filters), java.util.Comparator.comparing(held -> String.valueOf(held.get(day))));
		}
		if (record == null && !id.isEmpty()) {
			// A detail path of other words than its records' (detail/check/{checkId}): ids are unique across resources.
			record = store.findAnywhere("", id);
		}
		// A check-up or vaccine (as she changed it) falls on the baby's age; the profile names the next check-up not done.
		record = store.nextUndone(resource, store.dated(store.own(resource, record, user == null ? null : user.get("userId")),
				birthday(request, filters.get("userId"))));
		if (record != null && user != null) {
			// Whether the signed-in user has collected it, where the record itself does not say.
			Map<String, Object> held = new LinkedHashMap<>();
			held.put("recordId", record.get("id"));
			held.put("userId", user.get("userId"));
			boolean collected = !store.list("collect", held).isEmpty();
			record = new LinkedHashMap<>(record);
			record.putIfAbsent("isCollected", collected);
			record.putIfAbsent("collected", collected);
		}
		if (record != null && route.has(DETAIL) && resource.equals("quicken")) {
			// The day's counting sessions (hers of the record's day) by time of day, the newest of each, as the result
			// (QuickenResault) reads the day: {am, pm, night}.
			Map<String, Object> day = new LinkedHashMap<>();
			day.put("userId", record.get("userId"));
			day.put("dateFormat", record.get("dateFormat"));
			record = new LinkedHashMap<>(record);
			for (Map<String, Object> session : store.list(resource, day)) {
				if (PERIODS.containsKey(String.valueOf(session.get("timeType")))) {
					record.putIfAbsent(PERIODS.get(String.valueOf(session.get("timeType"))), session);
				}
			}
		}
		record = store.own(resource, record, user == null ? null : user.get("userId"));
		record = store.tally(resource, record, user == null ? null : user.get("userId"));
		if (unwrapped) {
			return unwrapped(record);
		}
		if (record == null && (route.words.contains("by") && route.words.contains("date") || store.emptyAsNull(resource))) {
			// A day with no entry (or none of a resource read so: blood/pressure/record): data is null, which the app reads as "none".
			return envelope("200", "成功", null, 0);
		}
		if (record != null && store.valueField(resource) != null) {
			return envelope("200", "成功", record.get(store.valueField(resource)), 1);
		}
		if (record != null && store.flatDetail(resource)) {
			// Models that read the record beside status (as LoginResultInfo does) get its fields there too; msg its "messages"
			// field where it has one (version/check: the release notes the update prompt shows).
			Map<String, Object> answer = envelope("200", store.message(resource, record, "成功"), record, 1);
			for (Map.Entry<String, Object> field : record.entrySet()) {
				answer.putIfAbsent(field.getKey(), field.getValue());
			}
			return answer;
		}
		return envelope("200", "成功", record == null ? new LinkedHashMap<>() : store.answerOf(resource, record), record == null ? 0 : 1);
	}

	/**
	 * A talk paid in gold coins (gold/pay, the talk's id): the coins are the app's own balance, which its server keeps per user
	 * (her exp record's score; one with no record of her own holds the unowned one's, and her payment makes it hers). Its price
	 * (integral) is taken from her coins, refused when she holds fewer.
	 */
	private Map<String, Object> goldPay(String talkId, Map<String, Object> user) {
		synchronized (store) {
			Map<String, Object> talk = store.find("live", talkId, new LinkedHashMap<>());
			Map<String, Object> owner = new LinkedHashMap<>();
			owner.put("userId", user.get("userId"));
			Map<String, Object> coins = store.find("exp", "", owner);
			if (talk == null || coins == null) {
				return envelope("400", "记录不存在", "", 0);
			}
			java.math.BigDecimal held = new java.math.BigDecimal(String.valueOf(coins.get("score")));
			java.math.BigDecimal price = new java.math.BigDecimal(String.valueOf(talk.get("integral")));
			if (held.compareTo(price) < 0) {
				return envelope("400", "金币余额不足", "", 0);
			}
			if (!coins.containsKey("userId")) {
				Map<String, Object> hers = new LinkedHashMap<>(coins);
				hers.put("userId", user.get("userId"));
				coins = store.save("exp", "", hers, false);
			}
			coins.put("score", held.subtract(price).toPlainString());
			return envelope("200", "支付成功", "", 1);
		}
	}

	/**
	 * Friends between two mothers (a mother's motherId is her userId), from the requests that friends/ask/add stores
	 * (targetId: the mother asked), answered bare as their callers (HttpUtil.getWithCheck) read the whole body:
	 * new/friends lists the requests to and from the user as {countRequest, friends}, each with the other mother as
	 * motherId and whether they are friends; confirm/friend (status 1 accepts, 2 refuses) settles the request of targetId and on 1 stores the
	 * friendship for both; friend/delete removes it for both; is/friend answers true or false.
	 */
	private Map<String, Object> friends(String path, Bodies request, Map<String, Object> user) {
		String me = String.valueOf(user.get("userId"));
		String other = request.text("targetId");
		synchronized (store) {
			if (path.equals("new/friends")) {
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> asked : store.list("friends/ask", new LinkedHashMap<>())) {
					if (me.equals(asked.get("targetId")) || me.equals(asked.get("userId"))) {
						Map<String, Object> row = new LinkedHashMap<>(asked);
						row.put("motherId", me.equals(asked.get("userId")) ? asked.get("targetId") : asked.get("userId"));
						Map<String, Object> pair = new LinkedHashMap<>();
						pair.put("userId", me);
						pair.put("friendMotherId", row.get("motherId"));
						row.put("isFriend", !store.list("friendship", pair).isEmpty());
						rows.add(row);
					}
				}
				Map<String, Object> data = new LinkedHashMap<>();
				data.put("countRequest", rows.size());
				data.put("friends", rows);
				return unwrapped(data);
			}
			Map<String, Object> pair = new LinkedHashMap<>();
			pair.put("userId", me);
			pair.put("friendMotherId", other);
			Map<String, Object> back = new LinkedHashMap<>();
			back.put("userId", other);
			back.put("friendMotherId", me);
			if (path.equals("is/friend")) {
				return unwrapped(!store.list("friendship", pair).isEmpty());
			}
			if (path.equals("friend/delete")) {
				int removed = store.delete("friendship", "", pair).size() + store.delete("friendship", "", back).size();
				return envelope(removed == 0 ? "400" : "200", removed == 0 ? "你们不是好友" : "删除成功", new LinkedHashMap<>(), removed);
			}
			Map<String, Object> asked = new LinkedHashMap<>();
			asked.put("userId", other);
			asked.put("targetId", me);
			List<Map<String, Object>> requests = store.list("friends/ask", asked);
			if (requests.isEmpty()) {
				return envelope("400", "好友请求不存在", new LinkedHashMap<>(), 0);
			}
			requests.get(0).put("status", request.text("status"));
			if ("1".equals(request.text("status")) && store.list("friendship", pair).isEmpty()) {
				store.save("friendship", "", pair, false);
				store.save("friendship", "", back, false);
			}
			return envelope("200", "成功", new LinkedHashMap<>(), 1);
		}
	}

	/** The baby's birthday that the request names, else the one in its user's profile. */
	private String birthday(Bodies request, Object userId) {
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", userId);
		Map<String, Object> profile = request.text("birthday").isEmpty() && userId != null ? store.find("bella/lia", "", mine) : null;
		return profile != null ? String.valueOf(profile.get("birthday")) : request.text("birthday");
	}

	/** The times of day of a fetal movement count (FetalQuickenService2's timeType: DateUtils.getPeriodOfDay). */
	private static final Map<String, String> PERIODS = Map.of("1", "am", "2", "pm", "3", "night");

	/**
	 * The week's nutrition report (nutrition/analyze) worked out from what her profile holds (height and weight before the
	 * pregnancy, her due date, her photo) and her weight of the latest date (date/weight, else the profile's): the week of the
	 * pregnancy, the BMI before it and its grade (ftLevel 1 thin, 2 normal, 3 heavy, 4 obese), the gain and its weekly speed
	 * against the ranges of that grade (IOM 2009: 0.5-2 kg in the first 13 weeks, then a grade's kg per week; 12.5-18,
	 * 11.5-16, 7-11.5, 5-9 kg in all; the speed from week 13 on is that of the gain beyond the first 13 weeks', taken as the
	 * middle of theirs, 1.25 kg), the weight suggested for this day, how hers compares (1 above, 0 within, -1 below) and the
	 * verdict; the day's energy (kcal: 30 per kg of the standard weight, height - 105, and 300 more from week 14, 450 from week 28).
	 */
	private void analyze(Map<String, Object> report, Map<String, Object> user) {
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", user == null ? "" : user.get("userId"));
		Map<String, Object> profile = store.find("bella/lia", "", mine);
		List<Map<String, Object>> weights = store.list("date/weight", mine);
		double height = number(profile == null ? null : profile.get("pregnancyHeight"));
		double before = number(profile == null ? null : profile.get("pregnancyWeight"));
		double now = number(weights.isEmpty() ? profile == null ? null : profile.get("weight")
				: java.util.Collections.max(weights, java.util.Comparator.comparing(weight -> String.valueOf(weight.get("dateFormat")))).get("weight"));
		String edc = String.valueOf(profile == null ? "" : profile.get("edcDate"));
		String[] gestation = (edc.length() >= 10 ? gestation(edc.substring(0, 10)) : String.valueOf(profile == null ? "" : profile.get("gestation"))).split("\\+");
		if (height <= 0 || before <= 0 || now <= 0 || gestation.length < 2) {
			return;
		}
		double weeks = Integer.parseInt(gestation[0]) + Integer.parseInt(gestation[1]) / 7.0;
		double bmi = before / Math.pow(height / 100, 2);
		int level = bmi < 18.5 ? 1 : bmi < 25 ? 2 : bmi < 30 ? 3 : 4;
		double[][] speeds = {{0.44, 0.58}, {0.35, 0.5}, {0.23, 0.33}, {0.17, 0.27}};
		String[] totals = {"12.5-18", "11.5-16", "7-11.5", "5-9"};
		double low = weeks <= 13 ? 0.5 * weeks / 13 : 0.5 + (weeks - 13) * speeds[level - 1][0];
		double high = weeks <= 13 ? 2 * weeks / 13 : 2 + (weeks - 13) * speeds[level - 1][1];
		int compare = now > before + high ? 1 : now < before + low ? -1 : 0;
		report.put("gestation", String.valueOf(Integer.parseInt(gestation[0]) + 1));
		report.put("motherName", profile.get("motherName"));
		// Her photo: the picture she set (avatar/update keeps its upload's id as her "avatar" record), else the profile's.
		Map<String, Object> avatar = store.find("avatar", "", mine);
		report.put("avatarUrl", avatar != null && avatar.get("avatar") != null ? "/files/" + avatar.get("avatar")
				: java.util.Objects.toString(profile.get("photo"), ""));
		report.put("createDate", Store.now().substring(0, 10));
		report.put("progestationWeight", round(before, 1));
		report.put("progestationBmi", round(bmi, 1));
		report.put("ftLevel", String.valueOf(level));
		report.put("momWeight", round(now, 1));
		report.put("suggestWeight", round(before + low, 1) + "-" + round(before + high, 1));
		report.put("idealWeight", round(before + (low + high) / 2, 1));
		report.put("compareResult", String.valueOf(compare));
		report.put("addValueRange", totals[level - 1]);
		report.put("pregnancyAddWeight", round(now - before, 1));
		report.put("weightAddSpeedRange", round(speeds[level - 1][0], 2) + "-" + round(speeds[level - 1][1], 2));
		report.put("weightAddSpeed", round(weeks <= 13 ? (now - before) / Math.max(weeks, 1) : (now - before - 1.25) / (weeks - 13), 2));
		report.put("note", compare > 0 ? "体重增长过快，注意控制饮食、适量运动。" : compare < 0 ? "体重增长不足，注意增加营养。" : "体重增长适宜，继续保持均衡饮食。");
		report.put("calorie", String.valueOf(Math.round((height - 105) * 30 + (weeks >= 28 ? 450 : weeks >= 14 ? 300 : 0))));
	}

	/**
	 * The weeks' weight ranges (normal/weight/range) for her: each week's gain (addValueRange) on her weight before the
	 * pregnancy (her profile's pregnancyWeight) as its weightRange; the stored ranges where her profile holds none. With her
	 * height too, the gain is that of her BMI's grade by the week (gains), as the week report grades it.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> weightRanges(Map<String, Object> answer, Map<String, Object> user) {
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", user.get("userId"));
		Map<String, Object> profile = store.find("bella/lia", "", mine);
		double before = number(profile == null ? null : profile.get("pregnancyWeight"));
		double height = number(profile == null ? null : profile.get("pregnancyHeight"));
		((List<Map<String, Object>>) answer.get("data")).replaceAll(row -> {
			String[] gain = String.valueOf(row.get("addValueRange")).split("-");
			Map<String, Object> hers = new LinkedHashMap<>(row);
			if (before > 0 && height > 0) {
				double[] graded = gains(before / Math.pow(height / 100, 2), number(String.valueOf(row.get("gestation")).split(",")[0]));
				gain = new String[] {round(graded[0], 1), round(graded[1], 1)};
				hers.put("addValueRange", gain[0] + "-" + gain[1]);
			}
			if (before > 0) {
				hers.put("weightRange", round(before + number(gain[0]), 1) + "-" + round(before + number(gain[1]), 1));
			}
			return hers;
		});
		return answer;
	}

	/**
	 * The gain (kg, its low and high) by this week of a pregnancy begun at this BMI, as analyze grades it: 0.5-2 kg in the
	 * first 13 weeks, then the grade's kg per week (1 thin, 2 normal, 3 heavy, 4 obese).
	 */
	private static double[] gains(double bmi, double weeks) {
		int level = bmi < 18.5 ? 1 : bmi < 25 ? 2 : bmi < 30 ? 3 : 4;
		double[][] speeds = {{0.44, 0.58}, {0.35, 0.5}, {0.23, 0.33}, {0.17, 0.27}};
		return new double[] {weeks <= 13 ? 0.5 * weeks / 13 : 0.5 + (weeks - 13) * speeds[level - 1][0],
				weeks <= 13 ? 2 * weeks / 13 : 2 + (weeks - 13) * speeds[level - 1][1]};
	}

	private static double number(Object value) {
		return value != null && String.valueOf(value).matches("[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(String.valueOf(value)) : 0;
	}

	/** The number to the places given, without trailing zeros (60.0: "60", 0.350: "0.35"). */
	private static String round(double value, int places) {
		return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/**
	 * The maternity bag (待产包) from the catalogue ("maternity": its groups of items) and the user's picks ("my/maternity":
	 * itemId, finished): maternity/add picks the item of "id", maternity/delete and maternity/remove drop those of "id"
	 * (ids joined with commas), finish/maternity marks that of "id" finished; maternity/list answers the catalogue with each
	 * item's "added", my/maternity/list her picks grouped as the catalogue groups them, unfinished and finished, with their
	 * counts.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> maternity(String path, Bodies request, Map<String, Object> user) {
		synchronized (store) {
			Map<String, Object> mine = new LinkedHashMap<>();
			mine.put("userId", user.get("userId"));
			List<String> ids = new ArrayList<>();
			for (String id : request.text("id").split(",")) {
				if (!id.trim().isEmpty()) {
					ids.add(id.trim());
				}
			}
			Map<String, Map<String, Object>> picks = new LinkedHashMap<>();
			for (Map<String, Object> pick : store.list("my/maternity", mine)) {
				picks.put(String.valueOf(pick.get("itemId")), pick);
			}
			if (path.equals("maternity/add") || path.equals("finish/maternity")) {
				for (String id : ids) {
					Map<String, Object> pick = picks.containsKey(id) ? picks.get(id) : new LinkedHashMap<>(mine);
					pick.put("itemId", id);
					pick.put("finished", path.equals("finish/maternity") || Boolean.TRUE.equals(pick.get("finished")));
					store.save("my/maternity", String.valueOf(pick.getOrDefault("id", "")), pick, false);
				}
				return envelope(ids.isEmpty() ? "400" : "200", ids.isEmpty() ? "记录不存在" : "成功", new LinkedHashMap<>(), ids.size());
			}
			if (!path.endsWith("list")) {
				int removed = 0;
				for (String id : ids) {
					removed += picks.containsKey(id) ? store.delete("my/maternity", String.valueOf(picks.get(id).get("id")), mine).size() : 0;
				}
				return envelope(removed == 0 ? "400" : "200", removed == 0 ? "记录不存在" : "删除成功", new LinkedHashMap<>(), removed);
			}
			Map<String, Object> catalogue = store.find("maternity", "", new LinkedHashMap<>());
			List<Map<String, Object>> groups = new ArrayList<>();
			List<Map<String, Object>> unfinished = new ArrayList<>();
			List<Map<String, Object>> finished = new ArrayList<>();
			int finishNum = 0;
			for (Map<String, Object> group : catalogue == null ? new ArrayList<Map<String, Object>>()
					: (List<Map<String, Object>>) catalogue.get("data")) {
				List<Map<String, Object>> items = new ArrayList<>();
				List<Map<String, Object>> open = new ArrayList<>();
				List<Map<String, Object>> done = new ArrayList<>();
				for (Map<String, Object> item : (List<Map<String, Object>>) group.get("data")) {
					Map<String, Object> pick = picks.get(String.valueOf(item.get("id")));
					Map<String, Object> row = new LinkedHashMap<>(item);
					row.put("added", pick == null ? 0 : 1);
					items.add(row);
					if (pick != null) {
						(Boolean.TRUE.equals(pick.get("finished")) ? done : open).add(row);
					}
				}
				finishNum += done.size();
				java.util.function.Function<List<Map<String, Object>>, Map<String, Object>> holding = rows -> {
					Map<String, Object> copy = new LinkedHashMap<>(group);
					copy.put("data", rows);
					return copy;
				};
				groups.add(holding.apply(items));
				if (!open.isEmpty()) {
					unfinished.add(holding.apply(open));
				}
				if (!done.isEmpty()) {
					finished.add(holding.apply(done));
				}
			}
			Map<String, Object> data = new LinkedHashMap<>();
			if (path.equals("maternity/list")) {
				data.put("data", groups);
				return envelope("200", "成功", data, groups.size());
			}
			data.put("finishNum", finishNum);
			data.put("notFinishNum", picks.size() - finishNum);
			data.put("data", "");
			data.put("finish", finished);
			data.put("notFinishfinish", unfinished);
			return envelope("200", "成功", data, picks.size());
		}
	}

	/**
	 * The week's note with her own ticks: notice/week/done/{eventItemId}?done=true|false keeps whether she has done that item of
	 * a note (her record of "notice/week/done"; an item no note holds is refused), and notice/week/{week} answers the note of
	 * that week or the nearest before it with each item's selected as hers ("1" done, else "0") and its finishedCount: the
	 * mothers who have done an item of it.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> weekNote(String path, String id, Bodies request, Map<String, Object> filters, Map<String, Object> user) {
		synchronized (store) {
			Map<String, Object> mine = new LinkedHashMap<>();
			mine.put("userId", user.get("userId"));
			if (path.equals("notice/week/done")) {
				boolean held = false;
				for (Map<String, Object> note : store.list("notice/week", new LinkedHashMap<>())) {
					for (Map<String, Object> item : (List<Map<String, Object>>) note.get("items")) {
						held |= !id.isEmpty() && id.equals(String.valueOf(item.get("eventItemId")));
					}
				}
				if (!held) {
					return envelope("400", "记录不存在", new LinkedHashMap<>(), 0);
				}
				mine.put("eventItemId", id);
				List<Map<String, Object>> kept = store.list(path, mine);
				mine.put("done", "true".equals(request.text("done")));
				store.save(path, kept.isEmpty() ? "" : String.valueOf(kept.get(0).get("id")), mine, false);
				return envelope("200", "成功", new LinkedHashMap<>(), 1);
			}
			if (!id.isEmpty()) {
				filters.put(store.pointName("notice/week"), id);
			}
			Map<String, Object> note = store.nearest("notice/week", filters);
			if (note == null) {
				return envelope("200", "成功", new LinkedHashMap<>(), 0);
			}
			note = new LinkedHashMap<>(note);
			List<Map<String, Object>> items = new ArrayList<>();
			java.util.Set<Object> mothers = new java.util.HashSet<>();
			for (Map<String, Object> item : (List<Map<String, Object>>) note.get("items")) {
				Map<String, Object> hers = new LinkedHashMap<>(item);
				mine.put("eventItemId", item.get("eventItemId"));
				List<Map<String, Object>> kept = store.list("notice/week/done", mine);
				hers.put("selected", !kept.isEmpty() && Boolean.TRUE.equals(kept.get(0).get("done")) ? "1" : "0");
				items.add(hers);
				Map<String, Object> marked = new LinkedHashMap<>();
				marked.put("eventItemId", item.get("eventItemId"));
				for (Map<String, Object> mark : store.list("notice/week/done", marked)) {
					if (Boolean.TRUE.equals(mark.get("done"))) {
						mothers.add(mark.get("userId"));
					}
				}
			}
			note.put("items", items);
			note.put("finishedCount", String.valueOf(mothers.size()));
			return envelope("200", "成功", note, 1);
		}
	}

	/** Whether the fields hold a numbered pair (day1 and day2): the two ends of a range. */
	private static boolean asksRange(Map<String, Object> fields) {
		for (String name : fields.keySet()) {
			if (name.endsWith("1") && fields.containsKey(name.substring(0, name.length() - 1) + "2")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The record an id names: the path's last segment, else "id", "<last word>Id" (doctorId for
	 * doctor), else a "...Id" field that the record of that id holds as its own id (postId of a post; not a reply's refId,
	 * the comment it answers).
	 */
	private String idOf(Route route, Bodies request, String resource) {
		if (!route.id.isEmpty()) {
			return route.id;
		}
		String last = resource.substring(resource.lastIndexOf('/') + 1);
		String id = request.first("id", last + "Id");
		if (!id.isEmpty()) {
			return id;
		}
		for (Map.Entry<String, Object> field : request.fields.entrySet()) {
			String value = String.valueOf(field.getValue());
			// Not a field of a bean inside it (a drug order's orderItems[0].recordId names the clinic order it is for).
			if (field.getKey().endsWith("Id") && !field.getKey().contains(".") && !value.isEmpty() && store.holdsOwnId(resource, field.getKey(), value)) {
				return value;
			}
		}
		return "";
	}

	/**
	 * paged: the answer is a page (the resource reads one, or the path's own words before an alias do: video/list,
	 * whose records are the school's classes);
	 * byId: the id the path ends in, which a resource of listsById lists the records of.
	 */
	private Map<String, Object> list(String resource, Map<String, Object> filters, Bodies request, boolean unwrapped, boolean paged,
			String byId) {
		List<Map<String, Object>> all = store.indexes(resource) ? store.index(resource, request.fields)
				: !byId.isEmpty() && store.listsById(resource) ? store.holdingId(resource, byId, filters)
				: store.list(resource, filters);
		// A list path ending in a week (bscan/list/{week}) lists the records whose span of weeks covers it.
		all.removeIf(record -> !store.covers(resource, record, byId));
		if ("1".equals(request.text("commentRank"))) {
			// A post's comments in the order asked: commentRank 1 from the first floor on (正序), 2 the newest first (倒序).
			java.util.Collections.reverse(all);
		}
		String sizeText = request.first(Store.PAGE_SIZE.toArray(new String[0]));
		String pageText = request.first(Store.PAGE_NO.toArray(new String[0]));
		int size = sizeText.matches("[0-9]+") && Integer.parseInt(sizeText) > 0 ? Integer.parseInt(sizeText) : store.pageSize(resource, Math.max(all.size(), 1));
		int page = pageText.matches("[0-9]+") ? Math.max(Integer.parseInt(pageText), 1) : 1;
		int from = Math.min((page - 1) * size, all.size());
		List<Map<String, Object>> rows = new ArrayList<>();
		// Her own marks are those of the signed-in user, whoever's records the list asks.
		Object viewer = users.containsKey(request.text("token")) ? users.get(request.text("token")).get("userId") : filters.get("userId");
		for (Map<String, Object> row : all.subList(from, Math.min(from + size, all.size()))) {
			Map<String, Object> shown = new LinkedHashMap<>(store.tally(resource, row, viewer));
			// Filled from the records it names as they are now (her answer's row: its question's answers and date).
			store.lookUp(shown, resource);
			rows.add(shown);
		}
		String birthday = birthday(request, filters.get("userId"));
		rows.replaceAll(row -> store.dated(row, birthday));
		if (store.valueField(resource) != null) {
			List<Object> values = new ArrayList<>();
			for (Map<String, Object> row : rows) {
				values.add(row.get(store.valueField(resource)));
			}
			return envelope("200", "成功", values, all.size());
		}
		if (unwrapped) {
			return unwrapped(rows);
		}
		if (!paged) {
			return envelope("200", "成功", rows.isEmpty() && store.emptyAsNull(resource) ? null : rows, all.size());
		}
		int pages = (all.size() + size - 1) / size;
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("pageNo", page);
		data.put("pageSize", size);
		data.put("totalResults", all.size());
		data.put("totalPages", pages);
		data.put("previousPageNo", Math.max(page - 1, 1));
		data.put("nextPageNo", Math.min(page + 1, Math.max(pages, 1)));
		data.put("bottomPageNo", Math.max(pages, 1));
		// The page echoes the request's conditions, as the real server's page object does.
		Map<String, Object> where = new LinkedHashMap<>();
		for (Map.Entry<String, Object> field : request.fields.entrySet()) {
			if (!Store.NOISE.contains(field.getKey()) && !Store.PAGE_NO.contains(field.getKey())
					&& !Store.PAGE_SIZE.contains(field.getKey())) {
				where.put(field.getKey(), field.getValue());
			}
		}
		data.put("whereParameters", where);
		data.put("list", rows);
		return envelope("200", "成功", data, all.size());
	}

	/**
	 * Signs in any phone (mobile, userName) that comes with a non-empty code or password, as the
	 * user of that number (a record of "user": the seed's, else one made at its first sign-in), whose token later calls
	 * carry; a password sign-in (passWord, password) is refused unless it is the password kept for the user (none kept: a
	 * phone that signed up by its code and set none).
	 * LoginResultInfo reads the user's fields beside status, so they are given there and again under data.
	 */
	private synchronized Map<String, Object> login(Bodies request) {
		String phone = request.first("mobile", "userName", "username", "phone", "account");
		String secret = request.first("code", "passWord", "password", "verifyCode", "authCode");
		if (phone.isEmpty() || secret.isEmpty()) {
			return envelope("400", "请输入手机号和验证码或密码", "", 0);
		}
		String password = request.first("passWord", "password");
		if (!password.isEmpty() && (known(phone) == null || known(phone).get("password") == null)) {
			return envelope("400", "该手机号未设置密码，请用验证码登录或找回密码", "", 0);
		}
		Map<String, Object> user = user(phone);
		if (!password.isEmpty() && !String.valueOf(user.get("password")).equals(password)) {
			return envelope("400", "密码错误", "", 0);
		}
		return signedIn(user, phone, secret);
	}

	/** The user signed in: at her first sign-in her token, names, profile and records; the answer carries her fields. */
	private Map<String, Object> signedIn(Map<String, Object> user, String phone, String secret) {
		if (user.get("token") == null) {
			// Her first sign-in (a user made now, one of the seed's, or one whose password was set before): her token, names and records.
			user.put("token", UUID.randomUUID().toString().replace("-", ""));
			user.putIfAbsent("username", phone);
			user.putIfAbsent("userName", phone);
			user.putIfAbsent("name", phone);
			user.putIfAbsent("nickname", phone);
			user.put("headIconUrl", "");
			user.put("hospitalId", "");
			user.put("hospitalName", "");
			users.put((String) user.get("token"), user);
			// The new user's profile (what getBellaLia reads), which the profile screens then fill in.
			Map<String, Object> profile = new LinkedHashMap<>();
			profile.put("userId", user.get("userId"));
			profile.put("motherId", user.get("userId"));
			profile.put("userName", phone);
			profile.put("phone", phone);
			profile.put("motherName", user.get("nickname"));
			profile.put("nickName", user.get("nickname"));
			// The chat rooms the server gives a new mother: her own and her hospital group's.
			profile.put("roomId", "room" + user.get("userId"));
			profile.put("groupRoomId", "group" + user.get("userId"));
			store.fillDefaults(store.save("bella/lia", "", profile, false), user, "bella/lia");
			// The user as her own patient (interrogationSelf), whose details the health file opens by her id.
			Map<String, Object> self = new LinkedHashMap<>();
			self.put("userId", user.get("userId"));
			self.put("patientsId", user.get("userId"));
			self.put("interrogationSelf", "1");
			self.put("patientName", user.get("nickname"));
			self.put("patientMobile", phone);
			self.put("patientGender", "female"); // a mother, as the app's patient rows show her
			self.put("patientBirthday", "");
			store.save("see/doctor", "", self, false);
		}
		// The profile keeps the password as signed in (a code sign-in's code), with which the app signs in to IM.
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", user.get("userId"));
		store.find("bella/lia", "", mine).put("password", secret);
		Map<String, Object> answer = envelope("200", "登录成功", user, 1);
		for (Map.Entry<String, Object> field : user.entrySet()) {
			answer.putIfAbsent(field.getKey(), field.getValue());
		}
		return answer;
	}

	/**
	 * Sign-in through a platform's account (openId; from: wechat, qq): mother/linkageLogin signs in the user the account is
	 * bound to, else keeps the account (a user of no phone, its nickName) and asks for a phone (status 100, data "1");
	 * quick/login binds the phone sent (userName, a code, the password it is to have) to that account and signs it in, unless
	 * the phone has an account of its own: then data "2" asks for the main one; user/list/info lists the two (userName: the
	 * phone, or the platform's name), choose/main/account gives the chosen (secletedUserId) the phone and the platform's
	 * account and takes both from the other, and third/login signs in the user the account is bound to.
	 */
	private synchronized Map<String, Object> platformAccount(String path, Bodies request) {
		String openId = request.text("openId");
		String phone = request.text("userName");
		Map<String, Object> bound = null;
		Map<String, Object> owner = phone.isEmpty() ? null : known(phone);
		for (Map<String, Object> known : store.list("user", new LinkedHashMap<>())) {
			bound = openId.equals(known.get("openId")) ? known : bound;
		}
		if (path.equals("user/list/info")) {
			List<Map<String, Object>> accounts = new ArrayList<>();
			for (Map<String, Object> user : Arrays.asList(owner, bound)) {
				if (user == null || accounts.contains(user)) {
					continue;
				}
				Map<String, Object> mine = new LinkedHashMap<>();
				mine.put("userId", user.get("userId"));
				Map<String, Object> profile = store.find("bella/lia", "", mine);
				Map<String, Object> account = new LinkedHashMap<>();
				account.put("motherId", user.get("userId"));
				account.put("from", user == owner ? "mobile" : user.get("from"));
				account.put("photo", "");
				account.put("motherName", profile == null ? user.get("nickname") : profile.get("motherName"));
				account.put("userName", user == owner ? phone : user.get("nickname"));
				List<Object> stages = new ArrayList<>();
				if (profile != null && profile.get("section") != null && !String.valueOf(profile.get("section")).isEmpty()) {
					// Her stage as the row shows it.
					Map<String, Object> stage = new LinkedHashMap<>();
					for (String field : Arrays.asList("sectionId", "section", "gestation", "edc", "birthday", "gender", "childName")) {
						stage.put(field, profile.get(field));
					}
					stages.add(stage);
				}
				account.put("sectionList", stages);
				account.put("medicalCardList", new ArrayList<>());
				accounts.add(account);
			}
			return envelope("200", "成功", accounts, accounts.size());
		}
		if (path.equals("choose/main/account")) {
			for (Map<String, Object> user : Arrays.asList(owner, bound)) {
				boolean chosen = user != null && request.text("secletedUserId").equals(String.valueOf(user.get("userId")));
				if (chosen && owner != null && bound != null) {
					Map<String, Object> other = user == owner ? bound : owner;
					other.remove("openId");
					other.put("mobile", "");
					user.put("mobile", phone);
					user.put("openId", openId);
					user.put("from", bound.get("from"));
					return envelope("200", "成功", "", 1);
				}
			}
			return envelope("400", "请选择主账号", "", 0);
		}
		if (path.equals("quick/login")) {
			if (bound == null || phone.isEmpty() || request.text("validateCode").isEmpty() || request.text("password").isEmpty()) {
				return envelope("400", "请输入手机号、验证码和密码", "", 0);
			}
			if (owner != null && owner != bound) {
				return envelope("400", "该手机号已有账号，请选择主账号", "2", 0);
			}
			bound.put("mobile", phone);
			bound.put("password", request.text("password"));
		}
		if (bound == null && path.equals("mother/linkage/login")) {
			bound = store.save("user", "", new LinkedHashMap<>(), false);
			bound.put("userId", bound.get("id"));
			bound.put("openId", openId);
			bound.put("from", request.text("from"));
			bound.put("nickname", request.text("nickName"));
			bound.put("sectionList", new ArrayList<>());
			bound.put("medicalCardList", new ArrayList<>());
		}
		if (bound == null) {
			return envelope("400", "账号不存在", "", 0);
		}
		if (bound.get("mobile") == null || String.valueOf(bound.get("mobile")).isEmpty()) {
			return envelope("100", "请绑定手机号", "1", 0);
		}
		return signedIn(bound, String.valueOf(bound.get("mobile")), request.text("password").isEmpty() ? openId : request.text("password"));
	}

	/** The user record of the phone (the seed's users, those made at a first sign-in or a password set), made when there is none. */
	private Map<String, Object> user(String phone) {
		if (known(phone) != null) {
			return known(phone);
		}
		Map<String, Object> user = store.save("user", "", new LinkedHashMap<>(), false);
		user.put("userId", user.get("id"));
		user.put("mobile", phone);
		// A new user has no stages (babies) and no medical cards yet: the account list (user/list/info) reads both.
		user.put("sectionList", new ArrayList<>());
		user.put("medicalCardList", new ArrayList<>());
		return user;
	}

	/** The user record of the phone, or null. */
	private Map<String, Object> known(String phone) {
		for (Map<String, Object> known : store.list("user", new LinkedHashMap<>())) {
			if (phone.equals(String.valueOf(known.get("mobile")))) {
				return known;
			}
		}
		return null;
	}

	/** Whether version a (dotted numbers, 1.10 after 1.9) is newer than b; a part that is not a number counts as 0. */
	static boolean newer(String a, String b) {
		String[] left = a.split("\\."), right = b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int x = i < left.length && left[i].matches("[0-9]+") ? Integer.parseInt(left[i]) : 0;
			int y = i < right.length && right[i].matches("[0-9]+") ? Integer.parseInt(right[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	/** The first day of the last period (yyyy-MM-dd 00:00:00, as the profile's dates read) of a pregnancy due on edc; "" if it can't be read. */
	static String lastPeriod(String edc) {
		try {
			return java.time.LocalDate.parse(edc).minusDays(279) + " 00:00:00";
		} catch (java.time.format.DateTimeParseException e) {
			return "";
		}
	}

	/** The gestation "week+day" on this day of a pregnancy due on edc (yyyy-MM-dd); "" if it can't be read. */
	static String gestation(String edc) {
		try {
			long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(edc));
			long days = Math.max(0, Math.min(280, 279 - left));
			return (days / 7) + "+" + (days % 7);
		} catch (java.time.format.DateTimeParseException e) {
			return "";
		}
	}

	/**
	 * Keeps each file part and answers its URL on this server (UploadImageResultInfo, UploadFileResultInfoTwo).
	 * The fetal monitor's data file (a .txt under "files": RecordFetalService, TutelageActivity) is answered as
	 * AttachmentJson reads it: status 1, the data file of attachmentType "other", a recording "audio".
	 */
	private Map<String, Object> upload(Bodies request, String host) {
		boolean fhrData = !request.files.isEmpty() && request.files.get(0).field.equals("files") && request.files.get(0).name.endsWith(".txt");
		// A picture under "imge" (family tree, baby memory, the home's baby photo) is answered as AttachmentJson reads it too.
		boolean picture = !request.files.isEmpty() && request.files.get(0).field.equals("imge");
		List<Map<String, Object>> stored = new ArrayList<>();
		synchronized (files) {
			for (Bodies.FilePart part : request.files) {
				String id = String.valueOf(files.size() + 1);
				files.put(id, part);
				Map<String, Object> item = new LinkedHashMap<>();
				String url;
				try {
					// The fetal-heart data's url is a path under the file server (fileBaseUrl), as the saved record's fhrDataUrl is.
					url = fhrData ? "/files/" + id : host + "/files/" + id + "/" + URLEncoder.encode(part.name, "UTF-8").replace("+", "%20");
				} catch (java.io.UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
				item.put("attachmentId", id);
				item.put("attachmentName", part.name);
				item.put("attachmentType", !fhrData ? part.type : part.name.endsWith(".txt") ? "other" : "audio");
				item.put("url", url);
				item.put("miniUrl", url);
				stored.add(item);
			}
		}
		Map<String, Object> answer = envelope(fhrData || picture ? "1" : "200", "上传成功", stored, stored.size());
		answer.put("url", stored.isEmpty() ? "" : stored.get(0).get("url"));
		return answer;
	}

	/** Gives each saved picture id (momAvatarId, fingerprintId) of an uploaded file its picture (momAvatar), as Vavtar reads it. */
	private void attach(Map<String, Object> record) {
		synchronized (files) {
			for (Map.Entry<String, Object> field : new ArrayList<>(record.entrySet())) {
				Bodies.FilePart part = files.get(String.valueOf(field.getValue()));
				if (field.getKey().endsWith("Id") && field.getKey().length() > 2 && part != null && part.type.startsWith("image/")) {
					String path = "/files/" + field.getValue() + "/" + part.name;
					Map<String, Object> picture = new LinkedHashMap<>();
					picture.put("attachmentId", field.getValue());
					picture.put("attachmentName", part.name);
					picture.put("saveAddr", path);
					picture.put("webAddr", path);
					picture.put("miniImageUrl", path);
					record.put(field.getKey().substring(0, field.getKey().length() - 2), picture);
				}
			}
		}
	}

	private void serveFile(HttpExchange exchange, String rest) throws IOException {
		Bodies.FilePart part;
		synchronized (files) {
			part = files.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
		}
		if (part == null) {
			send(exchange, 404, envelope("404", "not found", null, 0));
			return;
		}
		exchange.getResponseHeaders().add("Content-Type", part.type);
		exchange.sendResponseHeaders(200, part.bytes.length == 0 ? -1 : part.bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(part.bytes);
		}
	}

	private String host(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
	}

	/** The MD5 of the text (UTF-8) in lower-case hex. */
	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An answer sent as the value alone (a list or a record; null as "null"), without the envelope. */
	private static Map<String, Object> unwrapped(Object value) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put(RAW, value);
		return answer;
	}

	/** The answer every result class reads: status "200" (ResultInfo, BaseResult), msg, code, totals, data. */
	private static Map<String, Object> envelope(String status, String msg, Object data, int totals) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("status", status);
		answer.put("msg", msg);
		answer.put("code", status);
		answer.put("totals", String.valueOf(totals));
		answer.put("data", data);
		return answer;
	}

	private void send(HttpExchange exchange, int code, Object answer) throws IOException {
		byte[] body;
		synchronized (store) {
			Object out = answer instanceof Map && ((Map<?, ?>) answer).containsKey(RAW) ? ((Map<?, ?>) answer).get(RAW) : answer;
			body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
