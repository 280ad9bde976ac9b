/*
 * Shows one week as seven radio buttons labelled with day-of-month numbers, marks today with an
 * icon row and a highlight color, and reports the tapped day to a listener. The WeekBean travels
 * through the arguments bundle built by newInstance and is read back in onCreate. onViewCreated
 * then binds the views, builds the parallel button and icon lists, and fills them from the bean's
 * dates. The button and icon at one list index belong to the same date, and that index is also the
 * one passed to OnSelectDate and accepted by setSelectDate.
 */
package com.velraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.WeekBean;
import com.minovio.health.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "days";

    private TableRow tagIcon1;

    private TableRow tagIcon2;

    private TableRow tagIcon3;

    private TableRow tagIcon4;

    private TableRow tagIcon5;

    private TableRow tagIcon6;

    private TableRow tagIcon7;

    /**
     * Icon rows in the same order as btns, so index i in either list refers to the i-th date of
     * the week.
     */
    private List<TableRow> icons;



    private RadioButton rBtn1;

    private RadioButton rBtn2;

    private RadioButton rBtn3;

    private RadioButton rBtn4;

    private RadioButton rBtn5;

    private RadioButton rBtn6;

    private RadioButton rBtn7;


    /**
     * Stays null until initView runs, which setNotSelectDate and setSelectDate use to tell whether
     * the view has been built yet.
     */
    private List<RadioButton> btns;


    private RadioGroup radioGroup;

    private FragmentActivity mActivity;

    /**
     * Read from the arguments in onCreate; initData and onCheckedChanged use its date list without
     * a null check, so the fragment should be created through newInstance.
     */
    private WeekBean timeBean;

    private OnSelectDate onSelectDate;

    /**
     * Receives the chosen date and its 0-based position in the week, 0 for the first button
     * through 6 for the seventh.
     */
    public interface OnSelectDate {
        void selectDate(Date date, int index);
    }

    /**
     * Keeps only year, month and day, so two dates compare equal in initData whenever they fall on
     * the same calendar day, whatever their time of day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    private void findView(View view) {
        radioGroup = view.findViewById(R.id.radio_group);

        rBtn1 = view.findViewById(R.id.radio_btn1);
        rBtn2 = view.findViewById(R.id.radio_btn2);
        rBtn3 = view.findViewById(R.id.radio_btn3);
        rBtn4 = view.findViewById(R.id.radio_btn4);
        rBtn5 = view.findViewById(R.id.radio_btn5);
        rBtn6 = view.findViewById(R.id.radio_btn6);
        rBtn7 = view.findViewById(R.id.radio_btn7);

        tagIcon1 = view.findViewById(R.id.tag_icon1);
        tagIcon2 = view.findViewById(R.id.tag_icon2);
        tagIcon3 = view.findViewById(R.id.tag_icon3);
        tagIcon4 = view.findViewById(R.id.tag_icon4);
        tagIcon5 = view.findViewById(R.id.tag_icon5);
        tagIcon6 = view.findViewById(R.id.tag_icon6);
        tagIcon7 = view.findViewById(R.id.tag_icon7);


    }

    /**
     * Labels each button with the day of month of the date at the same index, so a date on the 9th
     * shows "9"; dates past the seventh are skipped by the size check. When a date formats to the
     * same day string as the current clock, its icon row is made visible and its text recolored,
     * while all other icons keep their layout visibility.
     */
    private void initData() {
        List<Date> dates = timeBean.getDates();
        for (int i = 0; i < dates.size(); i++) {
            if (btns.size() > i) {
                Calendar ca = Calendar.getInstance();
                ca.setTime(dates.get(i));

                btns.get(i).setText(ca.get(Calendar.DATE) + "");

                String nowDate = sdf.format(Calendar.getInstance().getTime());
                if (TextUtils.equals(nowDate, sdf.format(dates.get(i)))) {
                    icons.get(i).setVisibility(View.VISIBLE);
                    btns.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.todaytime_select_color));
                }
            }
        }
    }

    /**
     * Must run after findView, because it copies the fields findView sets, and before initData,
     * which indexes these lists.
     */
    private void initView() {
        radioGroup.setOnCheckedChangeListener(this);

        btns = new ArrayList<>();
        btns.add(rBtn1);
        btns.add(rBtn2);
        btns.add(rBtn3);
        btns.add(rBtn4);
        btns.add(rBtn5);
        btns.add(rBtn6);
        btns.add(rBtn7);

        icons = new ArrayList<>();
        icons.add(tagIcon1);
        icons.add(tagIcon2);
        icons.add(tagIcon3);
        icons.add(tagIcon4);
        icons.add(tagIcon5);
        icons.add(tagIcon6);
        icons.add(tagIcon7);

    }

    /**
     * Stores the week under the "days" key so it survives fragment re-creation and can be read
     * back in onCreate.
     */
    public static TimeFragment newInstance(WeekBean weekBean) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, weekBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_time, container, false);
        return contentView;
    }

    /**
     * Clears the selection whenever the fragment is shown or hidden, so no day stays checked
     * across visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        radioGroup.clearCheck();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        initView();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            timeBean = (WeekBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    public void setOnSelectDate(OnSelectDate onSelectDate) {
        this.onSelectDate = onSelectDate;
    }

    /**
     * Maps the checked button id to its date index and forwards that date. Clearing the group
     * reports an id of -1, which matches no case, so clearCheck produces no callback. When the
     * bean holds fewer dates than the button index, the lookup throws, the exception is only
     * printed, and nothing reaches the listener.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (onSelectDate == null) {
            return;
        }
        switch (checkedId) {
            case R.id.radio_btn1:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(0), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn2:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(1), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn3:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(2), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn4:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(3), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn5:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(4), 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn6:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(5), 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_btn7:
                try {
                    onSelectDate.selectDate(timeBean.getDates().get(6), 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Does nothing until initView has built the button list.
     */
    public void setNotSelectDate() {
        if (btns == null) {
            return;
        }
        radioGroup.clearCheck();
    }

    /**
     * Checking a button also fires the group listener, so this reports that day's date to
     * OnSelectDate. An index at or beyond the button count is ignored, while a negative index
     * throws from the list lookup.
     */
    public void setSelectDate(int i) {
        if (btns == null) {
            return;
        }
        if (i < btns.size()) {
            btns.get(i).setChecked(true);
        }
    }
}
