/*
 * Shows the detail of one task as a list of buttons and sends each tapped button to the screen its
 * module names. initWeight reads the task id, builds the list and title bar, then creates a
 * TaskDetailPresenterImp with this view. setPresenter stores the presenter and starts loading. The
 * results arrive in getTaskDetailSuccess or getTaskDetailFailed, which fill the adapter or show
 * the empty view. The "complete" button asks the presenter to finish the task, and a successful
 * answer reloads the detail so its label changes.
 */
package com.minovio.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.MyOrderListBinding;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velraria.activity.FetaIntroActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.RecordGongsuoActivity;
import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.EatCategoryActivity;
import com.minovio.health.activity.EatableDetailActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.KnowledgeDetailActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ToolMaternityPackageActivity;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.TaskDataBtnBean;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.SimpleActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import com.minovio.health.ui.task.TaskDetailPresenterImp;
import com.minovio.health.ui.task.TasksContract;
import com.minovio.health.ui.task.TaskDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * onRefresh, from OnRefreshListener, reloads the same task id through the presenter.
 */
public class TaskDetailFragment extends BaseMvpFragment<TaskDetailPresenterImp> implements OnRefreshListener ,TasksContract.TaskDetailViews {

    /**
     * This is the host activity, cast in onAttach. The back arrow uses it to step back a page and
     * finishes the activity when it is null.
     */
    private PageNavigator mFragmentChangeLisener;

    private MyOrderListBinding fViewBinding;
    private TaskDetailAdapter mAdapter;
    /**
     * This is assigned only in setPresenter. Until then onRefresh and the complete button do
     * nothing.
     */
    private TaskDetailPresenterImp mPresenter;
    /**
     * This comes from the "taskId" argument and defaults to "" when that key is missing. It stays
     * null when the fragment has no arguments at all.
     */
    private String TaskId;
    /**
     * This holds the last detail loaded without error. It is set only when getTaskDetailSuccess
     * receives non-null data, and the complete case reads its isNot flag.
     */
    private TaskDataBean taskDetail;
    /**
     * The bundle should carry a "taskId" string, which initWeight reads.
     */
    public static TaskDetailFragment newInstance(Bundle bundle) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching it to container. Its root becomes this
        // fragment's view.
        fViewBinding = MyOrderListBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    /**
     * Chooses a screen by data.module. Most cases fill mBundle with extras first. A module that
     * matches no case does nothing, because the switch has no default.
     */
    private void doTaskItemClick(final TaskDataBtnBean data) {
        Bundle mBundle = new Bundle();
        switch (data.module){
            case "edc"://预产期
                // Section data is passed only when the user and mothers data exist.
                // BabyState1Activity opens in every case, with an empty bundle when that data is
                // absent.
                if (CommonUtil.getUserInfo() != null && null != CommonUtil.getUserInfo().getMothersData()) {
                    mBundle.putBoolean("is_to_be_changge_state",false);
                mBundle.putString("section", CommonUtil.getUserInfo().getMothersData().section);
                // sectionId is put into the bundle only when it is non-empty.
                if(!TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)){
                    mBundle.putString("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
                }else if(CommonUtil.getUserInfo() != null && null != CommonUtil.getUserInfo().getMothersData() && !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)){
                    mBundle.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
                }
                }
                launchActivity(mActivity,BabyState1Activity.class,mBundle);
                break;
            case "bscan"://大排畸
                // Without user info or login info, this skips to the plain launch below.
                if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
                    MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
                    if (mothersData == null) {
                        launchActivity(mActivity, LearnBultrasoundActivity.class);
                        return;
                    }
                    // Gestation is read as "weeks+days". Both parts must be integer text for
                    // parseInt.
                    if (mothersData.getGestation() != null && mothersData.getGestation().contains("+")) {
                        String[] gestations = mothersData.getGestation().split("\\+");
                        if (gestations.length > 0 && !ViewHelper.nullToEmpty(gestations[0]).isEmpty()) {
                            // The value is turned into days and back into whole weeks. For example
                            // "20+3" gives 20*7+3 = 143 days, and 143/7 = 20, so "yunzhou" carries
                            // 20.
                            int yunzhou = Integer.parseInt(gestations[0]) * 7 + (gestations.length > 1 ? Integer.parseInt(gestations[1]) : 0);
                            mBundle.putInt("yunzhou", yunzhou / 7);
                            launchActivity(mActivity,LearnBultrasoundActivity.class,mBundle);
                            return;
                        }
                    }
                }
                // This is the fallback when there is no "+" or the week part is empty: the screen
                // opens without a week extra.
                launchActivity(mActivity,LearnBultrasoundActivity.class);
                break;
            case "food"://饮食
                // A recordId opens one food item with a slide transition. Without one, the
                // category list opens with a fixed title and text.
                if (!TextUtils.isEmpty(data.recordId)) {
                    mBundle.putString("enable_food_id", data.recordId);
                    launchActivity(mActivity,EatableDetailActivity.class,mBundle);
                    mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                } else {
                    mBundle.putString("title", "孕妇");
                    mBundle.putString("text", "pregnancy");
                    launchActivity(mActivity,EatCategoryActivity.class,mBundle);
                }
                break;
            case "music"://音乐
                // The music screen is told to open at fragment index 0.
                mBundle.putInt(getString(R.string.ATFragmentIndex),0);
                launchActivity(mActivity,MusicSplashActivity.class,mBundle);
                break;
            case "cyclopedia"://推荐阅读
                // A recordId opens that article. Without one, the wiki list opens under the title
                // "推荐阅读".
                if (!TextUtils.isEmpty(data.recordId)) {
                    mBundle.putString("id", data.recordId);
                    launchActivity(mActivity, KnowledgeDetailActivity.class, mBundle);
                }else{
                    mBundle.putString("title","推荐阅读");
                    launchActivity(mActivity, KnowledgeWikipediaActivity.class, mBundle);
                }
                break;
            case "sns"://社区圈子
                // A recordId opens that group. Without one, SimpleActivity opens in "circles"
                // style with a white status bar, the same fallback the "post" case uses.
                if(!TextUtils.isEmpty(data.recordId)){
                    mBundle.putString("text",data.recordId);
                    launchActivity(mActivity,GroupDetailActivity.class,mBundle);
                }else{
                    mBundle.putString("style","circles");
                    mBundle.putBoolean("showtitle",true);
                    mBundle.putInt("StatusBarColor", Color.WHITE);
                    launchActivity(mActivity,SimpleActivity.class,mBundle);
                }
                break;
            case "post"://社区帖子列表
                // A recordId opens that post's detail. Without one, this falls back to the same
                // circles list as "sns".
                if(!TextUtils.isEmpty(data.recordId)){
                    mBundle.putString("post_id",data.recordId);
                    launchActivity(mActivity,LetterDetailActivity.class,mBundle);
                }else{
                    mBundle.putString("style","circles");
                    mBundle.putBoolean("showtitle",true);
                    mBundle.putInt("StatusBarColor", Color.WHITE);
                    launchActivity(mActivity,SimpleActivity.class,mBundle);
                }
                break;
            case "doing"://待办事项
                launchActivity(mActivity,DoableActivity.class);
                break;
            case "dcb"://待产包
                launchActivity(mActivity,ToolMaternityPackageActivity.class);
                break;
            case "blood"://血糖
                mBundle.putInt(AppConstants.keyFlag,200);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, mBundle);
                break;
            case "fhr2"://开启胎动
                // A known gestation goes straight to the fetal screens. Otherwise the stored "edc"
                // preference decides whether a due date was ever set.
                String gestation = null;
                if (null != CommonUtil.getUserInfo() && null != CommonUtil.getUserInfo().getMothersData()) {
                    gestation = CommonUtil.getUserInfo().getMothersData().getGestation();
                }
                // The literal text "null" is treated the same as an empty gestation.
                if (!TextUtils.isEmpty(gestation) && !TextUtils.equals("null", gestation)) {
                    // The preference defaults to true, so the intro screen is shown until
                    // something stores false under that key.
                    if ((boolean) SharedPrefUtils.getValue(mActivity, mActivity.getString(R.string.isFirstFetalEnter), true)) {
                        launchActivity(mActivity, FetaIntroActivity.class);
                    } else {
                        launchActivity(mActivity, QuickenFetalActivity.class);
                    }
                } else {
                    String edc_ = (String) SharedPrefUtils.getValue(mActivity, "edc", "-1");
                    // "-1" is the default returned when no "edc" was stored. A dialog then asks
                    // the user to set the due date, and its confirm button opens
                    // SetPregTimeActivity.
                    if (TextUtils.equals(edc_, "-1")) {
                        NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage("请设置宝宝的预产期");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog dialog) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, SetPregTimeActivity.class);
                                mActivity.startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        if ((boolean) SharedPrefUtils.getValue(mActivity, mActivity.getString(R.string.isFirstFetalEnter), true)) {
                            launchActivity(mActivity, FetaIntroActivity.class);
                        } else {
                            launchActivity(mActivity, QuickenFetalActivity.class);
                        }
                    }
                }
                break;
            case "fhr12"://宫缩记录
                launchActivity(mActivity,RecordGongsuoActivity.class);
                break;
            case "motherOutreach"://母子随访
                // The current token is added as a query parameter, and the URL opens inside
                // SimpleActivity in "web" style with an empty title.
                String newUrl = HttpUtil.appendQuery(ApiUrls.MOTHER_OUTREACH_URL, new RequestParams()
                        .add("token", CommonUtil.getToken()));
                mBundle.putString("style", "web");
                mBundle.putInt("StatusBarColor", Color.WHITE);
                mBundle.putString("url", newUrl);
                mBundle.putString("title", "");
                launchActivity(mActivity, SimpleActivity.class, mBundle);
                break;
            case "hospital"://定点医院
                mBundle.putString("style", "selectHospital");
                launchActivity(mActivity, SimpleActivity.class, mBundle);
                break;
            case "complete"://提交完成
                // isNot true is shown as "已完成" in getTaskDetailSuccess, so completion is sent only
                // for a task not yet done and only once the presenter is set.
                if(null!=mPresenter&&!taskDetail.isNot){
                    mPresenter.completeTask(TaskId);
                }
                break;
        }
    }

    /**
     * Sets up a vertical list with a divider and an adapter whose click callback routes buttons.
     * "inner" buttons with a module go to doTaskItemClick. "outer" buttons with a link open
     * WebActivity. Any other type, or an empty module or link, is ignored.
     */
    private void findViews(View root_){
        fViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        fViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1, ContextCompat.getDrawable(mActivity,R.drawable.line_divider_10)));
        mAdapter = new TaskDetailAdapter(mActivity, (data, position) -> {
            if(TextUtils.equals(data.type,"inner")&&!TextUtils.isEmpty(data.module)){
                doTaskItemClick(data);
            }else if(TextUtils.equals(data.type,"outer")&&!TextUtils.isEmpty(data.link)){
                Bundle bundle = new Bundle();
                bundle.putString(mActivity.getString(R.string.weburl),data.link);
                launchActivity(mActivity, WebActivity.class,bundle);
            }
        });
        fViewBinding.baseTitle.getTitleTv().setText("任务");
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(v->{
            if(mFragmentChangeLisener!=null){
                mFragmentChangeLisener.backLastPage();
            }else{
                mActivity.finish();
            }
        });

        fViewBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            mFragmentChangeLisener = (PageNavigator)activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mFragmentChangeLisener = (PageNavigator)context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    /**
     * TaskId has to be read before the presenter is created, because setPresenter loads the detail
     * with it at once.
     */
    @Override
    public void initWeight(View root_) {
        if(getArguments()!=null){
            TaskId = getArguments().getString("taskId","");
        }
        findViews(root_);
        new TaskDetailPresenterImp(mActivity,this);
    }

    /**
     * Reloading the detail turns the last button's label to "已完成".
     */
    @Override
    public void setTaskComplateSuccess() {
        this.onRefresh();
    }

    @Override
    public void setTaskComplateFailed(String err) {
        if(!TextUtils.isEmpty(err)){
            showToast(err);
        }

    }

    @Override
    public void getTaskDetailSuccess(TaskDataBean data) {
        fViewBinding.refreshLayout.setRefreshing(false);
        if(null!=data){
            taskDetail = data;
            fViewBinding.emptyLayout.setVisibility(View.GONE);
            List<TaskDataBtnBean> btns = new ArrayList<>();
            if(null!=data.getBtns()){
                btns = data.getBtns().getBtns();
            }
            if(data.isNot){
                btns.add(new TaskDataBtnBean("已完成","inner","complete"));
            }else{
                btns.add(new TaskDataBtnBean("完成","inner","complete"));
            }
            mAdapter.setData(data,btns);
        }else{
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            fViewBinding.emptyText.setText("没有任务类容，放松一下吧");
        }
    }

    @Override
    public void getTaskDetailFailed(String err) {
        fViewBinding.refreshLayout.setRefreshing(false);
        if(!TextUtils.isEmpty(err)){
            showToast(err);
             fViewBinding.emptyText.setText(err);
        }
        fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(TaskDetailPresenter presenter) {
        if(null!=presenter){
            this.mPresenter = (TaskDetailPresenterImp)presenter;
            this.mPresenter.getTaskDetail(TaskId);
        }
    }

    @Override
    public void onRefresh() {
        if(null!=mPresenter){
            mPresenter.getTaskDetail(TaskId);
        }
    }

    @Override
    public void onDestroy() {
        if(mPresenter!=null){
            mPresenter.stop();
        }
        super.onDestroy();
    }
}
