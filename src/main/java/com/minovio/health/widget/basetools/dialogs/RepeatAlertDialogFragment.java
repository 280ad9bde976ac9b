/*
 * Shows a dialog with seven check boxes and reports which were checked. OK gathers the checked
 * boxes' indices and labels into selectedItems and passes them with code 2; cancel passes null
 * with code 1, and close reports nothing. The listener is held in a field set by newInstance and
 * cleared by dismiss and onDetach, so every report is made before dismiss. It uses the AndroidX
 * DialogFragment and the activity's support fragment manager.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RepeatAlertDialogFragment extends DialogFragment implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * Keyed by a box's index in checkBoxes (0..6), with its label text as the value; entries are
     * only added, never removed.
     */
    private ArrayMap<Integer, String> selectedItems = new ArrayMap<>();
    private RepeatAlertListener listener;
    private boolean isShowing;
    List<CheckBox> checkBoxes;

    public interface RepeatAlertListener {
        void onSelected(ArrayMap<Integer, String> items, int operation);
    }


    /**
     * The activity and listener sit in fields, not in the empty arguments Bundle.
     */
    public static RepeatAlertDialogFragment newInstance(FragmentActivity activity, RepeatAlertListener listener) {
        RepeatAlertDialogFragment f = new RepeatAlertDialogFragment();
        f.listener = listener;
        f.activity = activity;
        f.setArguments(new Bundle());
        return f;
    }

    private void findViews(View view) {
        // Insertion order defines the index keys, from Checktv0 at 0 through Checktv6 at 6.
        checkBoxes = new ArrayList<>();
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv0));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv1));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv2));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv3));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv4));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv5));
        checkBoxes.add((CheckBox) view.findViewById(R.id.dialogRepeatAlertChecktv6));

        view.findViewById(R.id.pickerDialogCancelTv).setOnClickListener(this);
        view.findViewById(R.id.pickerDialogOkTv).setOnClickListener(this);
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(this);
    }

    public void showDialog() {
        show(activity.getSupportFragmentManager(), "RepeatAlertDialogFragment");
        isShowing = true;
    }

    /**
     * Dropping the listener here is why onClick calls it before dismiss.
     */
    @Override
    public void dismiss() {
        listener = null;
        try {
            super.dismiss();
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pickerDialogCancelTv:
                // Cancel reports only when a listener is present.
                if (listener != null) {
                    listener.onSelected(null, 1);
                }
                dismiss();
                break;
            case R.id.pickerDialogOkTv:
                // For example, with boxes 1 and 3 checked the map becomes {1: label of box 1, 3:
                // label of box 3}.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        selectedItems.put(i, checkBoxes.get(i).getText().toString());
                    }
                }
                // Unlike cancel, OK requires a listener and throws NullPointerException with this
                // message when it is null.
                Objects.requireNonNull(listener, "没有实例化回调接口");
                listener.onSelected(selectedItems, 2);
                dismiss();
                break;
            case R.id.commonDialogCloseIv:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Drops the title bar and clears the window background so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.dialog_repeat_alert, container, false);
        findViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        isShowing = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


}
