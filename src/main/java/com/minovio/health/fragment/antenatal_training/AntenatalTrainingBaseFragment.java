package com.minovio.health.fragment.antenatal_training;

import android.content.Context;
import android.os.Bundle;

import com.minovio.health.widget.basetools.RefreshFragment2;

/**
 * Page of the antenatal training screen (music, stories, player, downloads). bundle holds the
 * page's arguments; a shown page reports itself to the host as the selected one.
 */
public abstract class AntenatalTrainingBaseFragment extends RefreshFragment2 {

    public Bundle bundle;
    protected SelectedFragmentSetter<AntenatalTrainingBaseFragment> mSetter;

    /**
     * Gives the page its arguments (only the first bundle is used) and returns it.
     */
    public static <T extends AntenatalTrainingBaseFragment> T newInstance(T fragment, Bundle... args) {
        if (args.length > 0) {
            fragment.setArguments(args[0]);
        }
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectedFragmentSetter) {
            mSetter = (SelectedFragmentSetter<AntenatalTrainingBaseFragment>) context;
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
        if (mSetter != null) {
            mSetter.setSelectedFragment(this);
        }
    }
}
