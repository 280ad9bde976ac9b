package com.velraria.wight;

import android.content.Context;
import android.util.AttributeSet;

import com.minovio.health.widget.timepicker.ArrayWheelAdapter;
import com.minovio.health.widget.timepicker.OnWheelChangedListener;

import java.util.List;

/**
 * A wheel of text items for the one-column choosers (gender, birth mode, minutes...): setItems
 * gives the items, setSeletion picks one, getSeletedItem reads it, and the OnWheelViewListener
 * hears the index and text of each newly selected item.
 */
public class WheelView extends com.minovio.health.widget.timepicker.WheelView {

    private List<String> items;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(com.minovio.health.widget.timepicker.WheelView wheel, int oldValue, int newValue) {
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(newValue, getSeletedItem());
                }
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        setAdapter(new ArrayWheelAdapter(items));
    }

    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public String getSeletedItem() {
        if (items == null || getCurrentItem() >= items.size()) {
            return null;
        }
        return items.get(getCurrentItem());
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /** Hears each newly selected item; override onSelected. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
