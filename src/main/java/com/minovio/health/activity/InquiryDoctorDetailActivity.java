/*
 * Shows one doctor's profile page and books that doctor's services. On every resume the detail
 * request fills the page: UpDataUI inflates the service cards, sets their enabled flags and picks
 * a default service from the entry extra. It then asks for the registration sources, and that
 * callback lays the cards out in addOtherViews, so the cards must be built before that response
 * arrives. The schedule and source grids report the user's picks through chooseGuaHao and
 * chooseGuaHaoSource into fields that onClick reads when a booking button is pressed. The page
 * also plays one paid audio answer and the first experts-say item, through bubble widgets, a
 * shared AudioPlayer and download callbacks.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.bean.AbstructJson;
import com.velraria.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.GuaHaoSourceHsvGridViewAdapter;
import com.minovio.health.adapter.InquiryDoctorCommitAdapter;
import com.minovio.health.adapter.PaiBanHsvGridViewAdapter;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.GuaHaoSourceResult;
import com.minovio.health.protocol.model.GuaHaoSourceResult.SourceData;
import com.minovio.health.protocol.model.InquiryDoctorCommitResult;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult.DoctorDepartments;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult.DoctorDetailData;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult.DoctorZxSetting;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult.SessionDoctorInfo;
import com.minovio.health.protocol.model.PanBanResultInfo;
import com.minovio.health.protocol.model.PanBanResultInfo.PanBanInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.BubbleView.BubbleStyle;
import com.minovio.health.widget.BubbleView.PlayState;
import com.minovio.health.widget.BubbleView.StateClickListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.InquiryDoctorDetailBinding;
import app.webdialog.WebPageDialog;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import net.zendezo.HttpResponse2;

import download.DownloadListener;

import app.request.RequestParams;

import app.clinic.mvp.BasePresenter2;
import presenter.InquiryDoctorPresenter;
import com.minovio.health.ui.basemvp.ShareAnswerConstract;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implements both grid adapters' choice callbacks and the share-answer view contract. mPresenter
 * is assigned only in setPresenter, and the ChangeBubbleState download paths call it without a
 * null check.
 */
@SuppressLint("SetTextI18n")
public class InquiryDoctorDetailActivity extends BaseActivity implements PaiBanHsvGridViewAdapter.GuaHaoChooseListener, GuaHaoSourceHsvGridViewAdapter.ChooseSourceListener, ShareAnswerConstract.ShareAnswerView {

	/**
	 * Values of the keyWhoComeFromHer extra. COME_FROM_GUA_HAO is handled in the registration source
	 * callback; any other value preselects nothing.
	 */
	public static final String COME_FROM_TW = "1";//图文问诊
	public static final String COME_FROM_VIDOE = "2";//网络门诊
	public static final String COME_FROM_GUA_HAO = "3";//预约挂号
	public static final String COME_FROM_PHONE_INQUIRY = "4";//电话问诊

	/**
	 * Registration source id sent as keySourceId when booking. chooseGuaHaoSource sets it, either
	 * to the whole sourceid or to one "-" separated part, with "0" when that part contains "#".
	 */
	private String recordId;
	/**
	 * Parsed with Double.parseDouble from whichever service price was read last. Card clicks,
	 * preselection and chooseGuaHao all overwrite it, so its value follows the most recent
	 * selection rather than one fixed service.
	 */
	private double mPrice;//当前选中服务的金额
	/**
	 * Window width read in onCreate before initView, which derives the card width from it as a
	 * quarter of the screen.
	 */
	private int screenWidth;
	/**
	 * Intent extra that every request on this page sends, and the key the session lookups compare
	 * against.
	 */
	private String DoctorId;
	/**
	 * "am", "pm" or "nt" from the schedule grid. It is sent as key_day_part for video booking and
	 * again on the success page.
	 */
	String time_flag;
	/**
	 * Card widgets are re-found on every detail load because the cards are inflated again each
	 * time, so they always point at the newest cards.
	 */
	private TextView twTitle;
	private TextView twPrice;
	private TextView videoTitle;
	private TextView videoPrice;
	private TextView audioTitle;
	private TextView audioPrice;
	private TextView familyTitle;
	private TextView familyPrice;
	private TextView guaHaoTitle;
	private TextView guaHaoPrice;
	private ImageView twFlag;
	private ImageView twIcon;
	private ImageView videoFlag;
	private ImageView videoIcon;
	private ImageView audioIcon;
	private ImageView audioFlag;
	private ImageView familyFlag;
	private ImageView familyIcon;
	private ImageView guaHaoFlag;
	private ImageView guaHaoIcon;
	/**
	 * Starts as the answer bubble from the layout. Tapping an experts-say sound bubble reassigns
	 * it to that bubble, after which the player and download callbacks update the tapped bubble
	 * instead.
	 */
	private BubbleView mBubble;

	/**
	 * Written as a side effect of DoctorForSessionIng and DoctorForPrivateDoctor and read right
	 * after them, so it holds the room of the last session those lookups matched.
	 */
	private String mRoomId;
	/**
	 * Shared by every service card. Built once in initView with a quarter-screen width minus a
	 * 10dp margin.
	 */
	private LinearLayout.LayoutParams layoutParams;
	private RelativeLayout familyConsulting_LL;
	private RelativeLayout mPhoneConsulting_LL;
	/**
	 * pxDimension is 10dp in pixels and is used for the card margins and width. height is 80dp in
	 * pixels.
	 */
	private int pxDimension, height;
	/**
	 * Last parsed detail response. It is overwritten on each reload, even when that response is
	 * not ok.
	 */
	private InquiryDoctorDetailResult  result;
	private RelativeLayout guaHaoConsulting_LL;
	private RelativeLayout mVideoConsulting_LL;
	private RelativeLayout mPictureConsulting_LL;
	private InquiryDoctorDetailBinding mViewBinding;
	
	private String hospitalName;
	/**
	 * timePart and firstTime come from the intent and are handed unchanged to the registration
	 * source adapter.
	 */
	private String timePart;
	private String firstTime;
	private String unitsName;
	private String hospitalId;
	private InquiryDoctorPresenter mPresenter;
	/**
	 * Open sessions of the logged-in user, replaced by getSessionsData. Empty when logged out, so
	 * every session lookup returns false.
	 */
	List<SessionDoctorInfo> DataSources = new ArrayList<SessionDoctorInfo>();
	/**
	 * Each share content is built once and cached, so later detail reloads do not change what is
	 * shared.
	 */
	private ShareContent shareContent, wechatshareContent;

	/**
	 * Reached only from the share button after a detail load succeeded, because getShareContent
	 * reads doctor fields set by UpDataUI.
	 */
	public void share() {
		ShareDialog.create(this, "取消",getShareContent()).show();
	}
	
	
	/**
	 * The title is name and title joined by a space. The text is the hospital name, a newline, at
	 * most the first 12 characters of the specialty, and "...". For example, a 20-character
	 * specialty gives its first 12 characters plus "...", and a 5-character one gives all 5 plus
	 * "...". A null specialty becomes "". The image is added only when the photo path is
	 * non-empty.
	 */
	private ShareContent getShareContent() {
	    if(shareContent == null){
	        shareContent = new ShareContent();
	        String url = ApiUrls.doctorShareUrl + DoctorId;
	        shareContent.shareTitle = doctorName + " "+ hospitalOffice;
            shareContent.titleUrl = url;
            shareContent.url = url;
            if(!TextUtils.isEmpty(doctorPhotoURL)){
                shareContent.imageUrl = ApiUrls.imageBaseUrl + doctorPhotoURL;
            }
            String good = mDoctorDetail.good == null ? "" : mDoctorDetail.good;
            shareContent.text = hospitalName + "\n" + (good.length()>12?good.subSequence(0, 12):good) + "...";
            shareContent.site = "母婴助手";
            shareContent.siteUrl="http://www.mother-baby-app.example/";
        }
		return shareContent;
        
	}
	

	/**
	 * Set by an ok detail response with data. Follow and share are ignored until then.
	 */
	private boolean isNetWorkIsOk = false;// 用来记录是否成功获取到网络数据
	/**
	 * Set true from the detail response or a successful follow, and false only by a successful
	 * unfollow. It picks the title-bar icon and whether a tap follows or unfollows.
	 */
	private boolean isAttention = false;
	/**
	 * Today's work-time entry, taken from weekTime at the index where weekData matches today. When
	 * it stays empty, the free-clinic tag is hidden.
	 */
	private String currentTime = "";
	/**
	 * False only when freeClinic is "0". It decides the picture card's icon and is passed to the
	 * picture order screen.
	 */
	private boolean isFreeClinic = true;//是否可以使用免费门诊
	/**
	 * "1", "2" or "3" for morning, afternoon or evening of the chosen source, sent as key_day_part
	 * for registration.
	 */
	String guaHaoTimeFlag;

	/**
	 * Each flag is 1 when that service is enabled and 0 otherwise. addOtherViews reads them to put
	 * enabled cards first.
	 */
	private int twflage = 0;
	private int videoflage = 0;
	private int audioflage = 0;
	private int familyflage = 0;
	private int guaHaoflage = 0;
	//选中号源的价格
	private String price = "0";

	
	/**
	 * Created on first need by the bubble listeners or a finished download, and shared by the
	 * answer bubble and every experts-say bubble, so starting one stops the other.
	 */
	private AudioPlayer mMediaHelper;
	/**
	 * Set only by ShareAnswerResult. Bubble taps and payment read it without a null check, so they
	 * rely on an answer having loaded.
	 */
	ShareAnswerListBean sabean;
	/**
	 * Checked only on SDK levels above S_V2, where READ_MEDIA_AUDIO exists.
	 */
	private String[] permissionR = new String[]{
			Manifest.permission.READ_MEDIA_AUDIO
	};

	/**
	 * The storage permissions that older SDK levels check before audio playback.
	 */
	private String[] permissionArr = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	
	/**
	 * Acts on the state the bubble reports when tapped. Ready and complete play the cached file or
	 * download it, playing pauses, and pause resumes. The cached name is the address from its last
	 * "/" on, so "a/b/c.amr" gives "/c.amr". File(parent, child) appends that to the record
	 * folder, which gives the same path the downloader writes.
	 */
	private void ChangeBubbleState(PlayState state){
		switch (state) {
				case STATE_NOT_PAY:{
					if (CommonUtil.getToken() == null) {
						launchActivity(LoginActivity.class);
						return;
					}
					if (sabean.doctorAttachment == null) {
						showToast("数据异常，未找到回复信息");
						return;
					}
					PayMonyBuy();
				}
				
					
					break;
				case STATE_READY:{
					//去播放音频，除非现在是播放状态
					if (sabean.doctorAttachment == null || TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
						showToast("未找到音频文件");
						return;
					}
	
					final String webAddr = sabean.doctorAttachment.webAddr;
					String name = webAddr.substring(webAddr.lastIndexOf("/"));
					File filePath = FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(this,AppConstants.RECORD_DIR));
					File f = new File(filePath, name);
					// A bubble already playing is marked complete before the new play sets it to
					// playing again.
					if (mBubble != null && mBubble.getState() == PlayState.STATE_PLAYYING) {
						mBubble.setState(PlayState.STATE_COMPLETE);
					}
					if (f.exists()) {
						mBubble.setState(PlayState.STATE_PLAYYING);
						mMediaHelper.play(f.getAbsolutePath(), mDurationGetter, mMediaDuration);
					}else {
						// The presenter downloads into the record folder under the same "/name"
						// part, so the file-exists check above finds it next time. The second call
						// passes 1 when the user is not a VIP member and 0 when they are.
						mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(webAddr.lastIndexOf("/")));
						mPresenter.requestAudioFile(CommonUtil.getToken(), sabean.getQuickInterrogationId(), !CommonUtil.isVipMember()?1:0, sabean.getContent(), sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
	
					}
				}
					
					break;
				// Pause and resume keep the current file. Only ready and complete start a new
				// play.
				case STATE_PLAYYING:{
					mMediaHelper.pause();
					mBubble.setState(PlayState.STATE_PAUSE);
			}
					
				
				break;
				case STATE_PAUSE:{
					mMediaHelper.resume();
					mBubble.setState(PlayState.STATE_PLAYYING);
					
				}
					
				
					break;
				case STATE_COMPLETE:{
					//自动播放完，或者手动播放完的状态，可以重新播放
					final String webAddr = sabean.doctorAttachment.webAddr;
					String name = webAddr.substring(webAddr.lastIndexOf("/"));
					File filePath = FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(this,AppConstants.RECORD_DIR));
					File f = new File(filePath, name);
					if(mBubble.getState() == PlayState.STATE_PLAYYING){
						mBubble.setState(PlayState.STATE_COMPLETE);
					}
					if (f.exists()) {
						mBubble.setState(PlayState.STATE_PLAYYING);
						mMediaHelper.play(f.getAbsolutePath(), mDurationGetter, mMediaDuration);
					}else {
						mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(webAddr.lastIndexOf("/")));
	
					}
				}
					
					break;
				default:
					break;
			}

	}

	/**
	 * Index in paiBanList of the day chosen last, or -1 for none. It is reset whenever the list is
	 * reloaded, because old indices no longer match.
	 */
	int prePosition = -1;
	/**
	 * True only while a schedule slot is chosen. defaultKindBackground clears it, so switching
	 * services drops the choice.
	 */
	boolean isChoosePanBan = false;
	InquiryDoctorDetailResult.DoctorDetailData mDoctorDetail;//医生信息
	PaiBanHsvGridViewAdapter mPaiBanAdapter;
	/**
	 * The chosen schedule day. Its id is sent as key_yu_yue_date at booking and again in
	 * onActivityResult.
	 */
	PanBanResultInfo.PanBanInfo selectedInfo;
	ArrayList<PanBanResultInfo.PanBanInfo> paiBanList = new ArrayList<PanBanResultInfo.PanBanInfo>();

	GuaHaoSourceHsvGridViewAdapter mGuaHaoSourceAdapter;
	/**
	 * weekData and weekTime are split from two comma lists and read in parallel, so entry i of one
	 * belongs with entry i of the other.
	 */
	private String[] weekData;
	private String[] weekTime;
	/**
	 * Registration sources, kept sorted by sourcedate so that index 0 is the earliest and gives
	 * the fee shown on the card.
	 */
	ArrayList<SourceData> sourceList = new ArrayList<GuaHaoSourceResult.SourceData>();
	
	String doctorName;
	String doctorPhotoURL;
	String hospitalOffice;
	
	//预约挂号的变量
	SourceData mSourceDataInfo;
	/**
	 * True once a source slot is chosen. The registration button refuses to book without it.
	 */
	boolean isGuaHaoChoose;
	int guaHaoPrePosition = -1;

	//医生评论
	HttpUtil.ResultCallback CommentCallBack = new HttpUtil.ResultCallback(){

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", url);
			Log.v("link", response);
			JsonParser pJsonParser = new JsonParser(response);
			InquiryDoctorCommitResult mInquiryDoctorCommitResult = pJsonParser.parse(InquiryDoctorCommitResult.class);
			if (mInquiryDoctorCommitResult == null) {
				return;
			}
			if (mInquiryDoctorCommitResult.isResponseOk() && mInquiryDoctorCommitResult.data!=null && mInquiryDoctorCommitResult.data.list!=null) {
				if (mInquiryDoctorCommitResult.data.list.size()>0) {
					InquiryDoctorCommitAdapter adapter = new InquiryDoctorCommitAdapter(mInquiryDoctorCommitResult.data.list);
					mViewBinding.commentLayout.commentList.setAdapter(adapter);
					mViewBinding.commentLayout.moreCommentText.setText("查看更多");
				}else {
					mViewBinding.commentLayout.moreCommentText.setText("暂无评论");
				}
			}else {
				mViewBinding.commentLayout.moreCommentText.setText("暂无评论");
			}
		}
		
	};
	/**
	 * Detail response handler. Only an ok response with data marks the page loaded and rebuilds
	 * it, so a failed reload keeps the previous content.
	 */
	HttpUtil.ResultCallback CallBack = new HttpUtil.ResultCallback(){

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", url);
			Log.v("link", response);
			JsonParser parser = new JsonParser(response);
			result = parser.parse(InquiryDoctorDetailResult.class);
			if (result.isResponseOk() && result.data!=null) {
				isNetWorkIsOk = true;
				UpDataUI(result.data);
			}
		}
	};

	/**
	 * Rebuilds everything from one detail response. doctorZXSettingState must run before
	 * initGuaHaoData, because the registration callback calls addOtherViews, which adds the cards
	 * and reads the flags set there. The container is cleared first so that a reload never shows
	 * the old cards while the new ones wait for that callback.
	 */
	private void UpDataUI(DoctorDetailData data) {
		mViewBinding.serviceLayout.serviceContainer.removeAllViews();
		mDoctorDetail = data;
		
		// Fired before the fields below are copied, but its callback reads mDoctorDetail, which
		// was already set on the line above.
		initPaibanData();
		hospitalOffice = mDoctorDetail.office;
		doctorName = mDoctorDetail.doctorName;
		doctorPhotoURL = mDoctorDetail.avatarUrl;
		hospitalName = mDoctorDetail.hospitalName;
		hospitalId = mDoctorDetail.hospitalId;
		if (mDoctorDetail.attention) {
			isAttention = true;
		}
		setAttentionBackground();
		doctorBaseInformation(mDoctorDetail);
		doctorWorkDataInformation(mDoctorDetail);
		doctorZXSettingState(mDoctorDetail);
		initGuaHaoData();
		doctorIntruduce(mDoctorDetail);
		subscribeRule();
	}

	//获取网络门诊排班
	private void initPaibanData() {
		RequestParams params = new RequestParams();
		params.put("doctorId", DoctorId);
		getRequest(ApiUrls.doctorScheduleUrl, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				Log.v("link", url);
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", response);
				PanBanResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, PanBanResultInfo.class);
				if (info.isResponseOk() && info.data != null) {
					prePosition = -1;
					paiBanList.clear();
					paiBanList.addAll(info.data);
					if (mDoctorDetail.doctorZxSetting != null && !"1".equals(mDoctorDetail.doctorZxSetting.zxTw) && "1".equals(mDoctorDetail.doctorZxSetting.zxVideo)) {
						mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
						mViewBinding.scheduleLayout.titleText.setText("网络门诊排班");
						fillPaiBanView();
					}
				}
			}
		});
	}

	//获取预约挂号号源
	private void initGuaHaoData() {
		RequestParams params = new RequestParams();
		params.put("doctorId", DoctorId);
		getRequest(ApiUrls.guaHaoSourceUrl, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				mDoctorDetail.appointmentEnabled = false;
				addOtherViews();
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("guahao", response);
				GuaHaoSourceResult sourceResult = MinoVioApplication.getInstance().getGson().fromJson(response, GuaHaoSourceResult.class);
				guaHaoView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.child_view_yu_yue_gua_hao, null);
				guaHaoConsulting_LL = (RelativeLayout) guaHaoView.findViewById(R.id.GuaHaoConsulting_LL);
				guaHaoConsulting_LL.setOnClickListener(InquiryDoctorDetailActivity.this);
				guaHaoFlag = (ImageView) guaHaoView.findViewById(R.id.flag);
				guaHaoIcon = (ImageView) guaHaoView.findViewById(R.id.icon);
				guaHaoTitle = (TextView) guaHaoView.findViewById(R.id.title);
				guaHaoPrice = (TextView) guaHaoView.findViewById(R.id.price);
				guaHaoView.setLayoutParams(layoutParams);
				if (sourceResult.isResponseOk() && sourceResult.data != null) {
					guaHaoPrePosition = -1;
					sourceList.clear();
					sourceList.addAll(sourceResult.data);
					ListSort(sourceList);
					if (sourceList.size() > 0) {
						guaHaoflage = 1;
						mDoctorDetail.appointmentEnabled = true;
						mViewBinding.scheduleLayout.titleText.setText("排班信息");
						// The fee is the first "-" part that has no "#". For example, "#-15-20"
						// gives "15" and the card shows "15元/次". When every part has "#", the card
						// shows only "元/次".
						if (!TextUtils.isEmpty(sourceList.get(0).consultationfee)) {
							String[] fees = sourceList.get(0).consultationfee.split("-");
							//取第一个有效的挂号费
							String fee = "";
							for (int i = 0; i < fees.length; i++) {
								if (!fees[i].contains("#")) {
									fee = fees[i];
									break;
								}
							}
							guaHaoPrice.setText(fee + "元/次");
						}
						// Registration is preselected only when the entry extra is empty or asks
						// for registration. It then takes over the schedule grid with the sources.
						if (TextUtils.isEmpty(whoComeFromHer) || TextUtils.equals(COME_FROM_GUA_HAO, whoComeFromHer)) {
							mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
							guaHaoConsultSet();
							mViewBinding.guaHaoButton.setVisibility(View.VISIBLE);
							yuYueFlag = 2;
							fillSourceView();
						}
						guaHaoView.setTag("YYGH");
					} else {
						guaHaoflage = 0;
						mDoctorDetail.appointmentEnabled = false;
						guaHaoPrice.setText("未开通");
						guaHaoFlag.setVisibility(View.GONE);
					}
				} else {
					guaHaoflage = 0;
					guaHaoPrice.setText("未开通");
					guaHaoFlag.setVisibility(View.GONE);
				}
				addOtherViews();
			}
		});
	}

	//按号源日期升序排列
	private static void ListSort(List<SourceData> list) {
		Collections.sort(list, new Comparator<SourceData>() {
			@Override
			public int compare(SourceData lhs, SourceData rhs) {
				long lhsDate;
				long rhsDate;
				try {
					lhsDate = Long.parseLong(lhs.sourcedate);
					rhsDate = Long.parseLong(rhs.sourcedate);
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
				if (lhsDate > rhsDate) {
					return 1;
				}
				if (lhsDate < rhsDate) {
					return -1;
				}
				return 0;
			}
		});
	}

	/**
	 * The filled icon means followed and the outline means not followed.
	 */
	private void setAttentionBackground() {
		if (isAttention) {
			mViewBinding.titleBar.attentionButton.setBackgroundResource(R.drawable.nav_focus_fill);
		} else {
			mViewBinding.titleBar.attentionButton.setBackgroundResource(R.drawable.nav_focus_line);
		}
	}

	/**
	 * Runs last in UpDataUI. It scrolls to the top and reveals the content, so the page stays
	 * hidden until the first detail load.
	 */
	private void doctorIntruduce(DoctorDetailData data) {
		String abilityDisease = "擅长:"+data.good;
		mViewBinding.doctorInfoLayout.goodAtText.setText(abilityDisease);//设置擅长疾病
		mViewBinding.scrollView.smoothScrollTo(0, 0);
		mViewBinding.contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Inflates the picture, video, phone and family cards with the price "未开通". With no consult
	 * setting it returns right after, so that load skips the flags, click listeners, default
	 * selection and family price below. A card without a listener never reacts to taps.
	 */
	private void doctorZXSettingState(final DoctorDetailData data) {
		final DoctorZxSetting doctorZxSetting = data.doctorZxSetting;
		twView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.child_view_tu_wen_zi_xun, null);
		twFlag = (ImageView) twView.findViewById(R.id.flag);
		twIcon = (ImageView) twView.findViewById(R.id.icon);
		twPrice = (TextView) twView.findViewById(R.id.price);
		twTitle = (TextView) twView.findViewById(R.id.title);
		mPictureConsulting_LL = (RelativeLayout) twView.findViewById(R.id.PictureConsulting_LL);
		twPrice.setText("未开通");
		twView.setLayoutParams(layoutParams);

		videoView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.child_view_shi_ping_zi_xun, null);
		mVideoConsulting_LL = (RelativeLayout) videoView.findViewById(R.id.VideoConsulting_LL);
		videoTitle = (TextView) videoView.findViewById(R.id.title);
		videoFlag = (ImageView) videoView.findViewById(R.id.flag);
		videoIcon = (ImageView) videoView.findViewById(R.id.icon);
		videoPrice = (TextView) videoView.findViewById(R.id.price);
		videoPrice.setText("未开通");
		videoView.setLayoutParams(layoutParams);


		audioView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.child_view_dian_hua_zi_xun,null);
		mPhoneConsulting_LL = (RelativeLayout) audioView.findViewById(R.id.PhoneConsulting_LL);
		audioFlag = (ImageView) audioView.findViewById(R.id.flag);
		audioIcon = (ImageView) audioView.findViewById(R.id.icon);
		audioTitle = (TextView) audioView.findViewById(R.id.title);
		audioPrice = (TextView) audioView.findViewById(R.id.price);
		audioPrice.setText("未开通");
		audioView.setLayoutParams(layoutParams);


		
		familyView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.child_view_jia_ting_doctor, null);
		familyConsulting_LL = (RelativeLayout) familyView.findViewById(R.id.PrivateConsulting_LL);
		familyFlag = (ImageView) familyView.findViewById(R.id.flag);
		familyIcon = (ImageView) familyView.findViewById(R.id.icon);
		familyTitle = (TextView) familyView.findViewById(R.id.title);
		familyPrice = (TextView) familyView.findViewById(R.id.price);
		familyPrice.setText("未开通");
		familyView.setLayoutParams(layoutParams);
		
		if(doctorZxSetting == null){
			return;
		}
		// DoctorStatus must be "1" for the consult button to open a new picture order. FreeTimes
		// is the remaining free count passed on to it.
		DoctorStatus = doctorZxSetting.zxStatus;
		FreeTimes = doctorZxSetting.remainTimes;
		
		
		//设置图文问诊
		if ("0".equals(doctorZxSetting.zxTw)) {
			twflage = 0;
		} else {
			twflage = 1;
			// 变成可以点的状态
			if (! TextUtils.isEmpty(doctorZxSetting.twPrice)) {
				mPrice = Double.parseDouble(doctorZxSetting.twPrice);
				mPictureConsulting_LL.setOnClickListener(this);
			}else {
				if (!doctorZxSetting.freeClinic.equals("0")) {
					twflage = 0;
				}else {
					mPictureConsulting_LL.setOnClickListener(this);
				}
			}
			twPrice.setText(doctorZxSetting.twPrice+"元/次");//图文问诊金额
			// Text pricing: freeClinic "0" shows the paid price. Otherwise the free tag shows, and
			// a non-zero remainTimes such as "3" renames the card to "图文义诊" and shows "免费(3次)". A
			// remainTimes of "0" falls back to the paid price.
			if (TextUtils.equals("1", data.doctorZxSetting.zxTw)) {
				//是否开通免费门诊
				if (doctorZxSetting.freeClinic.equals("0")) {
					isFreeClinic = false;
					twPrice.setText(doctorZxSetting.twPrice+"元/次");//图文问诊金额
					mViewBinding.doctorInfoLayout.freeClinicTag.setVisibility(View.GONE);
				} else {
					isFreeClinic = true;
					mViewBinding.doctorInfoLayout.freeClinicTag.setVisibility(View.VISIBLE);//设置免费门诊标示是否显示
					if (doctorZxSetting.remainTimes.equals("0")) {//剩余次数
						twPrice.setText(doctorZxSetting.twPrice+"元/次");//图文问诊金额
					} else {
						twTitle.setText("图文义诊");//图文问诊名称
						twPrice.setText("免费(" + doctorZxSetting.remainTimes + "次)");//图文问诊金额
						twIcon.setImageResource(R.drawable.icon_clinic_gray);//免费门诊的图标
					}
				}
			}else {
				mViewBinding.doctorInfoLayout.freeClinicTag.setVisibility(View.GONE);
			}

			
		}
		// Comma lists of weekdays and matching work times, kept raw in weekDays and weekTs for the
		// order screen.
		weekData = doctorZxSetting.weeks.split(",");// 设置可排班日期
		weekTime = doctorZxSetting.workTime.split(",");// 设置可排班时间
		
		weekDays = doctorZxSetting.weeks;
		weekTs = doctorZxSetting.workTime;

		//设置网络问诊是否开通
		if ("0".equals(doctorZxSetting.zxVideo)) {
			videoflage = 0;
		} else {
			videoflage = 1;
			mVideoConsulting_LL.setOnClickListener(this);
			videoPrice.setText(doctorZxSetting.videoPrice+"/次");//网络问诊金额
		}

		//电话问诊是否开通
		if (TextUtils.equals("1", doctorZxSetting.zxAudio)) {
			audioflage = 1;
			//变成可以点的状态
			if (!TextUtils.isEmpty(doctorZxSetting.audioPrice)  && !TextUtils.equals("null", doctorZxSetting.audioPrice)) {
				mViewBinding.phoneInquiryButton.setVisibility(View.VISIBLE);
				mPhoneConsulting_LL.setOnClickListener(this);//电话问诊的监听
				audioPrice.setText(doctorZxSetting.audioPrice+"/次");//语音问诊金额
			}
		} else {
			audioflage = 0;
		}
		//当天的出诊时间
		Date dt = new Date(System.currentTimeMillis());
		currentWeek = getWeekOfDate(dt);
		for (int i = 0; i < weekData.length; i++) {
			if (String.valueOf(currentWeek).equals(weekData[i])){
				currentTime = weekTime[i];
			}
		}
		if (currentTime.equals("")) {
			mViewBinding.doctorInfoLayout.freeClinicTag.setVisibility(View.GONE);
		}
		
		
		// Greys every card and hides every button before the default service is picked, so exactly
		// the picked one ends up highlighted.
		defaultKindBackground();
		// Fallback chain by entry. Picture entry tries picture, then video, then registration.
		// Video entry tries video, then picture, then registration. Phone entry selects only
		// phone. The registration branch needs guaHaoView, which exists only on reloads, because
		// the first registration response arrives later and preselects by itself.
		switch (whoComeFromHer) {
		case COME_FROM_TW:
			//进来时的默认选项
			if("1".equals(doctorZxSetting.zxTw) && twflage  == 1){
				pictureConsultSet();
				mViewBinding.pictureInquiryButton.setVisibility(View.VISIBLE);// 图文问诊按钮
				break;
			}
			if ("1".equals(doctorZxSetting.zxVideo)) {
				yuYueFlag = 1;
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				videoConsultSet();
				mViewBinding.videoInquiryButton.setVisibility(View.VISIBLE);// 网络门诊按钮
				break;
			}
			if (mDoctorDetail.appointmentEnabled && guaHaoView != null) {
				yuYueFlag = 2;
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				guaHaoConsultSet();
				mViewBinding.guaHaoButton.setVisibility(View.VISIBLE);
			}
			break;
		case COME_FROM_VIDOE:
			if ("1".equals(doctorZxSetting.zxVideo)) {
				yuYueFlag = 1;
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				videoConsultSet();
				mViewBinding.videoInquiryButton.setVisibility(View.VISIBLE);// 网络门诊按钮
				break;
			}
			if ("1".equals(doctorZxSetting.zxTw)) {
				pictureConsultSet();
				mViewBinding.pictureInquiryButton.setVisibility(View.VISIBLE);// 图文问诊按钮
				break;
			}
			if (mDoctorDetail.appointmentEnabled && guaHaoView != null) {
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				yuYueFlag = 2;
				guaHaoConsultSet();
				mViewBinding.guaHaoButton.setVisibility(View.VISIBLE);
			}
			break;
		case COME_FROM_PHONE_INQUIRY:
			if ("1".equals(doctorZxSetting.zxAudio)) {
				audioConsultSet();
				if (!TextUtils.isEmpty(doctorZxSetting.audioPrice) && !TextUtils.equals("null", doctorZxSetting.audioPrice)) {
					mPrice = Double.parseDouble(doctorZxSetting.audioPrice);
				}
				mViewBinding.phoneInquiryButton.setVisibility(View.VISIBLE);// 电话问诊按钮
			}
			break;

		default:
			break;
		}

		// Uses only the first "months:price" pair and shows the monthly amount with at most two
		// decimals. For example, "3:100,12:300" gives 100 / 3 = 33.33, shown as "33.33/月". The
		// family listener is set only when priceList is present.
		String priceList = data.priceList;//家庭医生金额
		if (!TextUtils.isEmpty(priceList) && !TextUtils.equals("null", priceList)) {
			String mPriceList = priceList.split(",")[0];
			String price[] = mPriceList.split(":");
			int month = Integer.parseInt(price[0]);
			double p = Double.parseDouble(price[1]);
			String s = "";
			NumberFormat nf = java.text.NumberFormat.getInstance();
			nf.setMaximumFractionDigits(2);
			s = nf.format((p/month));
			familyConsulting_LL.setOnClickListener(this);
			familyPrice.setText(s+"/月");
			
		}
		// Family service counts as enabled when privateDoctorEnabled is non-empty and neither
		// "null" nor "0".
		familyflage = 0;//默认不显示家庭医生
		if (!TextUtils.isEmpty(data.privateDoctorEnabled) && !"null".equals(data.privateDoctorEnabled) && !"0".equals(data.privateDoctorEnabled)) {
			familyflage = 1;
		}
	}
	
	
	/**
	 * 网络请求大夫详情成功后调用此函数
	 */
	private void doctorWorkDataInformation(final DoctorDetailData data) {
		// The server sends the text "null" for missing counts. These fall back to score "5.0",
		// "暂无评论", and "0" for followers and consults.
		if ( data.avgScore.equals("null")) {
			mViewBinding.doctorInfoLayout.scoreText.setText("5.0");
		} else {
			mViewBinding.doctorInfoLayout.scoreText.setText(data.avgScore);
		}
		
		if (data.commentCount.equals("null")) {
			mViewBinding.doctorInfoLayout.commentCountText.setText("暂无评论");
			
		} else {
			mViewBinding.doctorInfoLayout.commentCountText.setText(data.commentCount);
			
		}
		
		if (data.attentionCount.equals("null")) {
			mViewBinding.doctorInfoLayout.attentionCountText.setText("0");
		} else {
			mViewBinding.doctorInfoLayout.attentionCountText.setText(data.attentionCount);
		}
		
		if (data.advisoryCount.equals("null")) {
			mViewBinding.doctorInfoLayout.advisoryCountText.setText("0");
		} else {
			mViewBinding.doctorInfoLayout.advisoryCountText.setText(data.advisoryCount);
		}
	}

	/**
	 * 网络请求大夫详情成功后调用此函数
	 */
	private void doctorBaseInformation(DoctorDetailData data) {
		int defaultDrawableId = 0;
		if (data.gender!=null && !data.gender.equals("1")) {
			defaultDrawableId = R.drawable.icon_woman_doctor;
		}else {
			defaultDrawableId = R.drawable.icon_male_doctor;
		}
		ImageUtils.loadCirclePlaceholder(this,ImageUtils.getFullUrl(data.avatarUrl),defaultDrawableId,mViewBinding.doctorInfoLayout.avatarImage);

		List<DoctorDepartments> deptlist = data.unitsName;
		if (deptlist != null && deptlist.size() > 0) {
			mViewBinding.doctorInfoLayout.hospitalText.setText(data.hospitalName + "-" + data.unitsName.get(0).departmentName);//设置医院和科室
		} else {
			mViewBinding.doctorInfoLayout.hospitalText.setText(data.hospitalName);//设置医院和科室
		}
		
		mViewBinding.doctorInfoLayout.doctorNameText.setText(data.doctorName);//医生名称
		if (TextUtils.isEmpty(data.office)) {
			mViewBinding.doctorInfoLayout.officeText.setVisibility(View.GONE);
		} else {
			mViewBinding.doctorInfoLayout.officeText.setText(data.office);//医生的职称
		}
	}
	
	

	private int currentWeek;
	private int TouchWeekNum;
	
	private String FreeTimes = "0";
	private String weekDays;
	private String weekTs;
	//获取某天的星期
	public int getWeekOfDate(Date dt) {         
        Calendar cal = Calendar.getInstance();         
        cal.setTime(dt);         
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; 
        if(w<0){
            w = 0;              
        }       
        return w;
    }
	
	private String DoctorStatus;//判断该医生是否可以咨询
	
	
	/**
	 * Resets every card that exists to grey, hides the schedule and all four bottom buttons, and
	 * clears the schedule choice. Callers highlight their own service and show its button
	 * afterwards. The grey picture icon is the consult icon when there is no free clinic or no
	 * free count left, and the clinic icon otherwise.
	 */
	private void defaultKindBackground() {
		mViewBinding.scheduleLayout.rootLayout.setVisibility(View.GONE);
		if (twView != null) {
			mPictureConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background_tran);
			twTitle.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        twPrice.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        twFlag.setVisibility(View.GONE);
	        if (isFreeClinic) {
				if (mDoctorDetail.doctorZxSetting!=null && TextUtils.equals("0", mDoctorDetail.doctorZxSetting.remainTimes)) {
					twIcon.setImageResource(R.drawable.icon_consultation_gray);
				} else {
					twIcon.setImageResource(R.drawable.icon_clinic_gray);
				}
			}else {
				twIcon.setImageResource(R.drawable.icon_consultation_gray);
			}
		}
		if (videoView != null) {
			mVideoConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background_tran);
			videoTitle.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        videoPrice.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        videoFlag.setVisibility(View.GONE);
	        videoIcon.setImageResource(R.drawable.icon_doctor_network_gray);
		}
		if (audioView != null) {
			mPhoneConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background_tran);
			audioTitle.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        audioPrice.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        audioFlag.setVisibility(View.GONE);
	        audioIcon.setImageResource(R.drawable.icon_doctor_phone_grep);
		}
		if (guaHaoView != null) {
			guaHaoConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background_tran);
			guaHaoTitle.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        guaHaoPrice.setTextColor(ContextCompat.getColor(this,R.color.second_color));
	        guaHaoFlag.setVisibility(View.GONE);
	        guaHaoIcon.setImageResource(R.drawable.icon_make_gray);
		}
		mViewBinding.videoInquiryButton.setVisibility(View.GONE);
		mViewBinding.pictureInquiryButton.setVisibility(View.GONE);
		mViewBinding.guaHaoButton.setVisibility(View.GONE);
		mViewBinding.phoneInquiryButton.setVisibility(View.GONE);
		isChoosePanBan = false;
	}
	
	/**
	 * Besides highlighting, resets mPrice to the picture price when one is set, so a later phone
	 * or video price does not leak into picture orders.
	 */
	private void pictureConsultSet() {
		mViewBinding.pictureInquiryButton.setVisibility(View.VISIBLE);// 图文问诊按钮
		mViewBinding.serviceLayout.serviceIcon.setImageResource(R.drawable.icon_consultation_gray);
		mViewBinding.serviceLayout.serviceDescription.setText("通过文字，图片以及语音和医生在线问诊");
		mPictureConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background);
		twFlag.setVisibility(View.VISIBLE);
		twTitle.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
        twPrice.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
        if (mDoctorDetail.doctorZxSetting!=null && !TextUtils.isEmpty(mDoctorDetail.doctorZxSetting.twPrice)) {
			mPrice = Double.parseDouble(mDoctorDetail.doctorZxSetting.twPrice);
		}
        if (isFreeClinic) {
        	// Reads doctorZxSetting without a null check. Callers reach this only where the
        	// setting was present.
        	if (TextUtils.equals("0", mDoctorDetail.doctorZxSetting.remainTimes)) {
        		twIcon.setImageResource(R.drawable.icon_consultation_red);
			} else {
				twIcon.setImageResource(R.drawable.icon_clinic_red);
			}
		}else {
			twIcon.setImageResource(R.drawable.icon_consultation_red);
		}
   
        
	}

	/**
	 * Only restyles the card. Callers set mPrice from videoPrice themselves.
	 */
	private void videoConsultSet() {
		mViewBinding.serviceLayout.serviceIcon.setImageResource(R.drawable.icon_doctor_network_gray);
		mViewBinding.serviceLayout.serviceDescription.setText("医生在线进行视频诊断和处方下达");//设置网络问诊的说明
		mVideoConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background);
        videoFlag.setVisibility(View.VISIBLE);
        videoTitle.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
        videoIcon.setImageResource(R.drawable.icon_doctor_network_red);
        videoPrice.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
	}
	
	private void audioConsultSet(){
		mViewBinding.serviceLayout.serviceIcon.setImageResource(R.drawable.icon_doctor_phone_grep);
		mViewBinding.serviceLayout.serviceDescription.setText("预约医生，向医生进行15分钟电话问诊");
		audioFlag.setVisibility(View.VISIBLE);
		mPhoneConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background);
		audioIcon.setImageResource(R.drawable.icon_doctor_phone_red);
		audioTitle.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
        audioPrice.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
	}

	private void guaHaoConsultSet() {
		mViewBinding.serviceLayout.serviceIcon.setImageResource(R.drawable.icon_make_gray_small);
		mViewBinding.serviceLayout.serviceDescription.setText("在线轻松预约挂号");//设置预约挂号的说明
		guaHaoFlag.setVisibility(View.VISIBLE);
		guaHaoIcon.setImageResource(R.drawable.icon_make_red);
		guaHaoConsulting_LL.setBackgroundResource(R.drawable.doctor_detail_service_background);
		guaHaoTitle.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
        guaHaoPrice.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
	}

    //1：网络门诊，2：预约挂号
	int yuYueFlag = 1;
	/**
	 * Replaces DataSources with the user's open sessions, which the session buttons read. The lookups
	 * use the first match.
	 */
	private void getSessionsData() {
		RequestParams params = new RequestParams();
		params.putInt("sessionStatus", 0);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.sessionListUrl, params, new HttpUtil.ResultCallback(){

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", url);
				Log.v("link", response);
				JsonParser pJsonParser = new JsonParser(response);
				InquirySessionDoctorListResult sessionResult = pJsonParser.parse(InquirySessionDoctorListResult.class);
				if (sessionResult.isResponseOk()) {
					DataSources.clear();
				}
				if (sessionResult.isResponseOk() && sessionResult.data!=null && sessionResult.data.size()>0) {
					DataSources.addAll(sessionResult.data);
				}
			}
		});
	}

	/**
	 * True when any open session with this doctor has zxType "8". The phone button then looks up
	 * that session's status.
	 */
	private boolean DoctorForPhoneSessionIng(){
		for (int i = 0; i < DataSources.size(); i++) {
			if (DoctorId.equals(DataSources.get(i).doctorId) && TextUtils.equals("8", DataSources.get(i).zxType)) {
				return true;
			}
		}
		return false;
	}


	//判断当前医生是否有进行中的会话
	private boolean DoctorForSessionIng(){
		for (int i = 0; i < DataSources.size(); i++) {
			if (DoctorId.equals(DataSources.get(i).doctorId) && !"9".equals(DataSources.get(i).zxType) && !"8".equals(DataSources.get(i).zxType)) {
				mRoomId = DataSources.get(i).roomId;
				return true;
			}
		}
		return false;
	}
	
	//判断当前医生是否在家庭医生会话中
	private boolean DoctorForPrivateDoctor(){
		for (int i = 0; i < DataSources.size(); i++) {
			SessionDoctorInfo info = DataSources.get(i);
			if (DoctorId.equals(info.doctorId) && "11".equals(info.zxType)) {
				mRoomId = DataSources.get(i).roomId;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Opens the waiting room for the first zxType "9" session with status "0" and returns true.
	 * The caller then skips the medical information form.
	 */
	private boolean DoctorForNetwork(List<SessionDoctorInfo> sessionLists, String doctorId) {
		for (int i = 0; i < sessionLists.size(); i++) {
			SessionDoctorInfo info = sessionLists.get(i);
			if (doctorId.equals(info.doctorId) && TextUtils.equals("9", info.zxType)  && TextUtils.equals("0", info.sessionStatus)) {
				//网络问诊
				Bundle mBundle = new Bundle();
				mBundle.putString(AppConstants.KEY_ORDER_ID, info.orderId);// 订单编号
				launchActivity(InquiryWaitingRoomActivity.class, mBundle);
				return true;
				}
		}
		return false;
	}
	
	/**
	 * Null until first inflated. Replaced on each detail load, so a reload always lays out fresh
	 * cards.
	 */
	View guaHaoView;
	View audioView;
	View familyView;
	View videoView;
	View twView;
	
	//已开通的服务排在前面
	private void addOtherViews() {
		// Every card is detached before re-adding because addView throws when a view still has a
		// parent. This runs again after each detail reload. Enabled cards come first, in the order
		// registration, picture, family, phone, video. Cards that are not enabled follow, in the
		// order picture, family, phone, video, registration. Each flag is 0 or 1, so each view is
		// added exactly once when it exists. Example: with only video enabled the order is video, picture,
		// family, phone, registration.
		mViewBinding.serviceLayout.serviceContainer.removeAllViews();
		if (guaHaoflage ==1) {
			mViewBinding.serviceLayout.serviceContainer.addView(guaHaoView);
		}
		if (twflage == 1) {
			mViewBinding.serviceLayout.serviceContainer.addView(twView);
		}
		if (familyflage == 1) {
			mViewBinding.serviceLayout.serviceContainer.addView(familyView);
		}
		if (audioflage == 1) {
			mViewBinding.serviceLayout.serviceContainer.addView(audioView);
		}
		if (videoflage == 1) {
			mViewBinding.serviceLayout.serviceContainer.addView(videoView);
		}
		
		
		if (twflage == 0) {
			mViewBinding.serviceLayout.serviceContainer.addView(twView);
		}
		if (familyflage == 0) {
			mViewBinding.serviceLayout.serviceContainer.addView(familyView);
		}
		if (audioflage == 0) {
			mViewBinding.serviceLayout.serviceContainer.addView(audioView);
		}
		if (videoflage == 0) {
			mViewBinding.serviceLayout.serviceContainer.addView(videoView);
		}
		if (guaHaoflage ==0 && guaHaoView != null) {
			mViewBinding.serviceLayout.serviceContainer.addView(guaHaoView);
		}
	}

    String UserId;
	
	/**
	 * DoctorId and the other extras are read before any request that uses them. findViews runs
	 * before initView because initView configures mBubble, and screenWidth is set before initView
	 * builds the card size. The doctor detail itself is first requested in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DoctorId = getIntent().getStringExtra(AppConstants.KEY_DOCTOR_ID);
		unitsName = getIntent().getStringExtra(AppConstants.keyUnitName);
		timePart = getIntent().getStringExtra("timePart");
		firstTime = getIntent().getStringExtra("time");
		mViewBinding = InquiryDoctorDetailBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
		findViews();
		setCommonBackListener(mViewBinding.titleBar.backButton);
		screenWidth = CommonUtil.getWindowWidth(this);
		String tw = getIntent().getStringExtra(AppConstants.keyWhoComeFromHer);
		// A missing keyWhoComeFromHer means picture consult.
		whoComeFromHer = tw == null ? COME_FROM_TW : tw;
		mViewBinding.shareAnswerLayout.aboutVideoView.getAboutVideo(this,DoctorId);
		mViewBinding.titleBar.titleText.setText("专家介绍");
		isChoosePanBan = false;
		new InquiryDoctorPresenter(this,this);
		initView();
		initEvent();//初始化本页面所有按钮的事件
		initComment();
		subscribeRule();
	}
	
	/**
	 * First page of four comments, so the list holds a preview and the footer opens the full list.
	 * The token is null for guests.
	 */
	private void initComment() {
		RequestParams params = new RequestParams();
		params.put("doctorId", DoctorId);
		params.putInt("pageSize", 4);
		params.putInt("pageNo", 1);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.doctorCommentUrl, params, CommentCallBack);
	}

	private void findViews() {
		mBubble  = mViewBinding.shareAnswerLayout.bubble;
		
	}
	
	
	
	/**
	 * Runs on each resume. Only logged-in users get their open sessions refreshed and send a token
	 * with the detail request.
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.put("doctorId", DoctorId);
		if (CommonUtil.getToken() != null) {
			getSessionsData();
			params.put("token", CommonUtil.getToken());
		}
		getRequest(true, ApiUrls.doctorDetailUrl, params, CallBack);
	}

	/**
	 * The four bottom buttons get listeners here even though they start hidden. Preselection and
	 * card taps decide which one is visible.
	 */
	private void initEvent() {
		mViewBinding.titleBar.attentionButton.setOnClickListener(this);
		mViewBinding.titleBar.shareButton.setOnClickListener(this);
		mViewBinding.commentLayout.moreCommentLayout.setOnClickListener(this);
		mViewBinding.commentLayout.moreCommentText.setOnClickListener(this);
		mViewBinding.pictureInquiryButton.setOnClickListener(this);//图文问诊按钮
		mViewBinding.phoneInquiryButton.setOnClickListener(this);
		mViewBinding.videoInquiryButton.setOnClickListener(this);
		mViewBinding.guaHaoButton.setOnClickListener(this);
		mViewBinding.expertsSayLayout.moreButton.setOnClickListener(this);
		mViewBinding.doctorInfoLayout.lookGoodButton.setOnClickListener(this);
	}
	
	/**
	 * Card width is screenWidth / 4 - 10dp, with 10dp left, top and bottom margins. For example,
	 * 1080px at density 3 gives 270 - 30 = 240px.
	 */
	private void initView() {
		pxDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,80, getResources().getDisplayMetrics());
		layoutParams = new LinearLayout.LayoutParams((screenWidth/4)-pxDimension, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(pxDimension, pxDimension, 0, pxDimension);
		// Every move event scrolls a whole window width, left when dragging right and right
		// otherwise, and swaps the two page dots. Returning false lets the scroll view handle the
		// touch as well.
		mViewBinding.serviceLayout.serviceScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					x = (int) event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					int scrollDistance = (int) (event.getX()-x);
					if(scrollDistance >0){
						mViewBinding.serviceLayout.serviceScrollView.scrollBy(-CommonUtil.getWindowWidth(InquiryDoctorDetailActivity.this), 0);
						mViewBinding.serviceLayout.firstDot.setImageResource(R.drawable.red_dot);
						mViewBinding.serviceLayout.secondDot.setImageResource(R.drawable.progress_dot);
					} else {
						mViewBinding.serviceLayout.serviceScrollView.scrollBy(CommonUtil.getWindowWidth(InquiryDoctorDetailActivity.this), 0);
						mViewBinding.serviceLayout.secondDot.setImageResource(R.drawable.red_dot);
						mViewBinding.serviceLayout.firstDot.setImageResource(R.drawable.progress_dot);
					}
					
					break;

				default:
					
					break;
				}
				return false;
			}
		});
		
		mViewBinding.shareAnswerLayout.moreButton.setOnClickListener(this);
		//设置回复播放监听
		mBubble.setStyle(BubbleStyle.BUBBLE);
		// Creates the shared player on first tap. An unpaid answer never reaches playback: it
		// sends guests to login, or offers pay or share. Users with baby state "1" also get a VIP
		// option. Other states first need media permission.
		mBubble.setOnClickListener(new StateClickListener() {
			@Override
			public void onStateClick(PlayState first) {
				if(mMediaHelper == null){
					mMediaHelper = new AudioPlayer();
				}
				//未付费，先去付费

					if (first == PlayState.STATE_NOT_PAY) {
						if (CommonUtil.getToken() == null) {
							launchActivity(LoginActivity.class);
							return;
						}
						if (sabean.doctorAttachment == null) {
							showToast("数据异常，未找到回复信息");
							return;
						}
						if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
							DialogUtil.showFiveTextDialog(InquiryDoctorDetailActivity.this, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int whichBtn) {
									if (whichBtn == 1) {
										PayMonyBuy();
									} else if (whichBtn == 2) {
										CommonUtil.StartVipWebPage(InquiryDoctorDetailActivity.this);
									}else if (whichBtn == 3){
										WechatShare();
									}
								}
							}, new Bundle()).show();
						} else {
							DialogUtil.showFourTextDialog(InquiryDoctorDetailActivity.this, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {
								@Override
								public void onCommonComplete(int whichBtn) {
									if (whichBtn == 1) {
										PayMonyBuy();
									} else if (whichBtn == 2) {
										WechatShare();
									}
								}
							}, new Bundle()).show();
						}
						return;
					}


				// Above S_V2, any missing READ_MEDIA_AUDIO permission is requested with code 100.
				// onRequestPermissionsResult only shows a toast, so the user has to tap again to
				// play. On older levels PermissionManager asks for the storage pair and plays as
				// soon as it is granted.
				List<String> list = new ArrayList<>();
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
					for (int i = 0; i < permissionR.length; i++) {
						int state = ContextCompat.checkSelfPermission(InquiryDoctorDetailActivity.this, permissionR[i]);
						if (state != PackageManager.PERMISSION_GRANTED){
							list.add(permissionR[i]);
						}
					}
				}else {
					for (int i = 0; i < permissionArr.length; i++) {
						int state = ContextCompat.checkSelfPermission(InquiryDoctorDetailActivity.this, permissionArr[i]);
						if (state != PackageManager.PERMISSION_GRANTED){
							list.add(permissionArr[i]);
						}
					}
				}

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
					if (list.isEmpty()){
						ChangeBubbleState(first);
					}else {
						String[] res = list.toArray(new String[list.size()]);
						ActivityCompat.requestPermissions(InquiryDoctorDetailActivity.this, res, 100);
					}
				}else {
					PermissionManager.getInstance().request(InquiryDoctorDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
						@Override
						public void onGranted() {
							ChangeBubbleState(first);
						}

						@Override
						public void onDenied(String deniedPermission) {
							DialogUtil.showPermissionDialog(InquiryDoctorDetailActivity.this,"内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
						}
					});
				}
			}
		});

		// The avatar opens this same screen for the doctor who gave the answer, who may differ
		// from DoctorId.
		mViewBinding.shareAnswerLayout.detailLayout.setOnClickListener(view -> {
			if (sabean!=null) {
				Bundle bundle = new Bundle();
				bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
				launchActivity(ShareAnswerDetailActivity.class,bundle);
			}
		});

		mViewBinding.shareAnswerLayout.avatarImage.setOnClickListener(view -> {
			if (sabean!=null) {
				Bundle bundle = new Bundle();
				bundle.putString(AppConstants.KEY_DOCTOR_ID,sabean.getDoctorId());
				launchActivity(InquiryDoctorDetailActivity.class,bundle);
			}
		});
	}

	
	//去支付
	private void PayMonyBuy() {
		ShareAnswerListBean.DoctorInfo drInfo = sabean.doctorInfo;
		drInfo.hospitalIntroduction = "";
		drInfo.hospitalIntroduction = "";
		String doctorJson = MinoVioApplication.getInstance().getGson().toJson(drInfo);
		String attachmentJson = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
		String doctorFields = doctorJson.substring(1, doctorJson.length() - 1);
		String attachmentFields = attachmentJson.substring(1, attachmentJson.length() - 1);
		String price = ApiUrls.isDebugServer()?"1":"0.1";
		String duration = sabean.getDuration();
		String userId = sabean.getUserId();
		String questionId = sabean.getQuickInterrogationId();
		String doctorId = sabean.getDoctorId();
		Bundle bundle = new Bundle();
		bundle.putString("type", "fenda");
		bundle.putString("recordId", userId + ":" + questionId + ":" +doctorId);
		bundle.putString("jsonDoctorInfo", "{" + doctorFields + "," + attachmentFields  + ",\"duration\":\""+duration+"\"}");
		bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
		bundle.putDouble("Price",Double.parseDouble(price));//开发用1，发布用0.1
		// Started with request code 102. onActivityResult acts only on 100, so nothing happens
		// here when this order returns.
		launchActivityForResult( QuickInquiryComfirmOrderActivity.class, bundle, 102);
	}

	
	/**
	 * The share content is built once from the current answer's id and reused. On success, while a
	 * presenter exists, it reports the share with module "1" for this question. Every outcome
	 * shows a toast with the platform name and the result.
	 */
	private void WechatShare(){
		if (wechatshareContent==null) {
			wechatshareContent = new ShareContent();
			String shareUrl = ApiUrls.buildShareUrl(sabean.getQuickInterrogationId());
			wechatshareContent.titleUrl = shareUrl;
			wechatshareContent.url = shareUrl;
			wechatshareContent.site = "母婴助手";
			wechatshareContent.siteUrl=shareUrl;
			wechatshareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
			wechatshareContent.shareTitle = "专家回复免费听";
		}
		wechatshareContent.platformName = Wechat.NAME;
		ViewHelper.getInstance().shareToPlatform(wechatshareContent, msg -> {
			// msg.arg1 成功:1 失败:2 取消:3
			Platform p = (Platform) msg.obj;
			String string = p.getName();
            switch (msg.arg1) {
                case 1: {
                    string += "分享成功";
					if (mPresenter!=null) {
						RequestParams params = new RequestParams();
						params.put("token",getToken());
						params.put("module", "1");
						params.put("recordId", sabean.getQuickInterrogationId());
						mPresenter.reportShare(params);
					}
                }
                    break;
                case 2: {
                    string += "分享失败";
                }
                    break;
                case 3: {
                    string += "分享已取消";
                }
                    break;
            }
            showToast(string);
            return false;
        });
	}
	
	/**
	 * The view is looked up again on each call, which replaces the earlier listener. A
	 * registration page with a known hospital fetches that hospital's rule; anything else opens
	 * the default rule page.
	 */
	private void subscribeRule() {
		TextView tv = (TextView) findViewById(R.id.subscribe_rule_tv);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (yuYueFlag ==2 && !TextUtils.isEmpty(hospitalId)) {
					getSubscribeRule();
				} else {
					toDefaultRule();
				}
			}
		});
	}
	
	

	//View 滑动事件 取得滑动X坐标值
	int x = 0;
	/**
	 * Reloads the detail, the experts-say preview and the doctor's answer each time the page
	 * returns, so changes made on pages opened from here show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData();
        getRecommendExpertsSay();
		//查看作者的更多问答
		if (mPresenter!=null && !TextUtils.isEmpty(DoctorId)) {
			mPresenter.loadDoctorDetail(DoctorId);
		}
	}



	/**
	 * The first five characters of the chosen slot's start time, for example "08:30:00" becomes
	 * "08:30".
	 */
	String startTime;
	/**用于接收排班信息*/
	@Override
	public void chooseGuaHao(
			PanBanInfo info,
			int position, boolean choose, String time_flag) {
		//设置价格
		if (!TextUtils.isEmpty(mDoctorDetail.doctorZxSetting.videoPrice)) {
		   mPrice = Double.parseDouble(mDoctorDetail.doctorZxSetting.videoPrice);
		}
		
		if (choose) {
			selectedInfo = info;
			this.time_flag = time_flag;
			if (prePosition==-1) {
				prePosition = position;
			} else {
				PanBanInfo preInfo = paiBanList.get(prePosition);
				preInfo.mooningSelected = false;
				preInfo.afternoonSelected = false;
				preInfo.eveningSelected = false;
				prePosition = position;
				
			}
			isChoosePanBan = true;
			PanBanInfo item = paiBanList.get(position);
			// Only "am", "pm" and "nt" set a flag and startTime. Any other value leaves startTime
			// unchanged.
			switch (time_flag) {
			case "am":
				item.mooningSelected = true;
				item.afternoonSelected = false;
				item.eveningSelected = false;
				startTime = info.amStartTime.substring(0,5);
				break;
			case "pm":
				item.mooningSelected = false;
				item.afternoonSelected = true;
				item.eveningSelected = false;
				startTime = info.pmStartTime.substring(0,5);
				break;
			case "nt":
				item.mooningSelected = false;
				item.afternoonSelected = false;
				item.eveningSelected = true;
				startTime = info.ntStartTime.substring(0,5);
				break;

			default:
				break;
			}
			
			// The adapter redraws from the flags on the items, so it must be told after they
			// change.
			mPaiBanAdapter.notifyDataSetChanged();
		} else {
			prePosition = -1;
			isChoosePanBan = false;
			selectedInfo = null;
		}
	
	}

	@Override
	public void chooseGuaHaoSource(SourceData info,
			int position, boolean choose, String time_flag) {
		
		if (choose) {
			mSourceDataInfo = info;
			if (guaHaoPrePosition==-1) {
				guaHaoPrePosition = position;
			} else {
				SourceData preInfo = sourceList.get(guaHaoPrePosition);
				preInfo.mooningSelected = false;
				preInfo.afternoonSelected = false;
				preInfo.eveningSelected = false;
				guaHaoPrePosition = position;
			}
			isGuaHaoChoose = true;
			//设置选中
			SourceData item = sourceList.get(position);
			
			// For this one hospital, fee and source id are "-" lists in morning, afternoon and
			// evening order. For example, fee "10-#-20" with ids "a-#-c" gives "0" and "0" for pm,
			// and "20" and "c" for nt. When a part is missing, the previous value is kept. Other
			// hospitals use the whole strings.
			boolean mSpecial = TextUtils.equals("74499fb094a341ca92e6afb8777fa65d", this.hospitalId);//该医院的价格和号源id按上午、下午、晚上拼接
			String mConsultationfee[] = item.consultationfee.split("-");
			String recipes[] = item.sourceid.split("-");
			switch (time_flag) {
			case "am":
				item.mooningSelected = true;
				item.afternoonSelected = false;
				item.eveningSelected = false;
				guaHaoTimeFlag = "1";
				if (mSpecial) {
					if (mConsultationfee.length > 0) {
						price = mConsultationfee[0];
						if (price.contains("#")) {
							price = "0";
						}
					}
					if (recipes.length > 0) {
						recordId = recipes[0];
						if (recordId.contains("#")) {
							recordId = "0";
						}
					}
				} else {
					 price = item.consultationfee;
					 recordId = item.sourceid;
				}
				 break;
			case "pm":
				item.mooningSelected = false;
				item.afternoonSelected = true;
				item.eveningSelected = false;
				guaHaoTimeFlag = "2";
				if (mSpecial) {
					if (mConsultationfee.length > 1) {
						price = mConsultationfee[1];
						if (price.contains("#")) {
							price = "0";
						}
					}
					if (recipes.length > 1) {
						recordId = recipes[1];
						if (recordId.contains("#")) {
							recordId = "0";
						}
					}
				} else {
					 price = item.consultationfee;
					 recordId = item.sourceid;
				}
				break;
			case "nt":
				item.mooningSelected = false;
				item.afternoonSelected = false;
				item.eveningSelected = true;
				guaHaoTimeFlag = "3";
				if (mSpecial) {
					if (mConsultationfee.length > 2) {
						price = mConsultationfee[2];
						if (price.contains("#")) {
							price = "0";
						}
					}
					if (recipes.length > 2) {
						recordId = recipes[2];
						if (recordId.contains("#")) {
							recordId = "0";
						}
					}
				} else {
					 price = item.consultationfee;
					 recordId = item.sourceid;
				}
				break;

			default:
				break;
			}
			guaHaoPrice.setText(price+"元/次");
			mGuaHaoSourceAdapter.notifyDataSetChanged();
		} else {
			guaHaoPrePosition = -1;
			isGuaHaoChoose = false;
			mSourceDataInfo = null;
		}
		
		
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// Ignored until a detail load succeeds. Guests go through getToken instead of the follow
		// request.
		case R.id.ComeAttention:
			if (isNetWorkIsOk) {
				if (CommonUtil.getToken() != null) {
					if (isAttention) {
						cancelAttention();
					} else {
						addAttention();
					}
				} else {
					getToken();
				}
			}
			break;
		case R.id.ComeShared:
			if (isNetWorkIsOk) {
				share();
			}
			
			break;
		// An open phone session with status "0" goes to the voice waiting room. Any other case,
		// including a phone session with another status, goes to a new phone order at mPrice.
		case R.id.phone_inquiry_TV:
			if (DoctorForPhoneSessionIng()) {
				SessionDoctorInfo info = null;
				for (int i = 0; i < DataSources.size(); i++) {
					if (DoctorId.equals(DataSources.get(i).doctorId) &&TextUtils.equals("8", DataSources.get(i).zxType)) {
						info = DataSources.get(i);
						break;
					}
				}

				if (info != null && TextUtils.equals("0", info.sessionStatus)) {
					Bundle mCallSessionInfoBundle = new Bundle();
					mCallSessionInfoBundle.putBoolean("hidbtn", true);
					mCallSessionInfoBundle.putString(AppConstants.KEY_ROOM_ID, info.roomId);
					mCallSessionInfoBundle.putString(AppConstants.KEY_DOCTOR_ID, info.doctorId);//医生id
					mCallSessionInfoBundle.putString(AppConstants.KEY_DOCTOR_NAME, info.doctorName);// 医生的名字
					mCallSessionInfoBundle.putString(AppConstants.KEY_SESSION_STATUS, info.sessionStatus);// 会话状态
					mCallSessionInfoBundle.putString(AppConstants.KEY_PATIENT_NAME, info.patientName);// 患者的名字
					mCallSessionInfoBundle.putString(AppConstants.KEY_ORDER_ID, info.orderId);// 订单编号
					mCallSessionInfoBundle.putString(AppConstants.KEY_OFFICE, info.office);// 科室名
					mCallSessionInfoBundle.putString(AppConstants.KEY_SESSION_ID, info.sessionId);// 会话id
					mCallSessionInfoBundle.putString("hospitalId", info.hospitalId);// 医院id
					mCallSessionInfoBundle.putString(AppConstants.KEY_HOSPITAL_NAME, info.hospitalName);// 医院名
					launchActivity(VoiceInquiryWaitingRoomActivity.class, mCallSessionInfoBundle);
				}else {                            
						Bundle mBundle1 = new Bundle();
						mBundle1.putDouble("Price", mPrice);
						mBundle1.putString("DoctorId", mDoctorDetail.doctorId);
						mBundle1.putString("DoctorName", mDoctorDetail.doctorName);
						mBundle1.putString("DoctotInfo", MinoVioApplication.getInstance().getGson().toJson(mDoctorDetail));
						launchActivity(VoiceInquiryComfirmOrderActivity.class, mBundle1);
		        }
			} else {
				Bundle mBundle1 = new Bundle();
				mBundle1.putDouble("Price", mPrice);
				mBundle1.putString("DoctorId", mDoctorDetail.doctorId);
				mBundle1.putString("DoctorName", mDoctorDetail.doctorName);
				mBundle1.putString("DoctotInfo", MinoVioApplication.getInstance().getGson().toJson(mDoctorDetail));
				launchActivity(VoiceInquiryComfirmOrderActivity.class, mBundle1);
			}
			break;
		// Guests go to login. An existing non-phone, non-network session reopens its chat, marked
		// private when a type "11" session exists. Otherwise a picture order needs DoctorStatus
		// "1" and zxTw "1".
		case R.id.AdvisoryDoctor_TV:
			Bundle bundles = new Bundle();
			if (CommonUtil.getToken() != null) {
				//1、先判断该医生是否有会话中的
				if (DoctorForSessionIng()) {
					if (DoctorForPrivateDoctor()) {
						bundles.putBoolean("key_is_private_doctor", true);
					} 
					bundles.putString(AppConstants.KEY_ROOM_ID, mRoomId);// roomID
					bundles.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);// 医生的id
					launchActivity(InquirySessionChartActivity.class, bundles);// 进入到聊天的界面
				} else {
					if (DoctorStatus.equals("1") && TextUtils.equals("1", mDoctorDetail.doctorZxSetting.zxTw)) {
						bundles.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);
						bundles.putDouble(AppConstants.KEY_PRICE, mPrice);
						bundles.putString("key_free_doctor", FreeTimes);// 免费次数
						bundles.putBoolean("isFreeClinic", isFreeClinic);
						bundles.putString("workTime", weekTs);
						bundles.putString(AppConstants.KEY_WEEK_DAYS, weekDays);
						launchActivity(InquiryDoctorOrderConfirmationActivity.class, bundles);// 进入到确认订单界面
					} else {
						showToast("该医生已关闭咨询");
					}
				}

			} else {
				launchActivity(LoginActivity.class);
			}
			break;
		// Registration is selectable only when the doctor has appointments, and then the schedule
		// grid shows the sources.
		case R.id.GuaHaoConsulting_LL:
			if (mDoctorDetail.appointmentEnabled) {
				yuYueFlag = 2;
				defaultKindBackground();
				guaHaoConsultSet();
				mViewBinding.guaHaoButton.setVisibility(View.VISIBLE);
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				mViewBinding.scheduleLayout.titleText.setText("问诊排班");
				fillSourceView();
			}
			break;
		case R.id.lookMoreExpertsSay:
			Bundle bundle1 = new Bundle();
			bundle1.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);
			launchActivity(ExpertsSayListActivity.class, bundle1);
			break;
		case R.id.lookGoodIv:
			bundle.putString("text", mDoctorDetail.good);
			bundle.putString("letter_detail", mDoctorDetail.description);
			launchActivity(InquiryDoctorGoodActivity.class, bundle);
			break;
		// Needs a chosen source. The fixed hospital id chooses between the two confirmation
		// screens, matching the price split in chooseGuaHaoSource.
		case R.id.subscribeGuaHao_tv:
			// 挂号
			
			mViewBinding.scheduleLayout.titleText.setText("问诊排班");
			if (isGuaHaoChoose) {
				bundle.putString("key_day_part", guaHaoTimeFlag);
				bundle.putString(AppConstants.keySourceId, recordId);
				bundle.putString(AppConstants.keyGuaHaoDate, mSourceDataInfo.sourcedate);
				bundle.putString(AppConstants.KEY_DOCTOR_ID, mDoctorDetail.doctorId);
				bundle.putString(AppConstants.KEY_DOCTOR_NAME, mDoctorDetail.doctorName);
				bundle.putString(AppConstants.keyDoctorPhoto, mDoctorDetail.avatarUrl);
				bundle.putString(AppConstants.keyDoctorOffice, mDoctorDetail.office);
				bundle.putString(AppConstants.keyDoctorGood, mDoctorDetail.good);
				bundle.putString(AppConstants.KEY_PRICE, price);
				bundle.putString("hospital_id", mDoctorDetail.hospitalId);
				bundle.putString(AppConstants.keyUnitName, unitsName);
				boolean mSpecial = TextUtils.equals("74499fb094a341ca92e6afb8777fa65d", mDoctorDetail.hospitalId);
				if (mSpecial) {
					launchActivity(GuaHaoOrderDetermineActivity.class, bundle);
				} else {
					launchActivity(GuaHaoOrderNotHuaXiDetermineActivity.class, bundle);
				}
				return;
			}
			showToast("请选择号源");
			break;
		case R.id.video_inquriy_tv: {
			// Department names are joined without a separator, so "A" and "B" give "AB". A missing
			// list gives "".
			List<DoctorDepartments> departments = mDoctorDetail.unitsName;
			String departmentNames;
			if (departments != null && departments.size() > 0) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < mDoctorDetail.unitsName.size(); i++) {
					builder.append(mDoctorDetail.unitsName.get(i).departmentName);
				}
				departmentNames = builder.toString().trim();
			} else {
				departmentNames = "";
			}
			// A chosen slot is required. For logged-in users the session list is fetched first, so
			// an open network session goes to its waiting room instead of a new booking.
			if (isChoosePanBan) {
				bundle.putString("key_yu_yue_date", selectedInfo.id);
				bundle.putString("key_day_part", time_flag);
				bundle.putString("key_department", departmentNames);
				bundle.putString(AppConstants.KEY_PRICE, "" + mPrice);
				bundle.putString(AppConstants.KEY_DOCTOR_ID, mDoctorDetail.doctorId);
				bundle.putString("hospitalId", mDoctorDetail.hospitalId);
				bundle.putString(AppConstants.KEY_DOCTOR_NAME, mDoctorDetail.doctorName);
				bundle.putString(AppConstants.KEY_START_TIME, startTime);
				bundle.putString(AppConstants.keyDoctorOffice, mDoctorDetail.office);
				bundle.putString(AppConstants.KEY_HOSPITAL_NAME, mDoctorDetail.hospitalName);
				if (CommonUtil.getToken() != null) {
					getSessionsData(mDoctorDetail.doctorId, bundle);
				} else {
					launchActivity(LoginActivity.class);
				}
			} else {
				showToast("请选择预约日期");
			}
			break;
		}
			// 图文问诊
			case R.id.PictureConsulting_LL:
				// Only highlights the card when picture consult is "1". A missing setting shows
				// "未开通".
				DoctorZxSetting doctorZxSetting = mDoctorDetail.doctorZxSetting;
				if (doctorZxSetting != null) {
					if (TextUtils.equals("1", doctorZxSetting.zxTw)) {
						defaultKindBackground();
						pictureConsultSet();
					}
				} else {
					showToast("未开通");
				}
				break;
			case R.id.VideoConsulting_LL:
				DoctorZxSetting doctorVideo = mDoctorDetail.doctorZxSetting;
				if (doctorVideo == null) {
					showToast("该医生未开通网络门诊");
					return;
				}
				if(doctorVideo != null && TextUtils.equals(doctorVideo.zxVideo, "0")){
					showToast("该医生未开通网络门诊");
					return;
				}
				// Switches the shared grid to the video schedule. It refreshes mPrice from
				// videoPrice, because defaultKindBackground does not touch it.
				mViewBinding.scheduleLayout.titleText.setText("网络门诊排班");
				yuYueFlag = 1;
				defaultKindBackground();
				mViewBinding.scheduleLayout.rootLayout.setVisibility(View.VISIBLE);
				mViewBinding.videoInquiryButton.setVisibility(View.VISIBLE);
				if (mDoctorDetail.doctorZxSetting != null && !TextUtils.isEmpty(mDoctorDetail.doctorZxSetting.videoPrice)) {
					mPrice = Double.parseDouble(mDoctorDetail.doctorZxSetting.videoPrice);
				}
				videoConsultSet();
				fillPaiBanView();
				break;
		case R.id.PhoneConsulting_LL:
			DoctorZxSetting doctorZxSettings = mDoctorDetail.doctorZxSetting;
			if (doctorZxSettings != null && TextUtils.equals("1", doctorZxSettings.zxAudio)) {
				defaultKindBackground();
				mViewBinding.phoneInquiryButton.setVisibility(View.VISIBLE);
				audioConsultSet();
				// Without a phone price the button is hidden again right after it is shown, so a
				// phone order cannot start.
				if (!TextUtils.isEmpty(mDoctorDetail.doctorZxSetting.audioPrice)) {
					mPrice =  Double.parseDouble(mDoctorDetail.doctorZxSetting.audioPrice);
				} else {
					mViewBinding.phoneInquiryButton.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.PrivateConsulting_LL:
			Bundle mBundle3 = new Bundle();
			// Guests go to login. An existing family-doctor session reopens its chat; otherwise
			// the doctor's fields go to the family order screen.
			if (CommonUtil.getToken() != null) {
				if (DoctorForPrivateDoctor()) {
					mBundle3.putBoolean("key_is_private_doctor", true);
					mBundle3.putString(AppConstants.KEY_ROOM_ID, mRoomId);// roomID
					mBundle3.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);// 医生的id
					launchActivity(InquirySessionChartActivity.class, mBundle3);// 进入到聊天的界面
				} else {
					InquiryDoctorListResult.DoctorInfo info = new InquiryDoctorListResult.DoctorInfo();
					info.doctorId = mDoctorDetail.doctorId;//大夫id
					info.doctorName = mDoctorDetail.doctorName;//大夫名字
					info.hospitalName = mDoctorDetail.hospitalName;//医院名称
					info.office = mDoctorDetail.office;//职称
					info.good = mDoctorDetail.good;//擅长
					info.gender = mDoctorDetail.gender;//大夫性别
					info.priceList = mDoctorDetail.priceList;//金额
					info.privateDoctorEnabled = mDoctorDetail.privateDoctorEnabled;
					mBundle3.putParcelable(AppConstants.KEY_DOCTOR_INFO,info);
					launchActivity(InquiryPrivateDoctorOrderConfirmationActivity.class, mBundle3);
				}
				
			} else {
				launchActivity(LoginActivity.class);
			}
			break;
		// Both the footer row and its text open the full comment list.
		case R.id.InquiryLookMoreWonderfulComment_RL:
		case R.id.LookMoreWonderfulComment_TV:
			bundle.putString(AppConstants.KEY_DOCTOR_ID, DoctorId);
			launchActivity(InquiryDoctorAllCommentActivity.class, bundle);
			break;
        case R.id.share_answer_more :
            Bundle bundle2 = new Bundle();
            bundle2.putString("doctorId",DoctorId);
			launchActivity(ShareAnswerListActivity.class,bundle2);
			break;
			
		default:
			break;
		}
	}


	//填充日期
	private void fillPaiBanView() {
		GridView gridview = (GridView) findViewById(R.id.hsvGridView);
		DisplayMetrics pDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(pDisplayMetrics);
		int length = paiBanList.size();
		float density = pDisplayMetrics.density;
		int screenWidth = pDisplayMetrics.widthPixels;
		// Falls back to 960px when the display reports a width of 0.
		if (screenWidth==0) {
			screenWidth = 960;
		}
		
		int gridviewWidth = 0;
		int itemWidth = 0;
		if (length > 5) { 
			gridviewWidth = (int) (length * 86 * density);
			itemWidth = (int) (density * 86);
		} else {
			itemWidth = screenWidth / 4;
			gridviewWidth = screenWidth;
		}
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gridview.setLayoutParams(gridParams);
        gridview.setColumnWidth(itemWidth);// 设置列表项宽
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(paiBanList.size()); // 设置列数量=列表集合数
		mPaiBanAdapter = new PaiBanHsvGridViewAdapter(this, paiBanList, true);
		gridview.setAdapter(mPaiBanAdapter);
		mPaiBanAdapter.setChooseGuaHaoListener(this);
	}

	//填充挂号号源
	private void fillSourceView() {
		GridView gridview = (GridView) findViewById(R.id.hsvGridView);
		DisplayMetrics pDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(pDisplayMetrics);
		int length = sourceList.size();
		float density = pDisplayMetrics.density;
		int gridviewWidth = pDisplayMetrics.widthPixels - CommonUtil.dip2px(7, this);
		int itemWidth = 0;
		if (length > 5) {
			gridviewWidth = (int) (length * 86 * density);
			itemWidth = (int) (density * 86);
		} else {
			itemWidth = gridviewWidth / length;
		}
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gridview.setLayoutParams(gridParams);
		gridview.setColumnWidth(itemWidth);// 设置列表项宽
		gridview.setHorizontalSpacing(1);
		gridview.setStretchMode(GridView.NO_STRETCH);
		gridview.setNumColumns(sourceList.size()); // 设置列数量=列表集合数
		gridview.setFocusable(false);
		mGuaHaoSourceAdapter = new GuaHaoSourceHsvGridViewAdapter(this, sourceList, timePart, firstTime);
		gridview.setAdapter(mGuaHaoSourceAdapter);
		mGuaHaoSourceAdapter.setChooseGuaHaoSourceListener(this);
	}
	
	
	/**
	 * Entry tag that picks the default service. onCreate replaces it with the extra, or with
	 * picture consult when the extra is absent.
	 */
	private String whoComeFromHer = COME_FROM_TW;

	/**
	 * Stops only if audio is actually playing, so leaving the page never keeps sound running.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(mMediaHelper != null && mMediaHelper.mediaPlayer != null){
			if(mMediaHelper.mediaPlayer.isPlaying()){
				mMediaHelper.stop();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mMediaHelper != null && mMediaHelper.mediaPlayer != null){
			mMediaHelper.stop();
		}
	}


	////停止播放之后的UI界面
	private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {
		@Override
		public void OnCompletionListener(MediaPlayer mp) {
			if(mBubble!=null){
				if (mMediaHelper!=null) {
					mMediaHelper.stop();
				}
				mBubble.setState(PlayState.STATE_READY);
				mBubble.setmProgress(0.0f);
			}
		}

		//获取播放进度并刷新
		@Override
		public void getCurrentPosition(MediaPlayer mp, int position, int duration) {
			if(mBubble!=null){
				mBubble.setmProgress(position/(float)duration);
				int second = duration / 1000;
				int minute = second / 60;
				mBubble.setTime(minute+"'"+second%60+"''");
			}

		}
	};


	//音频准备好后开始刷新播放进度
	public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {

			mMediaHelper.startProgressTimer();

		}

	};


	/**
	 * The download callbacks below update mBubble, the bubble that last started playback.
	 */
	@Override
	public void onDownloadStart() {

		mBubble.setState(PlayState.STATE_DOWN_LOADING);

	}


	@Override
	public void onDownloadProgress(int what, int progress, long callbackData) {

		mBubble.setmProgress(progress / 100f);
	}


	/**
	 * Plays the downloaded file right away, creating the player if no tap has created it yet.
	 */
	@Override
	public void onDownloadFinish(int what, String s) {

		Log.d("DownLoadFile", "onFinish: " + s);

		mBubble.setState(PlayState.STATE_PLAYYING);

		if(mMediaHelper == null){

			mMediaHelper = new AudioPlayer();

		}

		mMediaHelper.play(s, mDurationGetter,mMediaDuration);

	}


	@Override
	public void onDownloadCancel(int what) {
	}


	@Override
	public void onDownloadError(int what, Exception exception) {

		mBubble.setState(PlayState.STATE_READY);

	}
	

	/**
	 * Posts the hospital id for rule type "12". Status "200" with non-empty data opens the rule as
	 * a web dialog. An error, any other response or bad JSON falls back to the default rule page.
	 */
	protected void getSubscribeRule(){
		RequestParams params = new RequestParams();
		params.put("hospitalId", hospitalId);
		HttpUtil.post(ApiUrls.getRuleUrl("12"), params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				toDefaultRule();
			}
			@Override
			public void onResponse(String url, String response) {
				try {
					Gson gson = new Gson();
					AbstructJson data = gson.fromJson(response, AbstructJson.class);
					if (TextUtils.equals(data.getStatus(), "200") && !TextUtils.isEmpty(data.getData())){
						Bundle bundle = new Bundle();
						bundle.putString("hospitalId",hospitalId);
						WebPageDialog dialog = WebPageDialog.newInstance(InquiryDoctorDetailActivity.this, GuaHaoChooseServiceListActivity.class, "12", "预约规则",bundle);
						dialog.showDialog();
					}else {
						toDefaultRule();
					}
				}catch (JsonSyntaxException e){
					e.printStackTrace();
					toDefaultRule();
				}
			}
		});
	}


	/**
	 * Passes yuYueFlag under "text", so the default page shows the rule for video (1) or
	 * registration (2).
	 */
	private void toDefaultRule() {
		Bundle mBundle = new Bundle();
		mBundle.putInt("text", yuYueFlag);
		launchActivity(SubscribeRuleActivity.class, mBundle);
	}

    
    /**
     * On success, updates the icon and raises the shown follower count locally without reloading,
     * for example "12" becomes "13". A missing or "null" count leaves the text as it is.
     */
    private void addAttention() {
        RequestParams params = new RequestParams();
        params.put("doctorId", DoctorId);
        params.put("token", CommonUtil.getToken());
        postRequest(ApiUrls.addAttentionUrl,params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser parser = new JsonParser(response);
                ResultInfo info = parser.parse(ResultInfo.class);
                if (info.isResponseOk()) {
                    isAttention = true;
                    setAttentionBackground();
                    int count = 0;
                    if (mDoctorDetail!=null&&!TextUtils.isEmpty(mDoctorDetail.attentionCount)&&!"null".equals(mDoctorDetail.attentionCount)) {
                        count = Integer.parseInt(mDoctorDetail.attentionCount);
                        count ++ ;
                        mDoctorDetail.attentionCount = String.valueOf(count);
                        mViewBinding.doctorInfoLayout.attentionCountText.setText(count+"");
                    }
                }
            }
        });
    }
	
	/**
	 * Mirror of addAttention. On success it lowers the shown count by one, for example "13"
	 * becomes "12".
	 */
	private void cancelAttention() {
        RequestParams params = new RequestParams();
        params.put("doctorId", DoctorId);
        params.put("token", CommonUtil.getToken());
		postRequest(ApiUrls.cancelAttentionUrl,params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser parser = new JsonParser(response);
				ResultInfo info = parser.parse(ResultInfo.class);
				if (info.isResponseOk()) {
					isAttention = false;
					setAttentionBackground();
					if (!TextUtils.isEmpty(mDoctorDetail.attentionCount) && !"null".equals(mDoctorDetail.attentionCount)) {
					int count = Integer.parseInt(mDoctorDetail.attentionCount);
					count -- ;
					mDoctorDetail.attentionCount = String.valueOf(count);
				    mViewBinding.doctorInfoLayout.attentionCountText.setText(count+"");
					}
				}
            }
        });
    }


	@Override
	public void ShareAnswerResult(final ShareAnswerListBean sabean) {

		mViewBinding.shareAnswerLayout.rootLayout.setVisibility(View.VISIBLE);
		this.sabean = sabean;
		mViewBinding.shareAnswerLayout.contentText.setText(sabean.getContent());
		com.android.volley.extra.ImageDisplayOptions options = null;
		mViewBinding.shareAnswerLayout.avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
		options = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
		options.loadingImage = R.drawable.icon_male_doctor;
		options.failImage = R.drawable.icon_male_doctor;

		if (sabean.doctorInfo != null && sabean.doctorInfo.avatarUrl != null) {
			ImageUtils.loadCirclePlaceholder(this,ImageUtils.getFullUrl(sabean.doctorInfo.avatarUrl),R.drawable.icon_male_doctor,mViewBinding.shareAnswerLayout.avatarImage);
		} else {
			ImageUtils.loadCircleResource(this,R.drawable.icon_male_doctor,mViewBinding.shareAnswerLayout.avatarImage) ;
		}
		if (sabean.doctorInfo != null){
			String doctorName =sabean.doctorInfo.doctorName;
			String office= sabean.doctorInfo.office;
			String unitsName = sabean.getUnitsName();
			String hospitalName =sabean.doctorInfo.hospitalName;
			mViewBinding.shareAnswerLayout.doctorText.setText(doctorName+"  "+office+"  "+unitsName+"  "+hospitalName);
		}
		int mDuration=0;
		String cast="";
		if(!TextUtils.isEmpty(sabean.getDuration()) && !TextUtils.equals("null", sabean.getDuration())){
			try {
				mDuration = (int)(Float.parseFloat(sabean.getDuration()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			int minutes = mDuration / 60;
	        int second = mDuration % 60;
	        if (mDuration!=0) {
	        	cast = minutes + "'"+second+"''";
			}
	        mBubble.setTime(cast);
		}
        
		// Starts locked. It becomes playable when the answer is audited ("1"), belongs to the
		// current user, or the user is a VIP member.
		mBubble.setState(PlayState.STATE_NOT_PAY);

		if(TextUtils.equals(sabean.getIsAudit(), "1")){
			mBubble.setState(PlayState.STATE_READY);
		}

		if(TextUtils.equals(sabean.getUserId(), UserId)){
			mBubble.setState(PlayState.STATE_READY);
		}
		
    	if (CommonUtil.isVipMember()) {
    		mBubble.setState(PlayState.STATE_READY);
		}
	}

	@Override
	public void ShareAnswerLoadError() {
		mViewBinding.shareAnswerLayout.rootLayout.setVisibility(View.GONE);
	}


	@Override
	public void ShareSuccess(String message){}

	@Override
	public void ShareFailed(String message){}

	@Override
	public void ShareAnswerNodata() {
		mViewBinding.shareAnswerLayout.rootLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null){
			String orderId = data.getStringExtra(AppConstants.KEY_ORDER_ID);
			Bundle bundle = new Bundle();
			bundle.putString(AppConstants.KEY_DOCTOR_NAME, mDoctorDetail.doctorName);
			bundle.putString("key_yu_yue_date", selectedInfo.id);
			bundle.putString("key_day_part", time_flag);
			bundle.putString(AppConstants.KEY_START_TIME, startTime);
			bundle.putString(AppConstants.keyDoctorOffice, mDoctorDetail.office);
			bundle.putString(AppConstants.KEY_ORDER_ID,orderId);
			launchActivity(SubscribeSuccessActivity.class, bundle);
			InquiryDoctorDetailActivity.this.finish();
		}
	}

	@Override
	public void setPresenter(BasePresenter2 presenter) {
		if (presenter!=null) {
			mPresenter = (InquiryDoctorPresenter) presenter;
			if (!TextUtils.isEmpty(DoctorId)) {
				mPresenter.loadDoctorDetail(DoctorId);//更新作者的更多问答
			}
		}
	}


	/**
	 * Asks for the newest experts-say items, but only the first is displayed. An ok response with
	 * an empty list hides the section; an error leaves it as it is.
	 */
	public void getRecommendExpertsSay(){
		RequestParams params = new RequestParams();
		params.put("token",CommonUtil.getToken());
		params.put("doctorId",DoctorId);//专家id
		params.put("sort","new");//最新
		getRequest(ApiUrls.expertsSayListUrl, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				
			}
			
			@Override
			public void onResponse(String url, String response) {
				Log.v("RecommendExp",response);
				ExpertsSayListResutInfo expertsSayList = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayListResutInfo.class);
				if (expertsSayList.isResponseOk()) {
					if (expertsSayList.data.list != null && expertsSayList.data.list.size() > 0) {
						fullRecommendExpertsSay(expertsSayList);
					}else {
						mViewBinding.expertsSayLayout.rootLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	
	/**
	 * Fills the preview from the first item. If the first attachment is "amr", every attachment
	 * gets a sound bubble; any other attachments give an image row of at most three thumbnails; no
	 * attachments give text only, with the image row hidden.
	 */
	private void fullRecommendExpertsSay(ExpertsSayListResutInfo mExpertsSayList) {
			if (mExpertsSayList != null && mExpertsSayList.data!=null && mExpertsSayList.data.list !=null) {
				if (mExpertsSayList.data.list.size() >=1) {
					mViewBinding.expertsSayLayout.rootLayout.setVisibility(View.VISIBLE);
					final ExpertsSayListResutInfo.ExpertsSayItem item = mExpertsSayList.data.list.get(0);
					final ExpertsSayListResutInfo.DoctorInfo doctorInfo = item.doctorInfo;
					mViewBinding.expertsSayLayout.doctorNameText.setText(doctorInfo.doctorName);//医生名称
					mViewBinding.expertsSayLayout.officeText.setText(doctorInfo.office);//医生职称
					mViewBinding.expertsSayLayout.unitsText.setText(doctorInfo.unitsName);//医生科室
					mViewBinding.expertsSayLayout.subjectText.setText(item.subject);//回答问题的标题
					//设置付费状态
					if (item.rechargeable == 0) {
						mViewBinding.expertsSayLayout.payStateText.setText("免费");//专家说回答的状态
					} else {
						mViewBinding.expertsSayLayout.payStateText.setText("付费");//专家说回答的状态
					}
					
					ImageUtils.loadCirclePlaceholder(this,ImageUtils.getFullUrl(doctorInfo.avatarUrl),R.drawable.icon_male_doctor,mViewBinding.expertsSayLayout.avatarImage);
					mViewBinding.expertsSayLayout.attachmentContainer.removeAllViews();
					mViewBinding.expertsSayLayout.attachmentContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String expertsSayId = item.expertsSayId;
							Bundle bundle = new Bundle();
							bundle.putString("id", expertsSayId);
							launchActivity(ExpertsSayLetterDetailActivity.class, bundle);
						}
					});
					
					// Comma list of lengths that lines up with the attachments. Each is rounded up
					// and shown as m'ss''; "61.2" becomes 62 and "1'2''".
					String mDuration[] = null;
					if (!TextUtils.isEmpty(item.duration)) {
						mDuration = item.duration.split(",");
					}
					
					if (item.attachments!=null && item.attachments.size()>0) { //如果里面有附件
						if (TextUtils.equals(item.attachments.get(0).fileSuffix, "amr")) {
							for (int i = 0; i < item.attachments.size(); i++) {
								View expertsSayView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.include_experts_say_sound, null);
								final BubbleView soundBubble = (BubbleView) expertsSayView.findViewById(R.id.mbubble);
								soundBubble.setStyle(BubbleStyle.CIRCULAR);
								soundBubble.setState(PlayState.STATE_READY);
								soundBubble.setTag(item.attachments.get(i).webAddr);
								if (mDuration != null) {
									int oneDuration = (int) Math.ceil(Float.parseFloat(mDuration[i]));
									int second = oneDuration % 60;
									int minute = oneDuration >= 60 ? oneDuration / 60 : 0;
									soundBubble.setTime(minute + "'" + second + "''");
								}
								final int index = i;
								// A paid item the user has not bought opens its order screen.
								// Otherwise the shared player is stopped and the old bubble reset
								// before mBubble becomes this bubble, so only one clip plays and
								// the callbacks follow the new one.
								soundBubble.setOnClickListener(new StateClickListener() {
									@Override
									public void onStateClick(PlayState state) {
										//去购买
										if (item.rechargeable == 1 && item.isPay == 0) {
											Bundle mBundle = new Bundle();
											mBundle.putString(AppConstants.KEY_DOCTOR_ID, item.doctorId);
											mBundle.putString(AppConstants.KEY_EXPERTS_SAY_ID, item.expertsSayId);
											mBundle.putString("title", item.subject);
											mBundle.putString("text", MinoVioApplication.getInstance().getGson().toJson(doctorInfo));
											mBundle.putString(AppConstants.KEY_PRICE, item.amount);
											launchActivity(ExpertsSayCreateOrderActivity.class,mBundle);
											return;
										}
										
										// The bubble's tag holds its attachment address, set when
										// the view was inflated.
										final String webAddr = (String) soundBubble.getTag();
										//停止上一个音频
										if(mMediaHelper != null){
											mMediaHelper.stop();
											mBubble.setState(PlayState.STATE_READY);
											mBubble.setmProgress(0.0f);
										}else {
											mMediaHelper = new AudioPlayer();
										}
										mBubble = soundBubble;
										switch (state) {
										case STATE_READY:

											if (TextUtils.isEmpty(webAddr)) {
												Toast.makeText(InquiryDoctorDetailActivity.this, "未找到音频文件", Toast.LENGTH_LONG).show();
												return;
											}

											String name2 = webAddr.substring(webAddr.lastIndexOf("/"));
											File filePath2 = FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(InquiryDoctorDetailActivity.this,AppConstants.RECORD_DIR));
											File f = new File(filePath2, name2);

											if (f.exists()) {
												mBubble.setState(PlayState.STATE_PLAYYING);
												mMediaHelper.play(f.getAbsolutePath(), mDurationGetter,mMediaDuration);
											} else {
												DownLoadFile(webAddr, webAddr.substring(webAddr.lastIndexOf("/")), mBubble, index);
											}

											break;
										case STATE_PLAYYING:
											mMediaHelper.pause();
											mBubble.setState(PlayState.STATE_PAUSE);
											break;
										case STATE_PAUSE:
											mMediaHelper.resume();
											mBubble.setState(PlayState.STATE_PLAYYING);
											break;
										case STATE_COMPLETE: {
											String name = webAddr.substring(webAddr.lastIndexOf("/"));
											File filePath = FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(InquiryDoctorDetailActivity.this,AppConstants.RECORD_DIR));
											File f1 = new File(filePath, name);
											if (f1.exists()) {
												mBubble.setState(PlayState.STATE_PLAYYING);
												mMediaHelper.play(f1.getAbsolutePath(), mDurationGetter, mMediaDuration);

											} else {
												DownLoadFile(webAddr, webAddr.substring(webAddr.lastIndexOf("/")), mBubble, index);
											}
										}
											break;
										default:
											break;

										}
									}
								});

								mViewBinding.expertsSayLayout.attachmentContainer.addView(expertsSayView);
							}
						}else {
							View pictrueSayView = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.include_experts_say_text_pic, null);
							TextView content = (TextView) pictrueSayView.findViewById(R.id.content);
							content.setText(item.content);
							RelativeLayout containerOne = (RelativeLayout) pictrueSayView.findViewById(R.id.containerOne);
							RelativeLayout containerTwo = (RelativeLayout) pictrueSayView.findViewById(R.id.containerTwo);
							RelativeLayout containerThree = (RelativeLayout) pictrueSayView.findViewById(R.id.containerThree);
							containerOne.removeAllViews();
							containerTwo.removeAllViews();
							containerThree.removeAllViews();

							com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(4.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
							options.loadingImage(R.drawable.default_large);
							options.failImage(R.drawable.default_large);

							// Attachments at index 3 and above match no case and are not shown.
							for (int i = 0; i < item.attachments.size(); i++) {
								View groupItemView09 = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.include_group_letter_image09,null);
								switch (i) {
								case 0:
									ImageView zivType01 =(ImageView) groupItemView09.findViewById(R.id.zivType01);
									ImageUtils.loadBlurCenterCrop(this,ImageUtils.getFullUrl(item.attachments.get(0).miniImageUrl),zivType01,R.drawable.default_large);
									containerOne.addView(groupItemView09);
									break;

								case 1:
									ImageView zivType02 =(ImageView) groupItemView09.findViewById(R.id.zivType01);
									ImageUtils.loadBlurCenterCrop(this,ImageUtils.getFullUrl(item.attachments.get(1).miniImageUrl),zivType02,R.drawable.default_large);
									containerTwo.addView(groupItemView09);
									break;
								case 2:
									ImageView zivType03 =(ImageView) groupItemView09.findViewById(R.id.zivType01);
									ImageUtils.loadBlurCenterCrop(this,ImageUtils.getFullUrl(item.attachments.get(2).miniImageUrl),zivType03,R.drawable.default_large);
									containerThree.addView(groupItemView09);
									break;
								}
							}
							mViewBinding.expertsSayLayout.attachmentContainer.addView(pictrueSayView);
						}
					} else {
						// No attachments: only the text is shown, with the image row hidden.
						View views = LayoutInflater.from(InquiryDoctorDetailActivity.this).inflate(R.layout.include_experts_say_text_pic,null);
						TextView content = (TextView) views.findViewById(R.id.content);
						LinearLayout containerOne = (LinearLayout) views.findViewById(R.id.tvContainer);
						containerOne.setVisibility(View.GONE);
						content.setText(item.content);
						mViewBinding.expertsSayLayout.attachmentContainer.addView(views);
					}
				}else {
					mViewBinding.expertsSayLayout.rootLayout.setVisibility(View.GONE);
				}
			} else {
				mViewBinding.expertsSayLayout.rootLayout.setVisibility(View.GONE);
			}

	}


	/**
	 * 下载音频文件，下载完成后播放
	 */
	private void DownLoadFile(String webAddr, String fileName, final BubbleView bubble, final int position) {
		HttpUtil.sendRequest(ApiUrls.imageBaseUrl + webAddr,
				CommonUtil.getFilesDirPath(this, AppConstants.RECORD_DIR), fileName, position,new DownloadListener() {
					@Override
					public void onStart(int what, boolean isReDown, long range, HttpResponse2 response, long callBackDataVerifier) {
						bubble.setState(PlayState.STATE_DOWN_LOADING);
					}

					@Override
					public void onCancel(int what) {

					}

					@Override
					public void onProgress(int what, int progress, long callbackData) {
						Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
						bubble.setmProgress(progress / 100f);
					}

					@Override
					public void onDownloadError(int what, Exception exception) {
						bubble.setState(PlayState.STATE_READY);
						showToast("音频文件下载失败");
					}

					@Override
					public void onFinish(int what, String filePath) {
						Log.d("DownLoadFile", "onFinish: " + filePath);
						bubble.setState(PlayState.STATE_PLAYYING);
						if (mMediaHelper == null) {
							mMediaHelper = new AudioPlayer();
						}
						mMediaHelper.play(filePath, mDurationGetter,mMediaDuration);
					}
				});
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<String> list = new ArrayList<>();
		if (requestCode == 100){
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
					list.add(permissions[i]);
				}
			}
			if (!list.isEmpty()){
				Toast.makeText(this,"您已拒绝授权",Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(this,"您已授权，请重新点击",Toast.LENGTH_SHORT).show();
			}

		}else {
			PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);

		}
	}

	/**
	 * Used only by the video booking button. The medical information form opens for result code
	 * 100 unless DoctorForNetwork found an open network session and opened its waiting room. A
	 * failed request shows a toast and opens neither.
	 */
	private void  getSessionsData(final String doctorId,final Bundle bundle){
		RequestParams params = new RequestParams();
		params.putInt("sessionStatus", 0);
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.sessionListUrl, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", url);
				Log.v("link", response);
				JsonParser pJsonParser = new JsonParser(response);
				InquirySessionDoctorListResult sessionResult = pJsonParser.parse(InquirySessionDoctorListResult.class);
				if (sessionResult.isResponseOk() && sessionResult.data != null ) {
					if (sessionResult.data.size() > 0) {
						if (!DoctorForNetwork(sessionResult.data, doctorId)) {
							launchActivityForResult(InquiryMedicalInformationActivity.class, bundle,100);
						}
					}else {
						launchActivityForResult(InquiryMedicalInformationActivity.class, bundle,100);
					}
				}else {
					launchActivityForResult(InquiryMedicalInformationActivity.class, bundle,100);
				}
			}
		});
	}
}
