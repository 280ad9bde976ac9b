/*
 * Inflates a check-detail layout and shows one CheckDetail: its name, its price followed by the
 * unit 元, and its items in a list through CheckMedicInfosAdapter. An isActive flag gates every
 * public setter. InitView and attach set the flag and detach clears it, so calls made while the
 * view is detached are dropped. A missing or empty detail hides the whole view.
 */
package com.minovio.health.ui.checksdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.CheckMedicInfosAdapter;
import com.minovio.health.widget.CustomListView;

import java.util.ArrayList;

public class CheckMedicInfosView extends RelativeLayout {
	private TextView proName,proPrice,proPriceTips;
	private CustomListView proListv;
	private View proRedLine;
	private CheckMedicInfosAdapter mAdapter;
	/**
	 * Becomes true once InitView has found all child views, so setters can run before the view is
	 * attached.
	 */
	private boolean isActive=false;
	public CheckMedicInfosView(Context context) {
		super(context);
		InitView();
	}
	
	/**
	 * Every constructor calls this, so the child references are set afterwards and the adapter
	 * starts with an empty list rather than null.
	 */
	private void InitView(){
		inflate(getContext(),R.layout.layout_check_medic_infos,this);
		proName=(TextView)findViewById(R.id.tv_check_detail);
		proRedLine=findViewById(R.id.view_red_line);
		proListv=(CustomListView)findViewById(R.id.list_check);
		proPrice=(TextView)findViewById(R.id.tv_check_price);
		proPriceTips=(TextView)findViewById(R.id.tv_check_price_tips);
		mAdapter=new CheckMedicInfosAdapter(getContext());
		proListv.setAdapter(mAdapter);
		mAdapter.setData(new ArrayList<CheckItem>());
		isActive=true;
	}
	
	/**
	 * hid true removes the separator from the layout (GONE); false shows it again.
	 */
	public void hidRedLine(boolean hid) {
		if(!isActive)return;
		if (hid) {
			proRedLine.setVisibility(GONE);
		} else {
			proRedLine.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isActive=true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isActive=false;
	}

	/**
	 * A null detail, a null item list or zero items hides the view. Otherwise the unit is appended
	 * to the price text, so a price of 120 reads 120元.
	 */
	public void setData(CheckDetail mData) {
		if(!isActive)return;
		if (mData == null||mData.getItems()==null||mData.getItems().size()==0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			proName.setText(mData.getName());
			proPrice.setText(mData.getPrice());
			proPrice.append("元");
			mAdapter.setData(mData.getItems());
		}
	}
	/**
	 * Ignored while detached, like the other setters.
	 */
	public void setProPriceTips(String text){
		if(!isActive)return;
		proPriceTips.setText(text);
	}

	public CheckMedicInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		InitView();
	}

	public CheckMedicInfosView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitView();
	}
}
