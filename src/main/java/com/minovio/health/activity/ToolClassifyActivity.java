/*
 * Builds a three-tab tool menu in which each tab fills two icon grids and each grid cell opens a
 * screen. initWeight pairs drawable ids with string-array entries into six prebuilt lists, two per
 * tab. It then binds two adapters to the shared lists data1 and data2 and checks a tab taken from
 * the launching intent. Checking a tab refills those two lists from that tab's pair. A cell click
 * is routed by grid id, then by the checked tab, then by position. Some cells first query the
 * server for device status or private doctors, and some read saved booking preferences, before
 * choosing which screen to open.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velraria.activity.DeviceActivity;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.adapter.ToolClassifyGvAdapter;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.home.HomeActivity;
import com.minovio.report.ReportHomeActivity;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles both tab changes and grid cell clicks itself, so one listener instance serves all three
 * radio buttons and both grids.
 */
public class ToolClassifyActivity extends FinalActivity implements
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {


	/**
	 * These two lists are the exact objects handed to gvAdapter1 and gvAdapter2. They are cleared
	 * and refilled in place on each tab change, never replaced, so the adapters keep seeing them.
	 */
	private List<ToolClassifyGvItemBean> data1 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> data2 = new ArrayList<>();
	/**
	 * The first digit is the tab: 1 for the button with id toolClassifyTitleRb1, 2 for Rb2, 3 for
	 * Rb3. The second digit is the grid: 1 feeds data1 and the top grid, 2 feeds data2 and the
	 * bottom grid. They are filled once in initWeight and only copied from afterwards.
	 */
	private List<ToolClassifyGvItemBean> array11 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> array12 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> array21 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> array22 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> array31 = new ArrayList<>();
	private List<ToolClassifyGvItemBean> array32 = new ArrayList<>();

	/**
	 * Created after findViews and before the first tab is checked, because checking a tab runs
	 * onCheckedChanged, which calls notifyDataSetChanged on both.
	 */
	private ToolClassifyGvAdapter gvAdapter1;
	private ToolClassifyGvAdapter gvAdapter2;
	/**
	 * Holds the radio group child index read from the intent, or -1 when the extra is absent.
	 */
	private int classifyType;
	/**
	 * These fields are assigned in findViews. toolClassifyTitleRb1 holds the view with id
	 * toolClassifyTitleRb2, and toolClassifyTitleRb2 holds the one with id toolClassifyTitleRb3.
	 */
	RadioButton toolClassifyTitleRb1;
	RadioButton toolClassifyTitleRb2;
	RadioGroup toolClassifyTitleRg;
	TextView toolClassifyTv1;
	GridViewForScrollView toolClassifyGv1;
	TextView toolClassifyTv2;
	GridViewForScrollView toolClassifyGv2;
	/**
	 * Keeps the most recent parsed private-doctor response. It is overwritten on each successful
	 * callback of getPrivateDoctorList.
	 */
	private InquirySessionDoctorListResult mSessionDoctorListResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only inflates the layout here. Views are looked up later in findViews, which initWeight
		// calls.
		setContentView(R.layout.activity_tool_classify);
	}

	@Override
	public void initWeight() {
		// Each drawable is paired by index with the string at the same index in the resource
		// array. The drawable array must therefore have at least as many entries as the string
		// array, or initArrays throws ArrayIndexOutOfBoundsException.
		int[] imgs1 = new int[] { R.drawable.btn_experts_h,
				R.drawable.btn_knowledge_w_h, R.drawable.btn_hot_knowledge_h };
		String[] text1 = getResources().getStringArray(R.array.toolClassify11);


		int[] imgs3 = new int[] { R.drawable.btn_video_h, R.drawable.btn_advice_h,
				R.drawable.btn_period_h, R.drawable.btn_pregnant_h,R.drawable.icon_diagnosis};
		String[] text3 = getResources()
				.getStringArray(R.array.toolClassify12);

		// Builds the top and bottom grid contents for the tab with id toolClassifyTitleRb1.
		initArrays(imgs1, text1, array11);
		initArrays(imgs3, text3, array12);

		int[] imgs11 = new int[] { R.drawable.btn_experts_h,
				R.drawable.btn_knowledge_w_h, R.drawable.btn_hot_knowledge_h,
				R.drawable.btn_baby_development_h, R.drawable.btn_mother_h,
				R.drawable.btn_nutrition_class_h };
		String[] text11 = getResources()
				.getStringArray(R.array.toolClassify21);

		// This is the bottom grid of the Rb2 tab, with 16 drawables. Their order fixes the
		// positions matched in onItemClick; for example, index 15 is the booking entry.
		int[] imgs2 = new int[] { R.mipmap.btn_fetal_heart, R.mipmap.btn_private,
				R.drawable.btn_video_h, R.drawable.btn_inspection_report_h,
				R.mipmap.btn_report_read_h, R.drawable.btn_prenatal_remind_h,
				R.mipmap.btn_archives_home,
				R.mipmap.btn_record,
				R.mipmap.btn_chat,
				R.drawable.btn_question_h,
				R.drawable.btn_no_eat_h,
				R.drawable.btn_no_do_h, R.mipmap.btn_music, R.drawable.btn_story_h,
				R.drawable.btn_week_matters_h, R.drawable.icon_diagnosis};

		String[] text2 = getResources()
				.getStringArray(R.array.toolClassify22);

		initArrays(imgs11, text11, array21);
		initArrays(imgs2, text2, array22);

		int[] imgs21 = new int[] { R.drawable.btn_experts_h,
				R.drawable.btn_knowledge_w_h, R.drawable.btn_hot_knowledge_h,
				R.drawable.btn_body_development_h,
				R.drawable.btn_milestone_h, R.drawable.btn_today_h,
				R.drawable.btn_nutrition_center_h, R.drawable.btn_baby_h,
				R.drawable.btn_feeding_guide_h, R.drawable.btn_daily_h,
				R.drawable.btn_parent_child_h, R.drawable.btn_lili_guide_h, };
		String[] text21 = getResources().getStringArray(R.array.toolClassify31);
		int[] imgs22 = new int[] { R.drawable.btn_video_h,
				R.drawable.btn_baby_archives_h,
				R.drawable.btn_medical_time_h,
				R.drawable.btn_vaccine_time,
				R.drawable.btn_question_h, R.drawable.btn_no_eat_h,
				R.drawable.btn_no_do_h, R.drawable.btn_story_h, R.drawable.icon_diagnosis};
		String[] text22 = getResources().getStringArray(R.array.toolClassify32);
		initArrays(imgs21, text21, array31);
		initArrays(imgs22, text22, array32);
		// Must run before the adapters are set and before check() below, because the views and the
		// checked-change listeners are assigned there.
		findViews();
		// Both grids start empty. They fill only when a tab becomes checked.
		gvAdapter1 = new ToolClassifyGvAdapter(this, data1);
		gvAdapter2 = new ToolClassifyGvAdapter(this, data2);

		toolClassifyGv1.setAdapter(gvAdapter1);
		toolClassifyGv2.setAdapter(gvAdapter2);


		// If there is no intent, no tab is checked and both grids stay empty.
		if (getIntent() != null) {
			classifyType = getIntent().getIntExtra(
					getString(R.string.toolClassifyType), -1);
			if (classifyType != -1) {
				// The extra is used directly as a child index of the radio group. For example, 2
				// checks the third child, and that fires onCheckedChanged for its id. A value
				// outside the child range makes getChildAt return null and this line throws.
				toolClassifyTitleRg.check(toolClassifyTitleRg.getChildAt(
						classifyType).getId());
			} else {
				// Without the extra, child 1, the second button, is checked by default.
				toolClassifyTitleRg.check(toolClassifyTitleRg.getChildAt(1)
						.getId());
			}
		}
	}

	/**
	 * Appends one item per name to l, pairing names[i] with resources[i]. Calling it twice on the
	 * same list would duplicate entries.
	 */
	private void initArrays(int[] resources, String[] names,
						   List<ToolClassifyGvItemBean> l) {
		// The loop is bounded by names.length, not resources.length, so extra drawables are
		// ignored and missing ones throw.
		for (int i = 0; i < names.length; i++) {
			l.add(new ToolClassifyGvItemBean(resources[i], names[i]));
		}
	}

	private void findViews() {
		// The third button is kept only as a local. Registering it with this same listener at the
		// end lets all three buttons drive onCheckedChanged.
		toolClassifyTitleRb1 = (RadioButton) findViewById(R.id.toolClassifyTitleRb2);
		toolClassifyTitleRb2 = (RadioButton) findViewById(R.id.toolClassifyTitleRb3);
		toolClassifyTitleRg = (RadioGroup) findViewById(R.id.toolClassifyTitleRg);
		RadioButton rb = (RadioButton) findViewById(R.id.toolClassifyTitleRb1);
		toolClassifyTv1 = (TextView) findViewById(R.id.toolClassifyTv1);
		toolClassifyGv1 = (GridViewForScrollView) findViewById(R.id.toolClassifyGv1);
		toolClassifyTv2 = (TextView) findViewById(R.id.toolClassifyTv2);
		toolClassifyGv2 = (GridViewForScrollView) findViewById(R.id.toolClassifyGv2);
		// The left header image closes this screen.
		findViewById(R.id.leftImage).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		toolClassifyGv1.setOnItemClickListener(this);
		toolClassifyGv2.setOnItemClickListener(this);
		toolClassifyTitleRb1.setOnCheckedChangeListener(this);
		toolClassifyTitleRb2.setOnCheckedChangeListener(this);
		rb.setOnCheckedChangeListener(this);
	}
	/**
	 * Asks the server for the user's device status and opens a screen chosen by the returned
	 * status string. Nothing opens for an empty body, a null bean or any other status.
	 */
	private void getMyDevInfos(){
		RequestParams params=new RequestParams();
		// The token is added only when one exists. Without it the request goes out with no token
		// parameter.
		if( CommonUtil.getToken()!=null){
			params.putString("token",getToken());
		}
		getRequest1(ApiUrls.MY_DEV_INFO, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast("请求设备信息失败");
			}

			@Override
			public void onResponse(String url, String response) {
				Log.d("chen", "onResponse: url"+response);
				if(!TextUtils.isEmpty(response)) {
					MyDevInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
					if (bean != null) {
						// "-1" opens OrderVerifyActivity2 with fromActivity 1, and "1" opens
						// DeviceActivity with type "1".
						if(TextUtils.equals("-1", bean.getStatus())){
							Bundle bundle=new Bundle();
							bundle.putInt(getString(R.string.fromActivity), 1);
							launchActivity(OrderVerifyActivity2.class,bundle);
						}else if (TextUtils.equals("1",bean.getStatus())){
							Bundle bundle=new Bundle();
							bundle.putString("type","1");
							launchActivity(DeviceActivity.class, bundle);
						}else if(TextUtils.equals("0",bean.getStatus())){
							// Status "0" leads somewhere only when a lease id is present. The id
							// is passed under the key "OrderVerifyActivity2_valId" together with
							// fromActivity 2.
							if (!TextUtils.isEmpty(bean.getFhrLeaseId())) {
								Bundle bundle1 = new Bundle();
								bundle1.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", bean.getFhrLeaseId());
								bundle1.putInt(getString(R.string.fromActivity), 2);
								launchActivity(OrderVerifyActivity2.class, bundle1);
							}
						}
					}
				}
			}
		});
	}
	/**
	 * Swaps both grids to the lists of the tab that became checked and updates the bottom label to
	 * that tab's name.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A radio group reports both the button losing its check and the one gaining it. Only the
		// gaining call is acted on, so the lists are rebuilt once per switch.
		if (isChecked) {
			// Clearing first keeps a switch from appending the new tab's items onto the old ones.
			// An id matching no case leaves both grids empty.
			data1.clear();
			data2.clear();
			switch (buttonView.getId()) {
			case R.id.toolClassifyTitleRb1:// 备孕工具
				data1.addAll(array11);
				data2.addAll(array12);
				toolClassifyTv2.setText("备孕工具");
				break;
			case R.id.toolClassifyTitleRb2:// 孕期工具
				data1.addAll(array21);
				data2.addAll(array22);
				toolClassifyTv2.setText("孕期工具");
				break;
			case R.id.toolClassifyTitleRb3:// 育儿工具
				data1.addAll(array31);
				data2.addAll(array32);
				toolClassifyTv2.setText("育儿工具");
				break;
			default:
				break;
			}

			// Both adapters hold data1 and data2 directly, so this notify alone redraws the grids.
			gvAdapter1.notifyDataSetChanged();
			gvAdapter2.notifyDataSetChanged();
		}
	}

	/**
	 * Positions here index into the lists built in initWeight. Reordering a drawable or string
	 * array shifts which screen a cell opens. A position with no case does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		Bundle b = new Bundle();
		// Routes first by grid id, then by the checked tab id, then by position. The same position
		// means different screens in different tabs.
		switch (parent.getId()) {
		case R.id.toolClassifyGv1:
			switch (toolClassifyTitleRg.getCheckedRadioButtonId()) {
			case R.id.toolClassifyTitleRb1:// 备孕工具
				switch (position) {
				case 0:// 专家有约
					launchActivity(InteractiveListActivity.class);
					break;
				case 1:// 知识百科
					launchActivity(KnowledgeWikipediaActivity.class);
					break;
				case 2:// 热门知识
					// HotKnowledgeListActivity receives a per-tab flag: "3" here, "1" under Rb2
					// and "2" under Rb3.
					b.putString("title", "备孕知识");
					b.putString("flag", "3");
					launchActivity(HotKnowledgeListActivity.class, b);
					break;
				}
				break;
			case R.id.toolClassifyTitleRb2:// 孕期工具
				switch (position) {
				case 0:// 专家有约
					launchActivity(InteractiveListActivity.class);
					break;
				case 1:// 知识百科
					i.setClass(this, KnowledgeWikipediaActivity.class);
					startActivity(i);
					break;
				case 2:// 热门知识
					Bundle b1 = new Bundle();
					b1.putString("flag", "1");
					b1.putString("title", "热门知识");
					launchActivity(HotKnowledgeListActivity.class, b1);
					break;
				case 3:// 宝宝发育
					// Positions 3 to 5 all open GrowthActivity and differ only in the title_id
					// string resource passed.
					i.setClass(this, GrowthActivity.class);
					i.putExtra("title_id", R.string.baby_growth);
					startActivity(i);
					break;
				case 4:// 母子健康
					i.setClass(this, GrowthActivity.class);
					i.putExtra("title_id", R.string.momos_transfer);
					startActivity(i);
					break;
				case 5:// 营养课堂
						i.setClass(this, GrowthActivity.class);
						i.putExtra("title_id", R.string.nutrition_class);
						startActivity(i);
					break;
				}
				break;
			case R.id.toolClassifyTitleRb3:// 育儿工具
				switch (position) {
				case 0:// 专家有约
					launchActivity(InteractiveListActivity.class);
					break;
				case 1:// 知识百科
					i.setClass(this, KnowledgeWikipediaActivity.class);
					startActivity(i);
					break;
				case 2:// 热门知识
					b.putString("flag", "2");
					b.putString("title", "热门知识");
					launchActivity(HotKnowledgeListActivity.class, b);
					break;
				case 3:// 主体发育
					// Positions 3 to 10 all open BodyGrowthActivity with an ID string that does
					// not follow position order. For example, position 4 sends "1" and position 8
					// sends "3". Each applies the push-left transition right after startActivity.
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "2");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 4:// 大运动
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "1");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 5:// 精细动作
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "4");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 6:// 感知觉
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "6");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 7:// 语言及认知
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "8");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 8:// 生长发育
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "3");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 9:// 语言发育
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "5");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 10:// 个人辅助动作
					i.setClass(this, BodyGrowthActivity.class);
					i.putExtra("ID", "7");
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				case 11:// 宝宝里程碑
					launchActivity(BabyMilestoneActivity.class);
					break;
				}
				break;
			}
			break;

		case R.id.toolClassifyGv2:
			switch (toolClassifyTitleRg.getCheckedRadioButtonId()) {
			case R.id.toolClassifyTitleRb1:// 备孕工具
				switch (position) {
				case 0:// 实用视频
					launchActivity(VideoListActivity.class);
					break;
				case 1:// 医生建议
					// Without a token this cell does nothing, with no prompt.
					if(getToken()!=null) {
						launchActivity(DoctorsAdviceActivity.class);
					}
					break;
				case 2:// 生理期
					if(getToken()!=null) {
						// Opens the calendar only if a cached object exists under "key_babe_state"
						// and the preference of the same key equals "3". Otherwise it shows a
						// toast.
						if (CacheUtil.getObject("key_babe_state") != null && "3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))) {
							launchActivity(MenstruationCalendarActivity.class);
						} else {
							showToast(getString(R.string.notSetMenstruation));
						}
					}
					break;
				case 3:// 小问答
					launchActivity(PreQuestAnswerActivity.class);
					break;
				case 4:// 在线挂号
					// Walks the saved booking choices in order: city, then hospital, then service.
					// The first empty one opens its chooser. For example, a city set with no
					// hospital opens GuaHaoChooseHospitalActivity. Only when all three are set
					// does the doctor list open, with them passed in the bundle.
					String cityId = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityId,"");
					String cityName = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityName,"");
					String hospitalId = SharedPrefUtils.getPrefs().getString("guaHaoHospitalId","");
					String serviceId = SharedPrefUtils.getPrefs().getString(AppConstants.keyServicesId,"");
					if(TextUtils.isEmpty(cityId)){
						//未选择城市
						launchActivity(GuaHaoChooseCityActivity.class);
					}else {
						//已选择城市
						if(TextUtils.isEmpty(hospitalId)){
							//未选择医院
							launchActivity(GuaHaoChooseHospitalActivity.class);
						}else{
							//已选择医院
							if(TextUtils.isEmpty(serviceId)){
								//未选服务类别
								launchActivity(GuaHaoChooseServiceListActivity.class);
							}else{
								//已选服务类别
								b.putString(AppConstants.keyCityName,cityName);
								b.putString(AppConstants.keyCityId,cityId);
								b.putString("hospitalId",hospitalId);
								b.putString(AppConstants.keyServicesId,serviceId);
								launchActivity(GuaHaoDoctorListActivity.class, b);
							}
						}
					}
					break;
				}
				break;
			case R.id.toolClassifyTitleRb2:// 孕期工具
				switch (position) {
				// With a token, the target depends on the server's device status. Without one,
				// OrderVerifyActivity2 opens directly with fromActivity 1 and isFromHome true.
				case 0:
					if(CommonUtil.getToken()!=null) {
						getMyDevInfos();
					}else{
						Bundle bundle=new Bundle();
						bundle.putInt(getString(R.string.fromActivity), 1);
						bundle.putBoolean("isFromHome",true);
						launchActivity(OrderVerifyActivity2.class,bundle);
					}
					break;

				case 1://在线问诊
					// Which screen opens is decided in initSessionDoctor once the doctor list
					// request returns.
					getPrivateDoctorList();
					break;
				case 2://视频交流
					launchActivity(VideoListActivity.class);
					break;
				case 3://检查报告解读
					if (getToken() != null) {
						// Writes -1 to the unread-notice counter before the hospital check, so it
						// is reset even when no screen opens.
						SharedPrefUtils.putValue(MinoVioApplication.appContext, "key_check_notice_un_read_num",-1);
						Intent intent = new Intent(this, PreFilingBindCardNumActivity.class);
						LoginResultInfo ur = CommonUtil.getLoginInfo();
						// A null or empty hospital id on the login info skips the card screen and
						// switches the home screen, if it exists, to tab 1 through HomeActivity.mInstance.
						if (!(ur.getHospitalId() == null || ur.getHospitalId().equals(""))) {
							b.putString("moduleId", "4");
							b.putString(getString(R.string.moduleName), "检查报告");
							b.putString("hospitalId", ur.getHospitalId());
							intent.putExtras(b);
							intent.setAction("action_is_bind_card");
							startActivity(intent);
						}else {
							if (HomeActivity.mInstance != null)
								HomeActivity.mInstance.changgeHomeTable(1);
						}
					}
					break;
				case 4://检查报告
					// Passes -1 as StatusBarColor to ReportHomeActivity.
					Bundle bundle = new Bundle();
					bundle.putInt("StatusBarColor", -1);
					launchActivity(ReportHomeActivity.class, bundle);
					break;
				case 5:// 产检提醒
					launchActivity(NoticeAntenatelActivity.class);
					break;
				case 6://孕期档案
					if(getToken()!=null) {
						i.setClass(this, InquiryHealthFileManagementActivity.class);
						startActivity(i);
					}
					break;
				case 7://记录
					// Opens DeviceActivity with no extras, unlike the status "1" path in
					// getMyDevInfos, which adds type "1".
					i.setClass(this, DeviceActivity.class);
					startActivity(i);
					break;

				case 9:// 小问答
					i.setClass(this, PreQuestAnswerActivity.class);
					startActivity(i);
					break;
				case 10:// 能吃吗
					i.setClass(this, EatableActivity.class);
					i.putExtra("title_id", R.string.eatable);
					startActivity(i);
					break;
				case 11:// 能做吗
					i.setClass(this, DoableActivity.class);
					i.putExtra("title_id", R.string.doable);
					startActivity(i);
					break;
				case 12:// 孕妈音乐
					i.setClass(this, MusicSplashActivity.class);
					// Positions 12 and 13 open the same activity and differ only in the fragment
					// index, 0 or 1.
					i.putExtra(getString(R.string.ATFragmentIndex), 0);
					startActivity(i);
					break;
				case 13:// 胎教故事
					i.setClass(this, MusicSplashActivity.class);
					i.putExtra(getString(R.string.ATFragmentIndex), 1);
					startActivity(i);
					break;
				case 14:// 周周大事
					launchActivity(NoticePerWeekActivity.class);
					break;
				case 15://在线挂号
					// This is the same city, hospital and service chain as position 4 of the Rb1
					// bottom grid.
					String cityId = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityId,"");
					String cityName = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityName,"");
					String hospitalId = SharedPrefUtils.getPrefs().getString("guaHaoHospitalId","");
					String serviceId = SharedPrefUtils.getPrefs().getString(AppConstants.keyServicesId,"");
					if(TextUtils.isEmpty(cityId)){
						//未选择城市
						launchActivity(GuaHaoChooseCityActivity.class);
					}else {
						//已选择城市
						if(TextUtils.isEmpty(hospitalId)){
							//未选择医院
							launchActivity(GuaHaoChooseHospitalActivity.class);
						}else{
							//已选择医院
							if(TextUtils.isEmpty(serviceId)){
								//未选服务类别
								launchActivity(GuaHaoChooseServiceListActivity.class);
							}else{
								//已选服务类别
								b.putString(AppConstants.keyCityName,cityName);
								b.putString(AppConstants.keyCityId,cityId);
								b.putString("hospitalId",hospitalId);
								b.putString(AppConstants.keyServicesId,serviceId);
								launchActivity(GuaHaoDoctorListActivity.class, b);
							}
						}
					}
					break;
				}
				break;
			case R.id.toolClassifyTitleRb3:// 育儿工具
				switch (position) {
				case 0:// 实用视频
					launchActivity(VideoListActivity.class);
					break;
				case 1:// 宝宝档案
					// Positions 1 to 3 require a token and otherwise do nothing.
					if(getToken()!=null) {
						launchActivity(BabyRecordActivity.class);
					}
					break;
				case 2:// 体检项目
					if(getToken()!=null) {
						launchActivity(BabyTijianActivity.class);
					}
					break;
				case 3:// 疫苗日历
					if(getToken()!=null) {
						launchActivity(BabyVaccineActivity.class);
					}
					break;
				case 4:// 小问答
					i.setClass(this, PreQuestAnswerActivity.class);
					i.putExtra("title_id", R.string.preAnswerTitlte);
					startActivity(i);
					break;
				case 5:// 能吃吗
					i.setClass(this, EatableActivity.class);
					i.putExtra("title_id", R.string.eatable);
					startActivity(i);
					break;
				case 6:// 能做吗
					i.setClass(this, DoableActivity.class);
					i.putExtra("title_id", R.string.doable);
					startActivity(i);
					break;
				case 7:// 儿歌与故事
					// Uses fragment index 1 like position 13 under Rb2, but also sets storyFlag to
					// true.
					i.setClass(this, MusicSplashActivity.class);
					i.putExtra(getString(R.string.ATFragmentIndex), 1);
					i.putExtra("storyFlag",true);
					startActivity(i);
					break;
				case 8:// 在线挂号
					// This is the same booking chain again, for the Rb3 bottom grid.
					String cityId = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityId,"");
					String cityName = SharedPrefUtils.getPrefs().getString(AppConstants.keyCityName,"");
					String hospitalId = SharedPrefUtils.getPrefs().getString("guaHaoHospitalId","");
					String serviceId = SharedPrefUtils.getPrefs().getString(AppConstants.keyServicesId,"");
					if(TextUtils.isEmpty(cityId)){
						//未选择城市
						launchActivity(GuaHaoChooseCityActivity.class);
					}else {
						//已选择城市
						if(TextUtils.isEmpty(hospitalId)){
							//未选择医院
							launchActivity(GuaHaoChooseHospitalActivity.class);
						}else{
							//已选择医院
							if(TextUtils.isEmpty(serviceId)){
								//未选服务类别
								launchActivity(GuaHaoChooseServiceListActivity.class);
							}else{
								//已选服务类别
								b.putString(AppConstants.keyCityName,cityName);
								b.putString(AppConstants.keyCityId,cityId);
								b.putString("hospitalId",hospitalId);
								b.putString(AppConstants.keyServicesId,serviceId);
								launchActivity(GuaHaoDoctorListActivity.class, b);
							}
						}
					}
					break;
				}
				break;
			}
			break;
		}
	}
	/**
	 * Fetches the doctor list with the current token and forwards to initSessionDoctor. The
	 * argument is the subset whose zxType is "11", or null on a request error or an unparsable or
	 * empty-data response.
	 */
	private void getPrivateDoctorList() {
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		getRequest(ApiUrls.PRIVATE_DOCTOR_LIST, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				// A failed request still opens a screen, falling back to the private doctor list.
				Log.v("link", url);
				initSessionDoctor(null);
			}

			@Override
			public void onResponse(String url, String responseStr) {
				Log.v("link", url);
				Log.v("link", responseStr);
				List<InquirySessionDoctorListResult.SessionDoctorInfo> sessionDoctorInfos = new ArrayList<>();
				// The result is stored in the field as well as used locally.
				mSessionDoctorListResult = new JsonParser(responseStr).parse(InquirySessionDoctorListResult.class);

				if (mSessionDoctorListResult == null || mSessionDoctorListResult.data == null) {
					initSessionDoctor(null);
				} else {
					// Null entries and entries with any other zxType are dropped. For example,
					// three doctors with types "11", "12" and "11" leave two.
					for (InquirySessionDoctorListResult.SessionDoctorInfo info : mSessionDoctorListResult.data) {
						if (info != null && TextUtils.equals("11", info.zxType)) {
							sessionDoctorInfos.add(info);
						}
					}
					initSessionDoctor(sessionDoctorInfos);
				}
			}
		});
	}

	/**
	 * A null list and an empty list lead to the same place, the private doctor list. Any non-empty
	 * list opens the session chat instead, flagged as private doctor.
	 */
	private void initSessionDoctor(List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {
		if (data == null) {
			//如果没有一个已经开通在线私聊功能的医生，直接进去在线私聊列表页
			launchActivity(InquiryPrivateDoctorActivity.class);
		} else {
			if(data.size() == 0){
				launchActivity(InquiryPrivateDoctorActivity.class);
			}else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("key_is_private_doctor", true);
				launchActivity(InquirySessionChartActivity.class, bundle);
			}
		}
	}
	/**
	 * Requests the first page of 15 report items and opens ReportUnscrambleActivity with a
	 * fragment tag chosen by whether that page has any items. The caller's bundle is filled in and
	 * passed along.
	 */
	private void method_ReportUnscrambleList(final Bundle b) {
		RequestParams p = new RequestParams();
		p.putString("token", CommonUtil.getToken());
		p.putInt("pageSize", 15);
		p.putInt("pageNo", 1);
		HttpUtil.getWithParamsSimple(ApiUrls.REPORT_UNSCRAMBLE_LIST, p, this, new SimpleResponseListener(mToaster) {
			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				try {
					ArrayList<ReportUnscrambleListItem> data = getGson().fromJson(response, new TypeToken<ArrayList<ReportUnscrambleListItem>>(){}.getType());
					// One or more items selects "ReportListFragment3", and an empty array selects
					// "ReportStatisticsFragment1".
					if (data.size() > 0) {
						b.putString(getString(R.string.fmTag), "ReportListFragment3");
						launchActivity(ReportUnscrambleActivity.class, b);
					} else {
						b.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
						launchActivity(ReportUnscrambleActivity.class, b);
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
