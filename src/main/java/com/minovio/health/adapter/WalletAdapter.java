/*
 * Renders wallet income and payment records into item_wallet_payments rows. Each row shows the
 * description, the creation date cut down to its day, a status label and the signed total.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.WalletHolder;
import com.minovio.health.bean.IncomeRecodeBean;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class WalletAdapter extends BaseAdapter3<IncomeRecodeBean.recodeListData,WalletHolder> {

    public WalletAdapter(List<IncomeRecodeBean.recodeListData> mItems){
        super(mItems);
    }
    @Override
    protected WalletHolder createHolder(View view) {
        return new WalletHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_wallet_payments;
    }

    @Override
    protected void setDatas(Context context, int pos, WalletHolder h) {
        IncomeRecodeBean.recodeListData bean = getItem(pos);
        h.itemMoney.setText(bean.getDescription());
        h.itemState.setTextColor(ContextCompat.getColor(context, R.color.fct_color));
        // Reformats the record date, for example "2020-01-02 08:30:00" becomes "2020-01-02".
        h.itemState.setText(CommonUtil.ExchangeTimeformat(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // Status codes "1" to "4" map to in progress, success, failure and cancelled. Any other
        // value, including null, shows the rollback label.
        h.itemTodo.setText(TextUtils.equals("1",bean.getStatus())?"交易进行中":TextUtils.equals("2",bean.getStatus())?"交易成功":
                TextUtils.equals("3",bean.getStatus())?"交易失败":TextUtils.equals("4",bean.getStatus())?"取消交易":"回滚");
        // A plus sign is added only when the total is above zero. Zero is shown bare, and a
        // negative total keeps its own minus sign.
        h.itemTime.setText((bean.getTotalMoney()>0?"+":"")+bean.getTotalMoney());
    }
}
