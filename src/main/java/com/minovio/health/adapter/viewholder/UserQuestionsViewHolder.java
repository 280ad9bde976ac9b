/*
 * Adds no views of its own; it only passes itemView to ViewBindingHolder.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;

import com.minovio.health.adapter.ViewBindingHolder;

public class UserQuestionsViewHolder extends ViewBindingHolder{

	public UserQuestionsViewHolder(View itemView) {
		super(itemView);
	}
	
}
