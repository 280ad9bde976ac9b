/*
 * Shows one expert live session, picked by the "id" intent extra, and runs its video player,
 * sign-up and payment, favouriting, sharing, chat and question posting. Each onResumeFragments
 * fetches the session detail and an ad. setViewData then sets up one of two layouts: a not-joined
 * layout with the price and a sign-up bar, or a joined layout with four tabs (chat, notes, expert
 * answers, other questions) and input bars. A sign-up goes through doSignUp to a gold or money pay
 * dialog, or straight to netUserJoin, and a join reply, a recorded share or a pay event all
 * refetch the detail, so the layout always follows the server's joined flag. Images for a question
 * are held together in pathList, bitmapList and mFilesMap, whose "files"+n keys count from 1 in
 * thumbnail order, and netSendQuestions uploads them before it posts the question.
 */
package com.minovio.health.activity.lss;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.JifenZhuyeActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.adapter.AskPicGridViewAdapter;
import com.minovio.health.adapter.ImageGalleryAdapter;
import com.minovio.health.fragment.ExpertResponseFragment;
import com.minovio.health.fragment.LiveChartFragment;
import com.minovio.health.fragment.QuestionsFragment;
import com.minovio.health.fragment.TeachNoteFragment;
import com.minovio.health.mInterface.StringIntListener;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.LiveResultBaen;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.BVideoPlayView;
import com.minovio.health.widget.BottomMenuDialog;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.HtmlImageGetter;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.myimagegetter.ImageGetterConstants;
import com.minovio.health.widget.myimagegetter.PhotoInfo;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.download.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import callbacks.OnItemClickListener2;
import callbacks.OnDismissListener;

import json.JsonParser;

import app.download.FileIntentUtil;

import share.presenter.SharePresenter;
import share.presenter.SharePresenterImpl;
import share.presenter.ShareView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class InteractiveLiveActivity extends BaseActivity implements BVideoPlayView.PlayerEventListener, OnItemClickListener2, OnDismissListener, BVideoPlayView.PlayerClickListener, ShareView {
    /**
     * No view field here is assigned in this class's code; each one gets its value from the view
     * id in its annotation. The first four are the tab headers, which onClick routes to the four
     * fragments and onPageSelected colours.
     */
    @ViewBindHelper.ViewID(R.id.tv_vpager_title1)
    private TextView vTitle1;
    @ViewBindHelper.ViewID(R.id.tv_vpager_title2)
    private TextView vTitle2;
    @ViewBindHelper.ViewID(R.id.lin_vpager_title3)
    private LinearLayout vTitle3;
    @ViewBindHelper.ViewID(R.id.tv_vpager_title3)
    private TextView tvTitle3;
    @ViewBindHelper.ViewID(R.id.tv_count_vpager_title3)
    private TextView tvCount3;
    @ViewBindHelper.ViewID(R.id.lin_vpager_title4)
    private LinearLayout vTitle4;
    @ViewBindHelper.ViewID(R.id.tv_vpager_title4)
    private TextView tvTitle4;
    @ViewBindHelper.ViewID(R.id.tv_count_vpager_title4)
    private TextView tvCount4;

    /**
     * Underline bars under the four tabs; onPageSelected gives the selected one the accent colour
     * and makes the other three transparent.
     */
    @ViewBindHelper.ViewID(R.id.line_1)
    private TextView line1;
    @ViewBindHelper.ViewID(R.id.line_2)
    private TextView line2;
    @ViewBindHelper.ViewID(R.id.line_3)
    private TextView line3;
    @ViewBindHelper.ViewID(R.id.line_4)
    private TextView line4;

    @ViewBindHelper.ViewID(R.id.tv_share)
    private TextView tvShare;
    @ViewBindHelper.ViewID(R.id.title)
    private TextView livename;
    @ViewBindHelper.ViewID(R.id.author)
    private TextView liveauthor;
    @ViewBindHelper.ViewID(R.id.tv_buy)
    private TextView tvBuy;
    /**
     * onCreate registers this activity as both its player listener and its click listener.
     * Playback, danmaku and the collect icon on the player all go through this view.
     */
    @ViewBindHelper.ViewID(R.id.m_baidu_video)
    private BVideoPlayView mPlayer;//百度云
    @ViewBindHelper.ViewID(R.id.tv_currency)
    private TextView tvCurrency;
    @ViewBindHelper.ViewID(R.id.tv_price)
    private TextView tvPrice;

    @ViewBindHelper.ViewID(R.id.title_rel)
    private RelativeLayout titleRel;
    @ViewBindHelper.ViewID(R.id.video_layout)
    private RelativeLayout viewLayout;

    @ViewBindHelper.ViewID(R.id.picture_layout)
    private RelativeLayout picLayout;
    @ViewBindHelper.ViewID(R.id.rel_fragment_contents)
    private RelativeLayout fragmentContent;
    @ViewBindHelper.ViewID(R.id.btn_back)
    private Button back;

    @ViewBindHelper.ViewID(R.id.btn_share)
    private ImageButton ShareBtn;
    @ViewBindHelper.ViewID(R.id.btn_collection)
    private ImageButton Collect;

    @ViewBindHelper.ViewID(R.id.tv_ibuy)
    private TextView livebuyBtn;
    @ViewBindHelper.ViewID(R.id.live_state_tv)
    private TextView livestate;
    @ViewBindHelper.ViewID(R.id.live_day_time)
    private TextView livedayTime;
    @ViewBindHelper.ViewID(R.id.live_clock_time)
    private TextView livestartTime;
    @ViewBindHelper.ViewID(R.id.info_doc_name)
    private TextView infoDocName;
    /**
     * The methodName string must match the public PaetnerInfo(View) method declared further down,
     * so renaming one means renaming the other.
     */
    @ViewBindHelper.ViewBindInfo(methodName = "PaetnerInfo", viewId = R.id.tv_partners)
    private TextView livePaetner;
    @ViewBindHelper.ViewID(R.id.price)
    private TextView liveprice;
    @ViewBindHelper.ViewID(R.id.tv_live_detail_intro)
    private TextView liveDetailIntro;
    @ViewBindHelper.ViewID(R.id.tv_doctor_name)
    private TextView liveDoctorName;
    @ViewBindHelper.ViewID(R.id.tv_doctor_company)
    private TextView liveDoctorCompany;
    @ViewBindHelper.ViewID(R.id.tv_doctor_technical_title)
    private TextView liveDoctorTechn;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView liveTitle;
    @ViewBindHelper.ViewID(R.id.commitContent)
    private EditText ChartEdit;
    @ViewBindHelper.ViewID(R.id.sendCommit)
    private TextView ChartSend;
    @ViewBindHelper.ViewID(R.id.btn_sign_up)
    private Button btnjoin;
    @ViewBindHelper.ViewID(R.id.rel_price)
    private RelativeLayout relPrice;

    @ViewBindHelper.ViewID(R.id.chart_sendLL)
    private LinearLayout Linchart;
    @ViewBindHelper.ViewID(R.id.lin_sign_up)
    private LinearLayout Linjoin;
    @ViewBindHelper.ViewID(R.id.ll_bottom_replay_ui)
    private LinearLayout LinreplayUi;
    /**
     * Bottom container for the join, question and chat bars. Tab clicks, setViewData, onExpend and
     * onShrik show or hide it, and setViewData leaves it hidden while isExpend is true.
     */
    @ViewBindHelper.ViewID(R.id.fl_alignParentBottom)
    FrameLayout bottomFram;
    @ViewBindHelper.ViewID(R.id.image_grid)
    private CustomGridView mreplayGrid;
    @ViewBindHelper.ViewID(R.id.tv_reply)
    private EditText replayEdit;
    @ViewBindHelper.ViewID(R.id.btn_commit)
    private Button replayCommit;
    @ViewBindHelper.ViewID(R.id.rel_viewpager)
    private RelativeLayout relViewPager;
    @ViewBindHelper.ViewID(R.id.rel_share_buy)
    private RelativeLayout relSharebuy;
    @ViewBindHelper.ViewID(R.id.rel_video_info)
    private RelativeLayout relVideoInfo;
    @ViewBindHelper.ViewID(R.id.rel_live_d_intro)
    private RelativeLayout relLiveIntro;
    @ViewBindHelper.ViewID(R.id.doctor_live_info_detail)
    private RelativeLayout doctor_live_info_detail;
    @ViewBindHelper.ViewID(R.id.img_doctor_photo)
    private ImageView docPhoto;
    @ViewBindHelper.ViewID(R.id.tv_good_at)
    private TextView docGoodAt;
    @ViewBindHelper.ViewID(R.id.tv_doctor_intro)
    private TextView docIntro;
    @ViewBindHelper.ViewID(R.id.img_doctor_more)
    private ImageView liveMore;
    @ViewBindHelper.ViewID(R.id.img_pic_select)
    private ImageView replayPicSelect;
    @ViewBindHelper.ViewID(R.id.img_info_pic)
    private ImageView infoPic;

    @ViewBindHelper.ViewID(R.id.sv_live)
    private MyScrollView mScrollView;

    /**
     * Default sizes in pixels. onCreate overwrites all three from the display metrics and the
     * status-bar height before initFragments uses them to size the tab area.
     */
    private int StatusbarHight = 50;
    private int screenWidht = 1080;
    private int screenHeight = 1920;
    /**
     * Set by onConfigurationChanged. When it is true, onKeyDown and OnCompleted shrink the player
     * instead of leaving the page.
     */
    private boolean isOrientation_landscape = false;//是否为横屏
    /**
     * initIntroduction reads this flag. The arrow click toggles it, and setViewData resets it on
     * every reload from the login and joined state.
     */
    private boolean isliveMoreShows = true;//直播课程介绍是否展开
    private com.android.volley.extra.ImageDisplayOptions videoParam;
    /**
     * Only setViewData writes it. The tab clicks and the question-field touch read it to choose
     * between the question bar and the sign-up bar.
     */
    private boolean isJoined = false;//是否已报名
    /**
     * Total of other users' questions, taken from QUECallBack's page updates and raised by one
     * after each question this page posts.
     */
    private int QUEtotalresault = 0;

    /**
     * Assigned only in setPresenter and null until then, so the share-saving paths check it before
     * use.
     */
    SharePresenterImpl mPresenter;

    /**
     * Refuses a tenth image with a toast, because mAddImageCount already counts the images picked.
     * Otherwise it creates mFilesMap if needed and hides the keyboard so the choice menu is not
     * covered. The two labels are in the same order as the positions onItemClick handles: 0 takes
     * a photo and 1 opens the album.
     */
    public void addImage() {
        if (mAddImageCount >= photoLimit) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        if (mFilesMap == null) {
            mFilesMap = new HashMap<String, File>();
        }
        closeKeyboard();
        CommonUtil.alertShow6(this, "图片选择", new String[]{
                "打开照相机",
                "手机图库"
        });
    }

    private void findViews() {

    }

    //fragment
    private FragmentManager fm;
    /**
     * The four tab fragments in tab order, rebuilt in initFragments. Tab switching works through
     * the individual fields and mContent, not through this list.
     */
    private List<Fragment> fragments;
    /**
     * The tab fragment now shown. switchContent updates it, and setViewData, onShrik and LoadMore
     * compare against it to pick the bottom bar or decide whether to act.
     */
    private Fragment mContent;
    private LiveChartFragment lcFragment;
    private TeachNoteFragment TNFragment;//听课笔记
    private ExpertResponseFragment ERFragment;//专家回复
    private QuestionsFragment QFragment;//其他提问

    /**
     * Latest ad from getADMessage, or null before its reply. initmPlayer builds the ad image URL
     * from it, and PlayerAdClickCallBack opens its link.
     */
    private AdHome advertisement;//广告

    /**
     * Builds new instances of all four tab fragments, each tied to the scroll view passed in. The
     * chat fragment also gets the player. The three list tabs get the session id under "LIVE_ID".
     * initFragments calls this and then attaches the page callbacks, so those callbacks must be
     * set after every call.
     */
    public void newFragmentInstance(MyScrollView mScrollView, String live_id) {
        lcFragment = new LiveChartFragment();
        lcFragment.SetparentScrollView(mScrollView);
        lcFragment.setparentPlayer(mPlayer);
        TNFragment = new TeachNoteFragment();
        Bundle mBundle = new Bundle(1);
        mBundle.putString("LIVE_ID", live_id);
        TNFragment.setArguments(mBundle);
        TNFragment.SetparentScrollView(mScrollView);
        ERFragment = new ExpertResponseFragment();
        Bundle ERBundle = new Bundle(1);
        ERBundle.putString("LIVE_ID", live_id);
        ERFragment.setArguments(ERBundle);
        ERFragment.SetparentScrollView(mScrollView);
        QFragment = new QuestionsFragment();
        // The questions tab alone is created with isshowEdit false, so the activity's own bars do
        // the question entry.
        Bundle mQueBundle = new Bundle(2);
        mQueBundle.putString("LIVE_ID", live_id);
        mQueBundle.putBoolean("isshowEdit", false);
        QFragment.setArguments(mQueBundle);
        QFragment.SetparentScrollView(mScrollView);
    }

    /**
     * 专家回复
     */
    private DoctorConsultActicity.PageCallback ERFCallBack = new DoctorConsultActicity.PageCallback() {
        @Override
        public void onPageUpdate(int page, int totalPage, int totalResult) {

        }

        @Override
        public void onPageLayoutHide() {

        }
    };

    /**
     * 其他问题
     */
    private DoctorConsultActicity.PageCallback QUECallBack = new DoctorConsultActicity.PageCallback() {
        @Override
        public void onPageUpdate(int page, int totalPage, int totalResult) {
            // Only the total is kept; page and totalPage are ignored.
            QUEtotalresault = totalResult;
        }

        @Override
        public void onPageLayoutHide() {

        }
    };


    /**
     * Limit checked by addImage and passed to the album picker together with the current count.
     */
    private int photoLimit = 9;
    /**
     * A separate field with the same value 9. It is given to the gallery adapter and to the
     * handler's toast, so changing the limit means changing both fields.
     */
    private int PhotoLimit = 9;
    /**
     * Count of picked images. It is also the number in the newest mFilesMap key, because
     * onGetImageSuccess increments it before storing under "files"+count.
     */
    private int mAddImageCount;
    /**
     * Compressed files to upload, keyed "files1", "files2" and so on in thumbnail order. It stays
     * null until addImage or showReplayPopupWindow creates it, and it is cleared after a post the
     * server accepts.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * Kept index-for-index with pathList. The delete handlers remove the same position from both,
     * and the bulk clears recycle every bitmap before emptying the list.
     */
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    private List<String> pathList = new ArrayList<>();
    /**
     * setClickListener creates it for the bottom grid, but showReplayPopupWindow replaces it with
     * a new adapter for the popup grid. Later thumbnail updates go to whichever adapter was
     * created last.
     */
    private AskPicGridViewAdapter mPicAdapter;
    private LoginResultInfo mLoginResultInfo;
    /**
     * Created once and reused. Its buttons are set again on every tap so that each listener
     * captures the tapped position.
     */
    private BottomMenuDialog myAlertDialog;
    private PopupWindow popupReplayWindow;
    private PopupWindow popupWindow;
    /**
     * Filled from the "id" extra in onCreate. It is sent as the session id in the detail, collect,
     * join, pay and question requests.
     */
    private String liveId = "";
    private InputMethodManager imm;
    /**
     * Last parsed session detail. It is null until the first reply and reset to null when parsing
     * fails, so the callbacks that can run before the detail arrives test it first.
     */
    private LiveResultBaen mResultBaen;
    private com.android.volley.extra.ImageDisplayOptions param;
    /**
     * A tap on a thumbnail opens a menu to delete that image, delete all, view it large, or
     * cancel. position is the 0-based index shared by pathList and bitmapList.
     */
    private AdapterView.OnItemClickListener GridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (myAlertDialog == null) {
                myAlertDialog = new BottomMenuDialog(InteractiveLiveActivity.this, R.style.bottom_animation);
            }
            // show() is called before the texts and buttons are set.
            myAlertDialog.show();
            myAlertDialog.setTopText("请选择需要做的操作", 0);
            myAlertDialog.setSecondButton("删除所选的图片", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View popView) {
                    // The count is lowered first, so the renumbering loop below runs up to the new
                    // count plus one, which is the old highest key.
                    mAddImageCount--;
                    pathList.remove(mPicAdapter.getItem(position));
                    mPicAdapter.setData(pathList);
                    bitmapList.remove(bitmapList.get(position));
                    if (mFilesMap != null) {
                        // The loop below removes the key "files" + (position + 1), the 1-based key
                        // that onGetImageSuccess gave the thumbnail at this 0-based position. For
                        // position 0 that is "files1". Keys of later images move down by one.
                        mFilesMap.remove("files" + position + "1");
                        Iterator<String> iterator = mFilesMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            String str = iterator.next();
                            Log.d("alex", "Onclick: str==" + str + "position ==" + position);
                            if (("files" + (position + 1)).equals(str)) {
                                iterator.remove();
                                break;
                            }
                        }
                        // Example: with three images and position 0 deleted, mAddImageCount is now
                        // 2, so i runs from 2 to 3; files2 moves to files1 and files3 moves to
                        // files2. A missing key is skipped.
                        for (int i = position + 2; i <= mAddImageCount + 1; i++) {
                            File moved = mFilesMap.remove("files" + i);
                            if (moved != null) {
                                mFilesMap.put("files" + (i - 1), moved);
                            }
                        }
                    }
                    myAlertDialog.dismiss();
                }
            }, 0);
            myAlertDialog.setThirdButton("删除全部图片", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View popView) {
                    // Resets all the picked-image stores together, so the count, the keys, the
                    // thumbnails and the bitmaps stay in step.
                    mAddImageCount = 0;
                    pathList.clear();
                    if (mFilesMap != null) {
                        mFilesMap.clear();
                    }
                    mPicAdapter.setData(pathList);
                    // Bitmaps are recycled before the list is cleared, which frees their pixel
                    // memory at once.
                    for (Bitmap b : bitmapList) {
                        b.recycle();
                    }
                    bitmapList.clear();
                    myAlertDialog.dismiss();
                }
            }, 0);
            myAlertDialog.setFourthButton("查看大图", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View popView) {
                    try {
                        // The viewer is started through the application context. Any exception,
                        // such as no app to open the image, is only logged, and the finally block
                        // closes the menu either way.
                        MinoVioApplication.instance.startActivity(FileIntentUtil.getImageFileIntent(pathList.get(position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myAlertDialog.dismiss();
                    }
                }
            }, 0);
            myAlertDialog.setBottomButton("取消", new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onPopupClick(View popView) {
                    myAlertDialog.dismiss();
                }
            }, 0);
        }
    };
    HashMap<String, String> thumbnailList = new HashMap<>();
    /**
     * Player title, passed to setUrl. initmPlayer replaces it with the session subject once the
     * detail is loaded.
     */
    String title = "返回";
    boolean isCollect = false;//是否已收藏

    /**
     * Favourites this session under the module "zhuanjia_interact". Only status "200" changes
     * local state: collected becomes "1", the icon fills, and the player's collect state follows.
     * Any other status shows the server's msg. A reply without status or msg makes get throw
     * JSONException, which is only logged, and network errors are ignored.
     */
    private void CollectionConsult() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("recordId", liveId);
        params.put("module", "zhuanjia_interact");
        getRequest(ApiUrls.COLLECT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.get("status").toString();
                    String msg = object.get("msg").toString();
                    // The status is compared as text, so a numeric 200 in the JSON also matches
                    // after toString.
                    if ("200".equals(status)) {
                        showToast("收藏成功");
                        mResultBaen.data.collected = "1";
                        Collect.setImageResource(R.mipmap.nav_collection_black_fill);
                        if (mPlayer != null) {
                            mPlayer.SetCollect(true);
                        }
                    } else if (msg != null) {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Reverses CollectionConsult and sends no module. On "200" collected becomes "0" and both the
     * page icon and the player show the outline state. Failures follow the same rules as
     * CollectionConsult.
     */
    private void RemovCollectionConsult() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("recordId", liveId);
        getRequest(ApiUrls.REMOVE_COLLECT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.get("status").toString();
                    String msg = object.get("msg").toString();
                    if ("200".equals(status)) {
                        showToast("已取消收藏");
                        mResultBaen.data.collected = "0";
                        Collect.setImageResource(R.mipmap.nav_collection_black_linear);
                        if (mPlayer != null) {
                            mPlayer.SetCollect(false);
                        }
                    } else if (msg != null) {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * 课程详情
     */
    HttpUtil.ResultCallback LiveDetailCallback = new HttpUtil.ResultCallback() {
        // Any network error on the detail request is reported as the session being taken down, and
        // the page closes.
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast("此课程已下架");
            finish();
        }

        @Override
        public void onResponse(String url, String response) {
            // Gson errors become null, so an unparsable reply takes the same toast-and-finish path
            // as a reply with no data object.
            try {
                mResultBaen = new Gson().fromJson(response, LiveResultBaen.class);
            } catch (JsonSyntaxException e) {
                mResultBaen = null;
            }
            if (mResultBaen != null && mResultBaen.data != null) {
                setViewData(mResultBaen.data);
            } else {
                showToast("此课程已下架");
                finish();
            }
        }
    };

    /**
     * 报名成功
     */
    HttpUtil.ResultCallback UserJoinCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast(error.getMessage());
        }

        // The reply body is only logged. Reloading the detail lets setViewData switch to the
        // joined layout if the server now reports joined as 1.
        @Override
        public void onResponse(String url, String response) {
            Log.d("alex", "onResponse: 用户报名 " + response);
            getLiveDetailData();
        }
    };

    private void netSendQuestions() {
        String content = replayEdit.getText().toString().trim();
        netSendQuestions(content);
    }

    /**
     * Empty text only shows a toast; callers trim it first. With images, the files are uploaded
     * first under a progress dialog and the question is posted with the returned ids. Without
     * images it posts at once. If the upload returns no data, the server's message is shown and no
     * question is posted.
     */
    private void netSendQuestions(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
        } else {
            // Whether to upload depends on mFilesMap, not on pathList.
            if (mFilesMap != null && mFilesMap.size() > 0) {
                DialogHelper.showProgress(this, "", "正在请求网络，请稍候!", this);
                HttpUtil.uploadFiles(ApiUrls.UPLOAD_FILES, mFilesMap, this, new SimpleResponseListener(mToaster) {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        DialogHelper.dismissProgress();
                        super.onErrorResponse(url, error);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.d("alex", "onResponse: 图片上传" + url + response);
                        DialogHelper.dismissProgress();
                        // The ids in uploadResponseData are what doPublishLetter attaches, in the
                        // order the server returns them.
                        UploadFileResultInfoTwo resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = resultInfo.getUploadResponseData();
                        if (uploadResponseData != null && uploadResponseData.size() > 0) {
                            doPublishLetter(content, uploadResponseData);
                        } else {
                            ToastHelper2.show(InteractiveLiveActivity.this, "发表帖子失败，原因：上传图片，" + resultInfo.getMessage());
                        }
                    }
                });
            } else {
                doPublishLetter(content, null);
            }
        }
    }

    /**
     * User level name filled by initExp. It is empty until that reply and is copied into the
     * questions this page adds locally.
     */
    private String levelName = "";

    /**
     * Loads the ad for the "zhuanJiaInteract" position into advertisement. Errors keep the
     * previous value. It runs on every onResumeFragments alongside the detail request, so a player
     * started before this reply gets an empty ad image.
     */
    private void getADMessage() {
        RequestParams params = new RequestParams();
        params.put("position", "zhuanJiaInteract");
        getRequest(ApiUrls.AD_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                LogUtil.log(url);
                LogUtil.log(response);
                advertisement = MinoVioApplication.getInstance().getGson().fromJson(response, AdHome.class);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Posts the question with the session id, the stage value from StationalAge, the subject and
     * the token. Only status "200" clears the picked images and the text. The new question is then
     * added to QFragment locally, built from the same subject and upload data, instead of
     * reloading the list.
     */
    private void doPublishLetter(String subject, List<UploadFileResultInfoTwo.UploadResponseData> imageURLs) {
        RequestParams params = new RequestParams();
        params.put("zhuanjiaInteractId", liveId);
        params.put("gestationalAge", StationalAge());
        if (imageURLs != null && imageURLs.size() > 0) {
            int size = imageURLs.size();
            for (int i = 0; i < size; i++) {
                UploadFileResultInfoTwo.UploadResponseData data = imageURLs.get(i);
                // Image ids are indexed from 0, e.g. two uploads give images[0].attId and
                // images[1].attId.
                params.put("images[" + i + "].attId", data.getPhotoId());
            }
        }
        params.put("subject", subject);
        params.put("token", getToken());
        postRequest(ApiUrls.ADD_LIVE_QUESTION, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.get("status").toString();
                    String msg = object.get("msg").toString();
                    // On a refused post the images and text stay, so the user can send again.
                    if (!"200".equals(status)) {
                        if (msg != null) {
                            showToast(msg);
                        }
                        return;
                    }
                    mAddImageCount = 0;
                    if (mFilesMap != null) {
                        mFilesMap.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Recycling runs in its own try, so an exception there still lets the paths, the
                // thumbnails and the input be cleared below.
                try {
                    for (Bitmap b : bitmapList) {
                        b.recycle();
                    }
                    bitmapList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pathList.clear();
                mPicAdapter.setData(pathList);
                replayEdit.setText("");
                if (QFragment != null) {
                    UserQuestionItemBean bean = new UserQuestionItemBean();
                    // The local entry shows the stored nickName preference, or "我的提问" when none is
                    // saved.
                    bean.askerNickName = (String) SharedPrefUtils.get(MinoVioApplication.instance, "nickName", "我的提问");
                    bean.gestationalAge = StationalAge();
                    bean.subject = subject;
                    bean.askerLevelName = levelName;
                    if (imageURLs != null) {
                        List<UserQuestionItemImageBean> images = new ArrayList<>();
                        for (UploadFileResultInfoTwo.UploadResponseData data : imageURLs) {
                            UserQuestionItemImageBean imageBean = new UserQuestionItemImageBean();
                            imageBean.imageName = data.getAttachmentName();
                            imageBean.imageUrl = data.getUrl();
                            images.add(imageBean);
                        }
                        bean.images = images;
                    }
                    QFragment.AddnewQuestions(bean);
                    QUEtotalresault = QUEtotalresault + 1;
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(error.getMessage());
            }
        });

    }

    /**
     * Loads the doctor's avatar as a circle, showing the default head image while it loads or when
     * the URL fails.
     */
    private void setDocPhoto(String url) {
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(url), R.drawable.default_mother_head, docPhoto);
    }

    /**
     * Fills the page from a detail reply and chooses the layout. A user who has not joined and is
     * not a VIP member gets the price and sign-up bar instead of the tabs, styled by payType: "1"
     * gold (integral), "2" money (rmb), anything else free. A joined or VIP user gets the tabs and
     * the question bar, with input turned off when status is "3". It runs on every reload, so both
     * branches set visibility explicitly.
     */
    private void setViewData(LiveResultBaen.Data data) {
        liveTitle.setText(data.subject);
        initVideoLayout(data);
        initInfoShows(data);
        relPrice.setVisibility(View.GONE);
        if (lcFragment != null) {
            lcFragment.SetJoinState(1 == data.joined);
            // The room id goes to the chat fragment only when it is neither null nor empty.
            if (!TextUtils.isEmpty(ViewHelper.nullToEmpty(data.roomId))) {
                lcFragment.SetChartRoomid(data.roomId);
            }
        }
        // Stored under key_live_chart_room_id; onDestroy resets it to an empty string.
        SharedPrefUtils.put(this, "key_live_chart_room_id", data.roomId);
        // Only the filled state is applied here. Collected "0" leaves the icon as it already is.
        if ("1".equals(data.collected)) {
            Collect.setImageResource(R.mipmap.nav_collection_black_fill);
        }
        ERFragment.setDocInfo(data.id, data.doctorName, data.doctorPosition);
        if (1 != data.joined && !CommonUtil.isVipMember()) {
            isJoined = false;
            relViewPager.setVisibility(View.GONE);
            // Logged-in users see the doctor details expanded, and guests see them collapsed.
            if (CommonUtil.getToken() != null) {
                isliveMoreShows = true;
                initIntroduction();
            } else {
                isliveMoreShows = false;
                initIntroduction();
            }
            // While the player is expanded the bottom bar stays hidden; onShrik decides again when
            // it shrinks.
            if (!isExpend) {
                bottomFram.setVisibility(View.VISIBLE);
            }
            Linjoin.setVisibility(View.VISIBLE);
            LinreplayUi.setVisibility(View.GONE);
            Linchart.setVisibility(View.GONE);
            livebuyBtn.setVisibility(View.VISIBLE);
            if ("1".equals(data.payType)) {
                livebuyBtn.setTextColor(getResources().getColor(R.color.tvColor_yellow));
                livebuyBtn.setBackgroundResource(R.drawable.custom_round_normal_yellow);
                CenteredImageSpan goldSpan = new CenteredImageSpan(this, R.drawable.icon_gold);
                // The span covers the four characters of "icon", so the gold icon takes their
                // place and the price follows after the space; e.g. integral "20" shows the icon
                // and then " 20".
                SpannableString priceText = new SpannableString("icon " + data.integral);
                priceText.setSpan(goldSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                liveprice.setText(priceText);
                liveprice.setTextColor(getResources().getColor(R.color.tvColor_yellow));
                liveprice.setBackgroundResource(R.drawable.round_btn_bg_yellow);
                tvCurrency.setVisibility(View.VISIBLE);
                tvCurrency.setText("");
                tvCurrency.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_gold));
                tvPrice.setText(data.integral);
            } else if ("2".equals(data.payType)) {
                livebuyBtn.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                livebuyBtn.setBackgroundResource(R.drawable.custom_round_normal_red);
                liveprice.setCompoundDrawables(null, null, null, null);
                liveprice.setText("¥" + data.rmb);
                liveprice.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                liveprice.setBackgroundResource(R.drawable.round_btn_bg_red);
                tvCurrency.setVisibility(View.VISIBLE);
                tvCurrency.setText(Currency.getInstance(Locale.CHINA).getSymbol());
                tvCurrency.setBackground(null);
                tvPrice.setText(data.rmb);
            } else {
                livebuyBtn.setVisibility(View.GONE);
                liveprice.setCompoundDrawables(null, null, null, null);
                liveprice.setText("免费");
                liveprice.setTextColor(getResources().getColor(R.color.tvColor_green));
                liveprice.setBackgroundResource(R.drawable.round_btn_bg_green);
                tvCurrency.setVisibility(View.GONE);
                tvPrice.setText("免费");
                tvShare.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
            }
            relPrice.setClickable(true);
            // freeLimited sets tvShare last, so it overrides the hiding done for free sessions
            // above.
            if (data.freeLimited) {
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
            }
        } else {
            relViewPager.setVisibility(View.VISIBLE);
            isJoined = true;
            isliveMoreShows = false;
            initIntroduction();
            Linjoin.setVisibility(View.GONE);
            livebuyBtn.setVisibility(View.GONE);
            liveprice.setCompoundDrawables(null, null, null, null);
            liveprice.setText("已报名");
            liveprice.setTextColor(getResources().getColor(R.color.onet_color));
            liveprice.setBackgroundResource(R.drawable.round_btn_bg_black);
            relPrice.setClickable(false);
            relSharebuy.setVisibility(View.GONE);
            if (!isExpend) {
                bottomFram.setVisibility(View.VISIBLE);
            }
            LinreplayUi.setVisibility(View.VISIBLE);
            // Status "3" turns off both the question and chat inputs and shows notice hints. Any
            // other status turns them back on, because the same views are reused across reloads.
            if ("3".equals(data.status)) {
                replayEdit.setHint("活动结束，停止提问");
                replayEdit.setEnabled(false);
                replayPicSelect.setClickable(false);
                replayCommit.setClickable(false);
                ChartEdit.setHint("活动结束，停止讨论");
                ChartEdit.setEnabled(false);
                ChartSend.setClickable(false);
            } else {
                replayEdit.setHint("向专家提问");
                replayEdit.setEnabled(true);
                replayPicSelect.setClickable(true);
                replayCommit.setClickable(true);
                ChartEdit.setHint("在这里输入聊天内容");
                ChartEdit.setEnabled(true);
                ChartSend.setClickable(true);
            }
            // On the chat tab the chat input replaces the question bar, as the chat tab click
            // does.
            if (mContent == lcFragment) {
                LinreplayUi.setVisibility(View.GONE);
                Linchart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the cached key_babe_state to the gestationalAge value: "1" gives the gestation number
     * as text, "2" the baby age string, "3" the string "0". A missing or unknown state falls back
     * to the gestation number.
     */
    private String StationalAge() {
        String state = (String) ConfigCache.get("key_babe_state");
        if (state != null) {
            switch (state) {
                case "1":
                    return String.valueOf(CommonUtil.getmUserGestation());
                case "2":
                    return CommonUtil.getUserBabiAge();
                case "3":
                    return "0";
                default:
                    break;
            }
        }
        return String.valueOf(CommonUtil.getmUserGestation());
    }

    /**
     * Fills the header, schedule, partner line and doctor card. sessionDate is reformatted from
     * yyyy-MM-dd to MM月dd日, and the time shows as start-end. The partner and hospital lines are
     * hidden when their text is null or empty.
     */
    private void initInfoShows(LiveResultBaen.Data data) {
        setDocPhoto(data.doctorAvatarUrl);
        livename.setText(data.subject);
        liveauthor.setText("主持人：" + data.anchorman);
        mPlayer.setDocName("主持人：" + data.anchorman);
        livedayTime.setText(CommonUtil.ExchangeTimeformat(data.sessionDate, "yyyy-MM-dd", "MM月dd日"));
        livestartTime.setText(data.startTime + "-" + data.endTime);
        if (TextUtils.isEmpty(ViewHelper.nullToEmpty(data.partnerName))) {
            livePaetner.setVisibility(View.GONE);
        } else {
            livePaetner.setVisibility(View.VISIBLE);
            livePaetner.setText("合作单位：" + data.partnerName);
        }
        liveDoctorName.setText(data.doctorName);
        liveDoctorTechn.setText(data.doctorPosition);
        if (TextUtils.isEmpty(ViewHelper.nullToEmpty(data.hospitalName))) {
            liveDoctorCompany.setVisibility(View.GONE);
        } else {
            liveDoctorCompany.setVisibility(View.VISIBLE);
            // The hospital name and the departments share one line, joined by getDoctTech's
            // leading spaces.
            liveDoctorCompany.setText(data.hospitalName + getDoctTech(data.doctorDepartments));
        }
        CenteredImageSpan goodAtSpan = new CenteredImageSpan(this, R.drawable.icon_good_at);
        // As with the price, the span covers the first four characters. The two spaces after
        // "icon" separate the picture from the label.
        SpannableString goodAtText = new SpannableString("icon  擅长：" + data.doctorGood);
        goodAtText.setSpan(goodAtSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CenteredImageSpan introSpan = new CenteredImageSpan(this, R.drawable.icon_introduce);
        SpannableString introText = new SpannableString("icon  介绍：" + data.doctorDescription);
        introText.setSpan(introSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        docGoodAt.setText(goodAtText);
        docIntro.setText(introText);
        // Images inside the HTML introduction are loaded by an image getter bound to liveDetailIntro.
        liveDetailIntro.setText(Html.fromHtml(data.introduce, new HtmlImageGetter(liveDetailIntro, this), null));
    }

    /**
     * Gallery selections made in the question popup. It is seeded from pathList's size each time
     * the popup opens, updated by the adapter's selection listener, and lowered when a thumbnail
     * is deleted.
     */
    private int selectTotal = 0;

    /**
     * Creates the thumbnail adapter for the bottom grid and sends every header, tab and bar click
     * to onClick, so a new button registered here also needs a case there.
     */
    private void setClickListener() {
        mPicAdapter = new AskPicGridViewAdapter(this, screenWidht);
        mreplayGrid.setAdapter(mPicAdapter);
        ShareBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        Collect.setOnClickListener(this);
        infoPic.setOnClickListener(this);
        liveMore.setOnClickListener(this);
        vTitle1.setOnClickListener(this);
        vTitle2.setOnClickListener(this);
        vTitle3.setOnClickListener(this);
        vTitle4.setOnClickListener(this);
        btnjoin.setOnClickListener(this);
        replayPicSelect.setOnClickListener(this);
        replayCommit.setOnClickListener(this);
        relPrice.setOnClickListener(this);
        ChartSend.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        mreplayGrid.setOnItemClickListener(GridItemClickListener);
        replayEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击提问输入框时切换到其他提问页
                if (mContent != QFragment) {
                    switchContent(mContent, QFragment);
                    onPageSelected(3);
                    bottomFram.setVisibility(View.VISIBLE);
                    if (isJoined) {
                        Linchart.setVisibility(View.GONE);
                        LinreplayUi.setVisibility(View.VISIBLE);
                    } else {
                        Linjoin.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false lets the EditText still take focus and open the keyboard after
                // the tab switch.
                return false;
            }
        });
    }

    /**
     * Only for logged-in users. It fetches the level name used in locally added questions; parse
     * errors and refused replies leave levelName empty.
     */
    private void initExp() {
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            getRequest(ApiUrls.EXP_INFO, params, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    if (response != null) {
                        ExpInfoResult result = null;
                        try {
                            result = new JsonParser(response).parse(ExpInfoResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && result.isResponseOk()) {
                            levelName = result.data.LevelName;
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                }
            });
        }
    }

    /**
     * Sizes the tab area to the screen height left under the half-width video, the status bar and
     * the bars below, builds the fragments, and shows the chat tab first. It reads screenWidht,
     * screenHeight, StatusbarHight and liveId, so onCreate must set those first.
     */
    private void initFragments() {
        mLoginResultInfo = CommonUtil.getLoginInfo();
        // Example: a 1080x1920 screen with a 75 px status bar, and dp2px giving 264 px for 88dp,
        // yields 1920 - 540 - 75 - 10 - 264 = 1031 px.
        relViewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWidht,
                screenHeight - screenWidht / 2 - StatusbarHight - 10 - CommonUtil.dp2px(this, 88.0F)));
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        newFragmentInstance(mScrollView, liveId);
        ERFragment.setParentCallback(ERFCallBack);
        QFragment.setParentCallback(QUECallBack);
        fm = getSupportFragmentManager();
        fragments.add(lcFragment);
        fragments.add(TNFragment);
        fragments.add(ERFragment);
        fragments.add(QFragment);
        mContent = lcFragment;
        // Only the chat fragment is added now. switchContent adds each other fragment the first
        // time its tab is chosen.
        fm.beginTransaction().add(R.id.rel_fragment_contents, lcFragment).commit();
        vTitle1.setTextColor(getResources().getColor(R.color.tvColorfe787f));
    }

    /**
     * Every result goes to mImageGetter, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mImageGetter.onActivityResult(requestCode, resultCode, data);
    }

    private void backScollTop() {
        mScrollView.scrollTo(10, 10);
    }

    /**
     * Handles every view registered in setClickListener and then hands the click to the base
     * class. Actions that need an account send guests to LoginActivity first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_collection:
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    break;
                }
                if (mResultBaen != null && mResultBaen.data != null) {
                    if ("1".equals(mResultBaen.data.collected)) {
                        RemovCollectionConsult();
                    } else {
                        CollectionConsult();
                    }
                }
                break;
            case R.id.btn_commit:
                netSendQuestions();
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_sign_up:
                if (mResultBaen != null && mResultBaen.data != null) {
                    if (CommonUtil.getToken() == null) {
                        launchActivity(LoginActivity.class);
                        break;
                    }
                    // Sign-up rules: a freeLimited session must be shared first; status "3" signs
                    // up directly; payType "1" or "2" goes to doSignUp's pay dialog; any other
                    // session is also shared first.
                    if (mResultBaen.data.freeLimited) {
                        DialogHelper.showConfirm(InteractiveLiveActivity.this, "温馨提示", "分享直播后才能报名，请立即分享", "取消", "立即分享", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                // Only index 2 starts the share; any other index just closes the
                                // dialog.
                                if (index == 2) {
                                    WechatShare(mResultBaen.data.freeLimited);
                                }
                            }
                        }, new Bundle()).display();
                    } else {
                        // Status "3" skips both the share prompt and the payType check.
                        if (TextUtils.equals("3", mResultBaen.data.status)) {
                            doSignUp();
                            break;
                        }
                        if (TextUtils.equals(mResultBaen.data.payType, "1") || TextUtils.equals(mResultBaen.data.payType, "2")) {
                            doSignUp();
                        } else {
                            // Here freeLimited is false, so WechatShare signs up as soon as the
                            // share succeeds. A freeLimited share is saved with the presenter
                            // instead, and the reload comes from ShareSuccess.
                            DialogHelper.showConfirm(InteractiveLiveActivity.this, "温馨提示", "分享直播后才能报名，请立即分享", "取消", "立即分享", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int index) {
                                    if (index == 2) {
                                        WechatShare(mResultBaen.data.freeLimited);
                                    }
                                }
                            }, new Bundle()).display();
                        }
                    }
                } else {
                    showToast("未找到课程信息");
                }
                break;
            case R.id.img_doctor_more:
                isliveMoreShows = !isliveMoreShows;
                initIntroduction();
                break;
            case R.id.img_pic_select:
                addImage();
                break;
            // The expert-answer and question tabs always show the bottom bar: the question bar for
            // joined users, the sign-up bar otherwise.
            case R.id.lin_vpager_title3:
                switchContent(mContent, ERFragment);
                onPageSelected(2);
                bottomFram.setVisibility(View.VISIBLE);
                if (isJoined) {
                    Linchart.setVisibility(View.GONE);
                    LinreplayUi.setVisibility(View.VISIBLE);
                } else {
                    Linjoin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lin_vpager_title4:
                switchContent(mContent, QFragment);
                onPageSelected(3);
                bottomFram.setVisibility(View.VISIBLE);
                if (isJoined) {
                    Linchart.setVisibility(View.GONE);
                    LinreplayUi.setVisibility(View.VISIBLE);
                } else {
                    Linjoin.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the price signs up directly, without the share step the sign-up button
            // applies. setViewData makes it clickable only before joining.
            case R.id.rel_price:
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    break;
                }
                doSignUp();
                break;
            // Sends the trimmed chat text through the chat fragment, then clears the box and hides
            // the keyboard. Nothing happens when lcFragment is null.
            case R.id.sendCommit:
                if (null != lcFragment) {
                    lcFragment.myrealSendMsg(ChartEdit.getText().toString().trim());
                    ChartEdit.setText("");
                    closeKeyboard();
                }
                break;
            case R.id.tv_buy:
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    break;
                }
                if (mResultBaen.data.freeLimited) {
                    DialogHelper.showConfirm(InteractiveLiveActivity.this, "温馨提示", "分享直播后才能报名，请立即分享", "取消", "立即分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int index) {
                            if (index == 2) {
                                WechatShare(mResultBaen.data.freeLimited);
                            }
                        }
                    }, new Bundle()).display();
                } else {
                    if (TextUtils.equals("3", mResultBaen.data.status)) {
                        doSignUp();
                        break;
                    }
                    if (TextUtils.equals(mResultBaen.data.payType, "1") || TextUtils.equals(mResultBaen.data.payType, "2"))
                        doSignUp();
                    else
                        DialogHelper.showConfirm(InteractiveLiveActivity.this, "温馨提示", "分享直播后才能报名，请立即分享", "取消", "立即分享", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                if (index == 2) {
                                    WechatShare(mResultBaen.data.freeLimited);
                                }
                            }
                        }, new Bundle()).display();
                }
                break;
            case R.id.tv_share:
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    break;
                }
                DialogHelper.showConfirm(InteractiveLiveActivity.this, "温馨提示", "分享直播后才能报名，请立即分享", "取消", "立即分享", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int index) {
                        if (index == 2) {
                            WechatShare(true);
                        }
                    }
                }, new Bundle()).display();
                break;
            // The chat tab changes the bottom bar only for joined users; guests keep the bar
            // already shown.
            case R.id.tv_vpager_title1:
                switchContent(mContent, lcFragment);
                onPageSelected(0);
                if (isJoined) {
                    bottomFram.setVisibility(View.VISIBLE);
                    LinreplayUi.setVisibility(View.GONE);
                    Linchart.setVisibility(View.VISIBLE);
                }
                break;
            // The notes tab hides the bottom bar for joined users only.
            case R.id.tv_vpager_title2:
                switchContent(mContent, TNFragment);
                onPageSelected(1);
                if (isJoined) {
                    bottomFram.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // super.onClick runs after every case, including the back button's finish.
        super.onClick(v);
    }

    /**
     * Shares getShareContent() on the Wechat platform and shows the outcome as a toast with the
     * platform name: arg1 1 success, 2 failure, 3 cancel. After a success with shareOwn false the
     * user is signed up at once. With shareOwn true the share is saved as module "3" for this
     * session, and the presenter's ShareSuccess then reloads the detail.
     */
    private void WechatShare(boolean shareOwn) {
        ShareContent content = getShareContent();
        content.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareTo(content, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj is cast to Platform for its name, so every message this callback gets
                // must carry one.
                String name = ((Platform) msg.obj).getName();
                switch (msg.arg1) {
                    case 1:
                        name = name + "分享成功";
                        if (!shareOwn) {
                            doSignUp();
                        } else if (mPresenter != null) {
                            RequestParams shareparams = new RequestParams();
                            shareparams.put("token", getToken());
                            shareparams.put("module", "3");
                            shareparams.put("recordId", mResultBaen.data.id);
                            mPresenter.saveShare(shareparams);
                        }
                        break;
                    case 2:
                        name = name + "分享失败";
                        break;
                    case 3:
                        name = name + "分享已取消";
                        break;
                    default:
                        break;
                }
                showToast(name);
                return false;
            }
        });
    }

    /**
     * true shows the doctor details with the down arrow, and false hides them with the up arrow.
     */
    private void initIntroduction() {
        if (isliveMoreShows) {
            liveMore.setImageResource(R.mipmap.btn_arrow_gray_down_h);
            doctor_live_info_detail.setVisibility(View.VISIBLE);
        } else {
            liveMore.setImageResource(R.mipmap.btn_arrow_gray_up_h);
            doctor_live_info_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the blurred cover first. Only when status is "2" and the user has joined or is a VIP
     * member does it start the live stream at once. In every other case the cover stays and
     * OnStartPlay decides what to play.
     */
    private void initVideoLayout(LiveResultBaen.Data data) {
        picLayout.setVisibility(View.VISIBLE);
        showVideoImage(data.logo);
        if (data.joined != 1 && !CommonUtil.isVipMember() || !"2".equals(data.status)) {
            if (CommonUtil.isVipMember() && "2".equals(data.status)) {
                picLayout.setVisibility(View.GONE);
                // Index 0 holds the RTMP URL and index 1 the HLS URL. initmPlayer uses only index
                // 0 when a token is present.
                String[] paths = new String[2];
                LiveResultBaen.Data liveData = mResultBaen.data;
                paths[0] = liveData.rtmpPlayUrl;
                paths[1] = liveData.hlsPlayUrl;
                initmPlayer(true, 1, paths, liveData.token);
                mPresenter.sendInteraction(CommonUtil.getToken(), data.id, 0, data.subject, data.doctorName);
            }
        } else {
            picLayout.setVisibility(View.GONE);
            String[] paths = new String[2];
            LiveResultBaen.Data liveData = mResultBaen.data;
            paths[0] = liveData.rtmpPlayUrl;
            paths[1] = liveData.hlsPlayUrl;
            initmPlayer(true, 1, paths, liveData.token);
            mPresenter.sendInteraction(CommonUtil.getToken(), data.id, 1, data.subject, data.doctorName);
        }
    }

    /**
     * Gives the player its URLs, ad image, title and collect state. When getNetType is not 1,
     * playback starts only after the user taps continue in a dialog, and cancel starts nothing.
     * The ad image is an absolute URL, IMAGE_HOST plus a relative path, or "" when there is no ad
     * photo or it is "null".
     */
    private void initmPlayer(boolean isLive, int mPlayType, String[] mPaths, String mParams) {
        if (mResultBaen != null && mResultBaen.data != null) {
            if (TextUtils.equals("1", mResultBaen.data.collected)) {
                isCollect = true;
            }
            title = mResultBaen.data.subject;
        }
        if (CommonUtil.getNetType(this) != 1) {
            // 非 wifi 网络时先提示流量消耗
            WIFIDialog = new CoursePayDialog(this, R.style.MyDialog2, "", "", new CoursePayDialog.CoursePayCallback() {
                @Override
                public void onConfirm() {
                    WIFIDialog.dismiss();
                    picLayout.setVisibility(View.GONE);
                    String adPhoto;
                    if (advertisement != null && advertisement.data != null
                            && !TextUtils.isEmpty(advertisement.data.photo)
                            && !"null".equals(advertisement.data.photo)) {
                        // An absolute http or https URL is kept as it is; a relative one is
                        // prefixed, e.g. "a/b.jpg" becomes IMAGE_HOST + "a/b.jpg".
                        if (advertisement.data.photo.contains("http://") || advertisement.data.photo.contains("https://")) {
                            adPhoto = advertisement.data.photo;
                        } else {
                            adPhoto = ApiUrls.IMAGE_HOST + advertisement.data.photo;
                        }
                    } else {
                        adPhoto = "";
                    }
                    // A token that is neither empty nor "null" selects the single-URL setUrl with
                    // mPaths[0]; otherwise the whole path array is passed.
                    if (!TextUtils.isEmpty(mParams) && !TextUtils.equals("null", mParams)) {
                        mPlayer.setUrl(isLive, mPlayType, mPaths[0], mParams, adPhoto, title, isCollect);
                    } else {
                        mPlayer.setUrl(isLive, mPlayType, mPaths, adPhoto, title, isCollect);
                    }
                }

                @Override
                public void cancel() {
                    WIFIDialog.dismiss();
                }
            });
            // The dialog is 4/5 of the window width and 3/5 of its height, e.g. 864x1152 on
            // 1080x1920. The texts are set after show().
            WIFIDialog.getWindow().setLayout(CommonUtil.getWindowWidth(this) * 4 / 5, CommonUtil.getWindowHeigh(this) * 3 / 5);
            WIFIDialog.show();
            WIFIDialog.setIndexText("温馨提示");
            WIFIDialog.setContentText("您当前为非wifi网络，可能产生流量费用，土豪可继续");
            WIFIDialog.setButtonTexts("取消", "继续");
        } else {
            // On Wi-Fi the same ad-URL and token rules apply, with no dialog.
            picLayout.setVisibility(View.GONE);
            String adPhoto;
            if (advertisement != null) {
                AdHome.ADData adData = advertisement.data;
                if (adData != null && !TextUtils.isEmpty(adData.photo) && !"null".equals(advertisement.data.photo)) {
                    if (advertisement.data.photo.contains("http://") || advertisement.data.photo.contains("https://")) {
                        adPhoto = advertisement.data.photo;
                    } else {
                        adPhoto = ApiUrls.IMAGE_HOST + advertisement.data.photo;
                    }
                } else {
                    adPhoto = "";
                }
            } else {
                adPhoto = "";
            }
            if (!TextUtils.isEmpty(mParams) && !TextUtils.equals("null", mParams)) {
                mPlayer.setUrl(isLive, mPlayType, mPaths[0], mParams, adPhoto, title, isCollect);
            } else {
                mPlayer.setUrl(isLive, mPlayType, mPaths, adPhoto, title, isCollect);
            }
        }
    }

    /**
     * Opens PartnerInfoActivity with partnerDesc under "info". It does nothing before the detail
     * has loaded.
     */
    public void PaetnerInfo(View v) {
        if (mResultBaen == null || mResultBaen.data == null) {
            return;
        }
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        intent.putExtra("info", mResultBaen.data.partnerDesc);
        startActivity(intent);
    }


    /**
     * Hides the current tab fragment and shows the target, adding it to rel_fragment_contents the
     * first time. Choosing the tab already shown does nothing. commitAllowingStateLoss lets a
     * switch made after the state was saved go through instead of throwing.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.rel_fragment_contents, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * The work is posted with runOnUiThread, so it runs on the main thread whichever thread the
     * player reports from. The cover comes back, and the error text is shown, or a default message
     * when it is empty.
     */
    @Override
    public void onError(String error) {
        runOnUiThread(() -> {
            picLayout.setVisibility(View.VISIBLE);
            if (mResultBaen != null && mResultBaen.data != null) {
                showVideoImage(mResultBaen.data.logo);
            }
            if (!TextUtils.isEmpty(error)) {
                ToastHelper2.show(this, error);
            } else ToastHelper2.show(this, "播放失败，地址无效");
        });
    }

    /**
     * Loads the cover blurred and center-cropped into infoPic, with bg_banner1 shown while
     * loading.
     */
    private void showVideoImage(String url) {
        if (videoParam == null) {
            videoParam = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
            videoParam.loadingImage = R.drawable.bg_banner1;
        }
        ImageUtils.loadBlurCenterCrop(this, ImageUtils.getFullUrl(url), infoPic, R.drawable.bg_banner1);
    }

    /**
     * Chooses what the play button does from status: "2" plays live, "0" or "1" means not started,
     * anything else plays a replay. VIP members and joined users get the same choice but send 0
     * and 1 to sendInteraction. Guests only get a toast, and an empty status does nothing.
     */
    @Override
    public void OnStartPlay() {
        if (mResultBaen != null && mResultBaen.data != null && !TextUtils.isEmpty(ViewHelper.nullToEmpty(mResultBaen.data.status))) {
            if (CommonUtil.isVipMember()) {
                if ("2".equals(mResultBaen.data.status)) {
                    picLayout.setVisibility(View.GONE);
                    initmPlayer(true, 1, new String[]{mResultBaen.data.rtmpPlayUrl, mResultBaen.data.hlsPlayUrl}, mResultBaen.data.token);
                    mPresenter.sendInteraction(CommonUtil.getToken(), mResultBaen.data.id, 0, mResultBaen.data.subject, mResultBaen.data.doctorName);
                } else if ("0".equals(mResultBaen.data.status) || "1".equals(mResultBaen.data.status)) {
                    picLayout.setVisibility(View.VISIBLE);
                    showVideoImage(mResultBaen.data.logo);
                    ToastHelper2.show(this, "直播还未开始");
                } else {
                    // When both replay URLs are empty the toast asks the user to wait and nothing
                    // starts.
                    if (TextUtils.isEmpty(mResultBaen.data.storyUrl) && TextUtils.isEmpty(mResultBaen.data.hlsPlayUrl)) {
                        showToast("录播视频还在处理，请耐心等候");
                    } else {
                        picLayout.setVisibility(View.GONE);
                        // A replay plays storyUrl, or hlsPlayUrl when storyUrl is empty, with
                        // isLive false and type 2.
                        initmPlayer(false, 2, new String[]{TextUtils.isEmpty(mResultBaen.data.storyUrl) ? mResultBaen.data.hlsPlayUrl : mResultBaen.data.storyUrl}, mResultBaen.data.token);
                        mPresenter.sendInteraction(CommonUtil.getToken(), mResultBaen.data.id, 0, mResultBaen.data.subject, mResultBaen.data.doctorName);
                    }
                }
            } else {
                if (1 == mResultBaen.data.joined) {
                    if ("2".equals(mResultBaen.data.status)) {
                        picLayout.setVisibility(View.GONE);
                        initmPlayer(true, 1, new String[]{mResultBaen.data.rtmpPlayUrl, mResultBaen.data.hlsPlayUrl}, mResultBaen.data.token);
                        mPresenter.sendInteraction(CommonUtil.getToken(), mResultBaen.data.id, 1, mResultBaen.data.subject, mResultBaen.data.doctorName);
                    } else if ("0".equals(mResultBaen.data.status) || "1".equals(mResultBaen.data.status)) {
                        picLayout.setVisibility(View.VISIBLE);
                        showVideoImage(mResultBaen.data.logo);
                        ToastHelper2.show(this, "直播还未开始");
                    } else {
                        if (TextUtils.isEmpty(mResultBaen.data.storyUrl) && TextUtils.isEmpty(mResultBaen.data.hlsPlayUrl)) {
                            showToast("录播视频还在处理，请耐心等候");
                        } else {
                            picLayout.setVisibility(View.GONE);
                            initmPlayer(false, 2, new String[]{TextUtils.isEmpty(mResultBaen.data.storyUrl) ? mResultBaen.data.hlsPlayUrl : mResultBaen.data.storyUrl}, mResultBaen.data.token);
                            mPresenter.sendInteraction(CommonUtil.getToken(), mResultBaen.data.id, 1, mResultBaen.data.subject, mResultBaen.data.doctorName);
                        }
                    }
                } else {
                    if ("3".equals(mResultBaen.data.status)) {
                        ToastHelper2.show(this, "尚未报名，无法收看精彩回顾");
                    } else {
                        ToastHelper2.show(this, "尚未报名，无法收看直播");
                    }
                }
            }
        }
    }


    /**
     * Opens the chat popup; the popup collects its own text.
     */
    @Override
    public void PlayersendMessageCallback(String qas) {
        showChatMessagePopupWindow();
    }

    /**
     * From Android M on, storage permission is requested first, and the question popup opens only
     * once it is granted.
     */
    @Override
    public void PlayersendAskingCallBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionCheck();
        } else {
            showReplayPopupWindow();
        }
    }

    /**
     * Requests the detail for liveId and adds the token only when the user is logged in. The reply
     * goes to LiveDetailCallback.
     */
    private void getLiveDetailData() {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        getRequest(ApiUrls.LIVE_DETAIL + liveId, params, LiveDetailCallback);
    }

    /**
     * Returns "" for a null or empty list. Otherwise it returns two spaces and then each
     * department name followed by a space, e.g. [A, B] gives "  A B ".
     */
    private String getDoctTech(List<LiveResultBaen.DoctorDepartments> data) {
        StringBuilder str = new StringBuilder();
        if (data != null && data.size() > 0) {
            str.append("  ");
            for (LiveResultBaen.DoctorDepartments e : data) {
                str.append(e.departmentName + " ");
            }
        }

        return str.toString();
    }

    /**
     * Message 0 shows the image limit from PhotoLimit, and other codes are ignored. The gallery
     * adapter is given this handler, and the chat popup posts its keyboard toggle through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(InteractiveLiveActivity.this, "最多选择" + PhotoLimit + "张图片", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Built once by getShareContent and then reused, so later detail reloads do not change it.
     */
    private ShareContent shareContent;

    /**
     * Replaced by a new dialog on each mobile-data play request.
     */
    private CoursePayDialog WIFIDialog = null;


    /**
     * Position 0 (camera) asks for the camera and both storage permissions; position 1 (album)
     * asks only to read storage. Below Jelly Bean both start without asking. A denial shows a
     * dialog that points to the permission settings.
     */
    @Override
    public void onItemClick(Object item, int position) {
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(InteractiveLiveActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDenied(InteractiveLiveActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        mImageGetter.takePicture();
                    }
                });
            } else {
                mImageGetter.takePicture();
            }
        } else if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(InteractiveLiveActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDenied(InteractiveLiveActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        mImageGetter.openAlbum(mAddImageCount, photoLimit);
                    }
                });
            } else {
                mImageGetter.openAlbum(mAddImageCount, photoLimit);
            }
        }

    }


    /**
     * User's whole-number gold balance, saved by checkScore when it is too low and passed to the
     * points page.
     */
    int msGoldcore = 0;
    CoursePayDialog MoreGold = null;

    /**
     * Reused dialog that offers to explain how to earn gold; it is built on first use with
     * MoreGoldListener.
     */
    private void ShowMoreGoldDialog() {
        if (MoreGold == null) {
            MoreGold = new CoursePayDialog(this, R.style.MyDialog2, "", "", MoreGoldListener);
        }
        MoreGold.getWindow().setLayout(CommonUtil.getWindowWidth(this) * 4 / 5, CommonUtil.getWindowHeigh(this) * 3 / 5);
        MoreGold.show();
        MoreGold.setIndexText("温馨提示");
        MoreGold.setContentText("您的金币余额不足，是否需要了解如何赚取金币");
        MoreGold.setButtonTexts("取消", "去了解");
    }

    /**
     * Confirm opens JifenZhuyeActivity with the saved balance as text under the jifen string key.
     */
    CoursePayDialog.CoursePayCallback MoreGoldListener = new CoursePayDialog.CoursePayCallback() {
        @Override
        public void onConfirm() {
            MoreGold.dismiss();
            Bundle mBundle = new Bundle();
            mBundle.putString(getString(R.string.jifen), "" + msGoldcore);
            launchActivity(JifenZhuyeActivity.class, mBundle);
        }

        @Override
        public void cancel() {
            MoreGold.dismiss();
        }
    };

    /**
     * Only for logged-in users. It reads the gold balance and compares it with the session's
     * integral. The bundle passes isShowDialog as false.
     */
    private void checkScore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.isShowDialog), false);
        if (getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            getRequest(ApiUrls.EXP_INFO, params, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    if (response != null) {
                        ExpInfoResult result = new JsonParser(response).parse(ExpInfoResult.class);
                        if (result.isResponseOk()) {
                            // The fraction is dropped before comparing: "35.8" becomes 35, so a
                            // price of 30 pays with gold and a price of 40 opens the top-up
                            // dialog.
                            int score = Integer.parseInt(result.data.score.split("\\.")[0]);
                            if (score >= Integer.parseInt(mResultBaen.data.integral)) {
                                GroldPay();
                            } else {
                                msGoldcore = score;
                                ShowMoreGoldDialog();
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    showToast("网络错误，请稍后重试");
                }
            }, bundle);
        }
    }

    /**
     * Asks for storage read and write, and opens the question popup once they are granted. A
     * denial only shows a toast.
     */
    private void PermissionCheck() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                Log.i("alex", "onDenied: Write Storage: " + permission);
                showToast("\"sd卡读写权限\"被拒绝，请到\"应用权限管理\"里面打开");
            }

            @Override
            public void onGranted() {
                showReplayPopupWindow();
            }
        });
    }

    /**
     * Charges the session's gold price for liveId. A network error shows a payment-failure toast.
     */
    private void GroldPay() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", liveId);
        getRequest(ApiUrls.GOLD_PAY, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("网络异常:金币支付失败");
            }

            @Override
            public void onResponse(String url, String response) {
                // The join request is sent only after the gold payment response is OK; a refused
                // payment shows the server's message.
                ResultInfo paid = new JsonParser(response).parse(ResultInfo.class);
                if (paid.isResponseOk()) {
                    showToast("支付成功");
                    netUserJoin();
                } else {
                    showToast(paid.getMessage());
                }
            }
        });
    }

    /**
     * Created on first use with that call's amount; later calls reuse it and only set new texts.
     */
    private CoursePayDialog mDialog;

    /**
     * The message names gold for payType "1" and yuan otherwise, e.g. money "30" with "1" reads
     * "...30金币". The size comes from the screen fields: 4/5 of the width and 3/5 of the height.
     */
    private void showPayDialog(String money, String payType) {
        if (mDialog == null) {
            mDialog = new CoursePayDialog(this, R.style.MyDialog2, "", money, mListener);
        }
        mDialog.getWindow().setLayout(screenWidht * 4 / 5, screenHeight * 3 / 5);
        mDialog.show();
        mDialog.setIndexText("温馨提示");
        mDialog.setContentText("收听直播需要支付收取" + money + ("1".equals(payType) ? "金币" : "元"));
    }

    /**
     * Gold goes through checkScore. Money opens OrderVerifyActivity with quantity 1, price and
     * amount both set to rmb, currency "RMB" and module "200".
     */
    CoursePayDialog.CoursePayCallback mListener = new CoursePayDialog.CoursePayCallback() {
        @Override
        public void onConfirm() {
            if ("1".equals(mResultBaen.data.payType)) {//金币
                mDialog.dismiss();
                checkScore();
            } else {//人民币
                mDialog.dismiss();
                try {
                    // An rmb that does not parse, or any other exception while building the order,
                    // shows an error toast and no order page.
                    Double rmb = Double.parseDouble(mResultBaen.data.rmb);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(getString(R.string.fromActivity), 2);
                    mBundle.putInt(getString(R.string.orderItems0_quantity), 1);
                    mBundle.putString(getString(R.string.orderItems0_recordId), mResultBaen.data.id);
                    mBundle.putString(getString(R.string.currency), "RMB");
                    mBundle.putDouble(getString(R.string.amount), rmb);
                    mBundle.putDouble(getString(R.string.orderItems0_price), rmb);
                    mBundle.putString(getString(R.string.module), "200");
                    mBundle.putString(getString(R.string.subject), mResultBaen.data.subject);
                    mBundle.putString(getString(R.string.description), mResultBaen.data.doctorDescription);
                    launchActivity(OrderVerifyActivity.class, mBundle);
                } catch (Exception e) {
                    mToaster.show("定额有误不能创建订单");
                }
            }
        }

        @Override
        public void cancel() {
            mDialog.dismiss();
        }
    };

    /**
     * Acts only on a detail with status "200" where joined is not 1. Gold and money ask for
     * payment first; any other payType joins directly.
     */
    private void doSignUp() {
        if (mResultBaen != null && "200".equals(mResultBaen.status)) {
            LiveResultBaen.Data data = mResultBaen.data;
            if (data != null && data.joined != 1) {
                if ("1".equals(data.payType)) {
                    showPayDialog(data.integral, data.payType);
                } else if ("2".equals(data.payType)) {
                    showPayDialog(data.rmb, data.payType);
                } else {
                    netUserJoin();
                }
            }
        }
    }

    /**
     * Join request for liveId. Its reply reloads the detail through UserJoinCallback.
     */
    private void netUserJoin() {
        RequestParams params = new RequestParams();
        params.put("id", liveId);
        params.put("token", getToken());
        getRequest(ApiUrls.USER_JOIN, params, UserJoinCallback);
    }


    /**
     * Opens the share dialog. For a freeLimited session, picking position 1 with the Wechat
     * platform name saves the share as module "3" when the option is picked, and ShareSuccess then
     * reloads the detail.
     */
    public void share() {
        if (mResultBaen == null || mResultBaen.data == null) {
            return;
        }
        ShareDialog.create(InteractiveLiveActivity.this, "取消", getShareContent(), new StringIntListener() {
            @Override
            public void onTextSelected(String text, int position) {
                if (mResultBaen.data.freeLimited && position == 1) {
                    if (TextUtils.equals(text, Wechat.NAME)) {
                        if (mPresenter != null) {
                            RequestParams shareparams = new RequestParams();
                            shareparams.put("token", getToken());
                            shareparams.put("module", "3");
                            shareparams.put("recordId", mResultBaen.data.id);
                            mPresenter.saveShare(shareparams);
                        }

                    }
                }

            }
        }).display();

    }

    /**
     * Built once and then cached. It returns null when the detail is not loaded and nothing is
     * cached yet. The caption names the hospital, doctor, subject, date reformatted to
     * yyyy年MM月dd日, and start time, except for replays: a freeLimited replay gets a fixed
     * invitation text with the subject as title, and any other replay keeps the default "【专家互动】"
     * plus the subject.
     */
    private ShareContent getShareContent() {
        if (mResultBaen != null && mResultBaen.data != null && shareContent == null) {
            shareContent = new ShareContent();
            LiveResultBaen.Data data = mResultBaen.data;
            String url;
            // A replay that is not freeLimited links to the review page; every other case links to
            // the live share URL.
            if (!data.freeLimited) {
                if (TextUtils.equals("3", data.status)) {
                    url = ApiUrls.LIVE_REVIEW_SHARE + data.id;
                } else {
                    url = ApiUrls.getLiveShareUrl(data.id);
                }
            } else {
                url = ApiUrls.getLiveShareUrl(data.id);
            }
            shareContent.shareTitle = "孕宝";
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.text = "【专家互动】" + data.subject;
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
            if (data.freeLimited) {
                if (TextUtils.equals("3", data.status)) {
                    shareContent.text = "一起来学习孕期专家讲座课程，孕育视频免费看~";
                    shareContent.shareTitle = data.subject;
                } else {
                    shareContent.text = data.hospitalName + data.doctorName + "老师主讲《" + data.subject + "》课程。时间："
                            + CommonUtil.ExchangeTimeformat(data.sessionDate, "yyyy-MM-dd", "yyyy年MM月dd日") + "  " + data.startTime;
                    shareContent.shareTitle = data.doctorName + "医生邀请您免费参与孕宝专家讲座";
                }
            } else if (!TextUtils.equals("3", data.status)) {
                shareContent.text = data.hospitalName + data.doctorName + "老师主讲《" + data.subject + "》课程。时间："
                        + CommonUtil.ExchangeTimeformat(data.sessionDate, "yyyy-MM-dd", "yyyy年MM月dd日") + "  " + data.startTime;
                shareContent.shareTitle = data.doctorName + "医生邀请您免费参与孕宝专家讲座";
            }
            String miniLogo = data.miniLogo;
            // The image is set only when miniLogo is neither empty nor "null", and it is always
            // prefixed with IMAGE_HOST.
            if (miniLogo != null && !TextUtils.isEmpty(miniLogo) && !"null".equals(miniLogo)) {
                shareContent.setImageUrl(ApiUrls.IMAGE_HOST + miniLogo);
            }
        }
        return shareContent;
    }

    /**
     * The order matters: screen size, status-bar height and liveId are read before initFragments
     * uses them, and setClickListener creates mPicAdapter before any image arrives. The detail and
     * the ad are loaded later in onResumeFragments, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this page is shown, so playback is not dimmed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_interactive_live);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidht = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (imm == null) {
            imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        }
        StatusbarHight = UiUtils.getStatusBarHeight(this);
        liveId = getIntent().getStringExtra("id");
        // The video area is full width and half as tall, e.g. 1080x540.
        viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidht, screenWidht / 2));
        initIntroduction();
        initExp();
        initFragments();
        setClickListener();
        mPlayer.setMediaPlayerListenr(this);
        mPlayer.setPlayerClickLinsner(this);
        backScollTop();
        // 构造时通过 setPresenter 回传给本页面
        new SharePresenterImpl(this, this);
    }

    /**
     * Only the chat tab loads older history; the request is ignored on other tabs.
     */
    @Override
    public void LoadMore() {
        if (mContent == lcFragment)
            lcFragment.LoadMoreChatHistory();
    }

    /**
     * PopupWindow 方式弹出聊天输入页面
     */
    private void showChatMessagePopupWindow() {
        // Builds a new focusable popup on every call. A non-empty message is shown as danmaku over
        // the video with the user's nickname, or "" when there is no login info, and is sent to
        // the chat fragment. The popup closes after every attempt, empty or not.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_send_chat_msg, null);
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        final EditText mEdit = (EditText) contentView.findViewById(R.id.chat_edt_msg);
        contentView.findViewById(R.id.chat_commit_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEdit.getText())) {
                    if (mPlayer != null) {
                        mPlayer.addDanmaku(mLoginResultInfo != null ? mLoginResultInfo.getNickname() : "",
                                mEdit.getText().toString().trim(), false);
                    }
                    if (lcFragment != null) {
                        lcFragment.myrealSendMsg(mEdit.getText().toString().trim());
                        mEdit.setText("");
                    }
                }
                popupWindow.dismiss();
            }
        });
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than Send, or an Enter key event, returns false and keeps the
                // default editor handling.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                if (!TextUtils.isEmpty(mEdit.getText())) {
                    if (mPlayer != null) {
                        mPlayer.addDanmaku(mLoginResultInfo != null ? mLoginResultInfo.getNickname() : "",
                                mEdit.getText().toString().trim(), false);
                    }
                    if (lcFragment != null) {
                        lcFragment.myrealSendMsg(mEdit.getText().toString().trim());
                        mEdit.setText("");
                    }
                }
                popupWindow.dismiss();
                return true;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_down);
        popupWindow.showAtLocation((View) findViewById(R.id.sv_live), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Posted with no delay so the toggle runs after the popup is shown. toggleSoftInput flips
        // the keyboard rather than forcing it open.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) findViewById(R.id.sv_live).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0L);
    }

    /**
     * Opens the question popup: a text field, the thumbnail grid, and a hidden horizontal gallery
     * of every image found by the MediaStore query, sorted by path descending. mFilesMap is
     * emptied on every open.
     */
    private void showReplayPopupWindow() {
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        } else {
            mFilesMap.clear();
        }
        selectTotal = pathList.size();
        List<PhotoInfo> photos = new ArrayList<>();
        // Each image's path serves as both its full path and its thumbnail path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "_data DESC");
        while (cursor.moveToNext()) {
            PhotoInfo photo = new PhotoInfo();
            photo.imageId = cursor.getString(cursor.getColumnIndex("_id"));
            photo.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            photo.isSelected = false;
            photo.thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            photos.add(photo);
        }
        cursor.close();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_ask_question_msg, null);
        popupReplayWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        final EditText replyEdit = (EditText) contentView.findViewById(R.id.pop_tv_reply);
        GridView imageGrid = (CustomGridView) contentView.findViewById(R.id.pop_image_grid);
        ImageView picSelect = (ImageView) contentView.findViewById(R.id.pop_img_pic_select);
        final LinearLayout imgSelectLayout = (LinearLayout) contentView.findViewById(R.id.lin_img_select);
        TextView confirmSelect = (TextView) contentView.findViewById(R.id.comfirm_select);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The new adapter replaces the field, so images picked while the popup is open show in its
        // grid.
        mPicAdapter = new AskPicGridViewAdapter(this, screenHeight);
        final ImageGalleryAdapter galleryAdapter = new ImageGalleryAdapter(this, photos, mHandler, selectTotal, PhotoLimit);
        galleryAdapter.setSelectionListener(new ImageGalleryAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                selectTotal = count;
            }
        });
        // Same removal as the grid menu, and it also lowers selectTotal so the gallery's count
        // matches.
        mPicAdapter.setDelListener(new AskPicGridViewAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                mAddImageCount--;
                selectTotal--;
                pathList.remove(mPicAdapter.getItem(position));
                mPicAdapter.setData(pathList);
                bitmapList.remove(bitmapList.get(position));
                if (mFilesMap != null) {
                    mFilesMap.remove("files" + position + "1");
                    Iterator<String> iterator = mFilesMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String str = iterator.next();
                        if (("files" + (position + 1)).equals(str)) {
                            iterator.remove();
                            break;
                        }
                    }
                    // Example: with four images and position 2 deleted, the count is now 3 and
                    // files3 is gone, so i runs from 4 to 4 and files4 becomes files3.
                    for (int i = position + 2; i <= mAddImageCount + 1; i++) {
                        File moved = mFilesMap.remove("files" + i);
                        if (moved != null) {
                            mFilesMap.put("files" + (i - 1), moved);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(galleryAdapter);
        imgSelectLayout.setVisibility(View.GONE);
        imageGrid.setAdapter(mPicAdapter);
        contentView.findViewById(R.id.pop_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text closes the popup without posting.
                if (!TextUtils.isEmpty(replyEdit.getText())) {
                    netSendQuestions(replyEdit.getText().toString().trim());
                }
                popupReplayWindow.dismiss();
            }
        });
        picSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgSelectLayout.getVisibility() == View.VISIBLE) {
                    imgSelectLayout.setVisibility(View.GONE);
                } else {
                    galleryAdapter.setSelectedCount(selectTotal);
                    imgSelectLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Replaces pathList with the gallery's selectedMap values, handed to mImageGetter as a
        // request-200 OK result under existPicUrlExtra. The gallery then hides.
        confirmSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathList.clear();
                ArrayList<String> selected = new ArrayList<>();
                for (String path : galleryAdapter.selectedMap.values()) {
                    selected.add(path);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra(ImageGetterConstants.existPicUrlExtra, selected);
                mImageGetter.onActivityResult(200, RESULT_OK, intent);
                imgSelectLayout.setVisibility(View.GONE);
            }
        });
        popupReplayWindow.setTouchable(true);
        popupReplayWindow.setOutsideTouchable(true);
        popupReplayWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupReplayWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupReplayWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        popupReplayWindow.setAnimationStyle(R.style.popwin_anim_style_down);
        popupReplayWindow.showAtLocation((View) findViewById(R.id.sv_live), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Uses replayEdit's window token; imm is set in onCreate.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(replayEdit.getWindowToken(), 0);
    }


    /**
     * In landscape the video area fills the width, with the display height minus the visible
     * frame's top as its height, e.g. 1080 - 24 = 1056. In portrait the player is told through
     * setExpenOutSide and the area returns to half the width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("alex", "onConfigurationChanged: ");
        if (mPlayer != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientation_landscape = true;
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight() - r.top;
            viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight));
        } else if (mPlayer != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isOrientation_landscape = false;
            mPlayer.setExpenOutSide();
            viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidht / 2));
        }
    }

    @Override
    protected void onStop() {
        if (mPlayer != null) {
            mPlayer.onStop();
        }
        super.onStop();
    }

    /**
     * The back key is always consumed: in landscape it resets the player and shrinks it, in
     * portrait it closes the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOrientation_landscape) {
                if (mPlayer != null) {
                    mPlayer.setScreenStates(1);
                }
                onShrik();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives tab 0 to 3 the accent colour and underline and resets the others. Tabs 3 and 4 also
     * colour their count text. Any other value changes nothing.
     */
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                vTitle1.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                vTitle2.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle3.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle4.setTextColor(getResources().getColor(R.color.tips_color));
                tvCount3.setTextColor(getResources().getColor(R.color.tips_color));
                tvCount4.setTextColor(getResources().getColor(R.color.tips_color));
                line1.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                line2.setBackgroundColor(getResources().getColor(R.color.transparent));
                line3.setBackgroundColor(getResources().getColor(R.color.transparent));
                line4.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 1:
                vTitle1.setTextColor(getResources().getColor(R.color.tips_color));
                vTitle2.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                tvTitle3.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle4.setTextColor(getResources().getColor(R.color.tips_color));
                tvCount3.setTextColor(getResources().getColor(R.color.tips_color));
                tvCount4.setTextColor(getResources().getColor(R.color.tips_color));
                line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                line2.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                line3.setBackgroundColor(getResources().getColor(R.color.transparent));
                line4.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 2:
                vTitle1.setTextColor(getResources().getColor(R.color.tips_color));
                vTitle2.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle3.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                tvTitle4.setTextColor(getResources().getColor(R.color.tips_color));
                tvCount3.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                tvCount4.setTextColor(getResources().getColor(R.color.tips_color));
                line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                line2.setBackgroundColor(getResources().getColor(R.color.transparent));
                line3.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                line4.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 3:
                vTitle1.setTextColor(getResources().getColor(R.color.tips_color));
                vTitle2.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle3.setTextColor(getResources().getColor(R.color.tips_color));
                tvTitle4.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                tvCount4.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                tvCount3.setTextColor(getResources().getColor(R.color.tips_color));
                line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                line2.setBackgroundColor(getResources().getColor(R.color.transparent));
                line3.setBackgroundColor(getResources().getColor(R.color.transparent));
                line4.setBackgroundColor(getResources().getColor(R.color.tvColorfe787f));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the chat room id that setViewData stored.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        SharedPrefUtils.put(this, "key_live_chart_room_id", "");
        super.onDestroy();
    }

    /**
     * True between onExpend and onShrik; setViewData does not show the bottom bar while it is
     * true.
     */
    private boolean isExpend = false;

    /**
     * Forces landscape and sizes the video area screenHeight by screenWidht, the portrait values
     * swapped. It hides the title and bottom bar and sets isExpend.
     */
    @Override
    public void onExpend() {
        if (mPlayer != null) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenHeight, screenWidht));
            titleRel.setVisibility(View.GONE);
            isExpend = true;
            if (bottomFram.getVisibility() == View.VISIBLE) {
                bottomFram.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns to portrait at width by width/2 with the title shown. The bottom bar comes back only
     * on the chat, expert-answer and question tabs; the notes tab keeps it hidden.
     */
    @Override
    public void onShrik() {
        if (mPlayer != null) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidht, screenWidht / 2));
            titleRel.setVisibility(View.VISIBLE);
            isExpend = false;
            if (mContent == QFragment || mContent == ERFragment || lcFragment == mContent) {
                bottomFram.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        super.onPause();
    }

    /**
     * Reloads the detail and the ad whenever fragments resume, so returning from login, payment or
     * the order page refreshes joined state, prices and the ad.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        getLiveDetailData();
        getADMessage();
    }

    /**
     * Casts to SharePresenterImpl; a null presenter keeps the previous one.
     */
    @Override
    public void setPresenter(SharePresenter presenter) {
        if (presenter != null) {
            mPresenter = (SharePresenterImpl) presenter;
        }
    }

    /**
     * A recorded share can change access, so the detail is reloaded.
     */
    @Override
    public void ShareSuccess(String shareInfo) {
        getLiveDetailData();
    }

    @Override
    public void ShareFailed(String shareInfo) {

    }

    @Override
    public void onDismiss(Object item) {

    }

    /**
     * Every permission result goes to PermissionManager; the request code is not passed on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * Same favourite toggle as the title button: guests go to login, and nothing happens before
     * the detail loads.
     */
    @Override
    public void PlayerCollectCallBack() {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        if (mResultBaen == null || mResultBaen.data == null) return;
        if ("1".equals(mResultBaen.data.collected)) {
            RemovCollectionConsult();
        } else {
            CollectionConsult();
        }
    }

    @Override
    public void PlayerShareCallBack() {
        share();
    }

    /**
     * Opens the ad's link; nothing happens while the ad or its data is null.
     */
    @Override
    public void PlayerAdClickCallBack() {
        if (advertisement == null) return;
        if (advertisement.data == null) return;
        String url = advertisement.data.link;
        ViewHelper.getInstance().openLink(InteractiveLiveActivity.this, url);
    }

    /**
     * An event tagged "PayCallBack" reloads the detail so a finished payment shows the joined
     * layout.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String msg) {
        getLiveDetailData();
    }

    /**
     * A picked image closes the progress dialog, then the bitmap, path and count are updated and a
     * compressed copy is stored under "files" plus the new count, e.g. the third image becomes
     * "files3". A null bitmap or path is ignored.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {

        @Override
        protected void onGetImageSuccess(Bitmap result, String photoPath) {
            DialogHelper.dismissProgress();
            if (result != null && photoPath != null) {
                bitmapList.add(result);
                pathList.add(photoPath);
                mPicAdapter.setData(pathList);
                mAddImageCount++;
                File file = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(InteractiveLiveActivity.this, AppConstants.cacheFileDir), result, photoPath);
                mFilesMap.put("files" + mAddImageCount, file);
            }
        }

        @Override
        protected void onGetImageSuccess(Bitmap result, String photoPath, int index) {
        }
    };

    /**
     * When playback ends the cover returns. In landscape the player is reset and shrunk as the
     * back key does.
     */
    @Override
    public void OnCompleted() {
        picLayout.setVisibility(View.VISIBLE);
        if (mResultBaen != null && mResultBaen.data != null) {
            showVideoImage(mResultBaen.data.logo);
        }

        if (isOrientation_landscape) {
            if (mPlayer != null)
                mPlayer.setScreenStates(1);
            onShrik();
        }
    }
}
