/*
 * Stand-in for the request decoding of the app's backend: reads what the app sends to
 * its HTTP API, namely query fields (HttpUtil.buildGetUrl appends them without URL-encoding),
 * form posts (Volley ParamRequest, Retrofit @FieldMap), JSON bodies and multipart uploads
 * (volley.extra.MultipartBuilder, Retrofit @Multipart).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The fields and files of one request. */
final class Bodies {

	/** One uploaded file part. */
	static final class FilePart {
		final String field;
		final String name;
		final String type;
		final byte[] bytes;

		FilePart(String field, String name, String type, byte[] bytes) {
			this.field = field;
			this.name = name;
			this.type = type;
			this.bytes = bytes;
		}
	}

	final Map<String, Object> fields = new LinkedHashMap<>();
	final List<FilePart> files = new ArrayList<>();

	/** Reads the query first, then the body, so body fields win over query fields of the same name. */
	static Bodies read(String rawQuery, String contentType, InputStream in) throws IOException {
		Bodies bodies = new Bodies();
		bodies.addForm(rawQuery);
		byte[] body = readAll(in);
		if (body.length == 0) {
			return bodies;
		}
		String type = contentType == null ? "" : contentType.toLowerCase();
		if (type.startsWith("multipart/")) {
			bodies.addMultipart(body, boundaryOf(contentType));
		} else if (type.contains("json")) {
			JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
			if (json.isJsonObject()) {
				for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
					bodies.fields.put(entry.getKey(), toJava(entry.getValue()));
				}
			}
		} else {
			bodies.addForm(new String(body, StandardCharsets.UTF_8));
		}
		return bodies;
	}

	/** The field as text; "" when it is missing. */
	String text(String name) {
		Object value = fields.get(name);
		return value == null ? "" : String.valueOf(value);
	}

	/** The first non-empty field among the names. */
	String first(String... names) {
		for (String name : names) {
			if (!text(name).isEmpty()) {
				return text(name);
			}
		}
		return "";
	}

	private void addForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			} else if (!pair.isEmpty()) {
				fields.put(decode(pair), "");
			}
		}
	}

	/** Values the app did not encode (a bare '%') are taken as they came. */
	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return text;
		}
	}

	private static String boundaryOf(String contentType) {
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				return part.substring("boundary=".length()).replace("\"", "");
			}
		}
		return "";
	}

	/**
	 * Parts are split on "--boundary". The bytes are scanned as ISO-8859-1 text, which maps each
	 * byte to one char, so file content comes back unchanged.
	 */
	private void addMultipart(byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int start = all.indexOf(delimiter);
		while (start >= 0) {
			int headersStart = start + delimiter.length();
			if (all.startsWith("--", headersStart)) {
				break;
			}
			int headersEnd = all.indexOf("\r\n\r\n", headersStart);
			int next = all.indexOf("\r\n" + delimiter, headersStart);
			if (headersEnd < 0 || next < 0 || headersEnd > next) {
				break;
			}
			String headers = all.substring(headersStart, headersEnd);
			byte[] content = all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			String name = headerParam(headers, "name");
			String fileName = headerParam(headers, "filename");
			if (fileName != null) {
				files.add(new FilePart(name, fileName, contentTypeOf(headers), content));
			} else if (name != null) {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next + 2;
		}
	}

	private static String headerParam(String headers, String param) {
		String key = param + "=\"";
		int at = -1;
		for (int i = headers.indexOf(key); i >= 0; i = headers.indexOf(key, i + 1)) {
			char before = i == 0 ? ' ' : headers.charAt(i - 1);
			if (before == ' ' || before == ';') {
				at = i;
				break;
			}
		}
		if (at < 0) {
			return null;
		}
		int end = headers.indexOf('"', at + key.length());
		return new String(headers.substring(at + key.length(), end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	private static String contentTypeOf(String headers) {
		for (String line : headers.split("\r\n")) {
			if (line.toLowerCase().startsWith("content-type:")) {
				return line.substring("content-type:".length()).trim();
			}
		}
		return "application/octet-stream";
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	/** JSON to plain Java values; whole numbers stay whole (Gson's Map reading would give 2.0). */
	static Object toJava(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return null;
		}
		if (element.isJsonObject()) {
			Map<String, Object> map = new LinkedHashMap<>();
			for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
				map.put(entry.getKey(), toJava(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			List<Object> list = new ArrayList<>();
			for (JsonElement item : (JsonArray) element) {
				list.add(toJava(item));
			}
			return list;
		}
		JsonPrimitive primitive = element.getAsJsonPrimitive();
		if (primitive.isBoolean()) {
			return primitive.getAsBoolean();
		}
		if (primitive.isNumber()) {
			double number = primitive.getAsDouble();
			if (number == Math.rint(number) && Math.abs(number) < 1e15) {
				return (long) number;
			}
			return number;
		}
		return primitive.getAsString();
	}
}
