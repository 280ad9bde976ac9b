/*
 * Shows a list of DataBean records in a RecyclerView. An optional header view sits at the first
 * position and an optional footer view at the last. Each normal row inflates one layout holding
 * several sections, and the record's type string picks which section is visible and filled.
 * getItemCount and getItemViewType reserve the extra slots, and onBindViewHolder turns an adapter
 * position into a data index by subtracting one when a header is present. The OnItemClickListener
 * given to setOnItemClickListener is checked at bind time and receives row clicks, long presses on
 * type "5" rows and taps on the four state icons.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * getItemViewType returns only TYPE_HEADER, TYPE_FOOTER or TYPE_NORMAL, and onCreateViewHolder
     * tells rows apart by these values, so they must stay distinct.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_WEIGHT = 3;
    public static final int TYPE_FETAL = 4;
    /**
     * When non-null it occupies position 0 and shifts every data row one position down.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * May be null until setData is called; getdataCount then reports zero rows, so
     * onBindViewHolder never indexes into it.
     */
    private List<DataBean> datas;
    private OnItemClickListener listener;


    /**
     * notifyItemInserted(0) tells RecyclerView that the existing rows moved down one slot to make
     * room for the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already counts the new footer here, so getItemCount() - 1 is its slot; with 3
     * data rows and no header the count becomes 4 and the insert is reported at 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }
    /**
     * The context is used only to obtain the LayoutInflater for normal rows.
     */
    public NoteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself rather than a copy; notifyDataSetChanged makes every visible
     * row rebind, since no finer change information is known.
     */
    public void setData(List<DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * When no data is set, this returns a fresh empty list, so anything added to it is not seen by
     * the adapter.
     */
    public List<DataBean> getData() {
        return datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer views become the holder's itemView directly; the NoteHolder
        // constructor recognises them and skips its view lookups.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new NoteHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new NoteHolder(mFooterView);
        }
        // Every normal row, whatever its record type, inflates the same layout; attachToRoot is
        // false because RecyclerView attaches the view itself.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new NoteHolder(mLayoutInflater.inflate(R.layout.note_item_layout, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view every position maps straight onto the data list.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // Example with a header, a footer and 3 records: the count is 5, position 0 is the header,
        // position 4 the footer, and positions 1 to 3 are normal rows.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Only normal rows are bound, so the header and footer keep whatever they were given. The data
     * index is position - 1 when a header is present, else position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            final int index = mHeaderView == null ? position : position - 1;
            // Holders are recycled and only type "5" rows set a long-click listener, so it is
            // cleared first; otherwise a view last used for a type "5" record would keep answering
            // long presses.
            holder.itemView.setOnLongClickListener(null);
            // A null type also lands here, because TextUtils.isEmpty treats null as empty.
            if (TextUtils.equals(datas.get(index).getType(), "0") || TextUtils.isEmpty(datas.get(index).getType())) {
                String time = "";
                try {
                    // With a createDate in the yyyy-MM-dd HH:mm:ss form used by the other
                    // branches, characters 11 to 15 are the HH:mm part; a null or shorter string
                    // throws, and time stays empty.
                    time = "" + datas.get(index).getCreateDate().substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long duration = 0;
                try {
                    // A null or non-numeric duration leaves 0, which is shown as "00:00".
                    duration = Long.parseLong(datas.get(index).getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String dDuration = "0";
                String dTime = "0";

                ((NoteHolder) holder).linTx.setVisibility(View.VISIBLE);
                ((NoteHolder) holder).linWei.setVisibility(View.GONE);
                ((NoteHolder) holder).linTD.setVisibility(View.GONE);
                ((NoteHolder) holder).linRJ.setVisibility(View.GONE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.GONE);
                ((NoteHolder) holder).linXY.setVisibility(View.GONE);
                ((NoteHolder) holder).tvTime.setText(time);
                // The value is split into whole minutes and leftover seconds, each padded to two
                // digits: 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05min"; 6000 gives
                // "100:00min", as padding only ever adds a digit.
                dDuration = duration / 60 + "";
                if ((duration / 60) < 10) {
                    dDuration = "0" + dDuration;
                }
                dTime = duration % 60 + "";
                if ((duration % 60) < 10) {
                    dTime = "0" + dTime;
                }
                ((NoteHolder) holder).tvData1.setText(new StringBuffer(dDuration + ":" + dTime + "min" + "    ").append(datas.get(index).getFhr()).append("bpm\n胎心率"));
                ((NoteHolder) holder).tvData2.setText(new StringBuffer(dDuration + ":" + dTime + "min" + "    ").append(datas.get(index).getContraction()).append("\n宫缩"));
                // Status "1" and "2" show different icons, and any other value or null hides the
                // icon; hiding it matters because the view may be recycled from a row that showed
                // one.
                if (datas.get(index).getConsultStatus() != null) {
                    switch (datas.get(index).getConsultStatus()) {
                        case "1":
                            ((NoteHolder) holder).ivAsked.setVisibility(View.VISIBLE);
                            ((NoteHolder) holder).ivAsked.setImageResource(R.mipmap.icon_aready_consulting);
                            break;
                        case "2":
                            ((NoteHolder) holder).ivAsked.setVisibility(View.VISIBLE);
                            ((NoteHolder) holder).ivAsked.setImageResource(R.mipmap.icon_aready_resulting);
                            break;
                        default:
                            ((NoteHolder) holder).ivAsked.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ((NoteHolder) holder).ivAsked.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(datas.get(index).getType(), "1")) {
                ((NoteHolder) holder).linTx.setVisibility(View.GONE);
                ((NoteHolder) holder).linWei.setVisibility(View.VISIBLE);
                ((NoteHolder) holder).linTD.setVisibility(View.GONE);
                ((NoteHolder) holder).linRJ.setVisibility(View.GONE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.GONE);
                ((NoteHolder) holder).linXY.setVisibility(View.GONE);
                // The same substring rule as the first branch; any failure leaves the time empty.
                String time = "";
                try {
                    time = "" + datas.get(index).getCreateDate().substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((NoteHolder) holder).foot_weight_time.setText(time);
                ((NoteHolder) holder).tvweight.setText(new StringBuffer(datas.get(index).getWeight()).append("KG\n体重"));
                ((NoteHolder) holder).tvfw.setText(new StringBuffer(datas.get(index).getGirth()).append("cm\n腹围"));

            } else if (TextUtils.equals(datas.get(index).getType(), "2")) {
                ((NoteHolder) holder).linTx.setVisibility(View.GONE);
                ((NoteHolder) holder).linWei.setVisibility(View.GONE);
                ((NoteHolder) holder).linTD.setVisibility(View.VISIBLE);
                ((NoteHolder) holder).linRJ.setVisibility(View.GONE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.GONE);
                ((NoteHolder) holder).linXY.setVisibility(View.GONE);
                // The same substring rule as the first branch; any failure leaves the time empty.
                String time = "";
                try {
                    time = "" + datas.get(index).getCreateDate().substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NoteHolder) holder).foot_td_res_time.setText(time);
                ((NoteHolder) holder).tvtaid.setText(new StringBuffer(datas.get(index).getEffectiveTimes()).append("次/小时"));
            } else if (TextUtils.equals(datas.get(index).getType(), "3")) {
                ((NoteHolder) holder).linTx.setVisibility(View.GONE);
                ((NoteHolder) holder).linWei.setVisibility(View.GONE);
                ((NoteHolder) holder).linTD.setVisibility(View.GONE);
                ((NoteHolder) holder).linRJ.setVisibility(View.GONE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.VISIBLE);
                ((NoteHolder) holder).linXY.setVisibility(View.GONE);
                // CommonUtil.ExchangeTimeformat reformats the date from yyyy-MM-dd HH:mm:ss to
                // HH:mm; any exception leaves the time empty.
                String time = "";
                try {
                    time = CommonUtil.ExchangeTimeformat(datas.get(index).getCreateDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A state icon shows only when its status is not "normal" and a message exists;
                // for example, a status other than "normal" with a non-empty msg shows it, while
                // "normal" hides it whatever msg holds, and a null status counts as not "normal".
                // The next three lines apply the same rule to the other readings.
                boolean showFpg = !TextUtils.equals(datas.get(index).getFpg().status, "normal") && !TextUtils.isEmpty(datas.get(index).getFpg().msg);
                ((NoteHolder) holder).fpgState.setVisibility(showFpg ? View.VISIBLE : View.GONE);
                boolean showZch = !TextUtils.equals(datas.get(index).getAbthbs().status, "normal") && !TextUtils.isEmpty(datas.get(index).getAbthbs().msg);
                ((NoteHolder) holder).zchState.setVisibility(showZch ? View.VISIBLE : View.GONE);
                boolean showWch = !TextUtils.equals(datas.get(index).getAlthbs().status, "normal") && !TextUtils.isEmpty(datas.get(index).getAlthbs().msg);
                ((NoteHolder) holder).wchState.setVisibility(showWch ? View.VISIBLE : View.GONE);
                boolean showWanch = !TextUtils.equals(datas.get(index).getAdthbs().status, "normal") && !TextUtils.isEmpty(datas.get(index).getAdthbs().msg);
                ((NoteHolder) holder).wanchState.setVisibility(showWanch ? View.VISIBLE : View.GONE);
                ((NoteHolder) holder).foot_xt_res_time.setText(time);
                ((NoteHolder) holder).fpgValue.setText(TextUtils.isEmpty(datas.get(index).getFpg().value) ? "暂无数据" : datas.get(index).getFpg().value + "mmol/L");
                ((NoteHolder) holder).zchValue.setText(TextUtils.isEmpty(datas.get(index).getAbthbs().value) ? "暂无数据" : datas.get(index).getAbthbs().value + "mmol/L");
                ((NoteHolder) holder).wchValue.setText(TextUtils.isEmpty(datas.get(index).getAlthbs().value) ? "暂无数据" : datas.get(index).getAlthbs().value + "mmol/L");
                ((NoteHolder) holder).wanchValue.setText(TextUtils.isEmpty(datas.get(index).getAdthbs().value) ? "暂无数据" : datas.get(index).getAdthbs().value + "mmol/L");
                // When no listener is set, the icons get no new click listeners at this bind.
                if (listener != null) {
                    ((NoteHolder) holder).fpgState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the adapter position captured at bind time, header
                            // included, while the message is read from datas when the tap happens,
                            // using the data index.
                            listener.OnViewClick(NoteAdapter.this, position, datas.get(index).getFpg().msg);
                        }
                    });
                    ((NoteHolder) holder).zchState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnViewClick(NoteAdapter.this, position, datas.get(index).getAbthbs().msg);
                        }
                    });
                    ((NoteHolder) holder).wchState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnViewClick(NoteAdapter.this, position, datas.get(index).getAlthbs().msg);
                        }
                    });
                    ((NoteHolder) holder).wanchState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.OnViewClick(NoteAdapter.this, position, datas.get(index).getAdthbs().msg);
                        }
                    });
                }
            } else if (TextUtils.equals(datas.get(index).getType(), "4")) {
                ((NoteHolder) holder).linTx.setVisibility(View.GONE);
                ((NoteHolder) holder).linWei.setVisibility(View.GONE);
                ((NoteHolder) holder).linTD.setVisibility(View.GONE);
                ((NoteHolder) holder).linRJ.setVisibility(View.GONE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.GONE);
                ((NoteHolder) holder).linXY.setVisibility(View.VISIBLE);
                // The same time conversion as the type "3" branch.
                String time = "";
                try {
                    time = CommonUtil.ExchangeTimeformat(datas.get(index).getCreateDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NoteHolder) holder).foot_xy_res_asked.setVisibility(View.GONE);
                ((NoteHolder) holder).foot_xy_res_time.setText(time);
                String sbpTime = "";
                String dbpTime = "";
                // An empty systolic value shows just "mmHg", while an empty diastolic value shows
                // "0mmHg"; a value of "120" shows "120mmHg".
                if (!TextUtils.isEmpty(datas.get(index).getSbp())) {
                    sbpTime = datas.get(index).getSbp();
                } else {
                    sbpTime = "";
                }
                if (!TextUtils.isEmpty(datas.get(index).getDbp())) {
                    dbpTime = datas.get(index).getDbp();
                } else {
                    dbpTime = "0";
                }

                ((NoteHolder) holder).sbpValue.setText(sbpTime + "mmHg");
                ((NoteHolder) holder).dbpValue.setText(dbpTime + "mmHg");
            } else if (TextUtils.equals(datas.get(index).getType(), "5")) {
                ((NoteHolder) holder).linTx.setVisibility(View.GONE);
                ((NoteHolder) holder).linWei.setVisibility(View.GONE);
                ((NoteHolder) holder).linTD.setVisibility(View.GONE);
                ((NoteHolder) holder).linRJ.setVisibility(View.VISIBLE);
                ((NoteHolder) holder).linGS.setVisibility(View.GONE);
                ((NoteHolder) holder).linXT.setVisibility(View.GONE);
                ((NoteHolder) holder).linXY.setVisibility(View.GONE);
                // The same time conversion as the type "3" branch.
                String time = "";
                try {
                    time = CommonUtil.ExchangeTimeformat(datas.get(index).getCreateDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NoteHolder) holder).foot_rj_res_time.setText(time);
                ((NoteHolder) holder).foot_rj_res_item_data2.setText(!TextUtils.isEmpty(datas.get(index).getContent()) ? datas.get(index).getContent() : "");
                // Only type "5" rows get a long-click listener, and only while a listener is set;
                // other types keep the null set at the top of the bind.
                if (listener != null) {
                    ((NoteHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Passes the record itself and the adapter position, which includes
                            // the header offset.
                            listener.OnItemLongClick(NoteAdapter.this, datas.get(index), position);
                            // Returning true consumes the long press, so the row's click listener
                            // does not also fire for it.
                            return true;
                        }
                    });
                }
            }
            // The row click is attached after the type branches, so every normal row whose holder
            // is bound while a listener exists reports taps, whatever its type.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the adapter position, not the data index; with a header present,
                        // the first record arrives as position 1.
                        listener.OnItemClick(NoteAdapter.this, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for each view that is present: 3 records give 3 with neither view, 4 with
        // only a header or only a footer, and 5 with both.
        return mHeaderView == null && mFooterView == null ? getdataCount() : mHeaderView == null && mFooterView != null ? getdataCount() + 1 : mHeaderView != null && mFooterView == null ? getdataCount() + 1 : getdataCount() + 2;
    }

    /**
     * Counts only the data records, leaving out the header and footer.
     */
    public int getdataCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * One holder class serves every row. For header and footer holders all view fields stay null,
     * which works only because onBindViewHolder binds TYPE_NORMAL rows alone.
     */
    class NoteHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvData1;
        TextView tvData2;
        ImageView ivAsked;
        LinearLayout linWei;
        LinearLayout linTD;
        TextView foot_weight_time;
        TextView foot_td_res_time;
        LinearLayout linTx;
        TextView tvweight;
        TextView tvfw;
        TextView tvtaid;
        TextView foot_rj_res_time;
        LinearLayout linRJ;
        TextView foot_rj_res_item_data2;
        TextView foot_gs_res_time;
        LinearLayout linGS;
        TextView foot_gs_item_1;
        TextView foot_gs_item_2;
        ImageView foot_gs_res_asked;
        TextView foot_xt_res_time;
        LinearLayout linXT;
        TextView fpgValue;
        TextView zchValue;
        TextView wchValue;
        TextView wanchValue;
        ImageView fpgState;
        ImageView zchState;
        ImageView wchState;
        ImageView wanchState;
        TextView foot_xy_res_time;
        LinearLayout linXY;
        TextView sbpValue;
        TextView dbpValue;
        ImageView foot_xy_res_asked;

        public NoteHolder(View itemView) {
            super(itemView);
            // Matches by identity against the header and footer set at the time the holder is
            // created.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tvTime = (TextView) itemView.findViewById(R.id.item_time);
            tvData1 = (TextView) itemView.findViewById(R.id.item_data1);
            tvData2 = (TextView) itemView.findViewById(R.id.item_data2);
            ivAsked = (ImageView) itemView.findViewById(R.id.asked);
            linWei = (LinearLayout) itemView.findViewById(R.id.foot_weight_lin);
            linTD = (LinearLayout) itemView.findViewById(R.id.foot_td__lin);
            tvweight = (TextView) itemView.findViewById(R.id.foot_weight_item_data1);
            tvfw = (TextView) itemView.findViewById(R.id.foot_weight_item_data2);
            tvtaid = (TextView) itemView.findViewById(R.id.foot_td_res_item_data2);
            foot_weight_time = (TextView) itemView.findViewById(R.id.foot_weight_time);
            foot_td_res_time = (TextView) itemView.findViewById(R.id.foot_td_res_time);
            linTx = (LinearLayout) itemView.findViewById(R.id.lin_tx);
            foot_rj_res_time = (TextView) itemView.findViewById(R.id.foot_rj_res_time);
            linRJ = (LinearLayout) itemView.findViewById(R.id.foot_rj__lin);
            foot_rj_res_item_data2 = (TextView) itemView.findViewById(R.id.foot_rj_res_item_data2);

            foot_gs_res_time = (TextView) itemView.findViewById(R.id.foot_gs_res_time);
            linGS = (LinearLayout) itemView.findViewById(R.id.foot_gs__lin);
            foot_gs_item_1 = (TextView) itemView.findViewById(R.id.foot_gs_item_1);
            foot_gs_item_2 = (TextView) itemView.findViewById(R.id.foot_gs_item_2);
            foot_gs_res_asked = (ImageView) itemView.findViewById(R.id.foot_gs_res_asked);

            foot_xt_res_time = (TextView) itemView.findViewById(R.id.foot_xt_res_time);
            linXT = (LinearLayout) itemView.findViewById(R.id.foot_xt__lin);

            fpgValue = (TextView) itemView.findViewById(R.id.fpg_value);
            zchValue = (TextView) itemView.findViewById(R.id.zch_value);
            wchValue = (TextView) itemView.findViewById(R.id.wch_value);
            wanchValue = (TextView) itemView.findViewById(R.id.wanch_value);
            fpgState = (ImageView) itemView.findViewById(R.id.fpg_state);
            zchState = (ImageView) itemView.findViewById(R.id.zch_state);
            wchState = (ImageView) itemView.findViewById(R.id.wch_state);
            wanchState = (ImageView) itemView.findViewById(R.id.wanch_state);

            foot_xy_res_time = (TextView) itemView.findViewById(R.id.foot_xy_res_time);
            linXY = (LinearLayout) itemView.findViewById(R.id.foot_xy__lin);
            sbpValue = (TextView) itemView.findViewById(R.id.item_sbp_value);
            dbpValue = (TextView) itemView.findViewById(R.id.item_dbp_value);
            foot_xy_res_asked = (ImageView) itemView.findViewById(R.id.foot_xy_res_asked);
        }
    }

    public class FetalViewHolder extends RecyclerView.ViewHolder {
        public FetalViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class WeightHightViewHolder extends RecyclerView.ViewHolder {
        public WeightHightViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Listeners are attached in onBindViewHolder, so rows already on screen keep their old
     * listeners until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
