/*
 * Backs a sticky-header list of a baby's vaccine schedule. The constructor labels each vaccine
 * with the baby's age on its date and groups neighbouring rows into header ids. getView binds each
 * row and wires its click handlers, and both the done toggle and the reminder pickers end in
 * submitVaccine. That method sends the update and then fetches the mother's data again.
 * VaccineResponseListener writes that data to several caches, updates the row, and restarts the
 * reminder service when the stored remind time has changed. Package-level static accessors let the
 * separate listener classes reach this adapter's private state.
 */
package com.minovio.health.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyVaccineDetailsActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.BabyVaccineData;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import network.RequestError;
import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BodyVaccineAdapter extends BaseAdapter implements
        StickyHeaderAdapter {
    private final FragmentActivity activity;
    /**
     * Supplies the next vaccine id used to highlight a row; it is replaced with fresh data after
     * each successful refresh.
     */
    private MothersResultInfo.MothersData mothersData;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, and the adapter writes to its items
     * directly (age labels, done flags).
     */
    private ArrayList<BabyVaccineData> vaccines = new ArrayList<>();
    /**
     * Header group id for each row, in the same order as vaccines; it is filled only by
     * buildHeaders, which runs in the constructor.
     */
    private ArrayList<Long> headerIds = new ArrayList<>();
    /**
     * Created on first use and then reused, so the same intent both stops and restarts the
     * reminder service.
     */
    private Intent serviceIntent;

    /**
     * The colors are resolved once in the constructor and applied in getView.
     */
    private int colorOnet;
    private int colorGray;
    private int colorPink;

    private String vaccineWord = "接种";
    /**
     * The index of each option becomes the days value, negated, that the picker callbacks submit.
     */
    private String dayOptions[] = new String[]{"当天", "前一天", "前二天", "前三天"};
    /**
     * Picker dialog arguments keyed by string resources: a title and the vaccine word.
     */
    private Bundle pickerArgs = new Bundle();

    public BodyVaccineAdapter(FragmentActivity activity,ArrayList<BabyVaccineData> vaccines
            , MothersResultInfo.MothersData mothersData) {
        this.activity = activity;
        this.vaccines = vaccines;
        inflater = LayoutInflater.from(activity);
        pickerArgs.putString(activity.getString(R.string.pickerDialogTitle), "设置时间");
        pickerArgs.putString(activity.getString(R.string.pickerDialogOneText), vaccineWord);

        colorOnet = activity.getResources().getColor(R.color.onet_color);
        colorGray = activity.getResources().getColor(R.color.tvColor666666);
        colorPink = activity.getResources()
                .getColor(R.color.tvColorfe787f);
        // mothersData must be set before buildHeaders runs, because buildHeaders reads the
        // birthday from it.
        this.mothersData = mothersData;
        //bulid headerIds
        buildHeaders();
    }

    /**
     * Labels a vaccine date with the baby's age on that date. It returns a fixed same-day label
     * when the dates match as strings, a years-and-months label when the vaccine date is later,
     * and an empty string otherwise.
     */
    public static String getAgeStr(String birthday, String key_brith) {
        String age = "";
        String babyBrithStr = DateFormatTool.srcFormat(birthday, "yyyy-MM-dd");
        // Compares the birthday, reformatted to yyyy-MM-dd, with the vaccine date string as given,
        // so both strings must be in that format to match.
        if (key_brith.equals(babyBrithStr)) {
            age = "宝宝出生当天";
        } else {
            long bithTimeTemp = DateFormatTool.strToLongtime(birthday, "yyyy-MM-dd");
            long vaccineTimeTemp = DateFormatTool.strToLongtime(key_brith, "yyyy-MM-dd");
            if (vaccineTimeTemp > bithTimeTemp) {
                Calendar calBirth = Calendar.getInstance();
                Calendar calTemp = Calendar.getInstance();
                calBirth.setTime(new Date(bithTimeTemp));
                calTemp.setTime(new Date(vaccineTimeTemp));
                int dayOfMonth = calTemp.get(Calendar.DAY_OF_MONTH) - calBirth.get(Calendar.DAY_OF_MONTH);
                int month = calTemp.get(Calendar.MONTH) - calBirth.get(Calendar.MONTH);
                int year = calTemp.get(Calendar.YEAR) - calBirth.get(Calendar.YEAR);
                // 按照减法原理，先day相减，不够向month借一，再month相减，不够向year借一，再year相减
                if (dayOfMonth < 0) {
                    // Borrowing a month adds the length of the month before the vaccine date.
                    // Birth Jan 31 and vaccine Mar 15 of a leap year give days -16 and months 2,
                    // which become months 1 and days -16 + 29 = 13.
                    month -= 1;
                    calTemp.add(Calendar.MONTH, -1);
                    dayOfMonth += calTemp.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                // A June birth and a vaccine the following March give months -3 and years 1, which
                // become 9 months and 0 years.
                if (month < 0) {
                    month = (month + 12) % 12;
                    year--;
                }
                // Only years and months reach the label, and days count only for the borrow, so an
                // age under one month falls through to the birth-month label.
                String agestr = (year > 0 ? year + "岁" : "")
                        + (month > 0 ? month + "月" : "");
                if(!TextUtils.isEmpty(agestr)){
                    age = "宝宝" + agestr + "龄";
                    Logger2.log(age);
                }else{
                    age = "宝宝出生当月";
                }
            }
        }
        return age;
    }

    /**
     * Fills ageStr on every vaccine and assigns header ids that grow by one whenever a row starts
     * a new group, so the first row always gets id 0.
     */
    private void buildHeaders(){
        headerIds.clear();
        long temp = 0;
        String brith = mothersData.birthday;//宝宝出生日期
        // The birthday comes from mothersData, else from the stored preference, else from today;
        // each source is used only when it has at least 10 characters.
        if (ViewHelper.nullToEmpty(brith).isEmpty() || brith.length() < 10) {//只有宝宝出生日期长度不小于10才是对的
            final SharedPreferences sp = SharedPrefUtils.getPrefs();
            brith = sp.getString("key_brith", "");//宝宝的brithe 非预产期
            if (brith.isEmpty() || brith.length() < 10) {//宝宝出生日期为空时用当前日期
                brith = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),
                        "yyyy-MM-dd");
            }
        }
        for(int i = 0; i < vaccines.size(); i++){
            vaccines.get(i).ageStr = getAgeStr(brith, vaccines.get(i).vaccineDate);//宝宝的brithe 非预产期
            // A row shares the previous header id when its label equals, or starts with, a
            // non-empty previous label.
            if(i > 0) {
                // The non-empty check matters because every string starts with the empty string,
                // so without it any row after an empty label would join that group. Labels X, X, Y
                // give ids 0, 0, 1.
                if (vaccines.get(i).ageStr.equals(vaccines.get(i - 1).ageStr) || (!vaccines.get(i - 1).ageStr.isEmpty() && vaccines.get(i).ageStr.startsWith(vaccines.get(i - 1).ageStr))) {
                } else {
                    ++temp;
                }
            }
            headerIds.add(temp);
        }
    }

    @Override
    public int getCount() {
        return vaccines.size();
    }

    @Override
    public BabyVaccineData getItem(int position) {
        return vaccines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the header's text view on the recycled header view through its tag.
     */
    public static class HeaderHolder {
        public TextView headerText;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.itme_stricky_header, null);
            holder.headerText = (TextView) convertView
                    .findViewById(R.id.TVStrickyHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        // The header text is set only for rows that have a vaccine date; other rows get an empty
        // header.
        if(!TextUtils.isEmpty(vaccines.get(position).vaccineDate)){
            holder.headerText.setText(vaccines.get(position).ageStr);
        } else {
            holder.headerText.setText("");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Reads the id computed in buildHeaders, so the lookup depends on vaccines still having
        // the size it had at construction.
        return headerIds.get(position);
    }
    /**
     * Holds the row's views, looked up once per inflated view and kept in its tag.
     */
    class ViewHolder{
        View rootView;
        TextView titleText;
        TextView summaryText;
        CheckBox checkBox;
        TextView dateText;
        ImageView icon;
        ImageButton alertButton;
        LinearLayout alertLayout, alertLayoutTwo;
        TextView mustDoText;
        ImageView checkIcon;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_baby_tijian, null);

            holder.rootView = convertView.findViewById(R.id.itemBabyTijianView);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.itemBabyTijianTv1);
            holder.summaryText = (TextView) convertView
                    .findViewById(R.id.itemBabyTijianTv2);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.itemBabyTijianCb3);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.itemBabyTijianDateItv4);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.itemBabyTijianIv);
            holder.alertButton = (ImageButton) convertView.findViewById(R.id.itemBabyTijianAlertIbtn5);
            holder.alertLayout = (LinearLayout) convertView.findViewById(R.id.itemBabyTijianAlertLlay5);
            holder.alertLayoutTwo = (LinearLayout) convertView.findViewById(R.id.itemBabyTijianAlertLlay6);
            holder.mustDoText = (TextView) convertView.findViewById(R.id.vaccineMustDo);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.itemBabyTijianCheckCb6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE hides the first row's content but keeps the space it takes up.
        if (position == 0) {
            holder.rootView.setVisibility(View.INVISIBLE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }
        BabyVaccineData vaccine = vaccines.get(position);
        holder.titleText.setText(vaccine.title);
        holder.summaryText.setText(vaccine.summary);
        holder.dateText.setText(vaccine.vaccineDate);
        // The reset is needed because recycled rows would otherwise keep the mustDo text visible
        // from an earlier item.
        holder.mustDoText.setVisibility(View.GONE);
        if (vaccines.get(position).str1.equals("1")) {
            holder.mustDoText.setVisibility(View.VISIBLE);
        }
        // A missing done flag is written back to the item itself as "0", so later binds and the
        // toggle treat the row as not done.
        if(getItem(position).doed == null) getItem(position).doed = "0";
        // Values other than "1" and "0" leave the recycled view's previous icon, alert visibility
        // and colors in place.
        switch (getItem(position).doed){
            case "1":
                holder.checkIcon.setBackgroundResource(R.drawable.ic_complete);
                holder.alertLayout.setVisibility(View.GONE);
                holder.summaryText.setTextColor(colorGray);
                holder.dateText.setTextColor(colorGray);
                holder.titleText.setTextColor(colorGray);
                break;
            case "0":
                holder.checkIcon.setBackgroundResource(R.drawable.ic_loops);
                holder.alertLayout.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(colorOnet);
                break;
        }
        // This runs after the done switch, so it overrides the summary and date colors of every
        // row; only the title keeps the color set by the done state.
        if (getItem(position).vaccineId.equals(mothersData.nextBabyVaccineId)) {
            holder.icon.setImageResource(R.drawable.ic_loops_red);
            holder.summaryText.setTextColor(colorPink);
            holder.checkBox.setChecked(true);
            holder.dateText.setTextColor(colorPink);
        } else {
            holder.icon.setImageResource(R.drawable.ic_small_loops);
            holder.summaryText.setTextColor(colorGray);
            holder.checkBox.setChecked(false);
            holder.dateText.setTextColor(colorGray);
        }
        // Listeners are set on every bind because a recycled view still carries listeners for its
        // old position.
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, BabyVaccineDetailsActivity.class);
                        intent.putExtra(activity.getString(R.string.vaccineId), getItem(position).vaccineId);
                        activity.startActivity(intent);
                    }
                });
        holder.alertLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.getToken() == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                RequestParams params = new RequestParams();
                // Toggles the flag: "0" or a missing value becomes "1", and anything else becomes
                // "0". The flag is passed along so the item changes only after the refresh
                // succeeds.
                String doed = "1";
                if (getItem(position).doed != null && !getItem(position).doed.equals("0")) {
                    doed = "0";
                }
                params.putString("doed", doed);
                submitVaccine(position, params, doed);
            }
        });
        // Both alert targets open the same picker and submit through doSubmitVaccine for this
        // position.
        holder.alertButton.setOnClickListener(new AlertButtonListener(this, position));
        holder.alertLayout.setOnClickListener(new AlertLayoutListener(this, position));
        return convertView;
    }

    /**
     * Package-level accessors for the listener classes. They return the adapter's own objects, so
     * any change to the returned array or bundle changes the adapter.
     */
    static FragmentActivity getActivity(BodyVaccineAdapter adapter) {
        return adapter.activity;
    }

    static Bundle getPickerArgs(BodyVaccineAdapter adapter) {
        return adapter.pickerArgs;
    }

    static String getVaccineWord(BodyVaccineAdapter adapter) {
        return adapter.vaccineWord;
    }

    static String[] getDayOptions(BodyVaccineAdapter adapter) {
        return adapter.dayOptions;
    }

    /**
     * Calling this without doed means the refresh will not change the row's done flag.
     */
    static void doSubmitVaccine(BodyVaccineAdapter adapter, int position, RequestParams params, String... doed) {
        adapter.submitVaccine(position, params, doed);
    }

    /**
     * Adds the token and the row's vaccine id, sends the update, and on success requests the
     * mother's data again; only that second response changes the row and the caches. With no token
     * it opens the login screen and sends nothing.
     */
    private void submitVaccine(final int position, RequestParams params, final String... doed) {

        if (CommonUtil.getToken() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        params.putString("token", CommonUtil.getToken());
        params.putString("vaccineId", getItem(position).vaccineId);
        Logger2.log(params);
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_VACCINE_UPDATE, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String result) {
                Logger2.log(tag);
                Logger2.log(result);
                String url = ApiUrls.getBellaLiaUrl();

                // The first doed entry, if there is one, is handed to the listener; any further
                // entries are ignored.
                HttpUtil.getWithDefaultParams(url, new RequestParams().putString("token", CommonUtil.getToken()), activity, doed.length > 0 ? new VaccineResponseListener(position, doed[0]) : new VaccineResponseListener(position));
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // A failed update only shows a toast: no refresh is made and the row stays as it
                // was.
                Toast.makeText(activity, R.string.prompt_filing_net_exception, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Handles the refreshed mother data for one row; doed stays null when the caller gave no done
     * flag.
     */
    class VaccineResponseListener implements HttpUtil.ResultCallback {
        private int position;
        private String doed = null;

        public VaccineResponseListener(int position) {
            this.position = position;
        }

        public VaccineResponseListener(int position, String doed) {
            this.position = position;
            this.doed = doed;
        }

        /**
         * Errors on the refresh request are shown as a network error toast.
         */
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            Toast.makeText(activity, R.string.prompt_filing_net_exception, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String tag, String result) {
            // An empty body shows a maintenance toast but parsing still goes ahead; Gson returns
            // null for an empty body, so the check below skips the rest.
            if (ViewHelper.nullToEmpty(result).isEmpty()) {
                Toast.makeText(activity, "服务器正在维护,请稍候....", Toast.LENGTH_SHORT)
                        .show();
            }
            MothersResultInfo info = MinoVioApplication.getInstance().getGson()
                    .fromJson(result, MothersResultInfo.class);
            if (info == null || info.getMothersData() == null
                    || !info.isResponseOk()) {
                // The server's message is shown only when the body could be parsed.
                if (info != null) {
                    Toast.makeText(activity, info.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                SpHelper.putString(activity, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                // The section value is written under the same key to both ConfigCache and shared
                // preferences.
                ConfigCache.putObject("key_babe_state",
                        info.getMothersData().section);
                SharedPrefUtils.putValue(activity,
                        "key_babe_state",
                        info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                // The local done flag is set only here, after the update succeeded and the
                // refreshed data parsed as a successful response.
                if (doed != null) {
                    vaccines.get(position).doed = doed;
                }
                notifyDataSetChanged();
                // mothersData is replaced after notifyDataSetChanged, and getView highlights the
                // next vaccine using whatever value is current when rows are bound.
                mothersData = info.getMothersData();
                // A null next-vaccine id or remind time is stored as an empty string, so the
                // comparison below never reads null.
                SpHelper.putString(activity, activity.getString(R.string.babyVaccineAlertId), mothersData.nextBabyVaccineId == null ? "" : mothersData.nextBabyVaccineId);
                SpHelper.putString(activity, activity.getString(R.string.babyVaccineAlertIdTime1), mothersData.nextBabyVaccineRemindDateTime == null ? "" : mothersData.nextBabyVaccineRemindDateTime);
                // The reminder service is restarted only when the new remind time differs from the
                // value under the second key; this adapter only reads that key.
                if (!SpHelper.getStringOr(activity, activity.getString(R.string.babyVaccineAlertIdTime1), "")
                        .equals(SpHelper.getStringOr(activity, activity.getString(R.string.babyVaccineAlertIdTime2), ""))) {
                    // The service is stopped and started on the UI thread, reusing one lazily
                    // created intent for both calls.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(serviceIntent == null){
                                serviceIntent = new Intent(activity, MyAtTimeService.class);
                                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            activity.stopService(serviceIntent);
                            CommonUtil.GoogleStartService(activity,serviceIntent);
                        }
                    });
                }
            }
        }

    }
}
