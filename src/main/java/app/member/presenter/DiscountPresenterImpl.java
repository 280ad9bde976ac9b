/*
 * Fetches the discount list for a token over HTTP and reports the outcome to a DiscountView. The
 * constructor binds the presenter to its view. loadDiscountList sends a GET whose callback parses
 * the JSON with the application's shared Gson. stop drops the view so that replies arriving later
 * do nothing.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.member.bean.DiscountListResult;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

public class DiscountPresenterImpl implements DiscountPresenter {
    private DiscountView view;
    private FragmentActivity fragment;

    public DiscountPresenterImpl(FragmentActivity fragment, DiscountView view) {
        this.fragment = fragment;
        this.view = view;
        // Registers this presenter with the view, so the view must be non-null here or
        // construction throws.
        this.view.setPresenter(this);
    }

    public void loadDiscountList(String token) {
        // The token is the only query parameter, and the activity is handed to HttpUtil along with
        // the request.
        HttpUtil.getWithParams(ApiUrls.discountListUrl, new RequestParams()
                .putString("token", token), fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Each callback checks view first because stop may have cleared it before the
                // reply arrives.
                if (view != null) {
                    view.getDiscountListFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // A blank body or the literal text null counts as failure before Gson runs, so
                    // a body of null reaches getDiscountListFailed without parsing.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getDiscountListFailed();
                        return;
                    }
                    DiscountListResult discountListResult = MinoVioApplication.getInstance().getGson().fromJson(response, DiscountListResult.class);
                    // Success needs a parsed object whose isResponseOk holds and whose data has at
                    // least one entry. An ok reply with an empty list is still reported as
                    // failure, and no message reaches the view.
                    if (discountListResult != null && discountListResult.isResponseOk() && discountListResult.data != null && discountListResult.data.size() > 0) {
                        view.getDiscountListSuccess(discountListResult.data);
                    } else {
                        view.getDiscountListFailed();
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        if (view != null) {
            view = null;
        }
    }
}
