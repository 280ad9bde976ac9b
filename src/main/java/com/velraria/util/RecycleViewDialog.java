package com.velraria.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velraria.bean.DateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of dates to choose from; the date with state 1 is the one chosen before. Tapping a date
 * reports its text to the listener.
 */
public class RecycleViewDialog extends Dialog {
    public interface OnClicklistAlertListener {
        void listAlertListItemClick(String time);
    }

    private final List<DateBean> data = new ArrayList<>();
    private OnClicklistAlertListener listener;

    public RecycleViewDialog(Context context) {
        super(context);
    }

    public void setData(List<DateBean> dates) {
        data.clear();
        if (dates != null) {
            data.addAll(dates);
        }
    }

    public void setOnClickAlertListener(OnClicklistAlertListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        List<String> labels = new ArrayList<>();
        for (DateBean d : data) {
            labels.add(d.date);
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).state == 1) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.listAlertListItemClick(data.get(position).date);
            }
            dismiss();
        });
        setContentView(list);
    }
}
