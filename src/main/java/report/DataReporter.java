package report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/** Sends device data reports and collected logs to the report service. */
public interface DataReporter {

	/** The service's result for request, or null when none came back in time. */
	DataReportResult report(DataReportRequest request) throws InterruptedException;

	/** True when the service accepted the log data. */
	boolean collectLog(String data) throws JSONException;
}
