/*
 * Binds a grid of tool entries, each with an icon, a label, a corner flag image and a red dot,
 * from a list of ToolClassifyGvItemBean. The adapter-wide flag string decides whether optional
 * entries show an add image or a reduce image. When the flag, icon or label is tapped, that flag
 * string is passed unchanged to the PlusReduceListener. Entries whose necessary value is nonzero
 * get no flag image, and only the one whose text matches the m_member_haoyun1 string can show the
 * red dot, which is driven by the stored user info.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

/**
 * 工具页网格
 */
public class ToolClassifyGvAdapter extends FinalBaseAdapter<ToolClassifyGvItemBean, ToolClassifyGvAdapter.ViewHolder> {

    /**
     * Only the exact value "plus" selects the add image; any other value, including null, selects
     * the reduce image.
     */
    public String flag = "plus";
    public PlusReduceListener listener;

    /**
     * Only stores the value. Rows already bound keep their images until initWeight runs for them
     * again, but the click handlers read this field at tap time and see the new value at once.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ToolClassifyGvAdapter(FragmentActivity context, List<ToolClassifyGvItemBean> list) {
        super(context, list, R.layout.item_toolclassify_gv);
    }

    /**
     * Both callbacks receive the item at the tapped position and the adapter's flag value at tap
     * time. onFlagClick comes from the corner image; onItemClick comes from either the icon or the
     * label.
     */
    public interface  PlusReduceListener{
        void onFlagClick(ToolClassifyGvItemBean item, String flag);
        void onItemClick(ToolClassifyGvItemBean item, String flag);
    }

    public void setPlusReduceListener(PlusReduceListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder getViewHolder(int position, View v, ViewGroup parent) {
        return new ViewHolder(v);
    }


    @Override
    protected void beforSetTag(int position, View v, ViewGroup parent, ViewHolder vh) {
    }


    public class ViewHolder implements WeightInitListener {
        ImageView icon;
        TextView name;
        ImageView flag;
        View redDot;

        ViewHolder(View parent) {
            super();
            icon = (ImageView) parent.findViewById(R.id.toolClassifyGvItemIv);
            name = (TextView) parent.findViewById(R.id.toolClassifyGvItemTv);
            flag = (ImageView) parent.findViewById(R.id.toolClassifyGvItemFlag);
            redDot = parent.findViewById(R.id.red_dot);
        }

        @Override
        public void initWeight(final int position) {
            flag.setVisibility(View.VISIBLE);
            // Each field is fetched through getItem with the row index given to initWeight.
            ImageLoaderHelper.getInstance().displayDrawable(getItem(position).drawbleId, icon);
            name.setText(getItem(position).text);
            // A necessary value of 0 marks an optional entry, which always shows the flag image
            // and never the red dot.
            if (getItem(position).necessary == 0) {
                flag.setVisibility(View.VISIBLE);
                redDot.setVisibility(View.GONE);
                if (TextUtils.equals("plus", ToolClassifyGvAdapter.this.flag)) {
                    flag.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_add_small));
                } else {
                    flag.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_reduce));
                }

            } else {
                flag.setVisibility(View.GONE);
                // The red dot needs user info, its mothers data, and isRead set to true; a null
                // anywhere along that chain hides it.
                if (TextUtils.equals(getContext().getResources().getString(R.string.m_member_haoyun1), getItem(position).text)) {
                    MothersResultInfo info = CommonUtil.getUserInfo();
                    if (info != null && info.getMothersData() != null && info.getMothersData().isRead) {
                        redDot.setVisibility(View.VISIBLE);
                    } else {
                        redDot.setVisibility(View.GONE);
                    }
                } else {
                    redDot.setVisibility(View.GONE);
                }

            }

            // Listeners are replaced on every bind and capture the position bound here. The item
            // itself is looked up again with getItem when the tap happens.
            flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFlagClick(getItem(position), ToolClassifyGvAdapter.this.flag);
                    }
                }
            });
            
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getItem(position), ToolClassifyGvAdapter.this.flag);
                    }
                }
            });

            // Label taps report through onItemClick exactly as icon taps do.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getItem(position), ToolClassifyGvAdapter.this.flag);
                    }
                }
            });
        }

    }
}
