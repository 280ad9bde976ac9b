/*
 * Loads pages of payment records from the CHECK_PAYMENT_LIST endpoint and pushes them into a
 * CheckPaymentView. In this class only fetchList sets hospitalId and cardNum, so fetchList must be
 * called first; after that, refresh and load-more calls through loadData reuse the stored values.
 * pageNo holds the last requested page: it resets to 1 on refresh and goes up by one on load-more.
 * Both callbacks do nothing to the view once it reports itself inactive.
 */
package com.minovio.health.ui.checkpayment;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.minovio.health.bean.PationtNoticeBean;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CheckPaymentPresenterImpl implements CheckPaymentPresenter {
    private CheckPaymentView view;
    private FragmentActivity activity;
    private List<Object> notices;
    private int pageNo = 1;
    private int pageSize = 10;
    private String hospitalId;
    private String cardNum;
    String brid;
    public CheckPaymentPresenterImpl(FragmentActivity activity, CheckPaymentView view) {
        this.activity = activity;
        this.view = view;
        notices = new ArrayList<>();
        // Registers itself with the view, which calls start right away.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // If either value is empty, no request is made and the view shows its empty state.
        if (!TextUtils.isEmpty(hospitalId)&&!TextUtils.isEmpty(cardNum)){
            fetchList(brid,hospitalId,cardNum,isRefresh);
        } else {
            view.noCheckInfo("参数错误");
        }
    }

    @Override
    public void stop() {

    }

    public void fetchList(String brid, String hospitalId, String cardNum, final boolean isRefresh) {
        this.hospitalId=hospitalId;
        this.cardNum=cardNum;
        Log.d("lena", "getCheckList: mBrid="+brid);
        this.brid=brid;
        // For example, a refresh after page 3 sets pageNo to 1, and the following load-more sets
        // it to 2.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // Freezes this call's page so the callbacks compare against it even if another fetch
        // changes pageNo in the meantime.
        final int requestPageNo = pageNo;
        RequestParams params = new RequestParams();
        // The token is read from CommonUtil each time a request is built.
        params.putString("token", CommonUtil.getToken());
        params.putString("cardNo", cardNum);
        params.putString("hospitalId", hospitalId);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        HttpUtil.getWithParamsSimple(ApiUrls.CHECK_PAYMENT_LIST, params, activity, new HttpUtil.ResultCallback() {
            // Example: a failed load-more for page 3 while pageNo is still 3 sets pageNo back to
            // 2; if a refresh has already reset pageNo to 1, the mismatch leaves it alone.
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Skipped once the view is detached. An empty error message falls back to a
                // default text. A failed load-more gives its page back so the next load-more asks again.
                if (!isRefresh && pageNo == requestPageNo) pageNo--;
                if (view.isActive()) view.noCheckInfo(TextUtils.isEmpty(error.getMessage()) ? "暂无通知" : error.getMessage());
            }

            @Override
            public void onResponse(String url, String pnbean) {
                if (view.isActive()) {
                    // An empty body, or the literal text null, counts as no data.
                    if (TextUtils.isEmpty(pnbean) || TextUtils.equals("null", pnbean)) {
                        view.noCheckInfo("暂无信息");
                        return;
                    }
                    // Gson throws JsonSyntaxException on malformed JSON, and this callback does
                    // not catch it.
                    PationtNoticeBean bean = new Gson().fromJson(pnbean, PationtNoticeBean.class);
                    if (bean != null && bean.list != null && bean.list.size() > 0) {
                        // A requested page of 1 makes the view replace its rows rather than append them.
                        // brid is the value from the latest fetchList call.
                        view.setCheckList(bean.list, requestPageNo == 1, CheckPaymentPresenterImpl.this.brid);
                    } else {
                        // A page with no rows, including a load-more past the end, shows the empty
                        // state instead of calling setCheckList.
                        view.noCheckInfo("暂无信息");
                    }
                }
            }
        });
    }
}
