/*
 * Fills one row of an order list from an OrderListItemDataEntity: order time, formatted price, a
 * status label with pay and cancel buttons, then an icon, type label and name chosen by the
 * order's module code. For several modules the name comes from the first entry of item.items, and
 * often from that entry's ext JSON, which is parsed with the application's shared Gson instance or
 * through parseExt. The receive button and lease icon are hidden before the status switch, and
 * only the lease branches show them again. Taps on pay, cancel and the whole row go to the one
 * listener through three separate callback methods.
 */
package com.minovio.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.bean.orderDescriptBean;
import com.minovio.health.mInterface.ItemActionCallback;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.ShareInfo;

import java.text.DecimalFormat;
import java.util.List;

import network.ApiUrls;

/**
 * 订单列表中普通订单 item 的布局样式
 */
public class OrderListItemDelegate implements ItemViewDelegate<OrderListItemDataEntity> {

    /**
     * Set once by the constructor and may be null; each click handler checks it before calling, so
     * a null listener makes every tap a no-op.
     */
    private ItemActionCallback<OrderListItemDataEntity> listener;

    /**
     * Package-private, so only classes in com.minovio.order can create the delegate; the callback
     * passed here receives every click that convert wires up.
     */
    OrderListItemDelegate(ItemActionCallback<OrderListItemDataEntity> listener) {
        this.listener = listener;
    }


    /**
     * Accepts every entity at every position and reads no field of the message, so any type
     * decision has to be made outside this delegate.
     */
    @Override
    public boolean isForViewType(OrderListItemDataEntity message, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout must contain every view id that convert writes: item_time, item_price,
        // item_state, item_pay, item_cancel, item_receive, item_lease, item_img, item_type and
        // item_name.
        return R.layout.order_item_normal;
    }

    /**
     * Binds in a fixed order: time, price, button reset, status, click handlers, then the module
     * switch. A lease branch in the module switch can re-show views hidden by the earlier reset
     * because it runs last.
     */
    @Override
    public void convert(final NormalViewHolder holder, final OrderListItemDataEntity item, final int position) {
        // When createDate is empty, item_time is not written at all. Otherwise the stored
        // "yyyy-MM-dd HH:mm:ss" text is reformatted to "yyyy-MM-dd HH:mm", dropping the seconds,
        // and placed into the order_time string resource.
        if (!TextUtils.isEmpty(item.createDate)) {
            holder.setText(R.id.item_time, holder.itemView.getContext().getResources().getString(R.string.order_time, DateFormatTool.parseStr(item.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
        }
        // Only an amount of exactly 0.0 shows "免费"; any other value, including a very small or
        // negative one, is formatted as a price.
        if (item.amount != 0.0) {
            // The "0.00" pattern always gives two decimal places and at least one integer digit.
            // For example, 12.5 becomes "12.50" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            String r = df.format(item.amount);
            // TextUtils.equals accepts null, so a missing currency gets the coin label. For
            // example, amount 12.5 with currency "RMB" shows "¥12.50", while the same amount with
            // any other currency shows "金币12.50".
            String currency = TextUtils.equals("RMB", item.currency) ? "¥" : "金币";
            holder.setText(R.id.item_price, currency + r);
        } else {
            holder.setText(R.id.item_price, "免费");
        }
        // Rows are recycled, so the receive button and lease icon are hidden first. Only the lease
        // branches for modules 610 and 611–620 turn them back on.
        holder.setVisible(R.id.item_receive, false);
        holder.setVisible(R.id.item_lease, false);
        // nullToEmpty turns a null status into "", which falls to the default case. Only "0"
        // (awaiting payment) shows the pay and cancel buttons.
        switch (ViewHelper.nullToEmpty(item.status)) {
            case "0":
                holder.setText(R.id.item_state, "待支付");
                holder.setVisible(R.id.item_pay, true);
                holder.setVisible(R.id.item_cancel, true);
                break;
            case "1":
                holder.setText(R.id.item_state, "已付款");
                holder.setVisible(R.id.item_pay, false);
                holder.setVisible(R.id.item_cancel, false);
                break;
            case "5":
                holder.setText(R.id.item_state, "已取消");
                holder.setVisible(R.id.item_pay, false);
                holder.setVisible(R.id.item_cancel, false);
                break;
            case "6":
                holder.setText(R.id.item_state, "已退款");
                holder.setVisible(R.id.item_pay, false);
                holder.setVisible(R.id.item_cancel, false);
                break;
            // Any status other than "0", "1", "5" or "6" clears the state label and hides both
            // buttons, so an unknown code shows no status text.
            default:
                holder.setText(R.id.item_state, "");
                holder.setVisible(R.id.item_pay, false);
                holder.setVisible(R.id.item_cancel, false);
                break;
        }


        // Pay goes to handleItem, cancel goes to operate, and a tap anywhere else on the row goes
        // to invoke. Each handler captures the item and position of this bind.
        holder.setOnClickListener(R.id.item_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.handleItem(item, position);
            }
        });

        holder.setOnClickListener(R.id.item_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.operate(item, position);
            }
        });

        // New listeners are attached on every bind. This replaces the ones from the row's previous
        // item, so a recycled row never reports a stale item or position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.invoke(item, position);
            }
        });

        // A switch on a String calls hashCode on the value, so item.module must not be null here
        // or this line throws NullPointerException.
        switch (item.module) {
            case "100":
                // Here item.items is read without a null check, so modules "100" and "200" need a
                // non-null list. When the list is empty, no text or image is written for the row.
                HomeZhuanjiaInteractBean list = null;
                if (item.items.size() > 0) list = item.items.get(0);
                if (list != null) {
                    // An empty subject falls back to the product label, so the name view is never
                    // left blank while a first entry exists.
                    holder.setText(R.id.item_name, TextUtils.isEmpty(list.subject) ? "视频点播" : list.subject);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "视频点播"));
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_dianbo);
                }
                break;
            case "200":
                HomeZhuanjiaInteractBean zb = null;
                if (item.items.size() > 0) zb = item.items.get(0);
                if (zb != null) {
                    holder.setText(R.id.item_name, TextUtils.isEmpty(zb.subject) ? "视频直播" : zb.subject);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "视频直播"));
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_shipinzhibo);
                }
                break;
            // Modules "24" and "25" share one branch. The inner check sets the icon and default
            // name for each module. After that, the first entry can override both: the name comes
            // from recordName, or else from the doctor name in ext, and the avatar replaces the
            // icon.
            case "25":
            case "24":
                if (TextUtils.equals(item.module, "24")) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_zhuanjiashuo);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "专家说"));
                    holder.setText(R.id.item_name, "专家说");
                } else if (TextUtils.equals(item.module, "25")) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_zanshang);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "赞赏"));
                    holder.setText(R.id.item_name, "赞赏");
                }
                HomeZhuanjiaInteractBean item24 = null;
                if (item.items != null && item.items.size() > 0)
                    item24 = item.items.get(0);
                if (item24 != null) {
                    ExpertsSayListResutInfo.DoctorInfo doctorInfo = null;
                    // Empty ext is skipped before parsing. A non-empty but malformed ext makes
                    // Gson throw JsonSyntaxException, and nothing in this branch catches it.
                    if (!TextUtils.isEmpty(item24.ext))
                        doctorInfo = MinoVioApplication.getInstance().getGson().fromJson(item24.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    // recordName has priority. For example, with recordName "A" and doctorName "B"
                    // the row shows "A"; with an empty recordName it shows "B".
                    if (!TextUtils.isEmpty(item24.recordName)) {
                        holder.setText(R.id.item_name, item24.recordName);
                    } else if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.doctorName)) {
                        holder.setText(R.id.item_name, doctorInfo.doctorName);
                    }
                    if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.avatarUrl))
                        CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL + doctorInfo.avatarUrl, (ImageView) holder.getView(R.id.item_img));
                }
                break;
            case "30":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_fenda);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "分答"));
                holder.setText(R.id.item_name, "分答");
                break;
            // The five consultation modules share a single lookup of the first entry. A non-empty
            // doctorName becomes the name. The inner switch then sets the type and icon, and
            // writes its product label as the name only when no doctor name was found.
            case "300":
            case "301":
            case "310":
            case "320":
            case "330":
                HomeZhuanjiaInteractBean subItem = null;
                if (item.items != null && item.items.size() > 0)
                    subItem = item.items.get(0);
                if (subItem != null && !TextUtils.isEmpty(subItem.doctorName))
                    holder.setText(R.id.item_name, subItem.doctorName);
                // Every inner case repeats the same null and empty test used at the outer step.
                // This keeps the doctor name written above from being overwritten by the default
                // label.
                switch (item.module) {
                    case "300":
                        holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "图文咨询"));
                        if (subItem == null || TextUtils.isEmpty(subItem.doctorName))
                            holder.setText(R.id.item_name, "图文咨询");
                        holder.setImageResource(R.id.item_img, R.mipmap.icon_order_tuwenzixun);
                        break;
                    case "301":
                        holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "图文义诊"));
                        if (subItem == null || TextUtils.isEmpty(subItem.doctorName))
                            holder.setText(R.id.item_name, "图文义诊");
                        holder.setImageResource(R.id.item_img, R.mipmap.icon_order_tuwenyizhen);
                        break;
                    case "310":
                        holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "电话咨询"));
                        if (subItem == null || TextUtils.isEmpty(subItem.doctorName))
                            holder.setText(R.id.item_name, "电话咨询");
                        // Modules "310" and "320" share the same consultation icon and differ only
                        // in their type and default name text.
                        holder.setImageResource(R.id.item_img, R.mipmap.icon_order_shipinzixun);
                        break;
                    case "320":
                        holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "视频咨询"));
                        if (subItem == null || TextUtils.isEmpty(subItem.doctorName))
                            holder.setText(R.id.item_name, "视频咨询");
                        holder.setImageResource(R.id.item_img, R.mipmap.icon_order_shipinzixun);
                        break;
                    case "330":
                        holder.setImageResource(R.id.item_img, R.mipmap.icon_jiatingyisheng);
                        holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "家庭医生"));
                        if (subItem == null || TextUtils.isEmpty(subItem.doctorName))
                            holder.setText(R.id.item_name, "家庭医生");
                        break;
                }

                break;
            // Rental orders for module "610" set fixed text and then decide the lease controls
            // from the first entry's leaseStatus. The decision is made only when the order status
            // is "1".
            case "610":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_taijianzulin);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "胎监租赁"));
                holder.setText(R.id.item_name, "胎监租赁");
                HomeZhuanjiaInteractBean item610 = null;
                if (item.items != null && item.items.size() > 0)
                    item610 = ViewHelper.clearNullFields(item.items.get(0));
                // Only a paid order with an entry can show lease controls. leaseStatus "1" shows
                // the receive button. "2" shows the lease icon with icon_receive, "3" shows it
                // with icon_return, and any other value hides both.
                if (item610 != null && TextUtils.equals("1", item.status)) {
                    switch (item610.leaseStatus) {
                        case "1":
                            holder.setVisible(R.id.item_receive, true);
                            holder.setVisible(R.id.item_lease, false);
                            break;
                        case "2":
                            holder.setVisible(R.id.item_receive, false);
                            holder.setVisible(R.id.item_lease, true);
                            holder.setImageResource(R.id.item_lease, R.drawable.icon_receive);
                            break;
                        case "3":
                            holder.setVisible(R.id.item_receive, false);
                            holder.setVisible(R.id.item_lease, true);
                            holder.setImageResource(R.id.item_lease, R.drawable.icon_return);
                            break;
                        default:
                            holder.setVisible(R.id.item_receive, false);
                            holder.setVisible(R.id.item_lease, false);
                            break;
                    }
                } else {
                    holder.setVisible(R.id.item_receive, false);
                    holder.setVisible(R.id.item_lease, false);
                }
                break;
            // The device and service modules share the lease logic after the name block. The inner
            // chain sets icon, type and name for exactly one of the five codes that reach this
            // branch.
            case "611":
            case "613":
            case "614":
            case "615":
            case "620":
                if (TextUtils.equals("611", item.module)) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_blood_sugar_pink);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "血糖仪"));
                    holder.setText(R.id.item_name, "血糖仪");
                } else if (TextUtils.equals("613", item.module)) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_tiwenji);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "智能温度计"));
                    holder.setText(R.id.item_name, "智能温度计");
                } else if (TextUtils.equals("614", item.module)) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_tizhongcheng);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "智能体重秤"));
                    holder.setText(R.id.item_name, "智能体重秤");
                } else if (TextUtils.equals("615", item.module)) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_fulizhongxin);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "福利中心"));
                    holder.setText(R.id.item_name, "福利中心");
                } else if (TextUtils.equals("620", item.module)) {
                    holder.setImageResource(R.id.item_img, R.mipmap.icon_order_shizhi);
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "血糖试纸"));
                    holder.setText(R.id.item_name, "血糖试纸");
                }
                if (item.items != null && item.items.size() > 0) {
                    // This first entry is dereferenced without a null check, so a list that holds
                    // a null first element throws here.
                    HomeZhuanjiaInteractBean temp611 = item.items.get(0);
                    // Unlike module "610", this branch tests for an empty leaseStatus first, so an
                    // entry with no status hides both controls and never reaches the switch.
                    if (TextUtils.equals(item.status, "1") && !TextUtils.isEmpty(temp611.leaseStatus)) {
                        switch (temp611.leaseStatus) {
                            case "1":
                                holder.setVisible(R.id.item_receive, true);
                                holder.setVisible(R.id.item_lease, false);
                                // The receive button gets this text only when configureAddr is
                                // empty. Otherwise its text is not written here.
                                if (TextUtils.isEmpty(temp611.configureAddr)) {
                                    holder.setText(R.id.item_receive, "点击查看商家地址");
                                }
                                break;
                            case "2":
                                holder.setVisible(R.id.item_receive, false);
                                holder.setVisible(R.id.item_lease, true);
                                // This lease image comes from mipmap icon_receive_c, while the
                                // "610" branch uses drawable icon_receive.
                                holder.setImageResource(R.id.item_lease, R.mipmap.icon_receive_c);
                                break;
                            case "3":
                                holder.setVisible(R.id.item_receive, false);
                                holder.setVisible(R.id.item_lease, true);
                                holder.setImageResource(R.id.item_lease, R.drawable.icon_return);
                                break;
                            // leaseStatus "4" hides both controls, which is the same result as the
                            // default case.
                            case "4":
                                holder.setVisible(R.id.item_receive, false);
                                holder.setVisible(R.id.item_lease, false);
                                break;
                            default:
                                holder.setVisible(R.id.item_receive, false);
                                holder.setVisible(R.id.item_lease, false);
                                break;
                        }
                    } else {
                        holder.setVisible(R.id.item_receive, false);
                        holder.setVisible(R.id.item_lease, false);
                    }
                } else {
                    holder.setVisible(R.id.item_receive, false);
                    holder.setVisible(R.id.item_lease, false);
                }
                break;
            case "612":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_yingyangguanli);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "在线营养门诊"));
                // Modules "612" and "616" share the nutrition icon and differ only in their
                // labels.
                holder.setText(R.id.item_name, "在线营养门诊");
                break;
            case "616":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_yingyangguanli);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "孕期综合营养管理"));
                holder.setText(R.id.item_name, "孕期综合营养管理");
                break;
            case "617":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_xuetang);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "孕期血糖管理"));
                holder.setText(R.id.item_name, "孕期血糖管理");
                HomeZhuanjiaInteractBean item617 = null;
                if (item.items != null && item.items.size() > 0)
                    item617 = item.items.get(0);
                if (item617 != null) {
                    // The parse has no emptiness check. Gson returns null for a null or empty
                    // string, and the next test handles that; a malformed ext throws
                    // JsonSyntaxException out of convert.
                    ExpertsSayListResutInfo.Info doctorInfo = MinoVioApplication.getInstance().getGson().fromJson(item617.ext, ExpertsSayListResutInfo.Info.class);
                    if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.name))
                        holder.setText(R.id.item_name, doctorInfo.name);
                }
                break;
            case "618":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_jiaofei);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "门诊缴费"));
                holder.setText(R.id.item_name, "门诊缴费");
                break;
            case "619":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_tangniaobingyuce);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "妊娠期糖尿病检测"));
                holder.setText(R.id.item_name, "妊娠期糖尿病检测");
                // A non-empty motherName replaces the product label that was just written.
                if (!TextUtils.isEmpty(item.motherName)) {
                    holder.setText(R.id.item_name, item.motherName);
                }
                break;
            case "600":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_taijianzixun);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "胎监咨询"));
                holder.setText(R.id.item_name, "胎监咨询");
                break;
            case "621":
                holder.setImageResource(R.id.item_img, R.mipmap.btn_membership_service);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "好孕会员"));
                holder.setText(R.id.item_name, "好孕会员");
                // The parse is inside try/catch. An empty items list (IndexOutOfBoundsException)
                // or bad JSON leaves share null, and the "好孕会员" name stays.
                ShareInfo share = null;
                try {
                    share = MinoVioApplication.getInstance().getGson().fromJson(item.items.get(0).ext, ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (share != null && !TextUtils.isEmpty(share.title))
                    holder.setText(R.id.item_name, "好孕会员-" + (TextUtils.equals("1", share.title) ? "孕早期" : TextUtils.equals("2", share.title) ? "孕中期" : "孕晚期"));
                break;
            case "622":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_baogao);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "报告解读"));
                holder.setText(R.id.item_name, "报告解读");
                break;
            case "623":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_mamaketang);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "妈妈课堂"));
                // The first entry's recordName is used when present; an empty recordName or an
                // empty list falls back to "妈妈课堂".
                if (item.items != null && item.items.size() > 0)
                    holder.setText(R.id.item_name, TextUtils.isEmpty(item.items.get(0).recordName) ? "妈妈课堂" : item.items.get(0).recordName);
                else
                    holder.setText(R.id.item_name, "妈妈课堂");
                break;
            case "624":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_mamaketang);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "线下活动"));
                holder.setText(R.id.item_name, "线下活动");
                break;
            case "625":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_taixinzulin);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "孕宝智能胎心仪"));
                holder.setText(R.id.item_name, "孕宝智能胎心仪");
                break;
            case "626":
                holder.setImageResource(R.id.item_img, R.mipmap.btn_membership_service);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "体验会员"));
                holder.setText(R.id.item_name, "体验会员");
                // Same guarded parse as module "621". Here only the presence of a non-empty title
                // matters, and the suffix is always the fixed trial-member text.
                ShareInfo exsharea = null;
                try {
                    exsharea = MinoVioApplication.getInstance().getGson().fromJson(item.items.get(0).ext, ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (exsharea != null && !TextUtils.isEmpty(exsharea.title))
                    holder.setText(R.id.item_name, "好孕会员-" + "体验会员");
                break;
            case "627":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_xuetangfuwu);
                // A non-empty recordName on the first entry sets both the type and the name. If
                // there is none, both use the fixed blood sugar service label.
                if (item.items != null && item.items.size() > 0 && item.items.get(0) != null && !TextUtils.isEmpty(item.items.get(0).recordName)) {
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, item.items.get(0).recordName));
                    holder.setText(R.id.item_name, item.items.get(0).recordName);
                } else {
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "血糖管理服务"));
                    holder.setText(R.id.item_name, "血糖管理服务");
                }
                break;
            case "335":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_quick_consult);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "快速问诊"));
                // When the list is missing or empty, or the first ext is empty, the fixed label is
                // used without parsing. A non-empty ext is parsed with no catch, so malformed JSON
                // throws.
                if (item.items == null || item.items.size() == 0 || TextUtils.isEmpty(item.items.get(0).ext)) {
                    holder.setText(R.id.item_name, "快速问诊");
                } else {
                    orderDescriptBean itemInfo = MinoVioApplication.getInstance().getGson().fromJson(item.items.get(0).ext, orderDescriptBean.class);
                    if (itemInfo != null) {
                        if (!TextUtils.isEmpty(itemInfo.patientName))
                            holder.setText(R.id.item_name, itemInfo.patientName);
                        else
                            holder.setText(R.id.item_name, "快速问诊");
                    } else {
                        holder.setText(R.id.item_name, "快速问诊");
                    }
                }
                break;
            case "340":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_guahao);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "预约挂号"));
                // When ext is missing, this break happens before item_name is written, so the name
                // view keeps whatever text it already held.
                if (item.items == null || item.items.size() == 0 || TextUtils.isEmpty(item.items.get(0).ext))
                    break;
                // A parse with no doctor name, or a null result, falls back to "预约挂号". Only a
                // non-empty doctorName is shown as the name.
                GuaHaoExtBean ext340 = MinoVioApplication.getInstance().getGson().fromJson(item.items.get(0).ext, GuaHaoExtBean.class);
                if (ext340 != null) {
                    if (!TextUtils.isEmpty(ext340.doctorName))
                        holder.setText(R.id.item_name, ext340.doctorName);
                    else
                        holder.setText(R.id.item_name, "预约挂号");
                } else {
                    holder.setText(R.id.item_name, "预约挂号");
                }
                break;
            case "350":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_peisongshangmen);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "在线配送药品"));
                LogisticsInfosBean ext350 = null;
                // Here item.items has no null check, so this branch needs a list. parseExt is used
                // instead of Gson directly, so a bad ext gives null rather than an exception.
                if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                    ext350 = parseExt(item.items.get(0).ext, LogisticsInfosBean.class);
                }
                if (ext350 != null && !TextUtils.isEmpty(ext350.getMedicineName())) {
                    // Names longer than 10 characters are cut to their first 9; a name of exactly
                    // 10 is kept whole. For example, an 11-character name shows 9 characters, and
                    // a 10-character name shows all 10.
                    holder.setText(R.id.item_name, ext350.getMedicineName().length() > 10 ? ext350.getMedicineName().substring(0, 9) : ext350.getMedicineName());
                } else {
                    holder.setText(R.id.item_name, "在线配送药品");
                }
                break;
            case "351":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_yiyuanquyao);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "医院取药"));
                HospitalGetDrugBean ext351 = null;
                if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                    ext351 = parseExt(item.items.get(0).ext, HospitalGetDrugBean.class);
                }
                // The name fallback order is medicine name, pickup window, hospital name, then the
                // fixed label. The literal text "null" is treated the same as an empty value for
                // the window and hospital fields.
                if (ext351 != null) {
                    if (!TextUtils.isEmpty(ext351.medicineName)) {
                        holder.setText(R.id.item_name, ext351.medicineName.length() > 10 ? ext351.medicineName.substring(0, 9) : ext351.medicineName);
                    } else if (!TextUtils.isEmpty(ext351.prewindow) && !TextUtils.equals("null", ext351.prewindow)) {
                        holder.setText(R.id.item_name, "取药地点: " + ext351.prewindow);
                    } else if (!TextUtils.isEmpty(ext351.hospitalName) && !TextUtils.equals("null", ext351.hospitalName)) {
                        holder.setText(R.id.item_name, "取药地点: " + ext351.hospitalName);
                    } else {
                        holder.setText(R.id.item_name, "医院取药");
                    }
                } else {
                    holder.setText(R.id.item_name, "医院取药");
                }
                break;
            case "352":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_peisongshangmen);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "在线配送药品"));
                LogisticsInfosBean ext352 = null;
                if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                    ext352 = parseExt(item.items.get(0).ext, LogisticsInfosBean.class);
                }
                if (ext352 != null) {
                    // This is the same idea as "351" but for a delivery: medicine name, then
                    // consignee, then address, then the fixed label. Each step rejects both an
                    // empty value and the literal text "null".
                    if (!TextUtils.isEmpty(ext352.getMedicineName()) && !TextUtils.equals("null", ext352.getMedicineName())) {
                        holder.setText(R.id.item_name, ext352.getMedicineName().length() > 10 ? ext352.getMedicineName().substring(0, 9) : ext352.getMedicineName());
                    } else if (!TextUtils.isEmpty(ext352.getUserName()) && !TextUtils.equals("null", ext352.getUserName())) {
                        holder.setText(R.id.item_name, "收货人:" + ext352.getUserName());
                    } else if (!TextUtils.isEmpty(ext352.getAddress()) && !TextUtils.equals("null", ext352.getAddress())) {
                        holder.setText(R.id.item_name, "收货地址:" + ext352.getAddress());
                    } else {
                        holder.setText(R.id.item_name, "在线配送药品");
                    }
                } else {
                    holder.setText(R.id.item_name, "在线配送药品");
                }
                break;
            case "353":
                holder.setImageResource(R.id.item_img, R.mipmap.icon_order_jianyanjiancha);
                holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, "检验检查缴费"));
                holder.setText(R.id.item_name, "检验检查缴费");
                break;
            // An unknown module gets the family doctor icon. It is labelled by the first entry's
            // recordName, or else by orderNum. For example, module "999" with no recordName shows
            // its orderNum in both the type and the name.
            default:
                holder.setImageResource(R.id.item_img, R.mipmap.icon_jiatingyisheng);
                if (item.items != null && item.items.size() > 0 && item.items.get(0) != null && !TextUtils.isEmpty(item.items.get(0).recordName)) {
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, item.items.get(0).recordName));
                    holder.setText(R.id.item_name, item.items.get(0).recordName);
                } else {
                    holder.setText(R.id.item_type, holder.itemView.getContext().getResources().getString(R.string.order_type, item.orderNum));
                    holder.setText(R.id.item_name, item.orderNum);
                }
                break;
        }
    }

    /**
     * A properly encoded ext is parsed as it is, so backslashes inside its values stay. Only an
     * ext that fails is parsed again with every backslash removed, which turns an escaped payload
     * such as {\"medicineName\":\"x\"} into plain JSON. If both fail, null is returned.
     */
    private static <T> T parseExt(String ext, Class<T> type) {
        try {
            // The exception from this first parse is discarded without being logged; only a
            // failure of the second attempt is printed.
            return MinoVioApplication.getInstance().getGson().fromJson(ext, type);
        } catch (Exception e) {
            try {
                // Removing backslashes also removes them from legitimate escape sequences inside
                // values. That is why this pass runs only after the normal parse has failed.
                return MinoVioApplication.getInstance().getGson().fromJson(ext.replace("\\", ""), type);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }
}
