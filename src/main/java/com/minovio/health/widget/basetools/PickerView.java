package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A wheel of texts to choose one from; the listener hears the choice with the picker's id. */
public class PickerView extends NumberPicker {
    public interface OnSelectListener {
        void onItemSelected(int id, String text);
    }

    private final List<String> data = new ArrayList<>();
    private OnSelectListener listener;
    private int listenerId;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    /** The texts to choose from; the first one is chosen. */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            setDisplayedValues(data.toArray(new String[0]));
        }
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void setOnSelectListener(int id, OnSelectListener listener) {
        this.listenerId = id;
        this.listener = listener;
    }

    /** Moves to the next text, if any, and tells the listener. */
    public void nextItem() {
        if (getValue() < getMaxValue()) {
            setValue(getValue() + 1);
            notifySelected();
        }
    }

    /** Moves to the previous text, if any, and tells the listener. */
    public void previousItem() {
        if (getValue() > getMinValue()) {
            setValue(getValue() - 1);
            notifySelected();
        }
    }

    private void notifySelected() {
        if (listener != null && getValue() < data.size()) {
            listener.onItemSelected(listenerId, data.get(getValue()));
        }
    }
}
