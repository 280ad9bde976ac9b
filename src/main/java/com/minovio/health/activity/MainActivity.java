/*
 * Hosts the app's bottom-tab screen. onCreate inflates the view binding, initializes the map SDK
 * and calls initWeight, which does the rest of the setup: it registers for sticky EventBus events,
 * starts location, registers the broadcast receivers, shows the home fragment, sends the
 * points-rule, launch-popup and circle-category requests, and starts BloodNoticeService. Tab
 * changes pass from the radio group listener to switchContent, which hides and shows fragments in
 * R.id.content. Broadcasts from the fetal-movement service become Handler messages that update the
 * floating fetal layout, and chat or feedback broadcasts recompute the red dots from stored
 * counters.
 */
package com.minovio.health.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.velraria.activity.FetaIntroActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.service.BloodNoticeService;
import com.velraria.service.FetalQuickenService2;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.PationtNoticeAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.fragment.HomeFragment_Pregnant;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.fragment.SetBabyBirthFragment;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.protocol.model.CircleCategoryResult;
import com.minovio.health.protocol.model.GroupTitlenId;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.LocationUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.MainActivityBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.PopupManager;

import notification.NotificationHelper;

import popup.CustomPopupWindow;

import appstate.ImManager;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MainActivity extends BaseActivity {
	/**
	 * Instance field that holds "MainActivity". It is used as the log tag and is passed to LogUtil
	 * in the city callback.
	 */
	public final String TAG = getClass().getSimpleName();
	private FragmentManager fm;
	// The home tab, the first of the bottom bar, which initData shows first.
	public RefreshFragment currentFragment = new HomeFragment_Pregnant();
	private RefreshFragment ToFragment;
	/**
	 * Set in initWeight only after initData has run. The tab listener can therefore fire once,
	 * during initData's initial check, before these drawables exist.
	 */
	private Drawable redTopdrawable;
	private Drawable topdrawable;
	/**
	 * Reassigned in each onCreate, so it points at the most recently created instance.
	 */
	public static MainActivity mInstance;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. onKeyDown measures
	 * the next press against it with a 1000 ms window.
	 */
	long backTime = 0;
	private LocationCity locationCity;
	/**
	 * Retry budget for failed location fixes. Each failure while it is above zero only decrements
	 * it, so the first three failures count it down 3→2→1→0. The fourth failure stops location and
	 * falls back to a fixed city name.
	 */
	private int LocationTimes = 3;//默认定位3次
	/**
	 * Shared by both location outcomes. It reads the city id from the response's "data" field and
	 * stores it on locationCity. Request errors are ignored, so nothing is stored when the request
	 * fails.
	 */
	HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", response);
			try {
				JSONObject jsonObject = new JSONObject(response);
				// getString throws JSONException when "data" is missing. The catch below then logs
				// it, and no cache is written.
				String cityId = jsonObject.getString("data");
				locationCity.setCityId(cityId);
				// The same city object is saved three ways: under its class key, under the
				// locationcity resource key, and in the in-memory ConfigCache.
				SpHelper.putObjectByClass(MainActivity.this, locationCity);
				SpHelper.putObject(MainActivity.this, getString(R.string.locationcity), locationCity);
				ConfigCache.putObject(getString(R.string.locationcity), locationCity);
				LogUtil.log(MainActivity.this.TAG, locationCity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	private PationtNoticeAdapter PnoticeAdapter;
	private CustomPopupWindow pationtNoticePoP;
	private LocationUtils.LocationListener mCityNameStatus = new LocationUtils.LocationListener() {
		@Override
		public void onLocating() {
		}

		@Override
		public void failed() {
			Log.v(TAG, "定位失败");
			// Each failure replaces locationCity with an empty object. In the fallback case, the
			// callback therefore writes the returned city id into this blank object, not into a
			// located one.
			locationCity = new LocationCity();
			if (LocationTimes == 0) {
				stopLocation();
				ConfigCache.putObject(getString(R.string.locationcity), locationCity);
				postRequest(ApiUrls.getCityUrl(), new RequestParams().put("cityName", "成都市"), callback);
			} else {
				LocationTimes--;
			}

		}

		@Override
		public void onLocated(LocationCity locationCity) {
			// A null fix is ignored without stopping location, so the listener may be called
			// again.
			if (locationCity == null) return;
			MainActivity.this.locationCity = locationCity;
			ConfigCache.putObject(getString(R.string.locationcity), locationCity);
			stopLocation();
			// Location is stopped before the city-id request is sent, so only the first non-null
			// fix is sent.
			postRequest(ApiUrls.getCityUrl(), new RequestParams().put("cityName", locationCity.getCity()), callback);
		}
	};
	public MainActivityBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate: --------------");
		mInstance = this;
		// The binding must exist before initWeight, because initData and initRedDot reach every
		// view through mViewBinding.
		mViewBinding = MainActivityBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		/*
		 * 在使用SDK各组间之前初始化context信息，传入ApplicationContext
		 */
		SDKInitializer.initialize(getApplicationContext());
		Intent intent = getIntent();
		// When the launching intent asks for it, the doctor list opens on top. The rest of
		// onCreate still runs, so this screen is fully set up underneath.
		boolean network_doctor = intent.getBooleanExtra("network_doctor", false);
		if (network_doctor) {
			launchActivity(InquiryNetworkDoctorListActivity.class);
		}
		// setStatusBarColor only exists from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_red));
		}
		SharedPrefUtils.putValue(this, AppConstants.keyFirstAccess, true);
		// Runs after setContentView and SDK initialization. It sets fm, which initData needs,
		// before calling initData.
		initWeight();
		ImManager.getInstance().loadKefuWeixin();
	}

	private String getVersionName() throws PackageManager.NameNotFoundException {
		Log.d(TAG, "getVersionName: --------------");
		// Reads versionName from the installed package info. NameNotFoundException is passed on to
		// the caller.
		return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
	}

	/**
	 * 获取积分规则
	 */
	private void jifenRule() {
		Log.d(TAG, "jifenRule: --------------");
		Bundle bundle = new Bundle();
		// The bundle carries isShowDialog=false into getRequest as an extra option for this
		// request.
		bundle.putBoolean(getString(R.string.isShowDialog), false);
		getRequest(true, ApiUrls.jifenRuleUrl, new RequestParams(), new ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
			}

			@Override
			public void onResponse(String url, String response) {
				if (response != null) {
					// Parsed as JifenRule and stored by class only when the server reports
					// success. Parse failures and errors leave any earlier stored rules untouched.
					ResultInfo data = new JsonParser(response).parse(JifenRule.class);
					if (data != null && data.isResponseOk()) {
						SpHelper.putObjectByClass(MainActivity.this, data);
					}
				}
			}
		}, bundle);
	}

	/**
	 * Radio button id that other code can set. onResume checks that button and then clears the
	 * field, so the request applies only once.
	 */
	public static Integer fragmentId;
	public void replaceFragments(RefreshFragment fragment) {
		Log.d(TAG, "replaceFragments: --------------");
		// currentFragment is replaced even when fragment is null; only the transaction is skipped
		// in that case.
		currentFragment = fragment;
		if (fragment != null) {
			replaceFragment(R.id.content,fragment,false);
		}
	}
	public void setmRadioGroup(int index) {
		Log.d(TAG, "setmRadioGroup: --------------");
		// index is a child position in the radio group. An index out of range makes getChildAt
		// return null, which throws here. Checking a button also fires the tab listener.
		mViewBinding.mainRadioGroup.check(mViewBinding.mainRadioGroup.getChildAt(index).getId());
	}

	/**
	 * 初始化数据显示控件等视图
	 */
	private void initData() {
		Log.d(TAG, "initData: --------------");
		//加载当前Fragment
		fm.beginTransaction().add(R.id.content, currentFragment).commitAllowingStateLoss();
		//设置底部按钮选择器
		mViewBinding.mainRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			Log.d(TAG, "onCheckedChanged: " + checkedId);
			if (checkedId != R.id.user) {
				mViewBinding.userRadio.setTextColor(getResources().getColor(R.color.theme_text_gray));
			} else {
				// Without a token, the user tab is undone by checking the first tab, which
				// re-enters this listener, and the login screen opens with request code 6. The
				// early return leaves currId unchanged.
				if (CommonUtil.getToken() == null) {
					mViewBinding.mainRadioGroup.check(mViewBinding.mainRadioGroup.getChildAt(0).getId());
					startActivityForResult(new Intent(this, LoginActivity.class), 6);
					return;
				}
				mViewBinding.userRadio.setTextColor(getResources().getColor(R.color.theme_red));
				// Puts the red dot drawable on the left and the user selector on top of the user
				// tab label.
				mViewBinding.userRadio.setCompoundDrawables(redTopdrawable, topdrawable, null, null);
			}
			if (ToFragment != null) {
				switchContent(currentFragment, ToFragment);
			}
			currId = checkedId;
		});
		// The caller can pick the starting tab by child index (default 0). check fires the
		// listener at once.
		int bottomBarId = getIntent().getIntExtra(AppConstants.keyBottomBarId, 0);
		mViewBinding.mainRadioGroup.check(mViewBinding.mainRadioGroup.getChildAt(bottomBarId).getId());

		mViewBinding.fetalHomeLayout.setOnClickListener(v -> {
			Intent i = new Intent(MainActivity.this, FetalQuickenService2.class);
			i.setAction("click_action");
			// The explicit package limits the intent to this app when it starts the service.
			i.setPackage("com.minovio.health");
			startService(i);
		});
		mViewBinding.fetalHomeLayout.setOnLongClickListener(v -> {
			// The flag defaults to true, so the intro screen is shown until something stores
			// false.
			boolean isFirstEnter = (boolean) SharedPrefUtils.getValue(MainActivity.this, getString(R.string.isFirstFetalEnter), true);
			if (isFirstEnter) {
				launchActivity(FetaIntroActivity.class);
			} else {
				launchActivity(QuickenFetalActivity.class);
			}
			// Returning true consumes the long press, so on release the click listener does not
			// run and no "click_action" is sent.
			return true;
		});
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		if (on) {
			// on ORs FLAG_TRANSLUCENT_STATUS into the window flags; off clears only that bit with
			// AND NOT, leaving the other flags as they were.
			attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(attributes);
	}

	private void showPationtNotice(View anchorView, List<PationtNoticeItem> notices) {
		// Avoids building a popup for an activity that is closing.
		if (isFinished() || isFinishing()) {
			return;
		}
		// Any earlier notice popup is dismissed first, so at most one is on screen.
		if (pationtNoticePoP != null) {
			if (pationtNoticePoP.isShowing()) {
				pationtNoticePoP.dismiss();
			}
		}
		final int screenHeight = ViewHelper.getScreenHeight(this);
		// The popup fills the width. With more than five notices its height is capped at half the
		// screen; for example, six notices on a 2000 px screen get 1000 px. Five or fewer use
		// wrap_content. The background dims at alpha 0.7.
		CustomPopupWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopupWindow.PopupWindowBuilder(this).setView(R.layout.list_dialog_layout).size(WindowManager.LayoutParams.MATCH_PARENT, notices.size() > 5 ? screenHeight / 2 : WindowManager.LayoutParams.WRAP_CONTENT).setBgDarkAlpha(0.7f).setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
			@Override
			public void initView(View view, int layoutResId) {
				ListView listView = view.findViewById(R.id.dialog_list);
				if (listView == null) {
					Log.d(TAG, "getChildView: listView == null");
					return;
				}
				PnoticeAdapter = new PationtNoticeAdapter(MainActivity.this, notices, 1);
				listView.setAdapter(PnoticeAdapter);
				PnoticeAdapter.setOnItemListener(new ItemClickListener() {
					@Override
					public void onItemClickLisener(int position) {
						PationtNoticeItem item = notices.get(position);
						Bundle bundle = new Bundle();
						// Each tap lowers the stored unread count by one. The value is not
						// clamped, so a stored 0 becomes -1.
						int patient_notice_num = SpHelper.getInt2("key_patient_notice_num", 0);
						SpHelper.putIntAppDefault("key_patient_notice_num", patient_notice_num - 1);
						// The type chooses the target screen: "1" opens the order detail, "2"
						// opens the lab report with a card built from the notice, and "3" opens
						// the payment screen (state "0") or the paid screen (state "1"). Other
						// combinations launch nothing.
						if (TextUtils.equals(item.getType(), "1")) {
							bundle.putString(AppConstants.keyOrderId, item.getBusinessId());
							launchActivity(GuaHaoDetailActivity.class, bundle);
						} else if (TextUtils.equals(item.getType(), "2")) {
							//查看化验单详情
							PartientCardResultInfo.CardInfo partientCard = new PartientCardResultInfo.CardInfo();
							partientCard.patientName = item.getMotherName();
							partientCard.cardNo = item.getIc();
							bundle.putString("barcode", item.getBarcode());
							bundle.putString(getString(R.string.hospitalId), item.getHospitalId());
							bundle.putString("title", item.getReportName());
							bundle.putParcelable("text", partientCard);
							launchActivity(CheckReportDetailsActivity.class, bundle);
						} else if (TextUtils.equals(item.getType(), "3")) {
							if (TextUtils.equals(item.getState(), "0")) {
								bundle.putString("hospitalId", item.getHospitalId());
								bundle.putString("treatmentid", item.getBusinessId());
								bundle.putString("brid", "");
								Intent intent = new Intent(MainActivity.this, OrderVerifyCheckPaymentActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (TextUtils.equals(item.getState(), "1")) {
								bundle.putString("id", item.getBusinessId());
								Intent intent = new Intent(MainActivity.this, OrderVerifyCheckPaiedActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
						// The popup closes after every tap, including taps that launch nothing.
						pationtNoticePoP.dismiss();
					}

					@Override
					public void onItemLongClickLisener(int position) {
						pationtNoticePoP.dismiss();
					}
				});
			}
		});
		pationtNoticePoP = popupWindowBuilder.setOutsideTouchable(true).create();
		pationtNoticePoP.showAsDropDown(anchorView);
	}

	public void getPationtnotices(View anchorView, boolean showToast) {
		// Runs only in the main process, and only when a token exists.
		if (!CommonUtil.isMainProcess()) {
			return;
		}
		if (CommonUtil.getToken() != null) {
			// Notices are fetched only while the home tab is checked; otherwise the call returns
			// silently, even when showToast is set.
			if (mViewBinding.mainRadioGroup.getCheckedRadioButtonId() != R.id.home) {
				return;
			}
			RequestParams requestParams = new RequestParams();
			// readed=0 limits the request to unread notices.
			requestParams.put("readed", "0");
			requestParams.put("token", CommonUtil.getToken());
			HttpUtil.getWithParamsSimple(ApiUrls.pationtNoticeUrl, requestParams, this, new ResultCallback() {
				@Override
				public void onErrorResponse(String url, RequestError error) {
					if (showToast) {
						showToast("暂无通知");
					}
				}

				@Override
				public void onResponse(String url, String response) {
					// An empty body or the literal text "null" counts as no notices.
					if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
						List<PationtNoticeItem> dataList = getGson().fromJson(response, new TypeToken<List<PationtNoticeItem>>() {}.getType());
						if (dataList != null && dataList.size() > 0) {
							List<PationtNoticeItem> realList = new ArrayList<>();
							for (PationtNoticeItem item : dataList) {
								// Only type "1", type "2", or type "3" with state "0" counts
								// toward showing the popup. The popup and the stored count then
								// use the full dataList. For example, a list holding only a type
								// "3", state "1" item shows nothing and gives no toast.
								if (TextUtils.equals("1", item.getType()) || TextUtils.equals("2", item.getType())) {
									realList.add(item);
								} else if (TextUtils.equals("3", item.getType()) && TextUtils.equals(item.getState(), "0")) {
									realList.add(item);
								}
							}
							if (realList.size() > 0) {
								showPationtNotice(anchorView, dataList);
								// The stored count is the full list size, which item taps later
								// decrement.
								SpHelper.putIntAppDefault("key_patient_notice_num", dataList.size());
							}
						} else {
							if (showToast) {
								showToast("暂无通知");
							}
						}
					} else {
						if (showToast) {
							showToast("暂无通知");
						}
					}
				}
			});
		}
	}

	private void initWeight() {
		Log.d(TAG, "initWeight: --------------");
		// Sticky registration is paired with the unregister call in onDestroy.
		EventBus.getDefault().registerSticky(this);
		fm = getSupportFragmentManager();
		startLocation(mCityNameStatus);
		//注册广播，用于刷新界面token显示
		IntentFilter intentFilter = new IntentFilter("com.minovio.health.action_login");
		intentFilter.addAction("com.minovio.health.action_login");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			registerReceiver(mRefreshBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(mRefreshBroadcast, intentFilter);
		}

		// Every action in this filter ends in initRedDot, so these broadcasts only refresh the tab
		// badges.
		IntentFilter feedbackIntentFilter = new IntentFilter("push_feedback_action");
		feedbackIntentFilter.addAction("action_notify_new_friends_result");
		feedbackIntentFilter.addAction("action_refresh_group_chat_badge");
		feedbackIntentFilter.addAction(AppConstants.refreshInquirySessionAction);
		feedbackIntentFilter.addAction(AppConstants.singleChatNewMessageAction);
		feedbackIntentFilter.addAction(AppConstants.chatRoomAcceptAction);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			registerReceiver(feedbackReceiver, feedbackIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(feedbackReceiver, feedbackIntentFilter);
		}
		initData();
		// 获取底部按键图标
		redTopdrawable = getResources().getDrawable(R.drawable.red_dot);
		redTopdrawable.setBounds(0, 0, redTopdrawable.getIntrinsicWidth(), redTopdrawable.getIntrinsicHeight());
		topdrawable = getResources().getDrawable(R.drawable.selector_user);
		topdrawable.setBounds(0, 0, topdrawable.getIntrinsicWidth(), topdrawable.getIntrinsicHeight());
		// The points-rule, launch-info and circle-category requests are independent of each other
		// and run asynchronously.
		jifenRule();

		launchInfo();

		//获取圈子名称列表
		getCircleTitleDatas();

		mViewBinding.middleImage.setOnClickListener(v -> {
			// The middle image checks the third bottom-bar child, which goes through the normal
			// tab listener.
			mViewBinding.mainRadioGroup.check(mViewBinding.mainRadioGroup.getChildAt(2).getId());
		});
		// stateflag comes from the memory cache, with a fallback to preferences. When it is "2" or
		// "3", the handler ignores every message.
		stateflag = (String) ConfigCache.getObject("key_babe_state");
		if (TextUtils.isEmpty(stateflag)) {
			stateflag = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
		}
		// BloodNoticeService is started now and again 500 ms later through message 300. The second
		// start happens only when stateflag allows it.
		Intent intent = new Intent(this, BloodNoticeService.class);
		intent.putExtra(getString(R.string.alertType), 100);
		CommonUtil.GoogleStartService(this, intent);
		mhandler.sendEmptyMessageDelayed(300, 500);

		// A denied storage permission is only logged. No later code here depends on the result.
		PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
			@Override
			public void onGranted() {

			}

			@Override
			public void onDenied(String permission) {
				Log.i("chen", "onDenied: Write Storage: " + permission);
			}
		});
	}

	private void getCircleTitleDatas() {
		Log.d(TAG, "getCircleTitleDatas: --------------");
		//获取圈子名称列表
		RequestParams params = new RequestParams();
		// The token is added as a parameter when present, and it is also passed to the URL
		// builder, which receives null when logged out.
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		getRequest(true, ApiUrls.getCircleCategoryUrl(CommonUtil.getToken()), params, new ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
			}

			@Override
			public void onResponse(String url, String response) {
				try {
					// The result goes into a field so that the Runnable below can read it. A parse
					// exception resets it to null, which the check below turns into an early
					// return.
					categoryResult = new JsonParser(response).parse(CircleCategoryResult.class);
				} catch (Exception e) {
					categoryResult = null;
					e.printStackTrace();
				}
				if (categoryResult == null || categoryResult.getCircleCategories() == null) {
					return;
				}
				// The list is built in a Runnable handed to ThreadUtil.post, not inside the
				// response callback.
				ThreadUtil.post(new Runnable() {
					@Override
					public void run() {
						initTitleData(categoryResult);
					}
				});
			}
		});
	}

	/**
	 * Static, so it is shared across instances. onResume reloads it from ConfigCache "circledata"
	 * and requests it again when the cache is empty.
	 */
	private static List<GroupTitlenId> mTitleList;
	private void initTitleData(CircleCategoryResult circleCategoryResult) {
		mTitleList = new ArrayList<GroupTitlenId>();
		if (circleCategoryResult != null) {
			// The count comes from the names array, and the id array is read at the same indexes,
			// so it must be at least as long.
			int length = circleCategoryResult.getCirCategoryNames().length;
			if (CommonUtil.getToken() == null) {
				for (int i = 0; i < length; i++) {
					GroupTitlenId titlenId = new GroupTitlenId();
					titlenId.setName(circleCategoryResult.getCirCategoryNames()[i]);
					titlenId.setId(circleCategoryResult.getCirCategoryId()[i]);
					mTitleList.add(titlenId);
				}
			} else {
				for (int i = 0; i < length; i++) {
					GroupTitlenId titlenId = new GroupTitlenId();
					titlenId.setName(circleCategoryResult.getCirCategoryNames()[i]);
					titlenId.setId(circleCategoryResult.getCirCategoryId()[i]);
					mTitleList.add(titlenId);
				}
			}
			// Cached under "circledata", the key onResume reads.
			ConfigCache.putObject("circledata", mTitleList);
		}
	}

	/**
	 * 切换显示的Fragment
	 *
	 * @param oldContent 旧的fragment
	 * @param newContent 新的fragment
	 */
	public void switchContent(RefreshFragment oldContent, RefreshFragment newContent) {
		Log.d(TAG, "switchContent: --------------");
		// Does nothing when newContent is already current. Otherwise the old fragment is only
		// hidden, not removed, so its state is kept. The new one is added the first time it is
		// used and shown after that.
		if (currentFragment != newContent) {
			currentFragment = newContent;
			FragmentTransaction transaction = fm.beginTransaction();
			if (!newContent.isAdded()) {
				transaction.hide(oldContent).add(R.id.content, newContent).commitAllowingStateLoss();
			} else {
				transaction.hide(oldContent).show(newContent).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Runs on the main looper, so receiver messages can touch views. Codes 1–4 come from
	 * myClickReceiver; 300 restarts BloodNoticeService.
	 */
	Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!TextUtils.equals("2", stateflag) && !TextUtils.equals("3", stateflag)) {
				switch (msg.what) {
					case 1:
						// Shows arg2, which myClickReceiver fills with acceptTimes, not
						// clickTimes.
						int clickTimes = msg.arg2;
						mViewBinding.fetalClickTimesText.setText("" + clickTimes);
						break;
					case 2:
						if (mViewBinding.fetalHomeLayout.getVisibility() == View.GONE) {
							mViewBinding.fetalHomeLayout.setVisibility(View.VISIBLE);
						}
						Bundle bundle = msg.getData();
						int accTimes = bundle.getInt("acceptTimes");
						int Residualtime = bundle.getInt("Residualtime");
						// Formats the remaining seconds as mm:ss with zero padding. For example,
						// 125 gives 125/60 = 2 and 125%60 = 5, which shows "02:05". Minutes are
						// not capped, so 6000 shows "100:00".
						mViewBinding.leftTimeText.setText("" + (Residualtime / 60 > 9 ? (Residualtime / 60) : "0" + (Residualtime / 60)) + ":" + (Residualtime % 60 > 9 ? (Residualtime % 60) : "0" + (Residualtime % 60)));
						mViewBinding.fetalClickTimesText.setText("" + accTimes);
						break;
					case 3:
						if (mViewBinding.fetalHomeLayout.getVisibility() == View.VISIBLE) {
							mViewBinding.fetalHomeLayout.setVisibility(View.GONE);
						}
						break;
					case 4:
						showToast("记录完成");
						break;
					case 300:
						Log.d(TAG, "启动BloodNoticeService");
						//开启服务
						Intent intent = new Intent(MainActivity.this, BloodNoticeService.class);
						intent.putExtra(getString(R.string.alertType), 100);
						CommonUtil.GoogleStartService(MainActivity.this, intent);
						break;
				}
			}
		}
	};

	/**
	 * Holds at most one entry: it is cleared before the single launch item is added, and the list
	 * adapter and click handler read it.
	 */
	private List<MyLuanchInfoResult.LuanchRealData> luanchRealDatas = new ArrayList<>();

	private void launchInfo() {
		Log.d(TAG, "launchInfo: --------------");
		getRequest(ApiUrls.launchInfoUrl, new RequestParams(), new ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
			}

			@Override
			public void onResponse(String url, String response) {
				if (response != null && !TextUtils.equals("null", response)) {
					MyLuanchInfoResult data = null;
					try {
						data = new JsonParser(response).parse(MyLuanchInfoResult.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (data != null && data.isResponseOk() && data.data != null) {
						// The popup appears only when the launch item has a non-empty subject.
						if (!ViewHelper.nullToEmpty(data.data.subject).isEmpty()) {
							luanchRealDatas.clear();
							luanchRealDatas.add(data.data);
							View view = View.inflate(MainActivity.this, R.layout.alert_index, null);
							setLaunchView(view);
							DisplayMetrics metrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(metrics);
							// The popup is four fifths of the screen width, for example 864 px on
							// a 1080 px wide display.
							int width = metrics.widthPixels * 4 / 5;
							PopupManager.getInstance().show(MainActivity.this, view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
						}
					}
				}
			}
		});
	}

	private void setLaunchView(View view) {
		Log.d(TAG, "setLaunchView: --------------");
		view.findViewById(R.id.iv_close).setOnClickListener(v -> PopupManager.getInstance().dismiss());
		view.findViewById(R.id.tv_end).setOnClickListener(v -> {
			// The link prefix decides the action. "outer@" opens the web page after the last '@'.
			// "inner@" parses the rest as JSON with module and recordId, and only the "post"
			// module opens a screen. Because the last '@' is used, "outer@a@b" yields "b".
			String link = luanchRealDatas.get(0).link;
			if (link.startsWith("outer@")) {
				Bundle bundle = new Bundle();
				String realPath = link.substring(link.lastIndexOf("@") + 1, link.length());
				bundle.putString(getString(R.string.weburl), realPath);
				launchActivity(WebActivity.class, bundle);
			} else if (link.startsWith("inner@")) {
				Bundle bundle = new Bundle();
				String realPath = link.substring(link.lastIndexOf("@") + 1, link.length());
				try {
					JSONObject jsonObject = new JSONObject(realPath);
					String module = jsonObject.getString(getString(R.string.module));
					String recordId = jsonObject.getString(getString(R.string.recordId));
					if(module.equals("post")) {
						bundle.putString("post_id", recordId);
						launchActivity(LetterDetailActivity.class, bundle);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		ListView listView = view.findViewById(R.id.lv);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return luanchRealDatas.size();
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A new row is inflated on each call, and convertView is not reused. With one
				// entry, only one row exists.
				View item = View.inflate(MainActivity.this, R.layout.item_content_lv, null);
				TextView textView = item.findViewById(R.id.tv_item);
				textView.setFocusable(true);
				textView.setFocusableInTouchMode(true);
				textView.setSelected(true);
				textView.setText(luanchRealDatas.get(position).content);
				return item;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}
		});
	}

	/**
	 * 显示版本更新对话框
	 *
	 * @param isForceUpdate 是否强制更新
	 * @param content 更新内容
	 * @param url 下载地址
	 */
	public void showUpdateDialogs(boolean isForceUpdate, final String content, String title, final String url) {
		Log.d(TAG, "showUpdateDialogs: --------------");
		LayoutInflater inflater = LayoutInflater.from(this);
		View rechargeView = inflater.inflate(R.layout.diaog_main_sign, null);
		final Dialog rechaDialog = new Dialog(this, R.style.MyDialog);

		TextView tv = rechargeView.findViewById(R.id.conten_tv);
		TextView title_tv = rechargeView.findViewById(R.id.tv_title);
		TextView unsign_bt = rechargeView.findViewById(R.id.bt_s_no);
		TextView confrim_bt = rechargeView.findViewById(R.id.button_ok);
		// A forced update cannot be cancelled by back or outside touch, and the decline button is
		// disabled. In both modes, any content is added on a new line after the fixed message.
		if (isForceUpdate) {
			rechaDialog.setCanceledOnTouchOutside(false);
			rechaDialog.setCancelable(false);
			unsign_bt.setEnabled(false);
			if (TextUtils.isEmpty(content)) {
				tv.setText("你的软件版本太低，请及时更新软件");
			} else {
				tv.setText("你的软件版本太低，请及时更新软件");
				tv.append("\n");
				tv.append(content);
			}
		} else {
			rechaDialog.setCanceledOnTouchOutside(true);
			rechaDialog.setCancelable(true);
			unsign_bt.setEnabled(true);
			if (TextUtils.isEmpty(content)) {
				tv.setText("发现新版本是否更新？");
			} else {
				tv.setText("发现新版本是否更新？");
				tv.append("\n");
				tv.append(content);
			}
		}
		rechaDialog.setContentView(rechargeView);
		confrim_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://" + url);
				intent.setData(content_url);
				startActivity(intent);
				rechaDialog.cancel();
				// After a forced update opens the browser, the whole app exits.
				if (isForceUpdate) {
					ActivityStackManager.getInstance().exitApp();
				}
			}
		});
		unsign_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rechaDialog.cancel();
			}
		});
		rechaDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown: --------------");
		// Back is always consumed. Outside SetBabyBirthFragment, two presses within 1000 ms exit:
		// presses at t and t+800 exit, but a second press at t+1200 only shows the toast again and
		// restarts the window. Inside that fragment, back switches to ToFragment and restores the
		// bottom bar.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The fragments are compared by simple class name, not by instance.
			if(!currentFragment.getClass().getSimpleName().equals(SetBabyBirthFragment.class.getSimpleName())){
				long gb = System.currentTimeMillis();
				if (gb - backTime > 1000) {
					showToast(R.string.prompt_exit_on_twice);
					backTime = gb;
				} else {
					ViewHelper.getInstance().startMusicService(this, "stopMusic");
					moveTaskToBack(false);
					ActivityStackManager.getInstance().exitApp();
				}
			} else {
				switchContent(currentFragment, ToFragment);
				mViewBinding.mainRadioGroup.setVisibility(View.VISIBLE);
				mViewBinding.middleImage.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	private CircleCategoryResult categoryResult;
	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause: --------------");
		// myClickReceiver is registered only between onResume and onPause. Fetal-service
		// broadcasts sent while the screen is paused are missed.
		unregisterLocalReceiver(myClickReceiver);
	}

	private String voteCont;
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume: activity");
		if (MainActivity.fragmentId != null) {
			// Consumes fragmentId once, so a later resume keeps whatever tab is current.
			mViewBinding.mainRadioGroup.check(MainActivity.fragmentId);
			MainActivity.fragmentId = null;
		}
		if(mViewBinding.fetalHomeLayout.getVisibility() == View.VISIBLE){
			// The fetal layout is hidden on each resume. The next service_running broadcast
			// (message 2) shows it again.
			mViewBinding.fetalHomeLayout.setVisibility(View.GONE);
		}
		// Clears all of the app's notifications whenever this screen comes to the front.
		NotificationHelper.cancelAll(MinoVioApplication.instance);
		mTitleList = (List<GroupTitlenId>) ConfigCache.getObject("circledata");
		if (mTitleList == null) {
			getCircleTitleDatas();
		}
		initRedDot();
		registerLocalReceiver(myClickReceiver);
		// The current fragment is refreshed each time the screen is resumed.
		currentFragment.refresh();
	}

	@Override
	public void refreshActivity() {
		Log.d(TAG, "refreshActivity: --------------");
		super.refreshActivity();
		Log.e("sssxxxxxx","头部刷新的了");
		// Also requests the circle categories again, which rebuilds the cached title list.
		getCircleTitleDatas();
	}
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy: --------------");
		// Both receivers registered in initWeight are released here. The sticky events are
		// removed, then EventBus is cleared and this activity unregistered, before
		// super.onDestroy.
		if (mRefreshBroadcast != null) {
			unregisterReceiver(mRefreshBroadcast);
		}
		if (feedbackReceiver != null) {
			unregisterReceiver(feedbackReceiver);
		}
		EventBus.getDefault().removeStickyEvent(String.class, "network_doctor");
		EventBus.getDefault().removeStickyEvent(String.class, "MainMusicView");
		EventBus.getDefault().clear();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Last checked radio button id, written by the tab listener.
	 */
	private int currId = 0;

	public void refreshHospitalInfo() {
	}

	public void unregisterLocalReceiver(BroadcastReceiver callback){
		// Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so calls must pair with registerLocalReceiver.
		unregisterReceiver(callback);
	}
	public void registerLocalReceiver(BroadcastReceiver callback){
		Log.d(TAG, "registerLocalReceiver: --------------");
		IntentFilter mFilter = new IntentFilter("service_running_action");
		mFilter.addAction("service_click_callback_action");
		mFilter.addAction("service_stop_callback_action");
		mFilter.addAction("service_save_success_action");
		// Receives the four fetal-service actions. The not-exported flag is passed only from API
		// 32.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2){
			registerReceiver(callback, mFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(callback, mFilter);
		}
	}
	class RefreshReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (currentFragment != null) {
				currentFragment.refresh();
			}
		}
	}
	private BroadcastReceiver mRefreshBroadcast = new RefreshReceiver();
	/**
	 * Turns each fetal-service action into a handler message. A click sends code 1 with the click
	 * and accept counts. A running update sends code 2 with the whole bundle (acceptTimes,
	 * Residualtime). A stop sends code 3. A save success sends code 4, which only shows a toast.
	 */
	private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
					Bundle bundle = intent.getExtras();
					int clickTimes = bundle.getInt("clickTimes");
					int accTimes = bundle.getInt("acceptTimes");
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = clickTimes;
					msg.arg2 = accTimes;
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
					Bundle bundle = intent.getExtras();
					Message msg = Message.obtain();
					msg.what = 2;
					msg.setData(bundle);
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
					Message msg = Message.obtain();
					msg.what = 3;
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
					Bundle bundle = intent.getExtras();
					Message msg = Message.obtain();
					msg.what = 4;
					msg.setData(bundle);
					mhandler.sendMessage(msg);
				}
			}
		}
	};
	private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Every handled action refreshes the red dots. The group-chat action first stores its
			// pull_group_message count (default 0), which initRedDot then reads.
			if ("push_feedback_action".equals(action)) {
				initRedDot();
			}
			if (intent.getAction().equals("action_notify_new_friends_result")) {//好友申请
				initRedDot();
			} else if (intent.getAction().equals("action_refresh_group_chat_badge")) {//群聊
				SharedPrefUtils.putValue(context, "key_group_chat_un_read_num", intent.getIntExtra("pull_group_message", 0));
				initRedDot();
			} else if (intent.getAction().equals(AppConstants.refreshInquirySessionAction)) {
				initRedDot();
			} else if (intent.getAction().equals(AppConstants.singleChatNewMessageAction)) {
				initRedDot();
			}else if (intent.getAction().equals(AppConstants.chatRoomAcceptAction)) {
				initRedDot();
			}
		}
	};

	/**
	 * redDot2 is hidden only when the four reply and public strings are blank or "[]", the
	 * feedback count is 0, and the seven IM counters add up to 0 or less. For example, everything
	 * empty except a group chat count of 2 gives a sum of 2, and the dot shows. redDot1 follows
	 * key_chat_un_read_num > 0.
	 */
	private void initRedDot() {
		Log.d(TAG, "initRedDot: --------------");
		String sp_reply_letter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,
				"SP_REPLY_LETTER", "");
		String question = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,
				"SP_REPLY_QUESTION", "");
		String publicLetter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,
				"SP_PUBLIC_LETTER", "");
		String publicQuestion = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,
				"SP_PUBLIC_QUESTION", "");
		int msg = SharedPrefUtils.getPrefs().getInt(AppConstants.keyFeedbackNum, 0);
		Integer noticeNum = SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);
		Log.e("SP_REPLY_LETTER", sp_reply_letter);

		int singleChatNum = SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum, 0);
		int groupChatNum = SharedPrefUtils.getPrefs().getInt("key_group_chat_un_read_num", 0);
		int refreshSessionchatnum = SharedPrefUtils.getPrefs().getInt(AppConstants.refreshSessionChatNumAction, 0);
		int noReadChatRoomNum = SharedPrefUtils.getPrefs().getInt(AppConstants.keyChatRoomNotReadCount, 0);
		int newFriendNum = SpHelper.getInt2(AppConstants.keyNumNewFriends, 0);
		int replyChatNum = SharedPrefUtils.getPrefs().getInt(AppConstants.keyReplyChatNum, 0);
		int imAllNumx = singleChatNum + groupChatNum + refreshSessionchatnum + newFriendNum + noticeNum + replyChatNum+noReadChatRoomNum;

		if (("".equals(sp_reply_letter.trim()) || "[]".equals(sp_reply_letter.trim())) && ("".equals(question.trim()) || "[]".equals(question.trim())) && ("".equals(publicLetter.trim()) || "[]".equals(publicLetter.trim())) && ("".equals(publicQuestion.trim()) || "[]".equals(publicQuestion.trim())) && msg == 0 && imAllNumx <= 0) {

			if (mViewBinding.redDot2Image.getVisibility() == View.VISIBLE) {
				mViewBinding.redDot2Image.setVisibility(View.GONE);
			}
		} else {
			if (mViewBinding.redDot2Image.getVisibility() == View.GONE) {
				mViewBinding.redDot2Image.setVisibility(View.VISIBLE);
			}
		}
		Integer chatRoomnum = (Integer) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_chat_un_read_num", 0);
		if (chatRoomnum > 0) {
			mViewBinding.redDot1Image.setVisibility(View.VISIBLE);
		} else {
			mViewBinding.redDot1Image.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty until initWeight loads it. The handler compares it against "2" and "3".
	 */
	private String stateflag = "";
}
