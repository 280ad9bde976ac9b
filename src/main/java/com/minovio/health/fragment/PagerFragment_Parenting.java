/*
 * Shows one day of the parenting timeline on a pager page: baby age, height and weight ranges, the
 * next-visit countdown, a daily reading summary, the baby photo and the sign-in state.
 * setSelection, called from outside with a pregnancy day count, a page offset and a direction,
 * stores the offset and chooses the age source (birthday, stored babyAge, or pregnantDays plus
 * offset). It then fills the header and fires network requests whose callbacks fill the views.
 * Clicks either broadcast day-navigation intents or open other activities. Sign-in state is pulled
 * once the view exists, and a sign-in runs on click when the label still offers it. photoUrls is
 * shared between the photo loader and the image dialog, and babyDays is shared between
 * setSelection and the growth-screen click.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ParentingBabyGrowth;
import com.minovio.health.activity.SetPregExamTimeActivity;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BabyGrowthInfo2;
import com.minovio.health.bean.TodayReadBreedBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.StringUtils;
import popup.PopupManager;
import popup.CustomPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PagerFragment_Parenting extends Fragment implements View.OnClickListener {

	/**
	 * Day offset relative to pregnantDays, stored by setSelection after its direction adjustment.
	 * It is added to the age and passed to DateUtil to get the header date.
	 */
	private int sectionNumber;// 第几页
	/**
	 * Base day count from setSelection. pregnantDays + sectionNumber is the fallback age when no
	 * birthday or babyAge exists, and it also decides whether the previous-day arrow is shown.
	 */
	private int pregnantDays;
	/**
	 * Stays null until onCreateView runs; setSelection skips all view work while it is null.
	 */
	private View rootView = null;
	LinearLayout signLayout;
	TextView signedTv;
	/**
	 * Assigned in showImageDialog and dismissed by that popup's two buttons.
	 */
	CustomPopupWindow popupDialog;
	LinearLayout beforeBornLayout, nextVisitLayout, babyHeightLayout, babyWeightLayout,gotoTodayLayout;
	TextView moreGrowthTv;
	TextView daysBeforeBornTv, heightTv, weightTv, growthDescribeTv, nextVisitTimeTv, babyHeightTv, babyWeightTv,
			babyAgeTv, nextVisitTipsTv;
	TextView dateTv;
	private ExpandNetworkImageView childPicView;
	/**
	 * Re-read from CommonUtil.getUserInfo on every setSelection. When it holds data, clicks send
	 * babyDays and the sectionId instead of the pregnancy-based values.
	 */
	MothersResultInfo mothersInfo;
	ImageView  lastDayImg;   //上一页
	ImageView  nextDayImg;   //下一页
	/**
	 * Replaced by each growth response and read only inside that callback.
	 */
	private BabyGrowthInfo2 growthInfo;
	/**
	 * Invoked only by the go-to-today row.
	 */
	BackToTodayListener listener;
	/**
	 * Cleared in loadBabyDetail before each request and appended in drawBabyDetailInfo. The image
	 * browser opens it at index 0.
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();
	/**
	 * Day count sent as the "days" extra to the growth screen when user data exists. It stays 0
	 * until setSelection computes it.
	 */
	private int babyDays = 0;

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static PagerFragment_Parenting newInstance(int sectionNumber) {
		// The section number goes only into the arguments; the sectionNumber field stays 0 until
		// setSelection runs.
		PagerFragment_Parenting fragment = new PagerFragment_Parenting();
		Bundle args = new Bundle();
		Log.d("fragTag", "newInstance: sectionNumber=" + sectionNumber);
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Lets the owner jump the pager back to today; its single method is called from the
	 * gotoTodayLL click.
	 */
	public interface BackToTodayListener {
		public void bakcToday();
	}

	public void setListener(BackToTodayListener listener){
		this.listener = listener;
	}


	/**
	 * Binds every view that setSelection and the callbacks write to, and routes their clicks to
	 * onClick. img_child_pic has no case in onClick, so its first listener does nothing until
	 * drawBabyDetailInfo replaces it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pager_pregnant, container, false);// 加载页面
		babyAgeTv = rootView.findViewById(R.id.baby_age);
		babyHeightTv = rootView.findViewById(R.id.baby_hight);
		babyWeightTv = rootView.findViewById(R.id.baby_weight);
		nextVisitTipsTv = rootView.findViewById(R.id.tv_next_vis_tips);

		dateTv = (TextView) rootView.findViewById(R.id.tv_selecttime);
		signLayout = (LinearLayout) rootView.findViewById(R.id.lin_single_in);
		moreGrowthTv = (TextView) rootView.findViewById(R.id.tv_more_baby_growth_describe);
		childPicView = (ExpandNetworkImageView) rootView.findViewById(R.id.img_child_pic);
		daysBeforeBornTv = (TextView) rootView.findViewById(R.id.tv_days_before_bron);
		heightTv = (TextView) rootView.findViewById(R.id.tv_baby_height);
		weightTv = (TextView) rootView.findViewById(R.id.tv_baby_weight);
		growthDescribeTv = (TextView) rootView.findViewById(R.id.tv_baby_growth_describe);
		nextVisitTimeTv = (TextView) rootView.findViewById(R.id.tv_next_vis_time);
		signedTv = (TextView) rootView.findViewById(R.id.already_sign);
		beforeBornLayout = (LinearLayout) rootView.findViewById(R.id.lin_before_bron);
		nextVisitLayout = (LinearLayout) rootView.findViewById(R.id.lin_next_vis_time);
		babyHeightLayout = (LinearLayout) rootView.findViewById(R.id.lin_baby_height);
		babyWeightLayout = (LinearLayout) rootView.findViewById(R.id.lin_baby_weight);

		lastDayImg= (ImageView) rootView.findViewById(R.id.img_last_day);
		nextDayImg=(ImageView)rootView.findViewById(R.id.img_next_day);
		gotoTodayLayout = (LinearLayout) rootView.findViewById(R.id.gotoTodayLL);

		signLayout.setOnClickListener(this);
		moreGrowthTv.setOnClickListener(this);
		beforeBornLayout.setOnClickListener(this);
		nextVisitLayout.setOnClickListener(this);
		growthDescribeTv.setOnClickListener(this);
		babyHeightLayout.setOnClickListener(this);
		babyWeightLayout.setOnClickListener(this);
		childPicView.setOnClickListener(this);
		lastDayImg.setOnClickListener(this);
		nextDayImg.setOnClickListener(this);
		gotoTodayLayout.setOnClickListener(this);


		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs here rather than in onCreateView's callers because the response writes to signedTv,
		// which must already be bound.
		checksignUser();
	}

	/**
	 * Queries SIGN_IN with isPull=1 only when a token exists. A status of 1 sets the label to
	 * "签到", and any other status sets it to "已签". onClick compares against exactly that text
	 * before signing in. A null response or an error leaves the label as the layout set it.
	 */
	private void checksignUser() {
		if (CommonUtil.getToken()!=null){
			VolleyUtil.getWithParams(ApiUrls.SIGN_IN, new ApiParams().with("token", CommonUtil.getToken()).with("isPull", 1),null, new VolleyUtil.ResponseCallback() {
				@Override
				public void onResponse(String url, String response) {
					Log.d("debugTag", "onResponse: " + url + "\n response=" + response);
					if (response != null) {
						JsonParser parser = new JsonParser(response);
						if (parser.parse(ResultInfo.class).status == 1) {
							if (signedTv != null) {
								signedTv.setText("签到");
							}
						} else {
							if (signedTv != null) {
									signedTv.setText("已签");
							}
						}
					}
				}

				@Override
				public void onErrorResponse(String url, VolleyError error) {

				}
			});
		}

	}

	/**
	 * 设置图片详情
	 * @param info
	 */
	private void drawBabyDetailInfo(BabyDetailInfo.BabyDetailData info) {
		// Absolute http/https URLs are used as given, while other paths get ApiUrls.IMAGE_HOST
		// prefixed, so "a/b.jpg" becomes IMAGE_HOST + "a/b.jpg". The same resolved string is both
		// recorded in photoUrls and loaded, so the dialog browses what is shown.
		if (info!=null){
			ImageParam imgParam=new ImageParam(0, ImageParam.Type.Circle);
			imgParam.loadingImage=R.mipmap.baby_photo__default_image;
			imgParam.failImage=R.mipmap.baby_photo__default_image;
			if (!TextUtils.isEmpty(info.photoUrl)) {
				photoUrls.add(info.photoUrl.contains("http://") || info.photoUrl.contains("https://") ? info.photoUrl:ApiUrls.IMAGE_HOST+info.photoUrl);
				VolleyUtil.loadImageView(info.photoUrl.contains("http://") || info.photoUrl.contains("https://") ? info.photoUrl:ApiUrls.IMAGE_HOST+info.photoUrl, childPicView,imgParam);
			}else{
				// An empty photoUrl still adds one entry, so the image browser opened at index 0
				// always has an element to show.
				photoUrls.add("http://");
				VolleyUtil.loadImageView("http://", childPicView,imgParam);
			}
			//点击弹出图片操作框
			childPicView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showImageDialog(v,photoUrls);
				}
			});
		}
		else{
			// With no detail data the pregnancy default image is used instead of the baby one.
			ImageParam imgParam=new ImageParam(0, ImageParam.Type.Circle);
			imgParam.loadingImage=R.drawable.pregnancy_default_image;
			imgParam.failImage=R.drawable.pregnancy_default_image;
			VolleyUtil.loadImageView("http://", childPicView,imgParam);
		}
	}
	/**
	 * 加载图片详情
	 * @param sectionId
	 */
	private void loadBabyDetail(String sectionId) {
		// Without a token or sectionId the default baby image is loaded and nothing is requested.
		// photoUrls is left untouched on this path.
		if (TextUtils.isEmpty(CommonUtil.getToken())||TextUtils.isEmpty(sectionId)){
			ImageParam imgParam=new ImageParam(0, ImageParam.Type.Circle);
			imgParam.loadingImage=R.mipmap.baby_photo__default_image;
			imgParam.failImage=R.mipmap.baby_photo__default_image;
			VolleyUtil.loadImageView("http://", childPicView,imgParam);
			return;
		}
		// Cleared just before the request so the list reflects only the coming response.
		photoUrls.clear();
		ApiParams params = new ApiParams();
		params.with("token", CommonUtil.getToken());
		params.with("sectionId", sectionId);
		VolleyUtil.getWithParams(ApiUrls.BABY_DETAIL, params, getActivity(), new VolleyUtil.ResponseCallback() {
			@Override
			public void onResponse(String url, String response) {
				Log.v("link",response);
				BabyDetailInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
				// The view is drawn only when isResponseOk holds; otherwise the photo keeps
				// whatever was loaded before.
				if (info.isResponseOk()){
					drawBabyDetailInfo(info.data);
				}

			}

			@Override
			public void onErrorResponse(String url, VolleyError error) {

			}
		});
	}

	/**
	 * 加载每日一读
	 * @param babyDays
	 */
	private void loadTodayRead(int babyDays) {
		// Posts bornDays and parses the response as a JSON array. The first entry whose categoryId
		// is "2" supplies the summary text. If the list is empty or has no match, the summary
		// stays unchanged but the more link is still shown; only a null list stops before that.
		ApiParams params = new ApiParams();
		params.with("bornDays", babyDays);
		VolleyUtil.postWithParams(ApiUrls.TODAY_READ, params, getActivity(), new VolleyUtil.ResponseCallback() {
			@Override
			public void onResponse(String url, String response) {
				Log.d("getGrowthReader", "onResponse: " + url + response);
				List<TodayReadBreedBean>todayReadData_article = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<TodayReadBreedBean>>() {}.getType());
				if (null==todayReadData_article){
					return;
				}
				for (int i=0; i<todayReadData_article.size(); i++){
					if (TextUtils.equals(todayReadData_article.get(i).getCategoryId(),"2")){  //只取分类为2的文章
						growthDescribeTv.setText(todayReadData_article.get(i).getSummary());
						break;
					}
				}
				moreGrowthTv.setVisibility(View.VISIBLE);     //更多加载完后显示

			}

			@Override
			public void onErrorResponse(String url, VolleyError error) {

			}
		});
	}

	//宝宝成长
	private void loadBabyGrowth(int days, String gender) {
		// Posts days and gender, then writes each range as "start-end" plus a unit, so heightStart
		// 50 and heightEnd 55 become "50-55cm". A null parse leaves both views unchanged.
		ApiParams params = new ApiParams();
		params.with("days", days);
		params.with("gender", gender);
		VolleyUtil.postWithParams(ApiUrls.BABY_GROWTH, params, getActivity(), new VolleyUtil.ResponseCallback() {
			@Override
			public void onResponse(String url, String response) {
				Log.d("PagerFragment_Parenting", "onResponse: " + url + response);
				growthInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyGrowthInfo2.class);
				if (growthInfo != null) {
					if (heightTv != null) {
						heightTv.setText(growthInfo.getHeightStart() + "-" + growthInfo.getHeightEnd() + "cm");
					}
					if (weightTv != null) {
						weightTv.setText(growthInfo.getWeightStart() + "-" + growthInfo.getWeightEnd() + "kg");
					}
				}

			}

			@Override
			public void onErrorResponse(String url, VolleyError error) {

			}
		});
	}


	/**
	 * Returns null and starts LoginActivity with request code 6 when no login info is stored.
	 * onActivityResult only calls super, so the click that triggered the login is not replayed
	 * afterwards.
	 */
	protected String getToken() {
		LoginResultInfo login = CommonUtil.getLoginInfo();
		String token;
		if (login == null) {
			startActivityForResult(new Intent(getActivity(), LoginActivity.class), 6);
			token = null;
		} else {
			token = login.getToken();
		}
		return token;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// Day navigation is only broadcast; this fragment changes no state itself and waits
			// for a later setSelection.
			case R.id.img_last_day:{   //前一天
				Intent intent = new Intent(AppConstants.ACTION_LAST_DAY);
				getContext().sendBroadcast(intent);

				break;
			}
			case R.id.img_next_day: {   //下一天
				Intent intent = new Intent(AppConstants.ACTION_NEXT_DAY);
				getContext().sendBroadcast(intent);
				break;
			}


			// getToken is evaluated first, so a logged-out user is sent to login. signUser runs
			// only when the label still reads "签到" as set by checksignUser.
			case R.id.lin_single_in:
				if (getToken()!=null&&TextUtils.equals("签到", signedTv.getText().toString()))
					signUser();
				break;
			case R.id.tv_more_baby_growth_describe:
			case R.id.tv_baby_growth_describe:
			case R.id.lin_baby_height:
			case R.id.lin_baby_weight:
				// With user data the computed babyDays is sent; otherwise pregnantDays +
				// sectionNumber is sent, so pregnantDays 10 with offset -3 sends 7.
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), ParentingBabyGrowth.class);
					if (mothersInfo != null && mothersInfo.getMothersData() != null) {
						intent.putExtra("days", babyDays);
					} else {
						intent.putExtra("days", pregnantDays + sectionNumber);
					}
					startActivity(intent);
				}
				break;
			case R.id.lin_before_bron:
				// Opens birth information with KEY_BABY_INFO_FLAG set to true, with no login
				// check.
				Bundle extras = new Bundle();
				extras.putBoolean(AppConstants.KEY_BABY_INFO_FLAG, true);
				Intent intent1 = new Intent(getActivity(), BabyBirthInformationActivity.class);//进入婴儿信息界面
				intent1.putExtras(extras);
				getActivity().startActivity(intent1);
				break;
			case R.id.lin_next_vis_time:
				// Requires login. It passes the view id tv_next_inspection under "text", the value
				// 1 under a key read from a string resource, and the sectionId only when user data
				// exists.
				if (getToken() != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("text", R.id.tv_next_inspection);
					bundle.putInt(getActivity().getString(R.string.home2SetPregExamTime), 1);
					if (mothersInfo != null && mothersInfo.getMothersData() != null) {
						bundle.putString("sectionId", mothersInfo.getMothersData().sectionId);
					}

					Intent intent2 = new Intent(getActivity(), SetPregExamTimeActivity.class);
					intent2.putExtras(bundle);
					startActivity(intent2);
				}
				break;
			case R.id.gotoTodayLL:
						if (listener!=null){
							listener.bakcToday();
						}
						break;
            default:
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * which 0 adds one to the offset, which 2 subtracts one, and any other value keeps it, so
	 * offset 4 with which 0 stores 5. getArguments must be non-null, which holds for instances
	 * built by newInstance.
	 */
	public void setSelection(int pregnantDays, int sectionNumber ,int which) {
		Log.d("debugTag", "setSelection: PregnantdDays=" + pregnantDays + "\nsectionNumber=" + sectionNumber);
		if (which == 0) {
			sectionNumber = sectionNumber + 1;
		}
		if (which == 2 ) {
			sectionNumber = sectionNumber -1;
		}

		VolleyUtil.handleLoginStatus(PagerFragment_Parenting.class);
		mothersInfo = CommonUtil.getUserInfo(); // 获取用户信息
		this.pregnantDays = pregnantDays;
		this.sectionNumber = sectionNumber;
		// Keeps the arguments in step with the field so the stored section number matches the page
		// actually shown.
		getArguments().putInt("section_number", sectionNumber);
		// Data fields are updated above even without a view; everything below needs the views from
		// onCreateView.
		if (rootView != null) {// 设置header
			String format = "MM月dd日";
			String dateFormat = DateUtil.getDateString(sectionNumber, format); // 获取选中时间的日期，用MM月dd日格式
			String week = DateUtil.getWeekString(sectionNumber);// 获取选中时间对应的周
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			String dateString = formatter.format(currentTime);

			Log.v("format",dateFormat+"----------"+dateString);
			// Only month and day in MM月dd日 form are compared, so the go-to-today row is hidden
			// whenever the selected date's month and day match today's.
			if (TextUtils.equals(dateFormat,dateString)){
				gotoTodayLayout.setVisibility(View.GONE);
			}
			else {
				gotoTodayLayout.setVisibility(View.VISIBLE);
			}	//选择时间非今日，就显示回到今天，否则不显示
			babyAgeTv.setText("宝宝年龄");
			babyHeightTv.setText("宝宝身高");
			babyWeightTv.setText("宝宝体重");
			nextVisitTipsTv.setText("下次门诊");
			// Age comes from the birthday when set, otherwise from babyAge, otherwise from
			// pregnantDays + sectionNumber.
			if (mothersInfo != null && mothersInfo.getMothersData() != null) {
				MothersResultInfo.MothersData mothersData = mothersInfo.getMothersData();
				if (mothersData != null) {
					loadBabyDetail(mothersData.sectionId);
				}
				// 性别
				String gender = mothersData.gender;
				dateTv.setText(dateFormat + " " + week);
				if (StringUtils.nullToEmpty(mothersData.birthday).isEmpty()) {
					if (!StringUtils.nullToEmpty(mothersData.babyAge).isEmpty()){
						// babyAge must hold at least three colon-separated integers read as years,
						// months and days; otherwise split or parseInt throws and nothing here
						// catches it.
						String[] ageArr = mothersData.babyAge.split(":");
						// Uses 365-day years and 30-day months, so "1:2:3" gives 365 + 60 + 3 =
						// 428. A total of exactly -1, for example "0:0:-1", is treated as having
						// no age and falls back to pregnancy days.
						int days = Integer.parseInt(ageArr[0])*365+Integer.parseInt(ageArr[1])*30+Integer.parseInt(ageArr[2]);
						if (days==-1){ //未填写出生日期，则计算怀孕天数+向后滑动天数
							days = pregnantDays + sectionNumber;
							if (days <= 0) {
								days = 0;
							}
							babyDays = days;
							if (days <= 0) {
								daysBeforeBornTv.setText("0天");
							} else {
								// Breaks days back into 365-day years and 30-day months and omits
								// zero parts. 428 gives 1岁2个月3天, and 365 gives just 1岁.
								int yearCount = days / 365;
								int monthCount = (days - yearCount * 365) / 30;
								int dayCount = (days - yearCount * 365 - monthCount * 30);
								daysBeforeBornTv.setText((yearCount > 0 ? yearCount + "岁" : "")
										 + (monthCount > 0 ? monthCount + "个月" : "") + (dayCount > 0 ? dayCount + "天" : ""));
							}
						}else {//存在宝宝年龄
							// The page offset shifts the stored age, and the result is clamped at
							// 0 so earlier pages show "0天".
							days+=sectionNumber;
							if (days <= 0) {
								days = 0;
							}
							babyDays = days;
							if (days <= 0) {
								daysBeforeBornTv.setText("0天");
							} else {
								int yearCount = days / 365;
								int monthCount = (days - yearCount * 365) / 30;
								int dayCount = (days - yearCount * 365 - monthCount * 30);
								daysBeforeBornTv.setText((yearCount > 0 ? yearCount + "岁" : "")
										 + (monthCount > 0 ? monthCount + "个月" : "") + (dayCount > 0 ? dayCount + "天" : ""));
							}
						}
					}else { //未填写出生日期，则计算怀孕天数+向后滑动天数
					// No babyAge either, so pregnantDays + offset is used as the age and clamped
					// at 0.
					int days = pregnantDays + sectionNumber;
						if (days <= 0) {
							days = 0;
						}
						babyDays = days;
						if (days <= 0) {
							daysBeforeBornTv.setText("0天");
						} else {
							int yearCount = days / 365;
							int monthCount = (days - yearCount * 365) / 30;
							int dayCount = (days - yearCount * 365 - monthCount * 30);
							daysBeforeBornTv.setText((yearCount > 0 ? yearCount+"岁":"") +
									(monthCount > 0 ? monthCount+"个月" : "") +
									(dayCount > 0 ? dayCount+"天" : ""));
						}
					}
				} else {   // 已填写出生日期
					// If DateFormatTool throws, the stack trace is printed and babyDays keeps its
					// previous value, because its assignment comes after the text call.
					try {
						Log.d("debugTag", "setSelection: 生日：" + mothersData.birthday +"年龄:"+ DateFormatTool.getBabyAgeByBrithday(mothersData.birthday,"yyyy-MM-dd",sectionNumber));
						daysBeforeBornTv.setText(DateFormatTool.getBabyAgeByBrithday(mothersData.birthday,"yyyy-MM-dd",sectionNumber));
						babyDays =  DateFormatTool.getBabyDaysByBrithday(mothersData.birthday,"yyyy-MM-dd",sectionNumber);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				// An empty value or the literal string "null" shows "暂无"; otherwise the value is
				// shown with a 天 suffix.
				if (!TextUtils.isEmpty(mothersData.babyNextRemind)&&!TextUtils.equals("null", mothersData.babyNextRemind)) {
					nextVisitTimeTv.setText(mothersData.babyNextRemind + "天");
				} else {
					nextVisitTimeTv.setText("暂无");
				}
				// Growth and reading use the birthday-based day count with the offset. If that
				// call throws, the fallback uses intervalDay2 from the birthday to today, which
				// does not add sectionNumber.
				try {
					loadBabyGrowth(DateFormatTool.getBabyDaysByBrithday(mothersData.birthday, "yyyy-MM-dd", sectionNumber), gender);
					loadTodayRead(DateFormatTool.getBabyDaysByBrithday(mothersData.birthday, "yyyy-MM-dd", sectionNumber));

				} catch (Exception e) {
					e.printStackTrace();
					loadBabyGrowth(DateFormatTool.intervalDay2(mothersData.birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd"), gender);
					loadTodayRead(DateFormatTool.intervalDay2(mothersData.birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd"));
				}
			} else {// 无用户信息时
				// An empty sectionId takes loadBabyDetail's early return, so only the default baby
				// image is loaded.
				loadBabyDetail("");
				int days = pregnantDays + sectionNumber;
				if (days <= 0) {
					days = 0;
				}
				int yearCount = days / 365;
				int monthCount = (days - yearCount * 365) / 30;
				int dayCount = (days - yearCount * 365 - monthCount * 30);
				// Unlike the branches above, a zero day part is written as "0天", so 30 days reads
				// "1个月0天". babyDays is not updated on this path.
				daysBeforeBornTv.setText((yearCount > 0 ? yearCount + "岁" : "") +
						(monthCount > 0 ? monthCount + "个月" : "") +
						(dayCount > 0 ? dayCount+"天" : "0天"));
				dateTv.setText(dateFormat + " " + week);

				nextVisitTimeTv.setText("暂无");


				// Gender is fixed to "1" because no user data exists.
				loadBabyGrowth(days, "1");
				loadTodayRead(days);

			}

			// The arrow depends only on pregnantDays + offset, even when a birthday drives the
			// displayed age.
			if (pregnantDays + sectionNumber<=0){
				lastDayImg.setVisibility(View.GONE);

			}else{
				lastDayImg.setVisibility(View.VISIBLE);

			}

		}
	}

	/**
	 * 签到
	 */
	protected void signUser() {
		// Sends only the token without isPull. Here the token comes from CommonUtil.getToken
		// rather than this class's getToken.
		final ApiParams map = new ApiParams().with("token",
				CommonUtil.getToken());
		VolleyUtil.getWithParams(ApiUrls.SIGN_IN, map, getActivity(), new VolleyUtil.ResponseCallback() {
			@Override
			public void onErrorResponse(String url, VolleyError error) {
			}

			@Override
			public void onResponse(String url, String response) {
				if (response != null) {
					JsonParser parser = new JsonParser(response);
					// Only status 1 updates the label and shows the reward popup; any other status
					// leaves the UI as it was.
					if (parser.parse(ResultInfo.class).status == 1) {
						// 签到成功后弹框显示
						if (signedTv != null) {
							signedTv.setText("已签");
						}
						showSignDialog();

					}

				}

			}

		});

	}

	/**
	 * Needs a live activity because both getActivity calls are dereferenced. The popup spans the
	 * full width with wrapped height and closes through setView2's close button.
	 */
	protected void showSignDialog() {
		// 签到成功后显示积分、经验值弹框
		View view = View
				.inflate(MinoVioApplication.appContext, R.layout.alert_sigining, null);
		setView2(view);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		PopupManager
				.getInstance()
				.show(getActivity(), view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Reward values come from the JifenRule cached in SpHelper. A missing activity or cache yields
	 * an empty DataValue, and fillNullValues then handles its null fields before formatting.
	 */
	private void setView2(View view) {
		TextView siginScoreTv = (TextView) view
				.findViewById(R.id.siginScoreTv);
		TextView siginExperienceTv = (TextView) view
				.findViewById(R.id.siginExperienceTv);

		view.findViewById(R.id.iv_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PopupManager.getInstance().dismiss();
					}
				});

		JifenRule jifenRule;
		if(getActivity()!=null){
			jifenRule = SpHelper.getObjectByClass(getActivity(), JifenRule.class);
		}
		else{
			jifenRule = null;
		}
		JifenRule.JifenRuleData.DataValue dataValue = null;
			if(jifenRule==null){
				dataValue=new JifenRule.JifenRuleData.DataValue();
			}
			else{
				dataValue=jifenRule.data.getSIGNIN();
			}
			StringUtils.fillNullValues(dataValue);  //签到两个值null处理

		// Both texts are formatted with the siginExperienceTv string resource; only the inserted
		// value differs.
		siginScoreTv.setText(String.format(getResources().getString(R.string.siginExperienceTv),dataValue.score));
		siginExperienceTv.setText(String.format(getResources().getString(R.string.siginExperienceTv),dataValue.experience));
	}


	/**
	 * The popup's buttons read the popupDialog field at click time, and by then it has been
	 * assigned by create below.
	 */
	private void showImageDialog(View v, final ArrayList<String> photoUrls2) {
		CustomPopupWindow.PopupWindowBuilder builder = new CustomPopupWindow.PopupWindowBuilder(getActivity());
		builder.setView(R.layout.dialog_select_image_or_camera);
		builder.size(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		builder.setAnimationStyle(R.style.popwin_anim_style_down);
		builder.setBgDarkAlpha(0.5f);
		builder.setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
			@Override
			public void initView(View contentView, int layoutId) {
				// Reuses the camera/album picker layout: bt_select_camera becomes view full image
				// and bt_select_album becomes change photo.
				final TextView tvTitle = (TextView) contentView
						.findViewById(R.id.bt_select_what);
				tvTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
				tvTitle.setText("选择需要的操作");

				final TextView tvReClick = (TextView) contentView
						.findViewById(R.id.bt_select_camera);
				tvReClick.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
				tvReClick.setText("查看大图");

				final TextView tvSubmit = (TextView) contentView
						.findViewById(R.id.bt_select_album);
				tvSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
				tvSubmit.setText("更换图片");

				tvReClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupDialog.dismiss();
						// Opens the image browser at index 0 of the list captured when the dialog
						// was built.
						CommonUtil.imageBrower(getActivity(), 0, photoUrls2);

					}
				});
				tvSubmit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupDialog.dismiss();
						// The photo change is only broadcast; the receiver is expected to upload
						// the new image and refresh the page.
						getContext().sendBroadcast(new Intent(AppConstants.ACTION_CHANGE_BABY_PHOTO));
					}
				});

			}
		});

		    builder.setOutsideTouchable(true);
			popupDialog = builder.create();
			popupDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}
}
