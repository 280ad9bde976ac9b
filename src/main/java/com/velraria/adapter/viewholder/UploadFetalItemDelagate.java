/*
 * Binds a locally stored fetal-movement record to a card showing its day, time slot, clock time
 * and three counts. The upload flag decides the row's behavior. A pending row shows an upload
 * button that calls the listener's invoke. An uploaded row hides the button and makes the whole
 * row call operate instead.
 */
package com.velraria.adapter.viewholder;

import android.text.TextUtils;

import com.minovio.health.R;
import com.minovio.health.db.fetalTable;
import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class UploadFetalItemDelagate implements ItemViewDelegate<fetalTable> {

    /**
     * Receives both callbacks; a null listener would throw on the first tap, because neither
     * branch checks it.
     */
    private ImageActionListener<fetalTable> mLisener;
    public UploadFetalItemDelagate(ImageActionListener<fetalTable> lisener){
        this.mLisener = lisener;
    }

    @Override
    public void convert(final NormalViewHolder holder, final fetalTable t, final int position) {
        holder.setText(R.id.DayTitle, t.getDaytime());
        holder.setText(R.id.TimeSlot,
              TextUtils.equals("1", t.getTimetype())?"上午":(TextUtils.equals("2", t.getTimetype())?"下午":(TextUtils.equals("3", t.getTimetype())?"晚上":"")));
        holder.setText(R.id.RecordTime, CommonUtil.getTime(t.getRecodetime(), "HH:mm:ss"));
        holder.setText(R.id.times1, t.getRecodefetaltimes()+"");
        holder.setText(R.id.times2, t.getRecodeclicktimes()+"");
        // The 12-hour estimate is the effective count times 12: a record with 4 movements shows
        // 48.
        holder.setText(R.id.times3, t.getRecodefetaltimes()*12+"");
        holder.setText(R.id.units1, "次");
        holder.setText(R.id.units2, "次");
        holder.setText(R.id.units3, "次");
        holder.setText(R.id.tips1, "有效胎动");
        holder.setText(R.id.tips2, "点击次数");
        holder.setText(R.id.tips3, "12小时推算");
        holder.setText(R.id.commitBtn, "上传数据");
        if(t.getIsupload()==0){ // 尚未上传
            holder.setVisible(R.id.commitBtn, true);
            // Holders are recycled, so a row that earlier showed an uploaded record could still
            // carry its operate listener; clearing it keeps a pending row from opening operate.
            holder.itemView.setOnClickListener(null);

            holder.setOnClickListener(R.id.commitBtn, v->{
                    mLisener.invoke(t, position);
            });
        }else{
            holder.setVisible(R.id.commitBtn, false);
            // The button's old click listener is not removed here, but the button is hidden, so
            // only the row click can fire.
            holder.itemView.setOnClickListener(v->{
                mLisener.operate(t, position);
            });
        }
    }

    @Override
    public boolean isForViewType(fetalTable item, int position) {
        // Every fetalTable matches, so this delegate draws every item of that type in the list.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_diss_upload_fetal;
    }
}
