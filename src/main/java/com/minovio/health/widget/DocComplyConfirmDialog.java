package com.minovio.health.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovio.health.mInterface.DataCallback;
import com.minovio.health.ui.checksdetails.TreatmentModle;

import java.util.ArrayList;

/**
 * Asks the patient which items of the doctor's order were carried out: one check box per
 * treatment item, already checked for an item whose status is "1". Confirm sets status "1" on
 * every checked item (and selected "1"/"0" after the box) and hands the whole list to the
 * callback; cancel just closes.
 */
public class DocComplyConfirmDialog extends DialogFragment {

    private static final String KEY_TREATMENTS = "treatments";

    private ArrayList<TreatmentModle> treatments;
    private DataCallback<TreatmentModle> callback;

    public static DocComplyConfirmDialog newInstance(ArrayList<TreatmentModle> list) {
        DocComplyConfirmDialog dialog = new DocComplyConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TREATMENTS, list);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(DataCallback<TreatmentModle> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        treatments = getArguments() != null ? (ArrayList<TreatmentModle>) getArguments().getSerializable(KEY_TREATMENTS) : null;
        if (treatments == null) {
            treatments = new ArrayList<>();
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getActivity());
        title.setText("请勾选已执行的医嘱项目");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout items = new LinearLayout(getActivity());
        items.setOrientation(LinearLayout.VERTICAL);
        final ArrayList<CheckBox> boxes = new ArrayList<>();
        for (TreatmentModle modle : treatments) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(modle.getName());
            box.setChecked(TextUtils.equals("1", modle.getStatus()));
            box.setPadding(pad, pad / 2, pad, pad / 2);
            items.addView(box);
            boxes.add(box);
        }
        scroll.addView(items);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(getActivity());
        TextView cancel = new TextView(getActivity());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(getActivity());
        confirm.setText("确认");
        confirm.setTextColor(Color.parseColor("#F05A7E"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            for (int i = 0; i < boxes.size(); i++) {
                boolean checked = boxes.get(i).isChecked();
                treatments.get(i).setSelected(checked ? "1" : "0");
                if (checked) {
                    treatments.get(i).setStatus("1");
                }
            }
            dismiss();
            if (callback != null) {
                callback.DataCallBack(treatments);
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (300 * density), (int) (400 * density)));
        return dialog;
    }
}
