/*
 * Shows a patient's examination reports for one hospital as a paged list. It fetches them with the
 * user token, the hospital id and, once a card is chosen, the card number and brid. initWeight
 * reads the card, hospital id and title from the intent and builds the popup menu. It then either
 * asks for a card (request 1000) or loads page one, and onActivityResult loads once a card comes
 * back with result 200. Refresh resets pageNo to 1 and load-more increments it, while
 * setListAdapter replaces or appends rows. A shared bundle carries barcode, hospital id and title
 * to the details screen, both from list taps and from the barcode dialog.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.CheckTheReportAdapter;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.CheckReportListItme;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.LoadingDialogFragment;
import com.minovio.health.widget.basetools.zxing.MipcaActivityCapture;
import com.minovio.health.widget.BarcodeInputDialog;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.CheckTheReportBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检查报告
 */
public class CheckTheReportActivity extends FinalActivity implements
		XListView.XListViewListener {

	private CheckTheReportBinding mViewBinding;
	private CheckTheReportAdapter adapter;
	/**
	 * Backing list shared with the adapter; pages are appended to it, and it is cleared only when
	 * page one is loaded again.
	 */
	private ArrayList<CheckReportListItme> data = new ArrayList<CheckReportListItme>();
	private int pageSize = 15;
	/**
	 * Pages start at 1 and step back when a response brings no rows, so pageNo 2 goes to 3 on
	 * load-more, then back to 2 if page 3 is empty, and the next load-more asks for 3 again.
	 */
	private int pageNo = 1;
	private PopupWindow popupView;
	private ArrayList<HashMap<String, Object>> popupData = new ArrayList<HashMap<String, Object>>();
	private String[] popupTitles;
	/**
	 * Matched by index to the CheckTheReportPopup string array, since initPopup reads
	 * popupIcons[i] for each title.
	 */
	private int[] popupIcons = new int[] { R.drawable.scanning,
			R.drawable.search, R.drawable.instructions };
	private HashMap<String, Object> popupItemData;
	private String title;
	PartientCardResultInfo.CardInfo mCardInfo;
	private String hospitalId;
	/**
	 * One bundle is reused for every launch, so keys put earlier, such as "text" from a list tap,
	 * are still present in later launches.
	 */
	private Bundle bundle = new Bundle();
	private BarcodeInputDialog mDialog;
	private String titleName;
	private String pageName = CheckTheReportActivity.class.getName();

	private void findViews() {

		mViewBinding.checkTheReportxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The list position is one ahead of the data index, so position 1 reads data[0];
				// rows still marked as unreported only show a toast.
				if ("未出报告".equals(data.get(position - 1).state)) {
					showToast("未出报告,亲~");
				}else if (mCardInfo == null) {
					launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
				}else {
					bundle.putString("barcode", data.get(position - 1).barcode);
					bundle.putString(getString(R.string.hospitalId), hospitalId);
					bundle.putString("title", data.get(position - 1).order);
					bundle.putParcelable("text", mCardInfo);
					launchActivity(CheckReportDetailsActivity.class, bundle);
				}
			}
		});

		mViewBinding.baseTitle.getRightImageBtn().setOnClickListener(this);
		mViewBinding.userHintClose.setOnClickListener(this);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// On each touch down the usage hint is hidden unless the focused view is the hint
			// itself; when nothing has focus the hint stays visible.
			if (v != null && v.getId() != R.id.checkTheReportxUserHint) {
				mViewBinding.checkTheReportxUserHint.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);

	}
	/**
	 * 初始化扫描弹出选择框
	 */
	private void initPopup() {
		// Manual barcode entry: the reply is parsed as CheckReportDetails, and the details screen
		// opens with the barcode, hospital id and order name taken from that reply.
		mDialog = new BarcodeInputDialog(this, R.style.MyDialog2, hospitalId, new SimpleResponseListener() {
			@Override
			public void onResponse(String forBack, String json) {
				CheckReportDetails info = CheckTheReportActivity.this.getGson().fromJson(json, CheckReportDetails.class);
				if (info != null) {
					bundle.putString("barcode", info.barCode);
					bundle.putString(CheckTheReportActivity.this.getString(R.string.hospitalId), info.hospitalId);
					bundle.putString("title", info.orderName);
					launchActivity(CheckReportDetailsActivity.class, bundle);
				}
			}
		});
		popupTitles = getResources().getStringArray(R.array.CheckTheReportPopup);
		for (int i = 0; i < popupTitles.length; i++) {
			popupItemData = new HashMap<String, Object>();
			popupItemData.put("text", popupTitles[i]);
			popupItemData.put("image", popupIcons[i]);
			popupData.add(popupItemData);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, popupData, R.layout.popupview_listi_item, new String[]{
				"text",
				"image"}, new int[]{
				R.id.popupview_list_item_tv,
				R.id.popupview_list_item_iv});
		// The popup is 120 dp wide, converted to pixels for this screen's density.
		popupView = DialogHelper.createListPopup(this, CommonUtil.dip2px(120,this), R.color.theme_red, adapter, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of popupTitles: 0 opens the scanner with the hospital
				// id, 1 shows the barcode dialog, 2 reveals the usage hint.
				switch (position) {
				case 0:
					bundle.putString("hospitalId", hospitalId);
					launchActivity(MipcaActivityCapture.class, bundle);
					break;
				case 1:
					mDialog.show();
					break;
				case 2:
					mViewBinding.checkTheReportxUserHint.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				popupView.dismiss();
			}
		});
	}

	private void method_CheckReport() {
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putInt(
				"pageSize", pageSize);
		params.putInt(
				"pageNo", pageNo);
		params.putString("hospitalId", hospitalId);
		// Without a card only token, paging and hospital id are sent; a blank brid or the text
		// "null" is sent as an empty string.
		if (mCardInfo != null) {
			params.putString("ic", mCardInfo.cardNo);
			if(!TextUtils.isEmpty(mCardInfo.brid) && !TextUtils.equals("null", mCardInfo.brid)){
				params.putString("brid", mCardInfo.brid);
			}else{
				params.putString("brid", "");
			}
		}
		String url = ApiUrls.CHECK_REPORT_LIST;
		HttpUtil.getData(HttpUtil.buildGetUrl(url, params), this, new SimpleResponseListener(mToaster) {
			@Override
			public void onResponse(String forBack, String json) {
				DialogHelper.dismissProgressDialog();
				// An empty body or the literal "null" counts as no data, so the page counter steps
				// back and the list's refresh state is ended.
				if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, "null")) {
					setListAdapter(json);
				}else {
					pageNo--;
					ViewHelper.finishListViewRefresh(mViewBinding.checkTheReportxlist);
					showToast("未获取到检查数据");
				}
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    mViewBinding = CheckTheReportBinding.inflate(LayoutInflater.from(this));
	    setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
	}
	@Override
	public void initWeight() {
		findViews();
		Intent intent = getIntent();
		if (intent != null) {
			mCardInfo = getIntent().getParcelableExtra("text");
			hospitalId = intent.getStringExtra("hospitalId");
			titleName = intent.getStringExtra(getString(R.string.moduleName));
			mViewBinding.baseTitle.getTitleTv().setText(titleName);
		}
		initPopup();
		// With no card passed in, no list request is made here; loading waits for the chooser's
		// result.
		if(mCardInfo == null){
			launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
		}else{
			method_CheckReport();
		}
		ViewHelper.setupXListView(mViewBinding.checkTheReportxlist, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 for request 1000 triggers a load, and only when the returned card
		// carries a non-empty hospitalId; pageNo is left as it was.
		if (requestCode == 1000 && resultCode == 200) {
			mCardInfo = data.getParcelableExtra("text");
			String lastCardNo = mCardInfo.hospitalId;
			if (lastCardNo != null && !"".equals(lastCardNo)) {
				method_CheckReport();
			}
		}
	}
	
	@Override
	public void onClick(View v) {

		if (v == mViewBinding.baseTitle.getRightImageBtn()) {
			// The right title button opens the popup menu anchored below it.
			popupView.showAsDropDown(mViewBinding.baseTitle.getRightImageBtn());

		}else if(v == mViewBinding.userHintClose){
			mViewBinding.checkTheReportxUserHint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// Each refresh is posted 200 ms later on the application's main handler, and pageNo is
		// reset inside the posted task.
		MinoVioApplication.mainHandler.postDelayed(() -> {
            pageNo = 1;
            method_CheckReport();
        }, 200);
	}

	@Override
	public void onLoadMore() {
		MinoVioApplication.mainHandler.postDelayed(() -> {
            pageNo++;
            method_CheckReport();
        }, 200);
	}
	
	/**
	 * A JsonSyntaxException leaves tempDatas null, which is handled the same way as an empty page.
	 */
	private void setListAdapter(String json) {
		LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(this);
		loadingDialog.showLoading();
		ArrayList<CheckReportListItme> tempDatas=null;
		try {
			tempDatas = getGson().fromJson(json,
		            new TypeToken<ArrayList<CheckReportListItme>>() {}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (tempDatas!=null && tempDatas.size()>0) {
			// The first non-empty page creates the adapter over data; later pages reuse it and
			// clear data only on page one.
			if (adapter == null) {
				data.clear();
				data.addAll(tempDatas);
				adapter = new CheckTheReportAdapter(this, data);
				mViewBinding.checkTheReportxlist.setAdapter(adapter);
			} else {
				if (pageNo==1) {
					data.clear();
				}
				data.addAll(tempDatas);
				adapter.notifyDataSetChanged();
			}
			// 数据已全部加载，停止加载更多
			if (tempDatas.size()<pageSize) {
				// A short page, such as 9 rows against a pageSize of 15, ends load-more.
				mViewBinding.checkTheReportxlist.stopLoadMore();
			}
			
		} else {
			// Undo the increment made by onLoadMore, so that the same page is requested again.
			pageNo--;
		}
		// Refresh state is finished in every branch, including a failed parse.
		ViewHelper.finishListViewRefresh(mViewBinding.checkTheReportxlist);
		loadingDialog.dismiss();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
