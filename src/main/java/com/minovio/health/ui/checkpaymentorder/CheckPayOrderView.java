/*
 * Screen that shows a patient's examination items and the amount due, and drives payment for them
 * through CheckOrderPresenter. SetBunds reads ids from a Bundle and then creates the presenter,
 * whose setPresenter callback starts loading details when a treatment id is present. The loaded
 * CheckDetailData is kept for building the order. The pay button either creates an order first or,
 * when an order id is already known, pays it directly. PayOrder stores the id returned by order
 * creation so that later taps reuse it.
 */
package com.minovio.health.ui.checkpaymentorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.checkpayment.CheckPaymentList;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.widget.TipDialog;

import java.util.List;

public class CheckPayOrderView extends RelativeLayout implements PayOrderView {
    private Context mContext;
    private String TreatmentId;
    private String hospitalId;
    /**
     * Empty until an order exists, and once set the pay button skips order creation. It is filled
     * from the Bundle or from a PayOrder reply.
     */
    private String OrderId;
    private String mBrid;
    /**
     * Raw ext JSON from the Bundle. When present, its hospitalId overrides the plain hospitalId
     * extra.
     */
    private String mExt;
    private TextView VerifyPayBtn;
    private LinearLayout linBottomPay;
    private LinearLayout linCheckMedicList;
    private TextView pationtName;
    private TextView pationtId;
    private TextView tvTitle;
    private TextView PayAmuntTv;
    /**
     * Detail last delivered to setCheckList. Order creation reads its id, price and card id.
     */
    private CheckDetailData data;
    private ImageView imgBack;

    private CheckOrderPresenter mPresenter;
    /**
     * Gates detail loading in the presenter. initView sets it true at construction, and attaching
     * to or detaching from the window toggles it afterwards.
     */
    private boolean isActive = false;
    private CheckPaymentList.BackListener mViewListener;


    public CheckPayOrderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CheckPayOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CheckPayOrderView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Rebuilds the list from scratch, so a repeated load replaces the rows instead of appending to
     * them. It adds one CheckMedicInfosView per item, in list order.
     */
    private void fillTreatmentMedicList(List<CheckDetail> items) {
        linCheckMedicList.setVisibility(View.VISIBLE);
        linCheckMedicList.removeAllViews();
        for (int i = 0; i < items.size(); ++i) {
            CheckMedicInfosView view = new CheckMedicInfosView(getContext());
            view.setData(items.get(i));
            linCheckMedicList.addView(view);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.activity_orderverify_checkpayment, this);
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        TextView mTitTv = findViewById(R.id.tv_payways_choose);
        LinearLayout mAlipayLlay = findViewById(R.id.orderVerifyAlipayPayLlay2);
        TextView walletTv = findViewById(R.id.walletTv);
        RelativeLayout walletRl = findViewById(R.id.walletRL);
        linCheckMedicList = findViewById(R.id.lin_check_medic_list);
        linBottomPay = findViewById(R.id.lin_bottom_pay);
        tvTitle = findViewById(R.id.tv_title);
        imgBack = findViewById(R.id.leftImage);
        pationtName = findViewById(R.id.tv_pationt_name);
        pationtId = findViewById(R.id.tv_pationt_ic_card);
        PayAmuntTv = findViewById(R.id.orderVerifyPayMoneyTv);

        mTitTv.setText("支付方式");
        VerifyPayBtn = findViewById(R.id.orderVerifyPayBtn);
        tvTitle.setText("检验检查");
        // Hides the wallet rows and the Alipay option, while payClinicFee pays through WeChat.
        walletTv.setVisibility(View.GONE);
        walletRl.setVisibility(View.GONE);
        mAlipayLlay.setVisibility(View.GONE);
        isActive = true;

        VerifyPayBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Nothing happens without a hospital id. With no known order id, ext is built from
                // brid, the hospital id and the loaded card id, then serialized to JSON for
                // createOrder. Otherwise the stored order is paid without creating a new one.
                if (!TextUtils.isEmpty(hospitalId)) {
                    if (TextUtils.isEmpty(OrderId)) {
                        Log.d("alex", "onClick: mBrid=" + mBrid);
                       ExtBean bean = new ExtBean(mBrid, hospitalId, data.getCardId());
                        String ext = new Gson().toJson(bean);
                        mPresenter.createOrder(data, ext);
                    } else {
                        mPresenter.payClinicFee(hospitalId, OrderId);
                    }
                }
            }
        });
    }


    @Override
    public void saveOrderFaild(String errmsg) {

    }

    /**
     * Handles the order-save reply. A null bean shows a failure toast. An ok reply with status 200
     * and data stores the order id and goes straight to payment. Status 100 on a non-ok reply
     * stores the returned id and asks the user whether to pay it. Any other reply shows the server
     * message.
     */
    @Override
    public void PayOrder(OrderSaveBean payOrderBean) {
        if (payOrderBean == null) {
            Toast.makeText(getContext(), "创建订单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (payOrderBean.isResponseOk()) {
            if (payOrderBean.status.equals("200")) {
                if (payOrderBean.data != null) {
                    OrderId = payOrderBean.data.orderId;
                    mPresenter.payClinicFee(hospitalId, OrderId);
                } else {
                    Toast.makeText(getContext(), "创建订单有误", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), payOrderBean.msg, Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals("100", payOrderBean.status)) {
            // Storing the id here means a later tap on the pay button pays this order instead of
            // creating another.
            OrderId = payOrderBean.data.orderId;
            final TipDialog dialog = new TipDialog(getContext());
            dialog.show();
            dialog.setTitleText(payOrderBean.msg);
            dialog.hideMessage();
            dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                @Override
                public void Onclick(int type) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                @Override
                public void Onclick(int type) {
                    dialog.dismiss();
                    mPresenter.payClinicFee(hospitalId, payOrderBean.data.orderId);
                }
            });
        } else {
            Toast.makeText(getContext(), payOrderBean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here: the extras, TreatmentId above all, must be read before the presenter is
     * constructed, because its setPresenter callback decides whether to load details.
     */
    public void SetBunds(Bundle bundle) {
        hospitalId = bundle.getString("hospitalId");
        TreatmentId = bundle.getString("treatmentid");
        mBrid = bundle.getString("brid");
        // The existing order id is read under the same string-resource key that names the order
        // item's record id.
        OrderId = bundle.getString(getContext().getString(R.string.orderItems0_recordId));
        mExt = bundle.getString("ext");
        if (!TextUtils.isEmpty(mExt)) {
            ExtBean extBean = new Gson().fromJson(mExt, ExtBean.class);
            hospitalId = extBean.hospitalId;
        }
        // the presenter registers itself through setPresenter
        new CheckOrderPresenter((BaseActivity) mContext, this);

    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void noCheckInfo(String errMsg) {
        if (TextUtils.isEmpty(errMsg))
            Toast.makeText(getContext(), "未获取到数据", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
        // Hiding the bottom pay bar keeps the user from paying when no detail is available.
        linBottomPay.setVisibility(GONE);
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
    }

    @Override
    public void setCheckList(CheckDetailData data, boolean isFirst) {
        // A null detail is ignored, which leaves earlier content and data unchanged.
        if (data != null) {
            this.data = data;
            if (data.items != null) {
                fillTreatmentMedicList(data.items);
            } else {
                linCheckMedicList.setVisibility(GONE);
            }
            // The label text is set first and the value appended, so each TextView shows its label
            // followed by the patient name or card number.
            pationtName.setText("就诊人:");
            pationtName.append(data.getPatientName());
            pationtId.setText("就诊卡号:");
            pationtId.append(data.getCardId());
            PayAmuntTv.setText(data.getPrice());
        }
    }

    public void setViewClickListener(CheckPaymentList.BackListener listener) {
        mViewListener = listener;
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewListener.Back();
            }
        });

    }


    /**
     * Also starts the detail load when a treatment id is known, so the presenter must be created
     * after SetBunds has set TreatmentId.
     */
    @Override
    public void setPresenter(CheckOrderPresenter presenter) {
        mPresenter = presenter;
        if (!TextUtils.isEmpty(TreatmentId))
            mPresenter.loadCheckList(TreatmentId, true);
    }
}
