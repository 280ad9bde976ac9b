/*
 * Shows a bottom-aligned popup with a titled DatePicker that starts on today's date and fills a
 * caller-supplied TextView with the chosen date. The constructor inflates the layout, wires the
 * confirm and cancel buttons and sets the window size, focus and animation, but does not show the
 * window, so the caller still has to call one of the PopupWindow show methods. On confirm, the
 * picked date is compared with today field by field: past or present dates are written as
 * year-MM-dd to the TextView and sent to the listener, while future dates produce a toast, and
 * both outcomes close the popup.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ToastHelper2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerPopup extends PopupWindow {
    /**
     * Target view that receives the formatted date on a successful confirm; it is set once in the
     * constructor and never replaced.
     */
    private TextView dateView;
    private View popupView;
    /**
     * Left null by the constructor; the confirm handler checks for null and skips the callback
     * while it is still null.
     */
    DateSelectListener listener;
    public interface DateSelectListener {
        void onDateChosen(String date);
    }

    public DatePickerPopup(final Context context, TextView view, String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_frame));
        this.dateView = view;
        // 设置弹出窗体的View
        popupView = inflater.inflate(R.layout.popuwindow_date_picker, null);
        TextView titleText = popupView.findViewById(R.id.tv_pop_title);
        titleText.setText(title);
        final DatePicker datePicker = (DatePicker) popupView.findViewById(R.id.date_picker);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = popupView.findViewById(R.id.tv_confirm);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // DatePicker months are zero-based, so Calendar.MONTH is passed unchanged; no change
        // listener is needed because the value is only read when confirm is tapped.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y,m,d;
                y = datePicker.getYear();
                // Convert the zero-based picker month to a calendar month so it matches the "MM"
                // value parsed from today's date below.
                m = datePicker.getMonth()+1;
                d = datePicker.getDayOfMonth();
                String month , day;
                // Zero-pad month and day to two digits, e.g. m=3 gives "03" and d=12 stays "12",
                // so the output always has the form year-MM-dd.
                if(m<10){
                    month = "0"+m;
                }
                else{
                    month = ""+m;
                }
                if(d<10){
                    day = "0"+d;
                }
                else{
                    day = ""+d;
                }
                // Today's year, month and day are taken by formatting the current time and
                // splitting on ':' into three integers for comparison with the picked values.
                Date date2 = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
                String date = sdf.format(date2);
                String[] temp = date.split(":");
                int dy= Integer.parseInt(temp[0]);
                int dm = Integer.parseInt(temp[1]);
                int dd = Integer.parseInt(temp[2]);
                // The year, then month, then day are compared in turn, and exactly one branch
                // accepts or rejects, so at most one dismiss runs; for example, with today in
                // month 5 and month 6 picked in the same year, dm < m triggers the toast.
                if(dy >y){
                    String dateStr = y+"-"+month+"-"+day;
                    dateView.setText(dateStr);
                    if (listener != null) {
                        listener.onDateChosen(dateStr);
                    }
                    dismiss();
                }
                if(dy<y){
                    ToastHelper2.showString(context,"未来时间不可选");
                    dismiss();
                }
                if(dy == y){
                    if(dm >m){
                        String dateStr = y+"-"+month+"-"+day;
                        dateView.setText(dateStr);
                        if (listener != null) {
                            listener.onDateChosen(dateStr);
                        }
                        dismiss();
                    }
                    if(dm < m){
                        ToastHelper2.showString(context,"未来时间不可选");
                        dismiss();
                    }
                    if(dm ==m){
                        // Equality counts as accepted, so today's date itself can be picked.
                        if(dd >= d){
                            String dateStr = y+"-"+month+"-"+day;
                            dateView.setText(dateStr);
                            if (listener != null) {
                                listener.onDateChosen(dateStr);
                            }
                            dismiss();
                        }else{
                            ToastHelper2.showString(context,"未来时间不可选");
                            dismiss();
                        }
                        }
                    }
                }

        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, so key events such as Back go to it while it
        // is open.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style_down);
    }
}
