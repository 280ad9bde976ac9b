/*
 * Lists location entries with a click handler on each row. A tap writes the entry's content into
 * the given SettingItemView's right text and closes the PopupWindow if it is showing. Both objects
 * come from the constructor and are shared by every row.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MyLoctionViewHolder;
import com.minovio.health.protocol.model.MyLoctionResult.MyLoctionData;
import com.minovio.health.widget.SettingItemView;

import java.util.List;

public class MyLoctionAdapter extends BaseAdapter3<MyLoctionData, MyLoctionViewHolder> {
    private  SettingItemView settingItem;
    private PopupWindow popupWindow;
 
    public MyLoctionAdapter(List<MyLoctionData> list, SettingItemView settingItem, PopupWindow popupWindow) {
        super(list);
        this.settingItem = settingItem;
        this.popupWindow = popupWindow;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.mylocation;
    }

    @Override
    protected MyLoctionViewHolder createHolder(View convertView) {
        return new MyLoctionViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, int position, MyLoctionViewHolder holder) {
        final MyLoctionData data = getItem(position);
        // The listener goes on the parent of the location text, so that parent view is the part of
        // the row that responds to taps.
        holder.loction.setText(data.getContent());
        ((View)holder.loction.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingItem.setRightText(data.getContent());
                // The right text is set on every tap, and dismiss is called only while the popup
                // is showing.
                if(popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }
}
