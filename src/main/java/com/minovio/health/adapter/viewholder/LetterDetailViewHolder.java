/*
 * Finds twenty-one child views of one row by id in the constructor, among them a NoScrollGridView,
 * three numbered images and several containers, and holds them in public fields for the code that
 * fills the row.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

public class LetterDetailViewHolder extends ViewBindingHolder {

    public ImageView mEniv;
    public TextView mTv_username;
    public NoScrollGridView gridview;
    public TextView mTv_floor;
    public TextView mTv_time;
    public TextView mTv_content;
    public TextView mTv_ref_post_name;
    public TextView mTv_ref_floor;
    public TextView mTv_ref_content;
    public TextView mTv_del;
    public ImageView mTv_reply;
    public TextView mTv_gestationalAge;
    public LinearLayout mLl_ref_comment;
    public LinearLayout ll_item;
    public TextView tv_letter_leve;
    public TextView dianzan;
    public LinearLayout mContainer;
    public ImageView iv01;
    public ImageView iv02;
    public ImageView iv03;
    public ImageView memberHat;

    public LetterDetailViewHolder(View itemView) {
        super(itemView);
        // Several field names differ from their ids: mEniv reads eniv2, dianzan reads tv_dianzan,
        // mContainer reads container and memberHat reads member_hat. When editing the layout,
        // search by the id rather than the field name.
        mEniv = (ImageView) itemView.findViewById(R.id.eniv2);
        mTv_username = (TextView) itemView.findViewById(R.id.tv_username);
        // The cast needs the gridview id to name a NoScrollGridView, or a subclass of it, in the
        // layout; any other view class there makes the cast throw.
        gridview = (NoScrollGridView) itemView.findViewById(R.id.gridview);
        mTv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
        mTv_content = (TextView) itemView.findViewById(R.id.tv_content);
        mTv_ref_post_name = (TextView) itemView.findViewById(R.id.tv_ref_post_name);
        mTv_ref_floor = (TextView) itemView.findViewById(R.id.tv_ref_floor);
        mTv_ref_content = (TextView) itemView.findViewById(R.id.tv_ref_content);
        mTv_del = (TextView) itemView.findViewById(R.id.tv_del);
        // Despite the mTv_ prefix this field is an ImageView, so callers must treat it as an image
        // and cannot set text on it.
        mTv_reply = (ImageView) itemView.findViewById(R.id.tv_reply);
        mTv_gestationalAge = (TextView) itemView.findViewById(R.id.tv_gestationalAge);
        mLl_ref_comment = (LinearLayout) itemView.findViewById(R.id.ll_ref_comment);
        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        tv_letter_leve = (TextView) itemView.findViewById(R.id.tv_letter_leve);
        dianzan = (TextView) itemView.findViewById(R.id.tv_dianzan);
        mContainer = (LinearLayout) itemView.findViewById(R.id.container);
        // The three numbered images are separate lookups, so each one is null on its own if its id
        // is absent.
        iv01 = (ImageView) itemView.findViewById(R.id.iv01);
        iv02 = (ImageView) itemView.findViewById(R.id.iv02);
        iv03 = (ImageView) itemView.findViewById(R.id.iv03);
        memberHat=(ImageView)itemView.findViewById(R.id.member_hat);
    }
}
