package tracker;

import android.content.Context;

import report.DataReporter;
import report.LogResultChecker;
import report.ReportFactory;

import org.json.JSONException;

/** Checks a log by sending its description through the report client's log collection. */
public final class LogResultCheckerImpl implements LogResultChecker {

	private final DataReporter reporter;

	private LogResultCheckerImpl(DataReporter reporter) {
		this.reporter = reporter;
	}

	public static LogResultChecker newInstance(Context ctx, String appKey) {
		return new LogResultCheckerImpl(ReportFactory.create(ctx, appKey));
	}

	@Override
	public boolean check(String data) throws JSONException {
		return reporter.collectLog(data);
	}
}
