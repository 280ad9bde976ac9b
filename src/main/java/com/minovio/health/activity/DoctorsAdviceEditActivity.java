package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.collection.ArrayMap;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.ShareExperienceGvAdapter;
import com.minovio.health.protocol.model.DoctorsAdviceListItem;
import com.minovio.health.protocol.model.ImageForServerBean;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.DisplayWidthUtils;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.SafeHandler;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.PickerTimeDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RepeatAlertDialogFragment;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import app.binding.DoctorsAdviceEditBinding;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoctorsAdviceEditActivity extends FinalActivity{
	private ShareExperienceGvAdapter adapter;
	/**
	 * -1 means not yet known. initWeight reads the Intent extra only while it is -1, so a type set
	 * in onActivityResult survives a rerun of initWeight. Values 1 to 4 pick the title, and 4
	 * swaps the category row for a free-text title field.
	 */
	private int doctorsAdviceType = -1;
	private DoctorsAdviceEditBinding mViewBinding;
	private Intent service;

	private Bundle bundle = new Bundle();
	private ArrayList<Integer> repeatWeeks = new ArrayList<Integer>();
	/**
	 * Empty until the record loads or a hospital is picked; saveDoctorsAdvice refuses to post
	 * while it is empty.
	 */
	private String hosplitalId = "";
	private String categoryId = "";
	/**
	 * Attachment ids of the server images in grid order, followed by the uploadedIdCount ids
	 * appended by the last upload; each id is sent as images[i].
	 */
	private ArrayList<String> photoIds = new ArrayList<String>();
	private String doctorsAdviceId;
	private RequestParams saveParams = new RequestParams();
	private ArrayList<File> mFiles = new ArrayList<File>();
	/**
	 * keyNames[i] is the upload field name for mFiles[i] and always reads "files" + i, since
	 * additions use the current size and removals renumber the tail.
	 */
	private ArrayList<String> keyNames = new ArrayList<String>();
	private ArrayList<String> datas = new ArrayList<String>();
	private DoctorsAdviceListItem adviceListItem;
	/**
	 * How many ids at the end of photoIds came from the last upload. A nonzero count means the
	 * current local pictures are already uploaded and save skips the upload; any change to the
	 * local pictures resets it through dropUploadedIds.
	 */
	private int uploadedIdCount = 0;
	private int photoLimit = 9;//图片数量限制
	@Override
	public void initWeight() {
		findViews();

		if(doctorsAdviceType == -1) {
			Intent intent = getIntent();
			doctorsAdviceType = intent.getIntExtra(getString(R.string.doctorsAdviceType), -1);
		}
		// Both reminder-mode rows start hidden; the loaded record or a picker shows one of them.
		mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
		// Any other value, including -1, keeps the layout's default title and rows.
		switch (doctorsAdviceType) {
			case 1:
				mViewBinding.baseTitle.getTitleTv().setText("手术");
				break;
			case 2:
				mViewBinding.baseTitle.getTitleTv().setText("检查");
				break;
			case 3:
				mViewBinding.baseTitle.getTitleTv().setText("药物");
				mViewBinding.doctorsAdviceSetIv1.setImageResource(R.drawable.ic_drug);
				mViewBinding.doctorsAdviceSetTv2.setText("药物");
				break;
			case 4:
				mViewBinding.baseTitle.getTitleTv().setText("其他");
				mViewBinding.doctorsAdviceSetRow1.setVisibility(View.GONE);
				mViewBinding.doctorsAdviceSetEt1.setVisibility(View.VISIBLE);
				break;
		}

		// Receives a picked picture: its path goes into the grid before the trailing cell, and a
		// compressed copy goes into mFiles under the next key, e.g. the third local picture gets
		// "files2". The bitmap is recycled once it has been compressed.
		mImageGetter = new ImageGetter(this) {

			@Override
			protected void onGetImageSuccess(Bitmap bitmap, String imagePath) {
				DialogUtil.dismissProgressDialog();
				if (bitmap != null && imagePath != null) {
					datas.add(datas.size() - 1, "file://" + imagePath);
					adapter.notifyDataSetChanged();
					File f = CommonUtil
							.compressPicture(
									CommonUtil
											.getFilesDirPath(
													DoctorsAdviceEditActivity.this,
													AppConstants.cacheFileDir),
									bitmap, imagePath);
					mFiles.add((f));
					// A new local picture makes any held upload ids stale, so they are dropped and
					// the next save uploads all of mFiles again.
					dropUploadedIds();

					// The key is the new picture's index in mFiles, e.g. "files0" for the first.
					keyNames.add("files" + keyNames.size());
					bitmap.recycle();
				}
			}

			@Override
			protected void onGetImageSuccess(Bitmap bitmap, String imagePath, int position) {
			}
		};

		// Resetting every picture list lets onActivityResult rerun initWeight without duplicating
		// entries; the details are then loaded again from the server.
		datas.clear();
		photoIds.clear();
		mFiles.clear();
		keyNames.clear();
		uploadedIdCount = 0;
		// The trailing add-picture cell; every picture is inserted before it.
		datas.add(getString(R.string.close));
		Intent intent =getIntent();
		doctorsAdviceId = intent.getStringExtra(getString(R.string.doctorsAdviceAlertItemId));
		// Called before adapter is assigned below, which is why its callback checks adapter for
		// null.
		loadDoctorsAdviceDetails();
		android.view.ViewGroup.LayoutParams layoutParams =  mViewBinding.doctorsAdviceSetGv.getLayoutParams();
		// The grid takes 60% of the screen width, e.g. 648 px on a screen 1080 px wide.
		layoutParams.width=(int) (DisplayWidthUtils.getScreenWidth(this) * 0.6);
		 mViewBinding.doctorsAdviceSetGv.setLayoutParams(layoutParams);
		adapter = new ShareExperienceGvAdapter(this, datas,
				new OnItemActionListener() {

					@Override
					public void onPositionSelected(int position) {
						// The position travels in a field because the message carries only what =
						// 1; handler's sendAtTime performs the deletion at once.
						Message message = new Message();
						message.what = 1;
						DoctorsAdviceEditActivity.this.position = position;
						handler.sendAtTime(message, 0);
					}

					@Override
					public void onViewClicked(View view) {
						// With 9 pictures datas has size 10, 9 >= 9, and the add cell is hidden;
						// with 8 pictures it shows.
						if(datas.size() - 1 >= photoLimit){
							view.setVisibility(View.GONE);
						}else{
							view.setVisibility(View.VISIBLE);
						}
					}
				});
		 mViewBinding.doctorsAdviceSetGv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	/**
	 * The today checks compare Tv8 against "yyyy-MM-dd" text, so they only match when this format
	 * produces that pattern.
	 */
	String yearMonthDayFormat;
	String alertTimeFormat;
	private void findViews() {
		yearMonthDayFormat = getString(R.string.year_month_day_);
		alertTimeFormat = getString(R.string.alertTime_);
		 mViewBinding.baseTitle.getRightImageBtn().setOnClickListener(this);
		 mViewBinding.btnSave.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetRow1.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetRow2.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetRow3.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetRow4.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetRow5.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetTv4.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetTv5.setOnClickListener(this);
		 mViewBinding.doctorsAdviceSetGv.setOnItemClickListener((AdapterView<?> parent, View view,
				int position, long id) -> {
			// the last cell is the "add picture" entry
			if (position == datas.size() - 1 && adapter.isSingleImg()) {
				// Only the trailing cell opens the picker dialog, and only while
				// adapter.isSingleImg() is true; it receives the image getter, the current picture
				// count and the limit.
				CommonDialogFragment.newInstance(DoctorsAdviceEditActivity.this,
						DoctorsAdviceEditActivity.this.mImageGetter, datas.size() - 1, photoLimit).show();
			}
		});
	}

	private void loadDoctorsAdviceDetails() {
		// Without a token or a record id there is nothing to load, and the form stays empty.
		if(getToken() == null || TextUtils.isEmpty(doctorsAdviceId)){
			return;
		}
		RequestParams loadParams = new RequestParams();
		loadParams.put("token", getToken());
		getRequest1(ApiUrls.doctorsAdviceDetailUrl + doctorsAdviceId, loadParams, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String result) {
				Logger2.log(url);
				adviceListItem = getGson().fromJson(result, DoctorsAdviceListItem.class);
				if(adviceListItem != null){
					// Category "4" keeps its title in str1 and shows it in the edit field; any
					// other or missing category shows categoryName.
					if(adviceListItem.categoryId != null){
						switch (adviceListItem.categoryId) {
							case "4":
								mViewBinding.doctorsAdviceSetEt1.setText(adviceListItem.str1);
								break;
							default:
								mViewBinding.doctorsAdviceSetTv3.setText(adviceListItem.categoryName);
								break;
						}
					}else{
						mViewBinding.doctorsAdviceSetTv3.setText(adviceListItem.categoryName);
					}
					// A null or empty onWeek means a one-off reminder on alarmDate, so the date
					// row is shown; otherwise the week row shows the stored onWeek text.
					if(ViewHelper.nullToEmpty(adviceListItem.onWeek).isEmpty()){
						mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
						mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
						mViewBinding.doctorsAdviceSetTv5.setSelected(false);
						mViewBinding.doctorsAdviceSetTv4.setSelected(true);
						mViewBinding.doctorsAdviceSetTv8.setText(adviceListItem.alarmDate);
					}else{
						mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
						mViewBinding.doctorsAdviceSetRow3.setVisibility(View.VISIBLE);
						mViewBinding.doctorsAdviceSetTv4.setSelected(false);
						mViewBinding.doctorsAdviceSetTv5.setSelected(true);
						mViewBinding.doctorsAdviceSetTv11.setText(adviceListItem.onWeek);
					}
					mViewBinding.doctorsAdviceSetEt2.setText(adviceListItem.descContent);
					mViewBinding.doctorsAdviceSetTv12.setText(adviceListItem.alarmTime);
					mViewBinding.doctorsAdviceSetTv13.setText(adviceListItem.hospitalName);
					// Kept so that saving an unchanged record sends the same hospital and category
					// back.
					hosplitalId = adviceListItem.hospitalId;
					categoryId = adviceListItem.categoryId;
					if(adviceListItem.imagesList != null){
						// Server images go in before the trailing cell and their ids are appended
						// to photoIds in the same order; indexAmong depends on that match.
						for(ImageForServerBean item:adviceListItem.imagesList){
							photoIds.add(item.attachmentId);
							datas.add(datas.size() - 1, ApiUrls.miniImageBaseUrl + item.miniImageUrl);
						}
						if(adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
			}
		});
	}

	@Override
	public void onClick(final View v) {
		if(v == mViewBinding.baseTitle.getRightImageBtn()){
			// Deletes the record by id, clears the stored alert list, then stops and restarts
			// MyAtTimeService on the UI thread before returning result 16. The service Intent is
			// built once and then reused.
			RequestParams params = new RequestParams().addParam("token", getToken());
			getRequest1(ApiUrls.deleteDoctorsAdviceUrl + doctorsAdviceId, params, new SimpleResponseListener(){

				@Override
				public void onResponse(String url, String response) {
					DoctorsAdviceEditActivity.this.showToast("删除成功");
					SpHelper.putString(DoctorsAdviceEditActivity.this, DoctorsAdviceEditActivity.this.getString(R.string.doctorsAdviceAlertList), "");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (service == null) {
								service = new Intent(DoctorsAdviceEditActivity.this, MyAtTimeService.class);
								service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							}
							stopService(service);
							CommonUtil.GoogleStartService(DoctorsAdviceEditActivity.this, service);
							setResult(16);
							finish();
						}
					});
				}
			});
		}
		else if(v == mViewBinding.btnSave){
			// Local pictures must be uploaded first, unless their ids are already held. The upload
			// callback adds their attachment ids and then saves.
			if(mFiles != null && mFiles.size() > 0 && uploadedIdCount == 0){
				uploadImageFiles();
			}else{
				saveDoctorsAdvice();
			}
		}else if(v == mViewBinding.doctorsAdviceSetRow1){//手术/检查/药物/其他
			// Request code 16 routes the answer to onActivityResult, where result 6 carries the
			// chosen project and result 4 switches to the free-text type.
			Intent intent4 = new Intent(this,DoctorsAdviceChooseProjectActivity.class);
			intent4.putExtra(getString(R.string.doctorsAdviceType), doctorsAdviceType);
			startActivityForResult(intent4, 16);
		}else if(v == mViewBinding.doctorsAdviceSetRow2){//日期
			bundle.putString(getString(R.string.pickerDialogTitle), "选择日期");
    		PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayAfter, bundle, (result, values) -> {
					// Result 2 confirms a pick; a chosen date switches to one-off mode and hides
					// the week row.
					if(result == 2){
						mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
						mViewBinding.doctorsAdviceSetTv5.setSelected(false);
						mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
						mViewBinding.doctorsAdviceSetTv4.setSelected(true);
						mViewBinding.doctorsAdviceSetTv8.setText(
								String.format(yearMonthDayFormat, values[0], values[1], values[2]));
					}
			}).showDialog();
		}else if(v == mViewBinding.doctorsAdviceSetRow3){//每周
			RepeatAlertDialogFragment.newInstance(this, new RepeatAlertDialogFragment.RepeatAlertListener() {
                @Override
                public void onSelected(ArrayMap<Integer, String> selectedMap, int result) {
                	// Builds the week text from the selected values, each followed by a space,
                	// e.g. two picks give "A B ". Non-empty text selects weekly mode. An empty
                	// pick falls back to date mode when a date is set, otherwise it leaves neither
                	// mode, which saving rejects.
                	if(result == 2){
                		repeatWeeks.clear();
                        String weeklySelect = "";
                        for (Integer key : selectedMap.keySet()) {
                            weeklySelect += selectedMap.get(key) + " ";
                            repeatWeeks.add(key);
                        }
                        if (!"".equals(weeklySelect)) {
                        	mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                    		mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                    		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.VISIBLE);
                    		mViewBinding.doctorsAdviceSetTv5.setSelected(true);
                        }else{
                        	if(mViewBinding.doctorsAdviceSetTv8.length() > 0){
                        		mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                        		mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                        		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                        	}else{
                        		mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                        		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                        	}
                        }
                        mViewBinding.doctorsAdviceSetTv11.setText(weeklySelect);
                	}
                }
            }).showDialog();
		}else if(v == mViewBinding.doctorsAdviceSetRow4){//时间
			// A time needs a mode first, because the picker's lower bound depends on whether the
			// date is today.
			if(mViewBinding.doctorsAdviceSetRow2.getVisibility() != View.VISIBLE && mViewBinding.doctorsAdviceSetRow3.getVisibility() != View.VISIBLE){
				showToast("请先选择提醒类型");
				return;
			}
			bundle.putString(getString(R.string.pickerDialogTitle), "设置时间");
    		// A one-off reminder dated today offers only later times (DayTimeAfter); every other
    		// case offers all times.
    		PickerTimeDialogFragment.newInstance(this, 
    				mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE && DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd").equals(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim()) ? 
    						PickerTimeDialogFragment.TimeType.DayTimeAfter : PickerTimeDialogFragment.TimeType.DayTimeAll, bundle, 
    						new CommonCompleteListener2() {
						@Override
						public void onCommonComplete(int result, String... values) {
							if(result == 2){
								String time = String.format(alertTimeFormat, values[0], values[1]);
								String nowDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
								String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
								// The bound is checked again against the clock on confirm: if the
								// date is today and the combined "date time" compares as -1
								// against now, the time is rejected and cleared.
								if(mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE && nowDate.equals(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim()) && 
										DateFormatTool.compareDate(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim() + " " +time, nowTime, "yyyy-MM-dd HH:mm") == -1){
									showToast("提醒时间不可小于当前时间");
									time = "";
								}
								mViewBinding.doctorsAdviceSetTv12.setText(time);
							}
						}
					}).showDialog();
		}else if(v == mViewBinding.doctorsAdviceSetRow5){//医院
			// Result code 5 brings back the hospital id and name.
			launchActivityForResult(ChooseHospitalActivity.class, 16);
		}else if(v == mViewBinding.doctorsAdviceSetTv4){//日期
			bundle.putString(getString(R.string.pickerDialogTitle), "选择日期");
    		// Same as the date row, but it also clears the time, so a new time has to be picked
    		// for the new date.
    		PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayAfter, bundle, (result, values) -> {
					if(result == 2){
						mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
						mViewBinding.doctorsAdviceSetTv5.setSelected(false);
						mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
						mViewBinding.doctorsAdviceSetTv4.setSelected(true);
						mViewBinding.doctorsAdviceSetTv8.setText(String.format(yearMonthDayFormat, values[0], values[1], values[2]));
						mViewBinding.doctorsAdviceSetTv12.setText("");
					}
			}).showDialog();
		}else if(v == mViewBinding.doctorsAdviceSetTv5){//每周
			// Identical to the week-row handler above; any change has to be made in both.
			RepeatAlertDialogFragment.newInstance(this, new RepeatAlertDialogFragment.RepeatAlertListener() {
                @Override
                public void onSelected(ArrayMap<Integer, String> selectedMap, int result) {
                	if(result == 2){
                		repeatWeeks.clear();
                        String weeklySelect = "";
                        for (Integer key : selectedMap.keySet()) {
                            weeklySelect += selectedMap.get(key) + " ";
                            repeatWeeks.add(key);
                        }
                        if (!"".equals(weeklySelect)) {
                        	mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                    		mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                    		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.VISIBLE);
                    		mViewBinding.doctorsAdviceSetTv5.setSelected(true);
                        }else{
                        	if(mViewBinding.doctorsAdviceSetTv8.length() > 0){
                        		mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                        		mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                        		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                        	}else{
                        		mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                        		mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                        		mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                        	}
                        }
                        mViewBinding.doctorsAdviceSetTv11.setText(weeklySelect);
                	}
                }
            }).showDialog();
		}
	}
	
	private void saveDoctorsAdvice(){
		// Params are rebuilt on every call, so a save that stopped at a failed check leaves
		// nothing behind for the next try.
		saveParams = new RequestParams();
		saveParams.addParam("token", getToken());
		saveParams.addParam("id", doctorsAdviceId);
		// Checks run in order and stop at the first failure: category or title, reminder mode,
		// week text or date, time, then hospital.
		if(doctorsAdviceType != 4){
			if(TextUtils.isEmpty(categoryId)){
				showToast("请选择项目");
				return;
			}
			saveParams.addParam("categoryId", categoryId);
		}else{
			if(mViewBinding.doctorsAdviceSetEt1.length() <= 0){
				showToast("请输入标题");
				return;
			}
			saveParams.addParam("str1", mViewBinding.doctorsAdviceSetEt1.getText().toString().trim());
			saveParams.addParam("categoryId", "4");
		}
		if(mViewBinding.doctorsAdviceSetRow3.getVisibility() != View.VISIBLE && mViewBinding.doctorsAdviceSetRow2.getVisibility() != View.VISIBLE){
			showToast("请设置提醒日期或重复提醒");
			return;
		}
		if(mViewBinding.doctorsAdviceSetRow3.getVisibility() == View.VISIBLE){
			if(mViewBinding.doctorsAdviceSetTv11.length() <= 0){
				showToast("请设置重复提醒");
				return;
			}
			// Only one of onWeek and alarmDate carries a value; the other is sent empty.
			saveParams.addParam("onWeek", mViewBinding.doctorsAdviceSetTv11.getText().toString());
			saveParams.addParam("alarmDate", "");
		}else {
			if(mViewBinding.doctorsAdviceSetTv8.length() <= 0){
				showToast("请设置提醒日期");
				return;
			}
			saveParams.addParam("onWeek", "");
			saveParams.addParam("alarmDate", mViewBinding.doctorsAdviceSetTv8.getText().toString());
		}
		if(mViewBinding.doctorsAdviceSetTv12.length() <= 0){
			showToast("请选择提醒时间");
			return;
		}else{
			String nowDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
			// The past-time rule from the time picker is applied again because the clock may have
			// moved since the time was picked; a rejected time is cleared.
			if(mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE && nowDate.equals(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim())){
				String time = mViewBinding.doctorsAdviceSetTv12.getText().toString().trim();
				String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
				if(DateFormatTool.compareDate(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim() + " " +time, nowTime, "yyyy-MM-dd HH:mm") == -1){
					showToast("提醒时间不可小于当前时间");
					mViewBinding.doctorsAdviceSetTv12.setText("");
					return;
				}
			}
		}
		saveParams.addParam("alarmTime", mViewBinding.doctorsAdviceSetTv12.getText().toString());
		if(TextUtils.isEmpty(hosplitalId)){
			showToast("请选择医院");
			return;
		}
		saveParams.addParam("hospitalId", hosplitalId);
		// photoIds holds the remaining server ids plus any just uploaded, e.g. [a, b, u] is sent
		// as images[0]=a, images[1]=b, images[2]=u.
		for(int i=0;i < photoIds.size();i++){
			saveParams.addParam("images[" + i + "]", photoIds.get(i));
		}
		// The description is optional and is left out when empty.
		if(mViewBinding.doctorsAdviceSetEt2.length() > 0){
			saveParams.addParam("descContent", mViewBinding.doctorsAdviceSetEt2.getText().toString());
		}
		postRequest1(ApiUrls.saveDoctorsAdviceUrl, saveParams, new HttpUtil.ResultCallback() {
			
			@Override
			public void onResponse(String url, String result) {
				Logger2.log(url);
				showToast("提交成功");
				setResult(16);
				finish();
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
			}
		});
	}
	
	private void uploadImageFiles(){
		DialogUtil.showCancellableProgressDialog(this, "" , "正在请求网络，请稍候!", this);
		HttpUtil.uploadImages(mFiles, keyNames, this,
        		new SimpleResponseListener(mToaster) {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                DialogUtil.dismissProgressDialog();
                super.onErrorResponse(url, error);            }
            @Override
            public void onResponse(String url, String response) {
                DialogUtil.dismissProgressDialog();
                JsonParser parser = new JsonParser(response);
                UploadFileResultInfoTwo info = parser.parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> data = info.getUploadResponseData();
                // Returned ids are appended after the server ids and uploadedIdCount records how
                // many of them, so a save that then fails a check does not upload the same files
                // again.
                if (data != null && data.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData pResponseData : data) {
                    	photoIds.add(pResponseData.getAttachmentId());
                    }
                    uploadedIdCount = data.size();
                    saveDoctorsAdvice();
                } else {
                	// An empty result leaves photoIds unchanged and does not save.
                	DoctorsAdviceEditActivity.this.showToast("提交失败，原因：上传图片，" + info.getMessage());
                }
            }
        });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code except 16 is forwarded to mImageGetter.
		if (requestCode != 16) {
			this.mImageGetter.onActivityResult(requestCode, resultCode, data);
		}else{
			switch (resultCode) {
				// Result 4 from the project chooser switches to the free-text type; rerunning
				// initWeight rebuilds the layout, clears the picture lists and loads the record
				// again.
				case 4:
					doctorsAdviceType = 4;
	            	initWeight();
					break;
				case 5:
					if(data != null){
						hosplitalId = data.getStringExtra(getString(R.string.clickHospitalId));
		            	mViewBinding.doctorsAdviceSetTv13.setText(data.getStringExtra(getString(R.string.clickHospitalName)));
					}
					break;
				case 6:
					if(data != null) {
						categoryId = data.getStringExtra(getString(R.string.clickProjectId));
						mViewBinding.doctorsAdviceSetTv3.setText(data.getStringExtra(getString(R.string.clickProjectName)));
					}
					break;
				default:
					break;	
			}
		}
	}

	@Override
	public void finish() {
		// handler runs the what 2 branch inside sendAtTime before the activity finishes, deleting
		// the folder of the compressed pictures.
		Message message = new Message();
		message.what = 2;
		handler.sendAtTime(message, 0);
		super.finish();
	}
	
	private ImageGetter mImageGetter;
	private int position;

	/**
	 * Counts the entries before gridPosition that are local (or not local) to map a grid cell to
	 * its list index. With [remoteA, file1, remoteB, file2, add], position 3 with local = true
	 * gives mFiles index 1, and position 2 with local = false gives photoIds index 1.
	 */
	private int indexAmong(int gridPosition, boolean local) {
		int index = 0;
		for (int i = 0; i < gridPosition; i++) {
			if (datas.get(i).startsWith("file://") == local) {
				index++;
			}
		}
		return index;
	}

	/**
	 * Pops the ids appended by the last upload off the tail of photoIds, leaving only server ids,
	 * and brings uploadedIdCount to 0.
	 */
	private void dropUploadedIds() {
		while (uploadedIdCount > 0) {
			photoIds.remove(photoIds.size() - 1);
			uploadedIdCount--;
		}
	}

	private SafeHandler handler = new SafeHandler() {

		@Override
		public boolean sendAtTime(android.os.Message msg, long uptimeMillis) {
			switch (msg.what) {
				case 1:
					synchronized (this) {
						if(datas.get(DoctorsAdviceEditActivity.this.position).startsWith("file://")){
							// A local picture's file is deleted and it leaves mFiles and keyNames
							// at its index among local entries. Later keys are renumbered, so
							// removing files1 of three turns files2 into files1, and held upload
							// ids are dropped since the uploaded set no longer matches.
							int fileIndex = indexAmong(DoctorsAdviceEditActivity.this.position, true);
							try {
								mFiles.get(fileIndex).delete();
							} catch (Exception e) {
								e.printStackTrace();
							}
							mFiles.remove(fileIndex);
							keyNames.remove(fileIndex);
							for (int i = fileIndex; i < keyNames.size(); i++) {
								keyNames.set(i, "files" + i);
							}
							dropUploadedIds();
						} else {
							// only images already on the server have an attachment id
							photoIds.remove(indexAmong(DoctorsAdviceEditActivity.this.position, false));
						}
						// datas is trimmed last, because both index lookups scan datas up to
						// position.
						datas.remove(DoctorsAdviceEditActivity.this.position);
						adapter.notifyDataSetChanged();
					}

					break;

				case 2:
					if (!mFiles.isEmpty()) {
						// Only the parent folder of the first compressed file is removed; with no
						// local pictures nothing is deleted.
						FileUtils.deleteDirectory(mFiles.get(0).getParentFile());
					}
					break;
				default:
					break;
			}
			return super.sendAtTime(msg, uptimeMillis);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mViewBinding is assigned here, and findViews and initWeight read it, so they can only
		// run after onCreate.
		setContentView((mViewBinding = DoctorsAdviceEditBinding.inflate(LayoutInflater.from(this))).getRoot());
	}
}
