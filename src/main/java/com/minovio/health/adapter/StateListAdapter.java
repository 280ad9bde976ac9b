package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

/**
 * The mother's stages (pregnant, parenting, preparing) in the home page's stage popup, drawn
 * with the row of SectionListAdapter (item_start_list); the current stage carries the flag. A tap
 * on a row asks the listener to switch to that stage.
 */
public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.StateViewHolder> {
    private final Context context;
    private final List<StateListInfo.SectionData> data;
    private OnItemTelListener listener;

    public StateListAdapter(Context context, List<StateListInfo.SectionData> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemTelListener(OnItemTelListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_start_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StateViewHolder holder, int position) {
        final StateListInfo.SectionData sectionData = data.get(position);
        switch (sectionData.section) {
            case "1"://孕期
                holder.name.setText("孕期");
                break;
            case "2"://育儿
                holder.name.setText("育儿期");
                break;
            case "3"://备孕
                holder.name.setText("备孕中");
                break;
            default:
                holder.name.setText("");
                break;
        }
        MothersResultInfo mothersInfo = CommonUtil.getUserInfo();
        boolean current = mothersInfo != null && mothersInfo.getMothersData() != null
                && TextUtils.equals(mothersInfo.getMothersData().sectionId, sectionData.sectionId);
        holder.flagIv.setVisibility(current ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.changeUser(sectionData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /** Told which stage the user picked. */
    public interface OnItemTelListener {
        void changeUser(StateListInfo.SectionData data);
    }

    static class StateViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView flagIv;

        StateViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            flagIv = (ImageView) itemView.findViewById(R.id.flagIv);
        }
    }
}
