/*
 * Shows a paged list of lecture records for the fetus id passed in the intent, and lets the user
 * delete selected records. XListView pull-to-refresh and load-more call onRefresh and onLoadMore.
 * These set pageNo and the onRefresh flag before getLectureRecode runs, and its async callback
 * reads both to decide whether fillLectureListAdapter replaces or appends rows. The header's right
 * text toggles delete mode. The adapter then reports each row's selection through upItemUI into
 * deleteLectureRecordId. deleteItem sends those ids to the server and, once the server reports
 * success, removes the matching rows from the shared lectureList.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.LectureListAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.LectureListBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ActivityAttendLectureBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录
 */

public class AttendLectureListActivity extends BaseActivity implements LectureListAdapter.ItemUpdateListener,XListView.XListViewListener{

    private ActivityAttendLectureBinding mViewBinding;

    /**
     * Read once in onCreate. It is appended to the list request URL and forwarded to
     * CourseRecodeActivigty in every launch bundle.
     */
    private String fetusId;

    /**
     * Only this instance is handed to LectureListAdapter, so it is mutated in place and redrawn
     * with notifyDataSetChanged, never reassigned.
     */
    private ArrayList<LectureListBean.LectureListListData> lectureList = new ArrayList<>();
    LectureListAdapter adapter;
    private String TAG = "lectureList";
    /**
     * The page number is 1-based; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Set before each request and read inside its callback: true replaces the rows, false appends
     * them.
     */
    private boolean onRefresh = true;
    /**
     * Taken from the last non-empty page response and compared with pageNo to stop load-more.
     */
    int totalPages;
    /**
     * Holds the ids selected in delete mode. upItemUI adds or removes them, and they are cleared
     * on cancel or after a successful delete.
     */
    private ArrayList<String> deleteLectureRecordId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAttendLectureBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            setStatusBar(Color.WHITE);
        }

        fetusId = getIntent().getStringExtra(AppConstants.keyFetusId);

        initView();
    }

    private void initView() {
        // Passing this registers the activity as the XListView listener, so pulls reach onRefresh
        // and onLoadMore.
        ViewHelper.setupXListView(mViewBinding.attendLectureList,this);
        setCommonBackListener(mViewBinding.headLayout.backButton);
        mViewBinding.headLayout.titleText.setText("听课记录");
        mViewBinding.headLayout.rightText.setText("删除");
        mViewBinding.recodeImage.setOnClickListener(this);
        mViewBinding.headLayout.rightText.setOnClickListener(this);
        mViewBinding.deleteText.setOnClickListener(this);
        mViewBinding.gotoAttendText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every return to this screen.
        onRefresh();
    }




    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        // The mode is decided by the current label. "删除" enters delete mode. Any other label
        // leaves it, drops the selection and hides the delete button.
        if(view==mViewBinding.headLayout.rightText){
            if(TextUtils.equals("删除",mViewBinding.headLayout.rightText.getText())){
                mViewBinding.headLayout.rightText.setText("取消");
                visibleItemImg(true);
            }else {
                mViewBinding.headLayout.rightText.setText("删除");
                visibleItemImg(false);
                deleteLectureRecordId.clear();
                mViewBinding.deleteText.setVisibility(View.GONE);
            }
        }else if(view==mViewBinding.recodeImage){
            bundle.putString(AppConstants.keyFetusId,fetusId);
            launchActivity(CourseRecodeActivigty.class,bundle);
        }else if(view==mViewBinding.gotoAttendText){
            bundle.putString(AppConstants.keyFetusId,fetusId);
            launchActivity(CourseRecodeActivigty.class,bundle);
        }else if(view == mViewBinding.deleteText){
            deleteItem();
        }
    }

    /***
     * 删除课程记录
     */
    private void deleteItem() {
        // Every id is followed by a comma, so ids "7" and "9" give "7,9,". trim only strips
        // whitespace, so the trailing comma is sent.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < deleteLectureRecordId.size() ; i++) {
            str.append(deleteLectureRecordId.get(i));
            str.append(",");
        }
        String recordIds = str.toString().trim();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putString("lectureRecordIds", recordIds);
        getRequest(ApiUrls.deleteLectureRecords,requestParams,new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG,url+response);
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,BaseResultInfo.class);
                // Rows are removed locally only after the server reports success, matching each
                // selected id against lectureRecordId.
                if(info.isResponseOk()){
                    //删除记录
                    for (int i = 0; i < deleteLectureRecordId.size(); i++) {
                        for (int j = 0;j<lectureList.size();j++) {
                            if(TextUtils.equals(deleteLectureRecordId.get(i),lectureList.get(j).lectureRecordId)){
                                lectureList.remove(j);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    deleteLectureRecordId.clear();
                    mViewBinding.deleteText.setVisibility(View.GONE);
                    // Once every row is gone, the empty layout is shown and the delete toggle is
                    // hidden.
                    if(lectureList.size()==0){
                        mViewBinding.attendLectureList.setEmptyView(findViewById(R.id.emptyLayout));
                        mViewBinding.headLayout.rightText.setVisibility(View.GONE);
                        mViewBinding.deleteText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On failure the selection and the rows stay as they were, so the user can retry.
                Toast.makeText(AttendLectureListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取听课记录
     */
    private void getLectureRecode() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("pageNo", pageNo);
        requestParams.putInt("pageSize", pageSize);
        // The fetus id is appended to the URL path, while paging and the token go as parameters.
        getRequest(ApiUrls.lectureRecordList+fetusId,requestParams,new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG,url+response);
                LectureListBean lectureList = MinoVioApplication.getInstance().getGson().fromJson(response,LectureListBean.class);
                if(lectureList.isResponseOk()){
                    // The header toggle is shown, and totalPages updated, only when the page holds
                    // at least one record.
                    if(lectureList.data != null && lectureList.data.list != null && lectureList.data.list.size()>0){
                        totalPages = lectureList.data.totalPages;
                        mViewBinding.headLayout.rightText.setVisibility(View.VISIBLE);
                        fillLectureListAdapter(lectureList.data.list);
                    }else{
                        // An empty first page clears the old rows. An empty load-more page leaves
                        // the loaded rows in place.
                        if(onRefresh){
                            AttendLectureListActivity.this.lectureList.clear();
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        mViewBinding.attendLectureList.setEmptyView(findViewById(R.id.emptyLayout));
                        mViewBinding.headLayout.rightText.setVisibility(View.GONE);
                        onLoad();
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A refresh always starts again from page 1, so only a load-more has a page number
                // to roll back.
                if(!onRefresh){
                    pageNo -= 1;
                }
                onLoad();
            }
        });
    }

    /**
     * 填充课程记录
     */
    private void fillLectureListAdapter(List<LectureListBean.LectureListListData> list) {
        // Refresh replaces the rows with the new page; load-more appends it after the rows already
        // loaded.
        if (onRefresh) {
            lectureList.clear();
            lectureList.addAll(list);
        }else{
            lectureList.addAll(list);
        }
        // The adapter is created on the first non-empty page, together with the row click handler.
        // Later pages only notify it.
        if (adapter == null) {
            adapter = new LectureListAdapter(lectureList);
            adapter.setUpItemUIListener(this);
            mViewBinding.attendLectureList.setAdapter(adapter);
            mViewBinding.attendLectureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // XListView counts its header views in position, so with one header a click at
                    // position 1 maps to lectureList index 0.
                    String id1 = lectureList.get(position-mViewBinding.attendLectureList.getHeaderViewsCount()).lectureRecordId;
                    bundle.putString("id",id1);
                    bundle.putString(AppConstants.keyFetusId,fetusId);
                    launchActivity(CourseRecodeActivigty.class,bundle);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // With totalPages 3, two load-mores bring pageNo to 3 and disable pulling for more.
        // onRefresh turns it back on.
        if(pageNo==totalPages){
            mViewBinding.attendLectureList.setPullLoadEnable(false);
        }
        onLoad();
    }

    /**
     * 显示item选择项，更新视图
     */
    private void visibleItemImg(boolean v) {
        // Sets isDelete on every row loaded so far, then redraws through the adapter.
        if(v){
            for (int i = 0; i < lectureList.size(); i++) {
               lectureList.get(i).isDelete = true;
            }
        }else{
            for (int i = 0; i < lectureList.size(); i++) {
                lectureList.get(i).isDelete = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void upItemUI(int pos, boolean isSelect) {
        // pos is used directly as an index into lectureList.
        String recordId = lectureList.get(pos).lectureRecordId;
        if(isSelect){
            deleteLectureRecordId.add(recordId);
        }else{
            // remove(Object) drops the first entry equal to recordId.
            deleteLectureRecordId.remove(recordId);
        }

        // The label shows the selection count, so two selected rows read "删除(2)".
        if(deleteLectureRecordId.size()>0){
            mViewBinding.deleteText.setVisibility(View.VISIBLE);
            mViewBinding.deleteText.setText("删除("+deleteLectureRecordId.size()+")");
        }else{
            mViewBinding.deleteText.setVisibility(View.GONE);
        }
    }





    /**
     * This is reached after filled, empty or failed list responses, stopping the pull
     * indicators.
     */
    private void onLoad() {
        // Both indicators are stopped, since this runs after either kind of request.
        mViewBinding.attendLectureList.stopRefresh();
        mViewBinding.attendLectureList.stopLoadMore();
        mViewBinding.attendLectureList.setRefreshTime(CommonUtil.getCurrentDate());
    }


    @Override
    public void onRefresh() {
        // Resets paging and turns load-more back on, which fillLectureListAdapter may have
        // disabled on the last page.
        pageNo = 1;
        onRefresh = true;
        mViewBinding.attendLectureList.setPullLoadEnable(true);
        getLectureRecode();
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request and is stepped back if the request fails.
        pageNo += 1;
        // Makes the callback append this page instead of replacing the list.
        onRefresh = false;
        getLectureRecode();
    }
}
