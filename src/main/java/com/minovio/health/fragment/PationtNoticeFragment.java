/*
 * Shows a paged, pull-to-refresh list of patient notices, optionally filtered by type, and opens a
 * registration, report or payment screen for a tapped notice by its type and state. Loading starts
 * in lazyLoad. onRefresh resets to page 1 and onLoadMore advances the page, and each goes through
 * getInitData. Each page is filtered by mType, then replaces mlist on page 1 or is appended to it
 * through showPationtNotice. The load-more switch follows the size of the server page.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoDetailActivity;
import com.minovio.health.activity.OrderVerifyCheckPaiedActivity;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.adapter.PationtNoticeAdapter;
import com.minovio.health.bean.PationtNoticeBean;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.report.ReportHomeActivity;

import app.binding.FragmentPatientNoticeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class PationtNoticeFragment extends LazyFragment implements XListView.XListViewListener {

    private FragmentPatientNoticeBinding binding;
    private PationtNoticeAdapter PnoticeAdapter;
    /**
     * Page sent with the next request; 1 means the results replace mlist instead of being
     * appended.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    //通知数据
    private List<PationtNoticeItem> mlist = new ArrayList<PationtNoticeItem>();
    /**
     * Notice type to keep; "all" keeps every item. Only RefreshDate changes it.
     */
    private String mType = "all";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWeight();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pationt_notice;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPatientNoticeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Makes this fragment the XListView's refresh and load-more listener, lets the hint image
     * trigger a refresh, and gives the adapter mlist, which later loads fill before notifying it.
     */
    public void initWeight() {

        ViewHelper.setupXListView(binding.bottleXlist, this);

        binding.hintImg.setOnClickListener(v -> {
            onRefresh();
        });

        PnoticeAdapter = new PationtNoticeAdapter(mActivity, mlist, 2);
        binding.bottleXlist.setAdapter(PnoticeAdapter);

        // Type 1 opens the registration detail by business id, type 2 opens the report home with a
        // patient card built from the notice, and type 3 goes by state, where 0 opens payment and
        // 1 the paid view. Any other type or state does nothing.
        PnoticeAdapter.setOnItemListener(new ItemClickListener() {
            @Override
            public void onItemClickLisener(final int position) {
                PationtNoticeItem result = (PationtNoticeItem) PnoticeAdapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                if (TextUtils.equals(result.getType(), "1")) {
                    //  跳转到 挂号详情
                    bundle.putString(AppConstants.keyOrderId, result.getBusinessId());
                    launchActivity(mActivity, GuaHaoDetailActivity.class, bundle);

                } else if (TextUtils.equals(result.getType(), "2")) {
                    //  跳转到 解读报告
                    PartientCardResultInfo.CardInfo info = new PartientCardResultInfo.CardInfo();
                    info.patientName = result.getMotherName();
                    info.cardNo = result.getIc();
                    bundle.putString("barcode", result.getBarcode());
                    bundle.putString(getString(R.string.hospitalId), result.getHospitalId());
                    bundle.putParcelable("cardInfo", info);
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    bundle.putString("type", "hospital");
                    bundle.putString("businessId", result.getBusinessId());
                    launchActivity(mActivity, ReportHomeActivity.class, bundle);

                } else if (TextUtils.equals(result.getType(), "3")) {
                    if (TextUtils.equals(mlist.get(position).getState(), "0")) {
                        //待支付状态
                        Bundle args = new Bundle();
                        args.putString("hospitalId", mlist.get(position).getHospitalId());
                        args.putString("treatmentid", mlist.get(position).getBusinessId());
                        args.putString("brid", "");
                        Intent intent = new Intent(mActivity, OrderVerifyCheckPaymentActivity.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    } else if (TextUtils.equals(mlist.get(position).getState(), "1")) {
                        Bundle args = new Bundle();
                        args.putString("id", mlist.get(position).getBusinessId());
                        Intent intent = new Intent(mActivity, OrderVerifyCheckPaiedActivity.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onItemLongClickLisener(int position) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        Log.d(TAG, "lazyLoad: ----------------------------------------");
        // Uses whatever pageNo holds, 1 on the first load.
        getInitData();
    }

    private void getInitData() {
        // Asks for page pageNo of pageSize notices; an empty body or the literal text null is
        // treated as no data.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpUtil.getWithParamsSimple(ApiUrls.PATIENT_NOTICE_LIST, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null",response)){
                    PationtNoticeBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, PationtNoticeBean.class);
                    if (bean != null && bean.list!=null&&bean.list.size()>0) {
                        List<PationtNoticeItem> list = new ArrayList<>();
                        for (PationtNoticeItem item : bean.list) {
                            // Filtering happens on each page after it arrives. Load-more follows
                            // the size of the server page, not the number of matches.
                            if (TextUtils.equals("all", mType)) {
                                list.add(item);

                            } else if (TextUtils.equals(mType,item.getType())){
                                list.add(item);
                            }
                        }

                        // Order matters: showPationtNotice turns load-more off when fewer than
                        // pageSize items are kept, and the next line overrides that from the
                        // server page. With pageSize 10, a server page of 10 that filters to 3
                        // keeps load-more on; a server page of 7 turns it off.
                        if (list.size() > 0) {
                            binding.hint.setVisibility(View.GONE);
                            showPationtNotice(list);
                            binding.bottleXlist.setPullLoadEnable(bean.list.size() >= pageSize);

                        } else {
                            // When the filter leaves nothing, page 1 empties mlist and load-more
                            // follows the size of the server page.
                            clearOnFirstPage();
                            onStopLoad();
                            binding.bottleXlist.setPullLoadEnable(bean.list.size() >= pageSize);
                        }

                    } else {
                        // No list or an empty one: page 1 is emptied and load-more turned off.
                        clearOnFirstPage();
                        onStopLoad();
                        binding.bottleXlist.setPullLoadEnable(false);
                    }
                }else{
                    showToast("暂无通知");
                    clearOnFirstPage();
                    onStopLoad();
                    binding.bottleXlist.setPullLoadEnable(false);
                }



            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On error mlist is kept even on page 1, and load-more is turned off.
                showToast("暂无通知");
                onStopLoad();
                binding.bottleXlist.setPullLoadEnable(false);
            }

        });
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 and turns load-more back on before asking.
        pageNo = 1;
        binding.bottleXlist.setPullLoadEnable(true);
        getInitData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stays advanced whatever comes back.
        pageNo++;
        getInitData();
    }

    private void onStopLoad() {
        // Both indicators are stopped because either a refresh or a load-more may be running.
        binding.bottleXlist.stopRefresh();
        binding.bottleXlist.stopLoadMore();
        binding.bottleXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void showPationtNotice(List<PationtNoticeItem> list) {
        // Page 1 replaces mlist and later pages append; load-more then follows the kept count.
        if (pageNo == 1) {
            mlist.clear();
        }
        mlist.addAll(list);
        PnoticeAdapter.notifyDataSetChanged();
        if (list.size() < pageSize) {
            binding.bottleXlist.setPullLoadEnable(false);
        } else {
            binding.bottleXlist.setPullLoadEnable(true);
        }
        onStopLoad();
    }

    private void clearOnFirstPage() {
        // Only page 1 is emptied; on later pages an empty result keeps what is already listed.
        if (pageNo == 1) {
            mlist.clear();
            PnoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置查询数据的分类
     */
    public void RefreshDate(String type) {
        // Only stores the filter, which applies from the next response on, so a refresh is needed
        // to filter again.
        mType = type;

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
