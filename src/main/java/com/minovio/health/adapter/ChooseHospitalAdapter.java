/*
 * Binds a list of hospitals to rows that show a logo, name, distance and service tags, and turns a
 * row click into one of two flows chosen by the operation string. In the "manual" flow, the click
 * is compared with the stored manual info to offer taking a manual, opening the manual guide or
 * binding a visit card. Otherwise, the click either opens the hospital or offers to bind it. Every
 * click first records the row index in a shared field, which the dialog listeners,
 * navigateToHospital and the network callbacks all read later to find the hospital to act on.
 * Binding chains two requests: a successful bind updates the saved login info and then fetches the
 * mother's record, whose callback stores due-date data and offers card binding.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.HospitalActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.SeeDoctorCardActivity;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.protocol.model.HospitalResult.HospitalData;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

import java.util.List;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseHospitalAdapter extends FinalBaseAdapter<HospitalData,ChooseHospitalAdapter.ItemHolder>{

	/**
	 * Index of the row clicked last, set by onItemClick before any dialog or request starts;
	 * callbacks that finish later act on whatever row this holds at that time.
	 */
	private int position;
	/**
	 * Login details used to spot the already bound hospital; only the three-argument constructor
	 * fills it, and bindCallback updates and saves it after a successful bind.
	 */
	private LoginResultInfo loginInfo;
	private Context context;
	private int layoutRes;
    /**
     * Manual info supplied by the screen; null, or an empty hospital id on it, makes a manual-mode
     * click offer to take a manual.
     */
    private ManualInfoBean manualInfo=null;
    /**
     * Only the exact value "manual" switches clicks to the manual flow; the empty default and any
     * other value take the bind flow.
     */
    private String operation="";


	/**
	 * Leaves loginInfo null, so in the bind flow no row is treated as the bound hospital and every
	 * click opens the view-or-bind dialog.
	 */
	public ChooseHospitalAdapter(FragmentActivity context,
                                 List<HospitalData> data) {
		super(context, data, R.layout.choose_hospital_item);
		this.context=context;

	}

	/**
	 * Reads the current login info once here; the bind flow compares each clicked row against its
	 * hospital id.
	 */
	public ChooseHospitalAdapter(FragmentActivity context,
			List<HospitalData> data,int layoutRes) {
		super(context, data, R.layout.choose_hospital_item);
		this.layoutRes=layoutRes;
		this.loginInfo=CommonUtil.getLoginInfo();
		this.context=context;
	}
    public void setManualInfo(ManualInfoBean manualInfo) {
        this.manualInfo = manualInfo;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Holds one row's views and fills them in initWeight, which also wires the row click to the
     * given position.
     */
    public class ItemHolder implements WeightInitListener{
	    View itemView;
		ImageView logoView;
		TextView nameView;
		TextView distanceView;


        TextView archiveView,diagnoseView,checkReportView;


		ItemHolder(View view) {
			logoView = (ImageView)view.findViewById(R.id.chooseHosplitalItemIv1);
			nameView = (TextView)view.findViewById(R.id.chooseHosplitalItemTv1);
			distanceView = (TextView)view.findViewById(R.id.chooseHosplitalItemTv3);

			archiveView= (TextView) view.findViewById(R.id.tv_job1);
			diagnoseView= (TextView) view.findViewById(R.id.tv_job2);
			checkReportView= (TextView) view.findViewById(R.id.tv_job3);

			itemView=view;
		}
        /**
         * Handles the take-manual dialog. Result 1 posts the token and the clicked hospital's id
         * and name to the manual endpoint behind a progress dialog, and manualCallback handles the
         * reply. Result 2 sends a user without a token to login; otherwise it opens card binding
         * for that hospital with module id "10". Other results do nothing.
         */
        private void onManualDialogResult(int position,int result) {
            switch (result) {
                case 1:
					RequestParams params=new RequestParams().put("token",CommonUtil.getToken());
                    params.put("hospitalId",getItem(position).getHospitalId());
                    params.put("hospitalName",getItem(position).getHospitalName());
                    HttpUtil.postWithDialog(ApiUrls.receiveManualUrl,params,getContext(),manualCallback);
                    break;
                case 2:
					if (CommonUtil.getToken()==null){
						launchActivity(LoginActivity.class);
					}else{
						Bundle b1 = new Bundle();
						b1.putString("hospitalId", getItem(ChooseHospitalAdapter.this.position).getHospitalId());
						b1.putString("text", "personal");
						b1.putString("moduleId", "10");
						b1.putString(AppConstants.keyHospitalName, getItem(ChooseHospitalAdapter.this.position).getHospitalName());
						launchActivity(FunctionChooseSeeDoctorCardActivity.class, b1);
					}
                    break;
            }
        }
        /**
         * Handles the view-or-bind dialog. Result 1 opens the hospital through
         * navigateToHospital(false), which checks that the stored index is still in range. Result
         * 2 requires a token, then calls the bind endpoint with the hospital id as the last path
         * segment and leaves the follow-up to bindCallback.
         */
        private void onBindDialogResult(int position,int result) {
            switch (result) {
                case 1:
                    navigateToHospital(false);
                    break;
                case 2:
					if (CommonUtil.getToken()==null){
						launchActivity(LoginActivity.class);
					}else{
						HttpUtil.getWithParams(ApiUrls.bindHospitalUrl + "/" + getItem(position).getHospitalId(),
								new RequestParams().put("token", CommonUtil.getToken()), getContext(), bindCallback);
					}
                    break;
            }
        }

		/**
		 * Chooses what a click does from operation, manualInfo and loginInfo; each branch ends in
		 * either a direct screen change or a two-button dialog whose result is handled later.
		 */
		private void onItemClick(int position,View v) {
			// Saved before any branch so that later listeners and callbacks find this row through
			// the shared field.
			ChooseHospitalAdapter.this.position = position;
            if (TextUtils.equals(operation,"manual")){
                // A row missing its id or name cannot be sent to the manual endpoint or passed to
                // the next screen, so the click stops at a toast.
                if (getItem(position)==null||TextUtils.isEmpty(getItem(position).getHospitalId())||TextUtils.isEmpty(getItem(position).getHospitalName())){
                    showToast("此医院数据异常，请退出后重试");
                    return;
                }
                // Case 1: the manual already belongs to this hospital. Without an id card number
                // the user is asked whether to bind a card; with one, the manual guide opens
                // directly.
                if (manualInfo!=null&&TextUtils.equals(manualInfo.getHospitalId(),getItem(position).getHospitalId())){
                    if (TextUtils.isEmpty(manualInfo.getIdCard())) {
                        DialogHelper.showThreeTextDialog(getContext(), "温馨提示\n是否绑定就诊卡", "不绑定", "绑定", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int num) {
                                Bundle bundle = new Bundle();
                                switch (num) {
                                    // Declining to bind still opens the manual guide, passing the
                                    // manual and this screen's simple class name under actname.
                                    case 1:

                                        bundle.putSerializable("manual", manualInfo);
                                        bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
                                        Intent intent = new Intent(getContext(), ManualGuideActivity.class);
                                        intent.putExtra("bundle", bundle);
                                        getContext().startActivity(intent);
                                        break;
                                    case 2:
                                        // Binding needs the manual's fetus id; without it the
                                        // dialog only shows an error toast.
                                        if (TextUtils.isEmpty(manualInfo.getFetusId())) {
                                            showToast("数据错误，未找到手册id");
                                            return;
                                        }
										if (CommonUtil.getToken()==null){
											launchActivity(LoginActivity.class);
										}else {
											bundle.putString("hospitalId", getItem(ChooseHospitalAdapter.this.position).getHospitalId());
											bundle.putString("text", "personal");
											bundle.putString("fetusId", manualInfo.getFetusId());
											bundle.putString(AppConstants.keyHospitalName, getItem(ChooseHospitalAdapter.this.position).getHospitalName());
											// Started for a result with request code 20 and
											// carries the fetus id, unlike the card screen opened
											// from the change-hospital dialog below.
											launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, bundle, 20);
										}
                                        new Intent(getContext(), PreFilingBindCardNumActivity.class);
                                        break;
                                }
                            }
                        }).show();

                    }else{
                        // The manual already has an id card number, so no dialog is shown.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("manual", manualInfo);
                        bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
                        Intent intent = new Intent(getContext(), ManualGuideActivity.class);
                        intent.putExtra("bundle", bundle);
                        getContext().startActivity(intent);
                    }
                }
                else if (manualInfo!=null&&!TextUtils.isEmpty(manualInfo.getHospitalId())&&!TextUtils.equals(manualInfo.getHospitalId(),getItem(position).getHospitalId())){
                        // Case 2: the manual belongs to a different hospital, so the user is asked
                        // whether to change the bound hospital. Declining opens the manual guide;
                        // agreeing opens card binding for the clicked hospital.
                        DialogHelper.showThreeTextDialog(getContext(), "温馨提示\n是否更换绑定医院", "不更换绑定", "更换绑定", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int num) {
                                Bundle bundle = new Bundle();
                                switch (num) {
                                    case 1:
                                        bundle.putSerializable("manual", manualInfo);
                                        bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
                                        Intent intent = new Intent(getContext(), ManualGuideActivity.class);
                                        intent.putExtra("bundle", bundle);
                                        getContext().startActivity(intent);
                                        break;
                                    case 2:
                                        if (TextUtils.isEmpty(manualInfo.getFetusId())) {
                                            showToast("数据错误，未找到手册id");
                                            return;
                                        }
										if (CommonUtil.getToken()==null){
											launchActivity(LoginActivity.class);
										}else {
											bundle.putString("hospitalId", getItem(ChooseHospitalAdapter.this.position).getHospitalId());
											bundle.putString("text", "personal");
											bundle.putString(AppConstants.keyHospitalName, getItem(ChooseHospitalAdapter.this.position).getHospitalName());
											// Opened without a request code and without the fetus
											// id.
											launchActivity(FunctionChooseSeeDoctorCardActivity.class, bundle);
										}
                                        break;
                                }
                            }
                        }).show();
                }
                else if (manualInfo==null||TextUtils.isEmpty(manualInfo.getHospitalId())){

                    // Case 3: there is no manual, or no hospital on it yet, so the take-manual
                    // dialog is shown and its result goes to onManualDialogResult.
                    DialogHelper.showThreeTextDialog(getContext(), "温馨提示\n选择医院绑定就诊卡", "不绑定领取", "绑定领取",
                            (result) -> onManualDialogResult(position, result)).show();

                }
            }
            else {
                // A click on the hospital already stored in the login info opens it directly; with
                // loginInfo null, every click falls through to the dialog.
                if (loginInfo!=null&&getItem(position)!=null&&getItem(position).getHospitalId().equals(loginInfo.getHospitalId())){
                    navigateToHospital(true);
                }else {
                    // Any other hospital gets the view-or-bind dialog, handled by
                    // onBindDialogResult.
                    DialogHelper.showThreeTextDialog(getContext(), "温馨提示", "查看医院", "绑定医院", (result) -> onBindDialogResult(position, result)).show();

                }
            }
		}

		//实现View的赋值对象
		@Override
		public void initWeight(int position){
			// Each bind replaces the listener, so a clicked row reports the position it was last
			// bound to.
			itemView.setOnClickListener((v)-> onItemClick(position,v));
			HospitalData item=getItem(position);
			ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.getLogo()), R.drawable.hospital,logoView);
			nameView.setText(item.getHospitalName());
			// Distance text "null" is treated like empty, so a missing distance shows nothing
			// instead of the literal word.
			if(!TextUtils.isEmpty(item.getDistance())&&!TextUtils.equals("null",item.getDistance())){
				distanceView.setText(item.getDistance());
			}else {
				distanceView.setText("");
			}

            // All three tags are hidden first so that a reused row shows only the tags its own
            // module string lists.
            archiveView.setVisibility(View.GONE);
            diagnoseView.setVisibility(View.GONE);
            checkReportView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(item.getModule())){
                // The module field is a comma-separated list matched token by token, with exact
                // case and no trimming. For example, "archive,checkReport" shows the archive and
                // check-report tags and leaves diagnose hidden, while " diagnose" with a leading
                // space matches nothing.
                String[] split = item.getModule().split(",");
                if (split!=null&&split.length>0) {
                    for (int i = 0; i < split.length; i++) {
                        if(TextUtils.equals(split[i],"archive")){
                            archiveView.setVisibility(View.VISIBLE);
                        }
                        if(TextUtils.equals(split[i],"diagnose")){
                            diagnoseView.setVisibility(View.VISIBLE);
                        }
                        if(TextUtils.equals(split[i],"checkReport")){
                            checkReportView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
			
		}
	}
	/**
	 * Opens the clicked hospital or, when hosted by the hospital chooser itself, returns it as the
	 * chooser's result; the row always comes from the shared position field.
	 */
	private void navigateToHospital(boolean isUIClick){
	    // Compares the exact class of the hosting context, so only a ChooseHospitalActivity
	    // instance itself, not a subclass, takes the result branch.
	    if (getContext().getClass()!=ChooseHospitalActivity.class){
            if (isUIClick){
                HospitalData data = getItem(ChooseHospitalAdapter.this.position);
                Intent intent=new Intent(getContext(), HospitalActivity.class);
                intent.putExtra("hospital_title", data.getHospitalName());
                intent.putExtra("hospital_id", data.getHospitalId());
                getContext().startActivity(intent);
            } else {
                // Only the non-click path checks the stored index against the current count; for
                // example, with 3 rows an index of 3 is skipped and nothing opens.
                if(ChooseHospitalAdapter.this.position<=getCount()-1){
                    HospitalData data = getItem(ChooseHospitalAdapter.this.position);
                    Intent intent=new Intent(getContext(), HospitalActivity.class);
                    intent.putExtra("hospital_title", data.getHospitalName());
                    intent.putExtra("hospital_id", data.getHospitalId());
                    getContext().startActivity(intent);
                }
            }
        }else{
            // Inside the chooser, the hospital's id and name go back under keys taken from string
            // resources with result code 5, and the chooser finishes.
            Intent intent=new Intent();
            intent.putExtra(getContext().getString(R.string.clickHospitalId), getData().get(position).getHospitalId());
            intent.putExtra(getContext().getString(R.string.clickHospitalName), getData().get(position).getHospitalName());
            getContext().setResult(5,intent);
            getContext().finish();
        }
    }
	/**
	 * Handles the mother's record fetched after a successful bind; in this adapter only
	 * bindCallback starts that request.
	 */
	private final HttpUtil.ResultCallback mothersCallback=new HttpUtil.ResultCallback() {
		
		@Override
		public void onResponse(String url, String response) {
			Log.v("link", String.valueOf(response));
			try {
				// Any parse or later runtime failure lands in the catch below, which only logs and
				// closes the progress dialog.
				MothersResultInfo mothersResult=MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
				// A null record or a failed response status skips both the storing and the dialog
				// without any message.
				if(mothersResult.getMothersData()!=null&&mothersResult.isResponseOk()){
					// Stores a date derived from the due date by CommonUtil.calculatePreDate
					// alongside the raw due date, then updates user info and caches the gestation
					// week.
					SpHelper.putString(getContext(), "anttime", CommonUtil.calculatePreDate(mothersResult.getMothersData().getEdc()));
					SpHelper.putString(getContext(), "edc",mothersResult.getMothersData().getEdc());
					CommonUtil.setUserInfo(mothersResult);
					ConfigCache.putObject("preg_week", mothersResult.getMothersData().getGestation());
					Bundle b1 = new Bundle();
					b1.putBoolean(getContext().getString(R.string.isTouchClose),false);
					// The dialog gets a bundle with isTouchClose false. Result 1 opens the
					// hospital via navigateToHospital(true); result 2 sends the user to login or
					// to the visit card screen for the stored hospital.
					DialogHelper.showThreeTextDialog(getContext(),"是否绑定该医院的就诊卡","暂不绑定", "绑定", new CommonCompleteListener() {
						@Override
						public void onCommonComplete(int index) {
							switch (index) {
								case 1:
								   navigateToHospital(true);
								    break;
								case 2:
									if (CommonUtil.getToken()==null){
										launchActivity(LoginActivity.class);
									}else{
										Bundle b1 = new Bundle();
										b1.putString("hospitalId", getItem(ChooseHospitalAdapter.this.position).getHospitalId());
										b1.putString("text", "personal");
										b1.putString(AppConstants.keyHospitalName, getItem(ChooseHospitalAdapter.this.position).getHospitalName());
										launchActivity(SeeDoctorCardActivity.class, b1);
									}
									break;

								default:
									break;
							}
						}
					},b1).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogHelper.dismissProgressDialog();
			}
		}
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// On failure, the progress dialog is closed and a login action broadcast is sent,
			// limited to the app's own package by setPackage.
			showToast("获取孕妇档案信息失败,预产期修改失败!");
			DialogHelper.dismissProgressDialog();
			getContext().sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
		}
	};
	
	/**
	 * Handles the bind endpoint reply for the hospital at the stored position.
	 */
	HttpUtil.ResultCallback bindCallback=new HttpUtil.ResultCallback() {
		
		@Override
		public void onResponse(String url, String response) {
			Log.v("link", String.valueOf(response));

			// A null body is treated as a network error and nothing else happens.
			if(response==null){
				ToastUtil.showString(getContext(), "网络出错");
				return;
			}
			try {

				JSONObject obj = new JSONObject(response);
					// Success is decided only by the status field read as a string equal to "200";
					// a missing status throws JSONException and ends in the failure toast.
					if("200".equals(obj.getString("status"))){
						ToastUtil.showString(getContext(), "绑定成功");
						if(loginInfo!=null){
							if(getItem(ChooseHospitalAdapter.this.position)!=null){
								// Saves the newly bound hospital into the login info, so later
								// clicks on this hospital open it directly.
								loginInfo.setHospitalId(getItem(ChooseHospitalAdapter.this.position).getHospitalId());
								loginInfo.setHospitalName(getItem(ChooseHospitalAdapter.this.position).getHospitalName());
								CommonUtil.setLoginInfo(loginInfo);
							}
						}
					 	// Second request in the chain; its reply is handled by mothersCallback.
					 	HttpUtil.getWithParams(ApiUrls.mothersInfoUrl(),
					 	    new RequestParams().put("token", CommonUtil.getToken()),
                            getContext(),
                            mothersCallback);
					}else{
						ToastUtil.showString(getContext(), "綁定失敗");
					}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showString(getContext(), "綁定失敗");
			}

		
		}
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			ToastUtil.showString(getContext(), "綁定失敗");
		}
	};

    /**
     * Handles the take-manual reply for the request posted by onManualDialogResult.
     */
    HttpUtil.ResultCallback manualCallback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // A null error shows no message at all.
            if(error!=null)showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            ManualInfoBean bean;
            try {
                // The body is not checked for a status; any text Gson can map to ManualInfoBean
                // counts as success.
                bean = MinoVioApplication.getInstance().getGson().
                        fromJson(response, ManualInfoBean.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                showToast("领取失败");
                return;
            }
            // Gson returns null for a null or empty body, which this check turns into a silent
            // no-op.
            if (bean!=null){
                showToast("领取成功");
                // Saves the fetus id in the app's default preferences before opening the guide
                // with the received manual.
                SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, bean.getFetusId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("manual", bean);
                bundle.putString("actname", ChooseHospitalActivity.class.getSimpleName());
                Intent intent = new Intent(getContext(), ManualGuideActivity.class);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
            }
        }
    };

	public void setUpdate(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	private UpdateListener updateListener;

	/**
	 * Declares update as a default no-op, so implementers need not override it.
	 */
	public interface UpdateListener {
		default void update() {
		}
	}

	@Override
	public ItemHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		// Each holder wraps the row view passed in; the ItemHolder constructor looks up its child
		// views once.
		return new ItemHolder(convertView);
	}

	@Override
	protected void beforSetTag(int position, View convertView,
			ViewGroup parent, ItemHolder holder) {

	}

}
