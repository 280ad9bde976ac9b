package com.minovio.health.widget.zxPicBrowser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.gesture.GestureImageView;

/**
 * One picture of the browser, zoomable; a tap closes the browser.
 */
public class ImageDetailFragment extends Fragment {

    private static final String ARG_URL = "url";

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GestureImageView imageView = new GestureImageView(getActivity());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        ImageUtils.load(getActivity(), ImageUtils.getFullUrl(url), imageView);
        return imageView;
    }
}
