/*
 * Binds order rows whose module is "100" or "200" into the shared video-class row layout. Title,
 * speaker, hospital with departments, and picture all come from the first entry of the order's
 * items. The price view is always hidden. When there is no first entry, a placeholder image and a
 * title chosen by module are shown instead. Tapping the row passes the order and its adapter
 * position to the listener supplied by OrderAdapter.
 */
package order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import network.ApiUrls;

public class CourseDelegate implements ItemViewDelegate<OrderListItemDataEntity> {
    private ItemInvoker<OrderListItemDataEntity> listener;

    CourseDelegate(ItemInvoker<OrderListItemDataEntity> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(NormalViewHolder holder, final OrderListItemDataEntity item,final int position) {
        holder.setVisible(R.id.item_price, false);
        // Only the first entry is shown; a null or empty items list leads to the fallback branch
        // below.
        HomeZhuanjiaInteractBean bean = (item.items != null && item.items.size() > 0) ? item.items.get(0) : null;
        if (bean != null) {
            String departments = "";
            if (bean.doctorDepartments != null) {
                // Each department name gets a leading space, so departments "A" and "B" give " A
                // B", which follows the hospital name directly. A null name adds only the space.
                for (DoctorDepartmentsEntity departmentsEntity : bean.doctorDepartments) {
                    departments += " " + ViewHelper.nullToEmpty(departmentsEntity.departmentName);
                }
            }
            // A non-empty subject wins. Otherwise the title depends on module: "200" gives the
            // expert-interaction label, and any other module gets the video-on-demand label.
            if (!TextUtils.isEmpty(bean.subject)) {
                holder.setText(R.id.item_name, bean.subject);//课堂标题
            } else if (TextUtils.equals("200", item.module)) {
                holder.setText(R.id.item_name, "专家互动");
            } else {
                holder.setText(R.id.item_name, "视频点播");
            }
            holder.setText(R.id.item_office, "主讲人:" + ViewHelper.nullToEmpty(bean.doctorName) + ViewHelper.nullToEmpty(bean.doctorPosition));//主讲人
            holder.setText(R.id.item_time, ViewHelper.nullToEmpty(bean.hospitalName) + departments);//医院+科室
            // Module "200" uses the full logo and "100" uses the small miniLogo, each prefixed
            // with the image base URL. Any other case sets the placeholder explicitly, so a reused
            // row does not keep an old picture.
            if (TextUtils.equals("200", item.module) && !TextUtils.isEmpty(bean.logo)) {
                CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL + bean.logo, (ImageView) holder.getView(R.id.item_img));
            } else if (TextUtils.equals("100", item.module) && !TextUtils.isEmpty(bean.miniLogo)) {
                CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL + bean.miniLogo, (ImageView) holder.getView(R.id.item_img));
            } else {
                holder.setImageResource(R.id.item_img, R.drawable.placeholder);
            }
        } else {
            // Without a first item, the image and title are set and the office and time are
            // cleared.
            holder.setImageResource(R.id.item_img, R.drawable.placeholder);
            holder.setText(R.id.item_office, "");
            holder.setText(R.id.item_time, "");
            if (TextUtils.equals("200", item.module)) {
                holder.setText(R.id.item_name, "专家互动");
            } else {
                holder.setText(R.id.item_name, "视频点播");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.invoke(item, position);
                }
            }
        });
    }

    @Override
    public boolean isForViewType(OrderListItemDataEntity bean, int i) {
        // This check and OrderVideoDelegate's "623" check do not overlap, so each order module
        // maps to at most one of the two delegates.
        return TextUtils.equals(bean.module, "100")||TextUtils.equals(bean.module, "200");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }
}
