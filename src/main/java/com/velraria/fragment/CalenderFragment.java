/*
 * Shows one page of a calendar as a seven-column grid and reports a tapped date to a listener.
 * newInstance stores the CalenderBean in the arguments bundle, and onCreate reads it back.
 * onViewCreated then finds the RecyclerView and calls initView, which fills the adapter from the
 * bean's date list. A tap looks up the date at the clicked position in that same list and passes
 * it to the DateCallBack set through setDataCallBack; if no callback is set, taps do nothing.
 */
package com.velraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.adapter.CalenderAdapter;
import com.velraria.adapter.OnItemClickListener;
import com.velraria.bean.CalenderBean;
import com.velraria.bean.DataBean;
import com.minovio.health.R;

import java.util.Date;

/**
 * 日历pager子view
 */
public class CalenderFragment extends Fragment {
    /**
     * Assigned only in onViewCreated, so it is null before the view exists.
     */
    RecyclerView mRecycler;
    private static final String ARG_PARAM1 = "calender_key";
    private CalenderBean calenderBean;
    private FragmentActivity mActivity;

    private DateCallBack dataCallBack;

    private void initView() {
        // Seven columns per row, as in a week view: the date list is laid out left to right and
        // wraps after every seven entries.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 7,
                RecyclerView.VERTICAL, false));
        CalenderAdapter mAdapter = new CalenderAdapter(mActivity);
        mRecycler.setAdapter(mAdapter);
        // Needs calenderBean, which is set only when arguments were supplied, normally through
        // newInstance.
        mAdapter.setData(calenderBean.getDates());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.Adapter holder,
                                    int position) {
                if (dataCallBack != null) {
                    // The position indexes the same list that was handed to the adapter, so the
                    // grid cell and the reported date match one to one.
                    Date selectDate = calenderBean.getDates().get(position).getDate();
                    dataCallBack.selectdate(selectDate);
                }
            }

            @Override
            public void OnViewClick(RecyclerView.Adapter holder, int position, String Code) {

            }

            @Override
            public void OnItemLongClick(RecyclerView.Adapter holder, DataBean bean, int position) {

            }
        });
    }

    /**
     * The CalenderBean goes into the arguments Bundle as a Serializable, so onCreate can restore
     * it, including after the system recreates the fragment.
     */
    public static CalenderFragment newInstance(CalenderBean date) {
        CalenderFragment fragment = new CalenderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both onAttach overloads cast the host to FragmentActivity, so the fragment must be attached
     * to one; mActivity then serves as the context for the layout manager and the adapter.
     */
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
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            calenderBean = (CalenderBean) getArguments().getSerializable(ARG_PARAM1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calender_pager_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        initView();
    }

    /**
     * The callback lives in a field, not in the arguments, so it is lost when the fragment is
     * recreated and must be set again.
     */
    public void setDataCallBack(DateCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }

    public interface DateCallBack {
        void selectdate(Date date);

    }
}
