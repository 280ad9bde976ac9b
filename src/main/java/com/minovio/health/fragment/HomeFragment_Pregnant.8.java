package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.GroupChartActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.SpaceItemDecoration;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;
import org.simple.eventbus.Subscriber;

public class HomeFragment_Pregnant extends RefreshFragment implements HomeLsContract.HomeView, RefreshTab.FragmentCallback {

    private ImageGetterHelper mImageGetter;

    private Bundle bundle = new Bundle();

    /**
     * This is a fixed default that is never measured here, so the spacing does not scale with the
     * real screen width.
     */
    private int screenWidth = 720;

    @ViewBindHelper.ViewID(R.id.home1_hd_more_tv)
    private TextView homeHdmore;
    @ViewBindHelper.ViewID(R.id.rl_lcen_1)
    private RelativeLayout relLcen1;
    @ViewBindHelper.ViewID(R.id.rl_lcen_2)
    private RelativeLayout relLcen2;
    @ViewBindHelper.ViewID(R.id.rl_lcen_3)
    private RelativeLayout relLcen3;
    @ViewBindHelper.ViewID(R.id.rl_lcen_4)
    private RelativeLayout relLcen4;

    @ViewBindHelper.ViewID(R.id.lcen_tv1)
    private TextView lcen1T_tv1;
    @ViewBindHelper.ViewID(R.id.lcen_tv2)
    private TextView lcen1T_tv2;
    @ViewBindHelper.ViewID(R.id.lcen_tv3)
    private TextView lcen1T_tv3;
    @ViewBindHelper.ViewID(R.id.lcen_tv4)
    private TextView lcen1T_tv4;
    @ViewBindHelper.ViewID(R.id.lcen2_tv1)
    private TextView lcen2T_tv;
    @ViewBindHelper.ViewID(R.id.lcen3_tv1)
    private TextView lcen3T_tv;
    @ViewBindHelper.ViewID(R.id.lcen4_tv1)
    private TextView lcen4T_tv;

    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_ls)
    private RecyclerView recyclerViewLs;
    private HomeLsContract.LsAdapter lsAdapter;
    @ViewBindHelper.ViewID(R.id.home1_ls_more_tv)
    private TextView tvLsMore;


    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifView)
    private GifView gifView;
    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifPausedIv)
    private ImageView gifPausedIv;

    public void initViews(View view) {
        Log.d(TAG, "initViews: ");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewLs.setLayoutManager(linearLayoutManager);
        lsAdapter = new HomeLsContract.LsAdapter(mActivity, 1);
        recyclerViewLs.setAdapter(lsAdapter);
        // With the default width of 720, each gap is 720 / 40 = 18 px, and the edges are included,
        // so the outer items get it too.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, screenWidth / 40, screenWidth / 40, screenWidth / 40);
        itemDecoration.setIncludeEdge(true);
        recyclerViewLs.addItemDecoration(itemDecoration);

        // All entry views share this fragment as their click listener.
        relLcen1.setOnClickListener(this);
        relLcen2.setOnClickListener(this);
        relLcen3.setOnClickListener(this);
        relLcen4.setOnClickListener(this);
        lcen1T_tv1.setOnClickListener(this);
        lcen1T_tv2.setOnClickListener(this);
        lcen1T_tv3.setOnClickListener(this);
        lcen1T_tv4.setOnClickListener(this);
        lcen2T_tv.setOnClickListener(this);
        lcen3T_tv.setOnClickListener(this);
        lcen4T_tv.setOnClickListener(this);
        homeHdmore.setOnClickListener(this);
        tvLsMore.setOnClickListener(this);
        getRecommendPrenTools();
    }


    /**
     * 音乐播放状态通知
     *
     * @param state 1 暂停，2 播放，3 停止
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "MainMusicView")
    public void mainMusicView(final int state) {
        // Event-bus delivery is not guaranteed to be on the main thread, so the view changes are
        // posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        gifView.setPaused(true);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        gifView.setPaused(false);
                        gifView.setVisibility(View.VISIBLE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Stopped hides both the animation and the paused icon, unlike pause,
                        // which swaps one for the other.
                        gifView.setPaused(false);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                }
                // The state is cached even for values other than 1, 2 or 3, which leave the views
                // unchanged.
                AppCache.put("music_pausedState", state);
            }
        });
    }


    /**
     * Both GIF views bind to this method by name through ViewBindInfo, so renaming it breaks their
     * clicks.
     */
    public void methodOnClick(View view) {
        switch (view.getId()) {
            case R.id.lin_hospital_banner:
                RadioGroup radioGroup = MainActivity.mInstance.mRadioGroup;
                // Selects the second tab of the main activity's radio group.
                radioGroup.check(radioGroup.getChildAt(1).getId());
                break;
            case R.id.gifView:
                // The music command is sent first, then the views are switched to the same layout
                // as a state-1 event in mainMusicView.
                StringUtil.getInstance().sendCommand(mActivity, "pauseMusic");
                gifView.setPaused(true);
                gifView.setVisibility(View.GONE);
                gifPausedIv.setVisibility(View.VISIBLE);
                break;
            case R.id.gifPausedIv:
                // The views are switched to the same layout as a state-2 event.
                StringUtil.getInstance().sendCommand(mActivity, "rePlayMusic");
                gifView.setPaused(false);
                gifView.setVisibility(View.VISIBLE);
                gifPausedIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 is started from the request-5 branch below, and a returned baby state selects
        // the first tab.
        if (requestCode == 6) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_babe_state"))) {
                RadioGroup radioGroup = MainActivity.mInstance.mRadioGroup;
                radioGroup.check(radioGroup.getChildAt(0).getId());
            }
        } else if (requestCode == 8 && resultCode == 500) {
            if (data != null) {
                if ("1".equals(data.getStringExtra("state"))) {
                    // Both launches use request 2, so their results come back to the request-2
                    // branch.
                    startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 2);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(AppConstants.EXTRA_KEY_FLAG, true);
                    Intent intent1 = new Intent(mActivity, BabyBirthInformationActivity.class);
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 2);
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                String selectedState = data.getStringExtra("key_babe_state");
                if (!TextUtils.isEmpty(selectedState)) {
                    if (selectedState.equals("2")) {
                        RadioGroup radioGroup = MainActivity.mInstance.mRadioGroup;
                        radioGroup.check(radioGroup.getChildAt(0).getId());
                    }
                }
                // Group chat opens whenever data is returned, whatever state was chosen, using the
                // saved credentials or empty strings.
                Intent intent1 = new Intent();
                String mobile = (String) SpUtil.get(MinoVioApplication.appContext, "mobile", "");
                String pwd = (String) SpUtil.get(MinoVioApplication.appContext, "pwd", "");
                intent1.setClass(mActivity, GroupChartActivity.class);
                intent1.putExtra("mobile", mobile);
                intent1.putExtra("pwd", pwd);
                startActivity(intent1);
            }
        } else if (requestCode == 300) {
            // The message center opens only if a token exists after the called screen returns.
            if (CommonUtil.getToken() != null)
                launchActivity(mActivity, MessageCenterActivity.class);
        } else if (requestCode == 5 && resultCode == 500) {
            // The state is read from AppCache, not from the returned intent, and any value other
            // than "1" or "2" does nothing.
            String s = (String) AppCache.get("key_babe_state");
            switch (s) {
                case "1":
                    // No branch handles request 4, so its result falls through to the final else
                    // and goes to mImageGetter.
                    startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 4);
                    break;
                case "2":
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(AppConstants.EXTRA_KEY_FLAG, true);
                    Intent intent1 = new Intent(mActivity, BabyBirthInformationActivity.class);
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 6);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1000 && resultCode == 200) {
            Bundle bundle = new Bundle();
            PartientCardResultInfo.CardInfo card = data.getParcelableExtra("text");
            // A card without a hospital id goes to the classes tab instead of the report screen.
            if (card.hospitalId != null && !"".equals(card.hospitalId)) {
                bundle.putString(getString(R.string.moduleName), "检查报告");
                bundle.putString("hospitalId", card.hospitalId);
                bundle.putParcelable("text", card);
                launchActivity(mActivity, CheckTheReportActivity.class, bundle);
            } else {
                if (MainActivity.mInstance != null && MainActivity.mInstance.mRb_classes != null) {
                    MainActivity.mInstance.mRb_classes.setChecked(true);
                }
            }
        } else {
            // Every unmatched request code is forwarded here, and it is ignored while no image
            // getter is set.
            if (mImageGetter != null) {
                mImageGetter.onActivityResult(requestCode, resultCode, data, 1);
            }
        }
    }

}
