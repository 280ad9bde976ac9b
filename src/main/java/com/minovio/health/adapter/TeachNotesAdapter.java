/*
 * Lists a live room's attachments, downloads one on demand into a per-room folder under the notes
 * directory, and opens it with an external viewer. Each row's button goes through
 * AttachmentClickListener. Users who have not joined get a hint dialog; otherwise an item in state
 * 0 is downloaded by downloadAttachment and one in state 2 is offered through showOpenFileDialog.
 * The download callbacks write the state (0 idle, 1 downloading, 2 downloaded) into the attachment
 * object and post to the handler, whose notifyDataSetChanged lets initWeight redraw rows from it.
 * Call setRoomId before any download, because roomId is part of the local path.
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
import com.minovio.health.protocol.model.InteractiveNotesInfo;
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
*直播附件列表
* */

public class TeachNotesAdapter extends FinalBaseAdapter<InteractiveNotesInfo.NotesAtt, TeachNotesAdapter.AttachmentViewHolder> {
    /**
     * The activity given to the constructor, used for toasts, resources, dialogs and starting the
     * viewer.
     */
    public Context mContext;
    private AsyncHttpClient httpClient;
    /**
     * Appended directly to the notes directory path string to name the room folder. It stays empty
     * until setRoomId is called.
     */
    private String roomId = "";
    /**
     * Only "1" unlocks downloading and viewing; any other value, null included, leads to the
     * enrollment hint.
     */
    private String isJoin = "0";//0未加入
    /**
     * Shared by both dialog methods. showOpenFileDialog replaces it on every call, while
     * showEnrollHintDialog builds one only when the field is still null.
     */
    private CoursePayDialog dialog;//提示框

    public TeachNotesAdapter(FragmentActivity context, List<InteractiveNotesInfo.NotesAtt> list) {
        super(context, list, R.layout.item_of_download_file);
        mContext = context;
        httpClient = new AsyncHttpClient();
    }


    /*查看附件*/
    private void showOpenFileDialog(final InteractiveNotesInfo.NotesAtt attachment) {
        // 每次重新创建，确保确认时打开的是当前附件
        dialog = new CoursePayDialog(mContext, R.style.MyDialog2, "", "", new CoursePayDialog.CoursePayCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Rebuilds the path that downloadAttachment wrote to, from the current roomId and
                // the attachment's file name.
                File file = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId, attachment.attFileName);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The system picks the viewing app from the MIME type that FileUtils derives for
                // the file.
                intent.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file));
                mContext.startActivity(intent);

            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        // Sizes the dialog to a share of the window by multiplying before dividing: a 1080 by 1920
        // window gives a dialog 864 wide and 1152 tall.
        dialog.getWindow().setLayout(CommonUtil.getWindowWidth(mContext) * 4 / 5, CommonUtil.getWindowHeigh(mContext) * 3 / 5);
        dialog.show();
        dialog.setIndexText("温馨提示");
        dialog.setContentText("查看附件将会离开直播页面");
        dialog.setButtonTexts("取消", "确定");
    }

    /*点击后提示报名框*/
    private void showEnrollHintDialog() {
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
        dialog.getWindow().setLayout(CommonUtil.getWindowWidth(mContext) * 4 / 5, CommonUtil.getWindowHeigh(mContext) * 3 / 5);
        dialog.show();
        // Title, message and button labels are set on every call, so a dialog reused from the
        // field still shows the enrollment text.
        dialog.setIndexText("温馨提示");
        dialog.setContentText("报名后才能查看附件");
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
    private void downloadAttachment(final InteractiveNotesInfo.NotesAtt attachment, final AttachmentViewHolder holder) {
        // The room folder and the target file both come from the notes directory path plus roomId.
        // The file keeps the attachment's own attFileName.
        File fileDir1 = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId);
        final File localFile = new File(CommonUtil.getFilesDirPath(mContext, AppConstants.notesDir) + roomId, attachment.attFileName);
        // If the name resolves outside the notes directory, for example through "..", the row gets
        // its button back, state returns to 0 and the list refreshes before returning, so nothing
        // is requested or written.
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

        // The folder has to exist before the response handler writes localFile into it; mkdirs
        // also creates any missing parent folders.
        if (!fileDir1.exists()) {
            fileDir1.mkdirs();
        }
        //1正在下载中
        attachment.state = 1;


        // The URL is fileBaseUrl with the attachment's relative attUrl appended, and
        // FileAsyncHttpResponseHandler streams the response body into localFile.
        httpClient.get(ApiUrls.fileBaseUrl + attachment.attUrl, new FileAsyncHttpResponseHandler(localFile) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // A zero total, meaning the length is unknown, becomes 1 so the division cannot
                // fail. With 512 of 2048 bytes written, progress is 0.25 and the label reads 25%.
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
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if (holder != null) {
                    holder.loadingLayout.setVisibility(View.INVISIBLE);
                    holder.downloadTv.setVisibility(View.VISIBLE);
                    holder.downloadTv.setText("查看");
                    attachment.state = 2;

                }
                // The saved path is recorded and the viewer prompt appears at once. The list is
                // then refreshed so the row is redrawn from the attachment's new state.
                attachment.localpath = localFile.getAbsolutePath();
                showOpenFileDialog(attachment);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (holder != null) {
                    holder.loadingLayout.setVisibility(View.INVISIBLE);
                    holder.downloadTv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(mContext, "打开失败", Toast.LENGTH_SHORT).show();
                attachment.state = 0;
                // The partly written file is deleted, so a later click, which finds state 0 again,
                // downloads into a fresh file.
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
     * Compares canonical paths, so ".", ".." and symbolic links are resolved first. The trailing
     * separator stops a sibling folder such as notesX from matching a base named notes. If
     * canonicalisation throws an IOException, the file counts as outside.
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
     * Replaces the backing list through the base class and refreshes the rows at once.
     */
    public void SetDatas(List<InteractiveNotesInfo.NotesAtt> _list) {
        super.setData(_list);
        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; it only changes what the next button click does.
     */
    public void SetIsJoin(String isjoin) {
        isJoin = isjoin;
    }

    public void setRoomId(String _roomId) {
        roomId = _roomId;
    }

    /**
     * 点击item时操作
     */
    class AttachmentClickListener implements View.OnClickListener {
        /**
         * Holds the row holder and the item captured when initWeight bound them; download progress
         * is drawn into this holder.
         */
        private InteractiveNotesInfo.NotesAtt attachment;
        private AttachmentViewHolder holder;

        public AttachmentClickListener(AttachmentViewHolder holder, InteractiveNotesInfo.NotesAtt att) {
            this.attachment = att;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the download/view button is given this listener, so only its id is handled.
                case R.id.tv_download_view:
                    if("1".equals(isJoin)){
                        // State 1 (downloading) matches neither branch, so clicks during a
                        // download are ignored.
                        if (attachment.state == 0) {
                            holder.loadingLayout.setVisibility(View.VISIBLE);
                            holder.downloadTv.setVisibility(View.INVISIBLE);
                            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.ct_color));
                            downloadAttachment(attachment, holder);
                        } else if (attachment.state == 2) {
                            showOpenFileDialog(attachment);
                        }
                    }else{
                        showEnrollHintDialog();
                    }


                    break;
            }
        }

    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, AttachmentViewHolder holder) {

    }

    @Override
    public AttachmentViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new AttachmentViewHolder(convertView);
    }

    public class AttachmentViewHolder implements BaseViewHolder {
        TextView nameTv;
        TextView downloadTv;
        RelativeLayout loadingLayout;
        SimpleRoundProgressBar progressBar;
        TextView progressTv;

        AttachmentViewHolder(View convertView) {
            nameTv = convertView.findViewById(R.id.item_tv_rings_name);
            downloadTv = convertView.findViewById(R.id.tv_download_view);
            loadingLayout = convertView.findViewById(R.id.rl_state_loading);
            progressBar = convertView.findViewById(R.id.pb_state_loading);
            progressTv = convertView.findViewById(R.id.tv_loading_curpro);
        }

        @Override
        public void initWeight(final int position) {

            nameTv.setText(getItem(position).attFileName);

            // A new listener is attached on every bind, so the button always acts on the item
            // currently at this position.
            final TeachNotesAdapter.AttachmentClickListener clickl = new TeachNotesAdapter.AttachmentClickListener(AttachmentViewHolder.this,
                    getItem(position));
            progressBar.setRoundWidth(6);
            downloadTv.setOnClickListener(clickl);

            // Any state other than 1 shows the button with the same label. State 1 hides the
            // button and shows the progress layout, whose percentage onProgress fills in.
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
