/*
 * Shows a paged list of sickness records in a sticky-header list, with a hand-built
 * pull-to-refresh header, a load-more footer and a multi-select delete mode. Touch events move the
 * header's top padding and drive a three-state machine; releasing in the release state asks the
 * presenter for the first page, while reaching the bottom or clicking the footer asks for the next
 * page. Every presenter result is routed into UpDataAdapter, where the OnRefresh flag decides
 * whether rows replace or extend the shared list. In delete mode the adapter reports checked rows
 * to ItemSelecter, and confirming sends their ids, after which a successful delete reloads the
 * first page.
 */
package com.velraria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.SickListContract;
import com.velraria.activity.feed.SickListPresenter;
import com.velraria.adapter.SickListAdapter;
import com.velraria.bean.SicklistBean;
import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import listener.OnSelectedListener;

public class SickListActivity extends FinalActivity implements SickListContract.SickListView, OnSelectedListener<SicklistBean>,AdapterView.OnItemClickListener {
	LinearLayout hint;
	TextView tvTitle;
	Button rightBtn;
	StickyListHeadersListView mStickyListHeadersListView;
	TextView deleteTv;
	ImageView addNewRecord;


	private View mHeaderView;
	private View mFooterView;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private TextView mHintView;
	private ProgressBar mProgressBarFoot;
	private TextView mTvTime;
	private RotateAnimation mRotateUpAnim;
	private RotateAnimation mRotateDownAnim;
	/**
	 * Header states: currentState moves between them from touch events, and hideHeaderView always
	 * resets it to DOWN_PULL_REFRESH.
	 */
	private final int DOWN_PULL_REFRESH = 0;// 下拉刷新
	private final int RELEASE_REFRESH = 1; // 放开刷新
	private final int REFRESHING = 2;
	private int currentState = DOWN_PULL_REFRESH;
	/**
	 * Footer states for setFooterState; any other value shows the normal hint text.
	 */
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_HINT = 3;
	public static final int ROTATE_ANIM_DURATION = 160;
	/**
	 * Written by onScroll and read by the touch handler, so the header only changes state while
	 * the list sits at its top.
	 */
	private int firstVisibleItemPosition;
	/**
	 * Measured once; a top padding of minus this height keeps the header hidden above the list.
	 */
	private int headerViewHeight;
	private int footerViewHeight;
	private int downY;
	/**
	 * True while the last visible position is the last item; checked when the scroll state changes
	 * to decide on loading more.
	 */
	private boolean isScrollToBottom;
	private SickListPresenter mPresenter;
	SickListAdapter mAdapter;
	/**
	 * Same list object the adapter is built with, so clearing or appending here changes the rows
	 * it shows; each bean's add flag marks selection.
	 */
	LinkedList<SicklistBean> list = new LinkedList<>();
	ArrayList<SicklistBean> deleteList = new ArrayList<>();
	private int totalPages;
	/**
	 * True means the next result replaces the list instead of appending; it also blocks
	 * scroll-triggered load-more until that result arrives.
	 */
	private boolean OnRefresh = true;
	private boolean onResume = true;
	/**
	 * Set when the presenter reports an error or no data; while true, onLoadMore only shows the
	 * footer hint instead of requesting a page.
	 */
	private boolean nodata = false;
	private String lastMenstruation;

	/**
	 * Counts onResume calls; the first is skipped, so only a return to this screen reloads the
	 * list.
	 */
	private int startTimes = 0;

	/**
	 * Only sets the layout and status bar; view lookup and listener setup live in initWeight.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sick_list);
		setStatusBar(Color.WHITE);
	}

	/**
	 * Binds the views and routes the back, delete-toggle, delete and add clicks to onClick.
	 */
	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		mStickyListHeadersListView = (StickyListHeadersListView) findViewById(R.id.mStickyListHeadersListView);
		deleteTv = (TextView) findViewById(R.id.delete_tv);
		hint = (LinearLayout) findViewById(R.id.hint);
		addNewRecord = (ImageView) findViewById(R.id.add_new_record);
		findViewById(R.id.leftImage).setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		addNewRecord.setOnClickListener(this);
	}

	/**
	 * Wires the scroll and touch listeners, then adds the header and footer views, then creates
	 * the presenter, whose arrival triggers the first load.
	 */
	@Override
	public void initWeight() {
		findViews();
		tvTitle.setText("生病");
		rightBtn.setText("删除");

		mStickyListHeadersListView.setOnScrollListener(
				new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Load more only when scrolling stops or flings at the bottom and no
						// refresh result is still pending.
						if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
								scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
								&& isScrollToBottom && !OnRefresh){
							Log.d(TAG, "onScrollStateChanged: isScrollToBottom");
							onLoadMore();
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						firstVisibleItemPosition = firstVisibleItem;

						if (view.getLastVisiblePosition() == totalItemCount - 1) {
							// Clearing the padding undoes the negative bottom padding STATE_HINT
							// puts on the footer.
							mFooterView.setPadding(0,0,0,0);
							isScrollToBottom = true;
						}else{
							isScrollToBottom = false;
						}

					}
				}
		);

		mStickyListHeadersListView.setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false at the end leaves the list's own scrolling and clicks
						// working.
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								downY = (int) event.getY();
								Log.v("link", "downY=" + downY);
								break;
							case MotionEvent.ACTION_MOVE:
								int moveY = (int) event.getY();
								Log.v("link", "moveY=" + moveY);
								int diffY = moveY - downY;// move向下滑动时的差距
								// The header follows half the finger distance; with a 100 px
								// header and a 300 px drag, paddingTop = -100 + 150 = 50, so
								// passing 120 needs a drag of more than 440 px.
								int paddingTop = -headerViewHeight + diffY / 2;
								Log.v("link", "paddingTop=" + paddingTop);
								Log.v("link", "currentState=" + currentState);
								// Each crossing of the 120 px mark flips between pull and release
								// states once, so the arrow animation is not restarted on every
								// move event.
								if (firstVisibleItemPosition == 0	&& -headerViewHeight < paddingTop) {
									if (paddingTop > 120 && currentState == DOWN_PULL_REFRESH) {
										currentState = RELEASE_REFRESH;
										refreshHeaderView();
									} else if (paddingTop < 120	&& currentState == RELEASE_REFRESH) {
										currentState = DOWN_PULL_REFRESH;
										refreshHeaderView();
									}
								}
								mHeaderView.setPadding(0, paddingTop, 0, 0);
								break;
							case MotionEvent.ACTION_UP:
								// On lift: a release-ready pull shows the header fully and starts
								// a refresh, a short pull hides it again, and an ongoing refresh
								// keeps it shown.
								if (currentState == RELEASE_REFRESH) {
									mHeaderView.setPadding(0, 0, 0, 0);
									currentState = REFRESHING;
									refreshHeaderView();
									onDownPullRefresh();
								} else if (currentState == DOWN_PULL_REFRESH) {
									mHeaderView.setPadding(0, -headerViewHeight, 0,
											0);
								} else if (currentState == REFRESHING) {
									mHeaderView.setPadding(0, 0, 0, 0);
								}
								break;
						}
						return false;
					}
				});

		initHeaderOrFooterView();
		// the presenter hands itself back through setPresenter
		new SickListPresenter(this,this);
	}

	// 初始化头和脚
	private void initHeaderOrFooterView() {
		//  head
		mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.xlistview_header, null);
		// Header children are looked up on the inflated header view, since it is not part of the
		// activity layout.
		mArrowImageView = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) mHeaderView
				.findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mTvTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mTvTime.setText(getLastUpdateTime());
		// Both animations rotate the arrow about its center; fillAfter keeps the final angle, so
		// up leaves it flipped at -180 and down restores it.
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
	            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
	            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
		// Measuring with zero (unspecified) specs gives the inflated header its natural height
		// before any layout pass.
		mHeaderView.measure(0, 0);
		headerViewHeight = mHeaderView.getMeasuredHeight();
		mStickyListHeadersListView.addHeaderView(mHeaderView);
		mHeaderView.setPadding(0, -headerViewHeight, 0, 0);

		// footer
		mFooterView = LayoutInflater.from(this).inflate(
				R.layout.xlistview_footer, null);
		mHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mProgressBarFoot = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.measure(0, 0);
		footerViewHeight = mFooterView.getMeasuredHeight();
		mStickyListHeadersListView.addFooterView(mFooterView);
		// Clicking the footer is a second way to request the next page besides scrolling.
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/**
	 * Hides the hint and spinner first so only the view for the requested state shows; STATE_HINT
	 * also collapses the footer with negative bottom padding, which onScroll clears when the
	 * bottom is reached.
	 */
	public void setFooterState(int state) {
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBarFoot.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
		if (state == 1) {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			mProgressBarFoot.setVisibility(View.VISIBLE);
		} else if(state == STATE_HINT){
			mHintView.setVisibility(View.GONE);
			mFooterView.setPadding(0, 0, 0, -footerViewHeight);
		}
		else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/** 获取当前时间 */
	private String getLastUpdateTime() {
		// The formatted current time is shown under the header as the last update time.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date(System
				.currentTimeMillis()));
		return time;
	}

	/**
	 * Collapses the header, swaps the spinner back for the arrow and stamps the time; called
	 * before each first-page reload, so the header is hidden before results arrive.
	 */
	public void hideHeaderView() {
		mHeaderView.setPadding(0, -headerViewHeight, 0, 0);
		mArrowImageView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mHintTextView.setText("下拉刷新");
		mTvTime.setText(getLastUpdateTime());
		currentState = DOWN_PULL_REFRESH;
	}

	/**
	 * Sets hint text and arrow for currentState; only REFRESHING swaps the arrow for the spinner.
	 */
	private void refreshHeaderView() {
		switch (currentState) {
		case DOWN_PULL_REFRESH: // 未触发刷新
			mHintTextView.setText("下拉刷新");
			mArrowImageView.startAnimation(mRotateDownAnim);
			break;
		case RELEASE_REFRESH: // 准备刷新
			mHintTextView.setText("松开刷新");
			mArrowImageView.startAnimation(mRotateUpAnim);
			break;
		case REFRESHING: // 正在刷新...
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.VISIBLE);
			mHintTextView.setText("正在刷新中...");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.leftImage:
				finish();
				break;
			case R.id.rightBtn:{
				// The right button's text is the mode flag: any text other than the delete label
				// means delete mode is on, so this click leaves it, clearing deleteList and every
				// bean's add flag.
				if (!TextUtils.equals("删除",rightBtn.getText().toString().trim())){
					deleteTv.setVisibility(View.GONE);
					addNewRecord.setVisibility(View.VISIBLE);
					deleteTv.setText("删除(0)");
					rightBtn.setText("删除");
					deleteList.clear();

					for (int i = 0; i < list.size(); i++) {

						list.get(i).add = false;
					}
				}else {
					deleteTv.setVisibility(View.VISIBLE);
					addNewRecord.setVisibility(View.GONE);
					deleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
					rightBtn.setText("取消");
				}
				// Called on both toggles so the adapter redraws its rows for the current mode.
				mAdapter.ItemMove(mStickyListHeadersListView);
			}
			break;
			case R.id.delete_tv:
				// Deleting needs at least one selected record; otherwise only a toast is shown.
				if (deleteList.size()>0){
					showComfirmKeyDialog();
				}else {
					showToast("请选择要删除的日记");
				}
				break;
			case R.id.add_new_record:
				launchActivity(SickActivity.class);
				break;
		}
	}

	/**
	 * Asks for confirmation; cancel just dismisses, leaving the selection as it was.
	 */
	private void showComfirmKeyDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("确认删除选中的生病记录？");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
               // Ids are joined with commas and the trailing comma trimmed, so ids 3 and 7 become
               // "3,7".
               StringBuilder ids = new StringBuilder();
                for (SicklistBean sickBean : deleteList) {
                    ids.append(sickBean.getSickId()).append(",");
                }
                if (ids.length()>0){
                    ids.setLength(ids.length()-1);
                }
                mPresenter.delSicks(ids.toString());

                // Delete mode is left right away, before delSuccess or delFail reports the
                // outcome.
                deleteTv.setVisibility(View.GONE);
                addNewRecord.setVisibility(View.VISIBLE);
                deleteTv.setText("删除(0)");
                rightBtn.setText("删除");
                deleteList.clear();

                for (int i = 0; i < list.size(); i++) {

                    list.get(i).add = false;
                }

                mAdapter.ItemMove(mStickyListHeadersListView);

                alertDialog.dismiss();
            }
        });
        noticeDialog.show();
    }

	/**
	 * Adds or removes the bean according to its add flag, then colors the delete button red when
	 * anything is selected and shows the count, e.g. "删除(2)".
	 */
	@Override
	public void ItemSelecter(SicklistBean sickListBean) {

		if (deleteList == null)
			deleteList = new ArrayList<>();

		if (sickListBean.add) {
			deleteList.add(sickListBean);
		} else {
			deleteList.remove(sickListBean);
		}
		if (deleteList.size()>0){
			deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_red));
		}else {
			deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
		}
		deleteTv.setText("删除(" + deleteList.size() + ")");
	}

	/**
	 * Clears nodata and sets OnRefresh so the coming first page replaces the list instead of
	 * appending.
	 */
	private void onDownPullRefresh() {
			hideHeaderView();
			OnRefresh = true;
			onResume = false;
			nodata = false;
			mPresenter.loadSickList(true);
	}

	/**
	 * With nodata set, no request is made and the footer collapses.
	 */
	private void onLoadMore() {
		onResume = false;
		if (!nodata) {
			setFooterState(STATE_LOADING);
			OnRefresh = false;
			mPresenter.loadSickList(false);
		}else {
			setFooterState(STATE_HINT);
		}
	}

	private void startLoadMore(){
		setFooterState(STATE_LOADING);
		Log.d(TAG, "startLoadMore: ");
		onLoadMore();
	}



	/**
	 * Rows are replaced on refresh and appended otherwise: with 10 rows, a refresh returning 5
	 * leaves 5, a next page of 5 gives 15. The adapter is created on the first batch with the
	 * shared list; later batches only notify it.
	 */
	private void UpDataAdapter(List<SicklistBean> list) {
		hint.setVisibility(View.GONE);
		if (OnRefresh) {
			this.list.clear();
			this.list.addAll(list);
		} else {
			this.list.addAll(list);
		}
		if (this.list.size()>0){
			rightBtn.setVisibility(View.VISIBLE);
		}else {
			rightBtn.setVisibility(View.GONE);
		}
		if (mAdapter == null) {
			mAdapter = new SickListAdapter(this, this.list, OnRefresh);
			mAdapter.setOnSeletedListener(SickListActivity.this);
			mStickyListHeadersListView.setAdapter(mAdapter);
			mStickyListHeadersListView.setOnItemClickListener(this);
		}else {

			mAdapter.upDataAdapter(OnRefresh, 10, onResume);
		}
		// Once the batch is applied, later scrolls to the bottom may load more pages.
		OnRefresh = false;
	}

	@Override
	public void showList(ArrayList<SicklistBean> sicklist){
		UpDataAdapter(sicklist);
		rightBtn.setVisibility(View.VISIBLE);
	};

	@Override
	public void getHisErr(){
		nodata = true;
		if (list == null || list.size()==0){
			rightBtn.setVisibility(View.GONE);
		}
		UpDataAdapter(new ArrayList<SicklistBean>());
		setFooterState(STATE_HINT);
	}

	@Override
	public void getHisNodata(){
		nodata = true;
		if (list == null || list.size()==0){
			rightBtn.setVisibility(View.GONE);
		}

		UpDataAdapter(new ArrayList<SicklistBean>());
		setFooterState(STATE_HINT);
	};

	@Override
	public void delSuccess() {
		showToast("删除成功");
		hideHeaderView();
		OnRefresh = true;
		onResume = false;
		nodata = false;
		mPresenter.loadSickList(true);
	}

	@Override
	public void delFail() {
		showToast("删除失败");
	}

	/**
	 * The presenter check and the count keep the first resume from reloading; later resumes reload
	 * the first page with onResume set for the adapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startTimes++;
		if (mPresenter != null && startTimes>1){
			OnRefresh = true;
			onResume = true;
			nodata = false;
			mPresenter.loadSickList(true);
		}
	}

	/**
	 * Ignored in delete mode; otherwise the header count is subtracted to map to a list index, and
	 * a tap on the pull header opens the first record when any exist.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (TextUtils.equals("取消",rightBtn.getText().toString().trim())){
			return ;
		}else {
			int index=position-mStickyListHeadersListView.getHeaderViewsCount();
			if (index<0){
				if (list.size()==0){
					return;
				}else{
					index=0;
				}
			}
			Bundle bundle = new Bundle();
			// The chosen record's id is passed under the key "sickid".
			bundle.putString("sickid",list.get(index).getSickId());
			launchActivity(SickActivity.class,bundle);
		}
	}

	/**
	 * Keeps the presenter as its concrete type and requests the first page; OnRefresh starts true,
	 * so that batch replaces the list.
	 */
	@Override
	public void setPresenter(SickListContract.Presenter presenter) {
		if (presenter != null){
			mPresenter = (SickListPresenter) presenter;
			mPresenter.loadSickList(true);
		}
	}
}
