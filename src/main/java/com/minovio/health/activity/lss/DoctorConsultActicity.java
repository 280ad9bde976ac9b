/*
 * Shows one consultation session and lets a signed-in user post questions to it, with optional
 * pictures. On every resume the session detail is fetched and bound to the header, the doctor's
 * HTML introduction and the bottom bar. Two fragments, one for expert replies and one for user
 * questions, share one container; mContent decides which of them the paging label, seek bar and
 * previous/next buttons drive. Each fragment reports its paging back through PageCallback. Picked
 * pictures are kept in step across bitmapList, pathList, mFilesMap and mAddImageCount, and all of
 * them are uploaded before the question itself is posted with the returned attachment ids.
 */
package com.minovio.health.activity.lss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.AskPicGridViewAdapter;
import com.minovio.health.fragment.ExpertResponseFragment;
import com.minovio.health.fragment.QuestionsFragment;
import com.minovio.health.protocol.model.LiveResultBaen;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.utils.ViewBindHelper.ViewBindInfo;
import com.minovio.health.utils.ViewBindHelper.ViewID;
import com.minovio.health.widget.BottomMenuDialog;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;
import network.RequestError;
import app.download.FileIntentUtil;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import permission.PermissionCallback;
import permission.PermissionManager;
import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the item listener for the picture-source chooser (index 0
 * camera, 1 album, matching the option order in addImage), and as the dismiss listener passed to
 * the cancellable progress dialog.
 */
@SuppressWarnings("deprecation")
public class DoctorConsultActicity extends BaseActivity  implements  OnItemClickListener2,OnDismissListener {

    @ViewID(R.id.leftImage)
    private ImageView back;
    @ViewID(R.id.rightImage1)
    private ImageButton share;
    @ViewID(R.id.rightImage2)
    private ImageButton collect;
    @ViewID(R.id.tv_title)
    private TextView title;
    @ViewID(R.id.title)
    private TextView consultName;
    @ViewID(R.id.author)
    private TextView author;
    @ViewID(R.id.live_time)
    private TextView liveTime;
    @ViewID(R.id.img_doctor_photo)
    private ImageView docPhoto;
    @ViewID(R.id.tv_doctor_name)
    private TextView docName;
    @ViewID(R.id.tv_doctor_technical_title)
    private TextView docTechnical;
    @ViewID(R.id.tv_doctor_company)
    private TextView docCompany;
    /**
     * Renders the doctor's introduction HTML from the detail response; see initInfoShows for how
     * network images are handled.
     */
    @ViewID(R.id.doctor_info)
    private WebView docInfo;
    @ViewID(R.id.tv_pager_title1)
    private TextView pageTitle1;
    @ViewID(R.id.line_1)
    private TextView line1;
    @ViewID(R.id.tv_pager_title2)
    private TextView pageTitle2;
    @ViewID(R.id.line_2)
    private TextView line2;
    @ViewID(R.id.rel_pager_out)
    private RelativeLayout relContentout;
    @ViewID(R.id.rel_fragment_contents)
    private RelativeLayout relContent;
    /**
     * Thumbnails of the pictures picked for the next question; tapping one opens the delete/view
     * menu built in GridItemClickListener.
     */
    @ViewID(value=R.id.image_grid)
    private CustomGridView mImageGrid;
    @ViewID(R.id.tv_next_page)
    private TextView tv_next_page;
    @ViewID(R.id.tv_page_change)
    private TextView tv_page_change;
    @ViewID(R.id.tv_previous_page)
    private TextView tv_previous_page;
    @ViewID(R.id.tv_reply_page2)
    private TextView tv_reply_page2;
    /**
     * Progress is a 1-based page number of the tab being shown; its max is set to that tab's total
     * page count by the page callbacks.
     */
    @ViewID(R.id.seekBar1)
    private SeekBar seekBar1;
    /**
     * ll_show_page (page navigator) and ll_bottom_replay_ui (reply bar) are toggled as a pair, so
     * at most one of them is visible and enabled at a time.
     */
    @ViewID(R.id.ll_show_page)
    private LinearLayout ll_show_page;
    @ViewID(R.id.ll_bottom_replay_ui)
    private LinearLayout ll_bottom_replay_ui;
    @ViewID(R.id.ll_bottom_seekbar)
    private LinearLayout ll_bottom_seekbar;
    @ViewID(R.id.fl_alignParentBottom)
    private FrameLayout fl_alignParentBottom;
    @ViewID(R.id.tv_reply)
    private EditText tv_reply;
    @ViewID(R.id.lin_sign_up)
    private LinearLayout ll_bottom_sign;
    @ViewID(R.id.btn_sign_up)
    private Button btnSign;
    @ViewID(R.id.btn_commit)
    private Button commit;
    @ViewID(R.id.mscrollview)
    private MyScrollView mScrollView;
    /**
     * The click is bound by method name to addImage, so that public method must keep its name and
     * its single View parameter.
     */
    @ViewBindInfo(viewId = R.id.img_pic_select, methodName = "addImage")
    private ImageView picSelect;

    private AskPicGridViewAdapter mPicAdapter;
    private InputMethodManager imm;
    /**
     * Direction of the last seek-bar jump: true when the chosen page is after the fragment's
     * current page.
     */
    private boolean isUp=false;
    /**
     * Page picked on the seek bar; progress 0 is mapped to 1, so this is never below 1 once the
     * bar has been moved.
     */
    private int seekbarpage=1;
    /**
     * Upper bound on attached pictures; addImage checks it against mAddImageCount and the album
     * picker receives it.
     */
    private int photoLimit = 9;
    /**
     * bitmapList and pathList are parallel: index i in each refers to the same picked image.
     * Bitmaps are recycled when cleared and in onDestroy.
     */
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    private List<String> pathList = new ArrayList<String>();
    /**
     * The RES* fields cache the expert tab's paging and the QUE* fields cache the questions tab's.
     * Each is updated only while its own tab is showing and is used to refill the labels when the
     * user switches back to that tab.
     */
    private int REStotalpage=0;
    private int REScurrentpage=0;
    private int REStotalresault=0;
    private int QUEtotalpage=0;
    private int QUEcurrentpage=0;
    private int QUEtotalresault=0;
    /**
     * Placeholder sizes; onCreate replaces them with the real display metrics before anything
     * reads them.
     */
    private int screenWidht = 760;
    private int screenHeight = 1080;
    private int StatusbarHight=50;
    /**
     * Session id taken from the intent. It is passed as LIVE_ID to both fragments, appended to the
     * detail URL, and sent as the record id in the join, collect and post requests.
     */
    private String roomId="";
    /**
     * Counts expert-tab page updates; only the first one scrolls the page back to the top.
     */
    private int opentimes=0;

    private CoursePayDialog	MoreGold =null;
    private CoursePayDialog	mDialog	 =null;

    /**
     * Fragment currently shown in the container. Every paging control compares against it to
     * decide which fragment to act on.
     */
    private Fragment mContent;
    private FragmentManager  fragmentManager;
    private List<Fragment> fragments;
    private ExpertResponseFragment ERFragment;

    private QuestionsFragment QFragment;
    private com.android.volley.extra.ImageDisplayOptions photparam;
    private BottomMenuDialog myAlertDialog;
    /**
     * Files to upload, keyed "files1" to "filesN" in the order they were added. It is created
     * lazily in addImage, and null or empty means the question is posted without pictures.
     */
    private HashMap<String, File> mFilesMap;
    private int mAddImageCount;
    /**
     * Last successful detail response; null until one arrives, which is why the share and collect
     * handlers check it.
     */
    private LiveResultBaen mResultBaen;
    /**
     * Built once, on the first share, from mResultBaen and reused afterwards.
     */
    private ShareContent shareContent;
    private static final String EXTRA_ID = "id";

    /**
     * Screen metrics and roomId are set before the init calls because the picture adapter takes
     * the width, the fragment container is sized from width and height, and both fragments receive
     * roomId in their arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_consult);
        /* 获取屏幕的宽和高 */
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidht = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Subtracted from the screen height when the fragment container is sized.
        StatusbarHight=UiUtils.getStatusBarHeight(this);
        // Kept so closeKeyboard can hide the soft keyboard before the picture chooser opens.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        roomId=getIntent().getStringExtra(EXTRA_ID);
        initViews();
        initFragments();
        initBottomViews();
        backScollTop();
    }

    /**
     * Scrolls the outer scroll view near its top-left corner. Called once at startup and again on
     * the first expert page update.
     */
    private void backScollTop(){
        mScrollView.scrollTo(10, 10);
    }

    /**
     * Registers the activity as click listener; each view registered here needs a matching case in
     * onClick's id switch, otherwise its clicks do nothing.
     */
    private void initViews() {
        share.setVisibility(View.VISIBLE);
        collect.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.icon_share);
        collect.setImageResource(R.drawable.selector_collections_checks);
        mPicAdapter = new AskPicGridViewAdapter(this,screenWidht);
        mImageGrid.setAdapter(mPicAdapter);

        title.setText("专题咨询");
        share.setOnClickListener(this);
        collect.setOnClickListener(this);
        back.setOnClickListener(this);
        pageTitle1.setOnClickListener(this);
        pageTitle2.setOnClickListener(this);
        commit.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        // Any touch on the scroll view collapses the page navigator back to the reply bar. The
        // listener returns false, so scrolling still works.
        mScrollView.setOnTouchListener(moOnTouchListener);
        mImageGrid.setOnItemClickListener(GridItemClickListener);
    }


    /**
     * Sizes the tab container to the screen height minus 88dp of header, the status bar and 10px.
     * For example, a 1920px-high screen at density 3 with a 72px status bar gives 1920-264-72-10 =
     * 1574px.
     */
    private void initFragments() {
        relContentout.setVisibility(View.VISIBLE);
        relContentout.setLayoutParams(new LinearLayout.LayoutParams(screenWidht, screenHeight - UiUtils.dpToPx(this,88.0F)-StatusbarHight-10));
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        else{
            fragments.clear();
        }
        // Fresh fragment instances are created on every call, so the parent callbacks are attached
        // right after creation.
        newFragmentInstance(mScrollView, roomId);
        ERFragment.setParentCallback(ERFCallBack);
        QFragment.setParentCallback(QUECallBack);
        fragmentManager = getSupportFragmentManager();
        // Removes any expert or question fragments the manager still holds, such as ones restored
        // after recreation, so only the new pair ends up in the container.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof ExpertResponseFragment || f instanceof QuestionsFragment) {
                restored.remove(f);
            }
        }
        restored.commit();
        fragments.add(ERFragment);
        fragments.add(QFragment);
        // The expert tab is the initial page. mContent must name the fragment that is actually
        // added, because switchContent hides whatever mContent was.
        mContent =ERFragment;
        // Only the expert fragment is added here; the questions fragment is added by switchContent
        // the first time that tab is opened.
        fragmentManager.beginTransaction() .add(R.id.rel_fragment_contents, ERFragment).commit();
        pageTitle1.setTextColor(getResources().getColor(R.color.tvColorfe787f));
    }



    private void initBottomViews(){
        // Tapping the page label opens the page navigator, but only if the current tab has at
        // least one page and the navigator is hidden.
        tv_page_change.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(getContent()==getExpertFragment())
                {
                    if (getExpertFragment().getTotalmPageNumber()>=1 && ll_show_page.getVisibility() == View.GONE) {
                        ll_show_page.setVisibility(View.VISIBLE);
                        ll_show_page.setEnabled(true);
                        ll_bottom_replay_ui.setVisibility(View.GONE);
                        ll_bottom_replay_ui.setEnabled(false);
                    }
                }
                else
                {
                    if (getQuestionsFragment().getTotalmPageNumber()>=1 && ll_show_page.getVisibility() == View.GONE) {
                        ll_show_page.setVisibility(View.VISIBLE);
                        ll_show_page.setEnabled(true);
                        ll_bottom_replay_ui.setVisibility(View.GONE);
                        ll_bottom_replay_ui.setEnabled(false);
                    }
                }
            }
        });


        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, if the chosen page differs from the fragment's page, all three of
                // the fragment's page counters are set to it and the fragment is told to move in
                // the matching direction. Example: on page 2, dragging to 5 sets isUp, sets the
                // counters to 5, calls nextPageThere and shows "5/total".
                if(getContent()==getExpertFragment())
                {
                    if(getExpertFragment().getmPageNumber()!=seekbarpage)
                    {
                        if(getExpertFragment().getmPageNumber()<seekbarpage)
                        {
                            isUp=true;
                        }
                        else{isUp=false;}
                        getExpertFragment().setmPageNumber(seekbarpage);
                        getExpertFragment().setmLoadMorePageNumber(seekbarpage);
                        getExpertFragment().setmOnRefreshPageNumber(seekbarpage);
                        if(isUp==true)
                        {
                            getExpertFragment().nextPageThere();
                        }else
                        {
                            getExpertFragment().previousPageThere();
                        }
                        tv_page_change.setText(seekbarpage+"/"+getExpertFragment().getTotalmPageNumber()+"页");
                        tv_reply_page2.setText(seekbarpage+"/"+getExpertFragment().getTotalmPageNumber());
                    }
                    // Also runs when the page did not change, which snaps a released progress of 0
                    // back to page 1.
                    seekBar1.setProgress(seekbarpage);
                }
                else
                {
                    if(getQuestionsFragment().getmPageNumber()!=seekbarpage)
                    {
                        if(getQuestionsFragment().getmPageNumber()<seekbarpage)
                        {
                            isUp=true;
                        }
                        else{isUp=false;}
                        getQuestionsFragment().setmPageNumber(seekbarpage);
                        getQuestionsFragment().setmLoadMorePageNumber(seekbarpage);
                        getQuestionsFragment().setmOnRefreshPageNumber(seekbarpage);
                        if(isUp==true)
                        {
                            getQuestionsFragment().nextPageThere();
                        }else
                        {
                            getQuestionsFragment().previousPageThere();
                        }
                        tv_page_change.setText(seekbarpage+"/"+getQuestionsFragment().getTotalmPageNumber()+"页");
                        tv_reply_page2.setText(seekbarpage+"/"+getQuestionsFragment().getTotalmPageNumber());
                    }
                    seekBar1.setProgress(seekbarpage);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                // The seek bar starts at 0 but pages start at 1, so 0 is shown as page 1. The
                // label follows the drag live, while the fragment only loads on release.
                seekbarpage=0;
                seekbarpage=progress==0?1:progress;
                if(getContent()==getQuestionsFragment()){
                    tv_reply_page2.setText(seekbarpage+"/"+getQuestionsFragment().getTotalmPageNumber()+"页");
                }else
                {
                    tv_reply_page2.setText(seekbarpage+"/"+getExpertFragment().getTotalmPageNumber()+"页");
                }
            }

        });

        /**下页**/
        tv_next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment turns the page itself and then reports the new position through its
                // PageCallback.
                if(getContent()==getExpertFragment())
                {
                    getExpertFragment().nextPageTwo();
                }else
                {
                    getQuestionsFragment().nextPageTwo();
                }
            }
        });

        /**上页**/
        tv_previous_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getContent()==getExpertFragment())
                {
                    getExpertFragment().previousPageTwo();
                }else
                {
                    getQuestionsFragment().previousPageTwo();
                }
            }
        });

        // Touching the reply box switches to the questions tab so a posted question appears there.
        // The label is refilled from the cached QUE values because that tab's callback fires only
        // when the fragment updates. Returning false lets the EditText still take focus.
        tv_reply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getContent()!=getQuestionsFragment()){
                    switchContent(getContent(), getQuestionsFragment());
                    line2.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                    line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                    pageTitle2.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                    pageTitle1.setTextColor(getResources().getColor(R.color.tips_color));

                    tv_page_change.setText(getQueCurrentPage()+"/"+QUEtotalpage+"页");
                    pageTitle2.setText("用户提问"+(getQueTotalResult()==0?"":" ("+getQueTotalResult()+")"));
                }
                return false;
            }
        });

    }

    /**
     * Performs the same collapse as onPageLayoutHide; returns false so the touch still reaches the
     * scroll view.
     */
    private View.OnTouchListener moOnTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (ll_show_page.getVisibility() == View.VISIBLE) {
                ll_show_page.setVisibility(View.GONE);
                ll_show_page.setEnabled(false);
                ll_bottom_replay_ui.setVisibility(View.VISIBLE);
                ll_bottom_replay_ui.setEnabled(true);
            }
            return false;
        }
    };

    /**
     * Both fragments get the session id under LIVE_ID and the outer scroll view. The questions
     * fragment additionally gets isshowEdit set to false.
     */
    public void newFragmentInstance(MyScrollView scrollView, String activityId) {
        ERFragment = new ExpertResponseFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("LIVE_ID", activityId);//直播间id
        ERFragment.setArguments(bundle);
        ERFragment.SetparentScrollView(scrollView);
        QFragment = new QuestionsFragment();
        Bundle bundle2 = new Bundle(2);
        bundle2.putString("LIVE_ID", activityId);//直播间id
        bundle2.putBoolean("isshowEdit", false);
        QFragment.setArguments(bundle2);
        QFragment.SetparentScrollView(scrollView);
    }


    /**
     * Implemented once per tab. onPageUpdate delivers total pages, current page and total item
     * count; onPageLayoutHide asks the activity to close the page navigator.
     */
    public interface PageCallback {
        public void onPageUpdate(int totalPageNumber, int pageNumber, int total);
        public void onPageLayoutHide();
    }

    /**
     * Updates are ignored unless the expert tab is showing, so they cannot overwrite the other
     * tab's labels. A total of 0 is shown as 1; for example onPageUpdate(0, 1, 0) gives "1/1" and
     * a title without a count.
     */
    private PageCallback ERFCallBack = new PageCallback() {

        @Override
        public void onPageUpdate(int totalPageNumber, int pageNumber, int total) {
            if (getContent() == getExpertFragment()) {
                opentimes=opentimes+1;
                if(totalPageNumber==0)totalPageNumber=1;
                REStotalpage=totalPageNumber;
                REScurrentpage=pageNumber;
                REStotalresault=total;
                tv_page_change.setText(pageNumber+"/"+totalPageNumber+"页");
                tv_reply_page2.setText(pageNumber+"/"+totalPageNumber+"页");
                pageTitle1.setText("专家回复"+(REStotalresault==0?"":" ("+REStotalresault+")"));
                seekBar1.setMax(totalPageNumber);
                seekBar1.setProgress(pageNumber<=0?0:pageNumber);
                // Only the first update received while the expert tab is showing scrolls to the
                // top; later page changes keep the scroll position.
                if(opentimes==1)
                {
                    backScollTop();//第一次打开页面移动到顶部
                }
            }
        }

        @Override
        public void onPageLayoutHide() {
            if (ll_show_page.getVisibility() == View.VISIBLE) {
                ll_show_page.setVisibility(View.GONE);
                ll_show_page.setEnabled(false);
                ll_bottom_replay_ui.setVisibility(View.VISIBLE);
                ll_bottom_replay_ui.setEnabled(true);
            }
        }

    };


    /**
     * Handles the same updates for the questions tab and also hides the edge buttons. For (3, 3,
     * 25) the previous button is visible and next is invisible; for (1, 1, n) both are invisible.
     */
    private PageCallback QUECallBack = new PageCallback() {

        @Override
        public void onPageUpdate(int totalPageNumber, int pageNumber, int total) {
            if (getContent() == getQuestionsFragment()) {
                if(totalPageNumber==0)totalPageNumber=1;
                QUEtotalpage=totalPageNumber;
                QUEcurrentpage=pageNumber;
                QUEtotalresault=total;
                tv_page_change.setText(pageNumber+"/"+totalPageNumber+"页");
                tv_reply_page2.setText(pageNumber+"/"+totalPageNumber+"页");
                pageTitle2.setText("用户提问"+(QUEtotalresault==0?"":" ("+QUEtotalresault+")"));
                seekBar1.setMax(totalPageNumber);
                seekBar1.setProgress(pageNumber<=0?0:pageNumber);
                if(1==pageNumber) {
                    tv_previous_page.setVisibility(View.INVISIBLE);
                }else{
                    tv_previous_page.setVisibility(View.VISIBLE);
                }
                if(pageNumber==totalPageNumber) {
                    tv_next_page.setVisibility(View.INVISIBLE);
                }else{
                    tv_next_page.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageLayoutHide() {
            if (ll_show_page.getVisibility() == View.VISIBLE) {
                ll_show_page.setVisibility(View.GONE);
                ll_show_page.setEnabled(false);
                ll_bottom_replay_ui.setVisibility(View.VISIBLE);
                ll_bottom_replay_ui.setEnabled(true);
            }
        }
    };


    /**
     * Requires mResultBaen.data to be non-null; share() checks this before calling. The logo image
     * is set only when miniLogo is not null, not empty and not the literal text "null", and it is
     * prefixed with BASE_URL.
     */
    private ShareContent getShareContent(){
        if(shareContent == null){
            shareContent = new ShareContent();
            String url = ApiUrls.CONSULT_SHARE + mResultBaen.data.id;
            shareContent.shareTitle="孕宝";
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.text = "【专家互动】" + mResultBaen.data.subject;
            shareContent.site= "孕宝";
            shareContent.siteUrl = url;
            String miniLogo = mResultBaen.data.miniLogo;
            if(miniLogo != null && !TextUtils.isEmpty(miniLogo)&&!"null".equals(mResultBaen.data.miniLogo))
                shareContent.setImageUrl(ApiUrls.BASE_URL + mResultBaen.data.miniLogo);
        }
        return shareContent;
    }


    /**
     * Stops with a toast when the trimmed text is empty. With pictures, they are uploaded first
     * under a progress dialog, and the question is posted only if the upload returns at least one
     * item; otherwise the server message is shown. Without pictures, the question is posted
     * directly.
     */
    private  void netSendQuestions(){
        String content = tv_reply.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mFilesMap != null&&mFilesMap.size() > 0){
            DialogHelper.showCancellableProgressDialog(this, "", "正在请求网络，请稍候!", this);
            HttpUtil.uploadFiles(ApiUrls.UPLOAD_FILES, mFilesMap, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String tag, RequestError error) {
                    // The dialog is dismissed before delegating to SimpleResponseListener, which
                    // reports the error through mToaster.
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(tag, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    DialogHelper.dismissProgressDialog();
                    JsonParser jp = new JsonParser(response);
                    UploadFileResultInfoTwo result = jp.parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> list = result.getUploadResponseData();
                    if(list!=null&&list.size()>0)
                        doPublishLetter(content, list);
                    else
                        ToastUtil.showString(DoctorConsultActicity.this,"发表帖子失败，原因：上传图片，"+result.getMessage());
                }
            });
        }else{
            doPublishLetter(content, null);
        }

    }


    /**
     * Sends the session id, gestational age, subject, token and one images[i].attId entry per
     * uploaded picture, for example images[0].attId and images[1].attId for two. On status "200"
     * it clears every picture structure and the input, then adds a locally built question to the
     * questions fragment instead of reloading the list.
     */
    private void doPublishLetter(String subject, List<UploadFileResultInfoTwo.UploadResponseData> imageList) {
        RequestParams params = new RequestParams();
        params.put("zhuanjiaInteractId",roomId);
        params.put("gestationalAge",StationalAge());
        if(imageList != null&&imageList.size()>0){
            int size = imageList.size();
            for (int i=0;i<size;i++){
                UploadFileResultInfoTwo.UploadResponseData images =imageList.get(i);
                params.put("images["+i+"].attId", images.getPhotoId());
            };
        }
        params.put("subject",subject);
        params.put("token",getToken());
        postRequest(ApiUrls.POST_QUESTION, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag,String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    // get throws JSONException when status or msg is missing; that is caught below
                    // and nothing is shown to the user.
                    String status = jsonObject0.get("status").toString();
                    String msg = jsonObject0.get("msg").toString();
                    if("200".equals(status)){
                        mAddImageCount=0;
                        // A failure while recycling is caught here, so the paths, file map,
                        // adapter and input are still cleared.
                        try {
                            for(Bitmap bm:bitmapList){
                                bm.recycle();
                            }
                            bitmapList.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pathList.clear();
                        if(mFilesMap != null){
                            mFilesMap.clear();
                        }
                        mPicAdapter.setData(pathList);
                        tv_reply.setText("");
                        if(QFragment!=null){
                            UserQuestionItemBean userQuestionItemBean = new UserQuestionItemBean();
                            // Uses the stored nickname, falling back to the given default when
                            // none is stored.
                            userQuestionItemBean.askerNickName = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,"nickName","我的提问");
                            userQuestionItemBean.gestationalAge = StationalAge();
                            userQuestionItemBean.subject = subject;
                            userQuestionItemBean.askerLevelName = "";
                            if(imageList != null){
                                List<UserQuestionItemImageBean> images = new ArrayList<UserQuestionItemImageBean>();
                                for(UploadFileResultInfoTwo.UploadResponseData image :imageList){
                                    UserQuestionItemImageBean userQuestionItemImageBean = new UserQuestionItemImageBean();
                                    userQuestionItemImageBean.imageName = image.getAttachmentName();
                                    userQuestionItemImageBean.imageUrl = image.getUrl();
                                    images.add(userQuestionItemImageBean);
                                }
                                userQuestionItemBean.images = images;
                            }
                            QFragment.AddnewQuestions(userQuestionItemBean);
                            // Evaluates as QUEtotalresault + 1, so the tab count goes up by one
                            // for the new question.
                            QUEtotalresault=+QUEtotalresault+1;
                            pageTitle2.setText("用户提问"+(QUEtotalresault==0?"":" ("+QUEtotalresault+")"));
                        }
                    }else{
                        if(msg!=null){
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                showToast(error.getMessage());
            }
        });
    }
    /**
     * Maps the cached baby state: "1" gives the gestation value, "2" the baby age string, and "3"
     * gives "0". Null or any other value falls back to the gestation value.
     */
    private String StationalAge(){
        String state = (String) ConfigCache.getObject("key_babe_state");
        if(state!=null){
            switch (state){
                case "1":
                    return String.valueOf(CommonUtil.getmUserGestation());
                case "2":
                    return CommonUtil.getUserBabiAge();
                case "3":
                    return String.valueOf("0");
            }
            ;
        }
        return String.valueOf(CommonUtil.getmUserGestation());
    }

    /**
     * Refuses once mAddImageCount reaches photoLimit. Otherwise it creates the file map before any
     * image can arrive, hides the keyboard and opens the two-option source chooser, whose choice
     * arrives in onItemClick.
     */
    public void addImage(View view){
        if(mAddImageCount >= photoLimit){
            showToast(R.string.prompt_only_support_9_image);
            return;
        }else {
            if (mFilesMap == null) {
                mFilesMap = new HashMap<String, File>();
            }
            closeKeyboard();
            CommonUtil.alertShow6(this, "图片选择",
                    new String[]{"打开照相机","手机图库"});
        }
    }
    private void closeKeyboard(){
        imm.hideSoftInputFromWindow(tv_reply.getWindowToken(), 0);
    }
    /**
     * Receives each picked image. The three-argument overload is left empty, so only the
     * two-argument one records results.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this){

        @Override
        protected void onGetImageSuccess(Bitmap tempBitmap, String tempImgPath,
                                         int position) {

        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String imgPath) {
            DialogHelper.dismissProgressDialog();
            if(bitmap!=null&&imgPath!=null) {
                Log.d("chen", "onGetImageSuccess: path"+imgPath);
                bitmapList.add(bitmap);
                pathList.add(imgPath);
                mPicAdapter.setData(pathList);
                // The count is incremented before the key is built, so keys start at files1; the
                // third picture, for example, is stored under "files3". Each file is a compressed
                // copy written to the cache directory.
                mAddImageCount+=1;
                File imgFile = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(DoctorConsultActicity.this, AppConstants.cacheFileDir),bitmap,imgPath);
                mFilesMap.put("files" +mAddImageCount , imgFile);
            }
        }
    };


    /**
     * One menu dialog is created and reused, but its buttons are rebound on every tap, so each
     * handler captures the tapped position.
     */
    private AdapterView.OnItemClickListener GridItemClickListener=new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                final int position, long arg3) {
            if(myAlertDialog==null){
                myAlertDialog = new BottomMenuDialog(DoctorConsultActicity.this,R.style.bottom_animation);
            }
            myAlertDialog.show();
            myAlertDialog.setTopText("请选择需要做的操作", 0);
            myAlertDialog.setSecondButton("删除所选的图片", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View v) {
                    // Removes the tapped picture from the count, the paths and the bitmaps, then
                    // renumbers the file keys so they stay contiguous. With 4 pictures and
                    // position 1: the count becomes 3, files2 is removed, then files3 moves to
                    // files2 and files4 to files3.
                    mAddImageCount = mAddImageCount -1;
                    pathList.remove(mPicAdapter.getItem(position));
                    mPicAdapter.setData(pathList);
                    bitmapList.remove(bitmapList.get(position));
                    if(mFilesMap != null){
                        mFilesMap.remove("files" + position + "1") ;
                        Set<String> s = mFilesMap.keySet();
                        Iterator<String> it = s.iterator();
                        while(it.hasNext()){
                            String key = it.next();
                            if(("files" + (position + 1)).equals(key)){
                                it.remove();
                            }
                        }
                        // After the decrement, mAddImageCount + 1 equals the old count, so the
                        // loop reaches the last key that existed before the delete.
                        for (int i = position + 2; i <= mAddImageCount + 1; i++) {
                            File moved = mFilesMap.remove("files" + i);
                            if (moved != null) {
                                mFilesMap.put("files" + (i - 1), moved);
                            }
                        }

                    }
                    myAlertDialog.dismiss();
                }
            },0);
            myAlertDialog.setThirdButton("删除全部图片", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View v) {
                    // Resets all four picture structures together and recycles every bitmap so
                    // that no picture state is left behind.
                    mAddImageCount = 0;
                    pathList.clear();
                    if(mFilesMap != null){
                        mFilesMap.clear();
                    }
                    mPicAdapter.setData(pathList);
                    for(Bitmap bm:bitmapList){
                        bm.recycle();
                    }
                    bitmapList.clear();
                    myAlertDialog.dismiss();
                }
            },0);
            myAlertDialog.setFourthButton("查看大图", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View v) {
                    try {
                        // Opens the picture's file in an external viewer through the application
                        // context. Any exception is swallowed, and the dialog is dismissed either
                        // way.
                        MinoVioApplication.instance.startActivity(FileIntentUtil.getImageFileIntent(pathList.get(position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myAlertDialog.dismiss();
                    }
                }
            },0);
            myAlertDialog.setBottomButton("取消", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View v) {
                    myAlertDialog.dismiss();
                }
            },0);
        }
    };

    /**
     * Forwards camera and album results to the ImageGetter so they reach onGetImageSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mImageGetter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the pixel memory of any pictures still held when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        for(Bitmap bm:bitmapList){
            bm.recycle();
        }
        super.onDestroy();
    }

    /**
     * Does nothing if the target is already current. On the first visit the target is added to the
     * container; after that it is only shown while the current fragment is hidden, so both
     * fragments keep their loaded pages. commitAllowingStateLoss avoids an exception when called
     * after state has been saved.
     */
    public void switchContent(Fragment from, Fragment to){
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) { // to 没有被添加
                transaction.hide(from) // 隐藏 from
                        .add(R.id.rel_fragment_contents, to).commitAllowingStateLoss(); // 添加 to
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();// 隐藏 from  // 显示 to
            }
        }
    }
    private ExpertResponseFragment getExpertFragment(){
        return ERFragment;
    }

    private QuestionsFragment getQuestionsFragment(){
        return QFragment;
    }

    private int getQueTotalResult(){
        return QUEtotalresault;
    }

    private int getQueCurrentPage(){
        return QUEcurrentpage;
    }

    /**
     * The fragment currently displayed; all tab-dependent handlers compare against this.
     */
    private Fragment getContent(){
        return mContent;
    }

    private ImageGetter getImageGetter(){
        return mImageGetter;
    }

    private int getAddImageCount(){
        return mAddImageCount;
    }

    private int getPhotoLimit(){
        return photoLimit;
    }

    private ImageButton getCollectButton(){
        return collect;
    }

    private LiveResultBaen getResultBean(){
        return mResultBaen;
    }

    private void setResultBean(LiveResultBaen i){
        mResultBaen=i;
    }



    /**
     * The detail is reloaded on every resume, so collected state, session status and login state
     * are refreshed, for example after returning from the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getConsultDetailData();
    }

    /**
     * The token is sent only when present, so a signed-out user still gets the detail.
     */
    private void getConsultDetailData(){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        getRequest(ApiUrls.CONSULT_DETAIL+ roomId, params, ConsultDetailCallback);
    }

    /**
     * Network errors are ignored, and unparseable JSON is logged and dropped. Only a "200" status
     * with data is stored and shown.
     */
    HttpUtil.ResultCallback ConsultDetailCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {

        }

        @Override
        public void onResponse(String tag, String response) {
            LiveResultBaen mLiveResultBaen;
            try {
                mLiveResultBaen = new Gson().fromJson(
                        response,
                        LiveResultBaen.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }
            if (DoctorConsultActicity.this != null && mLiveResultBaen != null) {
                if ("200".equals(mLiveResultBaen.status)) {
                    if (mLiveResultBaen.data != null) {
                        setResultBean(mLiveResultBaen);
                        initInfoShows(mLiveResultBaen.data);
                    }
                }
            }
        }
    };

    /**
     * Builds the time line as the reformatted date, start and end times, and a trailing "icon"
     * placeholder. Its last four characters are covered by an image span showing the session
     * state.
     */
    private void initInfoShows(LiveResultBaen.Data data){
        setDocPhoto(data.doctorAvatarUrl);
        consultName.setText(data.subject);
        author.setText("主持人："+data.anchorman);
        CenteredImageSpan imageSpan = new CenteredImageSpan(this, getliveStateImage(data.status));
        SpannableString spanString = new SpannableString(CommonUtil.ExchangeTimeformat(data.sessionDate, "yyyy-MM-dd", "MM月dd日") + "  " + data.startTime + "-"+data.endTime +"  icon");
        spanString.setSpan(imageSpan, spanString.length() - 4, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        liveTime.setText(spanString);
        docName.setText(data.doctorName);
        docTechnical.setText(data.doctorPosition);
        // Gives the expert fragment the session id and the doctor's name and position.
        getExpertFragment().setDocInfo(data.id, data.doctorName, data.doctorPosition);
        if(TextUtils.isEmpty(ViewHelper.nullToEmpty(data.hospitalName))){
            docCompany.setVisibility(View.GONE);
        }else {
            docCompany.setVisibility(View.VISIBLE);
            docCompany.setText(data.hospitalName);
        }

        // Network images stay blocked until onPageFinished so the text renders first. Images are
        // forced to 320px wide, and BASE_URL is the base so relative paths resolve.
        docInfo.getSettings().setJavaScriptEnabled(true);
        docInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        docInfo.getSettings().setBlockNetworkImage(true);
        docInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        docInfo.loadDataWithBaseURL(ApiUrls.BASE_URL, "<head><style>img{width:320px !important;}</style></head>"+data.introduce, "text/html", "utf-8", null);
        docInfo.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

        });
        // The sign-up bar is hidden and the reply bar shown in both branches. Signed in: status
        // "3" disables the input, picture picker and send button, and any other status enables
        // them. Signed out: they stay disabled, and tapping the reply bar opens login.
        if(CommonUtil.getToken()!=null){
            ll_bottom_sign.setVisibility(View.GONE);
            ll_bottom_replay_ui.setVisibility(View.VISIBLE);
            if("3".equals(data.status)){
                tv_reply.setHint("活动结束，停止提问");
                tv_reply.setEnabled(false);
                picSelect.setClickable(false);
                commit.setClickable(false);
            }else {
                tv_reply.setHint("向专家提问");
                tv_reply.setEnabled(true);
                picSelect.setClickable(true);
                commit.setClickable(true);
            }
        }else{
            ll_bottom_sign.setVisibility(View.GONE);
            ll_bottom_replay_ui.setVisibility(View.VISIBLE);
            tv_reply.setHint("向专家提问");
            tv_reply.setEnabled(false);
            picSelect.setClickable(false);
            commit.setClickable(false);
            ll_bottom_replay_ui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchActivity(LoginActivity.class);
                }
            });
        }
        // Only the collected case changes the icon here; the hollow icon is set by
        // RemovCollectionConsult.
        if("1".equals(data.collected)){
            collect.setImageResource(R.drawable.icon_collection_solid);
        }
    }

    /**
     * Status "3" selects the end icon; every other value, including "2" and null, selects
     * icon_for.
     */
    private int getliveStateImage(String statu){
        if("2".equals(statu)){
            return R.drawable.icon_for;
        }
        else if("3".equals(statu)){
            return R.drawable.icon_end;
        }
        else return R.drawable.icon_for;
    }

    /**
     * Loads the avatar as a circle, showing the default head while it loads.
     */
    private void setDocPhoto(String url){
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(url), R.drawable.default_mother_head, docPhoto);
    }


    /**
     * Collect button: without a token it opens login; before the detail loads it does nothing;
     * otherwise it removes the bookmark if collected is "1" and adds one if not. Tab titles swap
     * fragments, recolor the titles and refill the label from the cached page values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.btn_sign_up:
                netUserJoin();
                break;
            case R.id.rightImage1:
                share();
                break;
            case R.id.rightImage2:
                if(CommonUtil.getToken()==null){
                    launchActivity(LoginActivity.class);
                }else if(mResultBaen == null){
                    break;
                }else if("1".equals(mResultBaen.data.collected)){
                    RemovCollectionConsult();
                }else{
                    CollectionConsult();
                }
                break;
            case R.id.btn_commit:
                netSendQuestions();
                break;
            case R.id.tv_pager_title1:
                switchContent(getContent(), ERFragment);
                line1.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                line2.setBackgroundColor(getResources().getColor(R.color.transparent));
                pageTitle1.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                pageTitle2.setTextColor(getResources().getColor(R.color.tips_color));
                tv_page_change.setText(REScurrentpage+"/"+REStotalpage+"页");
                pageTitle1.setText("专家回复"+(REStotalresault==0?"":" ("+REStotalresault+")"));
                break;
            case R.id.tv_pager_title2:
                switchContent(getContent(), QFragment);
                line2.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                pageTitle2.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                pageTitle1.setTextColor(getResources().getColor(R.color.tips_color));
                tv_page_change.setText(QUEcurrentpage+"/"+QUEtotalpage+"页");
                pageTitle2.setText("用户提问"+(QUEtotalresault==0?"":" ("+QUEtotalresault+")"));

                break;
            default:
                break;
        }
    }



    /**
     * Registers the user for the session; on success the detail is reloaded.
     */
    private void netUserJoin(){
        RequestParams params = new RequestParams();
        params.put("id", roomId);
        params.put("token",getToken());
        getRequest(ApiUrls.USER_JOIN, params, UserJoinCallback);
    }
    HttpUtil.ResultCallback UserJoinCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // Shows the request error's message as a toast.
            showToast(error.getMessage());

        }

        @Override
        public void onResponse(String tag, String response) {
            if(response != null){
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    String status = jsonObject0.get("status").toString();
                    String msg = jsonObject0.get("msg").toString();
                    if("200".equals(status)){
                        getConsultDetailData();//重新刷新UI
                    }else{
                        if(msg!=null){
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Bookmarks the session under module "zhuanjia_interact". On success the cached bean is set to
     * collected "1" so the next tap removes it. Network errors are ignored.
     */
    private void CollectionConsult(){
        RequestParams params = new RequestParams();
        params.put("token",getToken());
        params.put("recordId", roomId);
        params.put("module", "zhuanjia_interact");
        getRequest(ApiUrls.ADD_COLLECTION,params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    String status = jsonObject0.get("status").toString();
                    String msg = jsonObject0.get("msg").toString();
                    if("200".equals(status)){
                        showToast("收藏成功");
                        // Relies on mResultBaen being set, which onClick checks before calling
                        // this method.
                        getResultBean().data.collected="1";
                        getCollectButton().setImageResource(R.drawable.icon_collection_solid);
                    }else{
                        if(msg!=null){
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reverses CollectionConsult: on success it sets collected to "0" and shows the hollow icon.
     */
    private void RemovCollectionConsult(){
        RequestParams params = new RequestParams();
        params.put("token",getToken());
        params.put("recordId", roomId);//收藏目标记录ID
        getRequest(ApiUrls.CANCEL_COLLECTION,params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    String status = jsonObject0.get("status").toString();
                    String msg = jsonObject0.get("msg").toString();
                    if("200".equals(status)){
                        showToast("已取消收藏");
                        getResultBean().data.collected="0";
                        getCollectButton().setImageResource(R.drawable.icon_collection_hollow);
                    }else{
                        if(msg!=null){
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sharing does nothing until the detail has loaded, because getShareContent reads
     * mResultBaen.data.
     */
    private void share() {
        if(mResultBaen!=null && mResultBaen.data!=null){
            ShareDialog.create(this, "取消",  getShareContent()).showDialog();
        }
    }

    /**
     * Receives the cancellable progress dialog's dismissal; nothing is done with it.
     */
    @Override
    public void onDismiss(Object obj) {
    }


    /**
     * Index 0 asks for camera, write and read storage before taking a photo; index 1 asks only for
     * read storage before opening the album. A denial shows a dialog pointing to the permission
     * settings. Below JELLY_BEAN, the capture or album opens without a request.
     */
    @Override
    public void onItemClick(Object item, int index) {
        if(index==0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(DoctorConsultActicity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDeniedDialog(DoctorConsultActicity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        getImageGetter().takePicture();
                    }
                });

            }else {
                // 直接调用拍照
                getImageGetter().takePicture();
            }
        }else if(index==1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(DoctorConsultActicity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDeniedDialog(DoctorConsultActicity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }
                    @Override
                    public void onGranted() {
                        // The album receives the current picture count and the limit.
                        getImageGetter().openAlbum(getAddImageCount(), getPhotoLimit());
                    }
                });

            }else {

                getImageGetter().openAlbum(getAddImageCount(), getPhotoLimit());
            }
        }
    }


}
