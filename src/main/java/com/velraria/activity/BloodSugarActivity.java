/*
 * Shows a one-day blood sugar form with four glucose readings, three post-meal exercise durations
 * and three further values, loads the record from the server and posts edits back. A record is
 * fetched by id or by date, the date coming from the launching intent, today's date or the date
 * picker. Each response is stored in bsrBean and handed to mhandler, whose message 3 runs
 * refreshData to fill the form. Text watchers on the four reading fields restrict the input
 * format, classify each value as low, normal or high, and keep bsrBean's detail, the unit label's
 * icon and its notice dialog in step. Saving posts the non-empty fields, marks today's row in the
 * local notice table when the record is for today, and then closes the page through mhandler
 * message 2.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velraria.bean.BloodSugarRecodeBean;
import com.velraria.bean.BsDetailbean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.db.noticeTable;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 *  血糖记录页面
 *
 */
public class BloodSugarActivity extends BaseActivity {
    private String TAG = "BloodSugarActivity";

    TextView title;
    Toolbar toolBar;
    TextView blSugarTime;
    TextView blSugarFastingUnit;
    EditText blSugarFastingValueEdit;
    TextView blSugarAfterLunchUnit;
    EditText blSugarAfterLunchValueEdit;
    TextView blSugarLunchSportTime;
    EditText blSugarLunchThiValueEdit;
    TextView blSugarAfterBreakfastUnit;
    EditText blSugarAfterBreakfastValueEdit;
    TextView blSugarSportTime;
    EditText blSugarBreakfastThiValueEdit;
    TextView blSugarAfterDinnerUnit;
    EditText blSugarAfterDinnerValueEdit;
    TextView blSugarDinnerSportTime;
    EditText blSugarDinnerThiValueEdit;
    /**
     * Record date used by every fetch and save; set from the intent, today's date, the date picker
     * or the loaded record, and posted as dateFormat by saveRecodeData.
     */
    private String time;

    /**
     * Record on display; null means none is loaded. Each fetch response replaces it, and the
     * reading watchers create an empty one on first input. The unit labels' click listeners read
     * it only when clicked, so a dialog shows the detail held at that moment.
     */
    BloodSugarRecodeBean bsrBean = null;

    /**
     * Nine exercise-duration labels filled by initsportArr.
     */
    private ArrayList<String> sprtArr = new ArrayList<String>();
    /**日期滚动选择框**/
    public RollPickerDialog rollPickerDialog;
    /**注意事项的提示框**/
    public NoticeDialog onekeydialog;
    /**
     * Record id from the launching intent; when it is present, the date is not defaulted to today
     * and the record is fetched by id.
     */
    private String fhrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar);
        setStatusBar(-1);
        // findViews must run before initView, which writes to the views it looks up and listens on
        // them.
        findViews();
        initView();
    }
    private void findViews() {
        title=(TextView)findViewById(androidx.core.R.id.title);
        toolBar=(Toolbar)findViewById(R.id.toolBar);
        blSugarTime = (TextView) findViewById(R.id.bl_sugar_time);
        blSugarFastingUnit = (TextView) findViewById(R.id.bl_sugar_fasting_unit);
        blSugarFastingValueEdit = (EditText) findViewById(R.id.bl_sugar_fasting_value_edit);
        blSugarAfterLunchUnit = (TextView) findViewById(R.id.bl_sugar_after_lunch_unit);
        blSugarAfterLunchValueEdit = (EditText) findViewById(R.id.bl_sugar_after_lunch_value_edit);
        blSugarLunchSportTime = (TextView) findViewById(R.id.bl_sugar_lunch_sport_time);
        blSugarLunchThiValueEdit = (EditText) findViewById(R.id.bl_sugar_lunch_thi_value_edit);
        blSugarAfterBreakfastUnit = (TextView) findViewById(R.id.bl_sugar_after_breakfast_unit);
        blSugarAfterBreakfastValueEdit = (EditText) findViewById(R.id.bl_sugar_after_breakfast_value_edit);
        blSugarSportTime = (TextView) findViewById(R.id.bl_sugar_sport_time);
        blSugarBreakfastThiValueEdit = (EditText) findViewById(R.id.bl_sugar_breakfast_thi_value_edit);
        blSugarAfterDinnerUnit = (TextView) findViewById(R.id.bl_sugar_after_dinner_unit);
        blSugarAfterDinnerValueEdit = (EditText) findViewById(R.id.bl_sugar_after_dinner_value_edit);
        blSugarDinnerSportTime = (TextView) findViewById(R.id.bl_sugar_dinner_sport_time);
        blSugarDinnerThiValueEdit = (EditText) findViewById(R.id.bl_sugar_dinner_thi_value_edit);
        // The activity itself handles these clicks in onClick, switching on the view id: the date
        // label and the three sport-time labels open pickers, and the commit button saves.
        blSugarTime.setOnClickListener(BloodSugarActivity.this);
        blSugarLunchSportTime.setOnClickListener(BloodSugarActivity.this);
        blSugarSportTime.setOnClickListener(BloodSugarActivity.this);
        blSugarDinnerSportTime.setOnClickListener(BloodSugarActivity.this);
        findViewById(R.id.bl_sugar_commit).setOnClickListener(BloodSugarActivity.this);
    }
    private void initView() {
        title.setText("血糖记录");
        toolBar.setNavigationIcon(R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(getIntent()!=null){
            time=getIntent().getStringExtra("dateTime");
            fhrId=getIntent().getStringExtra("fhrId");
        }
        // With neither extra, the page opens on today's date. With an id, the record is fetched by
        // id, and if a date came too, a fetch by date is also sent; refreshData runs after each
        // response with whatever bsrBean holds at that moment.
        if(TextUtils.isEmpty(time)&&TextUtils.isEmpty(fhrId))
        {
            // Today's date as yyyy-MM-dd, the same form saveRecodeData compares against when
            // deciding whether to touch the local notice table.
            time= CommonUtil.getCurrentDate("yyyy-MM-dd");
        }else if(!TextUtils.isEmpty(fhrId)){
            fetchRecordById(fhrId);
        }
        // Runs for a date from the intent or for today's default. When only an id was given, time
        // is still empty here and is filled later from the loaded record in refreshData.
        if(!TextUtils.isEmpty(time)) {
            blSugarTime.setText("日期：" + time);
            fetchRecordByDate(time);
        }
        blSugarTime.requestFocus();
        /**
         * 初始化餐后运动时间下拉框
         */
        initsportArr();
        // Only the four glucose fields get the classifying watcher; the three other value fields
        // are plain input.
        setTextWatcher(blSugarFastingValueEdit);
        setTextWatcher(blSugarAfterBreakfastValueEdit);
        setTextWatcher(blSugarAfterLunchValueEdit);
        setTextWatcher(blSugarAfterDinnerValueEdit);
    }

    /**
     * @param msg 提示信息
     */
    private void showNoticeDialog(String msg) {
        // Each call builds a new NoticeDialog and keeps it in onekeydialog; both of its callbacks
        // only dismiss the dialog.
        onekeydialog = new NoticeDialog(BloodSugarActivity.this)
                .setTitle("温馨提示")
                .setMessage(msg);
        // 添加选择监听
        onekeydialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        onekeydialog.show();
        onekeydialog.setCancleVisiable(View.GONE);

    }

    /**运动时间默认选择值**/
    private void initsportArr() {
        // Cleared first so repeated calls do not duplicate entries. The labels run from 0 to 2
        // hours in 15-minute steps, nine in all, worded the same way the sport pickers write their
        // result.
        sprtArr.clear();
        sprtArr.add("0分钟");
        sprtArr.add("15分钟");
        sprtArr.add("30分钟");
        sprtArr.add("45分钟");
        sprtArr.add("1小时");
        sprtArr.add("1小时15分钟");
        sprtArr.add("1小时30分钟");
        sprtArr.add("1小时45分钟");
        sprtArr.add("2小时");
    }

    /**
     * Attaches one watcher per glucose field. The callbacks compare edtv against the four fields
     * to choose the bean slot and unit label to update. onTextChanged reshapes the typed text, and
     * afterTextChanged classifies the resulting value.
     */
    private void setTextWatcher(final EditText edtv) {
       edtv.addTextChangedListener(new SimpleTextWatcher() {
           @Override
           public void afterTextChanged(Editable s) {
               super.afterTextChanged(s);
                // Created lazily so the first typed reading has somewhere to go even when no
                // record was loaded.
                if(bsrBean==null)
                {
                    bsrBean=new BloodSugarRecodeBean();
                }
               if(edtv==blSugarFastingValueEdit)
               {
                if(s.length()>0) {
                    BsDetailbean bsDetailbean = null;
                    // Fasting range: below 3.3 is low and above 5.3 is high; both bounds count as
                    // normal. For example, 5.3 gives normal with a tick, and 5.4 gives high with
                    // the prompt icon.
                    if (Float.parseFloat(s.toString()) < 3.3F) {
                        bsDetailbean = buildBsDetail("low", s.toString());
                        drawPromptRight(blSugarFastingUnit);
                    } else if (Float.parseFloat(s.toString()) > 5.3F) {
                        bsDetailbean = buildBsDetail("high", s.toString());
                        drawPromptRight(blSugarFastingUnit);
                    } else {
                        bsDetailbean = buildBsDetail("normal", s.toString());
                        drawTickRight(blSugarFastingUnit);
                    }

                    // The icon was already redrawn above. When the status is unchanged, the stored
                    // detail, with its earlier value, is kept and the listener is not replaced.
                    // For example, typing 4 and then 4.5 both give normal, so fpg still holds the
                    // detail built for "4".
                    if (bsrBean.getFpg()!=null&&TextUtils.equals(bsrBean.getFpg().status, bsDetailbean.status))
                        return;
                    bsrBean.setFpg(bsDetailbean);
                    blSugarFastingUnit.setClickable(true);
                    // The listener reads bsrBean when clicked rather than the local bsDetailbean,
                    // so it shows whatever fpg detail the bean holds then.
                    blSugarFastingUnit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BloodSugarActivity.this.showNoticeDialog(bsrBean.getFpg().msg);
                        }
                    });
                }
                else
                {
                    // An emptied field makes the label stop reacting to clicks and removes its
                    // icon. The bean's fpg detail is left as it was.
                    blSugarFastingUnit.setClickable(false);
                    clearNavRight(blSugarFastingUnit);
                }
               }
               else if(edtv==blSugarAfterBreakfastValueEdit)
               {
                   if(s.length()>0) {
                       BsDetailbean bsDetailbean = null;
                       // After-meal range, shared by the lunch and dinner fields below: below 4.4
                       // is low and above 6.7 is high, with both bounds counting as normal. For
                       // example, 4.3 gives low and 6.7 gives normal.
                       if (Float.parseFloat(s.toString()) < 4.4F) {
                           bsDetailbean = buildBsDetail("low", s.toString());
                           drawPromptRight(blSugarAfterBreakfastUnit);
                       } else if(Float.parseFloat(s.toString()) > 6.7F) {
                           bsDetailbean = buildBsDetail("high", s.toString());
                           drawPromptRight(blSugarAfterBreakfastUnit);
                       } else {
                           bsDetailbean = buildBsDetail("normal", s.toString());
                           drawTickRight(blSugarAfterBreakfastUnit);
                       }
                       // Same early return as for the fasting reading, here on the after-breakfast
                       // slot.
                       if (bsrBean.getAbthbs()!=null&&TextUtils.equals(bsrBean.getAbthbs().status, bsDetailbean.status))
                           return;
                       bsrBean.setAbthbs(bsDetailbean);
                       blSugarAfterBreakfastUnit.setClickable(true);
                       blSugarAfterBreakfastUnit.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               BloodSugarActivity.this.showNoticeDialog(bsrBean.getAbthbs().msg);
                           }
                       });
                   }
                   else
                   {
                       blSugarAfterBreakfastUnit.setClickable(false);
                       clearNavRight(blSugarAfterBreakfastUnit);
                   }
               }
               else if(edtv==blSugarAfterLunchValueEdit)
               {
                   if(s.length()>0) {
                       BsDetailbean bsDetailbean = null;
                       if (Float.parseFloat(s.toString()) < 4.4F) {
                           bsDetailbean = buildBsDetail("low", s.toString());
                           drawPromptRight(blSugarAfterLunchUnit);
                       } else if(Float.parseFloat(s.toString()) > 6.7F){
                           bsDetailbean = buildBsDetail("high", s.toString());
                           drawPromptRight(blSugarAfterLunchUnit);
                       } else {
                           bsDetailbean = buildBsDetail("normal", s.toString());
                           drawTickRight(blSugarAfterLunchUnit);
                       }
                       // Same early return on the after-lunch slot.
                       if (bsrBean.getAlthbs()!=null&&TextUtils.equals(bsrBean.getAlthbs().status, bsDetailbean.status))
                           return;
                       bsrBean.setAlthbs(bsDetailbean);
                       blSugarAfterLunchUnit.setClickable(true);
                       blSugarAfterLunchUnit.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               BloodSugarActivity.this.showNoticeDialog(bsrBean.getAlthbs().msg);
                           }
                       });
                   }
                   else
                   {
                       blSugarAfterLunchUnit.setClickable(false);
                       clearNavRight(blSugarAfterLunchUnit);
                   }
               }
               else if(edtv==blSugarAfterDinnerValueEdit)
               {
                  if(s.length()>0) {
                       BsDetailbean bsDetailbean = null;
                       if (Float.parseFloat(s.toString()) < 4.4F) {
                           bsDetailbean = buildBsDetail("low", s.toString());
                           drawPromptRight(blSugarAfterDinnerUnit);
                       } else if(Float.parseFloat(s.toString()) > 6.7F){
                           bsDetailbean = buildBsDetail("high", s.toString());
                           drawPromptRight(blSugarAfterDinnerUnit);
                       } else {
                           bsDetailbean = buildBsDetail("normal", s.toString());
                           drawTickRight(blSugarAfterDinnerUnit);
                       }
                       // Same early return on the after-dinner slot.
                       if (bsrBean.getAdthbs()!=null&&TextUtils.equals(bsrBean.getAdthbs().status, bsDetailbean.status))
                           return;
                       bsrBean.setAdthbs(bsDetailbean);
                       blSugarAfterDinnerUnit.setClickable(false);
                       blSugarAfterDinnerUnit.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               BloodSugarActivity.this.showNoticeDialog(bsrBean.getAdthbs().msg);
                           }
                       });
                   }
                   else
                   {
                       blSugarAfterDinnerUnit.setClickable(false);
                       clearNavRight(blSugarAfterDinnerUnit);
                   }
               }
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                   // An empty field loses the drawables on the edit itself; the unit label's icon
                   // is cleared separately in afterTextChanged.
                   if(s.length()==0)
                   {
                       clearNavRight(edtv);
                   }
                   CharSequence temp = s;
                   // With a point, at most two digits may follow it, and end counts any extra. For
                   // example, "5.678" has length 5 with the point at 1, so end = 4 - 3 = 1; the
                   // text is cut to its first 4 characters, "5.67", and the cursor moves to its
                   // end. "5.67" gives end 0 and is left alone.
                   if (temp.toString().contains(".")) {
                       int end = (temp.length() - 1) - (temp.toString().indexOf(".") + 2);
                       if (end > 0) {
                           temp = s.toString().subSequence(0,
                                   s.toString().indexOf(".") + 3);
                           // setText fires this watcher again for the shortened text, so
                           // afterTextChanged also classifies the cut value.
                           edtv.setText(temp);
                           edtv.setSelection(temp.length());
                       }
                   } else {//没有，则判断文本的长度
                       // Without a point, the field holds at most three characters. For example,
                       // "1234" with the cursor at 4 becomes "123", and the cursor is clamped to
                       // 3.
                       Editable editable = edtv.getText();
                       //获取规定的长度
                       int len = 3;
                       if (editable.length() > len) {
                           int selEndIndex = Selection.getSelectionEnd(editable);
                           String text = editable.toString();
                           //截取新字符串
                           String newStr = text.substring(0, len);
                           edtv.setText(newStr);
                           editable = edtv.getText();

                           //新字符串的长度
                           int newLen = editable.length();
                           //旧光标位置超过字符串长度
                           if (selEndIndex > newLen) {
                               selEndIndex = editable.length();
                           }
                           //设置新光标所在的位置
                           Selection.setSelection(editable, selEndIndex);
                       }
                   }
                   //不输入小数点 前面不能为"."
                   if (temp.toString().trim().substring(0).equals(".")) {
                       temp = "0" + temp;
                       edtv.setText(temp);
                       edtv.setSelection(2);
                   }
                   //第一个为0，第二个不为小数点，变为单个0，其他情况不变
                   if (temp.toString().startsWith("0") && temp.toString().trim().length() > 1) {
                       if (!temp.toString().substring(1, 2).equals(".")) {
                           // 0后面如果不是小数点"."则不让输入
                           edtv.setText(temp.subSequence(0, 1));
                           edtv.setSelection(1);
                           return;
                       }
                   }
               }
           });
    }
    /**
     * Maps a status to its notice text; any status other than "normal" or "high" gets the low
     * message. The value is stored as the typed string, unparsed.
     */
    private BsDetailbean buildBsDetail(String status,String value) {
        BsDetailbean bsDetailbean=new BsDetailbean();
        if (TextUtils.equals(status, "normal")) {
            bsDetailbean.msg = "本次血糖值正常,请继续保持饮食!";
        } else if (TextUtils.equals(status, "high")) {
            bsDetailbean.msg = "本次血糖值偏高,请注意饮食健康!";
        }else
        {
            bsDetailbean.msg = "本次血糖值偏低,请注意饮食健康!";
        }
        bsDetailbean.status=status;
        bsDetailbean.value=value;
        return bsDetailbean;
    }
    private void saveRecodeData() {
        // Without a token, the login page is opened and nothing is sent. Unlike the fetch methods,
        // finishCurrentactivity is not called here.
        if (CommonUtil.getToken() == null) {
            this.startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        RequestParams params = new RequestParams();
         // dateFormat and token are sent on every save. Each other field is sent only when
         // non-empty, so blank fields are left out of the request rather than posted as empty
         // strings.
         params.put("dateFormat", time);
        if(!TextUtils.isEmpty(blSugarFastingValueEdit.getText().toString()))
            params.put("fpg", blSugarFastingValueEdit.getText().toString());
        if(!TextUtils.isEmpty(blSugarAfterBreakfastValueEdit.getText().toString()))
            params.put("abthbs", blSugarAfterBreakfastValueEdit.getText().toString());
        // Sport times are sent as the label text, for example "1小时15分钟", not as a number of
        // minutes.
        if(!TextUtils.isEmpty(blSugarSportTime.getText().toString()))
            params.put("zchydsj", blSugarSportTime.getText().toString());
        if(!TextUtils.isEmpty(blSugarBreakfastThiValueEdit.getText().toString()))
            params.put("zczjc", blSugarBreakfastThiValueEdit.getText().toString());
        if(!TextUtils.isEmpty(blSugarAfterLunchValueEdit.getText().toString()))
            params.put("althbs", blSugarAfterLunchValueEdit.getText().toString());
        if(!TextUtils.isEmpty(blSugarLunchSportTime.getText().toString()))
            params.put("wchydsj", blSugarLunchSportTime.getText().toString());
        if(!TextUtils.isEmpty(blSugarLunchThiValueEdit.getText().toString()))
            params.put("wcwjc", blSugarLunchThiValueEdit.getText().toString());
        if(!TextUtils.isEmpty(blSugarAfterDinnerValueEdit.getText().toString()))
            params.put("adthbs", blSugarAfterDinnerValueEdit.getText().toString());
        if(!TextUtils.isEmpty(blSugarDinnerSportTime.getText().toString()))
            params.put("wanchydsj", blSugarDinnerSportTime.getText().toString());
        if(!TextUtils.isEmpty(blSugarDinnerThiValueEdit.getText().toString()))
            params.put("wancwjc", blSugarDinnerThiValueEdit.getText().toString());
        params.put("token", getToken());
        HttpUtil.postWithDialog(ApiUrls.BLOOD_SUGAR_SAVE, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + response);
                showToast("保存成功");
                // The local notice table is touched only when the saved record is for today's date
                // in yyyy-MM-dd form.
                if(TextUtils.equals(time,CommonUtil.getCurrentDate("yyyy-MM-dd")))
                {
                    // Today's existing row is reused so that flags set by earlier saves stay;
                    // otherwise a new row is started.
                    noticeTable nTable= findNoticeByDate(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    if (nTable==null) {
                        nTable=new noticeTable();
                    }
                    nTable.setDaytime(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    // Only the first non-empty reading sets its flag, in the order fasting, after
                    // breakfast, after lunch, after dinner. For example, with fasting and lunch
                    // both filled, only notice1 is set. This method never sets a flag back to 0.
                    if(!TextUtils.isEmpty(blSugarFastingValueEdit.getText().toString()))
                    {
                        nTable.setNotice1(1);
                    }
                    else if(!TextUtils.isEmpty(blSugarAfterBreakfastValueEdit.getText().toString()))
                    {
                        nTable.setNotice2(1);
                    }else if(!TextUtils.isEmpty(blSugarAfterLunchValueEdit.getText().toString()))
                    {
                        nTable.setNotice3(1);
                    }else if(!TextUtils.isEmpty(blSugarAfterDinnerValueEdit.getText().toString()))
                    {
                        nTable.setNotice4(1);
                    }
                    // A bean with an fhrId stores the row with it: the day's row is replaced, or
                    // inserted when this phone has none (the record was saved on another phone).
                    // Otherwise the row is inserted, or replaced when findNoticeByDate returned one.
                    if(bsrBean!=null&&!TextUtils.isEmpty(bsrBean.getFhrId()))
                    {
                        nTable.setFhrid(bsrBean.getFhrId());
                        uploadToDb(nTable);
                    }else
                    {
                        insertToDb(nTable);
                    }
                }
                // Message 2 closes the page after a successful save, whether or not the local
                // table was touched.
                if(mhandler!=null)
                {
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On failure the page stays open with its input; a toast appears only if the error
                // carries a message.
                if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
                {
                    showToast(error.getMessage());
                }
            }
        });
    }
    private void insertToDb(noticeTable nTable) {
        //保存本地数据库
        MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao()
                .insertOrReplace(nTable);
    }

    private void uploadToDb(noticeTable nTable) {
        //更新本地数据库
        MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao()
                .insertOrReplace(nTable);
    }

    /**
     * Loads the whole table and scans it in memory. If several rows share the date, the last one
     * in load order wins; null means no matching row or a null list.
     */
    private noticeTable findNoticeByDate(String date){
        noticeTable notice=null;
        //查询数据库的方法，根据时间来查询
        List<noticeTable> list =MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll();
        if(list==null)
        {
            return null;
        }
        for(int i=0;i<list.size();i++){
            if(TextUtils.equals(date, list.get(i).getDaytime())){
                notice=list.get(i);
            }
        }

        return notice;
    }
    /**
     * Asks the server for the given date's record. A literal "null" body, an empty body and an
     * error all set bsrBean to null, which empties the form. Any other body is parsed into a
     * BloodSugarRecodeBean with the application's Gson. In every case message 3 then runs
     * refreshData.
     */
    private void fetchRecordByDate(String date) {
        // Without a token, the login page opens and finishCurrentactivity is called before any
        // request is made.
        if (CommonUtil.getToken() == null) {
            this.startActivity(new Intent(this, LoginActivity.class));
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("date", date);
        params.put("token", getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.BLOOD_SUGAR_BY_DATE, params,this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url+response);
                if (TextUtils.equals(response, "null")||TextUtils.isEmpty(response)) {
                    bsrBean = null;
                } else {
                    bsrBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean.class);
                }
                // Routed through mhandler instead of calling refreshData directly, so the views
                // are updated on the thread mhandler is bound to.
                mhandler.sendEmptyMessage(3);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                bsrBean = null;
                mhandler.sendEmptyMessage(3);
            }
        });
    }
    /**
     * Loads one record by its id. An error response leaves the form as it is, and closes the page
     * when no date is known yet.
     */
    private void fetchRecordById(String id) {
        if (CommonUtil.getToken() == null) {
            this.startActivity(new Intent(this, LoginActivity.class));
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.BLOOD_SUGAR_BY_ID, params,this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url+response);
                // Same parsing as fetchRecordByDate. A loaded record then also supplies time
                // through refreshData, which is how a page opened by id learns its date.
                if (TextUtils.equals(response, "null")||TextUtils.isEmpty(response)) {
                    bsrBean = null;
                } else {
                    bsrBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean.class);
                }
                mhandler.sendEmptyMessage(3);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
                {
                    showToast(error.getMessage());
                }
                if(TextUtils.isEmpty(time))
                {
                    mhandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Copies bsrBean into the form; with no bean, every field, icon and label click is cleared.
     * Each setText fires the watchers from setTextWatcher, which re-classify the value by the
     * local thresholds. If that status matches the loaded one they return early; otherwise they
     * replace the bean's detail with a locally built one, including its message.
     */
    private void refreshData() {
        if(bsrBean==null)
        {
            blSugarAfterBreakfastValueEdit.setText("");
            clearNavRight(blSugarAfterBreakfastUnit);
            blSugarAfterBreakfastUnit.setClickable(false);
            blSugarAfterLunchValueEdit.setText("");
            clearNavRight(blSugarAfterLunchUnit);
            blSugarAfterLunchUnit.setClickable(false);
            blSugarAfterDinnerValueEdit.setText("");
            clearNavRight(blSugarAfterDinnerUnit);
            blSugarAfterDinnerUnit.setClickable(false);
            blSugarFastingValueEdit.setText("");
            clearNavRight(blSugarFastingUnit);
            blSugarFastingUnit.setClickable(false);

            blSugarSportTime.setText("");
            blSugarLunchSportTime.setText("");
            blSugarDinnerSportTime.setText("");
            blSugarBreakfastThiValueEdit.setText("");
            blSugarLunchThiValueEdit.setText("");
            blSugarDinnerThiValueEdit.setText("");
            return;
        }
        // The loaded record's date replaces time, so a later save posts under that date.
        time=bsrBean.getDateFormat();
        blSugarTime.setText("日期："+bsrBean.getDateFormat());
        // A reading counts as present only when its detail exists and its msg is non-empty; a
        // detail that has a value but an empty msg is shown as a blank field.
        if(bsrBean.getAbthbs()==null||TextUtils.isEmpty(bsrBean.getAbthbs().msg))
        {
            blSugarAfterBreakfastValueEdit.setText("");
            clearNavRight(blSugarAfterBreakfastUnit);
            blSugarAfterBreakfastUnit.setClickable(false);
        }else
        {
            blSugarAfterBreakfastValueEdit.setText(bsrBean.getAbthbs().value);
            // Any status other than "normal", including unknown ones, gets the prompt icon. This
            // runs after setText, so it replaces the icon the watcher drew from the local
            // thresholds.
            if(!TextUtils.equals("normal",bsrBean.getAbthbs().status))
                drawPromptRight(blSugarAfterBreakfastUnit);
            else
                drawTickRight(blSugarAfterBreakfastUnit);
            blSugarAfterBreakfastUnit.setClickable(true);
            blSugarAfterBreakfastUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BloodSugarActivity.this.showNoticeDialog(bsrBean.getAbthbs().msg);
                }
            });
        }
        if(bsrBean.getAlthbs()==null||TextUtils.isEmpty(bsrBean.getAlthbs().msg))
        {
            blSugarAfterLunchValueEdit.setText("");
            clearNavRight(blSugarAfterLunchUnit);
            blSugarAfterLunchUnit.setClickable(false);
        }else
        {
            blSugarAfterLunchValueEdit.setText(bsrBean.getAlthbs().value);
            if(!TextUtils.equals("normal",bsrBean.getAlthbs().status))
                drawPromptRight(blSugarAfterLunchUnit);
            else
                drawTickRight(blSugarAfterLunchUnit);
            blSugarAfterLunchUnit.setClickable(true);
            blSugarAfterLunchUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodSugarActivity.this.showNoticeDialog(bsrBean.getAlthbs().msg);
                }
            });
        }
        if(bsrBean.getAdthbs()==null||TextUtils.isEmpty(bsrBean.getAdthbs().msg))
        {
            blSugarAfterDinnerValueEdit.setText("");
            clearNavRight(blSugarAfterDinnerUnit);
            blSugarAfterDinnerUnit.setClickable(false);
        }else
        {
            blSugarAfterDinnerValueEdit.setText(bsrBean.getAdthbs().value);
            if(!TextUtils.equals("normal",bsrBean.getAdthbs().status))
                drawPromptRight(blSugarAfterDinnerUnit);
            else
                drawTickRight(blSugarAfterDinnerUnit);
            blSugarAfterDinnerUnit.setClickable(true);
            blSugarAfterDinnerUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodSugarActivity.this.showNoticeDialog(bsrBean.getAdthbs().msg);
                }
            });
        }
        if(bsrBean.getFpg()==null||TextUtils.isEmpty(bsrBean.getFpg().msg))
        {
            blSugarFastingValueEdit.setText("");
            clearNavRight(blSugarFastingUnit);
            blSugarFastingUnit.setClickable(false);
        }else
        {
            blSugarFastingValueEdit.setText(bsrBean.getFpg().value);
            if(!TextUtils.equals("normal",bsrBean.getFpg().status))
                drawPromptRight(blSugarFastingUnit);
            else
                drawTickRight(blSugarFastingUnit);
            blSugarFastingUnit.setClickable(true);
            blSugarFastingUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodSugarActivity.this.showNoticeDialog(bsrBean.getFpg().msg);
                }
            });
        }

        // The sport times and three other values are copied as text; a null or empty value gives
        // an empty field.
        if(TextUtils.isEmpty(bsrBean.getZchydsj()))
            blSugarSportTime.setText("");
        else
        blSugarSportTime.setText(bsrBean.getZchydsj());
        if(TextUtils.isEmpty(bsrBean.getWchydsj()))
            blSugarLunchSportTime.setText("");
        else
        blSugarLunchSportTime.setText(bsrBean.getWchydsj());
        if(TextUtils.isEmpty(bsrBean.getWanchydsj()))
            blSugarDinnerSportTime.setText("");
        else
        blSugarDinnerSportTime.setText(bsrBean.getWanchydsj());
        if(TextUtils.isEmpty(bsrBean.getZczjc()))
            blSugarBreakfastThiValueEdit.setText("");
        else
        blSugarBreakfastThiValueEdit.setText(bsrBean.getZczjc());
        if(TextUtils.isEmpty(bsrBean.getWcwjc()))
            blSugarLunchThiValueEdit.setText("");
        else
        blSugarLunchThiValueEdit.setText(bsrBean.getWcwjc());
        if(TextUtils.isEmpty(bsrBean.getWancwjc()))
            blSugarDinnerThiValueEdit.setText("");
        else
        blSugarDinnerThiValueEdit.setText(bsrBean.getWancwjc());
    }

    /**
     * Runs UI steps on the thread this handler was created on, the main thread where the activity
     * is constructed. Message 1 re-fetches the record for time, 2 closes the page unless it is
     * already finishing, and 3 fills the form from bsrBean. Other codes are ignored.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    fetchRecordByDate(time);
                    break;
                case 2:
                    if(!isFinishing())
                        finish();
                    break;
                case 3:
                    refreshData();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bl_sugar_commit:
                saveRecodeData();
                break;
            case R.id.bl_sugar_dinner_sport_time:
                // index1 is the hours and index2 the minutes; index3 is not used. With hours above
                // 0, "N小时" is written, followed by "M分钟" only when minutes are above 0; otherwise
                // only the minutes are written. For example, (1,0) gives "1小时", (1,15) gives
                // "1小时15分钟" and (0,0) gives "0分钟".
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int index1, int index2, int index3) {
                        StringBuilder sportTime = new StringBuilder();
                        if(index1>0)
                        {
                            sportTime.append(index1);
                            sportTime.append("小时");
                            if(index2>0)
                            {
                                sportTime.append(index2);
                                sportTime.append("分钟");
                            }
                        }else
                        {
                            sportTime.append(index2);
                            sportTime.append("分钟");
                        }
                        blSugarDinnerSportTime.setText(sportTime.toString());
                    }

                    @Override
                    public void setResaultRollString(String str1, String str2,
                                                     String str3) {
                    }
                });
                rollPickerDialog.SetData(1, "选择晚餐后运动时间",
                        new int[]{0, 23},
                        1,
                        new int[]{0, 59},
                        0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.bl_sugar_lunch_sport_time:

                // Same hour and minute formatting as the dinner picker, written to the lunch
                // label.
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int index1, int index2, int index3) {
                        StringBuilder sportTime = new StringBuilder();
                        if(index1>0)
                        {
                            sportTime.append(index1);
                            sportTime.append("小时");
                            if(index2>0)
                            {
                                sportTime.append(index2);
                                sportTime.append("分钟");
                            }
                        }else
                        {
                            sportTime.append(index2);
                            sportTime.append("分钟");
                        }
                        blSugarLunchSportTime.setText(sportTime.toString());
                    }

                    @Override
                    public void setResaultRollString(String str1, String str2,
                                                     String str3) {
                    }
                });
                rollPickerDialog.SetData(1, "选择午餐后运动时间",
                        new int[]{0, 23},
                        1,
                        new int[]{0, 59},
                        0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.bl_sugar_sport_time:
                // Same formatting again, written to the breakfast label that saveRecodeData posts
                // as zchydsj.
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int index1, int index2, int index3) {
                        StringBuilder sportTime = new StringBuilder();
                        if(index1>0)
                        {
                            sportTime.append(index1);
                            sportTime.append("小时");
                            if(index2>0)
                            {
                                sportTime.append(index2);
                                sportTime.append("分钟");
                            }
                        }else
                        {
                            sportTime.append(index2);
                            sportTime.append("分钟");
                        }
                        blSugarSportTime.setText(sportTime.toString());
                    }

                    @Override
                    public void setResaultRollString(String str1, String str2,
                                                     String str3) {
                    }
                });
                rollPickerDialog.SetData(1, "选择早餐后运动时间",
                        new int[]{0, 23},
                        1,
                        new int[]{0, 59},
                        0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.bl_sugar_time:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int index1, int index2, int index3) {
                        // Joins year, month and day with dashes, padding month and day to two
                        // digits: 3 gives "03", 12 gives "12" and 0 gives "00". The new date
                        // replaces time, and message 1 then fetches that day's record, which
                        // replaces the whole form.
                        StringBuilder date = new StringBuilder();
                        date.append(index1);
                        date.append("-");
                        date.append(index2 > 9 ? index2 : index2 == 0 ? "00" : "0" + index2);
                        date.append("-");
                        date.append(index3 > 9 ? index3 : index3 == 0 ? "00" : "0" + index3);
                        time=date.toString();
                        blSugarTime.setText("日期：" + date.toString());
                        mhandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void setResaultRollString(String str1, String str2,
                                                     String str3) {
                    }
                });
                // The third, fifth and seventh arguments are the current year minus 2000 and the
                // current month and day minus 1, so each is today's offset from the start of the
                // range passed before it.
                rollPickerDialog.SetData(0, "选择记录日期",
                        new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())},
                        Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000,
                        new int[]{1, 12},
                        (Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1),
                        new int[]{1, 31},
                        (Integer.parseInt(CommonUtil.getTodayDayTime()) - 1), false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Removes all four compound drawables, not only the right one.
     */
    private void clearNavRight(TextView tv){
        //清除右侧图标
        tv.setCompoundDrawables(null,null,null,null);
    }
    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; without this the icon would have no size. The icon goes on the right of whichever
     * label is passed.
     */
    private void drawTickRight(TextView blSugarAfterBreakfastUnit) {
        Drawable tick=ContextCompat.getDrawable(this,R.mipmap.icon_tick);
        tick.setBounds(0, 0, tick.getMinimumWidth(),tick.getMinimumHeight());
        blSugarAfterBreakfastUnit.setCompoundDrawables(null,null,tick,null);
    }
    /**
     * Same as drawTickRight but with the prompt icon, used for low and high readings and for any
     * status other than "normal" in refreshData.
     */
    private void drawPromptRight(TextView blSugarAfterBreakfastUnit) {
        Drawable tick=ContextCompat.getDrawable(this,R.drawable.icon_prompt_yellow);
        tick.setBounds(0, 0, tick.getMinimumWidth(),tick.getMinimumHeight());
        blSugarAfterBreakfastUnit.setCompoundDrawables(null,null,tick,null);
    }

}
