/*
 * Lists patient cards, showing the patient's name, the card number and the hospital name taken
 * from ext2. The list can be read with getmList and replaced with setmList, which also refreshes
 * the view.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PartientCardResultInfo;

import java.util.List;

public class ReportsNewHospitalCardAdapter extends BaseAdapter{

	// 定义Context
	Context context;
	// 定义LayoutInflater
	LayoutInflater inflater;
	// 数据源
	List<PartientCardResultInfo.CardInfo> cards;
	/**
	 * One shared field, reassigned on every getView call from a new inflation or from the recycled
	 * view's tag.
	 */
	CardHolder holder = null;
	/**
	 * 创建,定义变量,获得数据源
	 * 
	 * @param context
	 */
	public ReportsNewHospitalCardAdapter(Context context, 
			List<PartientCardResultInfo.CardInfo> cards) {

		this.context = context;
		this.cards=cards;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows rather than an exception.
		return cards != null ? cards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		 // Returns the Integer position itself when the list is null or the position is past its
		 // end, so callers cannot assume a CardInfo.
		 return cards != null&&cards.size() > position ? cards.get(position) : position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new CardHolder();
			convertView = inflater.inflate(R.layout.item_new_hospital_card,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.cardNoView = (TextView) convertView
					.findViewById(R.id.item_card_no);
			holder.hospitalView = (TextView) convertView
					.findViewById(R.id.item_hospital_name);
			
			convertView.setTag(holder);
		} else {
			holder = (CardHolder) convertView.getTag();
		}
	// Reads the list directly; this is reached only for positions below getCount. A null entry
	// skips binding, so the recycled view keeps its previous text.
	PartientCardResultInfo.CardInfo cardInfo=	cards.get(position);
    if (cardInfo!=null){
		holder.nameView.setText(cardInfo.patientName);
		holder.cardNoView.setText(cardInfo.cardNo);
		holder.hospitalView.setText(cardInfo.ext2);
    }
		return convertView;
	}

	public List<PartientCardResultInfo.CardInfo> getmList() {
		return cards;
	}

    /**
     * Null is accepted, since getCount then reports zero rows.
     */
    public void setmList(List<PartientCardResultInfo.CardInfo> mList) {
        this.cards = mList;
        this.notifyDataSetChanged();
    }
	private class CardHolder {
		public TextView nameView;
		public TextView cardNoView;
		public TextView hospitalView;
	}

}
