/*
 * Records one contraction with a one-second stopwatch, uploads its start time and duration, and
 * pages through the stored contraction notes for a date, sending results to a GsrView.
 * startRecording starts the stopwatch. stopRecording stops it and passes the start and stop times
 * to saveGsr, which picks a warning tip from the duration and the gap since lastTime before
 * posting. Successful saves and deletes clear the collected list and reload page one through
 * fetchNotes, whose first page also seeds lastTime while it is still zero. Network callbacks and
 * the stopwatch task share dataList, pageNo, lastTime and tip.
 */
package app.contraction;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;
import card.Presenter;

import network.RequestError;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GsrPresenter implements Presenter {
    // 定义定时器相关变量
    private Timer timer; // 定时器
    private TimerTask timerTask; // 定时任务
    /**
     * Counts ticks since startTimer reset it and is only used to format the displayed time.
     */
    private int elapsedSeconds = 0; // 已经过的秒数
    //record Gsr time: start timer when press start button; stop timer when press stop button
    private long startTime = 0;  // 记录开始时间的变量
    private long stopTime = 0;  // 记录结束时间的变量

    //Gsr notes
    private int pageNo = 1;
    /**
     * Collects every page loaded so far; the whole list goes to the view after each page, and it
     * is cleared whenever loading restarts at page one.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private String normalTip = "当前宫缩正常，请继续观察。";
    private String shortIntervalTip = "注意本次宫缩与上次宫缩间隔时间小于5min，可能是临产征兆，需要注意!";
    private String longDurationTip = "注意本次持续时间大于20秒，可能是临产征兆，需要注意！";
    private String longDurationShortGapTip = "注意本次持续时间大于20秒且与上次宫缩时间间隔小于5min，可能是临产征兆，需要注意！";
    /**
     * Tip chosen by uploadGsr and read later by its success callback.
     */
    String tip = "";
    /**
     * Date last requested through loadNotes, initially today; reloads after a delete use it.
     */
    String date     = CommonUtil.getCurrentDate("yyyy-MM-dd");
    /**
     * End of the most recent contraction in epoch seconds; 0 means not yet known, and then the
     * interval check in uploadGsr never reports a short gap.
     */
    private long lastTime = 0;

    GsrView view;
    FragmentActivity fragment;

    public GsrPresenter(FragmentActivity fragment, GsrView view) {
        this.view = view;
        this.fragment = fragment;
        // Registers this presenter with the view so the view can call back into it.
        view.setPresenter(this);
    }

    // 定时器开始计时
    private void startTimer() {
        // Resetting the counters here makes each recording start its display at 00:00.
        elapsedSeconds = 0;
        startTime=System.currentTimeMillis();
        stopTime=0;
        // Create a new Timer object
        timer = new Timer();

        // Schedule a TimerTask to run every second
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; e.g. 75 ticks are shown as 01:15.
                elapsedSeconds++;

                // Pass the elapsed time to the view as mm:ss
                final int minutes = elapsedSeconds / 60;
                final int remainingSeconds = elapsedSeconds % 60;
                view.setTime((minutes < 10 ? "0" + minutes : minutes) + ":" + (remainingSeconds < 10 ? "0" + remainingSeconds : remainingSeconds));
            }
        };
        // The first tick comes after one second, then one every second, so the display trails the
        // real elapsed time by less than a second.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void requestDeleteNotes(String ids){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ids", ids);

        HttpUtil.getWithParams(ApiUrls.DeleteNotesUrl, params, fragment,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError exception) {
                Toast.makeText(fragment, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String url, String result) {
                Log.v("NoteListFragment",result);
                BaseResultInfo baseResultInfo=MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                // Resetting lastTime lets the reloaded first page derive the last contraction end
                // again, since the deleted note may have been the latest.
                if (baseResultInfo.isResponseOk()) {
                    dataList.clear();
                    pageNo=1;
                    lastTime=0;
                    fetchNotes(date);
                }
            }

        });
    }

    private void fetchNotes(String dateFormat){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("pageSize", "10");
        // The page size of 10 must match the size check in onResponse, which treats a short page
        // as the last one.
        params.put("pageNo",pageNo);
        params.put("dateFormat",dateFormat);
        params.put("type","12");

        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, fragment,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError exception) {
                // A failure on page one is shown as a load error, and on later pages as the end of
                // data.
                if(pageNo==1){
                    view.showGsrLoadError();
                }else {
                    view.showGsrLoadNoMoredata();
                }
            }

            @Override
            public void onResponse(String url, String result) {
                Logger2.log(url);
                Logger2.log(result);
                NoteListBean noteListBean=MinoVioApplication.getInstance().getGson().fromJson(result, NoteListBean.class);

                // Any status other than "200" is reported like a failed request.
                if (TextUtils.equals(noteListBean.getStatus(),"200")) {
                    if (noteListBean.getData() != null && noteListBean.getData().size() != 0) {
                        List<DataBean> dataBeanList = CommonUtil.initData(noteListBean.getData(), false);
                        // lastTime is seeded only from the first item of page one and only while
                        // nothing has set it, so later pages and a value set by a save are not
                        // overwritten.
                        if (lastTime == 0 && pageNo == 1 && dataBeanList.size() > 0) {
                            // 初始化最近一次宫缩结束时间：开始时间 + 持续时间
                            String ts = dataBeanList.get(0).getContraction();
                            String last = dataBeanList.get(0).getDuration();
                            parseLastTime(ts, last);
                        }
                        dataList.addAll(dataBeanList);

                        view.responseGsrResult(dataList);

                        // Uses the raw page size; e.g. 7 items on any page means no further page
                        // exists.
                        if(noteListBean.getData().size()<10) {
                            view.showGsrLoadNoMoredata();
                        }
                    } else {
                        if (pageNo == 1) {
                            view.showGsrLoadNodata();
                        } else {
                            view.showGsrLoadNoMoredata();
                        }
                    }
                } else if (pageNo == 1) {
                    view.showGsrLoadError();
                } else {
                    view.showGsrLoadNoMoredata();
                }
            }

        });
    }

    private void uploadGsr(long startTime,long duration){
        // 根据宫缩持续时间和与上次宫缩时间间隔的对比结果，选择合适的提示语
        if (duration < 20_000) {  // 宫缩持续时间小于20秒
            // startTime is in milliseconds and lastTime in seconds, so lastTime is scaled; e.g.
            // lastTime 1000 and startTime 1,200,000 give a gap of 200,000 ms, which is under
            // 300,000, so the short-interval tip is chosen.
            if (startTime - lastTime*1000 < 5 * 60 * 1000) {  // 与上次宫缩间隔小于5分钟
                tip = shortIntervalTip;
            } else {  // 与上次宫缩间隔大于等于5分钟
                tip = normalTip;
            }
        } else {  // 宫缩持续时间大于等于20秒
            if (startTime - lastTime*1000 < 5 * 60 * 1000) {  // 与上次宫缩间隔小于5分钟
                tip = longDurationShortGapTip;
            } else {  // 与上次宫缩间隔大于等于5分钟
                tip = longDurationTip;
            }
        }

        // 记录本次宫缩结束时间（秒）
        final long previousLastTime = lastTime;
        lastTime =  (startTime + duration) / 1000;

        // Both values are sent as whole seconds, dropping any leftover milliseconds.
        final String durationStr = "" + (duration / 1000);  // 本次宫缩持续时间（秒）
        final String startTimeStr = "" + (startTime / 1000);  // 本次宫缩开始时间（秒）

        RequestParams requestParams = new RequestParams();
        requestParams.put("type","12");
        requestParams.put("dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("duration", durationStr + "");
        requestParams.put("contraction", startTimeStr + "");
        HttpUtil.postWithDialog(ApiUrls.SaveNoteUrl, requestParams, fragment,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError exception) {
                lastTime = previousLastTime;
                Toast.makeText(fragment, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String url, String result) {
                Log.d("GongsuoPresenter", url + "\nonResponse: " + result);
                // Reloads from page one for the current date, so the new note shows in a fresh
                // list.
                dataList.clear();
                pageNo =1;
                view.saveGsrSuc(tip);
                fetchNotes(CommonUtil.getCurrentDate("yyyy-MM-dd"));

            }
        });
    }

    // 根据时间戳位数,初始化最近一次宫缩结束时间（秒）
    private void parseLastTime(String timeStr, String durationStr) {
        // A malformed timestamp or duration leaves lastTime unchanged, because the exception is
        // swallowed.
        try {
            long lLastTime = Long.parseLong(timeStr);
            int durationStrInt = Integer.parseInt(durationStr);
            // The cutoff of 10^12 separates second values from 13-digit millisecond values; the
            // duration is added as seconds in both branches.
            if (lLastTime < 1000000000000L) {
                // 时间戳长度小于13，表示秒级时间戳
                lastTime = lLastTime + durationStrInt;
            } else {
                // 时间戳长度大于等于13，表示毫秒级时间戳
                lastTime = lLastTime / 1000L + durationStrInt;
            }
        } catch (Exception e) {
            // 忽略解析异常
        }
    }

    @Override
    public void stop() {

    }

    public void deleteNotes(String ids){
        requestDeleteNotes(ids);
    }

    // 加载记录数据，refresh 为 true 时从第一页重新加载，否则加载下一页
    public void loadNotes(String date,boolean refresh) {
        // Paging forward raises pageNo before the request, so the failure branches in fetchNotes
        // see a page above one and report the end of data.
        this.date=date;
        if(refresh){
            dataList.clear();
            pageNo=1;
            fetchNotes(date);
        }else {
            pageNo++;
            fetchNotes(date);
        }
    }

    // 上传宫缩数据
    public void saveGsr(long startTime,long stopTime) {
        // 在这里执行上传宫缩数据到服务器的操作
        Log.d("GongsuoPresenter", "saveGsr: " + "StartTime="+startTime+"StopTime="+stopTime );
        // The duration passed on is in milliseconds; e.g. start 10,000 and stop 35,000 give
        // 25,000, which selects one of the long-duration tips.
        uploadGsr(startTime,stopTime-startTime);
    }

    public void startRecording() {
        startTimer();
    }

    public void stopRecording() {
        // Stop the timer and cancel the task
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Every stop uploads the interval since the last startTimer.
        stopTime=System.currentTimeMillis();
        saveGsr(startTime,stopTime);
    }
}
