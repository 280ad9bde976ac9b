/*
 * Shows price options as amounts prefixed with "¥". Tapping one gives it a solid red background
 * with white text and puts the previously tapped option back to a red outline with red text. Each
 * tap passes the amount to the AppreciatePriceListener supplied at construction.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.AdmirePriceViewHolder;

import java.util.List;

public class AdmirePriceAdapter extends BaseAdapter3<Integer,AdmirePriceViewHolder>{
AppreciatePriceListener listener;

	public AdmirePriceAdapter(List<Integer> mDatas, AppreciatePriceListener listener) {
		super(mDatas);
		this.listener = listener;
	}

	@Override
	protected AdmirePriceViewHolder createHolder(View view) {
		return new AdmirePriceViewHolder(view);
	}

	/**
	 * Holds only the currently highlighted holder, keyed by position, so at most one entry exists.
	 */
	SparseArray<AdmirePriceViewHolder> holderMap = new SparseArray<>();

	@SuppressLint("SetTextI18n")
    @Override
	protected void setDatas(final Context context,final int position,final AdmirePriceViewHolder holder) {
        final Integer moneyNum = getItem(position);
		// The escape is the yen/yuan sign, so 20 is shown as "¥20".
		holder.moneyAmount.setText("\u00A5"+moneyNum);
        holder.priceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous choice is restored before the new one is highlighted. Tapping the
                // same option twice restores it and then highlights it again, so it stays chosen.
                if(holderMap.size()>0){
                    int key = holderMap.keyAt(0);
                    holderMap.get(key).priceLL.setBackgroundResource(R.drawable.shape_appreciate_money_red_stroke_background);
                    holderMap.get(key).moneyAmount.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                    holderMap.clear();
                }
                holder.priceLL.setBackgroundResource(R.drawable.shape_appreciate_money_red_solid_background);
                holder.moneyAmount.setTextColor(ContextCompat.getColor(context, R.color.white));
                holderMap.put(position,holder);
                // Called on every tap, including a repeat tap on the same amount.
                listener.appreciatePrice(moneyNum);
            }
        });
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_appreciate_price;
	}

	public interface AppreciatePriceListener {//打赏接口
        void appreciatePrice(int money);
    }
}
