/*
 * Feeds a ListView of group members that are sorted by a leading letter. It shows a letter header
 * above the first member of each letter group. It can also run in a selectable mode, where tapping
 * a row flips a check icon. SetData swaps in a list and refreshes the view. getView uses the two
 * section methods to decide on the header, loads each avatar, and opens another user's profile
 * when the avatar is tapped. In selectable mode the choice is written into the member object
 * itself and reported to a SelectionListener.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ChatRoomMemberAdapter extends BaseAdapter {

    /**
     * Held by reference and null until SetData is called, with getCount giving 0 while null.
     * Selection writes isSelected straight into these objects.
     */
    public List<PullGroupMemberResult1> flist;
    private Context context;
    private LayoutInflater inflater;
    private com.android.volley.extra.ImageDisplayOptions imageOptions = null;
    /**
     * Fixed when the adapter is built. It decides whether the check icon is shown and whether rows
     * react to taps.
     */
    private boolean selectable;

    public ChatRoomMemberAdapter(Context ctx, boolean mSelectable) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.selectable = mSelectable;
    }

    public void SetData(List<PullGroupMemberResult1> list) {
        this.flist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return flist != null ? flist.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return flist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans the list from the start and returns the first index whose uppercased first sort letter
     * equals the char code in section, or -1 if none does. With letters "A","A","B" and section
     * 'B' (66), the result is 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {

            int sortChar = flist.get(i).sortLetters.toUpperCase()
                    .charAt(0);

            if (sortChar == section) {

                return i;
            }

        }
        return -1;
    }

    /**
     * Returns the raw first character of the item's sort letters as an int, or 0 when there is no
     * list.
     */
    public int getSectionForPosition(int position) {
        if (flist == null) {
            return 0;
        }
        Log.d("member_list", "getSectionForPosition: " + flist.get(position).sortLetters);
        return flist.get(position).sortLetters.charAt(0);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PullGroupMemberResult1 member = flist.get(position);
        MemberViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_room_member, null);
            holder = new MemberViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        final MemberViewHolder finalHolder = holder;
        holder.nameView.setText(member.nickName);

        // Used below to show the letter only on the first row of its group.
        int section = getSectionForPosition(position);

        // Both branches set the icon state because the row view may be recycled from another
        // member.
        if (selectable) {
            holder.selectedView.setVisibility(View.VISIBLE);
            if (member.isSelected) {
                holder.selectedView.setSelected(true);
            }else{
                holder.selectedView.setSelected(false);
            }
        }else{
            holder.selectedView.setVisibility(View.GONE);
        }

        // 加载头像
        if (imageOptions == null) {
            imageOptions = new com.android.volley.extra.ImageDisplayOptions(0.0F,
                    com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            imageOptions.loadingImage = (R.drawable.default_mother_head);
            imageOptions.failImage = (R.drawable.default_mother_head);
        }
        // A literal "null" string counts as no avatar, and the default head image is used instead.
        if (!TextUtils.isEmpty(member.userHead) && !"null".equals(member.userHead)) {
            ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(member.userHead),
                    R.drawable.default_mother_head, holder.photoView);
        } else {
            holder.photoView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_mother_head));
        }
        // A new listener is set on every bind, so it always captures this position's member. The
        // member's userId is passed under the key "motherId".
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("motherId", member.userId);
                Intent intent = new Intent(context, OhterPersonalCenterActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // With letters "A","A","B", position 0 maps to section 'A', whose first index is 0, so its
        // header shows. Position 1 also gets index 0, which differs from 1, so its header is
        // hidden.
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(flist
                    .get(position).sortLetters);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        // No row listener is set when the adapter is not selectable, which is fixed for its
        // lifetime, so recycled rows never carry one.
        if(selectable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap flips the state from the icon's current state, stores it in the list
                    // item and then calls the listener. A listener must therefore be set before
                    // any tap, or this throws NullPointerException.
                    if (finalHolder.selectedView.isSelected()) {
                        finalHolder.selectedView.setSelected(false);
                        flist.get(position).isSelected = false;
                        selectionListener.successSelectedCallback(member, false, position);
                    } else {
                        finalHolder.selectedView.setSelected(true);
                        flist.get(position).isSelected = true;
                        selectionListener.successSelectedCallback(member, true, position);
                    }
                }
            });
        }

        return convertView;
    }

    public void setSuccessSelectedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    SelectionListener selectionListener;

    public interface SelectionListener {
        void successSelectedCallback(PullGroupMemberResult1 groupPerson, boolean isSelected, int position);
    }

    /**
     * Holds the four child views, found once per inflated row and stored in the row's tag for
     * reuse.
     */
    public class MemberViewHolder {
        public ImageView photoView;
        public TextView nameView;
        public TextView letterView;
        public ImageView selectedView;

        MemberViewHolder(View convertView) {
            photoView = (ImageView) convertView
                    .findViewById(R.id.item_photo);
            nameView = (TextView) convertView
                    .findViewById(R.id.item_name);
            letterView = (TextView) convertView
                    .findViewById(R.id.tv_letter);
            selectedView = (ImageView) convertView.findViewById(R.id.selected_state_iv);
        }
    }
}
