/*
 * LinearLayout with a chosen flag that adds the custom state_ischoose drawable state, so
 * state-list drawables can style chosen and unchosen layouts differently. The flag starts from the
 * first attribute of the SingleLinerLayout styleable, which defaults to true. setChoose and toggle
 * both refresh the drawable state.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minovio.health.R;

public class SingleLinerLayout extends LinearLayout{
	private Context context;
	private static final int[] STATE_CHOOSE = {R.attr.state_ischoose};
	private boolean isChoose = false;
	public SingleLinerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleLinerLayout);
		isChoose = typedArray.getBoolean(0,true);
	}

	private void requestDraw(){

	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
		refreshDrawableState();
	}

	public void toggle(){
		isChoose = !isChoose;
		refreshDrawableState();
	}

	@Override protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that mergeDrawableStates has room for the added state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		// Add the chosen state when this layout is chosen.
		if (isChoose) {
			mergeDrawableStates(drawableState, STATE_CHOOSE);
		}

		return drawableState;
	}
}
