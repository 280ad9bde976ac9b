/*
 * Shows one stored play list in a dialog and lets the user clear it. newInstance copies the host
 * activity, play list, item DAO and playing position straight into fields, and only the optional
 * string params go through the argument Bundle. When the view is created, initViews binds the
 * widgets and the clear button, then loadItems reads the list's rows from the database into the
 * shared items list behind the adapter. updateCurrentIndex always stores the index, and it reaches
 * the adapter only once loadItems has built it.
 */
package com.minovio.health.fragment.antenatal_training;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.adapter.MusicDialogPlayListAdapter;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicPlayListDialog extends DialogFragment {
    /**
     * Host used to show this dialog, the confirm dialog and the adapter; it is set only by
     * newInstance, and the clear flow returns early when it is null.
     */
    private FragmentActivity hostFragment;
    ListView listView;
    TextView indexTv;
    ImageView clearIv;
    View lineView;
    LinearLayout layoutContainer;
    private MusicDialogPlayListAdapter adapter;
    /**
     * Playing position handed to the adapter; kept in a field so that a value set before the view
     * exists is still used by loadItems.
     */
    private int currentIndex;
    /**
     * Shared with the adapter and changed in place (cleared, refilled), so the adapter sees every
     * change once notifyDataSetChanged runs.
     */
    private List<PlayListItem> items = new ArrayList<>();
    private PlayListItemDao itemDao;
    private PlayLists playLists;

    private static final String ARG_PARAMS = "ARG_PARAMS";

    private String[] params;

    private void initViews(View view) {
        indexTv = (TextView) view.findViewById(R.id.tv_index);
        clearIv = (ImageView) view.findViewById(R.id.iv_clear);
        lineView = view.findViewById(R.id.view_line);
        listView = (ListView) view.findViewById(R.id.lv);
        layoutContainer = (LinearLayout) view.findViewById(R.id.layout);
        clearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The play-list dialog closes first, so the confirm dialog is shown on the host by
                // itself.
                MusicPlayListDialog.this.dismiss();
                if (hostFragment == null) {
                    return;
                }
                DialogUtil.createConfirmDialog(hostFragment, "确定要清空播放列表", "取消", "确定",
                        new CommonCompleteListener() {

                            @Override
                            public void onCommonComplete(int actionFlag) {
                                // Flag 2 is the only outcome that clears; any other flag leaves
                                // the list and the database untouched.
                                if (actionFlag == 2) {
                                    // Listeners and the music service are told about the clear
                                    // first, then the rows are deleted and the emptied list is
                                    // redrawn.
                                    EventBus.getDefault().post("", "clearPlaylist");
                                    ViewHelper.getInstance().startMusicService(
                                            hostFragment, "clearPlaylist");
                                    // Only the loaded PlayListItem rows of this play list are
                                    // removed.
                                    itemDao.deleteInTx(items);
                                    items.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }).display();
            }
        });
    }

    private void loadItems() {
        // Without a play list nothing loads: the title keeps its inflated text and the list view
        // gets no adapter.
        if (playLists == null) return;
        indexTv.setText(playLists.getListName());
        items.clear();
        // Rows are filtered by the play list's ID and sorted oldest AddTime first, so adapter
        // positions follow the order in which items were added.
        items.addAll(itemDao.queryBuilder()
                .where(PlayListItemDao.Properties.ListID.eq(playLists.getListID()))
                .orderAsc(PlayListItemDao.Properties.AddTime).build().list());
        // A new adapter is built on each load and seeded with the stored current index.
        adapter = new MusicDialogPlayListAdapter(hostFragment, items,currentIndex);
        listView.setAdapter(adapter);
    }

    public static MusicPlayListDialog newInstance(FragmentActivity hostFragment, PlayLists playLists,
                                                  PlayListItemDao itemDao, int currentIndex, String... params) {
        MusicPlayListDialog fragment = new MusicPlayListDialog();
        fragment.hostFragment = hostFragment;
        fragment.playLists = playLists;
        fragment.itemDao = itemDao;
        fragment.currentIndex = currentIndex;
        // A Bundle is created only when params are given; with none, getArguments stays null and
        // onCreate leaves params null.
        if (params.length > 0) {
            Bundle args = new Bundle();
            args.putStringArray(ARG_PARAMS, params);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Example: called with 4 before the view exists, only the field changes and loadItems later
     * passes 4 to the adapter; once the adapter exists it is updated and redrawn at once.
     */
    public void updateCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (adapter != null) {
            adapter.setCurrentIndex(currentIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void showDialog() {
        // Shown on the host's fragment manager, tagged with this class's simple name.
        this.show(hostFragment.getFragmentManager(), this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = getArguments().getStringArray(ARG_PARAMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, because a window feature has to be requested
        // before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.music_play_list, container, false);
        initViews(view);
        loadItems();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the window's default background with a fully transparent one and centers the
        // window; done here because the dialog and its window exist by this point.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }
}
