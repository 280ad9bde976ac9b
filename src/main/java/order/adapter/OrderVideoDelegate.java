/*
 * Binds order rows with module "623" into the video-class row layout. Class name, doctor, start
 * time and logo are read from a JSON string stored in the first item's ext field. The row is first
 * reset to a generic title, empty subtitles and a placeholder picture. Only an ext that parses to
 * an object overwrites those values. Tapping the row passes the order and position to the listener
 * supplied by OrderAdapter.
 */
package order.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.TelbeRexExt;

import network.ApiUrls;

/**
 * description: 课堂
 */
public class OrderVideoDelegate implements ItemViewDelegate<OrderListItemDataEntity> {
    private ItemInvoker<OrderListItemDataEntity> listener;

    OrderVideoDelegate(ItemInvoker<OrderListItemDataEntity> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(NormalViewHolder holder, final OrderListItemDataEntity item, final int position) {
        holder.setVisible(R.id.item_price, false);
        // Only the first item is used; null or empty items leave the defaults set below in place.
        HomeZhuanjiaInteractBean bean = (item.items != null && item.items.size() > 0) ? item.items.get(0) : null;
        // These defaults are set before any branch because holders are reused between rows. An
        // empty ext, for example, leaves them untouched.
        holder.setText(R.id.item_office, "");
        holder.setText(R.id.item_time, "");
        holder.setText(R.id.item_name, "妈妈课堂");
        holder.setImageResource(R.id.item_img, R.drawable.placeholder);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.ext)) {
                // An ext that starts with "[" is a JSON array in the older format. It is not
                // parsed as TelbeRexExt; the generic title and placeholder are shown instead.
                if (bean.ext.startsWith("[")) {
                    Log.d("MomVideo", "convert: 老数据");
                    holder.setText(R.id.item_name, "妈妈课堂");
                    holder.setImageResource(R.id.item_img, R.drawable.placeholder);
                } else {
                    // ext is parsed with the app's shared Gson; a null result keeps the generic
                    // title and placeholder.
                    TelbeRexExt ext = MinoVioApplication.getInstance().getGson().fromJson(bean.ext, TelbeRexExt.class);
                    if (ext != null) {
                        holder.setText(R.id.item_name, ext.getClassName());//课堂名称
                        // The doctor's name and position are joined with two spaces.
                        holder.setText(R.id.item_office, ext.getDoctorName() + "  " + ext.getDoctorPosition());//医生名字+职称
                        holder.setText(R.id.item_time, ext.getLiveStartDate());//上课时间
                        // The small logo URL is the image base URL plus miniImageUrl. With no logo
                        // file or an empty URL, the placeholder stays.
                        if (ext.getLogoFile() != null && !TextUtils.isEmpty(ext.getLogoFile().miniImageUrl)) {
                            CommonUtil.loadImgByImageLoad(holder.itemView.getContext(), ApiUrls.IMAGE_BASE_URL + ext.getLogoFile().miniImageUrl, (ImageView) holder.getView(R.id.item_img));
                        } else {
                            holder.setImageResource(R.id.item_img, R.drawable.placeholder);
                        }
                    } else {
                        holder.setText(R.id.item_name, "妈妈课堂");
                        holder.setImageResource(R.id.item_img, R.drawable.placeholder);
                    }
                }
            }
        } else {
            holder.setText(R.id.item_name, "妈妈课堂");
            holder.setImageResource(R.id.item_img, R.drawable.placeholder);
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
        // Only module "623" is accepted, which keeps this delegate apart from CourseDelegate's
        // "100" and "200".
        if (TextUtils.equals(bean.module, "623")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_class;
    }
}
