/*
 * Loads a saved fetal heart rate record file named by the "path" intent extra and draws it in
 * FhrViewandToc. initWeight starts the openFile AsyncTask behind a progress dialog. The task reads
 * and parses the file off the main thread; onPostExecute then dismisses the dialog and posts the
 * list as message 0 to mhandler, which pushes it into the view. onDestroy cancels the task and
 * dismisses the dialog so neither outlives the screen.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.velraria.bean.Fhr2Bean;
import com.velraria.bean.FhrBean;
import com.velraria.util.FileUtil;
import com.velraria.util.ProDialog;
import com.velraria.wight.FhrViewandToc;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FhrDetailActivity extends BaseActivity {
    ImageButton btnBack;
    FhrViewandToc fhrView;
    List<FhrBean> Fhrlist;
    private String mpath;
    /**
     * Receives the parsed list from openFile. It holds the activity only weakly, see mhandler.
     */
    private mhandler handler;
    private ProDialog proDialog;
    private openFile mOpenFile;

    public int getLayoutId() {
        return R.layout.activity_fhr_detail;
    }

    public void initWeight() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        fhrView = (FhrViewandToc) findViewById(R.id.fhr_detail_view);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        handler = new mhandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            mpath = intent.getStringExtra("path");
        } else {
            ActivityStackManager.getInstance().finishActivity(this);
        }
        // With an empty or missing path no dialog or task starts, and the view is left without
        // data.
        if (!TextUtils.isEmpty(mpath)) {
            proDialog = new ProDialog(this);
            proDialog.setMessage("正在读取数据文件");
            proDialog.show();
            // Text size stays at 1 while loading; message 0 sets it to 16 once the data arrives.
            fhrView.setTextSize(1);
            mOpenFile = new openFile();
            mOpenFile.execute(new String[]{mpath});
        }

        if(Fhrlist!=null){
            fhrView.setData(Fhrlist);
            fhrView.setDrawPro(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWeight();
    }

    @Override
    protected void onDestroy() {
        if (mOpenFile != null) {
            mOpenFile.cancel(true);
        }
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onDestroy();
    }

    class mhandler extends Handler {
        //持有 FhrDetailActivity 的弱引用,GC回收时会被回收掉.
        public WeakReference<FhrDetailActivity> mWeakActivity;

        public mhandler(FhrDetailActivity fhrDetailActivity) {
            mWeakActivity = new WeakReference<FhrDetailActivity>(fhrDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FhrDetailActivity activity = mWeakActivity.get();
            // If the activity has already been collected, the message is dropped and no view is
            // touched.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    List<FhrBean> data = (List<FhrBean>) msg.obj;
                    activity.fhrView.setTextSize(16);
                    activity.fhrView.setData(data);
                    activity.fhrView.setDrawPro(false);
                    break;
            }
        }
    }


    class openFile extends AsyncTask<String, Void, List<FhrBean>> {
        @Override
        protected List<FhrBean> doInBackground(String... strings) {
            // Only the file name from the extra is kept, and the folder is always the app's record
            // directory: "/x/y/rec.json" gives "/rec.json", which new File resolves to "<record
            // dir>/rec.json".
            String tempMpath = mpath.substring(mpath.lastIndexOf("/"));
            String path = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(FhrDetailActivity.this, AppConstants.devFilesDir)), tempMpath).getAbsolutePath();

            System.gc();
            List<FhrBean> list = new ArrayList<>();
            String json = FileUtil.readFile(path);
            Log.d("chen", "downloadAttachment: " + json.indexOf("]"));
            Log.i("huang", "文件存在并打开成功");
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json);
                Log.d("chen", "JSONArray: " + jsonArray.length());
                // Each array element is turned back into JSON text, parsed by Gson into Fhr2Bean,
                // and wrapped in FhrBean. A JSONException ends the loop, and the list keeps the
                // elements read before the failure.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    String jsonObj = object.toString();
                    Fhr2Bean fhr2Bean = new Gson().fromJson(jsonObj, Fhr2Bean.class);
                    FhrBean fhrBean = new FhrBean(fhr2Bean);
                    list.add(fhrBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<FhrBean> list) {
            // Runs on the main thread. AsyncTask skips onPostExecute after cancel(true), so a
            // cancelled load sends no message.
            proDialog.dismiss();
            Message message = Message.obtain();
            message.what = 0;
            message.obj = list;
            handler.sendMessage(message);
        }
    }
}
