package com.velraria.util;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth devices found so far; each setData adds a device (once per address) and tapping
 * one reports it to the listener.
 */
public class ListDialog extends Dialog {
    public interface OnClicklistAlertListener {
        void listAlertListItemClick(BluetoothDevice bluetoothDevice);
    }

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private OnClicklistAlertListener listener;

    public ListDialog(Context context) {
        super(context);
    }

    public void setOnClickAlertListener(OnClicklistAlertListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("MissingPermission")
    private static String label(BluetoothDevice device) {
        String name = device.getName();
        return (TextUtils.isEmpty(name) ? "" : name + "  ") + device.getAddress();
    }

    public void setData(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        for (BluetoothDevice d : devices) {
            if (TextUtils.equals(d.getAddress(), device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        if (adapter != null) {
            adapter.add(label(device));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText("请选择设备");
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        for (BluetoothDevice d : devices) {
            adapter.add(label(d));
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null && position < devices.size()) {
                listener.listAlertListItemClick(devices.get(position));
            }
        });
        root.addView(list);
        setContentView(root);
    }
}
