/*
 * Shows the tags assigned to the current mother as a set of text chips, and lets a VIP send
 * feedback about them through an input dialog. The list is loaded by MarcksPresenter2: initWeight
 * creates it, setPresenter stores it and loads immediately, and onResume resolves motherId and
 * reloads on later openings. motherId is set only in onResume, from the stored user info or else
 * the stored VIP info. If neither is available, the user is sent to login. Opening the screen also
 * clears the stored isRead flag on the mother data and saves the user info again.
 */
package com.minovio.member.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.member.presenter.MarcksPresenter;
import app.member.presenter.MarcksPresenter2;
import app.member.presenter.MarcksView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.MarcksResult;
import com.minovio.health.bean.MotherVIP;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.StringIntHandler;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.utils.DialogHelper;

import app.binding.MarksFragmentBinding;

import java.util.List;

public class MarkFragment extends BaseMvpFragment<MarcksPresenter2> implements MarcksView {
    private MarksFragmentBinding fViewBinding;
    private MarcksPresenter2 mPresenter;
    private MothersResultInfo bellaLia;
    private String motherId;
    private MotherVIP motherVIPinfo;

    private void addMarks(List<MarcksResult.MarcksBean> data) {
        // Clears the old chips first, so each result fully replaces the previous set.
        fViewBinding.marksLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView mTextView = (TextView) getLayoutInflater().inflate(R.layout.inflater_button_nolimit, fViewBinding.marksLayout, false);
            // Each chip wraps its text and gets a 6 dp margin on all four sides.
            DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(UiUtils.dpToPx(mActivity, 6.0F), UiUtils.dpToPx(mActivity, 6.0F), UiUtils.dpToPx(mActivity, 6.0F), UiUtils.dpToPx(mActivity, 6.0F));
            mTextView.setLayoutParams(layoutParams);
            mTextView.setText(data.get(i).motherTag.tagName);
            fViewBinding.marksLayout.addView(mTextView);
        }
    }

    private void findv(View view) {
        // The fragment itself handles both clicks in onClick below.
        fViewBinding.markNotice.setOnClickListener(this);
        fViewBinding.emptyTv.setOnClickListener(this);
        // The notice text is HTML, with the feedback word wrapped in a colored font tag and
        // inserted into the notice string.
        fViewBinding.markNotice.setText(Html.fromHtml(getResources().getString(R.string.m_mark_report_notice, "<font color=#FC787F >" + getResources().getString(R.string.m_feedback) + "</font>")));
        bellaLia = CommonUtil.getUserInfo();
        fViewBinding.emptyTv.setText("还没有标签呢...");

        // The feedback notice is hidden only when VIP info exists and says non-VIP. When VIP info
        // is missing, the notice stays visible.
        if (CommonUtil.getMotherVIPInfo() != null && !CommonUtil.getMotherVIPInfo().vip) {
            fViewBinding.markNotice.setVisibility(View.GONE);
        }
    }

    public static MarkFragment newInstance(String type) {
        MarkFragment markFragment = new MarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        markFragment.setArguments(bundle);
        return markFragment;
    }

    private void removeRedDoc() {
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        // Writes the user info back only when the flag is actually set, avoiding a save when there
        // is nothing to change.
        if (userInfo != null && userInfo.getMothersData() != null && userInfo.getMothersData().isRead) {
            userInfo.getMothersData().isRead = false;
            CommonUtil.setUserInfo(userInfo);
        }
    }

    @Override
    public void getMyMarcksListFailed(String error) {
        // A non-empty error shows the empty message. An empty error hides the empty view and
        // leaves the previous chips in place.
        if (!TextUtils.isEmpty(error)) {
            fViewBinding.emptyView.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText("还没有标签呢...");
        } else {
            fViewBinding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyMarcksListSuccess(List<MarcksResult.MarcksBean> data) {
        // A null or empty list shows the empty message but does not clear chips from an earlier
        // load.
        if (data != null && data.size() > 0) {
            addMarks(data);
            fViewBinding.emptyView.setVisibility(View.GONE);
        } else {
            fViewBinding.emptyView.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText("还没有标签呢...");
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = MarksFragmentBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View mRootView) {
        findv(mRootView);
        // Cached here so onResume can use it as the motherId fallback and the feedback dialog can
        // use its vipNo.
        motherVIPinfo = CommonUtil.getMotherVIPInfo();
        new MarcksPresenter2(mActivity, this);
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            bellaLia.getMothersData().isRead = false;
            CommonUtil.setUserInfo(bellaLia);
        }
    }

    @Override
    public void marcksFeedBackFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void marcksFeedBackSuccess() {
        showToast("反馈成功");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.empty_tv:
                // Tapping the empty message retries the load, but only once a presenter and
                // motherId are both available.
                if (mPresenter != null && !TextUtils.isEmpty(motherId)) {
                    mPresenter.getMyMarcksList(CommonUtil.getToken(), motherId);
                }
                break;
            case R.id.mark_notice:
                // Re-reads the stored VIP info if it was missing at startup. If it is still
                // missing, the user is sent to login and no dialog opens.
                if (motherVIPinfo == null) {
                    motherVIPinfo = CommonUtil.getMotherVIPInfo();
                    if (motherVIPinfo == null) {
                        showToast("数据错误请重新登录");
                        launchActivity(mActivity, LoginActivity.class);
                        break;
                    }
                }
                DialogHelper.showSimpleInputDialog(mActivity, true, "反馈", "请输入反馈内容...", "", "提交",
                        true, 500, new StringIntHandler() {
                            @Override
                            public void onTextEdited(String text, int index) {
                                // Only the callback with index 1 sends feedback; any other index
                                // is ignored.
                                if (index != 1) return;

                                if (mPresenter != null) {
                                    mPresenter.marcksFeedBack(CommonUtil.getToken(), text, motherVIPinfo.vipNo);
                                }
                            }
                        });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info takes priority over VIP info as the source of motherId. With neither, the
        // screen closes after starting login.
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            motherId = bellaLia.getMothersData().getMotherId();
        } else if (motherVIPinfo != null) {
            motherId = motherVIPinfo.motherId;
        } else {
            showToast("数据错误请重新登录");
            launchActivity(mActivity, LoginActivity.class);
            mActivity.finish();
            return;
        }
        // On the first opening no reload is made here, because setPresenter loads when the
        // presenter is created. Later openings reload, or create the presenter if none was ever
        // set.
        if (opentimes > 0) {
            if (mPresenter != null) {
                mPresenter.getMyMarcksList(CommonUtil.getToken(), motherId);
            } else {
                new MarcksPresenter2(mActivity, this);
            }
        }
        removeRedDoc();
    }

    @Override
    public void setPresenter(MarcksPresenter presenter) {
        if (presenter != null) {
            this.mPresenter = (MarcksPresenter2) presenter;
            // Loads with whatever motherId holds at this moment, which may still be null if
            // onResume has not run yet.
            this.mPresenter.getMyMarcksList(CommonUtil.getToken(), motherId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_m_marks;
    }
}
