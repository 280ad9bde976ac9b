/*
 * Shows another user's profile page, with her details, a list of links to her activity,
 * friend-relation buttons, a report action and, for one configured account, disable and re-enable
 * actions. onCreate reads the intent extras, binds views, loads the signed-in user's stored info
 * in initViews, then picks a start path by comminType. Relation-detail, user-lookup and is-friend
 * requests feed one another, and the profile request handled by mCallBack fills the screen through
 * upDataUI. Callbacks keep rewriting the shared fields motherId, friendinfo and firendsInfo, so
 * later clicks use whatever the latest response set.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.SimpleEditDialog;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.OhterPersonnalCenterAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.FriendConfirmInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ActivityStackManager;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class OhterPersonalCenterActivity extends BaseActivity {
	private String motherId;
	private String username;
	private ListView mListView;
	private ImageView mBack;
	private TextView mTitle;
	private Button mExpend;

	/**
	 * icons and tittle are parallel arrays that the adapter pairs by index. CommanderIcons and
	 * CommanderTittle repeat the same five entries and add two more, at positions 5 and 6, for the
	 * disable and re-enable actions.
	 */
	private int []icons = {R.drawable.im_fabiao,R.drawable.im_huifu,R.drawable.im_tiwen,R.drawable.im_huida,
			R.drawable.im_jiuyi
	};
	private String []tittle = {"她发表的帖子","她回复的帖子","她的提问", "她的回答", "就医经验"};
	private int[] CommanderIcons = {R.drawable.im_fabiao,R.drawable.im_huifu,R.drawable.im_tiwen,R.drawable.im_huida,
			R.drawable.im_jiuyi,R.drawable.forbidden_user,R.drawable.un_forbidden
	};
	private String []CommanderTittle = {"她发表的帖子","她回复的帖子","她的提问", "她的回答", "就医经验","禁用账号","解除禁用"};
	//妈妈信息
	private MothersResultInfo firendsInfo;//别人的信息
	private MothersResultInfo bellaLia;//自己的信息
	private ImageDisplayOptions param;
	private TextView nickName;
    private ImageView handIcon;
	OhterPersonnalCenterAdapter mAdapter;
	private TextView pregnancyTime;
	private TextView bunlderHosiptal;
	private ImageView memberHat;
 
	Button addBtnFirends;
	Button addBtnWaitting;
	Button btnDelFirends;
	Button btnMsgFirends;
	LinearLayout firendLin;
	RelativeLayout firendRel;
	Button btnRefuseFirends;
	Button btnReciveFirends;
	LinearLayout confirmFirendLin;
	/**
	 * onCreate overwrites this with the "friendid" extra, which is null when that extra is absent.
	 * It is sent as the friendId parameter of the relation-detail request.
	 */
	private String friendId = "";//好友关系id
	/**
	 * Chooses the start path in onCreate and defaults to 203 when the extra is missing. Values 204
	 * and 205 also skip the first profile request and change which buttons showFriendViews
	 * reveals.
	 */
	private int comminType;
	private FriendConfirmInfoBean friendinfo;//获取好友关系详情
	//好友申请来源
	private String from = "3";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_personal_center);
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            setStatusBar(Color.WHITE);
        }
		findViews();
		setCommonBackListener(mBack);
		this.username = getIntent().getStringExtra("username");
		motherId = getIntent().getStringExtra("motherId");
		friendId = getIntent().getStringExtra("friendid");
		String from = getIntent().getStringExtra("from");
		this.from = TextUtils.isEmpty(from)?"3":from;
		comminType= getIntent().getIntExtra("comminType", 203);
		mExpend.setText("举报");

		mTitle.setVisibility(View.GONE);
		mExpend.setVisibility(View.VISIBLE);
		// Without a token the click does nothing; with one, the report dialog opens.
		mExpend.setOnClickListener(view -> {
			if (getToken() != null) {
				showDialog();
			}
		});
		initViews();
		// With 204 only a username is known, and with 205 the profile id is resolved from the
		// relation details. Both paths therefore request the profile later, from their own
		// callbacks.
		if (comminType != 204 && comminType != 205) {
			getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().put("motherId", motherId), mCallBack);//获取妈妈信息
		}
		Log.d("chen", "onCreate: comminType"+comminType);
		// This check relies on initViews having run first, since that is where bellaLia is
		// loaded from the stored user info.
		if (bellaLia ==null||bellaLia.getMothersData() ==null) {
			showToast("数据缺失请重新登录");
			return;
		}
		// When the page is the signed-in user's own, no relation request runs and every friend
		// button stays hidden. The profile request above still fills the header.
		if (TextUtils.equals(motherId, bellaLia.getMothersData().getMotherId())) {
			return;
		}
		// 201, 202 and 205 all start from the relation details. They differ later: 201 also shows
		// a toast when the two are no longer friends, and 205 reloads the profile for the resolved
		// id.
		switch (comminType) {
		case 201:
			getFriendsDetail();
			break;
		case 202:
			getFriendsDetail();
			break;

		case 203:

			getIsfriend1(motherId);
			break;
		case 204:
			getUserSimpleInfo();
			break;
		case 205:
			getFriendsDetail();
			break;

		default:
			break;
		}
	}

	/**
	 * The enter callback hands the typed reason to RepotingSomeBody and then closes the dialog.
	 * Cancel only closes it.
	 */
	private void showDialog() {
		SimpleEditDialog dialog = new SimpleEditDialog(this, R.style.AlertDialogCustom)
		.setTitle("举报原因");
		dialog.setOnClickAlertListener(new SimpleEditDialog.OnClickEditDialogListener() {
			@Override
			public void cancle(AlertDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void enter(AlertDialog dialog, String key) {
				RepotingSomeBody(key);
				dialog.dismiss();
			}
		});
		EditText editText = new EditText(this);
		dialog.setView(editText);
		dialog.show();
	}

	private void findViews() {
		addBtnFirends = (Button) findViewById(R.id.add_btn_firends);
		addBtnWaitting = (Button) findViewById(R.id.add_btn_waitting);
		btnDelFirends = (Button) findViewById(R.id.btn_del_firends);
		btnMsgFirends = (Button) findViewById(R.id.btn_msg_firends);
		firendLin = (LinearLayout) findViewById(R.id.firend_lin);
		firendRel = (RelativeLayout) findViewById(R.id.firend_rel);
		btnRefuseFirends = (Button) findViewById(R.id.btn_refuse_firends);
		btnReciveFirends = (Button) findViewById(R.id.btn_recive_firends);
		confirmFirendLin = (LinearLayout) findViewById(R.id.confirm_firend_lin);
		mBack=(ImageView) findViewById(R.id.leftImage);
		mTitle=(TextView) findViewById(R.id.tv_title);
		mExpend = (Button) findViewById(R.id.bt_save);
		handIcon = (ImageView) findViewById(R.id.handIcon);
		nickName = (TextView) findViewById(R.id.nickName);
		pregnancyTime = (TextView) findViewById(R.id.pregnancyTime);
		bunlderHosiptal = (TextView) findViewById(R.id.bunlderHosiptal);
		mListView = (ListView) findViewById(R.id.listView);
		memberHat = findViewById(R.id.member_hat);
	}

	/**
	 * 获取好友关系详情
	 */
	private void getFriendsDetail() {
		RequestParams param = new RequestParams();
		param.put("friendId", friendId);
		param.put("token", getToken());
		// Errors are ignored here, so a failed lookup leaves every relation button hidden.
		HttpUtil.getWithCheck(ApiUrls.FRIEND_DETAIL_URL, param, this, false, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {

			}

			@Override
			public void onResponse(String url, String response) {
				if(isFinishing()) {
					return;
				}
				// The other party is whichever of sourceId and targetId is not the signed-in
				// mother. For example, if her own id equals targetId, the is-friend check is made
				// for sourceId.
				friendinfo = MinoVioApplication.getInstance().getGson().fromJson(response, FriendConfirmInfoBean.class);
				if (friendinfo != null && bellaLia != null && bellaLia.getMothersData() != null) {
					if (TextUtils.equals(bellaLia.getMothersData().getMotherId(), friendinfo.getTargetId())) {
						getIsfriend1(friendinfo.getSourceId());
					}else {
						getIsfriend1(friendinfo.getTargetId());
					}
				}
				if (friendinfo != null) {
					// For 205 the same either-side choice sets motherId, measured against
					// friendinfo.getMotherId() instead of the stored user. The profile request
					// then goes out, and mCallBack repeats the is-friend check for this motherId.
					if (comminType == 205) {
						if (TextUtils.equals(friendinfo.getMotherId(), friendinfo.getTargetId())) {
							motherId = friendinfo.getSourceId();
						}else {
							motherId = friendinfo.getTargetId();
						}
						getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().put("motherId",motherId), mCallBack);
					}
				}
				Log.d("chen", "onResponse: "+url+response);
			}
		});
	}

	private void getIsfriend1(String targetId) {
   	 // Without a token this opens login and finishes the top activity instead of querying.
   	 if (CommonUtil.getToken() ==null) {
   		 launchActivity(LoginActivity.class);
   		 ActivityStackManager.getInstance().finishTopActivity();
   		 return;
   		}
		RequestParams param = new RequestParams();
		param.put("targetId", targetId);
   		param.put("token", CommonUtil.getToken());
		HttpUtil.getWithCheck(ApiUrls.IS_FRIEND_URL, param, this, false, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {

			}

			@Override
			public void onResponse(String url, String response) {
				if(isFinishing()) {
					return;
				}
				if (response != null) {

					// The response body is compared literally with "true" and "false". Any other
					// body, or an error, leaves the views unchanged.
					if ("true".equals(response)) {
						//已经是好友，显示好友操作
						firendLin.setVisibility(View.VISIBLE);
					}else if ("false".equals(response)) {
						//不是好友关系，加好友可见
						if(comminType == 203) {
							addBtnFirends.setVisibility(View.VISIBLE);
						}else if (friendinfo != null) {
							if(comminType == 201) showToast("你们已经不是好友关系");
							showFriendViews(friendinfo,false);
						}
					}
				}
			}
		});
	}

	/**
	 * Status "2" shows the waiting button with the refused label. For "0" and for every other
	 * status the rules match: if the request came from the signed-in user, or comminType is 204,
	 * the waiting button shows; otherwise the accept and refuse pair shows. Nothing changes when
	 * the stored user data is missing.
	 */
	private void showFriendViews(FriendConfirmInfoBean bean, boolean isFriend) {
		if ("0".equals(bean.getStatus())) {
			if (isFriend) {
				firendLin.setVisibility(View.VISIBLE);
				addBtnWaitting.setVisibility(View.GONE);
				confirmFirendLin.setVisibility(View.GONE);
			} else if (bellaLia != null && bellaLia.getMothersData() != null) {
				if (bean.getRequestUserId().equals(bellaLia.getMothersData().getMotherId())) {
					addBtnWaitting.setVisibility(View.VISIBLE);
					confirmFirendLin.setVisibility(View.GONE);
				} else if (comminType == 204) {
					addBtnWaitting.setVisibility(View.VISIBLE);
					confirmFirendLin.setVisibility(View.GONE);
				} else {
					confirmFirendLin.setVisibility(View.VISIBLE);
					addBtnWaitting.setVisibility(View.GONE);
				}
			}
		} else if (TextUtils.equals("2", bean.getStatus())) {
			addBtnWaitting.setVisibility(View.VISIBLE);
			addBtnWaitting.setText("已拒绝");
		} else if (isFriend) {
			firendLin.setVisibility(View.VISIBLE);
			confirmFirendLin.setVisibility(View.GONE);
			addBtnWaitting.setVisibility(View.GONE);
		} else if (bellaLia != null && bellaLia.getMothersData() != null) {
			if (TextUtils.equals(bean.getRequestUserId(), bellaLia.getMothersData().getMotherId())) {
				confirmFirendLin.setVisibility(View.GONE);
				addBtnWaitting.setVisibility(View.VISIBLE);
			} else if (comminType == 204) {
				addBtnWaitting.setVisibility(View.VISIBLE);
				confirmFirendLin.setVisibility(View.GONE);
			} else {
				addBtnWaitting.setVisibility(View.GONE);
				confirmFirendLin.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initViews() {
		// Runs after findViews, because it registers this activity as the click listener on views
		// that findViews assigned. onClick then routes the clicks by view id.
		bellaLia = CommonUtil.getUserInfo();
		addBtnFirends.setOnClickListener(this);
		btnDelFirends.setOnClickListener(this);
		btnMsgFirends.setOnClickListener(this);
		btnRefuseFirends.setOnClickListener(this);
		btnReciveFirends.setOnClickListener(this);
		memberHat.setOnClickListener(this);
	 
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_btn_firends:
			// Adding is possible only after mCallBack has stored a profile with data, so clicks
			// before that do nothing.
			if (firendsInfo != null && firendsInfo.getMothersData() != null
					) {

				Bundle b = new Bundle();
				b.putString("targetId",motherId);
				b.putString("targetType", "300");
				b.putString("from", from);
				launchActivity(ConfirmMessageActivity.class,b);
			}
			break;
		case R.id.btn_del_firends:
			deleteFrends(motherId);
			break;
		case R.id.btn_msg_firends:
		// The chat target comes first from the relation details and falls back to the loaded
		// profile. With neither loaded the click does nothing.
		if (friendinfo != null) {
			Bundle b = new Bundle();
			b.putString("targetId", friendinfo.getUserName());
			b.putString("fname",friendinfo.getNickName());
			b.putString("motherId",motherId);
			launchActivity(ChartActivity.class,b);
		}else if (firendsInfo !=null && firendsInfo.getMothersData() !=null) {
				Bundle b = new Bundle();
				b.putString("targetId", firendsInfo.getMothersData().getUserName());
			b.putString("fname",firendsInfo.getMothersData().getNickName());
				b.putString("motherId",motherId);
				launchActivity(ChartActivity.class,b);
		}
			break;
		case R.id.btn_recive_firends:
			// The same ConfirmFriendAsk call serves both buttons: status "1" accepts and "2"
			// refuses, and the target is always the current motherId.
			ConfirmFriendAsk(motherId,"1");
			break;
		case R.id.btn_refuse_firends:
			ConfirmFriendAsk(motherId,"2");
			// The refused state is shown at once, before the server answers. The success callback
			// then closes the page.
			confirmFirendLin.setVisibility(View.GONE);
			addBtnWaitting.setVisibility(View.VISIBLE);
			addBtnWaitting.setText("已拒绝");
			break;
			case R.id.member_hat:
				CommonUtil.StartVipWebPage(this);
				break;
		}
	}

	/**
	 * 获取用户信息（用于添加好友前的身份认定）
	 */
	private void getUserSimpleInfo() {
       	 if (CommonUtil.getToken() ==null) {
       		 launchActivity(LoginActivity.class);
       		 ActivityStackManager.getInstance().finishTopActivity();
       		 return;
       		}
    		RequestParams param = new RequestParams();
    		// The lookup is by the "username" extra. This is the only path that works without a
    		// motherId from the intent.
    		param.put("targetUserName", username);
    		param.put("token", CommonUtil.getToken());
    		HttpUtil.getWithCheck(ApiUrls.USER_SIMPLE_INFO_URL, param, this, false, new HttpUtil.ResultCallback() {

    			@Override
    			public void onErrorResponse(String url, RequestError error) {


    			}

    			@Override
    			public void onResponse(String url, String response) {
					if(isFinishing()) {
						return;
					}
    				friendinfo = MinoVioApplication.getInstance().getGson().fromJson(response, FriendConfirmInfoBean.class);
    				if (friendinfo != null ) {
    					// A lookup without a mother id stops here, so no profile is shown and no
    					// relation buttons appear.
    					if (friendinfo.getMotherId() != null) {
							motherId = friendinfo.getMotherId();
							getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().put("motherId", friendinfo.getMotherId()), mCallBack);
							getIsfriend1(friendinfo.getMotherId());
						}
    				}
    			}
    		});
		}
	/**
	 * 删除好友
	 * @param friendId
	 */
	private void deleteFrends(String friendId) {
	   	 if (CommonUtil.getToken() ==null) {
	   		launchActivity(LoginActivity.class);
			return;
	   		}
		RequestParams param = new RequestParams();
		param.put("targetId", friendId);
		param.put("token", getToken());
		HttpUtil.getWithCheck(ApiUrls.DELETE_FRIEND_URL, param, this, false, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast(error.getMessage());

			}

			@Override
			public void onResponse(String url, String response) {
				// Success is taken from the callback alone; the response body is not read before
				// the toast and the close.
				showToast("删除成功");
				ActivityStackManager.getInstance().finishTopActivity();
			}
		});
		}
	/**
	 * 确定添加妈妈为好友
	 * @param status 1：接受  2：拒绝
	 */
	private void ConfirmFriendAsk(String targetID,String status) {
		RequestParams param = new RequestParams();
		param.put("status", status);
	 	param.put("targetId", targetID);
	 	param.put("token", getToken());
		HttpUtil.getWithCheck(ApiUrls.CONFIRM_FRIEND_URL, param, this,false, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast(error.getMessage());

			}

			@Override
			public void onResponse(String url, String response) {
				if(isFinishing()) {
					return;
				}
				if (TextUtils.equals("1", status)) {
					showToast("添加成功");
				}else {
					showToast("已拒绝");
				}
				ActivityStackManager.getInstance().finishTopActivity();
			}
		});
		}
	/**
	 * 获取妈妈信息
	 */
	HttpUtil.ResultCallback mCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {

		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", url);
			Log.v("link", response);
			// The screen updates only when parsing yields data and isResponseOk holds. For 205
			// with relation details loaded, this is where the is-friend check runs again with the
			// resolved motherId.
			firendsInfo = getGson().fromJson(response, MothersResultInfo.class);
			if (firendsInfo!=null && firendsInfo.getMothersData() !=null && firendsInfo.isResponseOk()) {
				upDataUI(firendsInfo.getMothersData());
				if (comminType ==205&&friendinfo !=null) {
					getIsfriend1(motherId);
				}
			}
		}
	};
	private void upDataUI(final MothersResultInfo.MothersData info) {
		// Captured for the list click handler, so item clicks use the id from this response even
		// if motherId changes later.
		final String id = info.getMotherId();
		// Name, photo, member hat and stage text are set only when a nickname exists. The hospital
		// name and the list are always set.
		if (info.getNickName() !=null) {
			nickName.setText(info.getNickName());
			ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(info.getPhoto()), R.drawable.default_mother_head, handIcon);
            if (info.motherVip != null && info.motherVip.vip) {
				memberHat.setVisibility(View.VISIBLE);
			} else {
				memberHat.setVisibility(View.GONE);
			}
			if (info.section !=null) {
				switch (info.section) {
				case "1":
					if (info.getGestation() != null) {
						// A gestation of "12+3" becomes week 12, day 3. A value without "+" leaves
						// the text unchanged.
						String[] Gestation = info.getGestation().split("\\+");// 怀孕期，加号前为孕周，加好后为孕天
						if(Gestation.length>1) pregnancyTime.setText("孕"+Gestation[0]+"周"+Gestation[1]+"天");
					}
					break;
				case "2":
					if (TextUtils.isEmpty(info.babyAge)||TextUtils.equals("null", info.babyAge)) {
						break;
					}
					// Expects three colon-separated parts. "0:0:0" shows born today, "0:0:9" shows
					// days only, "0:2:5" shows months and days, and "1:3:0" shows years and
					// months.
					String[] babyAge = info.babyAge.split(":");//[0]是岁，[1]是月，[2]是天
					if ("0".equals(babyAge[0])&&"0".equals(babyAge[1])&&"0".equals(babyAge[2])) {
						pregnancyTime.setText("宝宝今天出生");
					}else if ("0".equals(babyAge[0])&&"0".equals(babyAge[1])) {
						pregnancyTime.setText("宝宝出生"+babyAge[2]+"天");
					}else if ("0".equals(babyAge[0])) {
						pregnancyTime.setText("宝宝"+babyAge[1]+"月"+babyAge[2]+"天");
					}else if (!"0".equals(babyAge[0])) {
						pregnancyTime.setText("宝宝出"+babyAge[0]+"岁"+babyAge[1]+"月");
					}
					break;
				case "3":
					pregnancyTime.setText("备孕中");
					break;

				default:
					break;
				}
			}
			
			// A null section gets the same text as section "3".
			if (info.section == null) {
				pregnancyTime.setText("备孕中");
			}
		}
		bunlderHosiptal.setText(info.getHospitalName());
		// Only when the stored mobile equals AppConstants.servicePhone does the list get the
		// seven-entry arrays, which makes positions 5 and 6 reachable.
		if (TextUtils.equals(SharedPrefUtils.getPrefs().getString("mobile", ""), AppConstants.servicePhone)) {
			mAdapter = new OhterPersonnalCenterAdapter(this, CommanderIcons, CommanderTittle);
		}else {
			mAdapter = new OhterPersonnalCenterAdapter(this, icons, tittle);

		}

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener((arg0, view, position, id1) -> {

			Bundle bundle = new Bundle();
			bundle.putString("motherId", id);
			// Positions 0 to 4 match both arrays, so reading tittle here works for either list.
			// Positions 5 and 6 send state "0" and "1" to ForbiddenInfo.
			if (position == 0) {
				bundle.putString("text", tittle[position]);
				launchActivity(OtherPersonPublishLetterActivity.class,bundle );
			} else if (position == 1) {
				bundle.putString("text", tittle[position]);
				launchActivity(OtherPersonPublishLetterActivity.class, bundle);

			}else if (position == 2) {
				bundle.putString("title", tittle[position]);
				bundle.putString("mine_question_url", ApiUrls.QUESTIONS_URL);
				launchActivity(MyQuestionActivity.class, bundle);

			}else if (position == 3) {
				bundle.putString("title", tittle[position]);
				bundle.putString("mine_question_url", ApiUrls.ANSWERS_URL);
				launchActivity(MyQuestionActivity.class,bundle );

			}
			else if(position == 4){
				launchActivity(ExperienceMedicalTreatmentActivity.class,bundle);

			}
			else if (position == 5){
				ForbiddenInfo("0");
			}
			else if (position == 6){
				ForbiddenInfo("1");
			}
			// The transition is applied after every item click, including positions 5 and 6, which
			// start no activity.
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
		});
	}
 	/**
	 * 举报某人
	 * @param content 举报内容
	 */
	private void RepotingSomeBody(String content) {
		// The reason is sent exactly as typed, including an empty string.
		RequestParams params = new RequestParams();
		params.put("targetId", motherId);
		params.put("informReason", content);
		params.put("token", getToken());
		HttpUtil.post(ApiUrls.REPORT_USER_URL, params, this, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if(error!=null && error.getMessage()!=null)showToast(error.getMessage());				
			}

			@Override
			public void onResponse(String url, String response) {
				Log.d("response", "onResponse: "+url+response);
				try {
					// A "status" of "200" means success; otherwise the server's "msg" is shown.
					// JSONObject.get throws when a key is missing, so a body without "status" or
					// "msg" lands in the catch, is only printed, and shows no toast.
					JSONObject json = new JSONObject(response);
					if(TextUtils.equals("200", json.get("status").toString()))
						showToast("提交成功");
					else {
						JSONObject j = new JSONObject(response);
						Object msg = j.get("msg");
						if (msg != null) {
							showToast(msg.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
    /**
     * Sends motherId as ids, with state "0" from list position 5 or "1" from position 6. Without a
     * token this opens login and finishes the top activity.
     */
    private void ForbiddenInfo(String string){
		if (CommonUtil.getToken()==null){
			launchActivity(LoginActivity.class);
			ActivityStackManager.getInstance().finishTopActivity();
			return;
		}else {
			RequestParams params = new RequestParams();
			params.put("ids",motherId);
			params.put("state",string);
			params.put("token", CommonUtil.getToken());
			HttpUtil.getWithCheck(ApiUrls.FORBID_USER_URL, params, this, false, new HttpUtil.ResultCallback() {

				@Override
				public void onErrorResponse(String url, RequestError error) {
					if (error != null && !TextUtils.isEmpty(error.getMessage())) {
						showToast(error.getMessage());
					}else {
						showToast("操作失败");
					}
				}

				@Override
				public void onResponse(String url, String response) {
					if(isFinishing()) {
						return;
					}
					Type type = new TypeToken<BaseResult<String>>() {
					}.getType();
					// The response is read as BaseResult<String>: isResponseOk gives the success
					// toast, otherwise the server msg is shown, and the generic failure text
					// covers a null result or an empty msg.
					BaseResult<String> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
					if(result != null && result.isResponseOk()){
						showToast("操作成功");
					}else if(result !=null&&!TextUtils.isEmpty(result.msg)) {
						showToast(result.msg);
					}else{
						showToast("操作失败");
					}
					
				}
			});
		}
	}
    
}
