/*
 * Runs a music player screen that never plays audio itself. Taps on its controls send named
 * commands to a music service through ViewHelper.startMusicService. The service reports back
 * through local broadcasts handled by PlayerReceiver and through tagged EventBus events, and these
 * keep playState, isExecute, the current item, the seek bar, the labels and the phonograph
 * animation in step with it. A per-track download runs as a DownloadTask on a small thread pool,
 * with the running task stored as the download button's tag. refresh must bind the views before
 * initWeight registers listeners, and onDestroyView undoes those registrations.
 */
package com.minovio.health.fragment.antenatal_training;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.DownloadRoundBtn;
import com.minovio.health.widget.basetools.Phonograph2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.SafeHandler;

import download.DownloadCache;
import download.DownloadManager;
import download.DownloadTask;

import network.ApiUrls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Player screen whose visible state follows what the music service reports, not what the buttons
 * last sent.
 */
public class MusicPlayFragment extends AntenatalTrainingBaseFragment {
    /**
     * 播放状态：1 停止，2 暂停，3 播放
     */
    private int playState = 1;
    /**
     * Registered in initWeight and unregistered in onDestroyView, so it is live only while the
     * view exists.
     */
    private PlayerReceiver playerReceiver;
    /**
     * Last position received in updataCurrentTime; the start label shows it when the user releases
     * the seek bar.
     */
    private long currentTime;
    /**
     * Current track, set by the changePlaylistItem event or by JSON in an updataCurrentTime
     * broadcast, and set to null by clearPlaylist. While it is null, the play button sends
     * changePlaylistItem without a payload and the download button does nothing.
     */
    private PlayListItem playListItem;

    SeekBar musicPlaySeekBar;
    Phonograph2 phonographIv;
    DownloadRoundBtn musicDownloadBtn;
    TextView musicPlayTimeEndTv2;
    TextView musicPlayTimeBeginTv1;
    BaseTitle baseTitle;
    ImageButton musicPlayStartChb;
    /**
     * Three worker threads run DownloadTasks; shutdownNow in onDestroyView stops them with the
     * view.
     */
    private ExecutorService executorService;
    /**
     * 播放按钮当前显示的状态，随播放状态变化
     */
    private int isExecute;
    /**
     * Updated when a download completes, together with playListItemDao, so the playlist row
     * records the finished file.
     */
    private DownloadFilesDao downloadfilesDao;
    /**
     * Kept so that updataCurrentIndex broadcasts can push the new index into a list dialog that is
     * already open.
     */
    private MusicPlayListDialog dialogFragment;
    private PlayListItemDao playListItemDao;
    /**
     * Index last reported by the service; it seeds the list dialog and is posted as
     * showHomeMusicInfo.
     */
    private int currentIndex;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_music_play;
    }

    /**
     * Used to post download-completion work and the delayed phonograph restart; the override hands
     * every message on unchanged.
     */
    private SafeHandler handler = new SafeHandler() {
        @Override
        public boolean sendAtTime(Message msg, long uptimeMillis) {
            int what = msg.what;
            return super.sendAtTime(msg, uptimeMillis);
        }
    };
    /**
     * Full URL of the current item (FILE_BASE_URL plus webAddr). Download callbacks compare their
     * own url with it, so a task for a track the user has left no longer moves the button.
     */
    private String CurrentdownUrl = "";//当前的url
    private PlayLists playList;


    /**
     * Shows the play icon and marks the button as paused (2) but leaves playState alone; the
     * caller or the receiver sets that.
     */
    private void state2() {
        musicPlayStartChb.setImageResource(R.drawable.play4);
        isExecute = 2;
    }

    /**
     * Sticky event, so it is also delivered when initWeight registers. playState and isExecute go
     * back to stopped (1) until the service's next broadcast reports the real state, and the item
     * is sent to the service as JSON.
     */
    @Subscriber(tag = "changePlaylistItem")
    public void changePlaylistItem(PlayListItem currentPlayListItem) {
        this.playListItem = currentPlayListItem;
        if (null != playListItem) {
            CurrentdownUrl = ApiUrls.FILE_BASE_URL + playListItem.getWebAddr();
        }
        if (phonographIv.isPlaying()) {
            phonographIv.resume();
        } else {
            phonographIv.start();
        }
        playState = 1;
        isExecute =1;
        musicDownloadBtn.setIsFinish(false);//先置为false
        // Cleared so the new track shows no download progress until a download starts or a
        // broadcast finds the file already downloaded.
        musicDownloadBtn.setProgress(0L);
        ViewHelper.getInstance().startMusicService(mActivity, "changePlaylistItem", new String[]{gson.toJson(this.playListItem)});
    }

    /**
     * Resets the labels and the seek bar and drops the current item; unlike stopMusic it changes
     * only the icon, not isExecute.
     */
    @Subscriber(tag = "clearPlaylist")
    public void clearPlaylist(String action) {
        musicPlayStartChb.setImageResource(R.drawable.play4);
        playState = 1;
        musicPlayTimeBeginTv1.setText("00:00");
        musicPlayTimeEndTv2.setText("00:00");
        musicPlaySeekBar.setProgress(0);
        phonographIv.stop();
        baseTitle.getTitleTv().setText("");
        playListItem = null;
    }


    @Override
    public void initWeight() {
        // Sticky registration delivers events posted before this view existed; onDestroyView
        // removes those sticky events again.
        EventBus.getDefault().registerSticky(this);

        IntentFilter intentFilter = new IntentFilter();
        playerReceiver = new PlayerReceiver();
        intentFilter.addAction("updataCurrentTime");
        intentFilter.addAction("updataCurrentIndex");
        intentFilter.addAction("setCurrentPosition");
        intentFilter.addAction("stopMusic");
        intentFilter.addAction("pauseMusic");
        intentFilter.addAction("addPlayCount");
        // From API 33 a runtime receiver must declare whether it is exported; NOT_EXPORTED accepts
        // only broadcasts from this app.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            mActivity.registerReceiver(playerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            mActivity.registerReceiver(playerReceiver, intentFilter);
        }
        executorService = Executors.newFixedThreadPool(3);
        downloadfilesDao = MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao();
        playListItemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
        // Playlist handed to the list dialog when its button is tapped.
        playList = DownloadCache.getPlayLists();

        musicPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int progress;

            /**
             * 拖动条进度改变的时候调用。参数fromUser表示改变是否是用户改变的
             * @param seekBar
             * @param value
             * @param fromUser
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (null != getPlayListItem() && null != seekBar) {
                    // Converts seek bar units to track time, for example value 25, max 100 and
                    // duration 200000 give 50000. The value is only held here until the drag ends.
                    progress = (int) (((value * getPlayListItem().getDuration()) / seekBar.getMax()));
                }
            }

            /**
             * 拖动条开始拖动的时候调用。
             * @param seekBar
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * 拖动条停止拖动的时候调用
             * @param seekBar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The service is asked to seek once, on release, rather than on every change
                // during the drag.
                ViewHelper.getInstance().startMusicService(mActivity, "setCurrentPosition", new Integer[]{progress});
                // Finds the label again if the field has been cleared while the view still exists.
                if (musicPlayTimeBeginTv1 == null && null != getView()) {
                    musicPlayTimeBeginTv1 = (TextView) getView().findViewById(R.id.musicPlayTimeBeginTv1);
                }
                musicPlayTimeBeginTv1.setText(ViewHelper.getInstance().formatMinuteSecond(currentTime));
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImage:
                if (bundle != null) {
                    // formWhere picks where the back button goes: 2 switches to fragment 1, 1
                    // switches to fragment 0, and any other value (default -1) finishes the
                    // activity.
                    int where = bundle.getInt(getString(R.string.formWhere), -1);
                    switch (where) {
                        case 2:
                            ((AntenatalTrainingActivity) mActivity).switchFragment(1, "", bundle);
                            break;
                        case 1:
                            ((AntenatalTrainingActivity) mActivity).switchFragment(0, "", bundle);
                            break;
                        default:
                            mActivity.finish();
                            break;
                    }
                } else {
                    mActivity.finish();
                }
                break;
            case R.id.musicPlayStartChb:
                // The icon changes at once, and the receiver later aligns it with the state the
                // service reports. Playing (3) pauses, stopped (1) starts the current item, paused
                // (2) resumes.
                switch (playState) {
                    case 3:
                        ViewHelper.getInstance().startMusicService(mActivity, "pauseMusic");
                        phonographIv.pause();
                        state2();
                        break;
                    case 1:
                        // With no item the service decides what to play, and the UI waits for its
                        // broadcast.
                        if (null==playListItem){
                            ViewHelper.getInstance().startMusicService(mActivity, "changePlaylistItem");
                            return;
                        }
                        ViewHelper.getInstance().startMusicService(mActivity, "changePlaylistItem", new String[]{gson.toJson(playListItem)});
                        phonographIv.start();
                        state3();
                        break;
                    case 2:
                        phonographIv.resume();
                        ViewHelper.getInstance().startMusicService(mActivity, "rePlayMusic");
                        state3();
                        break;
                }
                break;
            case R.id.musicPlayPreviousIbtn:
                //停止下载
                if (musicDownloadBtn != null) {
                    musicDownloadBtn.setProgress(0L);
                }
                // cancelAll stops every download, not just the tagged one, since the track is
                // about to change.
                DownloadManager.getInstance(mActivity).cancelAll();
                ViewHelper.getInstance().startMusicService(mActivity, "previousMusic");
                break;
            case R.id.musicPlayNextIbtn:
                //停止下载
                if (musicDownloadBtn != null) {
                    musicDownloadBtn.setProgress(0L);
                }
                DownloadManager.getInstance(mActivity).cancelAll();
                ViewHelper.getInstance().startMusicService(mActivity, "nextMusic");
                break;
            case R.id.musicPlayDown:
                if (null==playListItem){
                    return;
                }
                // An already downloaded file fills the button to its maximum instead of starting a
                // new task.
                if (DownloadCache.isDownloaded(playListItem.getWebAddr())) {
                    showToast("您已经下载过了");
                    if (musicDownloadBtn != null) {
                        musicDownloadBtn.setProgress(musicDownloadBtn.getMax());
                    }
                    return;
                }
                // The tag holds the running task, so a tap with no tag starts a download and a tap
                // with a tag cancels it.
                if (musicDownloadBtn.getTag() == null) {

                    if(!TextUtils.isEmpty(playListItem.getWebAddr())){
                        String url = ApiUrls.FILE_BASE_URL + playListItem.getWebAddr();
                        // download may return null, in which case nothing is tagged or queued.
                        DownloadTask downloadTask = DownloadManager.getInstance(mActivity).download(url, ViewHelper.getInstance().getHealthDirPath("downloads"),
                                new DownloadTask.DownloadCallback() {
                                    @Override
                                    public void onTotal(long total, String url) {
                                        // Sets the button's maximum only when this task belongs to
                                        // the track on screen.
                                        if (TextUtils.equals(CurrentdownUrl, url)) {
                                            musicDownloadBtn.setMax(total);
                                        }
                                    }

                                    @Override
                                    public void onComplete(long progress, DownloadFiles downloadedFile, final String url) {
                                        //更新数据库
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (TextUtils.equals(CurrentdownUrl, url )) {
                                                    DownloadFiles newDownloadFile= DownloadFiles.merge(getPlayListItem(),downloadedFile);
                                                    downloadfilesDao.update(newDownloadFile);
                                                    if (musicDownloadBtn != null) {
                                                        musicDownloadBtn.setProgress(progress);
                                                    }

                                                    EventBus.getDefault().post(newDownloadFile, "addDoneWebaddr");
                                                        //增加完成文件，更新播放列表中该item的文件属性
                                                    playListItemDao.update(PlayListItem.doneFileToPlaylistItem(newDownloadFile,getPlayListItem()));
                                                }
                                                // Runs whether or not the URL matched, so the button
                                                // is free for the next tap even after the user
                                                // switched tracks.
                                                if (musicDownloadBtn != null && musicDownloadBtn.getTag() != null) {
                                                    ((DownloadTask) musicDownloadBtn.getTag()).cancel();
                                                    musicDownloadBtn.setTag(null);
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onError(Exception e, String url) {
                                        // The toast shows for any failed task, but only the
                                        // current track's failure clears the tag.
                                        showToast("下载失败");
                                        if (TextUtils.equals(CurrentdownUrl, url )) {
                                            musicDownloadBtn.setTag(null);
                                        }
                                    }

                                    @Override
                                    public void onProgress(final long progress, final String url) {
                                        if (musicDownloadBtn != null) {
                                            // Posted through the view so setProgress runs on the
                                            // UI thread; the URL is checked again when it runs.
                                            musicDownloadBtn.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (musicDownloadBtn != null && TextUtils.equals(CurrentdownUrl, url )) {
                                                        musicDownloadBtn.setProgress(progress);
                                                    }
                                                }
                                            });
                                        } else if (null != getView()) {
                                            // With no button this update is dropped; the button is
                                            // only looked up again for later callbacks.
                                            musicDownloadBtn = (DownloadRoundBtn) getView().findViewById(R.id.musicPlayDown);
                                        }

                                    }
                                });
                        if (downloadTask != null) {
                            musicDownloadBtn.setTag(downloadTask);
                            executorService.execute(downloadTask);
                        }
                    }
                } else {
                    ((DownloadTask)musicDownloadBtn.getTag()).cancel();
                    musicDownloadBtn.setTag(null);
                }
                break;

            case R.id.musicPlayListIbtn:
                // A new dialog is built on each tap with the playlist, the DAO and the last
                // reported index.
                dialogFragment = MusicPlayListDialog.newInstance(mActivity, playList, playListItemDao
                        , currentIndex);

                dialogFragment.showDialog();
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Tear-down order: stop broadcasts, cancel the tagged download, interrupt the pool, then
        // unregister EventBus and remove the sticky events so a new view does not replay the old
        // track, stop or removal.
        mActivity.unregisterReceiver(playerReceiver);
        //关闭下载
        if (musicDownloadBtn.getTag() != null) {
            ((DownloadTask) musicDownloadBtn.getTag()).cancel();
            musicDownloadBtn.setTag(null);
        }
        executorService.shutdownNow();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(PlayListItem.class, "changePlaylistItem");
        EventBus.getDefault().removeStickyEvent(String.class, "clearPlaylist");
        EventBus.getDefault().removeStickyEvent(String.class, "stopMusic");
        EventBus.getDefault().removeStickyEvent(DownloadFiles.class, "removeDoneFile");
        super.onDestroyView();
    }

    /**
     * Binds the views and click listeners; initWeight reads musicPlaySeekBar and needs this to
     * have run first.
     */
    @Override
    public void refresh(View view) {
        baseTitle = view.findViewById(R.id.baseTitle);
        phonographIv = view.findViewById(R.id.phonographIv);
        musicPlayTimeBeginTv1 = view.findViewById(R.id.musicPlayTimeBeginTv1);
        musicPlaySeekBar = view.findViewById(R.id.musicPlaySeekBar);
        musicPlayTimeEndTv2 = view.findViewById(R.id.musicPlayTimeEndTv2);
        musicDownloadBtn = view.findViewById(R.id.musicPlayDown);
        musicPlayStartChb = view.findViewById(R.id.musicPlayStartChb);

        view.findViewById(R.id.leftImage).setOnClickListener(this);
        musicDownloadBtn.setOnClickListener(this);
        musicPlayStartChb.setOnClickListener(this);
        view.findViewById(R.id.musicPlayPreviousIbtn).setOnClickListener(this);
        view.findViewById(R.id.musicPlayNextIbtn).setOnClickListener(this);
        view.findViewById(R.id.musicPlayListIbtn).setOnClickListener(this);
    }


    /**
     * When a downloaded file is removed elsewhere and it is the current track's file, the button
     * returns to not downloaded. The current item's webAddr must be non-null.
     */
    @Subscriber(tag = "removeDoneFile")
    public void removeDoneFile(DownloadFiles downloadFiles) {
        if (playListItem != null && playListItem.getWebAddr().equals(downloadFiles.getWebAddr())) {
            musicDownloadBtn.setIsFinish(false);
            musicDownloadBtn.setProgress(0L);
        }
    }

    /**
     * Shows the pause icon and marks the button as playing (3).
     */
    public void state3() {
        musicPlayStartChb.setImageResource(R.drawable.pause);
        isExecute = 3;
    }

    /**
     * Also called with null by the receiver's stopMusic case. state2 sets the icon, then isExecute
     * is overwritten with 1 so later stop reports match it.
     */
    @Subscriber(tag = "stopMusic")
    public void stopMusic(String action) {
        state2();
        playState = 1;
        isExecute = 1;
        musicPlayTimeBeginTv1.setText("00:00");
        musicPlayTimeEndTv2.setText("00:00");
        musicPlaySeekBar.setProgress(0);
        phonographIv.stop();
        baseTitle.getTitleTv().setText("");
    }


    /**
     * Maps the reported time onto the seek bar, for example time 50000, duration 200000 and max
     * 100 give 25. A duration of 0 or less sets progress 0 instead of dividing.
     */
    public void updataCurrentTime(final long time) {
        currentTime = time;
        musicPlaySeekBar.post(new Runnable() {
            @Override
            public void run() {
                if (null != getPlayListItem()) {
                    if (getPlayListItem().getDuration() > 0) {
                        if (musicPlaySeekBar != null) {
                            long tt = (musicPlaySeekBar.getMax() * time) / getPlayListItem().getDuration();
                            musicPlaySeekBar.setProgress((int) tt);
                        }
                    } else if (musicPlaySeekBar != null) {
                        musicPlaySeekBar.setProgress(0);
                    }
                }
            }
        });
        // Formats the same time for the start label on the UI thread, with "00:00" when the text
        // is empty.
        musicPlayTimeBeginTv1.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder(60);
                stringBuilder.append(ViewHelper.getInstance().formatMinuteSecond(time));
                String s1 = ViewHelper.nullToEmpty(stringBuilder.toString());
                if (musicPlayTimeBeginTv1 != null) {
                    musicPlayTimeBeginTv1.setText(s1.isEmpty() ? "00:00" : stringBuilder.toString());
                }
            }
        });
        Log.d("chen", "updataCurrentTime: currentTime=" + time + "playState=" + playState);
        // Only while playing (3): after 1010 ms the phonograph is restarted if it has stopped. The
        // state is read again then, since a broadcast may have paused or stopped playback in the
        // meantime.
        if (!(playState == 1 || playState == 2)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(getPlayState() == 1 || getPlayState() == 2) && null != phonographIv) {
                        phonographIv.startIfStop();
                    }
                }
            }, 1010);
        }
    }

    private PlayListItem getPlayListItem() {
        return playListItem;
    }

    /**
     * Handles the service's broadcasts registered in initWeight and turns each action into view
     * and state changes.
     */
    public class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //更新进度条
            String action = intent.getAction();
            switch (action) {
                case "updataCurrentIndex":
                    // The extra with the same name as the action carries the index, and 0 is used
                    // when it is absent.
                    currentIndex = intent.getIntExtra("updataCurrentIndex", 0);
                    if (null != dialogFragment) {
                        dialogFragment.updateCurrentIndex(getCurrentIndex());
                    }
                    EventBus.getDefault().post(getCurrentIndex(), "showHomeMusicInfo");
                    break;
                case "updataCurrentTime":
                    // Besides the time, this broadcast may carry the current item as JSON, which
                    // replaces playListItem and refreshes the title, end label, download URL and
                    // download button.
                    long time = intent.getLongExtra("updataCurrentTime", 0);
                    updataCurrentTime(time);

                    String json = intent.getStringExtra("changePlaylistItem");
                    if (!TextUtils.isEmpty(json)) {
                        playListItem = gson.fromJson(intent.getStringExtra("changePlaylistItem"), PlayListItem.class);
                        if (getPlayListItem() != null) {
                            CurrentdownUrl = ApiUrls.FILE_BASE_URL + getPlayListItem().getWebAddr();
                        }
                        baseTitle.getTitleTv().setText(getPlayListItem().getName());
                        musicPlayTimeEndTv2.setText(ViewHelper.getInstance().formatMinuteSecond(getPlayListItem().getDuration()));
                        if (DownloadCache.isDownloaded(getPlayListItem().getWebAddr())) {
                            if (null != musicDownloadBtn && musicDownloadBtn.getProgress() != musicDownloadBtn.getMax()) {
                                musicDownloadBtn.setProgress(musicDownloadBtn.getMax());
                            }
                        }
                    }
                    // A missing currentPlayState reads as 0, which differs from any set state, so
                    // playState becomes 0 and no case matches. When the state changes, the icon is
                    // redrawn only if isExecute shows something else, for example service 3 while
                    // the button shows 2 calls state3.
                    if (intent.getIntExtra("currentPlayState", 0) != getPlayState()) {
                        playState = intent.getIntExtra("currentPlayState", 0);

                        switch (playState) {
                            case 2:
                                if (!(isExecute == 2)) {//更新状态
                                    resetPlayButton();
                                }
                                break;
                            case 3:
                                if (!(isExecute == 3)) {//更新状态
                                    state3();
                                }
                                break;
                            // Stopped: a running animation is paused, otherwise stopped. isExecute
                            // ends at 2 because resetPlayButton calls state2 after it is set to 1.
                            case 1:
                                if (!(isExecute == 1)) {
                                    if (phonographIv.isPlaying()) {
                                        phonographIv.pause();
                                    } else {
                                        phonographIv.stop();
                                    }
                                    isExecute = 1;
                                    resetPlayButton();
                                }
                                break;
                        }
                    }
                    break;
                case "pauseMusic":
                    // Only the icon changes; playState follows from the next updataCurrentTime
                    // broadcast.
                    resetPlayButton();
                    break;
                case "stopMusic":
                    stopMusic(null);
                    break;
                case "addPlayCount":
                    // Forwards the current item, which may be null, to EventBus listeners under
                    // addPlayCount.
                    EventBus.getDefault().post(getPlayListItem(), "addPlayCount");
                    break;
            }
        }
    }

    private int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Shows the paused state; the receiver's pause, stop and pauseMusic paths use this.
     */
    private void resetPlayButton() {
        state2();//暂停状态
    }

    private int getPlayState() {
        return playState;
    }

}
