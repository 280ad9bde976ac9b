/*
 * Handles three feeding-record types, keyed "1", "2" and "3", each with its own page counter and
 * accumulated list. loadData updates the counter for the type, then getDaysRecord requests that
 * page for a date. On refresh it clears the type's list before sending, and on response it appends
 * the new items. The three public save methods all go through one private saveFeed, which sends
 * only the optional fields that are set. The user info is read once in the constructor, and its
 * sectionId is added to record and save requests when present.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.FeedBean;
import com.velraria.bean.FeedDetailBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class FeedPresenter implements FeedContract.Presenter {
    private FragmentActivity mContext;
    FeedContract.FeedView mView;
    /**
     * Page counters for types "1", "2" and the rest. Any type other than "1" or "2" uses pageNo3.
     */
    private int pageNo1 = 1;
    private int pageNo2 = 1;
    private int pageNo3 = 1;
    private String TAG = "FeedPresenter";
    /**
     * Read once in the constructor and reused for every request that needs sectionId.
     */
    private MothersResultInfo bellaLia;
    /**
     * Lists that collect loaded records per type. They are passed to showHisList by reference.
     */
    List<FeedDetailBean> list1 = new ArrayList<>();
    List<FeedDetailBean> list2 = new ArrayList<>();
    List<FeedDetailBean> list3 = new ArrayList<>();

    public FeedPresenter(FragmentActivity context, FeedContract.FeedView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        bellaLia = CommonUtil.getUserInfo();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadData(String type,String date,boolean isrefresh) {
        // A refresh resets only the counter of the given type. For example, type "2" refreshed and
        // then loaded twice more asks for page 3, while pageNo1 and pageNo3 stay unchanged.
        if (isrefresh) {
            if (TextUtils.equals("1", type)) {
                pageNo1 = 1;
            } else if (TextUtils.equals("2", type)) {
                pageNo2 = 1;
            } else {
                pageNo3 = 1;
            }
        } else {
            if (TextUtils.equals("1", type)) {
                pageNo1++;
            } else if (TextUtils.equals("2", type)) {
                pageNo2++;
            } else {
                pageNo3++;
            }
        }
        // Read after the update above, so the request carries the new page number.
        int pageno;
        if (TextUtils.equals("1", type)) {
            pageno = pageNo1;
        } else if (TextUtils.equals("2", type)) {
            pageno = pageNo2;
        } else {
            pageno = pageNo3;
        }
        getDaysRecord(type, date, pageno,isrefresh);
    }

    @Override
    public void loadHis(String type,boolean isrefresh) {
        getFeedHis(type,isrefresh);
    }

    @Override
    public void saveFeed(String time,String start,String end,long long_time) {
        // Type "1" sends start and end plus a duration. Amount and brand are left null.
        saveFeed("1",time,start,end,long_time,null,null);
    }

    @Override
    public void saveDriedMilk(String time,String start,String ml,String type) {
        // Type "3" sends the ml amount as intake and the type argument as brand.
        saveFeed("3",time,start,null,0,ml,type);
    }

    @Override
    public void savebottleFeed(String time,String start,String ml) {
        //type 1 母乳 2瓶喂 3奶粉
        saveFeed("2",time,start,null,0,ml,null);
    }

    @Override
    public void DelFeed(String type, String id) {
        // Only the id goes to the server. The type is used only to tag the success callback.
        delFeed(type, id);
    }

    @Override
    public void onItemSelect(String type,int pos,int status) {

    }

    /**
     * Requests the feed history of a type; the response is only logged.
     */
    private void getFeedHis(String type,boolean isrefresh) {
        RequestParams params = new RequestParams();
        params.putString("type", type);
        params.putString("token", CommonUtil.getToken());
        // Picks the current counter for the type, with the same mapping as loadData, without
        // changing it.
        params.putNumber("pageNo", TextUtils.equals("1", type) ? pageNo1 : TextUtils.equals("2", type) ? pageNo2 : pageNo3);
        params.putString("pageSize", "10");
        HttpUtil.getWithParamsSimple(ApiUrls.FEED_RECORDS, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + response);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Loads one page of records of the given type for a date.
     */
    private void getDaysRecord(final String type, String date, final int pageno,boolean isrefresh) {
        // The list is cleared before the request is sent, so a refresh that then fails leaves that
        // list empty.
        if (isrefresh){
            if (TextUtils.equals("1", type)) {
                list1.clear();
            }
            if (TextUtils.equals("2", type)) {
                list2.clear();
            }
            if (TextUtils.equals("3", type)) {
                list3.clear();
            }
        }
        RequestParams params = new RequestParams();
        params.putString("type", type);
        params.putString("token", CommonUtil.getToken());
        params.putString("recordDate", date);
        params.putNumber("pageNo", pageno);
        params.putString("pageSize", "10");
        // sectionId is sent only when the user info, its mothers data and a non-empty sectionId
        // all exist.
        if (bellaLia != null && bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId)) {
            params.putString("sectionId", bellaLia.getMothersData().sectionId);
        }

        HttpUtil.getWithParamsSimple(ApiUrls.FEED_RECORDS, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + response);
                if (TextUtils.isEmpty(response)) {
                    mView.getHisErr(type);
                    return;
                }
                FeedBean baseModule;
                // Gson parse errors are RuntimeExceptions, and a JSON null also comes back as
                // null. Both end in getHisErr below.
                try {
                    baseModule = MinoVioApplication.getInstance().getGson().fromJson(response, FeedBean.class);
                } catch (RuntimeException e) {
                    Log.e(TAG, "onResponse: parse failed", e);
                    baseModule = null;
                }
                if (baseModule == null) {
                    mView.getHisErr(type);
                } else {
                    if (baseModule.getList() != null && baseModule.getList().size() != 0) {
                        // A page with fewer than 10 items is treated as the last page. For
                        // example, 7 items trigger getHisNodata and are still appended and shown.
                        if (baseModule.getList().size() < 10) {
                            mView.getHisNodata(type);
                        }
                        if (TextUtils.equals("1", type)) {
                            list1.addAll(baseModule.getList());
                            mView.showHisList(type, list1);
                        } else if (TextUtils.equals("2", type)) {
                            list2.addAll(baseModule.getList());
                            mView.showHisList(type, list2);
                        } else {
                            list3.addAll(baseModule.getList());
                            mView.showHisList(type, list3);
                        }
                    } else {
                        // A null or empty list reports no data, and the list is not shown again.
                        mView.getHisNodata(type);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getHisErr(type);
            }
        });

    }

    /**
     * 删除
     */
    private void delFeed(final String type, String id) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("id", id);
        HttpUtil.getWithParamsSimple(ApiUrls.DEL_FEED, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // Any response counts as a successful delete, because the body is not read.
                mView.delSuccess(type);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Null or empty strings are left out of the request, and a duration of 0 means no duration is
     * sent. Bottle and formula saves rely on this to omit end and duration.
     */
    private void saveFeed(final String type, String recordData, String start, String end, long duration, String intake, String brand) {
        RequestParams params = new RequestParams();
        params.putString("type", type);
        params.putString("token", CommonUtil.getToken());
        params.putString("recordDate", recordData);
        params.putString("start", start);
        if (bellaLia != null && bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId)) {
            params.putString("sectionId", bellaLia.getMothersData().sectionId);
        }
        if (!TextUtils.isEmpty(end))
            params.putString("end", end);

        if (duration != 0)
            params.putNumber("duration", duration);
        if (!TextUtils.isEmpty(intake))
            params.putString("intake", intake);
        if (!TextUtils.isEmpty(brand))
            params.putString("brand", brand);

        // Saves go through postWithDialog, while reads and deletes use getWithParamsSimple.
        HttpUtil.postWithDialog(ApiUrls.SAVE_FEED, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + response);
                // Any response counts as saved, because the body is not read.
                mView.saveSuccess(type);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.saveFail(type);
            }
        });
    }
}
