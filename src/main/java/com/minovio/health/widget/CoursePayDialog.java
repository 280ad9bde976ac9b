/*
 * Asks the user to confirm buying a video course, showing its episode count and price, and passes
 * the answer to CoursePayCallback. It uses the same pay_video_dialog layout as the consultation
 * dialog. It differs in its message and in setButtonTexts, which relabels both buttons. Cancel and
 * pay call cancel() and onConfirm() and leave dismissal to the callback. All setters touch views
 * bound in onCreate, so they only work after show().
 */
package com.minovio.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minovio.health.R;

public class CoursePayDialog extends Dialog implements View.OnClickListener{

	private TextView indexView;
	private Button cancelButton;
	private Button payButton;
	private TextView contentView;
	private String price;
	public CoursePayCallback callback;
	private String courseCount;

	public CoursePayDialog(Context context,int theme,String courseCount,String price,CoursePayCallback callback) {
		super(context,theme);
		this.courseCount = courseCount;
		this.price = price;
		this.callback = callback;
	}

	public void setButtonTexts(String cancelMessage , String okMessage) {
		cancelButton.setText(cancelMessage);
		payButton.setText(okMessage);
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
		
		// courseCount and price are inserted as given, with no number formatting, and replace any
		// content text set earlier.
		this.contentView.setText("本期课程共" + courseCount + "集，购买视频需" + price + "元");
	}
	
	public interface CoursePayCallback{
		public void onConfirm();
		public void cancel();
	}

}
