/*
 * Shows a questionnaire form for one order, taken from the "orderId" intent extra, and sends the
 * answers through a ChatRoomPresenterImpl. Results come back through the ChatRoomView callbacks:
 * saveNesSuc and saveNesfail after a save, and responsChatRoom or responsChatRoomErr after a chat
 * room lookup. onCreate must run before the other methods because it creates mViewBinding, which
 * every other method reads. The title back button and the hardware back key share one rule: if any
 * field has content, a dialog offers to discard or save before leaving.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.TipDialog;

import app.binding.NesBinding;
import app.binding.TitleBarBinding6;

import inquiry.session.ChatRoomView;
import com.minovio.health.ui.basemvp.BasePresenter;
import inquiry.session.ChatRoomPresenterImpl;

public class NESActivity extends FinalActivity implements ChatRoomView {
    /**
     * Assigned only in setPresenter, so it stays null until the presenter has been handed in.
     */
    private ChatRoomPresenterImpl mPresenter;
    private NesBinding mViewBinding;
    /**
     * Sent with every save and with every chat room lookup.
     */
    private String orderId;
    /**
     * Kept in a field so the button lambdas can dismiss it; a new dialog replaces it each time the
     * prompt is shown.
     */
    TipDialog mdialog;

    // Keeps at most two decimal places and normalizes leading "." and "0" input
    private void AddTextWhatcher(final EditText editText) {
        // setText inside onTextChanged fires this listener again, so each rule must leave text
        // that the rule no longer matches, or it would loop.
        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has length 6 and its dot at index 2, so 6 - 1 - 2 = 3 > 2.
                    // The text is cut to index 2 + 3, giving "12.34", and the cursor moves to the
                    // end.
                    if ((s.length() - 1) - s.toString().indexOf(".") > 2) {
                        String str = s.toString().subSequence(0, s.toString().indexOf(".") + 3).toString();
                        editText.setText(str);
                        editText.setSelection(str.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    String str = "0" + s;
                    editText.setText(str);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to the zero. For
                // example, "05" becomes "0" with the cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initWeight() {
        // The listeners attach to the binding created in onCreate.
        findViews();
        if (getIntent() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        // A missing or empty orderId shows a toast and closes the screen.
        if (TextUtils.isEmpty(orderId)) {
            showToast("参数错误");
            finish();
        }
        mViewBinding.titleBar.titleText.setText("营养门诊问卷调查");
        mViewBinding.titleBar.rightBtn.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.rightBtn.setText("保存");
        mViewBinding.fetusNumGroup.getCheckedRadioButtonId();
        // Only these three answers get the two-decimal and leading-zero rules.
        AddTextWhatcher(mViewBinding.thirdAnswerEdit);
        AddTextWhatcher(mViewBinding.fourthAnswerEdit);
        AddTextWhatcher(mViewBinding.fifthAnswerEdit);
        // The instance is not stored here; mPresenter is filled only when setPresenter receives
        // it.
        new ChatRoomPresenterImpl(this, this);

    }

    private void findViews() {
        mViewBinding.titleBar.backBtn.setOnClickListener(this);
        mViewBinding.titleBar.rightBtn.setOnClickListener(this);
        mViewBinding.dueDateText.setOnClickListener(this);
        findViewById(R.id.bottom_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TitleBarBinding6 title = mViewBinding.titleBar;
        // If any field has content, a dialog is shown. Its left button discards the input and
        // finishes. Its right button saves and leaves finishing to saveNesSuc.
        if (v == title.backBtn) {
            if (checkDataFill()) {
                mdialog = new TipDialog(this);
                mdialog.show();
                mdialog.setTitleText("温馨提示");
                mdialog.setMessageSpanned(Html.fromHtml("是否保存当前修改"));
                mdialog.setLeftButton("取消", v1 -> {
                    mdialog.dismiss();
                    finish();
                });
                mdialog.setRightButton("保存", v1 -> {
                    mdialog.dismiss();
                    mPresenter.saveNesRecord(orderId, mViewBinding.firstAnswerEdit.getText().toString(), mViewBinding.secondAnswerEdit.getText().toString()
                            , mViewBinding.dueDateText.getText().toString(), mViewBinding.thirdAnswerEdit.getText().toString(), mViewBinding.fourthAnswerEdit.getText().toString(), mViewBinding.fifthAnswerEdit.getText().toString(), getFetusNum()
                            , mViewBinding.sixthAnswerEdit.getText().toString(), mViewBinding.seventhAnswerEdit.getText().toString(), mViewBinding.eighthAnswerEdit.getText().toString(), mViewBinding.ninthAnswerEdit.getText().toString(), mViewBinding.xuezEdit.getText().toString(), mViewBinding.tenthAnswerEdit.getText().toString());
                });
            } else {
                finish();
            }
        } else if (v == title.rightBtn) {
            // A save needs at least one filled field, not all of them.
            if (!checkDataFill()) {
                showToast("请先填写问卷后再提交");
                return;
            }
            // The argument order is orderId, first, second, due date, third, fourth, fifth, fetus
            // count, sixth through ninth, xuez, tenth; the three save calls use the same order.
            mPresenter.saveNesRecord(orderId, mViewBinding.firstAnswerEdit.getText().toString(), mViewBinding.secondAnswerEdit.getText().toString()
                    , mViewBinding.dueDateText.getText().toString(), mViewBinding.thirdAnswerEdit.getText().toString(), mViewBinding.fourthAnswerEdit.getText().toString(), mViewBinding.fifthAnswerEdit.getText().toString(), getFetusNum()
                    , mViewBinding.sixthAnswerEdit.getText().toString(), mViewBinding.seventhAnswerEdit.getText().toString(), mViewBinding.eighthAnswerEdit.getText().toString(), mViewBinding.ninthAnswerEdit.getText().toString(), mViewBinding.xuezEdit.getText().toString(), mViewBinding.tenthAnswerEdit.getText().toString());
        } else if (v == mViewBinding.bottomBtn) {
            // The answer arrives in responsChatRoom or responsChatRoomErr.
            mPresenter.loadChatRoom(orderId);
        } else if (v == mViewBinding.dueDateText) {
            Bundle args = new Bundle();
            args.putString(getString(R.string.pickerDialogTitle),"选择预产期");
            args.putInt(getString(R.string.gravity), Gravity.BOTTOM);
            // Only callback type 2 writes the date; the year, month and day are taken from
            // varValues[0..2].
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayAfter, args, (type, varValues) -> {
                if (type == 2) {
                    String date = String.format(getString(R.string.year_month_day_), varValues[0], varValues[1], varValues[2]);
                    mViewBinding.dueDateText.setText(date);
                }
            }).showDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other method reads mViewBinding, so this must happen before any of them run.
        mViewBinding = NesBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
    }

    /**
     * rbt_2, rbt_3 and rbt_4 map to "2", "3" and "4". Any other id, including -1 when nothing is
     * checked, falls through to "1".
     */
    private String getFetusNum() {
        int twins_id = mViewBinding.fetusNumGroup.getCheckedRadioButtonId();
        String t = "1";
        switch (twins_id) {
            case R.id.rbt_2:
                t = "2";
                break;
            case R.id.rbt_3:
                t = "3";
                break;
            case R.id.rbt_4:
                t = "4";
                break;
        }
        return t;
    }


    /**
     * True when at least one of the twelve fields is non-empty. TextUtils.isEmpty does not trim,
     * so a field holding only spaces counts as filled.
     */
    private boolean checkDataFill() {
        if (!TextUtils.isEmpty(mViewBinding.firstAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.secondAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.dueDateText.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.thirdAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.fourthAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.fifthAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.sixthAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.seventhAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.eighthAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.ninthAnswerEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.xuezEdit.getText().toString())
                || !TextUtils.isEmpty(mViewBinding.tenthAnswerEdit.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Shows the same discard-or-save prompt as the title back button.
            if (checkDataFill()) {
                mdialog = new TipDialog(this);
                mdialog.show();
                mdialog.setTitleText("温馨提示");
                mdialog.setMessageSpanned(Html.fromHtml("是否保存当前修改"));
                mdialog.setLeftButton("取消", v1 -> {
                    mdialog.dismiss();
                    finish();
                });
                mdialog.setRightButton("保存", v1 -> {
                    mdialog.dismiss();
                    mPresenter.saveNesRecord(orderId, mViewBinding.firstAnswerEdit.getText().toString(), mViewBinding.secondAnswerEdit.getText().toString()
                            , mViewBinding.dueDateText.getText().toString(), mViewBinding.thirdAnswerEdit.getText().toString(), mViewBinding.fourthAnswerEdit.getText().toString(), mViewBinding.fifthAnswerEdit.getText().toString(), getFetusNum()
                            , mViewBinding.sixthAnswerEdit.getText().toString(), mViewBinding.seventhAnswerEdit.getText().toString(), mViewBinding.eighthAnswerEdit.getText().toString(), mViewBinding.ninthAnswerEdit.getText().toString(), mViewBinding.xuezEdit.getText().toString(), mViewBinding.tenthAnswerEdit.getText().toString());
                });

            } else {
                finish();
            }
            // The back key is consumed whether the dialog opens or the screen finishes, so the
            // default back handling does not also close the activity.
            return true;
        }
        // Only the back key is consumed here; other keys reach the superclass handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

        // A null presenter is ignored and the previous one is kept. Any other type fails the cast
        // with ClassCastException.
        if (presenter != null) {
            mPresenter = (ChatRoomPresenterImpl) presenter;
        }
    }

    @Override
    public void responsChatRoom(String chatRoomId) {

        // The literal text "null" is treated as "no chat room", the same as an empty id.
        if (TextUtils.isEmpty(chatRoomId) || TextUtils.equals("null", chatRoomId)) {
            showToast("医生尚未接诊");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyInquiryChatRoomId, chatRoomId);
            // The chat room id is passed under AppConstants.keyInquiryChatRoomId.
            launchActivity(InquirySessionChartActivity.class, bundle);
        }
    }

    @Override
    public void responsChatRoomErr() {

        showToast("尚无咨询信息");
    }

    @Override
    public void saveNesSuc(String msg) {


        // With an empty message the default success text is shown; otherwise the message itself is
        // shown.
        if (TextUtils.isEmpty(msg)) {
            showToast("保存成功");

        } else {
            showToast(msg);
        }
        // On any successful save, including one started from the back prompt, the list screen
        // opens and this form closes.
        launchActivity(NutritionOnlineListActivity.class);
        finish();
    }

    @Override
    public void saveNesfail() {

        // Only a toast is shown; the form stays open with its input so the user can save again.
        showToast("保存失败，请重试");
    }
}
