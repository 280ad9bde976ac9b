package com.minovio.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.ui.report.ReportsCommitPresenter;
import com.minovio.health.ui.report.ReportsCommitPresenterImp;
import com.minovio.health.ui.report.ReportsContract;
import com.minovio.health.utils.CommonUtil;

import app.binding.AddNewReportBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adds a report of one's own (fragment_add_new_report): its name, the check date and up to 9
 * photos. The photos are uploaded first; the report is then committed with their attachment ids.
 * Opened by ReportHomeActivity (extra "upload") and by the add button of MyReportsListFragment.
 */
public class AddNewReportFragment extends BaseMvpFragment<ReportsCommitPresenterImp> implements ReportsContract.ReportsCommit {
    private static final int MAX_IMAGES = 9;
    private AddNewReportBinding fViewBinding;
    private ReportsCommitPresenterImp mPresenter;
    private PageNavigator mFragmentChangeLisener;
    private ImageGridAdapter mPicAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<File> mFilesList = new ArrayList<>(); // 上传的图片文件
    private ArrayList<String> mKeysList = new ArrayList<>(); // 上传图片的key，如 item_a_1
    private int mImageCount = 0;

    public static AddNewReportFragment newInstance(Bundle args) {
        AddNewReportFragment fragment = new AddNewReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_report;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = AddNewReportBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View root) {
        fViewBinding.titleBar.getTitleTv().setText("添加报告");
        fViewBinding.titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragmentChangeLisener != null)
                    mFragmentChangeLisener.backLastPage();
                else
                    mActivity.finish();
            }
        });
        fViewBinding.titleBar.getRightBtn().setVisibility(View.VISIBLE);
        fViewBinding.titleBar.getRightBtn().setText("提交");
        fViewBinding.titleBar.getRightBtn().setOnClickListener(this);
        fViewBinding.reportTime.setOnClickListener(this);
        fViewBinding.commitGrid.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mPicAdapter = new ImageGridAdapter();
        fViewBinding.commitGrid.setAdapter(mPicAdapter);
        new ReportsCommitPresenterImp(mActivity, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof PageNavigator)
            mFragmentChangeLisener = (PageNavigator) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && activity instanceof PageNavigator)
            mFragmentChangeLisener = (PageNavigator) activity;
    }

    @Override
    public void setPresenter(ReportsCommitPresenter presenter) {
        if (presenter != null) {
            mPresenter = (ReportsCommitPresenterImp) presenter;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fViewBinding.reportTime) {
            // 选择检查日期，默认今天
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(mActivity, (view, year, month, dayOfMonth) ->
                    fViewBinding.reportTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v == fViewBinding.titleBar.getRightBtn()) {
            commit();
        }
    }

    /**
     * Name, date and at least one photo are required; the photos go up first.
     */
    private void commit() {
        if (TextUtils.isEmpty(fViewBinding.reportNameInput.getText().toString().trim())) {
            showToast("请输入报告名称");
        } else if (TextUtils.isEmpty(fViewBinding.reportTime.getText().toString())) {
            showToast("请选择检查时间");
        } else if (mFilesList.isEmpty()) {
            showToast("请添加报告图片");
        } else if (mPresenter != null) {
            fViewBinding.titleBar.getRightBtn().setEnabled(false);
            mPresenter.uploadImages(mFilesList, mKeysList);
        }
    }

    private void addPictures() {
        if (mImageCount >= MAX_IMAGES) {
            showToast("最多上传9张图片");
            return;
        }
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_IMAGES - mImageCount)// 最大图片选择数量
                .isCamera(true)// 是否显示拍照按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            if (temp == null) return;
            for (LocalMedia media : temp) {
                // 优先使用压缩后的图片
                String path = media == null ? null : media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                if (path != null) {
                    mImageCount++;
                    mFilesList.add(new File(path));
                    selectList.add(media);
                    mKeysList.add("item_a_" + mImageCount);
                }
            }
            mPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void UploadImagesSuccess(List<ImageResultInfo> data) {
        // 图片上传成功后用附件id提交报告
        List<String> ids = new ArrayList<>();
        if (data != null) {
            for (ImageResultInfo info : data) {
                ids.add(info.attachmentId);
            }
        }
        mPresenter.commitReport(CommonUtil.getToken(), fViewBinding.reportNameInput.getText().toString().trim(),
                fViewBinding.reportTime.getText().toString(), TextUtils.join(",", ids));
    }

    @Override
    public void UploadImagesFailed(String message) {
        fViewBinding.titleBar.getRightBtn().setEnabled(true);
        showToast(message);
    }

    @Override
    public void CommitSuccess() {
        showToast("提交成功");
        if (mFragmentChangeLisener != null)
            mFragmentChangeLisener.backLastPage();
        else
            mActivity.finish();
    }

    @Override
    public void CommitFailed(String message) {
        fViewBinding.titleBar.getRightBtn().setEnabled(true);
        showToast(message);
    }

    /**
     * The chosen photos, then one "add" cell while fewer than 9 are chosen. Tapping a photo
     * previews it; tapping the add cell opens the gallery.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            if (position == mFilesList.size()) {
                imageView.setImageResource(android.R.drawable.ic_input_add);
                imageView.setOnClickListener(v -> addPictures());
            } else {
                CommonUtil.loadImgByImageLoad("file://" + mFilesList.get(position).getAbsolutePath(), imageView);
                imageView.setOnClickListener(v -> PictureSelector.create(mActivity)
                        .externalPicturePreview(holder.getAdapterPosition(), selectList, 0));
            }
        }

        @Override
        public int getItemCount() {
            return mFilesList.size() < MAX_IMAGES ? mFilesList.size() + 1 : mFilesList.size();
        }
    }
}
