package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Day column of the horizontal blood-sugar table (item_horzontal_blood_date): the date and, for
 * each of the eight measuring times, a button holding the value, its high/low arrow and the
 * empty mark.
 */
public class BloodSugarViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public View fpgButton;
    public TextView fpgValue;
    public ImageView fpgArrow;
    public View fpgEmpty;
    public View abthbsButton;
    public TextView abthbsValue;
    public ImageView abthbsArrow;
    public View abthbsEmpty;
    public View adthbsButton;
    public TextView adthbsValue;
    public ImageView adthbsArrow;
    public View adthbsEmpty;
    public View althbsButton;
    public TextView althbsValue;
    public ImageView althbsArrow;
    public View althbsEmpty;
    public View apthbsButton;
    public TextView apthbsValue;
    public ImageView apthbsArrow;
    public View apthbsEmpty;
    public View bdthbsButton;
    public TextView bdthbsValue;
    public ImageView bdthbsArrow;
    public View bdthbsEmpty;
    public View bsthbsButton;
    public TextView bsthbsValue;
    public ImageView bsthbsArrow;
    public View bsthbsEmpty;
    public View wsthbsButton;
    public TextView wsthbsValue;
    public ImageView wsthbsArrow;
    public View wsthbsEmpty;

    public BloodSugarViewHolder(View itemView) {
        super(itemView);
        dateText = (TextView) itemView.findViewById(R.id.dateText);
        fpgButton = itemView.findViewById(R.id.fpgButton);
        fpgValue = (TextView) itemView.findViewById(R.id.fpgValue);
        fpgArrow = (ImageView) itemView.findViewById(R.id.fpgArrow);
        fpgEmpty = itemView.findViewById(R.id.fpgEmpty);
        abthbsButton = itemView.findViewById(R.id.abthbsButton);
        abthbsValue = (TextView) itemView.findViewById(R.id.abthbsValue);
        abthbsArrow = (ImageView) itemView.findViewById(R.id.abthbsArrow);
        abthbsEmpty = itemView.findViewById(R.id.abthbsEmpty);
        adthbsButton = itemView.findViewById(R.id.adthbsButton);
        adthbsValue = (TextView) itemView.findViewById(R.id.adthbsValue);
        adthbsArrow = (ImageView) itemView.findViewById(R.id.adthbsArrow);
        adthbsEmpty = itemView.findViewById(R.id.adthbsEmpty);
        althbsButton = itemView.findViewById(R.id.althbsButton);
        althbsValue = (TextView) itemView.findViewById(R.id.althbsValue);
        althbsArrow = (ImageView) itemView.findViewById(R.id.althbsArrow);
        althbsEmpty = itemView.findViewById(R.id.althbsEmpty);
        apthbsButton = itemView.findViewById(R.id.apthbsButton);
        apthbsValue = (TextView) itemView.findViewById(R.id.apthbsValue);
        apthbsArrow = (ImageView) itemView.findViewById(R.id.apthbsArrow);
        apthbsEmpty = itemView.findViewById(R.id.apthbsEmpty);
        bdthbsButton = itemView.findViewById(R.id.bdthbsButton);
        bdthbsValue = (TextView) itemView.findViewById(R.id.bdthbsValue);
        bdthbsArrow = (ImageView) itemView.findViewById(R.id.bdthbsArrow);
        bdthbsEmpty = itemView.findViewById(R.id.bdthbsEmpty);
        bsthbsButton = itemView.findViewById(R.id.bsthbsButton);
        bsthbsValue = (TextView) itemView.findViewById(R.id.bsthbsValue);
        bsthbsArrow = (ImageView) itemView.findViewById(R.id.bsthbsArrow);
        bsthbsEmpty = itemView.findViewById(R.id.bsthbsEmpty);
        wsthbsButton = itemView.findViewById(R.id.wsthbsButton);
        wsthbsValue = (TextView) itemView.findViewById(R.id.wsthbsValue);
        wsthbsArrow = (ImageView) itemView.findViewById(R.id.wsthbsArrow);
        wsthbsEmpty = itemView.findViewById(R.id.wsthbsEmpty);
    }
}
