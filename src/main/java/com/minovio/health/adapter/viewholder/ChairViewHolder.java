package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.minovio.health.R;

/**
 * Card of the pregnancy-school lectures (item_pregnancy_chair): picture, subject, date and
 * times, hospital, speaker, the sign-up button with its divider, the seat limit and the
 * signed-up count or expired state.
 */
public class ChairViewHolder extends RecyclerView.ViewHolder {
    public View card;
    public ExpandNetworkImageView image;
    public TextView subject;
    public TextView date;
    public TextView start;
    public TextView end;
    public TextView hospital;
    public TextView speaker;
    public TextView speakerPosition;
    public TextView signButton;
    public View signTag;
    public TextView personLimit;
    public TextView status;

    public ChairViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.card);
        image = (ExpandNetworkImageView) itemView.findViewById(R.id.image);
        subject = (TextView) itemView.findViewById(R.id.subject);
        date = (TextView) itemView.findViewById(R.id.date);
        start = (TextView) itemView.findViewById(R.id.start);
        end = (TextView) itemView.findViewById(R.id.end);
        hospital = (TextView) itemView.findViewById(R.id.hospital);
        speaker = (TextView) itemView.findViewById(R.id.speaker);
        speakerPosition = (TextView) itemView.findViewById(R.id.speakerPosition);
        signButton = (TextView) itemView.findViewById(R.id.signButton);
        signTag = itemView.findViewById(R.id.signTag);
        personLimit = (TextView) itemView.findViewById(R.id.personLimit);
        status = (TextView) itemView.findViewById(R.id.status);
    }
}
