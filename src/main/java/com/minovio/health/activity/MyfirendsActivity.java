/*
 * Shows the user's friends sorted by initial letter, with live search, a letter side bar, tap to
 * open a friend's profile and long press to delete. getFriendsList runs from onResume and from
 * pull-to-refresh and fetches the whole list. filledData tags each friend with a sort letter taken
 * from the pinyin of the nickname. filterData narrows that list by the current search text and
 * hands it to the adapter. oklist holds the full tagged list that searches and deletions work
 * from, while flist keeps the last raw list from the server.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import app.binding.MyFriendsBinding;

import com.velraria.util.NoticeDialog;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.FriendsListAdapter;
import com.minovio.health.bean.FriendsListBean;
import com.minovio.health.bean.FriendsListResault;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.CharacterParser;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.indexView.FriendsListComparator;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MyfirendsActivity extends FinalActivity implements
        XListView.XListViewListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    FriendsListAdapter mAdapter;
    private MyFriendsBinding mViewBinding;
    private InputMethodManager imm;

    private CharacterParser characterParser;
    private FriendsListComparator pinyinComparator;
    private List<FriendsListBean> oklist = null;
    List<FriendsListBean> flist = new ArrayList<FriendsListBean>();

    /**
     * Gets the input method service on first use, then hides the keyboard from the search box's
     * window.
     */
    private void closeKeyboard() {
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mViewBinding.searchEditText.getWindowToken(), 0);
    }

    /**
     * 为控件绑定事件
     */
    private void findViews() {
        mViewBinding.searchHintView.setOnClickListener(this);
        mViewBinding.searchButton.setOnClickListener(this);
        mViewBinding.titleBar.backView.setOnClickListener(this);
    }

    /**
     * Base-class setup hook: it binds clicks, prepares the list and builds oklist from flist.
     * flist is empty until a reply replaces it, so the adapter starts with no rows.
     */
    @Override
    public void initWeight() {

        findViews();
        ViewHelper.setupXListView(mViewBinding.friendsListView, this);
        mViewBinding.titleBar.titleView.setText("我的好友");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new FriendsListComparator();
        oklist = filledData(flist);
        Collections.sort(oklist, pinyinComparator);
        mAdapter = new FriendsListAdapter(this);
        mViewBinding.friendsListView.setAdapter(mAdapter);
        mViewBinding.friendsListView.setOnItemClickListener(this);
        mViewBinding.friendsListView.setOnItemLongClickListener(this);
        // 侧边字母栏触摸时跳转到对应分组
        mViewBinding.sideBar
                .setOnTouchingLetterChangedListener(s -> {
                    // Maps the touched letter to the first row of its group. A result of -1 means
                    // no friend has that letter, and the list does not move.
                    int position = mAdapter.getPositionForSection(s
                            .charAt(0));
                    if (position != -1) {
                        mViewBinding.friendsListView.setSelection(position);
                    }

                });
        // 搜索框的监听
        // 根据输入框实时的进行检索
        mViewBinding.searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke refilters, so clearing the box brings back the whole list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        mViewBinding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Closes the keyboard only on the search action or Enter. Returning false leaves
                // the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    closeKeyboard();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the top activity through the stack manager. The search button or hint
        // swaps the hint for the edit box, focuses it and forces the keyboard open.
        if (v == mViewBinding.titleBar.backView) {
            ActivityStackManager.getInstance().finishTopActivity();

        } else if (v == mViewBinding.searchButton || v == mViewBinding.searchHintView) {
            mViewBinding.searchHintView.setVisibility(View.GONE);
            mViewBinding.searchEditText.setVisibility(View.VISIBLE);
            mViewBinding.searchEditText.requestFocus();
            if (imm == null)
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mViewBinding.searchEditText, InputMethodManager.SHOW_FORCED);
            mViewBinding.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        }


    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<FriendsListBean> filterDateList = new ArrayList<FriendsListBean>();

        if (TextUtils.isEmpty(filterStr)) {
            // With no search text the adapter gets oklist itself, which the sort below then
            // reorders in place.
            filterDateList = oklist;
        } else {
            filterDateList.clear();
            for (FriendsListBean sortModel : oklist) {
                String name = sortModel.getNickName();
                // A friend matches when the nickname contains the text or its pinyin starts with
                // it, so typing the start of a pinyin spelling finds names written in characters.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getPinyin(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        mAdapter.SetData(filterDateList);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MyFriendsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows from position to get the adapter index. That friend's motherId
        // and friendid go to the profile screen together with comminType 201.
        Bundle bundle = new Bundle();
        bundle.putInt("comminType", 201);
        bundle.putString("motherId", ((FriendsListBean) mAdapter.getItem(position
                - mViewBinding.friendsListView.getHeaderViewsCount())).getMotherId());
        bundle.putString("friendid", ((FriendsListBean) mAdapter.getItem(position
                - mViewBinding.friendsListView.getHeaderViewsCount())).getFriendId());
        launchActivity(OhterPersonalCenterActivity.class, bundle);

    }

    /**
     * Asks for confirmation, naming the friend. On confirm it sends the delete request, drops the
     * friend from oklist at once and refilters with the current search text, without waiting for
     * the server's reply. Returning true consumes the long press, so no item click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        NoticeDialog dialog = new NoticeDialog(this);
        dialog.setTitle("温馨提示").setMessage("是否删除" + ((FriendsListBean) mAdapter.getItem(position - mViewBinding.friendsListView.getHeaderViewsCount())).getMotherName() + "？");
        dialog.setComfirmMessage("删除");
        dialog.show();

        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
                FriendsListBean bean = (FriendsListBean) mAdapter.getItem(position - mViewBinding.friendsListView.getHeaderViewsCount());
                deleteFrends(bean.getTargetId());
                oklist.remove(bean);
                filterData(mViewBinding.searchEditText.getText().toString());
            }
        });

        return true;
    }

    /**
     * Orders friends by their sort letter with the Chinese-locale collator. filledData sorts with
     * it, and filterData later re-sorts with pinyinComparator.
     */
    public class SortLetterComparator implements Comparator<FriendsListBean> {


        @Override
        public int compare(FriendsListBean a, FriendsListBean b) {
            Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
            return cmp.compare(a.getSortLetters(), b.getSortLetters());

        }
    }

    /**
     * Needs a token; without one it opens the login screen and sends nothing. On success it toasts
     * and finishes the top activity through the stack manager, and on error it shows the server
     * message.
     */
    private void deleteFrends(String targetId) {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("targetId", targetId);
        params.put("token", getToken());
        HttpUtil.getWithCheck(ApiUrls.DELETE_FRIEND, params, this,false,
                new ResultCallback() {

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        showToast("删除成功");
                        ActivityStackManager.getInstance().finishTopActivity();

                    }
                });
    }

    /**
     * Tags each friend in place: the new bean made first is replaced at once, so the bean from
     * flist itself receives the sort letter. The first pinyin letter is upper-cased and kept if it
     * is A to Z, otherwise "#" is used. For example, pinyin "wang" gives "W". Each nickname must
     * yield non-empty pinyin, because substring(0, 1) throws on an empty string.
     */
    private List<FriendsListBean> filledData(
            List<FriendsListBean> flist) {
        List<FriendsListBean> onlist = new ArrayList<FriendsListBean>();

        for (int i = 0; i < flist.size(); i++) {
            FriendsListBean onlineMember = new FriendsListBean();
            onlineMember = flist.get(i);
            String pinyin = characterParser.getPinyin(flist.get(i)
                    .getNickName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                onlineMember.setSortLetters(sortString.toUpperCase());
            } else {
                onlineMember.setSortLetters("#");
            }

            onlist.add(onlineMember);

        }

        Collections.sort(onlist, new SortLetterComparator());

        return onlist;
    }

    @Override
    public void onRefresh() {
        getFriendsList();

    }

    @Override
    public void onLoadMore() {
        // The whole list arrives in one request, so load-more has nothing to fetch and only ends
        // the refresh state.
        ViewHelper.finishListViewRefresh(mViewBinding.friendsListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFriendsList();
    }

    private void getFriendsList() {
        // Without a token the login screen opens and no request is sent.
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("status", 1 + "");
        HttpUtil.getWithCheck(ApiUrls.FRIEND_LIST, params, this,false,
                new ResultCallback() {

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        ViewHelper.finishListViewRefresh(mViewBinding.friendsListView);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.d("zorin", "getFriendsList onResponse: " + response);
                        FriendsListResault returnT = getGson().fromJson(response, FriendsListResault.class);
                        // A null parse keeps the previous flist. An empty or missing friends array
                        // replaces it with an empty list, so no friends are shown.
                        if (returnT != null) {
                            if (returnT.friends != null
                                    && returnT.friends.size() > 0) {

                                flist = returnT.friends;


                            } else {

                                flist = new ArrayList<FriendsListBean>();
                            }
                        }
                        // Re-tags the list, then reapplies the current search text so an active
                        // filter survives the reload.
                        oklist = filledData(flist);
                        filterData(mViewBinding.searchEditText.getText().toString());
                        if (oklist.size() >= 0) {

                            mViewBinding.friendsListView.removemFooterView();
                        } else {
                            mViewBinding.friendsListView.addmFooterView();
                        }
                        // Ends the pull-to-refresh state; the error callback does the same.
                        ViewHelper.finishListViewRefresh(mViewBinding.friendsListView);
                    }
                });
    }
}
