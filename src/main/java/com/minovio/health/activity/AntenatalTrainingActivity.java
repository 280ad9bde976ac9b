/*
 * Hosts the antenatal training pages in a pager that a radio group drives. Checking a radio button
 * moves the pager, and switchFragment moves it by checking a radio child. With the storyFlag extra
 * the music page is dropped and three pages remain; otherwise there are four. Intent extras choose
 * the starting page and can request one music or story item. The response to that request opens
 * the play page and posts the item on the event bus. The back key on pager position 2 returns to
 * the page named by its bundle's formWhere value.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.minovio.health.R;
import com.minovio.health.adapter.FragmentMapPagerAdapter;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.fragment.SleepStoryFragment;
import com.minovio.health.fragment.antenatal_training.AntenatalTrainingBaseFragment;
import com.minovio.health.fragment.antenatal_training.AntenatalTraniningDownloadFragment;
import com.minovio.health.fragment.antenatal_training.MusicFragment;
import com.minovio.health.fragment.antenatal_training.MusicPlayFragment;
import com.minovio.health.fragment.antenatal_training.StoryFragment;
import com.minovio.health.fragment.antenatal_training.SelectedFragmentSetter;
import com.minovio.health.protocol.model.MusicBean2;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.AntenatalTrainingBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.simple.eventbus.EventBus;

public class AntenatalTrainingActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener, SelectedFragmentSetter<AntenatalTrainingBaseFragment> {

    private MusicFragment fragment0;
    private StoryFragment fragment1;
    private MusicPlayFragment fragment2;
    private AntenatalTraniningDownloadFragment fragment3;
    private SleepStoryFragment fragment4;

    private AntenatalTrainingBinding fViewBinding;

    private FragmentMapPagerAdapter adapter;
    /**
     * Pager position last chosen through checkFragment or read from the intent's fragment-index
     * extra; onKeyDown gives position 2 special back handling.
     */
    private int index;
    private Bundle bundle;

    /**
     * Maps pager position to fragment and feeds both the adapter and the offscreen limit; callers
     * pass arguments to a page by assigning that fragment's bundle field.
     */
    private androidx.collection.ArrayMap<Integer, AntenatalTrainingBaseFragment> fragments = new androidx.collection.ArrayMap<Integer, AntenatalTrainingBaseFragment>();

    private String pageName = AntenatalTrainingActivity.class.getName();
    /**
     * When true the pages are sleep story, play and download at positions 0 to 2, so each
     * remaining radio button maps one position lower than in the four-page layout.
     */
    private boolean storyFlag;
    private boolean NoticemusicFlag;
    private boolean NoticestoryFlag;
    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fViewBinding = AntenatalTrainingBinding.inflate(LayoutInflater.from(this));
        setContentView(fViewBinding.getRoot());
        // With false, moveTaskToBack only acts when this activity is the root of its task, and
        // then sends the whole task to the background.
        moveTaskToBack(false);
    }

    @Override
    protected void onDestroy() {
        // Clears the sticky PlayListItem posted under the addPlayCount tag when the screen is
        // destroyed.
        EventBus.getDefault().removeStickyEvent(PlayListItem.class, "addPlayCount");
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that the getIntent calls below read the new extras instead of
        // the launch intent.
        setIntent(intent);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            bundle = extras;
            if (extras != null) {
                // Bundle.getInt returns 0 when the key is absent, so an intent without the index
                // selects position 0; the same value serves as map key and radio child position.
                index = bundle.getInt(getString(R.string.ATFragmentIndex));
                fragments.get(index).bundle = bundle;
            }
            // This also runs when extras are null, re-checking the radio child at the previous
            // index; the check fires onCheckedChanged, which moves the pager.
            fViewBinding.mainRadioGroup.check(fViewBinding.mainRadioGroup.getChildAt(index).getId());
        }

    }

    @Override
    public void initWeight() {
        findViews();
        Bundle bundle = new Bundle();
        // storyFlag picks the three-page layout and its titles; each notice flag, together with a
        // non-empty noticeId, fetches one music or story item to play.
        storyFlag = getIntent().getBooleanExtra("storyFlag", false);
        NoticemusicFlag = getIntent().getBooleanExtra("NoticemusicFlag", false);
        NoticestoryFlag = getIntent().getBooleanExtra("NoticestoryFlag", false);
        noticeId = getIntent().getStringExtra("noticeId");
        Log.d("devlog", "initWeight: storyFlag=" + (storyFlag ? "true" : "false") + "\nNoticemusicFlag=" + (NoticemusicFlag ? "true" : "false") + "/nNoticestoryFlag=" + (NoticestoryFlag ? "true" : "false") + "\nnoticeId=" + noticeId);
        // These arguments are shared by the story, play and sleep-story pages; only the story
        // layout adds type=story.
        if (storyFlag) {
            bundle.putString("title", "睡前故事");
            bundle.putString("type", "story");
        } else {
            bundle.putString("title", "胎教故事");
        }
        // These requests are issued before the fragments exist; switchFragment in their callbacks
        // skips the bundle assignment when fragments has no entry at that page.
        if (NoticemusicFlag && !TextUtils.isEmpty(noticeId))
            getMusicById(noticeId);
        if (NoticestoryFlag && !TextUtils.isEmpty(noticeId))
            getStoryByID(noticeId);

        fragment0 = AntenatalTrainingBaseFragment.newInstance(new MusicFragment());
        fragment1 = AntenatalTrainingBaseFragment.newInstance(new StoryFragment(), bundle);
        fragment2 = AntenatalTrainingBaseFragment.newInstance(new MusicPlayFragment(), bundle);
        fragment3 = AntenatalTrainingBaseFragment.newInstance(new AntenatalTraniningDownloadFragment());
        fragment4 = AntenatalTrainingBaseFragment.newInstance(new SleepStoryFragment(), bundle);
        // In the story layout the music button is hidden, sleep story takes position 0, and play
        // and download shift to 1 and 2. For example, the play button leads to checkFragment(1)
        // here but to checkFragment(2) otherwise.
        if (storyFlag) {
            fViewBinding.musicButton.setVisibility(View.GONE);
            fragments.put(0, fragment4);
            fragments.put(1, fragment2);
            fragments.put(2, fragment3);
        } else {
            fragments.put(0, fragment0);
            fragments.put(1, fragment1);
            fragments.put(2, fragment2);
            fragments.put(3, fragment3);

        }

        adapter = new FragmentMapPagerAdapter(getSupportFragmentManager(), fragments);
        fViewBinding.viewPager.setScanScroll(false);
        fViewBinding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page's fragment attached when it
        // leaves the screen.
        fViewBinding.viewPager.setOffscreenPageLimit(fragments.size());

        // fragment 的切换
        if (getIntent() != null) {
            this.bundle = getIntent().getExtras();
            if (this.bundle != null) {
                // With no index key getInt gives 0, which passes the -1 test, so the first page is
                // checked; only an explicit -1 leaves the selection untouched.
                if (this.bundle.getInt(getString(R.string.ATFragmentIndex)) != -1) {
                    index = this.bundle.getInt(getString(R.string.ATFragmentIndex));
                    fragments.get(index).bundle = this.bundle;
                    // The selected page gets the full extras as its bundle before the radio check
                    // moves the pager.
                    fViewBinding.mainRadioGroup.check(fViewBinding.mainRadioGroup.getChildAt(index).getId());
                }

            }
        }

    }

    private void getMusicById(String id) {
        getRequest1(true, ApiUrls.MUSIC_DETAIL + id, new RequestParams(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                // A response that arrives after finish() is dropped, so a closing screen neither
                // switches page nor posts an event.
                if (isFinishing())
                    return;
                if (response == null) {
                    return;
                }
                MusicBean2 musicBean = getGson().fromJson(response, MusicBean2.class);
                if (musicBean != null) {
                    PlayListItem playListItem = PlayListItem.merge(musicBean);

                    Bundle bundle = new Bundle();
                    // formWhere -1 on the play page's bundle makes the back key finish the
                    // activity instead of returning to music or story.
                    bundle.putInt(getString(R.string.formWhere), -1);
                    // Radio child 2 opens the play page, which is pager position 2, or 1 in the
                    // story layout.
                    switchFragment(2, "", bundle);
                    EventBus.getDefault().post(playListItem, "changePlaylistItem");
                }

            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });

    }

    private void getStoryByID(String id) {
        getRequest1(true, ApiUrls.STORY_DETAIL + id, new RequestParams(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (isFinishing())
                    return;
                // Story details are parsed into the same MusicBean2 model and handled exactly as
                // in getMusicById.
                MusicBean2 musicBean = getGson().fromJson(response, MusicBean2.class);
                if (musicBean != null) {
                    PlayListItem playListItem = PlayListItem.merge(musicBean);
                    Bundle bundle = new Bundle();
                    bundle.putInt(getString(R.string.formWhere), -1);
                    switchFragment(2, "", bundle);
                    EventBus.getDefault().post(playListItem, "changePlaylistItem");
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });

    }


    /**
     * Moves the pager without animation and records the position; onCheckedChanged is its only
     * caller.
     */
    private void checkFragment(int which) {
        fViewBinding.viewPager.setCurrentItem(which, false);
        index = which;

    }

    private void findViews() {
        fViewBinding.musicButton.setOnCheckedChangeListener(this);
        fViewBinding.storyButton.setOnCheckedChangeListener(this);
        fViewBinding.playButton.setOnCheckedChangeListener(this);
        fViewBinding.downloadButton.setOnCheckedChangeListener(this);

    }

    /**
     * Only the button that becomes checked is handled; the one losing its check is ignored.
     * Default layout: music, story, play, download go to 0, 1, 2, 3. Story layout: story, play,
     * download go to 0, 1, 2.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (buttonView == fViewBinding.musicButton) {
                checkFragment(0);
            } else if (buttonView == fViewBinding.storyButton) {
                if (storyFlag) {
                    checkFragment(0);
                } else {
                    checkFragment(1);
                }
            } else if (buttonView == fViewBinding.playButton) {
                if (storyFlag) {
                    checkFragment(1);
                } else {
                    checkFragment(2);
                }
            } else if (buttonView == fViewBinding.downloadButton) {
                if (storyFlag) {
                    checkFragment(2);
                } else {
                    checkFragment(3);

                }
            }
        }

    }

    public int getSelectedIndex() {
        return index;
    }

    @Override
    public void setSelectedFragment(AntenatalTrainingBaseFragment selectedFragment) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键
        if (index == 2) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                Bundle bundle = fragments.get(2).bundle;
                if (bundle != null) {
                    int formWhere = bundle.getInt(getString(R.string.formWhere), -1);
                    switch (formWhere) {
                        case 2:// from story fragment
                            bundle.putInt(getString(R.string.formWhere), -1);
                            switchFragment(1, "", bundle);
                            return true;
                        case 1:// from music fragment
                            bundle.putInt(getString(R.string.formWhere), -1);
                            switchFragment(0, "", bundle);
                            return true;
                        default:
                            finish();
                            break;
                    }
                } else {
                    finish();
                }

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Takes a radio child position, stores bundles[0] on the matching page when a bundle is given
     * and the page exists, then checks that child, which moves the pager through onCheckedChanged.
     * For example, in the story layout which=2 stores the bundle on page 1 and checks child 2,
     * which leads to checkFragment(1).
     */
    public void switchFragment(int which, String action, Bundle... bundles) {

        int page = storyFlag ? which - 1 : which;
        if (null != bundles && bundles.length > 0 && fragments.get(page) != null) {
            fragments.get(page).bundle = bundles[0];
        }

        // which is the radio child position; in story mode the pager position is one lower.
        fViewBinding.mainRadioGroup.check(fViewBinding.mainRadioGroup.getChildAt(which).getId());
    }

}
