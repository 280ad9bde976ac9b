/*
 * Binds a horizontal list of dated entries, each showing eight readings with its own value, empty
 * placeholder and trend arrow. Data arrives through setDate, which replaces the list, or addDate,
 * which prepends or appends. Both trigger a full rebind. onCreateViewHolder fixes each item's
 * width so five columns fill the screen width minus a 52dp margin. onBindViewHolder works each
 * reading the same way: show the value or the placeholder, then choose an arrow from the reading's
 * status. Each reading's button reports the bound item and a fixed code from 1 to 8 to the
 * listener, following the order of the readings.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.BloodSugarViewHolder;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarHorzontalAdapter extends RecyclerView.Adapter<BloodSugarViewHolder> {
    /**
     * Kept for resolving the arrow drawables and for reading screen metrics when items are
     * created.
     */
    private Context mContext;
    /**
     * Stays null until setDate or addDate runs. getItemCount and getItem treat null as an empty
     * list.
     */
    private List<DataBean> mList;
    /**
     * May be null, in which case every click is dropped by the null check in each onClickType
     * method.
     */
    private OnItemClicks<DataBean> mlisener;
    /**
     * Shared by every row and set on any arrow whose status is "high".
     */
    private Drawable drawableUp;
    /**
     * Shared by every row and set on any arrow whose status is "low".
     */
    private Drawable drawableDown;

    public BloodSugarHorzontalAdapter(Context mContext, OnItemClicks<DataBean> mLisener) {
        this.mContext = mContext;
        this.mlisener = mLisener;
        // Resolved once here rather than per bind, so all rows reuse the same two drawable
        // instances.
        drawableUp = ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_up_red);
        drawableDown = ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_blue);
    }

    /**
     * The eight onClickType methods differ only in the code passed with the item. The view
     * argument is not forwarded. Code 1 belongs to the first reading bound below, code 8 to the
     * last.
     */
    private void onClickType1(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 1);
        }
    }

    private void onClickType2(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 2);
        }
    }

    private void onClickType3(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 3);
        }
    }

    private void onClickType4(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 4);
        }
    }

    private void onClickType5(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 5);
        }
    }

    private void onClickType6(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 6);
        }
    }

    private void onClickType7(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 7);
        }
    }

    private void onClickType8(DataBean itmBean, View view) {
        if (mlisener != null) {
            mlisener.invoke(itmBean, 8);
        }
    }

    /**
     * Returns null when the list is null or empty; onBindViewHolder then returns early and leaves
     * the holder's old content in place.
     */
    private DataBean getItem(int parentPosition) {
        if (mList != null && mList.size() > 0)
            return mList.get(parentPosition);
        else
            return null;
    }


    /**
     * Creates the list on first use. Example: with [A, B] held, adding [X] with isTop true gives
     * [X, A, B], and with isTop false gives [A, B, X]. If the list came from setDate, this adds
     * into the caller's own list object, since setDate stores the reference.
     */
    public void addDate(List<DataBean> list, boolean isTop) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (isTop) {
            mList.addAll(0, list);
        } else {
            mList.addAll(list);
        }
        // A full-set refresh, so every visible row is rebound even when only one end grew.
        notifyDataSetChanged();
    }

    /**
     * When nothing has been set, a new empty list is returned that the adapter does not keep, so
     * adding to it changes nothing here. Otherwise the adapter's own list is returned and edits to
     * it affect the display after the next notify.
     */
    public List<DataBean> getDate() {
        if (mList == null) return new ArrayList<>();
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the given reference as is; passing null empties the display, because getItemCount
     * then returns 0.
     */
    public void setDate(List<DataBean> date) {
        mList = date;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final BloodSugarViewHolder holder, int position) {
        // Null only when the list is null or empty; see getItem.
        final DataBean itmBean = getItem(position);
        if (null == itmBean)
            return;
        // Converts the stored date from yyyy-MM-dd to MM-dd through CommonUtil, so only month and
        // day appear in the column.
        holder.dateText.setText(CommonUtil.ExchangeTimeformat(itmBean.getDateFormat(), "yyyy-MM-dd", "MM-dd"));
        // A reading counts as present only when its object exists and its value is neither empty
        // nor the literal text "null". Both branches set all three views' visibility because a
        // recycled holder still carries the previous row's state.
        if (itmBean.getFpg() != null && !TextUtils.isEmpty(itmBean.getFpg().value) && !TextUtils.equals("null", itmBean.getFpg().value)) {
            holder.fpgValue.setText(itmBean.getFpg().value);
            holder.fpgValue.setVisibility(View.VISIBLE);
            holder.fpgEmpty.setVisibility(View.GONE);
            // TextUtils.equals accepts null, so a null status falls through to hiding the arrow,
            // like any status other than "high" or "low".
            if (TextUtils.equals("high", itmBean.getFpg().status)) {
                holder.fpgArrow.setVisibility(View.VISIBLE);
                holder.fpgArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getFpg().status)) {
                holder.fpgArrow.setVisibility(View.VISIBLE);
                holder.fpgArrow.setImageDrawable(drawableDown);
            } else {
                holder.fpgArrow.setVisibility(View.GONE);
            }
        } else {
            // Missing reading: the value is hidden and the placeholder shown. The arrow is hidden
            // too, so a recycled row cannot keep a stale arrow.
            holder.fpgValue.setVisibility(View.GONE);
            holder.fpgEmpty.setVisibility(View.VISIBLE);
            holder.fpgArrow.setVisibility(View.GONE);
        }
        // Second reading, same present/missing and high/low/other rules as the first.
        if (itmBean.getAbthbs() != null && !TextUtils.isEmpty(itmBean.getAbthbs().value) && !TextUtils.equals("null", itmBean.getAbthbs().value)) {
            holder.abthbsValue.setText(itmBean.getAbthbs().value);
            holder.abthbsEmpty.setVisibility(View.GONE);
            holder.abthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getAbthbs().status)) {
                holder.abthbsArrow.setVisibility(View.VISIBLE);
                holder.abthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getAbthbs().status)) {
                holder.abthbsArrow.setVisibility(View.VISIBLE);
                holder.abthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.abthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.abthbsValue.setVisibility(View.GONE);
            holder.abthbsEmpty.setVisibility(View.VISIBLE);
            holder.abthbsArrow.setVisibility(View.GONE);
        }


        // Third reading, same rules.
        if (itmBean.getApthbs() != null && !TextUtils.isEmpty(itmBean.getApthbs().value) && !TextUtils.equals("null", itmBean.getApthbs().value)) {
            holder.apthbsValue.setText(itmBean.getApthbs().value);
            holder.apthbsEmpty.setVisibility(View.GONE);
            holder.apthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getApthbs().status)) {
                holder.apthbsArrow.setVisibility(View.VISIBLE);
                holder.apthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getApthbs().status)) {
                holder.apthbsArrow.setVisibility(View.VISIBLE);
                holder.apthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.apthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.apthbsValue.setVisibility(View.GONE);
            holder.apthbsEmpty.setVisibility(View.VISIBLE);
            holder.apthbsArrow.setVisibility(View.GONE);
        }


        // Fourth reading, same rules.
        if (itmBean.getAlthbs() != null && !TextUtils.isEmpty(itmBean.getAlthbs().value) && !TextUtils.equals("null", itmBean.getAlthbs().value)) {
            holder.althbsValue.setText(itmBean.getAlthbs().value);
            holder.althbsEmpty.setVisibility(View.GONE);
            holder.althbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getAlthbs().status)) {
                holder.althbsArrow.setVisibility(View.VISIBLE);
                holder.althbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getAlthbs().status)) {
                holder.althbsArrow.setVisibility(View.VISIBLE);
                holder.althbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.althbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.althbsValue.setVisibility(View.GONE);
            holder.althbsEmpty.setVisibility(View.VISIBLE);
            holder.althbsArrow.setVisibility(View.GONE);
        }
        // Fifth reading, same rules.
        if (itmBean.getBdthbs() != null && !TextUtils.isEmpty(itmBean.getBdthbs().value) && !TextUtils.equals("null", itmBean.getBdthbs().value)) {
            holder.bdthbsValue.setText(itmBean.getBdthbs().value);
            holder.bdthbsEmpty.setVisibility(View.GONE);
            holder.bdthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getBdthbs().status)) {
                holder.bdthbsArrow.setVisibility(View.VISIBLE);
                holder.bdthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getBdthbs().status)) {
                holder.bdthbsArrow.setVisibility(View.VISIBLE);
                holder.bdthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.bdthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.bdthbsValue.setVisibility(View.GONE);
            holder.bdthbsEmpty.setVisibility(View.VISIBLE);
            holder.bdthbsArrow.setVisibility(View.GONE);
        }
        // Sixth reading, same rules.
        if (itmBean.getAdthbs() != null && !TextUtils.isEmpty(itmBean.getAdthbs().value) && !TextUtils.equals("null", itmBean.getAdthbs().value)) {
            holder.adthbsValue.setText(itmBean.getAdthbs().value);
            holder.adthbsEmpty.setVisibility(View.GONE);
            holder.adthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getAdthbs().status)) {
                holder.adthbsArrow.setVisibility(View.VISIBLE);
                holder.adthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getAdthbs().status)) {
                holder.adthbsArrow.setVisibility(View.VISIBLE);
                holder.adthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.adthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.adthbsValue.setVisibility(View.GONE);
            holder.adthbsEmpty.setVisibility(View.VISIBLE);
            holder.adthbsArrow.setVisibility(View.GONE);
        }
        // Seventh reading, same rules.
        if (itmBean.getBsthbs() != null && !TextUtils.isEmpty(itmBean.getBsthbs().value) && !TextUtils.equals("null", itmBean.getBsthbs().value)) {
            holder.bsthbsValue.setText(itmBean.getBsthbs().value);
            holder.bsthbsEmpty.setVisibility(View.GONE);
            holder.bsthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getBsthbs().status)) {
                holder.bsthbsArrow.setVisibility(View.VISIBLE);
                holder.bsthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getBsthbs().status)) {
                holder.bsthbsArrow.setVisibility(View.VISIBLE);
                holder.bsthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.bsthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.bsthbsValue.setVisibility(View.GONE);
            holder.bsthbsEmpty.setVisibility(View.VISIBLE);
            holder.bsthbsArrow.setVisibility(View.GONE);
        }
        // Eighth reading, same rules.
        if (itmBean.getWsthbs() != null && !TextUtils.isEmpty(itmBean.getWsthbs().value) && !TextUtils.equals("null", itmBean.getWsthbs().value)) {
            holder.wsthbsValue.setText(itmBean.getWsthbs().value);
            holder.wsthbsEmpty.setVisibility(View.GONE);
            holder.wsthbsValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals("high", itmBean.getWsthbs().status)) {
                holder.wsthbsArrow.setVisibility(View.VISIBLE);
                holder.wsthbsArrow.setImageDrawable(drawableUp);
            } else if (TextUtils.equals("low", itmBean.getWsthbs().status)) {
                holder.wsthbsArrow.setVisibility(View.VISIBLE);
                holder.wsthbsArrow.setImageDrawable(drawableDown);
            } else {
                holder.wsthbsArrow.setVisibility(View.GONE);
            }
        } else {
            holder.wsthbsValue.setVisibility(View.GONE);
            holder.wsthbsEmpty.setVisibility(View.VISIBLE);
            holder.wsthbsArrow.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so a recycled holder reports the item it currently
        // shows. Each lambda captures the final itmBean, not the position.
        holder.fpgButton.setOnClickListener(v -> onClickType1(itmBean, v));
        holder.abthbsButton.setOnClickListener(v -> onClickType2(itmBean, v));
        holder.apthbsButton.setOnClickListener(v -> onClickType3(itmBean, v));
        holder.althbsButton.setOnClickListener(v -> onClickType4(itmBean, v));
        holder.bdthbsButton.setOnClickListener(v -> onClickType5(itmBean, v));
        holder.adthbsButton.setOnClickListener(v -> onClickType6(itmBean, v));
        holder.bsthbsButton.setOnClickListener(v -> onClickType7(itmBean, v));
        holder.wsthbsButton.setOnClickListener(v -> onClickType8(itmBean, v));
    }

    @NonNull
    @Override
    public BloodSugarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout's own parameters until they are
        // replaced just below.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horzontal_blood_date, parent, false);
        // Width is the screen width minus 52dp, split five ways with integer division. Example: on
        // a 1080px screen where dp2px gives 156px, (1080 - 156) / 5 = 184px per item. Height wraps
        // the content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((CommonUtil.getSreenMetrics(mContext).widthPixels - CommonUtil.dp2px(mContext, 52.0F)) / 5, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new BloodSugarViewHolder(itemView);
    }
}
