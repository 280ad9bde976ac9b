/*
 * A list view for outpatient payment records that inflates its layout, shows the pages a presenter
 * hands it and opens a detail activity on tap. Pull-to-refresh calls the presenter's
 * loadData(true) and load-more calls loadData(false); the presenter answers through setCheckList
 * or noCheckInfo. isActive follows window attach and detach, and the presenter checks it before
 * touching the view. The brid from the latest setCheckList call is kept so it can be passed to the
 * unpaid detail screen.
 */
package com.minovio.health.ui.checkpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.OrderVerifyCheckPaiedActivity;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.adapter.PationtNoticeAdapter;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckPaymentList extends RelativeLayout implements CheckPaymentView, XListView.XListViewListener {
    /**
     * Every constructor casts its Context to FragmentActivity, so creating the view with any other
     * context throws ClassCastException.
     */
    private FragmentActivity mContext;
    private ImageView imgBack;
    private XListView listView;
    private LinearLayout linHint;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private boolean isActive = false;
    private CheckPaymentPresenter mPresenter;
    String HospitalId;
    String cardNum;
    private BackListener mViewListener;
    /**
     * Passed to the adapter at construction, and read by position in the click handler.
     */
    private List<PationtNoticeItem> mlist= new ArrayList<>();
    private PationtNoticeAdapter mAdapter;
    private String mBrid;

    /**
     * imgBack is assigned in initView, which every constructor runs, so this can be called any
     * time after construction; a null listener makes a back tap throw NullPointerException.
     */
    public void setViewClickListener(BackListener viewListener) {
        this.mViewListener = viewListener;
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewListener.Back();
            }
        });
    }

    public interface BackListener {
        void Back();
    }

    public CheckPaymentList(Context context) {
        super(context);
        mContext = (FragmentActivity) context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.activity_pationt_notice, this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        imgBack = (ImageView) findViewById(R.id.leftImage);
        TextView note = (TextView) findViewById(R.id.note);
        linHint = (LinearLayout) findViewById(R.id.hint);
        ImageView img = (ImageView) findViewById(R.id.hint_img);
        listView = (XListView) findViewById(R.id.bottle_xlist);
        ViewHelper.setupXListView(listView, this);
        title.setText("门诊缴费");
        note.setText("暂无缴费信息");
        mAdapter = new PationtNoticeAdapter(mContext, mlist, 3);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemListener(new ItemClickListener() {
            @Override
            public void onItemClickLisener(int position) {
                // A pay status of 0 opens the payment screen with the hospital id, record id and
                // latest brid, and a status of 1 opens the paid-record screen with only the id;
                // any other status ignores the tap.
                if (TextUtils.equals(mlist.get(position).getPayStatus(),"0")){  //待缴费
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalId",mlist.get(position).getHospitalId());
                    bundle.putString("treatmentid", mlist.get(position).getId());
                    Log.d("lena", "onItemClickLisener: "+mBrid);
                    // mBrid stays null until the first setCheckList call.
                    bundle.putString("brid",mBrid);
                    Intent intent = new Intent(mContext, OrderVerifyCheckPaymentActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(mlist.get(position).getPayStatus(),"1")){  //已缴费
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mlist.get(position).getId());
                    Intent intent = new Intent(mContext, OrderVerifyCheckPaiedActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClickLisener(int position) {

            }
        });
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void noCheckInfo(String msg) {
        // Shows the empty hint, turns off load-more and stops the footer and header spinners.
        linHint.setVisibility(VISIBLE);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        // Together with clearing isActive, this means late responses are dropped by the presenter.
        HttpUtil.cancelRequests(mContext);
    }

    @Override
    public void onLoadMore() {
        // Refresh and load-more do nothing until setPresenter has been called.
        if (mPresenter != null) mPresenter.loadData(false);
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) mPresenter.loadData(true);
    }

    @Override
    public void setCheckList(List<PationtNoticeItem> checkinfo, boolean isRefresh, String brid) {
        // A non-empty page hides the empty hint. A refresh replaces the rows and turns load-more
        // back on; otherwise the page is appended. A page shorter than 10 rows, for example 7, is
        // taken as the last page, matching the presenter's pageSize of 10. An empty refresh clears
        // the rows, while an empty load-more keeps them. Both spinners stop in every case.
        Log.d("lena", "setCheckList: mBrid="+brid);
        mBrid=brid;
        if (checkinfo.size() > 0) {
            linHint.setVisibility(GONE);
            if (isRefresh) {
                mAdapter.updataDatas(checkinfo);
                listView.setPullLoadEnable(true);
            } else mAdapter.addDatas(checkinfo);
            if (checkinfo.size() < 10) {
                listView.setPullLoadEnable(false);
            }
        } else {
            if (isRefresh) mAdapter.updataDatas(checkinfo);
            listView.setPullLoadEnable(false);
        }
        listView.stopLoadMore();
        listView.stopRefresh();
    }
    public void setHospitalId(String hospitalId) {
        this.HospitalId = hospitalId;
    }

    @Override
    public void setPresenter(CheckPaymentPresenterImpl presenter) {
        // CheckPaymentPresenterImpl's constructor calls this, so the presenter's start runs before
        // that constructor returns.
        this.mPresenter = presenter;
        presenter.start();
    }

    /**
     * Used when the view is inflated from XML; it does the same setup as the one-argument
     * constructor.
     */
    public CheckPaymentList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (FragmentActivity) context;
        initView();
    }

    public CheckPaymentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (FragmentActivity) context;
        initView();
    }
}
