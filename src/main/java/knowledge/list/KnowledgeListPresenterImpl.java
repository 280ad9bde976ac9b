/*
 * Loads the knowledge wiki list for one fixed category in pages of ten, keeps all loaded items in
 * one list and opens a detail screen for a chosen item. pageNo and items are shared by loadList,
 * its callbacks and openDetail, so openDetail can only reach items already loaded.
 */
package knowledge.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.KnowledgeDetailActivity;
import com.minovio.health.bean.KnowledgeWikeBean;
import com.minovio.health.bean.KnowledgeWikeItemBean;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListPresenterImpl implements KnowledgeListPresenter {

    private int pageNo = 1;
    private List<KnowledgeWikeItemBean> items = new ArrayList<>();
    private KnowledgeView view;
    private FragmentActivity fragment;

    public KnowledgeListPresenterImpl(FragmentActivity fragment, KnowledgeView view) {
        this.view = view;
        this.fragment = fragment;
        view.setPresenter(this);
    }

    @Override
    public void stop() {

    }

    /**
     * init must not be null, since unboxing a null Boolean throws NullPointerException. A reset
     * drops the accumulated items before the request; otherwise pageNo advances before the
     * request and goes back if the request fails.
     */
    public void loadList(Boolean init) {
        if (init) {
            pageNo = 1;
            items.clear();
        } else {
            pageNo++;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("categoryId", "a0001");
        requestParams.putString("pageSize", "10");
        requestParams.putInt("pageNo", pageNo);
        // requestedPage lets a failure roll pageNo back only while no later loadList has changed
        // it. For example, if page 3 fails after a refresh set pageNo to 1, pageNo stays 1.
        final int requestedPage = pageNo;
        HttpUtil.getWithParamsSimple(ApiUrls.KNOWLEDGE_WIKI_LIST, requestParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (!init && pageNo == requestedPage) {
                    pageNo--;
                }
                view.showListLoadError();
            }

            @Override
            public void onResponse(String requestTag, String jsonString) {
                // A literal "null" body or an empty body counts as no data and leaves items and
                // pageNo unchanged.
                if (TextUtils.equals(jsonString, "null") || TextUtils.isEmpty(jsonString)) {
                    view.showListNoData();
                    return;
                }
                KnowledgeWikeBean knowledgeWikeBean = MinoVioApplication.getInstance().getGson().fromJson(jsonString, KnowledgeWikeBean.class);
                if (knowledgeWikeBean != null) {
                    // The whole accumulated list is pushed each time, and a page of fewer than 10
                    // items is followed by showListNoData.
                    items.addAll(knowledgeWikeBean.list);
                    view.showListResult(items);
                    if (knowledgeWikeBean.list.size() < 10) {
                        view.showListNoData();
                    }
                } else {
                    // A body that Gson parses to null means no data on page 1 and no more data on
                    // later pages; pageNo is not rolled back here.
                    if (pageNo == 1)
                        view.showListNoData();
                    else
                        view.showListNoMoreData();
                }
            }
        });
    }

    public void openDetail(int index) {
        // An index past the last loaded item is ignored.
        if (index > items.size() - 1) {
            return;
        }
        String tittle = items.get(index).getTitle();
        String id = items.get(index).getId();
        Bundle bundle = new Bundle();
        // The extras keys are "tittle" and "id" as spelled here, so the code that reads this
        // Intent must use those exact keys.
        bundle.putString("tittle", tittle);
        bundle.putString("id", id);
        Intent intent = new Intent(fragment, KnowledgeDetailActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

}
