/*
 * Lists a patient's hospital cards, each row showing the card's ext2 value and patient name on one
 * line and the card number below it. The selection marker is seeded from the item's isSelected
 * flag. Tapping a row toggles the marker and reports the new state to the registered
 * CardSelectListener.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PartientCardResultInfo;

import java.util.List;

public class GuaHaoSeeDoctorCardAdapter extends BaseAdapter3<PartientCardResultInfo.CardInfo, GuaHaoCardViewHolder> {

    /**
     * Receives the card, its state after the tap and its row position; the adapter itself does not
     * write isSelected back to the item.
     */
    public interface CardSelectListener{
        void selected(PartientCardResultInfo.CardInfo cardInfo, boolean isSelected, int position);
    }
    private CardSelectListener selectedListener;
    public GuaHaoSeeDoctorCardAdapter(List<PartientCardResultInfo.CardInfo> cards) {
        super(cards);
    }
    public void SetSelectedListener(CardSelectListener listener){
        selectedListener=listener;
    }
    @Override
    protected GuaHaoCardViewHolder createHolder(View view) {
        return new GuaHaoCardViewHolder(view);
    }

    @Override
    protected void setDatas(Context context,final int position,final GuaHaoCardViewHolder holder) {
        final PartientCardResultInfo.CardInfo cardInfo=getItem(position);
        if(cardInfo.isSelected){
            holder.selected_iv.setSelected(true);
        }else{
            holder.selected_iv.setSelected(false);
        }

        holder.hospital_name_tv.setText(cardInfo.ext2 + "      " + cardInfo.patientName);
        holder.hospital_number_tv.setText(cardInfo.cardNo);
        // The listener is called without a null check, so SetSelectedListener must be called
        // before any row can be tapped.
        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.selected_iv.isSelected()){
                    holder.selected_iv.setSelected(false);
                    selectedListener.selected(cardInfo, false, position);
                } else {
                    holder.selected_iv.setSelected(true);
                    selectedListener.selected(cardInfo, true, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_gua_hao_card_layout;
    }
}
