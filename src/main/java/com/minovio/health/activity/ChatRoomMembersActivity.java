/*
 * Shows the members of one group chat room, loaded 50 at a time through a ChatService intent, with
 * a letter side bar and a search box that filters them. The room id comes from the launching
 * intent. Each page arrives as JSON in onPullMessageResult. There each member gets a sort key from
 * the pinyin or letters of its nickname, and the page is merged into memberList, which a refresh
 * replaces and a load-more extends. When started with isComeFormChatRoom, tapping list rows
 * reports selections into atMap, which is mirrored into hsvBeans for a horizontal grid strip, and
 * the save button returns the selected nicknames as the activity result.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.adapter.ChatRoomMemberAdapter;
import com.minovio.health.adapter.CreateGroupChatHsvGridViewAdapter;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.service.bean.PullGroupMemberInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CharacterParser;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.indexView.PullGroupMemberSortComparator;

import app.binding.ChatRoomMemberBinding;
import app.xmpp.ResponseHandler.MessageResult;
import app.xmpp.element.GroupMembersElement;
import app.xmpp.receivers.XmppReceiversManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own XMPP event listener, pull-to-refresh and load-more listener, click listener for
 * the selected-member grid, and selection listener for the member adapter.
 */
public class ChatRoomMembersActivity extends BaseActivity implements XmppReceiversManager.XmppEventListener,
                                                                     XListView.XListViewListener,
                                                                     AdapterView.OnItemClickListener,
        ChatRoomMemberAdapter.SelectionListener {
    private   ChatRoomMemberBinding mViewBinding;
    ChatRoomMemberAdapter mAdapter;
    CreateGroupChatHsvGridViewAdapter mGridAdapter;
    public static final String KEY_MOBILE = "mobile";
    /**
     * Built with this activity as its listener; registered in initInfo and unregistered in
     * onDestroy.
     */
    private final XmppReceiversManager mXmppReceiveManager = new XmppReceiversManager(this);
    private String                  mUsername;
    public static final String KEY_PASSWORD = "pwd";
    /**
     * Set in launchXmpp from the mother's name in the user info, or else from the saved "userName"
     * preference with "" as default.
     */
    String userid = "";
    /**
     * Every loaded member, kept sorted by sortLetters; filterData narrows it and hands the result
     * to the adapter.
     */
    List<PullGroupMemberResult1> memberList = new ArrayList<>();
    /**
     * Selected members keyed by userId, so a user appears at most once; as a HashMap, its
     * iteration order is not the order of selection.
     */
    HashMap<String, PullGroupMemberResult1> atMap = new HashMap<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser       characterParser;
    private PullGroupMemberSortComparator mPinyinComparator;
    private String                  mPwd      = null;
    /**
     * One-based page number sent with each request: reset to 1 by onRefresh and raised by
     * onLoadMore.
     */
    private int pageNo = 1;
    /**
     * Tells setChatRoomMemberAdapter whether the next page replaces memberList (true) or is
     * appended to it (false).
     */
    private boolean isOnRefresh = true;
    private String groupRoomId;
    /**
     *  the input management interface of the system
     */
    private InputMethodManager      imm;
    /**
     * Sent as the page size; a page with fewer members than this turns load-more off.
     */
    private       int    pageSize              = 50;
    /**
     * Count of selected members, raised and lowered by the selection callbacks; it drives the save
     * button's visibility and its "完成(n)" label.
     */
    int    selectedCount;
    private             boolean isComeFormChatRoomActivity = false;
    /**
     * Backing list of the grid adapter; it is cleared and refilled in place from atMap, so the
     * adapter keeps seeing the same instance.
     */
    private             ArrayList<PullGroupMemberResult1> hsvBeans = new ArrayList<>();
    private       ArrayList<String> nickNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ChatRoomMemberBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Decides whether rows can be selected and whether the grid strip and save button are used
        // at all.
        isComeFormChatRoomActivity = getIntent().getBooleanExtra("isComeFormChatRoom", false);
        // initView must run before initInfo, because it reads groupRoomId, which sendIQ needs for
        // the first request.
        initView();
        initInfo();
        initCompleted();
    }

    private void initInfo() {
        // Both of the first two branches call launchXmpp, so only the login info decides between
        // loading members and jump2LoginIfNeed2.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            launchXmpp();
        } else if (CommonUtil.getLoginInfo() != null) {
            launchXmpp();
        } else {
            jump2LoginIfNeed2();
        }
        // Registered on every branch, so reconnect and init events from the service reach this
        // activity.
        mXmppReceiveManager.registerReceivers(this);
    }

    private void initCompleted() {
        mViewBinding.titleBar.btSave.setOnClickListener((v) -> completed());
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.back);
        String title = getIntent().getStringExtra("title");
        groupRoomId = getIntent().getStringExtra(AppConstants.keyChatRoomId);
        mViewBinding.titleBar.title.setText(title);
        mViewBinding.sideBar.setOnTouchingLetterChangedListener(s -> {
            if (mAdapter != null) {
                // Maps the touched letter's first character to the first adapter row of that
                // section; -1 means no member has that letter, so the list is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    mViewBinding.chatRoomMemberLv.setSelection(position);
                }
            }
        });

        ViewHelper.setupXListView(mViewBinding.chatRoomMemberLv, this);
        mPinyinComparator = new PullGroupMemberSortComparator();
        characterParser = CharacterParser.getInstance();
        mViewBinding.chatRoomQueryEt.setFocusable(true);
        /**
         * 输入变化回调处理，根据输入内容过滤成员
         */
        mViewBinding.chatRoomQueryEt.addTextChangedListener(new TextWatcher() {
            /**
             * text input change
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every keystroke, using the full current text.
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

        mViewBinding.chatRoomQueryEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME Done action or a hardware Enter key hides the keyboard; returning
                // false lets the default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard();
                }
                return false;
            }
        });
    }

    private void closeKeyboard() {
        if (imm == null) {
            // The manager is looked up once and then reused.
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        }
        imm.hideSoftInputFromWindow(mViewBinding.chatRoomQueryEt.getWindowToken(),
                0);
    }

    private void launchXmpp() {
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
        }
        // The page requested is whatever pageNo holds at the time: 1 on first launch.
        getGroupMember();
    }

    private void getGroupMember() {
        sendIQ();
    }

    /**
     * filter members by nickname or its pinyin
     */
    private void filterData(String s) {
        List<PullGroupMemberResult1> filterList = new ArrayList<PullGroupMemberResult1>();
        // Empty input shows the full member list again.
        if (TextUtils.isEmpty(s)) {
            // For empty input, filterList becomes memberList itself rather than a copy, so the
            // adapter is given the live list.
            filterList = memberList;
        } else {
            filterList.clear();
            PullGroupMemberResult1 date;
            for (int i = 0; i < memberList.size(); i++) {
                date = memberList.get(i);
                String name = date.nickName;
                // A member matches when the nickname contains the query, or when characterParser's
                // conversion of the nickname starts with it; both checks are case-sensitive String
                // operations.
                if (name.contains(s) ||
                        characterParser.convert(name)
                                .startsWith(s)) {
                    filterList.add(date);
                }
            }
        }

        // The adapter may be created here as well, because the user can type before the first page
        // has arrived.
        if (mAdapter == null) {
            mAdapter = new ChatRoomMemberAdapter(this, isComeFormChatRoomActivity);
            if (isComeFormChatRoomActivity) {
                mAdapter.setSuccessSelectedListener(this);
            }
            mViewBinding.chatRoomMemberLv.setAdapter(mAdapter);
        }

        mAdapter.SetData(filterList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mXmppReceiveManager.unregisterReceivers(this);
    }

    private void startXmppService() {
        Intent reIntent = new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login");
        reIntent.setPackage("com.minovio.health");
        startService(reIntent);
    }


    private void onLoad() {
        // Ends both the refresh and the load-more indicator, whichever one is running, and stamps
        // the header with the current date.
        mViewBinding.chatRoomMemberLv.stopLoadMore();
        mViewBinding.chatRoomMemberLv.stopRefresh();
        mViewBinding.chatRoomMemberLv.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void completed() {
        // Collects the nicknames of the currently selected members, in atMap's iteration order,
        // and returns them under "nickNameList" with RESULT_OK.
        for (int i = 0; i < hsvBeans.size(); i++) {
            PullGroupMemberResult1 result = hsvBeans.get(i);
            nickNameList.add(result.nickName);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("nickNameList", nickNameList);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Fills in the pinyin first letter of each member and sorts the list by it
     */
    private List<PullGroupMemberResult1> filledData(List<PullGroupMemberResult1> date) {
        List<PullGroupMemberResult1> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            // Members are changed in place, so the objects in mSortList are the same instances
            // passed in.
            PullGroupMemberResult1 temp = date.get(i);
            HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
            /**
             * upper case
             */
            hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            /**
             * the tone
             */
            hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
            /**
             * the character
             */
            hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            //the first character corresponding to each name
            char c = temp.nickName.charAt(0);
            //Chinese character: use the first letter of its pinyin
            if (Character.toString(c).
                    matches("[\\u4E00-\\u9FA5]+")) {
                try {
                    String[] tempPinYin = PinyinHelper.toHanyuPinyinStringArray(c,
                            hanyuPinyinOutputFormat);

                    if (tempPinYin == null) {
                        temp.sortLetters = "#";//# instead;
                    } else {
                        // Arrays.toString wraps the readings in brackets, so an array
                        // {"ZHANG1","ZHANG3"} gives "[ZHANG1, ZHANG3]" and substring(1, 2) picks
                        // "Z", the first letter of the first reading.
                        String pinyin = Arrays.toString(tempPinYin);
                        Log.v("link", pinyin);
                        //not a letter: sort under #
                        if (!TextUtils.isEmpty(pinyin) && pinyin.length() >= 2) {
                            String c1 = pinyin.substring(1, 2).toUpperCase(Locale.CANADA);
                            if (c1.matches("[A-Z]")) {
                                temp.sortLetters = c1.toUpperCase();
                            } else {
                                temp.sortLetters = "#";
                            }
                        } else {
                            temp.sortLetters = "#";
                        }
                    }

                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    // On this exception sortLetters is not set for this member, and the member is
                    // still added to the list.
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }

            } else if (Character.toString(c).matches("[A-Z]")) {// Latin letters
                // A Latin first letter makes the whole upper-cased nickname the sort key, so
                // "anna" gets "ANNA" and Latin names also order by the letters after the first,
                // while Chinese names get a single letter.
                temp.sortLetters = temp.nickName.toUpperCase();
            } else if (Character.toString(c).matches("[a-z]")) {
                temp.sortLetters = temp.nickName.toUpperCase();
            } else {// other symbols sort under #
                // Digits, symbols and characters outside the CJK range checked above are all keyed
                // "#".
                temp.sortLetters = "#";
            }
            mSortList.add(temp);
        }
        /**
         * according to the english ABCD.. order
         */
        Collections.sort(mSortList, new SortLetterComparator());
        return mSortList;

    }

    @Override
    public void executeReconnect() {
        // Asks ChatService to log in again with the re-login action.
        startXmppService();
    }

    @Override
    public void onInitSuccess() {
        // Once the connection is ready, requests the current page again.
        getGroupMember();
    }

    @Override
    public void CloseWithError() {

    }

    @Override
    public void AuthenticatedSuc() {

    }

    @Override
    public void onReceiveMessage(String message) {

    }

    @Override
    public void JoinChatResult(String contact, String
            statue, MessageResult mr) {

    }

    @Override
    public void QuitChatResult(String contact, String
            statue, MessageResult mr) {

    }

    @Override
    public void onPullMessageResult2(String contact, String
            groupJid, ArrayList<PullGroupMemberResult1> datas1) {

    }

    @Override
    public void onCloseActivity() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void sendIQ() {
        Log.v("link", "groupRoomId" + groupRoomId);
        // Without a room id there is nothing to request, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(groupRoomId)) {
            ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        // Page size and page number are sent as decimal strings, for example "50" and "2".
        PullGroupMemberInfo pullMessageInfo = new PullGroupMemberInfo(groupRoomId, "" + pageSize, "" +
                pageNo);
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_group_member_all_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", pullMessageInfo);
        intent.setPackage("com.minovio.health");
        startService(intent);
    }


    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and the reply is appended rather than
        // replacing the list.
        pageNo += 1;
        isOnRefresh = false;
        sendIQ();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1; the reply replaces memberList.
        pageNo = 1;
        isOnRefresh = true;
        sendIQ();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
        // This listener is set only on the horizontal grid, so position indexes hsvBeans, the
        // selected members.
        PullGroupMemberResult1 result = hsvBeans.get(position);
        // Clears the selected flag on every adapter row with the same userId, so the list's check
        // state matches the grid strip.
        for (int j = 0; j < mAdapter.flist.size(); j++) {
            PullGroupMemberResult1 result1 = mAdapter.flist.get(j);
            if (result.userId.equals(result1.userId)) {
                mAdapter.flist.get(j).isSelected = false;
            }
        }
        // Mirrors the deselect branch of successSelectedCallback: with zero selected the save
        // button is hidden, otherwise its count is updated.
        selectedCount--;
        if (selectedCount == 0) {

            mViewBinding.titleBar.btSave.setVisibility(View.GONE);
        } else {
            mViewBinding.titleBar.btSave.setVisibility(View.VISIBLE);
            mViewBinding.titleBar.btSave.setText("完成(" + selectedCount + ")");
        }
        mAdapter.notifyDataSetChanged();
        // The member is dropped from atMap first, and hsvBeans is then rebuilt from the map so the
        // grid shows the remaining selections.
        atMap.remove(result.userId);
        hsvBeans.clear();
        for (String userId : atMap.keySet()) {
            hsvBeans.add(atMap.get(userId));
        }
        mGridAdapter.notifyDataSetChanged();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public void successSelectedCallback(PullGroupMemberResult1 bean, boolean isSelected, int position) {
        // Selecting adds the member to atMap and shows the count; deselecting removes it and hides
        // the button when the count reaches zero.
        if (isSelected) {
            selectedCount += 1;
            atMap.put(bean.userId, bean);
            mViewBinding.titleBar.btSave.setVisibility(View.VISIBLE);
            mViewBinding.titleBar.btSave.setText("完成(" + selectedCount + ")");
        } else {
            selectedCount -= 1;
            if (selectedCount == 0) {
                mViewBinding.titleBar.btSave.setVisibility(View.GONE);
            } else {
                mViewBinding.titleBar.btSave.setVisibility(View.VISIBLE);
                mViewBinding.titleBar.btSave.setText("完成(" + selectedCount + ")");
            }

            atMap.remove(bean.userId);
        }
        hsvBeans.clear();
        // hsvBeans is refilled from atMap, so its order follows the map, not the order of taps.
        for (String userId : atMap.keySet()) {
            hsvBeans.add(atMap.get(userId));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int size = hsvBeans.size();
        int length = 54;
        float density = dm.density;
        // The grid gets 54 dp per selected member, so 3 members at density 2.0 give 3 × 54 × 2 =
        // 324 px, with columns of 50 dp = 100 px and 5 px spacing.
        int gridViewWidth = (int) (size * length * density);
        int itemWidth = (int) (50 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout
                .LayoutParams.MATCH_PARENT);
        mViewBinding.horizontalGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mViewBinding.horizontalGridView.setColumnWidth(itemWidth); // 设置列表项宽
        mViewBinding.horizontalGridView.setHorizontalSpacing(5); // 设置列表项水平间距
        mViewBinding.horizontalGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per selected member keeps the grid on a single row that scrolls sideways.
        mViewBinding.horizontalGridView.setNumColumns(size); // 设置列数量=列表集合数

        // The grid adapter is created on the first selection and holds hsvBeans, so later in-place
        // changes show after notifyDataSetChanged.
        if (mGridAdapter == null) {
            mGridAdapter = new CreateGroupChatHsvGridViewAdapter(this, hsvBeans);
            mViewBinding.horizontalGridView.setAdapter(mGridAdapter);
            mViewBinding.horizontalGridView.setOnItemClickListener(this);
        } else {
            mGridAdapter.notifyDataSetChanged();
        }

    }

    public class SortLetterComparator implements Comparator<PullGroupMemberResult1> {
        @Override
        public int compare(PullGroupMemberResult1 o1, PullGroupMemberResult1 o2) {

            // Compares sort keys with Chinese-locale collation rules; the Collator is fetched on
            // each comparison.
            Collator instance = Collator.getInstance(Locale.CHINA);
            return instance.compare(o1.sortLetters, o2.sortLetters);
        }
    }

    @Override
    public void onPullMessageResult(String contact, String groupJid, MessageResult result) {

        // The reply carries a JSON array of members, each with nickName, userId, userHead and
        // totalResults read as strings.
        GroupMembersElement element = new GroupMembersElement();
        element.parse(result);
        String membersJson = element.getGroupMembersJson();
        List<PullGroupMemberResult1> list = new ArrayList<>();
        // A missing key or bad JSON throws JSONException, which ends parsing of the whole page,
        // and nothing is passed to the list.
        try {
            JSONArray jsonArray = new JSONArray(membersJson);
            for (int z = 0; z < jsonArray.length(); z++) {
                PullGroupMemberResult1 memberResult = new PullGroupMemberResult1();
                JSONObject jsonObject = jsonArray.getJSONObject(z);
                memberResult.nickName = jsonObject.getString("nickName");
                memberResult.userId = jsonObject.getString("userId");
                memberResult.userHead = jsonObject.getString("userHead");
                memberResult.totalResults = jsonObject.getString("totalResults");
                list.add(memberResult);
            }
            setChatRoomMemberAdapter(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setChatRoomMemberAdapter(List<PullGroupMemberResult1> datas) {
        // filledData sorts only the page it is given, so a refresh can use its order directly.
        if (isOnRefresh) {
            memberList.clear();
            List<PullGroupMemberResult1> orderData = filledData(datas);
            memberList.addAll(orderData);
        } else {
            // filledData sorts only the page it is given, so after load-more the member list is
            // sorted again as a whole.
            List<PullGroupMemberResult1> orderData = filledData(datas);
            memberList.addAll(orderData);
            Collections.sort(memberList, new SortLetterComparator());
        }
        // The first page creates the adapter with the whole list; later pages re-run filterData
        // with the current search text so an active filter still applies.
        if (mAdapter == null) {

            mAdapter = new ChatRoomMemberAdapter(this, isComeFormChatRoomActivity);
            mAdapter.SetData(memberList);
            if (isComeFormChatRoomActivity) {
                mAdapter.setSuccessSelectedListener(this);
            }
            mViewBinding.chatRoomMemberLv.setAdapter(mAdapter);
        } else {

            filterData(mViewBinding.chatRoomQueryEt.getText().toString());
            mAdapter.notifyDataSetChanged();
        }
        //小于默认个数则隐藏加载
        if (datas.size() < pageSize) {
            mViewBinding.chatRoomMemberLv.setPullLoadEnable(false);
        } else {
            mViewBinding.chatRoomMemberLv.setPullLoadEnable(true);
        }
        // Stops the refresh or load-more indicator after every page that is parsed.
        onLoad();
    }

}
