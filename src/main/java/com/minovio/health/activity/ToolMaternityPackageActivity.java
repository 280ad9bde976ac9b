/*
 * Shows the user's own maternity package list split into a not-finished tab and a finished tab,
 * each shown as a fragment in the container. onStart requests the list with the user's token. A
 * successful response writes both counts into the tab labels, then either shows the empty view or
 * rebuilds both fragments. notCompleteIsVisiable records which tab is selected and is shared by
 * the tab clicks, the delete toggle and the fragment rebuild. Either fragment's change callback
 * calls refreshData, which repeats the request.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MyMaternityListBean;
import com.minovio.health.fragment.MaternityCompleteFragment;
import com.minovio.health.fragment.MaternityNoCompleteFragment;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.ADShowingView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.List;

public class ToolMaternityPackageActivity extends BaseActivity {

	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mBack;
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView title;
	@ViewBindHelper.ViewID(R.id.iv_search)
	private ImageView mAdd;

	@ViewBindHelper.ViewID(R.id.goToAddMaternityTv)
	private TextView goToAddMaternityTv;
	@ViewBindHelper.ViewID(R.id.emptyLayout)
	private RelativeLayout emptyLayout;
	@ViewBindHelper.ViewID(R.id.tv_submit)
	private TextView submit;

	@ViewBindHelper.ViewID(R.id.notCompleteTv)
	private TextView notCompleteTv;
	@ViewBindHelper.ViewID(R.id.CompleteTv)
	private TextView CompleteTv;
	@ViewBindHelper.ViewID(R.id.tabLayout)
	private LinearLayout tabLayout;
	@ViewBindHelper.ViewID(R.id.typeLineOne)
	View typeLineOne;
	@ViewBindHelper.ViewID(R.id.typeLineTwo)
	View typeLineTwo;
	@ViewBindHelper.ViewID(R.id.NotCompleteRl)
	private RelativeLayout  NotCompleteRl;
	@ViewBindHelper.ViewID(R.id.completeRL)
	private RelativeLayout completeRL;
	@ViewBindHelper.ViewID(R.id.container)
	private FrameLayout container;


    MaternityNoCompleteFragment noCompleteFragment ;
	MaternityCompleteFragment completeFragment ;

    private ADShowingView mADShowingView;

    /**
     * Wires the back, add, delete, empty-state and tab clicks to onClick and requests the banner
     * for the "dcb" slot.
     */
    private void initView(){
		setCommonBackListener(mBack);
		title.setText("待产包清单");
		mAdd.setVisibility(View.VISIBLE);
		mAdd.setImageResource(R.drawable.guanzhu);
        mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
		mAdd.setOnClickListener(this);
		submit.setOnClickListener(this);
		goToAddMaternityTv.setOnClickListener(this);
		NotCompleteRl.setOnClickListener(this);
		completeRL.setOnClickListener(this);
		mADShowingView.getADRequset("dcb", "", null);
	}


	/**
	 * Rebuilds both fragments from each response, so the old instances and their delete-mode state
	 * are discarded. The selected tab is kept only when it fits the counts. A not-finished tab
	 * with a count of zero switches to finished, and a finished tab switches back to not-finished
	 * whenever that count is non-zero.
	 */
	private void newInstanceChildView(MyMaternityListBean myMaternityListBean){
		completeFragment = MaternityCompleteFragment.newInstance(myMaternityListBean.data.finish);
		completeFragment.setRefreshActivityLisenter(new MaternityCompleteFragment.OnDeleteListener() {
			@Override
			public void onDeleted() {
				refreshData();
			}
		});
        List<MyMaternityListBean.MaternityNotFinish> notFinish = myMaternityListBean.data.notFinishfinish;
        // Despite the local's name, this is the not-finished count. With 3 not finished and 2
        // finished, the fragment gets 3 and a total of 5.
        int finish = myMaternityListBean.data.notFinishNum;
		int all = finish+myMaternityListBean.data.finishNum;

        noCompleteFragment = MaternityNoCompleteFragment.newInstance(notFinish,finish,all);
		noCompleteFragment.setRefreshActivityLisenter(new MaternityNoCompleteFragment.OnDataChangedListener() {
			@Override
			public void onDataChanged() {
				refreshData();
			}
		});
		// The non-switching branches leave the tab colours and underline as they were, because
		// they already match the selected tab.
		if(notCompleteIsVisiable){
			if(myMaternityListBean.data.notFinishNum!=0){
				replaceFragment(R.id.container,noCompleteFragment);
			}else{
				replaceFragment(R.id.container,completeFragment);
				setDefault();
				CompleteTv.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
				typeLineTwo.setVisibility(View.VISIBLE);
				notCompleteIsVisiable = false;
			}
		}else{
			if(myMaternityListBean.data.notFinishNum!=0){
				replaceFragment(R.id.container,noCompleteFragment);
				setDefault();
				notCompleteTv.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
				typeLineOne.setVisibility(View.VISIBLE);
				notCompleteIsVisiable = true;
			}else{
				replaceFragment(R.id.container,completeFragment);
			}
		}

	}
    /**
     * Clears both tabs to the secondary colour and hides both underlines; each caller then
     * highlights exactly one tab.
     */
    private void setDefault() {
        notCompleteTv.setTextColor(ContextCompat.getColor(this,R.color.second_color));
        CompleteTv.setTextColor(ContextCompat.getColor(this,R.color.second_color));
        typeLineOne.setVisibility(View.GONE);
        typeLineTwo.setVisibility(View.GONE);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_maternity_package);
		setStatusBar(Color.WHITE);
		initView();
	}

	/**
	 * True while the not-finished tab is selected. It starts true, so the first load prefers that
	 * tab.
	 */
	private boolean notCompleteIsVisiable = true;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.goToAddMaternityTv:
		case R.id.iv_search:
			launchActivity(ToolMaternityPackageSelectActivity.class);
			break;
		// The button's own label holds the delete-mode state. "删除" means not deleting; a press
		// switches the visible fragment into delete mode and relabels the button "取消", and a
		// second press reverses both.
		case R.id.tv_submit:
			if(submit.getText().equals("删除")){
				submit.setText("取消");
				if(notCompleteIsVisiable){
					noCompleteFragment.deleteElm(true);
					
				}else{
					completeFragment.deleteElm(true);
				}
			}else{
				submit.setText("删除");
				if(notCompleteIsVisiable){
					noCompleteFragment.deleteElm(false);
				}else{
					completeFragment.deleteElm(false);
				}
			}
			break;

		// Tab switches reuse the fragments built by the last response instead of creating new
		// ones.
		case R.id.NotCompleteRl:
			replaceFragment(R.id.container,noCompleteFragment);
			setDefault();
			notCompleteTv.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			typeLineOne.setVisibility(View.VISIBLE);
			notCompleteIsVisiable = true;
			break;
		case R.id.completeRL:
			replaceFragment(R.id.container,completeFragment);
			setDefault();
			CompleteTv.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			typeLineTwo.setVisibility(View.VISIBLE);
			notCompleteIsVisiable = false;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetching in onStart rather than onCreate reloads the list whenever the screen returns to the
	 * foreground, for example after items are added from the selection screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getMyMaternityList();
	}
	
	public void getMyMaternityList(){
		RequestParams params =   new RequestParams();
		params.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.MY_MATERNITY_LIST, params, new HttpUtil.ResultCallback() {
			
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				
			}
			
			@Override
			public void onResponse(String tag, String response) {
				Log.v("maternity",response);
                MyMaternityListBean myMaternityListBean  = MinoVioApplication.getInstance().getGson().fromJson(response,MyMaternityListBean.class);
                if(myMaternityListBean.isResponseOk()){
					notCompleteTv.setText("未完成("+myMaternityListBean.data.notFinishNum+")");
					CompleteTv.setText("已完成("+myMaternityListBean.data.finishNum+")");
	                // Only when both counts are zero is the empty view shown with the add icon;
	                // otherwise the tabs, container and delete button appear and the add icon
	                // hides.
	                if(myMaternityListBean.data.finishNum==0&&myMaternityListBean.data.notFinishNum==0){
	                	//展示空视图
						emptyLayout.setVisibility(View.VISIBLE);
						tabLayout.setVisibility(View.GONE);
						container.setVisibility(View.GONE);
						submit.setVisibility(View.GONE);
                        mAdd.setVisibility(View.VISIBLE);

					}else{
						emptyLayout.setVisibility(View.GONE);
						tabLayout.setVisibility(View.VISIBLE);
						container.setVisibility(View.VISIBLE);
						submit.setVisibility(View.VISIBLE);
						// Resets the delete button label, since the rebuilt fragments start
						// outside delete mode.
						submit.setText("删除");
                        mAdd.setVisibility(View.GONE);
						newInstanceChildView(myMaternityListBean);
					}

				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		finishCurrentactivity();
	}


    /**
     * Same request and handling as getMyMaternityList, except that an empty result also resets the
     * selection to the not-finished tab.
     */
    public void refreshData(){
        RequestParams params =   new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.MY_MATERNITY_LIST, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("maternity",response);
                MyMaternityListBean myMaternityListBean  = MinoVioApplication.getInstance().getGson().fromJson(response,MyMaternityListBean.class);
                if(myMaternityListBean.isResponseOk()){
                    notCompleteTv.setText("未完成("+myMaternityListBean.data.notFinishNum+")");
                    CompleteTv.setText("已完成("+myMaternityListBean.data.finishNum+")");
                    if(myMaternityListBean.data.finishNum==0&&myMaternityListBean.data.notFinishNum==0){
						//展示空视图
						emptyLayout.setVisibility(View.VISIBLE);
						tabLayout.setVisibility(View.GONE);
						container.setVisibility(View.GONE);
						submit.setVisibility(View.GONE);
						mAdd.setVisibility(View.VISIBLE);
						// Resetting here means the next non-empty load starts on the not-finished
						// tab.
						setDefault();
						notCompleteTv.setTextColor(ContextCompat.getColor(ToolMaternityPackageActivity.this,R.color.theme_red));
						typeLineOne.setVisibility(View.VISIBLE);
						notCompleteIsVisiable = true;
					}else{
						emptyLayout.setVisibility(View.GONE);
						tabLayout.setVisibility(View.VISIBLE);
						container.setVisibility(View.VISIBLE);
						submit.setVisibility(View.VISIBLE);
						submit.setText("删除");
						mAdd.setVisibility(View.GONE);
						newInstanceChildView(myMaternityListBean);
					}

                }
            }
        });
    }


}
