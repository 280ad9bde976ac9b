/*
 * Shows a user's hospital cards as item_see_doctor_card rows with hospital, card number, patient
 * name and identity. In selectable mode each row shows a toggle image whose taps flip its state
 * and report it to SelectedListener; otherwise a tap on the whole row reports the card as
 * selected. An unbind button shows only when a CardActionListener is set and unbinding is enabled,
 * and the unbind button and QR image both forward the card to that listener.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PartientCardResultInfo;

import java.util.List;

public class SeeDoctorCardAdapter extends BaseAdapter3<PartientCardResultInfo.CardInfo, SeeDoctorCardViewHolder> {
    private List<PartientCardResultInfo.CardInfo> cards;
    private boolean selectable;
    /**
     * Set through SetSelectedListener and may be null; it is checked before each call.
     */
    private SelectedListener selectedListener;
    private ListView listView;
    private int index = 0;
    /**
     * Set together with the enable flag through setUnbundingListener; it may be null and is
     * checked before each call.
     */
    private CardActionListener unbundingListener;
    /**
     * The unbind button shows only when this flag is true and a listener is also set.
     */
    private boolean unbundingEnabled = false;

    public SeeDoctorCardAdapter(ListView listView, List<PartientCardResultInfo.CardInfo> cards, boolean selectable) {
        super(cards);
        this.selectable = selectable;
        this.cards = cards;
        this.listView = listView;
    }

    public void SetSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    protected SeeDoctorCardViewHolder createHolder(View itemView) {
        return new SeeDoctorCardViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, final int position, final SeeDoctorCardViewHolder holder) {
        final PartientCardResultInfo.CardInfo card = getItem(position);
        if (selectable)
            holder.selected_iv.setVisibility(View.VISIBLE);
        else
            holder.selected_iv.setVisibility(View.GONE);
        // The toggle starts from the card's isSelected flag; a tap changes only the view's state,
        // so a later redraw shows the flag's value again.
        if (card.isSelected)
            holder.selected_iv.setSelected(true);
        else holder.selected_iv.setSelected(false);
        if (unbundingListener != null && unbundingEnabled) {
            holder.unBunding.setVisibility(View.VISIBLE);
        }else{
            holder.unBunding.setVisibility(View.GONE);
        }
        holder.hospital_name_tv.setText(card.ext2);
        holder.hospital_number_tv.setText(card.cardNo);
        holder.name_tv.setText(card.patientName);
        holder.identity_tv.setText(card.identity);
        // In selectable mode only the toggle image gets a listener; the whole-row listener is set
        // only in the other mode.
        if (selectable)
            holder.selected_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the view's current one, and the listener
                    // gets that new state with the card and its position.
                    if (holder.selected_iv.isSelected()) {
                        holder.selected_iv.setSelected(false);
                        if (selectedListener != null)
                            selectedListener.selected(card, false, position);
                    } else {
                        holder.selected_iv.setSelected(true);
                        if (selectedListener != null)
                            selectedListener.selected(card, true, position);
                    }
                }
            });
        else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null)
                        selectedListener.selected(card, true, position);
                }
            });
        }
        holder.unBunding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(unbundingListener!=null)
                unbundingListener.UnbundingCard(card);
            }
        });
        // The QR image forwards to ShowCardNum whenever a listener is set, whether or not
        // unbinding is enabled.
        holder.cardNumQrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(unbundingListener!=null)
                    unbundingListener.ShowCardNum(card);
            }
        });
    }

    /**
     * Visibility is decided while binding, so call this before the list is drawn or redraw
     * afterwards for it to show.
     */
    public void setUnbundingListener(CardActionListener unbundingListener,boolean unbundingEnabled) {
        this.unbundingListener = unbundingListener;
        this.unbundingEnabled = unbundingEnabled;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_see_doctor_card;
    }

    /**
     * Receives the card, its new selected state and its row position; in non-selectable mode the
     * state is always true.
     */
    public interface SelectedListener {
        public void selected(PartientCardResultInfo.CardInfo cardInfo, boolean selected, int pos);
    }
    //解绑就诊卡及显示卡号
    public interface CardActionListener {
         void UnbundingCard(PartientCardResultInfo.CardInfo cardInfo);
         void ShowCardNum(PartientCardResultInfo.CardInfo cardInfo);
    }

}
