/*
 * Lists the user's stage sections as item_start_list rows, each with a picture, a title, a time
 * line and an action button, and lets each row be deleted. The row whose sectionId matches the
 * current user's shows a flag and hides its delete button, so the active section cannot be removed
 * here. A delete tap opens a TipDialog whose buttons go to CancelDeleteListener and
 * ConfirmDeleteListener; on a successful reply DeleteResponseListener tells the ItemActionHandler,
 * drops the row from the adapter's data and redraws.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SectionViewHolder;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import network.RequestError;
import network.HttpUtil;

public class SectionListAdapter extends BaseAdapter3<StateListInfo.SectionData, SectionViewHolder> {
    /**
     * May be null; each use checks it first. It receives operate when the action button is tapped
     * and invoke after a delete succeeds.
     */
    private ItemActionHandler<StateListInfo.SectionData> listener;

    public SectionListAdapter(List<StateListInfo.SectionData> data, ItemActionHandler<StateListInfo.SectionData> listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    protected SectionViewHolder createHolder(View itemView) {
        return new SectionViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, final int position, SectionViewHolder holder) {
        final StateListInfo.SectionData sectionData = getItem(position);
        com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(0.0F,
                com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);

        // The user info is read on every bind, so a change of current section shows after the next
        // redraw.
        MothersResultInfo mothersInfo = CommonUtil.getUserInfo();

        if (null != mothersInfo && mothersInfo.getMothersData() != null) {
            // TextUtils.equals accepts nulls, and two null ids count as a match, marking the row
            // as current.
            if (TextUtils.equals(mothersInfo.getMothersData().sectionId, sectionData.sectionId)) {
                holder.flagIv.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.flagIv.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
            }
        } else {
            // Without user info no row is current, so every row shows its delete button.
            holder.flagIv.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
        }

        // Switching on a String throws NullPointerException when section is null; any value other
        // than "1", "2" or "3" sets no title, image or button here.
        switch (sectionData.section) {
            case "1"://孕期
                options.loadingImage = R.drawable.icon_during_pregnancy;
                options.failImage = R.drawable.icon_during_pregnancy;
                holder.name.setText("孕期");
                holder.babyBirthIv.setVisibility(View.VISIBLE);
                holder.duringTime.setVisibility(View.VISIBLE);
                holder.babyBirthIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.operate(sectionData, position);
                        }
                    }
                });
                if (!TextUtils.isEmpty(sectionData.gestation)) {
                    // gestation holds weeks and days joined by a plus, e.g. "12+3" becomes the
                    // 12-weeks-3-days label; the plus is escaped because split takes a regular
                    // expression.
                    String[] date = sectionData.gestation.split("\\+");
                    holder.duringTime.setText("孕" + date[0] + "周" + date[1] + "天");
                }

                ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(sectionData.photoUrl), holder.image, R.drawable.icon_during_pregnancy);
                break;
            case "2": {//育儿

                int placeResId = R.drawable.icon_boy;
                // Gender "2" picks the girl placeholder; empty, "1" or any other value keeps the
                // boy placeholder.
                if (TextUtils.isEmpty(sectionData.gender)) {
                    placeResId = R.drawable.icon_boy;
                } else if (TextUtils.equals("1", sectionData.gender)) {
                    placeResId = R.drawable.icon_boy;
                } else if (TextUtils.equals("2", sectionData.gender)) {
                    placeResId = R.drawable.icon_girl_state;
                }
                if (TextUtils.isEmpty(sectionData.childName)) {
                    holder.name.setText("育儿期");
                } else holder.name.setText(sectionData.childName);

                holder.babyBirthIv.setVisibility(View.GONE);
                holder.duringTime.setVisibility(View.VISIBLE);
                // If no age can be worked out from the birthday, the raw birthday string is shown
                // instead.
                try {
                    String cc = DateFormatTool.getBabyAgeByBrithday(sectionData.birthday, "yyyy-MM-dd", 0);
                    holder.duringTime.setText(cc);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.duringTime.setText(sectionData.birthday);
                }
                ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(sectionData.photoUrl), holder.image, placeResId);
                break;
            }
            case "3"://备孕
                options.loadingImage = R.drawable.icon_pregnant;
                options.failImage = R.drawable.icon_pregnant;
                holder.name.setText("备孕中");
                holder.duringTime.setVisibility(View.GONE);
                holder.babyBirthIv.setImageResource(R.drawable.btn_pregnant);
                holder.babyBirthIv.setVisibility(View.VISIBLE);
                ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(sectionData.photoUrl), holder.image, R.drawable.icon_pregnant);
                holder.babyBirthIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.operate(sectionData, position);
                        }
                    }
                });
                break;
        }
        // A new listener on each bind captures this row's data, context and bind-time position for
        // the whole delete flow.
        holder.delete.setOnClickListener(new DeleteClickListener(this, context, sectionData, position));
    }

    // lets the delete listeners in this package reach the item action handler
    static ItemActionHandler<StateListInfo.SectionData> getListener(SectionListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_start_list;
    }

    /**
     * Holds the adapter, context, row data and bind-time position; the cancel, confirm and
     * response listeners reach all of these through it.
     */
    static class DeleteClickListener implements View.OnClickListener {
        final SectionListAdapter adapter;
        final Context context;
        final StateListInfo.SectionData sectionData;
        final int position;

        DeleteClickListener(SectionListAdapter adapter, Context context,  StateListInfo.SectionData sectionData, int position) {
            this.adapter = adapter;
            this.context = context;
            this.sectionData = sectionData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            TipDialog dialog = new TipDialog(context);
            dialog.show();
            dialog.setTitleText("是否删除此状态？");
            dialog.hideMessage();

            // The left button only closes the dialog; the right one sends the delete request.
            dialog.setLeftButton("取消", new CancelDeleteListener(this, dialog));
            dialog.setRightButton("确认删除", new ConfirmDeleteListener(this, dialog));
        }
    }

    static class DeleteResponseListener implements HttpUtil.ResultCallback {
        final ConfirmDeleteListener confirmDeleteListener;

        DeleteResponseListener(ConfirmDeleteListener confirmDeleteListener) {
            this.confirmDeleteListener = confirmDeleteListener;
        }

        @Override
        public void onResponse(String tag, String response) {
            // The reply is parsed with the application's shared Gson into the common result type.
            BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
            // Only a success reply changes anything; any other reply leaves the list as it is.
            if (info.isResponseOk()) {
                if (SectionListAdapter.getListener(confirmDeleteListener.deleteClickListener.adapter) != null) {
                    // The handler is told before the row is removed, so it still receives the
                    // row's data and its old position.
                    SectionListAdapter.getListener(confirmDeleteListener.deleteClickListener.adapter).invoke(confirmDeleteListener.deleteClickListener.sectionData, confirmDeleteListener.deleteClickListener.position);
                }
                // Removes by the position captured when the delete button was bound, then redraws
                // so the list matches the data.
                confirmDeleteListener.deleteClickListener.adapter.getDatas().remove(confirmDeleteListener.deleteClickListener.position);
                confirmDeleteListener.deleteClickListener.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {

        }
    }
}
