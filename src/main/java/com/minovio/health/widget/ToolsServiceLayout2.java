/*
 * Shows a two-row, sideways-scrolling grid of tool shortcuts and opens the screen for whichever
 * shortcut is tapped. Fixed icon ids and a string-array resource are paired by index into items
 * whose code is their 1-based position. setToolsData filters those items by a list of codes and
 * rebuilds the adapter, layout manager and spacing. A tap on an icon goes from the adapter back to
 * onItemClick, which branches on the item's code; some branches read stored user info or
 * preferences first, and two send a network request whose callback picks the screen to start. The
 * requests cast the hosting context to FragmentActivity, so the view must live in one.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.activity.FetaIntroActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.RecordGongsuoActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.ToastShow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnancyWeekReportHistoryActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.activity.ToolMaternityPackageActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.Tools;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class ToolsServiceLayout2 extends LinearLayout {

	private Context mContext;
	/**
	 * Icon resource ids for the tools, paired by index with str31, so it must hold at least as
	 * many entries as str31; it has 15.
	 */
	private int[] draw31;
	private String[] str31;
	/**
	 * Every tool, rebuilt from draw31 and str31 on each setToolsData call.
	 */
	private ArrayList<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
	/**
	 * Tools now on screen, in display order. The adapter holds this same list, so an adapter
	 * position indexes it directly in onItemClick.
	 */
	private ArrayList<ToolClassifyGvItemBean> array_show = new ArrayList<ToolClassifyGvItemBean>();
	private RecyclerView recyclerView;
	private ToolsAdapter adapter;

	public ToolsServiceLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		// Inflated with no parent and added below, so the XML root's layout params are not
		// resolved against this view.
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.inflater_tools_layout, null);
		initView(context, rootView);
		// Must run after initView, because it ends in setToolsData, which sets the adapter and
		// layout manager on recyclerView.
		initAllSources(mContext);
		addView(rootView);
	}

	public ToolsServiceLayout2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ToolsServiceLayout2(Context context) {
		this(context, null);
	}

	private void initView(Context context, View rootView) {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.toolsRecyclerView);
	}

	/**
	 * Without a token it opens login. Otherwise it fetches the current manual: a parsed bean with
	 * a fetus id opens the guide with the bean passed as the "manual" extra, and every other
	 * outcome, including a request error, opens the screen for obtaining a manual.
	 */
	private void getCurrentManual() {
		if (CommonUtil.getToken() != null) {
			RequestParams params = new RequestParams();
			params.putString("token", CommonUtil.getToken());
			HttpUtil.getWithParamsSimple(ApiUrls.CURRENT_MANUAL, params, ((FragmentActivity) mContext),
					new HttpUtil.ResultCallback() {
						@Override
						public void onErrorResponse(String url, RequestError error) {
							mContext.startActivity(new Intent(mContext, ObtainManualActivity.class));
						}

						@Override
						public void onResponse(String url, String content) {
							Log.d("Manual", "onResponse: " + url + "\n response=" + content);
							// An empty body and the literal text null are both treated as having
							// no manual.
							if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
								ManualInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(content, ManualInfoBean.class);
								if (bean != null && !TextUtils.isEmpty(bean.getFetusId())) {
									Bundle bundle = new Bundle();
									bundle.putSerializable("manual", bean);
									Intent intent = new Intent(mContext, ManualGuideActivity.class);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								} else {
									mContext.startActivity(new Intent(mContext, ObtainManualActivity.class));
								}
							} else {
								mContext.startActivity(new Intent(mContext, ObtainManualActivity.class));
							}
						}
					});
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
		}
	}

	/**
	 * Fetches the shop address by config key. On success it opens a web page titled with the shop
	 * label and the button hidden. On failure it toasts the server's message, or a fixed message
	 * when there is none.
	 */
	private void getShopUrl() {
		RequestParams params = new RequestParams();
		params.putString("configKey", "shop");
		params.putString("token", CommonUtil.getToken());
		HttpUtil.getWithCheck(ApiUrls.CONFIG_BY_KEY, params, (FragmentActivity) mContext, false, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String requestUrl, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(mContext, "获取商城链接失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onResponse(String requestUrl, String data) {
				Log.v("guanXi", data);
				Bundle bundle = new Bundle();
				bundle.putString("title", "商城");
				bundle.putBoolean("hidbtn", true);
				// The response body is used as the page address itself, with the token appended as
				// a query string that starts with ?.
				bundle.putString("webUrl", data + "?token=" + CommonUtil.getToken());
				mContext.startActivity(new Intent(mContext, VoteWebActivity.class).putExtras(bundle));
			}
		});
	}

	/**
	 * Icons come from code and titles from the refactoring_tools array; the resulting list is
	 * shown unfiltered.
	 */
	private void initAllSources(Context context) {
		draw31 = new int[]{R.mipmap.btn_pregnancy_check2, R.mipmap.refactoring_eat, R.mipmap.refactoring_pregnancy_task,
				R.mipmap.refactoring_music, R.mipmap.btn_quickening, R.mipmap.btn_contraction, R.mipmap.btn_b_mode_ultrasound,
				R.mipmap.btn_yingyangfenxi, R.mipmap.refactoring_do, R.mipmap.refactoring_maternity_package, R.mipmap.btn_remember_weight,
				R.mipmap.btn_for_heavy, R.mipmap.btn_baby_height, R.mipmap.refactoring_manual, R.mipmap.refactoring_knowledge
		};
		str31 = context.getResources().getStringArray(R.array.refactoring_tools);
		setToolsData(null);
	}

	/**
	 * Clears the target, then builds one item per title. Item i gets the code i+1 as a string, so
	 * 15 titles give codes 1 to 15, matching onItemClick's branches. A drawId shorter than str
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private void initArrays(int[] drawId, String[] str, List<ToolClassifyGvItemBean> array) {
		array.clear();
		for (int i = 0; i < str.length; i++) {
			array.add(new ToolClassifyGvItemBean(drawId[i], str[i], "" + (i + 1), 0));
		}
	}

	/**
	 * Returns without doing anything when no gestation is stored. Otherwise it asks for the first
	 * page of 15 nutrition reports for the rounded-up week. It opens the report history when the
	 * response is ok and has data, and the nutrition screen in every other case, including a
	 * request error.
	 */
	public void getNutritionReportList() {
		MothersResultInfo resultInfo = CommonUtil.getUserInfo();
		if (resultInfo == null || resultInfo.getMothersData() == null || TextUtils.isEmpty(resultInfo.getMothersData().getGestation())) {
			return;
		}
		// Gestation is weeks+days, e.g. 12+3, which splits into 12 and 3. Any days above zero
		// round the week up, so 12+3 sends 13 and 12+0 sends 12. A non-numeric part makes parseInt
		// throw NumberFormatException.
		String[] gestations = resultInfo.getMothersData().getGestation().split("\\+");
		int week = Integer.parseInt(gestations[0]);
		if (gestations.length > 1 && Integer.parseInt(gestations[1]) > 0) {
			week = week + 1;
		}
		RequestParams params = new RequestParams();
		params.putInt("pageNo", 1);
		params.putInt("pageSize", 15);
		params.putString("token", CommonUtil.getToken());
		params.putString("sectionId", resultInfo.getMothersData().sectionId);
		params.putInt("gestation", week);
		HttpUtil.getWithParams(ApiUrls.NUTRITION_REPORT_LIST, params, null, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String requestUrl, RequestError error) {
				Intent intent = new Intent();
				intent.setClass(mContext, PregnancyNutritionActivity.class);
				mContext.startActivity(intent);
			}

			@Override
			public void onResponse(String requestUrl, String data) {
				Log.v("link", data);
				NutritionReportListInfo info = MinoVioApplication.getInstance().getGson().fromJson(data, NutritionReportListInfo.class);
				Intent intent = new Intent();
				if (info != null && info.isResponseOk()) {
					if (info.data != null) {
						intent.setClass(mContext, PregnancyWeekReportHistoryActivity.class);
						mContext.startActivity(intent);
					} else {
						intent.setClass(mContext, PregnancyNutritionActivity.class);
						mContext.startActivity(intent);
					}
				} else {
					intent.setClass(mContext, PregnancyNutritionActivity.class);
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Position indexes array_show. Each code starts one screen directly, except where stored data,
	 * a preference or a network reply decides the target first.
	 */
	public void onItemClick(int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		ToolClassifyGvItemBean item = array_show.get(position);
		if (TextUtils.equals("0", item.code)) {

			intent.setClass(mContext, ToolClassify1Activity.class);
			mContext.startActivity(intent);
		}
		if (TextUtils.equals("1", item.code)) {
			intent.setClass(mContext, PrenatalPregnancyActivity.class);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("2", item.code)) {
			bundle.putInt("title_id", R.string.eatable);
			intent.setClass(mContext, EatableActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("3", item.code)) {
			bundle.putString("style", "taskList");
			intent.setClass(mContext, SimpleActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);

		} else if (TextUtils.equals("4", item.code)) {
			bundle.putInt(mContext.getString(R.string.ATFragmentIndex), 0);
			intent.setClass(mContext, MusicSplashActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("5", item.code)) {
			// Fetal movement: a stored gestation goes straight to the intro-or-recording choice
			// below.
			String gestation = null;
			if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
				gestation = CommonUtil.getUserInfo().getMothersData().getGestation();
			}
			// The literal string null counts as missing. If the edc preference still holds its -1
			// default, a dialog asks for a due date, and only its confirm button opens the date
			// setup screen. Otherwise the same intro-or-recording choice is made.
			if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
				if (TextUtils.equals((String) PreferenceHelper.getValue(mContext, "edc", "-1"), "-1")) {
					NoticeDialog dialog = new NoticeDialog(mContext).setTitle("温馨提示").setMessage("请设置宝宝的预产期");
					dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
						@Override
						public void cancle(AlertDialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void enter(AlertDialog dialog) {
							Intent intent = new Intent();
							intent.setClass(mContext, SetPregTimeActivity.class);
							mContext.startActivity(intent);
							dialog.dismiss();
						}
					});
					dialog.show();

				} else {
					// The first-entry flag defaults to true, so the intro opens while it is unset
					// or true, and the recording screen opens once it is false.
					if ((Boolean) PreferenceHelper.getValue(mContext, mContext.getString(R.string.isFirstFetalEnter), true)) {
						intent.setClass(mContext, FetaIntroActivity.class);
						mContext.startActivity(intent);
					} else {
						intent.setClass(mContext, QuickenFetalActivity.class);
						mContext.startActivity(intent);
					}
				}

			} else {
				if ((Boolean) PreferenceHelper.getValue(mContext, mContext.getString(R.string.isFirstFetalEnter), true)) {
					intent.setClass(mContext, FetaIntroActivity.class);
					mContext.startActivity(intent);
				} else {
					intent.setClass(mContext, QuickenFetalActivity.class);
					mContext.startActivity(intent);
				}
			}
		} else if (TextUtils.equals("6", item.code)) {
			intent.setClass(mContext, RecordGongsuoActivity.class);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("7", item.code)) {
			// The week extra yunzhou is passed only when login and user info exist and gestation
			// contains a plus sign with a non-empty week part. Every other path opens the same
			// screen without it.
			if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
				MothersResultInfo.MothersData mInfo = CommonUtil.getUserInfo().getMothersData();
				if (mInfo == null) {
					intent.setClass(mContext, LearnBultrasoundActivity.class);
					mContext.startActivity(intent);
					return;
				}
				if (mInfo.getGestation() != null && mInfo.getGestation().contains("+")) {
					String[] info = mInfo.getGestation().split("\\+");
					if (info.length > 0) {
						String week = ViewHelper.nullToEmpty(info[0]);
						if (!week.isEmpty()) {
							// Converting to days and back floors the result: 12+3 gives (84+3)/7 =
							// 12, and 12+9 gives 93/7 = 13. Unlike getNutritionReportList,
							// leftover days do not round the week up.
							int gestation = Integer.parseInt(info[0]) * 7;
							int day = 0;
							if (info.length > 1) {
								day = Integer.parseInt(info[1]);
							}
							int yunzhou = (gestation + day) / 7;
							bundle.putInt("yunzhou", yunzhou);
							intent.putExtras(bundle);
							intent.setClass(mContext, LearnBultrasoundActivity.class);
						} else {
							intent.setClass(mContext, LearnBultrasoundActivity.class);
						}

					} else {
						intent.setClass(mContext, LearnBultrasoundActivity.class);
					}
				} else {
					intent.setClass(mContext, LearnBultrasoundActivity.class);
				}
			} else {
				intent.setClass(mContext, LearnBultrasoundActivity.class);
			}
			mContext.startActivity(intent);
		} else if (TextUtils.equals("8", item.code)) {
			getNutritionReportList();
		} else if (TextUtils.equals("9", item.code)) {
			bundle.putInt("title_id", R.string.doable);
			intent.setClass(mContext, DoableActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("10", item.code)) {
			intent.setClass(mContext, ToolMaternityPackageActivity.class);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("11", item.code)) {
			// Weight recording needs user info and section 1. When pregnancyWeight (not empty or
			// the literal null) and pregnancyHeight are both stored, it opens the in-pregnancy
			// recorder with that weight and today's date; otherwise it opens the general weight
			// screen. Any other section only gets a toast.
			MothersResultInfo info = CommonUtil.getUserInfo();
			if (info == null) {
				intent.setClass(mContext, LoginActivity.class);
				mContext.startActivity(intent);
			} else {
				if (info.getMothersData() != null && TextUtils.equals("1", info.getMothersData().section)) {
					if (!TextUtils.isEmpty(info.getMothersData().pregnancyWeight)
							&& !TextUtils.equals("null", info.getMothersData().pregnancyWeight)
							&& !TextUtils.isEmpty(info.getMothersData().pregnancyHeight)) {
						bundle.putString("text", info.getMothersData().pregnancyWeight);
						bundle.putString(AppConstants.keyCurrentDate, CommonUtil.getCurrentDate("yyyy-MM-dd"));
						intent.putExtras(bundle);
						intent.setClass(mContext, YunQiWeightRecodeActivity.class);
					} else {
						intent.setClass(mContext, WeightRecodeActivity.class);
					}
					mContext.startActivity(intent);
				} else {
					new ToastShow(mContext).toastShow("此功能只能在孕期使用");
				}
			}
		} else if (TextUtils.equals("12", item.code)) {
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			intent.setClass(mContext, FetusRecodeWeight.class);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("13", item.code)) {
			bundle.putInt("type", 0);
			intent.putExtras(bundle);
			intent.setClass(mContext, PregnantBabyWeightHeight.class);
			mContext.startActivity(intent);
		} else if (TextUtils.equals("14", item.code)) {
			getCurrentManual();
		} else if (TextUtils.equals("15", item.code)) {
			intent.setClass(mContext, KnowledgeWikipediaActivity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Null shows every tool. Otherwise each requested code is looked up in array_all and kept in
	 * the requested order: unknown codes are skipped, a repeated code shows twice, and an empty
	 * list shows nothing.
	 */
	public void setToolsData(List<Tools> tools) {
		array_show.clear();
		initArrays(draw31, str31, array_all);
		if (tools == null) {
			array_show.addAll(array_all);
		} else {
			for (Tools tool : tools) {

				for (int j = 0; j < array_all.size(); j++) {
					if (TextUtils.equals(tool.code, array_all.get(j).code)) {
						array_show.add(array_all.get(j));
						break;
					}
				}
			}
		}
		// A new adapter is built on each call, so the grid always reflects the latest array_show.
		adapter = new ToolsAdapter(mContext, array_show);
		recyclerView.setAdapter(adapter);
		// Items are a sixth of the window width wide, and the gap is the width left after four and
		// a half items, split five ways. At 1080 px, w4 = 180 and xj = (1080 - 810) / 5 = 54; half
		// of that, 27, goes to the divider.
		int w4 = CommonUtil.getWindowWidth(mContext) / 6;
		int xj = (int) ((CommonUtil.getWindowWidth(mContext) - w4 * 4.5f) / 5.0f);
		Log.v("scale", "w4========" + xj);

		ColorDividerDecoration divider = new ColorDividerDecoration(0, xj / 2, 5, 5);
		// Two spans with horizontal orientation give two rows that scroll sideways.
		final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
		layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		divider.setDrawLastItem(true);
		// Earlier decorations are removed first so repeated calls do not stack extra spacing.
		while (recyclerView.getItemDecorationCount() > 0) {
			recyclerView.removeItemDecorationAt(0);
		}
		recyclerView.addItemDecoration(divider);
	}

	/**
	 * Binds tool items to cells; a tap on an icon is handed back to the enclosing layout's
	 * onItemClick.
	 */
	public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
		ArrayList<ToolClassifyGvItemBean> items;
		private Context context;

		public ToolsAdapter(Context context, ArrayList<ToolClassifyGvItemBean> items) {
			this.context = context;
			this.items = items;
			// Initialises the application's libraries when the ImageLoader singleton is not yet
			// set up, before any item is bound.
			if (!ImageLoader.getInstance().isInited()) {
				MinoVioApplication.getInstance().initLibraries();
			}
		}

		@Override
		public void onBindViewHolder(ToolViewHolder holder, final int position) {
			ToolClassifyGvItemBean item = items.get(position);
			if (item != null) {
				ImageLoaderHelper.getInstance().displayDrawable(item.drawbleId, holder.iconView);
				holder.textView.setText(item.text);
			}
			// Only the icon takes clicks. The position maps into array_show because items is that
			// same list.
			holder.iconView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(position);
				}
			});
		}

		@Override
		public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.item_tool_service_layout, viewGroup, false);
			// Every cell is a sixth of the window width wide and a fifth tall, whatever its
			// content; at 1080 px that is 180 by 216.
			view.getLayoutParams().width = CommonUtil.getWindowWidth(context) / 6;
			view.getLayoutParams().height = CommonUtil.getWindowWidth(context) / 5;
			return new ToolViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public class ToolViewHolder extends RecyclerView.ViewHolder {
			ImageView iconView;
			TextView textView;

			public ToolViewHolder(View v) {
				super(v);
				iconView = (ImageView) v.findViewById(R.id.toolserviceGvItemIv);
				textView = (TextView) v.findViewById(R.id.toolserviceGvItemTv);
			}
		}

	}
}
