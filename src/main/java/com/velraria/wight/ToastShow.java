package com.velraria.wight;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
	/**
	 * One toast per ToastShow instance. Separate instances do not replace each other's text.
	 */
	private  Toast toast = null;
	private  Context context;
	
	public ToastShow(Context context) {
		this.context=context;
	}
	
	// Reuses a single toast so repeated calls replace the shown text.
	public  void toastShow(String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}
