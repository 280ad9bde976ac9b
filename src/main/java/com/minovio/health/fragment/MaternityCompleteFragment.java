/*
 * Shows the finished items of a maternity package, grouped in an expandable list, and lets the
 * user delete selected items on the server. newInstance copies the list into the arguments,
 * onCreate reads it back into mFinish, and onResume binds a new adapter with every group expanded.
 * The adapter reports each checkbox change through deleteMaternityList, which keeps deleteIds and
 * the button label in step. Confirming the dialog sends those ids in one request. On success the
 * matching children are removed locally and the OnDeleteListener is notified.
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
import com.minovio.health.adapter.MaternityFinishAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.bean.MyMaternityListBean;
import com.minovio.health.bean.MyMaternityListBean.MaternityFinish;
import com.minovio.health.utils.CommonUtil;

import app.binding.MaternityCompleteBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class MaternityCompleteFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, MaternityFinishAdapter.MaternityFinishListener {
    /**
     * Set in initDataBind and used by every method that touches the views.
     */
    private MaternityCompleteBinding binding;
    ArrayList<MyMaternityListBean.MaternityFinish> mFinish;
    private MaternityFinishAdapter adapter;
    OnDeleteListener lisenter;
    /**
     * Ids of the children currently checked for deletion, in the order they were checked.
     */
    private ArrayList<String> deleteIds = new ArrayList<String>(); //删除id集合

    /**
     * Runs on each onResume, so the adapter and listeners are rebuilt each time the fragment
     * resumes.
     */
    private void fillAdapter() {
        binding.deleteAndAddListText.setOnClickListener(this);
        adapter = new MaternityFinishAdapter(mActivity, mFinish);
        adapter.setListener(this);
        binding.expandableListView.setAdapter(adapter);
        // Expands every group so all children are visible without tapping.
        for (int i = 0; i < mFinish.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
        binding.expandableListView.setOnGroupClickListener(this);
        binding.expandableListView.setOnChildClickListener(this);
    }

    public static MaternityCompleteFragment newInstance(List<MaternityFinish> list) {
        MaternityCompleteFragment maternityCompleteFragment = new MaternityCompleteFragment();
        Bundle bundle = new Bundle();
        ArrayList<MaternityFinish> arrayList = new ArrayList<>();
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        arrayList.addAll(list);
        bundle.putParcelableArrayList("text", arrayList);
        maternityCompleteFragment.setArguments(bundle);
        return maternityCompleteFragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maternity_complete;
    }

    private void showDialog2(int size) {
        // Shows the count passed in, e.g. 3 selected items yield "所选3项".
        final NoticeDialog2 dialog = new NoticeDialog2(mActivity).setTitle("温馨提示").setMessage("是否确定移除所选" + size + "项待产包项目");
        dialog.setOnClickAlertListener(new NoticeDialog2.OnClickAlertListener() {
            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                deleteElmWithId();
                dialog.dismiss();
            }

            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle bundle1 = new Bundle();
        // Passes the tapped child under the same "text" key used for the fragment arguments.
        bundle1.putParcelable("text", mFinish.get(groupPosition).data.get(childPosition));
        launchActivity(mActivity, ToolMaternitySingleDetailsActivity.class, bundle1);
        // Returning false leaves default handling in place.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Toggles the selected state of the group's flag icon; returning false lets the list still
        // expand or collapse the group.
        ImageView imageView = (ImageView) v.findViewById(R.id.flagIv);
        if (imageView.isSelected()) {
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        fillAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the list stored by newInstance under "text".
            mFinish = getArguments().getParcelableArrayList("text");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.deleteAndAddListTv:
                // The mode comes from the label text, which deleteElm and deleteMaternityList set;
                // any label containing "删除" means delete mode.
                if (binding.deleteAndAddListText.getText().toString().contains("删除")) {
                    // No dialog is shown when nothing is checked.
                    if (deleteIds.size() > 0) {
                        showDialog2(deleteIds.size());
                    }
                } else {//... 添加待产清单
                    launchActivity(mActivity, ToolMaternityPackageSelectActivity.class);
                }
                break;
        }
    }

    public void setRefreshActivityLisenter(OnDeleteListener lisenter) {
        this.lisenter = lisenter;
    }

    /*
    切换删除模式
     */
    public void deleteElm(boolean isSelectAll) {
        // true switches every child's flag to 1 and shows the delete label, while false sets every
        // flag to 0 and restores the add label; deleteIds is left unchanged.
        if (isSelectAll) {
            binding.deleteAndAddListText.setText("删除");
        } else {
            binding.deleteAndAddListText.setText("添加待产清单");
        }
        for (int j = 0; j < mFinish.size(); j++) {
            MaternityFinish maternityFinish = mFinish.get(j);
            for (int k = 0; k < maternityFinish.data.size(); k++) {
                MaternityChildData maternityChildData = maternityFinish.data.get(k);
                if (isSelectAll) {
                    maternityChildData.flag = 1;
                } else {
                    maternityChildData.flag = 0;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMaternityList(int groupPosition, int childPosition, boolean flag) {
        // true adds the id of the child at the given group and child index, and false removes one
        // matching occurrence; the loops act only at those two indices.
        if (flag) {
            for (int j = 0; j < mFinish.size(); j++) { // 预产包状态
                MaternityFinish maternityFinish = mFinish.get(j);
                if (j == groupPosition) {
                    for (int k = 0; k < maternityFinish.data.size(); k++) { //预 产包各组list
                        MaternityChildData maternityChildData = maternityFinish.data.get(k);
                        if (k == childPosition) {
                            deleteIds.add(maternityChildData.id);
                        }
                    }
                }
            }
        } else {
            for (int j = 0; j < mFinish.size(); j++) { // 预产包状态
                MaternityFinish maternityFinish = mFinish.get(j);
                if (j == groupPosition) {
                    for (int k = 0; k < maternityFinish.data.size(); k++) { //预 产包各组list
                        MaternityChildData maternityChildData = maternityFinish.data.get(k);
                        if (k == childPosition) {
                            deleteIds.remove(maternityChildData.id);
                        }
                    }
                }
            }
        }
        // The count keeps the label containing "删除", e.g. two checks give "删除(2)", so the next
        // button tap takes the delete branch.
        binding.deleteAndAddListText.setText("删除(" + deleteIds.size() + ")");
    }

    public void deleteElmWithId() {
        // Ids are joined with a trailing comma: ["7", "9"] becomes "7,9,".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < deleteIds.size(); i++) {
            stringBuilder.append(deleteIds.get(i)).append(",");
        }
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken()).add("id", stringBuilder.toString());
        HttpUtil.getWithParams(ApiUrls.MATERNITY_DELETE, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestTag, String responseInfo) {
                Log.v("child", responseInfo);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(responseInfo, BaseResultInfo.class);
                // The local list changes only when the server reports success.
                if (resultInfo.isResponseOk()) {
                    for (int i = 0; i < deleteIds.size(); i++) {
                        for (int j = 0; j < mFinish.size(); j++) { // 预产包状态
                            MaternityFinish maternityFinish = mFinish.get(j);
                            for (int k = 0; k < maternityFinish.data.size(); k++) { //预 产包各组list
                                MaternityChildData maternityChildData = maternityFinish.data.get(k);
                                if (deleteIds.get(i).equals(maternityChildData.id)) {
                                    // Removes each child whose id matches a submitted id.
                                    maternityFinish.data.remove(k);
                                }
                            }
                        }
                    }
                    // Cleared after success so the next selection starts empty.
                    deleteIds.clear();
                    adapter.notifyDataSetChanged();
                    if (lisenter != null) {
                        lisenter.onDeleted();
                    }
                }
            }

            // Errors are ignored, so the selection and the list stay as they were.
            @Override
            public void onErrorResponse(String requestTag, RequestError error) {

            }
        });
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = MaternityCompleteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Implemented by the host so it can refresh after a successful delete.
     */
    public interface OnDeleteListener {
        /**
         * 删除完成后回调方法
         */
        public void onDeleted();
    }
}
