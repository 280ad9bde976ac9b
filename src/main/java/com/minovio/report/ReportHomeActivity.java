/*
 * Hosts the report-interpretation pages in one container, choosing the first page from intent
 * extras. It keeps its own fragment stack in step with the fragment manager's back stack.
 * initWeight reads the extras, sets the status bar colour and calls switchFragments once for the
 * first page. Child pages navigate through PageNavigator: startNewPage pushes a page and
 * backLastPage pops one, and the system back key also goes to backLastPage. CurrentFragment is the
 * top page, and onActivityResult and onResume are forwarded to it.
 */
package com.minovio.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import com.minovio.health.R;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.fragment.BaseFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.home.HomeActivity;

import app.binding.SimpleBinding;

import java.util.Stack;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * 报告解读容器
 */
public class ReportHomeActivity extends BaseMvpActivity<BasePresenter, SimpleBinding> implements PageNavigator{
    /**
     * The top page, set on every push and reset to the new top on every pop.
     */
    private BaseFragment CurrentFragment;
    /**
     * Per instance, and replaced with a new empty stack on every initWeight call.
     */
    private Stack<BaseFragment> mFragmentStack;


    @Override
    public void initWeight() {
        mFragmentStack = new Stack<>();
        // Without a StatusBarColor extra, the default colour below is selected.
        int color=-1;
        if (getIntent().hasExtra("StatusBarColor"))
            color = getIntent().getIntExtra("StatusBarColor", Color.WHITE);

        // The upload flag takes precedence over every other extra when the first page is chosen.
        boolean isadd=false;
        if (getIntent().hasExtra("upload"))
            isadd = getIntent().getBooleanExtra("upload",false);
        boolean isMineVisit=false;
        if (getIntent().hasExtra("tomine"))
            isMineVisit = getIntent().getBooleanExtra("tomine",false);
        // The extra's key comes from a string resource; when it is absent, the id stays empty.
        String reportId="";
        if (getIntent().hasExtra(getResources().getString(R.string.analyzeReportId)))
            reportId = getIntent().getStringExtra(getResources().getString(R.string.analyzeReportId));
        // Defaults to "yunbao" and is also passed on to the details page.
        String type="yunbao";
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        StatusBarUtil.setImmersive(this, true);
        // The fixed default colour is used only when no StatusBarColor extra was sent.
        if (!getIntent().hasExtra("StatusBarColor")) {
            StatusBarUtil.setStatusBarColor(this, 0xFFFC787F);
        } else {
            StatusBarUtil.setStatusBarColor(this, color);
        }


        // The first page is picked in this order: upload, then a non-empty reportId, then type
        // "hospital", then tomine, then VIP status. For example, with reportId set and tomine
        // true, the details page opens.
        if (isadd)
            switchFragments(AddNewReportFragment.newInstance(new Bundle()));
        else if (!TextUtils.isEmpty(reportId)){
            // All the original extras are passed on, with reportId and type added; an empty bundle
            // is used when the intent has none.
            Bundle bundle=getIntent().getExtras();
            if (bundle == null) {
                bundle=new Bundle();
            }
            bundle.putString("reportId",reportId);
            bundle.putString("type",type);
            switchFragments(CheckReportDetails1Fragment.newInstance(bundle));
        }else if (TextUtils.equals("hospital",type)){
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("reportId", reportId);
            bundle.putString("type", type);
            switchFragments(CheckReportDetails1Fragment.newInstance(bundle));
        }
        else if (isMineVisit){
            Bundle bundle=new Bundle();
            bundle.putInt("type",0);
            switchFragments(MyReportsListFragment.newInstance(bundle));
        }
        else {
            // In the default path, VIP members go straight to the report list with type 0 and
            // everyone else gets the start page.
            if (CommonUtil.isVipMember()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                switchFragments(MyReportsListFragment.newInstance(bundle));
            }else
                switchFragments(Report4NormalMemberStartFragment.newInstance(new Bundle()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded by hand, and only to the top page.
        if (CurrentFragment!=null)
            CurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key pops inner pages before leaving the activity.
        backLastPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top page's onResume is called directly each time the activity resumes.
        if (CurrentFragment!=null)
            CurrentFragment.onResume();
    }

    @Override
    public void backLastPage() {
        // The current page is popped together with its fragment manager back stack entry, so the
        // previous one is shown again. Example: [A, B] becomes [A] with A shown.
        if (mFragmentStack.size() > 1) {
            mFragmentStack.pop();
            //重新显示栈前一个Fragment
            CurrentFragment = mFragmentStack.peek();
            getSupportFragmentManager().popBackStack();
        } else {
            // With one page left, if this is the only tracked activity, HomeActivity is launched
            // and this one is not finished; otherwise the activity finishes.
            if (ActivityStackManager.getInstance().getActivityCount() == 1) {
                launchActivity(HomeActivity.class);
                return;
            }

            finish();
        }
    }

    @SuppressLint("CommitTransaction")
    private void switchFragments(BaseFragment t) {
        CurrentFragment = t;
        // Back navigation pops mFragmentStack and the fragment manager back stack together, as
        // the transaction is also added to the back stack.
        mFragmentStack.add(t);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The new page replaces whatever is in simpleContent.
        trans.replace(R.id.simpleContent, t);
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.addToBackStack(null);
        trans.commit();
    }


    @Override
    public SimpleBinding initViewBinding() {
        return SimpleBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void startNewPage(BaseFragment t, Bundle bundle) {
        // Only the fragment is pushed, so any arguments it needs must already be set on it.
        switchFragments(t);
    }
}
