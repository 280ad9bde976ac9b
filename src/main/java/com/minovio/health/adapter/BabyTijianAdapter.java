/*
 * Binds a list of baby check-up items into rows that show a title, summary, date and done or
 * pending mark, and draws the next scheduled check in red. Tapping a row opens the details screen
 * with the item's checkId. Tapping the alert button or alert layout opens a day and time picker,
 * and tapping the second layout toggles the done state. Both edits go through submitCheck, which
 * sends the update and, on a reply, fetches the mother's info. ResponseListener then caches that
 * info, replaces mothersData, refreshes the rows and restarts the reminder service when the stored
 * remind time differs from the value under babyTijianAlertTime2.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyTijianDetailsActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.BabyTijian;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import network.RequestError;
import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.util.List;

public class BabyTijianAdapter extends FinalBaseAdapter<BabyTijian,BabyTijianAdapter.BabyTijianHolder> {

    /**
     * Supplies nextBabyCheckId, which picks the highlighted row, so it must be non-null before any
     * row binds; ResponseListener replaces it after each successful update.
     */
    private MothersResultInfo.MothersData mothersData;
    /**
     * Built once in the constructor and shared by every picker dialog; the title and checkType
     * text are stored under keys read from string resources.
     */
    private Bundle dialogArgs = new Bundle();
    /**
     * Prefix for matching the picker's chosen label: DayPickerListener compares result[0] with
     * checkType followed by a dailyTimes entry.
     */
    private String checkType = "体检";
    private String[] dailyTimes={"当天","前一天","前二天","前三天"};// 下标即提前提醒的天数
    /**
     * Resolved once in the constructor so binding a row only assigns ready colour values.
     */
    private int redColor,grayColor,textGreenColor;
    /**
     * Created on the first remind-time change, then reused so stopService and the following start
     * act on the same intent.
     */
    private Intent serviceIntent;
    public BabyTijianAdapter(FragmentActivity context, List<BabyTijian> data, MothersResultInfo.MothersData mothersData) {
        super(context, data, R.layout.item_baby_tijian);
        textGreenColor=context.getResources().getColor(R.color.onet_color);
        grayColor=context.getResources().getColor(R.color.tvColor666666);
        redColor=context.getResources().getColor(R.color.tvColorfe787f);
        dialogArgs.putString(context.getString(R.string.pickerDialogTitle), "设置时间");
        dialogArgs.putString(context.getString(R.string.pickerDialogOneText),checkType);
        this.mothersData = mothersData;
    }

    @Override
    public BabyTijianHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new BabyTijianHolder(convertView);
    }

    @Override
    protected void beforSetTag(final int position, View convertView, ViewGroup parent, BabyTijianHolder holder) {
        // Registered on every bind so the listener captures the current position; the checkId
        // extra uses a key taken from a string resource.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(getContext().getString(R.string.checkId), getItem(position).checkId);
                launchActivity(intent, BabyTijianDetailsActivity.class);
            }
        });
        // The alert button and the alert layout open the same picker for this row.
        holder.itemBabyTijianAlertIbtn5.setOnClickListener(new DayPickerListener(position));
        holder.alertLayout.setOnClickListener(new DayPickerListener(position));
    }

    /**
     * Keeps the row position so the picker result is submitted for that item.
     */
    class DayPickerListener implements View.OnClickListener{
        private int position;
        public DayPickerListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Shows dailyTimes as the choices with the shared dialogArgs; only completion code 2
            // is acted on, and any other code does nothing.
            PickerDialogFragment.newInstance(getContext(), PickerDialogFragment.PickerType.DayTimeAfter,dialogArgs, new CommonCompleteListener2() {

                @Override
                public void onCommonComplete(int what, String... result) {
                    switch (what) {
                        case 2:// 选择后台提醒时间
                            int _days = 0;
                            // Maps the chosen label back to a day offset: if result[0] equals
                            // checkType plus dailyTimes[2], i is 2 and days becomes -2. With no
                            // match days stays 0, the same as the first entry.
                            for (int i = 0; i < dailyTimes.length; i++) {
                                if ((checkType+dailyTimes[i]).equals(result[0])) {
                                    _days = -i;
                                    break;
                                }
                            }
                            RequestParams requestParams = new RequestParams();
                            requestParams.putInt("days", _days);
                            // Joins result[1] and result[2] with a colon, so 08 and 30 give 08:30;
                            // result must hold at least three entries.
                            requestParams.put("remindTime", result[1] + ":" + result[2]);
                            submitCheck(position, requestParams);
                            break;

                        default:
                            break;
                    }
                }
            }, dailyTimes).showDialog();
        }

    }

    /**
     * Handles the mother-info reply that follows a successful update; doedState, when set, is the
     * new done flag written into this row's item.
     */
    class ResponseListener implements HttpUtil.ResultCallback {
        private int position;
        private String doedState = null;

        public ResponseListener(int position) {
            this.position = position;
    }

        public ResponseListener(int position, String doedState) {
            this.position = position;
            this.doedState = doedState;
        }

        @Override
        public void onErrorResponse(String method, RequestError error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String method, String response) {
            if (response == null || "null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
            }
            MothersResultInfo result = MinoVioApplication.getInstance().getGson()
                    .fromJson(response, MothersResultInfo.class);
            // Applies the reply only when it parsed, carries mothers data and reports OK. A parsed
            // reply that fails either check shows its message, and an unparsed null result shows
            // nothing.
            if (result != null && result.getMothersData() != null && result.isResponseOk()) {
                // Caches the derived date, gestation, user info and section before the rows
                // refresh, so other screens reading these stores see the new values.
                SpHelper.putString(getContext(), "anttime", CommonUtil.calculatePreDate(result.getMothersData().getEdc()));
                ConfigCache.putObject("preg_week", result.getMothersData().getGestation());
                CommonUtil.setUserInfo(result);
                ConfigCache.putObject("key_babe_state", result.getMothersData().section);
                SharedPrefUtils.putValue(getContext(), "key_babe_state", result.getMothersData().section);
                CommonUtil.saveCacheBellaLia(result);
                // doedState comes only from the done toggle; picker updates leave the item's doed
                // unchanged.
                if (doedState!=null) {
                    getData().get(position).doed=doedState;
                }
                notifyDataSetChanged();
                // Moves the red highlight to the new nextBabyCheckId on the next bind.
                mothersData = result.getMothersData();
                // A null next-check id or remind time is stored as an empty string, so the
                // comparison below never meets null.
                SpHelper.putString(getContext(), getContext().getString(R.string.babyTijianAlertId), mothersData.nextBabyCheckId==null?"":mothersData.nextBabyCheckId);
                SpHelper.putString(getContext(), getContext().getString(R.string.babyTijianAlertTime1), mothersData.nextBabyCheckRemindDateTime==null?"":mothersData.nextBabyCheckRemindDateTime);
                // The toast and service restart happen only when the remind time just stored
                // differs from the one under babyTijianAlertTime2; when they match, the service is
                // left as it is.
                if (!SpHelper.getStringOr(getContext(),
                        getContext().getString(R.string.babyTijianAlertTime1), "").equals(
                        SpHelper.getStringOr(getContext(),
                                getContext().getString(R.string.babyTijianAlertTime2), ""))) {
                    // Posts the toast and the service restart to the activity's UI thread.
                    getContext().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showToast("提醒时间设置成功");
                            if (serviceIntent==null) {
                                serviceIntent=new Intent(getContext(), MyAtTimeService.class);
                                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Stops any running instance first so the start that follows begins it
                            // anew.
                            getContext().stopService(serviceIntent);
                            CommonUtil.GoogleStartService(getContext(), serviceIntent);
                        }
                    });

                }
            } else if(result!=null){
                showToast(result.getMessage());
            }
        }

    }
    /**
     * Finds the row's views once, when the row view is created.
     */
    public class BabyTijianHolder implements WeightInitListener{
        BabyTijianHolder(View itemView) {
            // Holds the inner itemBabyTijianView, not the row root; this inner view is what the
            // first row hides.
            this.itemView=itemView.findViewById(R.id.itemBabyTijianView);
            itemBabyTijianIv=(ImageView) itemView.findViewById(R.id.itemBabyTijianIv);
            itemBabyTijianTv1=(TextView) itemView.findViewById(R.id.itemBabyTijianTv1);
            itemBabyTijianTv2=(TextView) itemView.findViewById(R.id.itemBabyTijianTv2);
            itemBabyTijianCb3=(CheckBox) itemView.findViewById(R.id.itemBabyTijianCb3);
            itemBabyTijianDateItv4=(TextView) itemView.findViewById(R.id.itemBabyTijianDateItv4);
            itemBabyTijianAlertIbtn5=(ImageButton) itemView.findViewById(R.id.itemBabyTijianAlertIbtn5);
            itemBabyTijianCheckCb6=(ImageView) itemView.findViewById(R.id.itemBabyTijianCheckCb6);
            alertLayout=(LinearLayout) itemView.findViewById(R.id.itemBabyTijianAlertLlay5);
            alertLayoutSecond = itemView.findViewById(R.id.itemBabyTijianAlertLlay6);
        }
        View itemView;
        ImageView itemBabyTijianIv;
        TextView itemBabyTijianTv1;
        TextView itemBabyTijianTv2;
        CheckBox itemBabyTijianCb3;
        TextView itemBabyTijianDateItv4;
        ImageButton itemBabyTijianAlertIbtn5;
        ImageView itemBabyTijianCheckCb6;
        LinearLayout alertLayout,alertLayoutSecond;

        @Override
        public void initWeight(final int position) {
            // Listeners are attached again here with the position being bound, so a recycled row
            // acts on its current item.
            itemBabyTijianAlertIbtn5.setOnClickListener(new DayPickerListener(position));
            alertLayout.setOnClickListener(new DayPickerListener(position));
            alertLayoutSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token the toggle opens login and sends nothing.
                    if (CommonUtil.getToken() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    RequestParams params = new RequestParams();
                    // Flips the done flag: "0" or the text "null" becomes "1", and any other
                    // value, such as "1", becomes "0".
                    String _doed=getItem(position).doed.equals("0")||getItem(position).doed.equals("null")?"1":"0";
                    params.put("doed", _doed);
                    // Passes _doed as the state so ResponseListener writes it into the item once
                    // the reply is OK.
                    submitCheck(position, params,_doed);
                }
            });
            // INVISIBLE rather than GONE keeps the first row's layout space.
            if (position == 0) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            // A value of "1" means done: the complete icon shows, the alert layout is removed and
            // the text turns gray. Any other value shows the pending icon and the alert layout.
            // doed must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (getItem(position).doed) {
                default:
                    itemBabyTijianCheckCb6.setBackgroundResource(R.drawable.ic_loops);
                    alertLayout.setVisibility(View.VISIBLE);
                    itemBabyTijianTv1.setTextColor(textGreenColor);
                    break;
                case "1":
                    itemBabyTijianCheckCb6.setBackgroundResource(R.drawable.ic_complete);
                    alertLayout.setVisibility(View.GONE);
                    itemBabyTijianTv1.setTextColor(grayColor);
                    itemBabyTijianTv2.setTextColor(grayColor);
                    itemBabyTijianDateItv4.setTextColor(grayColor);
                    break;
            }
            // Runs after the switch and sets the Tv2 and date colours in both branches, so for
            // done items it overrides the gray set above.
            if (getItem(position).checkId.equals(mothersData.nextBabyCheckId)) {
                itemBabyTijianIv.setImageResource(R.drawable.ic_loops_red);
                itemBabyTijianTv2.setTextColor(redColor);
                itemBabyTijianCb3.setChecked(true);
                itemBabyTijianDateItv4.setTextColor(redColor);
            }else {
                itemBabyTijianIv.setImageResource(R.drawable.ic_small_loops);
                itemBabyTijianTv2.setTextColor(grayColor);
                itemBabyTijianCb3.setChecked(false);
                itemBabyTijianDateItv4.setTextColor(grayColor);
            }
            itemBabyTijianTv1.setText(getItem(position).title);
            itemBabyTijianTv2.setText(getItem(position).summary);
            // Keeps the first ten characters, so a yyyy-MM-dd HH:mm:ss value shows as yyyy-MM-dd;
            // checkDate must be at least ten characters long.
            itemBabyTijianDateItv4.setText(getItem(position).checkDate.substring(0, 10));
        }
    }
    /**
     * Adds the token and the item's checkId to params and sends the update; on its reply, requests
     * the mother's info and hands it to ResponseListener. Only state[0] is used, as the new done
     * flag. Without a token it opens login and sends nothing.
     */
    private void submitCheck(final int position, RequestParams params,String... state){
        if (CommonUtil.getToken()!=null) {
            params.put("token", CommonUtil.getToken());
            params.put("checkId", getItem(position).checkId);
            HttpUtil.getWithParamsSimple(ApiUrls.updateBabyCheck,
                    params, getContext(), new HttpUtil.ResultCallback() {

                        @Override
                        public void onErrorResponse(String method, RequestError error) {
                            // A failed update shows a network toast and skips the mother-info
                            // request, so the row keeps its old state.
                            showToast(R.string.prompt_filing_net_exception);
                        }

                        @Override
                        public void onResponse(String method, String response) {
                            Logger2.log(method);
                            Logger2.log(response);
                            String url = ApiUrls.getMothersInfoUrl();
                            RequestParams params = new RequestParams().put("token",
                                    CommonUtil.getToken());
                            // Uses the two-argument listener only when a done flag was passed, so
                            // picker updates never touch doed.
                            HttpUtil.getWithDefaultParams(url, params, getContext(), state.length>0?new ResponseListener(position, state[0]): new ResponseListener(position));
                        }
                    });
        }else {
            launchActivity(LoginActivity.class);
        }
    }
}
