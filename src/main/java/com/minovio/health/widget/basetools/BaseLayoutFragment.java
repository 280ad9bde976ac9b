package com.minovio.health.widget.basetools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** A fragment made from a layout: getLayoutID gives it, initWeight sets up its views. */
public abstract class BaseLayoutFragment extends Fragment {
    public abstract int getLayoutID();

    public abstract void initWeight(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        initWeight(view);
        return view;
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
