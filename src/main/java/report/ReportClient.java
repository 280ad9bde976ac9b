package report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient implements DataReporter {
	private BugTrackMessageService bugTrackService=null;
	private static ReportClient instance;
	
	private w rpcClient = null;
	
	DataReportService dataReportService = null;
	
	private ReportClient(Context context, String appKey) {
		aa config = new aa();
		config.a(appKey);
		rpcClient = new h(context);
		bugTrackService=rpcClient.a(BugTrackMessageService.class, config);
		dataReportService = rpcClient.a(DataReportService.class, config);
	}
	
	/**
	 * Returns one shared client. Only the first call's context and appKey are used; later
	 * arguments are ignored.
	 */
	public synchronized static ReportClient getInstance(Context context, String appKey){
		if(instance==null){
			instance = new ReportClient(context, appKey);
		}
		return instance;
	}
	
	static volatile DataReportResult lastResult = null;
	
	@Override
	public synchronized DataReportResult report(DataReportRequest request) throws InterruptedException {
		if(request == null){
			return null;
		}
		
		if(dataReportService!=null){
			// Cleared before the task starts, so the loop below waits for this call's result and
			// does not see an older one.
			lastResult = null;
			new Thread(new ReportTask(this, request)).start();
			// 300 * 1000 = 300000 ms. At 50 ms per pass this is about 300 s before giving up and
			// returning null.
			int trytimes = 300*1000;
			
			// poll every 50 ms until the background task sets a result or the time runs out
			while(lastResult==null && trytimes>=0){
				Thread.sleep(50);
				trytimes-=50;
			}
		}
		return lastResult;
	}

	@Override
	public boolean collectLog(String data) throws JSONException {
		if(StringUtils2.isEmpty(data)){
			return false;
		}
		String rst=null;
		if(bugTrackService!=null){
			try{
				// Any failure from logCollect is swallowed, which leaves rst null, and the method
				// then returns false.
				rst =  bugTrackService.logCollect(StringUtils2.encode(data));
			}catch(Throwable t){
			}
			
			if(!StringUtils2.isEmpty(rst)){
				JSONObject json = new JSONObject(rst);
				// The reply must be a JSON object whose "success" field holds a boolean.
				return (Boolean)json.get("success");
			}
		}
		return false;
	}
	

}
