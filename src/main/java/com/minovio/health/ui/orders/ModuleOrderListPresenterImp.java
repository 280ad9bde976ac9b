/*
 * Fetches one page of module orders from the server and turns each outcome into a success or
 * failure callback on the bound list view. The constructor registers the presenter with the view.
 * loadOrderList builds the query and issues an asynchronous GET, and its callback parses the JSON
 * envelope with the application's shared Gson. stop() clears the view reference, and every
 * callback checks that reference first, so responses that arrive after stop() are dropped.
 */
package com.minovio.health.ui.orders;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ModuleOrderListPresenterImp implements ModuleOrderListPresenter
{

    private FragmentActivity activity;
    private OrderContract.ModuleOrderListView view;

    public ModuleOrderListPresenterImp(FragmentActivity activity, OrderContract.ModuleOrderListView view)
    {
        this.activity = activity;
        this.view = view;
        // Hands this presenter to the view during construction, so the view must already accept
        // setPresenter at that point.
        view.setPresenter(this);
    }

    public void loadOrderList(int pageNoconver, String moduleType, String filterType, String filterStatus)
    {
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("pageNo", pageNoconver);
        // The page size is fixed at 15, so the caller controls only which page is requested.
        params.with("pageSize", 15);
        params.with("module", moduleType);
        // Null or empty filters are left out of the query entirely rather than sent as blank
        // values, so the server sees no type or status key.
        if (!TextUtils.isEmpty(filterType))
        {
            params.with("type", filterType);
        }
        if (!TextUtils.isEmpty(filterStatus))
        {
            params.with("status", filterStatus);
        }
        VolleyUtil.getWithParams(ApiUrls.MODULE_ORDER_LIST, params, activity, new VolleyUtil.ResponseCallback()
        {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                // A null view means stop() already ran, so the result is discarded.
                if (view != null)
                {
                    // Falls back to an empty message when Volley supplies no error or no message
                    // text.
                    if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    {
                        view.getMyOrderListFailed(error.getMessage());
                    } else
                        view.getMyOrderListFailed("");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if (view != null)
                {
                    // Under Gson, an empty body or the literal null would parse to a null result,
                    // so both are reported as failures before parsing.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response))
                    {
                        view.getMyOrderListFailed("");
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic list type at runtime, so
                    // Gson builds OrderListItemDataEntity elements instead of raw maps.
                    Type type = new TypeToken<BaseResult<List<OrderListItemDataEntity>>>()
                    {
                    }.getType();
                    BaseResult<List<OrderListItemDataEntity>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // Example: an envelope that is not ok but carries msg "expired" yields
                    // getMyOrderListFailed("expired"); one with neither an ok status nor a msg
                    // yields an empty message.
                    if (baseResult != null && baseResult.isResponseOk())
                    {
                        view.getMyOrderListSuccess(baseResult.data);
                    } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg))
                    {
                        view.getMyOrderListFailed(baseResult.msg);
                    } else
                        view.getMyOrderListFailed("");
                }
            }
        });
    }

    @Override
    public void stop()
    {
        // Runs VolleyUtil's login-status handling with the activity before detaching the view.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
        {
            view = null;
        }
    }
}
