package report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** Calls the report service for one request off the caller's thread and hands the result to ReportClient. */
final class ReportTask implements Runnable {

	private final ReportClient client;

	private final DataReportRequest request;

	ReportTask(ReportClient client, DataReportRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public void run() {
		DataReportResult result = null;
		try {
			result = client.dataReportService.reportData(request);
		} catch (Throwable t) {
		}
		// A failed call gives a result whose success is false, so report stops waiting at once.
		ReportClient.lastResult = result != null ? result : new DataReportResult();
	}
}
