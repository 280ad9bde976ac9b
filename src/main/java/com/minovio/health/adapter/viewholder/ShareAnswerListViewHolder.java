/*
 * Keeps references to the views of one list row, found once from the inflated itemView so callers
 * can fill them directly. Besides plain text and image views, it holds a NoScrollGridView and a
 * BubbleView from the app's widget package. It also holds count labels, each wrapped in its own
 * RelativeLayout.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

public class ShareAnswerListViewHolder extends ViewBindingHolder {

    public TextView describe;
    public NoScrollGridView gridview;
    public ImageView eniv2;
    public BubbleView mbubble;
    public TextView docDisc;
    /**
     * linItem is the outer container read from lin_item; linDocReply is a separate container read
     * from lin_doc_reply.
     */
    public LinearLayout linDocReply, linItem;
    public TextView playTimes;
    /**
     * The play and collection counts each come as a label plus its enclosing RelativeLayout, so
     * the whole block can be hidden, not just the text.
     */
    public RelativeLayout relPlaytimes;
    public TextView collectionTimes;
    public RelativeLayout relCollection;
    public ImageView freeForVip;

    /**
     * A missing id leaves its field null, and a view of another class makes its cast throw when
     * the holder is built.
     */
    public ShareAnswerListViewHolder(View itemView) {
        super(itemView);

        linItem = (LinearLayout) itemView.findViewById(R.id.lin_item);
        describe = (TextView) itemView.findViewById(R.id.describe);
        gridview = (NoScrollGridView) itemView.findViewById(R.id.gridview);
        eniv2 = (ImageView) itemView.findViewById(R.id.eniv2);
        mbubble = (BubbleView) itemView.findViewById(R.id.mbubble);
        docDisc = (TextView) itemView.findViewById(R.id.doc_disc);
        playTimes = (TextView) itemView.findViewById(R.id.play_times);
        relPlaytimes = (RelativeLayout) itemView.findViewById(R.id.rel_playtimes);
        collectionTimes = (TextView) itemView.findViewById(R.id.collection_times);
        relCollection = (RelativeLayout) itemView.findViewById(R.id.rel_collection);
        linDocReply = (LinearLayout) itemView.findViewById(R.id.lin_doc_reply);
        freeForVip = (ImageView) itemView.findViewById(R.id.free_for_vip);

    }
}
