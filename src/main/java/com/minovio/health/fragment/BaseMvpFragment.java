/*
 * Base for fragments backed by a presenter of type P: after the view is created it hands the root
 * to initWeight, it counts resumes in opentimes, and on destroy it stops mFPresenter, if a
 * subclass set one, before the base teardown. Subclasses supply their own view, since the defaults
 * give no binding and layout id 0.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.ui.basemvp.BasePresenter;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mFPresenter=null;
    protected int opentimes = 0;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        if (mFPresenter!=null){
            mFPresenter.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        opentimes++;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWeight(view);
    }

    public abstract void initWeight(View root);
    public void editBtnClick(View v){}
}
