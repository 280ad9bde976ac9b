/*
 * Fills a keypad-like grid of strings through BaseAdapter3. An empty string becomes a blank gray
 * key, "#" swaps in the delete view, and any other string is shown as the key's text. A tap on
 * either view reports the position and string to NumberClickListener. The first bind saves the
 * number view's original background, and every later bind puts back a fresh copy of it, so a
 * recycled key does not stay gray.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NumberViewHolder;

import java.util.List;

public class numberAdapter extends BaseAdapter3<String, NumberViewHolder> {
    /**
     * Must not be null, because the click handlers call it without checking.
     */
    NumberClickListener listener;

    public numberAdapter(List<String> objects, NumberClickListener listener) {
        super(objects);
        this.listener = listener;
    }

    @Override
    protected NumberViewHolder createHolder(View parent) {
        return new NumberViewHolder(parent);
    }
    SparseArray<NumberViewHolder> holderCache = new SparseArray<>();
    /**
     * The flag makes the background capture happen once; numberBackground stays null if the layout
     * gave the view no background.
     */
    private boolean numberBackgroundRead;
    private Drawable.ConstantState numberBackground;

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, NumberViewHolder holder) {
        final String item = getItem(position);
        // The capture happens before this method changes any background, so it records the
        // layout's original background.
        if (!numberBackgroundRead) {
            Drawable background = holder.number.getBackground();
            numberBackground = background == null ? null : background.getConstantState();
            numberBackgroundRead = true;
        }
        // newDrawable gives each view its own instance, so keys share no drawable state; this also
        // undoes the gray color set on blank keys.
        holder.number.setBackground(numberBackground == null ? null : numberBackground.newDrawable());
        // Both visibilities are reset because a recycled holder may have been the "#" key.
        holder.number.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(View.GONE);
        // For items "1", "", "#": the first shows "1", the second is a blank gray key, and the
        // third shows only the delete view.
        if (TextUtils.isEmpty(item)) {
            holder.number.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_mid));
            holder.number.setText("");
        } else if (TextUtils.equals(item, "#")) {
            holder.number.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.number.setText(item);
        }

        // The number view and the delete view call the same callback, so the listener tells delete
        // apart from the other keys by the "#" item.
        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNumberClick(position, item);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNumberClick(position, item);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_num_text;
    }

    public interface NumberClickListener {
        void onNumberClick(int position, String item);
    }
}
