/*
 * Lists a video's attachments, downloads one into a per-room folder under the notes directory when
 * tapped, and opens it with an external viewer. Clicks go through VideoAttachmentClickListener.
 * Without a token nothing happens, and a user who has not bought sees a purchase hint; otherwise
 * state 0 starts downloadAttachment and state 2 opens the saved file. Each VideoAttrInfo carries
 * its state (0 idle, 1 downloading, 2 downloaded); download callbacks update it and post to the
 * handler, whose notifyDataSetChanged lets initWeight redraw rows. Set roomId through setRoomId
 * before any download, since it is part of the local path.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.VideoAttrInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.SimpleRoundProgressBar;
import com.minovio.health.widget.basetools.BaseViewHolder;
import com.minovio.health.widget.basetools.FinalBaseAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import network.ApiUrls;

import org.apache.http.Header;

/*
*附件列表
* */

public class TeachNotesTwoAdapter extends FinalBaseAdapter<VideoAttrInfo, TeachNotesTwoAdapter.VideoAttachmentViewHolder> {
    public Context mContext;
    private AsyncHttpClient httpClient;
    private String roomId = "";
    /**
     * Built on first use by showBuyHintDialog and reused afterwards; both of its buttons only
     * dismiss it.
     */
    private CoursePayDialog dialog;//购买提示框
    /**
     * Gates downloading and viewing. setIsBought changes it and refreshes the list.
     */
    private boolean isBought;

    public TeachNotesTwoAdapter(FragmentActivity context, List<VideoAttrInfo> list, boolean isBought) {
        super(context, list, R.layout.item_of_download_file);
        mContext = context;
        this.isBought = isBought;
        httpClient = new AsyncHttpClient();
    }


    /*点击后提示购买*/
    private void showBuyHintDialog() {
        if (dialog == null) {
            dialog = new CoursePayDialog(mContext, R.style.MyDialog2, "", "", new CoursePayDialog.CoursePayCallback() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();

                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
        }
        // Sizes the dialog from the window size by multiplying before dividing: a 720 by 1280
        // window gives 576 wide and 768 tall.
        dialog.getWindow().setLayout(CommonUtil.getWindowWidth(mContext) * 4 / 5, CommonUtil.getWindowHeigh(mContext) * 3 / 5);
        dialog.show();
        // The texts are set on each call, so the reused dialog always shows the purchase message.
        dialog.setIndexText("温馨提示");
        dialog.setContentText("购买后才能查看附件");
        dialog.setButtonTexts("取消", "确定");
    }


    //handler用于list数据显示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                notifyDataSetChanged();
        }
    };

    /**
     * 下载附件
     */
    private void downloadAttachment(final VideoAttrInfo attachment, final TeachNotesTwoAdapter.VideoAttachmentViewHolder holder) {
        // Both the room folder and the target file are the notes directory path plus roomId; the
        // file keeps the attachment's attFileName.
        File fileDir1 = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId);
        final File localFile = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId, attachment.attFileName);
        // A name that resolves outside the notes directory is refused: the button is restored,
        // state returns to 0 and the list refreshes before anything is requested.
        if (!isInsideNotesDir(localFile)) {
            if (holder != null) {
                holder.loadingLayout.setVisibility(View.INVISIBLE);
                holder.downloadTv.setVisibility(View.VISIBLE);
            }
            Toast.makeText(mContext, "打开失败", Toast.LENGTH_SHORT).show();
            attachment.state = 0;
            handler.sendEmptyMessage(0);
            return;
        }

        // The folder must exist before the response handler writes into it; mkdirs also creates
        // missing parents.
        if (!fileDir1.exists()) {
            fileDir1.mkdirs();
        }
        //1正在下载中
        attachment.state = 1;


        // The relative attUrl is appended to fileBaseUrl, and the response body streams into
        // localFile.
        httpClient.get(ApiUrls.fileBaseUrl + attachment.attUrl, new FileAsyncHttpResponseHandler(localFile) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // An unknown (zero) total becomes 1 to avoid dividing by zero. With 300 of 1200
                // bytes written, progress is 0.25 and the label shows 25%.
                if (totalSize == 0)
                    totalSize = 1;
                if (holder != null) {
                    float progress = (float) bytesWritten / totalSize;
                    holder.progressTv.setText((int) (progress * 100) + "%");
                    holder.progressBar.setMax((int) totalSize);
                    holder.progressBar.setProgressf(progress);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File downloaded) {
                if (holder != null) {
                    holder.loadingLayout.setVisibility(View.INVISIBLE);
                    holder.downloadTv.setVisibility(View.VISIBLE);
                    holder.downloadTv.setText("查看");
                    attachment.state = 2;

                }
                // After the path is recorded and a refresh is posted, the viewer opens straight
                // away with no confirmation dialog.
                attachment.localpath = localFile.getAbsolutePath();
                handler.sendEmptyMessage(0);

                // Rebuilds the same path as localFile from the current roomId and file name.
                File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId, attachment.attFileName);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file));
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (holder != null) {
                    holder.loadingLayout.setVisibility(View.INVISIBLE);
                    holder.downloadTv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(mContext, "打开失败", Toast.LENGTH_SHORT).show();
                attachment.state = 0;
                // The partial file is removed so a retry, which sees state 0 again, downloads into
                // a fresh file.
                try {
                    File f = new File(file.getAbsolutePath());
                    f.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing. The trailing
     * separator stops a sibling such as notesX from matching a base named notes. An IOException
     * counts as outside.
     */
    private boolean isInsideNotesDir(File file) {
        try {
            String base = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir)).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Swaps the backing list through the base class and refreshes immediately.
     */
    public void SetDatas(List<VideoAttrInfo> _list) {
        super.setData(_list);
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes the rows so the new purchase state takes effect.
     */
    public void setIsBought(boolean isBought) {
        this.isBought = isBought;
        notifyDataSetChanged();
    }

    public void setRoomId(String _roomId) {
        roomId = _roomId;
    }

    /**
     * 点击item时操作
     */
    class VideoAttachmentClickListener implements View.OnClickListener {
        /**
         * The holder and item captured at bind time; download progress is drawn into this holder.
         */
        private VideoAttrInfo attachment;
        private VideoAttachmentViewHolder holder;

        public VideoAttachmentClickListener(VideoAttachmentViewHolder holder, int position, VideoAttrInfo att) {
            this.attachment = att;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_download_view:
                    // Without a token the click is dropped silently, with no hint shown.
                    if (CommonUtil.getToken() == null) {
                        return;
                    }
                    if (isBought) {
                        // State 1 (downloading) falls through both branches, so extra clicks
                        // during a download do nothing.
                        if (attachment.state == 0) {
                            holder.loadingLayout.setVisibility(View.VISIBLE);
                            holder.downloadTv.setVisibility(View.INVISIBLE);
                            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.ct_color));
                            downloadAttachment(attachment, holder);
                        } else if (attachment.state == 2) {
                            // An already downloaded file opens directly from the same path that
                            // downloadAttachment used.
                            File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId, attachment.attFileName);
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file));
                            mContext.startActivity(intent);
                        }
                    } else {
                        showBuyHintDialog();
                    }


                    break;
            }
        }

    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, TeachNotesTwoAdapter.VideoAttachmentViewHolder holder) {

    }

    @Override
    public VideoAttachmentViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new VideoAttachmentViewHolder(convertView);
    }

    public class VideoAttachmentViewHolder implements BaseViewHolder {
        TextView nameTv;
        TextView downloadTv;
        RelativeLayout loadingLayout;
        SimpleRoundProgressBar progressBar;
        TextView progressTv;

        VideoAttachmentViewHolder(View convertView) {
            nameTv = convertView.findViewById(R.id.item_tv_rings_name);
            downloadTv = convertView.findViewById(R.id.tv_download_view);
            loadingLayout = convertView.findViewById(R.id.rl_state_loading);
            progressBar = convertView.findViewById(R.id.pb_state_loading);
            progressTv = convertView.findViewById(R.id.tv_loading_curpro);
        }

        @Override
        public void initWeight(final int position) {

            nameTv.setText(getItem(position).attFileName);

            // A fresh listener is attached on each bind, so the button acts on whatever item now
            // sits at this position.
            final TeachNotesTwoAdapter.VideoAttachmentClickListener clickl = new TeachNotesTwoAdapter.VideoAttachmentClickListener(VideoAttachmentViewHolder.this, position,
                    getItem(position));
            progressBar.setRoundWidth(6);
            downloadTv.setOnClickListener(clickl);

            // Only state 1 swaps the button for the progress layout; states 0, 2 and any other
            // value show the button with the same label.
            if (1 == getItem(position).state) {//加载中
                downloadTv.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            } else if (getItem(position).state == 0) {
                downloadTv.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                downloadTv.setText("查看");
            } else {
                downloadTv.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                downloadTv.setText("查看");
            }

        }
    }

}
