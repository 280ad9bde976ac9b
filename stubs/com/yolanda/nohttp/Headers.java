// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: the status code and header fields of a
// server's answer.
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {

	private final int responseCode;
	private final Map<String, List<String>> fields;

	public Headers(int responseCode, Map<String, List<String>> fields) {
		this.responseCode = responseCode;
		this.fields = fields;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getValue(String name) {
		for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
			if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty())
				return entry.getValue().get(0);
		}
		return null;
	}
}
