/*
 * Asks the user to confirm paying the given price for a doctor's text consultation and reports the
 * choice through ConsultPayCallback. The cancel button maps to cancel() and the pay button to
 * onConfirm(). The dialog does not dismiss itself, so the callback decides whether to close it.
 * Views are bound in onCreate, so setContentText and setIndexText only work after show().
 */
package com.minovio.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minovio.health.R;

public class ConsultPayDialog extends Dialog implements View.OnClickListener{

	private TextView indexView;
	private Button cancelButton;
	private Button payButton;
	private TextView contentView;
	private String price;
	public ConsultPayCallback callback;


	public ConsultPayDialog(Context context,int theme,String price,ConsultPayCallback callback) {
		super(context,theme);
		this.callback = callback;
		this.price = price;
	}
	
	public void setContentText(String text){
		contentView.setText(text);
	}
	
	public void setIndexText(String text){
		indexView.setText(text);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			this.callback.cancel();
			break;
			
		case R.id.pay:
			this.callback.onConfirm();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_video_dialog);
		contentView = (TextView)findViewById(R.id.content);
		indexView = (TextView)findViewById(R.id.tv_index);
		cancelButton = (Button)findViewById(R.id.cancel);
		payButton = (Button)findViewById(R.id.pay);
		
		cancelButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		// onCreate writes this message from price and replaces any earlier content text; call
		// setContentText afterwards to change it.
		this.contentView.setText("一天只能购买一次义诊,是否要花" + price + "元购买该医生的图文咨询");
	}
	
	public interface ConsultPayCallback{
		public void onConfirm();
		public void cancel();
	}

}
