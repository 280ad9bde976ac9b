/*
 * Shows a paid outpatient order and lets staff mark its treatment items as executed. The order is
 * loaded through CheckDetailPresenter using the "id" extra, and setDetailList renders the patient,
 * treatment groups, check items and barcodes. Pressing the execute button opens a warning dialog,
 * then a confirm dialog over every treatment item. DataCallBack receives the items back, marks
 * those with status "1" as done and submits their ids. Requests are cancelled in onStop, and
 * onRestart sends again a detail load that never completed or a submission still held in
 * submittedIds.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.minovio.health.R;
import com.minovio.health.mInterface.DataCallback;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.ui.checksdetails.CheckDetailPresenter;
import com.minovio.health.ui.checksdetails.CheckDetailView;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.ui.checksdetails.TreatmentImpleView;
import com.minovio.health.ui.checksdetails.TreatmentInfo;
import com.minovio.health.ui.checksdetails.TreatmentModle;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.DocComplyConfirmDialog;
import com.minovio.health.widget.TipDialog;

import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已支付完成
 */
public class OrderVerifyCheckPaiedActivity extends BaseActivity implements DataCallback<TreatmentModle>, CheckDetailView {
    TextView tvTitle;
    private String Id;
    TextView tvPationtName;
    TextView tvPationtIcCard;
    ImageView imgPaymentState;
    TextView tvTreatmentNotice;
    LinearLayout linTreatment;
    TextView docComply;
    RelativeLayout relTreatment;
    LinearLayout linCheckMedicList;
    TextView tvCheckPoint;
    RelativeLayout relCheckPoint1;
    TextView proNotice1;
    TextView printWaysTv;
    TextView tvPrintWays1;
    TextView tvBtnScanbar;
    TextView tvPrintWays2;
    TextView tvBarCodeNum1;
    CustomGridView barcordsGrid;
    RelativeLayout relCheckBarCord;
    LinearLayout linCheckNotice;

    LinearLayout relCheckNotice;

    private CheckDetailPresenter mPresenter;
    /**
     * Every treatment item of all groups in one flat list, rebuilt by fillTreatments and handed to
     * the confirm dialog; DataCallBack replaces it with the dialog's returned list.
     */
    private ArrayList<TreatmentModle> treats1 = new ArrayList<>();
    /**
     * Parsed from the detail's treatments JSON in setDetailList; stays null when that JSON is
     * empty or the text "null".
     */
    private List<TreatmentInfo> treatmentGroups;
    /**
     * Null until the first detail arrives; onRestart uses that to decide whether to reload, and
     * its id goes with every submission.
     */
    private CheckDetailData detailData;
    // The executed items' ids sent and not answered yet.
    private String submittedIds;
    private TipDialog noticeDialog;


    public boolean isActive(){
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_medic_paid);
        setStatusBar(-1);
        findViews();
        // Read before the presenter is created because setPresenter passes it straight to
        // loadDetail.
        Id = getIntent().getStringExtra("id");
        new CheckDetailPresenter(this, this);
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPationtName = (TextView) findViewById(R.id.tv_pationt_name);
        tvPationtIcCard = (TextView) findViewById(R.id.tv_pationt_ic_card);
        imgPaymentState = (ImageView) findViewById(R.id.img_payment_state);
        tvTreatmentNotice = (TextView) findViewById(R.id.tv_treatment_notice);
        linTreatment = (LinearLayout) findViewById(R.id.lin_treatment);
        docComply = (TextView) findViewById(R.id.doc_comply);
        relTreatment = (RelativeLayout) findViewById(R.id.rel_treatment);
        linCheckMedicList = (LinearLayout) findViewById(R.id.lin_check_medic_list);
        tvCheckPoint = (TextView) findViewById(R.id.tv_check_point);
        relCheckPoint1 = (RelativeLayout) findViewById(R.id.rel_check_point1);
        proNotice1 = (TextView) findViewById(R.id.pro_notice_1);
        printWaysTv = (TextView) findViewById(R.id.print_ways_tv);
        tvPrintWays1 = (TextView) findViewById(R.id.tv_print_ways_1);
        tvBtnScanbar = (TextView) findViewById(R.id.tv_btn_scanbar);
        tvPrintWays2 = (TextView) findViewById(R.id.tv_print_ways_2);
        tvBarCodeNum1 = (TextView) findViewById(R.id.tv_bar_code_num1);
        barcordsGrid = (CustomGridView) findViewById(R.id.barcords_grid);
        relCheckBarCord = (RelativeLayout) findViewById(R.id.rel_check_bar_cord);
        linCheckNotice = (LinearLayout) findViewById(R.id.lin_check_notice);
        relCheckNotice= (LinearLayout) findViewById(R.id.rel_check_notice);
        // The activity handles clicks for the execute button, the back image and the scan button,
        // and onClick tells them apart by view id.
        docComply.setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
        tvBtnScanbar.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the title is set again each time.
        initView();
    }

    private void initView() {
        tvTitle.setText("门诊缴费(已缴费)");
    }

    //填充检验或检查单
    private void fillTreatmentMedicList(List<CheckDetail> group) {
        linCheckMedicList.setVisibility(View.VISIBLE);
        // Cleared first so that a repeated detail load replaces the rows instead of adding to
        // them.
        linCheckMedicList.removeAllViews();
        for (int i = 0; i < group.size(); i++) {
            CheckMedicInfosView view = new CheckMedicInfosView(this);
            view.setData(group.get(i));
            linCheckMedicList.addView(view);
        }
    }

    //填写条形码信息
    private void fillChecksNotices(String codeStr) {
        // The literal text "null" is treated like an empty value, and the notice section stays as
        // it was.
        if (TextUtils.isEmpty(codeStr) || TextUtils.equals("null", codeStr)) {
            return;
        }
        relCheckNotice.setVisibility(View.VISIBLE);
        String[] codes = codeStr.split(",");
        // For "A,B,C" the text view shows "A" and the grid lists "B" and "C"; for "A" alone the
        // grid gets no adapter.
        if (codes.length == 1) {
            tvBarCodeNum1.setText(codes[0]);
        } else {
            tvBarCodeNum1.setText(codes[0]);
            List<String> group = new ArrayList<>();
            for (int i = 1; i < codes.length; i++) {
                group.add(codes[i]);
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_textview, group);
            barcordsGrid.setAdapter(arrayAdapter);
        }

    }

    private void fillTreatments(List<TreatmentInfo> data) {
        // Cleared so that treats1 holds only the items of the groups being drawn now.
        treats1.clear();
        relTreatment.setVisibility(View.VISIBLE);
        relCheckNotice.setVisibility(View.VISIBLE);
        linTreatment.removeAllViews();
        for (int j = 0; j < data.size(); j++) {
            TreatmentImpleView view = new TreatmentImpleView(this);
            view.setData(data.get(j).getTitle(), data.get(j).getItems());
            linTreatment.addView(view);
            treats1.addAll(data.get(j).getItems());
        }
    }

    private void showConfirm() {
        // The dialog works on treats1, and because this activity is its callback, the user's
        // choice comes back through DataCallBack.
        DocComplyConfirmDialog confirmDialog = DocComplyConfirmDialog.newInstance(treats1);
        confirmDialog.setCallback(this);
        confirmDialog.show(getFragmentManager(), "ComplyConfirm");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A detail load is sent again only if none has arrived yet.
        if (mPresenter != null && detailData == null) {
            mPresenter.loadDetail(Id, true);
        }
        // A non-null submittedIds means an execution was sent and not answered, so it is sent once
        // more with the same ids.
        if (mPresenter != null && submittedIds != null) {
            mPresenter.submit(detailData.getId(), submittedIds);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests are cancelled on stop. A detail load or an execution cancelled here is sent again
        // in onRestart.
        HttpUtil.cancelRequests(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_scanbar://跳转扫条形码界面
                customScan();
                break;
            case R.id.leftImage:
                finish();
                break;
            case R.id.doc_comply:
                showNotice();
                break;

        }
    }

    @Override
    public void DataCallBack(ArrayList<TreatmentModle> list) {
        treats1 = list;
        List<String> ids = new ArrayList<>();
        for (TreatmentModle modle : list) {
            // Status "1" marks an item the user chose to execute; only those ids are collected.
            if (TextUtils.equals("1", modle.getStatus())) {
                ids.add(modle.getId());
            }
        }
        // The chosen statuses are copied onto the matching items of treatmentGroups by id, so the
        // redraw below shows them as executed.
        for (int i = 0; i < treatmentGroups.size(); i++) {
            for (int j = 0; j < treatmentGroups.get(i).getItems().size(); j++) {
                if (ids.contains(treatmentGroups.get(i).getItems().get(j).getId())) {
                    treatmentGroups.get(i).getItems().get(j).setStatus("1");
                }
            }
        }
        fillTreatments(treatmentGroups);
        StringBuilder stringBuilder=new StringBuilder();
        // Ids are joined with commas: ["a","b"] gives "a,b," and the trailing comma is cut below
        // to "a,b".
        for (int i=0;i<ids.size();i++){
            stringBuilder.append(ids.get(i));
            stringBuilder.append(",");
        }
        // With no chosen items, nothing is submitted and submittedIds keeps its old value.
        if (stringBuilder.length()>0){
            stringBuilder.setLength(stringBuilder.length()-1);
            submittedIds = stringBuilder.toString();
            mPresenter.submit(detailData.getId(),submittedIds);
        }
    }

    public void customScan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this).setOrientationLocked(false)
                .setCaptureActivity(AttentionDoctorScanActivity.class);
        intentIntegrator.initiateScan();

    }

    //处理扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's, which are
        // passed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Contents are null when the scan was cancelled, so nothing is shown then.
            if (result.getContents() != null) {
                showToast(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void setPresenter(CheckDetailPresenter presenter) {
        mPresenter = presenter;
        // The detail load starts as soon as the presenter is attached, and its answer arrives in
        // setDetailList or noDetailInfo.
        mPresenter.loadDetail(Id, true);
    }

    @Override
    public void setDetailList(CheckDetailData data, boolean ishasNextPage) {
        detailData = data;
        // An empty treatments JSON or the text "null" hides both the treatment section and the
        // barcode notice.
        if (TextUtils.isEmpty(data.getTreatmentsJson()) || TextUtils.equals("null", data.getTreatmentsJson())) {
            relTreatment.setVisibility(View.GONE);
            relCheckNotice.setVisibility(View.GONE);
        } else {
            treatmentGroups= getGson().fromJson(data.getTreatmentsJson(), new TypeToken<ArrayList<TreatmentInfo>>() {
            }.getType());
            // Parsing can still yield null, which hides the same two sections.
            if (treatmentGroups !=null) {
                fillTreatments(treatmentGroups);
            }else {
                relTreatment.setVisibility(View.GONE);
                relCheckNotice.setVisibility(View.GONE);
            }
        }
        //初始化人员信息
        tvPationtName.setText("就诊人:" + data.getPatientName());
        tvPationtIcCard.setText("就诊卡号:" + data.getCardNumber());
        List<CheckDetail> checks = data.checkDetails;
        // Without check details the list is hidden instead of drawn empty.
        if (checks != null) {
            fillTreatmentMedicList(checks);
        } else {
            linCheckMedicList.setVisibility(View.GONE);
        }
        fillChecksNotices(data.getBarcodes());
    }

    //温馨提示 弹窗
    private void showNotice() {
        // A new dialog is built on each click; the field keeps it so that both button listeners
        // can dismiss it.
        noticeDialog = new TipDialog(this);
        noticeDialog.show();
        noticeDialog.setTitleText("温馨提示");
        noticeDialog.setMessageText("只能医护人员执行此操作~ \n 此操作不可恢复，请注意执行的项目~");
        noticeDialog.setMessageColor(R.color.theme_red);
        noticeDialog.setRightButton("确认", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int pos) {
                noticeDialog.dismiss();
                // The item confirm dialog opens only after the warning is accepted.
                showConfirm();
            }
        });
        noticeDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int pos) {
                noticeDialog.dismiss();
            }
        });
    }


    @Override
    public void noDetailInfo(String message) {
        // Also the execution's answer, so it is no longer sent again.
        submittedIds = null;
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
