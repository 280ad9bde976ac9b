/*
 * A fragment that shows a titled list of service entries built from view binding. Tapping an entry
 * opens a detail screen chosen by the entry's module text. initDataBind inflates fViewBinding, and
 * initWeight then calls findViews, which dereferences that binding. So the binding has to exist
 * before findViews runs. On attach, the host is cast to PageNavigator so the step list can push
 * detail pages.
 */
package com.minovio.knowledge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.fragment.EnjoyRightsAdapter;
import com.minovio.member.fragment.StepDetailFragment;
import com.minovio.member.fragment.StepReportAdapter;

import app.binding.EnjoyRightsListBinding;

import java.util.ArrayList;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * 找服务
 */
public class FindServiceFragment extends BaseMvpFragment<BasePresenter> {


    private String motherId;
    private PageNavigator mFragmentChangeLisener;
    private EnjoyRightsListBinding fViewBinding;
    private StepReportAdapter stepAdapter;
    private EnjoyRightsAdapter emjoyAdapter;

    /**
     * 当前页码
     */
    private int pageNo = 1;

    private void findViews(View v) {
        // Pull-to-refresh and load-more are both off, so the list never reloads or pages through
        // the refresh layout.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        fViewBinding.refreshLayout.setRefreshEnabled(false);
        // 设置LayoutManger
        fViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // 添加分隔线
        fViewBinding.recyclerView.addItemDecoration((new DividerItemDecoration(mActivity, 1)));
        // Starts with an empty list, and this is the adapter attached to the RecyclerView.
        emjoyAdapter = new EnjoyRightsAdapter(mActivity, R.layout.item_img_tow_tv, new ArrayList<>(), new ItemInvoker<EnjoyRightsResult.EnjoyRightBean>() {
            @Override
            public void invoke(EnjoyRightsResult.EnjoyRightBean data, int position) {
                // A module of exactly "videoTeaching" opens video detail with the record id as
                // "id".
                if (TextUtils.equals(data.module, "videoTeaching")) {
                    Bundle data2 = new Bundle();
                    data2.putString("id", data.recordId);
                    launchActivity(mActivity, VideoOnDemandDetailsActivity.class,data2);
                } else if (TextUtils.equals(data.module, "zhuanJiaInteract") || (!TextUtils.isEmpty(data.module) && data.module.contains("zhuanJiaInteract"))) {
                    Bundle data2 = new Bundle();
                    data2.putString("id", data.recordId);
                  launchActivity(mActivity, InteractiveLiveActivity.class,data2);
                } else {
                    Bundle data2 = new Bundle();
                    data2.putString("quickInterrogationId", data.recordId);
                    launchActivity(mActivity, ShareAnswerDetailActivity.class,data2);
                }

            }
        });
        // Tapping a step item pushes a StepDetailFragment with the item as parcelable "detail".
        // Nothing happens when the host gave no PageNavigator.
        stepAdapter = new StepReportAdapter(mActivity, R.layout.item_text_two, new ArrayList<>(), (item, position) -> {
            if (mFragmentChangeLisener != null) {
                Bundle data = new Bundle();
                data.putParcelable("detail", item);
                mFragmentChangeLisener.startNewPage(StepDetailFragment.newInstance(data), new Bundle());
                // 详情页面
            }
        });

        fViewBinding.recyclerView.setAdapter(emjoyAdapter);
        fViewBinding.baseTitle.getTitleTv().setText("找服务");
    }


    /**
     * The bundle is stored as fragment arguments, so it survives recreation of the fragment.
     */
    public static FindServiceFragment newInstance(Bundle data) {
        FindServiceFragment fragment = new FindServiceFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public void initWeight(View _view) {
        // Relies on initDataBind having already set fViewBinding.
        findViews(_view);
    }


    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, since the returned root is attached to the container by the
        // fragment framework.
        fViewBinding = EnjoyRightsListBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }


    /**
     * Below API 23 (M) the listener is taken from this Activity overload. It throws
     * ClassCastException if the host is not a PageNavigator.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // From API 23 on only this overload assigns the listener, so each attach sets it once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enjoyrights_list;
    }
}
