/*
 * Lists the attachments of a knowledge detail. Each row shows the file name and a formatted size,
 * plus either a view label when the file is already in the health directory or a download icon. A
 * tap on either one goes through a login check. It then opens the local file, or starts or pauses
 * a download through FileDownloader2. Adapter-wide fields track one download at a time: tapping a
 * different missing file while one is running pauses the running one and starts the new one.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.viewholder.PregKnowledgeDetailAttViewHolder;
import com.minovio.health.protocol.model.PregKnowledgeDetailResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.download.FileDownloader2;
import app.download.FileIntentUtil;

import network.ApiUrls;

import java.io.File;
import java.util.List;

public class PregKnowDtListAdapter extends BaseAdapter3<PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs, PregKnowledgeDetailAttViewHolder>{

	/**
	 * These fields are shared by all rows. Each tap that starts a download replaces the downloader
	 * and task, so the flag follows the most recent one.
	 */
	private FileDownloader2 downloader = null;
	/**
	 * True means the next tap builds and starts a downloader. It is false while one is running.
	 * The downloader's onCanStartChanged callback also overwrites it.
	 */
	private boolean canStartDownload = true;
	private FileDownloader2.DownloadTask currentTask = null;
	/**
	 * URL of the most recently built downloader, used to tell whether a tap is on the same file or
	 * a different one.
	 */
	private String currentUrl = null;

	/**
	 * Opens the file if it already exists in the health directory. Otherwise it starts a new task
	 * or pauses the running one, depending on canStartDownload.
	 */
	private void downloadAttachment(PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs attachs, View v, PregKnowledgeDetailAttViewHolder holder2) {
		// The local name is the URL text after the last '/', so for ".../docs/guide.pdf" the file
		// is dir plus "guide.pdf". path is what the open-file intent receives.
		final String url = ApiUrls.FILE_BASE_URL + attachs.getAttachment().getWebAddr();
		final String dir = CommonUtil.getFilesDirPath(v.getContext(),
				AppConstants.healthDir);
		final String defaultPath = url.substring(url.lastIndexOf("/") + 1);
		final String path = dir + defaultPath;

		final  PregKnowledgeDetailAttViewHolder holder=holder2;
		final  View view=v;
		File desFile = new File(dir,defaultPath);
		if (desFile.exists()) {
			view.getContext().startActivity(FileIntentUtil.getOpenFileIntent(path));
		} else {
			// A different file while a download is running: the old one is paused and the flag is
			// reset, so only one downloader runs at a time.
			if (!canStartDownload && !url.equals(currentUrl)) {
				downloader.pause();
				canStartDownload = true;
			}
			// The new downloader is bound to this row's icon and percent text, so its progress
			// shows in the row that was tapped.
			if (canStartDownload) {
				downloader = new FileDownloader2(holder.mIv_download, null, null,
						holder.mTv_dl_per,  view.getContext(), url, dir);
				currentUrl = url;
				currentTask = downloader.new DownloadTask();
				downloader.setDownloadTask(currentTask);
			}
			// The listener is set again on every tap, including on a downloader that already
			// exists. On success it switches this row to the view label.
			downloader
					.setDownloadListener(new FileDownloader2.DownloadListener() {
						@Override
						public void onCanStartChanged(boolean isCan) {
							canStartDownload = isCan;
						}

						@Override
						public void onDownloadFinished(boolean success) {
							if (success) {
								Log.e("xx",holder.mTv_dl_per.getText()+"");
								holder.mIv_download.setVisibility(View.INVISIBLE);
								holder.mTv_dl_per.setVisibility(View.VISIBLE);
								holder.mTv_dl_per.setText("查看");
							}
						}
					});
			if (canStartDownload) {

				// Nothing starts unless external storage is mounted, and the flag then stays true,
				// so the next tap tries again.
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {

					downloader.start();

					canStartDownload = false;
				}
			} else {
				// Same file tapped while it is running: it is paused and the flag goes back to
				// true, so the next tap builds a fresh downloader for it.
				if (currentTask != null) {
					downloader.pause();
					canStartDownload = true;
				}

			}
		}
	}

	private void checkLoginAndDownload(PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs attachs, View v, PregKnowledgeDetailAttViewHolder holder2) {
		// Without a token the login screen opens and no download is attempted.
		if(CommonUtil.getToken()==null){
			Intent intent=new Intent();
			intent.setClass(v.getContext(),LoginActivity.class);
			v.getContext().startActivity(intent);
		}else{
			downloadAttachment(attachs, v, holder2);
		}


	}

	public PregKnowDtListAdapter(List<PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs> list) {
		super(list);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_preg_know_detail_atts;
	}

	@Override
	protected PregKnowledgeDetailAttViewHolder createHolder(View convertView) {
		return new PregKnowledgeDetailAttViewHolder(convertView);
	}

	@Override
	protected void setDatas(final Context context, int position, final PregKnowledgeDetailAttViewHolder holder) {
		final PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs attachs =getItem(position);
		if(attachs!=null){
			String finamePath = attachs.getAttachment().getFileName();
			String filePath = attachs.getAttachment().getWebAddr();
			// The size string must be a decimal byte count for Long.parseLong, and Formatter turns
			// it into a readable unit.
			String fileSize = Formatter.formatFileSize(context,
					Long.parseLong(attachs.getAttachment().getFileSize()));
			holder.mTv_fileName.setText(finamePath + "("+ fileSize + ")");
			filePath = ApiUrls.FILE_BASE_URL + filePath;
			String dir = CommonUtil.getFilesDirPath(context, AppConstants.healthDir);
			// The name is derived the same way as in downloadAttachment, so the row's look matches
			// what a tap will find on disk.
			final String defaultPath = filePath.substring(filePath.lastIndexOf("/") + 1);

			if (new File(dir,defaultPath).exists()){
				holder.mIv_download.setVisibility(View.INVISIBLE);
				holder.mTv_dl_per.setVisibility(View.VISIBLE);
				holder.mTv_dl_per.setText(context.getResources().getText(R.string.pregnancy_knowledge_detail_check_download));

			}else{
				holder.mIv_download.setVisibility(View.VISIBLE);
				holder.mTv_dl_per.setVisibility(View.INVISIBLE);
			}
			// Both the icon and the label go to the same handler, so tapping the view label opens
			// the already downloaded file.
			holder.mIv_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkLoginAndDownload(attachs,v, holder);
				}
			});
			holder.mTv_dl_per.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkLoginAndDownload(attachs,v, holder);
				}
			});
		}
	}
}
