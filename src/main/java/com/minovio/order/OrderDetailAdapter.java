/*
 * Shows one order's details as a RecyclerView list of three row kinds: a single header built from
 * an OrderDetailData, one text row per string in the content list, and a single footer. Rows run
 * header first, then content, then footer, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder all rely on that order and on the counts of one header and one footer. The
 * order and the content list arrive through separate setters that each refresh the whole list, so
 * either may come first, and the header stays unfilled until an order is set. Header taps report
 * the order to the callback, content rows holding the order number offer a copy to the clipboard,
 * and the footer opens the phone dialer.
 */
package com.minovio.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.mInterface.ItemActionCallback;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.ShareInfo;

import network.ApiUrls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @className：OrderDetailAdapter
 * @description: 订单详情
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Content positions are offset by this count, so content string i sits at adapter position i +
     * headerCount.
     */
    private int headerCount = 1;
    /**
     * The footer takes the positions after all content rows.
     */
    private int footerCount = 1;
    /**
     * Starts empty rather than null, but setContentList may replace it with null, which
     * getContentCount treats as zero rows.
     */
    private List<String> contentList = new ArrayList<>();
    /**
     * Null until setOrderDetail is called, and the header binds nothing while it is null.
     */
    private OrderDetailData orderDetail;
    /**
     * Receives header taps; it may be null, in which case taps do nothing.
     */
    private ItemActionCallback<OrderDetailData> listener;

    /**
     * Package-private, so only classes in this package can build the adapter; the inflater is made
     * once here and reused for every row.
     */
    OrderDetailAdapter(Context context, ItemActionCallback<OrderDetailData> listener){
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * View type 0 builds a header and 1 a content row; any other value, which is 2 from
     * getItemViewType, builds a footer.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_order_detail_header, parent, false));
        } else if(viewType == 1) {
            return new ContentViewHolder(inflater.inflate(R.layout.item_order_detail_content, parent, false));
        } else return new FooterViewHolder(inflater.inflate(R.layout.item_order_detail_footer, parent, false));
    }

    /**
     * One header plus one footer plus the content rows, so an empty or null content list still
     * shows two rows.
     */
    @Override
    public int getItemCount() {
        return headerCount + getContentCount() + footerCount;
    }

    /**
     * Example with three content strings: position 0 gives 0 (header), positions 1 to 3 give 1
     * (content), and position 4 meets 4 >= 1 + 3 and gives 2 (footer).
     */
    @Override
    public int getItemViewType(int position) {
        int contentCount = getContentCount();
        if(headerCount != 0 && position < headerCount) {
            return 0;
        } else if(footerCount != 0 && position >= headerCount + contentCount) {
            return 2;
        } else return 1;
    }

    /**
     * Null-safe size used by every count and position calculation in the adapter.
     */
    private int getContentCount() {
        return contentList != null ? contentList.size() : 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it; null is accepted.
     */
    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the order shown in the header and rebinds every row, content rows included.
     */
    public void setOrderDetail(OrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the holder's class rather than the view type; content rows map position to
     * list index by subtracting headerCount, so position 1 reads contentList.get(0).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if(holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).contactsText.setOnClickListener(new View.OnClickListener() {
                // ACTION_DIAL only opens the dial screen with the number filled in; the user still
                // has to start the call.
                @Override
                public void onClick(View v) {
                    //跳转到打电话界面，并传入电话号码
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:000-55501234"));
                    //启动
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The FLAG_ACTIVITY_NEW_TASK set above lets this start succeed even when the
                    // adapter was given a context that is not an Activity.
                    context.startActivity(intent);
                }
            });
        } else {
            // Only content rows reach this branch, so the cast holds while onCreateViewHolder
            // builds just the three holder types.
            final ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.contentText.setText(contentList.get(position - headerCount));
            // Only rows whose text contains the order-number label get the copy button.
            if(contentList.get(position - headerCount).contains("订单编号")) {
                contentHolder.copyButton.setVisibility(View.VISIBLE);
                contentHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                    // Copies the row text from index 5 onward, read again at click time:
                    // "订单编号：A1234" copies "A1234", so the label and its separator must take
                    // exactly five characters.
                    @Override
                    public void onClick(View v) {
                        //获取剪贴板管理器
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("orderNum", contentList.get(position - headerCount).substring(5));
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(JMRTCInternalUse.getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Hidden explicitly because a recycled holder may still show the button and
                // listener it had as an order-number row.
                contentHolder.copyButton.setVisibility(View.GONE);
            }

            // A lone content row gets custom_bg27, the first gets custom_bg41, the last
            // custom_bg42 and the rest plain white; the lone-row check comes first since that row
            // is both first and last. With three rows the item count is 5, so position 1 is first,
            // position 3 (5 - 1 - 1) is last and position 2 is white.
            if(getContentCount() == 1) contentHolder.bgLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg27));
            else if(position == headerCount) contentHolder.bgLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg41));
            else if(position == getItemCount() - footerCount - 1 ) contentHolder.bgLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.custom_bg42));
            else contentHolder.bgLayout.setBackground(ContextCompat.getDrawable(context, R.color.white));

        }
    }

    /**
     * Fills the header in this order: click action, price, status text, then name and icon chosen
     * by module code. Any field a branch leaves unset keeps whatever the reused holder showed
     * before.
     */
    private void bindHeader(HeaderViewHolder headerHolder) {
        // Without an order the header stays as inflated, with no click listener.
        if(orderDetail == null) return;

        // The listener reads the orderDetail field when tapped, so it reports whichever order is
        // current at that moment, with 0 as the second argument.
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.invoke(orderDetail, 0);
            }
        });

        // A non-zero amount is formatted to two decimals, so 3 becomes "3.00". RMB gives "¥3.00";
        // any other currency, null included, gets the "金币" prefix. Zero shows "免费".
        if (orderDetail.amount != 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            String price = df.format(orderDetail.amount);
            if(TextUtils.equals("RMB", orderDetail.currency)) {
                headerHolder.priceText.setText("¥");
                headerHolder.priceText.append(price);
            } else {
                headerHolder.priceText.setText("金币");
                headerHolder.priceText.append(price);
            }
        } else headerHolder.priceText.setText("免费");

        // Only four status codes have text; any other code leaves stateText as it was.
        switch (ViewHelper.nullToEmpty(orderDetail.status)) {
            case "0":
                headerHolder.stateText.setText("订单状态：待支付");
                break;
            case "1":
                headerHolder.stateText.setText("订单状态：已付款");
                break;
            case "5":
                headerHolder.stateText.setText("订单状态：已取消");
                break;
            case "6":
                headerHolder.stateText.setText("订单状态：已退款");
                break;
        }

        // Each module code sets a fixed label and icon, and some branches then replace the label
        // with data from the first item or from other order fields.
        switch (ViewHelper.nullToEmpty(orderDetail.module)) {
            case "300": // 图文咨询
            case "301": // 图文义诊
            case "310": // 电话咨询
            case "320": // 视频咨询
            case "330": { // 家庭医生
                if (orderDetail.items != null && orderDetail.items.size() > 0) {
                    HomeZhuanjiaInteractBean item = orderDetail.items.get(0);
                }

                // Picks the label and icon among the five codes grouped above.
                switch (orderDetail.module) {
                    case "300":
                        headerHolder.nameText.setText("图文咨询");
                        headerHolder.icon.setImageResource(R.mipmap.icon_order_tuwenzixun);
                        break;
                    case "301":
                        headerHolder.nameText.setText("图文义诊");
                        headerHolder.icon.setImageResource(R.mipmap.icon_order_tuwenyizhen);
                        break;
                    case "310":
                        headerHolder.nameText.setText("电话咨询");
                        headerHolder.icon.setImageResource(R.mipmap.icon_order_shipinzixun);
                        break;
                    case "320":
                        headerHolder.nameText.setText("视频咨询");
                        headerHolder.icon.setImageResource(R.mipmap.icon_order_shipinzixun);
                        break;
                    case "330":
                        headerHolder.nameText.setText("家庭医生");
                        headerHolder.icon.setImageResource(R.mipmap.icon_jiatingyisheng);
                        break;
                    default:
                }
                break;
            }

            case "353": // 检查
                headerHolder.icon.setImageResource(R.mipmap.icon_order_jianyanjiancha);
                headerHolder.nameText.setText("检验检查缴费");
                break;
            case "350": // 配送
                headerHolder.icon.setImageResource(R.mipmap.icon_order_peisongshangmen);
                headerHolder.nameText.setText("在线配送药品");
                break;
            case "352": // 配送
                headerHolder.icon.setImageResource(R.mipmap.icon_order_peisongshangmen);
                headerHolder.nameText.setText("在线配送药品");
                break;
            case "351": // 医院取药
                headerHolder.icon.setImageResource(R.mipmap.icon_order_yiyuanquyao);
                headerHolder.nameText.setText("医院取药");
                break;
            case "100": // 点播
                headerHolder.icon.setImageResource(R.mipmap.icon_order_dianbo);
                headerHolder.nameText.setText("视频点播");
                break;
            case "200": // 直播
                headerHolder.icon.setImageResource(R.mipmap.icon_order_shipinzhibo);
                headerHolder.nameText.setText("视频直播");
                break;
            case "613": // 体温计
                headerHolder.icon.setImageResource(R.mipmap.icon_order_tiwenji);
                headerHolder.nameText.setText("智能温度计");
                break;
            case "600":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_taijianzixun);
                headerHolder.nameText.setText("胎监咨询");
                break;
            case "610":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_taijianzulin);
                headerHolder.nameText.setText("胎监租赁");
                break;
            case "611":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_xuetang);
                headerHolder.nameText.setText("血糖仪");
                break;
            case "627":
                headerHolder.icon.setImageResource(R.mipmap.icon_xuetangfuwu);
                headerHolder.nameText.setText("血糖仪租赁");
                // The default label gives way to the first item's recordName when one exists; the
                // checks also cover a null or empty item list.
                if(orderDetail.items!=null && orderDetail.items.size()>0 && !TextUtils.isEmpty(orderDetail.items.get(0).recordName)){
                    headerHolder.nameText.setText(orderDetail.items.get(0).recordName);
                }
                break;
            case "614":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_tizhongcheng);
                headerHolder.nameText.setText("智能体重秤");
                break;
            case "620":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_shizhi);
                headerHolder.nameText.setText("血糖试纸");
                break;
            case "618":
                headerHolder.icon.setImageResource(R.mipmap.icon_jiaofei);
                headerHolder.nameText.setText("门诊缴费");
                break;
            case "615":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_fulizhongxin);
                headerHolder.nameText.setText("福利中心");
                break;

            case "616":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_yingyangguanli);
                headerHolder.nameText.setText("孕期综合营养管理");
                break;
            case "617":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_xuetang);
                headerHolder.nameText.setText("孕期血糖管理");
                break;
            case "625":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_taixinzulin);
                // Same preference as the neighbouring branches, the first item's recordName, but
                // the fallback label is set in the else.
                if(orderDetail.items!=null && orderDetail.items.size() > 0 && !TextUtils.isEmpty(orderDetail.items.get(0).recordName)) {
                    headerHolder.nameText.setText(orderDetail.items.get(0).recordName);
                } else headerHolder.nameText.setText("孕宝智能胎心仪");
                break;
            case "619":
                headerHolder.icon.setImageResource(R.mipmap.icon_order_tangniaobingyuce);
                headerHolder.nameText.setText("妊娠期糖尿病检测");
                // A non-empty motherName replaces the fixed label.
                if (!TextUtils.isEmpty(orderDetail.motherName)){
                    headerHolder.nameText.setText(orderDetail.motherName);
                }
                break;
            case "621":
                headerHolder.icon.setImageResource(R.mipmap.btn_membership_service);
                headerHolder.nameText.setText("好孕会员");
                // shareInfo stays null when there is no first item or its ext cannot be parsed as
                // ShareInfo, since the exception is caught; the label then stays "好孕会员".
                ShareInfo shareInfo = null;
                try {
                    shareInfo = MinoVioApplication.getInstance().getGson().fromJson(orderDetail.items.get(0).ext, ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a title the label becomes "好孕会员-" plus the stage, so title "2" gives
                // "好孕会员-孕中期" and title "7" gives "好孕会员-孕晚期".
                if(shareInfo!=null && !TextUtils.isEmpty(shareInfo.title)) {
                    headerHolder.nameText.setText("好孕会员-");
                    String title = "孕晚期";
                    if(TextUtils.equals("1", shareInfo.title)) { // title：1=孕早期，2=孕中期，其他为孕晚期
                        title = "孕早期";
                    } else if(TextUtils.equals("2", shareInfo.title)) {
                        title = "孕中期";
                    }
                    headerHolder.nameText.append(title);
                }
                break;
            case "626":
                headerHolder.icon.setImageResource(R.mipmap.btn_membership_service);
                headerHolder.nameText.setText("体验会员");
                if(orderDetail.items!=null && orderDetail.items.size()>0 && !TextUtils.isEmpty(orderDetail.items.get(0).recordName)) {
                    headerHolder.nameText.setText(orderDetail.items.get(0).recordName);
                }
                break;
            case "612":
                headerHolder.icon.setImageResource(R.mipmap.btn_nutrition_service);
                headerHolder.nameText.setText("在线营养门诊");
                break;
            case "622":
                headerHolder.icon.setImageResource(R.mipmap.btn_report_read);
                headerHolder.nameText.setText("报告解读");
                break;
            case "623":
                headerHolder.icon.setImageResource(R.mipmap.icon_mamaketang);
                headerHolder.nameText.setText("妈妈课堂");
                break;
            case "624":
                headerHolder.icon.setImageResource(R.mipmap.icon_mamaketang);
                headerHolder.nameText.setText("线下活动");
                break;
            case "24": // 专家说
            case "25": { // 赞赏
                // The shared block first sets the fixed label and icon for the matched code, and
                // may then override both from the first item.
                if (orderDetail.module.equals("24")) {
                    headerHolder.icon.setImageResource(R.mipmap.icon_order_zhuanjiashuo);
                    headerHolder.nameText.setText("专家说");
                } else if (orderDetail.module.equals("25")) {
                    headerHolder.icon.setImageResource(R.mipmap.icon_order_zanshang);
                    headerHolder.nameText.setText("赞赏");
                }
                // Despite its name, this holds the first order item; when there is none, only the
                // fixed label and icon remain.
                HomeZhuanjiaInteractBean itemActionCallback = null;
                if (orderDetail.items != null && orderDetail.items.size() > 0) {
                    itemActionCallback = orderDetail.items.get(0);
                }
                if (itemActionCallback != null) {
                    ExpertsSayListResutInfo.DoctorInfo doctorInfo = null;
                    // ext is parsed as doctor info only when it is non-empty.
                    if (!TextUtils.isEmpty(itemActionCallback.ext)) {
                        doctorInfo = MinoVioApplication.getInstance().getGson().fromJson(itemActionCallback.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    }
                    // Label priority is the item's recordName, then the doctor's name, and the
                    // fixed label stays if neither exists.
                    if (!TextUtils.isEmpty(itemActionCallback.recordName)) {
                        headerHolder.nameText.setText(itemActionCallback.recordName);
                    } else if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.doctorName)) {
                        headerHolder.nameText.setText(doctorInfo.doctorName);
                    }
                    // Parsed doctor info replaces the fixed icon with the avatar loaded from
                    // IMAGE_URL_PREFIX joined with avatarUrl.
                    if (doctorInfo != null) {
                        CommonUtil.loadImgByImageLoad(headerHolder.itemView.getContext(), ApiUrls.IMAGE_URL_PREFIX + doctorInfo.avatarUrl, headerHolder.icon);
                    }
                }
                break;
            }
            case "335":
                headerHolder.icon.setImageResource(R.mipmap.icon_quick_consult);
                headerHolder.nameText.setText("快速问诊");
                break;
            case "30":
                headerHolder.icon.setImageResource(R.mipmap.btn_share_answer);
                headerHolder.nameText.setText("分答");
                break;
            case "340":
                headerHolder.icon.setImageResource(R.mipmap.btn_make_appointment);
                headerHolder.nameText.setText("预约挂号");
                break;
            // Unknown codes get the same icon as code 330 and, when present, the first item's
            // recordName; otherwise nameText keeps its previous text.
            default:
                headerHolder.icon.setImageResource(R.mipmap.icon_jiatingyisheng);
                if (orderDetail.items != null && orderDetail.items.size() > 0) {
                    HomeZhuanjiaInteractBean homeZhuanjiaInteractBean1 = orderDetail.items.get(0);

                    if (!TextUtils.isEmpty(homeZhuanjiaInteractBean1.recordName)) {
                        headerHolder.nameText.setText(homeZhuanjiaInteractBean1.recordName);
                    }
                }
                break;
        }
    }
}
