package com.minovio.health.fragment.report_unscramble;

import android.content.Context;
import android.os.Bundle;

import com.minovio.health.widget.basetools.RefreshFragment2;

/**
 * Page of the report-unscramble screen. bundle holds the page's arguments; mListener is the
 * host, which switches pages by name and is told which page is showing.
 */
public abstract class ReportBaseFragment extends RefreshFragment2 {

    protected Bundle bundle;
    protected FragmentSwitcher<ReportBaseFragment> mListener;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentSwitcher) {
            mListener = (FragmentSwitcher<ReportBaseFragment>) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.setSelectedFragment(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
