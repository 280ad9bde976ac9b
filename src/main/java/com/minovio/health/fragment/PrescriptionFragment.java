/*
 * Shows the prescriptions from one consultation, parsed from a JSON string passed in the
 * arguments, with a validity period, status images and a list whose rows open a QR code.
 * newInstance packs the person data, the raw response and the isIng flag, and onCreate unpacks
 * them. refresh parses the JSON, sets the header and validity views from the first prescription
 * and binds the list. It also installs the click listener, which reads the flag, mResultInfo and
 * isIng that refresh has just set.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PrescriptionAdapter;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionPersonData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.TwoDimensionalBarCodeFragment;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ListviewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionFragment extends RefreshFragment {
    @ViewBindHelper.ViewID(R.id.listView)
    private ListviewForScrollView mListView;
    private PrescriptionPersonData mPersonInfo;
    private List<PrescriptionData> mDataList;
    @ViewBindHelper.ViewID(R.id.valid_time_tv)
    private TextView valid_time_tv;
    @ViewBindHelper.ViewID(R.id.have_to_receive_iv)
    private ImageView have_to_receive_iv;
    private String response;
    private PrescriptionResultInfo mResultInfo;
    @ViewBindHelper.ViewID(R.id.head)
    private LinearLayout head;
    @ViewBindHelper.ViewID(R.id.num_tv)
    private TextView num_tv;
    @ViewBindHelper.ViewID(R.id.prescription_past_due_iv)
    private ImageView prescription_past_due_iv;
    /**
     * Result of comparing the current time with the end of the validity day. Only -1 hides the
     * past-due image and lets a tap go on to the QR code. It stays 0 when there is no data, but
     * the no-prescription check fires before it is read.
     */
    private int flag;

    @ViewBindHelper.ViewID(R.id.you_xiao_qi)
    private LinearLayout you_xiao_qi;
    /**
     * When true, the validity block and the past-due image are hidden, and row taps only show the
     * delivering message.
     */
    private boolean isIng=false;
    public static PrescriptionFragment newInstance(PrescriptionPersonData data, String response, boolean isIng) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.keyPrescriptionPerson, data);
        bundle.putString(AppConstants.keyResponse, response);
        bundle.putBoolean(AppConstants.keyAtLine, isIng);
        PrescriptionFragment fragment = new PrescriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPersonInfo = bundle.getParcelable(AppConstants.keyPrescriptionPerson);
            response = bundle.getString(AppConstants.keyResponse);
            isIng=bundle.getBoolean(AppConstants.keyAtLine);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prescription_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh() {
        super.refresh();
        // The response is parsed on each refresh and mDataList is rebuilt from scratch, so
        // repeated refreshes don't duplicate rows.
        mResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionResultInfo.class);
        mDataList = new ArrayList<>();
        if (isIng)
        {
            you_xiao_qi.setVisibility(View.GONE);
        }
        if (mResultInfo != null && mResultInfo.data != null && mResultInfo.data.size() > 0) {
            String valid_time_tv_start = mResultInfo.data.get(0).createDate;
            // Validity ends at 23:59:59 on the day of the first prescription's createDate. Its
            // first 10 characters, the yyyy-MM-dd part, get that time appended, so a createDate
            // shorter than 10 characters throws here.
            String endTime_start = valid_time_tv_start.substring(0, 10);
            String valid_time_tv_end = endTime_start + " 23:59:59";
            valid_time_tv.setText(valid_time_tv_start + "至" + valid_time_tv_end);
            flag = DateFormatTool.compareDate(CommonUtil.getCurrentDateHH(), valid_time_tv_end, "yyyy-MM-dd HH:mm:ss");
            if (flag == -1) {
                prescription_past_due_iv.setVisibility(View.GONE);
            } else {
                prescription_past_due_iv.setVisibility(View.VISIBLE);
            }
            // isIng overrides the date-based visibility chosen just above.
            if (isIng)
            {
                prescription_past_due_iv.setVisibility(View.GONE);
            }
            // The header appears only for more than one prescription and shows their count, so
            // with 3 it reports 3 prescriptions.
            if (mResultInfo.data.size() > 1) {
                num_tv.setText("本次问诊医生开出" + mResultInfo.data.size() + "张处方笺，请注意查看");
            } else {
                head.setVisibility(View.GONE);
            }
            mDataList.addAll(mResultInfo.data);
            PrescriptionData data = mResultInfo.data.get(0);
            // If the first prescription has takeStatus "1" or auditStatus "2", the received image
            // replaces the validity text.
            if (TextUtils.equals("1", data.takeStatus) || TextUtils.equals("2", data.auditStatus)) {
                valid_time_tv.setVisibility(View.GONE);
                have_to_receive_iv.setVisibility(View.VISIBLE);
            }
            if (data.recipeMedicines== null||data.recipeMedicines.size() == 0){
                you_xiao_qi.setVisibility(View.GONE);
            }
        } else {
            // With no prescriptions, a single empty PrescriptionData keeps one row visible.
            // Tapping it ends at the no-prescription message unless its status fields say taken.
            head.setVisibility(View.GONE);
            PrescriptionData data = new PrescriptionData();
            mDataList.add(data);
            prescription_past_due_iv.setVisibility(View.GONE);
            you_xiao_qi.setVisibility(View.GONE);
        }
        mListView.setAdapter(new PrescriptionAdapter(mDataList, mPersonInfo));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in this order: taken or approved returns silently, then no data,
                // expired, delivering, and a missing recipeId. Only a tap that passes all of them
                // gets the QR dialog.
                PrescriptionData data = mDataList.get(position);
                if (TextUtils.equals("1", data.takeStatus) || TextUtils.equals("2", data.auditStatus)) {
                    return;
                }
                if (mResultInfo == null || mResultInfo.data == null || mResultInfo.data.size() <= 0) {
                    showToast("医生还没有开出处方");
                    return;
                }
                if (flag != -1) {
                    showToast("处方已过期");
                    return;
                }
                if (isIng)
                {
                    showToast("配送中");
                    return;
                }
                // A recipeId that arrives as the literal text "null" is treated the same as an
                // empty one.
                if (TextUtils.equals(mDataList.get(position).recipeId, "null") || TextUtils.isEmpty(mDataList.get(position).recipeId)) {
                    showToast("医生还没有给药品");
                    return;
                }
                if (TextUtils.equals("1", data.takeStatus) || TextUtils.equals("2", data.auditStatus)) {
                    showToast("已取药");
                    return;
                }
                // The QR dialog is built from the row's recipeId and shown through the child
                // fragment manager, so it belongs to this fragment.
                TwoDimensionalBarCodeFragment code = new TwoDimensionalBarCodeFragment(mDataList.get(position).recipeId);
                code.show(getChildFragmentManager(), "二维码");
            }
        });
    }
}
