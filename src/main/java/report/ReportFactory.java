package report;

import android.content.Context;

import report.LogResultChecker;
import tracker.LogResultCheckerImpl;

public class ReportFactory {
	/**
	 * Returns null when ctx is null. Otherwise it returns the shared ReportClient, where appKey
	 * only counts on the first call.
	 */
	public static DataReporter create(Context ctx, String appKey){
		if(ctx==null){
			return null;
		}
		return ReportClient.getInstance(ctx, appKey);
	}
	
	public static LogResultChecker createTracker(Context ctx, String appKey){
		if(ctx==null){
			return null;
		}
		return LogResultCheckerImpl.newInstance(ctx, appKey);
	}
	
	public static String getDefaultToken(){
		return null;
	}
}
