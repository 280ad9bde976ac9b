package com.minovio.member;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.bean.MotherVIP;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import app.binding.MemberCenterBinding;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Member center of a (possibly expired) VIP member, opened without extras: the member's name,
 * avatar, card number and validity from the stored mother and VIP info, and entries to the
 * member pages hosted by SimpleActivity (enjoyed rights, discounts, marks).
 */
public class MemberCenterActivity extends BaseMvpActivity<BasePresenter, MemberCenterBinding> {

    @Override
    public MemberCenterBinding initViewBinding() {
        return MemberCenterBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initWeight() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
        mViewBinding.baseTitle.getTitleTv().setText("会员中心");
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(v -> finish());

        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            mViewBinding.memberName.setText(userInfo.getMothersData().getNickName());
        }
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(CommonUtil.getUserHeadImage()),
                R.drawable.default_mother_head, mViewBinding.memberIcon);
        MotherVIP vip = CommonUtil.getMotherVIPInfo();
        if (vip != null) {
            mViewBinding.memberCardNo.setText(vip.vipNo);
            mViewBinding.memberDuiTime.setText(vip.endDate);
        }

        mViewBinding.moreEnjoys.setOnClickListener(v -> openPage("enjoy"));
        mViewBinding.itemDiscount.setOnClickListener(v -> openPage("discount"));
        mViewBinding.itemMarks.setOnClickListener(v -> openPage("mark"));
    }

    /** Opens the member page of SimpleActivity named by style. */
    private void openPage(String style) {
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        // The rights page (style enjoy) reads its list's kind from "type" too: the enjoyed rights.
        bundle.putString("type", style);
        launchActivity(SimpleActivity.class, bundle);
    }
}
