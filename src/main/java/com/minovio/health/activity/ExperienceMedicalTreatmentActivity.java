/*
 * Shows a paged list of medical-experience entries in an XListView, loaded 15 rows at a time from
 * the server. initWeight reads a hospital id and a creator id from the intent, sets the header
 * buttons and sends the first request. Refresh and load-more each post a delayed task that sets
 * pageNo and calls requestTreatmentList. Its response goes to setListAdapter, which parses the
 * JSON and either replaces or extends datas, the list the adapter shows. Results from other
 * screens either bump one row's up/down count in place or start a refresh.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ExperienceMedicalTreatmentAdapter;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ActivityExperienceMedicalTreatmentBinding;

import network.ApiUrls;
import network.RequestError;

import app.request.RequestParams;

import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class ExperienceMedicalTreatmentActivity extends FinalActivity implements XListView.XListViewListener {
    private ActivityExperienceMedicalTreatmentBinding mViewBinding;
    private String pageName = ExperienceMedicalTreatmentActivity.class.getName();
    private ExperienceMedicalTreatmentAdapter adapter;
    /**
     * Rows collected across pages. The list is handed to the adapter when the adapter is created,
     * and is then changed in place with clear/addAll followed by notifyDataSetChanged.
     */
    private List<ExperienceMedicalTreatmentListItem> datas = new ArrayList<>();
    /**
     * 1-based page. onRefresh sets it to 1 and onLoadMore advances it before requesting. After an
     * empty page past page 1 setListAdapter steps it back, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request, sent as the pageSize parameter.
     */
    private int pageSize = 15;
    private String hospitalId;
    /**
     * Read from the intent extra keyed by the motherId string. When it is non-empty the list is
     * filtered by creator instead of by hospital.
     */
    private String createUserId;
    String motherId;
    /**
     * One bundle reused for every launch from onClick. Both buttons store the same hospitalId key,
     * so each launch overwrites that entry.
     */
    private Bundle bundle = new Bundle();

    private void findViews() {
        mViewBinding.baseTitle.getRightImageBtn().setOnClickListener(this);
        mViewBinding.experienceTreatmentShared.setOnClickListener(this);

    }

    /**
     * Reads the current pageNo, so callers set pageNo before calling. Only one filter is sent: a
     * creator id of "" or null falls back to the hospital id.
     */
    private void requestTreatmentList() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        if (!ViewHelper.nullToEmpty(createUserId).isEmpty()) {
            params.putString("createUserId", createUserId);
        } else {
            params.putString("hospitalId", hospitalId);
        }
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);

        getRequest1(ApiUrls.v4, params, new SimpleResponseListener(mToaster) {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
                // a failed load-more asks for the same page next time
                if (pageNo > 1) {
                    pageNo--;
                }
                // Stops the list's refresh or load state on failure as well, just as
                // setListAdapter does at its end on success.
                ViewHelper.finishListViewRefresh(mViewBinding.experienceTreatmentXLv);
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                // The whole body goes to setListAdapter, which expects a JSON array of items.
                setListAdapter(response);
            }
        });
    }

    /**
     * A JsonSyntaxException is handled like an empty page, except that no rows change: the page
     * number steps back unless it is 1.
     */
    private void setListAdapter(String jSon) {
        ArrayList<ExperienceMedicalTreatmentListItem> tempList;
        try {
            // Gson returns null for a null or empty body, so an empty response takes the same path
            // as a parse failure.
            tempList = getGson().fromJson(jSon, new TypeToken<ArrayList<ExperienceMedicalTreatmentListItem>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            tempList = null;
            e.printStackTrace();
        }
        if (tempList != null && tempList.size() > 0) {

            // The first non-empty page builds the adapter around datas. After that, page 1
            // replaces the rows and later pages append them. For example, a refresh gives 15 rows,
            // and load-more on page 2 brings the total to 30.
            if (adapter == null) {
                datas.clear();
                datas.addAll(tempList);
                adapter = new ExperienceMedicalTreatmentAdapter(this, datas);
                mViewBinding.experienceTreatmentXLv.setAdapter(adapter);
            } else {
                if (pageNo == 1) {
                    datas.clear();
                }
                datas.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
        } else if (pageNo == 1) {
            // refresh returned no rows: drop the old ones and stay on page 1
            if (tempList != null) {
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // nothing loaded: step the page number back
            pageNo--;
        }
        // Runs on every outcome so the list's pull or load indicator always ends.
        ViewHelper.finishListViewRefresh(mViewBinding.experienceTreatmentXLv);
    }


    @Override
    public void initWeight() {
        findViews();
        mViewBinding.experienceTreatmentXLv.gestureDetector = super.gestureDetector;
        ViewHelper.setupXListView(mViewBinding.experienceTreatmentXLv, this);
        if (getIntent() != null) {
            hospitalId = getIntent().getStringExtra(getString(R.string.hospitalId));
            createUserId = getIntent().getStringExtra(getString(R.string.motherId));
            if (TextUtils.isEmpty(hospitalId)) {
                // Search needs a hospital id to send, so the button is hidden without one.
                mViewBinding.baseTitle.getRightImageBtn().setVisibility(View.GONE);
            }
            requestTreatmentList();
        }
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            motherId = userInfo.getMothersData().getMotherId();
            if (!TextUtils.equals(createUserId, motherId)) {
                mViewBinding.experienceTreatmentShared.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.experienceTreatmentShared.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The position extra defaults to -1, which means no row. An opreationType of "1" adds one
        // to up and "2" adds one to down. For example, up "4" becomes "5". Any other type is only
        // stored on the row before the list redraws.
        if (requestCode == 16) {
            if (data != null && data.getIntExtra(getString(R.string.position), -1) != -1) {
                int position = data.getIntExtra(getString(R.string.position), -1);
                datas.get(position).opreationType = data.getStringExtra(getString(R.string.opreationType));
                switch (data.getStringExtra(getString(R.string.opreationType))) {
                    case "1":
                        int up = Integer.parseInt(datas.get(position).up);
                        datas.get(position).up = String.valueOf(up + 1);
                        break;
                    case "2":
                        int down = Integer.parseInt(datas.get(position).down);
                        datas.get(position).down = String.valueOf(down + 1);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 17) {
            // 17 is the request code used when opening ExperienceCommitActivity in onClick, so
            // returning from it reloads from page 1.
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewBinding.baseTitle.getRightImageBtn()) {
            bundle.putString(getString(R.string.hospitalId), hospitalId);
            launchActivity(ExperienceTreatmentSearchActivity.class, bundle);
        } else if (v == mViewBinding.experienceTreatmentShared) {
            bundle.putString(getString(R.string.hospitalId), hospitalId);
            // Launched with 17 so that onActivityResult refreshes the list after the commit screen
            // closes.
            launchActivityForResult(ExperienceCommitActivity.class, bundle, 17);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewBinding must be set before any method here that touches views.
        mViewBinding = ActivityExperienceMedicalTreatmentBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onLoadMore() {
        // The page advances when the task runs 200 ms later, not at call time. A failure or an
        // empty page steps it back.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                requestTreatmentList();
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes setListAdapter clear old rows instead of appending.
                pageNo = 1;
                requestTreatmentList();
            }
        }, 200);
    }

}
