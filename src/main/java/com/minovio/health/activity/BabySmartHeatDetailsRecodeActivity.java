/*
 * Shows one smart temperature record. onCreate reads the record id from the launching intent,
 * fetches the record's details with the stored token, and fills the max, min, average and duration
 * text views. When the details carry a file, downloadFile first checks by canonical path that the
 * file and its folder stay inside the app's files directory, then saves it there. parseFile reads
 * the saved file line by line, turns each kept line into a BabyTempBean with the app's Gson and
 * hands it to the chart view. The chart therefore fills only after both requests succeed.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.binding.BabySmartHeatDetailsBinding;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabySmartTempDetailInfo;
import com.minovio.health.bean.BabyTempBean;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.http.Header;

public class BabySmartHeatDetailsRecodeActivity extends BaseActivity {
	private BabySmartHeatDetailsBinding mViewBinding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = BabySmartHeatDetailsBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		String id = getIntent().getStringExtra("id");
		setStatusBar(Color.WHITE);
		// Set before initData starts the request, so it is in place before any parsed point
		// reaches the chart.
		mViewBinding.smartHeatChartView.index=0;
		initView();
		initData(id);
	}

	private void initView() {
		setCommonBackListener(mViewBinding.titleBar.leftImage);
		mViewBinding.titleBar.titleText.setText("智能体温记录");
	}

	private void initData(String id) {
		// The id is appended as is; a missing extra is null, and string concatenation turns it
		// into the text "null".
		String url = ApiUrls.smartTempDetailUrl+id;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        
        getRequest(url, params, new HttpUtil.ResultCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				Log.v("SMART_TEMP", response);
				BabySmartTempDetailInfo smartTempDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabySmartTempDetailInfo.class);
				// Nothing is shown when parsing yields null, the response is not ok, or data is
				// missing; the file download starts only after fillView has run.
				if(smartTempDetailInfo==null) return;
				if(smartTempDetailInfo.isResponseOk()){
					if(smartTempDetailInfo.data!=null){
						fillView(smartTempDetailInfo.data);
						BabySmartTempDetailInfo.BabySmartFile file = smartTempDetailInfo.data.file;
						if(file!=null){
							downloadFile(file);
						}
					}
				}
			}
			
			// Failed requests are ignored, leaving the layout's own texts in place.
			@Override
			public void onErrorResponse(String url, RequestError error) {
				
			}
		});
	}

	private void fillView(BabySmartTempDetailInfo.BabySmartTempData smartTempData) {
		// Each summary field is set only when non-empty, so a blank value keeps whatever text the
		// view already had.
		if(!TextUtils.isEmpty(smartTempData.str2)){
			mViewBinding.maxTempTv.setText(smartTempData.str2);
		}
		if(!TextUtils.isEmpty(smartTempData.str3)){
			mViewBinding.minTempTv.setText(smartTempData.str3);
		}
		
		if(!TextUtils.isEmpty(smartTempData.str4)){
			mViewBinding.avgTempTv.setText(smartTempData.str4);
		}
		
		// duration is treated as seconds (times 1000, then divided by milliseconds per unit).
		// Example 90061: day 1, hour 25, hour1 1, min 1501, min1 1, sec 1, shown as 25:1:1. The
		// shown hour is the total hour count; day and hour1 only serve to strip whole hours from
		// min1 and sec. Numbers are not zero-padded.
		long duration = smartTempData.duration;
		long day = duration*1000/(24*60*60*1000);
		long hour = duration*1000/(60*60*1000);
		long hour1 = hour-day*24;
		long min = duration*1000/(60*1000);
		long min1 = min-day*24*60-hour1*60;
		long sec = duration*1000/(1000)-day*24*60*60-hour1*60*60-min1*60;
		mViewBinding.longTimeTv.setText("监控时长:"+hour+":"+min1+":"+sec);
	}
	private void downloadFile(final BabySmartTempDetailInfo.BabySmartFile file) {
		AsyncHttpClient ahc = new AsyncHttpClient();
		String baseDirPath = CommonUtil.getFilesDirPath(this, AppConstants.foreverDir);
		File baseDir = new File(baseDirPath);
		File tempFileDir = new File(baseDirPath+file.attachmentId);
		File tempFile=new File(baseDirPath+file.attachmentId,
				file.fileName);
		// Canonical paths resolve ".." parts in attachmentId or fileName, so a name that would
		// leave the base directory stops here with a toast, before any folder is created or
		// request sent.
		if(!isInsideDir(baseDir, tempFileDir) || !isInsideDir(baseDir, tempFile)){
			Toast.makeText(BabySmartHeatDetailsRecodeActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!tempFileDir.exists()){
			tempFileDir.mkdirs();
		}
		// The handler writes the response body into tempFile; onSuccess receives that file and
		// parses it, while a failure only shows a toast.
		ahc.get(ApiUrls.baseUrl+file.webAddr, new FileAsyncHttpResponseHandler(tempFile) { 
			
		    @Override
		    public void onSuccess(int statusCode, Header[] headers, File response) {
		    	parseFile(response);
		       
		    }
		     @Override
		     public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		      Toast.makeText(BabySmartHeatDetailsRecodeActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
		     }
		     @Override 
		     public void onProgress(long bytesWritten, long totalSize) {
		    	
		     }
		     
		});
	}
	/**
	 * Appending the separator keeps a sibling such as /data/files2 from matching /data/files, and
	 * makes the base directory itself count as outside. A path that cannot be resolved is also
	 * treated as outside.
	 */
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	private void parseFile(File response) {
		FileReader fr = null;
		try {
			fr = new FileReader(response);
			BufferedReader bufferreader = new BufferedReader(fr);
			String line = null;
			while((line=bufferreader.readLine())!=null){
				// Each kept line must be one complete JSON object; its bean goes to the chart in
				// file order.
				if(!line.trim().startsWith("-")&&line.trim().length()>0){// 跳过空行和以"-"开头的行
					Log.v("parseFile", line);
					BabyTempBean tempBean = MinoVioApplication.getInstance().getGson().fromJson(line, BabyTempBean.class);
					mViewBinding.smartHeatChartView.calculateCoordinate(tempBean);
				}
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the FileReader releases the file handle that the BufferedReader reads
			// through.
			if(fr!=null){
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
