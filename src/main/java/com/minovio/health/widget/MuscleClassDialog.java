package com.minovio.health.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MuscleClassDialogResult;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import network.HttpUtil;
import network.RequestError;

/**
 * The category chooser of the prenatal training music and story tabs: it loads the categories
 * from its address and shows their names in a grid under its title. A tap hands the category (a
 * bundle with its id under R.string.categoryId and its name under R.string.categoryTitle) to the
 * callback; the close button asks the callback to cancel.
 */
public class MuscleClassDialog extends Dialog {

    /** Hears the chosen category and the close button. */
    public interface MuscleClassCallback {
        void onClassSelected(AdapterView<?> parent, View view, int position, long id, Bundle bundle);

        void cancel();
    }

    private final FragmentActivity mActivity;
    private final MuscleClassCallback mCallback;
    private final String mTitle;
    private final String mUrl;
    private final List<MuscleClassDialogResult.MuscleClassDialogData> mClasses =
            new ArrayList<MuscleClassDialogResult.MuscleClassDialogData>();
    private ArrayAdapter<String> mAdapter;

    public MuscleClassDialog(FragmentActivity activity, int themeResId, MuscleClassCallback callback, String title,
            String url) {
        super(activity, themeResId);
        mActivity = activity;
        mCallback = callback;
        mTitle = title;
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancel();
            }
        });
        bar.addView(close);
        root.addView(bar);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setPadding(pad, 0, pad, pad);
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MuscleClassDialogResult.MuscleClassDialogData data = mClasses.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(mActivity.getString(R.string.categoryId), data.id);
                bundle.putString(mActivity.getString(R.string.categoryTitle), data.name);
                mCallback.onClassSelected(parent, view, position, id, bundle);
            }
        });
        root.addView(grid);
        setContentView(root);
        requestClasses();
    }

    private void requestClasses() {
        HttpUtil.get(mUrl, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                MuscleClassDialogResult result = new JsonParser(response).parse(MuscleClassDialogResult.class);
                if (result != null && result.isResponseOk() && result.getData() != null) {
                    mClasses.clear();
                    mClasses.addAll(result.getData());
                    mAdapter.clear();
                    for (MuscleClassDialogResult.MuscleClassDialogData data : mClasses) {
                        mAdapter.add(data.name);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }
}
