/*
 * Records a bloody-show level for a day picked on a NewCalendar and opens a month's detail list.
 * CallbackDate stores the tapped cell and date, and CallbackMonth stores the shown month. Tapping
 * the circumstance label opens a wheel popup. Its confirm button turns the label text into a code
 * and hands it to SaveValue, which sends it with record type "9" and, on success, asks the
 * calendar to redraw that cell.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.NewCalendar;

import app.binding.BloodyShowBinding;

import network.ApiUrls;

import network.HttpUtil;

import network.RequestError;

import popup.CustomPopupWindow;

import app.request.RequestParams;

import java.util.Arrays;

/**
 * 功能：见红
 */
public class BloodyShowActivity extends BaseActivity implements NewCalendar.DateListener {
	int mPosition; //选中的日期

	/**
	 * Date string of the tapped day; it is null until CallbackDate runs, and SaveValue will not
	 * send while it is empty.
	 */
	String dateFormat;

	/**
	 * Order matters: index 0 pairs with code "1" and index 1 with "2", both in CallbackDate and in
	 * the confirm switch, whose cases repeat these strings literally.
	 */
	String[] choiceBloody = {"见红少(少于平时月经量)", "见红多(多于平时月经量)"};

	CustomPopupWindow popupWindow;

	private BloodyShowBinding mViewBind;

	private String TAG = "BloodyShow";

	/**
	 * Starts at the present month in yyyy-MM form and is replaced by CallbackMonth; this is the
	 * month the detail screen receives.
	 */
	String currentDate = CommonUtil.getCurrentDate("yyyy-MM");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBind = BloodyShowBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBind.getRoot());
		setStatusBar(Color.WHITE);
		initView();
		initEvent();
	}


	private void initView() {

		setCommonBackListener(mViewBind.topBar.backView);
		mViewBind.topBar.titleText.setText("见红");
	}

	private void initEvent() {
		mViewBind.bloodyCircumstance.setOnClickListener(this);
		mViewBind.lookDetailData.setOnClickListener(this);
		mViewBind.newCalendar.setDateListener(this);
	}

	/**
	 * isClick carries the saved code for the day: "1" shows the first label, "2" the second, and
	 * anything else clears it.
	 */
	@Override
	public void CallbackDate(int mPosition, String currentDate, String isClick) {
		this.mPosition = mPosition;
		this.dateFormat = currentDate;
		mViewBind.seeRedDate.setText(dateFormat);
		if (TextUtils.equals("1", isClick)) {
			mViewBind.bloodyCircumstance.setText(choiceBloody[0]);
		} else if (TextUtils.equals("2", isClick)) {
			mViewBind.bloodyCircumstance.setText(choiceBloody[1]);
		} else {
			mViewBind.bloodyCircumstance.setText("");
		}


	}

	@Override
	public void CallbackMonth(String currentDate) {
		this.currentDate = currentDate;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The month goes under the "text" key, which BloodyShowDetailActivity reads as its month
		// filter.
		if (v == mViewBind.lookDetailData) {
			Bundle bundle = new Bundle();
			bundle.putString("text", currentDate);
			launchActivity(BloodyShowDetailActivity.class, bundle);
		} else if (v == mViewBind.bloodyCircumstance) {

			// A new popup is built on each tap and kept in the field so the cancel and confirm
			// lambdas can dismiss it.
			popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
					.setView(R.layout.choice_oedema_circumstance)
					.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					.setAnimationStyle(R.style.popwin_anim_style_down)
					.setBgDarkAlpha(0.5f)
					.setViewOnClickListener((popupView, layoutResId) -> {
						WheelView wheelView = popupView.findViewById(R.id.wheelView);
						wheelView.setItems(Arrays.asList(choiceBloody));
						// The label is preset to the first choice, so confirming without scrolling
						// saves "1". Cancel puts the previous label back.
						final String previousBloody = mViewBind.bloodyCircumstance.getText().toString();
						mViewBind.bloodyCircumstance.setText(choiceBloody[0]);
						wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
							@Override
							public void onSelected(int selectedIndex, String item) {
								mViewBind.bloodyCircumstance.setText(item);
							}
						});
						final TextView cancel = popupView.findViewById(R.id.cancel);
						cancel.setOnClickListener(view -> {
							mViewBind.bloodyCircumstance.setText(previousBloody);
							popupWindow.dismiss();
						});
						final TextView determine = popupView.findViewById(R.id.determine);
						determine.setOnClickListener(view -> {
							String trim = mViewBind.bloodyCircumstance.getText().toString().trim();
							// Maps the label back to a code; text matching neither choice, such as
							// a blank label, is saved as "1".
							switch (trim) {
								case "见红少(少于平时月经量)":
									SaveValue("1");
									break;
								case "见红多(多于平时月经量)":
									SaveValue("2");
									break;
								default:
									SaveValue("1");
									break;
							}
							popupWindow.dismiss();
						});
					})
					.setOutsideTouchable(true)
					.create();
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		}
	}


	private void SaveValue(String value) {

		// Without a tapped date nothing is sent and a prompt asks for a date; the popup still
		// closes after this returns.
		if (TextUtils.isEmpty(dateFormat)) {
			showToast("选择日期");
			return;
		}

		RequestParams requestParams = new RequestParams();
		requestParams.putString("token", CommonUtil.getToken());
		requestParams.putString("value", value);
		requestParams.putString("type", "9");
		requestParams.putString("dateFormat", dateFormat);
		// Copied now because mPosition changes if another day is tapped before the response
		// arrives, and the saved cell must be the one redrawn.
		final int position = mPosition;
		getRequest(ApiUrls.SAVE_RECORD_VALUE, requestParams, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String result) {
				Log.v(TAG, result + url);
				BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
				// Only an OK result redraws the cell; a non-OK body shows nothing, while
				// onErrorResponse shows a failure toast.
				if (baseResultInfo.isResponseOk()) {
					mViewBind.newCalendar.changeStateForValue(position, value);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast("保存失败");
			}
		});
	}


}
