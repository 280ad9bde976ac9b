/*
 * Lists doctor's-advice alarm items from item_doctors_advice_alert and opens
 * DoctorsAdviceEditActivity for the tapped one. For each position, initWeight installs a click
 * listener. The listener packs the item id, plus a type number taken from categoryId, into an
 * Intent and starts the editor for a result with request code 16. initWeight then picks an icon
 * and a title from categoryId and shows either the weekday text or the date, together with the
 * alarm time.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.DoctorsAdviceEditActivity;
import com.minovio.health.protocol.model.DoctorsAdviceListItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class DoctorsAdviceAlertAdapter extends FinalBaseAdapter<DoctorsAdviceListItem, DoctorsAdviceAlertAdapter.DoctorsAdviceAlertViewHolder> {
    public DoctorsAdviceAlertAdapter(FragmentActivity context, List<DoctorsAdviceListItem> items) {
        super(context, items, R.layout.item_doctors_advice_alert);
    }

    @Override
    public DoctorsAdviceAlertViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new DoctorsAdviceAlertViewHolder(convertView);
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, DoctorsAdviceAlertViewHolder viewHolder) {

    }

    public class DoctorsAdviceAlertViewHolder implements WeightInitListener {
        ImageView iconIv, clockIv;
        TextView titleTv, dateTv;
        /**
         * Keeps the whole row so that the click listener covers the entire row rather than one
         * child view.
         */
        View itemView;

        DoctorsAdviceAlertViewHolder(View convertView) {
            iconIv = (ImageView) convertView.findViewById(R.id.doctorsAdviceItemIv1);
            titleTv = (TextView) convertView.findViewById(R.id.doctorsAdviceItemTitleTv2);
            dateTv = (TextView) convertView.findViewById(R.id.doctorsAdviceItemDateItv3);
            clockIv = (ImageView) convertView.findViewById(R.id.doctorsAdviceItemClockIv4);
            itemView = convertView;
        }

        @Override
        public void initWeight(int position) {
            // A new listener replaces the earlier one on every binding, so a reused row opens the
            // item it currently shows. getItem(position) is evaluated only when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DoctorsAdviceEditActivity.class);
                    // Extra keys come from string resources, so the sender and the receiving
                    // screen share the same key text through R.string.
                    intent.putExtra(getContext().getString(R.string.doctorsAdviceAlertItemId), getItem(position).id);
                    // categoryId "1" to "4" becomes the int extra 1 to 4. Any other value adds no
                    // type extra, so the editor receives only the id.
                    switch (ViewHelper.nullToEmpty(getItem(position).categoryId)) {
                        case "1":
                            intent.putExtra(getContext().getString(R.string.doctorsAdviceType), 1);
                            break;
                        case "2":
                            intent.putExtra(getContext().getString(R.string.doctorsAdviceType), 2);
                            break;
                        case "3":
                            intent.putExtra(getContext().getString(R.string.doctorsAdviceType), 3);
                            break;
                        case "4":
                            intent.putExtra(getContext().getString(R.string.doctorsAdviceType), 4);
                            break;
                    }
                    // Request code 16 lets the activity's onActivityResult tell this editor's
                    // result apart from other launched screens.
                    getContext().startActivityForResult(intent, 16);
                }
            });
            // The listener above is installed before this check. With a null item, the icon, title
            // and date are not touched and keep whatever the view showed before.
            if (getItem(position) != null) {
                // Categories 1 to 3 get their own icon with categoryName as the title. Category 4,
                // any other value and an empty id all fall back to ic_other1 with str1 as the
                // title.
                if (!ViewHelper.nullToEmpty(getItem(position).categoryId).isEmpty()) {
                    switch (ViewHelper.nullToEmpty(getItem(position).categoryId)) {
                        case "1":
                            iconIv.setImageResource(R.drawable.ic_surgery1);
                            titleTv.setText(ViewHelper.nullToEmpty(getItem(position).categoryName));
                            break;
                        case "2":
                            iconIv.setImageResource(R.drawable.ic_check1);
                            titleTv.setText(ViewHelper.nullToEmpty(getItem(position).categoryName));
                            break;
                        case "3":
                            iconIv.setImageResource(R.drawable.ic_drug1);
                            titleTv.setText(ViewHelper.nullToEmpty(getItem(position).categoryName));
                            break;
                        case "4":
                            iconIv.setImageResource(R.drawable.ic_other1);
                            titleTv.setText(ViewHelper.nullToEmpty(getItem(position).str1));
                            break;
                        default:
                            iconIv.setImageResource(R.drawable.ic_other1);
                            titleTv.setText(ViewHelper.nullToEmpty(getItem(position).str1));
                            break;
                    }
                } else {
                    iconIv.setImageResource(R.drawable.ic_other1);
                    titleTv.setText(ViewHelper.nullToEmpty(getItem(position).str1));
                }
                // With no weekday text, the date and time are joined by a single space.
                if (ViewHelper.nullToEmpty(getItem(position).onWeek).isEmpty()) {
                    dateTv.setText(getItem(position).alarmDate + " " + getItem(position).alarmTime);
                } else {
                    // A non-empty onWeek takes precedence over alarmDate, and alarmTime is shown
                    // in both cases.
                    dateTv.setText(getItem(position).onWeek + " " + getItem(position).alarmTime);
                }
            }
        }
    }
}
