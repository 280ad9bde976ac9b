/*
 * Lets the user write an experience for a hospital with a title, text and up to nine photos, then
 * submits it. Picked photos are compressed to files and kept in three aligned lists: datas
 * (display URIs plus a trailing add entry), mFiles and keyNames. Submitting validates the fields,
 * then either uploads the files first and hands the returned photo ids to submitExperience, or
 * submits directly when there are none. Deleting and clearing photos go through the handler's what
 * codes.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ShareExperienceCommitBinding;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.ShareExperienceGvAdapter;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.DisplayWidthUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.SafeHandler;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExperienceCommitActivity extends FinalActivity {
	private ShareExperienceCommitBinding mViewBinding;
	private ArrayList<String> datas = new ArrayList<>();
	private ShareExperienceGvAdapter adapter;
	// 照片和拍照获取
	private ImageGetter mImageGetter;
	private JifenRule info;
	private String hospitalId; // 当前医院Id
	private ArrayList<File> mFiles = new ArrayList<>();
	/**
	 * Upload field names, one per file in the same order, numbered files0, files1 and so on by
	 * position.
	 */
	private ArrayList<String> keyNames = new ArrayList<>();
	/**
	 * Index of the photo to delete, set just before message 1 is sent.
	 */
	private int position; // 删除图片
	private int photoLimit = 9;
	/**
	 * sendAtTime is overridden so the list changes run at once on the calling thread: 1 removes
	 * the photo at position from all three lists and renumbers keyNames, e.g. deleting index 1 of
	 * files0..files2 leaves files0, files1; 2 empties the photos and restores the lone add entry.
	 */
	private SafeHandler handler = new SafeHandler() {
		@Override
		public boolean sendAtTime(Message msg, long uptimeMillis) {
			switch (msg.what) {
				case 1: // 删除图片
					synchronized (this) {
						datas.remove(position);
						mFiles.remove(position);
						keyNames.remove(position);
						for (int i = 0; i < keyNames.size(); i++) {
							keyNames.set(i, "files" + i);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				default: // 清空数据
					if (msg.what == 2) {
						mFiles.clear();
						datas.clear();
						datas.add(getString(R.string.close));
						adapter.notifyDataSetChanged();
					}
					break;
			}
			return super.sendAtTime(msg, uptimeMillis);
		}
	};

	private void findViews() {
		mViewBinding.baseTitle.getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getToken() != null && ViewHelper.getInstance().checkNotEmpty(mViewBinding.titleEt, "分享标题") && ViewHelper.getInstance().checkNotEmpty(mViewBinding.contentEt, "分享内容")) {
					// Texts over 700 characters are refused before any network work starts.
					if (mViewBinding.contentEt.getText().length() > 700) {
						showToast("已超过700字");
						return;
					}
					DialogHelper.showCancellableProgressDialog(ExperienceCommitActivity.this, "", "正在请求网络，请稍候!", this);
					if (mFiles == null || mFiles.isEmpty()) {
						submitExperience(null);
					} else {
						startImageUpload();
					}
				}
			}
		});
		// Only the last cell, the add entry, opens the photo picker, and only while
		// adapter.isSingleImg() holds; it receives the current photo count and the limit.
		mViewBinding.titleGrid.setOnItemClickListener((parent, view, position, id) -> {
			if (position == datas.size() - 1 && adapter.isSingleImg()) {
				CommonDialogFragment.newInstance(ExperienceCommitActivity.this, mImageGetter, datas.size() - 1, photoLimit).show();
			}
		});
	}

	private void startImageUpload() {
		HttpUtil.uploadImagesAlt(mFiles, keyNames, ExperienceCommitActivity.this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError e) {
				showToast("提交失败，原因：上传图片");
				DialogHelper.dismissProgressDialog();
			}

			@Override
			public void onResponse(String url, String response) {
				// This local info is the upload result, not the points rule field.
				UploadFileResultInfoTwo info = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
				List<UploadFileResultInfoTwo.UploadResponseData> urList = info.getUploadResponseData();
				// An empty id list counts as a failed upload and stops before submitting.
				if (urList != null && urList.size() > 0) {
					submitExperience(urList);
				} else {
					DialogHelper.dismissProgressDialog();
					showToast("提交失败，原因：上传图片，" + info.getMessage());
				}
			}
		});
	}

	private void submitExperience(List<UploadFileResultInfoTwo.UploadResponseData> urList) {
		RequestParams params = new RequestParams();
		params.put("token", getToken())// token
				.put("hospitalId", hospitalId)// 医院Id
				.put("patientTitle", mViewBinding.titleEt.getText().toString())// 标题
				.put("patientContent", mViewBinding.contentEt.getText().toString());// 内容
		// State "1" sends gestationalAge as a number of weeks, "2" sends the baby's age as text,
		// and any other or missing state leaves it out.
		String state = (String) ConfigCache.getObject("key_babe_state");
		if (state != null) {
			if (state.equals("1")) { // 怀孕
				int weeks = CommonUtil.getmUserGestation();
				params.putInt("gestationalAge", weeks);
			} else if (state.equals("2")) { // 宝宝
				String userBabiAge = CommonUtil.getUserBabiAge();
				params.put("gestationalAge", userBabiAge);
			}
		}
		// Photo ids go in as indexed fields, e.g. patientImages[0].photoId,
		// patientImages[1].photoId.
		if (urList != null && urList.size() > 0) {
			int size = urList.size();
			for (int i = 0; i < size; i++) {
				UploadFileResultInfoTwo.UploadResponseData ur = urList.get(i);
				params.put("patientImages[" + i + "].photoId", ur.getPhotoId());// 照片ID
			}
		}
		postRequest1(ApiUrls.shareExperience, params, new SimpleResponseListener() {
			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				DialogHelper.dismissProgressDialog();
				// The points shown come from the locally stored rule, not from the response;
				// result code 17 is set only on this success path.
				if (info.data.getJIUYIJINGYAN() != null)
					showToast("提交成功\n+" + info.data.getJIUYIJINGYAN().experience + "经验");
				setResult(17);
				finish();
			}
		});
	}

	/**
	 * Every exit, including the one after a successful submit, first clears the photo lists
	 * through message 2.
	 */
	@Override
	public void finish() {
		Message message = new Message();
		message.what = 2;
		handler.sendAtTime(message, 0);
		super.finish();
	}

	@Override
	public void initWeight() {
		hospitalId = getIntent().getStringExtra(getString(R.string.hospitalId));
		findViews();
		// 初始化拍照
		mImageGetter = new ImageGetter(this) {

			@Override
			protected void onGetImageSuccess(Bitmap bitmap, String filePathUrl) {
				if (bitmap != null && filePathUrl != null) {
					DialogHelper.dismissProgressDialog();
					// The new photo goes in front of the trailing add entry, so its index is
					// datas.size() - 2 after insertion; e.g. with only the add entry, the first
					// photo lands at 0 and is named files0.
					datas.add(datas.size() - 1, "file://" + filePathUrl);
					adapter.notifyDataSetChanged();
					// 压缩之后的文件
					File compressPicture = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(ExperienceCommitActivity.this, AppConstants.cacheFileDir), bitmap, filePathUrl, false);
					mFiles.add(compressPicture);
					keyNames.add("files" + (datas.size() - 2));
					// Recycled only after compression has used the bitmap.
					bitmap.recycle();
				}

			}

			@Override
			protected void onGetImageSuccess(Bitmap bitmap, String filePathUrl, int position) {
			}
		};
		info = SpHelper.getObjectByClass(this, JifenRule.class);
		// Falls back to an empty rule so the info field is not null afterwards.
		if (info == null) {
			info = new JifenRule();
		}
		ViewGroup.LayoutParams Params = mViewBinding.titleGrid.getLayoutParams();
		// The photo grid takes 60% of the screen width, e.g. 648 px on a 1080 px screen.
		Params.width = (int) (DisplayWidthUtils.getScreenWidth(this) * 0.6);
		mViewBinding.titleGrid.setLayoutParams(Params);
		// Every list starts with the add entry, so the photo count is datas.size() - 1.
		datas.add(getString(R.string.close));
		adapter = new ShareExperienceGvAdapter(this, datas, new OnItemActionListener() {
			@Override
			public void onViewClicked(View view) {
				// Nine photos make datas size 10, and 9 >= 9 hides the add view.
				if (datas.size() - 1 >= photoLimit) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onPositionSelected(int position) {
				Message message = new Message();
				message.what = 1;
				// Stored in the field before sending because the handler reads the index from
				// there.
				ExperienceCommitActivity.this.position = position;
				handler.sendAtTime(message, 0);

			}
		});
		mViewBinding.titleGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the image getter.
		mImageGetter.onActivityResult(requestCode, resultCode, data, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ShareExperienceCommitBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}
}
