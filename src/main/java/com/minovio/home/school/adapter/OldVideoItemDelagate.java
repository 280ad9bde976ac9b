/*
 * Binds item_video_class rows for orders with module "100" or "200" from the first entry of
 * item.items. The row shows a title, a speaker line, the hospital followed by department names,
 * and a logo. The module chooses the fallback title and which logo field is loaded: "200" uses
 * logo and "100" uses miniLogo. A tap on the whole row is passed to the listener with item and
 * position.
 */
package com.minovio.home.school.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.StringUtils;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.List;

public class OldVideoItemDelagate implements ItemViewDelegate<OrderListItemDataEntity>{
    private OnItemClicks<OrderListItemDataEntity> mlisener;

    OldVideoItemDelagate(OnItemClicks<OrderListItemDataEntity> mlisener) {
        this.mlisener = mlisener;
    }
    @Override
    public void convert(NormalViewHolder holder, final OrderListItemDataEntity item, final int position) {
        holder.setVisible(R.id.item_price, false);
        HomeZhuanjiaInteractBean bean = null;
        List<HomeZhuanjiaInteractBean> items = item.items;
        if (items != null && items.size() > 0)
            bean = item.items.get(0);
        if(bean!=null)
        {
            // Each department name is prefixed with a space, so hospital H with departments A and
            // B gives "H A B" in item_time.
            StringBuffer hostBuffer=new StringBuffer();
            if(bean.doctorDepartments!=null)
            {
                for(DoctorDepartmentsEntity dd:bean.doctorDepartments)
                {
                    hostBuffer.append(" "+StringUtils.safeString(dd.departmentName));
                }
            }

            // Title precedence is the entry's subject, then "专家互动" for module "200", then "视频点播"
            // for any other module.
            if(!TextUtils.isEmpty(bean.subject))
                holder.setText(R.id.item_name, bean.subject);
            else if(TextUtils.equals("200",item.module))
            {
                holder.setText(R.id.item_name, "专家互动");
            }
            else
                holder.setText(R.id.item_name, "视频点播");

            // Both office and time are set on every branch, so no reset is needed for recycled
            // holders.
            holder.setText(R.id.item_office,"主讲人:" + StringUtils.safeString(bean.doctorName) + StringUtils.safeString(bean.doctorPosition));
            holder.setText(R.id.item_time, StringUtils.safeString(bean.hospitalName) + hostBuffer.toString());

            // The image URL is IMAGE_BASE_URL plus a relative path. The placeholder is used when
            // the field matching the module is empty, even if the other field is filled.
            if(TextUtils.equals("200",item.module) && !TextUtils.isEmpty(bean.logo))
                CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.logo,
                        (ImageView) holder.getView(R.id.item_img));
            else if(TextUtils.equals("100",item.module)&& !TextUtils.isEmpty(bean.miniLogo))
                CommonUtil.loadImgByImageLoad(ApiUrls.IMAGE_BASE_URL + bean.miniLogo,
                        (ImageView) holder.getView(R.id.item_img));
            else
                holder.setImageResource(R.id.item_img,R.drawable.placeholder);

        }
        else
        {
            // With no first entry, the image and title are set here and the office and time
            // views are cleared.
            holder.setImageResource(R.id.item_img,R.drawable.placeholder);
            holder.setText(R.id.item_office, "");
            holder.setText(R.id.item_time, "");
            if(TextUtils.equals("200",item.module))
            {
                holder.setText(R.id.item_name, "专家互动");
            }
            else
                holder.setText(R.id.item_name, "视频点播");
        }

        // Recreated on each bind so the captured item and position match the current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null)
                    mlisener.invoke(item, position);
            }
        });
    }

    @Override
    public boolean isForViewType(OrderListItemDataEntity item, int position) {
        // A null module matches neither value, so no item is claimed.
        if (TextUtils.equals(item.module,"100") || TextUtils.equals(item.module,"200")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }
}
