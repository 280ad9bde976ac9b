/*
 * Shows the detail screen for one prenatal examination item. It takes the item id and examine id
 * from the launching intent. On every resume it fetches the examination detail (address,
 * description, related services) and the first page of today's note records, then renders them.
 * Tapping a related service tile routes by service id, either to another activity or to a config
 * request whose response becomes a web page URL. examineDetailInfo is set by the detail response
 * and read by the "look more" click, which does nothing until that response has arrived.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.activity.ReportActivity;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.HMGongSuoAndTaiJianAdapter;
import com.minovio.health.bean.ExamineDetailInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.AboutDiscussView;
import com.minovio.health.widget.basetools.ListviewForScrollView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

/**
 * Description: 孕期检查
 */
public class PrenatalPregnancyDetailActivity extends BaseActivity {

    /**
     * Shows the note records from the note list request; tapping a row opens ReportActivity for
     * that record.
     */
    ListviewForScrollView listViw;
    ImageView mBack;
    RelativeLayout detailLocationRl;
    TextView mTitle;
    TextView address;
    TextView name;
    TextView gotoRecodeTv;
    TextView description;
    TextView look_more;
    /**
     * Read from the intent extra "id"; it keys both the discussion view and the detail request,
     * and is sent as-is even when the extra is absent.
     */
    private String antenataExamineItemId;
    private String antenataExamineId;
    /**
     * Null until the first detail response is parsed, then replaced by each later response,
     * including responses that are not OK.
     */
    private ExamineDetailInfo examineDetailInfo;
    private String TAG = "PrePreDetail";
    LinearLayout correlationService;
    /**
     * Non-null only while the list shows data; the empty-data branch resets it so the next
     * non-empty response registers the item click listener again.
     */
    private HMGongSuoAndTaiJianAdapter gongSuoAdapter;
    AboutDiscussView discussView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_pregnancy_detail);
        // Both extras are read once here, so later resumes reuse the same ids.
        antenataExamineItemId = getIntent().getStringExtra("id");
        antenataExamineId = getIntent().getStringExtra(AppConstants.keyExpertsId);
        setStatusBar(Color.WHITE);
        // initView must run before initEvent, because initEvent attaches listeners to views found
        // in initView.
        initView();
        initEvent();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this screen, so the mother's name
        // and all remote data are refreshed each time.
        MothersResultInfo reslutInfo = CommonUtil.getUserInfo();
        name.setText(reslutInfo.getMothersData().getMotherName());
        // Each resume sends a fresh set of requests rather than reusing earlier results.
        initData();
    }

    private void initEvent() {
        gotoRecodeTv.setOnClickListener(this);
        look_more.setOnClickListener(this);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.leftImage);
        mTitle = (TextView) findViewById(R.id.tv_title);
        address = (TextView) findViewById(R.id.address);
        name = (TextView) findViewById(R.id.name);
        gotoRecodeTv = (TextView) findViewById(R.id.gotoRecodeTv);
        description = (TextView) findViewById(R.id.description);
        look_more = (TextView) findViewById(R.id.look_more);
        detailLocationRl = (RelativeLayout) findViewById(R.id.detailLocationRl);
        listViw = (ListviewForScrollView) findViewById(R.id.listView);
        discussView = (AboutDiscussView) findViewById(R.id.discussView);
        correlationService = (LinearLayout) findViewById(R.id.correlationService);
        setCommonBackListener(mBack);
        mTitle.setText("孕期检查");
    }

    private void renderCorrelationServices(List<ExamineDetailInfo.Services> services) {
        // Each detail response rebuilds the tiles, so clearing first keeps repeated resumes from
        // stacking duplicate tiles.
        correlationService.removeAllViews();
        // Each tile gets a third of the window width; for example, a width of 1080 px gives 360 px
        // tiles, so three tiles fill one row.
        int width = CommonUtil.getWindowWidth(this);
        for (int i = 0; i < services.size(); i++) {
            ExamineDetailInfo.Services se = services.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.inflater_correlation_service_item, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            // Ids other than 67 to 70 keep the inflated layout's default image and title, and
            // tapping them does nothing.
            switch (se.serviceId) {
                case "67":
                    image.setImageResource(R.drawable.btn_nutrition);
                    title.setText("在线营养门诊");
                    break;
                case "68":
                    image.setImageResource(R.drawable.btn_paper);
                    title.setText("血糖试纸购买");
                    break;
                case "69":
                    image.setImageResource(R.drawable.btn_blood_sugar);
                    title.setText("血糖仪租赁");
                    break;
                case "70":
                    image.setImageResource(R.drawable.btn_fetal_monitoring);
                    title.setText("胎心监护");
                    break;

            }
            // The id is stored as the tag so the shared click handler can read it back; it must
            // stay a String for the cast below.
            view.setTag(se.serviceId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays null for id 68, which opens its page only after a network request.
                    Bundle bundle = null;
                    switch ((String) v.getTag()) {
                        case "67":
                            bundle = new Bundle();
                            bundle.putString("type", "ser");
                            launchActivity(BloodSugarDevIntroActivity.class, bundle);
                            break;
                        case "68":
                            getPaperUrl();
                            break;
                        case "69":
                            bundle = new Bundle();
                            bundle.putString("type", "dev");
                            launchActivity(BloodSugarDevIntroActivity.class, bundle);
                            break;
                        case "70":
                            bundle = new Bundle();
                            bundle.putString("type", "1");
                            launchActivity(DeviceActivity.class, bundle);
                            break;
                    }
                }
            });

            correlationService.addView(view);
        }
    }


    private void renderExamineView(ExamineDetailInfo.ExamineData data) {

        // The address row is shown only for a non-empty address; nothing here hides it again if a
        // later response has none.
        if (!TextUtils.isEmpty(data.specificAddress)) {
            address.setText(data.specificAddress);
            detailLocationRl.setVisibility(View.VISIBLE);
        }

        // The same description is passed on by the "look more" click.
        description.setText(data.description);
    }

    /**
     * 获取血糖试纸购买链接后打开网页
     */
    private void getPaperUrl() {
        // Asks the server for a config value by key; the raw response body is then used as the
        // page URL.
        RequestParams params = new RequestParams();
        params.putString("configKey", "paperPrice");
        params.putString("token", CommonUtil.getToken());
        HttpUtil.request(ApiUrls.ConfigValueUrl, params, this, false, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Prefers the server's error message and falls back to a fixed toast when there is
                // none.
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
                else
                    showToast("获取购买链接失败");
            }

            @Override
            public void onResponse(String url, String json) {
                Log.v("guanXi", json);
                Bundle bundle = new Bundle();
                bundle.putString("title", "血糖试纸购买");
                bundle.putBoolean("hidbtn", true);
                // The response body becomes the base URL with the token appended as a query; a
                // body B and token T give "B?token=T".
                bundle.putString(getString(R.string.weburl), json + "?token=" + CommonUtil.getToken());
                launchActivity(VoteWebActivity.class, bundle);
            }

        });
    }

    private void initData() {
        // The discussion view loads its content with the same item id as the detail request.
        discussView.getHotLetterNetRequset(antenataExamineItemId );

        final RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("antenataExamineItemId", antenataExamineItemId);
        params.putString("antenataExamineId", antenataExamineId);
        // Errors are ignored, so the screen keeps whatever it showed before.
        getRequest(ApiUrls.ExamineDetailUrl, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String json) {
                Log.v(TAG, json + url);
                // The field is assigned before the OK check, so the "look more" click tests data
                // for null rather than trusting the field alone.
                examineDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(json,
                        ExamineDetailInfo.class);
                if (examineDetailInfo.isResponseOk() && examineDetailInfo.data != null) {

                    renderExamineView(examineDetailInfo.data);

                    renderCorrelationServices(examineDetailInfo.data.services);

                }

            }
        });
        // Today's date as a yyyy-MM-dd string, sent so the server can filter the notes by date.
        String time =  CommonUtil.getCurrentDate("yyyy-MM-dd");
        RequestParams pareams = new RequestParams();
        pareams.putString("token",CommonUtil.getToken());
        // Only the first page of at most 10 records is requested; nothing here pages further.
        pareams.putInt("pageSize",10);
        pareams.putInt("pageNo",1);
        pareams.putInt("type",0);
        pareams.putString("dateFormat",time);
        getRequest(DeviceUrlConfig.NoteListUrl, pareams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String json) {
                Log.v(TAG, json + url);
                Gson gson = new Gson();
                NoteListBean bean = gson.fromJson(json, NoteListBean.class);
                // Status is compared as the string "200"; any other status leaves the list
                // unchanged.
                if (TextUtils.equals("200",bean.getStatus())) {
                    if (null != bean.getData() && bean.getData().size() > 0) {
                        // The adapter and item click listener are set up only on the first
                        // non-empty response. Later responses replace the adapter with the new data.
                        if (null == gongSuoAdapter) {
                            gongSuoAdapter = new HMGongSuoAndTaiJianAdapter(bean.getData());
                            listViw.setAdapter(gongSuoAdapter);
                            listViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Rows are DataBean items from the adapter, and each row's
                                    // fhrId is passed to the report screen.
                                    DataBean bean = (DataBean) parent.getItemAtPosition(position);
                                    startActivity(new Intent(PrenatalPregnancyDetailActivity.this, ReportActivity.class).putExtra("fhrId", bean.getFhrId()));
                                }

                            });
                        } else {
                            gongSuoAdapter = new HMGongSuoAndTaiJianAdapter(bean.getData());
                            listViw.setAdapter(gongSuoAdapter);
                        }
                    }else {
                        // An empty or missing list clears the adapter and shows the empty view
                        // instead.
                        gongSuoAdapter = null;
                        listViw.setAdapter(null);
                        listViw.setEmptyView(findViewById(R.id.empty));
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, such as the back button set up in initView.
        super.onClick(v);
        switch (v.getId()) {
            // Opens the same DeviceActivity with type "1", just like service tile 70.
            case R.id.gotoRecodeTv:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                launchActivity(DeviceActivity.class, bundle);
                break;
            case R.id.look_more:
                // details not loaded yet
                if (examineDetailInfo == null || examineDetailInfo.data == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("title","胎心监护说明");
                // Shows the loaded examination description on a separate text screen.
                bundle1.putString("text",examineDetailInfo.data.description);
                launchActivity(DeclareActivity.class,bundle1);
                break;
        }
    }
}
