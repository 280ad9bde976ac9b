/*
 * Shows unfinished maternity-list items grouped by category with a completion counter, and lets
 * the user finish single items or select several and delete them on the server. newInstance puts
 * the groups and both counts in the arguments, onCreate reads them, and onResume builds the
 * adapter and the counter. The adapter reports ticks to deleteMaternityList and finish taps to
 * finishMaternity. Ticked ids collect in deleteIds until the confirm dialog sends them through
 * deleteElmWithId. Both server paths edit mNotFinish in place, recount the unfinished items,
 * refresh the adapter and notify the OnDataChangedListener.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.velraria.util.NoticeDialog2;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ToolMaternityPackageSelectActivity;
import com.minovio.health.activity.ToolMaternitySingleDetailsActivity;
import com.minovio.health.adapter.MaternityNotFinishAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.bean.MyMaternityListBean.MaternityNotFinish;
import com.minovio.health.utils.CommonUtil;

import databinding.FragmentMaternityNoCompleteBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class MaternityNoCompleteFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, MaternityNotFinishAdapter.MaternityNotFinishListener {
    private FragmentMaternityNoCompleteBinding binding;
    private MaternityNotFinishAdapter adapter;
    /**
     * Groups of unfinished items, each with its children in data; handed to the adapter in
     * fillAdapter and edited in place by the server callbacks before the adapter is notified.
     */
    ArrayList<MaternityNotFinish> mNotFinish;
    /**
     * Ids of the ticked children in tick order; an ArrayList, so a repeated tick adds a repeat.
     * Cleared only after a successful delete, so a failed request keeps the selection.
     */
    private ArrayList<String> deleteIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maternity_no_complete;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMaternityNoCompleteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Called from every onResume, so each resume builds a new adapter over mNotFinish and expands
     * every group again, leaving all children visible.
     */
    private void fillAdapter() {

        adapter = new MaternityNotFinishAdapter(mActivity, mNotFinish);
        adapter.setListener(this);
        binding.noCompleteListView.setAdapter(adapter);

        for (int i = 0; i < mNotFinish.size(); i++) {
            binding.noCompleteListView.expandGroup(i);
        }
        binding.noCompleteListView.setOnGroupClickListener(this);
        binding.noCompleteListView.setOnChildClickListener(this);

        // onClick reads this label's text to choose between delete and add.
        binding.deleteAndAddListTv.setOnClickListener(this);
    }

    /**
     * Passes the tapped child itself as a parcelable to the detail screen; returning false leaves
     * the click to the list's default handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        Bundle params = new Bundle();
        params.putParcelable("text", mNotFinish.get(groupPosition).data.get(childPosition));
        launchActivity(mActivity, ToolMaternitySingleDetailsActivity.class, params);
        return false;
    }

    /**
     * The groups are copied into an ArrayList because putParcelableArrayList takes one; note that
     * notFinishNum comes before count, so newInstance(groups, 4, 10) stores 10 items, 4 of them
     * unfinished.
     */
    public static MaternityNoCompleteFragment newInstance(List<MaternityNotFinish> list, int notFinishNum, int count) {
        MaternityNoCompleteFragment f = new MaternityNoCompleteFragment();
        Bundle args = new Bundle();
        ArrayList tempList = new ArrayList();
        tempList.addAll(list);
        args.putParcelableArrayList("text", tempList);
        args.putInt("count", count);
        args.putInt("notFinishNum", notFinishNum);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mNotFinish stays null and both counts stay 0.
        if (getArguments() != null) {
            mNotFinish = getArguments().getParcelableArrayList("text");
            count = getArguments().getInt("count");
            notFinishNum = getArguments().getInt("notFinishNum");
        }
    }

    /**
     * Flips the selected state of the group's flag image on each tap; returning false lets the
     * list still expand or collapse the group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        ImageView flagImage = (ImageView) v.findViewById(R.id.flagIv);
        if (flagImage.isSelected()) {
            flagImage.setSelected(false);
        } else {
            flagImage.setSelected(true);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.deleteAndAddListTv:
                // Delete mode is recognised by the label containing the delete word, which both
                // deleteElm(true) and deleteMaternityList write; with nothing ticked the tap does
                // nothing. Any other text opens the package selection screen.
                if (binding.deleteAndAddListTv.getText().toString().contains("删除")) {
                    if (deleteIds.size() > 0) {
                        showDialog2(deleteIds.size());
                    }
                } else {
                    launchActivity(mActivity, ToolMaternityPackageSelectActivity.class);
                }
                break;
        }
    }

    /**
     * The counter shows count minus notFinishNum over count, so count 10 and notFinishNum 4
     * display 6/10.
     */
    int count;
    int notFinishNum;
    @Override
    public void onResume() {
        super.onResume();
        binding.completedNum.setText("完成度" + (count - notFinishNum) + "/" + count);

        fillAdapter();
    }

    /**
     * Writes the mode into the label and flag 1 for delete mode or 0 otherwise into every child of
     * every group, then refreshes the adapter; deleteIds is left untouched.
     */
    public void deleteElm(final boolean isDelete) {
        if (isDelete) {
            binding.deleteAndAddListTv.setText("删除");
        } else {
            binding.deleteAndAddListTv.setText("添加待产清单");
        }
        for (int i = 0; i < mNotFinish.size(); i++) {
            MaternityNotFinish tempData = mNotFinish.get(i);
            for (int j = 0; j < tempData.data.size(); j++) {
                MaternityChildData tempChildData = tempData.data.get(j);
                if (isDelete) {
                    tempChildData.flag = 1;
                } else {
                    tempChildData.flag = 0;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the confirm button sends the delete; cancel just closes the dialog and keeps the
     * selection.
     */
    private void showDialog2(int count) {
        NoticeDialog2 dialog = new NoticeDialog2(mActivity).setTitle("温馨提示").setMessage("是否确定移除所选" + count + "项待产包项目");
        dialog.setOnClickAlertListener(new NoticeDialog2.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                deleteElmWithId();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void deleteElmWithId() {

        // All ticked ids go in one request as a list with a trailing comma, so ids 12 and 15
        // become "12,15,".
        StringBuilder sbIds = new StringBuilder();

        for (int i = 0; i < deleteIds.size(); i++) {
            sbIds.append(deleteIds.get(i));
            sbIds.append(",");
        }
        HttpUtil.getWithParams(ApiUrls.DELETE_MATERNITY, new RequestParams().put("token", CommonUtil.getToken()).put("id", sbIds.toString()), mActivity, new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String response) {
                Log.v("child", response);
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Each removed child lowers count by one, so deleted items leave the total as well
                // as the unfinished count: count 10 with 4 unfinished, after deleting two, becomes
                // 8 with 2, shown as 6/8.
                if (info.isResponseOk()) {
                    for (int i = 0; i < deleteIds.size(); i++) {
                        for (int j = 0; j < mNotFinish.size(); j++) {
                            MaternityNotFinish tempData = mNotFinish.get(j);

                            for (int k = 0; k < tempData.data.size(); k++) {
                                MaternityChildData tempChildData = tempData.data.get(k);
                                if (deleteIds.get(i).equals(tempChildData.id)) {
                                    tempData.data.remove(k);
                                    count--;
                                }
                            }
                        }
                    }

                    // Progress is recounted from the children left in mNotFinish.
                    int notFinishInt = 0;

                    for (int i = 0; i < mNotFinish.size(); i++) {
                        MaternityNotFinish tempData = mNotFinish.get(i);
                        for (int j = 0; j < tempData.data.size(); j++) {
                            notFinishInt++;
                        }
                    }

                    notFinishNum = notFinishInt;
                    deleteIds.clear();
                    binding.completedNum.setText("完成度" + (count - notFinishInt) + "/" + count);
                    adapter.notifyDataSetChanged();
                    if (null != lisenter) {
                        lisenter.onDataChanged();
                    }
                }
            }

            // On failure the list, counters and deleteIds stay as they were.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Called by the adapter when a child is ticked or unticked: its id is appended to or removed
     * from deleteIds, the loops only locating the child at that group and child position. The
     * label then reads like 删除(3), which still holds the word onClick checks.
     */
    @Override
    public void deleteMaternityList(int groupPositon, int childPosition, boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < mNotFinish.size(); i++) {
                MaternityNotFinish tempData = mNotFinish.get(i);
                if (i == groupPositon) {
                    for (int j = 0; j < tempData.data.size(); j++) {
                        MaternityChildData tempChildData = tempData.data.get(j);
                        if (j == childPosition) {
                            deleteIds.add(tempChildData.id);
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < mNotFinish.size(); i++) {
                MaternityNotFinish tempData = mNotFinish.get(i);
                if (i == groupPositon) {
                    for (int j = 0; j < tempData.data.size(); j++) {
                        MaternityChildData tempChildData = tempData.data.get(j);
                        if (j == childPosition) {
                            deleteIds.remove(tempChildData.id);
                        }
                    }
                }
            }
        }
        binding.deleteAndAddListTv.setText("删除(" + deleteIds.size() + ")");
    }

    /**
     * Optional observer, told after each successful delete or finish; with null nobody is told.
     */
    OnDataChangedListener lisenter;

    public interface OnDataChangedListener {
        public void onDataChanged();
    }

    public void setRefreshActivityLisenter(OnDataChangedListener lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void finishMaternity(final int group, final int position) {
        // Group and child are held in final locals so the response callback reaches the same
        // objects.
        final MaternityNotFinish tempData = mNotFinish.get(group);
        final MaternityChildData tempChildData = tempData.data.get(position);

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", tempChildData.id);
        getRequest(ApiUrls.FINISH_MATERNITY, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Unlike delete, count stays the same, so finishing moves the counter up: count 10
                // with 4 unfinished becomes 7/10.
                if (info.isResponseOk()) {
                    showToast("完成");
                    // The item is removed by identity, since its index may have shifted.
                    tempData.data.remove(tempChildData);
                    adapter.notifyDataSetChanged();
                    int notFinishInt = 0;

                    for (int i = 0; i < mNotFinish.size(); i++) {
                        MaternityNotFinish tempData = mNotFinish.get(i);
                        for (int j = 0; j < tempData.data.size(); j++) {
                            notFinishInt++;
                        }
                    }

                    notFinishNum = notFinishInt;
                    binding.completedNum.setText("完成度" + (count - notFinishInt) + "/" + count);
                    if (null != lisenter) {
                        lisenter.onDataChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }
}
