/*
 * Binds a lecture card for every item: rounded image, subject, date and times, hospital, speaker
 * and sign-up state. convert first restores the normal card look. It then checks isFinish on the
 * date plus start time. Past lectures get a grey card, the "已过期" label and hidden sign-up
 * controls; other lectures show the person count in the label's original colour. The apply_fields
 * view calls operate on the listener, and the whole row calls invoke.
 */
package com.minovio.home.school.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks2;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PregnancySchoolItemDelagate implements ItemViewDelegate<PregChairResultInfo.PregChairResult.PregChairResultList>{
    private OnItemClicks2<PregChairResultInfo.PregChairResult.PregChairResultList> mlisener;

    PregnancySchoolItemDelagate(OnItemClicks2<PregChairResultInfo.PregChairResult.PregChairResultList> mlisener) {
        this.mlisener = mlisener;
    }
    /**
     * Parses text in the form "yyyy-MM-dd HH:mm" and returns true only when the current time is
     * after that moment. Text that fails to parse returns false, so such a lecture is shown as not
     * expired.
     */
    public boolean isFinish(String chairDate){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date=null;
        try {
            date = format.parse(chairDate);
            Date firstDate = new Date(System.currentTimeMillis());
            return firstDate.after(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void convert(NormalViewHolder holder, final PregChairResultInfo.PregChairResult.PregChairResultList item, final int position) {
        // The image gets 12-unit rounded corners and shows pregnancy_chair_default_image while
        // loading.
        ImageParam param=new ImageParam(12.0f, ImageParam.Type.Round);
        param.loadingImage=R.drawable.pregnancy_chair_default_image;
        VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL+item.getSmallImage(),(ExpandNetworkImageView)holder.getView(R.id.head),param);
        // These views may have been hidden and the background greyed by an earlier binding of an
        // expired lecture, so they are restored before the check.
        holder.setVisible(R.id.baoming,true);
        holder.setVisible(R.id.sline,true);
        holder.setVisible(R.id.tv_total,true);
        holder.setBackgroundRes(R.id.ll_pre_appoint_class,R.drawable.shape_item_pregchair);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // On the first bind of this view, its original text colours are stored in a tag keyed by
        // the view id. The non-expired branch can then restore them after an expired lecture set
        // the colour to grey.
        if (tvNum.getTag(R.id.tv_num) == null) {
            tvNum.setTag(R.id.tv_num, tvNum.getTextColors());
        }
        if(item.getisSign()){
            holder.setText(R.id.baoming,"已报名");
        }else{
            holder.setText(R.id.baoming,"报名");
        }
        holder.setText(androidx.core.R.id.title, item.getChairSubject());
        holder.setText(R.id.tv_total, item.getPersonLimit());
        holder.setText(R.id.tv_date, item.getChairDate());
        holder.setText(R.id.tv_time_start,item.getChairTimeStart());
        holder.setText(R.id.tv_time_end,item.getChairTimeEnd());
        holder.setText(R.id.tv_hospital, item.getHospitalName());
        holder.setText(R.id.tv_name, item.getChairSpeaker());
        holder.setText(R.id.tv_position, item.getChairSpeakerPosition());
        // A space joins the date and start time to match the pattern that isFinish parses, for
        // example date part D and time T become "D T".
        if (isFinish(item.getChairDate()+" "+item.getChairTimeStart())) {
            holder.setBackgroundRes(R.id.ll_pre_appoint_class,R.drawable.radius_greyborder);
            holder.setText(R.id.tv_num, "已过期");
            holder.setTextColor(R.id.tv_num, ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_text_gray));
            holder.setVisible(R.id.baoming,false);
            holder.setVisible(R.id.sline,false);
            holder.setVisible(R.id.tv_total,false);
        } else {
            holder.setText(R.id.tv_num, item.getPerson());
            // The colour is restored from the tag saved above, which the earlier check ensures is
            // set.
            tvNum.setTextColor((ColorStateList) tvNum.getTag(R.id.tv_num));
        }
        holder.setOnClickListener(R.id.apply_fields,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null)
                    mlisener.operate(item, position);
            }
        });
        holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null) {
                    mlisener.invoke(item, position);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pregnancy_chair;
    }

    @Override
    public boolean isForViewType(PregChairResultInfo.PregChairResult.PregChairResultList item, int position) {
        // Every item is claimed, since this is the only delegate the adapter registers.
        return true;
    }
}
