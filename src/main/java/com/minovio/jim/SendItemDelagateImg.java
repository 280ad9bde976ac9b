/*
 * Displays images the user sent and drives their send state. convert loads the local thumbnail, or
 * downloads it through the SDK when there is no local path, then sets the avatar and timestamp. It
 * maps MessageStatus onto four indicators (progress text, spinner, failure icon, success mark) and
 * keeps the image dimmed to 0.75 alpha until a send succeeds. Tapping the failure icon opens a
 * confirm dialog that leads to resendImage, which attaches callbacks and sends again without a
 * read receipt.
 */
package com.minovio.jim;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

import java.io.File;

public class SendItemDelagateImg implements ItemViewDelegateMore<Message> {
    private DisplayImageOptions moptions;
    private DisplayImageOptions defaultOption;
    private ContentClickListener<Message> mLongClickListener;
    /**
     * Package-private. The Builder gets fixed placeholder drawables and is built into moptions,
     * while the second options object is stored without changes.
     */
    SendItemDelagateImg(DisplayImageOptions.Builder defaultOption, DisplayImageOptions defaultOption2, ContentClickListener<Message> clickListener) {
        this.defaultOption = defaultOption2;
        mLongClickListener = clickListener;
        moptions = defaultOption
                .showImageOnLoading(R.drawable.default_mother_head) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_mother_head) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_mother_head) // 设置图片加载或解码过程中发生错误显示的图片
                .build();

    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_send_img;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // Every sent image uses this delegate, whatever its status.
        return item.getDirect() == MessageDirect.send
                && item.getContentType() == ContentType.image;
    }

    /**
     * Sets the row to an uploading look and then resends. The upload-progress callback is replaced
     * on every call, while a send-complete callback is only added when the message has none, so
     * any earlier callback keeps handling the result.
     */
    private void resendImage(final NormalViewHolder viewHolder, Message msg) {
        viewHolder.getView(R.id.pb_loading).setVisibility(View.GONE);
        viewHolder.getView(R.id.sendfailed).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_suc).setVisibility(View.GONE);
        viewHolder.getView(R.id.msgImg).setAlpha(0.75f);
        ((TextView) viewHolder.getView(R.id.progress_tv)).setVisibility(View.VISIBLE);
        try {
            msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                @Override
                public void onProgressUpdate(double v) {
                    // The SDK reports progress as a fraction: 0.42 becomes 42 and shows "42%". The
                    // int cast truncates, so 0.999 shows "99%".
                    int progress = (int) (v * 100);
                    String progressTxt = progress + "%";
                    ((TextView) viewHolder.getView(R.id.progress_tv)).setText(progressTxt);
                }
            });
            if (!msg.isSendCompleteCallbackExists()){
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {

                        viewHolder.getView(R.id.pb_loading).setVisibility(View.GONE);
                        viewHolder.getView(R.id.sendfailed).setVisibility(View.GONE);
                        viewHolder.getView(R.id.progress_tv).setVisibility(View.GONE);
                        viewHolder.getView(R.id.msgImg).setAlpha(1f);
                        // A nonzero status means failure. All indicators were cleared just above,
                        // so exactly one of the failure icon or the success mark ends up visible.
                        if (status != 0) {

                            viewHolder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);
                        }

                    }
                });
            }


            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(false);
            JMessageClient.sendMessage(msg, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used while a message is already sending. It resets the text to 0% and attaches a progress
     * callback only when none exists, so a callback set earlier, for example by resendImage, is
     * kept.
     */
    private void sendingImage(Message msg, final NormalViewHolder holder) {
        ((TextView) holder.getView(R.id.progress_tv)).setText("0%");
        if (!msg.isContentUploadProgressCallbackExists()) {
            msg.setOnContentUploadProgressCallback(
                    new ProgressUpdateCallback() {
                        @Override
                        public void onProgressUpdate(double progress) {
                            String progressStr = ((int) (progress * 100)) + "%";
                            ((TextView) holder.getView(R.id.progress_tv)).setText(progressStr);
                        }
                    }
            );
        }
    }

    public void showResendDialog(final NormalViewHolder holder, final Message msg) {

        // Only resultCode 2 starts the resend; any other code leaves the message as it is.
        DialogHelper.showConfirmDialog(holder.itemView.getContext(), "", "重新发送这条消息", "取消", "确认", new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int resultCode) {
                if (resultCode == 2) {
                    resendImage(holder, msg);
                }
            }
        });
    }

    @Override
    public void convert(final NormalViewHolder viewHolder, final Message jimMsgBean, int status, boolean isFirstMsg) {
        // The cast relies on isForViewType accepting only image content.
        ImageContent mContent = (ImageContent) jimMsgBean.getContent();
        String filePath = mContent.getLocalThumbnailPath();
        mContent.getImg_link();
        // Without a local thumbnail path the SDK downloads the thumbnail, and the image is set
        // only when the download reports status 0.
        if (TextUtils.isEmpty(filePath)) {
            mContent.downloadThumbnailImage(jimMsgBean, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int status, String desc, File imageFile) {
                    if (status == 0) {
                        ImageUtils.loadUrl(viewHolder.itemView.getContext(), "file:/" + imageFile.getAbsolutePath(),(ImageView) viewHolder.getView(R.id.msgImg));
                    }
                }
            });
        } else {
            ImageUtils.loadUrl(viewHolder.itemView.getContext(), "file:/" + filePath, (ImageView) viewHolder.getView(R.id.msgImg));
        }
        // Unlike the received-text delegate, this branch chain has no final else, so a message
        // with no sender leaves the avatar view untouched.
        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar())) {
            ImageUtils.loadCircle(viewHolder.itemView.getContext(), jimMsgBean.getFromUser().getAvatar(), (ImageView) viewHolder.getView(R.id.avatar_icon));

        } else if (jimMsgBean.getFromUser() != null) {
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    if (i == 0) {
                        ((ImageView) viewHolder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else {
                        ImageUtils.loadCircleResource(viewHolder.itemView.getContext(),R.drawable.default_mother_head,(ImageView) viewHolder.getView(R.id.avatar_icon));
                    }
                }
            });
        }
        if (isFirstMsg) {
            viewHolder.setVisible(R.id.senderTime, true);
            viewHolder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        }else {
            viewHolder.setVisible(R.id.senderTime, false);
        }

        // All indicators are reset and the image is dimmed before the status check, so a reused
        // holder starts from a known state and only one branch below turns an indicator back on.
        viewHolder.getView(R.id.pb_loading).setVisibility(View.GONE);
        viewHolder.getView(R.id.sendfailed).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_suc).setVisibility(View.GONE);
        final TextView progress_tv = (TextView) viewHolder.getView(R.id.progress_tv);
        final ImageView msgImg = (ImageView) viewHolder.getView(R.id.msgImg);
        msgImg.setAlpha(0.75f);
        progress_tv.setVisibility(View.GONE);
        // created shows 0% with no spinner; send_going shows the spinner and live progress;
        // send_fail shows the retry icon; send_success shows the mark at full opacity. Any other
        // status leaves everything hidden and the image dimmed.
        if (jimMsgBean.getStatus() == MessageStatus.created) {
            progress_tv.setVisibility(View.VISIBLE);
            progress_tv.setText("0%");
        } else if (jimMsgBean.getStatus() == MessageStatus.send_fail) {
            viewHolder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
        } else if (jimMsgBean.getStatus() == MessageStatus.send_going) {
            viewHolder.getView(R.id.pb_loading).setVisibility(View.VISIBLE);
            progress_tv.setVisibility(View.VISIBLE);
            sendingImage(jimMsgBean, viewHolder);
        } else if (jimMsgBean.getStatus() == MessageStatus.send_success) {
            viewHolder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);
            msgImg.setAlpha(1f);
        }
        viewHolder.getView(R.id.sendfailed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message with no content cannot be resent, so a short toast replaces the
                // dialog.
                if (jimMsgBean.getContent() != null) {
                    showResendDialog(viewHolder, jimMsgBean);
                } else {
                    Toast.makeText(viewHolder.itemView.getContext(), "图片不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A tap goes to onContentClick, and a long press, set just below, goes to
        // onContentLongClick. Both check for a null listener first.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentClick(jimMsgBean,v);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(jimMsgBean, v);
                }

                // Returning true consumes the long press so no tap follows it.
                return true;
            }
        });

    }

}
