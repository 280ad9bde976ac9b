package com.minovio.health.widget.myimagegetter;

import android.app.Activity;

/**
 * The camera / album picture getter of the letter and home screens; it works as ImageGetter.
 */
public abstract class ImageGetterHelper extends ImageGetter {

	public ImageGetterHelper(Activity context) {
		super(context);
	}
}
