/*
 * Shows a number picker over a caller-given list of strings, with an optional initial value. On
 * confirm, it writes the chosen string into a target text view and, if an invoker is given,
 * reports the value and its index. The picker's change listener keeps selectedValue and
 * selectedIndex in step, and the confirm handler reads them.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.widget.CustomNP;

import java.util.List;

public class NumberSelectPopup extends PopupWindow {

    private TextView targetView;
    private View contentView;
    private int selectedIndex = 0;
    private String selectedValue;

    /**
     * Same as the full constructor, but with no invoker.
     */
    public NumberSelectPopup(Context context, TextView targetView, String title, List<String> values, String fristTime) {
        this(context, targetView, title, values, fristTime, null);
    }

    public NumberSelectPopup(Context context, TextView targetView, String title, final List<String> values, final String fristTime, final ItemInvoker<String> invoker) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.targetView = targetView;
        contentView = inflater.inflate(R.layout.popuwindow_select, null);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_frame));


        TextView cancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView confirmTextView = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_pop_title);
        titleView.setText(title);

        int index = 0;
        // A non-null initial value becomes the selection. If a non-empty list is supplied, the
        // picker's value replaces it below.
        if (fristTime != null) {
            Log.e("defaultValue", fristTime);
            selectedValue = fristTime;
            selectedIndex = 0;
        }
        CustomNP numberPicker = (CustomNP) contentView.findViewById(R.id.np_select);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The invoker is told first. The target is then updated only for a non-empty
                // value, trimmed.
                if (invoker != null) {
                    invoker.invoke(selectedValue, selectedIndex);
                }
                if (!TextUtils.isEmpty(selectedValue)) {
                    targetView.setText(selectedValue.trim());
                }
                dismiss();

            }
        });

        // With a null or empty list the picker is left unconfigured, and selectedValue stays the
        // initial value, which may be null.
        if (values != null && values.size() > 0) {
            if (!TextUtils.isEmpty(fristTime)) {
                // Finds the first entry equal to the initial value; with no match, index stays 0.
                // For values ["1","2","3"], an initial "2" gives index 1 and an initial "9" gives
                // 0.
                for (int i = 0; i < values.size(); i++) {
                    if (TextUtils.equals(values.get(i), fristTime)) {
                        index = i;
                        break;
                    }
                }
            }
            Log.i("ss", "index=" + index + "indexOfvalue = " + values.indexOf(fristTime) + "defaultValue=" + fristTime);
            numberPicker.setDisplayedValues(values.toArray(new String[0]));
            numberPicker.setMinValue(0);
            // The picker runs from 0 to size - 1, so every value it reports is a valid list index.
            numberPicker.setMaxValue(values.size() - 1);
            numberPicker.setValue(index);
            numberPicker.setClickable(false);
            // Reads back from the picker so the stored selection matches what is shown.
            selectedValue = values.get(numberPicker.getValue());
            selectedIndex = numberPicker.getValue();
        }


        numberPicker.setShowDividers(0);
        // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from
        // taking focus.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setNumberPickerDividerColor(R.color.tvColorfe787f);
        // newVal is a list position. selectedIndex follows it even when values is null.
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (values != null) {
                selectedValue = values.get(newVal);
            }
            selectedIndex = newVal;
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style_down);
    }
}
