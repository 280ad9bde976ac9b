package com.minovio.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Blood-sugar record columns. Holds ThbsRecordHolder, the column holder BloodDateAdapter binds
 * (item_horzontal_blood_date): a date and, for each of the eight readings (fpg, abthbs, apthbs,
 * althbs, bdthbs, adthbs, bsthbs, wsthbs), its tap area, value text, add image and up/down state
 * image, on the same view ids as the glucose statistics rows.
 */
public class ThbsRecordAdapter {

    public static class ThbsRecordHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public View fpgLayout;
        public TextView fpgText;
        public ImageView fpgImage;
        public ImageView fpgStateImage;
        public View abthbsLayout;
        public TextView abthbsText;
        public ImageView abthbsImage;
        public ImageView abthbsStateImage;
        public View apthbsLayout;
        public TextView apthbsText;
        public ImageView apthbsImage;
        public ImageView apthbsStateImage;
        public View althbsLayout;
        public TextView althbsText;
        public ImageView althbsImage;
        public ImageView althbsStateImage;
        public View bdthbsLayout;
        public TextView bdthbsText;
        public ImageView bdthbsImage;
        public ImageView bdthbsStateImage;
        public View adthbsLayout;
        public TextView adthbsText;
        public ImageView adthbsImage;
        public ImageView adthbsStateImage;
        public View bsthbsLayout;
        public TextView bsthbsText;
        public ImageView bsthbsImage;
        public ImageView bsthbsStateImage;
        public View wsthbsLayout;
        public TextView wsthbsText;
        public ImageView wsthbsImage;
        public ImageView wsthbsStateImage;

        public ThbsRecordHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.recodeDate);
            fpgLayout = itemView.findViewById(R.id.valueLayFpg);
            fpgText = itemView.findViewById(R.id.valueChildFpg);
            fpgImage = itemView.findViewById(R.id.addNewStateFpg);
            fpgStateImage = itemView.findViewById(R.id.valueStateFpg);
            abthbsLayout = itemView.findViewById(R.id.valueLayAbthbs);
            abthbsText = itemView.findViewById(R.id.valueChildAbthbs);
            abthbsImage = itemView.findViewById(R.id.addNewStateAbthbs);
            abthbsStateImage = itemView.findViewById(R.id.valueStateAbthbs);
            apthbsLayout = itemView.findViewById(R.id.valueLayApthbs);
            apthbsText = itemView.findViewById(R.id.valueChildApthbs);
            apthbsImage = itemView.findViewById(R.id.addNewStateApthbs);
            apthbsStateImage = itemView.findViewById(R.id.valueStateApthbs);
            althbsLayout = itemView.findViewById(R.id.valueLayAlthbs);
            althbsText = itemView.findViewById(R.id.valueChildAlthbs);
            althbsImage = itemView.findViewById(R.id.addNewStateAlthbs);
            althbsStateImage = itemView.findViewById(R.id.valueStateAlthbs);
            bdthbsLayout = itemView.findViewById(R.id.valueLayBdthbs);
            bdthbsText = itemView.findViewById(R.id.valueChildBdthbs);
            bdthbsImage = itemView.findViewById(R.id.addNewStateBdthbs);
            bdthbsStateImage = itemView.findViewById(R.id.valueStateBdthbs);
            adthbsLayout = itemView.findViewById(R.id.valueLayAdthbs);
            adthbsText = itemView.findViewById(R.id.valueChildAdthbs);
            adthbsImage = itemView.findViewById(R.id.addNewStateAdthbs);
            adthbsStateImage = itemView.findViewById(R.id.valueStateAdthbs);
            bsthbsLayout = itemView.findViewById(R.id.valueLayBsthbs);
            bsthbsText = itemView.findViewById(R.id.valueChildBsthbs);
            bsthbsImage = itemView.findViewById(R.id.addNewStateBsthbs);
            bsthbsStateImage = itemView.findViewById(R.id.valueStateBsthbs);
            wsthbsLayout = itemView.findViewById(R.id.valueLayWsthbs);
            wsthbsText = itemView.findViewById(R.id.valueChildWsthbs);
            wsthbsImage = itemView.findViewById(R.id.addNewStateWsthbs);
            wsthbsStateImage = itemView.findViewById(R.id.valueStateWsthbs);
        }
    }
}
