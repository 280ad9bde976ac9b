/*
 * Binds the header row of the class list. It splits the given classes by state into a live section
 * (state 2) and an upcoming section (state 4), each with its own nested list, title and
 * visibility. Entries in any other state are left out of both sections. The replay title is a
 * third element, which the adapter makes visible separately.
 */
package com.minovio.telberex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView liveList;
    private RecyclerView previewList;
    private TextView liveTitle;
    private TextView previewTitle;
    private TextView replayTitle;

    /**
     * Looks up the three titles and two nested lists once, so each bind only changes their content
     * and visibility.
     */
    public HeaderViewHolder(@NonNull View view) {
        super(view);
        liveTitle = view.findViewById(R.id.itemTip);
        previewTitle = view.findViewById(R.id.itemTip1);
        replayTitle = view.findViewById(R.id.itemTip2);
        liveList = view.findViewById(R.id.item_list_lv);
        previewList = view.findViewById(R.id.item_list_lv1);
    }

    /**
     * Runs on each header bind and builds new sub-lists, layout managers and adapters every time,
     * so the sections always reflect the list passed in. A null or empty list hides both sections.
     * The replay title text is set in every case.
     */
    public void bindClasses(List<SchoolClassInfoBean> replayList, Context context, ItemInvoker<SchoolClassInfoBean> itemListener) {

        replayTitle.setText("精彩回顾");
        List<SchoolClassInfoBean> liveData = new ArrayList<>();
        List<SchoolClassInfoBean> previewData = new ArrayList<>();
        if (replayList != null && replayList.size() != 0) {
            liveData.clear();
            previewData.clear();
            for (int i = 0; i < replayList.size(); i++) {
                if (TextUtils.equals(replayList.get(i).state, "2")) {
                    liveData.add(replayList.get(i));
                } else if (TextUtils.equals(replayList.get(i).state, "4")) {
                    previewData.add(replayList.get(i));
                }
            }

            // A section shows only when at least one entry matched its state. An empty section is
            // hidden together with its title.
            if (liveData.size() > 0) {
                liveTitle.setVisibility(View.VISIBLE);
                liveList.setVisibility(View.VISIBLE);
            } else {
                liveTitle.setVisibility(View.GONE);
                liveList.setVisibility(View.GONE);
            }
            if (previewData.size() > 0) {
                previewTitle.setVisibility(View.VISIBLE);
                previewList.setVisibility(View.VISIBLE);
            } else {
                previewTitle.setVisibility(View.GONE);
                previewList.setVisibility(View.GONE);
            }

            // Both nested adapters share the outer click listener, so taps inside the header reach
            // the same handler as the class rows.
            SchoolClassAdapter adapter = new SchoolClassAdapter(context, liveData, itemListener);
            SchoolClassAdapter adapter1 = new SchoolClassAdapter(context, previewData, itemListener);

            liveTitle.setText("正在直播");
            previewTitle.setText("直播预告");
            liveList.setLayoutManager(new LinearLayoutManager(context));

            previewList.setLayoutManager(new LinearLayoutManager(context));

            liveList.setAdapter(adapter);
            previewList.setAdapter(adapter1);
        } else {
            liveTitle.setVisibility(View.GONE);
            liveList.setVisibility(View.GONE);
            previewTitle.setVisibility(View.GONE);
            previewList.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the replay title visible. Nothing in this class hides it again.
     */
    public void showReplayTitle() {
        replayTitle.setVisibility(View.VISIBLE);
    }
}
