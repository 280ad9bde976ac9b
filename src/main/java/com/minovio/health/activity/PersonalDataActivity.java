/*
 * Shows and edits the signed-in mother's profile: avatar, name, nickname, baby stage with due date
 * or birth info, and the default medical card. onResume fills the rows from cached login and user
 * info, falling back to shared preferences, and clicks open editor screens whose results come back
 * through onActivityResult by request code. Those results update both the views and the cached
 * info. An avatar change runs picker or camera, then a local file, then uploadJpegFile answered by
 * mHeadcallback, then UPDATE_AVATAR with the returned attachment id answered by mUpdatecallback,
 * which stores the new url in the cached login info. Permission prompts differ above and below API
 * S_V2, and onRequestPermissionsResult resumes the chosen flow by request code 100 or 101.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo.CardInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadImageResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.SettingItemView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter2;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

import appstate.ImManager;

import callbacks.OnItemClickListener2;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料界面
 */
public class PersonalDataActivity extends BaseActivity implements OnItemClickListener2 {
	/**
	 * Output folder handed to CommonUtil.compressPicture by mImageGetter; onCreate replaces this
	 * initial value with a path under the app files directory.
	 */
	private String cacheFilePath = AppConstants.healthDir + "cacheFile";
	/**
	 * sex holds the raw gender code until it is mapped to display text; userHead holds the mini
	 * url from the upload response and is read later by mUpdatecallback.
	 */
	private String sex, name, nickname, brithDays, userHead;

	/**
	 * The camera and album buttons in onClick act only when this dialog is non-null and currently
	 * showing.
	 */
	private AlertDialog mDialog;
	/**
	 * Inflated in onCreate; its two buttons send clicks to onClick as bt_select_camera and
	 * bt_select_album.
	 */
	private View mDialogView;
	/**
	 * View fields are filled from the annotated ids; onCreate dereferences several of them right
	 * after setContentView.
	 */
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mIv_back;// 返回
	@ViewBindHelper.ViewID(R.id.eniv_persondata_head_icon)
	private ImageView mEniv_head_icon;// 头像
	@ViewBindHelper.ViewID(R.id.set_scrollview)
	private UserDefineScrollView set_scrollview;
	@ViewBindHelper.ViewID(R.id.settingItemView_mynickname)
	private SettingItemView mSettingItemView_mynickname;// 昵称
	@ViewBindHelper.ViewID(R.id.settingItemView_Username)
	private SettingItemView settingItemView_Username;// 用户名
	@ViewBindHelper.ViewID(R.id.settingItemView_baybe_state)
	private SettingItemView mSettingItemView_baybe_state;// 用户的宝宝状态
	@ViewBindHelper.ViewID(R.id.settingItemView_duedate)
	private SettingItemView mSettingItemView_duedate;// 预产期信息

	/**
	 * emptyLayout and currentCardLayout are always switched as a pair, one VISIBLE and the other
	 * GONE, so exactly one of them shows.
	 */
	@ViewBindHelper.ViewID(R.id.emptyLayout)
	LinearLayout emptyLayout;
	@ViewBindHelper.ViewID(R.id.currentCardLayout)
	RelativeLayout currentCardLayout;
	@ViewBindHelper.ViewID(R.id.hospitalNameTv)
	TextView hospitalNameTv;
	@ViewBindHelper.ViewID(R.id.cardNumberTv)
	TextView cardNumberTv;
	@ViewBindHelper.ViewID(R.id.nameTv)
	TextView nameTv;
	@ViewBindHelper.ViewID(R.id.gotoAddCurrentCardTv)
	private TextView gotoAddCurrentCardTv;

	/**
	 * Re-read from CommonUtil on every onResume.
	 */
	private LoginResultInfo mLoginResultInfo;

	// 更新头像回调接口
	private HttpUtil.ResultCallback mUpdatecallback = new HttpUtil.ResultCallback() {

		// Answers the second avatar request, UPDATE_AVATAR; on a network error it only closes the
		// progress dialog, and a toast appears only when the error has a non-empty message.
		@Override
		public void onErrorResponse(String url, RequestError error) {
			DialogUtil.dismissProgressDialog();
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			Log.d("chen", "onResponse: "+url+"\n"+response);
			// An empty body or the literal text "null" is treated as failure with a fixed toast.
			if(!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
				JsonParser jsonParser = new JsonParser(response);
				ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);

				// The image is cleared first so the placeholder shows while the new url loads;
				// userHead must already hold the mini url set by mHeadcallback before this request
				// was sent.
				if (resultInfo.isResponseOk()) {
					mEniv_head_icon.setImageDrawable(null);
					ImageUtils.loadCirclePlaceholder(PersonalDataActivity.this,
							ImageUtils.getFullUrl(userHead),
							R.drawable.default_mother_head, mEniv_head_icon);
					// Saves userHead as the head icon url in the cached login info, so the reload
					// in the next onResume shows the new avatar.
					LoginResultInfo loginResultInfo = CommonUtil
							.getLoginInfo();
					if (loginResultInfo != null) {
						loginResultInfo.setHeadIconUrl(userHead);
						CommonUtil.setLoginInfo(loginResultInfo);
					}
				} else {
					showToast(resultInfo.getMessage());
				}
				// The dialog opened by mHeadcallback is closed whether the server accepted the
				// change or not.
				DialogUtil.dismissProgressDialog();
			}else {
				DialogUtil.dismissProgressDialog();
				showToast("更新头像失败");
			}
		}
	};

	// 上传头像图片回调接口
	private HttpUtil.ResultCallback mHeadcallback = new HttpUtil.ResultCallback() {

		// Answers the first avatar request, the jpeg upload, and on success chains the
		// UPDATE_AVATAR request.
		@Override
		public void onErrorResponse(String url, RequestError error) {
			DialogUtil.dismissProgressDialog();
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", "mHeadcallback="+response);
			try {
				// The upload dialog is closed at once; a separate updating dialog is opened below
				// only when the second request is actually sent.
				DialogUtil.dismissProgressDialog();
				if(TextUtils.isEmpty(response)||TextUtils.equals("null",response)){
					showToast("上传图片失败");
					return;
				}

				// Any exception from Gson parsing or from indexing the data list is caught at the
				// bottom and reported with a failure toast.
				UploadImageResultInfo resultInfo = getGson().fromJson(response, UploadImageResultInfo.class);
				String token = CommonUtil.getToken();
				// Continues only with a token that is non-null, not the literal "null" and
				// non-empty, and a parsed result.
				if (token != null && !"null".equals(token) && token.length() > 0 && resultInfo != null) { // 加一行token==null的判断
					// Only the first data entry is used; an empty list makes get(0) throw, which
					// the catch below turns into a failure toast.
					if (resultInfo.getData() != null && resultInfo.getData().get(0) != null) {// 检查onResponse方法中的resultInfo
						if (!"null".equals(resultInfo.getData().get(0).getAttachmentId()) && !TextUtils.isEmpty(resultInfo.getData().get(0).getAttachmentId())) {// 检查AttachmentId
							DialogUtil.showProgressDialog2(PersonalDataActivity.this, "正在更新");
							// The mini url is kept for display in mUpdatecallback, while the
							// server receives the attachment id as the avatar value.
							userHead=resultInfo.getData().get(0).getMiniUrl();
							LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
							if (loginResultInfo != null) {
								loginResultInfo.setHeadIconUrl(resultInfo.getData().get(0).getUrl());
							}

							// Second request of the chain; its answer goes to mUpdatecallback,
							// which closes the dialog opened just above.
							postRequest(ApiUrls.UPDATE_AVATAR,
									new RequestParams().put("token", token).put("avatar", resultInfo.getData().get(0).getAttachmentId()),
									mUpdatecallback);
						}else {
							showToast("更新信息失败");
						}
					}else {
						showToast("更新信息失败");
					}

				}else {
					showToast("更新信息失败");
				}
			} catch (Exception e) {
				DialogUtil.dismissProgressDialog();
				showToast("更新信息失败");
				e.printStackTrace();
			}
		}
	};

	/**
	 * Receives a bitmap from its own camera or album flow, started by openCamera or openAlbum, or
	 * from results that onActivityResult hands it in its final branch.
	 */
	final private ImageGetter2 mImageGetter = new ImageGetter2(this) {

		@Override
		public void onImageReady(Bitmap b, String imagePath) {
			// Compresses into cacheFilePath and uploads the compressed file, while the local
			// avatar is updated from the original path; the upload name is the last path segment,
			// so "/x/y/a.jpg" gives "a.jpg".
			File imgFile = CommonUtil.compressPicture(cacheFilePath, b, imagePath, false);
			ImManager.getInstance().updateAvatar(new File(imagePath)); // 更新本地头像
			DialogUtil.showProgressDialog2(PersonalDataActivity.this, "正在上传");
			HttpUtil.uploadJpegFile(imagePath.substring(imagePath.lastIndexOf("/") + 1), imgFile, this, mHeadcallback);

			// The bitmap is recycled after compression and must not be used after this line.
			b.recycle();
		}

	};

	/**
	 * Restores tempfilePath before anything else so a camera result with code 100 can find its
	 * file after the activity was recreated; closes right after setContentView when there is no
	 * token.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			tempfilePath = savedInstanceState.getString("tempfilePath");
		}
		setContentView(R.layout.actvity_personal_data);
		// Hands the base class gesture detector to the custom scroll view.
		set_scrollview.gestureDetector = gestureDetector;

		// Without a token nothing else is set up; the early return skips every listener and the
		// card request.
		if (getToken() == null) {// 未登录则关闭
			finish();
			return;
		}

		// White status bar only above KitKat.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(Color.WHITE);
		}

		// 初始化对话框布局
		mDialogView = getLayoutInflater().inflate(R.layout.dialog_select_image_or_camera, null);
		mDialogView.findViewById(R.id.bt_select_camera).setOnClickListener(this);
		mDialogView.findViewById(R.id.bt_select_album).setOnClickListener(this);

		// 设置头像
		ImageUtils.loadCirclePlaceholder(this,
				ImageUtils.getFullUrl(CommonUtil.getLoginInfo().getHeadIconUrl()),
				R.drawable.default_mother_head, mEniv_head_icon);

		// Every row and the card views route clicks to onClick.
		setCommonBackListener(mIv_back);
		mEniv_head_icon.setOnClickListener(this);
		mSettingItemView_mynickname.setOnClickListener(this);
        settingItemView_Username.setOnClickListener(this);
		mSettingItemView_duedate.setOnClickListener(this);
		mSettingItemView_baybe_state.setOnClickListener(this);
		gotoAddCurrentCardTv.setOnClickListener(this);
		currentCardLayout.setOnClickListener(this);

		// Replaces the default cache path with a folder under the app files directory before any
		// image can be picked.
		cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.healthDir)+"/cacheFile";

		// Card lookup runs once per creation; after a card change, updataDefaultedCard runs it
		// again.
		findDefaultCard();
	}

	// 获取当前就诊卡信息
	public void findDefaultCard() {
		// Asks for the default card first and falls back to getMyCardsList when there is none or
		// the request fails, provided a mother id is cached.
		String url = ApiUrls.FIND_DEFAULT_CARD;
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		getRequest(url, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				// On error, without a cached mother id, the card views are left in whatever state
				// they already had.
				if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
						&& !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().getMotherId())) {
					getMyCardsList(CommonUtil.getUserInfo().getMothersData().getMotherId(), CommonUtil.getToken());
				}
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("findDefaultCard", response);
				// A non-null data object means a default card exists; its hospital name, number
				// and patient name fill the card view.
				defaultCardBean defaultCardBean = MinoVioApplication.getInstance().getGson().fromJson(response, defaultCardBean.class);
				if (defaultCardBean.data != null) {
					emptyLayout.setVisibility(View.GONE);
					currentCardLayout.setVisibility(View.VISIBLE);
					hospitalNameTv.setText(defaultCardBean.data.ext2);
					cardNumberTv.setText(defaultCardBean.data.cardNo);
					nameTv.setText(defaultCardBean.data.patientName);
				} else {
					// The fallback request is sent and the empty layout is shown at once; a later
					// list response may swap the card view back in.
					if (
							CommonUtil.getUserInfo() != null &&
									CommonUtil.getUserInfo().getMothersData() != null
									&& !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().getMotherId())) {
						getMyCardsList(CommonUtil.getUserInfo().getMothersData().getMotherId(), CommonUtil.getToken());
					}
					emptyLayout.setVisibility(View.VISIBLE);
					currentCardLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	// 获取就诊卡列表,取第一张显示
	private void getMyCardsList(String materId,String token) {
		// Shows the first card of the mother's list; every failure path, including a network
		// error, shows the empty layout.
		RequestParams params = new RequestParams();
		params.put("motherId", materId);
		params.put("token", token);
		HttpUtil.getWithParams(ApiUrls.MY_CARDS_LIST, params, this, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				emptyLayout.setVisibility(View.VISIBLE);
				currentCardLayout.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(String url, String response) {
				PartientCardResultInfo partientCardResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
				// Needs an ok response and a non-empty list before reading entry 0.
				if(partientCardResultInfo.isResponseOk() && partientCardResultInfo.data != null && partientCardResultInfo.data.size() > 0) {
					CardInfo info = partientCardResultInfo.data.get(0);
					if(info != null) {
						emptyLayout.setVisibility(View.GONE);
						currentCardLayout.setVisibility(View.VISIBLE);
						hospitalNameTv.setText(info.ext2);
						cardNumberTv.setText(info.cardNo);
						nameTv.setText(info.patientName);
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
						currentCardLayout.setVisibility(View.GONE);
					}
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					currentCardLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Needs API R for isExternalStorageManager; without all-files access it shows a dialog and, on
	 * the grant button (value 2), opens that settings page with code 102, which onActivityResult
	 * passes to mImageGetter.
	 */
	@RequiresApi(api = Build.VERSION_CODES.R)
	private void openSystemCamera() {
		if (!Environment.isExternalStorageManager()) {
			//android11 权限适配
			DialogUtil.showThreeTextDialog(PersonalDataActivity.this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
				@Override
				public void onCommonComplete(int confirm) {
					if (confirm == 2) {
						Intent intent = new Intent(
								android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
						Uri uri = Uri.parse("package:" + "com.minovio.health");
						intent.setData(uri);
						startActivityForResult(intent, 102);
					}
				}
			}).show();
			return;
		}
		// The camera writes to the uri from getImageUri, which also sets tempfilePath; the result
		// returns with code 100 and reads that path.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
		startActivityForResult(openCameraIntent, 100);
	}

	/**
	 * Checked in onItemClick position 0 on API levels above S_V2; the missing ones are requested
	 * with code 100.
	 */
	private String[]permissions2={Manifest.permission.READ_MEDIA_IMAGES
			,Manifest.permission.CAMERA
	};

	/**
	 * From TIRAMISU on uses the system photo picker, below that ACTION_PICK; each shown caller
	 * passes 101, so results land in the 101 branch of onActivityResult.
	 */
	private void openSystemImageChooser(int code) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			Intent openSystemImageChooserIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
			openSystemImageChooserIntent.setType("image/*");
			startActivityForResult(openSystemImageChooserIntent, code);
		}else {
			Intent openSystemImageChooserIntent = new Intent(Intent.ACTION_PICK);
			openSystemImageChooserIntent.setType("image/*");
			startActivityForResult(openSystemImageChooserIntent, code);
		}
	}

	/**
	 * Set by getImageUri, saved in onSaveInstanceState, restored in onCreate and read by the code
	 * 100 result.
	 */
	private String tempfilePath = null;

	/**
	 * 获取拍照输出文件的Uri
	 */
	public Uri getImageUri() {
		// 获取SDCard的图片目录
		File sdcardPath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
		// 用时间变量为文件命名
		File file = new File(sdcardPath, System.currentTimeMillis() + ".jpg");
		// 如果文件夹不存在，则创建
		if (!file.getParentFile().exists())
			//noinspection ResultOfMethodCallIgnored
			file.getParentFile().mkdirs();
		// The path is stored before the uri is built so the result handler can open the same file
		// later.
		tempfilePath = file.getPath();
		// 低版本直接将File转换成Uri，高版本通过媒体库插入获取Uri
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return Uri.fromFile(file);
		} else {
			ContentValues contentValues = new ContentValues(1);
			contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
			Uri uri = getApplication().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					contentValues
			);
			return uri;
		}
	}

	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch by request code: 5 baby stage, 55 baby info, 2 nickname and 1 name (both need
		// result 500), 500 card choice (needs result 200), 188 PictureSelector, 100 system camera,
		// 101 system picker, anything else to mImageGetter.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 5 && resultCode == RESULT_OK) {
			initStateChangeCallBack();// 宝宝状态任意切换(预产期/备孕/宝宝)
		} else if (requestCode == 55 && resultCode == RESULT_OK) {
			initInfoChangeCallBack();// 宝宝信息更改
		} else if (requestCode == 2 && 500 == resultCode && data != null) {//更改昵称
			nickname = data.getStringExtra("nickname");//返回的更改过后的昵称
			mSettingItemView_mynickname.setRightText(nickname);
			MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
			if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
				mothersResultInfo.getMothersData().setNickName(nickname);
				CommonUtil.setUserInfo(mothersResultInfo);
			}
		} else if (requestCode == 1 && 500 == resultCode && data != null) {//更改姓名
			name = data.getStringExtra("name");//返回的更改过后的姓名
			settingItemView_Username.setRightText(name);
			MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
			if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
				mothersResultInfo.getMothersData().setMotherName(name);
				CommonUtil.setUserInfo(mothersResultInfo);
			}
		} else if (requestCode == 500 && 200 == resultCode && data != null) {
			CardInfo cardInfo = (CardInfo) data.getParcelableExtra("text");
			updataDefaultedCard(cardInfo);
		} else if (requestCode == 188) {
			// Code 188 does not check resultCode; a compressed path is preferred over the
			// original, and the last segment of whichever path is used becomes the upload name.
			List<LocalMedia> localMediaResult = PictureSelector.obtainMultipleResult(data);
			if (localMediaResult != null && localMediaResult.size() > 0) {
				LocalMedia temLocalMedia = localMediaResult.get(0);
				if (temLocalMedia != null) {
					String path = "";
					File imgFile;
					if (!TextUtils.isEmpty(temLocalMedia.getCompressPath())) {
						imgFile = new File(temLocalMedia.getCompressPath());
						path=temLocalMedia.getCompressPath();
					}else {
						imgFile = new File(temLocalMedia.getPath());
						path=temLocalMedia.getPath();
					}
					ImManager.getInstance().updateAvatar(imgFile); // 更新本地头像
					DialogUtil.showProgressDialog2(this, "正在上传");
					HttpUtil.uploadJpegFile(path.substring(path.lastIndexOf("/") + 1), imgFile, this, mHeadcallback);
				}
			}
		} else if (requestCode == 100) {//拍照
			// Only a successful capture uploads; tempfilePath may come from saved state if the
			// activity was recreated while the camera was open.
			if (resultCode == RESULT_OK) {
				File imgFile = new File(tempfilePath);
				ImManager.getInstance().updateAvatar(imgFile); // 更新本地头像
				DialogUtil.showProgressDialog2(this, "正在上传");
				String path=tempfilePath;
				HttpUtil.uploadJpegFile(path.substring(path.lastIndexOf("/") + 1), imgFile, this, mHeadcallback);
			}
		} else if (requestCode==101){
			// Accepts either a single data uri or a clip list; clip items are collected first, and
			// getData is used only when no clip item had a uri.
			if (resultCode == RESULT_OK&&(data.getData()!=null||(data.getClipData()!=null&&data.getClipData().getItemCount()>0))) {
				ArrayList<Uri>uris=new ArrayList<>();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				for (int i = 0; data.getClipData()!=null&&i < data.getClipData().getItemCount(); i++) {
					ClipData.Item item=data.getClipData().getItemAt(i);
					if (null!=item.getUri()){
						uris.add(item.getUri());
					}
				}
				if (uris.isEmpty()&&data.getData()!=null){
					uris.add(data.getData());
				}
				// Each uri is resolved to a file path through the DATA column and uploaded on its
				// own, each with its own progress dialog; the cursor is closed in finally even if
				// reading throws.
				for (int i = 0; i < uris.size(); i++) {
					Uri mImageUri =uris.get(i);
					//从媒体库中获取图片，必须获得访问和读取内容URI中数据的权限
					Cursor cursor = getContentResolver().query(mImageUri,
							filePathColumn, null, null, null);
					try {
						if (cursor != null && cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							File imgFile = new File(picturePath);
							ImManager.getInstance().updateAvatar(imgFile); // 更新本地头像
							DialogUtil.showProgressDialog2(this, "正在上传");
							HttpUtil.uploadJpegFile(picturePath.substring(picturePath.lastIndexOf("/") + 1), imgFile, this, mHeadcallback);
						}
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}
		} else {
			// Every other code, including 102 from the all-files settings page, goes to
			// mImageGetter with the trailing argument 1.
			mImageGetter.handleActivityResult(requestCode, resultCode, data,1);
		}
	}

	/**
	 * Shows the chosen card right away, then posts it as default with defaulted=1; errors are
	 * ignored, and on success findDefaultCard reloads the card from the server.
	 */
	public void updataDefaultedCard(CardInfo cardInfo) {
		hospitalNameTv.setText(cardInfo.ext2);
		cardNumberTv.setText(cardInfo.cardNo);
		nameTv.setText(cardInfo.patientName);
		RequestParams params = new RequestParams();
		params.put("medicalCardId", cardInfo.medicalCardId);
		params.put("token", CommonUtil.getToken());
		params.putInt("defaulted", 1);
		postRequest(ApiUrls.UPDATE_DEFAULT_CARD, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {

			}

			@Override
			public void onResponse(String url, String response) {
				BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
				if (baseResultInfo.isResponseOk()) {
					showToast("默认就诊卡更新成功");
					findDefaultCard();
				}
			}
		});
	}

	/**
	 * Handles the profile rows, the card views and the two dialog buttons; the stage and date rows
	 * start BabyState1Activity with codes 5 and 55.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 头像
			case R.id.eniv_persondata_head_icon:// 改变头像
				// This activity is passed as the listener; onItemClick treats position 0 as camera
				// and 1 as album.
				CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});
				break;
			case R.id.settingItemView_mynickname://更改昵称
				// Passes the current name and nickname; index "2" selects nickname editing, and
				// the result returns with code 2.
				Intent intent1 = new Intent(this, ChangeNameActivity.class);
				intent1.putExtra("name", name);//原姓名
				intent1.putExtra("nickname", nickname);//原昵称
				intent1.putExtra("index", "2");
				startActivityForResult(intent1, 2);
				break;
			// 用户名编辑
            case R.id.settingItemView_Username:
                Intent intent = new Intent(this, ChangeNameActivity.class);
				intent.putExtra("name", name);//原姓名
				intent.putExtra("index", "1");//可选:1-更改姓名;2-更改昵称{@link ChangeNameActivity}
                startActivityForResult(intent, 1);
                break;
			// Closes the dialog, then asks PermissionManager for camera and storage before
			// mImageGetter opens the camera; below JELLY_BEAN it opens directly.
			case R.id.bt_select_camera:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						PermissionManager.getInstance().request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
								.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
							@Override
							public void onDenied(String permission) {
								DialogUtil.showPermissionDialog(PersonalDataActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
							}

							@Override
							public void onGranted() {
								mImageGetter.openCamera();
							}
						});
					} else {
						mImageGetter.openCamera();
					}
				}
				break;
			// Same flow for the album, asking only for read storage access.
			case R.id.bt_select_album:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
							@Override
							public void onDenied(String permission) {
								DialogUtil.showPermissionDialog(PersonalDataActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
							}

							@Override
							public void onGranted() {
								mImageGetter.openAlbum();
							}
						});
					} else {
						mImageGetter.openAlbum();
					}
				}
				break;
			//就诊卡
			case R.id.currentCardLayout:
			case R.id.gotoAddCurrentCardTv: {
				Bundle bundle = new Bundle();
				bundle.putString("text", "defaultedCard");
				launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, bundle, 500);
			}
			break;
			// 宝宝状态
			case R.id.settingItemView_baybe_state:
				Bundle b = new Bundle();// 携带数据跳转界面
				b.putBoolean("is_to_be_replace_state", true);// 是否是切换界面
				b.putBoolean("is_to_be_changge_state", false);// 是否是修改信息界面
				b.putString("section", section);
				if (!TextUtils.isEmpty(sectionId)) {
					b.putString("sectionId", sectionId);
				} else {
					if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
							&& !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)) {
						b.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
					}
				}
				launchActivityForResult(BabyState1Activity.class, b, 5);
				break;

			// 宝宝预产期/出生日期
			case R.id.settingItemView_duedate:
				// Same extras as the stage row minus the replace flag, with code 55 so
				// onActivityResult runs initInfoChangeCallBack.
				Bundle b2 = new Bundle();// 携带数据跳转界面
				b2.putBoolean("is_to_be_changge_state", false);// 是否是修改信息界面
				b2.putString("section", section);
				if (!TextUtils.isEmpty(sectionId)) {
					b2.putString("sectionId", sectionId);
				} else {
					if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
							&& !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)) {
						b2.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
					}
				}
				launchActivityForResult(BabyState1Activity.class, b2, 55);
				break;
		}

	}

	/**
	 * Stage code: "1" pregnant, "2" born, "3" preparing; read by onClick and
	 * initInfoChangeCallBack and reset in onResume.
	 */
	private String section = "1";// 宝宝当前的阶段

	/**
	 * Re-reads login and user info on every resume, so values saved by child screens and by
	 * onActivityResult appear here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mLoginResultInfo = CommonUtil.getLoginInfo();
		MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
		if (mLoginResultInfo != null) {
			String headurl = mLoginResultInfo.getHeadIconUrl();
			// A literal "null" head url is replaced by an empty string before loading.
			if ("null".equals(headurl)) {
				showToast(headurl);
				headurl = "";
			}
			Log.v("link", "headurl="+headurl);
			ImageUtils.loadCirclePlaceholder(this,
					ImageUtils.getFullUrl(headurl),
					R.drawable.default_mother_head, mEniv_head_icon);

			// name starts as a placeholder and is replaced only when mother data exists.
			name = "未填写名称";
			String edc = "";
			if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
				nickname = "未填写昵称";
				MothersResultInfo.MothersData mothersData = null;
				if (mothersResultInfo.getMothersData() != null) {
					mothersData = mothersResultInfo.getMothersData();
				}
				if (mothersData != null) {
					section = mothersData.section;
					sectionId = mothersData.sectionId;
					// A nickname counts only when it is non-null, not "null" and non-empty;
					// otherwise the placeholder stays.
					if (mothersData.getNickName() != null && !"null".equals(mothersData.getNickName()) && mothersData.getNickName().length() != 0) {
						nickname = mothersData.getNickName();
					}
					name = mothersData.getMotherName();
					edc = CommonUtil.calculatePreDate(mothersData.getEdc());

					// Birth info is filled only with a real birthday; gender "1" and "2" map to
					// male and female text, any other code is shown as it is.
					if(mothersData.birthday != null && !"null".equals(mothersData.birthday) && !"".equals(mothersData.birthday)) {
						brithDays = CommonUtil.getTimeFormat(mothersData.birthday);
						sex = ViewHelper.nullToEmpty(mothersData.gender);
						switch (sex) {
							case "1":
								sex = "男";
								break;
							case "2":
								sex = "女";
								break;
							default:
								break;
						}
					} else {
						brithDays = "";
						sex = "";
					}
				} else {
					edc = CommonUtil.calculatePreDate((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "edc", "0"));
					nickname = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "nickName", "未填写昵称");
					brithDays = "";
					sex = "";
					section = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_babe_state", "");
				}
				mSettingItemView_mynickname.setRightText(nickname);
				settingItemView_Username.setRightText(name);
				mSettingItemView_duedate.setRightText(edc);

				// Born replaces the date row with gender and birthday joined by one space, and
				// preparing hides the row; pregnant sets neither label nor visibility here,
				// initStateChangeCallBack does that.
				if(section != null) {
					switch (section) {
						case "1":// 怀孕中
							mSettingItemView_baybe_state.setRightText("怀孕中");
							break;
						case "2":// 已出生
							mSettingItemView_baybe_state.setRightText("宝宝已出生");
							mSettingItemView_duedate.setLeftTextView("宝宝信息");
							mSettingItemView_duedate.setRightText(sex + " " + brithDays);
							break;
						case "3":// 备孕中
							mSettingItemView_baybe_state.setRightText("备孕中");
							mSettingItemView_duedate.setLeftTextView("上次月经开始时间");
							mSettingItemView_duedate.setVisibility(View.GONE);
							break;
					}
				}
			} else {
				// Without cached user info, nickname, due date and stage come from shared
				// preferences, the stage defaulting to "1".
				nickname = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "nickName", "未填写昵称");
				mSettingItemView_mynickname.setRightText(nickname);
				settingItemView_Username.setRightText(name);
				edc = CommonUtil.calculatePreDate((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "edc", "0"));
				mSettingItemView_duedate.setRightText(edc);

				section = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_babe_state", "1");
				if ("2".equals(section)) {
					mSettingItemView_duedate.setLeftTextView("宝宝信息");
					mSettingItemView_duedate.setRightText("请选择");
				}
			}
		}
	}

	/**
	 * Stage id passed to BabyState1Activity; filled from mother data in onResume.
	 */
	private String sectionId = "";

	/**
	 * 初始化宝宝状态回调处理(怀孕/备孕中/宝宝)
	 */
	private void initStateChangeCallBack() {
		// Reads the stage from shared preferences, not from cached user info, and updates the
		// stage row, the date row and this.section.
		SharedPreferences mPrefs = SharedPrefUtils.getPrefs();
		String section = mPrefs.getString("key_babe_state", "");
		String result = "";
		switch (section) {
			case "1":
				mSettingItemView_baybe_state.setRightText("怀孕中");
				this.section = "1";

				// The label and visibility are reset because a previous "3" hid the row and a
				// previous "2" relabelled it.
				mSettingItemView_duedate.setLeftTextView("预产期");
				mSettingItemView_duedate.setVisibility(View.VISIBLE);
				result = CommonUtil.calculatePreDate((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "edc", "0"));
				mSettingItemView_duedate.setRightText(result);
				break;
			case "2":
				mSettingItemView_baybe_state.setRightText("宝宝今天出生");
				this.section = "2";
				mSettingItemView_duedate.setLeftTextView("宝宝信息");
				mSettingItemView_duedate.setVisibility(View.VISIBLE);
				// Birth info prefers cached user info and falls back to the key_brith and
				// key_gender preferences.
				if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
					brithDays = CommonUtil.getUserInfo().getMothersData().birthday;
					brithDays = CommonUtil.getTimeFormat(brithDays);
					sex = ViewHelper.nullToEmpty(CommonUtil.getUserInfo().getMothersData().gender);
				} else {
					brithDays = mPrefs.getString("key_brith", "");
					sex = mPrefs.getString("key_gender", "");
				}

				switch (sex) {
					case "1":
						sex = "男";
						break;
					case "2":
						sex = "女";
						break;
					default:
						break;
				}

				mSettingItemView_duedate.setRightText(sex + " " + brithDays);
				break;
			case "3":
				mSettingItemView_baybe_state.setRightText("备孕中");
				this.section = "3";
				mSettingItemView_duedate.setVisibility(View.GONE);
				break;

		}
	}

	// 宝宝信息修改
	private void initInfoChangeCallBack() {
		// Updates only the date row after baby info was edited; for stage "1" it acts only if
		// this.section is already "1".
		SharedPreferences spf = SharedPrefUtils.getPrefs();

		String mStr = spf.getString("key_babe_state", "");
		String mDateStr = "";
		String babe_sex = "";
		switch (mStr) {
			case "1":// 怀孕中
				if (CommonUtil.getUserInfo() != null && "1".equals(this.section)) {
					// The edc preference is the default, replaced by the cached user edc when that
					// is non-empty.
					mDateStr = CommonUtil.calculatePreDate(spf.getString("edc", "0"));
					if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null && !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().getEdc())) {
						mDateStr = CommonUtil.calculatePreDate(CommonUtil.getUserInfo().getMothersData().getEdc());
					}
					mSettingItemView_duedate.setRightText(mDateStr);
					mSettingItemView_duedate.setVisibility(View.VISIBLE);
				}

				break;
			case "2":// 已出生
				// 切换界面的时间截取
				mDateStr = CommonUtil.getTimeFormat(spf.getString("key_brith", ""));
				// 切换界面的性别
				babe_sex = spf.getString("key_gender", "");
				if ("1".equals(babe_sex)) {
					babe_sex = "男";
				} else if ("2".equals(babe_sex)) {
					babe_sex = "女";
				}
				// Same format as elsewhere: mapped gender, one space, formatted birth date.
				mSettingItemView_duedate.setRightText(babe_sex + " " + mDateStr);
				break;
			case "3":// 备孕中
				mSettingItemView_baybe_state.setRightText("备孕中");
				mSettingItemView_duedate.setVisibility(View.GONE);
				section = "3";
				break;
		}
	}

	@Override
	public void onItemClick(Object item, int position) {
		// Position 0 is camera and 1 is album; above S_V2 the system camera or picker is used,
		// otherwise PictureSelector with result code 188.
		switch (position) {
			case 0://拍照
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {//android 13 权限适配
						// Collects only the permissions not yet granted; with none missing the
						// camera opens at once.
						List<String>permissions=new ArrayList<>();
						for (String permission : permissions2) {
							if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
								permissions.add(permission);
							}
						}
						if (permissions.isEmpty()) {
							openSystemCamera();
						} else {
							DialogUtil.showThreeTextDialog(PersonalDataActivity.this, "我们需要您授权相机访问权限，来完成拍照上传，请授权！以后可在应用的权限管理页面开启或者关闭此授权", "拒绝", "授权", new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int confirm) {
									if (confirm == 2) {

										// Requested with code 100 so onRequestPermissionsResult
										// continues the camera flow.
										ActivityCompat.requestPermissions(PersonalDataActivity.this, permissions.toArray(new String[1]), 100);

									}
								}
							}).show();
						}
					} else {
						List<String>permissions=new ArrayList<>();
						String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE};
						for (String permission : cameraPermissions) {
							if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
								permissions.add(permission);
							}
						}
						if (permissions.isEmpty()) {
							// Single compressed image from the camera, returned with code 188.
							PictureSelector.create(PersonalDataActivity.this)
									.openCamera(PictureMimeType.ofImage())
									.compress(true)
									.imageSpanCount(3)
									.previewImage(true)
									.isCamera(true)
									.maxSelectNum(1)
									.selectionMode(PictureConfig.MULTIPLE)
									.minimumCompressSize(100)
									.previewEggs(true)
									.forResult(188);
						} else {
							DialogUtil.showThreeTextDialog(PersonalDataActivity.this, "我们需要您授权相机访问权限，来完成拍照上传，请授权！以后可在应用的权限管理页面开启或者关闭此授权", "拒绝", "授权", new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int confirm) {
									if (confirm == 2) {

										ActivityCompat.requestPermissions(PersonalDataActivity.this, permissions.toArray(new String[1]), 100);

									}
								}
							}).show();
						}
					}
				}else {
					PictureSelector.create(PersonalDataActivity.this)
							.openCamera(PictureMimeType.ofImage())
							.compress(true)
							.imageSpanCount(3)
							.previewImage(true)
							.isCamera(true)
							.maxSelectNum(1)
							.selectionMode(PictureConfig.MULTIPLE)
							.minimumCompressSize(100)
							.previewEggs(true)
							.forResult(188);
				}
				break;
			case 1://相册
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
						// Above S_V2 the album needs READ_MEDIA_IMAGES, asked for with code 101
						// after the dialog's grant button.
						if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
							List<String>permissions=new ArrayList<>();
							permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
							DialogUtil.showThreeTextDialog(PersonalDataActivity.this, "我们需要您授权设备图片访问权限，来完成图片选择，请授权！以后可在应用的权限管理页面开启或者关闭此授权", "拒绝", "授权", new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int confirm) {
									if (confirm == 2) {

										ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 101);

									}
								}
							}).show();

						}else {
							openSystemImageChooser(101);
						}
					}else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						DialogUtil.showThreeTextDialog(PersonalDataActivity.this, "我们需要您授权内存访问权限，来完成图片选择，请授权！以后可在应用的权限管理页面开启或者关闭此授权", "拒绝", "授权", new CommonCompleteListener() {
							@Override
							public void onCommonComplete(int confirm) {
								if (confirm == 2) {

									ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);

								}
							}
						}).show();

					}else {
						// Gallery with a camera tile, one compressed image, result code 188.
						PictureSelector.create(PersonalDataActivity.this)
								.openGallery(PictureMimeType.ofImage())
								.compress(true)
								.imageSpanCount(3)
								.previewImage(true)
								.maxSelectNum(1)
								.isCamera(true)
								.selectionMode(PictureConfig.MULTIPLE)
								.minimumCompressSize(100)
								.previewEggs(true)
								.forResult(188);
					}

				} else {
					PictureSelector.create(PersonalDataActivity.this)
							.openGallery(PictureMimeType.ofImage())
							.compress(true)
							.imageSpanCount(3)
							.previewImage(true)
							.isCamera(true)
							.maxSelectNum(1)
							.selectionMode(PictureConfig.MULTIPLE)
							.minimumCompressSize(100)
							.previewEggs(true)
							.forResult(188);
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[]permissions, @NonNull int[]grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both branches collect the denied permissions; code 101 with none denied opens the system
		// picker, otherwise a toast is followed by one more request through PermissionManager.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
			if (requestCode == 101) {
				List<String>newPermissions=new ArrayList<>();
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						newPermissions.add(permissions[i]);
					}
				}

				if (newPermissions.isEmpty()) {
					openSystemImageChooser(101);
				} else {

					Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
					PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionCallback() {
						@Override
						public void onDenied(String permission) {
							DialogUtil.showPermissionDialog(PersonalDataActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
						}

						@Override
						public void onGranted() {
							openSystemImageChooser(101);

						}
					});
				}
			} else if (requestCode == 100) {
				List<String>newPermissions=new ArrayList<>();
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						newPermissions.add(permissions[i]);
					}
				}

				if (newPermissions.isEmpty()) {
					// Above S_V2 a full grant for code 100 opens the system camera, which still
					// checks all-files access.
					openSystemCamera();
				} else {
					Toast.makeText(this, "您已拒绝授权以后可在应用的权限管理页面开启或者关闭此授权", Toast.LENGTH_SHORT).show();

				}
			}
		}else {
			if (requestCode == 101) {
				List<String>newPermissions=new ArrayList<>();
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						newPermissions.add(permissions[i]);
					}
				}

				if (newPermissions.isEmpty()) {
					openSystemImageChooser(101);
				} else {
					Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
					PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
						@Override
						public void onDenied(String permission) {
							DialogUtil.showPermissionDialog(PersonalDataActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
						}

						@Override
						public void onGranted() {
							openSystemImageChooser(101);

						}
					});
				}
			} else if (requestCode == 100) {
				List<String> newPermissions = new ArrayList<>();
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						newPermissions.add(permissions[i]);
					}
				}
				if (newPermissions.isEmpty()) {
					// Below that level a full grant for code 100 opens the PictureSelector gallery
					// with its camera tile, answered through code 188.
					PictureSelector.create(PersonalDataActivity.this)
							.openGallery(PictureMimeType.ofImage())
							.compress(true)
							.imageSpanCount(3)
							.previewImage(true)
							.maxSelectNum(1)
							.isCamera(true)
							.selectionMode(PictureConfig.MULTIPLE)
							.minimumCompressSize(100)
							.previewEggs(true)
							.forResult(188);
				} else {
					Toast.makeText(this, "您已拒绝授权以后可在应用的权限管理页面开启或者关闭此授权", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera output path across recreation; onCreate reads it back.
		outState.putString("tempfilePath", tempfilePath);
	}
}
