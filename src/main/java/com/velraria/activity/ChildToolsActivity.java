/*
 * Runs a screen of daily baby-care records. A ViewPager of week strips, one TimeFragment per
 * WeekBean, sits above a ChildToolsFragment list that shows records for the date in selectData,
 * and a label shows today's date plus an age. A date can be chosen in three ways: tapping a day in
 * a strip, a date returned from the calendar screen, or paging to another week. Each path updates
 * selectData, the strip highlight and the list through the TimeFragment callbacks. The toolbar
 * menu opens a popup of record types, and some of them first fetch baby details from the server to
 * decide which record screen to open. The isPageScrolledfinish flag stops day taps from being
 * handled while a swipe is under way.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velraria.adapter.TimePagerAdapter;
import com.velraria.bean.WeekBean;
import com.velraria.fragment.ChildToolsFragment;
import com.velraria.fragment.TimeFragment;
import com.velraria.util.Util;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyAnimalHeatRecodeActivity;
import com.minovio.health.activity.BabyBirthSimpleInforActivity;
import com.minovio.health.activity.BabyHealthStatisticsActivity;
import com.minovio.health.activity.BabyHeightRecodeActivity;
import com.minovio.health.activity.BabyWeightRecodeActivity;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.DiaryRecodeListActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChildToolsActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, TimeFragment.OnSelectDate, ViewPager.OnPageChangeListener {
    Toolbar mToolbar;
    TextView tvTitle;
    /**
     * Counts calls to onResume, so the first resume after onCreate can skip a list refresh the
     * fragment does not need yet.
     */
    int opentimes = 0;
    ViewPager timePager;
    TextView timeTv;
    LinearLayout linBottom;
    private ChildToolsFragment listFragment;
    private int weekNum;
    /**
     * Index-aligned with fragments: page p of the pager shows weekDatas.get(p) through
     * fragments.get(p), and every lookup below relies on that pairing.
     */
    private List<WeekBean> weekDatas = null;
    private List<Fragment> fragments = null;
    /**
     * Shared "yyyy-MM-dd" formatter; dates are compared as these strings, not as Date objects, so
     * the time of day never affects a match.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The selected day as "yyyy-MM-dd". It is the key passed to the list fragment and is matched
     * against week dates when pages change.
     */
    private String selectData = "";
    private MothersResultInfo bellaLia;
    private Handler mHandler = new Handler();
    boolean isPageScrolledfinish = true;

    protected int getLayout() {
        return R.layout.activity_device;
    }

    /**
     * The order matters: views must be found before the title, menu and pager are set up.
     * selectData must hold today's date before initData, because initData hands it to
     * ChildToolsFragment.newInstance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        findViews();
        setStatusBar(Color.WHITE);
        selectData = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        initView();
        initData();
        bellaLia = CommonUtil.getUserInfo();
    }

    /**
     * The bottom bar, the date label and the statistics button all route clicks to this activity's
     * onClick.
     */
    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        tvTitle = (TextView) findViewById(androidx.core.R.id.title);
        timePager = (ViewPager) findViewById(R.id.time_pager);
        timeTv = (TextView) findViewById(R.id.time_tv);
        linBottom = (LinearLayout) findViewById(R.id.lin_bottom);
        findViewById(R.id.btn_statistics).setOnClickListener(this);
        timeTv.setOnClickListener(this);
        linBottom.setOnClickListener(this);
    }

    /**
     * Lays a full-screen guide image over the content once, until it is tapped. Nothing happens if
     * the content view is missing, if its parent is not a FrameLayout, if src is 0, or if the
     * isHighlightDevice preference is already true. The first decode reads only the bounds, so a
     * downsampling factor can be picked before the real bitmap is loaded. Tapping the image
     * removes it and sets the preference, so it is not shown again.
     */
    public void addGuideImage(@DrawableRes final int src) {
        View view = getWindow().getDecorView().findViewById(R.id.device_content_view);
        if (view == null) {
            return;
        }
        if (SharedPrefUtils.getPrefs().getBoolean(getString(R.string.isHighlightDevice), false)) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) parent;
            if (src != 0) {
                final ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), src, options);
                options.inSampleSize = calculateInSampleSize(options, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                options.inJustDecodeBounds = false;
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), src, options));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(imageView);
                        SharedPrefUtils.putValue(ChildToolsActivity.this, getString(R.string.isHighlightDevice), true);
                    }
                });
                frameLayout.addView(imageView);
            }
        }
    }

    /**
     * Picks a BitmapFactory sample size from the bounds found by a bounds-only decode. If neither
     * side is larger than the requested size, the result stays 4. Otherwise it is the smaller of
     * the two rounded ratios. For example, a 2160x3840 image against a 1080x1920 screen gives
     * ratios 2 and 2, so the result is 2.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 4;
        if (height > reqHeight || width > reqWidth) {
            // Use the smaller of the two ratios
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Sets the title text, a back arrow that finishes the activity, and the toolbar menu. Menu
     * taps go to onMenuItemClick.
     */
    protected void initView() {
        tvTitle.setText("育儿记录");
        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.inflateMenu(R.menu.child_menu);
        mToolbar.setOnMenuItemClickListener(this);
    }

    protected void initData() {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weekNum starts at 0 to 6.
        // selectDate later replaces it with the week value from the fragment.
        weekNum = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        weekDatas = Util.getWeekDatas();
        fragments = new ArrayList<>();
        for (int p = 0; p < weekDatas.size(); p++) {
            TimeFragment timeFragment = TimeFragment.newInstance(weekDatas.get(p));
            timeFragment.setOnSelectDate(this);
            fragments.add(timeFragment);
        }
        TimePagerAdapter adapter = new TimePagerAdapter(getSupportFragmentManager(), fragments);
        timePager.setAdapter(adapter);
        // Posted so it runs after the pager has been laid out. It jumps to page index 39 without
        // animation, before the delayed pass below moves to the week that holds today.
        timePager.post(new Runnable() {
            @Override
            public void run() {
                timePager.setCurrentItem(39, false);
            }
        });
        timePager.addOnPageChangeListener(this);
        listFragment = ChildToolsFragment.newInstance(selectData);
        getSupportFragmentManager().beginTransaction().replace(R.id.note_list, listFragment).commit();
        // Half a second later, every day of every week is scanned for today's date, and that page
        // and day index are selected. There is no break, so if today appears in more than one
        // week, the last match wins. onDestroy removes this runnable if the activity goes away
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int p = 0; p < weekDatas.size(); p++) {
                    WeekBean weekBean = weekDatas.get(p);
                    for (int i = 0; i < weekBean.getDates().size(); i++) {
                        Date date = weekBean.getDates().get(i);
                        if (TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sdf.format(date))) {
                            timePager.setCurrentItem(p, false);
                            ((TimeFragment) fragments.get(p)).setSelectDate(i);
                        }
                    }
                }
            }
        }, 500L);
        bellaLia = CommonUtil.getUserInfo();
        // The stored "key_brith" date takes priority over the birthday in the cached user info.
        // Without either one, the label shows only today's date with no age suffix.
        String docString = SharedPrefUtils.getPrefs().getString("key_brith", "");
        if (TextUtils.isEmpty(docString)) {
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                if (!ViewHelper.nullToEmpty(bellaLia.getMothersData().birthday).isEmpty()) {
                    String age = DateFormatTool.getBabyAgeByBrithday(bellaLia.getMothersData().birthday, "yyyy-MM-dd");
                    timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + age);
                } else {
                    timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
                }
            } else {
                timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
            }
        } else {
            String age = DateFormatTool.getBabyAgeByBrithday(docString, "yyyy-MM-dd");
            timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + age);
        }
    }

    /**
     * 获取宝宝详细信息，并打开对应的记录页面
     */
    private void getCurrentStateInfo(final int value) {
        // The caller has just checked that the user info and its mothers data are not null. This
        // line reads them again for sectionId.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        String url = ApiUrls.babyInfoUrl;
        HttpUtil.getWithParams(url, requestParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed request with a null error shows nothing.
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String requestString) {
                Log.v("link", requestString);
                BabyDetailInfo info = MinoVioApplication.getInstance().getGson().fromJson(requestString, BabyDetailInfo.class);
                // A response that is not OK, or that has no data, ends quietly without opening any
                // screen.
                if (info.isResponseOk()) {
                    if (info.data != null) {
                        Intent intent = new Intent();
                        // The value comes from the popup: 1 from pop_tv5, 2 from pop_tv6 and 3
                        // from pop_tv8. Value 3 always opens the temperature screen and passes on
                        // the birthday.
                        if (value == 3) {
                            intent.putExtra("key_brith", info.data.birthday);
                            intent.setClass(ChildToolsActivity.this, BabyAnimalHeatRecodeActivity.class);
                            ChildToolsActivity.this.startActivity(intent);
                        } else {
                            // A height or weight that is empty, or that is the literal text
                            // "null", counts as missing. In that case the birth-info screen opens
                            // instead, with keyFlag false for value 1 and true for value 2.
                            if (TextUtils.isEmpty(info.data.babyHeight) || TextUtils.equals("null", info.data.babyHeight)
                                    || TextUtils.isEmpty(info.data.babyWeight) || TextUtils.equals("null", info.data.babyWeight)) {
                                intent.setClass(ChildToolsActivity.this, BabyBirthSimpleInforActivity.class);
                                switch (value) {
                                    case 1:
                                        intent.putExtra(AppConstants.keyFlag, false);
                                        break;
                                    case 2:
                                        intent.putExtra(AppConstants.keyFlag, true);
                                        break;
                                }
                                ChildToolsActivity.this.startActivity(intent);
                            } else {
                                // With both height and weight present, value 2 opens the weight
                                // records and any other value opens the height records.
                                switch (value) {
                                    case 2:
                                        intent.setClass(ChildToolsActivity.this, BabyWeightRecodeActivity.class);
                                        ChildToolsActivity.this.startActivity(intent);
                                        break;
                                    default:
                                        intent.setClass(ChildToolsActivity.this, BabyHeightRecodeActivity.class);
                                        ChildToolsActivity.this.startActivity(intent);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传妈妈姓名、身高和体重信息
     */
    private void setuserInfo(final String motherName, final String pregnancyWeight, final String pregnancyHeight) {
        // Sends the name, token, weight and height to the profile update endpoint. On success, the
        // new height and weight are written into the cached bellaLia and saved through
        // CommonUtil.setUserInfo. This requires bellaLia and its mothers data to be non-null when
        // the response arrives.
        RequestParams requestParams = new RequestParams();
        requestParams.put("motherName", motherName);
        requestParams.put("token", getToken());
        requestParams.put("pregnancyWeight", pregnancyWeight);
        requestParams.put("pregnancyHeight", pregnancyHeight);
        String url = ApiUrls.bellaLiaUpdateUrl;
        postRequest1(url, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String requestString) {
                bellaLia.getMothersData().pregnancyHeight = pregnancyHeight;
                bellaLia.getMothersData().pregnancyWeight = pregnancyWeight;
                CommonUtil.setUserInfo(bellaLia);
            }
        });
    }

    private void showPopupWindow(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_child_add_dialog, null);
        // The popup is sized to fill the screen below the status bar and a 48dp band. For example,
        // a 1920 px screen with a 72 px status bar and 48dp worth 144 px gives 1920 - 72 - 144 =
        // 1704 px. If the status_bar_height resource is not found, the value stays -1 and the
        // popup is one pixel taller than the screen height minus the band.
        int mScreenHeight = CommonUtil.getWindowHeigh(this);
        //状态栏高度
        int status_bar_height = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            status_bar_height = getResources().getDimensionPixelSize(resourceId);
        }
        //计算顶部状态栏下当前页面的高度
        int mHeight = mScreenHeight - status_bar_height - CommonUtil.dip2px(48, this);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, mHeight, true);
        popupView.findViewById(R.id.pop_tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, FeedActivity.class));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, CompleFeedActivity.class));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, SleepActivity.class));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, BabyBabaDetailActivity.class));
                popupWindow.dismiss();
            }
        });
        // Items 5, 6 and 8 reload the user info on each tap. They fetch baby details only when the
        // mothers data is present; otherwise they send the user to login. The popup is dismissed
        // in both cases.
        popupView.findViewById(R.id.pop_tv5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    getCurrentStateInfo(1);
                } else {
                    startActivity(new Intent(ChildToolsActivity.this, LoginActivity.class));
                }
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    getCurrentStateInfo(2);
                } else {
                    startActivity(new Intent(ChildToolsActivity.this, LoginActivity.class));
                }
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, SickActivity.class));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    getCurrentStateInfo(3);
                } else {
                    startActivity(new Intent(ChildToolsActivity.this, LoginActivity.class));
                }
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_tv9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildToolsActivity.this, BabyMedicsDetailActivity.class));
                popupWindow.dismiss();
            }
        });
        // Unlike the other items, this one leaves the popup open when it sends the user to login,
        // because dismiss is called only in the branch that has a token.
        popupView.findViewById(R.id.pop_tv10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                } else {
                    Intent intent1 = new Intent(ChildToolsActivity.this, DiaryRecodeListActivity.class);
                    startActivity(intent1);
                    popupWindow.dismiss();
                }
            }
        });
        // A background drawable is set along with outside touch, so a tap outside the popup closes
        // it. The popup drops down from the menu item it is anchored to.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent_black)));
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Request code 2 matches the calendar screen opened from the date label. With RESULT_OK, the
     * returned "date" extra is looked up across all weeks, and the matching page and day are
     * selected just as in the startup pass. The code expects data to be present whenever the
     * result is OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Date date = (Date) data.getSerializableExtra("date");
            String str_date = sdf.format(date);
            for (int p = 0; p < weekDatas.size(); p++) {
                WeekBean weekBean = weekDatas.get(p);
                for (int i = 0; i < weekBean.getDates().size(); i++) {
                    Date d = weekBean.getDates().get(i);
                    if (TextUtils.equals(str_date, sdf.format(d))) {
                        timePager.setCurrentItem(p, false);
                        ((TimeFragment) fragments.get(p)).setSelectDate(i);
                    }
                }
            }
        }
    }

    /**
     * The bottom bar needs a non-empty token. With one, it opens a web page at smartDeviceUrl with
     * the token appended as a query parameter; without one, it opens the login screen. The date
     * label opens the calendar with type "3" and no transition animation, and its answer arrives
     * in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.lin_bottom:
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "智能设备");
                    bundle.putBoolean("hidbtn", true);
                    bundle.putString(getString(R.string.weburl), ApiUrls.smartDeviceUrl + "?token=" + CommonUtil.getToken());
                    launchActivity(VoteWebActivity.class, bundle);
                }
                break;
            case R.id.time_tv:
                intent = new Intent(this, CalenderActivity.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 2);
                this.overridePendingTransition(0, 0);
                break;
            case R.id.btn_statistics:
                launchActivity(BabyHealthStatisticsActivity.class);
                break;
        }
    }

    /**
     * Returns true for every item, so the toolbar treats every menu tap as handled, including
     * items other than heart_menu.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.heart_menu:
                showPopupWindow(findViewById(R.id.heart_menu));
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Removes the pending delayed runnables, the startup date scan and the resume refresh, so they
     * cannot touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * After the guard, the tapped day becomes selectData and the list reloads for it. In the
     * mothers-data branch, the age is computed up to the selected day, and an exception there
     * leaves the label as it was. The "key_brith" branch computes the age as of now. In every
     * branch, the label's date part is today, not the selected day.
     */
    @Override
    public void selectDate(Date date, int week) {
        // Taps arrive through the TimeFragment callback; while a drag is in progress (flag cleared
        // in onPageScrollStateChanged and set again in onPageSelected or on idle), taps are ignored so a
        // swipe does not also change the selected day.
        if (!isPageScrolledfinish) {
            return;
        }
        weekNum = week;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectData = sdf.format(date);
        listFragment.refreshDate(selectData);
        String docString = SharedPrefUtils.getPrefs().getString("key_brith", "");
        if (TextUtils.isEmpty(docString)) {
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                if (!ViewHelper.nullToEmpty(bellaLia.getMothersData().birthday).isEmpty()) {
                    try {
                        String age = DateFormatTool.getBabyAgeByBrithday(bellaLia.getMothersData().birthday, selectData, "yyyy-MM-dd");
                        timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + age);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
                }
            } else {
                timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
            }
        } else {
            String age = DateFormatTool.getBabyAgeByBrithday(docString, "yyyy-MM-dd");
            timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + age);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    /**
     * When a page settles, the day matching selectData is highlighted if that week contains it;
     * otherwise the strip's selection is cleared. Both outcomes set the scroll flag again, so day
     * taps are accepted once more.
     */
    @Override
    public void onPageSelected(int position) {
        WeekBean weekBean = weekDatas.get(position);
        TimeFragment timeFragment = (TimeFragment) fragments.get(position);
        boolean isCurrentPage = false;
        for (int i = 0; i < weekBean.getDates().size(); i++) {
            Date date = weekBean.getDates().get(i);
            if (TextUtils.equals(selectData, sdf.format(date))) {
                timeFragment.setSelectDate(i);
                isCurrentPage = true;
                isPageScrolledfinish = true;
            }
        }
        if (!isCurrentPage) {
            timeFragment.setNotSelectDate();
            isPageScrolledfinish = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the drag start clears the flag; the idle state restores it, as does
        // onPageSelected once a page is chosen.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isPageScrolledfinish = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            isPageScrolledfinish = true;
        }
    }

    /**
     * The first resume comes right after onCreate, which already built the list for selectData, so
     * only later resumes reload it. The 50 ms delay runs the reload after the resume completes,
     * and onDestroy cancels it if it is still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (opentimes > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listFragment.refreshDate(selectData);
                }
            }, 50L);

        }
        opentimes++;
    }

}
