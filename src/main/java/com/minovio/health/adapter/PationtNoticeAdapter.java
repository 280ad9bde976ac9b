/*
 * Binds a list of PationtNoticeItem records into one row style fixed for the adapter by the
 * constructor's viewType. Styles 1 and 2 show registration, report and outpatient-payment notices,
 * chosen by the item's type code. Style 3 shows payment records keyed by pay status. The same
 * viewType picks the layout in getItemLayoutId and the holder class in createHolder, so setDatas
 * can cast the holder to the matching class. Each row's content view forwards taps to the listener
 * given to setOnItemListener, along with the bound position. Values other than 1, 2 or 3 get the
 * second layout and holder, but setDatas binds nothing for them.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class PationtNoticeAdapter<T, V> extends BaseAdapter3<PationtNoticeItem, ViewBindingHolder> {
    /**
     * Used for the state colours and backgrounds in styles 2 and 3; the other drawable lookups use
     * the context passed into setDatas.
     */
    private Context context;

    /**
     * Fixed for the adapter's life, so every row of one adapter uses the same layout and holder
     * class.
     */
    private int viewType = 1;

    public PationtNoticeAdapter(Context context, List<PationtNoticeItem> data,int viewType) {
        super(data);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    protected ViewBindingHolder createHolder(View view) {

        // Must stay in step with getItemLayoutId: each holder looks up ids from its own layout,
        // and setDatas casts to the class chosen here.
        if (viewType == 1)
            return new ViewHolder1(view);
        else if (viewType == 2)
            return new ViewHolder2(view);
        else if (viewType == 3)
            return new ViewHolder3(view);
        else
            return new ViewHolder2(view);
    }

    @Override
    protected int getItemLayoutId() {
        if (viewType == 1)
            return R.layout.item_visit_doc1;
        else if (viewType == 2)
            return R.layout.item_visit_doc2;
        else if (viewType == 3)
            return R.layout.item_visit_payment1;
        else
            return R.layout.item_visit_doc2;
    }

    @Override
    protected void setDatas(Context context, int position, ViewBindingHolder viewHolder) {
        PationtNoticeItem item = getItem(position);
        // Style 1 shows a coloured text badge, a summary line and a time, with the badge colour
        // and text depending on the type code.
        if (viewType == 1) {
            if (item != null) {
                // TextUtils.equals is null-safe, so a null or unrecognised type matches no branch
                // and no text is written for the row.
                if (TextUtils.equals(item.getType(), "1")) {//挂号
                    ((ViewHolder1) viewHolder).img.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_radius_5_yellow));
                    ((ViewHolder1) viewHolder).img.setText("就诊");
                    ((ViewHolder1) viewHolder).name.setText(item.getDoctorName());
                    ((ViewHolder1) viewHolder).name.append("    ");
                    ((ViewHolder1) viewHolder).name.append(item.getDept());
                    ((ViewHolder1) viewHolder).name.append("    ");
                    ((ViewHolder1) viewHolder).name.append(item.getNum());
                    ((ViewHolder1) viewHolder).name.append("号");
                    ((ViewHolder1) viewHolder).time.setText(item.getClinicDate());
                } else if (TextUtils.equals(item.getType(), "2")) {//检查报告
                    ((ViewHolder1) viewHolder).img.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_radius_5_green));
                    ((ViewHolder1) viewHolder).img.setText("检查\n报告");
                    ((ViewHolder1) viewHolder).name.setText(item.getReportName());
                    ((ViewHolder1) viewHolder).time.setText(item.getUpdateDate());
                } else if (TextUtils.equals(item.getType(), "3")) {//门诊缴费
                    ((ViewHolder1) viewHolder).img.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_radius_5_blue));
                    ((ViewHolder1) viewHolder).img.setText("门诊\n缴费");
                    ((ViewHolder1) viewHolder).name.setText(item.getMotherName());
                    ((ViewHolder1) viewHolder).time.setText(item.getClinicDate());
                }
            }

            ((ViewHolder1) viewHolder).relContent.setOnClickListener(new View.OnClickListener() {
                // The listener field is read when the tap happens, so a listener set after binding
                // still gets clicks, and a null listener makes the tap do nothing.
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // position is the value from this bind; the listener is replaced on every
                        // bind, so a reused view reports the position it currently shows.
                        itemClickListener.onItemClickLisener(position);
                    }
                }
            });
        } else if (viewType == 2) {
            // Restores the text colours and state background captured when the holder was built,
            // because a payment row in state "0" recolours these views red and the holder can then
            // be reused for another item.
            if (item != null) {
                ((ViewHolder2) viewHolder).tvDate.setVisibility(View.GONE);
                ((ViewHolder2) viewHolder).num.setTextColor(((ViewHolder2) viewHolder).numColors);
                ((ViewHolder2) viewHolder).time.setTextColor(((ViewHolder2) viewHolder).timeColors);
                ((ViewHolder2) viewHolder).state.setBackground(((ViewHolder2) viewHolder).stateBg);

                ((ViewHolder2) viewHolder).num.setVisibility(View.VISIBLE);
                // Only type "1" shows the doctor, office and divider views; types "2" and "3" hide
                // them, so each branch sets their visibility itself.
                if (TextUtils.equals(item.getType(), "1")) {//挂号
                    ((ViewHolder2) viewHolder).img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_registered));
                    ((ViewHolder2) viewHolder).name.setText(item.getDept());
                    ((ViewHolder2) viewHolder).time.setText("时间:");
                    ((ViewHolder2) viewHolder).time.append(item.getClinicDate());
                    ((ViewHolder2) viewHolder).num.setVisibility(View.VISIBLE);
                    ((ViewHolder2) viewHolder).num.setText(item.getNum());
                    ((ViewHolder2) viewHolder).num.append("号");
                    ((ViewHolder2) viewHolder).state.setText("预约成功");

                    ((ViewHolder2) viewHolder).doctor.setVisibility(View.VISIBLE);
                    ((ViewHolder2) viewHolder).office.setVisibility(View.VISIBLE);
                    ((ViewHolder2) viewHolder).lines.setVisibility(View.VISIBLE);
                    ((ViewHolder2) viewHolder).doctor.setText("医生:");
                    ((ViewHolder2) viewHolder).doctor.append(item.getDoctorName());
                    ((ViewHolder2) viewHolder).office.setText("科室:");
                    ((ViewHolder2) viewHolder).office.append(item.getDept());
                } else if (TextUtils.equals(item.getType(), "2")) {//检查报告
                    ((ViewHolder2) viewHolder).img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_check));
                    ((ViewHolder2) viewHolder).name.setText(item.getReportName());
                    ((ViewHolder2) viewHolder).time.setText("时间:");
                    // When the update date is null, the time view shows only its label.
                    if (item.getUpdateDate() != null) {
                        ((ViewHolder2) viewHolder).time.append(item.getUpdateDate());
                    }
                    ((ViewHolder2) viewHolder).num.setVisibility(View.GONE);
                    ((ViewHolder2) viewHolder).state.setText("查看详情");

                    ((ViewHolder2) viewHolder).doctor.setVisibility(View.GONE);
                    ((ViewHolder2) viewHolder).office.setVisibility(View.GONE);
                    ((ViewHolder2) viewHolder).lines.setVisibility(View.GONE);
                } else if (TextUtils.equals(item.getType(), "3")) {// 门诊缴费
                    ((ViewHolder2) viewHolder).img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_pay_cost));
                    ((ViewHolder2) viewHolder).name.setText("门诊缴费");
                    ((ViewHolder2) viewHolder).num.setText("缴费:");
                    // The total amount wins over the patient amount. For example, amtSum "" and
                    // patAmt "12.5" show the label followed by 12.5, and if both are empty only
                    // the label is left.
                    if (!TextUtils.isEmpty(item.getAmtSum())) {
                        ((ViewHolder2) viewHolder).num.append(item.getAmtSum());
                    }else if (!TextUtils.isEmpty(item.getPatAmt())) {
                        ((ViewHolder2) viewHolder).num.append(item.getPatAmt());
                    }

                    ((ViewHolder2) viewHolder).time.setVisibility(View.VISIBLE);
                    // When the patient name is null, the time view's text is not set in this
                    // branch.
                    if (item.getMotherName()!= null) {
                        ((ViewHolder2) viewHolder).time.setText("就诊人:");
                        ((ViewHolder2) viewHolder).time.append(item.getMotherName());
                    }
                    ((ViewHolder2) viewHolder).state.setText("查看详情");
                    ((ViewHolder2) viewHolder).num.setVisibility(View.VISIBLE);

                    ((ViewHolder2) viewHolder).doctor.setVisibility(View.GONE);
                    ((ViewHolder2) viewHolder).office.setVisibility(View.GONE);
                    ((ViewHolder2) viewHolder).lines.setVisibility(View.GONE);

                    // The payment state sets the button text and background. State "0" turns the
                    // amount and patient lines red and uses the highlighted background. States
                    // "1", "4" and "2" use the grey background, and any other value, null
                    // included, falls into the last branch.
                    if (TextUtils.equals(item.getState(),"0")){
                        ((ViewHolder2) viewHolder).state.setText("前去缴费");
                        ((ViewHolder2) viewHolder).num.setTextColor(ContextCompat.getColor(this.context,R.color.theme_red));
                        ((ViewHolder2) viewHolder).time.setTextColor(ContextCompat.getColor(this.context,R.color.theme_red));
                        ((ViewHolder2) viewHolder).state.setBackground(ContextCompat.getDrawable(this.context, R.drawable.custom_bg21));

                    }else if (TextUtils.equals(item.getState(),"1")){
                        ((ViewHolder2) viewHolder).state.setText("已缴费");
                        ((ViewHolder2) viewHolder).state.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
                    }else if (TextUtils.equals(item.getState(),"4")){
                        ((ViewHolder2) viewHolder).state.setText("已失效");
                        ((ViewHolder2) viewHolder).state.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
                    }else if (TextUtils.equals(item.getState(),"2")){
                        ((ViewHolder2) viewHolder).state.setText("已退款");
                        ((ViewHolder2) viewHolder).state.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
                    }else {
                        ((ViewHolder2) viewHolder).state.setText("状态异常");
                        ((ViewHolder2) viewHolder).state.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
                    }
                }
            }
            ((ViewHolder2) viewHolder).relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same null check as in the other styles; the tap is dropped until a listener
                    // is set.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickLisener(position);
                    }
                }
            });
        }else if (viewType==3){//缴费记录Type
            ((ViewHolder3) viewHolder).tvName.setText("门诊缴费");
            ((ViewHolder3) viewHolder).tvDate.setText(CommonUtil.ExchangeTimeformat(item.getClinicDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            ((ViewHolder3) viewHolder).tvFee.setText("就诊人:");
            ((ViewHolder3) viewHolder).tvFee.append(item.getPatName());
            ((ViewHolder3) viewHolder).tvTime.setText("缴费:");
            // A null amount leaves just the label, which is still followed by the unit suffix
            // appended next.
            if (item.getAmtSum() != null) {
                ((ViewHolder3) viewHolder).tvTime.append(item.getAmtSum());
            }
            ((ViewHolder3) viewHolder).tvTime.append("元");
            ((ViewHolder3) viewHolder).tvFee.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
            ((ViewHolder3) viewHolder).tvTime.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));

            // The status comes from getPayStatus, not getState as in style 2. Both colours were
            // reset to tips_color just above, so only status "0" shows red.
            if(TextUtils.equals(item.getPayStatus(), "0")) {//前去缴费
                ((ViewHolder3) viewHolder).itemState.setText("前去缴费");
                ((ViewHolder3) viewHolder).itemState.setBackground(ContextCompat.getDrawable(this.context, R.drawable.custom_bg21));
                ((ViewHolder3) viewHolder).tvFee.setTextColor(ContextCompat.getColor(this.context, R.color.theme_red));
                ((ViewHolder3) viewHolder).tvTime.setTextColor(ContextCompat.getColor(this.context, R.color.theme_red));
            } else if(TextUtils.equals(item.getPayStatus(), "1")) {//已缴费
                ((ViewHolder3) viewHolder).itemState.setText("已缴费");
                ((ViewHolder3) viewHolder).itemState.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
            } else if (TextUtils.equals(item.getPayStatus(), "4")) {//已失效
                ((ViewHolder3) viewHolder).itemState.setText("已失效");
                ((ViewHolder3) viewHolder).itemState.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
            } else if (TextUtils.equals(item.getPayStatus(), "2")) {//已退款
                ((ViewHolder3) viewHolder).itemState.setText("已退款");
                ((ViewHolder3) viewHolder).itemState.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
            } else {
                ((ViewHolder3) viewHolder).itemState.setText("状态异常");
                ((ViewHolder3) viewHolder).itemState.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_bg_radius_20_gray));
            }

            ((ViewHolder3) viewHolder).itemVisitContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The tap target here is itemVisitContent from the payment layout, not
                        // relContent.
                        itemClickListener.onItemClickLisener(position);
                    }
                }
            });

        }
    }

    /**
     * Holder for the item_visit_doc1 layout; img is a TextView, so the badge is drawn with text
     * and a background shape rather than an image.
     */
    private class ViewHolder1 extends ViewBindingHolder {
        public TextView name;
        public TextView time;
        public TextView img;
        public RelativeLayout relContent;

        public ViewHolder1(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            img = (TextView) itemView.findViewById(R.id.item_img);
            relContent = (RelativeLayout) itemView.findViewById(R.id.item_visit_content);
        }
    }

    /**
     * Holder for the item_visit_doc2 layout; it also keeps the layout's original colours and
     * background so they can be restored on reuse.
     */
    private class ViewHolder2 extends ViewBindingHolder {
        public TextView name;
        public TextView time;
        public ImageView img;
        public TextView num;
        public TextView tvDate;
        public TextView state;
        public TextView doctor;
        public TextView office;
        public View lines;
        public RelativeLayout relContent;
        /**
         * These three defaults are read once at construction and reapplied at the start of every
         * style 2 bind.
         */
        private ColorStateList numColors;
        private ColorStateList timeColors;
        private Drawable stateBg;

        public ViewHolder2(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            img = (ImageView) itemView.findViewById(R.id.item_img);
            num = (TextView) itemView.findViewById(R.id.tv_num);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            state = (TextView) itemView.findViewById(R.id.item_state);
            doctor = (TextView) itemView.findViewById(R.id.tv_doctor);
            office = (TextView) itemView.findViewById(R.id.tv_office);
            lines = itemView.findViewById(R.id.view_line2);
            // Runs before any binding, so the captured colours and background are the inflated
            // layout's originals.
            numColors = num.getTextColors();
            timeColors = time.getTextColors();
            stateBg = state.getBackground();
            relContent = (RelativeLayout) itemView.findViewById(R.id.item_visit_content);
        }
    }

    /**
     * Holder for the item_visit_payment1 layout used by style 3.
     */
    private class ViewHolder3 extends ViewBindingHolder {
        TextView tvName;
        TextView tvDate;
        TextView tvFee;
        View viewLine2;
        TextView tvTime;
        ImageView itemImg;
        TextView itemState;
        RelativeLayout itemVisitContent;

        public ViewHolder3(View itemView) {
            super(itemView);
            itemImg = (ImageView) itemView.findViewById(R.id.item_img);
            itemState = (TextView) itemView.findViewById(R.id.item_state);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            viewLine2 = itemView.findViewById(R.id.view_line2);
            tvFee = (TextView) itemView.findViewById(R.id.tv_fee);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            itemVisitContent = (RelativeLayout) itemView.findViewById(R.id.item_visit_content);
        }
    }

    /**
     * Stays null until setOnItemListener is called; every click handler checks it at tap time.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
