package app.publish.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.adapter.ExperienceImgAdapter;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

/**
 * Binds one experience row: texts, praise/step state, percent, images and click handlers.
 */
public class ExperienceItemDelegate implements ItemViewDelegate<ExperienceMedicalTreatmentListItem> {
    private ItemActionHandler<ExperienceMedicalTreatmentListItem> listener;

    private ExperienceImgAdapter imgAdapter = null;
    private Drawable praiseRedDrawable;
    private Drawable stepRedDrawable;
    private Drawable praiseGrayDrawable;
    private Drawable stepGrayDrawable;

    /**
     * The four drawables are loaded once and shared by every row this delegate binds.
     */
    ExperienceItemDelegate(Context context, ItemActionHandler<ExperienceMedicalTreatmentListItem> listener) {
        this.listener = listener;
        praiseRedDrawable = context.getResources().getDrawable(R.drawable.praise_red);
        praiseGrayDrawable = context.getResources().getDrawable(R.drawable.praise_gray);
        stepRedDrawable = context.getResources().getDrawable(R.drawable.step_red);
        stepGrayDrawable = context.getResources().getDrawable(R.drawable.step_gray);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.experience_medical_treatment_lvitem;
    }

    @Override
    public boolean isForViewType(ExperienceMedicalTreatmentListItem item, int position) {
        // This is the only delegate, so it accepts every item.
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final ExperienceMedicalTreatmentListItem item, final int position) {
        holder.setText(R.id.experienceTreatmentXLvItemTitleTv1, item.patientTitle);
        holder.setText(R.id.experienceTreatmentXLvItemContentTv2, item.digest);
        holder.setText(R.id.experienceTreatmentXLvItemDateTv4, item.createDate);
        holder.setText(R.id.experienceTreatmentXLvItemUpITv5, item.up);
        holder.setText(R.id.experienceTreatmentXLvItemDownITv6, item.down);
        holder.setText(R.id.experienceTreatmentXLvItemDateTv4, item.createDate);

        // A switch on a String needs opreationType to be non-null. Rows are recycled, so every
        // branch sets both colours and both drawables; skipping any would leave the previous row's
        // state showing.
        switch (item.opreationType) {
            case "1"://点赞

                holder.setTextColor(R.id.experienceTreatmentXLvItemUpITv5, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
                holder.setTextColor(R.id.experienceTreatmentXLvItemDownITv6, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemUpITv5)).setRimDrawble(praiseRedDrawable);
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemDownITv6)).setRimDrawble(stepGrayDrawable);
                break;
            case "2":// 不认同
                holder.setTextColor(R.id.experienceTreatmentXLvItemUpITv5, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                holder.setTextColor(R.id.experienceTreatmentXLvItemDownITv6, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemUpITv5)).setRimDrawble(praiseGrayDrawable);

                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemDownITv6)).setRimDrawble(stepRedDrawable);
                break;
            default://未点赞或未踩
                holder.setTextColor(R.id.experienceTreatmentXLvItemUpITv5, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                holder.setTextColor(R.id.experienceTreatmentXLvItemDownITv6, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemUpITv5)).setRimDrawble(praiseGrayDrawable);
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemDownITv6)).setRimDrawble(stepGrayDrawable);
                break;
        }


        // percent is read as a fraction, and values from 0.5 up turn green. If the text does not
        // parse, the percent view is cleared.
        double percent;
        try {
            percent = Double.parseDouble(item.percent==null?"":item.percent);
            if (percent >= 0.5) {
                holder.setTextColor(R.id.experienceTreatmentXLvItemPercentTv7, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.common_green));
            } else {
                holder.setTextColor(R.id.experienceTreatmentXLvItemPercentTv7, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
            }
            holder.setText(R.id.experienceTreatmentXLvItemPercentTv7, String.format(holder.itemView.getContext().getString(R.string.kaopulv_f), ViewHelper.getInstance().formatPercent(percent)));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.setTextColor(R.id.experienceTreatmentXLvItemPercentTv7, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
            holder.setText(R.id.experienceTreatmentXLvItemPercentTv7, "");
        }

        GridViewForScrollView gv = (GridViewForScrollView) holder.getView(R.id.experienceTreatmentXLvItemImgsGv3);
        // Cleared first so a recycled grid never keeps images from an earlier row when this item
        // has none.
        gv.setAdapter(null);

        if (item.images != null && item.images.size() > 0) {
            // The view's context must be a FragmentActivity for this cast to work.
            imgAdapter = new ExperienceImgAdapter((FragmentActivity) holder.itemView.getContext(), item.images, R.layout.experience_medical_treatment_piv);


            gv.setAdapter(imgAdapter);
        } else {
            // The field only ever holds the adapter of the most recently bound row.
            imgAdapter = null;
        }

        // Handlers are rebound on every bind, so they capture this item and this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.invoke(item, position);
                }
            }
        });

        holder.setOnClickListener(R.id.experienceTreatmentXLvItemUpITv5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Updates the row immediately without a rebind. listener must be non-null here;
                // only the row click checks it.
                holder.setTextColor(R.id.experienceTreatmentXLvItemUpITv5, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
                holder.setTextColor(R.id.experienceTreatmentXLvItemDownITv6, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemUpITv5)).setRimDrawble(praiseRedDrawable);
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemDownITv6)).setRimDrawble(stepGrayDrawable);

                // Stored on the item before notifying, so the handler sees the new state and a
                // later rebind shows it.
                item.opreationType = "1";
                listener.operate(item, 1);
            }
        });

        holder.setOnClickListener(R.id.experienceTreatmentXLvItemDownITv6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the redraw and the callback, mirroring the praise click with code 2.
                item.opreationType = "2";

                holder.setTextColor(R.id.experienceTreatmentXLvItemUpITv5, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.tips_color));
                holder.setTextColor(R.id.experienceTreatmentXLvItemDownITv6, androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_red));
                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemUpITv5)).setRimDrawble(praiseGrayDrawable);

                ((ImageTextview) holder.getView(R.id.experienceTreatmentXLvItemDownITv6)).setRimDrawble(stepRedDrawable);
                listener.operate(item, 2);
            }
        });
    }

}
