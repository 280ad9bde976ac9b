/*
 * Runs the voice-bubble action once the storage permission request made by BubbleStateHandler
 * resolves. A denial only shows a message dialog. On grant, the state captured at tap time picks
 * the action. A not-paid bubble asks the listener for paid play, and ready or complete bubbles
 * play the cached audio file or request and start its download. A playing bubble is paused, and a
 * paused one is made the selection again and resumed. All playback goes through the adapter's
 * shared helper and the selected bubble that the handler prepared.
 */
package com.minovio.home;

import android.text.TextUtils;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsResultAction;
import com.velraria.util.PathUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.zxmultipdownfile.DebugLog;

import java.io.File;

class PermissionCallback extends PermissionsResultAction {
    /**
     * The handler carries the adapter, holder, position and bean of the tapped row.
     */
    final BubbleStateHandler handler;
    /**
     * This is the bubble state at the moment of the tap, not when permission is granted.
     */
    final BubbleView.PlayState state;

    PermissionCallback(BubbleStateHandler handler, BubbleView.PlayState state) {
        this.handler=handler;
        this.state=state;
    }

    @Override
    public void onDenied(String permission) {//字符串是哪个内存权限被禁止了
        DebugLog.print("chen", "onDenied: 内存使用权限被禁止"+permission);

        DialogUtil.showMessage(handler.adapter.mContext, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
    }

    @Override
    public void onGranted() {
        switch (state){
            case STATE_NOT_PAY:
                //付费播放
                if(handler.adapter.mLisener!=null) {
                    // The bean's duration is passed as the limit-time argument.
                    handler.adapter.mLisener.onPaidPlayRequest(handler.bean, handler.bean.getDuration(),handler.bean.getQuickInterrogationId()
                            , handler.bean.getDoctorId(),handler.bean.doctorInfo,handler.bean.doctorAttachment);
                }
                break;
            case STATE_READY:

                // A missing attachment or an empty address shows a not-found toast and ends the
                // action.
                if(handler.bean.doctorAttachment==null|| TextUtils.isEmpty(handler.bean.doctorAttachment.webAddr)){
                    Toast.makeText(handler.adapter.mContext, "未找到音频文件", Toast.LENGTH_LONG).show();
                    return;
                }else {
                    // An address without a slash also ends with the not-found toast.
                    if(handler.bean.doctorAttachment.webAddr.contains("/")){
                        String ask2=handler.bean.doctorAttachment.webAddr;
                        // The name keeps its leading slash, so "a/b/c.mp3" gives "/c.mp3", which
                        // File places as a child of the files directory.
                        String name= ask2.substring(ask2.lastIndexOf("/"));
                        //判断音频是否已下载
                        File file=new File(PathUtil.getDir(CommonUtil.getFilesDirPath(handler.adapter.mContext, AppConstants.FILES_DIR)), name);
                        // A cached file plays at once. The handler has already made this bubble
                        // the selection, because only not-paid taps skip that assignment.
                        if(file.exists()){
                            handler.adapter.PlayingPosition=handler.position;
                            handler.adapter.selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                            //播放
                            handler.adapter.mMediaHelper.play(file.getAbsolutePath(),handler.adapter.mDurationGetter,handler.adapter.mMediaDuration);
                        }else {
                            //付费播放时去下载请求
                            if(handler.adapter.mLisener!=null) {
                                // The request reports 0 for VIP members and 1 otherwise, with an
                                // empty doctor name when doctor info is missing; DownLoadFile then
                                // fetches and plays the audio whether or not a listener exists.
                                handler.adapter.mLisener.onDownloadRequest(handler.bean.getQuickInterrogationId(),CommonUtil.isVipMember()?0:1,handler.bean.getContent(),handler.bean.doctorInfo!=null?handler.bean.doctorInfo.doctorName:"");
                            }
                            String webAddr=handler.bean.doctorAttachment.webAddr;
                            String webName= webAddr.substring(webAddr.lastIndexOf("/"));
                            //下载
                            handler.adapter.DownLoadFile(webAddr,webName,handler.holder.bubble,handler.position);
                        }
                    }else {
                        Toast.makeText(handler.adapter.mContext, "未找到音频文件", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case STATE_PLAYYING:

                //暂停
                handler.adapter.mMediaHelper.pause();
                // The pause acts on the selected bubble, which the handler has just set to the
                // tapped one.
                handler.adapter.selectbv.setState(BubbleView.PlayState.STATE_PAUSE);
                break;

            case STATE_PAUSE:
                handler.adapter.selectbv =handler.holder.bubble;
                //恢复
                handler.adapter.mMediaHelper.resume();
                handler.adapter.selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                break;

            case STATE_COMPLETE:
                // Complete follows the same cached-or-download path as ready, working directly
                // from the attachment address.
                String ask1=handler.bean.doctorAttachment.webAddr;
                String name= ask1.substring(ask1.lastIndexOf("/"));
                //判断音频是否已下载
                File file=new File(PathUtil.getDir(CommonUtil.getFilesDirPath(handler.adapter.mContext, AppConstants.FILES_DIR)), name);
                if(file.exists()){
                    handler.adapter.PlayingPosition=handler.position;
                    handler.adapter.selectbv.setState(BubbleView.PlayState.STATE_PLAYYING);
                    //播放
                    handler.adapter.mMediaHelper.play(file.getAbsolutePath(),handler.adapter.mDurationGetter,handler.adapter.mMediaDuration);
                }else {
                    //付费播放时去下载请求
                    if(handler.adapter.mLisener!=null) {
                        handler.adapter.mLisener.onDownloadRequest(handler.bean.getQuickInterrogationId(),CommonUtil.isVipMember()?0:1,handler.bean.getContent(),handler.bean.doctorInfo!=null?handler.bean.doctorInfo.doctorName:"");
                    }
                    String webAddr=handler.bean.doctorAttachment.webAddr;
                    String webName= webAddr.substring(webAddr.lastIndexOf("/"));
                    //下载
                    handler.adapter.DownLoadFile(webAddr,webName,handler.holder.bubble,handler.position);
                }
                break;

            default:
                break;
        }
    }
}
