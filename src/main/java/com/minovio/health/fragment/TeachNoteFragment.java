/*
 * Shows a live room's teaching notes: an HTML note rendered into a list footer, plus a list of
 * attachments that are marked as downloaded when a file with the same name sits in the room's
 * local notes folder. onCreateView reads the room id from the "LIVE_ID" argument and builds the
 * adapter over the shared noteList. setData requests the notes, and the response callback hands
 * the data to setListAdapter. setListAdapter refills noteList, resets each state and passes the
 * list to setDates to match local files. Touches on the list stop the parent MyScrollView from
 * intercepting, so SetparentScrollView has to be called before the first touch or button tap.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.TeachNotesAdapter;
import com.minovio.health.bean.LocalNoteBean;
import com.minovio.health.protocol.model.InteractiveNotesInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.HtmlImageGetter;

import app.binding.TeachNoteFooterBinding;
import app.binding.FragmentTeachnoteBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeachNoteFragment extends BaseFragment {

	private FragmentTeachnoteBinding binding;
	/**
	 * The "LIVE_ID" argument overwrites this in onCreateView, so a value set earlier through
	 * SetRoomID is replaced.
	 */
	private String RoomId = "";
	private TeachNotesAdapter mAdapter;
	private MyScrollView parentScrollView;
	private WebView footerNoteWeb;
	/**
	 * Raw screen coordinates of the last down and up events, compared on ACTION_UP.
	 */
	private float startX, startY, endX, endY;
	/**
	 * Cached root view, so the binding, footer and adapter are built only on the first
	 * onCreateView.
	 */
	private View view;
	private Handler mhandler = new Handler();
	/**
	 * The same list object is shared with the adapter and refilled in place, so the adapter keeps
	 * seeing current entries.
	 */
	private List<InteractiveNotesInfo.NotesAtt> noteList = new ArrayList<InteractiveNotesInfo.NotesAtt>();// 保存数据列表
	private TeachNoteFooterBinding footerbinding;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_teachnote;
	}

	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
		binding = FragmentTeachnoteBinding.inflate(inflater, container, false);
		// The footer is inflated without a parent and attached to the list later, as a
		// non-selectable footer.
		footerbinding = TeachNoteFooterBinding.inflate(getLayoutInflater(), null, false);
		return binding.getRoot();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view != null) {
			return view;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = getArguments();
		// Requires arguments carrying "LIVE_ID"; getArguments returns null when none were set.
		RoomId = bundle.getString("LIVE_ID");
		// The footer is added before setAdapter, which older ListView versions require.
		binding.teachnoteList.addFooterView(footerbinding.getRoot(), null, false);
		mAdapter = new TeachNotesAdapter(getActivity(), noteList);
		binding.teachnoteList.setAdapter(mAdapter);
		mAdapter.setRoomId(RoomId);
		return view;
	}

	@SuppressWarnings("ClickableViewAccessibility")
	@Override
	protected void setData(Context context) {
		getTeachNote();

		binding.teachnoteList.setOnTouchListener((v, event) -> {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = event.getRawY();
				startX = event.getRawX();
				setParentScrollAble(false);
				break;
			case MotionEvent.ACTION_UP:
				endX = event.getRawX();
				endY = event.getRawY();
				// Example: an upward swipe from y=800 to y=300 with x nearly unchanged gives 0 <
				// 500, so the parent jumps to its bottom; a downward swipe gives a negative right
				// side and does nothing.
				if (startX - endX < startY - endY) {
					parentScrollView.fullScroll(View.FOCUS_DOWN);
				}
				setParentScrollAble(true);
				break;
			case MotionEvent.ACTION_CANCEL:
				setParentScrollAble(true);
				break;
			case MotionEvent.ACTION_MOVE:
				setParentScrollAble(false);
				break;
			}
			// Returning false leaves the event to the list's own scrolling.
			return false;
		});
		binding.quickUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parentScrollView.scrollTo(10, 10);
			}
		});
	}

	HttpUtil.ResultCallback TeachNoteCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String tag, RequestError error) {
			if (getActivity() != null)
				ToastUtil.showString(getActivity(), "获取数据失败");

		}

		@Override
		public void onResponse(String tag, String response) {
			// The activity and data null checks skip rendering when the fragment is detached or
			// the body has no data.
			InteractiveNotesInfo notesInfo = new Gson().fromJson(response, InteractiveNotesInfo.class);
			if (getActivity() != null) {
				if (notesInfo != null) {
					InteractiveNotesInfo.Data data = notesInfo.data;
					if (data != null) {
						setListAdapter(data);
					}
				}
			}
		}

	};

	private void getTeachNote() {
		RequestParams params = new RequestParams();
		// The token is sent only when one exists.
		if (CommonUtil.getToken() != null)
			params.add("token", CommonUtil.getToken());
		params.add("id", RoomId);
		getRequest(ApiUrls.TEACH_NOTES_URL, params, TeachNoteCallback);
	}

	/** 获取到数据之后 显示到界面上的接口 */
	private void setListAdapter(InteractiveNotesInfo.Data data) {

		// Swaps the footer's placeholder for the HTML view; HtmlImageGetter supplies the images
		// for img tags.
		footerbinding.note.setVisibility(View.GONE);
		footerbinding.webNote.setVisibility(View.VISIBLE);
		footerbinding.webNote.setText(
				Html.fromHtml(data.notes, new HtmlImageGetter(footerbinding.webNote, getActivity()), null));
		mAdapter.notifyDataSetChanged();

		// A null or empty notesAtt leaves noteList with its previous entries.
		if (data.notesAtt != null && data.notesAtt.size() > 0) {
			if (mAdapter == null) {
				noteList.clear();
				noteList.addAll(data.notesAtt);
				mAdapter = new TeachNotesAdapter(getActivity(), noteList);
				binding.teachnoteList.setAdapter(mAdapter);
			} else {
				noteList.clear();
				noteList.addAll(data.notesAtt);
			}
		}

		// Every state is reset to 0 so that only attachments found on disk in setDates end up with
		// state 2.
		for (int i = 0; i < noteList.size(); i++) {
			noteList.get(i).state = 0;
		}
		mAdapter.SetIsJoin(data.joined);
		setDates(noteList);
	}

	private void setDates(List<InteractiveNotesInfo.NotesAtt> notesList) {
		// 获取对象的附件内容
		String folderPath = CommonUtil.getFilesDirPath(mActivity, AppConstants.notesDir) + RoomId;
		List<LocalNoteBean> pathList = GetRingsFile(folderPath);
		for (InteractiveNotesInfo.NotesAtt n : notesList) {
			for (LocalNoteBean b : pathList) {
				// Exact, case-sensitive match on the file name; a match stores the absolute path
				// and sets state 2.
				if (n.attFileName.equals(b.getName())) {
					n.localpath = b.getPath();
					n.state = 2;
				}
			}
		}
		mAdapter.SetDatas(notesList);
	}

	/**
	 * Collects only plain files, not subfolders. A missing folder makes listFiles return null,
	 * which gives an empty list.
	 */
	public List<LocalNoteBean> GetRingsFile(String folderPath) {
		List<LocalNoteBean> pathList = new ArrayList<LocalNoteBean>();
		File file = new File(folderPath);
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory()) {
					String string = files[i].getName();
					LocalNoteBean bean = new LocalNoteBean();
					bean.setName(string);
					bean.setPath(files[i].getAbsolutePath());
					pathList.add(bean);
				}
			}
		}
		return pathList;
	}

	public void SetRoomID(String roomid) {
		this.RoomId = roomid;// 直播间ID
	}

	public void SetparentScrollView(MyScrollView scrollView) {
		this.parentScrollView = scrollView;
	}

	/** * 设置父层ScrollView是否可以滑动 */
	private void setParentScrollAble(boolean flag) {
		// When flag is false, the parent is told not to intercept, so the list scrolls on its own.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

}
