package app.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The fields of one request, in the order they were put. HttpUtil sends them as form fields of a
 * POST (through asMap) or as the query of a GET (through entrySet), and signs them with buildSign.
 * Every value is kept as its text; a null value stays null, which the signing leaves out.
 * Each put or add returns this object, so calls can be chained.
 */
public class RequestParams {

	private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

	public RequestParams put(String key, Object value) {
		params.put(key, value == null ? null : String.valueOf(value));
		return this;
	}

	public RequestParams putString(String key, String value) {
		return put(key, value);
	}

	public RequestParams putInt(String key, int value) {
		return put(key, value);
	}

	public RequestParams putInteger(String key, Integer value) {
		return put(key, value);
	}

	public RequestParams putLong(String key, long value) {
		return put(key, value);
	}

	public RequestParams putNumber(String key, Number value) {
		return put(key, value);
	}

	public RequestParams putValue(String key, Object value) {
		return put(key, value);
	}

	public RequestParams putObject(String key, Object value) {
		return put(key, value);
	}

	public RequestParams putCoordinate(String key, double value) {
		return put(key, value);
	}

	public RequestParams putBuffer(String key, CharSequence value) {
		return put(key, value);
	}

	public RequestParams add(String key, Object value) {
		return put(key, value);
	}

	public RequestParams addParam(String key, Object value) {
		return put(key, value);
	}

	public RequestParams addString(String key, String value) {
		return put(key, value);
	}

	public RequestParams addInt(String key, int value) {
		return put(key, value);
	}

	public RequestParams addIntParam(String key, int value) {
		return put(key, value);
	}

	public RequestParams addNumber(String key, Number value) {
		return put(key, value);
	}

	public RequestParams addBoolean(String key, boolean value) {
		return put(key, value);
	}

	public RequestParams addValue(String key, Object value) {
		return put(key, value);
	}

	public RequestParams addBuffer(String key, CharSequence value) {
		return put(key, value);
	}

	public String get(String key) {
		return params.get(key);
	}

	public boolean isEmpty() {
		return params.isEmpty();
	}

	public Set<Map.Entry<String, String>> entrySet() {
		return params.entrySet();
	}

	/** The live field map, for the places that hand the fields on as a Map (a POST's body). */
	public Map<String, String> asMap() {
		return params;
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
