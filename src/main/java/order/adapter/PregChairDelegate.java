/*
 * Binds one lecture session per row: picture, subject, date and times, hospital, speaker, sign-up
 * state and seat counts. Each bind first restores the normal look, then checks whether the
 * session's start has passed. If it has, the row switches to an expired style that hides the
 * sign-up label and the total count. The tv_num colour saved on the first bind is used to restore
 * a row that was shown as expired before being reused. Taps on the apply area call the listener's
 * operate, and taps on the whole row call invoke, both with the item and position.
 */
package order.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.utils.ImageUtils;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

import com.android.volley.extra.ImageDisplayOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PregChairDelegate implements ItemViewDelegate<PregChairResultInfo.PregChairResult.PregChairResultList> {
    private ImageActionListener<PregChairResultInfo.PregChairResult.PregChairResultList> listener;
    // tv_num colours from the layout, read before any row is bound.
    private ColorStateList numColors;
    PregChairDelegate(ImageActionListener<PregChairResultInfo.PregChairResult.PregChairResultList> listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(PregChairResultInfo.PregChairResult.PregChairResultList pregChairResultList, int i) {
        // Every item is accepted, so this is the only delegate its adapter needs.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pregnancy_chair;
    }

    @Override
    public void convert(NormalViewHolder holder, final PregChairResultInfo.PregChairResult.PregChairResultList  item, final int position) {
        ImageDisplayOptions options = new ImageDisplayOptions(12.0F, ImageDisplayOptions.DisplayShape.Round);
        options.loadingImage = R.drawable.pregnancy_chair_default_image;
        // The picture is loaded with a blurred center crop from the full URL of the small image,
        // with the default image as placeholder.
        ImageUtils.loadBlurCenterCrop(holder.itemView.getContext(), ImageUtils.getFullUrl(item.getSmallImage()), (ImageView) holder.getView(R.id.head), R.drawable.pregnancy_chair_default_image);

        // These resets undo what the expired branch hides or restyles, since a holder used for an
        // expired session may be reused for a current one.
        holder.setVisible(R.id.baoming, true);
        holder.setVisible(R.id.sline, true);
        holder.setVisible(R.id.tv_total, true);
        holder.setBackgroundRes(R.id.ll_pre_appoint_class, R.drawable.shape_item_pregchair);
        TextView numView = holder.getView(R.id.tv_num);
        // Captured once from the first bound view, before this method has changed its colour, and
        // reused for all later rows.
        if (numColors == null) {
            numColors = numView.getTextColors();
        }

        // getisSign picks the label: the signed-up text when true, otherwise the sign-up text.
        if (item.getisSign()) {
            holder.setText(R.id.baoming, "已报名");
        } else {
            holder.setText(R.id.baoming, "报名");
        }

        holder.setText(androidx.core.R.id.title, item.getChairSubject());
        holder.setText(R.id.tv_total, item.getPersonLimit());
        holder.setText(R.id.tv_date, item.getChairDate());
        holder.setText(R.id.tv_time_start, item.getChairTimeStart());
        holder.setText(R.id.tv_time_end, item.getChairTimeEnd());
        holder.setText(R.id.tv_hospital, item.getHospitalName());
        holder.setText(R.id.tv_name, item.getChairSpeaker());
        holder.setText(R.id.tv_position, item.getChairSpeakerPosition());

        // Date and start time are joined with a space to match the yyyy-MM-dd HH:mm pattern that
        // isExpired parses.
        if (isExpired(item.getChairDate() + " " + item.getChairTimeStart())) {
            holder.setBackgroundRes(R.id.ll_pre_appoint_class, R.drawable.radius_greyborder);
            holder.setText(R.id.tv_num, "已过期");
            holder.setTextColor(R.id.tv_num, ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_text_gray));
            holder.setVisible(R.id.baoming, false);
            holder.setVisible(R.id.sline, false);
            holder.setVisible(R.id.tv_total, false);
        } else {
            // For a current session, tv_num shows the person count and gets its layout colours
            // back, replacing any grey left over from an expired row.
            holder.setText(R.id.tv_num, item.getPerson());
            numView.setTextColor(numColors);
        }

        // apply_fields goes to operate and the rest of the row goes to invoke, so the listener can
        // tell the two taps apart.
        holder.setOnClickListener(R.id.apply_fields ,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.operate(item, position);
            }
        });
        holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.invoke(item, position);
                }
            }
        });
    }

    public  boolean isExpired(String time) {
        // A new format is built on every call, so no SimpleDateFormat instance is shared between
        // binds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date = sdf.parse(time);
            Date nowDate = new Date(System.currentTimeMillis());
            // A session counts as expired once the current time is strictly after its start minute
            // in the device's default time zone. For example, a 14:30 start is not expired at
            // exactly 14:30:00.000 but is expired one millisecond later.
            return nowDate.after(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
