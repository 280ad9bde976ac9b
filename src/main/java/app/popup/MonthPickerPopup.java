/*
 * Shows a single wheel of caller-given values and tracks the value under the wheel's current
 * position. On confirm, it hands that value to the listener and writes it into a caller-supplied
 * text view, then closes.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.wheel.widget.WheelChangeListener;
import com.minovio.health.widget.timepicker.WheelView;

import wheel.WheelAdapter;

public class MonthPickerPopup extends PopupWindow implements
        WheelChangeListener {

    private WheelView monthWheel;
    private Button confirmButton;

    private String[] months;
    /**
     * Replaced by the first wheel entry in the constructor, then by each entry the wheel moves to.
     */
    private String selectedValue = "1";
    OnMonthSelectedListener listener;
    private TextView titleView;

    @SuppressLint("InflateParams")
    public MonthPickerPopup(Context context, String[] moths, String title) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.select_moth_pw_wv, null);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_frame));
        monthWheel = (WheelView) view.findViewById(R.id.id_moth);
        // This local is the popup's own header, changed only when a non-empty title is given. The
        // field with the same name is set only through setTitleView.
        TextView titleView = view.findViewById(androidx.core.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        monthWheel.setValuePaintColor(0xFFFD787F);
        confirmButton = (Button) view.findViewById(R.id.determine);

        this.months = moths;
        monthWheel.setAdapter(new WheelAdapter<>(context, moths));
        monthWheel.setCurrentItem(0);
        // The array needs at least one entry. The first entry is the selection until the wheel
        // moves.
        selectedValue = moths[0];

        monthWheel.addChangingListener(this);

        monthWheel.setVisibleItems(5);

        setupConfirmButton();

        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.popwin_anim_style_down);
    }

    /**
     * Initializes confirm button
     */
    private void setupConfirmButton() {
        // The click uses listener and the titleView field without checks, so setListener and
        // setTitleView must both be called before confirm.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.mothCallback(selectedValue);
                titleView.setText(selectedValue);
                dismiss();
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == monthWheel) {
            // newValue indexes months, the same array the adapter displays.
            selectedValue = months[newValue];
        }
    }

    public void setListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMonthSelectedListener {
        void mothCallback(String value);
    }

    /**
     * Returns this for chaining. The view given here receives the confirmed value.
     */
    public MonthPickerPopup setTitleView(TextView titleView) {
        this.titleView = titleView;
        return this;
    }
}
