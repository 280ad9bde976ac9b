/*
 * Shows a paged question list for one room and, when the arguments turn the mode on, a bottom bar
 * for asking a question with up to nine images. initWeight reads the arguments, binds the views
 * and creates the presenter; setPresenter stores it and loads page 1. pageNo tells each result
 * callback whether to replace or append rows. Sending disables the send button, then uploads any
 * picked images first and commits the text with the returned attachment IDs in
 * UploadImagesSuccess, or commits at once when there are none. Picked images live in four
 * index-aligned lists counted by mImageCount.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velraria.bean.ImageBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.adapter.PhotoAdapter;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;

import app.binding.TelbeRexQuestionBinding;

import app.download.LogUtil;

import network.HttpUtil;

import app.telberex.presenter.QuestionPresenter;
import app.telberex.presenter.QuestionPresenterImpl;
import app.telberex.presenter.QuestionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link QuestionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class QuestionsFragment extends BaseMvpFragment implements OnLoadMoreListener, OnRefreshListener, QuestionView {

    /**
     * Read from the LIVE_ID argument and passed with every question load and commit.
     */
    private String RoomId;
    private QuestionsAdapter mAdapter;
    private PhotoAdapter mPicAdapter;
    /**
     * These three flags come from the arguments; initBottom uses them to decide whether the bottom
     * bar shows and whether input is enabled.
     */
    private boolean isBuy = false;
    private boolean isFinish = false;
    private boolean isTelbeRex = false;
    /**
     * 1 means a fresh load that replaces the list. onLoadMore raises it before requesting, and the
     * result callbacks read it to choose between replacing and appending.
     */
    private int pageNo = 1;
    private TelbeRexQuestionBinding fViewBinding;
    private QuestionPresenterImpl mPresenter;
    /**
     * photoList, mFilesList, selectList and mKeysList hold one entry per picked image at the same
     * index. The preview reads selectList by position, and a removal deletes that index from all
     * four, so every add or remove must touch all of them.
     */
    private ArrayList<ImageBean> photoList = new ArrayList<>(); // resource
    private ArrayList<File> mFilesList = new ArrayList<>(); // 用来存储上传资源的引用
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> mKeysList = new ArrayList<>(); // 上传资源的Key，如 item_a_1
    /**
     * Kept equal to the size of the four lists and capped at 9 by onClick.
     */
    private int mImageCount = 0; // 加入的图片总数
    private ImageBean mTempImageBean;
    /**
     * Kept so that controlKeyboardLayout can remove the previous listener before it adds a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;


    /**
     * Maps the cached key_babe_state value to the age string sent with a question: "2" uses the
     * baby age and "3" gives "0". "1", any other value or no value uses the gestation.
     */
    private String StationalAge() {
        String stationalAge = "";
        String state = (String) ConfigCache.getObject("key_babe_state");

        if (state != null) {
            switch (state) {
                case "1": // 孕期
                    stationalAge = String.valueOf(CommonUtil.getmUserGestation());
                    break;
                case "2": // 宝宝
                    stationalAge = CommonUtil.getUserBabiAge();
                    break;
                case "3":
                    stationalAge = "0";
                    break;
                default:
                    stationalAge = String.valueOf(CommonUtil.getmUserGestation());
                    break;
            }
        } else {
            stationalAge = String.valueOf(CommonUtil.getmUserGestation());
        }

        return stationalAge;
    }


    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // Each focus change on the input calls this method, so the old listener is removed first;
        // otherwise listeners would pile up and each one would scroll the root.
        if (mKeyboardListener != null)
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        mKeyboardListener = () -> {
            Rect rect = new Rect();
            // 获取root在窗体的可视区域
            root.getWindowVisibleDisplayFrame(rect);

            // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
            int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;

            LogUtil.d("233", "不可视区域高度: " + rootInvisibleHeight);

            // 若不可视区域高度大于200，则键盘显示
            if (rootInvisibleHeight > 200) {
                // The scroll is how far the bottom of scrollToView plus 10dp lies below the
                // visible frame. For example, a top of 1500, a height of 120, 10dp as 30 px and a
                // visible bottom of 1000 give 650.
                int[] location = new int[2];
                // 获取scrollToView在窗体的坐标
                scrollToView.getLocationInWindow(location);
                // 计算root滚动高度，使scrollToView在可见区域
                int srollHeight = (location[1] + scrollToView.getHeight() + CommonUtil.dp2px(mActivity, 10.0F)) - rect.bottom;

                LogUtil.d("233", "srollHeight: " + srollHeight);
                // A negative value means the view already sits above the visible bottom, so the
                // scroll is left as it is.
                if(srollHeight>=0) {
                    root.scrollTo(0, srollHeight);
                }
            } else {

                // With the keyboard gone, the root scrolls back to the top.
                root.scrollTo(0, 0);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    private void findViews(View view) {

        // The refresh layout drives onRefresh and onLoadMore, and both buttons go to onClick.
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        fViewBinding.addPic.setOnClickListener(this);
        fViewBinding.sendText.setOnClickListener(this);

        // 问题列表
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        fViewBinding.swipeTarget.setLayoutManager(manager);
        // Stays hidden until a load result decides whether to show it.
        fViewBinding.emptyLayout.setVisibility(View.GONE);

        mAdapter = new QuestionsAdapter(mActivity, new ArrayList<UserQuestionItemBean>());
        fViewBinding.swipeTarget.setAdapter(mAdapter);


        // 配置图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fViewBinding.picList.setLayoutManager(layoutManager);
        // invoke previews the tapped image from selectList by its position; operate removes it.
        mPicAdapter = new PhotoAdapter(new ItemActionHandler<ImageBean>() {
            @Override
            public void invoke(ImageBean data, int position) {
                PictureSelector.create(mActivity)
                        .externalPicturePreview(position, selectList, 0);
            }

            @Override
            public void operate(ImageBean data, int position) {
                // After a removal the keys are renumbered from 1 so they stay gapless. For
                // example, item_a_1, item_a_2 and item_a_3 with the first removed become item_a_1
                // and item_a_2. mImageCount then also matches the next key that onActivityResult
                // assigns.
                mImageCount--;  // 计数器-1
                // 处理 清除当前图片
                mFilesList.remove(position);
                photoList.remove(position);
                selectList.remove(position);
                mKeysList.remove(position);
                for (int i = 0; i < mKeysList.size(); i++)
                    mKeysList.set(i, "item_a_" + (i + 1));
                mPicAdapter.notifyDataSetChanged();
                // The strip is hidden when its last image is removed.
                if (mImageCount == 0)
                    fViewBinding.picList.setVisibility(View.GONE);
            }
        });
        // Any focus change, gained or lost, reinstalls the keyboard listener that keeps
        // bottomLayout above the keyboard.
        fViewBinding.contentEdit.setOnFocusChangeListener((v, hasFocus) -> controlKeyboardLayout(fViewBinding.swipeRoot, fViewBinding.bottomLayout));
        fViewBinding.picList.setAdapter(mPicAdapter);
        mPicAdapter.setItems(photoList);
    }

    /**
     * Only runs when isTelbeRex; otherwise the bottom bar is left untouched. Input is enabled
     * only when bought and not finished.
     */
    private void initBottom() {
        if (isTelbeRex) {

            fViewBinding.bottomLayout.setVisibility(View.VISIBLE);

            if (isBuy && !isFinish) {
                fViewBinding.addPic.setEnabled(true);
                fViewBinding.contentEdit.setEnabled(true);
                fViewBinding.sendText.setEnabled(true);

                fViewBinding.contentEdit.setHint("");
            } else {
                fViewBinding.addPic.setEnabled(false);
                fViewBinding.contentEdit.setEnabled(false);
                fViewBinding.sendText.setEnabled(false);
                // The hint for a finished event takes precedence over the not-bought hint.
                if (isFinish)
                    fViewBinding.contentEdit.setHint("活动结束，停止提问");
                else if (!isBuy)
                    fViewBinding.contentEdit.setHint("报名后才可以提问");
            }
        }
    }

    public QuestionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment QuestionsFragment.
     */
    public static QuestionsFragment newInstance(Bundle bundle) {
        // initWeight reads LIVE_ID, ismom, isbuy and isfinish from this bundle; missing flags
        // default to false.
        QuestionsFragment fragment = new QuestionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void CommitFailed(String errorMsg) {
        // Re-enables the send button that onClick disabled, so the user can retry.
        HttpUtil.dismissDialog();
        showToast(errorMsg);
        fViewBinding.sendText.setEnabled(true);
    }

    @Override
    public void CommitSuccess() {
        // Clears the four image lists and the count together, so the next question starts with no
        // images. It then reloads page 1 with load-more turned back on, since an earlier failed
        // load may have switched it off.
        HttpUtil.dismissDialog();
        showToast("提交成功");
        // clear all data;
        mFilesList.clear();
        photoList.clear();
        selectList.clear();
        mKeysList.clear();

        mImageCount = 0;
        mPicAdapter.setItems(photoList);
        fViewBinding.picList.setVisibility(View.GONE);
        fViewBinding.contentEdit.setText("");

        // refresh question list
        pageNo = 1;
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if (mPresenter != null)
            mPresenter.loadQuestions(pageNo, RoomId);
        fViewBinding.sendText.setEnabled(true);
    }

    @Override
    public void UploadImagesFailed(String errorMsg) {
        // Nothing is committed; sending is re-enabled so the user can try again.
        showToast(errorMsg);
        fViewBinding.sendText.setEnabled(true);
        HttpUtil.dismissDialog();
    }

    @Override
    public void UploadImagesSuccess(List<ImageResultInfo> data) {
        // Attachment IDs are collected in the order returned and committed with the text as it is
        // now; an empty result commits nothing.
        if (data.size() > 0) {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                keys.add(data.get(i).attachmentId);
            }
            String content = fViewBinding.contentEdit.getText().toString();
            mPresenter.commitQuestion(CommonUtil.getToken(), content, StationalAge(), RoomId, keys);
        }
    }

    @Override
    public void getQuestionsFailed(String errorMsg) {
        // On page 1, a failure stops the refresh spinner. It shows the error in the empty layout
        // only when there is a message and no rows are shown; rows already listed stay.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (TextUtils.isEmpty(errorMsg) || mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0)
                ;
            else {
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                fViewBinding.emptyText.setText(errorMsg);
            }
        } else {
            // A failed later page only stops the loading spinner and shows the message as a toast.
            fViewBinding.refreshLayout.setLoadingMore(false);
            if (!TextUtils.isEmpty(errorMsg))
                showToast(errorMsg);
        }
        // Load-more stays off after any failure until onRefresh or CommitSuccess turns it back on.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void getQuestionsSuccess(List<UserQuestionItemBean> data) {
        // Page 1 replaces the rows when data arrives. An empty page 1 keeps any existing rows and
        // shows the waiting text only when the list is empty.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (data != null && data.size() > 0) {
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(data);
            } else if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                fViewBinding.emptyText.setText("问题还未整理出来，请稍候");
            }
        } else {
            // Later pages are appended to the rows already shown.
            fViewBinding.refreshLayout.setLoadingMore(false);
            mAdapter.addDatas(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_telberex_question;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // Every other method dereferences fViewBinding, which is set only here.
        fViewBinding = TelbeRexQuestionBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        // Without arguments, RoomId stays null and all flags stay false, so initBottom leaves the
        // bottom bar untouched.
        if (getArguments() != null) {
            RoomId = getArguments().getString("LIVE_ID");
            isTelbeRex = getArguments().getBoolean("ismom", false);
            isBuy = getArguments().getBoolean("isbuy", false);
            isFinish = getArguments().getBoolean("isfinish", false);
        }
        // The views are bound and the bottom bar is set before the presenter is created, because
        // setPresenter loads page 1 at once and the result callbacks use the adapter and the
        // refresh layout.
        findViews(view);
        initBottom();
        // the presenter registers itself through setPresenter
        new QuestionPresenterImpl(mActivity, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick with CHOOSE_REQUEST is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (temp != null && temp.size() > 0) {
                        for (LocalMedia media : temp) {
                            if (media != null) {
                                if (fViewBinding.picList.getVisibility() == View.GONE)
                                    fViewBinding.picList.setVisibility(View.VISIBLE);
                                // A media item with neither a compressed path nor an original path
                                // is skipped. Each kept image adds one entry to all four lists and
                                // takes the key numbered by the new count, e.g. with two images
                                // already picked, the next one gets item_a_3.
                                if (media.getCompressPath() != null) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.photoUrl = "file://" + media.getCompressPath();
                                    photoList.add(imageBean);
                                    mImageCount++;

                                    File file = new File(media.getCompressPath());
                                    mFilesList.add(file);
                                    selectList.add(media);
                                    mKeysList.add("item_a_" + mImageCount);
                                    mPicAdapter.notifyDataSetChanged();
                                } else if (media.getPath() != null) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.photoUrl = "file://" + media.getPath();
                                    photoList.add(imageBean);
                                    mImageCount++;
                                    File file = new File(media.getPath());
                                    mFilesList.add(file);
                                    selectList.add(media);
                                    mKeysList.add("item_a_" + mImageCount);
                                    mPicAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fViewBinding.addPic) {
            // At nine images the gallery is not opened; otherwise it allows only the remaining
            // slots, e.g. 6 picked leaves 3.
            if (mImageCount == 9) {
                showToast("最多上传9张图片");
            } else {
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - mImageCount)// 最大图片选择数量
                        .compress(true)//是否压缩
                        .isCamera(true)// 是否显示拍照按钮
                        .minimumCompressSize(1000)// 小于多少KB的图片不压缩
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        } else if (v == fViewBinding.sendText) {
            String content = fViewBinding.contentEdit.getText().toString();
            // Blank or whitespace-only text is rejected before anything is sent.
            if (TextUtils.isEmpty(content.trim())) {
                showToast("提问内容不能为空");
                return;
            }
            // Stays disabled until a commit or upload callback runs, which blocks duplicate sends.
            fViewBinding.sendText.setEnabled(false);
            // With images, the upload goes first and UploadImagesSuccess commits the text; without
            // images, the question is committed at once with no attachment list.
            if (!photoList.isEmpty()) {
                mPresenter.uploadImages(mFilesList, mKeysList);
            } else {
                mPresenter.commitQuestion(CommonUtil.getToken(), content, StationalAge(), RoomId, null);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the result callbacks treat the result as a
        // later page.
        pageNo++;
        if (mPresenter != null)
            mPresenter.loadQuestions(pageNo, RoomId);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and re-enables load-more, which a failed load turns off.
        pageNo = 1;
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if (mPresenter != null)
            mPresenter.loadQuestions(pageNo, RoomId);
    }

    public void setBuy(boolean buy) {
        // Only stores the flag; the bottom bar reflects it the next time initBottom runs, such as
        // through setFinish.
        isBuy = buy;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
        // Applies the new state at once through initBottom, which uses fViewBinding, so the views
        // must already be bound.
        initBottom();
    }

    @Override
    public void setPresenter(QuestionPresenter presenter) {
        // A null presenter is ignored; otherwise it is kept as a QuestionPresenterImpl and page 1
        // is loaded right away.
        if (presenter != null) {
            mPresenter = (QuestionPresenterImpl) presenter;
            mPresenter.loadQuestions(pageNo, RoomId);
        }
    }
}
