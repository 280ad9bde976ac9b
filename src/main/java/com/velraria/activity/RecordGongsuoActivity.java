/*
 * Records and lists contractions for one day, working with GsrPresenter through the GsrView
 * callbacks. initWeight builds the views, picks the day (the "RecordGongsuoActivity_time" extra,
 * or today), and shows the recording controls only for today. mPresenter is assigned only in
 * setPresenter, which also loads the first page. The record button toggles isStart and starts or
 * stops recording, and leaving the screen or destroying it stops a running recording first.
 * Presenter callbacks replace the list data, update the header time and tip, and end the list's
 * refresh state; a long press on a row offers deletion by the row's id.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.adapter.RecordGongsuoAdapter;
import com.velraria.bean.DataBean;
import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.activity.TextActivity;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;
import java.util.List;

import app.contraction.GsrPresenter;
import app.contraction.GsrView;
import card.Presenter;

public class RecordGongsuoActivity extends FinalActivity implements
        GsrView, XListView.XListViewListener {
    TextView tvTitle;
    ImageButton rightImage1;
    TextView btnRecord;
    XListView recordXlist;
    private View HeaderView;
    private TextView timeView, noteView;
    private GsrPresenter mPresenter;
    /**
     * True while a recording is running. The back button and onDestroy reset it before stopping,
     * so stopRecording is sent only once per recording.
     */
    private boolean isStart = false;
    /**
     * The day, as yyyy-MM-dd, whose records are loaded; it is compared with today's date as plain
     * text.
     */
    private String DateTime;
    private List<DataBean> mData=new ArrayList<>();

    private RecordGongsuoAdapter mAdapter;

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it, then asks the presenter to delete
     * the record with the given id.
     */
    private void showDialog(String msg, final String id) {
            NoticeDialog dialog = new NoticeDialog(RecordGongsuoActivity.this)
                    .setTitle("温馨提示")
                    .setMessage(msg)
                    .setCancleMessage("取消")
                    .setComfirmMessage("确认");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog dialog) {
                    dialog.dismiss();

                }

                @Override
                public void enter(AlertDialog dialog) {
                    dialog.dismiss();
                   mPresenter.deleteNotes(id);
                }
            });
            dialog.show();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * setTime can update the header from any thread. The null check covers messages that arrive
     * before initWeight has built the header.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (timeView != null) {
                    timeView.setText(msg.obj.toString());
                }
            }
        }
    };

    @Override
    public void initWeight() {
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        rightImage1 = ((ImageButton) findViewById(R.id.rightImage1));
        btnRecord = (TextView) findViewById(R.id.btn_record);
        recordXlist = ((XListView) findViewById(R.id.record_xlist));
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
        rightImage1.setOnClickListener(this);
        btnRecord.setOnClickListener(this);

        tvTitle.setText("宫缩记录");
        rightImage1.setVisibility(View.VISIBLE);
        rightImage1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.nav_explain_white));
        if (getIntent() != null) {
            // A missing or empty extra falls back to today's date.
            DateTime = getIntent().getStringExtra("RecordGongsuoActivity_time");
            if (TextUtils.isEmpty(DateTime)) {
                DateTime = CommonUtil.getCurrentDate("yyyy-MM-dd");
            }
        } else {
            DateTime = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        HeaderView = getLayoutInflater().inflate(R.layout.item_gongsuo_record_header, null);
        timeView = ((TextView) HeaderView.findViewById(R.id.tv_time));
        noteView = (TextView) HeaderView.findViewById(R.id.tv_tips);
        // recording is only possible for today's date
        if (!TextUtils.equals(DateTime, CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
            // Because the comparison is plain text, a date in any other format also counts as not
            // today and hides the controls.
            btnRecord.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            noteView.setVisibility(View.GONE);
        } else {
            btnRecord.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.VISIBLE);
        }
        // The header is added before setAdapter, which older ListView versions require.
        recordXlist.addHeaderView(HeaderView);
        ViewHelper.setupXListView(recordXlist, this);
        mAdapter = new RecordGongsuoAdapter(this, mData);
        recordXlist.setAdapter(mAdapter);
        recordXlist.setPullLoadEnable(false);//不加载更多
        mAdapter.setOnLongClickLisener(new ItemClickListener() {
            @Override
            public void onItemClickLisener(int id) {
            }

            @Override
            public void onItemLongClickLisener(int id) {
                // The click id is used as the adapter position, and the deletion uses that
                // record's FhrId.
                DataBean bean = mAdapter.getItem(id);
                if (bean != null) {
                    showDialog("是否删除此条宫缩数据？", bean.getFhrId());
                }
            }
        });
        // The new presenter is not stored here; mPresenter is assigned only when setPresenter
        // receives it.
        new GsrPresenter(this,this);
    }

	public void saveGsrfail() {
	}

    @Override
    public void saveGsrSuc(String msg) {
        if (noteView != null) {
            noteView.setText(msg);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
	public void setTime(String msg) {
		// Message.obtain reuses a pooled message. what = 1 is the only code handleMessage acts on.
		Message massage = Message.obtain();
		massage.what = 1;
		massage.obj = msg;
		mhandler.sendMessage(massage);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                // The button shows the next action: while recording it reads stop, and pressing it
                // stops and switches back to start.
                if (isStart) {
                    isStart = !isStart;
                    btnRecord.setBackground(ContextCompat.getDrawable(this, R.color.theme_red));
                    btnRecord.setText("开始记录");
                    mPresenter.stopRecording(); // stop
                } else {
                    isStart = !isStart;
                    btnRecord.setBackground(ContextCompat.getDrawable(this, R.color.security_red));
                    btnRecord.setText("结束记录");
                    mPresenter.startRecording(); // start
                }
                break;
            case R.id.leftImage:
                // A running recording is stopped before the screen closes.
                if (isStart) {
                    isStart = false;
                    mPresenter.stopRecording(); // stop
                }
                finish();
                break;
            case R.id.rightImage1:
                Bundle bundle = new Bundle();
                bundle.putString("title", "宫缩帮助");
                bundle.putString("context", getString(R.string.gongs_tips_note));
                Intent intent = new Intent(this, TextActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_gongsuo);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that was never set through setPresenter.
        if (isStart && mPresenter != null) {
            isStart = false;
            mPresenter.stopRecording(); // stop
        }
        super.onDestroy();
    }

    @Override
    public void responseGsrResult(List<DataBean> beans) {
        ViewHelper.finishListViewRefresh(recordXlist);
        // Every result re-enables load-more, even though initWeight turned it off, and the
        // adapter's data is replaced rather than extended.
        recordXlist.setPullLoadEnable(true);
        mAdapter.setData(beans);
    }

    @Override
    public void onRefresh() {
        // The flag is true for pull-to-refresh and false for load-more. How pages are counted is
        // left to the presenter.
        mPresenter.loadNotes(DateTime, true);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadNotes(DateTime, false);
    }

    @Override
    public void showGsrLoadError() {
        ViewHelper.finishListViewRefresh(recordXlist);
        recordXlist.setPullLoadEnable(false);
    }

    @Override
    public void showGsrLoadNoMoredata() {
        ViewHelper.finishListViewRefresh(recordXlist);
        recordXlist.setPullLoadEnable(false);
    }

    @Override
    public void showGsrLoadNodata() {
        ViewHelper.finishListViewRefresh(recordXlist);
        recordXlist.setPullLoadEnable(false);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // A null presenter is ignored. A non-null one must be a GsrPresenter, or the cast fails.
        if (presenter != null) {
            mPresenter = (GsrPresenter) presenter;
            mPresenter.loadNotes(DateTime, true);
        }
    }
}
