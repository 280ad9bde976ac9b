/*
 * Builds a form for a doctor's-advice reminder and submits it to the server. initWeight adapts the
 * layout to the advice type. It also sets up a picture grid whose list datas ends with one
 * placeholder entry. Each picked picture goes in before that entry, and is compressed into a file
 * in mFiles with an upload key in keyNames, so the three lists share indexes. Clicks choose a
 * project, a hospital, a one-off date or repeated weekdays, and a time. The title button saves
 * directly, or first uploads the pictures and saves with their photo IDs; the handler removes
 * pictures and, on finish, deletes the compressed files.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.ShareExperienceGvAdapter;
import com.minovio.health.protocol.model.DoctorsAdviceListItem;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.DisplayWidthUtils;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.SafeHandler;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.PickerTimeDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RepeatAlertDialogFragment;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.DoctorsAdviceSetBinding;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DoctorsAdviceSetActivity extends FinalActivity {

    private DoctorsAdviceSetBinding mViewBinding;
    /**
     * -1 means the type is not known yet; initWeight reads it from the intent only while it is
     * still -1, so a value set from onActivityResult survives a second initWeight call.
     */
    private int doctorsAdviceType = -1;
    /**
     * Shared by every picker dialog; only the title key is rewritten before each dialog is shown.
     */
    private Bundle bundle = new Bundle();
    /**
     * Filled with the keys of the weekdays picked in the repeat dialog; it is cleared before each
     * fill.
     */
    private ArrayList<Integer> repeatWeeks = new ArrayList<Integer>();
    private String hosplitalId = "";
    private String categoryId = "";
    private RequestParams saveParams = new RequestParams();
    /**
     * Compressed picture files, in the same order as the pictures in datas. Index i here matches
     * datas index i and keyNames index i.
     */
    private ArrayList<File> mFiles = new ArrayList<>();
    /**
     * Upload form keys "files0", "files1", … in step with mFiles; removals renumber them so they
     * stay contiguous.
     */
    private ArrayList<String> keyNames = new ArrayList<>();
    private DoctorsAdviceListItem item;
    /**
     * Index of the picture chosen for removal, written by the adapter callback and read by the
     * handler.
     */
    private int position;
    private ShareExperienceGvAdapter adapter;
    private ArrayList<String> datas = new ArrayList<String>();
    private ImageGetter mImageGetter;
    private String[] weeks;
    /**
     * Most pictures allowed. Once the count reaches it, the add view is hidden and the picker
     * dialog is given this limit.
     */
    private int photoLimit = 9;
    String alertTime_;
    String setBabybirthday_;

    /**
     * Only inflates and attaches the binding; listeners and content are set up by initWeight
     * through findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DoctorsAdviceSetBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    /**
     * Loads the two format strings used for the date and time labels and routes row and title
     * clicks to onClick.
     */
    private void findViews() {

        alertTime_ = getString(R.string.alertTime_);
        setBabybirthday_ = getString(R.string.year_month_day_);
        mViewBinding.baseTitle.getRightBtn().setOnClickListener(this);
        mViewBinding.doctorsAdviceSetRow1.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetRow2.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetRow3.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetRow4.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetRow5.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetTv4.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetTv5.setOnClickListener(this);
        mViewBinding.doctorsAdviceSetGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell, the placeholder, opens the picker. It is given the
                // current picture count and the limit, so it can cap how many more may be added.
                if (position == datas.size() - 1 && adapter.isSingleImg()) {
                    CommonDialogFragment.newInstance(DoctorsAdviceSetActivity.this, mImageGetter,
                            datas.size() - 1, photoLimit).show();
                }
            }
        });
    }

    @Override
    public void initWeight() {
        findViews();
        weeks = getResources().getStringArray(R.array.Week);

        if (doctorsAdviceType == -1) {
            doctorsAdviceType = getIntent().getIntExtra(getString(R.string.doctorsAdviceType), -1);
        }
        // Rows 2 and 3 are the one-off date and repeat-weekday reminders. Both start hidden, and
        // which one is visible later tells onClick and the save which reminder mode is chosen.
        mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
        mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
        switch (doctorsAdviceType) {
            case 1:
                mViewBinding.baseTitle.getTitleTv().setText("手术");
                break;
            case 2:
                mViewBinding.baseTitle.getTitleTv().setText("检查");
                break;
            case 3:
                mViewBinding.baseTitle.getTitleTv().setText("药物");
                mViewBinding.doctorsAdviceSetIv1.setImageResource(R.drawable.ic_drug);
                mViewBinding.doctorsAdviceSetTv2.setText("药物");
                break;
            case 4:
                mViewBinding.baseTitle.getTitleTv().setText("其他");
                // Type 4 has no project to choose. The project row is replaced by a free-text
                // title field, which the save requires instead of a categoryId.
                mViewBinding.doctorsAdviceSetRow1.setVisibility(View.GONE);
                mViewBinding.doctorsAdviceSetEt1.setVisibility(View.VISIBLE);
                break;
        }
        mImageGetter = new ImageGetter(this) {

            @Override
            protected void onGetImageSuccess(Bitmap bmp, String filePath) {
                DialogHelper.dismissProgressDialog();
                if (bmp != null && filePath != null) {
                    // Inserts before the placeholder, so it stays last. For example, with one
                    // picture and the placeholder (size 2), the new path goes to index 1 and the
                    // size becomes 3.
                    datas.add(datas.size() - 1, "file://" + filePath);
                    adapter.notifyDataSetChanged();
                    // The compressed copy, not the picked file, is what gets uploaded; it is
                    // written under the app's cache directory.
                    File file = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(
                            DoctorsAdviceSetActivity.this, AppConstants.cacheFileDir), bmp, filePath);
                    mFiles.add(file);
                    // Read after the insert, so size minus 2 is the new picture's index: with the
                    // size now 3, the key is "files1", matching its mFiles slot.
                    keyNames.add("files" + (datas.size() - 2));
                    // The bitmap is recycled once compressed, since only the file path is kept.
                    bmp.recycle();
                }
            }

            @Override
            protected void onGetImageSuccess(Bitmap bmp, String file, int index) {

            }
        };

        ViewGroup.LayoutParams layoutParams = mViewBinding.doctorsAdviceSetGv.getLayoutParams();
        // The grid takes 60% of the screen width; for example, a 1080-pixel screen gives 648.
        layoutParams.width = (int) (DisplayWidthUtils.getScreenWidth(this) * 0.6);
        mViewBinding.doctorsAdviceSetGv.setLayoutParams(layoutParams);
        // Reset to just the placeholder entry, which is the close string. The pictures' files
        // and keys are dropped with them so the lists stay aligned.
        datas.clear();
        datas.add(getString(R.string.close));
        for (File f : mFiles) {
            // Compressed files from an earlier run of initWeight are deleted from disk before
            // their list entries are dropped.
            f.delete();
        }
        mFiles.clear();
        keyNames.clear();
        adapter = new ShareExperienceGvAdapter(this, datas, new OnItemActionListener() {

            @Override
            public void onPositionSelected(int position) {
                // A plain Message carries code 1 for removal; the chosen index travels in the
                // position field, not in the message.
                Message message = new Message();
                message.what = 1;
                DoctorsAdviceSetActivity.this.position = position;
                // The overridden sendAtTime below handles the message inside this call, before it
                // reaches the superclass, so the removal runs at once on this thread.
                handler.sendAtTime(message, 0L);
            }

            @Override
            public void onViewClicked(View view) {
                // The add view is hidden once the picture count, the list size without the
                // placeholder, reaches photoLimit. With 9 pictures the size is 10 and 10 - 1 >= 9.
                if ((datas.size() - 1) >= photoLimit) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewBinding.doctorsAdviceSetGv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles code 1 (remove one picture) and code 2 (delete the compressed files) in its own
     * sendAtTime, then passes the message on to the superclass.
     */
    private SafeHandler handler = new SafeHandler() {

        @Override
        public boolean sendAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                case 1:
                    // remove the selected picture together with its compressed file
                    synchronized(this){
                        datas.remove(position);
                        try {
                            // A failed delete is only logged, so the three list removals that
                            // follow still happen and the lists stay aligned.
                            mFiles.get(position).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mFiles.remove(position);
                        keyNames.remove(position);
                        // Renumbers the keys after the gap. For example, removing index 1 from
                        // files0, files1, files2 leaves files0, files2, and index 1 becomes
                        // files1.
                        for (int i = position; i < keyNames.size(); i++) {
                            keyNames.set(i, "files" + i);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // clean up the folder of compressed pictures
                    if (mFiles.size() > 0) {
                        // Deletes the whole directory holding the first compressed picture, not
                        // just the listed files.
                        FileUtils.deleteDir(mFiles.get(0).getParentFile());
                    }
                    break;
            }
            return super.sendAtTime(msg, uptimeMillis);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 is used for both the project and hospital screens; the result code tells
        // which answered. Any other request goes to the image getter.
        if (requestCode == 16) {
            switch (resultCode) {
                case 4:
                    // Result 4 switches the form to the "other" type and rebuilds it. That drops
                    // any pictures already picked and deletes their files.
                    doctorsAdviceType = 4;
                    initWeight();
                    break;
                case 5:
                    if (data != null) {
                        hosplitalId = data.getStringExtra(getString(R.string.clickHospitalId));
                        mViewBinding.doctorsAdviceSetTv13.setText(data.getStringExtra(getString(R.string.clickHospitalName)));
                    }
                    break;
                case 6:
                    if (data != null) {
                        categoryId = data.getStringExtra(getString(R.string.clickProjectId));
                        mViewBinding.doctorsAdviceSetTv3.setText(data.getStringExtra(getString(R.string.clickProjectName)));
                    }
                    break;
                default:
                    break;
            }
        } else {
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults to the full day; it is narrowed only when the time picker opens for a one-off
        // reminder dated today.
        PickerTimeDialogFragment.TimeRange yTimeRange = PickerTimeDialogFragment.TimeRange.DayTimeAll;

        if (v == mViewBinding.baseTitle.getRightBtn()) {
            // With no pictures the save runs at once with no photo IDs; otherwise the upload runs
            // first and calls the save with its result.
            if (mFiles == null || mFiles.isEmpty())
                method_DoctorsAdviceSave(null);
            else
                method_ImageUpload();
        } else if (v == mViewBinding.doctorsAdviceSetRow1) {
            Intent intent = new Intent(DoctorsAdviceSetActivity.this,
                    DoctorsAdviceChooseProjectActivity.class);
            intent.putExtra(getString(R.string.doctorsAdviceType), doctorsAdviceType);
            startActivityForResult(intent, 16);
        } else if (v == mViewBinding.doctorsAdviceSetRow2) {
            bundle.putString(getString(R.string.pickerDialogTitle), "选择日期");
            PickerDialogFragment.newInstance(DoctorsAdviceSetActivity.this, PickerDialogFragment.PickerType.YearMonthDayAfter, bundle,
                    new CommonCompleteListener2() {

                        @Override
                        public void onCommonComplete(int buttonType, String... result) {
                            switch (buttonType) {
                                // Button type 2 confirms. Picking a date switches the form to
                                // one-off mode by hiding the repeat row. Unlike the Tv4 handler,
                                // it keeps the time already set.
                                case 2:
                                    mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                    mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                                    mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                                    mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                                    mViewBinding.doctorsAdviceSetTv8.setText(String.format(setBabybirthday_,
                                            result[0], result[1], result[2]));
                                    break;
                            }
                        }
                    }).showDialog();
        } else if (v == mViewBinding.doctorsAdviceSetRow3) {
            RepeatAlertDialogFragment.newInstance(DoctorsAdviceSetActivity.this, (weekNames, buttonType) -> {
                switch (buttonType) {
                    case 2:
                        repeatWeeks.clear();
                        // This local string shadows the field of the same name; the field is
                        // reached through DoctorsAdviceSetActivity.this. Each weekday name is
                        // followed by one space, so two picks give "A B " with a trailing space.
                        String repeatWeeks = "";
                        for (Integer key : weekNames.keySet()) {
                            repeatWeeks += weekNames.get(key) + " ";
                            DoctorsAdviceSetActivity.this.repeatWeeks.add(key);
                        }
                        if (!"".equals(repeatWeeks)) {
                            mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                            mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                            mViewBinding.doctorsAdviceSetRow3.setVisibility(View.VISIBLE);
                            mViewBinding.doctorsAdviceSetTv5.setSelected(true);
                        } else {
                            // With no weekdays picked, the form falls back to one-off mode when a
                            // date is already shown, and otherwise hides both modes.
                            if (mViewBinding.doctorsAdviceSetTv8.length() > 0) {
                                mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                                mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                                mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                            } else {
                                mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                                mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                            }
                        }

                        mViewBinding.doctorsAdviceSetTv11.setText(repeatWeeks);
                        break;
                }
            }).showDialog();
        } else if (v == mViewBinding.doctorsAdviceSetRow4) {
            // A time can only be set once a reminder mode is shown; otherwise a toast asks for the
            // type first.
            if (mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE
                    || mViewBinding.doctorsAdviceSetRow3.getVisibility() == View.VISIBLE) {
                bundle.putString(getString(R.string.pickerDialogTitle), "设置时间");
                if (mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE) {
                    String todayStr = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),
                            "yyyy-MM-dd");
                    // The date label is compared as text with today in yyyy-MM-dd form; only an
                    // exact match narrows the picker to times after now.
                    if (todayStr.equals(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim())) {
                        yTimeRange = PickerTimeDialogFragment.TimeRange.DayTimeAfter;
                    }
                }
                PickerTimeDialogFragment.newInstance(DoctorsAdviceSetActivity.this, yTimeRange, bundle, new CommonCompleteListener2() {

                    @Override
                    public void onCommonComplete(int buttonType, String... result) {
                        switch (buttonType) {
                            case 2:
                                String time = String.format(alertTime_, result[0], result[1]);
                                String currentDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
                                String currentTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                                if (mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE) {
                                    if (currentDate.equals(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim())) {
                                        // Checked again on confirm: a time earlier than now on
                                        // today's date gives a toast and is stored as empty, so
                                        // the save will ask for a time.
                                        if (DateFormatTool.compareDate(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim()
                                                + " " + time, currentTime, "yyyy-MM-dd HH:mm") == -1) {
                                            showToast("提醒时间不可小于当前时间");
                                            time = "";
                                        }
                                    }
                                }
                                mViewBinding.doctorsAdviceSetTv12.setText(time);
                                break;
                        }
                    }
                }).showDialog();
            } else {
                showToast("请先选择提醒类型");
            }
        } else if (v == mViewBinding.doctorsAdviceSetRow5) {
            // Uses the same request code 16, so the answer is handled in the result-code 5 branch
            // of onActivityResult.
            launchActivityForResult(ChooseHospitalActivity.class, 16);
        } else if (v == mViewBinding.doctorsAdviceSetTv4) {
            bundle.putString(getString(R.string.pickerDialogTitle), "选择日期");
            PickerDialogFragment.newInstance(DoctorsAdviceSetActivity.this, PickerDialogFragment.PickerType.YearMonthDayAfter, bundle,
                    new CommonCompleteListener2() {

                        @Override
                        public void onCommonComplete(int buttonType, String... result) {
                            switch (buttonType) {
                                case 2:
                                    mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                    mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                                    mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                                    mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                                    mViewBinding.doctorsAdviceSetTv8.setText(String.format(setBabybirthday_,
                                            result[0], result[1], result[2]));
                                    // Changing the date here clears the time, so a time checked
                                    // against the old date cannot carry over.
                                    mViewBinding.doctorsAdviceSetTv12.setText("");
                                    break;
                            }
                        }
                    }).showDialog();
        } else if (v == mViewBinding.doctorsAdviceSetTv5) {
            RepeatAlertDialogFragment.newInstance(DoctorsAdviceSetActivity.this, (weekNames, buttonType) -> {
                switch (buttonType) {
                    case 2:
                        repeatWeeks.clear();
                        String repeatWeeks = "";
                        for (Integer key : weekNames.keySet()) {
                            repeatWeeks += weekNames.get(key) + " ";
                            DoctorsAdviceSetActivity.this.repeatWeeks.add(key);
                        }
                        if (!"".equals(repeatWeeks)) {
                            mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                            mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                            mViewBinding.doctorsAdviceSetRow3.setVisibility(View.VISIBLE);
                            mViewBinding.doctorsAdviceSetTv5.setSelected(true);
                        } else {
                            if (mViewBinding.doctorsAdviceSetTv8.length() > 0) {
                                mViewBinding.doctorsAdviceSetRow2.setVisibility(View.VISIBLE);
                                mViewBinding.doctorsAdviceSetTv4.setSelected(true);
                                mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                            } else {
                                mViewBinding.doctorsAdviceSetRow2.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv4.setSelected(false);
                                mViewBinding.doctorsAdviceSetRow3.setVisibility(View.GONE);
                                mViewBinding.doctorsAdviceSetTv5.setSelected(false);
                            }
                        }

                        mViewBinding.doctorsAdviceSetTv11.setText(repeatWeeks);
                        break;
                }
            }).showDialog();
        }

    }

    /**
     * Validates the form in a fixed order and builds the request: project (or title for type 4),
     * reminder mode, date or weekdays, time, hospital. The first failure shows a toast and returns
     * without sending. The parameter is null when there are no pictures.
     */
    private void method_DoctorsAdviceSave(List<UploadFileResultInfoTwo.UploadResponseData> uploadFileResultInfo) {
        // Rebuilt on every call, so parameters from an earlier failed attempt are not sent.
        saveParams = new RequestParams();
        saveParams.put("token", getToken());
        if (doctorsAdviceType != 4) {
            if (TextUtils.isEmpty(categoryId)) {
                showToast("请选择项目");
                return;
            } else {
                saveParams.put("categoryId", categoryId);
            }
        } else {
            if (mViewBinding.doctorsAdviceSetEt1.length() <= 0) {
                showToast("请输入标题");
                return;
            }
            saveParams.put("str1", mViewBinding.doctorsAdviceSetEt1.getText().toString().trim());
            saveParams.put("categoryId", "4");
        }
        if (mViewBinding.doctorsAdviceSetRow3.getVisibility() == View.VISIBLE
                || mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE) {
            // The repeat row is checked first, and only one of the two rows is sent. onWeek
            // carries the space-separated weekday names, trailing space included.
            if (mViewBinding.doctorsAdviceSetRow3.getVisibility() == View.VISIBLE) {
                if (mViewBinding.doctorsAdviceSetTv11.length() > 0) {
                    saveParams.put("onWeek", mViewBinding.doctorsAdviceSetTv11.getText()
                            .toString());
                } else {
                    showToast("请设置重复提醒");
                    return;
                }
            } else {
                if (mViewBinding.doctorsAdviceSetTv8.length() > 0) {
                    saveParams.put("alarmDate", mViewBinding.doctorsAdviceSetTv8.getText()
                            .toString());
                } else {
                    showToast("请设置提醒日期");
                    return;
                }
            }
            if (mViewBinding.doctorsAdviceSetTv12.length() > 0) {
                // 判断是否是同一天
                String todayStr = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),
                        "yyyy-MM-dd");
                if (mViewBinding.doctorsAdviceSetRow2.getVisibility() == View.VISIBLE && todayStr.equals(mViewBinding.doctorsAdviceSetTv8.getText().toString()
                        .trim())) {
                    // 判断提醒的时间是否大于当前时间
                    String remindTime = mViewBinding.doctorsAdviceSetTv12.getText().toString()
                            .trim();
                    String nowDateTime = DateFormatTool.longtimeToFromatStr(
                            System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                    // The same past-time check as the time picker. It repeats here because the
                    // clock may have moved on since the time was picked; a stale time is cleared.
                    if (DateFormatTool.compareDate(mViewBinding.doctorsAdviceSetTv8.getText().toString().trim()
                            + " " + remindTime, nowDateTime, "yyyy-MM-dd HH:mm") == -1) {
                        showToast("提醒时间不可小于当前时间");
                        mViewBinding.doctorsAdviceSetTv12.setText("");
                        return;
                    }
                }
                saveParams.put("alarmTime", mViewBinding.doctorsAdviceSetTv12.getText().toString());
            } else {
                showToast("请选择提醒时间");
                return;
            }
        } else {
            showToast("请设置提醒日期或重复提醒");
            return;
        }

        if (!TextUtils.isEmpty(hosplitalId)) {
            saveParams.put("hospitalId", hosplitalId);
        } else {
            showToast("请选择医院");
            return;
        }

        if (uploadFileResultInfo != null) {
            for (int i = 0; i < uploadFileResultInfo.size(); i++) {
                // Photo IDs are sent as images[0], images[1], …, in the order the upload returned
                // them.
                saveParams.put("images[" + i + "]", uploadFileResultInfo.get(i).getPhotoId());
            }
        }
        if (mViewBinding.doctorsAdviceSetEt2.length() > 0) {
            saveParams.put("descContent", mViewBinding.doctorsAdviceSetEt2.getText().toString());
        }

        postRequest1(ApiUrls.DOCTORS_ADVICE_SAVE, saveParams,
                new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String json1, String json2) {
                        Logger2.log(json1);
                        Logger2.log(json2);
                        showToast("提交成功");
                        // Result code 16 reports a successful save to the caller. finish then also
                        // triggers the cleanup of the compressed files.
                        setResult(16);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String json1, RequestError error) {
                    }
                });
    }

    @Override
    public void finish() {
        // Code 2 makes the handler delete the compressed picture directory before the activity
        // closes.
        Message message = new Message();
        message.what = 2;
        handler.sendAtTime(message, 0L);
        super.finish();
    }

    /**
     * Shows a cancellable progress dialog and uploads mFiles under the parallel keyNames. A
     * non-empty list of results goes on to the save; otherwise a toast shows the server message.
     */
    private void method_ImageUpload() {
        DialogHelper.showCancellableProgressDialog(this, "", "正在请求网络，请稍候!", this);
        HttpUtil.uploadImages(mFiles, keyNames, this,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onErrorResponse(String json1, RequestError error) {
                        DialogHelper.dismissProgressDialog();
                        // After the dialog is dismissed, the superclass handles the error with the
                        // toaster it was given.
                        super.onErrorResponse(json1, error);
                    }

                    @Override
                    public void onResponse(String json1, String json2) {
                        DialogHelper.dismissProgressDialog();
                        UploadFileResultInfoTwo fileResultInfo = new JsonParser(json2)
                                .parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadFileResultInfo = fileResultInfo.getUploadResponseData();
                        if ((uploadFileResultInfo != null) && (uploadFileResultInfo.size() > 0)) {
                            method_DoctorsAdviceSave(uploadFileResultInfo);
                        } else {
                            showToast("提交失败，原因：上传图片，" + fileResultInfo.getMessage());
                        }
                    }
                });
    }
}
