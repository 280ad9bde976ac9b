/*
 * Inflates a treatment layout with a title and a list backed by TreatmentImpAdapter, and setData
 * fills both. The alignment flag set by setIsalign reaches the adapter only when setData runs, so
 * it has to be set before setData to apply to that data.
 */
package com.minovio.health.ui.checksdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.TreatmentImpAdapter;
import com.minovio.health.widget.CustomListView;

import java.util.List;

public class TreatmentImpleView extends RelativeLayout {
	private TextView title;
	private CustomListView mlistv;
	private TreatmentImpAdapter mAdapter;
	/**
	 * Alignment flag forwarded to the adapter on each setData call; it defaults to false.
	 */
	private boolean Isalign=false;
	public TreatmentImpleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	
	public TreatmentImpleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public TreatmentImpleView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		inflate(getContext(),R.layout.layout_treatment_impe_view, this);
		title=(TextView)findViewById(R.id.tv_treatment_title);
		mlistv=(CustomListView)findViewById(R.id.lv_treatment);
		mAdapter=new TreatmentImpAdapter(getContext());
		mlistv.setAdapter(mAdapter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	/**
	 * The flag is pushed before the rows so the adapter already has it when it binds them.
	 * postInvalidate requests a redraw and may be called off the UI thread.
	 */
	public void setData(String titles,List<TreatmentModle> data){
		title.setText(titles);
		mAdapter.setIsalign(Isalign);
		mAdapter.SetData(data);
		postInvalidate();
	}
	/**
	 * Only stores the flag; nothing changes on screen until the next setData.
	 */
	public void setIsalign(boolean isalign){
		Isalign=isalign;
	}
	
}
