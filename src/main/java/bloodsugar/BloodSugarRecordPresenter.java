/*
 * Loads, shows and saves one user's blood sugar record through the HTTP API, and keeps a local
 * notice row per day in the DAO session. The by-id and by-date lookups parse the JSON into a
 * BloodSugarRecodeBean, hand it to the view and keep the record's id in fhrId. saveRecord then
 * adds that id to each reading it posts. After a save dated today, that day's notice row is
 * updated, or a new row is filled and inserted once a by-date lookup has returned the id. The
 * record fetches and saveRecord open LoginActivity instead of calling the API when no token is
 * stored, and every result reaches the UI only through BloodSugarView callbacks.
 */
package bloodsugar;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.BloodSugarRecodeBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.db.noticeTable;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarRecordPresenter implements BloodSugarPresenter {
    /**
     * Activity used as the Context for starting LoginActivity and for each HTTP request.
     */
    FragmentActivity fragment;
    BloodSugarView view;
    /**
     * Last bean parsed from a lookup; reset to null after an empty or "null" response body.
     */
    BloodSugarRecodeBean recordBean = null;
    /**
     * Server id of the record currently loaded, shared by both lookups and saveRecord; while it is
     * empty, saves go out without an fhrId field.
     */
    private String fhrId = "";

    public BloodSugarRecordPresenter(FragmentActivity fragment, BloodSugarView view) {
        this.view = view;
        this.fragment = fragment;
        // Registers this presenter with the view during construction, so the view holds it before
        // any load starts.
        view.setPresenter(this);
    }

    private void updateNoticeRow(noticeTable noticeTable) {
        MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().update(noticeTable);
    }

    /**
     * Loads every notice row and scans them linearly for one whose daytime equals date. It returns
     * null when the DAO gives no list or nothing matches; if several rows share the day, the last
     * one in load order wins.
     */
    private noticeTable findNoticeRow(String date) {
        List<noticeTable> list = MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll();
        if (list == null) {
            return null;
        }
        noticeTable noticeTable = null;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(date, list.get(i).getDaytime())) {
                noticeTable = list.get(i);
            }
        }
        return noticeTable;
    }

    /**
     * Requests the record for one day. A non-null noticeTable is a new notice row for today: it
     * gets the returned id and is inserted only after a successful lookup, so a failed lookup
     * leaves no row.
     */
    private void fetchRecordByDate(String date, final noticeTable noticeTable) {
        if (CommonUtil.getToken() == null) {
            Intent intent = new Intent(fragment, LoginActivity.class);
            fragment.startActivity(intent);
            return;
        }
        // Cleared before the request so that a save made while this lookup is pending, or after it
        // fails, carries no id from an earlier record.
        fhrId = "";
        RequestParams params = new RequestParams();
        params.put("date", date);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.BLOOD_SUGAR_BY_DATE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String TAG, RequestError error) {
                recordBean = null;
                fhrId = "";
                view.showBsrLoadError();
            }

            @Override
            public void onResponse(String TAG, String response) {
                Log.d("BsrPresenter", "onResponse: " + TAG + response);
                // The literal body "null" is handled like an empty body, meaning no record exists
                // for that day.
                if (TextUtils.equals(response, "null") || TextUtils.isEmpty(response)) {
                    recordBean = null;
                    fhrId = "";
                    view.showBsrLoadError();
                    return;
                }
                recordBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean.class);
                if (recordBean != null) {
                    view.responseBsrResult(recordBean);
                    // Kept so that later saves attach to this record; the notice row below copies
                    // the same id.
                    fhrId = recordBean.getFhrId();
                    if (noticeTable != null) {
                        noticeTable.setFhrid(fhrId);
                        insertNoticeRow(noticeTable);
                    }
                } else {
                    fhrId = "";
                    view.showBsrLoadError();
                }
            }
        });
    }

    /**
     * Fetches one record by server id; unlike the by-date lookup, it keeps the previous recordBean
     * on a transport error.
     */
    private void fetchRecordById(String id) {
        if (CommonUtil.getToken() == null) {
            Intent intent = new Intent(fragment, LoginActivity.class);
            fragment.startActivity(intent);
            return;
        }
        // Set before the request, so saves made afterwards carry this id even if the lookup fails
        // or returns nothing.
        fhrId = id;
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.BLOOD_SUGAR_BY_ID, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String TAG, RequestError error) {
                view.showBsrLoadError();
            }

            @Override
            public void onResponse(String TAG, String response) {
                Log.d("BsrPresenter", "onResponse: " + TAG + response);
                if (TextUtils.equals(response, "null") || TextUtils.isEmpty(response)) {
                    recordBean = null;
                    view.showBsrLoadError();
                    return;
                }
                recordBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean.class);
                if (recordBean != null) {
                    view.responseBsrResult(recordBean);
                } else {
                    view.showBsrLoadError();
                }

            }
        });
    }

    /**
     * Inserts a new notice row; it is called only from the by-date callback, for rows not yet in
     * the database.
     */
    private void insertNoticeRow(noticeTable noticeTable) {
        MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().insert(noticeTable);
    }

    /**
     * Fetches device lease info with a fixed type of 2 and no token check. The view gets status
     * "-1" with an empty id and start time on a transport error, or when the body is not a JSON
     * object.
     */
    public void loadDevInfo() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("type", "2");
        HttpUtil.getWithParamsSimple(ApiUrls.DEVICE_LEASE_INFO, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String TAG, RequestError error) {
                view.showDevInfo("-1", "", "");
            }

            @Override
            public void onResponse(String TAG, String response) {
                Log.d("BsdPresenter", "onResponse: " + TAG + response);
                JSONObject jsObject;
                try {
                    jsObject = new JSONObject(response);
                    // Each field is read in its own try, so a missing fhrLeaseId or startTime is
                    // logged and reaches the view as an empty string instead of aborting.
                    Object status = null;
                    Object fhrLeaseId = null;
                    Object startTime = null;
                    try {
                        status = jsObject.get("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        fhrLeaseId = jsObject.get("fhrLeaseId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        startTime = jsObject.get("startTime");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This second read of status sits outside the inner try, so a body without
                    // status falls to the outer catch and the view gets "-1".
                    status = jsObject.get("status");
                    view.showDevInfo((status == null) ? "" : status.toString(), fhrLeaseId == null ? "" : fhrLeaseId.toString(),
                            startTime == null ? "" : startTime.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDevInfo("-1", "", "");
                }
            }
        });
    }

    /**
     * A null or empty id skips the record fetch and leaves fhrId and recordBean as they were;
     * device info is still loaded.
     */
    public void onLoadRecord(String id) {
        if (!TextUtils.isEmpty(id)) {
            fetchRecordById(id);
        }
        loadDevInfo();

    }

    /**
     * With no notice row passed, the lookup only refreshes the view and fhrId and writes nothing
     * locally.
     */
    public void onLoadByDate(String date) {
        fetchRecordByDate(date, null);
        loadDevInfo();
    }

    public void onSaveRecord(String date, String value, String type, String param1, String param2) {
        saveRecord(date, value, type, param1, param2);


    }

    @Override
    public void stop() {

    }

    /**
     * Posts one reading. type picks the field names, value is the reading, and date is expected as
     * yyyy-MM-dd HH:mm:ss. param1 and param2 are optional extra fields for every type except fpg.
     */
    public void saveRecord(final String date, final String value, final String type, String param1, String param2) {
        if (CommonUtil.getToken() == null) {
            Intent intent = new Intent(fragment, LoginActivity.class);
            fragment.startActivity(intent);
            return;
        }
        RequestParams params = new RequestParams();
        // The day alone is also sent: reformatting from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd drops
        // the time part.
        params.put("dateFormat", CommonUtil.ExchangeTimeformat(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // Eight types are recognised. Each sends value under the type's own name and date under
        // that name plus "Date"; an unrecognised type sends no reading at all, only dateFormat,
        // token and fhrId when known.
        if (TextUtils.equals(type, "fpg")) {
            params.put("fpg", value);
            params.put("fpgDate", date);
        } else if (TextUtils.equals(type, "abthbs")) {
            params.put("abthbs", value);
            params.put("abthbsDate", date);
            // Empty extras are left out rather than sent blank; the same pattern repeats for each
            // type below.
            if(!TextUtils.isEmpty(param1))
                params.put("zchydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("zczjc", param2);
        } else if (TextUtils.equals(type, "apthbs")) {
            params.put("apthbs", value);
            params.put("apthbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("wuchanqianydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("wuchanqianjc", param2);
        } else if (TextUtils.equals(type, "althbs")) {
            params.put("althbs", value);
            params.put("althbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("wchydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("wcwjc", param2);
        } else if (TextUtils.equals(type, "bdthbs")) {
            params.put("bdthbs", value);
            params.put("bdthbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("wanchanqianydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("wanchanqianjc", param2);
        } else if (TextUtils.equals(type, "adthbs")) {
            params.put("adthbs", value);
            params.put("adthbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("wanchydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("wancwjc", param2);
        } else   if (TextUtils.equals(type, "bsthbs")) {
            params.put("bsthbs", value);
            params.put("bsthbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("shuiqianydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("shuiqianjc", param2);
        } else if (TextUtils.equals(type, "wsthbs")) {
            params.put("wsthbs", value);
            params.put("wsthbsDate", date);
            if(!TextUtils.isEmpty(param1))
                params.put("lingchenydsj", param1);
            if(!TextUtils.isEmpty(param2))
                params.put("lingchenjc", param2);
        }
        if (!TextUtils.isEmpty(fhrId)) {
            params.put("fhrId", fhrId);
        }
        params.put("token", CommonUtil.getToken());
        // Any response body is passed to saveBsrSuc; only a transport error reaches saveBsrfail.
        HttpUtil.post(ApiUrls.SAVE_BLOOD_SUGAR, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String TAG, RequestError error) {
                view.saveBsrfail();
            }

            @Override
            public void onResponse(String TAG, String response) {
                Log.d("BsrPresenter", "onResponse: " + response);
                JSONObject jsObject;
                // s stays null when the body is not JSON or has no msg, which leads below to
                // saveBsrSuc with an empty message.
                Object s = null;
                try {
                    jsObject = new JSONObject(response);
                    s = jsObject.get("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Notice flags are only kept for a save whose day ("yyyy-MM-dd HH:mm:ss" sent) is
                // today.
                if (TextUtils.equals(CommonUtil.ExchangeTimeformat(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                        CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                    // Looks up the row by the current date, which here equals the saved reading's
                    // day because of the check above.
                    noticeTable mNoticeTable = findNoticeRow(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    boolean isInDb = false;
                    if(mNoticeTable == null){
                        mNoticeTable = new noticeTable();
                        isInDb = false;
                    } else {
                        isInDb = true;
                    }
                    mNoticeTable.setDaytime(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    // Only fpg, abthbs, althbs and adthbs set a flag. A save of apthbs, bdthbs,
                    // bsthbs or wsthbs still updates or creates the row but sets no flag.
                    if (TextUtils.equals(type, "fpg")) {
                        mNoticeTable.setNotice1(1);
                    } else if (TextUtils.equals(type, "abthbs")) {
                        mNoticeTable.setNotice2(1);
                    } else if (TextUtils.equals(type, "althbs")) {
                        mNoticeTable.setNotice3(1);
                    } else if (TextUtils.equals(type, "adthbs")) {
                        mNoticeTable.setNotice4(1);
                    }
                    // An existing row is updated at once. The id is copied only when known, so an
                    // empty fhrId never overwrites one already on the row.
                    if(isInDb){
                        if(!TextUtils.isEmpty(fhrId))
                            mNoticeTable.setFhrid(fhrId);
                        updateNoticeRow(mNoticeTable);
                        // 通知已经在数据库里面
                    } else{
                        // A new row is not inserted here: the by-date lookup first fetches the
                        // record id and then inserts the row. That lookup also clears fhrId while
                        // pending and passes the fetched bean to responseBsrResult.
                        fetchRecordByDate(date,mNoticeTable);
                    }
                }
                // The notice handling above has already run by this point, whatever message the
                // server returned.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    view.saveBsrSuc("");

                    return;
                }
                Log.d("BsrPresenter", "MSG: " + s.toString());
                view.saveBsrSuc(s.toString());

            }
        });
    }


}
