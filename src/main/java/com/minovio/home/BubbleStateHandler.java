/*
 * Handles a tap on an answer's voice bubble. It first decides which bubble the adapter treats as
 * selected, stopping and resetting any other selected bubble. It then requests external storage
 * read and write permission and hands the tapped state to a PermissionCallback, which performs the
 * pay, play, pause, resume or download step once the request resolves.
 */
package com.minovio.home;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.anthonycr.grant.PermissionsManager;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.utils.MediaPlayerHelper;
import com.minovio.health.widget.BubbleView;

class BubbleStateHandler implements BubbleView.StateClickListener {
    /**
     * These are captured when the row is bound, so the callback acts on that holder, position and
     * bean.
     */
    final CollectShareAnswerAdapter adapter;
    final CollectShareAnswerAdapter.ViewHolder holder;
    final int position;
    final ShareAnswerListBean bean;

    BubbleStateHandler(CollectShareAnswerAdapter collectShareAnswerAdapter, CollectShareAnswerAdapter.ViewHolder holder, int position, ShareAnswerListBean bean) {
        this.adapter=collectShareAnswerAdapter;
        this.holder=holder;
        this.position=position;
        this.bean=bean;
    }

    @Override
    public void onStateClick(BubbleView.PlayState state) {
        // Only a different selected bubble is stopped and reset to ready with zero progress;
        // tapping the selected bubble again leaves the player running so the callback can pause or
        // resume it.
        if(adapter.mMediaHelper!=null){
            if(adapter.selectbv!=null&&adapter.selectbv!=holder.bubble){
                adapter.mMediaHelper.stop();
                adapter.selectbv.setState(BubbleView.PlayState.STATE_READY);
                adapter.selectbv.setmProgress(0);
            }
        }else {
            // When there is no helper yet, a new one is created so the play, pause and resume
            // calls that follow have a player to use.
            adapter.mMediaHelper =new MediaPlayerHelper();
        }
        // A not-paid tap leaves the selection unchanged, so selectbv is never pointed at a bubble
        // that cannot play.
        if(state!= BubbleView.PlayState.STATE_NOT_PAY){
            Log.d("chen", "onClick: 给selectbv赋值");
            adapter.selectbv =holder.bubble;
            // The tag stores this item's audio address, which onBindViewHolder later compares to
            // decide whether a recycled bubble keeps its live state.
            adapter.selectbv.setTag(adapter.mData.get(position).doctorAttachment.webAddr);
        }
        // The cast requires the adapter's context to be an Activity.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) adapter.mContext,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},new PermissionCallback(this,state));
    }
}
