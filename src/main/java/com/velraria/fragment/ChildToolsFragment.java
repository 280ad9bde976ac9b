/*
 * Shows one day's baby care summary (feeding, sleep, stool, complementary food, medicine,
 * sickness, temperature, height, weight and diary) and opens the record screens from it.
 * onViewCreated loads the user info snapshot and the date argument, registers the click handlers,
 * resets every section with setDefault, then calls getNoteList. getNoteList fetches the day's
 * data, and either dealNoteList fills the sections or setDefault resets them again. Feeding and
 * sleep sections read start times saved in SpHelper, so a session still running shows its
 * in-progress layout instead of the last record. Height, weight and temperature taps refresh the
 * user info and fetch the baby's details before choosing which screen to open.
 */
package com.velraria.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velraria.activity.BabyBabaDetailActivity;
import com.velraria.activity.BabyBabaListActivity;
import com.velraria.activity.BabyMedicListActivity;
import com.velraria.activity.BabyMedicsDetailActivity;
import com.velraria.activity.CompleFeedActivity;
import com.velraria.activity.CompleFeedListActivity;
import com.velraria.activity.FeedActivity;
import com.velraria.activity.SickActivity;
import com.velraria.activity.SickListActivity;
import com.velraria.activity.SleepActivity;
import com.velraria.bean.ChildToolsInfosBean;
import com.velraria.bean.DataBean;
import com.velraria.util.NoticeDialog;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyAnimalHeatRecodeActivity;
import com.minovio.health.activity.BabyBirthSimpleInforActivity;
import com.minovio.health.activity.BabyHeightRecodeActivity;
import com.minovio.health.activity.BabyWeightRecodeActivity;
import com.minovio.health.activity.DiaryDetailActivity;
import com.minovio.health.activity.DiaryRecodeListActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.fragment.BaseFragment;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import app.binding.NoteItemChildBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * mActivity comes from BaseFragment. The fragment passes itself as the click listener for every
 * section, so all taps arrive in onClick.
 */
public class ChildToolsFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the date, read back in onViewCreated.
     */
    private static final String ARG_PARAM1 = "date";


    /**
     * Date from the arguments; it stays null when no arguments were set, and getNoteList then
     * sends that null as "date".
     */
    private String mParam1;
    /**
     * Date of the last getNoteList request, empty until the first one. onClick passes it as the
     * "time" extra, and deleteDiary reloads it.
     */
    private String mselectData = "";
    /**
     * User info snapshot whose sectionId getNoteList sends; it is reloaded in onViewCreated and by
     * the height, weight and temperature taps.
     */
    private MothersResultInfo bellaLia;

    /**
     * Set in initDataBind. Every view access in this class goes through it, so it must exist
     * before findViews, setDefault or any callback runs.
     */
    private NoteItemChildBinding binding;

    /**
     * Each section with no record in the response is reset to its bare label, so values from the
     * previously shown date never stay on screen.
     */
    @SuppressLint("SetTextI18n")
    private void dealNoteList(ChildToolsInfosBean infos) {
        if (infos == null) return;
        if (infos.babaRecord != null) {
            binding.babaShapeText.setText("形状:" + infos.babaRecord.getShape());
            binding.babaTimeText.setText("时间:" + infos.babaRecord.getTime());
        } else {
            binding.babaShapeText.setText("形状:");
            binding.babaTimeText.setText("时间:");
        }
        if (infos.babyComplementary != null) {
            binding.complementaryText.setText("辅食:" + infos.babyComplementary.getComplementary());
            binding.complementaryTimeText.setText("时间:" + CommonUtil.ExchangeTimeformat(infos.babyComplementary.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.complementaryText.setText("辅食");
            binding.complementaryTimeText.setText("时间:");
        }
        if (infos.babyMedicine != null) {
            binding.medicineNameText.setText("药品名:" + infos.babyMedicine.getMedicineName());
            binding.medicineTimeText.setText("时间:" + CommonUtil.ExchangeTimeformat(infos.babyMedicine.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.medicineNameText.setText("药品名");
            binding.medicineTimeText.setText("时间:");
        }
        if (infos.babySick != null) {
            // Symptom text is preferred; the free description is shown only when the symptom text
            // is empty.
            binding.sickDescriptionText.setText("描述:" + (TextUtils.isEmpty(infos.babySick.getSymptomText()) ? infos.babySick.getDescription() : infos.babySick.getSymptomText()));
            binding.sickTimeText.setText("时间:" + CommonUtil.ExchangeTimeformat(infos.babySick.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } else {
            binding.sickDescriptionText.setText("描述:");
            binding.sickTimeText.setText("时间:");
        }
        ChildToolsInfosBean.FeedRecord feedRecord = infos.feedRecord;
        if (feedRecord != null) {
            String duration = feedRecord.getDuration();
            // A nonzero saved start time means a feeding is in progress, which decides between the
            // in-progress layout and the last record below.
            long feedStartTime = SpHelper.getLong2(MinoVioApplication.getInstance(), AppConstants.keyFeedingStartTime, 0);
            // The literal string "null" is treated the same as a missing duration.
            if (TextUtils.isEmpty(duration) || TextUtils.equals("null", duration)) {
                duration = "0秒";
            } else {
                // duration is given in seconds
                try {
                    // Worked example: 45 gives "45秒", 125 gives 2 minutes 5 seconds, and 3725
                    // gives 3725/60/60 = 1 hour and 3725/60%60 = 2 minutes, with seconds dropped.
                    // If parsing throws, duration keeps the raw string.
                    int record = Integer.parseInt(infos.feedRecord.getDuration());
                    if (record < 60) {
                        duration = infos.feedRecord.getDuration() + "秒";
                    } else if (record < 60 * 60) {
                        duration = record / 60 + "分" + record % 60 + "秒";
                    } else {
                        duration = record / 60 / 60 + "小时" + record / 60 % 60 + "分";
                    }
                } catch (Exception e) {
                }
            }
            // a saved start time means a feeding is still running
            if (feedStartTime != 0) {
                binding.feedingLayout.setVisibility(View.VISIBLE);
                binding.feedRecordLayout.setVisibility(View.GONE);
            } else {
                binding.feedingLayout.setVisibility(View.GONE);
                binding.feedRecordLayout.setVisibility(View.VISIBLE);
                // Type "1" and type "2" each map to a fixed label; any other value, including
                // null, gets the third label.
                binding.feedTypeText.setText("方式：" + (TextUtils.equals("1", infos.feedRecord.getType()) ? "母乳喂养" : (TextUtils.equals("2", infos.feedRecord.getType()) ? "瓶喂母乳" : "配方奶")));
                // Only type "1" shows a duration; every other type shows the intake amount
                // instead.
                if (TextUtils.equals("1", infos.feedRecord.getType())) {
                    binding.feedAmountText.setText("时长：" + duration);
                } else {
                    binding.feedAmountText.setText("进食量：" + infos.feedRecord.getIntake());
                }
                binding.feedTimeText.setText("时间:" + infos.feedRecord.getStart());
            }
        } else {
            // Even with no record for the date, a running feeding still switches to the
            // in-progress layout.
            if (SpHelper.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0) != 0) {
                binding.feedingLayout.setVisibility(View.VISIBLE);
                binding.feedRecordLayout.setVisibility(View.GONE);
            } else {
                binding.feedingLayout.setVisibility(View.GONE);
                binding.feedRecordLayout.setVisibility(View.VISIBLE);
                binding.feedTypeText.setText("方式：");
                binding.feedAmountText.setText("时长：");
                binding.feedTimeText.setText("时间:");
            }
        }
        ChildToolsInfosBean.SleepRecord sleepRecord = infos.sleepRecord;
        if (sleepRecord != null) {
            String duration = sleepRecord.getDuration();
            // Same rule as feeding: a nonzero saved sleep start time hides the last record and
            // shows the in-progress layout.
            long sleepStartTime = SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0);
            if (TextUtils.isEmpty(duration) || TextUtils.equals("null", duration)) {
                duration = "0秒";
            } else {
                try {
                    // Same conversion as feeding, e.g. 7260 seconds gives 2 hours and 7260/60%60 =
                    // 1 minute; a parse failure keeps the raw string.
                    int record = Integer.parseInt(infos.sleepRecord.getDuration());
                    if (record < 60) {
                        duration = infos.sleepRecord.getDuration() + "秒";
                    } else if (record < 60 * 60) {
                        duration = record / 60 + "分" + record % 60 + "秒";
                    } else {
                        duration = record / 60 / 60 + "小时" + record / 60 % 60 + "分";
                    }
                } catch (Exception e) {
                }
            }
            if (sleepStartTime != 0) {
                binding.sleepingLayout.setVisibility(View.VISIBLE);
                binding.sleepRecordLayout.setVisibility(View.GONE);
            } else {
                binding.sleepingLayout.setVisibility(View.GONE);
                binding.sleepRecordLayout.setVisibility(View.VISIBLE);
                binding.sleepPeriodText.setText("时段:" + infos.sleepRecord.getStart() + " - " + infos.sleepRecord.getEnd());
                binding.sleepDurationText.setText("时长:" + duration + "");
            }
        } else {
            if (SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0) != 0) {
                binding.sleepingLayout.setVisibility(View.VISIBLE);
                binding.sleepRecordLayout.setVisibility(View.GONE);
            } else {
                binding.sleepingLayout.setVisibility(View.GONE);
                binding.sleepRecordLayout.setVisibility(View.VISIBLE);
                binding.sleepPeriodText.setText("时段:");
                binding.sleepDurationText.setText("时长:");
            }
        }
        // Zero is treated as no value, so only the unit is shown; this applies to temperature,
        // height and weight alike.
        if (infos.temperature != 0) {
            binding.temperatureText.setText(infos.temperature + "℃");
        } else {
            binding.temperatureText.setText("℃");
        }
        if (infos.height != 0) {
            binding.heightText.setText(infos.height + "CM");
        } else {
            binding.heightText.setText("CM");
        }
        if (infos.weight != 0) {
            binding.weightText.setText(infos.weight + "kg");
        } else {
            binding.weightText.setText("kg");
        }
        // The response carries at most one diary entry, which is wrapped into a one-item list so
        // initRjView builds a single row with its id.
        if (infos.diary != null) {
            List<DataBean> data = new ArrayList<>();
            DataBean bean = new DataBean();
            bean.setContent(infos.diary.getContent());
            bean.setFhrId(infos.diary.getId());
            data.add(bean);
            initRjView(data);
        } else {
            // An empty list still produces one placeholder row that leads to the diary list.
            initRjView(new ArrayList<>());
        }
    }

    /**
     * Each section has an add button and a row, and both go to onClick; the view parameter is not
     * read because the binding already holds the views.
     */
    private void findViews(View view) {
        binding.itemWeiyangAdd.setOnClickListener(this);
        binding.linWeiyangItem.setOnClickListener(this);
        binding.itemFushiAdd.setOnClickListener(this);
        binding.linFushiItem.setOnClickListener(this);
        binding.itemSleepAdd.setOnClickListener(this);
        binding.linSleepItem.setOnClickListener(this);
        binding.itemChouchouAdd.setOnClickListener(this);
        binding.linChouchouItem.setOnClickListener(this);
        binding.itemHightAdd.setOnClickListener(this);
        binding.linHightItem.setOnClickListener(this);
        binding.itemWeightAdd.setOnClickListener(this);
        binding.linWeightItem.setOnClickListener(this);
        binding.itemSickAdd.setOnClickListener(this);
        binding.linSickItem.setOnClickListener(this);
        binding.itemTempAdd.setOnClickListener(this);
        binding.linTempItem.setOnClickListener(this);
        binding.itemDrugsAdd.setOnClickListener(this);
        binding.linDrugsItem.setOnClickListener(this);
    }

    /**
     * type 1 is height, 2 is weight and 3 is temperature, matching the callers in onClick. The
     * callers check that the user info and its mothers data are non-null before calling, since the
     * sectionId is read without checks.
     */
    private void getCurrentStateInfo(int type) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        HttpUtil.getWithParams(ApiUrls.babyDetailUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                // A response that parses to null or is not marked OK, or has no data, opens
                // nothing.
                BabyDetailInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                        BabyDetailInfo.class);
                if (resultInfo != null && resultInfo.isResponseOk()) {
                    if (resultInfo.data != null) {
                        Intent intent = new Intent();
                        // The temperature screen opens regardless of stored height and weight, and
                        // gets the birthday as "key_brith".
                        if (type == 3) {
                            intent.putExtra("key_brith", resultInfo.data.birthday);
                            intent.setClass(mActivity, BabyAnimalHeatRecodeActivity.class);
                            startActivity(intent);
                        } else {
                            // If either the height or the weight is empty or the literal "null",
                            // the birth info screen opens first instead of the requested record
                            // screen.
                            if (TextUtils.isEmpty(resultInfo.data.babyHeight) || TextUtils.equals("null", resultInfo.data.babyHeight)
                                    || TextUtils.isEmpty(resultInfo.data.babyWeight) || TextUtils.equals("null", resultInfo.data.babyWeight)) {
                                intent.setClass(mActivity, BabyBirthSimpleInforActivity.class);
                                // keyFlag is false for height and true for weight; type 3 never
                                // reaches this point, so no other case is needed.
                                switch (type) {
                                    case 1:
                                        intent.putExtra(AppConstants.keyFlag, false);
                                        break;
                                    case 2:
                                        intent.putExtra(AppConstants.keyFlag, true);
                                        break;
                                }
                                startActivity(intent);
                            } else {
                                // With both values present, type 2 opens weight and any other type
                                // (only 1 here) opens height.
                                if (type == 2) {
                                    intent.setClass(mActivity, BabyWeightRecodeActivity.class);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(mActivity, BabyHeightRecodeActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }

            // Network failures are ignored, so a tap that fails opens nothing.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Saves the date first, so onClick and a reload after deleteDiary use it even if this request
     * fails.
     */
    private void getNoteList(String date) {
        mselectData = date;
        RequestParams params = new RequestParams()
                .put("token", CommonUtil.getToken())
                .put("date", date);
        // sectionId is sent only when known. bellaLia is refreshed in onViewCreated and by the
        // height, weight and temperature taps.
        if (bellaLia != null && bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId)) {
            params.put("sectionId", bellaLia.getMothersData().sectionId);
        }
        HttpUtil.getWithParamsSimple(ApiUrls.childToolsInfoUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed request resets every section rather than leaving the previous date's
                // values.
                setDefault();
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                if (TextUtils.isEmpty(response)) {
                    setDefault();
                    return;
                }
                // Gson returns null for input such as the JSON literal null, which is handled just
                // below.
                ChildToolsInfosBean infos = new Gson().fromJson(response, ChildToolsInfosBean.class);
                if (infos == null) {
                    setDefault();
                    return;
                }
                dealNoteList(infos);
            }
        });
    }

    /**
     * Loads the date taken from the arguments.
     */
    private void initData() {
        getNoteList(mParam1);
    }

    /**
     * Rebuilds the diary container; a null or empty list yields one placeholder row, otherwise one
     * row per entry.
     */
    private void initRjView(List<DataBean> data) {
        // Clearing first keeps repeated loads from stacking rows for several dates.
        binding.diaryContainer.removeAllViews();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Inflated without a parent, so the row's own root layout parameters are not
                // applied when it is added to the container.
                View view_rj = LayoutInflater.from(mActivity).inflate(R.layout.item_recod_ri_layout, null);
                ImageView item_rj_add = (ImageView) view_rj.findViewById(R.id.item_rj_add);
                LinearLayout lin_rj_item = (LinearLayout) view_rj.findViewById(R.id.lin_rj_item);
                TextView item_rj_detail = (TextView) view_rj.findViewById(R.id.item_rj_detail);
                DataBean dataBean = data.get(i);
                item_rj_detail.setText(TextUtils.isEmpty(dataBean.getContent()) ? "" : dataBean.getContent());
                // The tag stores the entry id; the click handler reads the id from the captured
                // bean instead.
                lin_rj_item.setTag(dataBean.getFhrId());
                lin_rj_item.setOnClickListener(v -> {
                    // An entry without an id opens the diary list; otherwise the detail screen
                    // opens with the id as "id".
                    if (TextUtils.isEmpty(dataBean.getFhrId())) {
                        startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, DiaryDetailActivity.class).putExtra("id", dataBean.getFhrId()));
                    }
                });
                item_rj_add.setOnClickListener(v -> {
                    startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                });
                binding.diaryContainer.addView(view_rj);
            }
        } else {
            // Placeholder row with no text, whose row and add button both open the diary list.
            View view_rj = LayoutInflater.from(mActivity).inflate(R.layout.item_recod_ri_layout, null);
            ImageView item_rj_add = (ImageView) view_rj.findViewById(R.id.item_rj_add);
            LinearLayout lin_rj_item = (LinearLayout) view_rj.findViewById(R.id.lin_rj_item);
            TextView item_rj_detail = (TextView) view_rj.findViewById(R.id.item_rj_detail);
            lin_rj_item.setOnClickListener(v -> {
                startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
            });
            item_rj_add.setOnClickListener(v -> {
                startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
            });
            binding.diaryContainer.addView(view_rj);
        }
    }

    /**
     * The single id is sent as "ids". On success, the list reloads the selected date.
     */
    private void deleteDiary(String did) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ids", did);
        HttpUtil.getWithParams(ApiUrls.diaryDeleteUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("NoteListFragment", response);
                // The list reloads only when the parsed result is non-null and reports OK;
                // failures below are ignored and the rows stay as they are.
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                    getNoteList(mselectData);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * The date is stored under the "date" argument key and becomes the first date loaded in
     * onViewCreated.
     */
    public static ChildToolsFragment newInstance(String param1) {
        ChildToolsFragment fragment = new ChildToolsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets every section to its empty labels while keeping the in-progress layouts for a running
     * feeding or sleep, using the same saved start times as dealNoteList.
     */
    private void setDefault() {
        if (SpHelper.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0) != 0) {
            binding.feedingLayout.setVisibility(View.VISIBLE);
            binding.feedRecordLayout.setVisibility(View.GONE);
        } else {
            binding.feedingLayout.setVisibility(View.GONE);
            binding.feedRecordLayout.setVisibility(View.VISIBLE);
            binding.feedTypeText.setText("方式：");
            binding.feedAmountText.setText("时长：");
            binding.feedTimeText.setText("时间:");
        }
        binding.complementaryText.setText("辅食");
        binding.complementaryTimeText.setText("时间:");
        if (SpHelper.getLong2(mActivity, AppConstants.keySleepStartTime, 0) != 0) {
            binding.sleepingLayout.setVisibility(View.VISIBLE);
            binding.sleepRecordLayout.setVisibility(View.GONE);
        } else {
            binding.sleepingLayout.setVisibility(View.GONE);
            binding.sleepRecordLayout.setVisibility(View.VISIBLE);
            binding.sleepPeriodText.setText("时段:");
            binding.sleepDurationText.setText("时长:");
        }
        binding.babaShapeText.setText("形状:");
        binding.babaTimeText.setText("时间:");
        // The empty placeholders for weight, height and temperature here carry a leading
        // underscore, while dealNoteList shows the bare unit when a value is zero.
        binding.weightText.setText("_KG");
        binding.heightText.setText("_CM");
        binding.sickDescriptionText.setText("描述:");
        binding.sickTimeText.setText("时间:");
        binding.temperatureText.setText("_℃");
        binding.medicineNameText.setText("药品名");
        binding.medicineTimeText.setText("时间:");
        initRjView(new ArrayList<>());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.note_item_child_layout;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the caller adds the returned root.
        binding = NoteItemChildBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Row taps on sleep, feeding, stool, complementary food and medicine pass the selected date as
     * "time"; the sickness row and several add buttons pass no date.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lin_sleep_item:
                // mselectData is the last date requested, so the opened list matches the date on
                // screen even while its load is still pending.
                bundle.putString("time", mselectData);
                startActivity(new Intent(mActivity, SleepActivity.class).putExtras(bundle));
                break;
            case R.id.lin_weiyang_item:
                bundle.putString("time", mselectData);
                startActivity(new Intent(mActivity, FeedActivity.class).putExtras(bundle));
                break;
            case R.id.lin_chouchou_item:
                bundle.putString("time", mselectData);
                startActivity(new Intent(mActivity, BabyBabaListActivity.class).putExtras(bundle));
                break;
            case R.id.lin_drugs_item:
                bundle.putString("time", mselectData);
                startActivity(new Intent(mActivity, BabyMedicListActivity.class).putExtras(bundle));
                break;
            case R.id.lin_weight_item:
                // Reloading bellaLia here also changes the sectionId sent by later getNoteList
                // calls.
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(2);
                break;
            case R.id.lin_temp_item:
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(3);
                break;
            case R.id.lin_sick_item:
                startActivity(new Intent(mActivity, SickListActivity.class));
                break;
            case R.id.lin_hight_item:
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(1);
                break;
            case R.id.lin_fushi_item:
                bundle.putString("time", mselectData);
                startActivity(new Intent(mActivity, CompleFeedListActivity.class).putExtras(bundle));
                break;
            case R.id.item_chouchou_add:
                // The add buttons for stool, sleep and feeding pass today's date as yyyy-MM-dd,
                // not the selected date.
                bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
                startActivity(new Intent(mActivity, BabyBabaDetailActivity.class).putExtras(bundle));
                break;
            case R.id.item_drugs_add:
                startActivity(new Intent(mActivity, BabyMedicsDetailActivity.class));
                break;
            case R.id.item_fushi_add:
                startActivity(new Intent(mActivity, CompleFeedActivity.class));
                break;
            // The height add button and the height row share the same path, type 1; the weight and
            // temperature pairs do the same with types 2 and 3.
            case R.id.item_hight_add:
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(1);
                break;
            case R.id.item_sick_add:
                startActivity(new Intent(mActivity, SickActivity.class));
                break;
            case R.id.item_sleep_add:
                bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
                startActivity(new Intent(mActivity, SleepActivity.class).putExtras(bundle));
                break;
            case R.id.item_temp_add:
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(3);
                break;
            case R.id.item_weight_add:
                bellaLia = CommonUtil.getUserInfo();
                if (bellaLia == null || bellaLia.getMothersData() == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getCurrentStateInfo(2);
                break;
            case R.id.item_weiyang_add:
                bundle.putString("time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
                startActivity(new Intent(mActivity, FeedActivity.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here: the user info is loaded before initData so the first request can
        // send the sectionId, and setDefault runs before the network call so placeholders show
        // while it is pending.
        super.onViewCreated(view, savedInstanceState);
        bellaLia = CommonUtil.getUserInfo();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        findViews(view);
        setDefault();
        initData();
    }

    /**
     * Loads another date into the same views; that date also becomes the one later taps and diary
     * deletion use.
     */
    public void refreshDate(String date) {
        getNoteList(date);
    }

    /**
     * Two-button confirmation; only confirm calls deleteDiary with the given id, after dismissing
     * the dialog.
     */
    private void showDialog(String message, String id) {
        NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage(message).
                setCancleMessage("取消").setComfirmMessage("确认");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
                deleteDiary(id);
            }
        });
        dialog.show();
    }

    /**
     * Single-button notice in which both callbacks only dismiss.
     */
    private void showOneKeyDialog(String message) {
        NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage(message);
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The cancel button is hidden after show, leaving only the confirm button.
        dialog.setCancleVisiable(View.GONE);
    }
}
