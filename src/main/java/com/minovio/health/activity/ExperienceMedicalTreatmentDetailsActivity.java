/*
 * Shows one shared treatment-experience record and lets the user vote on it, bookmark it and share
 * it. onCreate inflates the view binding; initWeight then loads colours and icons and registers
 * click listeners before it reads patientId from the intent and requests the record. The record's
 * response fills the page and stores the parsed record in details, which the share, vote and
 * avatar handlers read later. A successful vote updates the counts on screen, the stored record
 * and the activity result, so a second vote is refused locally.
 */
package com.minovio.health.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.ExperienceImgAdapter;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.ExperienceTreatmentDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class ExperienceMedicalTreatmentDetailsActivity extends FinalActivity {

    /**
     * Built in onCreate, so it exists before initWeight registers listeners through it.
     */
    private ExperienceTreatmentDetailsBinding mViewBingding;
    /**
     * The colours and icons below are loaded once in findViews and shared by the details and vote
     * responses to mark which vote is active.
     */
    int theme_red;
    int common_green;
    Drawable praise_red,praise_gray,step_red,step_gray;
	int default_textColor3;
	String kaopulv_f;
    
	/**
	 * Null until the details request returns a parsed record; the vote handlers also write its
	 * opreationType.
	 */
	private ExperienceMedicalTreatmentListItem details;
	/**
	 * Holds a copy of the latest record's images.
	 */
	private List<ExperienceMedicalTreatmentListItem.ImagesEntity> images=new ArrayList<>();
	private ExperienceImgAdapter imgAdapter;
	/**
	 * Built lazily and then cached, so later shares reuse the first title and text.
	 */
	private ShareContent shareContent;
	
	
	/**
	 * Must run before the details request, since its response handler reads these colours,
	 * drawables and the format string.
	 */
	private void findViews() {
		theme_red=ContextCompat.getColor(this,R.color.theme_red);
	    common_green=ContextCompat.getColor(this,R.color.common_green);
	    praise_red=ContextCompat.getDrawable(this,R.drawable.praise_red);
	    praise_gray=ContextCompat.getDrawable(this,R.drawable.praise_gray);
	    step_red=ContextCompat.getDrawable(this,R.drawable.step_red);
	    step_gray=ContextCompat.getDrawable(this,R.drawable.step_gray);
	    default_textColor3 = ContextCompat.getColor(this,R.color.tips_color);
	    kaopulv_f =getString(R.string.kaopulv_f);
	    mViewBingding.baseTitle.getRightImageBtn().setOnClickListener(this);
	    mViewBingding.baseTitle.getRightCheckenTv2().setOnClickListener(this);
	    mViewBingding.upTv.setOnClickListener(this);
	    mViewBingding.downTv.setOnClickListener(this);
	    mViewBingding.createUserAvatarIv.setOnClickListener(this);
	}
	private String patientId;
	/**
	 * Builds the share payload on first use only. Its title falls back to a fixed slogan when the
	 * title view is empty.
	 */
	private ShareContent getShareContent(){
		String url;
		if(shareContent==null){
			shareContent=new ShareContent();
			url = ApiUrls.EXPERIENCE_SHARE_URL+patientId;
			shareContent.shareTitle = TextUtils.isEmpty(mViewBingding.patientTitleTv.getText())?"国内首个与医院深度整合的孕幼移动服务平台"
					:mViewBingding.patientTitleTv.getText().toString();
			shareContent.titleUrl = url;
			shareContent.url = url;
			// All whitespace is removed, not just the ends, so the preview holds only visible
			// characters.
			String content = details.patientContent.trim().replaceAll("\\s", "");
			// Keeps at most 20 characters: a 35-character body gives characters 0 to 19, and a
			// 12-character body is used whole.
			shareContent.text = content.length()>=20?content.substring(0, 20):content;
			shareContent.siteUrl = url;
		}
		return shareContent;
	}

	@Override
	public void initWeight() {
		findViews();
		if(getIntent() != null){
			getIntent().getExtras();
			// The extra is read with a key taken from a string resource, so the key must match the
			// one the launching screen used.
			patientId=getIntent().getStringExtra(getString(R.string.patientId));
			method_ExperienceTreatmentDetails();
		}
	}

	/**
	 * optType 1 adds a bookmark and 2 removes it; onClick chooses between them from the checkbox
	 * state.
	 */
	private void method_ExperienceAddRemoveCollection(int optType) {
		String url = null;
		switch (optType) {
		case 1:
			url = ApiUrls.COLLECTION_ADD_URL;
			break;
		case 2:
			url = ApiUrls.COLLECTION_REMOVE_URL;
			break;
		default:
			break;
		}
        RequestParams param = new RequestParams();
        param.put("token", CommonUtil.getToken());
        param.put("recordId", patientId);
        param.put("module", "patient");
        getRequest1(url, param, new SimpleResponseListener(mToaster) {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
                // Puts the checkbox back to the state that caused the request: checked after a
                // failed removal, unchecked after a failed add.
                mViewBingding.baseTitle.getRightCheckenTv2().setChecked(optType == 2);
            }
            @Override
            public void onResponse(String url, String response) {
                // Only this path flips the checkbox; the error path keeps its state from tap time.
                // The request type was chosen from its state at tap time.
                switch (optType) {
                case 1:
    				showToast("收藏成功");
    				break;
    			case 2:
    				showToast("取消收藏");
    				break;
    			default:
    				break;
    			}
                // Toggles whatever state the box shows when the response arrives.
                mViewBingding.baseTitle.getRightCheckenTv2().setChecked(!mViewBingding.baseTitle.getRightCheckenTv2().isChecked());
            }
        });
    }

	/**
	 * Fetches the record for patientId and fills every view from it.
	 */
	private void method_ExperienceTreatmentDetails() {
		RequestParams param = new RequestParams();
		param.put("token", CommonUtil.getToken());
		param.put("patientId", patientId);
		getRequest1(ApiUrls.EXPERIENCE_DETAILS_URL, param, new SimpleResponseListener(mToaster) {
			@Override
			public void onResponse(String url, String response) {
				// Cached in the field so that clicks and sharing can read the record after this
				// callback returns.
				details=getGson().fromJson(response,ExperienceMedicalTreatmentListItem.class);
                 if(details!=null){
        			ImageUtils.loadUrl(ExperienceMedicalTreatmentDetailsActivity.this, ImageUtils.getFullUrl(details.createUserAvatarUrl), mViewBingding.createUserAvatarIv);
         			mViewBingding.createUserNameTv.setText(details.createUserName);
         			mViewBingding.levelNameTv.setText(details.levelName);
         			
         			// gestationalAge holds either pregnancy weeks or the baby's age as years:months:days
         			if(details.gestationalAge!=null && !"".equals(details.gestationalAge.trim()) && !"null".equals(details.gestationalAge.trim())){
         				// Splitting decides the format: one part is a week count, three parts are
         				// years:months:days, and any other count leaves the view as it was.
         				String[] textshow = details.gestationalAge.split(":");
         				if(textshow.length==1){
         					try {
         						// A bare "0" means no pregnancy yet, so it shows the preparing
         						// label instead of a week count.
         						if("0".equals(details.gestationalAge.trim())){
         							mViewBingding.gestationalAgeTv.setText("备孕中");
         						}else{
										mViewBingding.gestationalAgeTv.setText("孕" + details.gestationalAge + "周");
									}
	         				} catch (Exception e) {
	         					e.printStackTrace();
	         					mViewBingding.gestationalAgeTv.setText("备孕中");
	         				}
         				}else if(textshow.length==3){
         					try {
         						// The zero checks pick the largest non-zero unit. "0:0:0" means
         						// born today, "0:0:5" shows 5 days, "0:3:5" shows 3 months 5 days,
         						// and "1:2:3" shows 1 year 2 months with the days dropped.
         						if("0".equals(textshow[0])&&"0".equals(textshow[1])&&"0".equals(textshow[2])){
         							mViewBingding.gestationalAgeTv.setText("宝宝今天出生");
         						}else if("0".equals(textshow[0])&&"0".equals(textshow[1])){
         							mViewBingding.gestationalAgeTv.setText("宝宝出生" + textshow[2] + "天");
         						}else if("0".equals(textshow[0])){
         							mViewBingding.gestationalAgeTv.setText("宝宝" + textshow[1] + "月" + textshow[2] +"天");
         						}else if(!"0".equals(textshow[0])){
         							mViewBingding.gestationalAgeTv.setText("宝宝出" + textshow[0] + "岁" + textshow[1] +"月");
         						}
	         				} catch (Exception e) {
	         					e.printStackTrace();
	         					mViewBingding.gestationalAgeTv.setText("宝宝今天出生");
								}
         				}
         			}
         			mViewBingding.patientTitleTv.setText(details.patientTitle);
         			mViewBingding.createDateTv.setText(details.createDate);
         			mViewBingding.readTimesTv.setText(details.readTimes);
				mViewBingding.patientContentTv.setText(details.patientContent);
         			
         			// Highlights the vote already cast: "1" is up, "2" is down, and anything else
         			// greys both.
         			switch (details.opreationType) {
					case "1":{
						mViewBingding.upTv.setTextColor(theme_red);
						mViewBingding.downTv.setTextColor(default_textColor3);
						mViewBingding.upTv.setRimDrawble(praise_red);
						mViewBingding.downTv.setRimDrawble(step_gray);
						}break;
					case "2":{
						mViewBingding.upTv.setTextColor(default_textColor3);
						mViewBingding.downTv.setTextColor(theme_red);
						mViewBingding.upTv.setRimDrawble(praise_gray);
						mViewBingding.downTv.setRimDrawble(step_red);
						}break;
					default:{
						mViewBingding.upTv.setTextColor(default_textColor3);
						mViewBingding.downTv.setTextColor(default_textColor3);
						mViewBingding.upTv.setRimDrawble(praise_gray);
						mViewBingding.downTv.setRimDrawble(step_gray);
					}
					}
         			mViewBingding.upTv.setText(details.up);
         			mViewBingding.downTv.setText(details.down);
					try {
						// A ratio of 0.5 or more turns the text green, so 0.62 is green and 0.4
						// uses the tips colour. Text that does not parse leaves the colour and
						// text unchanged.
						double percent = Double.parseDouble(details.percent);
						if (percent>=0.5) {
							mViewBingding.percentTv.setTextColor(common_green);
						}else {
							mViewBingding.percentTv.setTextColor(default_textColor3);
						}
						mViewBingding.percentTv.setText(String.format(kaopulv_f, ViewHelper.getInstance().formatPercent(percent)));
					} catch (NumberFormatException e) {}
         			mViewBingding.baseTitle.getRightCheckenTv2().setChecked(details.collected);
	         			// A null or empty image list leaves the grid as it was.
	         			if(details.images!=null&&details.images.size()>0){
		         				images.clear();
		         				images.addAll(details.images);
		         				// The adapter is created once and bound to the grid; later loads
		         				// only notify it.
		         				if(imgAdapter==null){
		         					imgAdapter=new ExperienceImgAdapter(ExperienceMedicalTreatmentDetailsActivity.this, details.images,R.layout.experience_medical_treatment_piv2);
		         					mViewBingding.imgsGridView.setAdapter(imgAdapter);
		         				}else{
		         					imgAdapter.notifyDataSetChanged();
		         				}
		         				
	         			}
				// The page is revealed only after a non-null record has been parsed.
				mViewBingding.rootLayout.setVisibility(View.VISIBLE);
                 }
			}
		});
    }
	
	/**
	 * optType "1" sends an up vote and "2" a down vote; onClick only calls this when no vote is
	 * recorded yet.
	 */
	private void method_ExperienceTreatmentUpDown(String patientId, final String optType) {
		String url = null;
		switch (optType) {
		case "1":
			url = ApiUrls.EXPERIENCE_UP_URL;break;
		case "2":
			url = ApiUrls.EXPERIENCE_DOWN_URL;break;
		}
		RequestParams param = new RequestParams();
		param.put("token", CommonUtil.getToken());
		param.put("patientId", patientId);
        // Unlike the other requests, this one goes through HttpUtil with a progress dialog, and
        // its listener gets no toaster.
        HttpUtil.postWithDialog(url, param, this,new SimpleResponseListener() {
			@Override
			public void onResponse(String url, String response) {
				// The counts and percentage shown come from the server's reply, not from adding
				// one locally.
				ExperienceMedicalTreatmentListItem data=getGson().fromJson(response,ExperienceMedicalTreatmentListItem.class);
				if(data!=null){
					switch (optType) {
					case "1":{
						mViewBingding.upTv.setTextColor(theme_red);
						mViewBingding.downTv.setTextColor(default_textColor3);
						mViewBingding.upTv.setRimDrawble(praise_red);
						mViewBingding.downTv.setRimDrawble(step_gray);
						}break;
					case "2":{
						mViewBingding.upTv.setTextColor(default_textColor3);
						mViewBingding.downTv.setTextColor(theme_red);
						mViewBingding.upTv.setRimDrawble(praise_gray);
						mViewBingding.downTv.setRimDrawble(step_red);
						}break;
					}
					mViewBingding.upTv.setText(data.up);
					mViewBingding.downTv.setText(data.down);
					try {
						double percent = Double.parseDouble(data.percent);
						if (percent>=0.5) {
							mViewBingding.percentTv.setTextColor(common_green);
						}else {
							mViewBingding.percentTv.setTextColor(default_textColor3);
						}
						mViewBingding.percentTv.setText(String.format(kaopulv_f, ViewHelper.getInstance().formatPercent(percent)));
					} catch (NumberFormatException e) {}
					data.opreationType=optType;
					if(details!=null){
						// Recording the vote on the cached record makes later taps show the
						// repeat-vote toast instead of sending again.
						details.opreationType=optType;
					}
					// The caller receives result code 16 with the vote type under a resource key,
					// so it can update its own copy of the record.
					getIntent().putExtra(getString(R.string.opreationType), optType);
					setResult(16, getIntent());
				}
			}
		});
    }

	@Override
	public void onClick(View v) {
		// Share, the votes and the avatar read details, which is null until the request answers.
		if (details == null && v != mViewBingding.baseTitle.getRightCheckenTv2()) return;
		if (v == mViewBingding.baseTitle.getRightImageBtn()) {
			ShareDialog.create(this,"取消",getShareContent())
			.show();
		} else if (v == mViewBingding.baseTitle.getRightCheckenTv2()) {
			// Bookmarking is sent only when a token exists; otherwise the tap does nothing here.
			if(getToken()!=null){
				// A checked box means the record is already bookmarked, so the tap asks for
				// removal (2); an unchecked box asks to add (1).
				if(mViewBingding.baseTitle.getRightCheckenTv2().isChecked()){
					method_ExperienceAddRemoveCollection(2);
				}else{
					method_ExperienceAddRemoveCollection(1);
				}
			}
		} else if (v == mViewBingding.upTv) {
			// Both vote buttons share this guard, so an existing vote of either type blocks a new
			// one.
			switch (details.opreationType) {
			case "1":
			case "2":
				showToast("请不要重复操作噢");
				break;
			default:
				method_ExperienceTreatmentUpDown(patientId,"1");break;
			}
	    } else if (v == mViewBingding.downTv) {
	    	switch (details.opreationType) {
			case "1":
			case "2":
				showToast("请不要重复操作噢");
				break;
			default:
				method_ExperienceTreatmentUpDown(patientId,"2");break;
			}
	    } else if (v == mViewBingding.createUserAvatarIv) {
            Bundle bundle=new Bundle();
            // The author's id is passed under the key "motherId" to the other user's profile
            // screen.
            bundle.putString("motherId", details.createUserId);
			launchActivity(OhterPersonalCenterActivity.class, bundle);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must be set as the content view before initWeight uses its views.
		mViewBingding=ExperienceTreatmentDetailsBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBingding.getRoot());
	}
}
