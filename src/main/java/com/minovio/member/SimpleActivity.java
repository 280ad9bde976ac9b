/*
 * Hosts one fragment page at a time in the simpleContent container and keeps its own back stack of
 * pages. initWeight reads the launching Intent's style extra to pick the first page and its status
 * bar setting. Pages opened later through startNewPage are pushed on top, and backLastPage or the
 * back key returns to the previous one. When only one page remains, going back finishes the
 * activity instead. The page held in CurrentFragment also gets the activity's result, permission,
 * pause and resume callbacks, forwarded by hand.
 */
package com.minovio.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velraria.fragment.TaixinDevOrderVerifyFragment;
import com.minovio.clinic.AddQuestionFragment;
import com.minovio.clinic.FreeClinicDoctorFragment;
import com.minovio.clinic.FreeClinicQuestionFragment;
import com.minovio.knowledge.HotKnowledgeListFragment;
import com.minovio.health.R;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.fragment.ChooseHospitalFragment;
import com.minovio.health.fragment.GroupRecommendFragment;
import com.minovio.health.fragment.BaseFragment;
import com.minovio.health.mInterface.FragmentBackUtils;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.home.AskDocFragment;
import com.minovio.home.HomeAdListFragment;
import com.minovio.home.school.MySchoolFragment;
import com.minovio.home.topic.MyTopicsFragment;
import com.minovio.jim.his.HisJIMFragment;
import com.minovio.member.fragment.DiscountListFragment;
import com.minovio.member.fragment.EnjoyRightsListFragment;
import com.minovio.member.fragment.FullscreenWebViewFragment;
import com.minovio.member.fragment.MarkFragment;
import com.minovio.member.fragment.OrderVerifyTryVipFragment;
import com.minovio.member.fragment.OrderVerifyVipMemberFragment;
import com.minovio.member.fragment.StepDetailFragment;
import com.minovio.member.fragment.VipOrderDetailFragment;
import com.minovio.telberex.TelbeRexHomeFragment;
import com.minovio.telberex.TelbeRexListFragment;
import com.minovio.telberex.TelbeRexSearchFragment;
import com.minovio.telberex.OffLineDetailFragment;
import com.minovio.order.OrderDetailFragment;
import com.minovio.order.OrderListFragment;
import com.minovio.order.OrderVerifyPayFragment;
import com.minovio.report.OrderVerifyPay4reportFragment;
import com.minovio.task.TaskDetailFragment;
import com.minovio.task.TaskListFragment;

import app.binding.SimpleBinding;
import com.minovio.health.ui.basemvp.BasePresenter;

import java.util.Stack;

public class SimpleActivity extends BaseMvpActivity<BasePresenter, SimpleBinding> implements PageNavigator {

    /**
     * The page shown last. Every switchFragments call sets it, and every forwarded callback goes
     * to it. It stays null when the style extra matches no page.
     */
    private BaseFragment CurrentFragment = null;
    /**
     * Each SimpleActivity instance has its own stack, which initWeight creates empty. The top of
     * the stack is always the page on screen.
     */
    private Stack<BaseFragment> mFragmentStack;

    //切换页面
    private void switchFragments(BaseFragment fragment) {

        // Pushes without checking for duplicates, so showing a page already in the stack would
        // store it twice. backLastPage pops its target before calling this for that reason.
        CurrentFragment = fragment;
        //当前要切换到的fragment 先压入fragment栈
        mFragmentStack.add(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the old page from the container, but mFragmentStack still holds it.
        // Going back therefore reattaches that same instance, not a new one.
        transaction.replace(R.id.simpleContent, fragment);
        transaction.setTransition(4097);
        // The switch runs even after the activity has saved its state. If the activity is later
        // restored from that saved state, this change can be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void backLastPage() {
        // The leaving page gets an explicit onPause call before the stack changes, whichever
        // branch runs below.
        if (CurrentFragment != null) CurrentFragment.onPause();
        Log.d(TAG, "backLastPage: mFragmentStack.size()=" + mFragmentStack.size());
        // Example with stack [A, B, C]: C is popped, then B is popped and handed to
        // switchFragments. That call pushes B back, leaving [A, B] with B shown. Popping B before
        // the helper pushes it keeps it from being stored twice.
        if (mFragmentStack.size() > 1) {
            Log.d(TAG, "backLastPage: mFragmentStack.pop() ");
            //首先弹出自己的fragment
            mFragmentStack.pop();
            //让栈顶的fragment 重新显示到界面
            switchFragments(mFragmentStack.pop());
        } else {
            //如果fragment的回退栈中没有fragment了，就去关闭当前页面
            Log.d(TAG, "backLastPage: mFragmentStack.clear(); ");
            // The stack is emptied rather than left holding this activity's pages.
            mFragmentStack.clear();
            // With one page or none left, the back action closes the activity. No pages are left
            // when initWeight found no matching style.
            finish();
        }
    }

    @Override
    public void initWeight() {
        // The stack is created here. switchFragments, startNewPage and backLastPage all use it, so
        // this must have run before any of them.
        mFragmentStack = new Stack<>();
        // A missing style extra gives null, which matches no branch below and leaves the container
        // empty.
        String style = getIntent().getStringExtra("style");
        String type = "";
        // type defaults to an empty string when the extra is absent. Only the mark, web, vipWeb
        // and enjoy pages receive it.
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");

        int StatusBarColor = -1;
        if (getIntent().hasExtra("StatusBarColor"))
            StatusBarColor = getIntent().getIntExtra("StatusBarColor", -1);
        // -1 is the fallback when the extra is missing. -2 calls setStatusBarMode(this, false)
        // instead of setStatusBar, and any other value, -1 included, is passed to setStatusBar.
        if (StatusBarColor == -2)
            StatusBarUtil.setStatusBarMode(this, false);
        else
            setStatusBar(StatusBarColor);

        // Matching is exact and case-sensitive, so "Web" picks no page. Most pages get the whole
        // extras Bundle. web and vipWeb build the same page from the url and title extras plus
        // type.
        if (TextUtils.equals("mark", style))
            CurrentFragment = MarkFragment.newInstance(type);
        else if (TextUtils.equals("web", style))
            CurrentFragment = FullscreenWebViewFragment.newInstance(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"), type);
        else if (TextUtils.equals("vipWeb", style))
            CurrentFragment = FullscreenWebViewFragment.newInstance(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"), type);
        else if (TextUtils.equals("beVip", style))
            CurrentFragment = OrderVerifyVipMemberFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("beTryVip", style))
            CurrentFragment = OrderVerifyTryVipFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("buyReport", style))
            CurrentFragment = OrderVerifyPay4reportFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("vipOrder", style))
            CurrentFragment = VipOrderDetailFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("discount", style))
            CurrentFragment = DiscountListFragment.newInstance();
        else if (TextUtils.equals("enjoy", style))
            CurrentFragment = EnjoyRightsListFragment.newInstance(type);
        else if (TextUtils.equals("stepDetail", style))
            CurrentFragment = StepDetailFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("chatHis", style))
            CurrentFragment = HisJIMFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("circles", style))
            CurrentFragment = GroupRecommendFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("askdoc", style))
            CurrentFragment = AskDocFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("orders", style))
            CurrentFragment = OrderListFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("orderDetail", style))
            CurrentFragment = OrderDetailFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("school", style))
            CurrentFragment = TelbeRexHomeFragment.newInstance();
        else if (TextUtils.equals("createOrder", style))
            CurrentFragment = OrderVerifyPayFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("topic", style))
            CurrentFragment = MyTopicsFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("selectHospital", style))
            CurrentFragment = ChooseHospitalFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("telbeRexList", style))
            CurrentFragment = TelbeRexListFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("schoolVideos", style))
            CurrentFragment = MySchoolFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("taskList", style))
            CurrentFragment = TaskListFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("offlineDetail", style))
            CurrentFragment = OffLineDetailFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("taskDetail", style))
            CurrentFragment = TaskDetailFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("orderTaixin", style))
            CurrentFragment = TaixinDevOrderVerifyFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("telbeRexSearch", style))
            CurrentFragment = TelbeRexSearchFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("hotknowledge", style))
            CurrentFragment = HotKnowledgeListFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("ClinicQuestion", style))
            CurrentFragment = FreeClinicQuestionFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("ClinicDoc", style))
            CurrentFragment = FreeClinicDoctorFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("addClinic", style))
            CurrentFragment = AddQuestionFragment.newInstance(getIntent().getExtras());
        else if (TextUtils.equals("adList", style))
            CurrentFragment = HomeAdListFragment.newInstance(getIntent().getExtras());
        // Only a recognised style pushes a first page; otherwise the stack stays empty until
        // startNewPage is called.
        if (CurrentFragment != null)
            switchFragments(CurrentFragment);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page on top gets the result. If a page starts a request and another page covers
        // it, the answer goes to the newer page.
        if (CurrentFragment != null)
            CurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //如果fragment捕获到了后退键，则不执行activity后退
        if (!FragmentBackUtils.handleActivityBackPress(this)) {
            // When no fragment consumes the key, it acts like the in-page back action, popping one
            // page or finishing.
            backLastPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle calls reach only the current page; pages lower in the stack get none from
        // here.
        if (CurrentFragment != null) {
            Log.d("chen", CurrentFragment.getClass().getSimpleName() + "onPause");
            CurrentFragment.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the current page, as activity results do.
        CurrentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CurrentFragment != null) {
            Log.d("chen", CurrentFragment.getClass().getSimpleName() + "onResume");
            CurrentFragment.onResume();
        }
    }

    @Override
    public void startNewPage(BaseFragment newFragment, Bundle bundle) {
        if (bundle == null) {
            // With no bundle, the status bar keeps whatever setting the previous page left.
            switchFragments(newFragment);
        } else {
            //bundle 可携带新页面的状态栏颜色
            int StatusBarColor = bundle.getInt("StatusBarColor", -1);
            if (StatusBarColor == -2)
                StatusBarUtil.setStatusBarMode(this, false);
            else
                setStatusBar(StatusBarColor);
            switchFragments(newFragment);
        }
    }

    @Override
    public SimpleBinding initViewBinding() {
        return SimpleBinding.inflate(LayoutInflater.from(this));
    }
}
