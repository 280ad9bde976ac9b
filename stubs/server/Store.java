/*
 * Stand-in for the database of the app's backend: keeps the records of every resource
 * in memory, starting from the seed data file shipped beside it (seed.json: hospitals,
 * departments, doctors, articles, music, classes, tools), and stores, finds, pages and removes
 * them the same way for every resource.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

	/** Fields every request carries that are not data: HttpUtil's nonce, time and version, the signature, the login. */
	static final List<String> NOISE = java.util.Arrays.asList("noncestr", "timestamp", "version", "sign", "token", "client");
	/** Paging fields as the app sends them (pageNo mostly, 1-based). */
	static final List<String> PAGE_NO = java.util.Arrays.asList("pageNo", "page", "pageNum", "pageIndex");
	static final List<String> PAGE_SIZE = java.util.Arrays.asList("pageSize", "rows", "limit", "pageSIze");
	/** Search words: matched against every text field of a record. */
	static final List<String> KEYWORDS = java.util.Arrays.asList("keyword", "keyWord", "keyWords", "keywords", "key", "q", "searchKey", "searchWord", "words");

	private final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
	/** Other path names of one resource, e.g. "inquiry/doctor" for "doctor". */
	private final Map<String, String> aliases = new LinkedHashMap<>();
	/** Resources whose list model reads a page object ({pageNo, totalResults, list, ...}) instead of an array. */
	private final List<String> pageLists = new ArrayList<>();
	/** Resources that hold one record per user (the profile): every save or update changes it. */
	private final List<String> singles = new ArrayList<>();
	/** Resources whose path without an action word (e.g. "hospital/units", "recommend/doctors") answers a list. */
	private final List<String> bareLists = new ArrayList<>();
	/** Resources the real server answers without the envelope: a list as a JSON array, a record as itself. */
	private final List<String> unwrapped = new ArrayList<>();
	/** Resources (a profile) whose due date "edc" is kept as edcDate, edc answering the days left to it. */
	private final List<String> dueInDays = new ArrayList<>();
	/** Resources whose "find" answers the newest matching record (the latest measurement) instead of a list. */
	private final List<String> findsNewest = new ArrayList<>();
	/** Per resource: the field whose value alone answers for a record (a setting answered by its value). */
	private final Map<String, String> answerFields = new LinkedHashMap<>();
	/** Per resource: the field of a saved record that the save answers as its data (the new record's id). */
	private final Map<String, String> savedFields = new LinkedHashMap<>();
	/** Paths (their words, e.g. "prescription/info") whose detail by an id answers the records that hold that id (a prescription's yyid). */
	private final List<String> listDetails = new ArrayList<>();
	/** Resources whose detail answer repeats the record's fields beside status (a clinic fee order read whole). */
	private final List<String> flatDetails = new ArrayList<>();
	/** Resources whose saved picture ids (momAvatarId) are answered with their picture (momAvatar), as Vavtar reads it. */
	private final List<String> attachments = new ArrayList<>();
	/**
	 * Per path (task/complete): the resource, the request field naming its records ("id") and the fields it sets on them ("set");
	 * "keep": the resource where each user's mark is kept as a record of her own naming it (a vote, a membership).
	 */
	private final Map<String, Map<String, Object>> marksByField = new LinkedHashMap<>();
	/** Per resource and user ("task\u0000userId"): record id -> the fields her own mark set on it (marksByField "own": a task she completed). */
	private final Map<String, Map<String, Map<String, Object>>> ownMarks = new LinkedHashMap<>();
	/**
	 * Per resource (review, the posts pending review): {"resource": the records that settle one, "fields": their fields
	 * naming it, ids joined with commas}; a settled record leaves the resource's list (a post approved or rejected).
	 * "own": only the asking user's records settle (her answers); "inside": the ids name the values of this field anywhere
	 * inside the record (a survey, by the itemId of the items of its questions that her answer chose).
	 */
	private final Map<String, Map<String, Object>> settledBy = new LinkedHashMap<>();
	/**
	 * Per path (my/reply/letters): {"resource": the records (the replies) whose "field" (postId) names its records}; it lists
	 * only the records that the user's records of that resource name (the posts she replied to).
	 */
	private final Map<String, Map<String, Object>> namedBy = new LinkedHashMap<>();
	/** Per resource (hot/words): the field that a search word sent as the id of one of its records stands for (the hot word's name). */
	private final Map<String, String> keywordIds = new LinkedHashMap<>();
	/** Per path (friends/ask/add): the status its caller reads as done, in place of "200". */
	private final Map<String, String> okStatuses = new LinkedHashMap<>();
	/**
	 * Per path's resource words before an alias (answer/share, the public shared answers): the values its records hold to be
	 * listed there ("" for any: userId "", of every user; "@userId" the signed-in user's id: mine/question, her own questions),
	 * unless the request sends one of those fields itself (shared and answered quick inquiries).
	 */
	private final Map<String, Map<String, Object>> listsOnly = new LinkedHashMap<>();
	/**
	 * Path's resource words (my/letters, mine/question) of the lists of the asking user's own records of a resource that every
	 * user reads, one whose records name the user who wrote them (a default "@userId": posts, questions, experiences).
	 */
	private final List<String> ownLists = new ArrayList<>();
	/** Resources whose answer is the data alone, without status (a model that reads the body as a list). */
	private final List<String> bareBodies = new ArrayList<>();
	/** Per resource: the request field whose value names a field the listed records hold (calendar/event's type=temperatureDate: its temperatures). */
	private final Map<String, String> fieldFilters = new LinkedHashMap<>();
	/** Per resource (fhr, the day's records): the resources whose records it lists too, each with the type it gives them there. */
	private final Map<String, Map<String, String>> listsWith = new LinkedHashMap<>();
	/**
	 * Per resource listed with another (date/weight): the fields its records are listed apart by there, each copy holding one
	 * of them (her day's weight, then her girth), as the lists' readers take each record for the one or the other.
	 */
	private final Map<String, List<String>> listedApart = new LinkedHashMap<>();
	/** Resources whose list answers data null when it holds no records (a chart that reads null as none). */
	private final List<String> emptyAsNull = new ArrayList<>();
	/** Resources answered to the user whose records they are alone, whatever the request names (her cards, her visit updates). */
	private final List<String> ownersOnly = new ArrayList<>();
	/** Per resource: posted field name -> the name the model reads (a filter sent under that name filters it too). */
	private final Map<String, Map<String, String>> fieldNames = new LinkedHashMap<>();
	/** Per resource: a field of a new record -> the resource whose record of that id lends it the fields it lacks (an order's patient). */
	private final Map<String, Map<String, String>> joins = new LinkedHashMap<>();
	/** Per resource: a date field -> the field that holds the years from it to today (a patient's birthday, her age). */
	private final Map<String, Map<String, String>> years = new LinkedHashMap<>();
	/** Per resource: the prefix of a bean posted inside a new record (quickInterrogation.content) -> the resource it is kept in too. */
	private final Map<String, Map<String, String>> nestedRecords = new LinkedHashMap<>();
	/** Resources of beans posted inside an order (nestedRecords) that are kept only once the order is paid (a drug order's logistics). */
	private final List<String> heldTillPaid = new ArrayList<>();
	/** Per resource of a bean posted inside an order (nestedRecords): the fields its record takes once the order is paid (a quick inquiry's state). */
	private final Map<String, Map<String, Object>> paidFields = new LinkedHashMap<>();
	/** Per resource (order): module -> when its consultation session opens ("saved", "paid"). */
	private final Map<String, Map<String, String>> sessions = new LinkedHashMap<>();
	/** Per resource (child/tools): a field of its day's summary -> the resource whose newest record of the day (its recordDate) it holds. */
	private final Map<String, Map<String, String>> daySummaries = new LinkedHashMap<>();
	/** Per resource (baby/check): its date field -> the field of the baby's age in months that it falls on (from the birthday). */
	private final Map<String, Map<String, String>> datesByAge = new LinkedHashMap<>();
	/** Per resource (the profile): a field prefix (nextBabyCheck) -> the resource whose earliest record not done (doed) it names. */
	private final Map<String, Map<String, String>> nextUndone = new LinkedHashMap<>();
	/** Resources (asked without an action word) that list for a range query (day1/day2) and answer one record for a point (days). */
	private final List<String> rangeLists = new ArrayList<>();
	/** Range resources -> their numbered field (day): a range of them lists one record per day, as a table of one row a day holds them. */
	private final Map<String, String> dailyRanges = new LinkedHashMap<>();
	/** Resources whose list model reads bare values (e.g. strings): resource -> the field each record gives. */
	private final Map<String, String> valueLists = new LinkedHashMap<>();
	/**
	 * Per path (its words, e.g. "fetus/weight/query") or resource: the shape its caller reads, which wins over
	 * the action words: "list" (data: [...]), "page" (data: {list, ...}), "record" (data: the newest match;
	 * "record:date" only when the request has a date, else as the words say),
	 * "save" (stores as save does, though no word of the path says so).
	 */
	private final Map<String, String> shapes = new LinkedHashMap<>();
	/**
	 * Per resource (or the path's own name before an alias, or "session?module=M" for the session of an order of module M):
	 * fields a new record gets when it was not sent;
	 * a value "@name" copies the record's own field (@id, @createDate, @userId), "@today" gives the day it is saved (yyyy-MM-dd),
	 * "@fields" the record's fields as a JSON text, "@place:name" its place among the records holding its value of name,
	 * "text@name" puts the text before it,
	 * "@user.name" the signed-in user's.
	 */
	private final Map<String, Map<String, Object>> defaults = new LinkedHashMap<>();
	/**
	 * Per resource: the date field of records that carry the baby's age on that date, counted from the
	 * birthday of their user's profile: age (years), months, days, and bd2d (days in all).
	 */
	private final Map<String, String> ages = new LinkedHashMap<>();
	/** Per resource: the date-time field that the server keeps to the second ("yyyy-MM-dd HH:mm" posted, ":00" added). */
	private final Map<String, String> dateTimes = new LinkedHashMap<>();
	/** Per resource: the date fields that the server keeps as a date column answers them, yyyy-MM-dd (a calendar event's days, posted as yyyy-M-d). */
	private final Map<String, List<String>> dates = new LinkedHashMap<>();
	/**
	 * Per resource: readings saved as plain numbers that their callers read graded, each with its normal range
	 * [low, high] (blood sugar in mmol/L: fasting 3.3-5.3, at the other times of day 4.4-6.7). A saved record holds each as
	 * {value, date, status (low, normal, high), msg}; a reading not sent as {value: "", status: "", msg: ""}.
	 */
	private final Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
	/** Resources whose list path ending in an id (cic/list/2) lists the records whose "...Id" field holds it. */
	private final List<String> listsById = new ArrayList<>();
	/** Per path (its words, e.g. "preg/chair/apply"): fields it sets on the record its id names (a lecture booked). */
	private final Map<String, Map<String, Object>> marks = new LinkedHashMap<>();
	/**
	 * Per resource searched across others (elastic): resource -> {"source": the code each of its rows carries,
	 * "title": the field its title is}; rows are {id, source, title}, and "type" selects a source ("0" all).
	 */
	private final Map<String, Map<String, Object>> indexes = new LinkedHashMap<>();
	/**
	 * Per resource: field -> {"resource", "field"[, "mine", "settled", "values"]}: the field answers the count of the records of that
	 * resource whose field names the record (a lecture's bookings, a question's answers); with "mine", whether the user holds
	 * one (as the second of "values" where given, else the first); with "settled", only records paid (payStatus "1") or of no sum (amount 0) count (a class's orders: bought); with
	 * "where", only records holding those values ("@today": of today) count (a circle's posts of today); with "value", her
	 * record's field (her vote); {"ratio": [a, b]}: a over a + b of the fields counted before it (an experience's rate).
	 */
	private final Map<String, Map<String, Object>> tallies = new LinkedHashMap<>();
	/** Per path (preg/chair/apply): the field the id it ends in is taken as (chairId), the path naming no record of its own. */
	private final Map<String, String> idFields = new LinkedHashMap<>();
	/** Per range resource: the name its point is asked under, "days" unless said (notice/week: weeks, its records' week). */
	private final Map<String, String> pointNames = new LinkedHashMap<>();
	/** Per resource (question): the page size of a list asked without one, every record on one page unless said. */
	private final Map<String, String> pageSizes = new LinkedHashMap<>();
	/**
	 * Per path that lists under its own name (today/read, today's readings of must/read) or resource: a request field of a day
	 * (totalDays) or of the date it counts from (birthday) -> its records' field of their day (days); its list holds only the
	 * records of the greatest day at or below the one asked.
	 */
	private final Map<String, Map<String, String>> dayLists = new LinkedHashMap<>();
	/**
	 * Per day list (daily/read, today/read/breed): {"resource": the table of the baby's figures by day (shaping/by/week, or
	 * baby/weight/range's heightStart-heightEnd cm, weightStart-weightEnd kg), "where": the readings that show them}: such a
	 * reading's str2 (height) and str3 (weight) are that table's of the day asked, so a day has one set of figures.
	 */
	private final Map<String, Map<String, Object>> dayFigures = new LinkedHashMap<>();
	/** Per resource of one record a day (blood/sugar): its date field (dateFormat), by which a save without an id finds hers of that day. */
	private final Map<String, String> dayRecords = new LinkedHashMap<>();
	/**
	 * Per path (transfer/blood/sugar, a reading moved to another slot or day): {"old": the request field of the record's old
	 * form, "new": that of its new form}, each a JSON text; the old form's readings leave the record it names (by its ids and
	 * day), and the new form is saved as a save of its fields is.
	 */
	private final Map<String, Map<String, String>> moves = new LinkedHashMap<>();
	/** Per resource (the baby's check-ups and vaccines): the numbered field its list is answered in the order of, lowest first (the age in months). */
	private final Map<String, String> listOrders = new LinkedHashMap<>();
	/**
	 * Per resource (doctors/advice): a field naming a record of another resource -> {"resource", "fields": {field: that record's
	 * field}}: a save keeps the named record's fields under the names its readers read (an advice reminder's project: its type
	 * 1-4 as categoryId, its name as categoryName).
	 */
	private final Map<String, Map<String, Object>> lookups = new LinkedHashMap<>();
	/** Per resource (bscan): the field of its records' span of weeks ("26", "22-26"); a list path ending in a week lists those covering it. */
	private final Map<String, String> spans = new LinkedHashMap<>();
	/** Per path (notice/detail): fields its detail sets on the record it names for the asking user alone (a notice she opened is read). */
	private final Map<String, Map<String, Object>> openMarks = new LinkedHashMap<>();
	/** Per resource (version): the field of its record that its detail answers as msg (the new version's release notes). */
	private final Map<String, String> messages = new LinkedHashMap<>();
	private long nextId = 1000;

	/**
	 * Reads seed.json: {"aliases": {...}, "pageLists": [...], "bareLists": [...], "unwrapped": [...], "findsNewest": [...], "rangeLists": [...], "listDetails": [...], "flatDetails": [...], "attachments": [...], "bareBodies": [...], "emptyAsNull": [...], "ownersOnly": [...], "dueInDays": [...], "singles": [...], "answerFields": {...}, "savedFields": {...}, "fieldNames": {...}, "joins": {resource: {field: resource or resource.field}}, "years": {...}, "nestedRecords": {...}, "sessions": {...},
	 * "valueLists": {resource: field}, "shapes": {path: shape}, "defaults": {resource: {field: value}},
	 * "listsById": [...], "marks": {path: {field: value}}, "indexes": {resource: {resource: {source, title}}}, "ages": {resource: dateField},
	 * "dateTimes": {resource: field or field@dayField, several apart by ","}, "grades": {resource: {field: [low, high]}}, "marksByField": {path: {resource, id, set, own, keep}}, "settledBy": {resource: {resource, fields}}, "namedBy": {path: {resource, field}}, "keywordIds": {resource: field}, "okStatuses": {path: status}, "listsOnly": {words: {field: value}}, "ownLists": [...], "fieldFilters": {resource: requestField}, "dates": {resource: [field, ...]}, "dailyRanges": {resource: field}, "daySummaries": {resource: {field: resource or resource.field}}, "datesByAge": {resource: {dateField: monthsField}}, "nextUndone": {resource: {prefix: resource}}, "listsWith": {resource: {resource: type}}, "listedApart": {resource: [field, ...]}, "tallies": {resource: {field: {resource, field, mine, settled, where, value, values} or {ratio}}}, "idFields": {path: field}, "pointNames": {resource: name}, "pageSizes": {resource: size}, "dayLists": {resource: {requestField: dayField}}, "dayFigures": {resource: {resource, where}}, "dayRecords": {resource: dateField}, "listOrders": {resource: field}, "lookups": {resource: {field: {resource, fields}}}, "heldTillPaid": [...], "paidFields": {resource: {field: value}}, "spans": {resource: field}, "openMarks": {path: {field: value}}, "messages": {resource: field}, "records": {resource: [record, ...]}}.
	 */
	@SuppressWarnings("unchecked")
	synchronized void seed(String json) {
		JsonElement root = JsonParser.parseString(json);
		Map<String, Object> seed = (Map<String, Object>) Bodies.toJava(root);
		if (seed.get("aliases") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("aliases")).entrySet()) {
				aliases.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("pageLists") instanceof List) {
			for (Object name : (List<Object>) seed.get("pageLists")) {
				pageLists.add(String.valueOf(name));
			}
		}
		if (seed.get("bareLists") instanceof List) {
			for (Object name : (List<Object>) seed.get("bareLists")) {
				bareLists.add(String.valueOf(name));
			}
		}
		if (seed.get("dueInDays") instanceof List) {
			for (Object name : (List<Object>) seed.get("dueInDays")) {
				dueInDays.add(String.valueOf(name));
			}
		}
		if (seed.get("rangeLists") instanceof List) {
			for (Object name : (List<Object>) seed.get("rangeLists")) {
				rangeLists.add(String.valueOf(name));
			}
		}
		if (seed.get("dailyRanges") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("dailyRanges")).entrySet()) {
				dailyRanges.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("findsNewest") instanceof List) {
			for (Object name : (List<Object>) seed.get("findsNewest")) {
				findsNewest.add(String.valueOf(name));
			}
		}
		if (seed.get("unwrapped") instanceof List) {
			for (Object name : (List<Object>) seed.get("unwrapped")) {
				unwrapped.add(String.valueOf(name));
			}
		}
		if (seed.get("bareBodies") instanceof List) {
			for (Object name : (List<Object>) seed.get("bareBodies")) {
				bareBodies.add(String.valueOf(name));
			}
		}
		if (seed.get("emptyAsNull") instanceof List) {
			for (Object name : (List<Object>) seed.get("emptyAsNull")) {
				emptyAsNull.add(String.valueOf(name));
			}
		}
		if (seed.get("ownersOnly") instanceof List) {
			for (Object name : (List<Object>) seed.get("ownersOnly")) {
				ownersOnly.add(String.valueOf(name));
			}
		}
		if (seed.get("attachments") instanceof List) {
			for (Object name : (List<Object>) seed.get("attachments")) {
				attachments.add(String.valueOf(name));
			}
		}
		if (seed.get("flatDetails") instanceof List) {
			for (Object name : (List<Object>) seed.get("flatDetails")) {
				flatDetails.add(String.valueOf(name));
			}
		}
		if (seed.get("listDetails") instanceof List) {
			for (Object name : (List<Object>) seed.get("listDetails")) {
				listDetails.add(String.valueOf(name));
			}
		}
		if (seed.get("singles") instanceof List) {
			for (Object name : (List<Object>) seed.get("singles")) {
				singles.add(String.valueOf(name));
			}
		}
		if (seed.get("valueLists") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("valueLists")).entrySet()) {
				valueLists.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("shapes") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("shapes")).entrySet()) {
				shapes.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("defaults") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("defaults")).entrySet()) {
				defaults.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("grades") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("grades")).entrySet()) {
				grades.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("ages") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("ages")).entrySet()) {
				ages.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("dateTimes") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("dateTimes")).entrySet()) {
				dateTimes.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		for (Map.Entry<String, Map<String, List<String>>> rule : java.util.Map.of("dates", dates, "listedApart", listedApart).entrySet()) {
			if (seed.get(rule.getKey()) instanceof Map) {
				for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get(rule.getKey())).entrySet()) {
					List<String> fields = new ArrayList<>();
					for (Object field : (List<Object>) entry.getValue()) {
						fields.add(String.valueOf(field));
					}
					rule.getValue().put(entry.getKey(), fields);
				}
			}
		}
		if (seed.get("marks") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("marks")).entrySet()) {
				marks.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("indexes") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("indexes")).entrySet()) {
				indexes.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("listsById") instanceof List) {
			for (Object name : (List<Object>) seed.get("listsById")) {
				listsById.add(String.valueOf(name));
			}
		}
		if (seed.get("savedFields") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("savedFields")).entrySet()) {
				savedFields.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("answerFields") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("answerFields")).entrySet()) {
				answerFields.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("marksByField") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("marksByField")).entrySet()) {
				marksByField.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("settledBy") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("settledBy")).entrySet()) {
				settledBy.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("namedBy") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("namedBy")).entrySet()) {
				namedBy.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("keywordIds") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("keywordIds")).entrySet()) {
				keywordIds.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("fieldFilters") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("fieldFilters")).entrySet()) {
				fieldFilters.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("ownLists") instanceof List) {
			for (Object name : (List<Object>) seed.get("ownLists")) {
				ownLists.add(String.valueOf(name));
			}
		}
		if (seed.get("listsOnly") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("listsOnly")).entrySet()) {
				listsOnly.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("tallies") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("tallies")).entrySet()) {
				tallies.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("idFields") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("idFields")).entrySet()) {
				idFields.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("pointNames") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("pointNames")).entrySet()) {
				pointNames.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("pageSizes") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("pageSizes")).entrySet()) {
				pageSizes.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("dayLists") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("dayLists")).entrySet()) {
				Map<String, String> names = new LinkedHashMap<>();
				for (Map.Entry<String, Object> name : ((Map<String, Object>) entry.getValue()).entrySet()) {
					names.put(name.getKey(), String.valueOf(name.getValue()));
				}
				dayLists.put(entry.getKey(), names);
			}
		}
		if (seed.get("dayFigures") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("dayFigures")).entrySet()) {
				dayFigures.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("dayRecords") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("dayRecords")).entrySet()) {
				dayRecords.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("moves") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("moves")).entrySet()) {
				Map<String, String> names = new LinkedHashMap<>();
				for (Map.Entry<String, Object> name : ((Map<String, Object>) entry.getValue()).entrySet()) {
					names.put(name.getKey(), String.valueOf(name.getValue()));
				}
				moves.put(entry.getKey(), names);
			}
		}
		if (seed.get("lookups") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("lookups")).entrySet()) {
				lookups.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("listOrders") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("listOrders")).entrySet()) {
				listOrders.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("spans") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("spans")).entrySet()) {
				spans.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("openMarks") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("openMarks")).entrySet()) {
				openMarks.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		if (seed.get("messages") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("messages")).entrySet()) {
				messages.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("okStatuses") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("okStatuses")).entrySet()) {
				okStatuses.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (seed.get("heldTillPaid") instanceof List) {
			for (Object name : (List<Object>) seed.get("heldTillPaid")) {
				heldTillPaid.add(String.valueOf(name));
			}
		}
		if (seed.get("paidFields") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("paidFields")).entrySet()) {
				paidFields.put(entry.getKey(), (Map<String, Object>) entry.getValue());
			}
		}
		for (Map.Entry<String, Map<String, Map<String, String>>> rule : java.util.Map.of("fieldNames", fieldNames, "joins", joins,
				"years", years, "nestedRecords", nestedRecords, "sessions", sessions, "daySummaries", daySummaries, "datesByAge", datesByAge,
				"nextUndone", nextUndone, "listsWith", listsWith).entrySet()) {
			if (seed.get(rule.getKey()) instanceof Map) {
				for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get(rule.getKey())).entrySet()) {
					Map<String, String> names = new LinkedHashMap<>();
					for (Map.Entry<String, Object> name : ((Map<String, Object>) entry.getValue()).entrySet()) {
						names.put(name.getKey(), String.valueOf(name.getValue()));
					}
					rule.getValue().put(entry.getKey(), names);
				}
			}
		}
		if (seed.get("records") instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed.get("records")).entrySet()) {
				for (Object record : (List<Object>) entry.getValue()) {
					Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) record);
					if (!copy.containsKey("id")) {
						copy.put("id", String.valueOf(nextId++));
					}
					copy.put("id", String.valueOf(copy.get("id")));
					copy.putIfAbsent("createDate", now());
					copy.putIfAbsent("createTime", copy.get("createDate"));
					table(entry.getKey()).add(copy);
				}
			}
		}
	}

	String resource(String name) {
		return aliases.containsKey(name) ? aliases.get(name) : name;
	}

	/** Whether the name (a whole path, e.g. "letter/reply") has an alias of its own. */
	boolean aliased(String name) {
		return aliases.containsKey(name);
	}

	/** The shape the first of the names (the path, its resource) is given, or null. */
	String shape(String... names) {
		for (String name : names) {
			if (shapes.containsKey(name)) {
				return shapes.get(name);
			}
		}
		return null;
	}

	/** The fields the path sets on the record its id names, or null. */
	Map<String, Object> marks(String path) {
		return marks.get(path);
	}

	boolean indexes(String resource) {
		return indexes.containsKey(resource);
	}

	/** The rows {id, source, title} of the records of each indexed resource that hold the search words, newest first. */
	@SuppressWarnings("unchecked")
	synchronized List<Map<String, Object>> index(String resource, Map<String, Object> fields) {
		Map<String, Object> words = new LinkedHashMap<>();
		for (String name : KEYWORDS) {
			if (fields.containsKey(name)) {
				words.put(name, fields.get(name));
			}
		}
		String type = fields.get("type") == null ? "0" : String.valueOf(fields.get("type"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, Object> from : indexes.get(resource).entrySet()) {
			Map<String, Object> how = (Map<String, Object>) from.getValue();
			if (!type.equals("0") && !type.isEmpty() && !type.equals(how.get("source"))) {
				continue;
			}
			for (Map<String, Object> record : matching(table(from.getKey()), words)) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", record.get("id"));
				row.put("source", how.get("source"));
				row.put("title", record.get(String.valueOf(how.get("title"))));
				rows.add(row);
			}
		}
		return rows;
	}

	boolean listsById(String resource) {
		return listsById.contains(resource);
	}

	/** The resource's posted field names and the names they are kept under (none: empty). */
	Map<String, String> fieldNames(String resource) {
		return fieldNames.getOrDefault(resource(resource), Collections.emptyMap());
	}

	/** The beans posted inside a record of the resource (their prefix) and the resources they are kept in. */
	Map<String, String> nestedRecords(String resource) {
		return nestedRecords.getOrDefault(resource(resource), Collections.emptyMap());
	}

	/** Whether the bean posted inside an order that is kept in this resource waits for the order's payment. */
	boolean heldTillPaid(String resource) {
		return heldTillPaid.contains(resource);
	}

	/** Gives the records of "paidFields" that the paid order holds (their orderId) the fields they take then. */
	synchronized void paid(Object orderId) {
		for (Map.Entry<String, Map<String, Object>> rule : paidFields.entrySet()) {
			for (Map<String, Object> record : table(rule.getKey())) {
				if (String.valueOf(orderId).equals(String.valueOf(record.get("orderId")))) {
					record.putAll(rule.getValue());
				}
			}
		}
	}

	/** Whether a record of the resource of this module opens its consultation session when it is (saved, paid). */
	boolean opensSession(String resource, Object module, String when) {
		return when.equals(sessions.getOrDefault(resource(resource), Collections.emptyMap()).get(String.valueOf(module)));
	}

	/**
	 * The day's summary of a resource of "daySummaries" (the day as the request's "date", yyyy-MM-dd): per field, the newest
	 * record that the filters match and whose day field (its field of "dateTimes", else recordDate) falls on that day, or
	 * null; for a kind "resource.field" (a temperature, a height), that field's value of the newest record holding it.
	 * The newest is the one of the latest time (its day field, then its start: a feed's, a sleep's time of day). Null for
	 * another resource.
	 */
	synchronized Map<String, Object> daySummary(String resource, String day, Map<String, Object> filters) {
		if (!daySummaries.containsKey(resource)) {
			return null;
		}
		Map<String, Object> summary = new LinkedHashMap<>();
		for (Map.Entry<String, String> kind : daySummaries.get(resource).entrySet()) {
			String[] rule = kind.getValue().split("\\.");
			String dayField = dateTimes.containsKey(rule[0]) ? dateTimes.get(rule[0]).split(",")[0].split("@")[0] : "recordDate";
			Map<String, Object> onDay = new LinkedHashMap<>(filters);
			onDay.remove("date");
			onDay.put(dayField, day);
			List<Map<String, Object>> found = matching(table(rule[0]), onDay);
			found.removeIf(record -> rule.length > 1 && (record.get(rule[1]) == null || String.valueOf(record.get(rule[1])).isEmpty()));
			found.sort(java.util.Comparator.comparing((Map<String, Object> record) -> record.get(dayField) + " " + record.getOrDefault("start", "")).reversed());
			summary.put(kind.getKey(), found.isEmpty() ? null : rule.length > 1 ? found.get(0).get(rule[1]) : found.get(0));
		}
		return summary;
	}

	/**
	 * A record of a resource of "datesByAge" as the baby born on birthday (yyyy-MM-dd...) has it: its date as changed, else the
	 * birthday plus its months; its remindDateTime remindDays before that date at remindTime. Other records as they are.
	 */
	synchronized Map<String, Object> dated(Map<String, Object> record, String birthday) {
		for (Map.Entry<String, Map<String, String>> rule : datesByAge.entrySet()) {
			if (record == null || byId(table(rule.getKey()), String.valueOf(record.get("id"))) == null) {
				continue;
			}
			Map<String, Object> copy = new LinkedHashMap<>(record);
			for (Map.Entry<String, String> date : rule.getValue().entrySet()) {
				String day = String.valueOf(copy.get(date.getKey()));
				if (!day.matches("\\d{4}-\\d{2}-\\d{2}") && birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")
						&& copy.get(date.getValue()) instanceof Number) {
					day = java.time.LocalDate.parse(birthday.substring(0, 10)).plusMonths(((Number) copy.get(date.getValue())).longValue()).toString();
					copy.put(date.getKey(), day);
				}
				String before = String.valueOf(copy.get("remindDays"));
				if (day.matches("\\d{4}-\\d{2}-\\d{2}")) {
					// remindDays as the app sends it (days: 0 to -3) or as kept (3): the days before the date either way.
					copy.put("remindDateTime", java.time.LocalDate.parse(day).minusDays(before.matches("-?[0-9.]+")
							? Math.abs((long) Double.parseDouble(before)) : 0) + " " + copy.getOrDefault("remindTime", ""));
				}
			}
			return copy;
		}
		return record;
	}

	/**
	 * A record of a resource of "nextUndone" (the profile) with, per prefix, the Id, Date and RemindDateTime of the earliest
	 * record of its resource not done (doed "1"), dated by the profile's birthday; "" when none is left.
	 */
	synchronized Map<String, Object> nextUndone(String resource, Map<String, Object> record) {
		Map<String, String> rule = nextUndone.get(resource(resource));
		if (rule == null || record == null) {
			return record;
		}
		Map<String, Object> copy = new LinkedHashMap<>(record);
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", record.get("userId"));
		for (Map.Entry<String, String> next : rule.entrySet()) {
			String dateField = datesByAge.getOrDefault(next.getValue(), Collections.emptyMap()).keySet().stream().findFirst().orElse("date");
			Map<String, Object> first = null;
			for (Map<String, Object> item : matching(owned(next.getValue(), record.get("userId")), mine)) {
				Map<String, Object> dated = dated(item, String.valueOf(record.get("birthday")));
				String day = String.valueOf(dated.get(dateField));
				if (!"1".equals(String.valueOf(dated.get("doed"))) && day.matches("\\d{4}-\\d{2}-\\d{2}")
						&& (first == null || day.compareTo(String.valueOf(first.get(dateField))) < 0)) {
					first = dated;
				}
			}
			copy.put(next.getKey() + "Id", first == null ? "" : first.get("id"));
			copy.put(next.getKey() + "Date", first == null ? "" : first.get(dateField));
			copy.put(next.getKey() + "RemindDateTime", first == null ? "" : first.get("remindDateTime"));
		}
		return copy;
	}

	/**
	 * Gives a new record the fields it lacks of the records its "joins" fields name (an order, its patient's name and age);
	 * "resource.field" lends that field alone (a post, its circle's snsName).
	 */
	synchronized void join(Map<String, Object> record, String resource) {
		for (Map.Entry<String, String> join : joins.getOrDefault(resource(resource), Collections.emptyMap()).entrySet()) {
			String[] rule = join.getValue().split("\\.");
			Map<String, Object> named = byId(table(rule[0]), String.valueOf(record.get(join.getKey())));
			for (Map.Entry<String, Object> field : named == null ? Collections.<String, Object>emptyMap().entrySet() : named.entrySet()) {
				if (rule.length == 1 || rule[1].equals(field.getKey())) {
					record.putIfAbsent(field.getKey(), field.getValue());
				}
			}
		}
	}

	/**
	 * Gives a record (saved, or a copy listed) the fields of the records its "lookups" fields name as they are now (an
	 * answer's question with its answers counted), under the names its readers read.
	 */
	@SuppressWarnings("unchecked")
	synchronized void lookUp(Map<String, Object> record, String resource) {
		for (Map.Entry<String, Object> rule : lookups.getOrDefault(resource(resource), Collections.emptyMap()).entrySet()) {
			Map<String, Object> how = (Map<String, Object>) rule.getValue();
			Map<String, Object> named = tally(String.valueOf(how.get("resource")),
					byId(table(String.valueOf(how.get("resource"))), String.valueOf(record.get(rule.getKey()))), null);
			for (Map.Entry<String, Object> field : named == null ? Collections.<String, Object>emptyMap().entrySet()
					: ((Map<String, Object>) how.get("fields")).entrySet()) {
				record.put(field.getKey(), named.get(String.valueOf(field.getValue())));
			}
		}
	}

	/** Keeps the years from each date field of "years" to today (yyyy-MM-dd...) in its field, as the server answers an age. */
	synchronized void fillYears(Map<String, Object> record, String resource) {
		for (Map.Entry<String, String> field : years.getOrDefault(resource(resource), Collections.emptyMap()).entrySet()) {
			String date = String.valueOf(record.get(field.getKey()));
			if (date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
				record.put(field.getValue(), String.valueOf(java.time.Period.between(java.time.LocalDate.parse(date.substring(0, 10)),
						java.time.LocalDate.now()).getYears()));
			}
		}
	}

	/** Gives a new record the defaults of its path's name and of its resource that it lacks. */
	synchronized void fillDefaults(Map<String, Object> record, Map<String, Object> user, String... names) {
		for (String name : names) {
			if (!defaults.containsKey(name)) {
				continue;
			}
			for (Map.Entry<String, Object> field : defaults.get(name).entrySet()) {
				Object value = field.getValue();
				if (value instanceof Map) {
					// A bean (bellaLia) whose "@user.name" fields are the signed-in user's.
					Map<String, Object> bean = new LinkedHashMap<>();
					for (Map.Entry<String, Object> inner : ((Map<String, Object>) value).entrySet()) {
						bean.put(inner.getKey(), inner.getValue() instanceof String && ((String) inner.getValue()).startsWith("@user.")
								? user == null ? "" : user.get(((String) inner.getValue()).substring("@user.".length())) : inner.getValue());
					}
					value = bean;
				} else if (value instanceof String && ((String) value).startsWith("@user.")) {
					value = user == null ? "" : user.get(((String) value).substring("@user.".length()));
				} else if ("@today".equals(value)) {
					value = now().substring(0, 10);
				} else if ("@fields".equals(value)) {
					// The record's own fields as a JSON text (a drug order's receipt as its logistics' ext2).
					value = new com.google.gson.Gson().toJson(record);
				} else if (value instanceof String && ((String) value).startsWith("@place:")) {
					// Its place among the records of its resource that name the same (a comment's floor among its post's comments).
					String named = ((String) value).substring("@place:".length());
					int place = 0;
					for (Map<String, Object> other : table(name)) {
						place += String.valueOf(other.get(named)).equals(String.valueOf(record.get(named))) ? 1 : 0;
						if (other == record) {
							break;
						}
					}
					value = place;
				} else if (value instanceof String && ((String) value).startsWith("@")) {
					value = record.get(((String) value).substring(1));
				} else if (value instanceof String && ((String) value).contains("@")) {
					// A text before the field (/files/@photoId: the uploaded file a saved record names), none without it.
					String text = (String) value;
					Object named = record.get(text.substring(text.indexOf('@') + 1));
					value = named == null || String.valueOf(named).isEmpty() ? null : text.substring(0, text.indexOf('@')) + named;
				}
				if (value != null) {
					record.putIfAbsent(field.getKey(), value);
				}
			}
		}
	}

	/** Grades the readings of a record of a resource of "grades" against their normal ranges. */
	@SuppressWarnings("unchecked")
	synchronized void grade(Map<String, Object> record, String resource) {
		for (Map.Entry<String, Object> range : grades.getOrDefault(resource, new LinkedHashMap<>()).entrySet()) {
			Object sent = record.get(range.getKey());
			if (sent instanceof Map) {
				continue;
			}
			String value = sent == null ? "" : String.valueOf(sent);
			List<Object> bounds = (List<Object>) range.getValue();
			String status = "";
			String msg = "";
			if (value.matches("[0-9]+(\\.[0-9]*)?")) {
				double reading = Double.parseDouble(value);
				status = reading < ((Number) bounds.get(0)).doubleValue() ? "low"
						: reading > ((Number) bounds.get(1)).doubleValue() ? "high" : "normal";
				msg = ("normal".equals(status) ? "血糖值正常" : "low".equals(status) ? "血糖值偏低" : "血糖值偏高")
						+ "，正常范围" + bounds.get(0) + "-" + bounds.get(1) + "mmol/L";
			}
			Map<String, Object> graded = new LinkedHashMap<>();
			graded.put("value", value);
			graded.put("date", record.get("dateFormat"));
			graded.put("status", status);
			graded.put("msg", msg);
			record.put(range.getKey(), graded);
		}
	}

	boolean readsPage(String resource) {
		return pageLists.contains(resource);
	}

	boolean single(String resource) {
		return singles.contains(resource(resource));
	}

	/** The field whose values the resource's list answers, or null when it answers records. */
	String valueField(String resource) {
		return valueLists.get(resource);
	}

	/** What answers for the record: the record, or the value of its resource's answer field. */
	Object answerOf(String resource, Map<String, Object> record) {
		String field = answerFields.get(resource(resource));
		return field == null ? record : record.get(field);
	}

	boolean findsNewest(String resource) {
		return findsNewest.contains(resource);
	}

	boolean dueInDays(String resource) {
		return dueInDays.contains(resource(resource));
	}

	boolean listsRange(String resource) {
		return rangeLists.contains(resource);
	}

	boolean unwrapped(String resource) {
		return unwrapped.contains(resource);
	}

	/** What a save answers as data: the record, or the one field of it that the resource's savedFields names. */
	Object savedAnswer(String resource, Map<String, Object> record) {
		return savedFields.containsKey(resource) ? record.get(savedFields.get(resource)) : record;
	}

	boolean emptyAsNull(String resource) {
		return emptyAsNull.contains(resource);
	}

	boolean ownersOnly(String resource) {
		return ownersOnly.contains(resource);
	}

	boolean listsBare(String resource) {
		return bareLists.contains(resource);
	}

	boolean bareBody(String resource) {
		return bareBodies.contains(resource);
	}

	/** The values the records listed under these resource words hold (listsOnly), none if it has no rule. */
	Map<String, Object> listsOnly(String words) {
		return listsOnly.getOrDefault(words, Collections.emptyMap());
	}

	/** The status the path's caller reads as done, or null for "200". */
	String okStatus(String path) {
		return okStatuses.get(path);
	}

	/** The mark rule of the path (its words), or null. */
	Map<String, Object> marksByField(String path) {
		return marksByField.get(path);
	}

	boolean flatDetail(String resource) {
		return flatDetails.contains(resource);
	}

	boolean attaches(String resource) {
		return attachments.contains(resource);
	}

	boolean listsDetail(String path) {
		return listDetails.contains(path);
	}

	/** Gives a record of a resource of "ages" the baby's age on its date, from the birthday in its user's profile. */
	synchronized void fillAge(Map<String, Object> record, String profile, String resource) {
		String field = ages.get(resource);
		Map<String, Object> mine = new LinkedHashMap<>();
		mine.put("userId", record.get("userId"));
		Map<String, Object> owner = field == null ? null : find(profile, "", mine);
		if (owner == null || !(owner.get("birthday") instanceof String) || !(record.get(field) instanceof String)) {
			return;
		}
		try {
			java.time.LocalDate birthday = java.time.LocalDate.parse(((String) owner.get("birthday")).substring(0, 10));
			java.time.LocalDate on = java.time.LocalDate.parse(((String) record.get(field)).substring(0, 10));
			java.time.Period age = java.time.Period.between(birthday, on);
			record.put("age", age.getYears());
			record.put("months", age.getMonths());
			record.put("days", age.getDays());
			record.put("bd2d", java.time.temporal.ChronoUnit.DAYS.between(birthday, on));
		} catch (java.time.DateTimeException | StringIndexOutOfBoundsException e) {
			// A date the app wrote in another form: the record keeps no age.
		}
	}

	/**
	 * Keeps a record's date-time field of "dateTimes" to the second, as the server's column answers it (sick's recordDate, a
	 * baby's weight's measuredTime);
	 * "field@dayField" first puts a time of day (HH:mm) on the day the record's dayField holds (a temperature's measuredTime).
	 * Its date fields of "dates" it keeps as yyyy-MM-dd, as a date column answers them (a calendar event's 2026-3-5: 2026-03-05).
	 */
	synchronized void fillSeconds(Map<String, Object> record, String resource) {
		for (String each : String.valueOf(dateTimes.get(resource)).split(",")) {
			fillSeconds(record, resource, each);
		}
		for (String day : dates.getOrDefault(resource, Collections.emptyList())) {
			if (record.get(day) instanceof String && ((String) record.get(day)).matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				String[] parts = ((String) record.get(day)).split("-");
				record.put(day, String.format(Locale.ROOT, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
			}
		}
	}

	/** One date-time field of "dateTimes" (a resource may name several, "remindDate,examineDate"), kept to the second. */
	private void fillSeconds(Map<String, Object> record, String resource, String each) {
		String[] rule = each.split("@");
		String field = dateTimes.containsKey(resource) ? rule[0] : null;
		if (rule.length > 1 && record.get(field) instanceof String && ((String) record.get(field)).matches("\\d{2}:\\d{2}")
				&& record.get(rule[1]) != null) {
			record.put(field, record.get(rule[1]) + " " + record.get(field));
		}
		if (field != null && record.get(field) instanceof String && ((String) record.get(field)).matches("\\d{4}-\\d{2}-\\d{2}")) {
			record.put(field, record.get(field) + " 00:00"); // a day alone (a weight's measuredTime) is kept at its start
		}
		if (field != null && record.get(field) instanceof String && ((String) record.get(field)).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
			record.put(field, record.get(field) + ":00");
		}
	}

	/** The records, filtered and newest first, whose "...Id" field holds the id (the posts of a circle, the comments of a post). */
	synchronized List<Map<String, Object>> holdingId(String resource, String id, Map<String, Object> filters) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : matching(table(resource), filters)) {
			for (Map.Entry<String, Object> field : record.entrySet()) {
				if (field.getKey().endsWith("Id") && id.equals(String.valueOf(field.getValue()))) {
					found.add(record);
					break;
				}
			}
		}
		return found;
	}

	/** The records, filtered and newest first, that hold the value in one of their fields. */
	synchronized List<Map<String, Object>> holding(String resource, String value, Map<String, Object> filters) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : matching(table(resource), filters)) {
			if (record.containsValue(value)) {
				found.add(record);
			}
		}
		return found;
	}

	private List<Map<String, Object>> table(String resource) {
		return records.computeIfAbsent(resource(resource), key -> new ArrayList<>());
	}

	/**
	 * Stores the fields as a record with an id and a time. The record with the given id (or, with
	 * merge, the newest one of the same user) takes the fields instead when there is one.
	 */
	synchronized Map<String, Object> save(String resource, String id, Map<String, Object> fields, boolean merge) {
		List<Map<String, Object>> table = table(resource);
		Map<String, Object> record = id.isEmpty() ? null : byId(table, id);
		for (int i = table.size() - 1; record == null && merge && i >= 0; i--) {
			if (String.valueOf(fields.get("userId")).equals(String.valueOf(table.get(i).get("userId")))) {
				record = table.get(i);
			}
		}
		Map<String, String> names = fieldNames.get(resource(resource));
		if (record == null) {
			record = new LinkedHashMap<>();
			record.put("id", id.isEmpty() ? String.valueOf(nextId++) : id);
			record.put("createDate", now());
			record.put("createTime", record.get("createDate"));
			table.add(record);
		}
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (!NOISE.contains(field.getKey()) && !field.getKey().equals("id")) {
				// A nested bean's form name (motherSection.birthday) is stored as the field the models read (birthday).
				String name = names != null && names.containsKey(field.getKey()) ? names.get(field.getKey())
						: field.getKey().substring(field.getKey().lastIndexOf('.') + 1);
				record.put(name, field.getValue());
			}
		}
		record.put("updateDate", now());
		return record;
	}

	/** The record with the id, else the newest that the filters match, else null. */
	synchronized Map<String, Object> find(String resource, String id, Map<String, Object> filters) {
		List<Map<String, Object>> table = table(resource);
		if (!id.isEmpty()) {
			return byId(table, id);
		}
		List<Map<String, Object>> found = matching(table, filters);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * For a point (days=40) of a range resource: the record whose numbered field the point is named after
	 * (day) is the greatest not above it; else the newest that the filters match.
	 */
	synchronized Map<String, Object> nearest(String resource, Map<String, Object> filters) {
		Map<String, Object> best = null;
		for (Map<String, Object> record : matching(table(resource), filters)) {
			for (Map.Entry<String, Object> filter : filters.entrySet()) {
				String value = String.valueOf(filter.getValue());
				for (Map.Entry<String, Object> field : record.entrySet()) {
					if (filter.getKey().startsWith(field.getKey()) && !filter.getKey().equals(field.getKey())
							&& field.getValue() instanceof Number && value.matches("-?[0-9.]+")
							&& ((Number) field.getValue()).doubleValue() <= Double.parseDouble(value)
							&& (best == null || ((Number) field.getValue()).doubleValue() > ((Number) best.get(field.getKey())).doubleValue())) {
						best = record;
					}
				}
			}
		}
		return best != null ? best : find(resource, "", filters);
	}

	String idField(String path) {
		return idFields.get(path);
	}

	String pointName(String resource) {
		return pointNames.getOrDefault(resource, "days");
	}

	/** The page size of the resource's list asked without one, or the given one (all its records). */
	int pageSize(String resource, int all) {
		return pageSizes.containsKey(resource) ? Integer.parseInt(pageSizes.get(resource)) : all;
	}

	/** The request fields of the old and new form of a path that moves a record's readings (moves), or null. */
	Map<String, String> moves(String path) {
		return moves.get(path);
	}

	/** A copy of the reading with the day's figures (dayFigures). */
	private static Map<String, Object> figured(Map<String, Object> reading, Map<String, Object> figures) {
		Map<String, Object> copy = new LinkedHashMap<>(reading);
		copy.put("str2", figures.containsKey("str2") ? figures.get("str2") : figures.get("heightStart") + "-" + figures.get("heightEnd") + "cm");
		copy.put("str3", figures.containsKey("str3") ? figures.get("str3") : figures.get("weightStart") + "-" + figures.get("weightEnd") + "kg");
		return copy;
	}

	/** Whether the path (today/read) lists the records of a day asked, under its own name (dayLists). */
	boolean listsByDay(String path) {
		return dayLists.containsKey(path);
	}

	/** Whether the record's span (spans: bscan's weeks "26" or "22-26") covers the point; true for a resource of no span. */
	boolean covers(String resource, Map<String, Object> record, String point) {
		String field = spans.get(resource(resource));
		if (field == null || !point.matches("[0-9]+")) {
			return true;
		}
		String[] ends = String.valueOf(record.get(field)).split("-");
		return ends[0].matches("[0-9]+") && Integer.parseInt(ends[0]) <= Integer.parseInt(point)
				&& Integer.parseInt(point) <= Integer.parseInt(ends[ends.length - 1].matches("[0-9]+") ? ends[ends.length - 1] : ends[0]);
	}

	/** The fields the path's detail sets for the asking user alone (openMarks), or null. */
	Map<String, Object> openMarks(String path) {
		return openMarks.get(path);
	}

	/** What a detail of the record answers as msg: its field of "messages" (a version's notes), else the text given. */
	String message(String resource, Map<String, Object> record, String otherwise) {
		Object field = messages.containsKey(resource(resource)) ? record.get(messages.get(resource(resource))) : null;
		return field == null ? otherwise : String.valueOf(field);
	}

	/** The date field of a resource of one record a day, or null. */
	String dayField(String resource) {
		return dayRecords.get(resource(resource));
	}

	/** The record with its "tallies" fields worked out (a copy), for the user of that id (null: none); the record itself where it has none. */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> tally(String resource, Map<String, Object> record, Object userId) {
		Map<String, Object> rules = tallies.get(resource(resource));
		if (rules == null || record == null) {
			return record;
		}
		Map<String, Object> copy = new LinkedHashMap<>(record);
		for (Map.Entry<String, Object> rule : rules.entrySet()) {
			Map<String, Object> how = (Map<String, Object>) rule.getValue();
			if (how.get("ratio") instanceof List) {
				// The first count over the sum of them all (an experience's rate: up over up and down), "0" when all are 0.
				List<Object> counts = (List<Object>) how.get("ratio");
				double sum = 0;
				for (Object count : counts) {
					sum += Double.parseDouble(String.valueOf(copy.get(String.valueOf(count))));
				}
				copy.put(rule.getKey(), sum == 0 ? "0" : String.valueOf(Double.parseDouble(String.valueOf(copy.get(String.valueOf(counts.get(0))))) / sum));
				continue;
			}
			boolean mine = Boolean.TRUE.equals(how.get("mine"));
			Map<String, Object> where = new LinkedHashMap<>(how.get("where") instanceof Map ? (Map<String, Object>) how.get("where") : Collections.emptyMap());
			where.replaceAll((field, value) -> "@today".equals(value) ? now().substring(0, 10) : value);
			int count = 0;
			Object kept = null;
			for (Map<String, Object> held : table(String.valueOf(how.get("resource")))) {
				// An order the app made names what it is for in its item (orderItems[0].recordId).
				Object named = held.containsKey(String.valueOf(how.get("field"))) || !(held.get("items") instanceof List)
						|| ((List<?>) held.get("items")).isEmpty() ? held.get(String.valueOf(how.get("field")))
						: ((Map<String, Object>) ((List<?>) held.get("items")).get(0)).get(String.valueOf(how.get("field")));
				if (String.valueOf(record.get("id")).equals(String.valueOf(named))
						&& (!mine || userId != null && String.valueOf(userId).equals(String.valueOf(held.get("userId"))))
						&& (!Boolean.TRUE.equals(how.get("settled")) || "1".equals(String.valueOf(held.get("payStatus")))
								|| String.valueOf(held.get("amount")).matches("0+(\\.0*)?"))
						&& matches(held, where)) {
					count++;
					kept = held.get(String.valueOf(how.get("value")));
				}
			}
			// "value": her record's field (her vote, whether she is a member), the record's own where she holds none.
			// A flag its model reads as text ("values": ["0", "1"], a class's isBought) or as a boolean.
			List<Object> values = (List<Object>) how.get("values");
			copy.put(rule.getKey(), how.containsKey("value") ? count > 0 ? kept : record.get(rule.getKey())
					: mine && values != null ? values.get(count > 0 ? 1 : 0) : mine ? (Object) (count > 0) : String.valueOf(count));
		}
		return copy;
	}

	boolean namedBy(String path) {
		return namedBy.containsKey(path);
	}

	/** The search word, or the text it stands for when it is the id of a record of "keywordIds" (a hot word tapped). */
	synchronized String keyword(String word) {
		for (Map.Entry<String, String> words : keywordIds.entrySet()) {
			Map<String, Object> record = byId(table(words.getKey()), word);
			if (record != null) {
				return String.valueOf(record.get(words.getValue()));
			}
		}
		return word;
	}

	/** Newest first (or in the order of its listOrders field), filtered; the whole list when the app sends no page size. */
	@SuppressWarnings("unchecked")
	synchronized List<Map<String, Object>> list(String resource, Map<String, Object> filters) {
		Map<String, Object> naming = namedBy.get(resource);
		List<Map<String, Object>> found = matching(dailyRanges.containsKey(resource) ? daily(resource, filters)
				: listsWith.containsKey(resource) ? withListed(resource) : owned(resource, filters.get("userId")),
				naming == null ? filters : Collections.emptyMap());
		if (naming != null) {
			// The filters (the user) choose the naming records (her replies), which choose the records (their posts).
			java.util.Set<String> named = new java.util.HashSet<>();
			for (Map<String, Object> record : matching(table(String.valueOf(naming.get("resource"))), filters)) {
				named.add(String.valueOf(record.get(String.valueOf(naming.get("field")))));
			}
			found.removeIf(record -> !named.contains(String.valueOf(record.get("id"))));
		}
		Object filtered = filters.get(String.valueOf(fieldFilters.get(resource)));
		if (filtered != null && !String.valueOf(filtered).isEmpty()) {
			found.removeIf(record -> record.get(String.valueOf(filtered)) == null || String.valueOf(record.get(String.valueOf(filtered))).isEmpty());
		}
		for (Map.Entry<String, String> day : dayLists.getOrDefault(resource, Collections.emptyMap()).entrySet()) {
			// The day asked (today/read's totalDays): the records of the nearest day at or below it, none before the first; a date
			// asked (today/must's birthday) asks the days from it to today.
			String sent = String.valueOf(filters.get(day.getKey()));
			String asked = sent.matches("\\d{4}-\\d{2}-\\d{2}.*") ? String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(
					java.time.LocalDate.parse(sent.substring(0, 10)), java.time.LocalDate.now())) : sent;
			if (asked.matches("-?[0-9]+")) {
				java.util.function.ToDoubleFunction<Map<String, Object>> at = record -> String.valueOf(record.get(day.getValue())).matches("-?[0-9.]+")
						? Double.parseDouble(String.valueOf(record.get(day.getValue()))) : Double.NaN;
				double nearest = found.stream().mapToDouble(at).filter(value -> value <= Double.parseDouble(asked)).max().orElse(Double.NaN);
				found.removeIf(record -> at.applyAsDouble(record) != nearest);
				Map<String, Object> rule = dayFigures.get(resource);
				Map<String, Object> figures = rule == null ? null : nearest(String.valueOf(rule.get("resource")), new LinkedHashMap<>(Collections.singletonMap("days", asked)));
				found.replaceAll(record -> figures == null || !matches(record, (Map<String, Object>) rule.get("where")) ? record : figured(record, figures));
			}
		}
		Map<String, Object> settling = settledBy.get(resource);
		if (settling != null) {
			java.util.Set<String> settled = new java.util.HashSet<>();
			Map<String, Object> whose = new LinkedHashMap<>();
			if (Boolean.TRUE.equals(settling.get("own"))) {
				whose.put("userId", filters.get("userId"));
			}
			for (Map<String, Object> record : matching(table(String.valueOf(settling.get("resource"))), whose)) {
				for (Object field : (List<Object>) settling.get("fields")) {
					settled.addAll(java.util.Arrays.asList(String.valueOf(record.get(String.valueOf(field))).split(",")));
				}
			}
			settled.removeAll(java.util.Arrays.asList("", "null"));
			found.removeIf(record -> settling.get("inside") != null ? holdsAny(record, settled, String.valueOf(settling.get("inside")))
					: settled.contains(String.valueOf(record.get("id"))));
		}
		if (listOrders.containsKey(resource)) {
			// A schedule read in its own order (the check-ups and vaccines by the baby's age), not newest first.
			found.sort(java.util.Comparator.comparingDouble(record -> String.valueOf(record.get(listOrders.get(resource))).matches("-?[0-9.]+")
					? Double.parseDouble(String.valueOf(record.get(listOrders.get(resource)))) : Double.MAX_VALUE));
		}
		return found;
	}

	/**
	 * The records of a resource of "listsWith" and those of the resources it lists too, each of these with its type there and
	 * its id as fhrId (where it has none), sorted oldest first by id (ids are counted across resources), which list() then
	 * answers newest first (matching() reverses it).
	 */
	private List<Map<String, Object>> withListed(String resource) {
		List<Map<String, Object>> all = new ArrayList<>(table(resource));
		for (Map.Entry<String, String> other : listsWith.get(resource).entrySet()) {
			for (Map<String, Object> record : table(other.getKey())) {
				Map<String, Object> listed = new LinkedHashMap<>(record);
				listed.put("type", other.getValue());
				listed.putIfAbsent("fhrId", record.get("id"));
				all.addAll(apart(other.getKey(), listed));
			}
		}
		all.sort(java.util.Comparator.comparingLong(record -> String.valueOf(record.get("id")).matches("[0-9]+")
				? Long.parseLong(String.valueOf(record.get("id"))) : 0L));
		return all;
	}

	/**
	 * A record listed with another resource's: one that holds several fields of "listedApart" as one record each holding one
	 * of them, in their order there (the app reads the list oldest first, and the weight screen takes the first of a day's
	 * records: her weight), else the record itself.
	 */
	private List<Map<String, Object>> apart(String resource, Map<String, Object> record) {
		List<Map<String, Object>> parts = new ArrayList<>();
		for (String field : listedApart.getOrDefault(resource, Collections.emptyList())) {
			if (record.get(field) != null && !String.valueOf(record.get(field)).isEmpty()) {
				Map<String, Object> part = new LinkedHashMap<>(record);
				part.keySet().removeAll(listedApart.get(resource));
				part.put(field, record.get(field));
				parts.add(part);
			}
		}
		return parts.size() > 1 ? parts : Collections.singletonList(record);
	}

	/**
	 * The records of a resource of "dailyRanges": one for each day from day1 to day2 as asked (else over the seed's days), its
	 * numbers running straight between the seed's records on either side (growth ranges given for every 30 days).
	 */
	private List<Map<String, Object>> daily(String resource, Map<String, Object> filters) {
		String field = dailyRanges.get(resource);
		List<Map<String, Object>> points = new ArrayList<>(table(resource));
		points.sort(java.util.Comparator.comparingDouble(point -> ((Number) point.get(field)).doubleValue()));
		String first = String.valueOf(filters.getOrDefault(field + "1", points.get(0).get(field)));
		String last = String.valueOf(filters.getOrDefault(field + "2", points.get(points.size() - 1).get(field)));
		List<Map<String, Object>> days = new ArrayList<>();
		for (long day = (long) Double.parseDouble(first); day <= (long) Double.parseDouble(last); day++) {
			Map<String, Object> below = points.get(0);
			Map<String, Object> above = points.get(points.size() - 1);
			for (Map<String, Object> point : points) {
				below = ((Number) point.get(field)).longValue() <= day ? point : below;
			}
			for (int i = points.size() - 1; i >= 0; i--) {
				above = ((Number) points.get(i).get(field)).longValue() >= day ? points.get(i) : above;
			}
			long from = ((Number) below.get(field)).longValue();
			long to = ((Number) above.get(field)).longValue();
			Map<String, Object> record = new LinkedHashMap<>(below);
			for (Map.Entry<String, Object> value : below.entrySet()) {
				if (to > from && value.getValue() instanceof Number && above.get(value.getKey()) instanceof Number) {
					double low = ((Number) value.getValue()).doubleValue();
					double high = ((Number) above.get(value.getKey())).doubleValue();
					record.put(value.getKey(), Math.round((low + (high - low) * (day - from) / (to - from)) * 10) / 10.0);
				}
			}
			record.put("id", below.get("id") + "-" + day);
			record.put(field, day);
			days.add(record);
		}
		return days;
	}

	/**
	 * Keeps the fields as the user's own mark of the record of the id (a task she completed), not as the record's for every user;
	 * a later mark adds its fields to hers (a check-up done, then its reminder).
	 */
	synchronized void markOwn(String resource, String id, Object userId, Map<String, Object> fields) {
		ownMarks.computeIfAbsent(resource(resource) + "\u0000" + userId, key -> new LinkedHashMap<>())
				.computeIfAbsent(id, key -> new LinkedHashMap<>()).putAll(fields);
	}

	/**
	 * Keeps the fields as the user's own record of "keep" naming the record of the id under the field (a vote on an
	 * experience, a circle's membership): one per user and record, changed by her next mark; tallies count them.
	 */
	synchronized void keep(String keep, String field, String id, Object userId, Map<String, Object> fields) {
		Map<String, Object> hers = new LinkedHashMap<>();
		hers.put(field, id);
		hers.put("userId", userId);
		Map<String, Object> held = find(keep, "", hers);
		hers.putAll(fields);
		save(keep, held == null ? "" : String.valueOf(held.get("id")), hers, false);
	}

	/**
	 * Whether the request names the user whose records it lists by a field the resource's records keep their user under (a
	 * default "@userId": an experience's createUserId), so that it lists hers, not the asking user's.
	 */
	synchronized boolean namesOwner(String resource, Map<String, Object> fields) {
		for (Map.Entry<String, Object> field : defaults.getOrDefault(resource(resource), Collections.emptyMap()).entrySet()) {
			if ("@userId".equals(field.getValue()) && fields.get(field.getKey()) != null && !String.valueOf(fields.get(field.getKey())).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether a list of the resource under these path's resource words is of the asking user's own records: her records of a
	 * resource whose records name no user who wrote them (her weights, her orders), else a list of "ownLists" (my/letters); the
	 * others (a hospital's experiences, a circle's posts, a question's answers) list every user's.
	 */
	synchronized boolean ownList(String resource, String words) {
		return ownLists.contains(words) || !defaults.getOrDefault(resource(resource), Collections.emptyMap()).containsValue("@userId");
	}

	/**
	 * The record as the user sees it: a copy with the fields of her own mark of it, else the record itself. Ids are unique across
	 * resources, so her mark is found whichever path names the record (a check-up's detail/check).
	 */
	synchronized Map<String, Object> own(String resource, Map<String, Object> record, Object userId) {
		Map<String, Object> mark = record == null ? null
				: ownMarks.getOrDefault(resource(resource) + "\u0000" + userId, Collections.emptyMap()).get(String.valueOf(record.get("id")));
		for (Map.Entry<String, Map<String, Map<String, Object>>> hers : ownMarks.entrySet()) {
			if (mark == null && record != null && hers.getKey().endsWith("\u0000" + userId)) {
				mark = hers.getValue().get(String.valueOf(record.get("id")));
			}
		}
		if (mark == null) {
			return record;
		}
		Map<String, Object> copy = new LinkedHashMap<>(record);
		copy.putAll(mark);
		return copy;
	}

	/** The resource's records as the user sees them (own), so that her marks filter too. */
	private List<Map<String, Object>> owned(String resource, Object userId) {
		List<Map<String, Object>> seen = new ArrayList<>();
		for (Map<String, Object> record : table(resource)) {
			seen.add(own(resource, record, userId));
		}
		return seen;
	}

	/** Whether the value (a record, a list) holds one of the ids as the field of a record anywhere inside it. */
	private static boolean holdsAny(Object value, java.util.Set<String> ids, String field) {
		if (value instanceof Map) {
			return ((Map<?, ?>) value).containsKey(field) && ids.contains(String.valueOf(((Map<?, ?>) value).get(field)))
					|| holdsAny(((Map<?, ?>) value).values(), ids, field);
		}
		if (value instanceof java.util.Collection) {
			for (Object inner : (java.util.Collection<?>) value) {
				if (holdsAny(inner, ids, field)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Removes the record with the id, or else the ones every sent field names (at least one field must match). */
	synchronized List<Map<String, Object>> delete(String resource, String id, Map<String, Object> filters) {
		List<Map<String, Object>> table = table(resource);
		List<Map<String, Object>> removed = new ArrayList<>();
		if (!id.isEmpty()) {
			Map<String, Object> record = byId(table, id);
			if (record != null) {
				removed.add(record);
			}
		} else {
			for (Map<String, Object> record : matching(table, filters)) {
				if (namesAField(record, filters)) {
					removed.add(record);
				}
			}
		}
		table.removeAll(removed);
		return removed;
	}

	/** Finds a record with this id in any resource whose name has the word (any resource for ""). */
	synchronized Map<String, Object> findAnywhere(String word, String id) {
		for (Map.Entry<String, List<Map<String, Object>>> entry : records.entrySet()) {
			if (word.isEmpty() || ("/" + entry.getKey() + "/").contains("/" + word + "/")) {
				Map<String, Object> record = byId(entry.getValue(), id);
				if (record != null) {
					return record;
				}
			}
		}
		return null;
	}

	/** Whether some record of the resource has this id, so a field like doctorId can name it. */
	synchronized boolean hasId(String resource, String id) {
		return byId(table(resource), id) != null;
	}

	/** Whether the record of this id holds it under the field too: the field is that record's own id (postId), not one naming another. */
	synchronized boolean holdsOwnId(String resource, String field, String id) {
		Map<String, Object> record = byId(table(resource), id);
		return record != null && id.equals(String.valueOf(record.get(field)));
	}

	private static Map<String, Object> byId(List<Map<String, Object>> table, String id) {
		for (Map<String, Object> record : table) {
			if (id.equals(String.valueOf(record.get("id")))) {
				return record;
			}
		}
		return null;
	}

	private static List<Map<String, Object>> matching(List<Map<String, Object>> table, Map<String, Object> filters) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : table) {
			if (matches(record, filters)) {
				found.add(record);
			}
		}
		Collections.reverse(found);
		return found;
	}

	/**
	 * A sent field filters only when the record has a field of that name: numbers and ids must be
	 * equal, other text is found inside the field (a name search). Search words are looked for in
	 * every text field. Empty values, paging and request fields do not filter.
	 */
	private static boolean matches(Map<String, Object> record, Map<String, Object> filters) {
		for (Map.Entry<String, Object> filter : filters.entrySet()) {
			String name = filter.getKey();
			String value = filter.getValue() == null ? "" : String.valueOf(filter.getValue());
			if (value.isEmpty() || name.equals("id") || NOISE.contains(name) || PAGE_NO.contains(name) || PAGE_SIZE.contains(name)
					|| name.equals("longitude") || name.equals("latitude")) {
				// The user's place (drug/store: the drugstores near her), which the distance is measured from, not a match.
				continue;
			}
			String base = name.substring(0, name.length() - 1);
			if ((name.endsWith("1") && filters.containsKey(base + "2") || name.endsWith("2") && filters.containsKey(base + "1"))
					&& record.get(base) instanceof Number && value.matches("-?[0-9.]+")) {
				// The ends of a range (day1, day2) of a numbered field (day).
				double field = ((Number) record.get(base)).doubleValue();
				if (name.endsWith("1") ? field < Double.parseDouble(value) : field > Double.parseDouble(value)) {
					return false;
				}
			} else if (KEYWORDS.contains(name)) {
				if (!containsText(record, value)) {
					return false;
				}
			} else if (record.get(name) instanceof Boolean) {
				// A flag sent as 1/0 (appointmentEnabled=1) or true/false.
				if ((Boolean) record.get(name) != (value.equals("1") || value.equalsIgnoreCase("true"))) {
					return false;
				}
			} else if (record.containsKey(name)) {
				String field = String.valueOf(record.get(name));
				boolean exact = value.matches("-?[0-9.]+") || name.toLowerCase(Locale.ROOT).endsWith("id") || value.length() < 2;
				// Several values (type=1,2,12 or module=knowledge,hotKnowledge): the field holds any of them.
				boolean anyOf = value.matches("[^,]+(,[^,]+)+");
				if (anyOf ? !java.util.Arrays.asList(value.split(",")).contains(field) : exact ? !field.equals(value) : !field.contains(value)) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean namesAField(Map<String, Object> record, Map<String, Object> filters) {
		for (Map.Entry<String, Object> filter : filters.entrySet()) {
			if (!NOISE.contains(filter.getKey()) && filter.getValue() != null && !String.valueOf(filter.getValue()).isEmpty()
					&& record.containsKey(filter.getKey())) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsText(Map<String, Object> record, String text) {
		for (Object value : record.values()) {
			if (value instanceof String && ((String) value).contains(text)) {
				return true;
			}
		}
		return false;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}
}
