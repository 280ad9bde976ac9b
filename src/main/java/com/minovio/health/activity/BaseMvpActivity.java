/*
 * Abstract base for screens with a presenter and a view binding. onCreate asks the subclass for
 * its binding, fails fast if it is null, sets it as the content, sets the status bar text mode and
 * style, and then calls initWeight. On pause it cancels network requests tagged with this
 * activity, and on destroy it stops the presenter if one was set.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.minovio.health.utils.systemscreen.StatusBarUtil;

import network.HttpUtil;

import java.util.Objects;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * 基础MVP activity
 */
public abstract class BaseMvpActivity<P extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseActivity {

    /**
     * Assigned by subclasses; it may stay null, which onDestroy allows for.
     */
    protected P mPPresenter; //定义为protected，不允许在外部随意修改
    protected VB mViewBinding;

    /**
     * 父类只定义 加载布局 的方法
     */
    abstract public VB initViewBinding();

    /**
     * Hides the soft keyboard for the given view's window; any exception is printed and swallowed.
     */
    protected void hidInputPan(View view)
    {
        try {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    abstract public void initWeight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = initViewBinding();
        // Throws NullPointerException with this message when a subclass returns no binding.
        Objects.requireNonNull(mViewBinding, "you must import activity layout id!");
        setContentView(mViewBinding.getRoot());
        StatusBarUtil.setStatusBarTextMode(this, true);
        StatusBarUtil.applyStatusBarStyle(this);
        // Called last so that subclasses can set up views that are already attached to the window.
        initWeight();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPPresenter != null){
            mPPresenter.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests are cancelled on every pause, so a subclass must request again when it
        // resumes if it needs the data.
        HttpUtil.cancelRequests(this);
    }



}
