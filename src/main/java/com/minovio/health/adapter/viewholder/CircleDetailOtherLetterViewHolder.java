/*
 * Collects the views of one post row in three bands. The header has an avatar, status, user name,
 * level and a badge image. The middle has a flow layout, subject text, two action labels and three
 * image slots. The footer holds counters and time labels. The constructor resolves each view by id
 * once, so the adapter reuses them whenever the row is bound again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.FlowLayout;

/***
 *  圈子帖子Item样式
 */
public class CircleDetailOtherLetterViewHolder extends ViewBindingHolder {
    public ImageView headAver; //头像
    public TextView stateType; //状态
    public TextView userName;  //用户名
    public TextView Lv;         //等级
    /**
     * The constructor casts this to FlowLayout, so the layout must use that widget under this id.
     */
    public FlowLayout  flowLayoutTitle;
    public TextView topicSub;    //主题
    public TextView delete_letter; //删除
    public TextView go_bottom_letter; //评论
    public ImageView imageOne; // 图片1
    public ImageView imageTwo; // 图片2
    public ImageView imageThree;//图片3
    public TextView alikeCircle; //多少觉得赞
    public TextView refreshTime; //多久前刷新
    public TextView dianzan; //点赞
    public TextView comment; //评论
    public ConstraintLayout userInfoLayout; //头部中部信息布局
    public ImageView vipHat; //VIP微标
    public CircleDetailOtherLetterViewHolder(View itemView) {
        super(itemView);
        //crile_head
        headAver = (ImageView) itemView.findViewById(R.id.headAver);
        stateType = (TextView) itemView.findViewById(R.id.stateType);
        // Field names differ from their ids: userName reads mTV_userName and Lv reads mTV_Lv.
        userName = (TextView) itemView.findViewById(R.id.mTV_userName);
        Lv = (TextView) itemView.findViewById(R.id.mTV_Lv);

        //中部内容
        flowLayoutTitle = (FlowLayout) itemView.findViewById(R.id.flowLayoutTitle);
        // topicSub, delete_letter and go_bottom_letter read ids with group_ and id_ prefixes.
        // Searching the layout by field name will not find them.
        topicSub = (TextView) itemView.findViewById(R.id.group_topic_sub);
        delete_letter = (TextView) itemView.findViewById(R.id.id_delete_letter);
        go_bottom_letter = (TextView) itemView.findViewById(R.id.id_go_bottom_letter);
        // There are three fixed image slots, each looked up by its own id.
        imageOne = (ImageView) itemView.findViewById(R.id.imageOne);
        imageTwo = (ImageView) itemView.findViewById(R.id.imageTwo);
        imageThree = (ImageView) itemView.findViewById(R.id.imageThree);

        //底部状态
        alikeCircle = (TextView) itemView.findViewById(R.id.mTV_alikeCircle);
        refreshTime = (TextView) itemView.findViewById(R.id.mTV_refreshTime);
        dianzan = (TextView) itemView.findViewById(R.id.mTV_dianzan);
        comment = (TextView) itemView.findViewById(R.id.mTV_comment);

        //信息布局
        userInfoLayout = itemView.findViewById(R.id.userInfoLayout);
        vipHat=itemView.findViewById(R.id.vipHat);
    }
}
