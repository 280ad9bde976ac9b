package com.minovio.health.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.timepicker.NumericWheelAdapter;
import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.widget.zxlv.XListView;

import app.popup.DatePickerPopup;

/** The rules of the wheel, the pull-to-refresh list and the date popup that the record screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void wheelSelectsInRangeAndWrapsOnlyWhenCyclic() {
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new NumericWheelAdapter(1, 12));
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((view, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));

        wheel.setCurrentItem(4);
        wheel.setCurrentItem(20);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals("5", wheel.getAdapter().getItem(wheel.getCurrentItem()));
        wheel.setCyclic(true);
        wheel.setCurrentItem(-1);
        assertEquals(11, wheel.getCurrentItem());
        assertEquals("[0>4, 4>11]", changes.toString());
    }

    @Test
    public void oneColumnChooserReportsTheSelectedText() {
        WheelView wheel = new WheelView(activity);
        wheel.setItems(Arrays.asList("顺产", "剖腹产"));
        List<String> selected = new ArrayList<>();
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selected.add(selectedIndex + ":" + item);
            }
        });
        wheel.setSeletion(1);
        wheel.setSeletion(5);
        assertEquals("[1:剖腹产]", selected.toString());
        assertEquals("剖腹产", wheel.getSeletedItem());
    }

    @Test
    public void listRefreshesOnPullDownAndLoadsMoreFromItsFooter() {
        XListView list = new XListView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        List<String> calls = new ArrayList<>();
        list.setXListViewListener(new XListView.XListViewListener() {
            public void onRefresh() {
                calls.add("refresh");
            }

            public void onLoadMore() {
                calls.add("more");
            }
        });
        root.measure(480, 800);
        root.layout(0, 0, 480, 800);

        pullDown(list);
        list.getChildAt(list.getChildCount() - 1).performClick();
        list.getChildAt(list.getChildCount() - 1).performClick();

        assertEquals("a second load waits until the first stops", "[refresh, more]", calls.toString());
        list.stopLoadMore();
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals("[refresh, more, more]", calls.toString());
    }

    @Test
    public void datePopupTakesTodayAndRefusesTomorrow() {
        TextView field = new TextView(activity);
        DatePickerPopup popup = new DatePickerPopup(activity, field, "日期");
        DatePicker picker = popup.getContentView().findViewById(R.id.date_picker);
        Calendar day = Calendar.getInstance(Locale.CHINA);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), field.getText().toString());

        day.add(Calendar.DAY_OF_MONTH, 1);
        field.setText("");
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("", field.getText().toString());
        assertTrue(ShadowToast.showedToast("未来时间不可选"));
    }

    @Test
    public void babyAgeOnAPickedDayCountsFromThatDay() {
        assertEquals("1岁", DateFormatTool.getBabyAgeByBrithday("2023-01-10", "2024-01-20", "yyyy-MM-dd"));
        assertEquals("7个月10天", DateFormatTool.getBabyAgeByBrithday("2023-06-10", "2024-01-20", "yyyy-MM-dd"));
    }

    /** A finger pulling the list down from its top, far enough to refresh it. */
    public static void pullDown(android.view.View list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 610; y += 30) {
            list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
    }
}
