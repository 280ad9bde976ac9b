/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh. The list can be narrowed
 * to one module passed in the arguments, and each row can open a detail screen, cancel the order
 * after a confirmation, or go to a payment screen chosen by the order's module code. initWeight
 * reads the arguments, wires the views and adapter, and constructs the presenter; once the
 * presenter is handed back through setPresenter, the first page is requested. Results return
 * through getMyOrderListSuccess or getMyOrderListFailed, which read the shared pageNo to tell a
 * refresh from a load-more. invokeItem carries the order being cancelled or paid from the row
 * callbacks to the cancel result callbacks.
 */
package com.minovio.order;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.DiabetesDetectionCreateOrderActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderCreateActivity;
import com.minovio.health.activity.NutritionOrderCreateActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderDetailForOnLineDevActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.OrderVerifyActivity5;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.activity.OrderVerifyForHuaxChecksActivity;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemActionCallback;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.DurationDateBean;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.member.SimpleActivity;

import app.binding.MyOrderListBinding;
import app.order.BasePresenter3;
import app.order.OrderCancelView;
import app.order.OrderListPresenter2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the swipe layout's refresh and load-more listener and as the view the presenter
 * reports list results and cancel results to, so every network result arrives through the
 * overridden callbacks below.
 */
public class OrderListFragment extends BaseMvpFragment<OrderListPresenter2> implements OnRefreshListener,
		OnLoadMoreListener, OrderCancelView {
	// 分页数据
	private int pageNo = 1;
	/** 列表适配器 */
	private OrderListAdapter mAdapter;
	/**
	 * Assigned only in setPresenter; until then onRefresh and onLoadMore skip their request.
	 */
	private OrderListPresenter2 mPresenter;

	/**
	 * Navigator taken from the host activity in onAttach. Some detail pages open through it, and
	 * the back button finishes the activity when it is null. The host must implement
	 * PageNavigator, or the cast in onAttach throws ClassCastException.
	 */
	private PageNavigator mFragmentChangeLisener;
	/**
	 * Module filter sent with every list request; read from the arguments with an empty default.
	 */
	private String selectModule;
	/**
	 * Title from the arguments; it is shown in the title bar and the empty hint only when
	 * selectModule is also non-empty.
	 */
	private String title;
	/**
	 * Created in initDataBind, which runs before initWeight, so it is set before findViews uses
	 * it.
	 */
	private MyOrderListBinding fViewBinding;

	/**
	 * Order whose cancel or payment was last started. The cancel callbacks use its orderId to
	 * update one row, or reload the whole list when it is null.
	 */
	private OrderListItemDataEntity invokeItem = null;

	/**
	 * 绑定控件ID
	 */
	private void findViews(View v) {
		// This fragment takes both gestures, so a pull runs onRefresh and an upward swipe at the
		// end runs onLoadMore.
		fViewBinding.swipeToLoadLayout.setOnRefreshListener(this);
		fViewBinding.swipeToLoadLayout.setOnLoadMoreListener(this);
		fViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		// The adapter starts with an empty list and gets rows only from getMyOrderListSuccess. Its
		// callback has three hooks: invoke opens details, operate asks to cancel, and handleItem
		// starts payment.
		mAdapter = new OrderListAdapter(mActivity, new ArrayList<OrderListItemDataEntity>(),
				new ItemActionCallback<OrderListItemDataEntity>(){

					@Override
					public void invoke(OrderListItemDataEntity item, int position) {
						// When there is no navigator nothing happens here, even for modules that
						// would launch an activity rather than a navigator page.
						if(mFragmentChangeLisener!=null){
							// 开启订单详情界面
							Bundle bundle = new Bundle();
							// The module code picks the detail screen. A switch on a String throws
							// NullPointerException when module is null, so every row needs a
							// module.
							switch (item.module) {
								// These codes open the checks detail page, passing only the order
								// id and currency.
								case "353":
								case "600":
								case "618":
									bundle.putString(AppConstants.keyOrderId, item.orderId);
									bundle.putString("currency", item.currency);
									mFragmentChangeLisener.startNewPage(OrderDetailChecksFragment.newInstance(bundle),bundle);
									break;
								// These codes pass the whole item as a Serializable and launch an
								// activity instead of a page. When the item has no line items,
								// nothing opens.
								case "610":
								case "611":
								case "613":
								case "614":
								case "625":
									bundle.putSerializable("order", item);
									bundle.putString(AppConstants.keyOrderId, item.orderId);
									if (item.items!=null&&item.items.size()>0){
										// Code 625 always gets the offline detail. The others get
										// it only when the first line item's configureAddr is
										// empty: for example, a 610 order with an empty
										// configureAddr opens offline, and one with an address
										// opens online. A null first item also opens online.
										if (TextUtils.equals(item.module,"625")){
											launchActivity(mActivity, OrderDetailForOffLineDevActivity.class, bundle);
										}else if (item.items.get(0)!=null&&TextUtils.isEmpty(item.items.get(0).configureAddr)){
											launchActivity(mActivity, OrderDetailForOffLineDevActivity.class, bundle);
										}else {
											launchActivity(mActivity, OrderDetailForOnLineDevActivity.class, bundle);
										}
									}
									break;
								case "615":
									// The first line item's ext is parsed with Gson into
									// ThridProductOrderInfo; with no line items the info stays
									// null.
									ThridProductOrderInfo thridProductOrderInfo=item.items!=null&&item.items.size()>0?MinoVioApplication.instance.getGson().fromJson(item.items.get(0).ext,ThridProductOrderInfo.class):null;
									bundle.putString(AppConstants.keyOrderId, item.orderId);
									bundle.putSerializable("order", item);

									if (item.items!=null&&item.items.size()>0){
										// Only an ext4 value equal to "2" chooses the offline
										// detail; a missing info or any other value opens the
										// online one.
										if (thridProductOrderInfo!=null&&TextUtils.equals(thridProductOrderInfo.getExt4(), "2")){
											launchActivity(mActivity, OrderDetailForOffLineDevActivity.class, bundle);
										}else {
											launchActivity(mActivity, OrderDetailForOnLineDevActivity.class, bundle);
										}
									}
									break;
								default:
									// Every code not listed above, including unknown ones, opens
									// the general order detail page with the order id and
									// currency.
									bundle.putString(AppConstants.keyOrderId, item.orderId);
									bundle.putString("currency", item.currency);
									mFragmentChangeLisener.startNewPage(OrderDetailFragment.newInstance(bundle),bundle);
							}


						}
					}

					@Override
					public void operate(OrderListItemDataEntity item, int position) {
						// Stored before the dialog opens, because the dialog handler and the
						// cancel result callbacks read the field rather than the parameter.
						invokeItem = item;
						DialogHelper.showThreeTextDialog(mActivity, "取消订单?",
								"取消", "确定",
								new CommonCompleteListener() {

									@Override
									public void onCommonComplete(int which) {
										// A result of 1 drops the pending item, 2 sends the cancel
										// request, and any other value leaves invokeItem set and
										// sends nothing.
										if (which == 1) {
											invokeItem = null;
										} else if (which == 2) {
											// Code 340 is cancelled through cancelGuaHao and the
											// GuaHao result callbacks; every other code goes
											// through cancelOrder and the OrderCancel callbacks.
											if (TextUtils.equals(invokeItem.module,"340")){
												mPresenter.cancelGuaHao(invokeItem.orderId);
											}else {
												mPresenter.cancelOrder(invokeItem.orderId);
											}
										}

									}
								}).show();
					}

					@Override
					public void handleItem(OrderListItemDataEntity item, int position) {
						// Payment also records the item in invokeItem, so a later cancel result
						// with no new selection refers to this order.
						invokeItem = item;
						payForOrder(invokeItem);
					}
				});
		fViewBinding.recyclerView.setAdapter(mAdapter);
		// Back goes to the previous navigator page when there is a navigator, and otherwise closes
		// the host activity.
		fViewBinding.titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mFragmentChangeLisener!=null){
					mFragmentChangeLisener.backLastPage();
				}else{
					mActivity.finish();
				}
			}
		});
		// The layout's default title stays unless both the module filter and the title were
		// supplied.
		if(!TextUtils.isEmpty(selectModule) && !TextUtils.isEmpty(title)){
			fViewBinding.titleBar.getTitleTv().setText(title);
		}
	}

	/**
	 * The arguments may carry "module" and "title", which initWeight reads; with null arguments
	 * the list is unfiltered.
	 */
	public static OrderListFragment newInstance(Bundle arg) {
		OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	/**
	 * Builds a Bundle from the order and launches the payment or follow-up screen for its module.
	 * Most branches fill the same quantity, record id, price, amount, module and currency keys,
	 * whose names come from string resources, so the receiving screens must read the same
	 * resources. A module with no matching case launches nothing.
	 */
	private void payForOrder(OrderListItemDataEntity orderItem) {

		// A null order does nothing, since handleItem passes the field straight through.
		if (orderItem == null) {
			return;
		}
		HomeZhuanjiaInteractBean interActItemData = null;
		// For these codes the first line item is kept so that its ext, and for some codes its
		// recordId as the expert id, can be added. It stays null when the order has no line items.
		if ((TextUtils.equals(orderItem.module, "24")
				|| TextUtils.equals(orderItem.module, "25")
				|| TextUtils.equals(orderItem.module, "300")
				|| TextUtils.equals(orderItem.module, "301")
				|| TextUtils.equals(orderItem.module, "320")
				|| TextUtils.equals(orderItem.module, "616")
				|| TextUtils.equals(orderItem.module, "617")) && orderItem.items != null && orderItem.items.size() > 0) {
			interActItemData = orderItem.items.get(0);
		}

		Bundle extra = new Bundle();

		// As in the detail switch, a null module throws NullPointerException here.
		switch (orderItem.module) {
			case "30":
				// Quantity is fixed at 1 and the order id is sent as the record id. The price key
				// gets amount and the amount key gets payAmount, so a discounted order sends two
				// different numbers.
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "分答");
				// Unlike the codes served by interActItemData, this branch reads the first line
				// item directly.
				extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "24":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "专家说");
				extra.putString(mActivity.getString(R.string.description), "专家说");
				// ext and the expert id are added only when a first line item was found above.
				if (interActItemData != null) {
					extra.putString("ext", interActItemData.ext);
					extra.putString(AppConstants.keyExpertsId, interActItemData.recordId);
				}
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "25":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "赞赏");
				extra.putString(mActivity.getString(R.string.description), "赞赏");
				// This code adds ext but no expert id.
				if (interActItemData != null) {
					extra.putString("ext", interActItemData.ext);
				}
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "300":
			case "301":
			case "320":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				// Code 320 gets its own subject and description; 300 and 301 share the other pair.
				if (TextUtils.equals("320", orderItem.module)) {
					extra.putString(mActivity.getString(R.string.subject), "视频咨询最有效的咨询");
					extra.putString(mActivity.getString(R.string.description), "视频咨询是最有效的咨询");
				} else {
					extra.putString(mActivity.getString(R.string.subject), "图文咨询是最有效的咨询");
					extra.putString(mActivity.getString(R.string.description), "图文咨询");
				}
				if (interActItemData != null)
					extra.putString("ext", interActItemData.ext);
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "310":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "电话咨询");
				extra.putString(mActivity.getString(R.string.description), "电话问诊");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "330":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "家庭医生是最好的孕儿服务");
				extra.putString(mActivity.getString(R.string.description), "家庭医生是最好的孕儿服务");
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "335":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "快速问诊");
				extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "340":
				// The first item's ext is parsed only to get the hospital id for "from". Here both
				// the price and the amount keys get amount, not payAmount.
				GuaHaoExtBean guaHaoExtBean = MinoVioApplication.getInstance().getGson().fromJson(orderItem.items.get(0).ext, GuaHaoExtBean.class);
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.amount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "预约挂号");
				extra.putString("ext", orderItem.items.get(0).ext);
				extra.putString(mActivity.getString(R.string.description), "预约挂号");
				if (guaHaoExtBean != null)
					extra.putString("from", guaHaoExtBean.hospitalId+":appointment");
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "350":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				// Both price and amount use amount here as well.
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.amount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "在线配送药品");
				extra.putString(mActivity.getString(R.string.description), "在线配送药品");
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "351":
				HospitalGetDrugBean getDrugBean = null;
				// A parse error is caught and only logged, so the payment screen still opens, just
				// without "from".
				try {
					getDrugBean = MinoVioApplication.getInstance().getGson().fromJson(orderItem.items.get(0).ext, HospitalGetDrugBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.amount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "医院取药");
				if (getDrugBean != null)
					extra.putString("from", getDrugBean.hospitalId+":recipe");
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "352":
				LogisticsInfosBean logisticsInfosBean = null;
				try {
					// ext is parsed as it is, and only with its backslashes stripped when that
					// fails. On failure the bean stays null and "from" is left out.
					try {
						logisticsInfosBean = MinoVioApplication.getInstance().getGson().fromJson(orderItem.items.get(0).ext, LogisticsInfosBean.class);
					} catch (Exception e1) {
						logisticsInfosBean = MinoVioApplication.getInstance().getGson().fromJson(orderItem.items.get(0).ext.replace("\\", ""), LogisticsInfosBean.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// After either parse attempt, the Bundle is filled the same way; only "from"
				// depends on the bean.
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "方便，快捷");
				if (logisticsInfosBean != null)
					extra.putString("from", logisticsInfosBean.hospitalId+":recipe");
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "100":
			case "200":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				// The subject falls back to empty when there are no line items or the item's
				// subject is null; the description then reads the first item directly.
				extra.putString(mActivity.getString(R.string.subject), orderItem.items != null && orderItem.items.size() > 0 ? ViewHelper.nullToEmpty(orderItem.items.get(0).subject) : "");
				extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).doctorDescription);
				launchActivity(mActivity, OrderVerifyActivity.class, extra);
				break;
			case "353":
				// Quantity and price are parsed from the first line item's strings, so a
				// non-numeric value throws NumberFormatException before anything launches.
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), Integer.parseInt(orderItem.items.get(0).quantity));
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), Double.parseDouble(orderItem.items.get(0).price));
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "检验检查");
				extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
				// This screen receives ext under "ext1" together with "fromOrder" set to "1",
				// instead of the plain "ext" key the other branches use.
				extra.putString("ext1", orderItem.items.get(0).ext);
				extra.putString("fromOrder","1");
				// The part of recordId before the first colon becomes yyId; for example, "A7:B2"
				// gives "A7", and a recordId with no colon is passed whole. A recordId made only
				// of colons splits to an empty array, so yyId is then left out.
				String[] strs = orderItem.items.get(0).recordId.split(":");
				if (strs.length>0)
					extra.putString("yyId",strs[0]);
				launchActivity(mActivity, OrderVerifyForHuaxChecksActivity.class, extra);
				break;
			case "600":
				// The first line item is passed through clearNullFields before its ext is read.
				HomeZhuanjiaInteractBean bean = ViewHelper.clearNullFields(orderItem.items.get(0));
				DurationDateBean durationDateBean = null;
				try{
					// When ext does not parse, the catch strips newlines, the two-character text
					// backslash-s, and spaces, then parses once more. An error from that second
					// parse is not caught.
					durationDateBean = ViewHelper.clearNullFields(MinoVioApplication.getInstance().getGson().fromJson(bean.ext, DurationDateBean.class));
				}catch (Exception e){
					bean.ext = bean.ext.replaceAll("\\n", "");
					bean.ext = bean.ext.replaceAll("\\\\s", "");
					bean.ext = bean.ext.replaceAll(" ", "");
					durationDateBean = ViewHelper.clearNullFields(MinoVioApplication.getInstance().getGson().fromJson(bean.ext, DurationDateBean.class));
				}
				// The parsed bean is serialised again, so the next screen gets Gson's output for
				// DurationDateBean rather than the raw ext text.
				extra.putString(mActivity.getString(R.string.orderItems0_ext),
						MinoVioApplication.getInstance().getGson().toJson(durationDateBean));
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				// The price string goes through BigDecimal to a double; for example, "19.90"
				// becomes 19.9. A non-numeric string throws NumberFormatException.
				BigDecimal amount=new BigDecimal(orderItem.items.get(0).price);
				extra.putDouble((mActivity.getString(R.string.orderItems0_price)), amount.doubleValue());
				extra.putDouble((mActivity.getString(R.string.amount)), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.orderNum), orderItem.orderNum);
				extra.putString(mActivity.getString(R.string.createDate), orderItem.createDate);
				extra.putString(mActivity.getString(R.string.stringFhrid), orderItem.items.get(0).recordId);
				launchActivity(mActivity, OrderVerifyActivity3.class, extra);
				break;
			case "610":
				// deposit_state is set to "0" only when deposit is 0, and type_state to "3" only
				// when the first line item's configureAddr is empty. This branch sends no
				// quantity, price, module or currency, and its amount key gets amount.
				if (orderItem.deposit==0)
					extra.putString(mActivity.getString(R.string.deposit_state), "0");
				if (TextUtils.isEmpty(orderItem.items.get(0).configureAddr)){
					extra.putString(mActivity.getString(R.string.type_state), "3");
				}
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.amount);
				launchActivity(mActivity, OrderVerifyActivity2.class, extra);
				break;
			case "611":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "血糖仪租赁");
				extra.putString(mActivity.getString(R.string.description), "血糖仪租赁");
				extra.putString("ext", orderItem.items.get(0).ext);
				// 611, 613, 614, 615 and 620 all open OrderVerifyActivity4 and differ only in the
				// subject and description, plus the quantity and price source for 620.
				launchActivity(mActivity, OrderVerifyActivity4.class, extra);
				break;
			case "612":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "在线营养门诊");
				extra.putString(mActivity.getString(R.string.description), "在线营养门诊");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity5.class, extra);
				break;
			case "613":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "智能温度计");
				extra.putString(mActivity.getString(R.string.description), "智能温度计");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity4.class, extra);
				break;
			case "614":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "智能体重秤");
				extra.putString(mActivity.getString(R.string.description), "智能体重秤");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity4.class, extra);
				break;
			case "615":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "福利中心");
				extra.putString(mActivity.getString(R.string.description), "福利中心");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity4.class, extra);
				break;
			case "616":
				// The payment screen opens when extend is empty or status is "5". Otherwise the
				// creation activity opens with no extras, and the Bundle built so far is unused.
				if (TextUtils.isEmpty(orderItem.extend)||TextUtils.equals("5", orderItem.status)){
					extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
					extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
					extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
					extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
					extra.putString(mActivity.getString(R.string.module), orderItem.module);
					extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
					extra.putString(mActivity.getString(R.string.subject), "营养定制");
					extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
					if (interActItemData != null) {
						extra.putString("ext", interActItemData.ext);
						extra.putString(AppConstants.keyExpertsId, interActItemData.recordId);
					}
					launchActivity(mActivity, OrderVerifyActivity.class, extra);
				}else {
					launchActivity(mActivity, NutritionOrderCreateActivity.class);
				}
				break;
			case "617":
				// Same rule as 616: an empty extend or status "5" pays this order, and anything
				// else starts a new one.
				if (TextUtils.isEmpty(orderItem.extend)||TextUtils.equals("5", orderItem.status)){
					extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
					extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
					extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
					extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
					extra.putString(mActivity.getString(R.string.module), orderItem.module);
					extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
					extra.putString(mActivity.getString(R.string.subject), "孕期血糖管理");
					extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
					if (interActItemData != null) {
						extra.putString("ext", interActItemData.ext);
						extra.putString(AppConstants.keyExpertsId, interActItemData.recordId);
					}
					launchActivity(mActivity, OrderVerifyActivity.class, extra);
				}else {
					launchActivity(mActivity, NutritionBloodSugarOrderCreateActivity.class);
				}
				break;
			case "618":
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
				// The first line item's recordId is also passed under "treatmentid" for the check
				// payment screen.
				extra.putString("treatmentid",orderItem.items.get(0).recordId);
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "门诊缴费");
				extra.putString(mActivity.getString(R.string.description), "门诊缴费");
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyCheckPaymentActivity.class, extra);
				break;
			case "619":
				// Same rule as 616 and 617, but ext and the expert id come straight from the first
				// line item rather than from interActItemData.
				if (TextUtils.isEmpty(orderItem.extend)||TextUtils.equals("5", orderItem.status)){
					extra.putInt(mActivity.getString(R.string.orderItems0_quantity), 1);
					extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
					extra.putDouble(mActivity.getString(R.string.orderItems0_price), orderItem.amount);
					extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
					extra.putString(mActivity.getString(R.string.module), orderItem.module);
					extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
					extra.putString(mActivity.getString(R.string.subject), "妊娠期糖尿病检测");
					extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
					extra.putString("ext", orderItem.items.get(0).ext);
					extra.putString(AppConstants.keyExpertsId, orderItem.items.get(0).recordId);
					launchActivity(mActivity, OrderVerifyActivity.class, extra);
				}else {
					launchActivity(mActivity, DiabetesDetectionCreateOrderActivity.class);
				}
				break;
			case "620":
				// Like 353, quantity and price are parsed from the first line item's strings and
				// throw on non-numeric text.
				extra.putInt(mActivity.getString(R.string.orderItems0_quantity), Integer.parseInt(orderItem.items.get(0).quantity));
				extra.putString(mActivity.getString(R.string.orderItems0_recordId), orderItem.orderId);
				extra.putDouble(mActivity.getString(R.string.orderItems0_price), Double.parseDouble(orderItem.items.get(0).price));
				extra.putDouble(mActivity.getString(R.string.amount), orderItem.payAmount);
				extra.putString(mActivity.getString(R.string.module), orderItem.module);
				extra.putString(mActivity.getString(R.string.currency), orderItem.currency);
				extra.putString(mActivity.getString(R.string.subject), "血糖试纸");
				extra.putString(mActivity.getString(R.string.description), orderItem.items.get(0).recordName);
				extra.putString("ext", orderItem.items.get(0).ext);
				launchActivity(mActivity, OrderVerifyActivity4.class, extra);
				break;
			case "621":
				// These codes open SimpleActivity with only the order id, a style name and a
				// StatusBarColor value; what the style and colour mean is up to that activity.
				extra.putString("orderId",orderItem.orderId);
				extra.putString("style","beVip");
				extra.putInt("StatusBarColor",0);
				launchActivity(mActivity, SimpleActivity.class,extra);
				break;
			case "622":
				extra.putString("orderId",orderItem.orderId);
				extra.putString("style","buyReport");
				extra.putInt("StatusBarColor",-2);
				launchActivity(mActivity, SimpleActivity.class,extra);
				break;
			case "623":
			case "624":
				extra.putString("orderId",orderItem.orderId);
				extra.putString("style","createOrder");
				extra.putInt("StatusBarColor",-2);
				launchActivity(mActivity, SimpleActivity.class,extra);
				break;
			case "625":
				extra.putString("orderId",orderItem.orderId);
				extra.putString("style","orderTaixin");
				extra.putInt("StatusBarColor",-1);
				launchActivity(mActivity, SimpleActivity.class,extra);
				break;
			case "626":
				extra.putString("orderId",orderItem.orderId);
				extra.putString("style","beTryVip");
				extra.putInt("StatusBarColor",-1);
				launchActivity(mActivity, SimpleActivity.class,extra);
				break;
		}

	}


	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
		// The layout is inflated without attaching to the container, and its root becomes the
		// fragment's view; the binding is kept for findViews and the callbacks.
		fViewBinding = MyOrderListBinding.inflate(inflater,container,false);
		return fViewBinding.getRoot();
	}

	@Override
	public void initWeight(View view) {
		// The status bar is set to the non-dark theme each time the view is built.
		StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
		// Missing keys default to empty strings, which findViews and the empty hint treat as no
		// filter and no title.
		if(getArguments() != null){
			selectModule = getArguments().getString("module","");
			title = getArguments().getString("title","");
		}
		// Views and the adapter must exist before the presenter is created, because its first
		// result writes into them.
		findViews(view);
		// The constructed presenter is not kept here; mPresenter is set only when setPresenter
		// receives it, which also requests the first page.
		new OrderListPresenter2(mActivity, this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_order_list;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mFragmentChangeLisener = (PageNavigator) activity;
		}
	}

	/**
	 * 分页加载
	 */
	@Override
	public void onLoadMore() {
		// pageNo is raised before the request; if that page fails, getMyOrderListFailed steps it
		// back.
		pageNo++;
		if (mPresenter != null) {
			mPresenter.getOrderList(pageNo, selectModule);
		}
	}

	/** 刷新 */
	@Override
	public void onRefresh() {
		// Refresh starts again at page 1 and turns load-more back on, since a short page may have
		// disabled it.
		pageNo = 1;
		fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
		if (mPresenter != null) {
			mPresenter.getOrderList(pageNo, selectModule);
		}
	}

	@Override
	public void setPresenter(BasePresenter3 basePresenter) {
		// A null presenter is ignored. A non-null one is cast to OrderListPresenter2, so the
		// presenter must be that type, and asked for the current page, which is 1 on first
		// creation.
		if(basePresenter!=null){
			mPresenter = (OrderListPresenter2) basePresenter;
			mPresenter.getOrderList(pageNo, selectModule);
		}
	}

	@Override
	public void getMyOrderListSuccess(List<OrderListItemDataEntity> items) {
		// pageNo shows which kind of request this answers: page 1 replaces the adapter's rows, and
		// a higher page appends to them.
		if (pageNo == 1) {
			// 刷新
			fViewBinding.swipeToLoadLayout.setRefreshing(false);
			// On an empty first page the adapter is not cleared; only the no-data view and its
			// hint are shown.
			if ( items!= null && items.size() > 0) {
				fViewBinding.rlNodata.setVisibility(View.GONE);
				mAdapter.setmData(items);
			} else {
				// 没有数据
				if(!TextUtils.isEmpty(selectModule) && !TextUtils.isEmpty(title)){
					// The hint names the filter's title when the list was opened for one module,
					// and otherwise uses the general message.
					fViewBinding.tvEmptyHint.setText("没有找到您的" + title);
				} else {
					fViewBinding.tvEmptyHint.setText("您至今尚未在孕宝上消费");
				}
				fViewBinding.rlNodata.setVisibility(View.VISIBLE);
			}
		} else {
			// 加载更多
			fViewBinding.swipeToLoadLayout.setLoadingMore(false);
			mAdapter.addDatas(items);
		}
		// Fewer than 15 rows is taken as the last page. For example, a page of 9 rows turns
		// load-more off, while a full page of 15 leaves it on, so one more request is needed to
		// find out that nothing follows.
		if (items == null || items.size() < 15) {
			fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
		}
	}

	@Override
	public void getMyOrderListFailed(String msg) {
		// A non-empty message is shown as a toast and also placed in the empty-view hint, even on
		// a load-more failure.
		if (!TextUtils.isEmpty(msg)) {
			showToast(msg);
			fViewBinding.tvEmptyHint.setText(msg);
		}
		// A failed first page shows the no-data view. A failed later page steps pageNo back, so
		// the next load-more asks for the same page again: for example, if page 3 fails, pageNo
		// returns to 2 and the next swipe requests 3.
		if (pageNo == 1) {
			fViewBinding.swipeToLoadLayout.setRefreshing(false);
			fViewBinding.rlNodata.setVisibility(View.VISIBLE);
		} else {
			fViewBinding.swipeToLoadLayout.setLoadingMore(false);
			pageNo--;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// From API level M on, the navigator is taken here; older versions use onAttach(Activity)
		// above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mFragmentChangeLisener = (PageNavigator) context;
		}
	}

	@Override
	public void OrderCancelSuccess() {
		// The cancelled row is marked in place by its orderId without a reload. With no pending
		// item, the whole list is fetched again from page 1. invokeItem stays set after success.
		if (invokeItem != null) {
			mAdapter.markOrderCancelled(invokeItem.orderId);
		} else {
			onRefresh();
		}
	}

	@Override
	public void OrderCancelFailed(String msg) {
		// A failed cancel clears the pending item, so a later success with no new selection
		// reloads the list instead of marking a row.
		invokeItem = null;
		showToast(msg);
	}

	@Override
	public void GuaHaoCancelSuccess() {
		// Same handling as OrderCancelSuccess for orders cancelled through cancelGuaHao.
		if (invokeItem != null) {
			mAdapter.markOrderCancelled(invokeItem.orderId);
		} else {
			onRefresh();
		}
	}

	@Override
	public void GuaHaoCancelFailed(String msg) {
		// Same as OrderCancelFailed: clears the pending item and shows the message.
		invokeItem = null;
		showToast(msg);
	}

}
