package com.minovio.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.ATCategoryDetilasListActivity;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.activity.IntroduceMusicActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.fragment.antenatal_training.MusicFragment;
import com.minovio.health.fragment.antenatal_training.MusicPlayFragment;
import com.minovio.health.fragment.antenatal_training.StoryFragment;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.MuscleClassDialog;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.widget.basetools.ViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Job 18, music player: a track tapped in the training screen's music list (opened from the music splash and its
 * intro) goes to the play screen, which hands it to MusicService; the service plays it from its address, its play
 * is counted and the play screen shows its name (the tab lists the tracks alone); a story category chosen in the story
 * tab lists its stories (the music category none). A
 * downloaded track is handed to MusicService the way the play screen does it
 * (ViewHelper.startMusicService "changePlaylistItem" with the item as JSON); the service plays the local file and
 * tells the floating player (EventBus "MainMusicView": 2 play, 1 pause) and the play screen (broadcast
 * "updataCurrentTime" with currentPlayState 3 playing, 2 paused); the app's pause and replay controls pause and
 * resume it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    private final List<Integer> shown = new ArrayList<>();

    /** Stands for the floating player's subscriber (HomeActivity.mainMusicView). */
    @Subscriber(tag = "MainMusicView")
    public void mainMusicView(int messageType) {
        shown.add(messageType);
    }

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
        // The bus as a fresh app start has it: earlier tests' screens leave their fragments subscribed (the app
        // clears the bus only when its main screen closes), with lists whose answers never came in.
        EventBus.getDefault().clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        ApiServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The command the app sent to the service last, delivered to it. */
    private static void deliver(ServiceController<MusicService> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent command = shadowOf(app).getNextStartedService();
        assertNotNull("the app started the music service", command);
        assertEquals(MusicService.class.getName(), command.getComponent().getClassName());
        service.withIntent(command).startCommand(0, 1);
    }

    /** The play state the last "updataCurrentTime" broadcast reported. */
    private static int reportedState() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("updataCurrentTime".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("currentPlayState", -1);
            }
        }
        return -1;
    }

    @Test
    public void playsPausesAndResumesATrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File track = new File(app.getFilesDir(), "lullaby.mp3");
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        PlayListItem item = new PlayListItem("music/lullaby.mp3").setName("摇篮曲").setType("music")
                .setServerID("1").setDuration(0L).setFilePath(track.getAbsolutePath());

        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicService music = service.get();
        ViewHelper.getInstance().startMusicService(app, "changePlaylistItem", new String[] {new Gson().toJson(item)});
        deliver(service);
        await("the track plays", () -> music.mediaPlayer != null && music.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(track.getAbsolutePath()),
                shadowOf(music.mediaPlayer).getDataSource());
        await("the floating player shows playing", () -> shown.contains(2));
        await("the play screen is told it plays", () -> reportedState() == 3);

        shown.clear();
        ViewHelper.getInstance().startMusicService(app, "pauseMusic");
        deliver(service);
        assertFalse("the track is paused", music.mediaPlayer.isPlaying());
        await("the floating player shows paused", () -> shown.contains(1));
        await("the play screen is told it is paused", () -> reportedState() == 2);

        shown.clear();
        ViewHelper.getInstance().startMusicService(app, "rePlayMusic");
        deliver(service);
        assertTrue("the track plays again", music.mediaPlayer.isPlaying());
        await("the floating player shows playing again", () -> shown.contains(2));
        service.destroy();
    }

    @Test
    public void trackPausedByACallResumesWhenItEndsButHerOwnPauseStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicService music = service.get();
        ViewHelper.getInstance().startMusicService(app, "changePlaylistItem",
                new String[] {new Gson().toJson(localItem("brook.mp3", "小溪", "music", "12"))});
        deliver(service);
        await("the track plays", () -> music.mediaPlayer != null && music.mediaPlayer.isPlaying());
        phoneCall(music, TelephonyManager.CALL_STATE_RINGING);
        assertFalse("the call pauses the track", music.mediaPlayer.isPlaying());
        phoneCall(music, TelephonyManager.CALL_STATE_IDLE);
        assertTrue("the call's end resumes it", music.mediaPlayer.isPlaying());

        ViewHelper.getInstance().startMusicService(app, "pauseMusic");
        deliver(service);
        phoneCall(music, TelephonyManager.CALL_STATE_RINGING);
        phoneCall(music, TelephonyManager.CALL_STATE_IDLE);
        assertFalse("her own pause outlasts the call", music.mediaPlayer.isPlaying());
        service.destroy();
    }

    /** The phone's call state changes to this, as the system broadcasts it. */
    private static void phoneCall(MusicService music, int state) {
        shadowOf((TelephonyManager) music.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        music.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A local file the player can open, known to Robolectric's MediaPlayer with this length. */
    private static PlayListItem localItem(String file, String name, String type, String serverId) throws Exception {
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), file);
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        return new PlayListItem(type + "/" + file).setName(name).setType(type).setServerID(serverId).setDuration(0L)
                .setFilePath(track.getAbsolutePath());
    }

    /** The items whose play counts the service reported ("addPlayCount" broadcasts), by name. */
    private static List<String> counted() {
        List<String> names = new ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("addPlayCount".equals(sent.getAction())) {
                names.add(new Gson().fromJson(sent.getStringExtra("addPlayCount"), PlayListItem.class).getName());
            }
        }
        return names;
    }

    @Test
    public void playsATrackThenAStoryAndKeepsBothInThePlaylist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicService music = service.get();
        PlayListItem track = localItem("cradle.mp3", "摇篮曲", "music", "11");
        PlayListItem story = localItem("rabbit.mp3", "小兔子乖乖", "story", "21");
        ViewHelper.getInstance().startMusicService(app, "changePlaylistItem", new String[] {new Gson().toJson(track)});
        deliver(service);
        await("the track's play is counted", () -> counted().contains("摇篮曲"));
        changeTo(service, story);
        await("the story's play is counted", () -> counted().contains("小兔子乖乖"));
        List<String> kept = new ArrayList<>();
        for (PlayListItem item : com.minovio.health.MinoVioApplication.getInstance().getDaoSession()
                .getPlayListItemDao().loadAll()) {
            kept.add(item.getName());
        }
        assertTrue("the playlist keeps both: " + kept, kept.contains("摇篮曲") && kept.contains("小兔子乖乖"));

        ViewHelper.getInstance().startMusicService(app, "previousMusic");
        deliver(service);
        await("previous goes back to the track", () -> music.mediaPlayer.isPlaying()
                && DataSource.toDataSource(track.getFilePath()).equals(shadowOf(music.mediaPlayer).getDataSource()));
        service.destroy();
    }

    /** The item chosen in the player, as its list's row hands it on: it plays. */
    private static void changeTo(ServiceController<MusicService> service, PlayListItem item) throws Exception {
        ViewHelper.getInstance().startMusicService(RuntimeEnvironment.getApplication(), "changePlaylistItem",
                new String[] {new Gson().toJson(item)});
        deliver(service);
        MusicService music = service.get();
        await(item.getName() + " plays", () -> music.mediaPlayer != null && music.mediaPlayer.isPlaying()
                && DataSource.toDataSource(item.getFilePath()).equals(shadowOf(music.mediaPlayer).getDataSource()));
    }

    @Test
    public void trackPlayedAfterTheMusicWasStoppedGoesOnToTheNextAtItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicService music = service.get();
        PlayListItem dawn = localItem("dawn.mp3", "晨曦", "music", "13");
        PlayListItem dusk = localItem("dusk.mp3", "黄昏", "music", "14");
        for (PlayListItem item : new PlayListItem[] {dawn, dusk, dawn}) {
            changeTo(service, item);
            if (item == dusk) {
                ViewHelper.getInstance().startMusicService(app, "stopMusic");
                deliver(service);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(181));
        await("the next track plays at its end", () -> music.mediaPlayer != null && music.mediaPlayer.isPlaying()
                && DataSource.toDataSource(dusk.getFilePath()).equals(shadowOf(music.mediaPlayer).getDataSource()));
        service.destroy();
    }

    @Test
    public void trackTappedInTheMusicListPlaysThroughTheService() throws Exception {
        Launches.signIn("13900000118");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null || shadowOf(app).getNextStartedService() != null) {
            // the screens and services the sign-in started
        }
        Robolectric.buildActivity(MusicSplashActivity.class,
                new Intent().putExtra(app.getString(R.string.ATFragmentIndex), 0)).setup();
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroduceMusicActivity.class.getName(), intro.getComponent().getClassName());
        Robolectric.buildActivity(IntroduceMusicActivity.class, intro).setup().get().findViewById(R.id.skip_01).performClick();
        Intent training = shadowOf(app).getNextStartedActivity();
        assertEquals(AntenatalTrainingActivity.class.getName(), training.getComponent().getClassName());
        ActivityController<AntenatalTrainingActivity> screen = Robolectric.buildActivity(AntenatalTrainingActivity.class,
                training).setup();
        View musicTab = fragment(screen.get(), MusicFragment.class).getView();
        ExpandableListView[] tracks = new ExpandableListView[1];
        await("the tracks are listed", () -> (tracks[0] = shownList(musicTab)) != null);
        // The music tab lists the two tracks, not the stories.
        List<String> listed = new ArrayList<>();
        View row = null;
        for (int i = 0; i < tracks[0].getExpandableListAdapter().getChildrenCount(0); i++) {
            View each = tracks[0].getExpandableListAdapter().getChildView(0, i, false, null, tracks[0]);
            listed.add(((TextView) each.findViewById(R.id.memberNameTv)).getText().toString());
            row = "摇篮曲".equals(listed.get(i)) ? each : row;
        }
        assertEquals(java.util.Arrays.asList("月光奏鸣曲", "摇篮曲"), listed);
        row.performClick();
        Intent[] command = new Intent[1];
        await("the play screen hands the track to the service", () -> {
            for (Intent next; command[0] == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                command[0] = "changePlaylistItem".equals(next.getAction()) ? next : null;
            }
            return command[0] != null;
        });
        String address = ApiUrls.RESOURCE_BASE_URL + "/files/music/501.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        MusicService music = service.get();
        service.withIntent(command[0]).startCommand(0, 1);
        await("the track plays from its address", () -> music.mediaPlayer != null && music.mediaPlayer.isPlaying()
                && DataSource.toDataSource(address).equals(shadowOf(music.mediaPlayer).getDataSource()));
        await("its play is counted", () -> counted().contains("摇篮曲"));
        BaseTitle title = fragment(screen.get(), MusicPlayFragment.class).getView().findViewById(R.id.baseTitle);
        await("the play screen shows it", () -> "摇篮曲".equals(title.getTitleTv().getText().toString()));
        service.destroy();
        // Back on the play screen opened from the music list goes back to the list, the screen stays open.
        screen.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse("back from the play screen keeps the screen open", screen.get().isFinishing());
        assertEquals(0, screen.get().getSelectedIndex());

        // The story tab's categories: the music one, chosen by mistake, holds no story; the bedtime one lists its two stories.
        ((BaseTitle) fragment(screen.get(), StoryFragment.class).getView().findViewById(R.id.baseTitle)).getRightImageBtn()
                .performClick();
        Dialog classes = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            classes = shown instanceof MuscleClassDialog ? shown : classes;
        }
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) classes.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        await("the story categories are shown", () -> grid.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList(), stories(grid, "胎教音乐"));
        assertEquals(java.util.Arrays.asList("小兔子乖乖", "小熊的故事"), stories(grid, "睡前故事"));
    }

    /** The stories the category of this name, chosen in the story tab's dialog, lists (none: none). */
    private static List<String> stories(GridView grid, String name) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent category = shadowOf(app).getNextStartedActivity();
        assertEquals(ATCategoryDetilasListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("story", category.getStringExtra("type"));
        ListView stories = Robolectric.buildActivity(ATCategoryDetilasListActivity.class, category).setup().get()
                .findViewById(R.id.musicListXLv);
        BooleanSupplier shown = () -> stories.getAdapter() != null
                && stories.getAdapter().getCount() > stories.getHeaderViewsCount() + stories.getFooterViewsCount();
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(30); // the local stand-in answers within this; an empty category shows no rows
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = stories.getHeaderViewsCount(); shown.getAsBoolean() && i < stories.getAdapter().getCount() - stories.getFooterViewsCount(); i++) {
            names.add(((MusicBean.ListEntity) stories.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static <T extends Fragment> T fragment(AntenatalTrainingActivity activity, Class<T> type) {
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }

    /** The tab's expandable list that shows tracks, or null. */
    private static ExpandableListView shownList(View view) {
        if (view instanceof ExpandableListView && ((ExpandableListView) view).getExpandableListAdapter() != null
                && ((ExpandableListView) view).getExpandableListAdapter().getChildrenCount(0) > 0) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
