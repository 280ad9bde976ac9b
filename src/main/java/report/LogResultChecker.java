package report;

import org.json.JSONException;

/** Hands a log description on to the report service. */
public interface LogResultChecker {

	/** True when the service took the data, so the described log may be deleted. */
	boolean check(String data) throws JSONException;
}
