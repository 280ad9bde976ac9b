/*
 * Shows a video's attachment list, with the video's notes as plain text in a list footer. Content
 * arrives through refreshFragment: the "com.minovio.health.action_video_teaching" intent carries
 * attachments, HTML notes and the purchase flag. refreshView strips the HTML, updates the footer
 * and adapter and passes the list to setDates. setDates marks each attachment whose name matches a
 * file in the video's local notes folder, pointing attUrl at the local path and setting state 2.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.TeachNotesTwoAdapter;
import com.minovio.health.bean.LocalNoteBean;
import com.minovio.health.protocol.model.VideoAttrInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.InnerScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoTeachingFragment  extends RefreshFragment {

    private String videoId;
    private ScrollView parentScrollView;
    private boolean ispay;
    @ViewBindHelper.ViewID(R.id.mListView)
    private ListView mListView;
    TeachNotesTwoAdapter adapter;
    /**
     * Cached root view, so the footer and adapter are set up only on the first onCreateView.
     */
    private View view;

    @ViewBindHelper.ViewID(R.id.innerScrollView)
    private InnerScrollView mInnerScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (view != null) {
            return view;
        }
        if (bundle != null) {
            // Restores the video id from saved state; otherwise the constructor's value stays.
            videoId = bundle.getString("video_id", videoId);
        }
        view = super.onCreateView(inflater, container, bundle);
        footerView=inflater.inflate(R.layout.teachnote_footer,null);
        footerNoteTv = (TextView) footerView.findViewById(R.id.tv_note);
        footerWebNote = (TextView) footerView.findViewById(R.id.tv_web_note);
        mListView.addFooterView(footerView);
        // The adapter starts over the empty attrInfos with the constructor's purchase flag; real
        // data comes from the broadcast.
        adapter = new TeachNotesTwoAdapter(getActivity(), attrInfos,ispay);
        mListView.setAdapter(adapter);
        return view;
    }

    private List<VideoAttrInfo> attrInfos = new ArrayList<VideoAttrInfo>();
    private TextView footerWebNote,footerNoteTv;

    private View footerView;

    /**
     * 刷新视频UI界面
     * @param notes
     */
    private void refreshView(String notes) {
        // 刷新视频UI界面

        footerNoteTv.setVisibility(View.GONE);
        footerWebNote.setVisibility(View.VISIBLE);


        // The footer is detached while its text changes and added back afterwards.
        mListView.removeFooterView(footerView);
        // Html.fromHtml(...).toString() drops markup and images, so "<b>Step</b> one" becomes
        // "Step one".
        String str = Html.fromHtml(notes).toString();
        footerWebNote.setText(str);
        mListView.addFooterView(footerView);
        adapter.notifyDataSetChanged();
        // Uses the purchase flag just read from the broadcast.
        adapter.setIsBought(ispay);
        mInnerScrollView.setParentScrollView(parentScrollView);
        adapter.setRoomId(videoId);

        setDates(attrInfos);
    }

    private void setDates(List<VideoAttrInfo> notesList) {
        // 获取对象的附件内容
        String folderPath = CommonUtil.getFilesDirPath(mActivity, AppConstants.notesDir) + videoId;
        List<LocalNoteBean> pathList = GetRingsFile(folderPath);
        for (VideoAttrInfo n : notesList) {
            for (LocalNoteBean b : pathList) {
                // Exact, case-sensitive name match. A match replaces attUrl with the local
                // absolute path and sets state 2.
                if (n.attFileName.equals(b.getName())) {
                    n.attUrl = b.getPath();
                    n.state = 2;
                }
            }
        }
        // This is the path by which the broadcast's new list reaches the adapter.
        adapter.SetDatas(notesList);
    }

    /**
     * Collects only plain files, not subfolders. A missing folder makes listFiles return null,
     * which gives an empty list.
     */
    public List<LocalNoteBean> GetRingsFile(String folderPath) {
        List<LocalNoteBean> pathList = new ArrayList<LocalNoteBean>();
        File file = new File(folderPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    String string = files[i].getName();
                    LocalNoteBean bean = new LocalNoteBean();
                    bean.setName(string);
                    bean.setPath(files[i].getAbsolutePath());
                    pathList.add(bean);
                }
            }
        }
        return pathList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.teaching_fragment;
    }

    @Override
    protected void refreshFragment(Intent intent) {
        if (intent.getAction().equals("com.minovio.health.action_video_teaching")) {
            // The old list is cleared and then replaced by the intent's list, which reaches the
            // adapter through setDates.
            attrInfos.clear();
            attrInfos = intent.getParcelableArrayListExtra("key_video_attr");
            String notes = intent.getStringExtra("key_video_notes");
            // Defaults to false when the extra is missing, unlike the comment fragment, which
            // defaults to true.
            ispay = intent.getBooleanExtra("isBought", false);
            refreshView(notes);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView.
        outState.putString("video_id", videoId);
    }

    /**
     * The video id, purchase flag and parent scroll view are kept in fields, the video id also in
     * the saved state. The no-argument constructor leaves them unset.
     */
    public VideoTeachingFragment(ScrollView parentScrollView, String videoId, boolean ispay) {
        this.videoId = videoId;
        this.ispay=ispay;
        this.parentScrollView = parentScrollView;

    }

    public VideoTeachingFragment() {


    }

}
