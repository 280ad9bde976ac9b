/*
 * Backs an expandable list whose groups are ParentData entries, each holding a list of
 * MaternityChildData children. Group rows show only a name. Child rows show name, quantity and a
 * select image whose selected state mirrors the child's added flag. Tapping the image sends a
 * remove request if the child is added and an add request otherwise, using the token and the
 * child's id. When the response parses as OK, both the image state and the added flag flip, so
 * later binds of that row agree. The context must be a BaseActivity, which inflates the rows and
 * hosts the requests.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.bean.MaternityListBean;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.util.List;

public class MaternityExpandableAdapter extends BaseExpandableListAdapter {
    List<MaternityListBean.ParentData> groups;
    BaseActivity hostActivity;

    /**
     * The cast throws ClassCastException if the context is not a BaseActivity.
     */
    public MaternityExpandableAdapter(Context context, List<MaternityListBean.ParentData> groups) {
        this.groups = groups;
        this.hostActivity = (BaseActivity) context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group first, then the child inside that group's data list.
        return groups.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final MaternityChildData childData = groups.get(groupPosition).data.get(childPosition);
        ChildViewHolder childViewHolder;
        // Inflates and caches the child views in a holder on first use; a recycled view gives its
        // holder back through its tag.
        if (null == convertView) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_maternity_child, null);
            childViewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleName);
            childViewHolder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            childViewHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectIv);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.titleTv.setText(childData.name);
        childViewHolder.countTv.setText(childData.quantity);
        // An added value of exactly 1 means selected; any other value shows as unselected.
        if (1 == childData.added) {
            childViewHolder.selectImage.setSelected(true);
        } else {
            childViewHolder.selectImage.setSelected(false);
        }
        // The click handler reads the child back from this tag rather than from the enclosing
        // variable.
        childViewHolder.selectImage.setTag(childData);
        childViewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaternityChildData maternityChildData = (MaternityChildData) view.getTag();
                final View addView = view;
                // The current added flag picks the request, so each tap toggles membership on the
                // server.
                if (1 == maternityChildData.added) {
                    HttpUtil.getWithParams(ApiUrls.MATERNITY_REMOVE_URL,
                            new RequestParams().put("token", CommonUtil.getToken())
                                    .put("id", maternityChildData.id), hostActivity, new HttpUtil.ResultCallback() {
                                @Override
                                public void onResponse(String url, String response) {
                                    Log.v("child", response);
                                    // The response is parsed with the application's shared Gson.
                                    // Only an OK result changes state, so an error or a non-OK
                                    // reply leaves both the image and the flag as they were.
                                    BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                                    if (baseResultInfo.isResponseOk()) {
                                        addView.setSelected(false);
                                        maternityChildData.added = 0;
                                    }
                                }

                                @Override
                                public void onErrorResponse(String url, RequestError requestError) {

                                }
                            });
                } else {
                    HttpUtil.getWithParams(ApiUrls.MATERNITY_ADD_URL,
                            new RequestParams().put("token", CommonUtil.getToken())
                                    .put("id", maternityChildData.id), hostActivity, new HttpUtil.ResultCallback() {
                                @Override
                                public void onResponse(String url, String response) {
                                    Log.v("child", response);
                                    // Same check as the remove branch, but on success it marks the
                                    // child as added (1) and selects the image.
                                    BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                                    if (baseResultInfo.isResponseOk()) {
                                        addView.setSelected(true);
                                        maternityChildData.added = 1;
                                    }
                                }

                                @Override
                                public void onErrorResponse(String url, RequestError requestError) {

                                }
                            });
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use the same recycle-by-tag pattern as child rows, but only the title text is
        // bound.
        final MaternityListBean.ParentData parentData = groups.get(groupPosition);
        GroupViewHolder groupViewHolder;
        if (null == convertView) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_maternity_group, null);
            groupViewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleName);
            groupViewHolder.flagImage = (ImageView) convertView.findViewById(R.id.flagIv);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.titleTv.setText(parentData.name);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids returned above are positions, not keys tied to the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        public TextView titleTv;
        public ImageView flagImage;

    }

    public class ChildViewHolder {
        public TextView titleTv;
        public TextView countTv;
        public ImageView selectImage;
    }
}
