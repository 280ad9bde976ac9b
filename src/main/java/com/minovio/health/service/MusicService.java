/*
 * Plays audio in the background from a playlist stored in a greenDAO table. Intents to
 * onStartCommand pick actions such as play, pause, skip, seek, add or remove, and clear; these
 * move currentIndex and currentItem, keep the database in step through itemDao, and hand the
 * blocking prepare step to a single-thread executor. A Timer task broadcasts progress once a
 * second. Other state changes go out both as package-restricted broadcasts via sendUpdateBroadcast
 * and as EventBus posts on the MainMusicView tag: 1 on pause, 2 on play or resume, 3 on stop. A
 * phone-call receiver pauses playback during calls and resumes it when the line goes idle.
 * onCreate must run first, because it builds the receiver, DAO, playlist, executor and player that
 * the other methods use.
 */
package com.minovio.health.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;

import de.greenrobot.dao.query.QueryBuilder;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import notification.NotificationBuilder;

import download.DownloadCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

public class MusicService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    // 播放状态
    private static final int STATE_STOP = 1;
    /**
     * playState always holds one of these four values; progressTask compares it against the
     * literal 1, which is STATE_STOP.
     */
    private static final int STATE_PAUSE = 2;
    private static final int STATE_PLAYING = 3;
    /**
     * Only pauseForCall sets this (a chat's pause or a phone call's) and only resumeFromChat clears
     * it, so a chat-driven resume or a call's end never restarts music the user paused by hand.
     */
    private static final int STATE_CALL_PHONE = 4;

    // 播放相关
    private int playState = STATE_STOP;
    /**
     * Position of currentItem in playlist. playNext and playPrevious wrap it at both ends, and
     * playCurrent resets it by matching webAddr.
     */
    private int currentIndex; // 当前播放项索引
    /**
     * In-memory copy of the default list's rows, loaded in onCreate; every add and remove updates
     * both this list and itemDao.
     */
    private List<PlayListItem> playlist = new ArrayList<>(); // 播放列表
    private PlayListItem currentItem; // 当前播放项
    /**
     * Null after stopPlayback or clearPlaylist has released it; preparePlayer creates a new one on
     * the next start.
     */
    public MediaPlayer mediaPlayer;

    // 数据库相关
    private PlayListItemDao itemDao;
    /**
     * The default list whose id and name are stamped on newly added items; not the same object as
     * playlist.
     */
    private PlayLists playList;

    // 工具类
    private Gson gson = new Gson();
    private ToastHelper2 toaster;

    // 电话接收器
    private PhoneCallReceiver phoneReceiver;

    // 异步任务
    private ExecutorService executor;

    // 通知相关
    private String noticeTag = "MUSIC_NOTICE";
    /**
     * Title of the foreground notification built in initService.
     */
    private String notificationTitle = "孕宝音乐服务";

    // 进度相关
    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            // Reads the field once into a local, so a stopPlayback on another thread that sets
            // mediaPlayer to null between the check and the use cannot cause a
            // NullPointerException; calls on a released player throw and are caught below.
            MediaPlayer player = mediaPlayer;
            if (player == null)
                return;
            try {
                currentTime = player.getCurrentPosition();
                Intent updateIntent = new Intent();
                updateIntent.setAction("updataCurrentTime");
                if (currentItem != null)
                    updateIntent.putExtra("changePlaylistItem", gson.toJson(currentItem));
                updateIntent.putExtra("currentPlayState", playState);
                // In the stop state the reported time is forced to 0, so the UI shows the start of
                // the track whatever position was read above.
                if (playState == 1) {
                    currentTime = 0L;
                }
                updateIntent.putExtra("updataCurrentTime", currentTime);
                // Limits delivery to receivers in the one package named.
                updateIntent.setPackage("com.minovio.health");
                sendBroadcast(updateIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };
    /**
     * Runs progressTask on the timer's own thread, not the main thread, every 1000 ms once
     * onCreate has scheduled it.
     */
    private Timer timer = new Timer();
    private long currentTime;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    /**
     * Buffering progress is ignored; this exists only because the class implements the listener.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * 电话通话广播接受类
     */
    public class PhoneCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Outgoing calls are told apart by action. Every other registered broadcast is settled
            // by asking TelephonyManager for the current call state rather than reading intent
            // extras.
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                // 如果是去电（拨出）
                if (mediaPlayer != null) {
                    pauseForCall();
                    // This broadcast goes out whenever a player exists, even if pauseForCall left
                    // the state unchanged because playback was already paused.
                    sendUpdateBroadcast("pauseMusic");
                }
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        // 响铃:来电
                        if (mediaPlayer != null) {
                            pauseForCall();
                            sendUpdateBroadcast("pauseMusic");
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // 摘机（接听或拨出）
                        if (mediaPlayer != null) {
                            pauseForCall();
                            sendUpdateBroadcast("pauseMusic");
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // 挂机
                        if (mediaPlayer != null && playState == STATE_CALL_PHONE) {
                            resumeFromChat();
                            sendUpdateBroadcast("rePlayMusic");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 移除播放列表中指定索引的项
     */
    private void removeItemAt(int position) {
        // -1 arrives when the intent carries no updataPlaylist extra.
        if (position == -1 || position >= playlist.size()) {
            toaster.showFromString("列表中不存在该项");
            return;
        }
        itemDao.delete(playlist.get(position));
        playlist.remove(position);
        // playNext advances from currentIndex, not from the removed position. Example: list
        // [A,B,C] with currentIndex 0, remove position 2, and the list becomes [A,B]; currentIndex
        // becomes 1, so B plays.
        if (playlist.size() > 0) {
            playNext(null);
        } else {
            stopPlayback();
        }
        // Tells the list view to reload from the changed data.
        EventBus.getDefault().post("", "refreshMusicList");
    }

    /**
     * 播放完成监听器
     */
    private void onCompletionAdvance(MediaPlayer mp) {
        // Completion handler installed by initService and preparePlayer. After the last track,
        // playNext resets currentIndex to 0, so play continues from the first track.
        if (playlist.size() > 0) {
            playNext("");
        } else {
            stopPlayback();
        }
    }

    /**
     * 播放完成监听器
     */
    private void onCompletionNext(MediaPlayer mp) {
        // Completion handler installed only on the pre-API-23 path in onCreate; its body matches
        // onCompletionAdvance.
        if (playlist.size() > 0) {
            playNext("");
        } else {
            stopPlayback();
        }
    }

    /**
     * 上报播放次数
     */
    private void reportPlayCount(String url) {
        // Sends the current item's server id as "id". currentItem is read again when the response
        // arrives, so the addPlayCount broadcast carries whatever item is current at that moment.
        RequestParams p = new RequestParams();
        p.put("id", currentItem.getServerID());
        HttpUtil.getWithParamsSimple(url, p, null, new SimpleResponseListener(toaster) {
            @Override
            public void onResponse(String url, String result) {
                sendUpdateBroadcast("addPlayCount", gson.toJson(currentItem));
            }
        });
    }

    /**
     * 初始化服务
     */
    private void initService() {
        // Runs only on API 23 and above. It does the same setup as the fallback in onCreate plus
        // startForeground. All steps share one try, so a failure at any step, such as building the
        // notification, skips every later step and is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // 1.电话状态广播的过滤器
                IntentFilter filter = new IntentFilter();
                //开启前台通知
                Notification notification = new NotificationBuilder().build(this, notificationTitle, "Yunbao music is running", R.drawable.ic_launcher, null);
                startForeground(181, notification);
                Log.i("SERVICE", "restartng foreground successful");

                // 2.注册去电与来电的广播
                filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL); //去电
                filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED); //来电
                // From this API level the registerReceiver overload that takes a flag is used;
                // older levels use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    registerReceiver(phoneReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(phoneReceiver, filter);
                }

                // 获取DAO操作对象
                itemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
                playList = DownloadCache.getDefaultList();

                // 2.播放列表初始化
                playlist.clear();
                // Replaces any entries already in memory with the default list's rows, so
                // currentIndex counts positions in this query's order.
                playlist.addAll(itemDao.queryBuilder().where(PlayListItemDao.Properties.ListID.eq(playList.getListID())).orderAsc().build().list());

                // 3.创建异步任务执行器
                executor = Executors.newSingleThreadExecutor();

                if (mediaPlayer == null) {
                    try {
                        // 4.初始化播放器
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnBufferingUpdateListener(this);
                        mediaPlayer.setOnPreparedListener(this);
                        //开始播放
                        mediaPlayer.setOnCompletionListener(mp -> onCompletionAdvance(mp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The first tick runs at once and then every 1000 ms.
                timer.schedule(progressTask, 0, 1000);
            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }
    }

    /**
     * 添加或移除列表项
     */
    public void addOrRemoveItem(PlayListItem item) {
        // Adds or removes the item depending on DownloadCache.isCached for its web address: false
        // inserts it, true deletes it.
        if (item == null || TextUtils.isEmpty(item.getWebAddr())) {
            toaster.showFromString(getApplicationContext().getString(R.string.notList) + "或播放源地址有误");
            return;
        }

        if (!DownloadCache.isCached(item.getWebAddr())) {
            // Stamps the default list's id, its name and the current time before the item is
            // saved.
            item.setListID(playList.getListID());
            item.setListName(playList.getListName());
            item.setAddTime(System.currentTimeMillis());

            // 开启查询日志
            itemDao.queryBuilder();
            // The results of queryBuilder() are thrown away. These static flags turn on greenDAO
            // logging of bound values and SQL for every later query in the process.
            QueryBuilder.LOG_VALUES = true;

            itemDao.queryBuilder();
            QueryBuilder.LOG_SQL = true;

            // Replaces any row with the same key instead of failing on a duplicate.
            itemDao.insertOrReplace(item);
            playlist.add(item);
        } else {
            // Deletes by web address, used here as the row key.
            itemDao.deleteByKey(item.getWebAddr());
            playlist.remove(item);
            // Playback moves on or stops only if the removed item is the one playing; the else
            // below belongs to the inner if.
            if (currentItem != null && item.getWebAddr().equals(currentItem.getWebAddr()))
                if (playlist.size() == 0) {
                    stopPlayback();
                } else {
                    playNext(null);
                }
        }
        EventBus.getDefault().post("", "refreshMusicList");
    }

    /**
     * 清空播放列表
     */
    public synchronized void clearPlaylist() {
        // Pausing first posts MainMusicView 1; the release below then posts 3.
        pausePlayback();
        if (mediaPlayer != null) {
            playState = STATE_STOP;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playlist.clear();
        currentItem = null;
        EventBus.getDefault().post(3, "MainMusicView");
        EventBus.getDefault().post("", "refreshMusicList");
        // Calling onDestroy directly unregisters the receiver and drops foreground status, but
        // does not stop the service itself. A repeated unregister failure is caught inside
        // onDestroy.
        onDestroy();
    }

    /**
     * 初始化mediaplayer
     */
    private void preparePlayer() {
        // Creates a new player after stop or clear has released the old one, using the same
        // listeners as initService.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(mp -> onCompletionAdvance(mp));
        }
    }

    /**
     * suriAddr is not used. Example with 3 items: currentIndex 2 becomes 3, which equals the size,
     * so it wraps to 0.
     */
    public void playNext(String suriAddr) {
        if (playlist == null || playlist.size() <= 0)
            return;
        currentIndex++;
        if (currentIndex == playlist.size())
            currentIndex = 0;
        // Catches the case where the list has shrunk and currentIndex now points past its end
        // without equalling its size; then nothing plays.
        try {
            currentItem = playlist.get(currentIndex);
            playCurrent();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 自定义toast
        toaster = new ToastHelper2(this);

        // 初始化电话广播接收器
        phoneReceiver = new PhoneCallReceiver();
        // Below API 23 the same setup runs inline, without startForeground, and completion goes to
        // onCompletionNext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initService();
        } else {
            // 1.电话状态广播的过滤器
            IntentFilter filter = new IntentFilter();
            // 2.注册去电与来电的广播
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL); //去电
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED); //来电
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                registerReceiver(phoneReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(phoneReceiver, filter);
            }

            // 获取DAO操作对象
            itemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
            playList = DownloadCache.getDefaultList();

            // 2.播放列表初始化
            playlist.clear();
            playlist.addAll(itemDao.queryBuilder().where(PlayListItemDao.Properties.ListID.eq(playList.getListID())).orderAsc().build().list());

            // 3.创建异步任务执行器
            executor = Executors.newSingleThreadExecutor();

            if (mediaPlayer == null) {
                try {
                    // 4.初始化播放器
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnPreparedListener(this);
                    //开始播放
                    mediaPlayer.setOnCompletionListener(mp -> onCompletionNext(mp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            timer.schedule(progressTask, 0, 1000);
        }


    }

    @Override
    public void onDestroy() {
        // Both cleanup calls share one try. If unregisterReceiver throws because the receiver was
        // never registered or was already removed, stopForeground is skipped.
        try {
            unregisterReceiver(phoneReceiver);
            // Boolean.TRUE unboxes to true, which also removes the notification.
            stopForeground(Boolean.TRUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // startPlayback never calls start(), so playback begins here once preparation finishes.
        mp.start();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system will not recreate the service after killing it, so no
        // null-intent restart is expected.
        if (intent == null)
            return START_NOT_STICKY;

        // 仅在action不为空时处理
        if (!TextUtils.isEmpty(intent.getAction())) {
            String actionName = intent.getAction();
            switch (actionName) {
                case "pauseMusic": {
                    pausePlayback();
                    break;
                }
                case "pauseMusicfromChat": {
                    pauseForCall();
                    break;
                }
                case "rePlayMusic": {
                    resumePlayback();
                    break;
                }
                case "rePlayMusicfromChat": {
                    resumeFromChat();
                    break;
                }
                case "nextMusic": {
                    playNext(null);
                    break;
                }
                case "previousMusic": {
                    playPrevious(null);
                    break;
                }
                case "changePlaylistItem": {
                    Log.d("chen", "onStartCommand: " + intent.getStringExtra("changePlaylistItem"));

                    // Gson returns null for a null extra, and then the first playlist entry is
                    // used. If the list is empty, playCurrent shows a toast and stops.
                    currentItem = gson.fromJson(intent.getStringExtra("changePlaylistItem"), PlayListItem.class);
                    // 判断对象是否为null
                    if (currentItem == null && playlist.size() > 0) {
                        currentItem = playlist.get(0);
                    }
                    playCurrent();
                    break;
                }
                case "updataPlaylist": { //移除列表里的项并重新播放等
                    removeItemAt(intent.getIntExtra("updataPlaylist", -1));
                    break;
                }
                case "addPlayListItem": { //向playlist里添加或者删除项目
                    // A missing or unparsable extra gives null, which addOrRemoveItem rejects with
                    // a toast.
                    addOrRemoveItem(gson.fromJson(intent.getStringExtra("addPlayListItem"), PlayListItem.class));
                    break;
                }
                case "clearPlaylist": { //移除整个播放列表
                    clearPlaylist();
                    break;
                }
                case "stopMusic": {
                    stopPlayback();
                    break;
                }
                case "setCurrentPosition": {
                    if (mediaPlayer != null)
                        mediaPlayer.seekTo(intent.getIntExtra("setCurrentPosition", 0));
                    break;
                }
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void pausePlayback() {
        // State changes only if the player is actually playing, but the MainMusicView 1 event is
        // posted in every case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = STATE_PAUSE;
        }
        EventBus.getDefault().post(1, "MainMusicView");
    }

    public void pauseForCall() {
        // Unlike pausePlayback, this returns without posting when the user has already paused.
        if (playState == STATE_PAUSE)
            return;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = STATE_CALL_PHONE;
        }
        EventBus.getDefault().post(1, "MainMusicView");
    }

    /**
     * Runs on the executor's one thread, and prepare() blocks until the source is ready;
     * stopPlayback and clearPlaylist wait for it before releasing the player. Every error is only
     * logged.
     */
    public synchronized void startPlayback(String url) {
        try {
            // Set before preparation, so a source that fails still leaves playState at
            // STATE_PLAYING.
            playState = STATE_PLAYING;
            preparePlayer();
            // reset returns the player to idle, so setDataSource is legal even after a previous
            // track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare(); // 同步准备
            // Fills in a stored duration of 0 from the player, in milliseconds, and saves it to
            // the database.
            if (currentItem.getDuration() == 0 && mediaPlayer.getDuration() != 0) {
                currentItem.setDuration((long) mediaPlayer.getDuration());
                itemDao.update(currentItem);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPrevious(String suriAddr) {
        if (playlist == null || playlist.size() <= 0)
            return;
        // Example: currentIndex 0 becomes -1, so it wraps to the last index, size − 1.
        currentIndex--;
        if (currentIndex < 0)
            currentIndex = playlist.size() - 1;
        try {
            currentItem = playlist.get(currentIndex);
            playCurrent();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void resumePlayback() {
        // Acts only from STATE_PAUSE; from STATE_CALL_PHONE or STATE_STOP nothing happens and
        // nothing is posted.
        if (playState == STATE_PAUSE) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            playState = STATE_PLAYING;
            EventBus.getDefault().post(2, "MainMusicView");
        }


    }

    public void resumeFromChat() {
        // Mirror of resumePlayback that acts only when a call or chat caused the pause.
        if (playState == STATE_CALL_PHONE) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            playState = STATE_PLAYING;
            EventBus.getDefault().post(2, "MainMusicView");
        }
    }

    /**
     * Finds currentItem in the list or adds it, broadcasts the index, queues the blocking start,
     * reports a play, and posts UI events. The events go out before the track has actually
     * started.
     */
    public void playCurrent() {
        if (currentItem == null || (currentItem != null && TextUtils.isEmpty(currentItem.getWebAddr()))) {
            toaster.showFromString(getApplicationContext().getString(R.string.notList) + "或播放源地址有误");
            stopPlayback();
            return;
        }

        // If no entry's webAddr matches, currentItem and currentIndex stay as they were.
        if (DownloadCache.isCached(currentItem.getWebAddr())) {
            // 已在列表中：定位其索引并补全时长与本地路径
            for (int index = 0; index < playlist.size(); index++) {
                if (playlist.get(index).getWebAddr().equals(currentItem.getWebAddr())) {
                    currentIndex = index;
                    if (playlist.get(index).getDuration() == 0) {
                        playlist.get(index).setDuration(DownloadCache.getCachedItem(currentItem.getWebAddr()).getDuration());
                    }
                    if (DownloadCache.hasFile(playlist.get(index).getWebAddr())) {
                        playlist.get(index).setFilePath(DownloadCache.getCachedFile(playlist.get(index).getWebAddr()).getFilePath());
                    }
                    // Swaps the deserialized copy for the list's own object, so startPlayback's
                    // duration update applies to the list entry.
                    currentItem = playlist.get(index);
                    break;
                }
            }
        } else {
            currentItem.setListID(playList.getListID());
            currentItem.setListName(playList.getListName());
            currentItem.setAddTime(System.currentTimeMillis());

            // 开启查询日志
            itemDao.queryBuilder();
            QueryBuilder.LOG_VALUES = true;

            itemDao.queryBuilder();
            QueryBuilder.LOG_SQL = true;

            itemDao.insertOrReplace(currentItem);
            // Set to the size before adding, so it points at the appended item: with 4 entries it
            // becomes 4.
            currentIndex = playlist.size();
            playlist.add(currentItem);
        }

        // Passed as an Integer, so sendUpdateBroadcast stores it as an int extra.
        sendUpdateBroadcast("updataCurrentIndex", new Integer[]{currentIndex});

        // The task reads currentItem when it runs, not when it is queued; if another playCurrent
        // changes it in the meantime, both queued tasks play the newer item.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 有本地文件路径时优先播放本地文件
                if (currentItem == null)
                    return;
                // A stored local file path takes priority over the network address.
                if (!TextUtils.isEmpty(currentItem.getFilePath())) {
                    // 本地资源
                    if ((new File(currentItem.getFilePath())).exists()) {
                        startPlayback(currentItem.getFilePath());
                    } else {
                        toaster.showFromString("该文件可能被移除");
                    }
                } else {
                    if (ViewHelper.getInstance().isNetworkAvailable()) {
                        // 网络资源
                        startPlayback(ApiUrls.RESOURCE_BASE_URL + currentItem.getWebAddr());
                    } else {
                        toaster.showFromString("当前无网络，无法播放");
                    }
                }
            }
        });

        // 上报播放次数
        if (currentItem.getType() != null)
            switch (currentItem.getType()) {
                case "music":
                    reportPlayCount(ApiUrls.MUSIC_PLAY_COUNT_URL);
                    break;
                case "story":
                    reportPlayCount(ApiUrls.STORY_PLAY_COUNT_URL);
                    break;
            }

        EventBus.getDefault().post("", "refreshMusicList");
        EventBus.getDefault().post(2, "MainMusicView");
    }

    public synchronized void stopPlayback() {
        // Does nothing when the player is already null, so a second call sends no stopMusic
        // broadcast or event 3.
        if (mediaPlayer != null) {
            playState = STATE_STOP;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            sendUpdateBroadcast("stopMusic");
            EventBus.getDefault().post(3, "MainMusicView");
            // Same direct onDestroy cleanup as in clearPlaylist.
            onDestroy();
        }
    }

    // 发送更新广播的辅助方法
    private <T> void sendUpdateBroadcast(String action, T... values) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Only the first value is used, and only if it is a String, Long or Integer; any other
        // type, or no value, sends the bare action. The extra's key is the action name:
        // updataCurrentIndex with {2} gives an int extra updataCurrentIndex=2.
        if (values.length > 0 && values[0] != null) {
            if (values[0] instanceof String) {
                intent.putExtra(action, (String) values[0]);
            } else if (values[0] instanceof Long) {
                intent.putExtra(action, (Long) values[0]);
            } else if (values[0] instanceof Integer) {
                intent.putExtra(action, (Integer) values[0]);
            }
        }
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

}
